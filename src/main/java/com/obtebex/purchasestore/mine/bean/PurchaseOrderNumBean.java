/*
 * Holds six order counts as Strings behind plain accessors with no logic; each is null until set,
 * and none is checked to be numeric.
 */
package com.obtebex.purchasestore.mine.bean;

public class PurchaseOrderNumBean {

    /**
     * Counts are text, so summing needs parsing: Integer.parseInt("3") plus Integer.parseInt("2")
     * gives 5, but Integer.parseInt(null) throws NumberFormatException, so unset counts must be
     * handled before adding.
     */
    private String waitPayNum;
    private String waitSendNum;
    private String waitReceiveNum;
    private String waitEvaluateNum;
    private String creditNum;
    private String approvingNum;


    public String getCreditNum() {
        return creditNum;
    }

    public void setCreditNum(String creditNum) {
        this.creditNum = creditNum;
    }

    public String getWaitEvaluateNum() {
        return waitEvaluateNum;
    }

    public void setWaitEvaluateNum(String waitEvaluateNum) {
        this.waitEvaluateNum = waitEvaluateNum;
    }

    public String getWaitReceiveNum() {
        return waitReceiveNum;
    }

    public void setWaitReceiveNum(String waitReceiveNum) {
        this.waitReceiveNum = waitReceiveNum;
    }

    public String getWaitSendNum() {
        return waitSendNum;
    }

    public void setWaitSendNum(String waitSendNum) {
        this.waitSendNum = waitSendNum;
    }

    public String getWaitPayNum() {
        return waitPayNum;
    }

    public void setWaitPayNum(String waitPayNum) {
        this.waitPayNum = waitPayNum;
    }

    public String getApprovingNum() {
        return approvingNum;
    }

    public void setApprovingNum(String approvingNum) {
        this.approvingNum = approvingNum;
    }
}
