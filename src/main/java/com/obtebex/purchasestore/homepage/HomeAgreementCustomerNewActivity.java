/*
 * Shows the customer agreement screen. On start and on every restart it requests the agreement
 * data through the presenter. A non-null result hides the agreement button, shows the amount panel
 * and chains a request for the accrued amount, which is then shown as a price. A null result shows
 * the button, which opens the agreement content screen. The share icon opens a bottom popup that
 * is built on first use and reused afterwards; the window is dimmed while the popup shows and
 * restored by its dismiss listener.
 */
package com.obtebex.purchasestore.homepage;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.wx.WxManager;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.HomeProtocolBean;

/**
 * 协议-客户版
 */

public class HomeAgreementCustomerNewActivity extends BaseMVPActivity<HomeAgreementCustomerNewContract.View, HomeAgreementCustomerNewPresenter> implements HomeAgreementCustomerNewContract.View {
    private ImageView ivBack;
    private ImageView iv_share;
    private ImageView ivAgreementDesc;
    private ImageView ivAgreementBt;
    private RelativeLayout ll_agreement_get;
    private TextView tv_price_get;
    /**
     * Last amount string received from the presenter; it is only overwritten by a non-null result.
     */
    private String mPrice;
    /**
     * Built on the first call to showShare and reused after that, so its listeners are registered
     * only once.
     */
    private PopupWindow pwShare;
    private String mStatus;


    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        ivAgreementDesc = (ImageView) findViewById(R.id.iv_agreement_desc);
        ivAgreementBt = (ImageView) findViewById(R.id.iv_agreement_bt);
        ll_agreement_get = (RelativeLayout) findViewById(R.id.ll_agreement_get);

        tv_price_get = (TextView) findViewById(R.id.tv_price_get);

    }

    @Override
    protected void initData() {
        mPresenter.requestAgreementData();
        ivAgreementBt.setEnabled(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.requestAgreementData();
    }


    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare();
            }
        });
        ivAgreementBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(HomeAgreementCustomerContentNewActivity.class);
            }
        });
    }

    private void showShare() {
        if (pwShare == null) {
            // A null parent is passed, so the root view takes its size from the PopupWindow's
            // width and height rather than from a container.
            View pwShareView = getLayoutInflater().inflate(R.layout.pw_share, null);
            pwShare = new PopupWindow(pwShareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With outside touch enabled, tapping outside the popup dismisses it, and that also
            // goes through the dismiss listener below.
            pwShare.setOutsideTouchable(true);
            pwShare.setBackgroundDrawable(null);

            // 1: 分享给微信好友
            View layout_friend = pwShareView.findViewById(R.id.layout_friend);
            layout_friend.setOnClickListener(v -> {
                pwShare.dismiss();
                WxManager.getInstance().shareForWeb(this,
                        1,
                        "https://h5.shop.example/build/h5/#/pages/about_my/share/newIndex",
                        "优购通 —— 一站式企业物资采购平台", "注册即用，为企业采购提供全景数字化采购解决方案");
            });

            // 2: 分享到朋友圈
            View layout_circle = pwShareView.findViewById(R.id.layout_circle);
            layout_circle.setOnClickListener(v -> {
                pwShare.dismiss();
                WxManager.getInstance().shareForWeb(this,
                        2,
                        "https://h5.shop.example/build/h5/#/pages/about_my/share/newIndex",
                        "优购通 —— 一站式企业物资采购平台", "注册即用，为企业采购提供全景数字化采购解决方案");

            });

            View tv_cancle = pwShareView.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(v -> {
                // Guarded so a tap while the popup is already closing does not dismiss it twice.
                if (null != pwShare && pwShare.isShowing()) {
                    pwShare.dismiss();
                }
            });

            // Every way the popup closes ends here: friend share, moments share, cancel and
            // outside touch. The window alpha is therefore always put back to 1 after being dimmed
            // below.
            pwShare.setOnDismissListener(() -> {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            });

        }

        // The dimming runs on every show, including reuse of the cached popup; only the dismiss
        // listener undoes it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        // iv_share only supplies the window token; Gravity.BOTTOM with zero offsets pins the popup
        // to the bottom edge of the screen.
        pwShare.showAtLocation(iv_share, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void requestAgreementDataSuccess(HomeProtocolBean data) {
        // The presenter also passes null when the request fails, so a network error is handled the
        // same as an empty result and shows the button.
        if (data != null) {
            ivAgreementBt.setVisibility(View.GONE);
            ll_agreement_get.setVisibility(View.VISIBLE);
            // The amount is requested only after a non-null agreement result, so the price text
            // never loads while the button is showing.
            mPresenter.requestAccruingAmountsData();
        } else {
            ll_agreement_get.setVisibility(View.GONE);
            ivAgreementBt.setVisibility(View.VISIBLE);
            ivAgreementBt.setImageResource(R.mipmap.app_agreement_customer_bt6_txt);
            ivAgreementBt.setEnabled(true);
        }
    }

    @Override
    public void requestProtocolAddDataSuccess(String data) {
        // A null result, which also comes from a failed request, leaves the current layout
        // unchanged.
        if (data != null) {
            ivAgreementBt.setVisibility(View.GONE);
            ll_agreement_get.setVisibility(View.VISIBLE);
            mPresenter.requestAccruingAmountsData();
        }
    }

    @Override
    public void requestAccruingAmountsDataSuccess(String data) {
        // On failure the presenter sends null, and the previous price text stays as it was.
        if (data != null) {
            mPrice = data;
            tv_price_get.setText("\uFFE5" + mPrice);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_agreement_customer_new;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
