/*
 * Static navigation helpers that build Intents for the goods detail, goods search, industry search
 * and classification screens. The native jumps start through the host fragment's
 * startActivityForResult with a result callback. The H5 helpers open in-app web pages in
 * BaseWebViewActivity. Each native jump shares one return rule: when the started screen finishes,
 * a HomeActivity host switches to its shopping cart page. Goods detail and plain search are the
 * exception, skipping the switch when the result carries goHome equal to "YES". The
 * jumpSearchGoodBy* overloads only fill in defaults and then funnel into the two full
 * jumpSearchGoodByShopZoneId variants, while every H5 helper goes through startWebViewActivity.
 */
package com.obtebex.purchasestore.homepage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.classification.ClassificationActivity;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.home.main.HomeActivity;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeShopZoneDTO;
import com.obtebex.purchasestore.homepage.bean.IHomeCategory;
import com.obtebex.purchasestore.search_good.SearchGoodActivity;
import com.obtebex.purchasestore.search_good.SearchIndustryGoodActivity;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.ArrayList;

public class JumpUtil {
    public static final String TYPE_HOME_TAB = "type_home_tab";//从首页行业tab 跳转到行业展示页面
    public static final String TYPE_ACTIVITY_TAB = "type_activity_tab";//从活动tab 跳转到行业展示商品页面
    public static final String TYPE_HOME = "type_home";// 从官方分类 跳转到行业展示页面
    public static final String TYPE_ACTIVITY_AREA_MORE = "activity_area_more";//活动专区更多


    /**
     * Shorthand for goGoods 0, which tags the detail page with banner source "0".
     */
    public static void jumpGoodDetail(BaseMVPFragment mvpFragment, SearchGoodResponseDTO item) {
        jumpGoodDetail(mvpFragment, item, 0);
    }
    /**
     * 跳转商品详情
     *
     * @param mvpFragment 宿主 fragment
     */
    public static void jumpGoodDetail(BaseMVPFragment mvpFragment, SearchGoodResponseDTO item, int goGoods) {

        // Returns silently when either argument is null, so nothing is started and the caller gets
        // no signal.
        if (item == null || mvpFragment == null) return;
        Intent intent = new Intent();
        // Both ids are converted to Long before being stored, so they arrive as long extras.
        intent.putExtra("spu_id", Long.valueOf(item.getId()));
        intent.putExtra("sku_id", Long.valueOf(item.getMinSkuId()));
        // goGoods is always forwarded. The branches below only add source tags: 1 adds a search
        // source tag, 2 adds a banner tag and a search source tag, and 0 adds banner tag "0". Any
        // other value adds neither.
        intent.putExtra("activityGoGoods", goGoods);
        if(goGoods == 1) {
            intent.putExtra("search_good_from_page", "vipSubsidy");
        }
        else if (goGoods == 2) {
            intent.putExtra("banner_good_from_page", "102");
            intent.putExtra("search_good_from_page", "vipSubsidy1");
        }
        else if(goGoods == 0) {
            intent.putExtra("banner_good_from_page" , "0");
        }
        // The callback shows the cart page on a HomeActivity host unless the result carries goHome
        // "YES". A null result also shows the cart.
        mvpFragment.startActivityForResult(intent, GoodsDetailsActivity.class, result -> {
            if (result != null) {
                String goHome = result.getStringExtra("goHome");
                // The equals test already covers the empty case, so any goHome other than exactly
                // "YES", including a missing one, leads to the cart.
                if ((TextUtils.isEmpty(goHome) || !"YES".equals(goHome))) {
                    if (mvpFragment.getActivity() instanceof HomeActivity) {
                        HomeActivity homeActivity = (HomeActivity) mvpFragment.getActivity();
                        homeActivity.showShoppingCartPage();
                    }
                }
            } else {
                // A null result is treated the same as a result with no goHome.
                if (mvpFragment.getActivity() instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) mvpFragment.getActivity();
                    homeActivity.showShoppingCartPage();
                }
            }
        });


    }

    /**
     * 查询商品
     *
     * @param mvpFragment fragment 宿主
     * @param searchFromPage 来源
     */
    public static void jumpSearchGood(BaseMVPFragment mvpFragment, String searchFromPage, String searchContent ) {
       // Delegates with no hint, so the Intent holds only the source and, if non-empty, the search
       // content.
       jumpSearchGood(mvpFragment, searchFromPage, searchContent, null);
    }
