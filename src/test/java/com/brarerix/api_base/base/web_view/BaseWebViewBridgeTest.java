/*
 * setUp starts the backend through AppRun and sets up a plain host activity. open goes through
 * BaseUtils.jumpToWebView, launches the BaseWebViewActivity that was started, and checks that the
 * WebView loaded CURRENT_URL_WEB_VIEW plus the path. page calls a method of the object registered
 * as "isAndroid" by reflection, then lets AppRun run for 300 ms. The assertions read what the
 * bridge left behind: values stored through MMKVUtils, the next started activity and whether the
 * web activity is finishing.
 */
package com.brarerix.api_base.base.web_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The H5 host as the app opens it (BaseUtils.jumpToWebView), with the page's calls into the
 * "isAndroid" bridge made by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewBridgeTest {

    private Activity from;

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        BaseApplication.getInstance().mAppStatus = BaseApplication.STATUS_NORMAL;
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private BaseWebViewActivity open(String path) throws Exception {
        BaseUtils.jumpToWebView(from, path);
        BaseWebViewActivity web = (BaseWebViewActivity) AppRun.launch(shadowOf(from).getNextStartedActivity());
        // The loaded URL is the web base URL joined directly to the path, which is why the test
        // paths carry no leading slash.
        assertEquals(SystemConfig.CURRENT_URL_WEB_VIEW + path,
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        return web;
    }

    /** Calls a bridge method as the page's JavaScript would. */
    private static void page(BaseWebViewActivity web, String method, String... args) throws Exception {
        Object bridge = shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("isAndroid");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        // Each bridge parameter is looked up as a String, so the method must have exactly
        // args.length String parameters. setAccessible lets the call go through even when the
        // bridge class itself is not public.
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
        // Running AppRun for 300 ms after each call gives posted work time to finish before the
        // test asserts.
        AppRun.runFor(300);
    }

    @Test
    public void loginFromThePageStoresTheUserAndOpensHome() throws Exception {
        BaseWebViewActivity web = open("pages/login/login");
        page(web, "login", "{\"token\":\"token-buyer01\",\"userId\":\"1\",\"loginWay\":\"0\","
                + "\"userinfo\":{\"id\":\"1\",\"name\":\"张采购\",\"teamId\":\"11\",\"companyId\":\"101\"}}");

        // Login must store the token, user id, team id and company id from the JSON's token,
        // userId and userinfo fields, and the userinfo object itself under user_info.
        assertEquals("token-buyer01", MMKVUtils.getData("user_token", ""));
        assertEquals("1", MMKVUtils.getData("user_id", ""));
        assertEquals("11", MMKVUtils.getData("team_id", ""));
        assertEquals("101", MMKVUtils.getData("company_id", ""));
        assertEquals("张采购", ((UserInfoBean) MMKVUtils.getData("user_info", new UserInfoBean())).getName());
        // The credit-period check the login sends with the new token answers from the backend stand-in.
        assertTrue(AppRun.runUntil(() -> (boolean) MMKVUtils.getData("credit_period_status", false)
                && (boolean) MMKVUtils.getData("credit_myself_status", false)));
        // The home screen must open with FLAG_ACTIVITY_CLEAR_TASK and the web activity must
        // finish, so back does not return to the login page.
        Intent home = shadowOf(web).getNextStartedActivity();
        assertEquals("com.obtebex.purchasestore.home.main.HomeActivity", home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPageOfAnotherSiteCannotLogIn() throws Exception {
        BaseWebViewActivity web = open("pages/login/login");
        WebView view = web.findViewById(R.id.web_view);
        // A link takes the web view to another site, whose script then calls the bridge.
        shadowOf(view).getWebViewClient().onPageStarted(view, "https://pages.elsewhere.example/", null);
        page(web, "login", "{\"token\":\"token-buyer01\",\"userId\":\"1\",\"loginWay\":\"0\"}");

        assertEquals("", MMKVUtils.getData("user_token", ""));
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void theLoginsAnswerNamesTheCurrentTeam() throws Exception {
        // The page hands on the login's answer; buyer01 last switched to 样例贸易.
        StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        String answer = StandIn.post("/api-sso/api/login/password", "{\"userPhoneOrAccount\":\"buyer01\",\"plainPassword\":\"123456\"}").toString();
        page(open("pages/login/login"), "login", answer);
        assertEquals("12", MMKVUtils.getData("team_id", ""));
        assertEquals("102", MMKVUtils.getData("company_id", ""));
        AppRun.settle();
    }

    @Test
    public void aPersonsLoginReadsItsOwnCreditPayRight() throws Exception {
        // A leftover true is written first, so the assertion can pass only if this account's login
        // overwrites it with false.
        MMKVUtils.putData("credit_myself_status", true); // left by an earlier login
        BaseWebViewActivity web = open("pages/login/login");
        page(web, "login", "{\"token\":\"token-person02\",\"userId\":\"2\",\"loginWay\":\"1\","
                + "\"userinfo\":{\"id\":\"2\",\"name\":\"李个人\",\"teamId\":\"1\",\"companyId\":\"1\"}}");
        // person02 may not pay on credit in his own team (buyer01 may in his).
        assertTrue(AppRun.runUntil(() -> !(boolean) MMKVUtils.getData("credit_myself_status", true)));
    }

    @Test
    public void loginWithoutDataIsRefused() throws Exception {
        BaseWebViewActivity web = open("pages/login/login");
        // An empty string instead of JSON must store nothing, start nothing and leave the page
        // open.
        page(web, "login", "");

        assertEquals("", MMKVUtils.getData("user_token", ""));
        assertNull(shadowOf(web).getNextStartedActivity());
        assertTrue(!web.isFinishing());
    }

    @Test
    public void goodsWithOnlyItsSpuOpenAtTheirCheapestSku() throws Exception {
        BaseWebViewActivity web = open("pages_mall/pages/zeroBuy/index");
        // Only spuId 5003 is passed, so the bridge has to look up the SKU before opening details.
        // runUntil polls until an activity starts, and the one-element array lets the lambda hand
        // that intent back out.
        page(web, "gotoGoodsDetail", "{\"spuId\":\"5003\"}");
        Intent[] detail = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (detail[0] = shadowOf(web).getNextStartedActivity()) != null));
        assertEquals("com.obtebex.purchasestore.goods.GoodsDetailsActivity", detail[0].getComponent().getClassName());
        assertEquals(6003L, detail[0].getLongExtra("sku_id", 0));
    }

    @Test
    public void creditApplyFromThePageOpensTheNativeScreen() throws Exception {
        BaseWebViewActivity web = open("pages_mall/pages/credit/index");
        // goCreditPaymentApply takes no arguments, so page looks it up with an empty parameter
        // list. The native screen must have started by the time page returns, with no runUntil
        // wait.
        page(web, "goCreditPaymentApply");

        Intent apply = shadowOf(web).getNextStartedActivity();
        assertEquals("com.obtebex.purchasestore.home.fragment.mine.credit.CreditPaymentApplyActivity",
                apply.getComponent().getClassName());
    }
}
