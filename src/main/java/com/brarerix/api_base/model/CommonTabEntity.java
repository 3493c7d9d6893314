/*
 * Adapts a tab to flyco's CustomTabEntity. The title is fixed at construction, and the constructor
 * chosen decides which of the other fields get filled.
 */
package com.brarerix.api_base.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of a flyco tab layout: title with an id, or title with selected/unselected icons.
 */
public class CommonTabEntity implements CustomTabEntity {
    private final String title;
    private String id;
    private int selectedIcon;
    private int unSelectedIcon;

    /**
     * Text tab: both icons stay 0, the value that names no drawable resource.
     */
    public CommonTabEntity(String title, String id) {
        this.title = title;
        this.id = id;
    }

    /**
     * Icon tab: id stays null.
     */
    public CommonTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
