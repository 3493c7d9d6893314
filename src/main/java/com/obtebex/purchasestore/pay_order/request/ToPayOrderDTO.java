/*
 * Holds the main order ids for starting a payment. The setter keeps the caller's list itself, not
 * a copy.
 */
package com.obtebex.purchasestore.pay_order.request;

import java.util.ArrayList;

/**
 * 订单发起支付
 */
public class ToPayOrderDTO {
        private ArrayList<String> mainOrderIds;

        public ArrayList<String> getMainOrderIds() {
                return mainOrderIds;
        }

        public void setMainOrderIds(ArrayList<String> mainOrderIds) {
                this.mainOrderIds = mainOrderIds;
        }
}
