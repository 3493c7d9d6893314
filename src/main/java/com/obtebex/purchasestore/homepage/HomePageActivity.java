/*
 * Hosts the home page's fragments in the container R.id.fl_content. The top bar is hidden on
 * creation and again on every resume, with the status bar background color set to 0. initData
 * resets the fragment list and manager and then runs addFragment. addFragment hides and detaches
 * every listed fragment in one transaction before it clears the list.
 */
package com.obtebex.purchasestore.homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 首页 绑定fragment
 */
public class HomePageActivity extends BaseMVPActivity<HomePageContract.View, HomePagePresenter> implements HomePageContract.View {

    private FragmentManager mFragmentManager;
    private List<Fragment> fragmentList = new ArrayList<>();


    @Override
    public void getBundle() {
        super.getBundle();
    }

    @Override
    protected void initView() {
        getTopBarView().hideTopBar();//设置不显示
    }

    @Override
    protected void onResume() {
        super.onResume();
        getTopBarView().hideTopBar();//设置不显示
        // Run on each resume so that any change made to the bar while the activity was paused is
        // replaced again.
        getTopBarView().changeStatusBarBgColor(0);
    }

    @Override
    protected void initData() {
        // The field initializer already creates a list; this replaces it, so addFragment starts
        // from an empty list on each initData.
        fragmentList = new ArrayList<>();
        mFragmentManager = getSupportFragmentManager();
        addFragment();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Synchronized on the activity, so two calls cannot interleave their changes to fragmentList.
     */
    public synchronized void addFragment() {
        // Falls back to the support manager in case this is called before initData has assigned
        // it.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Hide and detach are queued in the same transaction as the adds below, so they take
        // effect together when it is committed.
        for (Fragment fragment : fragmentList) {
            ft.hide(fragment);
            ft.detach(fragment);
        }
        fragmentList.clear();
        for (Fragment fragment : fragmentList) {
            ft.add(R.id.fl_content, fragment).show(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_home_page;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
