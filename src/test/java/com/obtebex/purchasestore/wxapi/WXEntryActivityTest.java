/*
 * Sends a pay response the way WeChat hands it back, resolves that intent through the package
 * manager to the activity behind WXPayEntryActivity, and creates that activity so it handles the
 * response. Events posted on the default EventBus are collected by this test instance between
 * setup and teardown, and the latest toast text is checked after each response.
 */
package com.obtebex.purchasestore.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.brarerix.api_base.model.EventBusMode;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** WeChat returns a pay result to WXPayEntryActivity; success posts WX_PAY_SUCCESS, a cancel posts nothing. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Event types in the order they arrive, so comparing toString() checks both the count and the
     * sequence.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusMode mode) {
        events.add(mode.getEventBusType());
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Unregistering keeps a finished test instance from still collecting events.
        EventBus.getDefault().unregister(this);
    }

    /** The intent WeChat sends back to the app's WXPayEntryActivity with a pay response. */
    private static Intent fromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = "";
        Bundle extras = new Bundle();
        // toBundle writes the response fields as extras, which the receiving activity reads back.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        Intent intent = new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x27000D00, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .setClassName("com.obtebex.purchasestore", "com.obtebex.purchasestore.wxapi.WXPayEntryActivity");
        return intent;
    }

    /** Starts the activity the system resolves WeChat's pay callback to. */
    private static WXEntryActivity open(int errCode) throws Exception {
        Intent intent = fromWeChat(errCode);
        // targetActivity names the class behind the WXPayEntryActivity name; the cast below
        // expects it to be a WXEntryActivity.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        // create() runs onCreate, which is where the activity handles the intent.
        return (WXEntryActivity) Robolectric.buildActivity(Class.forName(target.targetActivity).asSubclass(Activity.class), intent).create().get();
    }

    @Test
    public void paidPostsTheEventAndCancelDoesNot() throws Exception {
        // Error code 0 is a successful payment.
        WXEntryActivity paid = open(0);
        assertTrue(paid.isFinishing());
        assertEquals("[WX_PAY_SUCCESS]", events.toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付成功"));

        // Error code -2 is a user cancel; the unchanged event list shows that it posts nothing.
        open(-2);
        assertEquals("[WX_PAY_SUCCESS]", events.toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付取消"));
    }
}
