/*
 * Holds, as compile-time String constants, the full HTTPS address of each backend endpoint the app
 * calls, grouped by feature under comment banners. Callers read a field such as AppUrl.USER_INFO
 * and hand it to their own HTTP code; nothing here builds, checks or sends a request. Every
 * literal repeats the same scheme and host, and the first path segment names a backend service
 * prefix, so moving to another server means editing each string. Several fields hold identical
 * addresses, and a few end in a slash so that string concatenation of a value appends one more
 * path segment.
 */
package com.obtebex.purchasestore;

/**
 * Declares no constructor, so Java supplies a public no-argument one, but every member is static
 * and no instance is needed to read them. Each field is public static final and initialized with a
 * string literal, so the compiler copies its value into every class that reads it. After editing
 * an address, those reading classes must be recompiled too, or they keep sending the old string.
 */
public class AppUrl {
    /**
     * 登录/注册 begin
     * */
    // 登录
    //真实环境
    public static final String LOGIN_BY_PWD="https://api.procurement.example/api-sso/api/login/password";

    // 获取用户信息
    public static final String USER_INFO = "https://api.procurement.example/api-sso/api/user/getUserInfo";
    /**
     * 登录/注册 end
     * */

    // 修改用户信息
    public static final String UPDATE_USER_INFO = "https://api.procurement.example/api-sso/api/user/update/userInfo";

//    PC端获取融云token
    public static final String RONG_TOKEN = "https://api.procurement.example/api-org/api/userRcRel/queryRcToken";

    // 新接口
    public static final String HOME_MODULE_DATA = "https://api.procurement.example/api-module/api/module/queryUserModuleTree";
//    首页待办接口(旧)
    public static final String HOME_MODULE_AGENT_NUM = "https://api.procurement.example/api-manage/api/manage/msg/task/handleTaskNumByCategory";
//    首页待办接口(新)
    public static final String HOME_MODULE_AGENT_NUM_NEW = "https://api.procurement.example/api-manage/api/manage/msg/task/queryTaskNumByModule";
    // 是否是合作伙伴
    public static final String IS_PARTNER = "https://api.procurement.example/api-business/api/partnerApplication/isPartner";
    // 合作伙伴申请
    public static final String PARTNER_APPLICATION_ADD = "https://api.procurement.example/api-business/api/partnerApplication/add";
    // 合作伙伴账户汇总
    public static final String PARTNER_ACCOUNT_SUMMARY = "https://api.procurement.example/api-business/api/partnerAccount/summary";
    // 合作伙伴绑定客户
    public static final String PARTNER_CUSTOMER_BINDING_ADD = "https://api.procurement.example/api-business/api/partnerCustomerBinding/add";
    // 合作伙伴绑定客户列表
    public static final String PARTNER_CUSTOMER_BINDING_QUERY = "https://api.procurement.example/api-business/api/partnerCustomerBinding/queryPage";
    // 合作伙伴提现申请
    public static final String PARTNER_WITHDRAWAL_ADD = "https://api.procurement.example/api-business/api/partnerWithdrawalApply/add";
    // 合作伙伴提现申请列表
    public static final String PARTNER_WITHDRAWAL_QUERY = "https://api.procurement.example/api-business/api/partnerWithdrawalApply/queryPage";

    // 消息列表
    public static final String MESSAGE_DATA = "https://api.procurement.example/api-manage/api/manage/msg/queryPage";
    // 全部已读
    public static final String MESSAGE_READ_ALL = "https://api.procurement.example/api-manage/api/manage/msg/oneKeyView";
    // 消息统计
    public static final String MESSAGE_UNREAD_ALL = "https://api.procurement.example/api-manage/api/manage/msg/queryTotal";
    // 单条已读
    public static final String MESSAGE_READ = "https://api.procurement.example/api-manage/api/manage/msg/view";
//    移除消息（消息删除）
    public static final String MESSAGE_DEL = "https://api.procurement.example/api-manage/api/manage/msg/del";
    // 查询各模块未读数量(旧)
    public static final String MESSAGE_UN_READ_NUM = "https://api.procurement.example/api-manage/api/manage/msg/unread/num";
    // 查询模块开关
    public static final String QUERY_MODULE_SWITCH = "https://api.procurement.example/api-module/api/solution/queryModuleSwitch";
    // 更新团队模块开关
    public static final String UPDATE_TEAM_MODULE_SWITCH = "https://api.procurement.example/api-module/api/solution/updateTeamModuleSwitch";
    // 新权限列表接口
    public static final String QUERY_CREDIT_PERIOD_PERMISSION_LIST = "https://api.procurement.example/api-manage/api/userBusinessSet/queryCreditPayPage";
    // 查询自己的权限
    public static final String QUERY_CREDIT_MYSELF = "https://api.procurement.example/api-manage/api/userBusinessSet/queryShopMyself";


    /**
     * 请求地址 begin
     * */

    // 检查版本号
    // 真实环境
    public static final String CHECK_APP_UPDATE = "https://api.procurement.example/api-manage/api/manage/sysVersion/queryVersion";


