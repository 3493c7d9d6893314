/*
 * Mutable row model in which every field has a getter and a setter, so a dialog can fill in its
 * rows and toggle their selection.
 */
package com.brarerix.api_base.model;

/**
 * One row of a bottom selection dialog: its id(s), name, position and whether it is selected.
 */
public class DialogSelectedCommonBean {
    private String id;
    private String ids;
    private String name;
    private int position;
    /**
     * Read through getSwitch and written through setSwitch, not the usual isX naming; it is false
     * until set.
     */
    private boolean isSwitch;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }
}
