package com.obtebex.purchasestore.mine.bean;

/**
 * Page request of the recently viewed goods.
 */
public class MineGoodsRequestBean {

    private String current;
    private String size;

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
