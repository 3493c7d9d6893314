/*
 * Hosts a WebView that loads the URL from the "url" intent extra, lets its scripts call back into
 * native code, and keeps the native title bar and back navigation in step with the page. A page
 * counter, mPage, tracks how far the user has navigated from the first finished URL.
 * onPageFinished, the title-bar back arrow, the hardware back key and the script bridge all read
 * or change this counter to choose between WebView.goBack and finishing the activity. After each
 * finished load on the starting scheme, host and port, stored session data is sent into the page's
 * header() function. File chooser requests are routed to image or attachment pickers, and the
 * pending callback is held until a result or a cancellation arrives.
 */
package com.brarerix.api_base.base.web_view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.R;
import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.common.ModuleSelect;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.UniAppLoginUserBean;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.model.WebViewHeaderBean;
import com.brarerix.api_base.model.result.DictDataVO;
import com.brarerix.api_base.model.result.DictTreeDataVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.utils.AndroidBug5497Workaround;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.release.alert.Alert;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

public class CertificationWebViewActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> {
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private String mUrl;
    private static final String TAG = CertificationWebViewActivity.class.getSimpleName();
    /**
     * Counts pages away from mFirstUrl, starting at 1. onPageFinished resets it to 1 when the
     * finished URL equals mFirstUrl and adds one for any other URL. Each back path subtracts one
     * before calling goBack, so the value 1 means the next back press should finish the activity.
     */
    private int mPage = 1;
    /**
     * Set once, from the first URL onPageFinished reports, which can differ from mUrl after a
     * redirect. Later finished loads are compared against it to reset or advance mPage.
     */
    private String mFirstUrl;

    /**
     * The chooser callback the WebView is waiting on. Each picker result, and a permission denial,
     * delivers either a value or null and then clears this field, so a callback is never answered
     * twice.
     */
    private ValueCallback<Uri[]> mUploadMessagesAboveL;
    /**
     * Request code that onRequestPermissionsResult matches to resume the attachment picker after
     * the storage permission prompt.
     */
    private static final int APPLY_STORAGE_PERMISSIONS_CODE = 990;
    /**
     * Set by the page through setStatusBar; while true, onReceivedTitle stores page titles without
     * showing them.
     */
    private boolean mHideTitle;
    /**
     * Last page title seen, kept so setStatusBar(false) can put it back on the bar.
     */
    private String mTitle;
    /****************
     * webPage  交互回调 ,  0 系统回退 , 1 关闭原生界面
     *****************/
    private int payPageRtn = 0;

