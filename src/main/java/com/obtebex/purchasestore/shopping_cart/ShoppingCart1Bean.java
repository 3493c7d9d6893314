/*
 * Carries one boolean subsidy flag, exposed both as a public field and through accessors.
 */
package com.obtebex.purchasestore.shopping_cart;

public class ShoppingCart1Bean {

    public boolean subsidyFlag;

    public boolean isSubsidyFlag() {
        return subsidyFlag;
    }

    public void setSubsidyFlag(boolean subsidyFlag) {
        this.subsidyFlag = subsidyFlag;
    }
}
