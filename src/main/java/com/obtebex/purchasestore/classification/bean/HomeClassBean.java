/*
 * Gson fills each field from the JSON key named in its @SerializedName, and child holds nodes of
 * this same type, so a single parse builds the whole tree. Apart from selected, every field is a
 * String or a boxed Integer, so a key missing from the response leaves that field null. Each field
 * has a plain getter and setter with no checks.
 */
package com.obtebex.purchasestore.classification.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One node of the goods category tree (noToken/queryTree, queryAllTree); selected is local state.
 */
public class HomeClassBean {

    /**
     * Each annotation repeats its field's name, so renaming a Java field leaves the JSON key
     * unchanged.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("niceName")
    private String niceName;
    @SerializedName("parentName")
    private String parentName;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("pid")
    private String pid;
    /**
     * position, isUsable and isShow are boxed Integers: a missing key leaves them null rather than
     * 0, and unboxing null throws NullPointerException.
     */
    @SerializedName("position")
    private Integer position;
    @SerializedName("isUsable")
    private Integer isUsable;
    @SerializedName("isShow")
    private Integer isShow;
    @SerializedName("createBy")
    private String createBy;
    /**
     * createTime and updateTime are kept as the text sent; no date parsing happens here.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("updateBy")
    private String updateBy;
    @SerializedName("updateByName")
    private String updateByName;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("path")
    private String path;
    @SerializedName("classifyState")
    private String classifyState;
    /**
     * Nodes one level down, of the same type; this is null when the key is absent, so check it
     * before iterating.
     */
    @SerializedName("child")
    private List<HomeClassBean> child;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNiceName() {
        return niceName;
    }

    public void setNiceName(String niceName) {
        this.niceName = niceName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Integer getPosition() {
        // May return null; check it before comparing or unboxing.
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getIsUsable() {
        // May return null, as with position and isShow.
        return isUsable;
    }

    public void setIsUsable(Integer isUsable) {
        this.isUsable = isUsable;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateByName() {
        return updateByName;
    }

    public void setUpdateByName(String updateByName) {
        this.updateByName = updateByName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getClassifyState() {
        return classifyState;
    }

    public void setClassifyState(String classifyState) {
        this.classifyState = classifyState;
    }

    public List<HomeClassBean> getChild() {
        // Returns the stored list itself, so changes made through it change this node's children.
        return child;
    }

    public void setChild(List<HomeClassBean> child) {
        // The list is stored by reference, not copied.
        this.child = child;
    }

    public boolean isSelected() {
        // Reflects only what setSelected last stored, false by default.
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
