package com.obtebex.purchasestore.purchaser.sourcingorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 32: sourcing orders (dialog 寻源订单) → order detail with supplier, invoice and goods; comments need an approval. */
@RunWith(RobolectricTestRunner.class)
public class SourcingOrderTest {

    @Test
    public void orderListToDetail() throws Exception {
        Buyer.logIn();
        Activity list = Buyer.open(SourcingOrderActivity.class, null, "办公家具采购订单");
        ((RecyclerView) list.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(2801L, started.getLongExtra("order_id", 0));

        Activity detail = Buyer.open(SourcingOrderDetailActivity.class, started, "价格最低");
        Buyer.open(SourcingOrderDetailActivity.class, started, "91310000000000000X");
        detail.findViewById(R.id.tv_comment).performClick();
        assertEquals("审批信息不完整", ShadowToast.getTextOfLatestToast());
    }
}
