/*
 * Collects the string keys under which values are stored and later read back by key, one public
 * static final constant per key. A value is found only when writer and reader use exactly the same
 * string, and matching is case-sensitive. The literals mix camelCase, snake_case and upper-case
 * styles, and several differ from their constant names, so code should use the constants instead
 * of retyping text. As compile-time constants, their values are copied into referencing classes
 * when those compile, so a changed value takes effect only after those classes are rebuilt.
 */
package com.brarerix.api_base.common;

/**
 * Intent Key
 */

public class IntentKey {
    public static final String PAY_ORDER = "pay_order";
    public static final String MESSAGE_JOB = "messageJob";
    public static final String CONVERSATION_TYPE = "conversation_type";
    /**
     * Value is "ConvBusinessType" with a leading capital; a lookup with "convBusinessType" would
     * miss it.
     */
    public static final String CONV_BUSINESS_TYPE = "ConvBusinessType";
    public static final String MESSAGE_TITLE = "messageTitle";
    public static final String MESSAGE_NAME = "messageName";
    public static final String MESSAGE_EMAIL = "messageEmail";
    public static final String MESSAGE_PHONE = "messagePhone";
    public static final String MESSAGE_LOGO = "messageLogo";
    public static final String MESSAGE_FRIEND_FLAG = "messageFriendFlag";
    public static final String MESSAGE_USER_ID = "messageUserId";
    public static final String MESSAGE_SENDER_RC_ID = "messageSenderRcId";
    /**
     * The value is "messageReceiverRcId", the receiver counterpart of MESSAGE_SENDER_RC_ID despite
     * the shorter constant name.
     */
    public static final String MESSAGE_RC_ID = "messageReceiverRcId";
    public static final String MESSAGE_RECEIVER_BUSINESS_ID = "messageReceiverBusinessId";
    public static final String MESSAGE_RECEIVER_ID = "messageReceiverId";
    public static final String MESSAGE_TEAM_ID = "messageTeamId";
    public static final String SENDER_PATH = "senderPath";
    public static final String SENDER_NAME = "senderName";
    /**
     * "senderRcId" is a separate key from "messageSenderRcId", so a value written under one is not
     * found under the other.
     */
    public static final String SENDER_RC_ID = "senderRcId";
    /**
     * This key and the two *_TEAM_LOGO keys use snake_case while their neighbours use camelCase,
     * so the literal cannot be inferred from the style around it.
     */
    public static final String SENDER_TEAM_NAME = "sender_team_name";
    public static final String SENDER_TEAM_LOGO = "sender_team_logo";
    public static final String RECEIVER_USER_ID = "receiverUserId";
    public static final String RECEIVER_TEAM_ID = "receiverTeamId";
    public static final String RECEIVER_TEAM_LOGO = "receiver_team_logo";
    /**
     * NUM, FLAG, STATUS and TYPE are short generic keys; when two values are put into the same
     * key-value container under one of them, the later put replaces the earlier.
     */
    public static final String NUM = "num";
    public static final String FLAG = "flag";
    public static final String STATUS = "status";
    public static final String TYPE = "type";
    public static final String CLEAN_MES = "cleanMes";
    /**
     * Value starts with a capital S; exact case is required.
     */
    public static final String SAAS_ORDER_ID = "SaasOrderId";
    public static final String COMPANY_NAME = "company_name";
    public static final String PHONE_NUM = "phone_num";
    public static final String SEARCH_SHOP_ZONE_ID = "search_shop_zone_id";
    public static final String SUB_SEARCH_SHOP_ZONE_ID = "sub_search_shop_zone_id";
    public static final String SEARCH_SUB_CATEGORY = "search_sub_category";
    public static final String BRAND_ID = "brand_id";
    public static final String SUPPLIER_ID = "supplier_id";
    public static final String SPU_ID = "spu_id";
    /**
     * Differs from SEARCH_CLASSIFY_IDS only by the final letter, and the two are distinct keys
     * that may carry different values.
     */
    public static final String SEARCH_CLASSIFY_ID = "search_classify_id";
    public static final String SEARCH_HINT = "search_hint";
    public static final String SEARCH_MESSAGE_LIST = "search_message_list";
    //搜索跳转来源
    public static final String SEARCH_GOOD_FROM_PAGE = "search_good_from_page";
    //banner跳转来源
    public static final String BANNER_GOOD_FROM_PAGE = "banner_good_from_page";
    /**
     * The value ends in "page2" with no underscore before the digit.
     */
    public static final String BANNER_GOOD_FROM_PAGE_2 = "banner_good_from_page2";
    //搜索关键词
    public static final String SEARCH_CONTENT = "search_content";
    //商品来源
    public static final String SEARCH_GOOD_FROM_SOURCE = "search_good_from_source";
    public static final String MAIN_ORDER_ID = "main_order_id";
    public static final String GOODS_LIST = "goods_list";
    //活页活动id
    public static final String ACTIVITY_PAGE = "activity_page";
    public static final String SKU_ID = "sku_id";
    public static final String USABLE_CREDIT = "usable_credit";
    public static final String ADD_CREDIT_PERIOD_LIMITS = "addCreditPeriodLimits";
    public static final String GO_LOGIN = "goLogin";
    /**
     * The five RELCEIVE_* keys are a set apart from the RECEIVER_* keys; both spellings exist as
     * separate strings and must not be mixed.
     */
    public static final String RELCEIVE_RC_ID = "relceive_rc_id";
    public static final String RELCEIVE_ID = "relceive_id";
    public static final String RELCEIVE_TEAM_NAME = "relceive_team_name";
    public static final String RELCEIVE_NAME = "relceive_name";
    public static final String RELCEIVE_PATH = "relceive_path";
    public static final String PROJECT_NAME = "project_name";
    public static final String PURCHASE_COMPANY_ID = "purchase_company_id";
    public static final String ORDER_PAY_TYPE = "order_pay_type";
    public static final String MAIN_ID = "main_id";
    public static final String PURCHASER_ID = "purchaser_id";
    public static final String PURCHASER_NAME = "purchaser_name";
    //申请审批id
    public static final String APPLY_ID = "apply_id";
    /**
     * Upper-case value, unlike most keys here.
     */
    public static final String APPLY_STATUS = "APPLY_STATUS";
    public static final String RECEVIER_MES_TITLE = "recevier_mes_title";
    public static final String SEND_MES_TITLE = "send_mes_title";
    public static final String RECORD_ID = "record_id";
    /**
     * The stored key text is "approve_info", not "apply_info".
     */
    public static final String APPLY_INFO = "approve_info";
    //来源订单
    public static final String SOURCE_ORDER = "source_order";
    //orderId
    public static final String ORDER_ID = "order_id";
    /**
     * Generic key; the same collision rule as for TYPE applies.
     */
    public static final String ID = "id";
    //标题
    public static final String TITLE = "title";
    //商品详情类型
    public static final String GOODS_DETAILS_TYPE = "GOODS_DETAILS_TYPE";
    public static final String URL = "url";
    public static final String IMAGE_LIST = "image_list";
    //文件名
    public static final String FILE_NAME = "file_name";
    //文件大小
    public static final String FILE_SIZE = "file_size";
    //文件类型
    public static final String FILE_TYPE = "file_type";

