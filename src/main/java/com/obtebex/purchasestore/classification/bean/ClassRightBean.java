package com.obtebex.purchasestore.classification.bean;

import java.util.ArrayList;

/**
 * A brand of the chosen class (noToken/queryBrandRelDetails), with the class ids it is listed under.
 */
public class ClassRightBean {

    private Long brandId;
    private String brandLogo;
    private String brandName;
    private Long classifyBigId;
    private ArrayList<String> classifyIds;

    public Long getBrandId() {
        return brandId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public Long getClassifyBigId() {
        return classifyBigId;
    }

    public ArrayList<String> getClassifyIds() {
        return classifyIds;
    }
}
