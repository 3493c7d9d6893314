/*
 * Bundles an int business type, a list of button strings and the root list of HomeModuleBean nodes
 * that forms the module tree. Only businessType has a setter, so both lists start null.
 */
package com.obtebex.purchasestore.home.model.result;

import com.obtebex.purchasestore.home.model.HomeModuleBean;

import java.util.List;

public class HomeModuleVO {
    private int businessType;
    private List<String> buttonSet;
    private List<HomeModuleBean> moduleTree;

    public HomeModuleVO() {
    }

    public int getBusinessType() {
        return this.businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public List<String> getButtonSet() {
        return this.buttonSet;
    }

    public List<HomeModuleBean> getModuleTree() {
        return this.moduleTree;
    }
}
