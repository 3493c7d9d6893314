/*
 * Serializable holder for an approval result, pairing a list of ApplyProcessListBean steps with an
 * Integer approveFlowStatus; both stay null until their setters run.
 */
package com.obtebex.purchasestore.pay_order.result;

import java.io.Serializable;
import java.util.List;

public class ApplyInfoBean implements Serializable {
    private List<ApplyProcessListBean> processList;
    /**
     * Boxed Integer, so an unset status stays null and must be checked before unboxing.
     */
    private Integer approveFlowStatus;


    public List<ApplyProcessListBean> getProcessList() {
        return processList;
    }

    public void setProcessList(List<ApplyProcessListBean> processList) {
        this.processList = processList;
    }

    public Integer getApproveFlowStatus() {
        return approveFlowStatus;
    }

    public void setApproveFlowStatus(Integer approveFlowStatus) {
        this.approveFlowStatus = approveFlowStatus;
    }
}
