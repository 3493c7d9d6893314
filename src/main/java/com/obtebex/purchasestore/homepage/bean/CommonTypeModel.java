/*
 * A category entry shared by the home pop-ups and tab rows. The four-argument constructor sets the
 * core fields, the five-argument one adds a subtitle, and the checked flag is the only mutable
 * state. It implements IHomeCategory through getId, getName and getImageUrl.
 */
package com.obtebex.purchasestore.homepage.bean;

/**
 * A selectable category entry of the home pop-ups and tab rows: name, subtitle, code and image.
 */
public class CommonTypeModel implements IHomeCategory {

    private String id;
    private String name;
    /**
     * Only the five-argument constructor sets this; the four-argument one leaves it null.
     */
    private String subName;
    private String code;
    private String imgUrl;
    /**
     * Starts false for each new entry and changes only through setChecked.
     */
    private boolean checked;

    public CommonTypeModel(String id, String name, String code, String imgUrl) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.imgUrl = imgUrl;
    }

    public CommonTypeModel(String id, String name, String subName, String code, String imgUrl) {
        // Delegates first so both constructors share the same core assignments. For example, new
        // CommonTypeModel("1", "A", "sub", "c", "u") sets id "1", name "A", code "c" and imgUrl
        // "u", then subName "sub".
        this(id, name, code, imgUrl);
        this.subName = subName;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    /**
     * Returns the same field as getImageUrl; both names read imgUrl.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String getImageUrl() {
        return imgUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
