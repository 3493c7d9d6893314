/*
 * Gathers app-wide constants in one class: numeric helpers and activity request codes, the network
 * success code, paging sizes and input length limits, string keys and type codes for messages,
 * purchasing, market and payment flows, file limits and types, map app package names and a
 * URL-matching pattern. Nothing here is computed at run time; all fields are static final
 * literals, so callers compare against them directly.
 */
package com.brarerix.api_base.common;

public class Constant {
    //文件根目录
    public static final String APP_BASE_FILE_NAME = "Ccreate";

    /**
     * 一些Number
     */
    public static final int NUMBER_0 = 0;
    /**
     * NUMBER_n holds exactly n.
     */
    public static final int NUMBER_1 = 1;
    public static final int NUMBER_2 = 2;
    public static final int NUMBER_3 = 3;
    public static final int NUMBER_4 = 4;
    public static final int NUMBER_5 = 5;
    public static final int NUMBER_6 = 6;
    public static final int NUMBER_7 = 7;
    public static final int NUMBER_8 = 8;
    public static final int NUMBER_9 = 9;
    public static final int NUMBER_10 = 10;
    public static final int NUMBER_11 = 11;
    /**
     * NUMBER holds -1, the only negative value in this group.
     */
    public static final int NUMBER = -1;
    public static final long CLICK_TIME = 1000L;

    /**
     * REQUEST_CODE_0 to REQUEST_CODE_9 share their values with NUMBER_0 to NUMBER_9; only the name
     * differs.
     */
    public static final int REQUEST_CODE_0 = 0;
    public static final int REQUEST_CODE_1 = 1;
    public static final int REQUEST_CODE_2 = 2;
    public static final int REQUEST_CODE_3 = 3;
    public static final int REQUEST_CODE_4 = 4;
    public static final int REQUEST_CODE_5 = 5;
    public static final int REQUEST_CODE_6 = 6;
    public static final int REQUEST_CODE_7 = 7;
    public static final int REQUEST_CODE_8 = 8;
    public static final int REQUEST_CODE_9 = 9;

    /**
     * 与网络相关
     */
    //接口请求成功
    public static final int NETWORK_CODE_SUCCESS = 200;

    /**
     * PAGE_SIZE and PAGE_SIZE_14 are separate page lengths, 10 and 14; changing one does not
     * affect the other.
     */
    public static final int PAGE_SIZE = 10;
    //分页加载
    public static final int PAGE_SIZE_14 = 14;
    //短信验证码长度
    public static final int SMS_CODE_LENGTH = 4;

    //登录密码长度
    public static final int PWD_MIN_LENGTH = 6;
    public static final int PWD_MAX_LENGTH = 20;
    /**
     * 号码验证
     */
    public static final int ACCOUNT_MIN_LENGTH = 2;
    public static final int ACCOUNT_MAX_LENGTH = 25;

    /**
     * 版本更新和文件下载
     */
    public static final String VERSION_SCHEME = "VersionScheme";
    public static final String LOCAL_PATH_PREFIX = "file://";

    /**
     * 消息提醒
     */
    public static final String VIP_SHOP = "VipShop";

    // 区分最近聊天消息发送的目标的类型
    public static final String RECEIVER_BUSINESS_TYPE = "1";

    /**
     * These type codes are Strings, so compare them with equals; SERVICE_MSG_OPERATION_TYPE and
     * RECEIVER_BUSINESS_TYPE are both "1", and CONV_BUSINESS_TYPE and RECEIVER_TYPE_0 are both
     * "0", so a value alone cannot tell which constant it matched.
     */
    public static final String SERVICE_MSG_OPERATION_TYPE = "1";

    /**
     * LatestMessage keeps convBusinessType as an Integer, so checking it against this "0" needs a
     * conversion first, while TeamIdBean's String field can be compared directly.
     */
    public static final String CONV_BUSINESS_TYPE = "0";

    public static final String RECEIVER_TYPE = "3";

    public static final String RECEIVER_TYPE_0 = "0";


    /**
     * 首页页面用的常量
     */
    // 首页模块个数
    public static final int MARKET_MODULE_NUM = 8;
    /**
     * Both module counts are 8 but are independent constants.
     */
    public static final int MARKET_MODULE_NUM_EIGHT = 8;

    /**
     * 微信分享的路径
     */
    public static final String WX_SHARE_URL = "https://www.platform.example/mpIndexShare/index";


    /**
     * 一些跳转静置
     */
    // 单聊权限标识
    public static final String PRIVATE_CHAT_EXTRA = "11";

    /**
     * REQUEST_CODE_99 has the same value as REQUEST_CODE_SELECT_FILE, so a result handler
     * comparing codes treats the two as one.
     */
    public static final int REQUEST_CODE_99 = 99;
    public static final int REQUEST_CODE_100 = 100;
    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_102 = 102;

    public static final int REQUEST_CODE_103 = 103;

    public static final int REQUEST_CODE_104 = 104;

    public static final int REQUEST_CODE_105 = 105;

    public static final int REQUEST_CODE_106 = 106;

    public static final int REQUEST_CODE_107 = 107;

    public static final int REQUEST_CODE_108 = 108;

    public static final int REQUEST_CODE_109 = 109;
    public static final int REQUEST_CODE_110 = 110;
    public static final int REQUEST_CODE_111 = 111;

    public static final String ORDER_PAY = "OrderPay";
    public static final String CREDIT_PAY = "CreditPay";
    public static final String ONLINE_PAY = "OnlinePay";


