/*
 * Holds one evaluation row read through getters; the class has no setters, so its own methods
 * never change a value once it is filled.
 */
package com.obtebex.purchasestore.mall.goods.model.result;

import com.brarerix.api_base.model.BaseFileModel;
import java.util.List;

/**
 * One goods evaluation: the evaluating company, date, score (text), proposal and images.
 */
public class MallGoodsEvaluationListVO {

    private String companyName;
    private String createTime;
    /**
     * Returned as the stored list itself, so changes a caller makes to it show through later
     * calls; null when never filled.
     */
    private List<BaseFileModel> fileInfoVOList;
    private String logo;
    private String proposal;
    private String score;

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<BaseFileModel> getFileInfoVOList() {
        return fileInfoVOList;
    }

    public String getLogo() {
        return logo;
    }

    public String getProposal() {
        return proposal;
    }

    public String getScore() {
        return score;
    }
}
