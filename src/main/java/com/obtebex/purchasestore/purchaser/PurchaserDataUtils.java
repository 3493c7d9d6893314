/*
 * Builds the option lists for purchase filters and tabs as TypeModel entries, each holding a code
 * string and a Chinese label. Every method is static and keeps no state, and each call returns a
 * new ArrayList, so a caller can edit its copy without affecting the others. Some codes come from
 * PurchaserCode constants, and the rest are literals. Only getPurchaseProcessStateList takes an
 * argument, and only getPurchaseOrderModelList reads stored data, through MMKVUtils.
 */
package com.obtebex.purchasestore.purchaser;

import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaserDataUtils {
    /**
     * Offers five of the eight supplier categories in display order, not numeric order.
     * SUPPLIER_TYPE_COMMODITY becomes "5" and is placed second.
     */
    public static List<TypeModel> getSupplierTypeList() {
        List<TypeModel> typeList = new ArrayList<>();
        typeList.add(new TypeModel(String.valueOf(PurchaserCode.SUPPLIER_TYPE_MINE), "我的供应商"));
        typeList.add(new TypeModel(String.valueOf(PurchaserCode.SUPPLIER_TYPE_COMMODITY), "供应商商品库"));
        typeList.add(new TypeModel(String.valueOf(PurchaserCode.SUPPLIER_TYPE_APPLY), "申请审批"));
        typeList.add(new TypeModel(String.valueOf(PurchaserCode.SUPPLIER_TYPE_RECORD), "邀请记录"));
        typeList.add(new TypeModel(String.valueOf(PurchaserCode.SUPPLIER_TYPE_BLACK), "黑名单"));
        return typeList;
    }

    public static List<TypeModel> getPriceStateList() {
        List<TypeModel> typeModels = new ArrayList<>();
        // Most lists here start with a null-code entry. The supplier, global search and user
        // details lists have none, and in getPurchaseOrderModelList that entry's label is the
        // heading "purchase method" rather than "all".
        typeModels.add(new TypeModel(null, "全部商机"));
        // These codes are literals with no matching constant in PurchaserCode, and they skip 2 to
        // 5.
        typeModels.add(new TypeModel("0", "待报价"));
        typeModels.add(new TypeModel("1", "已报价"));
        typeModels.add(new TypeModel("6", "生成订单"));
        typeModels.add(new TypeModel("7", "未成交"));
        typeModels.add(new TypeModel("8", "已失效"));
        typeModels.add(new TypeModel("9", "放弃"));

        return typeModels;
    }

    public static List<TypeModel> getPurchaseStateList() {
        List<TypeModel> typeModels = new ArrayList<>();
        typeModels.add(new TypeModel(null, "全部状态"));
        typeModels.add(new TypeModel("4", "咨询中"));
        typeModels.add(new TypeModel("5", "咨询结束"));
        return typeModels;
    }

    public static List<TypeModel> getSupplierCertificationStateList() {
        List<TypeModel> typeModels = new ArrayList<>();
        typeModels.add(new TypeModel(null, "全部状态"));
        // Only 0 (not certified) and 3 (certified) get entries; other values are not offered.
        typeModels.add(new TypeModel("0", "未认证"));
        typeModels.add(new TypeModel("3", "已认证"));
        return typeModels;
    }

    public static List<TypeModel> getPurchaseNeedStateList() {
        List<TypeModel> typeModels = new ArrayList<>();
        typeModels.add(new TypeModel(null, "全部项目"));
        // These codes equal PURCHASE_PLAN_STATUS values but are written as literals in display
        // order, with draft "0" placed last.
        typeModels.add(new TypeModel("1", "待审批"));
        typeModels.add(new TypeModel("2", "通过"));
        typeModels.add(new TypeModel("3", "不通过"));
        typeModels.add(new TypeModel("7", "已执行"));
        typeModels.add(new TypeModel("6", "已删除"));
        typeModels.add(new TypeModel("0", "草稿"));
        return typeModels;
    }

    public static List<TypeModel> getPurchaseNeedStateListNew() {
        List<TypeModel> typeModels = new ArrayList<>();
        typeModels.add(new TypeModel(null, "全部需求"));
        // Compared with getPurchaseNeedStateList, this version drops draft "0" and adds "4",
        // labelled cancelled.
        typeModels.add(new TypeModel("1", "待审批"));
        typeModels.add(new TypeModel("2", "已通过"));
        typeModels.add(new TypeModel("3", "已拒绝"));
        typeModels.add(new TypeModel("4", "已取消"));
        typeModels.add(new TypeModel("7", "已执行"));
        typeModels.add(new TypeModel("6", "已删除"));
        return typeModels;
    }

    public static List<TypeModel> getPurchaseApplyStateList() {
        List<TypeModel> typeModels = new ArrayList<>();
        typeModels.add(new TypeModel(null, "全部待采"));
        typeModels.add(new TypeModel("1", "待审批"));
        typeModels.add(new TypeModel("2", "待采购"));
        typeModels.add(new TypeModel("3", "已拒绝"));
        typeModels.add(new TypeModel("4", "已取消"));
        typeModels.add(new TypeModel("5", "已采购"));
        typeModels.add(new TypeModel("6", "已删除"));
        return typeModels;
    }

    public static List<TypeModel> getPurchaseProcessStateList(String type) {
        List<TypeModel> typeModels = new ArrayList<>();
        typeModels.add(new TypeModel(null, "全部状态"));
        // type must not be null because equals is called on it. Any value other than
        // "PURCHASER_PROCESS_TYPE_4" takes the else branch; type 4 gets ten entries, ending with
        // "23".
        if (type.equals("PURCHASER_PROCESS_TYPE_4")) {
            typeModels.add(new TypeModel("11", "生成订单"));
            typeModels.add(new TypeModel("14", "报价中"));
            typeModels.add(new TypeModel("17", "资质预审"));
            typeModels.add(new TypeModel("18", "待开标"));
            typeModels.add(new TypeModel("19", "评标中"));
            typeModels.add(new TypeModel("20", "候选人待确认"));
            typeModels.add(new TypeModel("21", "候选人已公示"));
            typeModels.add(new TypeModel("22", "中标结果公示"));
            typeModels.add(new TypeModel("23", "已流标"));

        } else {
            // "PURCHASER_PROCESS_TYPE_1" yields six entries (null, 14, 5, 10, 11, 12), while
            // "PURCHASER_PROCESS_TYPE_3" or any other value yields seven, with "17" ahead of "14".
            if (!type.equals("PURCHASER_PROCESS_TYPE_1") && !type.equals("PURCHASER_PROCESS_TYPE_2")) {
                typeModels.add(new TypeModel("17", "资质预审"));
            }
            typeModels.add(new TypeModel("14", "报价中"));
            typeModels.add(new TypeModel("5", "报价结束"));
            typeModels.add(new TypeModel("10", "部分成单"));
            typeModels.add(new TypeModel("11", "生成订单"));
            typeModels.add(new TypeModel("12", "已取消"));
        }
        return typeModels;
    }

    public static List<TypeModel> getPurchaseOrderStateList() {
        List<TypeModel> typeModels = new ArrayList<>();
        typeModels.add(new TypeModel(null, "全部状态"));
        // The codes are the string order statuses. "PAYING" and the receiving states are not
        // offered.
        typeModels.add(new TypeModel(PurchaserCode.PURCHASE_ORDER_STATUS_WAIT_AUDIT, "待审批"));
        typeModels.add(new TypeModel(PurchaserCode.PURCHASE_ORDER_STATUS_WAIT_COMMIT, "待提交"));
        typeModels.add(new TypeModel(PurchaserCode.PURCHASE_ORDER_STATUS_WAIT_CONFIRMATION, "待接单"));
        typeModels.add(new TypeModel(PurchaserCode.PURCHASE_ORDER_STATUS_CONFIRMED, "已接单"));
        typeModels.add(new TypeModel(PurchaserCode.PURCHASE_ORDER_STATUS_REJECT, "审批拒绝"));
        typeModels.add(new TypeModel(PurchaserCode.PURCHASE_ORDER_STATUS_REJECTED, "已拒绝接单"));
        typeModels.add(new TypeModel(PurchaserCode.PURCHASE_ORDER_STATUS_REVOKED, "审批已撤销"));
        typeModels.add(new TypeModel(PurchaserCode.PURCHASE_ORDER_STATUS_REVOKED_ORDER, "订单已取消"));
        typeModels.add(new TypeModel(PurchaserCode.PURCHASE_ORDER_STATUS_COMPLETED, "已完成"));
        return typeModels;
    }

    public static List<TypeModel> getPurchaseOrderModelList() {
        List<TypeModel> typeModels = new ArrayList<>();
        // The stored version is read on every call, so a change takes effect the next time the
        // list is built. Only a value of exactly 0 hides the two extra methods.
        int solutionVersion = (int) MMKVUtils.getData("solution_version", -1);
        typeModels.add(new TypeModel(null, "采购方式"));
        // These literals equal the INQUIRY, MALL and BID string constants. CONSULT and SPECIFY are
        // not offered.
        typeModels.add(new TypeModel("INQUIRY", "询价采购"));
        typeModels.add(new TypeModel("MALL", "商城采购"));
        typeModels.add(new TypeModel("BID", "竞价采购"));
        if (solutionVersion != 0) {
            // These two codes have no constant in PurchaserCode. A stored 0 gives four entries
            // ending at "BID", and 1 gives six.
            typeModels.add(new TypeModel("COMPETITIVE_NEGOTIATION", "竞争性谈判"));
            typeModels.add(new TypeModel("TENDERS", "招标采购"));
        }
        return typeModels;
    }

    public static List<TypeModel> getGlobalSearchList() {
        List<TypeModel> typeModels = new ArrayList<>();
        // These are the same first five entries as getUserDetailsList, which adds "5" for the
        // search page. The lists are built separately, so editing one does not change the other.
        typeModels.add(new TypeModel("0", "我添加的"));
        typeModels.add(new TypeModel("1", "访客"));
        typeModels.add(new TypeModel("2", "我看过的"));
        typeModels.add(new TypeModel("3", "供应商/客户"));
        typeModels.add(new TypeModel("4", "组织"));
        return typeModels;
    }

    public static List<TypeModel> getUserDetailsList() {
        List<TypeModel> typeModels = new ArrayList<>();
        typeModels.add(new TypeModel("0", "我添加的"));
        typeModels.add(new TypeModel("1", "访客"));
        typeModels.add(new TypeModel("2", "我看过的"));
        typeModels.add(new TypeModel("3", "供应商/客户"));
        typeModels.add(new TypeModel("4", "组织"));
        typeModels.add(new TypeModel("5", "搜索页"));
        return typeModels;
    }


}
