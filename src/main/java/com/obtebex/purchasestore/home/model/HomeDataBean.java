package com.obtebex.purchasestore.home.model;

/**
 * One tile of the workbench data briefing: icon, name, value and unit, and the app path a tap opens.
 */
public class HomeDataBean {
    private int icon;
    private String name;
    private String value;
    private String unit;
    private String appPath;

    public HomeDataBean(int icon, String name, String value, String unit, String appPath) {
        this.icon = icon;
        this.name = name;
        this.value = value;
        this.unit = unit;
        this.appPath = appPath;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getAppPath() {
        return appPath;
    }
}