/**
     * 查询商品
     *
     * @param mvpFragment fragment 宿主
     * @param searchFromPage 来源
     */
    public static void jumpSearchGood(BaseMVPFragment mvpFragment, String searchFromPage, String searchContent , String search_hint) {
        if (mvpFragment == null) return;
        Intent intent = new Intent();
        intent.putExtra("search_good_from_page", searchFromPage);
        // Empty content and hint are left out of the Intent rather than sent as empty strings.
        if(!TextUtils.isEmpty(searchContent)) {
            intent.putExtra("search_content", searchContent);
        }
        if(!TextUtils.isEmpty(search_hint)) {
            intent.putExtra("search_hint", search_hint);
        }

        // Uses the same return rule as jumpGoodDetail, where only goHome "YES" keeps the current
        // page.
        mvpFragment.startActivityForResult(intent, SearchGoodActivity.class, result -> {
            if (result != null) {
                String goHome = result.getStringExtra("goHome");
                if ((TextUtils.isEmpty(goHome) || !"YES".equals(goHome))) {
                    if (mvpFragment.getActivity() instanceof HomeActivity) {
                        HomeActivity homeActivity = (HomeActivity) mvpFragment.getActivity();
                        homeActivity.showShoppingCartPage();
                    }
                }
            } else {
                if (mvpFragment.getActivity() instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) mvpFragment.getActivity();
                    homeActivity.showShoppingCartPage();
                }
            }
        });

    }

    /**
     * 首页分类二级请求商品
     *
     * @param homeShopZoneDTO 行业商品
     */
    public static void jumpSearchGoodByShopZoneId(BaseMVPFragment mvpFragment, HomeShopZoneDTO homeShopZoneDTO) {
        // Routes with TYPE_HOME_TAB and the zone DTO as payload, so SearchIndustryGoodActivity
        // opens with the DTO under search_pass_serializable.
        jumpSearchGoodByShopZoneId(mvpFragment, TYPE_HOME_TAB,
                null,
                null,
                null,
                null,
                homeShopZoneDTO);

    }

    /**
     * 首页分类二级请求商品
     *
     * @param iHomeCategory 三级分类
     */
    public static void jumpSearchGoodByClassify(BaseMVPFragment mvpFragment, IHomeCategory iHomeCategory) {
        // Uses the category name as search content and its id as search_classify_id. iHomeCategory
        // must be non-null because it is dereferenced before any null check downstream. The
        // category object also travels as payload, so a HomePageCategoryOneAndTwoResponseDTO with
        // children is attached as search_sub_category.
        jumpSearchGoodByShopZoneId(mvpFragment, TYPE_HOME,
                iHomeCategory.getName(),
                iHomeCategory.getId(),
                null,
                null,
                iHomeCategory);

    }

    /**
     * 分类二级请求商品
     *
     * @param iHomeCategory 三级分类
     */
    public static void jumpSearchGoodByClassify(BaseMVPFragment mvpFragment, String source, IHomeCategory iHomeCategory, String shopZoneId) {
        // Same as the previous overload, but with a caller-chosen source and shop zone. Passing
        // TYPE_HOME_TAB as the source opens the industry screen, but there the payload is attached
        // only if it is a HomeShopZoneDTO.
        jumpSearchGoodByShopZoneId(mvpFragment, source,
                iHomeCategory.getName(),
                iHomeCategory.getId(),
                null,
                shopZoneId,
                iHomeCategory);

    }

    /**
     * 活动专区商品更多
     */
    public static void jumpSearchGoodByActivityAreaMore(BaseMVPFragment mvpFragment) {
        // Empty strings and nulls leave only search_good_from_source on the Intent, and
        // SearchGoodActivity opens.
        jumpSearchGoodByShopZoneId(mvpFragment, TYPE_ACTIVITY_AREA_MORE,
                "",
                "",
                null,
                null,
                null);

    }

    /**
     * 活动专区补贴商品更多
     *
     * @param goGoods 补贴类型
     */
    public static void jumpSearchGoodByActivityAreaMore(BaseMVPFragment mvpFragment, int goGoods, HomePageCategoryOneAndTwoResponseDTO homePageCategoryOneAndTwoResponseDTO) {
        // Uses the eight-argument variant so activityGoGoods is set. The category DTO is attached
        // only when its child list is non-empty.
        jumpSearchGoodByShopZoneId(mvpFragment, TYPE_ACTIVITY_AREA_MORE,
                "",
                "",
                null,
                null,
                homePageCategoryOneAndTwoResponseDTO,
                goGoods);

    }
    /**
     * 首页分类二级请求商品
     *
     * @param shopZoneId 行业id
     */
    public static void jumpSearchGoodByShopZoneId(BaseMVPFragment mvpFragment, boolean isTabEntry, ArrayList<String> categoryIdList, String shopZoneId) {
        // Always sends TYPE_HOME with the category id list and shop zone, so SearchGoodActivity
        // opens with no search content or single category id.
        jumpSearchGoodByShopZoneId(mvpFragment,
                TYPE_HOME,
                "",
                "",
                categoryIdList,
                shopZoneId,
                null);

    }

    /**
     * 搜索行业分类商品
     */
    public static void jumpSearchGoodByShopZoneId(BaseMVPFragment mvpFragment, String fromSource, String searchContent, String categoryId, ArrayList<String> categoryIdList, String shopZoneId, Object serializable) {
        // Each optional field is added only when non-empty, so the target screen sees a missing
        // extra instead of an empty value.
        if (mvpFragment == null) return;
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(searchContent)) {
            intent.putExtra("search_content", searchContent);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            intent.putExtra("search_classify_id", categoryId);
        }
        if (!BaseUtils.isEmptyList(categoryIdList)) {
            intent.putStringArrayListExtra("search_classify_list_id", categoryIdList);
        }
        if (!TextUtils.isEmpty(shopZoneId)) {
            intent.putExtra("search_shop_zone_id", shopZoneId);
        }

        if (!TextUtils.isEmpty(fromSource)) {
            intent.putExtra("search_good_from_source", fromSource);
        }

        // A category DTO is passed on only when it has children. A null payload fails instanceof
        // and is skipped.
        if (serializable instanceof HomePageCategoryOneAndTwoResponseDTO) {
            HomePageCategoryOneAndTwoResponseDTO homePageCategoryOneAndTwoResponseDTO = (HomePageCategoryOneAndTwoResponseDTO) serializable;
            if (!BaseUtils.isEmptyList(homePageCategoryOneAndTwoResponseDTO.getChild())) {
                intent.putExtra("search_sub_category", homePageCategoryOneAndTwoResponseDTO);
            }
        }

        // Only TYPE_HOME_TAB opens SearchIndustryGoodActivity. Every other source, including null,
        // opens SearchGoodActivity.
        if (TYPE_HOME_TAB.equals(fromSource)) {
            if (serializable instanceof HomeShopZoneDTO) {
                intent.putExtra("search_pass_serializable", (HomeShopZoneDTO) serializable);
            }
            // Here the cart page is shown on any return, without looking at the result or goHome.
            mvpFragment.startActivityForResult(intent, SearchIndustryGoodActivity.class,result -> {
                if (mvpFragment.getActivity() instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) mvpFragment.getActivity();
                    homeActivity.showShoppingCartPage();
                }
            });
        } else {
            mvpFragment.startActivityForResult(intent, SearchGoodActivity.class,result -> {
                if (mvpFragment.getActivity() instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) mvpFragment.getActivity();
                    homeActivity.showShoppingCartPage();
                }
            });
        }

    }


