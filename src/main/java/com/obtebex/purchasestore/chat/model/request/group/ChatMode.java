package com.obtebex.purchasestore.chat.model.request.group;

/**
 * One entry of the chat "more" panel: its icon and its name.
 */
public class ChatMode {
    private int imgId;
    private String imgName;

    public ChatMode(int imgId, String imgName) {
        this.imgId = imgId;
        this.imgName = imgName;
    }

    public int getImgId() {
        return imgId;
    }

    public String getImgName() {
        return imgName;
    }
}
