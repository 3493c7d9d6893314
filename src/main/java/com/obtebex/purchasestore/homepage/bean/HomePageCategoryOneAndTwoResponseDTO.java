/*
 * A level-one category node with its level-two children, built from JSON or from the four-argument
 * constructor. Each child is the same type, so the tree nests through child. The class is
 * Serializable, so a whole node and its children can be passed between screens. The checked flag
 * is local state for the home tabs.
 */
package com.obtebex.purchasestore.homepage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A level-one category with its level-two children, as the home tabs show them; checked is local state.
 */
public class HomePageCategoryOneAndTwoResponseDTO implements ICheckItem, Serializable {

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
     * The Integer fields are boxed and stay null when absent, so unboxing any of them needs a null
     * check first.
     */
    @SerializedName("position")
    private Integer position;
    @SerializedName("isUsable")
    private Integer isUsable;
    @SerializedName("isShow")
    private Integer isShow;
    @SerializedName("createBy")
    private String createBy;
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
    @SerializedName("title")
    private String title;
    /**
     * Elements are the same type, so each child can carry its own child list; this is null when
     * the key is absent, and the four-argument constructor leaves it null.
     */
    @SerializedName("child")
    private List<HomePageCategoryOneAndTwoResponseDTO> child;
    /**
     * Starts false for each node; checking one node does not change its children or its parent.
     */
    private boolean checked;

    /**
     * Declared explicitly, because Java drops the default constructor once another one exists;
     * this keeps a parameterless way to create an instance.
     */
    public HomePageCategoryOneAndTwoResponseDTO() {
    }

    /**
     * Sets only the four listed fields; every other field, including child and the Integer fields,
     * stays null.
     */
    public HomePageCategoryOneAndTwoResponseDTO(String id, String code, String name, String imageUrl) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.imageUrl = imageUrl;
    }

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
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getIsUsable() {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HomePageCategoryOneAndTwoResponseDTO> getChild() {
        return child;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to that list show through
     * getChild.
     */
    public void setChild(List<HomePageCategoryOneAndTwoResponseDTO> child) {
        this.child = child;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets only this node's flag; selecting one tab must clear the others in the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
