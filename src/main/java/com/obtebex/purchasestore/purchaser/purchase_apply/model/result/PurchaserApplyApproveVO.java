/*
 * Describes approval as a tree: a top-level status and needCheck flag, a list of progress steps
 * and a list of comments. Each ApproveProgressVOListBean step holds its own status, sort number,
 * approver nodes and comments. Each ApproveNodeListBean records one approver's entry. Comments at
 * both the top level and the step level reuse PurchaserCommentVo. All lists are stored by
 * reference, and every boxed field may be null.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 审批信息
 */
public class PurchaserApplyApproveVO implements Serializable {

    private Long id;
    private Integer status;
    /**
     * needCheck is a boxed Boolean, so it can be null as well as true or false. A null here,
     * unboxed in a condition, throws NullPointerException.
     */
    private Boolean needCheck;
    private List<ApproveProgressVOListBean> approveProgressVOList;
    /**
     * Top-level comments are held apart from each step's commentList, and the class neither merges
     * nor deduplicates the two.
     */
    private List<PurchaserCommentVo> commentList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getNeedCheck() {
        return needCheck;
    }

    public void setNeedCheck(Boolean needCheck) {
        this.needCheck = needCheck;
    }

    public List<ApproveProgressVOListBean> getApproveProgressVOList() {
        return approveProgressVOList;
    }

    public void setApproveProgressVOList(List<ApproveProgressVOListBean> approveProgressVOList) {
        this.approveProgressVOList = approveProgressVOList;
    }

    public List<PurchaserCommentVo> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<PurchaserCommentVo> commentList) {
        this.commentList = commentList;
    }

    public static class ApproveProgressVOListBean implements Serializable {
        private String nodeType;
        /**
         * Step status is an Integer and may be null, unlike the primitive sort field beside it.
         */
        private Integer status;
        /**
         * approveProcessSort is a primitive int, so a step without one reads 0. Steps stay in the
         * order the list was set; for example, steps given with sort values 2 then 1 stay in that
         * order unless a caller sorts them.
         */
        private int approveProcessSort;
        private List<ApproveNodeListBean> approveNodeList;
        private List<PurchaserCommentVo> commentList;

        public String getNodeType() {
            return nodeType;
        }

        public void setNodeType(String nodeType) {
            this.nodeType = nodeType;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public int getApproveProcessSort() {
            return approveProcessSort;
        }

        public void setApproveProcessSort(int approveProcessSort) {
            this.approveProcessSort = approveProcessSort;
        }

        public List<ApproveNodeListBean> getApproveNodeList() {
            return approveNodeList;
        }

        public void setApproveNodeList(List<ApproveNodeListBean> approveNodeList) {
            this.approveNodeList = approveNodeList;
        }

        public List<PurchaserCommentVo> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<PurchaserCommentVo> commentList) {
            this.commentList = commentList;
        }

        /**
         * Each node type is nested inside its step type, so code outside refers to it as
         * ApproveProgressVOListBean.ApproveNodeListBean.
         */
        public static class ApproveNodeListBean implements Serializable {
            private String approveUserName;
            private String approveUserImage;
            private String approveOpinion;
            private String pictureUrl;
            private Integer status;
            /**
             * updateTime is a String, so ordering nodes by time needs parsing. Lexical comparison
             * matches time order only when every value uses the same fixed-width format.
             */
            private String updateTime;

            public String getApproveUserName() {
                return approveUserName;
            }

            public void setApproveUserName(String approveUserName) {
                this.approveUserName = approveUserName;
            }

            public String getApproveUserImage() {
                return approveUserImage;
            }

            public void setApproveUserImage(String approveUserImage) {
                this.approveUserImage = approveUserImage;
            }

            public String getApproveOpinion() {
                return approveOpinion;
            }

            public void setApproveOpinion(String approveOpinion) {
                this.approveOpinion = approveOpinion;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

        }

    }
}
