/*
 * Response holder of a list of evaluation rows; at both levels fields have getters only, so
 * nothing in the class changes them.
 */
package com.obtebex.purchasestore.goods.bean;

import com.brarerix.api_base.model.BaseFileModel;
import java.util.List;

/**
 * Page of goods evaluations (orderItemEvaluation/queryPage).
 */
public class EvaluateBean {

    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One evaluation: the evaluating company, its score (text) and proposal, and attached images.
     */
    public static class RecordsDTO {

        private String companyName;
        /**
         * Attached images, typed as the shared BaseFileModel from the base module; may be null.
         */
        private List<BaseFileModel> fileInfoVOList;
        private String logo;
        private String proposal;
        /**
         * The score is text, so it must be parsed before any numeric use, and parsing can fail on
         * a malformed value.
         */
        private String score;

        public String getCompanyName() {
            return companyName;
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
}
