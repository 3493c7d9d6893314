/*
 * Hosts one WebView that loads the page URL passed in the "url" extra and connects that page's
 * JavaScript to native screens through an AndroidToJs object registered under the name
 * "isAndroid". initData fetches dictionary data, registers with EventBus, wires the top-bar back
 * icon and calls initWebView, which configures settings, the WebViewClient, the WebChromeClient
 * and the download listener before the first load. Navigation state is shared between these parts:
 * mPageUrl is updated when each page starts and is checked by most bridge methods through
 * isTrustedUrl, and mPage is counted in onPageFinished and decremented by every back path together
 * with goBack. Files picked for HTML file inputs return through mUploadMessagesAboveL, while files
 * picked for the chooseAndUploadFile bridge are uploaded and reported to a named JavaScript
 * function. Results from the pay screen started with request code 9 come back through
 * onActivityResult, which reloads, navigates or finishes.
 */
package com.brarerix.api_base.base.web_view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.DownloadListener;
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
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.brarerix.api_base.R;
import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.base.JSPayVO;
import com.brarerix.api_base.base.OrderPayVO;
import com.brarerix.api_base.base.web_view.model.result.CopePayResultVo;
import com.brarerix.api_base.base.web_view.model.result.GoodsDetailVO;
import com.brarerix.api_base.base.web_view.model.result.OpenInvoiceBean;
import com.brarerix.api_base.base.web_view.model.result.OpenInvoiceVO;
import com.brarerix.api_base.bean.TeamIdBean;
import com.brarerix.api_base.common.FileModel;
import com.brarerix.api_base.common.ModuleSelect;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.model.CreateChatExtraVO;
import com.brarerix.api_base.model.CreateRoomDTO;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.UniAppLoginUserBean;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.model.WebViewHeaderBean;
import com.brarerix.api_base.model.result.DictDataVO;
import com.brarerix.api_base.model.result.DictTreeDataVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.AndroidBug5497Workaround;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.FileDownloadHelper;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.LocationUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.pay.DirectPayUtils;
import com.brarerix.api_base.wx.WxManager;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.ToastUtils;
import com.qq.gdt.action.GDTAction;
import com.release.alert.Alert;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view side of CopeOrderContract, so presenter results such as a successful team exit
 * arrive in the request…Success methods near the end of the class, while almost everything else is
 * driven by the embedded page.
 */
public class BaseWebViewActivity extends BaseMVPActivity<CopeOrderContract.View, CopeOrderPresenter> implements CopeOrderContract.View {
    private static final String TAG = BaseWebViewActivity.class.getSimpleName();
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 读写权限
     */
    private static final int APPLY_STORAGE_PERMISSIONS_CODE = 990;
    /**
     * 定位权限
     */
    private static final int LOCATION_CODE = 992;

    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Starting URL from the intent. Besides the first load, its host is the second host accepted
     * by isTrustedUrl, and onActivityResult and requestQueryPayResultDataSuccess overwrite it just
     * before calling loadUrl, which changes that accepted host too.
     */
    private String mUrl;
    /**
     * Written on the UI thread in initWebView and onPageStarted, but read inside bridge methods,
     * which the WebView calls on its own background thread; volatile makes the latest page URL
     * visible to those reads.
     */
    private volatile String mPageUrl;
    /**
     * First URL that finished loading; onPageFinished compares every later URL with it to decide
     * whether mPage restarts at 1 or grows.
     */
    private String mFirstUrl;
    /**
     * Approximate depth of in-page navigation, starting at 1. Every back path compares it with 1
     * before calling goBack and lowers it by one per step, so it must move in step with the
     * WebView history.
     */
    private int mPage = 1;
    private ConstraintLayout rl_back;
    private String orderStr;
    /**
     * Becomes 1 after onActivityResult or a successful pay query loads a new page; the back icon,
     * backApp() and the back key then call finish instead of only stepping back in history.
     */
    private int payPageRtn = 0;
    private String noCode;
    /**
     * Set by the setStatusBar bridge; while true, onReceivedTitle shows an empty title but still
     * records the page title in mTitle.
     */
    private boolean mHideTitle;
    /**
     * Last title accepted in onReceivedTitle, kept so that setStatusBar(false) can put it back
     * after the title has been hidden.
     */
    private String mTitle;
    /**
     * These three fields describe the fullscreen video overlay; customView being non-null is what
     * marks the overlay as showing, and showCustomView and hideCustomView set and clear all three
     * together.
     */
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    /**
     * Pending answer to a file-input chooser opened by onShowFileChooser. Each consuming path
     * calls onReceiveValue with a result or null and then clears the field, so the page gets one
     * answer per chooser.
     */
    private ValueCallback<Uri[]> mUploadMessagesAboveL;
    /**
     * JavaScript function name used to report uploads when chooseAndUploadFile gets no JSON or a
     * JSON without a "callback" key.
     */
    private static final String DEFAULT_H5_UPLOAD_CALLBACK = "onAndroidUploadFile";
    /**
     * Name of the JavaScript function waiting for an upload result; non-null only between
     * startH5ChooseAndUpload and notifyH5ChooseAndUploadResult, and a null value means a picked
     * file is not uploaded for the page.
     */
    private String mH5UploadCallback;
    /**
     * Upload category sent with the file; only "AVATAR" and "DOCUMENT" are ever stored, with
     * "DOCUMENT" as the reset value.
     */
    private String mH5UploadFileType = "DOCUMENT";
    private View mVline;


    /**
     * 全屏容器界面
     */
    static class FullscreenHolder extends FrameLayout {

        /**
         * Black background fills the screen around the video view while it is shown in landscape
         * over the decor view.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        /**
         * Returning true consumes any touch that reaches the holder itself, so touches on its
         * background do not fall through to the page beneath the overlay.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    static private boolean mExit = false;
    /**
     * One match-parent parameter object is reused both for the video view inside the holder and
     * for the holder inside the decor view, so both fill the whole window.
     */
    static protected final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * The extra may be absent; a null mUrl makes setTopBarView return early, and isTrustedUrl then
     * only accepts the configured web host.
     */
    @Override
    public void getBundle() {
        super.getBundle();
        mUrl = getIntent().getStringExtra("url");
        LogUtils.d(TAG, "getBundle mUrl = " + mUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_web_view;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {

        AndroidBug5497Workaround.assistActivity(this);
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress_bar);
        mVline = findViewById(R.id.v_line);
        rl_back = findViewById(R.id.rl_back1);
    }


    @Override
    protected void initData() {

        // Fetched asynchronously and saved as JSON under "dict_data"; onPageFinished reads that
        // key when building the header object, so a page that finishes before this reply gets
        // whatever was stored earlier or no dictionary at all.
        HttpUtils.getDictDataAll(this, getNetTag(), list -> {
            MMKVUtils.putData("dict_data", GsonUtils.toString(list));
        });
        EventBus.getDefault().register(this);
        // Top-bar back: finishes when payPageRtn is 1, when mPage is already 1 or when the WebView
        // has no history; otherwise it steps back one entry and lowers mPage to keep the count
        // aligned with the history.
        getTopBarView().leftIcon(v -> {
            if (payPageRtn == 1) {//当支付跳转完成后这个值为1
                finish();
            }
            if (1 == mPage || !mWebView.canGoBack()) {
                finish();
            } else {
                mPage--;
                mWebView.goBack();
            }
        });
        // Applied before the first load so the bar already matches the starting URL;
        // onPageFinished applies the same rules again for every page that follows.
        setTopBarView(mUrl);
        initWebView(mUrl);
        rl_back.setOnClickListener(v -> finish());
    }

    /**
     * Chooses the top-bar mode by substring tests on the URL, and the first matching branch wins,
     * so order matters. For example a URL containing "pages_mall/pages/prodectContast/index" is
     * caught by the first branch and hides the bar, even though the broader "pages_mall/pages"
     * rule further down would make it fullscreen. Likewise the customer-development detail URL
     * also contains "market_customerDevelopment", so its earlier branch must stay above the later
     * list that hides the bar for that text.
     */
    private void setTopBarView(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("pages/about_my/setting_box/feedback")
                || url.contains("serveAgreementApp.html")
                || url.contains("privacyAgreementApp.html")) {
            mVline.setVisibility(View.VISIBLE);
        } else {
            mVline.setVisibility(View.GONE);
        }
        if (url.contains("pages_mall/pages/prodectContast/index") ||
                url.contains("pages_purchase/pages/inviteTenders/index") ||
                url.contains("pages_zhicaiMall/pages/prodectContast/index") ||
                url.contains("pages_purchase/pages/purchase_apply/detail")
        ) {
            getTopBarView().cancelFullScreen();
            getTopBarView().hideTopBar();
        } else if (url.contains("pages_purchase/pages/purchase_apply/entryFree")) {
            // Same as the first branch plus a white status bar background for the purchase-apply
            // entry page.
            getTopBarView().cancelFullScreen();
            getTopBarView().hideTopBar();
            getTopBarView().changeStatusBarBgColor(Color.WHITE);
        } else if (url.contains("pages_market/pages/customerDevelopment/market_customerDevelopmentDetail")) {
            // This detail page keeps the top bar and only leaves fullscreen, which is why it sits
            // before the list that also matches its URL.
            getTopBarView().cancelFullScreen();
        } else if (url.contains("pages/about_my/welcome/index")) {
            // The welcome page goes fullscreen and shows the separate rl_back button instead,
            // since fullscreen hides the regular back icon area.
            rl_back.setVisibility(View.VISIBLE);
            getTopBarView().fullScreen();
        } else if (
                url.contains("pages/company_info/teamManagement/index") || url.contains("pages/company_info/organizationFramework/index") ||
                        url.contains("pages/company_info/companyCertification/index")||
                        url.contains("pages_purchase/pages/purchase_consult/detail")||
                        (url.contains("pages_mall/pages")&&!url.contains("pages_mall/pages/selectUser/index")&&!url.contains("pages_mall/pages/goodsDetails/evaluation")) ||
                        (url.contains("pages_zhicaiMall/pages")&&!(url.contains("pages_zhicaiMall/pages/cart/benefitCard/index")||url.contains("pages_zhicaiMall/pages/vip/index")||url.contains("pages_zhicaiMall/pages/vip/usageRecord")))||
                        url.contains("pages/login/login")||url.contains("pages_market/pages/product_management/index") || url.contains("pages_market/pages/product_management/addGoods")
                        || url.contains("pages_market/pages/product_management/product_management_detail") || url.contains("pages_purchase/pages/purchase_consult/home")
                        ||url.contains("pages/login/guide_index")||url.contains("pages/about_my/changeName") || url.contains("pages/receive_message/index")||
                        url.contains("pages_purchase/pages/buy_source/index") ||url.contains("pages_purchase/pages/buy_source/setting")
                        || url.contains("pages_purchase/pages/home/dataReport/index")
                        || url.contains("pages/about_my/laXin/index")
                        || url.contains("pages/about_my/share/index")
                        || url.contains("pages/about_my/share/share")
                        || url.contains("pages/about_my/zhicai_index")
                        || url.contains("pages/company_info/dataStatistics/index")
                        || url.contains("pages_purchase/pages/purchase_supplierManagement/purchase_supplierManagement")
                        || url.contains("pages/about_my/share/newIndex")
                ) {
            // Fullscreen list with exclusions: for example "pages_mall/pages/selectUser/index"
            // fails the pages_mall test here and, matching nothing below, ends in the default
            // branch that leaves fullscreen.
            getTopBarView().fullScreen();
        } else if (url.contains("pages_purchase/pages/purchase_inBound/index") ||
                url.contains("pages_purchase/pages/purchase_outBound/index") ||
                url.contains("pages_purchase/pages/deal_management/index") ||
                url.contains("pages_purchase/pages/purchase_invoice/purchase_invoice") ||
                url.contains("pages_purchase/pages/purchase_reconciliation/index") || url.contains("pages_purchase/pages/purchase_stockTaking/purchase_stockTaking") ||
                url.contains("pages_market/pages/returnedMoney/index") || url.contains("pages_purchase/pages/stay_list/index") || url.contains("pages_market/pages/customerManagement/market_customerManagement")
                || url.contains("pages_market/pages/customerDevelopment/market_customerDevelopment")|| url.contains("http://web.partner.example/")
                || url.contains("pages/userRegistration/userReg")|| url.contains("pages/userRegistration/joinUser")|| url.contains("pages/userRegistration/userSept2")
                || url.contains("pages/about_my/share/shareIndex")) {
            // Leaves fullscreen and hides the top bar, so the page draws its own header.
            getTopBarView().cancelFullScreen();
            getTopBarView().hideTopBar();
        } else {
            // Any URL matching no rule leaves fullscreen with the regular top bar visible.
            getTopBarView().cancelFullScreen();
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Registers the bridge, applies settings, installs both clients and the download listener,
     * then loads. mPageUrl is set before loadUrl so that bridge calls made before onPageStarted
     * fires are checked against the starting URL rather than null.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void initWebView(String url) {

        // Page scripts reach the bridge methods below through the global object named here, for
        // example isAndroid.backApp().
        mWebView.addJavascriptInterface(new AndroidToJs(), "isAndroid");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setAppCacheEnabled(false);  //应用缓存
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Compatibility mode lets some insecure subresources load on a secure page instead of
        // blocking all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        try {
            // WebView.setWebContentsDebuggingEnabled is static, so it is called by reflection with
            // a null target and enabled only when the application's debuggable flag is set; any
            // reflection failure is swallowed and the default stays in place.
            @SuppressLint("PrivateApi") Method m = Class.forName("android.webkit.WebView").getMethod("setWebContentsDebuggingEnabled", boolean.class);
            if (m != null) {
                m.setAccessible(true);
                m.invoke(null, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
        } catch (Exception ignored) {
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);                   //支持自动加载图片
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        mWebView.setBackgroundResource(R.color.white);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBlockNetworkImage(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setWebView();
        setWebCheme();
        initWebViewDownloadListener();
        mPageUrl = url;
        mWebView.loadUrl(url);
    }

    private void initWebViewDownloadListener() {
        // Files the WebView cannot display are routed to the app's downloader, with the name taken
        // from Content-Disposition first and from the URL otherwise.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimeType, long contentLength) {
                startDownloadFile(url, parseDownloadFileName(contentDisposition, url));
            }
        });
    }

    /**
     * 供 H5 通过 JS 桥调用下载能力。
     */
    public static void downloadFileFromJson(Context context, String netTag, String fileInfo) {
        // Static entry used by the downloadFile bridge. Missing "url" or "fileName" keys become
        // empty strings; an empty url ends in a toast inside startDownloadFile, and an empty
        // fileName makes the name come from the URL. Text that is not a JSON object is logged and
        // reported with a toast.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(fileInfo)) {
            ToastUtils.s(context, "下载参数错误");
            return;
        }
        try {
            JSONObject object = new JSONObject(fileInfo);
            String url = object.optString("url", "");
            String fileName = object.optString("fileName", "");
            startDownloadFile(context, netTag, url, fileName);
        } catch (JSONException e) {
            LogUtils.e(TAG, "downloadFile 参数解析失败: " + e.getMessage());
            ToastUtils.s(context, "下载参数错误");
        }
    }