    /**
     * 首页待办接口
     */
    public static final String HOME_ING_DATA_PURCHASE = "https://api.procurement.example/api-apply/api/apply/info/queryPage"; //需求信息列表
    /**
     * Ends in queryHandle under the apply business segment of the api-apply service.
     * HOME_ING_COMPANY_INQUIRY, HOME_ING_COMPANY_APPLY and BUSINESS_DETAIL use that same segment,
     * and each of the four spells out the full address, so relocating the segment means changing
     * all four literals.
     */
    public static final String HOME_ING_DATA_MARKET = "https://api.procurement.example/api-apply/api/apply/business/queryHandle"; //分页查询合作信息
    /**
     * Ends in inquiryList within the apply business segment. It and HOME_ING_COMPANY_APPLY are
     * distinct paths in one segment, and both are plain Strings, so using the wrong field calls a
     * different operation instead of failing at compile time.
     */
    public static final String HOME_ING_COMPANY_INQUIRY = "https://api.procurement.example/api-apply/api/apply/business/inquiryList"; //option 4询价记录
    /**
     * Ends in applyQuoted, next to inquiryList in the apply business segment. Like every field
     * here it is typed only as String, so the compiler accepts it wherever an address is expected,
     * and only the server's response reveals a mix-up with a neighbouring constant.
     */
    public static final String HOME_ING_COMPANY_APPLY = "https://api.procurement.example/api-apply/api/apply/business/applyQuoted"; //option 3申请报价单
    /**
     * Paged query under the apply clue segment of api-apply. It parallels HOME_ING_DATA_PURCHASE,
     * which has the same queryPage ending under the apply info segment, so only the middle segment
     * tells the two apart.
     */
    public static final String HOME_CLUE_DATA = "https://api.procurement.example/api-apply/api/apply/clue/queryPage"; //线索列表
    /**
     * 首页数据接口
     */
    public static final String HOME_DATA_DATA_PURCHASE = "https://api.procurement.example/api-stats/api/stats/purchase/getOverview"; //采购首页数据接口
    /**
     * Mirrors HOME_DATA_DATA_PURCHASE in the api-stats service. Both end in getOverview and differ
     * only in the sale versus purchase segment, so a caller picks the side of the overview purely
     * by which constant it reads.
     */
    public static final String HOME_DATA_DATA_MARKET = "https://api.procurement.example/api-stats/api/stats/sale/getOverview"; //首页销售商

