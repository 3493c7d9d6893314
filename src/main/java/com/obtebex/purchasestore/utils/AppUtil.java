/*
 * Turns a menu module name or a tapped notification into navigation for the purchasing app. The
 * target is either a native list screen started with an Intent or a web page opened through
 * BaseUtils.jumpToWebView with a map of query parameters. For notifications, the web page path is
 * a package segment chosen from the message's first-level type plus a page path chosen from its
 * second-level type. Some notification types first fetch details from the server with HttpClient
 * and build the parameters inside the response callback. getModuleTypeName is a separate lookup
 * from module names to approval type codes and navigates nowhere.
 */
package com.obtebex.purchasestore.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.MessageBean;
import com.obtebex.purchasestore.home.model.request.WaitPurchaseDTO;
import com.obtebex.purchasestore.home.model.result.BusinessDetailVO;
import com.obtebex.purchasestore.home.model.result.MarketContractSignVO;
import com.obtebex.purchasestore.home.model.result.OrderSupplierDetailVO;
import com.obtebex.purchasestore.home.model.result.PurchaseContractSignVO;
import com.obtebex.purchasestore.home.model.result.WaitCollectionVO;
import com.obtebex.purchasestore.home.model.result.WaitEvaluateVO;
import com.obtebex.purchasestore.home.model.result.WaitInvoice2VO;
import com.obtebex.purchasestore.home.model.result.WaitInvoiceVO;
import com.obtebex.purchasestore.home_menu.purcha_need.list.PurchaNeedActivity;
import com.obtebex.purchasestore.home_menu.purchaser_process.list.PurchaserProcessListActivity;
import com.obtebex.purchasestore.order.OrderActivity;
import com.obtebex.purchasestore.pay_order.result.PayDetailsVO;
import com.obtebex.purchasestore.purchaser.purchase_apply.list.PurchaseApplyListActivity;
import com.obtebex.purchasestore.purchaser.requisition_apply.list.RequisitionApplyListActivity;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless static helpers, so callers use the class directly and never create an instance.
 */
public class AppUtil {

    private static String applyId;

