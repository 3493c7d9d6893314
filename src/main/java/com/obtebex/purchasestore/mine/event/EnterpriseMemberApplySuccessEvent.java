package com.obtebex.purchasestore.mine.event;

/**
 * 企业会员申请成功事件
 */
public class EnterpriseMemberApplySuccessEvent {
}