    /**
     * Shares its parent segment in api-org with ORG_QUERY_INFO and QUERY_CREDIT_NORMAL. It ends in
     * search where those end in queryInfo/normal, so a lookup by name and a detail fetch go to
     * distinct addresses.
     */
    public static final String SEARCH_COMPANY = "https://api.procurement.example/api-org/api/tianyancha/search";//搜索
    /**
     * Holds exactly the same address as QUERY_CREDIT_NORMAL. The two are independent constants, so
     * editing one leaves the other on the old path, and the code reading them would then call
     * different endpoints.
     */
    public static final String ORG_QUERY_INFO = "https://api.procurement.example/api-org/api/tianyancha/queryInfo/normal";//查询企业信息
    /**
     * Existence check under the company segment of api-org. QUERY_COMPANY_DETAILS and
     * SALE_WAIT_EVALUATE use that same segment, whereas the neighbouring ORG_ fields mostly use
     * the org segment.
     */
    public static final String ORG_QUERY_EXIST = "https://api.procurement.example/api-org/api/company/isExist";//查询组织是否存在
    /**
     * Ends in org/queryDetails. It is not the same address as QUERY_ORG_DETAILS
     * (org/queryOrgDetails), QUERY_COMPANY_DETAILS (company/queryDetails) or TEAM_USER_INFO
     * (teamUserInfo/queryDetails), so those similarly named fields reach different operations.
     */
    public static final String ORG_QUERY_DETAILS = "https://api.procurement.example/api-org/api/org/queryDetails";//查询部门或公司详情
    /**
     * Same address as TEAM_ORG_UPDATE in the account section below. Neither refers to the other,
     * so both literals must change together if the org update path moves.
     */
    public static final String ORG_UPDATE = "https://api.procurement.example/api-org/api/org/update";//编辑公司或部门
    /**
     * Reads from the multiTeamInfo path under teamUserInfo. MULTI_TEAM_DATA_NEW points at a
     * different path, so the two fields are not aliases for one another.
     */
    public static final String MULTI_TEAM_DATA = "https://api.procurement.example/api-org/api/teamUserInfo/multiTeamInfo";
    /**
     * Ends in getPersonOrCompany under teamUserInfo, a different path from MULTI_TEAM_DATA's
     * multiTeamInfo. Switching a caller from one field to the other changes the endpoint it hits,
     * and nothing here guarantees the two responses share a shape.
     */
    public static final String MULTI_TEAM_DATA_NEW = "https://api.procurement.example/api-org/api/teamUserInfo/getPersonOrCompany";
    /**
     * Sits under the team segment of api-org. TEAM_UPDATE, UPDATE_BUSINESS_TYPE and
     * UPDATE_SOLUTION_INFO further down use that same segment.
     */
    public static final String IS_CREATED_TEAM = "https://api.procurement.example/api-org/api/team/isCreatedTeam";
    /**
     * TEAM_CHANGE and CURRENT_TEAM_DATA are the only two fields under the userCurrentTeam segment.
     * This one ends in change and the next in queryInfo.
     */
    public static final String TEAM_CHANGE = "https://api.procurement.example/api-org/api/userCurrentTeam/change";
    /**
     * Ends in userCurrentTeam/queryInfo. TEAM_INFO_DATA on the next line ends in
     * teamUserInfo/queryInfo, so the last segment is identical and only the middle segment
     * separates the two.
     */
    public static final String CURRENT_TEAM_DATA = "https://api.procurement.example/api-org/api/userCurrentTeam/queryInfo";
    /**
     * Shares the teamUserInfo segment with MULTI_TEAM_DATA, TEAM_ORG_QUIT, ORG_USER_LIST_ADD,
     * TEAM_UPDATE_USER and TEAM_USER_INFO. Its queryInfo ending distinguishes it from
     * TEAM_USER_INFO's queryDetails.
     */
    public static final String TEAM_INFO_DATA = "https://api.procurement.example/api-org/api/teamUserInfo/queryInfo";
    /**
     * Ends in org/addOrg. That does not follow the org/update ending of ORG_UPDATE or the
     * org/delete ending of TEAM_ORG_DEL, so the three org operations cannot be derived from one
     * base string plus a verb.
     */
    public static final String TEAM_ORG_ADD = "https://api.procurement.example/api-org/api/org/addOrg";
    /**
     * Although it sits beside TEAM_ORG_ADD, its path is under the teamApply segment, not org. That
     * segment is shared with TEAM_APPLY, TEAM_JOIN_REQUEST_LIST, TEAM_APPLY_AGREE and
     * TEAM_APPLY_REJECT.
     */
    public static final String TEAM_COMPANY_ADD = "https://api.procurement.example/api-org/api/teamApply/add";
    /**
     * Org deletion path, one of several under the org segment of api-org. Others there include
     * ORG_QUERY_DETAILS, ORG_UPDATE, TEAM_ORG_ADD, TEAM_ORG_SEARCH, ORG_LIST_ADD and
     * QUERY_ORG_DETAILS.
     */
    public static final String TEAM_ORG_DEL = "https://api.procurement.example/api-org/api/org/delete";
    /**
     * Leaving a team goes through teamUserInfo/quit, a different segment from the org deletion on
     * the previous line. Removing a member and removing an org node are therefore separate calls
     * to separate addresses.
     */
    public static final String TEAM_ORG_QUIT = "https://api.procurement.example/api-org/api/teamUserInfo/quit";
    /**
     * Despite ADD in its name, the path ends in teamUserInfo/queryPage/org, which is a paged
     * query. The trailing org segment parallels the queryPage/team and queryPage/user endings of
     * TEAM_INVITE_LIST, TEAM_APPLY and TEAM_JOIN_REQUEST_LIST.
     */
    public static final String ORG_USER_LIST_ADD = "https://api.procurement.example/api-org/api/teamUserInfo/queryPage/org";
    /**
     * First of five fields under the addressInfo segment of api-manage, covering add, update,
     * paged query, delete and setDefault. ADDRESS_LIST_DEL, ADDRESS_LIST_PAGE and
     * ADDRESS_QUERY_COUNT share the name prefix but live under imContacts in api-business.
     */
    public static final String ADDRESS_ADD = "https://api.procurement.example/api-manage/api/addressInfo/add";
    /**
     * Update path for addressInfo. It differs from ADDRESS_ADD only in its last segment, so both
     * need matching edits if the segment is renamed.
     */
    public static final String ADDRESS_UPDATE = "https://api.procurement.example/api-manage/api/addressInfo/update";
    /**
     * Named INFO but ends in queryPage, the paged-query ending used across many services here,
     * rather than a details ending.
     */
    public static final String ADDRESS_INFO = "https://api.procurement.example/api-manage/api/addressInfo/queryPage";
    /**
     * Delete path for addressInfo in api-manage. ADDRESS_LIST_DEL, which deletes under imContacts,
     * is a different address despite the similar name.
     */
    public static final String ADDRESS_DEL = "https://api.procurement.example/api-manage/api/addressInfo/delete";
    /**
     * Ends in setDefault, the only such ending among these constants. It is kept under the same
     * addressInfo segment as the four fields above.
     */
    public static final String ADDRESS_DEFAULT = "https://api.procurement.example/api-manage/api/addressInfo/setDefault";
    /**
     * Paged query under invoiceInfo in api-manage. Other invoice fields go to api-order
     * (QUERY_BILL, WAIT_INVOICE and their neighbours) or to api-shop-order (QUERY_ADD_INVOICE), so
     * the service prefix, not the word invoice, decides which backend handles a call.
     */
    public static final String INVOICE_INFO = "https://api.procurement.example/api-manage/api/invoiceInfo/queryPage";
    /**
     * Detail lookup in the apply business segment of api-apply. HOME_ING_DATA_MARKET,
     * HOME_ING_COMPANY_INQUIRY and HOME_ING_COMPANY_APPLY use that same segment.
     */
    public static final String BUSINESS_DETAIL = "https://api.procurement.example/api-apply/api/apply/business/queryDetails";
    /**
     * Ends in planInfo/hidden under api-apply. ORDER_HIDDEN repeats the hidden ending on the
     * purchaseScheme segment, so the two differ only in their middle segment.
     */
    public static final String HIDDEN = "https://api.procurement.example/api-apply/api/planInfo/hidden";   //删除需求信息
    /**
     * Same hidden ending as HIDDEN, but under purchaseScheme. There is no trailing slash, so
     * concatenating an id such as 42 would yield a path ending in hidden42; any identifier has to
     * be sent some other way.
     */
    public static final String ORDER_HIDDEN = "https://api.procurement.example/api-apply/api/purchaseScheme/hidden";   //删除采购方案
    /**
     * Sits under purchaseManage in api-business, a segment shared only with APPLY_STANDARD. Its
     * path ends in agreement.
     */
    public static final String IS_AGREEMENT = "https://api.procurement.example/api-business/api/purchaseManage/agreement";   //软件使用协议
    /**
     * Paired with ENTERPRISE_MEMBER_STATUS: both sit under enterpriseMember in api-business,
     * ending in apply and status respectively. No other field uses that segment.
     */
    public static final String ENTERPRISE_MEMBER_APPLY = "https://api.procurement.example/api-business/api/enterpriseMember/apply";   //申请会员
    /**
     * Ends in applySolutionVersion under purchaseManage. UPDATE_SOLUTION_INFO lives in api-org
     * under team, so the two solution-related fields reach different services.
     */
    public static final String APPLY_STANDARD = "https://api.procurement.example/api-business/api/purchaseManage/applySolutionVersion";   //申请标准包
    /**
     * Status read on the enterpriseMember segment. It is separate from the shopMember,
     * platformMallSupplierManage and purchaseMemberBuyRecord paths used in the VIP and payment
     * sections.
     */
    public static final String ENTERPRISE_MEMBER_STATUS = "https://api.procurement.example/api-business/api/enterpriseMember/status";   //会员状态查询
    /**
     * Ends in userBusinessSet/edit in api-manage. QUERY_CREDIT_PERIOD_PERMISSION_LIST and
     * QUERY_CREDIT_MYSELF read from the same userBusinessSet segment, so all three need edits if
     * that segment is relocated.
     */
    public static final String EDIT_PERMISSIONS_ENTRY = "https://api.procurement.example/api-manage/api/userBusinessSet/edit";   //编辑权限
    /**
     * 账号体系--开始
     * */
    // 是否可以加入团队
    public static final String IS_ZICAR = "https://api.procurement.example/api-org/api/teamUserInfo/isZicar";
    // 搜索组织
    public static final String TEAM_ORG_SEARCH = "https://api.procurement.example/api-org/api/org/search";
    // 邀请加入团队
    public static final String TEAM_USER_ADD = "https://api.procurement.example/api-org/api/teamInvite/add";
    // 创建/修改团队基本信息
    public static final String TEAM_UPDATE = "https://api.procurement.example/api-org/api/team/update";
    // 修改团队业务类型
    public static final String UPDATE_BUSINESS_TYPE = "https://api.procurement.example/api-org/api/team/updateBusinessType";
    // 修改团队方案信息
    public static final String UPDATE_SOLUTION_INFO = "https://api.procurement.example/api-org/api/team/updateSolutionInfo";
    // 获取团队列表
    public static final String TEAM_INFO_LIST = "https://api.procurement.example/api-org/api/org/company/queryPage";
    // 公司列表
    public static final String QUERY_COMPANY_LIST = "https://api.procurement.example/api-org/api/org/company/queryPage";
    // 公司详情
    public static final String QUERY_COMPANY_DETAILS = "https://api.procurement.example/api-org/api/company/queryDetails";
    // 组织列表
    public static final String ORG_LIST_ADD = "https://api.procurement.example/api-org/api/org/queryTree";
    // 修改组织架构
    public static final String TEAM_ORG_UPDATE = "https://api.procurement.example/api-org/api/org/update";
    // 修改自身信息
    public static final String TEAM_UPDATE_USER = "https://api.procurement.example/api-org/api/teamUserInfo/update";
    // 团队邀请
    public static final String TEAM_INVITE_LIST = "https://api.procurement.example/api-org/api/teamInvite/queryPage/team";
    // 团队申请管理
    public static final String TEAM_APPLY = "https://api.procurement.example/api-org/api/teamApply/queryPage/team";
    // 用户的加入申请列表
    public static final String TEAM_JOIN_REQUEST_LIST = "https://api.procurement.example/api-org/api/teamApply/queryPage/user";
    // 同意加入申请
    public static final String TEAM_APPLY_AGREE = "https://api.procurement.example/api-org/api/teamApply/agree";
    // 拒绝加入申请
    public static final String TEAM_APPLY_REJECT = "https://api.procurement.example/api-org/api/teamApply/reject";
    // 组织详情
    public static final String QUERY_ORG_DETAILS= "https://api.procurement.example/api-org/api/org/queryOrgDetails";
    // 团队成员详情
    public static final String TEAM_USER_INFO = "https://api.procurement.example/api-org/api/teamUserInfo/queryDetails";
    /**
     * 账号体系--结束
     * */

