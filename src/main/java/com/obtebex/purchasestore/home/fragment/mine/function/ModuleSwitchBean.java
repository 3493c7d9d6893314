package com.obtebex.purchasestore.home.fragment.mine.function;

/**
 * A module of the team's version and whether it is switched on (status "1").
 */
public class ModuleSwitchBean {
    private String moduleId;
    private String moduleName;
    private String appIcon;
    private String status;

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getStatus() {
        return status;
    }
}
