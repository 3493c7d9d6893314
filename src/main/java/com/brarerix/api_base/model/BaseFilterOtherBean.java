/*
 * Describes one filter section and stores what the user entered. name and itemType are fixed by
 * the constructor, so a section cannot change its kind later. The range bounds, the date pattern
 * and the option list are set afterwards, and each stays null until then.
 */
package com.brarerix.api_base.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One section of the "other" filter popup. itemType is a FilterOtherItemType: a date range (with
 * its date format), a number range, or a list of options.
 */
public class BaseFilterOtherBean implements MultiItemEntity {
    private String name;
    private int itemType;
    /**
     * The pattern that startDate and endDate are written in, so they must be parsed with this same
     * pattern.
     */
    private String format;
    /**
     * The bounds are kept as the entered text, unparsed; null means the bound was not entered.
     */
    private String startDate;
    private String endDate;
    /**
     * Number bounds are also kept as strings, so any conversion to a number happens wherever they
     * are read.
     */
    private String startNum;
    private String endNum;
    private List<TypeModel> typeModelList;

    public BaseFilterOtherBean(String name, int itemType) {
        this.name = name;
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    /**
     * BaseMultiItemQuickAdapter calls this to choose each section's layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartNum() {
        return startNum;
    }

    public void setStartNum(String startNum) {
        this.startNum = startNum;
    }

    public String getEndNum() {
        return endNum;
    }

    public void setEndNum(String endNum) {
        this.endNum = endNum;
    }

    public List<TypeModel> getTypeModelList() {
        return typeModelList;
    }

    public void setTypeModelList(List<TypeModel> typeModelList) {
        this.typeModelList = typeModelList;
    }
}