    /**
     * 搜索--开始
     * */
    // 店铺搜索
    public static final String QUERY_USER_SEARCH = "https://api.procurement.example/api-mall/api/noToken/shopSearch";
    // 查询供应商分类树形结构
    public static final String QUERY_CLASS_TREE = "https://api.procurement.example/api-mall/api/noToken/queryTree";
    // 快速搜索（支持本地和平台）
    public static final String QUERY_PLATFORM_SEARCH = "https://api.procurement.example/api-mall/api/noToken/platformSearch";
    // 查询推荐客户
    public static final String QUERY_RECOMMEND_CUSTOMER = "https://api.procurement.example/api-mall/api/mallCompany/queryRecommendCustomer";
    // 搜索供应商商品
    public static final String QUERY_MY_SUPPLIER_SEARCH = "https://api.procurement.example/api-mall/api/noToken/mySupplierSearch";

    /**
     * 搜索--结束
     * */


    /**
     * 会话列表--开始
     * */
    // 推荐供应商(猜你想要)
    public static final String HOME_GYS_DATA = "https://api.procurement.example/api-business/api/businessRel/businessRelSort";
    // 创建聊天室
    public static final String CREATE_ROOM = "https://api.procurement.example/api-business/api/imRoom/getOrCreateRoom";
    // 聊天室信息
    public static final String GET_ROOM_INFO = "https://api.procurement.example/api-business/api/imRoom/getRoomInfo";
    // 投诉举报
    public static final String REPORT = "https://api.procurement.example/api-business/api/imRoom/showComplaint";
    // 小助手-订单回复
    public static final String QUERY_ORDER = "https://api.procurement.example/api-shop-order/api/shopOrderInfo/queryPage";
    // 删除会话
    public static final String DELETE_CONVERSATION = "https://api.procurement.example/api-business/api/imRoom/deleteConversation";
    /**
     * 会话列表--结束
     * */


    /**
     * 联系人--开始
     * */
    // 查询平台提醒、官方用户
    public static final String QUERY_IM_ORG = "https://api.procurement.example/api-business/api/imContacts/queryImOrg";
    // 查询供应商列表(我加别人为好友的列表)
    public static final String QUERY_SUPPLIER_OR_CUSTOMER = "https://api.procurement.example/api-business/api/imContacts/querySupplierOrCustomer";
    // 查询用户好友详情
    public static final String QUERY_USER_DETAILS = "https://api.procurement.example/api-business/api/imContacts/isFriend";
    // 添加好友
    public static final String IM_CONTACTS_ADD = "https://api.procurement.example/api-business/api/imContacts/add";
    // 好友详情
    public static final String IM_CONTACTS_QUERY_DETAILS = "https://api.procurement.example/api-business/api/imContacts/queryDetails";
    // 删除好友
    public static final String ADDRESS_LIST_DEL = "https://api.procurement.example/api-business/api/imContacts/delete";


