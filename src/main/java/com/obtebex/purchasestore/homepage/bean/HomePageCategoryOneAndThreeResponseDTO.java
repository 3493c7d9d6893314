/*
 * One subsidy-zone tab. It maps id, name and title from JSON and keeps a local checked flag for
 * selection.
 */
package com.obtebex.purchasestore.homepage.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A category tab of the subsidy zone; checked is local state.
 */
public class HomePageCategoryOneAndThreeResponseDTO implements ICheckItem {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    /**
     * It carries no SerializedName, and the screen changes it through setChecked; it starts false.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * name and title are separate mapped keys, so getName and getTitle can differ.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String getImageUrl() {
        return null;
    }
}
