/*
 * Holds an activity name, three type strings and a list of ApproveActionerBean entries from the
 * shopping-cart approver package. The class only stores these values and gives no meaning to the
 * type strings.
 */
package com.obtebex.purchasestore.pay_order.result;

import com.obtebex.purchasestore.shopping_cart.select_approver.bean.ApproveActionerBean;

import java.io.Serializable;
import java.util.List;

public class ApplyProcessListBean implements Serializable {
    private String activityName;
    private String type;
    private String nodeType;
    private String actType;
    /**
     * Stored by reference and null until set; the list's elements must be Serializable for this
     * Serializable bean to go through Java serialization.
     */
    private List<ApproveActionerBean> activityActioners;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getActType() {
        return actType;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public List<ApproveActionerBean> getActivityActioners() {
        return activityActioners;
    }

    public void setActivityActioners(List<ApproveActionerBean> activityActioners) {
        this.activityActioners = activityActioners;
    }
}
