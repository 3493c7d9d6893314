package com.obtebex.purchasestore.home.model;

import java.util.List;

/**
 * One titled group of the workbench module grid (e.g. 审批流程) with the modules shown under it.
 */
public class HomeModuleAllBean {
    private String titleName;
    private List<HomeModuleBean> moduleList;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public List<HomeModuleBean> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<HomeModuleBean> moduleList) {
        this.moduleList = moduleList;
    }
}