    /**
     * Despite its ADDRESS prefix, the path ends in imContacts/queryCount in api-business. That is
     * the segment of the contact fields around it, not the addressInfo segment used by ADDRESS_ADD
     * through ADDRESS_DEFAULT.
     */
    public static final String ADDRESS_QUERY_COUNT = "https://api.procurement.example/api-business/api/imContacts/queryCount";
    // 按名称搜索注册企业
    public static final String SEARCH_REGISTER_NAME = "https://api.procurement.example/api-org/api/purchase/register/apply/register/searchName";
    // 直接添加注册企业
    public static final String ADD_DIRECT = "https://api.procurement.example/api-org/api/purchase/register/apply/addDirect";
    // 添加好友搜索
    public static final String SEARCH_ADD_FRIEND = "https://api.procurement.example/api-business/api/imContacts/queryUserPage";
    // 联系人列表
    public static final String ADDRESS_LIST_PAGE = "https://api.procurement.example/api-business/api/imContacts/queryPage";
    // 收藏好友列表
    public static final String SEARCH_QUERY_COLLECT = "https://api.procurement.example/api-business/api/imContacts/queryCollect";
    // 按ID查询供应商
    public static final String SEARCH_SUPPLIER_BY_ID = "https://api.procurement.example/api-mall/api/noToken/searchSupplierById";
    // 查询被查看到自己信息的用户列表
    public static final String QUERY_SEEN_ME_USER_PAGE = "https://api.procurement.example/api-business/api/imContacts/querySeenMeUserPage";
    // 查询自己查看过的用户列表
    public static final String QUERY_MY_SEEN_USER_PAGE = "https://api.procurement.example/api-business/api/imContacts/queryMySeenUserPage";
    // 查询未查看的名片数量
    public static final String QUERY_NOT_VIEW_GUEST_COUNT = "https://api.procurement.example/api-business/api/imContacts/queryNotViewGuestCount";
    // 访客看过
    public static final String VIEW_GUEST = "https://api.procurement.example/api-business/api/imContacts/viewGuest";

    /**
     * 联系人--结束
     * */

    /**
     * 我的--开始
     * */
    // 查询某个用户的商品评价列表
    public static final String QUERY_EVALUATE = "https://api.procurement.example/api-order/api/orderItemEvaluation/queryPage";
    // 商品查询
    public static final String QUERY_GOODS_DETAILS = "https://api.procurement.example/api-mall/api/noToken/querySpuNoLogin";
    // 商品评价摘要
    public static final String QUERY_GOODS_EVALUATION = "https://api.procurement.example/api-order/api/orderItemEvaluation/querySummary";
    // 商品最近浏览
    public static final String QUERY_SPU_RECORD = "https://api.procurement.example/api-mall/api/spuViewRecord/queryPage";
    // 商品收藏列表
    public static final String GOODS_FAVORITE_LIST = "https://api.procurement.example/api-mall/api/goodsFavorite/queryPage";
    // 取消收藏
    public static final String DELETE_COLLECT = "https://api.procurement.example/api-mall/api/goodsFavorite/delete";
    // 判断是否已收藏
    public static final String QUERY_COLLECT = "https://api.procurement.example/api-mall/api/goodsFavorite/hasFavorite";
    // 添加收藏
    public static final String ADD_COLLECT = "https://api.procurement.example/api-mall/api/goodsFavorite/add";
    // 添加商品对比
    public static final String ADD_COMPARE = "https://api.procurement.example/api-shop-goods/api/shop/compare/addCompare";
    // 查询我的/新品推荐栏目
    public static final String QUERY_BEST_TOP_CLASS_TREE = "https://api.procurement.example/api-mall/api/noToken/getAdvantageClassify";
    // 查询我的/优品推荐栏目
    public static final String QUERY_BEST_RIGHT_CLASS_TREE = "https://api.procurement.example/api-mall/api/noToken/queryBrandRelDetails";
    // 查询我的/商品栏目
    public static final String QUERY_BEST_CLASS_TREE = "https://api.procurement.example/api-mall/api/noToken/getMallBig";
    /**
     * 我的--结束
     * */

