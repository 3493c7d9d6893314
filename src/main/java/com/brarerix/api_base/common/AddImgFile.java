package com.brarerix.api_base.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A cell of the approval dialog's image grid: itemType 1 is the "add" tile, otherwise an
 * uploaded image at absolutePath.
 */
public class AddImgFile implements MultiItemEntity {
    private int itemType;
    private String absolutePath;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }
}
