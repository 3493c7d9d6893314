/*
 * Shows the mall membership agreement from a bundled HTML asset in a WebView and lets the user
 * confirm it. initView binds the views, initData enables JavaScript and loads the page, and
 * initListener ties the confirm button to the tick-box state held in isCheck. Confirming while
 * ticked stores the agreement flag, returns result code 99 and closes the screen; confirming while
 * unticked only shows a toast. onDestroy tears down the WebView before the base class cleanup
 * runs.
 */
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

public class OpenMallMemberWabActivity extends BaseMVPActivity {

    //入驻协议 会员协议
    private WebView webView;
    /**
     * Starts true, so the box is ticked when the screen opens and the first tap on llAgree unticks
     * it.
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
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/openMallMember.html");
    }

    @Override
    protected void initListener() {
        tvOpen.setOnClickListener(view -> {
            if (isCheck) {
                // Writes the same readEntryAgreement key as the residency agreement screen, so
                // accepting on either screen sets one shared flag.
                MMKVUtils.putData("readEntryAgreement", true);
                // Result code 99 is the only signal the caller gets that the agreement was
                // accepted; leaving any other way sets no result here.
                setResult(99);
                finish();
            } else {
                ToastUtil.toastCenterMessage("请勾选服务协议");
            }
        });
        llAgree.setOnClickListener(view -> {
            isCheck = !isCheck;
            // The icon is swapped on every toggle so the image always matches isCheck.
            ivAgree.setImageResource(isCheck ? R.mipmap.app_ic_market_agree_check : R.mipmap.app_ic_agree_uncheck);
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent first, because destroy() is meant for a view that
        // is no longer attached; loading is stopped and JavaScript switched off before the view is
        // freed.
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
        return R.layout.act_open_mall_vip_webview;
    }

    @Override
    protected String setTopBarTitle() {
        // An empty title is returned, so the top bar shows no text on this screen.
        return "";
    }
}
