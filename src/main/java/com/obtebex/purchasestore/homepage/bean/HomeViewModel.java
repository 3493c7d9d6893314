/*
 * Passes two signals between the home page and other pages: callers post any object with
 * selectHome or selectNormal, and observers read it from the matching LiveData. setValue must run
 * on the main thread.
 */
package com.obtebex.purchasestore.homepage.bean;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 首页与其他页面通信 viewModel
 */
public class HomeViewModel extends ViewModel {

    private final MutableLiveData<Object> selectedHome = new MutableLiveData<>();
    private final MutableLiveData<Object> selectedNormal = new MutableLiveData<>();

    public void selectHome(Object notify) {
        selectedHome.setValue(notify);
    }

    public void selectNormal(Object notify) {
        selectedNormal.setValue(notify);
    }

    public LiveData<Object> getSelectedHome() {
        return selectedHome;
    }

    public LiveData<Object> getSelectedNormal() {
        return selectedNormal;
    }
}