    /**
     * Opens the screen for a menu module. modeName picks the target, and notApphtml is the web
     * page used when no native screen matches. A null or empty modeName does nothing.
     */
    public static void moduleJumpTo(Context context, String modeName, String notApphtml) {
        if (TextUtils.isEmpty(modeName)) {
            return;
        }

        // Starts as true so that any unmatched module name falls through to the web view. Each
        // native case clears it only after setting the Intent's target class, so startActivity
        // never receives an Intent without a component.
        boolean isWebView = true;
        Intent intent = new Intent();
        switch (modeName) {
            case "待采项目":
                isWebView = false;
                intent.setClass(context, PurchaseApplyListActivity.class);
                break;
            // The three process cases all open the same list activity and differ only in the
            // PURCHASER_PROCESS_TYPE extra: "竞价采购" sends TYPE_2, "竞争性谈判" sends TYPE_3 and "询价采购"
            // sends TYPE_1.
            case "竞价采购":
                isWebView = false;
                intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_2");
                intent.setClass(context, PurchaserProcessListActivity.class);
                break;
            case "竞争性谈判":
                isWebView = false;
                intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_3");
                intent.setClass(context, PurchaserProcessListActivity.class);
                break;
            case "询价采购":
                isWebView = false;
                intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_1");
                intent.setClass(context, PurchaserProcessListActivity.class);
                break;
            case "采购订单":
                isWebView = false;
                intent.setClass(context, OrderActivity.class);
                break;
            // Opens the same process list as the three cases above but adds no
            // PURCHASER_PROCESS_TYPE extra.
            case "采购过程管理":
                isWebView = false;
                intent.setClass(context, PurchaserProcessListActivity.class);
                break;
            case "采购立项":
                isWebView = false;
                intent.setClass(context, PurchaNeedActivity.class);
                break;
            case "领用申请":
                isWebView = false;
                intent.setClass(context, RequisitionApplyListActivity.class);
                break;
        }

        if (isWebView) {
            // Web modules get an empty parameter map unless the name is "发票管理". That one is the
            // only module given a "type" parameter.
            Map<String, Object> params = new HashMap<>();
            if (TextUtils.equals("发票管理", modeName)) {
                // The invoice page type follows the app flavor: COMPANY_APP_TYPE 2 gives "market",
                // and any other value gives "purchase".
                if (PushConstant.COMPANY_APP_TYPE == 2) {
                    params.put("type", "market");
                } else {
                    params.put("type", "purchase");
                }
            }
            BaseUtils.jumpToWebView(context, notApphtml, params);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the page for a tapped message, keyed on item.getType2(). tag is only passed on to
     * HttpClient.request for cases that fetch data first. A null item or an empty type2 returns
     * without doing anything.
     */
    public static void messageItemOnClick(Context context, String tag, MessageBean item) {
        if (item == null || TextUtils.isEmpty(item.getType2())) {
            return;
        }

        // These four team-ending types trigger no navigation. They post a single "REMOVE_TEAM"
        // event on the default EventBus for subscribers to handle, then return.
        if (TextUtils.equals("REMOVE_TEAM", item.getType2()) ||   //被移除出团队
                TextUtils.equals("DISSOLVE_TEAM_USER", item.getType2()) ||   //解散团队通知成员
                TextUtils.equals("CLIENT_DISSOLVE_TEAM", item.getType2()) ||   //机构解散団队
                TextUtils.equals("SUPPLIER_DISSOLVE_TEAM", item.getType2())) {   //供应商解散団队
            EventBus.getDefault().post(new EventBusMode<>("REMOVE_TEAM"));
            return;
        }

        // relId is the record the message refers to. Depending on the target page it is sent as
        // "id", "applyId" or "editId", and it is also the argument of each server lookup below.
        String id = item.getRelId();
        String model_path;
        // "PURCHASE" and "SHOP" both map to "pages_purchase". Any other type1, including null,
        // maps to "pages_market". For example, type1 null with USE_APPROVE gives
        // "pages_market/pages/purchase_requisitionApply/detail".
        if (TextUtils.equals(item.getType1(), "PURCHASE")) {
            model_path = "pages_purchase";
        } else if (TextUtils.equals(item.getType1(), "SHOP")) {
            model_path = "pages_purchase";
        } else {
            model_path = "pages_market";
        }
        // Stays null unless a case assigns it. A null path at the end, as in the default case,
        // means no navigation.
        String path = null;
        // Cases that can build their parameters immediately fill this map and break to the shared
        // jump at the end. Cases that need server data capture it in a callback and return at
        // once, so the trailing jump never runs for them.
        Map<String, Object> map = new HashMap<>();
        switch (item.getType2()) {
            // The three requisition cases open the same detail page and differ in activeName: the
            // approval request sends "1" plus an isApproval flag, success sends "4" and failure
            // sends "2".
            case "USE_APPROVE":// 领用审批;
                path = model_path + "/pages/purchase_requisitionApply/detail";
                map.put("id", id);
                map.put("isApproval", "isApproval");
                map.put("activeName", "1");
                break;
            // The inbox path has no module prefix and no parameters.
            case "SELL_IM_UNREAD":// 供应商消息提醒
                path = "pages/receive_message/index";// 收件箱
                break;
            case "USE_APPROVE_SUCCESS":// 领用审批成功
                path = model_path + "/pages/purchase_requisitionApply/detail";
                map.put("id", id);
                map.put("activeName", "4");
                break;
            case "USE_APPROVE_FAIL"://领用审批失败
                path = model_path + "/pages/purchase_requisitionApply/detail";
                map.put("id", id);
                map.put("activeName", "2");
                break;
            // Approval sends activeName "APPROVING" with isShowApproval true. The approval success
            // and failure cases below send "CONFIRMED" and "REJECTED" for the same page.
            case "SELL_ORDER_APPROVE":// 订单审批
                path = model_path + "/pages/order_management/detail";// 订单管理
                map.put("id", id);
                map.put("isShowApproval", true);
                map.put("activeName", "APPROVING");
                break;
            case "SELL_ORDER_INVITE":// 订单管理
                // Loads the supplier-side order to get the buyer's purchaseOrderId, status and
                // contract status. isShowApproval is true only when status equals "APPROVING" and
                // approve is Boolean.TRUE; a null approve counts as false.
                HttpClient.<OrderSupplierDetailVO>request(tag, new TypeToken<Response<OrderSupplierDetailVO>>() {
                }.getType(), (request, response) -> {
                    String status = response.getData().getStatus();
                    Boolean isApprove = response.getData().getApprove();
                    map.put("id", id);
                    map.put("type", "orderList");
                    map.put("purchaseOrderId", response.getData().getPurchaseOrderId());//采购方的id
                    map.put("isShowApproval", "APPROVING".equals(status) && Boolean.TRUE.equals(isApprove));
                    map.put("status", response.getData().getStatus());//状态
                    map.put("contractStatus", response.getData().getContractStatus());
                    BaseUtils.jumpToWebView(context, model_path + "/pages/order_management/detail", map);
                }).showProgress(context).url("https://api.procurement.example/api-order/api/order/orderSupplierInfo/queryDetails").get(id);
                return;
            case "SELL_ORDER_APPROVE_SUCCESS":// 订单管理
                path = model_path + "/pages/order_management/detail";// 订单管理
                map.put("id", id);
                map.put("activeName", "CONFIRMED");
                break;
            case "SELL_ORDER_APPROVE_FAIL":// 订单管理
                path = model_path + "/pages/order_management/detail";
                map.put("id", id);
                map.put("activeName", "REJECTED");
                break;
            case "SELL_ORDER_WAIT_SEND":// 待发货
                // Queries the same order endpoint but reads the result as WaitInvoiceVO, and
                // guards every field against null data. If data is null, every value is null,
                // isShowApproval is false and "id" becomes null.
                HttpClient.<WaitInvoiceVO>request(tag, new TypeToken<Response<WaitInvoiceVO>>() {
                }.getType(), (request, response) -> {
                    String resId = response.getData() == null ? null : response.getData().getId();
                    String purchaseOrderId = response.getData() == null ? null : response.getData().getPurchaseOrderId();
                    String status = response.getData() == null ? null : response.getData().getStatus();
                    Boolean isApprove = response.getData() == null ? null : response.getData().isApprove();
                    Boolean isShowApproval = "APPROVING".equals(status) && Boolean.TRUE.equals(isApprove);
                    // Falls back to purchaseOrderId when the response id is empty. For example, id
                    // "" with purchaseOrderId "P9" sends id "P9".
                    map.put("id", TextUtils.isEmpty(resId) ? purchaseOrderId : resId);
                    map.put("isShowApproval", isShowApproval);
                    map.put("purchaseOrderId", purchaseOrderId);
                    map.put("type", "orderList");
                    map.put("isTask", 1);
                    BaseUtils.jumpToWebView(context, model_path + "/pages/order_management/detail", map);
                }).showProgress(context).url("https://api.procurement.example/api-order/api/order/orderSupplierInfo/queryDetails").get(id);
                return;
            case "SELL_CONTRACT_SIGN":// 合同签署
                // Fetches the contract only to learn its supplierId, which the contract page needs
                // alongside the message id.
                HttpClient.<MarketContractSignVO>request(tag, new TypeToken<Response<MarketContractSignVO>>() {
                }.getType(), (request, response) -> {
                    String supplierId = response.getData().getSupplierId();
                    map.put("id", id);
                    map.put("supplierId", supplierId);
                    BaseUtils.jumpToWebView(context, model_path + "/pages/contact_manage/details", map);//合同详情
                }).showProgress(context).url("https://api.procurement.example/api-contract/api/contract/info/queryDetails").get(id);
                return;
            // The contract cases from here share one details page with type "view" and use
            // activeName to choose the tab. Approval and approval success send "2", invitation
            // sends "1", and the purchase-side approval failure sends "3".
            case "SELL_CONTRACT_APPROVE":// 合同审批
                path = model_path + "/pages/contact_manage/details";// 合同详情
                map.put("id", id);
                map.put("activeName", "2");
                map.put("isApprove", true);
                map.put("type", "view");
                break;
            case "SELL_CONTRACT_APPROVE_FAIL":// 合同审批不通过
            // The supplier-side approval failure and the purchase-side contract success share tab
            // "6" and otherwise identical parameters.
            case "PURCHASE_CONTRACT_SUCCESS":
                path = model_path + "/pages/contact_manage/details";// 合同详情
                map.put("id", id);
                map.put("activeName", "6");
                map.put("isApprove", true);
                map.put("type", "view");
                break;
            case "PURCHASE_CONTRACT_APPROVE_FAIL":
                path = model_path + "/pages/contact_manage/details";// 合同详情
                map.put("id", id);
                map.put("activeName", "3");
                map.put("isApprove", true);
                map.put("type", "view");
                break;
            // Purchase-side contract failure uses tab "7".
            case "PURCHASE_CONTRACT_FAIL":
                path = model_path + "/pages/contact_manage/details";// 合同详情
                map.put("id", id);
                map.put("activeName", "7");
                map.put("isApprove", true);
                map.put("type", "view");
                break;
            case "SELL_CONTRACT_INVITE":// 合同邀请签订
                path = model_path + "/pages/contact_manage/details";// 合同详情
                map.put("id", id);
                map.put("activeName", "1");
                map.put("isApprove", true);
                map.put("type", "view");
                break;
            // Waiting-to-sign contracts send no activeName and pass isApprove false instead of
            // true.
            case "SELL_CONTRACT_WAIT_SIGN":// 合同待签订
                path = model_path + "/pages/contact_manage/details";// 合同详情
                map.put("id", id);
                map.put("isApprove", false);
                map.put("type", "view");
                break;
            case "BUSINESS_ASSIGN": // 商机分配
                path = model_path + "/pages/business_management/detail"; // 商机管理详情
                map.put("id", id);
                // moreParam is an optional JSON string. It is parsed into MoreParamVO only when it
                // is non-empty, and only then is applyId added; otherwise the page gets just id
                // and type 1.
                if (!TextUtils.isEmpty(item.getMoreParam())) {
                    MoreParamVO moreParam = GsonUtils.toBean(item.getMoreParam(), MoreParamVO.class);
                    map.put("applyId", moreParam.getApplyId());
                }
                map.put("type", 1);
                break;
            // The approval request and the two results below it send the same parameters to the
            // payable order page. isApprove is the string "isApprove", not a boolean.
            case "NEED_PAY_APPROVE":// 应付审批
                path = model_path + "/pages/deal_management/orderDetail"; // 应付订单详情
                map.put("id", id);
                map.put("isApprove", "isApprove");
                break;
            case "NEED_PAY_APPROVE_SUCCESS":
            case "NEED_PAY_APPROVE_FAIL":
                path = model_path + "/pages/deal_management/orderDetail"; // 应付订单详情
                map.put("id", id);
                map.put("isApprove", "isApprove");
                break;
            case "PURCHASE_WAIT_EVALUATE":// 供应商评价
                // Looks up the purchase-side order, then opens the evaluation form. Each text
                // field becomes "" when it is empty, so the page never receives null for them.
                HttpClient.<PayDetailsVO>request(tag, new TypeToken<Response<PayDetailsVO>>() {
                }.getType(), (request, response) -> {
                    String evaluateId = TextUtils.isEmpty(response.getData().getEvaluateId()) ? "" : response.getData().getEvaluateId();
                    String title = TextUtils.isEmpty(response.getData().getTitle()) ? "" : response.getData().getTitle();
                    String orderId = TextUtils.isEmpty(response.getData().getId()) ? "" : response.getData().getId();
                    String saasOrderId = TextUtils.isEmpty(response.getData().getSaasOrderId()) ? "" : response.getData().getSaasOrderId();
                    String supplierName = TextUtils.isEmpty(response.getData().getSupplierName()) ? "" : response.getData().getSupplierName();
                    String orderNo = TextUtils.isEmpty(response.getData().getOrderNo()) ? "" : response.getData().getOrderNo();
                    String supplierId = TextUtils.isEmpty(response.getData().getSupplierId()) ? "" : response.getData().getSupplierId();
                    // The page's "id" is the evaluation id, not the message's relId; the order's
                    // own id goes under "orderId".
                    map.put("id", evaluateId);
                    map.put("title", title);
                    map.put("orderId", orderId);
                    map.put("supplierName", supplierName);
                    map.put("orderNo", orderNo);
                    map.put("supplierId", supplierId);
                    map.put("type", "view");
                    map.put("status", 1);
                    map.put("evalutaionStatus", "待评价");
                    String h5Address = model_path + "/pages/evaluation_management/add_evaluation";// 评价详情
                    BaseUtils.jumpToWebView(context, h5Address, map);
                }).showProgress(context).url("https://api.procurement.example/api-order/api/order/orderPurchaseInfo/queryDetails").get(id);
                return;
            case "SELL_DELAY_RECEIVE":// 供应商消息提醒
            case "SELL_DELAY_RECEIVE_SERVER":
                // Both delayed-receipt types reuse the SELL_ORDER_INVITE lookup and page but do
                // not pass contractStatus.
                HttpClient.<OrderSupplierDetailVO>request(tag, new TypeToken<Response<OrderSupplierDetailVO>>() {
                }.getType(), (request, response) -> {
                    String status = response.getData().getStatus();
                    Boolean isApprove = response.getData().getApprove();
                    map.put("id", id);
                    map.put("type", "orderList");
                    map.put("purchaseOrderId", response.getData().getPurchaseOrderId());//采购方的id
                    map.put("isShowApproval", "APPROVING".equals(status) && Boolean.TRUE.equals(isApprove));
                    map.put("status", response.getData().getStatus());//状态
                    BaseUtils.jumpToWebView(context, model_path + "/pages/order_management/detail", map);
                }).showProgress(context).url("https://api.procurement.example/api-order/api/order/orderSupplierInfo/queryDetails").get(id);
                return;
            // Purchase application pages are keyed by "applyId" instead of "id". Here isApprove is
            // the integer 1.
            case "PURCHASE_APPLY_APPROVE":// 采购申请单审批
            case "PURCHASE_APPLY_APPROVE_FAIL"://采购申请单审批不通过
                path = model_path + "/pages/purchase_apply/detail";
                map.put("applyId", id);
                map.put("isApprove", 1);
                break;
            // Stock-count results open the detail page with only the id. The approval request
            // further below adds type "audit" and activeName "2".
            case "STORE_CHECK_APPROVE_SUCCESS": // 库存盘点审批成功
            case "STORE_CHECK_APPROVE_FAIL": // 库存盘点审批失败
                path = model_path + "/pages/purchase_stockTaking/stockTaking_detail";
                map.put("id", id);
                break;
            case "PURCHASE_PLAN_APPROVE": // 采购计划审批 点击后跳转计划详情
            case "PURCHASE_PLAN_APPROVE_FAIL": // 采购计划审批不通过 点击后跳转计划详情
            case "PURCHASE_PLAN_APPROVE_SUCCESS": // 采购计划审批通过 点击后跳转计划详情
                // All three plan cases send identical parameters, so the outcome does not change
                // the page.
                path = model_path + "/pages/purchase_detail/index";
                map.put("id", id);
                break;
            case "PURCHASE_APPLY_APPROVE_SUCCESS": // 采购申请单审批通过
                path = model_path + "/pages/purchase_apply/detail";
                map.put("applyId", id);
                map.put("isApprove", 1);
                break;
            // Budget messages open the browse page keyed by "editId". type is 0 for the approval
            // request, 1 for approval success and 2 for rejection.
            case "PURCHASE_BUDGET_APPROVE_FAIL": // 采购预算审批驳回
                path = model_path + "/pages/browse/index";
                map.put("editId", id);
                map.put("isApprove", true);
                map.put("type", 2);
                break;
            case "PURCHASE_SCHEME_APPROVE": // 采购方案审批
            case "PURCHASE_SCHEME_APPROVE_FAIL": // 采购方案审批驳回
            case "PURCHASE_SCHEME_APPROVE_SUCCESS": // 采购方案审批通过
                path = model_path + "/pages/allot_apply/detail";
                map.put("applyId", id);
                break;
            case "PURCHASE_SCHEME_WAIT":  //待制定采购方案
                // Uses a fixed "pages_purchase" prefix whatever the message's type1 was, unlike
                // the neighbouring cases.
                path = "pages_purchase/pages/allot_apply/detail";
                map.put("id", id);
                break;
            case "PURCHASE_BUDGET_APPROVE": // 采购预算审批
                path = model_path + "/pages/browse/index";
                map.put("editId", id);
                map.put("isApprove", true);
                map.put("type", 0);
                break;
            case "PURCHASE_BUDGET_APPROVE_SUCCESS": // 采购预算审批通过
                path = model_path + "/pages/browse/index";
                map.put("editId", id);
                map.put("isApprove", true);
                map.put("type", 1);
                break;
            case "PURCHASE_CONTRACT_APPROVE": // 合同管理审批
                path = model_path + "/pages/contact_manage/details";// 合同详情
                map.put("id", id);
                map.put("activeName", "2");
                map.put("isApprove", true);
                map.put("type", "view");
                break;
            case "PURCHASE_APPLY_BID_START":
            case "PURCHASE_APPLY_END": // 申请截止
            case "PURCHASE_APPLY_INVITE_REFUSE": // 谢绝竞标
            case "PURCHASE_APPLY_INVITE_GIVE_UP_QUOTED": // 放弃报价
                path = model_path + "/pages/purchase_apply/detail";
                map.put("applyId", id);
                break;
            case "SHIP_NOTICE"://发货提醒
                path = model_path + "/pages/acceptance_management/index";
                map.put("id", id);
                // activeName is the integer 1 here, where the other cases pass strings.
                map.put("activeName", 1);
                break;
            case "PURCHASE_RECEIVE_GOODS":// 验收详情
                path = model_path + "/pages/acceptance_management/details";
                map.put("id", id);
                map.put("type", "view");
                map.put("status", 0);
                break;
            case "AFTER_SALE_FAIL":// 售后审批失败
            case "APPLY_AFTER_SALE":// 售后审批
                // After-sales pages use a fixed prefix and receive no parameters.
                path = "pages_purchase/pages/afterSales/index";
                break;
            case "SUPPLIER_WAIT_TO_INVOICE":// 待开票
                // Asks for the first page of at most 100 pending invoices filtered by the
                // message's relId. Only the first record returned is used.
                WaitPurchaseDTO dto = new WaitPurchaseDTO();
                dto.setCurrent(1);
                dto.setSize(100);
                dto.setRelId(id);
                HttpClient.<PageVO<WaitInvoice2VO>>request(tag, new TypeToken<Response<PageVO<WaitInvoice2VO>>>() {
                }.getType(), (request, response) -> {
                    List<WaitInvoice2VO> list = null;
                    // list stays null when the page has no records. In that case no page opens, so
                    // a request that returns nothing leads nowhere.
                    if (!BaseUtils.isEmptyList(response.getData().getRecords())) {
                        list = response.getData().getRecords();
                    }
                    if (!BaseUtils.isEmptyList(list)) {
                        // The whole first record is serialized to JSON and sent as one "data"
                        // parameter. The page does not receive separate fields.
                        String data = GsonUtils.toString(list.get(0));
                        Map<String, Object> dataMap = new HashMap<>();
                        dataMap.put("data", data);
                        String type;
                        // The label is "订单" plus the supplier order number when there is no
                        // statement code, otherwise "对账单" plus the code. For example, an empty
                        // code and order number "A1" give "订单A1".
                        if (TextUtils.isEmpty(list.get(0).getStatementCode())) {
                            type = "订单" + list.get(0).getSupplierOrderNo();
                        } else {
                            type = "对账单" + list.get(0).getStatementCode();
                        }
                        dataMap.put("type", type);
                        dataMap.put("currentTab", 0);
                        dataMap.put("isTask", 1);
                        // Fixed "pages_purchase" prefix, independent of model_path.
                        String h5Address = "pages_purchase/pages/purchase_invoice/invoice_detail_done";//发票详情(已完成)
                        BaseUtils.jumpToWebView(context, h5Address, dataMap);
                    }
                }).showProgress(context).url("https://api.procurement.example/api-order/api/invoice/open/queryWait").post(dto);
                return;
            case "SUPPLIER_WAIT_RECEIVABLES"://供应商收款提醒
                // Builds a fresh paraMap instead of the shared map. settlementName is null when
                // the response has no data.
                HttpClient.<WaitCollectionVO>request(tag, new TypeToken<Response<WaitCollectionVO>>() {
                }.getType(), (request, response) -> {
                    String settlementName = response.getData() == null ? null : response.getData().getSettlementName();
                    Map<String, Object> paraMap = new HashMap<>();
                    paraMap.put("isTask", 1);
                    paraMap.put("id", id);
                    paraMap.put("activeIndex", 0);
                    paraMap.put("settlementName", settlementName);
                    BaseUtils.jumpToWebView(context, model_path + "/pages/returnedMoney/returnedDetail", paraMap);
                }).showProgress(context).url("https://api.procurement.example/api-order/api/needPay/supplierQueryDetails").get(id);
                return;
            case "STORE_CHECK_APPROVE"://库存盘点--申请盘点
                path = model_path + "/pages/purchase_stockTaking/stockTaking_detail";
                map.put("id", id);
                map.put("type", "audit");
                map.put("activeName", "2");
                break;
            case "PURCHASE_CONTRACT_SIGN":// 合同签订--合同详情
                // Fetches the contract only to copy its approve flag into "isApprove".
                HttpClient.<PurchaseContractSignVO>request(tag, new TypeToken<Response<PurchaseContractSignVO>>() {
                }.getType(), (request, response) -> {
                    map.put("id", id);
                    map.put("isApprove", response.getData().isApprove());
                    BaseUtils.jumpToWebView(context, model_path + "/pages/contact_manage/details", map);//合同详情
                }).showProgress(context).url("https://api.procurement.example/api-contract/api/contract/info/queryDetails").get(id);
                return;
            case "PURCHASE_RECONCILIATION_APPROVE":// 对账单审批
                path = model_path + "/pages/purchase_reconciliation/reconciliationDetails";
                map.put("id", id);
                map.put("isApprove", true);
                break;
            case "PURCHASE_CONTRACT_WAIT_SIGN"://（待签订合同点击跳转到详情）
                path = model_path + "/pages/contact_manage/details";
                map.put("id", id);
                map.put("isApprove", false);
                map.put("type", "view");
                // The supplierId comes from the optional moreParam JSON and is added only when
                // that string is non-empty.
                if (!TextUtils.isEmpty(item.getMoreParam())) {
                    MoreParamVO contractParam = GsonUtils.toBean(item.getMoreParam(), MoreParamVO.class);
                    map.put("supplierId", contractParam.getSupplierId());
                }
                break;
            case "SELL_CONTRACT_APPROVE_SUCCESS":// 合同审批通过
            case "PURCHASE_CONTRACT_APPROVE_SUCCESS":// 合同审批通过
                path = model_path + "/pages/contact_manage/details";
                map.put("id", id);
                map.put("activeName", "2");
                map.put("isApprove", true);
                map.put("type", "view");
                break;
            // Both clue types open the clue detail page, keyed by "applyId".
            case "SELL_CLUE":// 我的线索，点击后跳转线索详情
                path = model_path + "/pages/clueManagement/detail";
                map.put("applyId", id);
                break;
            case "SELL_CLUE_INVITE":// 我的线索，点击后跳转线索详情
                path = model_path + "/pages/clueManagement/detail";
                map.put("applyId", id);
                break;
            case "SELL_BUSINESS_CLUE_ASSIGN":// 线索分配
                path = model_path + "/pages/clueManagement/index";
                map.put("id", id);
                // tabEnum 7 selects the tab on the clue list page; the list is opened, not a
                // single clue.
                map.put("tabEnum", 7);
                break;
            // The same supplier detail page is opened in "applyAudit" mode for an invitation and
            // in "view" mode for its result.
            case "INVITE_CLIENT"://邀请我的(申请详情)
                path = model_path + "/pages/purchase_supplierManagement/purchase_supplierDetail";
                map.put("id", id);
                map.put("type", "applyAudit");
                break;
            case "INVITE_CLIENT_RESULT"://邀请结果(详情)
                path = model_path + "/pages/purchase_supplierManagement/purchase_supplierDetail";
                map.put("id", id);
                map.put("type", "view");
                break;
            case "SUPPLIER_MEMBER_APPROVE"://供应商会员审批
            case "SUPPLIER_MEMBER_APPROVE_SUCCESS":
                // Both member approval types go to a fixed page outside the module packages,
                // whatever type1 is.
                path = "pages/about_my/please_expect";
                map.put("id", id);
                map.put("type", "applyAudit");
                break;
            case "SELL_BUSINESS_QUOTED_REMIND":// 我的商机，待报价，点击后跳转商机管理页面
            case "SELL_BUSINESS_BID_START_REMIND":// 我的商机，点击后跳转到商机管理
                path = model_path + "/pages/business_management/index";// 商机管理首页；
                map.put("id", id);
                break;
            // Both free-relation cases use the supplier detail page in view mode; only the
            // approval request adds status 5.
            case "BUSINESS_FREE_REL_APPROVE":
                path = model_path + "/pages/purchase_supplierManagement/purchase_supplierDetail";// 供应商详情
                map.put("id", id);
                map.put("status", 5);
                map.put("type", "view");
                break;
            case "BUSINESS_FREE_REL_APPROVE_SUCCESS":
                path = model_path + "/pages/purchase_supplierManagement/purchase_supplierDetail";// 供应商详情
                map.put("id", id);
                map.put("type", "view");
                break;
            case "PURCHASE_RECRUIT"://点击后跳转潜在客户详情页面
                path = model_path + "/pages/customerDevelopment/detail";
                map.put("id", id);
                break;
            case "INVITE_SUPPLIER"://邀请我的(申请详情)
                // Looks up the application record. The page's "id" is the server record's id, not
                // the message relId, and it also gets status, companyId, logo and avgScore. Every
                // field is null when data is null.
                HttpClient.<SupplierInfoVO>request(tag, new TypeToken<Response<SupplierInfoVO>>() {
                }.getType(), (request, response) -> {
                    String resId = response.getData() == null ? null : response.getData().getId();
                    Integer auditStatus = response.getData() == null ? null : response.getData().getAuditStatus();
                    String companyId = response.getData() == null ? null : response.getData().getCompanyId();
                    String logo = response.getData() == null ? null : response.getData().getLogo();
                    Integer avgScore = response.getData() == null ? null : response.getData().getAvgScore();
                    Map<String, Object> mapWeb = new HashMap<>();
                    mapWeb.put("id", resId);
                    mapWeb.put("status", auditStatus);
                    mapWeb.put("type", "applyAudit");
                    mapWeb.put("companyId", companyId);
                    mapWeb.put("logo", logo);
                    mapWeb.put("avgScore", avgScore);
                    String url = model_path + "/pages/customerManagement/market_customerManagementDetail";
                    BaseUtils.jumpToWebView(context, url, mapWeb);
                }).showProgress(context).url("https://api.procurement.example/api-business/api/businessRel/queryApplyDetails").get(id);
                return;
            case "INVITE_SUPPLIER_RESULT"://邀请结果(详情)
                // The same lookup for an invitation result sends the message relId as "id" and
                // opens the page in "inviteRecord" mode with auditStatus and companyId.
                HttpClient.<SupplierInfoVO>request(tag, new TypeToken<Response<SupplierInfoVO>>() {
                }.getType(), (request, response) -> {
                    String oppositeCompanyId = response.getData() == null ? null : response.getData().getOppositeCompanyId();
                    Integer auditStatus = response.getData() == null ? null : response.getData().getAuditStatus();
                    String companyId = response.getData() == null ? null : response.getData().getCompanyId();
                    Map<String, Object> mapWeb = new HashMap<>();
                    mapWeb.put("id", id);
                    mapWeb.put("auditStatus", auditStatus);
                    mapWeb.put("type", "inviteRecord");
                    mapWeb.put("companyId", companyId);
                    String url = model_path + "/pages/customerManagement/market_customerManagementDetail";
                    BaseUtils.jumpToWebView(context, url, mapWeb);
                }).showProgress(context).url("https://api.procurement.example/api-business/api/businessRel/queryApplyDetails").get(id);
                return;
            // The invited-members record page shows tabStatus 2 for a failed join and 1 for a
            // successful one.
            case "INVITE_JOIN_TEAM_FAIL"://加入不通过(详情)
                path = "pages/company_info/membersInvitedRecord/index";
                map.put("id", id);
                map.put("tabStatus", 2);
                break;
            case "INVITE_JOIN_TEAM"://邀请加入
                // The invitation page receives no parameters.
                path = "pages/company_info/joinCompanyInvited/index";
                break;
            case "INVITE_JOIN_TEAM_SUCCESS": // 邀请加入成功
                path = "pages/company_info/membersInvitedRecord/index";
                map.put("id", id);
                map.put("tabStatus", 1);
                break;
            case "APPLY_JOIN_TEAM":
                path = "pages/company_info/joinCompanyCheck/index";
                map.put("id", id);
                break;
            case "APPLY_JOIN_TEAM_SUCCESS":
            // Success and failure of a join application both open tab 1 of the same page.
            case "APPLY_JOIN_TEAM_FAIL":
                path = "pages/company_info/joinTeam/index";
                map.put("id", id);
                map.put("tabStatus", 1);
                break;
            case "PURCHASE_WAIT_NEED_PAY":// 付款--点击后付款页面
                path = model_path + "/pages/deal_management/orderDetail";//应付订单详情
                map.put("id", id);
                map.put("isApprove", "isApprove");
                break;
            // These two open the reconciliation details without a tab. The approval success case
            // below adds activeName "1".
            case "PENDING_PAYMENT":// 应付待审批
            case "PURCHASE_RECONCILIATION_APPROVE_FAIL"://  点击跳转对账单详情
                path = model_path + "/pages/purchase_reconciliation/reconciliationDetails";//对账单详情
                map.put("id", id);
                break;
            case "PURCHASE_RECONCILIATION_APPROVE_SUCCESS":// 对账单审批通过
                path = model_path + "/pages/purchase_reconciliation/reconciliationDetails";// 对账单详情
                map.put("id", id);
                map.put("activeName", "1");
                break;
            case "PURCHASE_WAIT_COLLECT_INVOICE":// 待收票
                // Looks up the invoice details. status falls back to 0 when confirmStatus is
                // missing, and "id" falls back to purchaseId when the response id is empty.
                // confirmStatus is always sent as "0".
                HttpClient.<WaitInvoiceVO>request(tag, new TypeToken<Response<WaitInvoiceVO>>() {
                }.getType(), (request, response) -> {
                    String resId = response.getData() == null ? null : response.getData().getId();
                    String resCompanyId = response.getData() == null ? null : response.getData().getPurchaseOrderId();
                    Integer status = response.getData() == null ? null : response.getData().getConfirmStatus();
                    String purchaseId = response.getData() == null ? null : response.getData().getPurchaseId();
                    String statementCode = response.getData() == null ? null : response.getData().getStatementCode();
                    String type1 = response.getData() == null ? null : response.getData().getPurchaseOrderNo();
                    String type;
                    // Uses the same labelling rule as the pending-invoice case, with the purchase
                    // order number in place of the supplier order number.
                    if (TextUtils.isEmpty(statementCode)) {
                        type = "订单" + type1;
                    } else {
                        type = "对账单" + statementCode;
                    }
                    Map<String, Object> mapWeb = new HashMap<>();
                    mapWeb.put("status", status == null ? 0 : status);
                    mapWeb.put("id", TextUtils.isEmpty(resId) ? purchaseId : resId);
                    mapWeb.put("purchaseId", purchaseId);
                    mapWeb.put("confirmStatus", "0");
                    mapWeb.put("type", type);
                    mapWeb.put("isTask", 1);
                    String url = model_path + "/pages/purchase_invoice/invoice_detail";
                    BaseUtils.jumpToWebView(context, url, mapWeb);
                }).showProgress(context).url("https://api.procurement.example/api-order/api/invoice/open/queryDetails").get(id);
                return;
            case "PURCHASE_QUOTED_PRICE":
                path = model_path + "/pages/purchase_apply/detail";// 待报价
                map.put("applyId", id);
                break;
            case "PURCHASE_SOURCE_MESSAGE":// 寻源
                path = model_path + "/pages/clueManagement/detail";
                map.put("id", id);
                map.put("status", 1);
                break;
            // Consultation end and consultation approval open the same page. Only the approval
            // also sends isCounsult 1.
            case "PURCHASE_CONSULT_END":
                path = model_path + "/pages/purchase_consult/detail";
                map.put("applyId", id);
                map.put("isApprove", 1);
                map.put("isApproval", "isApproval");
                break;
            case "PURCHASE_CONSULT_APPROVE":
                path = model_path + "/pages/purchase_consult/detail";
                map.put("applyId", id);
                map.put("isCounsult", 1);
                map.put("isApprove", 1);
                map.put("isApproval", "isApproval");
                break;
            case "APPLY_CONSULT_SUPPLIER_REPLY":// 邀请咨询
                // This page needs the company id from moreParam. Without it, the method returns
                // and no page opens.
                if (item.getMoreParam() == null || TextUtils.isEmpty(item.getMoreParam())) {
                    return;
                }
                // Parsed into MessageBean.MoreParamBean, not the MoreParamVO used by the business
                // and contract cases.
                MessageBean.MoreParamBean moreParamBean = GsonUtils.toBean(item.getMoreParam(), MessageBean.MoreParamBean.class);
                path = model_path + "/pages/purchase_consult/supQuotationDetails";
                map.put("applyId", id);
                map.put("isCounsult", "1");
                map.put("companyId", moreParamBean.getCompanyId());
                break;
            case "APPLY_CONSULT_PURCHASE_REPLY":// 咨询回复
                path = model_path + "/pages/consultingService/consultationReply";
                map.put("applyId", id);
                map.put("type", "check");
                map.put("status", 1);
                map.put("statusText", "已回复");
                map.put("tabStatus", 0);
                map.put("isConsulte", true);
                break;
            // All five tender announcement types open the same tender page with just the id.
            case "APPLY_TENDERS_CHANGE":// 发布变更
            case "APPLY_TENDERS_OPEN":// 公开开标
            case "APPLY_TENDERS_WINNING_COMPANY":// 中标通知
            case "APPLY_TENDERS_PUBLISH":// 发布招标
            case "APPLY_TENDERS_CANDIDATE_COMPANY":// 入围通知
                map.put("id", id);
                path = "pages_purchase/pages/inviteTenders/index";
                break;
            case "APPLY_BUSINESS_SUPPLIER_REPLY":// 询价报价
                path = model_path + "/pages/purchase_apply/inquiryQuotations";
                map.put("applyId", id);
                map.put("isType", 0);
                map.put("isofferType", 0);
                // The message sender is passed as both dutyId and createBy.
                map.put("dutyId", item.getSender());
                map.put("createBy", item.getSender());
                break;
            case "APPLY_BUSINESS_INQUIRY_SUPPLIER_REPLY":
                // Without moreParam there is no supplier company id to show, so nothing opens.
                if (item.getMoreParam() == null || TextUtils.isEmpty(item.getMoreParam())) {
                    return;
                }
                MessageBean.MoreParamBean inquiryParamBean = GsonUtils.toBean(item.getMoreParam(), MessageBean.MoreParamBean.class);
                path = model_path + "/pages/purchase_apply/supQuotationDetails";
                map.put("applyId", id);
                map.put("isType", 0);
                map.put("isofferType", 0);
                map.put("dutyId", item.getSender());
                map.put("createBy", item.getSender());
                map.put("companyId", inquiryParamBean.getCompanyId());
                break;
            case "APPLY_BUSINESS_INQUIRY_PURCHASE_REPLY":
            case "APPLY_BUSINESS_BIDDING_PURCHASE_REPLY":
            case "APPLY_BUSINESS_PURCHASE_REPLY":// 业务询价
                // Three reply types fetch the business record to get its applyId. The page still
                // uses the message relId as "id", and applyId is null if the response has no data.
                HttpClient.<BusinessDetailVO>request(tag, new TypeToken<Response<BusinessDetailVO>>() {
                }.getType(), (request, response) -> {
                    String resIdApply = response.getData() == null ? null : response.getData().getApplyId();
                    Map<String, Object> mapWeb = new HashMap<>();
                    mapWeb.put("id", id);
                    mapWeb.put("type", 0);
                    mapWeb.put("applyId", resIdApply);
                    String url = model_path + "/pages/business_management/detail";// 商机管理详情
                    BaseUtils.jumpToWebView(context, url, mapWeb);
                }).showProgress(context).url("https://api.procurement.example/api-apply/api/apply/business/queryDetails").get(id);
                return;
            case "APPLY_BUSINESS_BIDDING_SUPPLIER_REPLY":
                // The bid quotation page needs the company id from moreParam; an empty value stops
                // here without navigation.
                if (item.getMoreParam() == null || TextUtils.isEmpty(item.getMoreParam())) {
                    return;
                }
                MessageBean.MoreParamBean bidDetailParamBean = GsonUtils.toBean(item.getMoreParam(), MessageBean.MoreParamBean.class);
                path = model_path + "/pages/purchase_apply/bidQuotationDetails";// 竞价报价详情
                map.put("applyId", id);
                map.put("companyId", bidDetailParamBean.getCompanyId());
                break;
            case "SELL_WAIT_EVALUATE":// 待评价
                // Opens the seller's evaluation form. The buyer name goes under "supplierName",
                // and the response id fills both "id" and "supplierOrderId". status is the string
                // "1" here but the integer 1 in the purchase-side evaluation.
                HttpClient.<WaitEvaluateVO>request(tag, new TypeToken<Response<WaitEvaluateVO>>() {
                }.getType(), (request, response) -> {
                    String resId = response.getData() == null ? null : response.getData().getId();
                    String title = response.getData() == null ? null : response.getData().getTitle();
                    String orderNo = response.getData() == null ? null : response.getData().getOrderNo();
                    String companyId = response.getData() == null ? null : response.getData().getCompanyId();
                    String purchaseOrderId = response.getData() == null ? null : response.getData().getPurchaseOrderId();
                    String purchaseName = response.getData() == null ? null : response.getData().getPurchaseName();
                    map.put("id", TextUtils.isEmpty(resId) ? "" : resId);
                    map.put("title", title);
                    map.put("orderId", TextUtils.isEmpty(purchaseOrderId) ? "" : purchaseOrderId);
                    map.put("supplierName", purchaseName);
                    map.put("orderNo", orderNo);
                    map.put("supplierOrderId", TextUtils.isEmpty(resId) ? "" : resId);
                    map.put("supplierId", companyId);
                    map.put("type", "view");
                    map.put("evalutaionStatus", "待评价");
                    map.put("status", "1");
                    map.put("isTask", 1);
                    String h5Address = model_path + "/pages/evaluation_market/add_evaluation_market";// 评价详情
                    BaseUtils.jumpToWebView(context, h5Address, map);
                }).showProgress(context).url("https://api.procurement.example/api-order/api/order/orderSupplierInfo/queryDetails").get(id);
                return;
            case "SELL_PAY":// 收款
                path = model_path + "/pages/deal_management/index";
                map.put("id", id);
                break;
            case "MALL_NEED_PAY":// 付款
                // Mall and non-mall payments open the payable order detail with the same
                // parameters as the payable approval cases.
                path = model_path + "/pages/deal_management/orderDetail";// 	APP应付订单详情
                map.put("id", id);
                map.put("isApprove", "isApprove");
                break;
            case "NON_MALL_NEED_PAY":
                path = model_path + "/pages/deal_management/orderDetail";//应付订单详情
                map.put("id", id);
                map.put("isApprove", "isApprove");
                break;
            case "PURCHASE_IM_UNREAD":
                path = "pages/receive_message/index";//收件箱
                break;
            // Unknown types leave path null, so the guard below ends the method quietly.
            default:
                break;
        }
        // Reached only by the synchronous cases. TextUtils.isEmpty covers both the unset null path
        // and an empty string.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        BaseUtils.jumpToWebView(context, path, map);
    }

    /**
     * Maps a menu module name to the approval message type code for that module. It returns null
     * for an empty name, for an unmatched name, and for "合同管理" with any other page. Several codes,
     * such as USE_APPROVE and STORE_CHECK_APPROVE, are also type2 cases in messageItemOnClick.
     */
    public static String getModuleTypeName(String modeName, String notApphtml) {
        if (TextUtils.isEmpty(modeName)) {
            return null;
        }
        String typeId = null;
        switch (modeName) {
            case "待采项目":
                typeId = "PURCHASE_APPLY_APPROVE";
                break;
            case "采购订单":
                typeId = "PURCHASE_ORDER_APPROVE";
                break;
            case "采购预算":
                typeId = "PURCHASE_BUDGET_APPROVE";
                break;
            case "合同管理":
                // Only the purchase-side contract page produces a code. For example, notApphtml
                // "/purchase/contractManagement" returns "PURCHASE_CONTRACT_APPROVE", and any
                // other value leaves typeId null.
                if (TextUtils.equals("/purchase/contractManagement", notApphtml)) {
                    typeId = "PURCHASE_CONTRACT_APPROVE";
                }
                break;
            case "采购立项":
                typeId = "PURCHASE_PLAN_APPROVE";
                break;
            case "领用申请":
                typeId = "USE_APPROVE";
                break;
            case "应付管理":
                typeId = "NEED_PAY_APPROVE";
                break;
            case "库存盘点":
                typeId = "STORE_CHECK_APPROVE";
                break;
            case "订单管理":
                typeId = "SELL_ORDER_APPROVE";
                break;
            case "我的供应商":
                typeId = "SUPPLIER_MEMBER_APPROVE";
                break;
        }
        return typeId;
    }
}
