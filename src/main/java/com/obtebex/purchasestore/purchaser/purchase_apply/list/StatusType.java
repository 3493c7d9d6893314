/*
 * Pairs a display name with an int named bag, both public fields filled by the constructor.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

/**
 * <pre>
 * 采购申请-状态类型
 * </pre>
 */
public class StatusType {

    public String name;
    public int bag;

    public StatusType(String name, int bag) {
        this.name = name;
        this.bag = bag;
    }
}
