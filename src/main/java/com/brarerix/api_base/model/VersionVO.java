/*
 * Describes one entry of the version switch list; status is boxed and may be null, while position
 * and the selected flag default to 0 and false.
 */
package com.brarerix.api_base.model;

/**
 * One row of the version switch list: name, position, status and whether it is selected.
 */
public class VersionVO {
    private String name;
    private int position;
    private Integer status;
    /**
     * Read through getSwitch and written through setSwitch; a new row starts unselected.
     */
    private boolean isSwitch;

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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public boolean getSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }
}
