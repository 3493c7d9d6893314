package com.obtebex.purchasestore.purchaser.plan_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.dialog.BottomAuditDialog;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 31: purchase plans (dialog 采购立项) → plan detail with its goods total; comments go to its approval and show on it. */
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
        // Once its approval has loaded, 评论 posts a comment on that approval.
        assertTrue(AppRun.runUntil(() -> {
            detail.findViewById(R.id.tv_comment).performClick();
            return ShadowDialog.getLatestDialog() instanceof BottomAuditDialog && ShadowDialog.getLatestDialog().isShowing();
        }));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("请补充预算说明");
        AppRun.clickInDialog("提交");
        assertTrue(AppRun.runUntil(() -> Buyer.record("approveComments", "approveApplyId", "903") != null));
        // The plan opened again shows it among its approval's comments.
        Buyer.open(PlanInfoDetailActivity.class, started, "请补充预算说明");
    }
}
