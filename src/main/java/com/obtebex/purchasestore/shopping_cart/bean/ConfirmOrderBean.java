/*
 * Holds one supplier's part of an order being confirmed, made of a header with the supplier and
 * its freight plus the goods lines ordered from it. Every value is a reference or a boxed type
 * with both a getter and a setter, so any field can be null when it was not supplied. The outer
 * class and both nested classes implement Serializable, so Java serialization writes the whole
 * graph, including the goods lines and each line's warehouse candidates.
 */
package com.obtebex.purchasestore.shopping_cart.bean;

import com.brarerix.api_base.bean.CustomerWarehouseSkuVO;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderBean implements Serializable {
    /**
     * This is a single header for the whole bean, so one bean covers one supplier and one freight
     * amount.
     */
    private MallSupAndCoopVODTO mallSupAndCoopVO;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show up
     * here.
     */
    private List<ShopOrderGoodsListDTO> shopOrderGoodsList;

    /**
     * This is a static nested class, so it can be created and serialized on its own without an
     * outer instance.
     */
    public static class MallSupAndCoopVODTO implements Serializable {
        private Long supplierId;
        private String supplierName;
        /**
         * The freight is boxed, so null means no freight was given, and adding it to a total
         * without a null check throws NullPointerException on unboxing.
         */
        private Double freightAmount;

        public Long getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(Long supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public Double getFreightAmount() {
            return freightAmount;
        }

        public void setFreightAmount(Double freightAmount) {
            this.freightAmount = freightAmount;
        }
    }

    /**
     * Each instance is one goods line of the order, carrying its identity, description, pricing,
     * quantity, delivery details and warehouse choice.
     */
    public static class ShopOrderGoodsListDTO implements Serializable {
        /**
         * Both the cart id and the demand item id are nullable Longs, so a line can carry either
         * one, both or neither, and nothing here requires one of them.
         */
        private Long cartId;
        private Long demandItemId;
        private Long spuId;
        private Long skuId;
        private String code;
        private String goodsName;
        private String masterPicture;
        private String model;
        private String norm;
        private String standard;
        private String unitName;
        private Long brandId;
        private String brandName;
        private Long classifyId;
        private String classifyName;
        /**
         * Each line repeats the supplier id and name from the header, and nothing here checks that
         * the two agree.
         */
        private Long supplierId;
        private String supplierName;
        /**
         * Prices and amounts are independent fields, since nothing here derives amount from price
         * and quantity. For example, price 12.5 with quantity 4 gives an amount of 50.0 only if
         * whoever fills the line sets it that way.
         */
        private Double price;
        private Double amount;
        private Double planAmount;
        /**
         * The two discount prices sit beside price and are not applied to it or to amount anywhere
         * in this class.
         */
        private Double supplierDiscountPrice;
        private Double zhicaiDiscountPrice;
        /**
         * quantity is boxed, so a line with no quantity reads null, and multiplying by it unboxes
         * it and throws NullPointerException.
         */
        private Integer quantity;
        private String remark;
        private String applicationDisplay;
        private String deliveryAddress;
        /**
         * This is an Integer flag or count whose meaning is set outside this class, and it can be
         * null.
         */
        private Integer useCreditPeriod;
        private String mallType;
        /**
         * Java serialization of a line also writes this list, so every element must be
         * Serializable for the write to succeed.
         */
        private List<CustomerWarehouseSkuVO> warehouseCandidates;
        /**
         * The chosen warehouse is stored as an id and a name separate from the candidates. Nothing
         * checks that the id is among the candidates, so set the id and the name together to keep
         * them in step.
         */
        private Long warehouseId;
        private String warehouseName;

        public Long getCartId() {
            return cartId;
        }

        public void setCartId(Long cartId) {
            this.cartId = cartId;
        }

        public Long getDemandItemId() {
            return demandItemId;
        }

        public void setDemandItemId(Long demandItemId) {
            this.demandItemId = demandItemId;
        }

        public Long getSpuId() {
            return spuId;
        }

        public void setSpuId(Long spuId) {
            this.spuId = spuId;
        }

        public Long getSkuId() {
            return skuId;
        }

        public void setSkuId(Long skuId) {
            this.skuId = skuId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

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

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getNorm() {
            return norm;
        }

        public void setNorm(String norm) {
            this.norm = norm;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public Long getBrandId() {
            return brandId;
        }

        public void setBrandId(Long brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public Long getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(Long classifyId) {
            this.classifyId = classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public Long getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(Long supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public Double getPlanAmount() {
            return planAmount;
        }

        public void setPlanAmount(Double planAmount) {
            this.planAmount = planAmount;
        }

        public Double getSupplierDiscountPrice() {
            return supplierDiscountPrice;
        }

        public void setSupplierDiscountPrice(Double supplierDiscountPrice) {
            this.supplierDiscountPrice = supplierDiscountPrice;
        }

        public Double getZhicaiDiscountPrice() {
            return zhicaiDiscountPrice;
        }

        public void setZhicaiDiscountPrice(Double zhicaiDiscountPrice) {
            this.zhicaiDiscountPrice = zhicaiDiscountPrice;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getApplicationDisplay() {
            return applicationDisplay;
        }

        public void setApplicationDisplay(String applicationDisplay) {
            this.applicationDisplay = applicationDisplay;
        }

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public void setDeliveryAddress(String deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public Integer getUseCreditPeriod() {
            return useCreditPeriod;
        }

        public void setUseCreditPeriod(Integer useCreditPeriod) {
            this.useCreditPeriod = useCreditPeriod;
        }

        public String getMallType() {
            return mallType;
        }

        public void setMallType(String mallType) {
            this.mallType = mallType;
        }

        public List<CustomerWarehouseSkuVO> getWarehouseCandidates() {
            return warehouseCandidates;
        }

        /**
         * This keeps the given list reference, so the caller's later changes to it are visible
         * through this line.
         */
        public void setWarehouseCandidates(List<CustomerWarehouseSkuVO> warehouseCandidates) {
            this.warehouseCandidates = warehouseCandidates;
        }

        public Long getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(Long warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }
    }

    public MallSupAndCoopVODTO getMallSupAndCoopVO() {
        return mallSupAndCoopVO;
    }

    public void setMallSupAndCoopVO(MallSupAndCoopVODTO mallSupAndCoopVO) {
        this.mallSupAndCoopVO = mallSupAndCoopVO;
    }

    public List<ShopOrderGoodsListDTO> getShopOrderGoodsList() {
        return shopOrderGoodsList;
    }

    /**
     * This replaces the whole line list by reference and leaves the header untouched, so callers
     * must keep the header's supplier consistent with the lines themselves.
     */
    public void setShopOrderGoodsList(List<ShopOrderGoodsListDTO> shopOrderGoodsList) {
        this.shopOrderGoodsList = shopOrderGoodsList;
    }
}
