/*
 * Holds the detail record linking a company to an opposite company, with review state, scoring,
 * owner and audit trail. Financial data and contacts hang off it as nested static types. Only the
 * contact type has setters, so it is the one part meant to be edited after loading.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.model.result;

import java.util.List;

/**
 * 供应商档案详情（关系记录）；status、auditStatus、isSyn 为基本类型，空对象读作 0/false
 */
public class SupplierInfoVO {
    private String id;
    private String companyId;
    private String oppositeCompanyId;
    private int status;
    private int auditStatus;
    private String logo;
    /**
     * Unlike status and auditStatus, this is boxed, so null means no score and stays distinct from
     * a real score of 0.
     */
    private Integer avgScore;
    private String userId;
    private String userName;
    private String orgId;
    /**
     * The getter is named getIsSyn and not isSyn, so code or tools that look up the flag by
     * accessor name must use that name.
     */
    private boolean isSyn;
    private String gradeName;
    private String supplierLabel;
    private String createTime;
    private String updateByName;
    private String updateTime;
    private String replyBy;
    private String replyTime;
    /**
     * This may be null when no financial data came with the record, so check it before reading its
     * fields.
     */
    private CompanyFinanceVOBean companyFinanceVO;
    /**
     * getCompanyContactsVOList returns this same list reference, so edits made through it or its
     * elements change this object in place. It may also be null.
     */
    private List<CompanyContactsVOListBean> companyContactsVOList;

    public String getId() {
        return id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getOppositeCompanyId() {
        return oppositeCompanyId;
    }

    public int getStatus() {
        return status;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getLogo() {
        return logo;
    }

    public Integer getAvgScore() {
        return avgScore;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getOrgId() {
        return orgId;
    }

    public boolean getIsSyn() {
        return isSyn;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getSupplierLabel() {
        return supplierLabel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateByName() {
        return updateByName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getReplyBy() {
        return replyBy;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public CompanyFinanceVOBean getCompanyFinanceVO() {
        return companyFinanceVO;
    }

    public List<CompanyContactsVOListBean> getCompanyContactsVOList() {
        return companyContactsVOList;
    }

    /**
     * 财务信息
     */
    public static class CompanyFinanceVOBean {
        private String dutyParagraph;
        private String bankOfDeposit;
        private String bankName;
        private String bankCardNumber;
        private String address;

        public String getDutyParagraph() {
            return dutyParagraph;
        }

        public String getBankOfDeposit() {
            return bankOfDeposit;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * 联系人
     */
    public static class CompanyContactsVOListBean {
        private String name;
        private String phone;
        private String wechatNumber;
        private String email;
        private String remarks;
        /**
         * This is a primitive boolean, so a contact whose flag was never set reads as false.
         */
        private boolean push;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWechatNumber() {
            return wechatNumber;
        }

        public void setWechatNumber(String wechatNumber) {
            this.wechatNumber = wechatNumber;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public boolean getPush() {
            return push;
        }

        public void setPush(boolean push) {
            this.push = push;
        }
    }
}
