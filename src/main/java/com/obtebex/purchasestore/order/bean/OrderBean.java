/*
 * Holds one page of an order list: the records plus the total page count. Each record nests the
 * order header (OrderInfoDTO, which in turn holds its LogisticsDTO entries), the goods lines
 * (OrderGoodsListDTO) and a selected flag. Every nested class is static and Serializable, so the
 * whole tree can be written by Java serialization as long as the runtime classes of its lists are
 * serializable. The beans only store values: flags, amounts and statuses are read as given, and
 * nothing here derives or checks them.
 */
package com.obtebex.purchasestore.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {
    /**
     * Unset records stay null, which is a different state from an empty page, so callers iterating
     * it need a null check.
     */
    private List<RecordsDTO> records;
    /**
     * pages is boxed, so it is null when missing, and unboxing it, as in pages > 1, then throws
     * NullPointerException.
     */
    private Integer pages;

    public static class RecordsDTO implements Serializable {
        private OrderInfoDTO orderInfo;
        private List<OrderGoodsListDTO> orderGoodsList;
        /**
         * This flag is false unless set. It lives on the record itself, so toggling it changes the
         * object that every holder of this record sees.
         */
        private boolean selected;

        public static class OrderInfoDTO implements Serializable {
            /**
             * id and mainId are separate Long ids, and saasOrderId below is a third; none is
             * derived from another.
             */
            private Long id;
            private Long mainId;
            private String orderCode;
            private Integer orderType;
            /**
             * status is a String, while the enums in the order package use int indexes, and
             * nothing here converts between them.
             */
            private String status;
            /**
             * totalAmount is a Double, so sums carry binary rounding: 0.1 + 0.2, for example,
             * gives 0.30000000000000004. Format the value before display.
             */
            private Double totalAmount;
            /**
             * usableCredit is an Integer while canCredit and needCredit are Strings, so the three
             * are read in different ways. A null usableCredit cannot be unboxed.
             */
            private Integer usableCredit;
            private String canCredit;
            private String needCredit;
            /**
             * isApprove and mine are Boolean objects and can be null. A test like if
             * (getIsApprove()) throws NullPointerException when the value is unset, whereas
             * Boolean.TRUE.equals(...) simply gives false.
             */
            private Boolean isApprove;
            private Boolean mine;
            /**
             * canCancel is primitive, unlike its neighbours, so an absent value reads as false
             * rather than null.
             */
            private boolean canCancel;
            /**
             * purchaseEvaluateStatus and serviceStatus are Integer codes that may be null, and
             * their meanings are not defined in this class.
             */
            private Integer purchaseEvaluateStatus;
            private Integer serviceStatus;
            /**
             * showApplyServiceBtn is a Boolean, so null has to be handled apart from true and
             * false.
             */
            private Boolean showApplyServiceBtn;
            private Long saasOrderId;
            private String supplierName;
            private String supplierTeamId;
            /**
             * This list can be null, empty or hold several entries, and no order among the entries
             * is imposed here.
             */
            private List<LogisticsDTO> logistics;

            public static class LogisticsDTO implements Serializable {
                /**
                 * postWay is an Integer code; PostPredictTimeEnum describes its time slots for
                 * postWay 1.
                 */
                private Integer postWay;
                private String postNo;
                private String postUserName;
                private String postLinkPhone;
                /**
                 * postPredictDate is plain text, and no date parsing happens in this bean.
                 */
                private String postPredictDate;
                /**
                 * PostPredictTimeEnum names the codes 0 and 1, but no lookup happens here, so the
                 * caller must handle a null or any other value.
                 */
                private Integer postPredictTime;
                /**
                 * receivePhone is separate from postLinkPhone, and the two are set independently.
                 */
                private String receivePhone;

                public Integer getPostWay() {
                    return postWay;
                }

                public void setPostWay(Integer postWay) {
                    this.postWay = postWay;
                }

                public String getPostNo() {
                    return postNo;
                }

                public void setPostNo(String postNo) {
                    this.postNo = postNo;
                }

                public String getPostUserName() {
                    return postUserName;
                }

                public void setPostUserName(String postUserName) {
                    this.postUserName = postUserName;
                }

                public String getPostLinkPhone() {
                    return postLinkPhone;
                }

                public void setPostLinkPhone(String postLinkPhone) {
                    this.postLinkPhone = postLinkPhone;
                }

                public String getPostPredictDate() {
                    return postPredictDate;
                }

                public void setPostPredictDate(String postPredictDate) {
                    this.postPredictDate = postPredictDate;
                }

                public Integer getPostPredictTime() {
                    return postPredictTime;
                }

                public void setPostPredictTime(Integer postPredictTime) {
                    this.postPredictTime = postPredictTime;
                }

                public String getReceivePhone() {
                    return receivePhone;
                }

                public void setReceivePhone(String receivePhone) {
                    this.receivePhone = receivePhone;
                }
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getMainId() {
                return mainId;
            }

            public void setMainId(Long mainId) {
                this.mainId = mainId;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public Integer getOrderType() {
                return orderType;
            }

            public void setOrderType(Integer orderType) {
                this.orderType = orderType;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public Double getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(Double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public Integer getUsableCredit() {
                return usableCredit;
            }

            public void setUsableCredit(Integer usableCredit) {
                this.usableCredit = usableCredit;
            }

            public String getCanCredit() {
                return canCredit;
            }

            public void setCanCredit(String canCredit) {
                this.canCredit = canCredit;
            }

            public String getNeedCredit() {
                return needCredit;
            }

            public void setNeedCredit(String needCredit) {
                this.needCredit = needCredit;
            }

            public Boolean getIsApprove() {
                return isApprove;
            }

            public void setIsApprove(Boolean isApprove) {
                this.isApprove = isApprove;
            }

            public Boolean getMine() {
                return mine;
            }

            public void setMine(Boolean mine) {
                this.mine = mine;
            }

            public boolean isCanCancel() {
                return canCancel;
            }

            public void setCanCancel(boolean canCancel) {
                this.canCancel = canCancel;
            }

            public Integer getPurchaseEvaluateStatus() {
                return purchaseEvaluateStatus;
            }

            public void setPurchaseEvaluateStatus(Integer purchaseEvaluateStatus) {
                this.purchaseEvaluateStatus = purchaseEvaluateStatus;
            }

            public Integer getServiceStatus() {
                return serviceStatus;
            }

            public void setServiceStatus(Integer serviceStatus) {
                this.serviceStatus = serviceStatus;
            }

            public Boolean getShowApplyServiceBtn() {
                return showApplyServiceBtn;
            }

            public void setShowApplyServiceBtn(Boolean showApplyServiceBtn) {
                this.showApplyServiceBtn = showApplyServiceBtn;
            }

            public Long getSaasOrderId() {
                return saasOrderId;
            }

            public void setSaasOrderId(Long saasOrderId) {
                this.saasOrderId = saasOrderId;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public String getSupplierTeamId() {
                return supplierTeamId;
            }

            public void setSupplierTeamId(String supplierTeamId) {
                this.supplierTeamId = supplierTeamId;
            }

            public List<LogisticsDTO> getLogistics() {
                return logistics;
            }

            public void setLogistics(List<LogisticsDTO> logistics) {
                this.logistics = logistics;
            }
        }

        public static class OrderGoodsListDTO implements Serializable {
            private String goodsName;
            private String masterPicture;
            private String standard;
            /**
             * No line total is stored. A caller that multiplies price by quantity, for example
             * 12.5 × 4 = 50.0, must unbox both values and guard against nulls first.
             */
            private Double price;
            private Integer quantity;
            /**
             * The delivery address is stored on each goods line rather than on the order header,
             * so the lines of one order can carry different texts.
             */
            private String deliveryAddress;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getMasterPicture() {
                return masterPicture;
            }

            public void setMasterPicture(String masterPicture) {
                this.masterPicture = masterPicture;
            }

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public Integer getQuantity() {
                return quantity;
            }

            public void setQuantity(Integer quantity) {
                this.quantity = quantity;
            }

            public String getDeliveryAddress() {
                return deliveryAddress;
            }

            public void setDeliveryAddress(String deliveryAddress) {
                this.deliveryAddress = deliveryAddress;
            }
        }

        public OrderInfoDTO getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoDTO orderInfo) {
            this.orderInfo = orderInfo;
        }

        public List<OrderGoodsListDTO> getOrderGoodsList() {
            return orderGoodsList;
        }

        public void setOrderGoodsList(List<OrderGoodsListDTO> orderGoodsList) {
            this.orderGoodsList = orderGoodsList;
        }

        /**
         * Reads the primitive flag, so this getter never returns null.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }
}