    /**
     * 购物车--开始
     * */
    // 商品查询
    public static final String QUERY_SKU_BY_CARTIDS = "https://api.procurement.example/api-shop-goods/api/shopGoodCart/querySkuBycartIds";
    // 删除商品
    public static final String DELETE_SHOPPING_CART_COMMODITY = "https://api.procurement.example/api-shop-goods/api/shopGoodCart/delete";
    // 更新商品
    public static final String UPDATE_SHOPPING_CART_COMMODITY = "https://api.procurement.example/api-shop-goods/api/shopGoodCart/update";
    // 提交采购申请
    public static final String SUBMIT_PURCHASE_APPLY = "https://api.procurement.example/api-shop-order/api/purchaseApply/add";
    // 查询采购申请商品
    public static final String QUERY_PURCHASE_APPLY_ITEM = "https://api.procurement.example/api-shop-goods/api/shopGoodCart/queryPurchaseApplyItem";
    // 添加到购物车(不影响之前的商品)
    public static final String ADD_SHOPPING_CART_COMMODITY = "https://api.procurement.example/api-shop-goods/api/shopGoodCart/add";
    // 再次添加到购物车(不影响之前的商品)
    public static final String AGAIN_ADD_SHOP_CART = "https://api.procurement.example/api-shop-goods/api/shopGoodCart/againAddShopCart";
    // 购物车查询
    public static final String QUERY_SHOPPING_CART_LIST = "https://api.procurement.example/api-shop-goods/api/shopGoodCart/v1/queryList";
    // 立即选购
    public static final String ADD_SHOPPING_CART_BUY = "https://api.procurement.example/api-shop-goods/api/shopGoodCart/addBuy";
    // 查询采购申请记录
    public static final String QUERY_PURCHASE_APPLY_PAGE = "https://api.procurement.example/api-shop-order/api/purchaseApply/queryPage";
    // 查询待审批的采购申请
    public static final String QUERY_PURCHASE_APPLY_PENDING_APPROVE_PAGE = "https://api.procurement.example/api-shop-order/api/purchaseApply/queryPendingApprovePage";
    // 查询我创建的采购申请
    public static final String QUERY_PURCHASE_APPLY_MY_CREATED_PAGE = "https://api.procurement.example/api-shop-order/api/purchaseApply/queryMyCreatedPage";
    // 采购申请图表
    public static final String PURCHASE_APPLY_COUNT_SUMMARY = "https://api.procurement.example/api-shop-order/api/purchaseApply/countSummary";
    // 采购申请详情
    public static final String QUERY_PURCHASE_APPLY_DETAIL = "https://api.procurement.example/api-shop-order/api/purchaseApply/queryDetails/";
    // 查询审批结果
    public static final String APPROVE_APPLY_DETAIL = "https://api.procurement.example/api-approve/api/ap/approveApply/detail";
    // 审批流程接口
    public static final String APPROVE_APPLY_CHECK = "https://api.procurement.example/api-approve/api/ap/approveApply/check";
    // 添加审批评论
    public static final String APPROVE_COMMENT_ADD = "https://api.procurement.example/api-approve/api/ap/approveComment/add";
    // 删除审批评论
    public static final String APPROVE_COMMENT_DELETE = "https://api.procurement.example/api-approve/api/ap/approveComment/delete/";
    // 生成审批流程
    public static final String APPROVE_GENERATE_ACTIVITY = "https://api.procurement.example/api-approve/api/ap/approveBusiness/generateActivity";
    // 采购统计
    public static final String QUERY_PURCHASE_STATS = "https://api.procurement.example/api-shop-order//api/shopStats/queryPurchaseStats";
    // 获取配置
    public static final String SYSTEM_DICT = "https://api.procurement.example/api-dict/api/dict/system";
    // 付款审批列表
    public static final String PAYMENT_APPROVAL_LIST = "https://api.procurement.example/api-shop-order/api/shopOrderInfo/queryPage";
    /**
     * 购物车--结束
     * */

    /**
     * 订单--开始
     * */
    // 取消订单
    public static final String CANCEL_ORDER = "https://api.procurement.example/api-shop-order/api/shopOrderInfo/cancelOrder";
    // 取消订单回调
    public static final String CANCEL_ORDER_BACK = "https://api.procurement.example/api-order/api/order/orderPurchaseInfo/rollback";
    // 生成订单
    public static final String GENERATE_ORDER = "https://api.procurement.example/api-shop-order/api/purchaseApply/generateOrder/";
    // 发送提醒
    public static final String SEND_SMS_REMINDER = "https://api.procurement.example/api-business/api/imRecord/sendSMSReminder";
    // 顾客IM接单
    public static final String SEND_ORDER_RECEIVE = "https://api.procurement.example/api-shop-order/api/shopOrderInfo/receive";
    // 查询服务接待
    public static final String QUERY_SERVICE_RECEIVE = "https://api.procurement.example/api-business/api/imReceiver/getDefaultReceiver";
    // 插入发票信息
    public static final String QUERY_ADD_INVOICE = "https://api.procurement.example/api-shop-order/api/shopOrderInvoiceInfo/add";
    // 获取待申请开票账单列表
    public static final String QUERY_BILL = "https://api.procurement.example/api-order/api/invoice/open/queryPurchaseBillPage";
    // 获取某个待开票详情
    public static final String WAIT_INVOICE = "https://api.procurement.example/api-order/api/invoice/open/queryDetails";
    // 已开票确认
    public static final String QUERY_OPEN_CONFIRM = "https://api.procurement.example/api-order/api/invoice/open/confirm";
    // 拒绝开票
    public static final String QUERY_OPEN_REFUSE = "https://api.procurement.example/api-order/api/invoice/open/refuse";
    // 获取待开票采购列表
    public static final String WAIT_PURCHASE = "https://api.procurement.example/api-order/api/invoice/open/queryPurchaseWait";
    // 获取待申请开票列表
    public static final String QUERY_WAIT = "https://api.procurement.example/api-order/api/invoice/open/queryWait";
    // 去支付订单
    public static final String QUERY_NEED_PAY_ID = "https://api.procurement.example/api-shop-order/api/shopOrderInfo/toPayShopOrder";
    // 去支付订单
    public static final String TOPAY_SHOP_ORDER = "https://api.procurement.example/api-shop-order/api/shopOrderInfo/toPayShopOrder";
    // 催发货
    public static final String URGE_CONSIGNMENT = "https://api.procurement.example/api-shop-order/api/shopOrderInfo/urgeConsignment";
    // 催付款
    public static final String ORDER_URGE_PAYMENT = "https://api.procurement.example/api-shop-order/api/shopOrderInfo/urgePayment";
    // 查询订单详情
    public static final String SHOP_ORDER_INFO = "https://api.procurement.example/api-shop-order/api/shopOrderInfo/details";
    // 提交订单
    public static final String CREATE_SHOP_ORDER = "https://api.procurement.example/api-shop-order/api/shopOrderInfo/createShopOrder";
    // 拒绝赊账
    public static final String ORDER_REJECT_CREDIT = "https://api.procurement.example/api-shop-order/api/shopOrderInfo/rejectCredit";
    // 是否需要赊销
    public static final String NEED_CREDIT = "https://api.procurement.example/api-shop-order/api/shopOrderInfo/needCredit";
    // 采购订单统计
    public static final String QUERY_PURCHASE_ORDER_NUM = "https://api.procurement.example/api-shop-order/api/shopOrderInfo/queryOrderStatisticsNum";
    // 删除订单
    public static final String DELETE_ORDER = "https://api.procurement.example/api-shop-order/api/shopOrderInfo/delete";
    // 提货单统计接口
    public static final String ORDER_SUPPLIER_INFO_ORDER_NUM = "https://api.procurement.example/api-order/api/order/orderSupplierInfo/querySupplierOrderNum";
    // 提货单列表
    public static final String WAIT_SHIPPING_NOTICE = "https://api.procurement.example/api-order/api/order/orderSupplierInfo/queryDetails";
    /**
     * 订单--结束
     * */

