package com.obtebex.purchasestore.home.model.request;

/**
 * Asks the to-do counts of the home modules of one root type1.
 */
public class HomeModuleAgentNumDTO {
    private String type1;

    public void setType1(String type1) {
        this.type1 = type1;
    }
}
