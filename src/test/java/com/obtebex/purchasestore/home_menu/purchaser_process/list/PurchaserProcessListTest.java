package com.obtebex.purchasestore.home_menu.purchaser_process.list;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H5 code 8 opens the 询价采购 processes; a search that matches nothing, then one that does; 竞争性谈判 lists its own. */
@RunWith(RobolectricTestRunner.class)
public class PurchaserProcessListTest {

    @Test
    public void enquiryProcessesFilteredBySearch() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaserProcessListActivity.class);
        intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_1");
        Activity screen = AppRun.launch(intent);
        View root = screen.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "办公椅询价采购") != null));
        assertTrue(AppRun.find(root, "询价采购（整单报价）") != null);
        assertTrue(AppRun.find(root, "打印机竞价采购") == null);

        BaseEditTextCanClear search = screen.findViewById(R.id.et_search);
        search.setText("打印机");
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "办公椅询价采购") == null));
        search.setText("办公椅");
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "办公椅询价采购") != null));
        // It is bought as goods: 工程 lists none, 货物 lists it again.
        pickType(screen, "工程");
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "办公椅询价采购") == null));
        pickType(screen, "货物");
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "办公椅询价采购") != null));

        // 竞争性谈判 (model 5) lists its own processes.
        View talks = AppRun.launch(new Intent(intent).putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_3")).getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(talks, "厂区安防系统竞争性谈判") != null));
        assertTrue(AppRun.find(talks, "办公椅询价采购") == null);
        // 样例贸易 (switched to as 切换团队 asks) has none.
        StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        View theirs = AppRun.launch(intent).getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(theirs, "暂无数据") != null));
    }

    /** Opens the 类型 filter and taps the type in its list (the list ignores a tap within half a second of the last). */
    private static void pickType(Activity screen, String type) throws InterruptedException {
        AppRun.runFor(600);
        AppRun.tap(screen.findViewById(R.id.tv_type));
        View[] row = new View[1];
        assertTrue(AppRun.runUntil(() -> {
            PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return types != null && types.isShowing() && (row[0] = AppRun.find(types.getContentView(), type)) != null;
        }));
        while (!row[0].hasOnClickListeners()) row[0] = (View) row[0].getParent();
        AppRun.tap(row[0]);
    }
}
