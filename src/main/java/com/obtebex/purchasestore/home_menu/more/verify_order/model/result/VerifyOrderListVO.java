/*
 * Mutable data holder for one record: dozens of private fields, each read and written through a
 * plain getter and setter, plus a public selection flag. No method computes, validates or converts
 * anything, so a value reads back exactly as it was last set, or as the Java default if it was
 * never set. The pairs getApprove/setApprove and getIsApprove/setIsApprove reach the same field.
 * The selection flag can be changed directly or through setSelect. There is no synchronization, so
 * an instance shared across threads needs outside coordination.
 */
package com.obtebex.purchasestore.home_menu.more.verify_order.model.result;

/**
 * No constructor is declared, so the compiler-supplied no-argument one leaves reference fields
 * null, int fields 0 and the boolean flag false until setters run.
 */
public class VerifyOrderListVO {

    /**
     * A field typed Object, like this one and many below, accepts any value at all; readers must
     * test with instanceof or cast before use, and a wrong cast fails with ClassCastException only
     * at runtime.
     */
    private Object actualDeliverDateTime;
    private Object addressId;
    /**
     * Held as text, while offerAmount and planAmount are Integer and settledAmount is Object; any
     * arithmetic needs the caller to parse it first, and a null or non-numeric string fails at
     * that parse.
     */
    private String amount;
    private Object annexId;
    private Object applyId;
    private String approveFinishTime;
    private Object billBankAccount;
    private Object billCreditCode;
    private Object billId;
    private Object billLogonAddress;
    private Object billLogonPhone;
    private Object billOpenBank;
    private Object billOpenBankName;
    private Object billOpenName;
    private Object billType;
    private Object businessId;
    private Object chooseSupplierReason;
    /**
     * This is a Long, as are supplierId and supplierDutyId, while coopId is an Integer; equals
     * between a Long and an Integer is false even for the same number, e.g. Long 5 against Integer
     * 5.
     */
    private Long companyId;
    private String companyName;
    private Object confirmationTime;
    private Object contractId;
    private Integer coopId;
    private String coopName;
    private Object costList;
    private String createAvatar;
    private String createBy;
    private String createName;
    private String createTime;
    private Object deliverAddress;
    private Object deliverAddressModel;
    private Object deliverDateModel;
    private String deliverDateTime;
    private Object deliveryStatus;
    private Object deptId;
    private Object deptName;
    private String dutyId;
    private String dutyName;
    private Object goodsList;
    private Integer goodsSum;
    /**
     * id, orderNo and statementId are Strings, so records should be matched with equals; ==
     * compares identity and can be false for identical text.
     */
    private String id;
    private Object instruction;
    /**
     * A primitive int, so an unset value reads 0 and cannot be told apart from an explicit 0;
     * orderCount and statementStatus behave the same, whereas wrapper fields such as origin read
     * null when unset.
     */
    private int invoiceStatus;
    private Object invoiceStatusString;
    /**
     * A Boolean wrapper that may hold null; unboxing it in a condition such as if (getIsApprove())
     * throws NullPointerException when unset, so compare with Boolean.TRUE or check for null
     * first.
     */
    private Boolean isApprove;
    private Object isContract;
    private Object isMerge;
    private Integer modelCount;
    private Integer offerAmount;
    private int orderCount;
    private String orderNo;
    private Integer origin;
    private Integer planAmount;
    private String purchaseMethod;
    private Integer purchaseType;
    private Object quotationType;
    private Object quoteLimitTime;
    private Integer quotedType;
    private Object roundsId;
    private Object settledAmount;
    private String settlementName;
    private Object showRollbackButton;
    private Object spuNum;
    private String statementCode;
    private String statementCreateTime;
    private String statementId;
    private int statementStatus;
    private Object statementStatusString;
    private String status;
    private Object supplierAddress;
    private Object supplierBankAccount;
    private Object supplierDeptId;
    private Long supplierDutyId;
    private String supplierDutyName;
    private Object supplierDutyPhone;
    private Long supplierId;
    private String supplierName;
    private Object supplierOpenBank;
    private Object supplierTeamId;
    private String title;
    //是否点击
    public boolean isSelect;

