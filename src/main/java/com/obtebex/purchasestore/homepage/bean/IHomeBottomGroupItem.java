/*
 * Contract for one lower home-page goods group: its category identity, its goods and its paging
 * state. Only the current page can be set.
 */
package com.obtebex.purchasestore.homepage.bean;

import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

/**
 * 用于筛选首页下方数据
 */
public interface IHomeBottomGroupItem {

    String getClassifyId();

    String getClassifyName();

    List<SearchGoodResponseDTO> getGoodsList();

    void setCurPage(int curPage);

    String getTotal();

    String getSize();

    String getPages();

    int getCurPage();
}