    /**
     * 订单--开始
     * */
//立即采购
    public static final String MARKETING_PURCHASE_JOIN = "https://api.procurement.example/api-mall/api/marketing/purchase/join";
//查询出当前促销单的团购商品
    public static final String MARKETING_PURCHASE_GOODS_DETAILS = "https://api.procurement.example/api-mall/api/marketing/purchase/goods/details/";

    /**
     * 订单--结束
     * */

    /**
     * 合同模块--开始
     * */
//    采购合同签约明细
    public static final String PURCHASE_CONTRACT_SIGN_DETAILS = "https://api.procurement.example/api-contract/api/contract/info/queryDetails";
    //    立即申请加入
    public static final String APPLY_MALL_VIP = "https://api.procurement.example/api-business/api/platformMallSupplierManage/apply";
    //    按订单ID查询待付款ID
    public static final String QUERY_NEED_PAY_ID_BY_ORDER_ID = "https://api.procurement.example/api-order/api/needPay/queryNeedPayIdByOrderId";
//    查看订单详情
    public static final String ORDER_SUPPLIER_INFO_DETAILS = "https://api.procurement.example/api-order/api/order/orderSupplierInfo/queryDetails";
//    查看订单详情
    public static final String ORDER_SUPPLIER_INFO = "https://api.procurement.example/api-order/api/order/orderSupplierInfo/queryDetails";

    /**
     * 合同模块--结束
     * */
    /**
     * 赊销--开始
     * */
    // 轮询支付状态
    public static final String PAY_QUERY_DETAILS = "https://api.procurement.example/api-order/api/order/orderPurchaseInfo/queryDetails";
    // 线下还款
    public static final String OFFLINE_REPAYMENT = "https://api.procurement.example/api-order/api/creditRepayment/submitOffline";
    // 欠款详情
    public static final String SALE_WAIT_COLLECTION = "https://api.procurement.example/api-order/api/needPay/supplierQueryDetails";
    // 公司详情
    public static final String SALE_WAIT_EVALUATE = "https://api.procurement.example/api-org/api/company/queryDetails";
    // 查询附件列表
    public static final String QUERY_FILE_ANNEX = "https://api.procurement.example/api-annex/api/annex/queryList";
    // 账期账单订单列表
    public static final String CREDIT_PAYMENT_PERIODS_BILL_ORDER = "https://api.procurement.example/api-order/api/billInfo/queryPageOrder";
    // 最近账单
    public static final String CREDIT_PAYMENT_PERIODS_BILL = "https://api.procurement.example/api-order/api/billInfo/queryRecentBill";
    // 账期折线图
    public static final String CREDIT_PAYMENT_PERIODS = "https://api.procurement.example/api-order/api/billInfo/queryPeriods";
    // 还款支付
    public static final String CREDIT_REPAYMENT_PAY = "https://api.procurement.example/api-order/api/creditRepayment/pay";
    // 新增还款
    public static final String CREDIT_REPAYMENT_ADD = "https://api.procurement.example/api-order/api/creditRepayment/add";
    // 催供应商开票
    public static final String QUERY_TO_BILL = "https://api.procurement.example/api-order/api/receiveInvoiceInfo/urgeSupplierToBill";
    /**
     * 赊销--结束
     * */


    /**
     * B端支付--开始
     * */
//    添加采购会员 支付详情
    public static final String PAY_REQUEST_MEMBER = "https://api.procurement.example/api-business/api/supplierMemPay/pay/payRequestMember";
    /**
     * The name gives no segment hint: the path ends in supplierMemberBuyRecord/queryDetails. It is
     * distinct from PURCHASE_MEMBER_BUY_RECORD and PURCHASE_MEMBER_BUY_RECORD_PAY, which use
     * purchaseMemberBuyRecord, and from VIP_BUY_OPEN and VIP_BUY_PAY, which use
     * shopMemberBuyRecord.
     */
    public static final String QUERYDETAILS = "https://api.procurement.example/api-business/api/supplierMemberBuyRecord/queryDetails";

    //    查询采购会员支付交易流水
    public static final String PURCHASE_MEMBER_BUY_RECORD = "https://api.procurement.example/api-business/api/purchaseMemberBuyRecord/buy";
    //    采购会员开通 更新交易流水
    public static final String PURCHASE_MEMBER_BUY_RECORD_PAY = "https://api.procurement.example/api-business/api/purchaseMemberBuyRecord/pay";
    /**
     * B端支付--结束
     * */

    /**
     * 商家Vip--开始
     * */
    // 赠品信息
    public static final String VIP_GIFT_COUNT = "https://api.procurement.example/api-shop-order/api/giftApply/giftCount";
    // 商家开通Vip
    public static final String OPEN_MACKET_VIP = "https://api.procurement.example/api-business/api/platformMallSupplierManage/open";

