/*
 * Activity that shows a URL in a WebView, using a Sonic session when one can be created. initData
 * ensures the Sonic engine exists, then creates a session for the URL and binds a session client.
 * It configures the WebView and finally either lets the bound client load the page or loads the
 * URL directly. After each page on the configured web host finishes, user, dictionary and team
 * data from MMKV are serialized and passed to the page's JavaScript header function. onDestroy
 * releases the session.
 */
package com.brarerix.api_base.base.sonic;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brarerix.api_base.R;
import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.model.WebViewHeaderBean;
import com.brarerix.api_base.model.result.DictDataVO;
import com.brarerix.api_base.model.result.DictTreeDataVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

import java.util.List;

/**
 * @description webview加载页面
 */
public class BrowserActivity extends BaseMVPActivity {

    private WebView mWebView;
    private SonicSession sonicSession;
    private String mUrl;

    @Override
    public void getBundle() {
        super.getBundle();
        // Read in getBundle, which runs before initData uses it; null if the intent carries no
        // "url" extra.
        mUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_web_view;
    }



    @Override
    protected void initView() {
        mWebView = findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        // The engine is a process-wide singleton, so it is created only on first use, with a
        // runtime bound to the application context rather than this activity.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(BaseApplication.getInstance()), new SonicConfig.Builder().build());
        }
        // Stays null when no session is created, and that null later selects the plain loadUrl
        // path.
        SonicSessionClientImpl sonicSessionClient = null;
        //创建session
        SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
        //支持本地服务
        sessionConfigBuilder.setSupportLocalServer(true);
        //创建session
        sonicSession = SonicEngine.getInstance().createSession(mUrl, sessionConfigBuilder.build());
        if (null != sonicSession) {
            sonicSessionClient = new SonicSessionClientImpl();
            sonicSession.bindClient(sonicSessionClient);
        } else {
            // this only happen when a same sonic session is already running,
            // u can comment following codes to feedback as a default mode.
            Toast.makeText(this, "create sonic session fail!", Toast.LENGTH_LONG).show();
        }

        //创建WebViewClient的回调
        WebViewClient webViewClient = new WebViewClient() {
            //在webview加载完成后，通知Sonic。
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Lets Sonic know the page is done; skipped when running without a session.
                if (null != sonicSession) {
                    sonicSession.getSessionClient().pageFinish(s);
                }
                // Data is injected only when the finished page's host matches, ignoring case, the
                // host of SystemConfig.CURRENT_URL_WEB_VIEW. A page on any other host, or a URL
                // with no host, returns here and receives nothing.
                String host = Uri.parse(s).getHost();
                if (host == null || !host.equalsIgnoreCase(Uri.parse(SystemConfig.CURRENT_URL_WEB_VIEW).getHost())) {
                    return;
                }
                WebViewHeaderBean webViewHeaderBean = new WebViewHeaderBean();
                // An empty stored user id is sent as "0", so the page always gets a non-empty
                // value.
                webViewHeaderBean.setUserId(TextUtils.isEmpty(MMKVUtils.getData("user_id", "")) ? "0" : MMKVUtils.getData("user_id", ""));
                webViewHeaderBean.setToken(MMKVUtils.getData("user_token", ""));
                webViewHeaderBean.setUserInfo(MMKVUtils.getData("user_info", new UserInfoBean()));
                //下面是webview需要的header参数
                List<String> buttonSet = GsonUtils.toList(MMKVUtils.getData("button_set", ""), String.class);
                // Empty or missing lists are left unset on the bean instead of being set to an
                // empty list.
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
                webViewHeaderBean.setTeamInfo(GsonUtils.toBean(MMKVUtils.getData("team_info", ""), TeamInfoBean.class));
                webViewHeaderBean.setPurchaseormarket(PushConstant.COMPANY_APP_TYPE);
                webViewHeaderBean.setVersion(AppUtils.getVersionName(BaseApplication.getInstance()));
                //跟原生交互，注入webview需要的信息
                mWebView.post(() -> mWebView.loadUrl("javascript:header(" + GsonUtils.toString(webViewHeaderBean) + ")"));
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                // WebViewClient's default for this overload forwards the request URL to the String
                // overload below, so Sonic still sees these requests.
                return super.shouldInterceptRequest(webView, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                if (null != sonicSession) {
                    // Sonic may answer from its session; when it returns null, WebView loads the
                    // resource normally.
                    WebResourceResponse response = (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                    return response;
                }
                return null;
            }
        };

        //设置WebViewClient
        mWebView.setWebViewClient(webViewClient);
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");

        // Page scripts reach the session client through a global object named sonic.
        mWebView.addJavascriptInterface(new SonicJavaScriptInterface(sonicSessionClient), "sonic");

        webSettings.setAllowContentAccess(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);


        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);


        // With a session, the client is bound to this WebView first and then marked ready, and
        // Sonic starts the load. Without one, the URL is loaded directly.
        if (null != sonicSessionClient) {
            sonicSessionClient.bindWebView(mWebView);
            sonicSessionClient.clientReady();
        } else { // default mode
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // The session is destroyed and cleared so that any WebView callback arriving afterwards
        // skips the Sonic branches.
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }
        super.onDestroy();
    }

    @Override
    protected String setTopBarTitle() {
        // Returning null leaves the top bar without a title from this activity.
        return null;
    }

}
