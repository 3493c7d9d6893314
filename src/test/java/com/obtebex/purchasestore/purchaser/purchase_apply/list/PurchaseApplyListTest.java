package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 36 (purchaser list started by ModuleSelect from H5) and job 63 (the old application detail). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the list sits between a search bar, filters and a tall bottom bar
public class PurchaseApplyListTest {

    @Test
    public void applicationListRowOpensItsH5Detail() throws Exception {
        Buyer.logIn();
        Activity list = Buyer.open(PurchaseApplyListActivity.class, null, "年度办公用品采购");
        Buyer.open(PurchaseApplyListActivity.class, null, "数量：2");
        ((RecyclerView) list.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent h5 = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(BaseWebViewActivity.class.getName(), h5.getComponent().getClassName());
        assertTrue(String.valueOf(h5.getExtras()), String.valueOf(h5.getExtras()).contains("2901"));
        // 样例贸易 (switched to as 切换团队 asks) has none (issue 54 item 2).
        StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        Buyer.open(PurchaseApplyListActivity.class, null, "暂无数据");
    }

    @Test
    public void oldApplicationDetailShowsSchemeAndGoods() throws Exception {
        Buyer.logIn();
        Intent intent = new Intent().putExtra("apply_id", "2901").putExtra("APPLY_STATUS", 1);
        Buyer.open(PurchaseApplyDetailActivity.class, intent, "FA2030001");
        Activity detail = Buyer.open(PurchaseApplyDetailActivity.class, intent, "￥420.0"); // 360 + 60 estimated
        Buyer.open(PurchaseApplyDetailActivity.class, intent, "处理中"); // its approval awaits buyer01 (issue 55 item 5)
        // Refused, the scheme lists as 未通过 (issue 44 item 5).
        detail.findViewById(R.id.base_btn_cancel).performClick();
        ((android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.et_comment_content)).setText("重复申请");
        AppRun.runFor(1000);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        assertTrue(AppRun.runUntil(detail::isFinishing));
        Buyer.open(PurchaseApplyListActivity.class, null, "未通过");
        // Decided, it takes no second 拒绝 from a detail still open on it (issue 49 item 12).
        Activity stale = Buyer.open(PurchaseApplyDetailActivity.class, intent, "￥420.0");
        assertTrue(AppRun.runUntil(() -> AppRun.texts(stale.getWindow().getDecorView()).contains("重复申请"))); // the refusal's opinion (issue 55 item 5)
        stale.findViewById(R.id.base_btn_cancel).performClick();
        ((android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.et_comment_content)).setText("再次拒绝");
        AppRun.runFor(1000);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        assertTrue(AppRun.runUntil(() -> "当前状态不支持该操作".equals(AppRun.lastToast())));
        assertEquals(1, Buyer.store("approveChecks").stream().filter(c -> "2901".equals(c.get("relationId").getAsString())).count());
    }
}