    // 获取供应商等级
    public static final String QUERY_MEMBER_INFO = "https://api.procurement.example/api-business/api/platformMallSupplierManage/queryMemberInfo";
    // 移交vip
    public static final String ADD_SVIP = "https://api.procurement.example/api-business/api/platformMallSupplierManage/addSVIP";
    // 查询会员类型
    public static final String TEAM_MEMBER_TYPE = "https://api.procurement.example/api-business/api/platformMallSupplierManage/queryMemberType";
    // 用户是否开通vip
    public static final String SHOP_IS_OPEN = "https://api.procurement.example/api-business/api/shopMember/isOpen";
    // 开通商家Vip
    public static final String VIP_BUY_OPEN = "https://api.procurement.example/api-business/api/shopMemberBuyRecord/open";
    // 商家Vip下单
    public static final String VIP_BUY_PAY = "https://api.procurement.example/api-business/api/shopMemberBuyRecord/pay";
    // 绑定客户
    public static final String VIP_BIND = "https://api.procurement.example/api-business/api/shopCustomer/bind";

    // 查询带成员信息的组织树
    public static final String QUERY_ORG_TREE_WITH_USER_INFO = "https://api.procurement.example/api-org/api/org/queryTreeWithUserInfo";

    /**
     * 商家Vip--结束
     * */

    /**
     * 好友名片分享--开始
     * */
    // 开通采购账期
    public static final String QUERY_CREDIT_OPEN = "https://api.procurement.example/api-business/api/purchaseCreditPeriod/open";
    // 提交采购账期申请
    public static final String QUERY_CREDIT_APPLY = "https://api.procurement.example/api-business/api/purchaseCreditPeriod/apply";
    // 是否互相添加
    public static final String IS_EACH_ADD = "https://api.procurement.example/api-business/api/businessRel/isEachAdd";
    // 查询账期状态
    public static final String QUERY_CREDIT_PROMISSION = "https://api.procurement.example/api-business/api/purchaseCreditPeriod/queryCredit";
    /**
     * Character-for-character the same address as ORG_QUERY_INFO, declared again in this section.
     * To Java they are unrelated constants, so an edit to one does not carry over to the other.
     */
    public static final String QUERY_CREDIT_NORMAL = "https://api.procurement.example/api-org/api/tianyancha/queryInfo/normal";
    // 是否已认证
    public static final String QUERY_CREDIT_DETAILS = "https://api.procurement.example/api-certification/api/certification/orgCertificationInfo/queryDetails";
    // 获取团队账期账单详情
    public static final String ADD_PURCHASE_CREDIT_PERIOD_DETAILS = "https://api.procurement.example/api-business/api/purchaseCreditPeriod/details";
    // 是否授权商城
    public static final String IS_OPEN_MALL = "https://api.procurement.example/api-business/api/platformMallSupplierManage/isOpenMall";
    // 用户流量记录
    public static final String BEHAVIOR_RECORD_ADD = "https://api.procurement.example/api-manage/api/userBehaviorRecord/add";
    // 是否存在未接触流量
    public static final String QUERY_FIRST_NEW = "https://api.procurement.example/api-manage/api/userBehaviorRecord/queryAppFirstNew";


    /**
     * 好友名片分享--结束
     * */

    /**
     * 其他--开始
     * */
    // 权益卡兑换
    public static final String BENEFIT_EXCHANGE = "https://api.procurement.example/api-order/api/benefitCardDistribution/exchange";


    /**
     * 金魔方开始
     * */
//新增需求信息
    public static final String DEMAND_INFO_ADD = "https://api.procurement.example/api-shop-order/api/demandInfo/add";

    /**
     * 金魔方结束
     * */

    /**
     * 其他--结束
     * */

    /**
     * 小B管家开始
     * */

    public static final String SOURCING_ORDER_LIST = "https://api.procurement.example/api-shop-purchase/api/shop/order/purchase/queryPage";
    /**
     * Detail counterpart of SOURCING_ORDER_LIST. Both sit under shop/order/purchase in the
     * api-shop-purchase service, the only two fields using that service, and differ only in
     * queryDetails versus queryPage.
     */
    public static final String SOURCING_ORDER_DETAIL = "https://api.procurement.example/api-shop-purchase/api/shop/order/purchase/queryDetails";

    /**
     * Ends in shop/compare/getCompareList in api-shop-goods, the read side of ADD_COMPARE's
     * addCompare on the same segment. No field here removes an item from the comparison.
     */
    public static final String QUERY_COMPARE = "https://api.procurement.example/api-shop-goods/api/shop/compare/getCompareList";
    /**
     * Ends in checkLapse under shopGoodCart, the segment of cart fields such as
     * QUERY_SHOPPING_CART_LIST and QUERY_SKU_BY_CARTIDS. It targets the cart segment even though
     * it is declared outside that section.
     */
    public static final String QUERY_GOODS_VALID = "https://api.procurement.example/api-shop-goods/api/shopGoodCart/checkLapse";

    /**
     * 小B管家结束
     * */
    public static final String QUERY_LOGISTICS_INFO = "https://api.procurement.example/api-order/api/express/queryExpressInfo";

//    查询服务接待
    public static final String QUERY_SERVICE_ZC_RECEIVER = "https://api.procurement.example/api-business/api/imReceiver/getZcReceiver";

    /**
     * Ends in stats/purchase/getEconomizeReport in api-stats, the same stats/purchase segment as
     * HOME_DATA_DATA_PURCHASE. It is declared after the last section banner closes, so it belongs
     * to no labelled group.
     */
    public static final String GET_ECONOMIZE_REPORT = "https://api.procurement.example/api-stats/api/stats/purchase/getEconomizeReport";

}