    public static final String H5_PAY_TYPE = "h5_pay_type";
    /**
     * 零购商品id
     */
    public static final String ZERO_BUY_GOODS_ID = "zero_buy_goods_id";
    public static final String SEARCH_CLASSIFY_IDS = "search_classify_ids";
    //筛选的第二分类的列表
    public static final String SEARCH_CLASSIFY_LIST_ID = "search_classify_list_id";
    /**
     * PREFIX through LIST are generic single-word keys, so the collision rule noted for TYPE
     * applies to them too.
     */
    public static final String PREFIX = "prefix";
    public static final String IM_ROOM_INFO = "imRoomInfo";
    public static final String BEAN = "bean";
    public static final String TIME = "time";
    public static final String POSITION = "position";
    public static final String LIST = "list";
    public static final String PURCHASE_APPLY_LIST_TYPE = "purchase_apply_list_type";
    //当前的角标
    public static final String CURRENT_POSITION = "current_position";
    //是否提交审批
    public static final String SUBMIT_APPROVAL = "submit_approval";
    /**
     * This and the other two CONFIRM_ORDER_* keys use upper-case values identical to their
     * constant names.
     */
    public static final String CONFIRM_ORDER_TYPE = "CONFIRM_ORDER_TYPE";
    //实际要传的金额
    public static final String CONFIRM_ORDER_PRICE = "CONFIRM_ORDER_PRICE";
    public static final String CONFIRM_ORDER_DATA = "CONFIRM_ORDER_DATA";
    //深链的uri
    public static final String DEEP_LINK_URI = "deep_link_uri";
    public static final String TOTAL_AMOUNT = "total_amount";
    public static final String PAY_MONEY = "pay_money";
    //是否注册
    public static final String IS_REGISTER = "is_register";
    //发票下标
    public static final String INVOICE_TAB_POS = "invoice_tab_pos";
    public static final String ORDER_TAB_POS = "order_tab_pos";
    //订单列表tab
    public static final String ORDER_TAB_TYPE = "order_tab_type";
    public static final String ORDER_TYPE = "order_type";
    /**
     * The literal puts "msg" first ("msg_pass_serializable"), so it does not mirror the constant
     * name; the same holds for the next key.
     */
    public static final String PASS_MSG_SERIALIZABLE = "msg_pass_serializable";
    public static final String BIG_NEED_MSG_SERIALIZABLE = "msg_big_need_serializable";
    public static final String ACTIVITY_GO_GOODS = "activityGoGoods";
    public static final String IS_COMPANY_CLICK = "isCompanyClick";
    public static final String IS_MY_COMPANY = "isMyCompany";
    //订单申请发票的跳转
    public static final String ORDER_INVOICE = "ORDER_INVOICE";
    public static final String PURCHASE_PAY_TYPE = "purchase_pay_type";
    public static final String PAYMENT_APPROVAL_TYPE = "payment_approval_type";
    public static final String SEARCH_PASS_SERIALIZABLE = "search_pass_serializable";
    /**
     * The value is camelCase "OrgType"; the extra space before it has no effect.
     */
    public static final String ORG_TYPE =  "OrgType";
    /**
     * 入口来源
     */
    public static final String FROM_PAGE_TYPE = "from_page_type";
    public static final String MALL_TYPE = "mall_type";
}
