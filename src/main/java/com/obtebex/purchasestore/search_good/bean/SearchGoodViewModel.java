/*
 * Shares search state between observers through two LiveData holders: one carries an arbitrary
 * page-selection object, the other a keyword string. The setters use setValue, so they must run on
 * the main thread, and observers receive only the latest value.
 */
package com.obtebex.purchasestore.search_good.bean;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SearchGoodViewModel extends ViewModel {
    private final MutableLiveData<Object> selectIndustryGoodPage = new MutableLiveData<>();
    private final MutableLiveData<String> queryIndustryGoodsData = new MutableLiveData<>();

    public void selectIndustryGoodPage(Object data) {
        selectIndustryGoodPage.setValue(data);
    }

    public LiveData<Object> getSelectIndustryGoodPage() {
        return selectIndustryGoodPage;
    }

    public void queryIndustryGoods(String keyword) {
        queryIndustryGoodsData.setValue(keyword);
    }

    public LiveData<String> getQueryIndustryGoods() {
        return queryIndustryGoodsData;
    }
}
