package com.obtebex.purchasestore.purchaser.demand_feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 39 (picker part): 添加常采 ticks goods and saves them as usual goods; nothing ticked is refused. */
@RunWith(RobolectricTestRunner.class)
public class SelectCloudWarehouseGoodsTest {

    @Test
    public void tickGoodsThenAddThemAsUsualGoods() throws Exception {
        Buyer.logIn();
        int before = Buyer.store("usualSpus").size();
        // CloudWarehouseGoodsListActivity's 添加常采 starts the picker in usual-goods mode.
        Intent usual = new Intent().putExtra(SelectCloudWarehouseGoodsActivity.INTENT_KEY_MODE,
                SelectCloudWarehouseGoodsActivity.MODE_SELECT_USUAL_GOODS);
        Activity picker = Buyer.open(SelectCloudWarehouseGoodsActivity.class, usual, "得力中性笔 0.5mm 黑色 12支");

        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先选择商品", AppRun.lastToast());

        ((RecyclerView) picker.findViewById(R.id.rv_goods)).findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppRun.runUntil(() -> Buyer.store("usualSpus").size() == before + 1));
        assertEquals(5001L, Buyer.store("usualSpus").get(0).getAsJsonArray("spuIds").get(0).getAsLong());
        assertTrue(AppRun.runUntil(picker::isFinishing));
    }
}
