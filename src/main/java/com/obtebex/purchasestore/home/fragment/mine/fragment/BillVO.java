/*
 * Plain data holder for one bill period as decoded from the recent-bill response; the three bill
 * fragments read it field by field and format it for display, and nothing here validates or
 * derives any value.
 */
package com.obtebex.purchasestore.home.fragment.mine.fragment;

public class BillVO {

    /**
     * Amount fields are boxed Doubles; the fragments compare amount, manualSettlement and
     * unsettled against 0, which unboxes them, so those must be non-null on any record a fragment
     * displays.
     */
    private Double amount;
    /**
     * Time fields stay as the raw strings from the response and are shown unparsed; the fragments
     * replace an empty or null value with "--".
     */
    private String billEndTime;
    private String billOutTime;
    private String billStartTime;
    /**
     * Passed by the fragments as the "id" extra when the payment detail screen is opened for this
     * bill.
     */
    private String id;
    /**
     * Together with unsettled, this fills the second and third top figures in the pending and
     * history fragments; the center fragment shows the amount alone.
     */
    private Double manualSettlement;
    private String repayStatus;
    private Double shouldSettlement;
    private String shouldSettlementTime;
    private Double unsettled;
    private Double actualSettlement;
    private String actualSettlementTime;

    public String getRepayStatus() {
        return repayStatus;
    }

    public void setRepayStatus(String repayStatus) {
        this.repayStatus = repayStatus;
    }

    public String getBillOutTime() {
        return billOutTime;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBillOutTime(String billOutTime) {
        this.billOutTime = billOutTime;
    }

    public String getShouldSettlementTime() {
        return shouldSettlementTime;
    }

    public Double getManualSettlement() {
        return manualSettlement;
    }

    public void setManualSettlement(Double manualSettlement) {
        this.manualSettlement = manualSettlement;
    }

    public void setShouldSettlementTime(String shouldSettlementTime) {
        this.shouldSettlementTime = shouldSettlementTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getShouldSettlement() {
        return shouldSettlement;
    }

    public void setShouldSettlement(Double shouldSettlement) {
        this.shouldSettlement = shouldSettlement;
    }

    public Double getActualSettlement() {
        return actualSettlement;
    }

    public void setActualSettlement(Double actualSettlement) {
        this.actualSettlement = actualSettlement;
    }

    public Double getUnsettled() {
        return unsettled;
    }

    public void setUnsettled(Double unsettled) {
        this.unsettled = unsettled;
    }

    public String getBillEndTime() {
        return billEndTime;
    }

    public void setBillEndTime(String billEndTime) {
        this.billEndTime = billEndTime;
    }

    public String getActualSettlementTime() {
        return actualSettlementTime;
    }

    public void setActualSettlementTime(String actualSettlementTime) {
        this.actualSettlementTime = actualSettlementTime;
    }

    public String getBillStartTime() {
        return billStartTime;
    }

    public void setBillStartTime(String billStartTime) {
        this.billStartTime = billStartTime;
    }
}