    // 交易环节 经营测结算信息 是否点击已阅读并同意
    public static final String READ_ENTRY_AGREEMENT = "readEntryAgreement";

    // 文件上传
    public static final int FILE_MAX_SIZE = 9;
    /**
     * FILE_MAX_SIZE and IMAGE_MAX_SIZE are both 9 and kept separate, so either can change alone.
     */
    public static final int IMAGE_MAX_SIZE = 9;

    /**
     * 采购相关
     */
    // 订单采购
    public static final String PURCHASER_PROCESS_TYPE = "PURCHASER_PROCESS_TYPE";

    public static final String ACTIVITY_TYPE_PURCHASER = "activityType";
    public static final String IS_OPEN_CREDIT_PERIOD = "isOpenCreditPeriod";

    /**
     * @param FILE_TYPE_AVATAR 头像
     * FILE_TYPE_DOCUMENT APP文档类型
     */
    public static final String FILE_TYPE_DOCUMENT = "DOCUMENT";
    public static final String FILE_TYPE_AVATAR = "AVATAR";

    public static final String PURCHASER_PROCESS_TYPE_1 = "PURCHASER_PROCESS_TYPE_1";
    public static final String PURCHASER_PROCESS_TYPE_2 = "PURCHASER_PROCESS_TYPE_2";
    public static final String PURCHASER_PROCESS_TYPE_3 = "PURCHASER_PROCESS_TYPE_3";

    // 1 我的订单 2 详情 3 签订协议
    public static final int PURCHASER_TYPE_ORDER = 1;
    public static final int PURCHASER_TYPE_SINGLE = 2;
    public static final int PURCHASER_TYPE_AGREEMENT = 3;

    // 单独采购
    public static final String PURCHASER_PROCESS_TYPE_4 = "PURCHASER_PROCESS_TYPE_4";

    /**
     *  采购页面类型值
     */
    public static final String PURCHASER_PAGE_TYPE_0 = "0";
    /**
     * Page type values are the strings "0" to "13", so matching is by string equality, not numeric
     * comparison; "10" and "1" are different values.
     */
    public static final String PURCHASER_PAGE_TYPE_1 = "1";
    public static final String PURCHASER_PAGE_TYPE_2 = "2";
    public static final String PURCHASER_PAGE_TYPE_3 = "3";
    public static final String PURCHASER_PAGE_TYPE_4 = "4";
    public static final String PURCHASER_PAGE_TYPE_5 = "5";
    public static final String PURCHASER_PAGE_TYPE_6 = "6";
    public static final String PURCHASER_PAGE_TYPE_7 = "7";
    public static final String PURCHASER_PAGE_TYPE_8 = "8";
    public static final String PURCHASER_PAGE_TYPE_9 = "9";
    public static final String PURCHASER_PAGE_TYPE_10 = "10";
    public static final String PURCHASER_PAGE_TYPE_11 = "11";
    public static final String PURCHASER_PAGE_TYPE_12 = "12";
    public static final String PURCHASER_PAGE_TYPE_13 = "13";
    /**
     * Unlike the numbered values above, this holds the text "type".
     */
    public static final String PURCHASER_PAGE_TYPE = "type";
    /**
     * The purchaser module count is 11, separate from the 14 page type values.
     */
    public static final int PURCHASER_MODULE_NUM = 11;

    public static final String PURCHASER_HOME_REFRESH_FUNCTIONAL_AREA = "refresh_functional_area";
    public static final String PURCHASER_HOME_REFRESH_ALL = "refresh_all";

    /**
     * 云市场使用
     */
    public static final String MARKET_VIP = "MarketVip";

    public static final String MARKET_PLATFORM_VIP = "platformVip";
    public static final String MARKET_MALL_VIP = "MallVip";
    public static final String MARKET_BASICS_VIP = "basiceVip";

    // 订单状态标识
    public static final int ORDER_TYPE_BUY = 1;
    public static final int ORDER_TYPE_APPLY = 2;
    public static final int ORDER_TYPE_SHOPCART_BUY = 3;
    // 商品详情页面标识
    public static final int GOODS_DETAIL_PAGE_TYPE_0 = 0;
    public static final int GOODS_DETAIL_PAGE_TYPE_1 = 1;
    public static final int GOODS_DETAIL_PAGE_TYPE_2 = 2;
    public static final int GOODS_DETAIL_PAGE_TYPE_3 = 3;

    // 团队类型与切换标识
    public static final int TEAM_TYPE_PURCHASE = 1;
    public static final int TEAM_TYPE_MARKET = 2;
    /**
     * UN_SWITCH_TEAM and SWITCH_TEAM are simply false and true.
     */
    public static final boolean UN_SWITCH_TEAM = false;
    public static final boolean SWITCH_TEAM = true;

    /**
     * Android application package identifiers of three map apps.
     */
    public static final String BAI_DU_MAP_PACKAGE_NAME = "com.baidu.BaiduMap";

    public static final String GAO_DE_MAP_PACKAGE_NAME = "com.autonavi.minimap";

    public static final String TENCENT_MAP_PACKAGE_NAME = "com.tencent.map";

    public static final int REQUEST_CODE_SELECT_FILE = 99;
    /**
     * 999 is distinct from REQUEST_CODE_SELECT_FILE (99), so the two selection paths return under
     * different codes.
     */
    public static final int REQUEST_CODE_SELECT_FILE_FOR_WEB_VIEW = 999;


    // 匹配网址
    public static final String STR_REGEX = "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]" +
            "{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\" +
            ".([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%%^&*+?:_/=<>]*)?)";

}
