/*
 * Read-only view of one order's details: the outer class holds identifiers, money, payment and
 * permission values, and two nested lists hold the goods lines and the deliveries. Getters return
 * stored values and list references directly; nothing in the class computes, checks or changes
 * them. Amounts and counts are text, so any arithmetic needs parsing first.
 */
package com.obtebex.purchasestore.mine;

import java.util.List;

/**
 * Details of one shop order (shopOrderInfo/details): amounts, status, delivery, goods and the actions allowed.
 */
public class InfoDetailsStatusVo {

    /**
     * Identifiers are wrapper Long types, so each may be null, and unboxing a null one throws
     * NullPointerException.
     */
    private Long id;
    private Long mainId;
    private Long saasOrderId;
    private String orderCode;
    private Integer orderType;
    private String title;
    private String status;
    private String createName;
    private String supplierName;
    private String deliverAddress;
    /**
     * Count and money values from here through freight are kept as strings; no parsing or rounding
     * happens in this class, so a caller doing sums must convert them and handle empty or
     * malformed text.
     */
    private String spuNum;
    private String spuPlantAmount;
    private String discountAmount;
    private String payAmount;
    private String totalAmount;
    private String freight;
    private Integer payMethod;
    private String payTime;
    private Integer invoiceType;
    /**
     * The three credit values are Integer wrappers and may be null; the class does not relate
     * usableCredit to needCredit in any way.
     */
    private Integer usableCredit;
    private Integer needCredit;
    private Integer canCredit;
    /**
     * Primitive boolean, so a missing value reads false, while the Boolean flags below can be null
     * and throw NullPointerException if unboxed in a condition.
     */
    private boolean canCancel;
    private Boolean isApprove;
    private Boolean isMine;
    private Boolean showApplyServiceBtn;
    private String serviceStatus;
    /**
     * Both lists are returned as the stored references, not copies, and are null when never
     * filled, so loops over them need a null check.
     */
    private List<LogisticsDTO> logistics;
    private List<GoodsListBean> goodsList;

    public Long getId() {
        return id;
    }

    public Long getMainId() {
        return mainId;
    }

    public Long getSaasOrderId() {
        return saasOrderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateName() {
        return createName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getDeliverAddress() {
        return deliverAddress;
    }

    public String getSpuNum() {
        return spuNum;
    }

    public String getSpuPlantAmount() {
        return spuPlantAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getFreight() {
        return freight;
    }

    public Integer getPayMethod() {
        return payMethod;
    }

    public String getPayTime() {
        return payTime;
    }

    public Integer getInvoiceType() {
        return invoiceType;
    }

    public Integer getUsableCredit() {
        return usableCredit;
    }

    public Integer getNeedCredit() {
        return needCredit;
    }

    public Integer getCanCredit() {
        return canCredit;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    /**
     * Returns the Boolean as stored; writing if (getIsApprove()) throws NullPointerException when
     * it is null, so Boolean.TRUE.equals(...) is the form that tolerates a missing value.
     */
    public Boolean getIsApprove() {
        return isApprove;
    }

    public Boolean getIsMine() {
        return isMine;
    }

    public Boolean getShowApplyServiceBtn() {
        return showApplyServiceBtn;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public List<LogisticsDTO> getLogistics() {
        return logistics;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One goods line of the order.
     */
    public static class GoodsListBean {

        /**
         * Every goods-line value is text except standard, which is an Object whose runtime type
         * this class does not fix.
         */
        private String spuId;
        private String skuId;
        private String code;
        private String goodsName;
        private String brandName;
        /**
         * Declared Object, so a caller must check its runtime type before casting; what toString
         * gives depends on whatever was stored.
         */
        private Object standard;
        private String unitName;
        private String masterPicture;
        /**
         * Price and quantity are strings; a line total needs both parsed first.
         */
        private String plantPrice;
        private String quantity;
        private String remark;

        public String getSpuId() {
            return spuId;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getCode() {
            return code;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getBrandName() {
            return brandName;
        }

        public Object getStandard() {
            return standard;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getMasterPicture() {
            return masterPicture;
        }

        public String getPlantPrice() {
            return plantPrice;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * A delivery of the order: postWay 0 by express (company and number), 1 by the supplier itself.
     */
    public static class LogisticsDTO {

        /**
         * Integer wrapper that may be null, so compare it with equals against 0 or 1 rather than
         * unboxing it.
         */
        private Integer postWay;
        private String postCompany;
        private String postNo;
        private String receivePhone;
        private String remark;
        /**
         * These four values are typed Object, so their content type is not fixed by the class and
         * callers must check before casting.
         */
        private Object postUserName;
        private Object postLinkPhone;
        private Object postPredictDate;
        private Object postPredictTime;

        public Integer getPostWay() {
            return postWay;
        }

        public String getPostCompany() {
            return postCompany;
        }

        public String getPostNo() {
            return postNo;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public String getRemark() {
            return remark;
        }

        public Object getPostUserName() {
            return postUserName;
        }

        public Object getPostLinkPhone() {
            return postLinkPhone;
        }

        public Object getPostPredictDate() {
            return postPredictDate;
        }

        public Object getPostPredictTime() {
            return postPredictTime;
        }
    }
}
