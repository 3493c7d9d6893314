/*
 * Resolves screen classes of the app module by fully qualified name through Class.forName, so this
 * package can return them without a compile-time dependency on the module that defines them. Each
 * method is an independent lookup with no shared state and no required call order; it returns a
 * raw Class, loading and initializing the target on first use. If a named class is absent or
 * renamed, Class.forName throws ClassNotFoundException through the declared throws Exception, so
 * callers must catch it; the compiler cannot check these strings.
 */
package com.brarerix.api_base.common;

/**
 * 组件 选择
 */

public class ModuleSelect {
    public static Class selectHomeActivity() throws Exception {
        // Nothing is cached here; every call repeats the name lookup, so callers that need the
        // class often may keep the returned value.
        return Class.forName("com.obtebex.purchasestore.home.main.HomeActivity");
    }

    public static Class selectSplashActivity() throws Exception {
        return Class.forName("com.obtebex.purchasestore.splash.SplashActivity");
    }

    //供应商管理
    public static Class selectPlatformActivity() throws Exception {
        // Returns the supplier management list class; callers get this target whatever the method
        // name suggests.
        return Class.forName("com.obtebex.purchasestore.purchaser.supplier_manage.list.SupplierManageActivity");
    }

    //采购流程管理列表
    public static Class selectPurchaserProcessActivity() throws Exception {
        return Class.forName("com.obtebex.purchasestore.home_menu.purchaser_process.list.PurchaserProcessListActivity");
    }
    //订单列表
    public static Class selectPurchaserOrderActivity() throws Exception {
        return Class.forName("com.obtebex.purchasestore.order.OrderActivity");
    }
    //审批申请列表
    public static Class selectPurchaseApplyListActivity() throws Exception {
        return Class.forName("com.obtebex.purchasestore.purchaser.purchase_apply.list.PurchaseApplyListActivity");
    }
    //申领列表
    public static Class selectRequisitionApplyListActivity() throws Exception {
        return Class.forName("com.obtebex.purchasestore.purchaser.requisition_apply.list.RequisitionApplyListActivity");
    }
    //待支付订单
    public static Class selectPayOrderActivity() throws Exception {
        return Class.forName("com.obtebex.purchasestore.pay_order.PayOrderActivity");
    }
    //采购方信用支付
    public static Class selectCreditPaymentActivity() throws Exception {
        // This and the next three lookups, plus the recharge one, all name classes in the same
        // credit package; moving that package means editing each of these five strings.
        return Class.forName("com.obtebex.purchasestore.home.fragment.mine.credit.CreditPaymentActivity");
    }
    //采购方还款申请
    public static Class selectCreditPaymentApplyActivity() throws Exception {
        return Class.forName("com.obtebex.purchasestore.home.fragment.mine.credit.CreditPaymentApplyActivity");
    }
    //信用额度
    public static Class selectCreditPaymentIncreaseActivity() throws Exception {
        return Class.forName("com.obtebex.purchasestore.home.fragment.mine.credit.CreditPaymentIncreaseActivity");
    }
    //信用详情
    public static Class selectCreditPaymentDetailActivity() throws Exception {
        return Class.forName("com.obtebex.purchasestore.home.fragment.mine.credit.CreditPaymentDetailActivity");
    }
    //立即充值
    public static Class selectOnlinePayActivity() throws Exception {
        return Class.forName("com.obtebex.purchasestore.home.fragment.mine.credit.OnlinePayActivity");
    }
    //pdf预览
    public static Class selectPDFViewJActivity() throws Exception {
        return Class.forName("com.obtebex.purchasestore.pdf.activity.PDFViewJActivity");
    }
    //文件预览
    public static Class selectDocumentPreview() throws Exception {
        return Class.forName("com.obtebex.purchasestore.preview.DocumentPreviewActivity");
    }
    public static Class selectPreview() throws Exception {
        // Same package as selectDocumentPreview but a different class, so the two methods are not
        // interchangeable.
        return Class.forName("com.obtebex.purchasestore.preview.PreviewActivity");
    }
    //聊天页面
    public static Class selectChatActivity() throws Exception {
        return Class.forName("com.obtebex.purchasestore.chat.groupchat.GroupChatActivity");
    }
    //普票申请
    public static Class selectApplyInvoiceActivity() throws Exception {
        return Class.forName("com.obtebex.purchasestore.mine.invoice.MineApplyInvoiceActivity");
    }
    //搜索
    public static Class selectSearchGoodActivity() throws Exception {
        return Class.forName("com.obtebex.purchasestore.search_good.SearchGoodActivity");
    }
    //商品详情
    public static Class selecGoodsDetailActivity() throws Exception {
        return Class.forName("com.obtebex.purchasestore.goods.GoodsDetailsActivity");
    }
    public static Class selecMyBenefitsActivity() throws Exception {
        // Like every method here, the result is typed as a raw Class, so callers casting or
        // starting it get no compile-time check of the target type.
        return Class.forName("com.obtebex.purchasestore.mine.benefits.MyBenefitsActivity");
    }
}