    private void startDownloadFile(String url, String fileName) {
        // Instance shortcut used by the WebView download listener, supplying this activity and its
        // network tag.
        startDownloadFile(this, getNetTag(), url, fileName);
    }

    private static void startDownloadFile(Context context, String netTag, String url, String fileName) {
        // Shows a start toast and hands the work to FileDownloadHelper, whose success and failure
        // callbacks only toast the saved path or the error. An exception thrown while starting is
        // caught here and shown as a failure toast, so a download never surfaces as a crash from
        // this method.
        if (TextUtils.isEmpty(url)) {
            com.blankj.utilcode.util.ToastUtils.showShort("下载地址无效");
            return;
        }
        String realFileName = resolveDownloadFileName(url, fileName);
        com.blankj.utilcode.util.ToastUtils.showShort("开始下载");
        try {
            FileDownloadHelper.download(url, realFileName, new FileDownloadHelper.DownloadListener() {
                @Override
                public void onSuccess(String filePath) {
                    com.blankj.utilcode.util.ToastUtils.showLong("下载完成，保存至：" + filePath);
                }

                @Override
                public void onFailure(String error) {
                    LogUtils.e(TAG, "文件下载失败: " + error);
                    com.blankj.utilcode.util.ToastUtils.showLong(error);
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "启动下载失败: " + e.getMessage());
            com.blankj.utilcode.util.ToastUtils.showLong("下载失败，" + e.getMessage());
        }
    }

    private static String resolveDownloadFileName(String url, String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            return sanitizeDownloadFileName(fileName);
        }
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                String lastPathSegment = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(lastPathSegment)) {
                    // The path segment comes back percent-decoded, so an encoded question mark can
                    // appear in it; text from the first '?' on is cut, except when the '?' is the
                    // first character, in which case it is later replaced by an underscore.
                    int queryIndex = lastPathSegment.indexOf('?');
                    if (queryIndex > 0) {
                        lastPathSegment = lastPathSegment.substring(0, queryIndex);
                    }
                    if (!TextUtils.isEmpty(lastPathSegment)) {
                        return sanitizeDownloadFileName(lastPathSegment);
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "解析下载文件名失败: " + e.getMessage());
            }
        }
        return "download_" + System.currentTimeMillis();
    }

    private String parseDownloadFileName(String contentDisposition, String url) {
        // Tries the extended form first and percent-decodes it, for example
        // "filename*=UTF-8''q%201.pdf" gives "q 1.pdf"; the capture runs to the end of the header.
        // Otherwise the plain form is read with optional quotes, so "attachment;
        // filename=\"a.pdf\"" gives "a.pdf". Without either, the URL decides.
        if (!TextUtils.isEmpty(contentDisposition)) {
            Pattern fileNameStarPattern = Pattern.compile("filename\\*=UTF-8''(.+)");
            Matcher fileNameStarMatcher = fileNameStarPattern.matcher(contentDisposition);
            if (fileNameStarMatcher.find()) {
                return sanitizeDownloadFileName(Uri.decode(fileNameStarMatcher.group(1)));
            }

            Pattern fileNamePattern = Pattern.compile("filename=\"?([^\";]+)\"?");
            Matcher fileNameMatcher = fileNamePattern.matcher(contentDisposition);
            if (fileNameMatcher.find()) {
                return sanitizeDownloadFileName(fileNameMatcher.group(1));
            }
        }
        return resolveDownloadFileName(url, null);
    }

    private static String sanitizeDownloadFileName(String fileName) {
        // Replaces each of \ / : * ? " < > | with an underscore, so "a/b:c.txt" becomes
        // "a_b_c.txt"; null or empty input is returned unchanged.
        if (TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        return fileName.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    private boolean checkStoragePermission() {
        // Looks only at the write permission and reports whether it is currently granted.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    private void setWebCheme() {

        // Chrome client for this WebView: fullscreen video, page permission requests, file inputs,
        // the progress bar and titles all pass through it.
        WebChromeClient webChromeClient = new WebChromeClient() {

            // While a video loads, an empty full-size frame is shown in place of the platform's
            // loading view.
            @Override
            public View getVideoLoadingProgressView() {//加载视频时调用此方法
                FrameLayout frameLayout = new FrameLayout(BaseWebViewActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            /***进入横屏播放器*/
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The page asked to show its video fullscreen; the view is placed over the window
                // first and then the screen is forced to landscape.
                showCustomView(view, callback);
                BaseWebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            /***退出横屏播放器*/
            @Override
            public void onHideCustomView() {
                // Undoes onShowCustomView in reverse order and locks the screen back to portrait.
                hideCustomView();
                BaseWebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onPermissionRequest(PermissionRequest permission) {
                // Grants every requested resource, such as camera or microphone, only when the
                // requesting origin's host passes isTrustedUrl; a null origin or any other host is
                // denied.
                Uri origin = permission.getOrigin();
                if (origin != null && isTrustedUrl(origin.toString())) {
                    permission.grant(permission.getResources());
                } else {
                    permission.deny();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                mUploadMessagesAboveL = filePathCallback;
                resetH5UploadState();
                String acceptType = "";
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null
                        && fileChooserParams.getAcceptTypes().length > 0) {
                    acceptType = fileChooserParams.getAcceptTypes()[0];
                }
                if (TextUtils.isEmpty(acceptType) || "*/*".equals(acceptType)
                        || acceptType.contains("application") || acceptType.contains("pdf")) {
                    // 默认按文档处理，兼容 H5 未传 accept 的 input
                    selectAttachment();
                } else if (acceptType.contains("image")) {
                    selectImage();
                } else {
                    selectAttachment();
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value shows it at that percentage.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                runOnUiThread(() -> {
                    LogUtils.d("----->", "onReceivedTitle----" + title);
                    String url = view.getUrl();
                    if (!TextUtils.isEmpty(url) && url.contains("preview-image")) {
                        getTopBarView().title("图片预览");
                    } else if (url.contains("receive_message/components/detail")) {
                        getTopBarView().title(title);
                    } else {
                        if (!mHideTitle) {
                            if (title.startsWith("http://") || title.startsWith("https://")) {
                                getTopBarView().title("");
                            } else {
                                getTopBarView().title(title);
                            }
                        } else {
                            getTopBarView().title("");
                        }
                        mTitle = title;
                    }
                });
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
    }

    private void setWebView() {
        // Client that tracks the page URL, updates the top bar, counts pages, injects the session
        // header and decides which URLs leave the WebView.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updated at the start of each load so bridge calls made while a page loads are
                // checked against that page's host rather than the previous one.
                mPageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i(TAG, "URL-----" + url);
                // Page counting: the first finished URL becomes the baseline. Finishing A, then B,
                // then C gives mPage 1, 2, 3, and finishing A again resets it to 1. Any repeat
                // finish of a URL other than the baseline, such as a reload of B, also adds one.
                setTopBarView(url);
                if (TextUtils.isEmpty(mFirstUrl)) {
                    mFirstUrl = url;
                }
                if (!TextUtils.equals(mFirstUrl, url)) {
                    mPage++;
                } else {
                    mPage = 1;
                }
                String id = MMKVUtils.getData("user_id", "");
                // The session header is only sent when a user id is stored and the finished page's
                // host passes isTrustedUrl; otherwise the page receives nothing.
                if (TextUtils.isEmpty(id) || !isTrustedUrl(url)) {
                    return;
                }
                // Assembled from values saved in MMKV at login and in initData. Team and company
                // ids default to "0", and the button, dictionary and tree lists are only attached
                // when they decode to non-empty lists.
                WebViewHeaderBean webViewHeaderBean = new WebViewHeaderBean();
                webViewHeaderBean.setUserId(id);
                webViewHeaderBean.setToken(MMKVUtils.getData("user_token",""));
                webViewHeaderBean.setTeamId(MMKVUtils.getData("team_id", "0"));
                webViewHeaderBean.setCompanyId(MMKVUtils.getData("company_id", "0"));
                webViewHeaderBean.setUserInfo(MMKVUtils.getData("user_info", new UserInfoBean()));
                List<String> buttonSet = GsonUtils.toList(MMKVUtils.getData("button_set", ""), String.class);
                if (!BaseUtils.isEmptyList(buttonSet)) {
                    webViewHeaderBean.setButtonSet(buttonSet);
                }
                List<DictDataVO> systemDic = GsonUtils.toList(MMKVUtils.getData("dict_data", ""), DictDataVO.class);
                if (!BaseUtils.isEmptyList(systemDic)) {
                    webViewHeaderBean.setSystemDic(systemDic);
                }
                List<DictTreeDataVO> treeDic = GsonUtils.toList(MMKVUtils.getData("dict_tree_data", ""), DictTreeDataVO.class);
                if (!BaseUtils.isEmptyList(treeDic)) {
                    webViewHeaderBean.setTreeDic(treeDic);
                }
                webViewHeaderBean.setTeamInfo(GsonUtils.toBean(MMKVUtils.getData("team_info",""), TeamInfoBean.class));//团队信息
                webViewHeaderBean.setPurchaseormarket(PushConstant.COMPANY_APP_TYPE);
                webViewHeaderBean.setVersion(AppUtils.getVersionName(BaseApplication.getInstance()));
                // Posted to the view's queue and checked for null first; the page is expected to
                // define a global header function that receives the object as its single argument.
                mWebView.post(() -> {
                    if (mWebView != null) {
                        mWebView.evaluateJavascript("javascript:header(" + GsonUtils.toString(webViewHeaderBean) + ")", null);
                    }
                });
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links are always consumed by callPhone. For http links on versions below
                // Android O this method loads the URL itself and returns true; on newer versions
                // it returns false so the WebView loads it. The prefix test "http" already covers
                // https.
                if (callPhone(url)) return true;
                if (url.startsWith("http") || url.startsWith("https")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        view.loadUrl(url);
                        return true;
                    }
                } else {
                    // Non-web links: only the three listed schemes are handed to the system with
                    // ACTION_VIEW, for example an "alipays:" link opens the matching app. If no
                    // app can take it the exception returns false, and every other scheme is also
                    // left to the WebView.
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    if ("alipays".equals(scheme) || "zhicaiyunpurchasestore".equals(scheme) || "yunchuangpurchase".equals(scheme)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            return false;
                        }
                    } else {
                        return false;
                    }

                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Any certificate error cancels that load, so pages with an invalid certificate do
                // not load.
                handler.cancel();
            }
        };
        mWebView.setWebViewClient(webViewClient);
    }

    private void verifyPermission() {
        // Asks for read and write storage together under APPLY_STORAGE_PERMISSIONS_CODE; when both
        // are already granted it goes straight to the document picker, otherwise
        // onRequestPermissionsResult continues the flow.
        boolean isReadWrite = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!isReadWrite) {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, APPLY_STORAGE_PERMISSIONS_CODE);
        } else {
            selectAttachment();
        }
    }

    /*定位权限*/
    private void getLocation() {
        // Requests fine and coarse location when either is missing; when both are present it
        // starts a location lookup whose result is only logged.
        boolean isLocation = PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!isLocation) {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
        } else {
            LocationUtils.LocationResult locationResult = new LocationUtils.LocationResult() {
                @Override
                public void gotLocation(Location location) {

                    LogUtils.e(TAG, "可用的位置3:lat=" + location.getLatitude() + "-lon=" + location.getLongitude());
                }
            };
            LocationUtils myLocation = new LocationUtils();
            myLocation.getLocation(this, locationResult);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Storage result: only the first entry of grantResults, which is READ_EXTERNAL_STORAGE in
        // the array verifyPermission sends, decides. On denial any pending file input is answered
        // with null so the page is not left waiting, then the settings dialog is shown.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == APPLY_STORAGE_PERMISSIONS_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 存储权限申请成功
                selectAttachment();
            } else {
                // 用户拒绝：释放 WebView 的 file chooser 回调
                if (mUploadMessagesAboveL != null) {
                    mUploadMessagesAboveL.onReceiveValue(null);
                    mUploadMessagesAboveL = null;
                }
                showPermissionsDialog(getString(R.string.picture_jurisdiction));
            }
        } else if (requestCode == LOCATION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 定位权限申请成功
            }
        }

    }

