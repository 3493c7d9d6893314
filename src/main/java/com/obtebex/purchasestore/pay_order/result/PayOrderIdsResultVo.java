/*
 * Result pairing a needPay string with a nested NeedPayOrderBean that holds the orderNo; neither
 * class implements Serializable, unlike the sibling result beans.
 */
package com.obtebex.purchasestore.pay_order.result;

public class PayOrderIdsResultVo {

    private String needPay;
    private NeedPayOrderBean needPayOrder;

    public String getNeedPay() {
        return needPay;
    }

    public void setNeedPay(String needPay) {
        this.needPay = needPay;
    }

    public void setNeedPayOrder(NeedPayOrderBean needPayOrder) {
        this.needPayOrder = needPayOrder;
    }

    public NeedPayOrderBean getNeedPayOrder() {
        return needPayOrder;
    }

    /**
     * Static nested, so instances can be created without an outer PayOrderIdsResultVo.
     */
    public static class NeedPayOrderBean {

        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
