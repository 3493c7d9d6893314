package com.obtebex.purchasestore.homepage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One industry category with its child groups of goods.
 */
public class HomeIndustryCategoryResponseDTO {

    @SerializedName("child")
    private List<ChildItem> child;

    public List<ChildItem> getChild() {
        return child;
    }

    /**
     * A child group: the same category plus one page of goods as the bottom good list.
     */
    public static class ChildItem extends HomeBottomGroupGoodListResponseDTO {
    }
}
