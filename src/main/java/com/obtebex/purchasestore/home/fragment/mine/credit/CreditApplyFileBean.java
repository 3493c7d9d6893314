/*
 * A mutable row model for a multi-type adapter. getItemType returns the stored itemType, which the
 * adapter uses to choose between the add-button layout and the picked-file layout.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the attachment grid: itemType 0 = the add button, 1 = a picked file.
 */
public class CreditApplyFileBean implements MultiItemEntity {
    /**
     * The field defaults to 0, so a new bean counts as the add button until setItemType(1) is
     * called.
     */
    private int itemType;
    private String name;
    private String absolutePath;
    /**
     * This is a primitive long and defaults to 0 when unset.
     */
    private long fileSize;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