    @Override
    public void getBundle() {
        super.getBundle();
        // mUrl is also the reference origin for isTrustedUrl. If this extra is missing or empty,
        // every trust check fails, so no permissions are granted, no header is injected and login
        // calls are ignored.
        mUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_web_view;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress_bar);

    }

    @Override
    protected void initData() {
        // The arrow finishes the activity at the first page or when there is no history. Otherwise
        // it decrements mPage before goBack, so the counter keeps matching the history.
        getTopBarView().leftIcon(v -> {
            LogUtils.e("xxleftrtn", "page:" + mPage + "--callback:" + payPageRtn);
            if (payPageRtn == 1) {
                finish();
            }
            if (1 == mPage || !mWebView.canGoBack()) {
                finish();
            } else {
                mPage--;
                mWebView.goBack();
            }
        });
        // Applies the bar layout for the initial URL before anything loads. onPageFinished applies
        // it again for every later page.
        setTopBarView(mUrl);
        initWebView(mUrl);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Picks the bar layout from substrings of the URL, and the first matching group wins. Paths in
     * the first group go full screen, the second group leaves full screen and hides the bar, and
     * any other URL only leaves full screen. A null or empty URL leaves the bar as it is.
     */
    private void setTopBarView(String url) {
        if (TextUtils.isEmpty(url)) return;
        if (url.contains("pages/company_info/teamManagement/index") ||
                url.contains("pages/company_info/organizationFramework/index") ||
                url.contains("pages/company_info/companyCertification/index") ||
                url.contains("pages_purchase/pages/purchase_consult/detail") ||
                url.contains("pages_mall/pages") ||
                url.contains("pages_market/pages/product_management/index") ||
                url.contains("pages_market/pages/product_management/addGoods") ||
                url.contains("pages_market/pages/product_management/product_management_detail") ||
                url.contains("pages_purchase/pages/purchase_consult/home") ||
                url.contains("pages/login/guide_index")) {
            getTopBarView().fullScreen();
        } else if (url.contains("pages_purchase/pages/purchase_inBound/index") ||
                url.contains("pages_purchase/pages/purchase_outBound/index") ||
                url.contains("pages/login/login") ||
                url.contains("pages_purchase/pages/stay_list/index")) {
            getTopBarView().cancelFullScreen();
            getTopBarView().hideTopBar();
        }
        else {
            getTopBarView().cancelFullScreen();
        }
    }

    /**
     * The bridge is registered and both clients are installed before loadUrl, so the first page
     * can already call "isAndroid" and its load events reach onPageFinished.
     */
    public void initWebView(String url) {
        mWebView.addJavascriptInterface(new AndroidToJs(), "isAndroid");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // setWebContentsDebuggingEnabled is static, so it is looked up on the class and invoked
        // with a null receiver. It is passed true only when the app is built debuggable
        // (FLAG_DEBUGGABLE); any lookup or invoke failure is swallowed and the default setting
        // stays.
        try {
            Class<?> clazz = Class.forName("android.webkit.WebView");
            Method method = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(null, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
        } catch (Exception ignored) {

        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setHorizontalScrollBarEnabled(false);
        //取消滚动条显示
        mWebView.setVerticalScrollBarEnabled(false);
        // Together with overview mode, this honours the page's viewport meta tag and zooms wide
        // pages out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBlockNetworkImage(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        setWebView();
        setWebCheme();
        mWebView.loadUrl(url);
    }

    private void setWebCheme() {
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onPermissionRequest(PermissionRequest permissionRequest) {
                // All requested resources are granted only when the requesting origin has the same
                // scheme, host and port as the start URL. A null origin or any other origin is
                // denied outright.
                Uri origin = permissionRequest.getOrigin();
                if (origin != null && isTrustedUrl(origin.toString())) {
                    permissionRequest.grant(permissionRequest.getResources());
                } else {
                    permissionRequest.deny();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                mUploadMessagesAboveL = filePathCallback;
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                    String type = fileChooserParams.getAcceptTypes()[0];
                    if (TextUtils.isEmpty(type) || "*/*".equals(type)) {
                        selectAttachment();
                        return true;
                    } else if (type.contains("image")) {
                        selectImage();
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A value below 100 shows the bar with that value, so each new navigation brings
                // the bar back until its load completes.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Image preview pages, whose URL contains "preview-image", get a fixed title and
                // do not overwrite mTitle. For other pages the title is stored even while hidden,
                // so it can be restored later.
                runOnUiThread(() -> {
                    LogUtils.d("----->", "onReceivedTitle----" + title);
                    String url = view.getUrl();
                    if (!TextUtils.isEmpty(url) && url.contains("preview-image")) {
                        getTopBarView().title("图片");
                    } else {
                        if (!mHideTitle) {
                            getTopBarView().title(title);
                        }
                        mTitle = title;
                    }
                });
            }
        });


    }

    /**
     * Installs the client that counts page depth, refreshes the bar layout, injects session data
     * into trusted pages and routes special URL schemes.
     */
    private void setWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i(TAG, "URL-----" + url);
                setTopBarView(url);
                // Example: the first load finishes at A, so mFirstUrl = A and mPage = 1. B then
                // gives 2 and C gives 3. Finishing at A again resets mPage to 1, whatever the
                // count was.
                if (TextUtils.isEmpty(mFirstUrl)) {
                    mFirstUrl = url;
                }
                if (!TextUtils.equals(mFirstUrl, url)) {

                    mPage++;
                } else {
                    mPage = 1;
                }
                // Injection is skipped when no user id is stored or the page is off the start
                // origin, so session data goes only to pages with the same scheme, host and port.
                String userId = MMKVUtils.getData("user_id", "");
                if (TextUtils.isEmpty(userId) || !isTrustedUrl(url)) {
                    return;
                }
                WebViewHeaderBean webViewHeaderBean = new WebViewHeaderBean();
                webViewHeaderBean.setUserId(userId);
                webViewHeaderBean.setToken(MMKVUtils.getData("user_token", ""));
                webViewHeaderBean.setUserInfo(MMKVUtils.getData("user_info", new UserInfoBean()));
                // Each optional list is parsed from stored JSON and set only when it is non-empty;
                // otherwise that header field is left unset.
                List<String> buttonSet = GsonUtils.toList(MMKVUtils.getData("button_set", ""), String.class);
                if (!BaseUtils.isEmptyList(buttonSet)) {
                    webViewHeaderBean.setButtonSet(buttonSet);
                }
                List<DictDataVO> dictData = GsonUtils.toList(MMKVUtils.getData("dict_data", ""), DictDataVO.class);
                if (!BaseUtils.isEmptyList(dictData)) {
                    webViewHeaderBean.setSystemDic(dictData);
                }
                List<DictTreeDataVO> dictTreeData = GsonUtils.toList(MMKVUtils.getData("dict_tree_data", ""), DictTreeDataVO.class);
                if (!BaseUtils.isEmptyList(dictTreeData)) {
                    webViewHeaderBean.setTreeDic(dictTreeData);
                }
                webViewHeaderBean.setTeamInfo(GsonUtils.toBean(MMKVUtils.getData("team_info", ""), TeamInfoBean.class));
                webViewHeaderBean.setPurchaseormarket(PushConstant.COMPANY_APP_TYPE);
                webViewHeaderBean.setVersion(AppUtils.getVersionName(BaseApplication.getInstance()));
                // Posted to the WebView's queue, then calls the page's global header() with the
                // bean serialized as a JSON argument; the script's return value is ignored.
                mWebView.post(() -> {
                    if (null != mWebView) {
                        mWebView.evaluateJavascript("javascript:header(" + GsonUtils.toString(webViewHeaderBean) + ")", null);
                    }
                });
                LogUtils.i(TAG, "URL-----page：" + mPage);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("xxxxxxx", "shouldOverrideUrlLoading:" + url);
                if (callPhone(url)) return true;
                if (url.startsWith("http") || url.startsWith("https")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        view.loadUrl(url);
                    } else {
                        return false;
                    }
                    return true;
                }
                Uri uri = Uri.parse(url);
                if (uri.getScheme().equals("alipays")) {
                    try {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent2);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
                if (uri.getScheme().equals("zcshangchengcertification")) {
                    LogUtils.i(TAG, "URL-----zcshangchengcertification：" + mPage);
                    if (uri.getPath().equals("/member")) {
                        finish();
                    } else if (uri.getPath().equals("/createCompany")) {
                        finish();
                    }

                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Defers to the default handling, which cancels the load on any certificate error.
                super.onReceivedSslError(view, handler, error);
            }
        });
    }


    /**
     * 检查存储权限
     */
    private void verifyPermission() {
        // Both read and write storage must already be granted to open the attachment picker at
        // once. Otherwise both are requested and the flow resumes in onRequestPermissionsResult
        // with APPLY_STORAGE_PERMISSIONS_CODE.
        boolean storagePermissionGranted = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!storagePermissionGranted) {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, APPLY_STORAGE_PERMISSIONS_CODE);
        } else {
            selectAttachment();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case APPLY_STORAGE_PERMISSIONS_CODE:
                // Only the first result is checked, which is READ_EXTERNAL_STORAGE in the request
                // order. On denial, the pending chooser gets null so the page's file input can be
                // used again, and then a dialog points the user to settings.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectAttachment();
                } else {
                    if (null != mUploadMessagesAboveL) {
                        mUploadMessagesAboveL.onReceiveValue(null);
                        mUploadMessagesAboveL = null;
                    }
                    showPermissionsDialog(getString(R.string.picture_jurisdiction));
                }
                break;
        }
    }

    /**
     * Not shown once the activity is finishing. The dialog cannot be dismissed by the back key or
     * an outside touch, only by its buttons; the commit button dismisses it and opens this app's
     * system settings page.
     */
    protected void showPermissionsDialog(String content) {
        if (isFinishing()) {
            return;
        }
        final PictureCustomDialog dialog = new PictureCustomDialog(getContext(), R.layout.picture_wind_base_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_commit = dialog.findViewById(R.id.btn_commit);
        btn_commit.setText(getString(R.string.picture_go_setting));
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(getString(R.string.picture_prompt));
        tvContent.setText(content);
        btn_cancel.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
            PermissionChecker.launchAppDetailsSettings(getContext());
        });
        dialog.show();
    }

    /**
     * 调起拨打电话
     */
    private boolean callPhone(String url) {
        // Every tel: URL is consumed (returns true), even when nothing follows the prefix. The
        // text after "tel:" is Base64-decoded with the platform default charset and offered in a
        // bottom sheet. Tapping the item opens the dialer with that number through ACTION_VIEW,
        // without placing the call.
        if (!url.startsWith("tel:")) return false;

        String phone = url.substring(4, url.length());

        if (!TextUtils.isEmpty(phone)) {
            byte[] bytes = android.util.Base64.decode(phone.getBytes(), android.util.Base64.DEFAULT);
            String callPhone = new String(bytes);
            new Alert(this).builder(Alert.Type.BOTTOM).addItem(callPhone).setOnItemClickListener(new Alert.OnAlertItemClickListener() {
                @Override
                public void onItemClick(View view, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + callPhone));
                    startActivity(intent);
                }
            }).show();
        }
        return true;
    }

    /**
     * Same-origin test against mUrl. A page on the same host with another path passes, but a
     * different scheme fails. getPort returns -1 when no port is written, so an explicit default
     * port and an omitted one also differ.
     */
    private boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mUrl)) return false;
        Uri uri = Uri.parse(url);
        Uri start = Uri.parse(mUrl);
        return TextUtils.equals(uri.getScheme(), start.getScheme())
                && TextUtils.equals(uri.getHost(), start.getHost())
                && uri.getPort() == start.getPort();
    }

    //打开图库
    private void selectImage() {
        selectSinglePicture(false, singleFile -> {
            if (singleFile == null) {
                if (null != mUploadMessagesAboveL) {
                    mUploadMessagesAboveL.onReceiveValue(null);
                }
                mUploadMessagesAboveL = null;
                return;
            }
            String picPath = singleFile.getAbsolutePath();
            if (picPath != null) {
                Uri[] uris = new Uri[]{Uri.fromFile(new File(picPath))};
                if (null != mUploadMessagesAboveL) {
                    mUploadMessagesAboveL.onReceiveValue(uris);
                }
            }
            mUploadMessagesAboveL = null;
        });
    }

    /**
     * 选择附件
     */
    private void selectAttachment() {
        // Same contract as selectImage, except the picker already yields a single Uri, which is
        // passed on as a one-element array.
        selectAttachmentForWebView(uri -> {
            if (uri == null) {
                if (null != mUploadMessagesAboveL) {
                    mUploadMessagesAboveL.onReceiveValue(null);
                }
                mUploadMessagesAboveL = null;
                return;
            }
            Uri[] uris = new Uri[]{uri};
            if (null != mUploadMessagesAboveL) {
                mUploadMessagesAboveL.onReceiveValue(uris);
            }
            mUploadMessagesAboveL = null;
        });

    }


    /**
     * Exposed to pages as the "isAndroid" object. Bridge methods run on a WebView background
     * thread, which is why the methods that touch views or history post their work through
     * runOnUiThread.
     */
    private class AndroidToJs {
        @JavascriptInterface
        public void backApp() {
            runOnUiThread(() -> {
                if (1 == mPage || !mWebView.canGoBack()) {
                    finish();
                } else {
                    mPage--;
                    mWebView.goBack();
                }
            });
        }

        @JavascriptInterface
        public void goBackTwo(int backValue) {
            runOnUiThread(() -> {
                if (1 == mPage || !mWebView.canGoBack()) {
                    finish();
                } else {
                    if (backValue > 0) {
                        for (int i = 0; i < backValue; i++) {
                            mPage--;
                            mWebView.goBack();
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void backApp(boolean resultStatus) {
            runOnUiThread(() -> {
                if (resultStatus) {
                    setResult(RESULT_OK);
                }
                if (1 == mPage || !mWebView.canGoBack()) {
                    finish();
                } else {
                    mPage--;
                    mWebView.goBack();
                }
            });
        }

        @JavascriptInterface
        public void gotoPurchaserPage(String type) {
            if (TextUtils.equals(type, "0")) {
                try {
                    Intent intent = new Intent();
                    startActivity(intent, ModuleSelect.selectPurchaserProcessActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.equals(type, "1")) {
                try {
                    Intent intent = new Intent();
                    startActivity(intent, ModuleSelect.selectPurchaserOrderActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.equals(type, "2")) {
                try {
                    Intent intent = new Intent();
                    startActivity(intent, ModuleSelect.selectPurchaseApplyListActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Intent intent = getIntent();
            intent.putExtra("type", type);
            setResult(RESULT_OK, intent);
            finish();
        }

        @JavascriptInterface
        public void startPlatformSupplier() {
            try {
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                intent.putExtra("search_content", "");
                startActivity(intent, ModuleSelect.selectPlatformActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void login(String json) {
            runOnUiThread(() -> {
                if (mWebView == null || !isTrustedUrl(mWebView.getUrl())) return;
                try {
                    UniAppLoginUserBean loginRes = GsonUtils.toBean(json, UniAppLoginUserBean.class);
                    if (loginRes == null) return;
                    HttpUtils.getDictDataAll(CertificationWebViewActivity.this, getNetTag(),
                            data -> MMKVUtils.putData("dict_data", GsonUtils.toString(data)));
                    HttpUtils.getDictTreeData(CertificationWebViewActivity.this, getNetTag(),
                            data -> MMKVUtils.putData("dict_tree_data", GsonUtils.toString(data)));
                    MMKVUtils.putData("user_token", loginRes.getToken());
                    MMKVUtils.putData("user_id", loginRes.getUserId());
                    if (null != loginRes.getUserinfo()) {
                        MMKVUtils.putData("rong_token", loginRes.getUserinfo().getRongCloudToken());
                    }
                    MMKVUtils.putData("user_info", loginRes.getUserinfo());
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent, ModuleSelect.selectHomeActivity());
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }

        @JavascriptInterface
        public void logout() {
            DialogUtils.showWarningDialog(getContext(), "是否确认退出登录？", null, "取消", "确定",
                    PushConstant.COMPANY_APP_TYPE == 2 ? getContext().getColor(R.color.macketColorEC2E2E) :
                            getContext().getColor(R.color.purchaColor166BFF), AppUtils::exitApp);
        }

        @JavascriptInterface
        public void setStatusBar(boolean hide) {
            mHideTitle = hide;
            runOnUiThread(() -> {
                if (hide) {
                    getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.colorBg)).title("");
                } else {
                    getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.white)).title(TextUtils.isEmpty(mTitle) ? "" : mTitle);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (1 < mPage && mWebView.canGoBack()) {
                mPage--;
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (null != mWebView) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy, as WebView.destroy requires.
        // Loading stops and JavaScript is disabled first so no page script or bridge call runs
        // during teardown; super.onDestroy runs last.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();

        }
        super.onDestroy();
    }
}
