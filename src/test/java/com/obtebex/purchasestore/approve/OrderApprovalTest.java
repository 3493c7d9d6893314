package com.obtebex.purchasestore.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 20: Mine's 订单审批 opens the 待审批 tab; refuse an order with an opinion. */
@RunWith(RobolectricTestRunner.class)
public class OrderApprovalTest {

    @Test
    public void refuseAnOrderAfterAnEmptyOpinion() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderApprovalActivity.class);
        intent.putExtra("order_tab_pos", 1);
        Activity screen = AppRun.launch(intent);
        assertTrue(AppRun.runUntil(() -> AppRun.find(screen.getWindow().getDecorView(), "SO202401050005") != null));
        assertEquals(1, ((ViewPager2) screen.findViewById(R.id.view_pager)).getCurrentItem());

        AppRun.find(screen.getWindow().getDecorView(), "拒绝").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写拒绝原因", AppRun.lastToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_remark)).setText("超出预算");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertTrue(AppRun.runUntil(() -> "审批成功".equals(AppRun.lastToast())));

        JsonObject check = AppRun.store("approveChecks").get(0);
        assertEquals("2", check.get("approveStatus").getAsString());
        assertEquals("705", check.get("relationId").getAsString());
        assertEquals("超出预算", check.get("approveOpinion").getAsString());
    }
}
