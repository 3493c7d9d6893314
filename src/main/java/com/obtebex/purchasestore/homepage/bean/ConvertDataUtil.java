/*
 * Prepares home-page category, goods-group and price data for display, either by converting and
 * trimming lists from callers or by building fixed and sample lists. Trimming helpers keep the
 * first nine or two entries and may append a sentinel entry whose id is MORE_CATEGORY;
 * processChooseSeeMoreItemList later drops that sentinel again, so these lists can be fed back in.
 * Price helpers return an empty string for a null product instead of throwing. The two lookup maps
 * are static caches built on first use and shared by getIndustryShortName and getSubName.
 */
package com.obtebex.purchasestore.homepage.bean;

import android.net.Uri;
import android.text.TextUtils;

import cn.hutool.core.util.RandomUtil;

import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConvertDataUtil {

    /**
     * Id shared by the placeholder first-level entries and by every built sample entry below.
     */
    public static final String INDUSTRY_FLAG = "industry_flag";

    //======== 首页工业分类1级固定分类
    public static final String INDUSTRY_NAME = "首页";
    //======== 首页row分类 一级固定分类
    public static final String INDUSTRY_NAME_ALL = "推荐";

    //======== 首页工业分类2级查看更多
    public static final String SEE_MORE_NAME = "查看更多";

    //“更多分类”条目的id
    public static final String MORE_CATEGORY = "more_category";
    //首页一级分类 专区入口
    public static final String INDUSTRY_ZONE_NAME = "劳保专区";


    /**
     * 最多保留前9个，超过9个时追加“更多分类”
     */
    public static List<IHomeCategory> processCategoryTwoList(List<? extends IHomeCategory> mInfos) {

        // An empty input gives null here, while the cutListAndAddMore variants hand the input back
        // unchanged.
        if (BaseUtils.isEmptyList(mInfos)) {
            return null;
        }
        // Ten inputs give the first nine plus a "more" entry, ten items in all; exactly nine
        // inputs give those nine with no extra entry.
        int size = 9;
        List<IHomeCategory> infos = new ArrayList<>();
        for (int i = 0; i < mInfos.size(); i++) {
            if (i < size) {
                infos.add(mInfos.get(i));
            }
        }

        if (mInfos.size() > size) {
            // The sentinel is always a HomeIndustryCategoryOneResponseDTO, whatever concrete type
            // the input list holds.
            HomeIndustryCategoryOneResponseDTO infoAll = new HomeIndustryCategoryOneResponseDTO();
            infoAll.setId(MORE_CATEGORY);
            infoAll.setTitle("更多分类");
            infos.add(infoAll);

        }

        return infos;
    }


    /**
     * Same trimming as processCategoryTwoList, but an empty input is returned as-is rather than as
     * null.
     */
    public static Collection<? extends IHomeCategory> cutListAndAddMore(List<? extends IHomeCategory> mInfos) {

        if (BaseUtils.isEmptyList(mInfos)) {
            return mInfos;
        }
        int size = 9;
        List<IHomeCategory> infos = new ArrayList<>();
        for (int i = 0; i < mInfos.size(); i++) {
            if (i < size) {
                infos.add(mInfos.get(i));
            }
        }

        if (mInfos.size() > size) {
            HomeIndustryCategoryOneResponseDTO infoAll = new HomeIndustryCategoryOneResponseDTO();
            infoAll.setId(MORE_CATEGORY);
            infoAll.setTitle("更多分类");
            infos.add(infoAll);

        }

        return infos;
    }

    /**
     * Trims to nine like cutListAndAddMore, but the sentinel is a HomeShopZoneDTO.
     */
    public static Collection<? extends IHomeCategory> cutListAndAddMoreByHomeShopZoneDTO(List<? extends IHomeCategory> mInfos) {

        if (BaseUtils.isEmptyList(mInfos)) {
            return mInfos;
        }
        int size = 9;
        List<IHomeCategory> infos = new ArrayList<>();
        for (int i = 0; i < mInfos.size(); i++) {
            if (i < size) {
                infos.add(mInfos.get(i));
            }
        }

        // Uses >= rather than >, so exactly nine inputs already get the "more" entry: nine in
        // gives ten out, eight in gives eight out.
        if (mInfos.size() >= size) {
            HomeShopZoneDTO infoAll = new HomeShopZoneDTO();
            infoAll.setId(MORE_CATEGORY);
            infoAll.setTitle("更多分类");
            infos.add(infoAll);
        }

        return infos;
    }

    /**
     * Keeps at most the first two entries and never appends a "more" entry.
     */
    public static Collection<? extends IHomeCategory> cutListAndAddMoreByHomeShopZoneDTO2(List<? extends IHomeCategory> mInfos) {

        if (BaseUtils.isEmptyList(mInfos)) {
            return mInfos;
        }
        int size = 2;
        List<IHomeCategory> infos = new ArrayList<>();
        for (int i = 0; i < mInfos.size(); i++) {
            if (i < size) {
                infos.add(mInfos.get(i));
            }
        }

        return infos;
    }

    /**
     * 最多转换前9个，超过9个时追加“更多分类”
     */
    public static List<HomePageCategoryOneAndTwoResponseDTO> processCategoryTwoListByIndustry(List<? extends IHomeCategory> mInfos) {

        if (BaseUtils.isEmptyList(mInfos)) {
            return null;
        }
        int size = 9;
        List<HomePageCategoryOneAndTwoResponseDTO> infos = new ArrayList<>();
        for (int i = 0; i < mInfos.size(); i++) {
            // The count limit applies to positions, not to copied entries: a null among the first
            // nine is skipped and not replaced by the tenth item.
            if (i >= size) {
                break;
            }
            IHomeCategory info = mInfos.get(i);
            if (info != null) {
                HomePageCategoryOneAndTwoResponseDTO info2 = new HomePageCategoryOneAndTwoResponseDTO();
                info2.setId(info.getId());
                info2.setName(info.getName());
                info2.setImageUrl(info.getImageUrl());
                infos.add(info2);
            }
        }
        // The "more" decision uses the raw input size, so eleven inputs with one null among the
        // first nine give eight copies plus "more".
        if (mInfos.size() > size) {
            HomePageCategoryOneAndTwoResponseDTO infoAll = new HomePageCategoryOneAndTwoResponseDTO();
            infoAll.setId(MORE_CATEGORY);
            infoAll.setName("更多分类");
            infos.add(infoAll);
        }

        return infos;
    }

    /**
     * Each TypeModel receives the category id twice, then the name; entries are not null-checked,
     * so a null element throws.
     */
    public static List<TypeModel> processChooseIndustryClassifyList(List<? extends IHomeCategory> mInfos) {

        if (BaseUtils.isEmptyList(mInfos)) {
            return null;
        }

        List<TypeModel> infos = new ArrayList<>();
        for (IHomeCategory info : mInfos) {
            TypeModel typeModel = new TypeModel(info.getId(), info.getId(), info.getName());
            infos.add(typeModel);
        }
        return infos;
    }

    /**
     * Converts categories to CommonTypeModel for the "see more" view, dropping nulls and the
     * MORE_CATEGORY sentinel that the trimming helpers append.
     */
    public static List<CommonTypeModel> processChooseSeeMoreItemList(List<IHomeCategory> mInfos) {
        if (BaseUtils.isEmptyList(mInfos)) {
            return null;
        }

        List<CommonTypeModel> infos = new ArrayList<>();

        for (IHomeCategory info : mInfos) {
            if (info == null)
                continue;
            if (!MORE_CATEGORY.equals(info.getId())) {
                CommonTypeModel typeModel = new CommonTypeModel(info.getId(), info.getName(), info.getId(), info.getImageUrl());
                infos.add(typeModel);
            }
        }
        return infos;
    }

    /**
     * Pairs each category name with a subtitle from getSubName, which falls back to a default
     * phrase for unmapped names.
     */
    public static List<CommonTypeModel> processBottomGoodCategory(List<HomePageCategoryOneAndTwoResponseDTO> mInfos) {

        if (BaseUtils.isEmptyList(mInfos)) {
            return null;
        }

        List<CommonTypeModel> infos = new ArrayList<>();
        for (HomePageCategoryOneAndTwoResponseDTO info : mInfos) {
            CommonTypeModel typeModel = new CommonTypeModel(info.getId(), info.getName(), getSubName(info.getName()), info.getId(), info.getImageUrl());
            infos.add(typeModel);
        }
        return infos;
    }

    /**
     * Filters goods groups in place. Groups are null-checked and those with no goods or fewer than
     * limitCount goods are dropped.
     */
    public static Collection<? extends IHomeBottomGroupItem> filterLessGoodList(List<HomeBottomGroupGoodListResponseDTO> mInfos, int limitCount) {
        if (BaseUtils.isEmptyList(mInfos)) {
            return null;
        }

        List<IHomeBottomGroupItem> infos = new ArrayList<>();
        for (HomeBottomGroupGoodListResponseDTO itemInfo : mInfos) {
            if (itemInfo == null) continue;
            if (BaseUtils.isEmptyList(itemInfo.getGoodsList())) {
                continue;
            }
            // 商品数不足limitCount的分组不展示
            if (itemInfo.getGoodsList().size() < limitCount) {
                continue;
            }
            if (itemInfo.getGoodsList().size() > limitCount) {
                // Larger groups are replaced by a subList view of their first four goods, which is
                // backed by the original list. With limitCount 4: six goods are cut to four, four
                // are kept whole, three are dropped.
                itemInfo.setGoodsList(itemInfo.getGoodsList().subList(0, 4));
            }
            infos.add(itemInfo);
        }

        return infos;
    }

    /**
     * Same filtering as filterLessGoodList, applied to the child items of an industry category.
     */
    public static Collection<? extends IHomeBottomGroupItem> filterLessGoodListByChild(List<HomeIndustryCategoryResponseDTO.ChildItem> mInfos, int limitCount) {
        if (BaseUtils.isEmptyList(mInfos)) {
            return null;
        }

        List<IHomeBottomGroupItem> infos = new ArrayList<>();
        for (HomeIndustryCategoryResponseDTO.ChildItem itemInfoItem : mInfos) {
            if (itemInfoItem == null) continue;
            if (BaseUtils.isEmptyList(itemInfoItem.getGoodsList())) {
                continue;
            }

            // 商品数不足limitCount的分组不展示
            if (itemInfoItem.getGoodsList().size() < limitCount) {
                continue;
            }
            if (itemInfoItem.getGoodsList().size() > limitCount) {
                // Replaces the child's goods with a subList view of its first four goods, backed
                // by the original list.
                itemInfoItem.setGoodsList(itemInfoItem.getGoodsList().subList(0, 4));
            }
            infos.add(itemInfoItem);
        }

        return infos;
    }

    /**
     * Resets paging so that every child list starts again from page 1. The lists are changed in
     * place and the same list object is returned.
     */
    public static List<HomeIndustryCategoryResponseDTO> processGoodListCurPageNum(List<HomeIndustryCategoryResponseDTO> infoList) {
        if (BaseUtils.isEmptyList(infoList)) {
            return infoList;
        }
        for (HomeIndustryCategoryResponseDTO info : infoList) {
            if (info == null)
                continue;
            if (BaseUtils.isEmptyList(info.getChild())) {
                continue;
            }
            for (HomeIndustryCategoryResponseDTO.ChildItem childInfo : info.getChild()) {
                if (childInfo == null)
                    continue;
                childInfo.setCurPage(1);
            }

        }

        return infoList;
    }

    /**
     * Clears the checked flag on every non-null item in place and returns the same list.
     */
    public static List<? extends ICheckItem> setAllUnChecked(List<? extends ICheckItem> mInfos) {
        if (BaseUtils.isEmptyList(mInfos)) {
            return mInfos;
        }
        for (ICheckItem info : mInfos) {
            if (info != null) {
                info.setChecked(false);
            }
        }
        return mInfos;
    }

    /**
     * Both an empty value and the literal text "null", as it may arrive from serialised data, are
     * shown as "0.00". Any other string is returned untouched.
     */
    public static String processPriceString(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0.00";
        }
        if ("null".equals(price)) {
            return "0.00";
        }
        return price;
    }

    /**
     * Checks only for empty or the literal "null" and does not parse numbers, so "0" or "0.00"
     * give false.
     */
    public static boolean isPriceZero(String price) {
        if (TextUtils.isEmpty(price)) {
            return true;
        }
        if ("null".equals(price)) {
            return true;
        }
        return false;
    }

    /**
     * 有活动标签、可参与平台活动且有活动价时返回活动价activityPrice，否则返回展示价showPrice
     *
     * @param googs 商品
     * @return 价格
     */
    public static String getRealPrice(SearchGoodResponseDTO googs) {
        // A null product gives an empty string rather than a price.
        if (googs != null) {
            // 没有活动标签
            if (BaseUtils.isEmptyList(googs.getActivityZoneNames())
                    || BaseUtils.isEmptyList(googs.getApplicationDisplays())
                    // 是否可以参与平台活动
                    || !googs.getApplicationDisplays().contains("1")
                    // 没有活动价
                    || TextUtils.isEmpty(googs.getActivityPrice())
            ) {
                // The activity price is used only when all of these hold: zone names are present,
                // display flags are present and include "1", and the activity price is non-empty.
                // For example, flags ["0"] with an activity price set still give showPrice.
                return googs.getShowPrice();
            } else {
                return googs.getActivityPrice();
            }
        } else

            return "";
    }


    /**
     * 列表价格：返回展示价showPrice
     *
     * @param googs 商品
     * @return 价格
     */
    public static String getRealListPrice(SearchGoodResponseDTO googs) {
        // Ignores all activity fields and always uses showPrice for a non-null product.
        if (googs != null) {
            return googs.getShowPrice();
        } else

            return "";
    }

    /**
     * Null-safe accessors. Each gives an empty string for a null product, and otherwise one price
     * field unchanged.
     */
    public static String getNotaxPrice(SearchGoodResponseDTO googs) {
        if (googs != null) {
            return googs.getNotaxPrice();
        } else {
            return "";
        }
    }

    public static String getMarketPrice(SearchGoodResponseDTO googs) {
        if (googs != null) {
            return googs.getMarketPrice();
        } else {
            return "";
        }
    }

    /**
     * Returns the same result as getRealListPrice; getRealPrice2 reads platformPrice instead.
     */
    public static String getRealPrice1(SearchGoodResponseDTO googs) {
        if (googs != null) {
            return googs.getShowPrice();
        } else {
            return "";
        }
    }

    public static String getRealPrice2(SearchGoodResponseDTO googs) {
        if (googs != null) {
            return googs.getPlatformPrice();
        } else {
            return "";
        }
    }

    /**
     * 划线标价：返回marketPrice
     *
     * @param googs 商品
     * @return 划线价
     */
    public static String getUnderLinePrice(SearchGoodResponseDTO googs) {
        // For a non-null product every branch returns marketPrice, so the activity checks do not
        // change the result.
        if (googs != null) {
            // 没有活动标签
            if (BaseUtils.isEmptyList(googs.getActivityZoneNames())) {
                return googs.getMarketPrice();
            }
            // 不可参与平台活动
            if (BaseUtils.isEmptyList(googs.getApplicationDisplays())
                    || !googs.getApplicationDisplays().contains("1")) {
                return googs.getMarketPrice();
            }
            return googs.getMarketPrice();


        } else {
            return "";
        }
    }

    /**
     * Builds a pre-checked first-level entry named INDUSTRY_NAME with the INDUSTRY_FLAG id. The
     * two variants below differ only in name (INDUSTRY_NAME_ALL) and, for the last one, in DTO
     * type.
     */
    public static HomePageCategoryOneAndTwoResponseDTO buildCacheIndustryCategoryData() {
        HomePageCategoryOneAndTwoResponseDTO cacheIndustryData = new HomePageCategoryOneAndTwoResponseDTO();
        cacheIndustryData.setName(INDUSTRY_NAME);
        cacheIndustryData.setChecked(true);
        cacheIndustryData.setId(INDUSTRY_FLAG);
        return cacheIndustryData;
    }

    public static HomePageCategoryOneAndTwoResponseDTO buildCacheIndustryCategoryData1() {
        HomePageCategoryOneAndTwoResponseDTO cacheIndustryData = new HomePageCategoryOneAndTwoResponseDTO();
        cacheIndustryData.setName(INDUSTRY_NAME_ALL);
        cacheIndustryData.setChecked(true);
        cacheIndustryData.setId(INDUSTRY_FLAG);
        return cacheIndustryData;
    }

    public static HomePageCategoryOneAndThreeResponseDTO buildCacheIndustryCategoryData2() {
        HomePageCategoryOneAndThreeResponseDTO cacheIndustryData = new HomePageCategoryOneAndThreeResponseDTO();
        cacheIndustryData.setName(INDUSTRY_NAME_ALL);
        cacheIndustryData.setChecked(true);
        cacheIndustryData.setId(INDUSTRY_FLAG);
        return cacheIndustryData;
    }


    /**
     * Builds a fixed list of eight industries numbered "1" to "8", each given INDUSTRY_FLAG, its
     * number, a name and the same local icon path from getLocalPath.
     */
    public static List<HomePageCategoryOneAndTwoResponseDTO> buildIndustryCategoryTwoList() {
        List<HomePageCategoryOneAndTwoResponseDTO> infos = new ArrayList<>();
        infos.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "1", "能源业", getLocalPath("R.mipmap.ic_industry_energy.png")));
        infos.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "2", "酒店业", getLocalPath("R.mipmap.ic_industry_energy.png")));
        infos.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "3", "互联网", getLocalPath("R.mipmap.ic_industry_energy.png")));
        infos.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "4", "制造业", getLocalPath("R.mipmap.ic_industry_energy.png")));
        infos.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "5", "金融业", getLocalPath("R.mipmap.ic_industry_energy.png")));
        infos.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "6", "教育业", getLocalPath("R.mipmap.ic_industry_energy.png")));
        infos.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "7", "园林业", getLocalPath("R.mipmap.ic_industry_energy.png")));
        infos.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "8", "通用业", getLocalPath("R.mipmap.ic_industry_energy.png")));
        return infos;
    }

    /**
     * Fixed service entries continue the numbering from "9" to "12" and reuse the same icon.
     */
    public static List<HomePageCategoryOneAndTwoResponseDTO> buildIndustryServicesTwoList() {
        List<HomePageCategoryOneAndTwoResponseDTO> infos = new ArrayList<>();
        infos.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "9", "租赁", getLocalPath("R.mipmap.ic_industry_energy.png")));
        infos.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "10", "租车", getLocalPath("R.mipmap.ic_industry_energy.png")));
        infos.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "11", "培训", getLocalPath("R.mipmap.ic_industry_energy.png")));
        infos.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "12", "人力外包", getLocalPath("R.mipmap.ic_industry_energy.png")));
        return infos;
    }


    /**
     * Builds sample data: ten generic placeholder names followed by seven industry names,
     * seventeen entries numbered "1" to "17".
     */
    public static List<HomePageCategoryOneAndTwoResponseDTO> buildCategoryTwoList() {
        List<String> imageUrls = Arrays.asList(
                "https://picture-bucket.example/2023-08-18/95b93547196843cc9f2880b9220abfeb.jpg",
                "https://avatar-bucket.example/2023-06-14/3b652495e22d48dbb2a88639651f2584.jpg",
                "https://avatar-bucket.example/2022-08-24/a6e3d4137f0f496e822ef0cccd6ea0e6.jpg",
                "https://avatar-bucket.example/2023-06-14/69e423f906f348908d8f4e44eed3620b.jpg"
        );
        List<HomePageCategoryOneAndTwoResponseDTO> infos = new ArrayList<>();
        List<String> objs = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            objs.add("二级分类");
        }
        objs.addAll(Arrays.asList("能源业", "酒店业", "制造业", "金融业", "教育业", "园林业", "通用业"));
        int i = 0;
        for (String obj : objs) {
            // The pre-increment starts ids at "1". Hutool's randomInt excludes its upper bound, so
            // it picks index 0, 1 or 2, and repeated calls can give different images.
            infos.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "" + (++i), obj, imageUrls.get(RandomUtil.randomInt(0, 3))));
        }
        return infos;
    }


    public static String getLocalPath(String id) {
        return Uri.parse("res://mipmap/" + id).toString();
    }

    /**
     * Unmapped or empty-mapped names come back unchanged: "劳保用品" gives "劳保", while an unknown name
     * is returned as given.
     */
    public static String getIndustryShortName(String key) {
        String result = getIndustryMap().get(key);
        if (TextUtils.isEmpty(result)) {
            return key;
        }
        return result;
    }

    /**
     * Unmapped names get the default subtitle "精挑细选", the same text mapped for "员工福利".
     */
    public static String getSubName(String key) {
        String result = getSubNameMap().get(key);
        if (TextUtils.isEmpty(result)) {
            return "精挑细选";
        }
        return result;
    }

    /**
     * Lazily built cache behind getIndustryMap.
     */
    private static Map<String, String> shortWordsMap;

    /**
     * Returns -1 for empty text and for text that Integer.parseInt rejects, such as "12a"; "42"
     * gives 42.
     */
    public static int strToInt(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                return Integer.parseInt(str);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * 分类全称到简称的映射
     *
     * @return 全称 -> 简称
     */
    public static Map<String, String> getIndustryMap() {
        // The map is rebuilt when null or empty, so the first call fills it and later calls reuse
        // the same instance. Callers that change the returned map change the shared cache.
        if (shortWordsMap == null || shortWordsMap.isEmpty()) {
            shortWordsMap = new HashMap<>();
            shortWordsMap.put("商务礼品", "礼品");
            shortWordsMap.put("电缆电器", "电缆");
            shortWordsMap.put("行政办公", "办公");
            shortWordsMap.put("工具耗材", "工具");
            shortWordsMap.put("安全防护", "防护");
            shortWordsMap.put("食品酒饮", "食品");
            shortWordsMap.put("个护清洁", "清洁");
            shortWordsMap.put("电脑数码", "电脑");
            shortWordsMap.put("家用电器", "电器");
            shortWordsMap.put("家居厨具", "家居");
            shortWordsMap.put("家具家装", "家具");
            shortWordsMap.put("手机通讯", "手机");
            shortWordsMap.put("汽车用品", "汽车");
            shortWordsMap.put("农资园艺", "农资");
            shortWordsMap.put("美妆护肤", "美妆");
            shortWordsMap.put("保健护理", "保健");
            shortWordsMap.put("服装服饰", "服饰");
            shortWordsMap.put("运动户外", "户外");
            shortWordsMap.put("母婴玩具", "母婴");
            shortWordsMap.put("化学品", "化学");
            shortWordsMap.put("动力传动", "动力");
            shortWordsMap.put("五金建材", "五金");
            shortWordsMap.put("仪器仪表", "仪器");
            shortWordsMap.put("工控配电", "工控");
            shortWordsMap.put("图书邮币", "图书");
            shortWordsMap.put("行政办公", "办公");
            shortWordsMap.put("礼品福利", "礼品");
            shortWordsMap.put("员工福利", "福利");
            shortWordsMap.put("数码3C", "数码");
            shortWordsMap.put("工具耗材", "工具");
            shortWordsMap.put("化学用品", "化学");
            shortWordsMap.put("电气仪表", "仪表");
            shortWordsMap.put("备品备件", "备件");
            shortWordsMap.put("劳保用品", "劳保");
        }
        return shortWordsMap;
    }

    /**
     * Lazily built cache behind getSubNameMap.
     */
    private static Map<String, String> subWordsMap;

    public static Map<String, String> getSubNameMap() {
        // Filled on first use and reused afterwards, rebuilt only if the map is null or empty.
        // Only the nine listed names have subtitles; getSubName supplies the default for all
        // others.
        if (subWordsMap == null || subWordsMap.isEmpty()) {
            subWordsMap = new HashMap<>();
            subWordsMap.put("行政办公", "质优价廉");
            subWordsMap.put("商务礼品", "大牌好礼");
            subWordsMap.put("礼品福利", "大牌好礼");
            subWordsMap.put("员工福利", "精挑细选");
            subWordsMap.put("数码电器", "品质保证");
            subWordsMap.put("工具耗材", "经久耐用");
            subWordsMap.put("化学品", "品类齐全");
            subWordsMap.put("电气仪表", "精准测量");
            subWordsMap.put("备品备件", "放心采购");
        }
        return subWordsMap;
    }

}
