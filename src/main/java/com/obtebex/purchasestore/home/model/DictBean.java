package com.obtebex.purchasestore.home.model;

import java.util.List;

/**
 * One system dictionary (dict/system): its type name, e.g. "BillClaimEnum", and its code/label items.
 */
public class DictBean {
    private String type;
    private List<ItemsBean> items;

    public String getType() {
        return type;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String code;
        private String label;

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }
    }
}