    protected void showPermissionsDialog(String content) {
        // Skipped while finishing so no dialog is attached to a closing window. The dialog cannot
        // be dismissed from outside; the confirm button closes it and opens this app's system
        // settings page.
        if(isFinishing()){
            return;
        }
        PictureCustomDialog dialog = new PictureCustomDialog(getContext(), R.layout.picture_wind_base_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_commit = dialog.findViewById(R.id.btn_commit);
        btn_commit.setText(getString(R.string.picture_go_setting));
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(getString(R.string.picture_prompt));
        tv_content.setText(content);
        btn_cancel.setOnClickListener(v -> {
            if(!isFinishing()){
                dialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(v -> {
            if(!isFinishing()){
                dialog.dismiss();
            }
            PermissionChecker.launchAppDetailsSettings(getContext());
        });
        dialog.show();
    }

    private boolean callPhone(String phone) {
        // Handles every tel: URL and returns true even when the number part is empty, so the
        // WebView never loads such a link. A purely numeric number is shown as is; anything else
        // is treated as Base64 and decoded, for example "tel:MTIz" becomes "123". Tapping the
        // single item in the bottom sheet opens the dialer with that number.
        if (phone.startsWith("tel:")) {
            phone = phone.substring(4, phone.length());
            if (!TextUtils.isEmpty(phone)) {
                if (!isNumeric(phone)) {//非纯数字时按Base64解码
                    String phone_temp = new String(Base64.decode(phone.getBytes(), Base64.DEFAULT));
                    phone = phone_temp;
                }
                String dialPhone = phone;
                new Alert(this).builder(Alert.Type.BOTTOM).addItem(phone).setOnItemClickListener(
                        (v, position) -> {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + dialPhone));
                            startActivity(intent);
                        }).show();
            }
            return true;
        }
        return false;
    }

    public static boolean isNumeric(String str) {
        // The pattern allows zero digits, so an empty string counts as numeric; "12a" or "+123" do
        // not and are sent to Base64 decoding in callPhone.
        String regex = "[0-9]*";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(str).matches();
    }

    private boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(SystemConfig.CURRENT_URL_WEB_VIEW).getHost())
                || !TextUtils.isEmpty(mUrl) && host.equalsIgnoreCase(Uri.parse(mUrl).getHost()));
    }

    /**
     * Methods here are called from page JavaScript on a WebView background thread, so UI changes
     * are wrapped in runOnUiThread or posted. Most of them first run isTrustedUrl on mPageUrl and
     * return silently when it fails.
     */
    private class AndroidToJs {
        /**
         * 外部调用支付
         *
         * @param wxAndAli JSPayVO 的 JSON
         */
        @JavascriptInterface
        public void OrderPayForOrigin(String wxAndAli) {
            // Payload is a JSPayVO JSON. pickPayInfo receives both orderStr and url and its result
            // is the pay string; payType "1" uses the WeChat path and "2" goAliPay, while other
            // types are ignored. Empty input does nothing, and a parse failure or null field ends
            // in a toast.
            if (!isTrustedUrl(mPageUrl)) return;
            if (!TextUtils.isEmpty(wxAndAli)) {
                try {
                    JSPayVO jspayvo = GsonUtils.toBean(wxAndAli, JSPayVO.class);
                    String type = jspayvo.getPayType();
                    String orderStr = DirectPayUtils.pickPayInfo(jspayvo.getOrderStr(), jspayvo.getUrl());
                    if ("1".equals(type)) {
                        goWxPay(orderStr);
                    } else if ("2".equals(type)) {
                        goAliPay(orderStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.s(BaseWebViewActivity.this, "获取支付信息失败，请联系客服");
                }
            }

        }

        /**
         * 跳转信用账期
         */
        @JavascriptInterface
        public void goPeriod() {
            // Opens the screen class returned by ModuleSelect.selectCreditPaymentActivity; a
            // failure to resolve or start it is only printed.
            if (!isTrustedUrl(mPageUrl)) return;
            try {
                Intent intent = new Intent(BaseWebViewActivity.this, ModuleSelect.selectCreditPaymentActivity());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 跳转支付
         */
        @JavascriptInterface
        public void orderPayInfo(String orderPaVO) {
            // Builds the pay screen intent from an OrderPayVO JSON. For order types "3", "4", "5"
            // and "7" the purchasing company id and pay type are added when present. It is started
            // with request code 9, so its result codes are interpreted by onActivityResult. Empty
            // input or a parse failure shows a toast.
            if (!isTrustedUrl(mPageUrl)) return;
            boolean periodStatus = (boolean) MMKVUtils.getData("credit_period_status", false);
            boolean myselfStatus = (boolean) MMKVUtils.getData("credit_myself_status", false);
            if (!TextUtils.isEmpty(orderPaVO)) {
                try {
                    OrderPayVO orderPayVO = GsonUtils.toBean(orderPaVO, OrderPayVO.class);
                    Intent intent = new Intent(BaseWebViewActivity.this, ModuleSelect.selectPayOrderActivity());
                    intent.putExtra("pay_order", (Serializable) orderPayVO.getNeedPayIds());
                    intent.putExtra("pay_money", orderPayVO.getAmount());
                    intent.putExtra("h5_pay_type", orderPayVO.getType());
                    intent.putExtra("order_pay_type", "OrderPay");
                    intent.putExtra("order_id", orderPayVO.getOrderId());
                    intent.putExtra("mall_type", "");
                    intent.putExtra("order_type", orderPayVO.getOrderType());
                    if ("3".equals(orderPayVO.getType()) || "4".equals(orderPayVO.getType()) || "5".equals(orderPayVO.getType())
                            || "7".equals(orderPayVO.getType())) {
                        if (orderPayVO.getPurchaseCompanyId() != null) {
                            intent.putExtra("purchase_company_id", orderPayVO.getPurchaseCompanyId());
                        }
                        if (orderPayVO.getPurchasePayType() != null) {
                            intent.putExtra("purchase_pay_type", orderPayVO.getPurchasePayType());
                        }
                    }
                    BaseWebViewActivity.this.startActivityForResult(intent, 9);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.s(BaseWebViewActivity.this, "获取支付信息失败，请联系客服");
                }
            } else {
                ToastUtils.s(BaseWebViewActivity.this, "获取支付信息失败，请联系客服");
            }
        }

        /**
         * 跳转认证web页面
         */
        @JavascriptInterface
        public void gotoCertification(String auth_type) {
            // "1" and "3" open the member certification page and "2" the company page, each under
            // the configured web base URL; any other value starts CertificationWebViewActivity
            // without a url extra.
            if (!isTrustedUrl(mPageUrl)) return;
            Intent intent = new Intent(BaseWebViewActivity.this, CertificationWebViewActivity.class);
            if (auth_type.equals("1")) {
                intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages/company_info/companyCertification/member");
            } else if (auth_type.equals("2")) {
                intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages/company_info/companyCertification/company");
            } else if (auth_type.equals("3")) {
                intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages/company_info/companyCertification/member");
            }
            startActivity(intent);
        }

        /**
         * 返回应用
         */
        @JavascriptInterface
        public void backApp() {
            // Mirrors the top-bar back icon on the UI thread, but returns right after finish when
            // payPageRtn is 1.
            if (!isTrustedUrl(mPageUrl)) return;

            runOnUiThread(() -> {
                if (payPageRtn == 1) {//当支付跳转完成后这个值为1
                    finish();
                    return;
                }
                if (1 == mPage || !mWebView.canGoBack()) {
                    finish();
                } else {
                    mPage--;
                    mWebView.goBack();
                }
            });
        }

        /**
         * 调用app自带分享截图分享
         */
        @JavascriptInterface
        public void share(String content) {
            // Passes the page's content string unchanged to the WxManager share dialog.
            if (!isTrustedUrl(mPageUrl)) return;

            WxManager.getInstance().showDialog(BaseWebViewActivity.this, content);
        }

        /**
         * 零元购分享到微信
         */
        @JavascriptInterface
        public void shareZeroBuy() {
            // Posted to the UI thread; the share URL and title are fixed in shareZeroBuyToWeChat.
            if (!isTrustedUrl(mPageUrl)) return;
            runOnUiThread(() -> shareZeroBuyToWeChat());
        }

        /**
         * 活动分享到微信
         */
        @JavascriptInterface
        public void shareActivity(String activityInfoJson) {
            // Posted to the UI thread; the JSON is parsed in shareActivityToWeChat, which shows a
            // toast when no id is found.
            if (!isTrustedUrl(mPageUrl)) return;
            runOnUiThread(() -> shareActivityToWeChat(activityInfoJson));
        }

        /**
         * 判断当前应用是否已安装
         */
        @JavascriptInterface
        public String isAppInstalled() {
            // Returned as the string "1" or "0" rather than a boolean; the answer comes from
            // looking up this app's own package name.
            return isCurrentAppInstalled() ? "1" : "0";
        }

        /**
         * 返回指定页数
         */
        @JavascriptInterface
        public void goBackTwo(int state) {
            // Steps back state entries, lowering mPage once per step; for example mPage 4 and
            // state 2 make two goBack calls and leave mPage at 2. At the first page or with no
            // history it finishes, and a state of 0 or less does nothing.
            if (!isTrustedUrl(mPageUrl)) return;

            runOnUiThread(() -> {
                if (1 == mPage || !mWebView.canGoBack()) {
                    finish();
                } else if (state > 0) {
                    for (int i = 0; i < state; i++) {
                        mPage--;
                        mWebView.goBack();
                    }
                }
            });

        }

        /**
         * 返回应用并刷新上一页
         */
        @JavascriptInterface
        public void backAppAlsoRefresh(int state, boolean isRefresh) {
            // RESULT_OK is set before any finish so the caller can refresh. A state of -1 always
            // finishes; otherwise it behaves like goBackTwo.
            if (!isTrustedUrl(mPageUrl)) return;

            runOnUiThread(() -> {
                if (isRefresh) {
                    setResult(RESULT_OK);
                }
                if (state == -1) {
                    finish();
                } else if (1 == mPage || !mWebView.canGoBack()) {
                    finish();
                } else if (state > 0) {
                    for (int i = 0; i < state; i++) {
                        mPage--;
                        mWebView.goBack();
                    }
                }
            });

        }

        /**
         * 返回应用并刷新上一页
         */
        @JavascriptInterface
        public void backApp(boolean isRefresh) {
            // Sets RESULT_OK when asked, then goes back one entry, or finishes at the first page
            // or when there is no history.
            if (!isTrustedUrl(mPageUrl)) return;

            runOnUiThread(() -> {
                if (isRefresh) {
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

        /**
         * Sets RESULT_OK first when isRefresh is true; isBack true calls finish, and the
         * page-count check below still runs afterwards.
         */
        @JavascriptInterface
        public void backApp(boolean isRefresh, boolean isBack) {
            if (!isTrustedUrl(mPageUrl)) return;

            runOnUiThread(() -> {
                if (isRefresh) {
                    setResult(RESULT_OK);
                }
                if (isBack) {
                    finish();
                }
                if (1 == mPage || !mWebView.canGoBack()) {
                    finish();
                } else {
                    mPage--;
                    mWebView.goBack();
                }
            });


        }

        /**
         * 取消全屏
         */
        @JavascriptInterface
        public void cancelFullScreen() {
            // Runs the same calls as setTopBarView's hide-bar branches, so a page can override the
            // URL rule until the next onPageFinished applies it again.
            if (!isTrustedUrl(mPageUrl)) return;

            runOnUiThread(() -> {
                getTopBarView().cancelFullScreen();
                getTopBarView().hideTopBar();
            });

        }

        /**
         * 全屏显示
         */
        @JavascriptInterface
        public void fullScreen() {
            // Turns fullscreen on; like cancelFullScreen, the URL rule replaces it when the next
            // page finishes.
            if (!isTrustedUrl(mPageUrl)) return;

            runOnUiThread(() -> getTopBarView().fullScreen());

        }

        /**
         * 跳转聊天页面
         */
        @JavascriptInterface
        public void gotoChat(String send_info) {
            // Maps the TeamIdBean JSON to a CreateRoomDTO and POSTs it to the room endpoint. The
            // reply's extra data fills the intent for the chat screen from ModuleSelect; when that
            // extra data is null nothing is started. The extra keys are read by the started
            // screen, so renaming any of them changes what it receives. Parse errors are only
            // printed.
            if (!isTrustedUrl(mPageUrl)) return;

            try {
                TeamIdBean teamIdBean = GsonUtils.toBean(send_info, TeamIdBean.class);
                CreateRoomDTO createRoomDTO = new CreateRoomDTO();
                createRoomDTO.setReceiverTeamId(teamIdBean.getReceiverTeamId());
                createRoomDTO.setConvBusinessType(teamIdBean.getConvBusinessType());
                createRoomDTO.setReceiverId(teamIdBean.getReceiverId());
                createRoomDTO.setReceiverBusinessType(teamIdBean.getReceiverBusinessType());
                HttpClient.request(getNetTag(), new TypeToken<com.brarerix.api_base.network.response.Response<CreateChatExtraVO>>() {
                        }.getType(), (request, result) -> {
                            CreateChatExtraVO.ExtraBean extraBean = result.<CreateChatExtraVO>getData().getExtraBean();
                            if (extraBean != null) {
                                Intent intent = new Intent();
                                intent.putExtra("num", 0);
                                intent.putExtra("flag", 0);
                                intent.putExtra("type", 1);
                                intent.putExtra("id", result.<CreateChatExtraVO>getData().getTargetId());
                                intent.putExtra("senderRcId", extraBean.getSenderRcId());
                                intent.putExtra("relceive_rc_id", extraBean.getReceiverRcId());// 接收方rcid
                                intent.putExtra("relceive_id", extraBean.getReceiverId());//接收方id
                                intent.putExtra("relceive_name", extraBean.getReceiverName());//接收方昵称
                                intent.putExtra("relceive_path", extraBean.getReceiverLogoUrl());// 接收方头像
                                intent.putExtra("senderName", extraBean.getSenderName());//发送方昵称
                                intent.putExtra("senderPath", extraBean.getSenderLogoUrl());//发送方头像
                                intent.putExtra("send_mes_title", extraBean.getSenderMsgTitle());//发送方消息列表消息
                                intent.putExtra("recevier_mes_title", extraBean.getReceiverMsgTitle());//接收方消息列表消息
                                intent.putExtra("sender_team_name", extraBean.getSenderTeamName());//发送方 团队名称
                                intent.putExtra("relceive_team_name", extraBean.getReceiverTeamName());//接收方团队名称
                                intent.putExtra("ConvBusinessType", extraBean.getConvBusinessType());
                                intent.putExtra("sender_team_logo", extraBean.getSenderTeamLogoUrl());
                                intent.putExtra("receiver_team_logo", extraBean.getReceiverTeamLogoUrl());
                                intent.putExtra("imRoomInfo", extraBean.getImRoomInfo());
                                intent.putExtra("cleanMes", true);//是否清空历史消息
                                try {
                                    startActivity(intent, ModuleSelect.selectChatActivity());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .url("https://api.vendor.example/api-business/api/imRoom/getOrCreateRoom")
                        .post(createRoomDTO);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * 跳转采购端订单页面
         */
        @JavascriptInterface
        public void gotoPurchaserPage(String info) {
            if (!isTrustedUrl(mPageUrl)) return;
            // Runs gotoOrders on the UI thread through the WebView's queue after 100 milliseconds
            // instead of on the bridge thread.
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoOrders(info);
                }
            }, 100);


        }


        /**
         * 跳转供应商端平台
         */
        @JavascriptInterface
        public void startPlatformSupplier() {
            // Opens the platform screen with type 0 and an empty search text.
            if (!isTrustedUrl(mPageUrl)) return;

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
        public void registerFinish(String str) {
            // The string is parsed as JSON and sent as parameters of the registration conversion
            // event; invalid JSON still reports the event without parameters. A separate GDTAction
            // REGISTER action with value 1 and a fixed name is logged in its own try.
            if (!isTrustedUrl(mPageUrl)) return;

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(str);
                ConvertReportHelper.onEventRegister("wechat", true, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                ConvertReportHelper.onEventRegister("wechat", true);
            }
            try {
                JSONObject data = new JSONObject();
                data.put("value", 1);
                data.put("name", "AndroidRegister");
                GDTAction.logAction("REGISTER", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * 退出团队
         */
        @JavascriptInterface
        public void logoutTeam() {
            // Asks for confirmation first; confirming calls the presenter's quit-team request,
            // whose success leads to requestQuitTeamSuccess and app exit.
            if (!isTrustedUrl(mPageUrl)) return;
            DialogUtils.showWarningDialog(getContext(), "您确定要退出团队吗？", null, "取消", "确定", getResources().getColor(R.color.purchaColor166BFF), () -> mPresenter.requestQuitTeam());
        }


        @JavascriptInterface
        public void login(String uniAppLoginUserBean) {
            // Stores the session from a UniAppLoginUserBean JSON, starting the two dictionary
            // downloads and two credit permission queries as asynchronous requests, and then
            // immediately opens the home screen in a cleared task and finishes. Team and company
            // ids are only overwritten when user info is present, otherwise earlier values stay. A
            // null bean returns without storing anything.
            if (!isTrustedUrl(mPageUrl)) return;
            try {
                UniAppLoginUserBean loginUserBean = GsonUtils.toBean(uniAppLoginUserBean, UniAppLoginUserBean.class);
                if (loginUserBean == null) {
                    return;
                }
                HttpUtils.getDictDataAll(BaseWebViewActivity.this, getNetTag(), list -> {
                    MMKVUtils.putData("dict_data", GsonUtils.toString(list));
                });
                HttpUtils.getDictTreeData(BaseWebViewActivity.this, getNetTag(), list -> {
                    MMKVUtils.putData("dict_tree_data", GsonUtils.toString(list));
                });
                //保存个人数据
                MMKVUtils.putData("user_token", loginUserBean.getToken());
                MMKVUtils.putData("business_type", loginUserBean.getBusinessType());
                MMKVUtils.putData("user_id", loginUserBean.getUserId());
                MMKVUtils.putData("login_way", loginUserBean.getLoginWay());
                MMKVUtils.putData("user_info", loginUserBean.getUserinfo());
                if (loginUserBean.getUserinfo() != null) {
                    MMKVUtils.putData("team_id", loginUserBean.getUserinfo().getTeamId());
                    MMKVUtils.putData("company_id", loginUserBean.getUserinfo().getCompanyId());
                }
                //判断是否拥有信用账期权限
                HttpUtils.getQueryCreditData(BaseWebViewActivity.this, getNetTag(), creditLimit -> {
                    // credit_period_status becomes true only when periodStatus is "1" and status
                    // is "0"; any other reply, including null, stores false.
                    if (creditLimit != null && "1".equals(creditLimit.getPeriodStatus()) && "0".equals(creditLimit.getStatus())) {
                        MMKVUtils.putData("credit_period_status", true);
                    } else {
                        MMKVUtils.putData("credit_period_status", false);
                    }
                });
                //判断是否拥有自主支付权限
                HttpUtils.getQueryMyselfData(BaseWebViewActivity.this, getNetTag(), process -> {
                    // credit_myself_status is true only when the returned value is "1".
                    if (process != null && "1".equals(process.getValue())) {
                        MMKVUtils.putData("credit_myself_status", true);
                    } else {
                        MMKVUtils.putData("credit_myself_status", false);
                    }
                });
                //跳转原生应用首页
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent, ModuleSelect.selectHomeActivity());
                ConvertReportHelper.onLoginEvent("wechat", true);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 退出登录
         */
        @JavascriptInterface
        public void logout() {
            // Exits the app only after the user confirms in the warning dialog.
            if (!isTrustedUrl(mPageUrl)) return;
            DialogUtils.showWarningDialog(getContext(), "是否确认退出登录？", null, "取消", "确定", getResources().getColor(R.color.purchaColor166BFF), () -> AppUtils.exitApp());
        }

        @JavascriptInterface
        public void logout(boolean type) {
            // true means the session was taken over elsewhere: a toast is shown and the app exits
            // with no dialog; false asks for confirmation like logout().
            if (!isTrustedUrl(mPageUrl)) return;
            if (type) {
                ToastUtils.s(BaseWebViewActivity.this, "当前账号已在其他设备登录");
                AppUtils.exitApp();
            } else {
                DialogUtils.showWarningDialog(getContext(), "是否确认退出登录？", null, "取消", "确定", getResources().getColor(R.color.purchaColor166BFF), () -> AppUtils.exitApp());
            }
        }

        /*设置statusBar隐藏或显示*/
        @JavascriptInterface
        public void setStatusBar(boolean bar) {
            // mHideTitle is written on the bridge thread before the UI change is posted. true
            // gives the colorBg bar with an empty title; false gives a white bar and restores
            // mTitle, blanking it if it looks like a URL, and does nothing at all while mTitle is
            // still null.
            if (!isTrustedUrl(mPageUrl)) return;
            mHideTitle = bar;
            runOnUiThread(() -> {
                if (bar) {
                    getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.colorBg)).title("");
                } else {
                    if (null != mTitle) {
                        if (mTitle.startsWith("https://") || mTitle.startsWith("http://")) {
                            mTitle = "";
                        }
                        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.white)).title(!TextUtils.isEmpty(mTitle) ? mTitle : "");
                    }
                }
            });
        }

        /**
         * 设置Android状态栏颜色
         *
         * @param colorStr 颜色字符串，格式：#AARRGGBB 或 rgb(255,255,255) 或 argb(255,255,255,255)
         */
        @JavascriptInterface
        public void setAndroidStatusBarColor(String colorStr) {
            // Accepted forms: "#RRGGBB" or "#AARRGGBB"; "rgb(255,0,0)"; "argb(128,0,0,255)" with
            // alpha first; or bare hex such as "ff0000", which gets a "#" prepended. "rgba(...)"
            // matches none of the prefixes, goes to the bare-hex branch and ends in the error
            // toast, as does any missing part or number parse error.
            if (!isTrustedUrl(mPageUrl)) return;
            runOnUiThread(() -> {
                try {
                    if (TextUtils.isEmpty(colorStr)) {
                        return;
                    }
                    int color;
                    if (colorStr.startsWith("#")) {
                        color = Color.parseColor(colorStr);
                    } else if (colorStr.toLowerCase().startsWith("rgb(")) {
                        String rgb = colorStr.substring(4, colorStr.length() - 1);
                        String[] rgbParts = rgb.split(",");
                        int r = Integer.parseInt(rgbParts[0].trim());
                        int g = Integer.parseInt(rgbParts[1].trim());
                        int b = Integer.parseInt(rgbParts[2].trim());
                        color = Color.rgb(r, g, b);
                    } else if (colorStr.toLowerCase().startsWith("argb(")) {
                        String argb = colorStr.substring(5, colorStr.length() - 1);
                        String[] argbParts = argb.split(",");
                        int a = Integer.parseInt(argbParts[0].trim());
                        int r = Integer.parseInt(argbParts[1].trim());
                        int g = Integer.parseInt(argbParts[2].trim());
                        int b = Integer.parseInt(argbParts[3].trim());
                        color = Color.argb(a, r, g, b);
                    } else {
                        color = Color.parseColor("#" + colorStr);
                    }
                    getTopBarView().changeStatusBarBgColor(color);
                } catch (Exception e) {
                    LogUtils.e(TAG, "设置状态栏颜色失败: " + e.getMessage());
                    ToastUtils.s(BaseWebViewActivity.this, "颜色格式错误");
                }
            });
        }

        /**
         * 设置Android状态栏颜色 - CSS渐变
         *
         * @param gradientStr 渐变参数字符串，格式参考CSS linear-gradient语法
         */
        @JavascriptInterface
        public void setAndroidStatusBarGradient(String gradientStr) {
            // For "linear-gradient(to right, #ff0000, rgb(0,0,255))" the text inside the outer
            // parentheses splits into "to right", "#ff0000" and "rgb(0,0,255)", giving LEFT_RIGHT
            // with two colors. Without a "to " first parameter every parameter is read as a color
            // and the direction is TOP_BOTTOM. Strings not starting with linear-gradient go to
            // setSimpleGradient. Fewer than two parameters, or fewer than two parsed colors, end
            // in a toast.
            if (!isTrustedUrl(mPageUrl)) return;
            runOnUiThread(() -> {
                try {
                    if (TextUtils.isEmpty(gradientStr)) {
                        return;
                    }
                    LogUtils.d(TAG, "设置状态栏渐变: " + gradientStr);
                    String originalStr = gradientStr.trim();
                    String lowerStr = originalStr.toLowerCase();
                    if (!lowerStr.startsWith("linear-gradient(")) {
                        // 兼容简单渐变格式
                        setSimpleGradient(gradientStr);
                        return;
                    }
                    int startIndex = originalStr.indexOf('(');
                    int endIndex = originalStr.lastIndexOf(')');
                    if (startIndex == -1 || endIndex == -1 || startIndex >= endIndex) {
                        ToastUtils.s(BaseWebViewActivity.this, "渐变格式错误");
                        return;
                    }
                    String params = originalStr.substring(startIndex + 1, endIndex);
                    List<String> paramList = splitGradientParams(params);
                    if (paramList.size() < 2) {
                        ToastUtils.s(BaseWebViewActivity.this, "渐变参数不足");
                        return;
                    }
                    GradientDrawable.Orientation orientation;
                    int[] colors;

                    String firstParam = paramList.get(0).trim();
                    if (firstParam.toLowerCase().startsWith("to ")) {
                        // 有方向参数
                        String directionStr = firstParam.substring(3);
                        orientation = parseCssDirection(directionStr);

                        // 剩余参数是颜色
                        List<String> colorParams = paramList.subList(1, paramList.size());
                        colors = parseCssColors(colorParams);
                    } else {
                        // 无方向参数，第一个参数就是颜色
                        orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                        colors = parseCssColors(paramList);
                    }

                    // parseColorString turns an unreadable color into transparent instead of
                    // failing, so a bad color still counts toward the two needed here.
                    if (colors.length < 2) {
                        ToastUtils.s(BaseWebViewActivity.this, "至少需要2个颜色");
                        return;
                    }
                    GradientDrawable gradientDrawable = new GradientDrawable(
                            orientation,
                            colors
                    );
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

                    // 应用到状态栏
                    applyGradientToStatusBar(gradientDrawable);
                    LogUtils.d(TAG, "状态栏渐变设置成功，方向: " + orientation + ", 颜色数: " + colors.length);
                } catch (Exception e) {
                    LogUtils.e(TAG, "设置CSS渐变失败: " + e.getMessage());
                    ToastUtils.s(BaseWebViewActivity.this, "设置渐变失败");
                }
            });
        }

        /**
         * 分割渐变参数，处理rgb(), rgba()等可能包含逗号的情况
         */
        private List<String> splitGradientParams(String params) {
            // Splits on commas only at bracket depth 0, so "#fff, rgba(0,0,0,0.5) 50%" yields
            // "#fff" and "rgba(0,0,0,0.5) 50%". An empty text after the final comma is not added,
            // while an empty middle item such as in "a,,b" is kept and later skipped by
            // parseCssColors.
            List<String> paramList = new ArrayList<>();
            StringBuilder currentParam = new StringBuilder();
            int bracketCount = 0;

            for (int i = 0; i < params.length(); i++) {
                char c = params.charAt(i);

                if (c == '(') {
                    bracketCount++;
                    currentParam.append(c);
                } else if (c == ')') {
                    bracketCount--;
                    currentParam.append(c);
                } else if (c == ',' && bracketCount == 0) {
                    // 参数分隔符，且不在括号内
                    paramList.add(currentParam.toString().trim());
                    currentParam = new StringBuilder();
                } else {
                    currentParam.append(c);
                }
            }

            if (currentParam.length() > 0) {
                paramList.add(currentParam.toString().trim());
            }

            return paramList;
        }

        /**
         * 解析CSS方向值
         * @param directionStr 方向字符串（不带"to "前缀）
         * @return 对应的Orientation
         */
        private GradientDrawable.Orientation parseCssDirection(String directionStr) {
            // Words are matched in CSS order: "top right" gives BL_TR, but "right top" matches no
            // pair and, like unknown words or more than two words, is logged and falls back to
            // TOP_BOTTOM.
            String[] parts = directionStr.trim().toLowerCase().split("\\s+");

            // 单个方向词
            if (parts.length == 1) {
                String direction = parts[0];
                switch (direction) {
                    case "top":
                        // CSS "to top" 表示渐变从下往上
                        // 对应Android的 BOTTOM_TOP
                        return GradientDrawable.Orientation.BOTTOM_TOP;

                    case "bottom":
                        // CSS "to bottom" 表示渐变从上往下
                        // 对应Android的 TOP_BOTTOM
                        return GradientDrawable.Orientation.TOP_BOTTOM;

                    case "left":
                        // CSS "to left" 表示渐变从右往左
                        // 对应Android的 RIGHT_LEFT
                        return GradientDrawable.Orientation.RIGHT_LEFT;

                    case "right":
                        // CSS "to right" 表示渐变从左往右
                        // 对应Android的 LEFT_RIGHT
                        return GradientDrawable.Orientation.LEFT_RIGHT;

                    default:
                        break;
                }
            }
            else if (parts.length == 2) {
                String direction1 = parts[0];
                String direction2 = parts[1];

                // CSS "to top right" = 渐变从左下角到右上角
                // 对应Android的 Orientation.BL_TR (Bottom-Left to Top-Right)
                if (direction1.equals("top") && direction2.equals("right")) {
                    return GradientDrawable.Orientation.BL_TR;
                }
                // CSS "to top left" = 渐变从右下角到左上角
                // 对应Android的 Orientation.BR_TL (Bottom-Right to Top-Left)
                else if (direction1.equals("top") && direction2.equals("left")) {
                    return GradientDrawable.Orientation.BR_TL;
                }
                // CSS "to bottom right" = 渐变从左上角到右下角
                // 对应Android的 Orientation.TL_BR (Top-Left to Bottom-Right)
                else if (direction1.equals("bottom") && direction2.equals("right")) {
                    return GradientDrawable.Orientation.TL_BR;
                }
                // CSS "to bottom left" = 渐变从右上角到左下角
                // 对应Android的 Orientation.TR_BL (Top-Right to Bottom-Left)
                else if (direction1.equals("bottom") && direction2.equals("left")) {
                    return GradientDrawable.Orientation.TR_BL;
                }
            }


            LogUtils.w(TAG, "未知的CSS方向: " + directionStr + "，使用默认方向TOP_BOTTOM");
            return GradientDrawable.Orientation.TOP_BOTTOM;
        }

        /**
         * 解析CSS颜色列表
         */
        private int[] parseCssColors(List<String> colorParams) {
            // Only the first whitespace-separated token of each item is parsed, so "#ff0000 50%"
            // contributes "#ff0000"; stop positions are dropped, and GradientDrawable spaces the
            // colors evenly. Empty items are skipped.
            List<Integer> colors = new ArrayList<>();

            for (String colorParam : colorParams) {
                colorParam = colorParam.trim();
                if (!colorParam.isEmpty()) {
                    try {
                        // 移除可能的渐变点比例
                        String colorOnly = colorParam;
                        // 检查是否包含 " 50%" 这种模式
                        String[] parts = colorParam.split("\\s+");
                        if (parts.length > 0) {
                            colorOnly = parts[0];
                        }

                        // 解析颜色值
                        int color = parseColorString(colorOnly);
                        colors.add(color);

                        LogUtils.d(TAG, "解析颜色: " + colorOnly + " → " + Integer.toHexString(color));
                    } catch (Exception e) {
                        LogUtils.e(TAG, "解析颜色失败: " + colorParam + ", 错误: " + e.getMessage());
                    }
                }
            }

            int[] colorArray = new int[colors.size()];
            for (int i = 0; i < colors.size(); i++) {
                colorArray[i] = colors.get(i);
            }
            return colorArray;
        }

        /**
         * 解析颜色字符串
         * 支持#hex, rgb(), rgba(), argb()格式
         */
        private int parseColorString(String colorStr) {
            // Never throws: any failure is logged and returns Color.TRANSPARENT. Hex and named
            // colors go to Color.parseColor.
            try {

                if (colorStr.startsWith("#")) {
                    return Color.parseColor(colorStr);
                }

                else if (colorStr.toLowerCase().startsWith("rgb(")) {
                    // The closing parenthesis is assumed to be the last character and is cut off
                    // before the three parts are read.
                    String rgb = colorStr.substring(4, colorStr.length() - 1);
                    String[] parts = rgb.split(",");
                    int r = Integer.parseInt(parts[0].trim());
                    int g = Integer.parseInt(parts[1].trim());
                    int b = Integer.parseInt(parts[2].trim());
                    return Color.rgb(r, g, b);
                }
                // rgba()格式
                else if (colorStr.toLowerCase().startsWith("rgba(")) {
                    // rgba alpha is a fraction from 0 to 1 scaled by 255 and truncated, so 0.5
                    // becomes 127.
                    String rgba = colorStr.substring(5, colorStr.length() - 1);
                    String[] parts = rgba.split(",");
                    int r = Integer.parseInt(parts[0].trim());
                    int g = Integer.parseInt(parts[1].trim());
                    int b = Integer.parseInt(parts[2].trim());
                    float a = Float.parseFloat(parts[3].trim());
                    return Color.argb((int)(a * 255), r, g, b);
                }
                else if (colorStr.toLowerCase().startsWith("argb(")) {
                    // argb takes alpha first as an integer from 0 to 255, unlike rgba.
                    String argb = colorStr.substring(5, colorStr.length() - 1);
                    String[] parts = argb.split(",");
                    int a = Integer.parseInt(parts[0].trim());
                    int r = Integer.parseInt(parts[1].trim());
                    int g = Integer.parseInt(parts[2].trim());
                    int b = Integer.parseInt(parts[3].trim());
                    return Color.argb(a, r, g, b);
                }

                else {
                    return Color.parseColor(colorStr);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "解析颜色失败: " + colorStr + ", 错误: " + e.getMessage());
                return Color.TRANSPARENT;
            }
        }

        /**
         * 设置简单渐变（兼容旧格式）
         */
        private void setSimpleGradient(String gradientStr) {
            // Two fallback forms: a JSON object such as
            // {"startColor":"#ff0000","endColor":"#0000ff","direction":"left_right"}, where a
            // missing color defaults to fully transparent, or comma text such as
            // "#ff0000,#0000ff,left_right". The JSON test comes first because a JSON object also
            // contains commas. Other text shows a toast.
            try {
                LogUtils.d(TAG, "处理简单渐变格式: " + gradientStr);

                if (gradientStr.startsWith("{") && gradientStr.endsWith("}")) {

                    JSONObject json = new JSONObject(gradientStr);
                    int startColor = parseColorString(json.optString("startColor", "#00000000"));
                    int endColor = parseColorString(json.optString("endColor", "#00000000"));
                    String direction = json.optString("direction", "top_bottom");

                    GradientDrawable gradient = createSimpleGradientDrawable(startColor, endColor, direction);
                    applyGradientToStatusBar(gradient);
                }
                else if (gradientStr.contains(",")) {
                    // A comma form with only one non-empty part does nothing; a missing third part
                    // means top_bottom.
                    String[] parts = gradientStr.split(",");
                    if (parts.length >= 2) {
                        int startColor = parseColorString(parts[0]);
                        int endColor = parseColorString(parts[1]);
                        String direction = parts.length >= 3 ? parts[2] : "top_bottom";

                        GradientDrawable gradient = createSimpleGradientDrawable(startColor, endColor, direction);
                        applyGradientToStatusBar(gradient);
                    }
                }
                // 不支持的格式
                else {
                    ToastUtils.s(BaseWebViewActivity.this, "不支持的渐变格式");
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "处理简单渐变失败: " + e.getMessage());
                ToastUtils.s(BaseWebViewActivity.this, "渐变格式错误");
            }
        }

        /**
         * 创建简单渐变Drawable
         */
        private GradientDrawable createSimpleGradientDrawable(int startColor, int endColor, String direction) {
            // Always two colors, with the direction name mapped by getSimpleGradientOrientation.
            GradientDrawable gradient = new GradientDrawable();
            gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradient.setColors(new int[]{startColor, endColor});
            gradient.setOrientation(getSimpleGradientOrientation(direction));
            return gradient;
        }

        /**
         * 获取简单渐变方向
         */
        private GradientDrawable.Orientation getSimpleGradientOrientation(String direction) {
            // Case-insensitive; long and short names map to the same orientation, for example
            // "tl_br" and "top_left_bottom_right", and any unknown name gives TOP_BOTTOM.
            switch (direction.toLowerCase()) {
                case "top_bottom":
                    return GradientDrawable.Orientation.TOP_BOTTOM;
                case "bottom_top":
                    return GradientDrawable.Orientation.BOTTOM_TOP;
                case "left_right":
                    return GradientDrawable.Orientation.LEFT_RIGHT;
                case "right_left":
                    return GradientDrawable.Orientation.RIGHT_LEFT;
                case "top_left_bottom_right":
                case "tl_br":
                    return GradientDrawable.Orientation.TL_BR;
                case "top_right_bottom_left":
                case "tr_bl":
                    return GradientDrawable.Orientation.TR_BL;
                case "bottom_left_top_right":
                case "bl_tr":
                    return GradientDrawable.Orientation.BL_TR;
                case "bottom_right_top_left":
                case "br_tl":
                    return GradientDrawable.Orientation.BR_TL;
                default:
                    return GradientDrawable.Orientation.TOP_BOTTOM;
            }
        }

        /**
         * 应用渐变到状态栏
         */
        private void applyGradientToStatusBar(GradientDrawable gradient) {
            // The gradient is only set on the statusBar view inside the top bar; when that view is
            // missing, a warning is logged.
            View statusBarView = getTopBarView().findViewById(R.id.statusBar);
            if (statusBarView != null) {
                statusBarView.setBackground(gradient);
                LogUtils.d(TAG, "渐变已应用到statusBar视图");
            } else {
                LogUtils.w(TAG, "未找到statusBar视图，将渐变应用到TopBar");
            }
        }

        /**
         * 返回采购方申请 并回传id 参数
         */
        @JavascriptInterface
        public void setApproveInfo(String message) {
            // Adds the message to this activity's own launching intent and returns that intent as
            // the result, so the caller gets its original extras plus approve_info, then finishes.
            if (!isTrustedUrl(mPageUrl)) return;
            Intent intent = getIntent().putExtra("approve_info", message);
            setResult(RESULT_OK, intent);
            finish();
        }

        /**
         * 返回信用账期
         */
        @JavascriptInterface
        public void addCreditPeriodLimits(String jsonParam) {
            // Same pattern as setApproveInfo, returning the JSON under the addCreditPeriodLimits
            // key.
            if (!isTrustedUrl(mPageUrl)) return;
            Intent intent = getIntent().putExtra("addCreditPeriodLimits", jsonParam);
            setResult(RESULT_OK, intent);
            finish();
        }

        /**
         * 跳首页
         */
        @JavascriptInterface
        public void goHome() {
            // Opens the home screen from ModuleSelect in a fresh task, clearing the current one;
            // this activity is not finished explicitly.
            if (!isTrustedUrl(mPageUrl)) return;
            try {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent, ModuleSelect.selectHomeActivity());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        /**
         * 跳转 开票
         */
        @JavascriptInterface
        public void goToOpenInvoice(String jsonParam) {
            // Wraps the single order id from the JSON in a list and marks the invoice type as "2";
            // any failure is rethrown as a RuntimeException on the bridge thread.
            if (!isTrustedUrl(mPageUrl)) return;
            try {
                OpenInvoiceVO openInvoiceVO = GsonUtils.toBean(jsonParam, OpenInvoiceVO.class);
                ArrayList<Long> list = new ArrayList<>();
                list.add(openInvoiceVO.getOrderId());
                OpenInvoiceBean openInvoiceBean = new OpenInvoiceBean();
                openInvoiceBean.setOrderIds(list);
                openInvoiceBean.setType("2");
                Intent intent = new Intent();
                intent.putExtra("ORDER_INVOICE", openInvoiceBean);
                startActivity(intent, ModuleSelect.selectApplyInvoiceActivity());
            }catch (Exception e){
                throw new RuntimeException(e);
            }

        }
        /**
         *  权益卡使用页
         */
        @JavascriptInterface
        public void BenefitCardUse() {
            // Uses the base class's result-callback overload; whatever result comes back, the page
            // is reloaded.
            if (!isTrustedUrl(mPageUrl)) return;
            try {
                Intent intent = new Intent();
                startActivityForResult(intent, ModuleSelect.selecMyBenefitsActivity(),result -> mWebView.reload());
            }catch (Exception e){
                throw new RuntimeException(e);
            }

        }

        /**
         * 跳商品详情
         */
        @JavascriptInterface
        public void gotoGoodsDetail(String jsonParam) {
            // Both goods-detail entries share openGoodsDetailFromH5 and differ only in the
            // activityGoGoods value passed on: 0 here, 3 for sign-up.
            if (!isTrustedUrl(mPageUrl)) return;
            openGoodsDetailFromH5(jsonParam, 0);
        }

        /**
         * 跳商品详情（报名）
         */
        @JavascriptInterface
        public void gotoGoodsDetailForSignUp(String jsonParam) {
            if (!isTrustedUrl(mPageUrl)) return;
            openGoodsDetailFromH5(jsonParam, 3);
        }

        private void openGoodsDetailFromH5(String jsonParam, int activityGoGoods) {
            // Decision order: a null bean does nothing; sign-up mode with a zero-buy id opens
            // directly; a missing spu id does nothing; a present sku id opens directly. Otherwise
            // the spu's details are queried and its minimum sku id is filled in first, so
            // {"spuId":"12"} opens only after that reply, and a null reply opens nothing.
            try {
                GoodsDetailVO goodsDetailVO = GsonUtils.toBean(jsonParam, GoodsDetailVO.class);
                if (goodsDetailVO == null) {
                    return;
                }
                if (activityGoGoods == 3 && !TextUtils.isEmpty(goodsDetailVO.getZeroBuyId())) {
                    startGoodsDetailActivity(goodsDetailVO, activityGoGoods);
                    return;
                }
                if (TextUtils.isEmpty(goodsDetailVO.getSpuId())) {
                    return;
                }
                if (!TextUtils.isEmpty(goodsDetailVO.getSkuId())) {
                    startGoodsDetailActivity(goodsDetailVO, activityGoGoods);
                    return;
                }
                HttpUtils.getQueryGoodsDetailData(BaseWebViewActivity.this, getNetTag(), goodsDetailVO.getSpuId(), goodsDetailBean -> {
                    if (goodsDetailBean != null) {
                        goodsDetailVO.setSkuId(String.valueOf(goodsDetailBean.getMinSkuId()));
                        startGoodsDetailActivity(goodsDetailVO, activityGoGoods);
                    }
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        private void startGoodsDetailActivity(GoodsDetailVO goodsDetailVO, int activityGoGoods) {
            // Ids arrive as strings and are converted with Long.valueOf; a non-numeric id throws,
            // and the exception is rethrown. Empty ids are simply left out of the intent.
            try {
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(goodsDetailVO.getZeroBuyId())) {
                    intent.putExtra("zero_buy_goods_id", Long.valueOf(goodsDetailVO.getZeroBuyId()));
                }
                if (!TextUtils.isEmpty(goodsDetailVO.getSpuId())) {
                    intent.putExtra("spu_id", Long.valueOf(goodsDetailVO.getSpuId()));
                }
                if (!TextUtils.isEmpty(goodsDetailVO.getSkuId())) {
                    intent.putExtra("sku_id", Long.valueOf(goodsDetailVO.getSkuId()));
                }
                intent.putExtra("activityGoGoods", activityGoGoods);
                startActivity(intent, ModuleSelect.selecGoodsDetailActivity());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * 跳转信用账期申请页
         */
        @JavascriptInterface
        public void goCreditPaymentApply() {
            // Started on the UI thread; whatever result the apply screen returns, the page is
            // reloaded.
            if (!isTrustedUrl(mPageUrl)) return;
            runOnUiThread(() -> {
                try {
                    Intent intent = new Intent();
                    startActivityForResult(intent, ModuleSelect.selectCreditPaymentApplyActivity(),result -> {
                        if (mWebView != null) {
                            mWebView.reload();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        /**
         * 跳转信用账期提额页
         */
        @JavascriptInterface
        public void goCreditPaymentIncrease() {
            // Same flow as the apply entry, for the credit increase screen.
            if (!isTrustedUrl(mPageUrl)) return;
            runOnUiThread(() -> {
                try {
                    Intent intent = new Intent();
                    startActivityForResult(intent, ModuleSelect.selectCreditPaymentIncreaseActivity(),result -> {
                        if (mWebView != null) {
                            mWebView.reload();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        /**
         * 跳转信用账期账单详情页
         * @param jsonParam JSON格式参数: { "id", "type", "name", "time"（可为空） }
         */
        @JavascriptInterface
        public void goCreditPaymentBillDetail(String jsonParam) {
            // Missing keys default to an empty id, name and time and a type of 0; time is only
            // passed when non-empty. Input that is not a JSON object ends in the jump-failed
            // toast.
            if (!isTrustedUrl(mPageUrl)) return;
            runOnUiThread(() -> {
                try {
                    JSONObject json = new JSONObject(jsonParam);

                    String teamId = json.optString("id", "");

                    int type = json.optInt("type", 0);

                    String name = json.optString("name", "");

                    String time = json.optString("time", "");

                    Intent intent = new Intent();
                    intent.putExtra("id", teamId);
                    intent.putExtra("type", type);
                    intent.putExtra("name", name);

                    // 只有当time不为空时才传递
                    if (!TextUtils.isEmpty(time)) {
                        intent.putExtra("time", time);
                    }
                    startActivity(intent, ModuleSelect.selectCreditPaymentDetailActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.s(BaseWebViewActivity.this, "跳转失败");
                }
            });
        }

        @JavascriptInterface
        public void chooseAndUploadFile(String extraJson) {
            // The extra JSON may name the result callback and the file type; the flow runs on the
            // UI thread in startH5ChooseAndUpload.
            if (!isTrustedUrl(mPageUrl)) return;
            runOnUiThread(() -> startH5ChooseAndUpload(extraJson));
        }

        /**
         * 下载H5传入的文件
         * @param fileInfoJson JSON格式参数: { "url": "下载地址", "fileName": "保存文件名" }
         */
        @JavascriptInterface
        public void downloadFile(String fileInfoJson) {
            // Payload format is described above; parsing and checks happen in
            // downloadFileFromJson.
            if (!isTrustedUrl(mPageUrl)) return;
            runOnUiThread(() -> downloadFileFromJson(BaseWebViewActivity.this, getNetTag(), fileInfoJson));
        }

        /**
         * 跳转信用账期在线还款页
         * 调用后端生成账单记录，成功后跳转在线支付页面
         * @param jsonParam JSON格式参数: { "money": "还款金额" }
         */
        @JavascriptInterface
        public void goCreditPaymentOnlineRepay(String jsonParam) {
            if (!isTrustedUrl(mPageUrl)) return;
            // money defaults to "0.00" when the JSON is empty, invalid or lacks the key. An empty
            // object is POSTed to create a repayment record, the returned data is used as
            // record_id for the online pay screen, and the page reloads when that screen returns.
            // A failed request shows the server message.
            runOnUiThread(() -> {
                // 解析还款金额参数
                String money = "0.00";
                if (!TextUtils.isEmpty(jsonParam)) {
                    try {
                        JSONObject json = new JSONObject(jsonParam);
                        money = json.optString("money", "0.00");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                final String repayMoney = money;

                // 调用后台方法生成账单记录
                HttpClient.request(getNetTag(),
                        new TypeToken<com.brarerix.api_base.network.response.Response<String>>() {
                        }.getType(),
                        (request, response) -> {
                            try {
                                // 获取返回的账单recordId
                                String recordId = response.getData();
                                Intent intent = new Intent();
                                intent.putExtra("order_pay_type", "OnlinePay");
                                intent.putExtra("pay_money", repayMoney);
                                intent.putExtra("record_id", recordId);
                                startActivityForResult(intent, ModuleSelect.selectOnlinePayActivity(),result -> {
                                    if (mWebView != null) {
                                        mWebView.reload();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
                        .onFailure(failure -> {
                            ToastUtils.s(BaseWebViewActivity.this, failure.getMsg());
                        })
                        .showProgress(BaseWebViewActivity.this)
                        .url("https://api.vendor.example/api-order/api/creditRepayment/add")
                        .post(new Object());
            });
        }

        @JavascriptInterface
        public void navigationBarShow(Boolean show) {

        }

        @JavascriptInterface
        public void setHorizontalScreen(String direction) {

        }
    }

    /**
     * Clearing the callback name is what tells the shared pickers that a chosen file belongs to a
     * file input and not to the JavaScript upload flow.
     */
    private void resetH5UploadState() {
        mH5UploadCallback = null;
        mH5UploadFileType = "DOCUMENT";
    }

    /**
     * {"callback":"onDone"} gives "onDone"; empty input, invalid JSON or a missing or empty key
     * all give the default name.
     */
    private String parseH5UploadCallback(String extraJson) {
        if (TextUtils.isEmpty(extraJson)) {
            return DEFAULT_H5_UPLOAD_CALLBACK;
        }
        try {
            JSONObject json = new JSONObject(extraJson);
            String callback = json.optString("callback", "");
            return TextUtils.isEmpty(callback) ? DEFAULT_H5_UPLOAD_CALLBACK : callback;
        } catch (JSONException e) {
            LogUtils.e(TAG, "parseH5UploadCallback 失败: " + e.getMessage());
        }
        return DEFAULT_H5_UPLOAD_CALLBACK;
    }

    /**
     * Only the exact uppercase values are accepted, so "avatar" or a missing key gives "DOCUMENT".
     */
    private String parseH5UploadFileType(String extraJson) {
        if (TextUtils.isEmpty(extraJson)) {
            return "DOCUMENT";
        }
        try {
            JSONObject json = new JSONObject(extraJson);
            String fileType = json.optString("fileType", "");
            if ("AVATAR".equals(fileType) || "DOCUMENT".equals(fileType)) {
                return fileType;
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "parseH5UploadFileType 失败: " + e.getMessage());
        }
        return "DOCUMENT";
    }

    private void startH5ChooseAndUpload(String extraJson) {
        // Both values are stored before the picker opens, and the chooser callback field is
        // cleared, so the selection is uploaded and reported to the named JavaScript function
        // instead of answering a file input.
        mH5UploadFileType = parseH5UploadFileType(extraJson);
        mH5UploadCallback = parseH5UploadCallback(extraJson);
        mUploadMessagesAboveL = null;
        selectAttachmentForWebView(uri -> notifyH5ChooseAndUploadResult(parseFileModelFromUri(uri)));
    }

    private BaseFileModel parseFileModelFromUri(Uri uri) {
        // Wraps the Uri in an Intent so the attachment result reader in SelectFile can be reused
        // with request code 99; a null Uri gives null, which later reports the no-file failure.
        if (uri == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.setData(uri);
        return SelectFile.onActivityResultAttachment(this, 99, intent);
    }

    private void notifyH5ChooseAndUploadResult(BaseFileModel fileModel) {
        // The state is copied and reset before the upload starts, so a new selection can begin
        // while this upload is still running; with no callback name nothing is uploaded.
        String callback = mH5UploadCallback;
        String fileType = mH5UploadFileType;
        resetH5UploadState();
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        uploadBaseFileModelAndNotifyH5(callback, fileType, fileModel);
    }

    private void invokeH5Callback(String callback, String jsonResult) {
        // Calls the named global function with the JSON object text as its argument, for example
        // onAndroidUploadFile({"success":false,...}), posted to the WebView's queue.
        if (mWebView == null || TextUtils.isEmpty(callback)) {
            return;
        }
        mWebView.post(() ->
                mWebView.evaluateJavascript("javascript:" + callback + "(" + jsonResult + ")", null));
    }

    private void uploadBaseFileModelAndNotifyH5(String callback, String fileType, BaseFileModel baseFile) {
        // A null model or empty path reports failure without uploading; otherwise path, original
        // name and positive size are copied into the FileModel the uploader expects.
        if (TextUtils.isEmpty(callback)) {
            callback = DEFAULT_H5_UPLOAD_CALLBACK;
        }
        if (baseFile == null || TextUtils.isEmpty(baseFile.getAbsolutePath())) {
            notifyH5UploadResult(callback, false, "未选择文件", null);
            return;
        }
        FileModel fileModel = new FileModel();
        fileModel.setAbsolutePath(baseFile.getAbsolutePath());
        if (!TextUtils.isEmpty(baseFile.getOriginalFileName())) {
            fileModel.setName(baseFile.getOriginalFileName());
        }
        if (baseFile.getFileSize() > 0) {
            fileModel.setFileSize(baseFile.getFileSize());
        }
        uploadFileModelAndNotifyH5(callback, fileType, fileModel);
    }

    private void uploadFileModelAndNotifyH5(String callback, String fileType, FileModel fileModel) {
        // The type is normalised to AVATAR or DOCUMENT again. The upload result returns on the UI
        // thread, and success requires a returned model with a non-empty path.
        String type = "AVATAR".equals(fileType) || "DOCUMENT".equals(fileType)
                ? fileType
                : "DOCUMENT";
        BaseUtils.uploadSingleFile(this, getNetTag(), type, fileModel, data -> runOnUiThread(() -> {
            if (data != null && !TextUtils.isEmpty(data.getAbsolutePath())) {
                notifyH5UploadResult(callback, true, null, data);
            } else {
                notifyH5UploadResult(callback, false, "上传失败，请稍后重试", null);
            }
        }));
    }

    private void notifyH5UploadResult(String callback, boolean success, String message, FileModel fileModel) {
        // Success results carry url and absolutePath with the same value plus any non-empty name,
        // size, relative path and new file name; failure results carry success false and the
        // message when one is given.
        if (TextUtils.isEmpty(callback) || mWebView == null) {
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("success", success);
            if (success && fileModel != null) {
                String url = fileModel.getAbsolutePath();
                result.put("url", url);
                result.put("absolutePath", url);
                if (!TextUtils.isEmpty(fileModel.getName())) {
                    result.put("fileName", fileModel.getName());
                }
                if (fileModel.getFileSize() > 0) {
                    result.put("fileSize", fileModel.getFileSize());
                }
                if (!TextUtils.isEmpty(fileModel.getRelativePath())) {
                    result.put("relativePath", fileModel.getRelativePath());
                }
                if (!TextUtils.isEmpty(fileModel.getNewFileName())) {
                    result.put("newFileName", fileModel.getNewFileName());
                }
            } else if (!TextUtils.isEmpty(message)) {
                result.put("message", message);
            }
            invokeH5Callback(callback, result.toString());
        } catch (JSONException e) {
            LogUtils.e(TAG, "notifyH5UploadResult 失败: " + e.getMessage());
        }
    }

    /**
     * 调起传递选中附件
     */
    private void selectAttachment() {
        // Shared by file inputs and the JavaScript upload flow. Cancelling answers a pending file
        // input with null and reports no file to a pending upload callback. A picked file goes to
        // the file input when one is waiting, otherwise it is uploaded for the JavaScript
        // callback.
        selectAttachmentForWebView(uri -> {
            if (uri == null) {
                if (mUploadMessagesAboveL != null) {
                    mUploadMessagesAboveL.onReceiveValue(null);
                    mUploadMessagesAboveL = null;
                }
                notifyH5ChooseAndUploadResult(null);
                return;
            }
            Uri[] uris = new Uri[]{uri};
            if (mUploadMessagesAboveL != null) {
                mUploadMessagesAboveL.onReceiveValue(uris);
                mUploadMessagesAboveL = null;
            } else {
                notifyH5ChooseAndUploadResult(parseFileModelFromUri(uri));
            }
        });
    }


    /**
     * 选择图片
     */
    private void selectImage() {
        selectSinglePicture(false, result -> {
            if (result == null) {
                if (mUploadMessagesAboveL != null) {
                    mUploadMessagesAboveL.onReceiveValue(null);
                }
                mUploadMessagesAboveL = null;
            } else {
                String imgPath = result.getAbsolutePath();
                if (imgPath != null) {
                    Uri[] uris = new Uri[]{Uri.fromFile(new File(imgPath))};
                    if (mUploadMessagesAboveL != null) {
                        mUploadMessagesAboveL.onReceiveValue(uris);
                    }
                }
                mUploadMessagesAboveL = null;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 from orderPayInfo is handled. 99 and 100 pass the same code to the
        // caller and finish; 101 and 102 reload, point mUrl at the customer management or
        // development page and reach the shared tail; 103 only reloads; 104 opens the business
        // management page and finishes; 107 goes back one entry. Branches without a return end by
        // loading mUrl and setting payPageRtn to 1; other codes do nothing.
        if (requestCode == 9 && resultCode == 99) {
            Intent intent = new Intent();
            try {
                setResult(99);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode == 9 && resultCode == 100) {
            Intent intent = new Intent();
            try {
                setResult(100);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode == 9 && resultCode == 101) {
            mWebView.reload();
            mUrl = SystemConfig.CURRENT_URL_WEB_VIEW + "pages_market/pages/customerManagement/market_customerManagement";
        }else if (requestCode == 9 && resultCode == 102) {
            mWebView.reload();
            mUrl = SystemConfig.CURRENT_URL_WEB_VIEW + "pages_market/pages/customerDevelopment/market_customerDevelopment";
        }else if (requestCode == 9 && resultCode == 103) {
            mWebView.reload();
            return;
        }else if (requestCode == 9 && resultCode == 104) {
            Intent intent = new Intent(BaseWebViewActivity.this, CertificationWebViewActivity.class);
            intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages_market/pages/business_management/index");
            startActivity(intent);
            finish();
        }else if (requestCode == 9 && resultCode == 107) {
            mWebView.goBack();
            return;
        } else
        {
           return;
        }
        mWebView.loadUrl(mUrl);
        payPageRtn = 1;
    }

    /**
     * 微信支付信息处理
     */
    private void goWxPay(String goWxPayInfo) {
        // A false return from DirectPayUtils.payWeChat, meaning the pay call was not made, is
        // shown as a toast.
        boolean invoked = DirectPayUtils.payWeChat(this, goWxPayInfo);
        if (!invoked) {
            ToastUtils.s(this, "调起微信支付失败，请联系客服");
        }
    }

    private void goAliPay(String goAliPayInfo) {
        DirectPayUtils.payAliPay(this, goAliPayInfo, (paySuccess, vo) -> {
        });
    }

    private void shareZeroBuyToWeChat() {
        // Shares a fixed page under the configured web base URL with a fixed title and no
        // description.
        String shareUrl = SystemConfig.CURRENT_URL_WEB_VIEW + "pages/about_my/zeroDollar?type=zeroYuan";
        WxManager.getInstance().shareForWeb(this, 1, shareUrl, "示例平台APP--0元购分享", "");
    }

    private void shareActivityToWeChat(String activityInfoJson) {
        // The id is read from "id" and then "Id", the description from "name" and then
        // "shareContent". For {"Id":"7","shareContent":"x"} the shared link ends in
        // "activityPage?id=7&type=activity". Without an id a toast is shown and nothing is shared.
        String activityId = "";
        String shareContent = "";
        if (!TextUtils.isEmpty(activityInfoJson)) {
            try {
                JSONObject json = new JSONObject(activityInfoJson);
                activityId = json.optString("id", "");
                if (TextUtils.isEmpty(activityId)) {
                    activityId = json.optString("Id", "");
                }
                shareContent = json.optString("name", "");
                if (TextUtils.isEmpty(shareContent)) {
                    shareContent = json.optString("shareContent", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(activityId)) {
            ToastUtils.s(this, "活动信息异常，无法分享");
            return;
        }
        String shareUrl = SystemConfig.CURRENT_URL_WEB_VIEW + "pages/about_my/activityPage?id=" + activityId + "&type=activity";
        WxManager.getInstance().shareForWeb(this, 1, shareUrl, "示例平台APP--活动分享", shareContent);
    }

    private boolean isCurrentAppInstalled() {
        // Looks up this app's own package; only a NameNotFoundException gives false.
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void gotoOrders(String code) {
        // Codes pick the next screen: "0" and "8" to "11" open the process screen, the latter with
        // a process type extra; "2" and "7" the apply list; "3" the requisition list; "4" to "6",
        // "12" and "13" the order screen. Every path except a successful "4", "5" or "6", which
        // return early and keep this page open, reaches the tail that returns RESULT_OK with the
        // code under "type" and finishes, so an unknown code such as "99" only finishes. "1" calls
        // finish, and the tail sets the result and finishes again.
        Intent intent;
        if (TextUtils.equals(code, "0")) {
            try {
                intent = new Intent();
                startActivity(intent, ModuleSelect.selectPurchaserProcessActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(code, "1")) {
            try {
                setResult(RESULT_OK);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(code, "2")) {
            try {
                intent = new Intent();
                startActivity(intent, ModuleSelect.selectPurchaseApplyListActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(code, "3")) {
            try {
                intent = new Intent();
                startActivity(intent, ModuleSelect.selectRequisitionApplyListActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(code, "4")) {
            try {
                intent = new Intent();
                startActivity(intent, ModuleSelect.selectPurchaserOrderActivity());
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(code, "5")) {
            try {
                intent = new Intent();
                startActivity(intent, ModuleSelect.selectPurchaserOrderActivity());
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(code, "6")) {
            try {
                intent = new Intent();
                startActivity(intent, ModuleSelect.selectPurchaserOrderActivity());
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(code, "7")) {
            try {
                intent = new Intent();
                startActivity(intent, ModuleSelect.selectPurchaseApplyListActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(code, "8")) {
            try {
                intent = new Intent();
                intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_1");
                startActivity(intent, ModuleSelect.selectPurchaserProcessActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(code, "9")) {
            try {
                intent = new Intent();
                intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_2");
                startActivity(intent, ModuleSelect.selectPurchaserProcessActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(code, "10")) {
            try {
                intent = new Intent();
                intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_3");
                startActivity(intent, ModuleSelect.selectPurchaserProcessActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (TextUtils.equals(code, "11")) {
            try {
                intent = new Intent();
                intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_4");
                startActivity(intent, ModuleSelect.selectPurchaserProcessActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if (TextUtils.equals(code, "12")) {
            try {
                startActivity(new Intent(), ModuleSelect.selectPurchaserOrderActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(code, "13")) {
            try {
                startActivity(new Intent(), ModuleSelect.selectPurchaserOrderActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent1 = getIntent();
        intent1.putExtra("type", code);
        setResult(RESULT_OK, intent1);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the product comparison page every key returns false, skipping both the history step
        // and super.onKeyDown.
        if (mWebView.getUrl() != null && mWebView.getUrl().contains("/pages_mall/pages/prodectContast/index")) {
            return false;
        }
        // The back key steps through WebView history while mPage is above 1; payPageRtn 1 also
        // requests finish before the step.
        if (keyCode == KeyEvent.KEYCODE_BACK && 1 < mPage && mWebView.canGoBack()) {
            if (payPageRtn == 1) {//当支付跳转完成后这个值为1
                finish();
            }
            mPage--;
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void requestDataFailure() {

    }

    @Override
    public void requestQueryPayResultDataSuccess(CopePayResultVo data) {
        // A successful payment reloads and then loads the deal management page on its second tab,
        // and sets payPageRtn so back closes the screen; a failed one only shows a toast, and null
        // is ignored.
        if (data != null) {
            if (data.getPaySuccess()) {
                ToastUtils.s(BaseWebViewActivity.this, "支付成功");
                mWebView.reload();
                mUrl = SystemConfig.CURRENT_URL_WEB_VIEW + "pages_purchase/pages/deal_management/index?activeName=2";
                mWebView.loadUrl(mUrl);
                payPageRtn = 1;
            } else {
                ToastUtils.s(BaseWebViewActivity.this, "支付失败，请联系客服");
            }
        }
    }




    @Override
    public void requestQuitTeamSuccess(Object data) {
        // Reached after the presenter's quit-team request succeeds; the app exits instead of
        // returning to the page.
        AppUtils.exitApp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity resume to the WebView when it exists.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // If a video view is already shown, the new request is declined at once through its own
        // callback. Otherwise the view goes into a black holder added on top of the decor view,
        // the status bar is hidden and the callback is kept for hideCustomView.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new BaseWebViewActivity.FullscreenHolder(BaseWebViewActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags uses FLAG_FULLSCREEN as its mask, so only that flag changes: visible clears it,
        // hidden sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void hideCustomView() {
        // Does nothing when no video view is showing, so repeated hide calls have no effect.
        // Otherwise it restores the status bar, removes the holder, clears the state and tells the
        // WebView through the saved callback that the view is gone.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestNeedPayDataSuccess(List<String> data) {

    }



    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent first, then loading stops, JavaScript is
        // disabled and both clients are removed so no callback reaches this finishing activity,
        // and only then is it destroyed; super.onDestroy runs last.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
