package com.obtebex.purchasestore.purchaser.plan_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.dialog.BottomAuditDialog;
import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Purchase plans (dialog 采购立项) → plan detail with its goods total; comments go to its approval and show on it; 驳回/同意 only while it awaits the user. */
@RunWith(RobolectricTestRunner.class)
public class PlanInfoTest {

    @Test
    public void planListToDetail() throws Exception {
        Buyer.logIn();
        Activity list = Buyer.open(PlanInfoActivity.class, null, "2030年IT设备立项");
        ((RecyclerView) list.findViewById(R.id.rv_plan_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(2701L, started.getLongExtra("plan_id", 0));

        // 5 laptops at 6000 each.
        Activity detail = Buyer.open(PlanInfoDetailActivity.class, started, "¥30000.00");
        // Its goods name no delivery time or address, so their row shows none.
        assertTrue(AppRun.runUntil(() -> AppRun.find(detail.findViewById(R.id.rv_goods_list), "笔记本电脑") != null));
        assertFalse(Buyer.row(detail, R.id.rv_goods_list, 0, R.id.tv_deliver_time).isShown() || Buyer.row(detail, R.id.rv_goods_list, 0, R.id.tv_deliver_address).isShown());
        // Once its approval has loaded, 评论 shows in the bar below the page and posts a comment on that approval.
        tapOnceShown(detail.findViewById(R.id.tv_comment));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomAuditDialog && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("请补充预算说明");
        AppRun.clickInDialog("提交");
        assertTrue(AppRun.runUntil(() -> Buyer.record("approveComments", "approveApplyId", "903") != null));
        // The plan opened again shows it among its approval's comments.
        Activity again = Buyer.open(PlanInfoDetailActivity.class, started, "请补充预算说明");
        // Its approval flow lies below its goods; scrolled to, it shows on the phone's screen.
        View flow = again.findViewById(R.id.rv_approval_list);
        scrollTo(flow);
        assertTrue(AppRun.screenTexts(flow).size() > 0);
        // Rejected with a reason, the plan reloads without 驳回/同意.
        tapOnceShown(again.findViewById(R.id.btn_reject));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("预算超标");
        AppRun.clickInDialog("提交");
        assertTrue(AppRun.runUntil(() -> Buyer.record("approveChecks", "relationId", "2701") != null && !offersApproval(again)));
        // Its flow row keeps the reason and the time.
        View decidedFlow = Buyer.open(PlanInfoDetailActivity.class, started, "¥30000.00").findViewById(R.id.rv_approval_list);
        scrollTo(decidedFlow);
        assertTrue(AppRun.runUntil(() -> AppRun.screenTexts(decidedFlow).stream().anyMatch(t -> t.contains("预算超标"))
                && AppRun.screenTexts(decidedFlow).stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d.*"))));

        // The approved plan 2702, below it in the list, offers no 驳回/同意 once its approval has loaded.
        RecyclerView plans = list.findViewById(R.id.rv_plan_list);
        plans.scrollToPosition(1);
        assertTrue(AppRun.runUntil(() -> plans.findViewHolderForAdapterPosition(1) != null));
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent decided = shadowOf(list).getNextStartedActivity();
        assertEquals(2702L, decided.getLongExtra("plan_id", 0));
        Activity approved = Buyer.open(PlanInfoDetailActivity.class, decided, "¥48000.00"); // its goods' total
        assertTrue(AppRun.runUntil(() -> ((RecyclerView) approved.findViewById(R.id.rv_approval_list)).getAdapter().getItemCount() > 0));
        assertFalse(offersApproval(approved));

        // A search that matches no plan says so in place of the list.
        ((EditText) list.findViewById(R.id.et_search)).setText("不存在的立项");
        assertTrue(AppRun.runUntil(() -> AppRun.find(list.getWindow().getDecorView(), "暂无数据") != null));

        // Another company's user (seller03) lists none of this team's plans.
        MMKVUtils.putData("user_token", "token-seller03");
        Buyer.open(PlanInfoActivity.class, null, "暂无数据");
    }

    /** Waits until the view shows on the screen with a size (its screen's answer has come), then taps it as a user does. */
    public static void tapOnceShown(View view) throws InterruptedException {
        assertTrue(AppRun.runUntil(() -> view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect())));
        AppRun.tap(view);
    }

    /** Once the view has its size (its answer has come), scrolls the page as a user would until it lies on the screen. */
    public static void scrollTo(View view) throws InterruptedException {
        assertTrue(AppRun.runUntil(() -> view.isShown() && view.getHeight() > 0));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        assertTrue(AppRun.runUntil(() -> view.getGlobalVisibleRect(new Rect())));
    }

    public static boolean offersApproval(Activity detail) {
        return detail.findViewById(R.id.btn_reject).isShown() || detail.findViewById(R.id.btn_agree).isShown();
    }
}
