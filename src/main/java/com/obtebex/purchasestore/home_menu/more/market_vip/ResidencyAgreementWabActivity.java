package com.obtebex.purchasestore.home_menu.more.market_vip;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.utils.ToastUtil;

public class ResidencyAgreementWabActivity extends BaseMVPActivity {

    //入驻协议 会员协议
    private WebView webView;
    /**
     * Starts true, so the agreement box is checked on entry, and tapping the row flips it.
     */
    private boolean isCheck = true;
    private TextView tvOpen;
    private LinearLayout llAgree;
    private ImageView ivAgree;

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        tvOpen = findViewById(R.id.tv_open);
        llAgree = findViewById(R.id.ll_agree);
        ivAgree = findViewById(R.id.iv_agree);
    }

    @Override
    protected void initData() {
        // JavaScript is enabled only while the page is shown and switched off again in onDestroy.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/openAccount.html");
    }

    @Override
    protected void initListener() {
        tvOpen.setOnClickListener(view -> {
            if (isCheck) {
                // This is the same key the mall member agreement screen writes. Result code 99
                // signals acceptance to the caller.
                MMKVUtils.putData("readEntryAgreement", true);
                setResult(99);
                finish();
            } else {
                ToastUtil.toastCenterMessage("请勾选服务协议");
            }
        });
        llAgree.setOnClickListener(view -> {
            isCheck = !isCheck;
            ivAgree.setImageResource(isCheck ? R.mipmap.app_ic_market_agree_check : R.mipmap.app_ic_agree_uncheck);
        });
    }

    @Override
    protected void onDestroy() {
        // The view is removed from its parent before destroy(), so it is not destroyed while
        // attached. super.onDestroy() is called after cleanup.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_residency_agree_webview;
    }

    @Override
    protected String setTopBarTitle() {
        return "智采云平台供应商入驻协议";
    }
}
