package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;
import com.obtebex.purchasestore.purchaser.plan_info.PlanInfoTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The purchaser list started by ModuleSelect from H5, and the old application detail. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseApplyListTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen
    public void applicationListRowOpensItsH5Detail() throws Exception {
        Buyer.logIn();
        Activity list = Buyer.open(PurchaseApplyListActivity.class, null, "年度办公用品采购");
        Buyer.open(PurchaseApplyListActivity.class, null, "数量：2");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(rows.getChildAt(0).getBottom() <= rows.getHeight()); // a whole row under the filter bar
        // The filter cells read their defaults before one is picked.
        assertEquals(List.of("全部待采", "全部类型", "全部采购方式", "筛选"), AppRun.screenTexts(list.findViewById(R.id.ll_filter)));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent h5 = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(BaseWebViewActivity.class.getName(), h5.getComponent().getClassName());
        assertTrue(String.valueOf(h5.getExtras()), String.valueOf(h5.getExtras()).contains("2901"));
        // 样例贸易 (switched to as 切换团队 asks) has none.
        StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        Buyer.open(PurchaseApplyListActivity.class, null, "暂无数据");
    }

    @Test
    public void oldApplicationDetailShowsSchemeAndGoods() throws Exception {
        Buyer.logIn();
        Intent intent = new Intent().putExtra("apply_id", "2901").putExtra("APPLY_STATUS", 1);
        Buyer.open(PurchaseApplyDetailActivity.class, intent, "FA2030001");
        Activity detail = Buyer.open(PurchaseApplyDetailActivity.class, intent, "￥420.00"); // 360 + 60 estimated
        Buyer.open(PurchaseApplyDetailActivity.class, intent, "处理中"); // its approval awaits buyer01
        // The page scrolls its goods rows whole onto the phone's screen above 同意/拒绝.
        RecyclerView goods = detail.findViewById(R.id.rv_goods_list);
        assertEquals(2, goods.getChildCount()); // both laid out: the list has its full height
        View pen = goods.getChildAt(1);
        PlanInfoTest.scrollTo(pen);
        assertTrue(AppRun.screenTexts(pen).containsAll(List.of("签字笔", "X5", "￥12.00", "￥60.00")));
        // Refused, the scheme lists as 未通过.
        AppRun.tap(detail.findViewById(R.id.base_btn_cancel));
        ((android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.et_comment_content)).setText("重复申请");
        AppRun.runFor(1000);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        assertTrue(AppRun.runUntil(detail::isFinishing));
        Buyer.open(PurchaseApplyListActivity.class, null, "未通过");
        // Decided, it takes no second 拒绝 from a detail still open on it.
        Activity stale = Buyer.open(PurchaseApplyDetailActivity.class, intent, "￥420.00");
        View flow = stale.findViewById(R.id.rv_approval_list);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(flow).contains("重复申请"))); // the refusal's opinion
        PlanInfoTest.scrollTo(flow);
        assertTrue(AppRun.screenTexts(flow).contains("重复申请")); // on the phone's screen
        AppRun.tap(stale.findViewById(R.id.base_btn_cancel));
        ((android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.et_comment_content)).setText("再次拒绝");
        AppRun.runFor(1000);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        assertTrue(AppRun.runUntil(() -> "当前状态不支持该操作".equals(AppRun.lastToast())));
        assertEquals(1, Buyer.store("approveChecks").stream().filter(c -> "2901".equals(c.get("relationId").getAsString())).count());
    }
}
