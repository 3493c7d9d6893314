package com.obtebex.purchasestore.purchaser.budget.list;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Budgets: the budget list, a search without match empties it, a row opens its H5 page. */
@RunWith(RobolectricTestRunner.class)
public class PurchaserBudgetListTest {

    @Test
    public void searchThenOpenABudget() throws Exception {
        Buyer.logIn();
        // Nothing in the app starts this old menu screen; it is opened as its host would, with a plain intent.
        Activity list = Buyer.open(PurchaserBudgetListActivity.class, null, "2030年度行政采购预算");
        View screen = list.getWindow().getDecorView();

        ((BaseEditTextCanClear) list.findViewById(R.id.et_search)).setText("不存在的预算");
        assertTrue(AppRun.runUntil(() -> AppRun.find(screen, "2030年度行政采购预算") == null));
        ((BaseEditTextCanClear) list.findViewById(R.id.et_search)).setText("年度");
        assertTrue(AppRun.runUntil(() -> AppRun.find(screen, "2030年度行政采购预算") != null));

        ((RecyclerView) list.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        String url = shadowOf(list).getNextStartedActivityForResult().intent.getStringExtra("url");
        assertTrue(url, url.contains("pages/browse/index") && url.contains("editId=4201"));

        // 样例贸易 (as 切换团队 asks) has none of 示例科技's.
        com.obtebex.purchasestore.StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        View other = AppRun.launch(list.getIntent()).getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(other, "暂无数据") != null));
        org.junit.Assert.assertNull(AppRun.find(other, "2030年度行政采购预算"));
    }
}
