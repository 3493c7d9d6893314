/*
 * Describes one node of a module tree: display names, app icon and path, numeric type and terminal
 * codes, an agentNum count and a sort key. Nodes nest through the child list, so this single type
 * can form a tree of any depth. menuType, hidden, path, applicationTerminal and child have getters
 * but no setters, so within this class they keep 0, false or null.
 */
package com.obtebex.purchasestore.home.model;

import java.util.List;

public class HomeModuleBean {
    private String id;
    private int menuType;
    private boolean hidden;
    private String name;
    private String menuName;

    private String moduleTypeName;
    private String path;

    private int applicationTerminal;
    private String moduleCode;
    private String appIcon;
    private String appPath;

    private int agentNum;

    /**
     * Null unless filled, so code that walks the tree must check it before iterating.
     */
    private List<HomeModuleBean> child;

    /**
     * Boxed, so an entry without a sort key holds null, and any comparison must handle that case.
     */
    private Integer appSort;//排序

    /**
     * This is the only constructor, so every node needs these three values when it is created;
     * everything else starts at its default.
     */
    public HomeModuleBean(String menuName, String appIcon, String appPath) {
        this.menuName = menuName;
        this.appIcon = appIcon;
        this.appPath = appPath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModuleTypeName() {
        return moduleTypeName;
    }

    public void setModuleTypeName(String moduleTypeName) {
        this.moduleTypeName = moduleTypeName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppPath() {
        return appPath;
    }

    public String getPath() {
        return path;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getMenuType() {
        return menuType;
    }

    public int getApplicationTerminal() {
        return applicationTerminal;
    }

    public int getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(int agentNum) {
        this.agentNum = agentNum;
    }

    public List<HomeModuleBean> getChild() {
        return child;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public Integer getAppSort() {
        return appSort;
    }

    public void setAppSort(Integer appSort) {
        this.appSort = appSort;
    }
}
