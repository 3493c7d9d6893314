package com.obtebex.purchasestore.home.model.result;

/**
 * To-do count (num) of one home module (moduleId), with its message kind type2.
 */
public class HomeModuleAgentNumVO {
    private String moduleId;
    private int num;
    private String type2;

    public String getModuleId() {
        return moduleId;
    }

    public int getNum() {
        return num;
    }

    public String getType2() {
        return type2;
    }
}
