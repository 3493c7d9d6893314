package com.brarerix.api_base.model;

import java.util.List;

/**
 * A province, city or district from assets/area.json, with its sub-areas. An "all" entry has a
 * null id and carries its parent's id and name in hideId/hideName.
 */
public class AreaBean {
    private String id;
    private String areaName;
    private String hideId;
    private String hideName;
    private boolean checked;
    private List<AreaBean> areas;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getHideId() {
        return hideId;
    }

    public String getHideName() {
        return hideName;
    }

    public void setHideId(String hideId) {
        this.hideId = hideId;
    }

    public void setHideName(String hideName) {
        this.hideName = hideName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<AreaBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreaBean> areas) {
        this.areas = areas;
    }
}