/**
 * Follows the seven-argument variant step for step, except that activityGoGoods is always put on
 * the Intent, even for TYPE_HOME_TAB.
 */
public static void jumpSearchGoodByShopZoneId(BaseMVPFragment mvpFragment, String fromSource, String searchContent, String categoryId, ArrayList<String> categoryIdList, String shopZoneId, Object serializable, int goGoods) {
    if (mvpFragment == null) return;
    Intent intent = new Intent();
    if (!TextUtils.isEmpty(searchContent)) {
        intent.putExtra("search_content", searchContent);
    }
    if (!TextUtils.isEmpty(categoryId)) {
        intent.putExtra("search_classify_id", categoryId);
    }
    if (!BaseUtils.isEmptyList(categoryIdList)) {
        intent.putStringArrayListExtra("search_classify_list_id", categoryIdList);
    }
    if (!TextUtils.isEmpty(shopZoneId)) {
        intent.putExtra("search_shop_zone_id", shopZoneId);
    }

    if (!TextUtils.isEmpty(fromSource)) {
        intent.putExtra("search_good_from_source", fromSource);
    }
    intent.putExtra("activityGoGoods", goGoods);

    if (serializable instanceof HomePageCategoryOneAndTwoResponseDTO) {
        HomePageCategoryOneAndTwoResponseDTO homePageCategoryOneAndTwoResponseDTO = (HomePageCategoryOneAndTwoResponseDTO) serializable;
        if (!BaseUtils.isEmptyList(homePageCategoryOneAndTwoResponseDTO.getChild())) {
            intent.putExtra("search_sub_category", homePageCategoryOneAndTwoResponseDTO);
        }
    }

    if (TYPE_HOME_TAB.equals(fromSource)) {
        if (serializable instanceof HomeShopZoneDTO) {
            intent.putExtra("search_pass_serializable", (HomeShopZoneDTO) serializable);
        }
        mvpFragment.startActivityForResult(intent, SearchIndustryGoodActivity.class,result -> {
            if (mvpFragment.getActivity() instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) mvpFragment.getActivity();
                homeActivity.showShoppingCartPage();
            }
        });
    } else {
        mvpFragment.startActivityForResult(intent, SearchGoodActivity.class,result -> {
            if (mvpFragment.getActivity() instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) mvpFragment.getActivity();
                homeActivity.showShoppingCartPage();
            }
        });
    }

}

    /**
     * 打开分类页面
     */
    public static void jumpCategory(BaseMVPFragment mvpFragment) {
        if (mvpFragment == null) return;
        Intent intent = new Intent();
        // An empty Intent opens the classification screen. On return, a HomeActivity host switches
        // to the cart page regardless of the result.
        mvpFragment.startActivityForResult(intent, ClassificationActivity.class, result -> {
            if (mvpFragment.getActivity() instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) mvpFragment.getActivity();
                homeActivity.showShoppingCartPage();
            }
        });

    }

    /**
     * 签署协议
     */
    public static void jumpSignAgreementH5(Context context) {
        // A null context is ignored. Each path and page-type pair below selects both the hash
        // route and the jumpPageType query value.
        if (context == null) return;
        startWebViewActivity(context, "pages/index/sign", "signAgreement");
    }

    /**
     * 零元购
     */
    public static void jumpZeroBuyH5(Context context) {
        if (context == null) return;
        startWebViewActivity(context, "pages/index/oneBuy", "zeroBuy");
    }

    /**
     * 热门活动
     */
    public static void jumpActiveH5(Context context) {
        if (context == null) return;
        startWebViewActivity(context, "pages/index/active", "active");
    }

    public static void jumpActivityDetailH5(Context context, String id) {
        if (context == null) return;
        // An empty id opens nothing. Because the path already holds "?id=", appendCommonH5Params
        // joins with "&", giving for id 7 the route
        // active-detail?id=7&jumpPageType=activityDetail&userId=...
        if(!TextUtils.isEmpty(id)) {
            startWebViewActivity(context, "pages/index/active-detail?id=" + id, "activityDetail");
        }
    }

    /**
     * 开通会员
     */
    public static void jumpOpenMonthH5(Context context) {
        if (context == null) return;
        startWebViewActivity(context, "pages/index/month", "month");
    }

    /**
     * Builds the full URL first, then starts BaseWebViewActivity with it as the "url" extra
     * through a plain startActivity, so no result is handled.
     */
    private static void startWebViewActivity(Context context, String path, String jumpPageType) {
        StringBuilder sb = new StringBuilder(buildOwnMallH5Url(path));
        appendCommonH5Params(sb, jumpPageType);
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("url", sb.toString());
        context.startActivity(intent);
    }
    private static String buildOwnMallH5Url(String path) {
        String baseUrl = "https://h5.mall.example/";
        // An empty path returns the base URL unchanged, keeping its trailing slash and adding no
        // hash route. Otherwise the trailing slash is cut at its last index, then "/#/" and the
        // path minus one leading slash are appended, so "pages/index/month" and
        // "/pages/index/month" give the same route.
        if(TextUtils.isEmpty(path)) return baseUrl;
        // 去掉末尾的 "/"，拼接 hash 路由
        return baseUrl.substring(0, baseUrl.lastIndexOf("/")) + "/#/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static void appendCommonH5Params(StringBuilder sb, String jumpPageType) {
        // The first parameter gets "?" or "&" depending on whether the path already has a query.
        // Every later parameter uses "&", so jumpPageType must stay first.
        String separator = sb.indexOf("?") >= 0 ? "&" : "?";
        sb.append(separator).append("jumpPageType=").append(jumpPageType);

        // Missing or empty session values fall back to defaults: user id "0", team id "1", company
        // id "1", login way "0", and an empty token.
        String userId = MMKVUtils.getData("user_id", "");
        if (TextUtils.isEmpty(userId)) userId = "0";
        String teamId = MMKVUtils.getData("team_id", "");
        if (TextUtils.isEmpty(teamId)) teamId = "1";
        String companyId = MMKVUtils.getData("company_id", "1");
        if (TextUtils.isEmpty(companyId)) companyId = "1";
        String accessToken = MMKVUtils.getData("user_token", "");
        if (TextUtils.isEmpty(accessToken)) accessToken = "";
        String loginWay = MMKVUtils.getData("login_way", "");
        if (TextUtils.isEmpty(loginWay)) loginWay = "0";

        // Values are appended in a fixed order after jumpPageType.
        sb.append("&userId=").append(userId);
        sb.append("&teamId=").append(teamId);
        sb.append("&companyId=").append(companyId);
        sb.append("&access_token=").append(accessToken);
        sb.append("&loginWay=").append(loginWay);
        // The last three parameters are constants, identical for every H5 page.
        sb.append("&platform=").append("SHOP_APP");
        sb.append("&statusbar=").append(-1);
        sb.append("&scheme=").append("zhicaiyunpurchasestore");
    }
}
