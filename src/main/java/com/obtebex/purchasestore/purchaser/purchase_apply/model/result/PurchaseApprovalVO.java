package com.obtebex.purchasestore.purchaser.purchase_apply.model.result;

/**
 * <pre>
 * 描述 : 采购申请_审批详情实体类;
 * </pre>
 */
public class PurchaseApprovalVO {
}
