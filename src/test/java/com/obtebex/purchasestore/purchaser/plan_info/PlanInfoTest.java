package com.obtebex.purchasestore.purchaser.plan_info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 31: purchase plans (dialog 采购立项) → plan detail with its goods total; comments need an approval. */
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
        detail.findViewById(R.id.tv_comment).performClick();
        assertEquals("审批信息不完整", ShadowToast.getTextOfLatestToast());
    }
}