    /**
     * Reads the public isSelect field, which other code can also assign directly; both paths see
     * one value, and it starts false because the declaration has no initializer.
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Writes the same field the public declaration exposes, so a direct assignment elsewhere and
     * this setter overwrite each other, and the last write wins.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateBy() {
        return createBy;
    }

    /**
     * Returns the same isApprove field as getIsApprove further down, so the two getters can never
     * disagree.
     */
    public Boolean getApprove() {
        return isApprove;
    }

    /**
     * Changes what both getApprove and getIsApprove report; setIsApprove performs the identical
     * assignment.
     */
    public void setApprove(Boolean approve) {
        isApprove = approve;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns 0 when never set, because the backing field is a primitive int.
     */
    public int getStatementStatus() {
        return statementStatus;
    }

    public void setStatementStatus(int statementStatus) {
        this.statementStatus = statementStatus;
    }

    /**
     * Stored separately from statementStatus; nothing here ties the two together, so setting one
     * leaves the other as it was.
     */
    public Object getStatementStatusString() {
        return statementStatusString;
    }

    public void setStatementStatusString(Object statementStatusString) {
        this.statementStatusString = statementStatusString;
    }

    public String getSettlementName() {
        return settlementName;
    }

    public void setSettlementName(String settlementName) {
        this.settlementName = settlementName;
    }

    public String getStatementCreateTime() {
        return statementCreateTime;
    }

    public void setStatementCreateTime(String statementCreateTime) {
        this.statementCreateTime = statementCreateTime;
    }

    public String getStatementId() {
        return statementId;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }

    /**
     * Like statementStatus, a primitive int that reads 0 when unset.
     */
    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * Independent of invoiceStatus; updating one does not touch the other.
     */
    public Object getInvoiceStatusString() {
        return invoiceStatusString;
    }

    public void setInvoiceStatusString(Object invoiceStatusString) {
        this.invoiceStatusString = invoiceStatusString;
    }

    public String getStatementCode() {
        return statementCode;
    }

    public void setStatementCode(String statementCode) {
        this.statementCode = statementCode;
    }

    /**
     * Primitive int, so 0 is returned until setOrderCount runs.
     */
    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getQuoteLimitTime() {
        return quoteLimitTime;
    }

    public void setQuoteLimitTime(Object quoteLimitTime) {
        this.quoteLimitTime = quoteLimitTime;
    }

    public String getDutyId() {
        return dutyId;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public Object getDeliverDateModel() {
        return deliverDateModel;
    }

    /**
     * Stores the reference as passed, with no copy; if the object is mutable, later changes by the
     * caller show through getDeliverDateModel.
     */
    public void setDeliverDateModel(Object deliverDateModel) {
        this.deliverDateModel = deliverDateModel;
    }

    public String getDeliverDateTime() {
        return deliverDateTime;
    }

    public void setDeliverDateTime(String deliverDateTime) {
        this.deliverDateTime = deliverDateTime;
    }

    public Object getDeliverAddressModel() {
        return deliverAddressModel;
    }

    public void setDeliverAddressModel(Object deliverAddressModel) {
        this.deliverAddressModel = deliverAddressModel;
    }

    public Object getDeliverAddress() {
        return deliverAddress;
    }

    public void setDeliverAddress(Object deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    public Object getBillType() {
        return billType;
    }

    public void setBillType(Object billType) {
        this.billType = billType;
    }

    public Object getInstruction() {
        return instruction;
    }

    public void setInstruction(Object instruction) {
        this.instruction = instruction;
    }

    /**
     * May return null; assigning it to an int, e.g. int x = getOfferAmount(), auto-unboxes and
     * throws NullPointerException when the field was never set.
     */
    public Integer getOfferAmount() {
        return offerAmount;
    }

    public void setOfferAmount(Integer offerAmount) {
        this.offerAmount = offerAmount;
    }

    /**
     * Same null rule as getOfferAmount: unboxing an unset planAmount into an int throws
     * NullPointerException.
     */
    public Integer getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(Integer planAmount) {
        this.planAmount = planAmount;
    }

    public Object getSettledAmount() {
        return settledAmount;
    }

    public void setSettledAmount(Object settledAmount) {
        this.settledAmount = settledAmount;
    }

    /**
     * Integer objects compared with == only match reliably within the cached range -128 to 127;
     * 127 == 127 holds, 128 == 128 may not, so compare origin values with equals.
     */
    public Integer getOrigin() {
        return origin;
    }

    public void setOrigin(Integer origin) {
        this.origin = origin;
    }

    public String getPurchaseMethod() {
        return purchaseMethod;
    }

    public void setPurchaseMethod(String purchaseMethod) {
        this.purchaseMethod = purchaseMethod;
    }

    public Integer getQuotedType() {
        return quotedType;
    }

    public void setQuotedType(Integer quotedType) {
        this.quotedType = quotedType;
    }

    /**
     * Same comparison rule as origin: use equals rather than == on the returned Integer.
     */
    public Integer getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(Integer purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getApproveFinishTime() {
        return approveFinishTime;
    }

    public void setApproveFinishTime(String approveFinishTime) {
        this.approveFinishTime = approveFinishTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Integer, unlike the Long companyId and supplierId, so mixing these ids in equals checks
     * gives false even for the same number.
     */
    public Integer getCoopId() {
        return coopId;
    }

    public void setCoopId(Integer coopId) {
        this.coopId = coopId;
    }

    public String getCoopName() {
        return coopName;
    }

    public void setCoopName(String coopName) {
        this.coopName = coopName;
    }

    /**
     * Long.valueOf caches -128 to 127 like Integer, so two supplierId values above 127 compared
     * with == may be false; use equals.
     */
    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public Long getSupplierDutyId() {
        return supplierDutyId;
    }

    public void setSupplierDutyId(Long supplierDutyId) {
        this.supplierDutyId = supplierDutyId;
    }

    public Object getSupplierDutyPhone() {
        return supplierDutyPhone;
    }

    public void setSupplierDutyPhone(Object supplierDutyPhone) {
        this.supplierDutyPhone = supplierDutyPhone;
    }

    public String getSupplierDutyName() {
        return supplierDutyName;
    }

    public void setSupplierDutyName(String supplierDutyName) {
        this.supplierDutyName = supplierDutyName;
    }

    public Object getSupplierAddress() {
        return supplierAddress;
    }

    public void setSupplierAddress(Object supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public Object getSupplierOpenBank() {
        return supplierOpenBank;
    }

    public void setSupplierOpenBank(Object supplierOpenBank) {
        this.supplierOpenBank = supplierOpenBank;
    }

    public Object getSupplierBankAccount() {
        return supplierBankAccount;
    }

    public void setSupplierBankAccount(Object supplierBankAccount) {
        this.supplierBankAccount = supplierBankAccount;
    }

    public Object getChooseSupplierReason() {
        return chooseSupplierReason;
    }

    public void setChooseSupplierReason(Object chooseSupplierReason) {
        this.chooseSupplierReason = chooseSupplierReason;
    }

    /**
     * Long that may be null; unboxing into a long throws NullPointerException when unset.
     */
    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Object getDeptId() {
        return deptId;
    }

    public void setDeptId(Object deptId) {
        this.deptId = deptId;
    }

    public Object getDeptName() {
        return deptName;
    }

    public void setDeptName(Object deptName) {
        this.deptName = deptName;
    }

    public Integer getModelCount() {
        return modelCount;
    }

    public void setModelCount(Integer modelCount) {
        this.modelCount = modelCount;
    }

    /**
     * Integer that reads null when unset; sums over several records must skip or default nulls
     * before adding.
     */
    public Integer getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(Integer goodsSum) {
        this.goodsSum = goodsSum;
    }

    public Object getSpuNum() {
        return spuNum;
    }

    public void setSpuNum(Object spuNum) {
        this.spuNum = spuNum;
    }

    /**
     * Object-typed like the other bill fields, so any value type is accepted here and no format is
     * enforced.
     */
    public Object getBillCreditCode() {
        return billCreditCode;
    }

    public void setBillCreditCode(Object billCreditCode) {
        this.billCreditCode = billCreditCode;
    }

    public Object getBillOpenName() {
        return billOpenName;
    }

    public void setBillOpenName(Object billOpenName) {
        this.billOpenName = billOpenName;
    }

    public Object getBillOpenBank() {
        return billOpenBank;
    }

    public void setBillOpenBank(Object billOpenBank) {
        this.billOpenBank = billOpenBank;
    }

    public Object getBillLogonPhone() {
        return billLogonPhone;
    }

    public void setBillLogonPhone(Object billLogonPhone) {
        this.billLogonPhone = billLogonPhone;
    }

    public Object getBillOpenBankName() {
        return billOpenBankName;
    }

    public void setBillOpenBankName(Object billOpenBankName) {
        this.billOpenBankName = billOpenBankName;
    }

    public Object getBillBankAccount() {
        return billBankAccount;
    }

    public void setBillBankAccount(Object billBankAccount) {
        this.billBankAccount = billBankAccount;
    }

    public Object getBillLogonAddress() {
        return billLogonAddress;
    }

    public void setBillLogonAddress(Object billLogonAddress) {
        this.billLogonAddress = billLogonAddress;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    /**
     * Kept as the string received; no parsing or format check happens here, so ordering by time
     * needs the caller to parse it.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getApplyId() {
        return applyId;
    }

    public void setApplyId(Object applyId) {
        this.applyId = applyId;
    }

    public Object getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Object businessId) {
        this.businessId = businessId;
    }

    public Object getRoundsId() {
        return roundsId;
    }

    public void setRoundsId(Object roundsId) {
        this.roundsId = roundsId;
    }

    public Object getAnnexId() {
        return annexId;
    }

    public void setAnnexId(Object annexId) {
        this.annexId = annexId;
    }

    public Object getGoodsList() {
        return goodsList;
    }

    /**
     * Keeps the very object passed in; if it is a mutable collection, changes made to it later
     * appear through getGoodsList as well.
     */
    public void setGoodsList(Object goodsList) {
        this.goodsList = goodsList;
    }

    public Object getQuotationType() {
        return quotationType;
    }

    public void setQuotationType(Object quotationType) {
        this.quotationType = quotationType;
    }

    public Object getBillId() {
        return billId;
    }

    public void setBillId(Object billId) {
        this.billId = billId;
    }

    public Object getAddressId() {
        return addressId;
    }

    public void setAddressId(Object addressId) {
        this.addressId = addressId;
    }

    public Object getCostList() {
        return costList;
    }

    /**
     * Same as setGoodsList: the reference is stored as passed, so the caller and this record share
     * one object.
     */
    public void setCostList(Object costList) {
        this.costList = costList;
    }

    public Object getContractId() {
        return contractId;
    }

    public void setContractId(Object contractId) {
        this.contractId = contractId;
    }

    /**
     * Typed Object, unlike the Boolean isApprove, so it may hold a Boolean, a number, a string or
     * null; callers must check which before testing it.
     */
    public Object getIsContract() {
        return isContract;
    }

    public void setIsContract(Object isContract) {
        this.isContract = isContract;
    }

    /**
     * Shares the isApprove field with getApprove; both names return identical values.
     */
    public Boolean getIsApprove() {
        return isApprove;
    }

    /**
     * Performs the same assignment as setApprove, so calling either one updates what both getters
     * return.
     */
    public void setIsApprove(Boolean isApprove) {
        this.isApprove = isApprove;
    }

    public String getCreateAvatar() {
        return createAvatar;
    }

    public void setCreateAvatar(String createAvatar) {
        this.createAvatar = createAvatar;
    }

    public Object getSupplierTeamId() {
        return supplierTeamId;
    }

    public void setSupplierTeamId(Object supplierTeamId) {
        this.supplierTeamId = supplierTeamId;
    }

    public Object getSupplierDeptId() {
        return supplierDeptId;
    }

    public void setSupplierDeptId(Object supplierDeptId) {
        this.supplierDeptId = supplierDeptId;
    }

    public Object getConfirmationTime() {
        return confirmationTime;
    }

    public void setConfirmationTime(Object confirmationTime) {
        this.confirmationTime = confirmationTime;
    }

    public Object getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(Object deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    /**
     * Object, while deliverDateTime is a String; the two are set independently and neither setter
     * updates the other.
     */
    public Object getActualDeliverDateTime() {
        return actualDeliverDateTime;
    }

    public void setActualDeliverDateTime(Object actualDeliverDateTime) {
        this.actualDeliverDateTime = actualDeliverDateTime;
    }

    public Object getIsMerge() {
        return isMerge;
    }

    public void setIsMerge(Object isMerge) {
        this.isMerge = isMerge;
    }

    /**
     * Typed Object, so it can't be used directly in a condition; a caller must check that it is a
     * Boolean before casting and branching on it.
     */
    public Object getShowRollbackButton() {
        return showRollbackButton;
    }

    public void setShowRollbackButton(Object showRollbackButton) {
        this.showRollbackButton = showRollbackButton;
    }
}
