package com.obtebex.purchasestore.home_menu.more.verify_order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Old menus, 对账: 全选 picks every pending order; 对账中 rows show their statement alone. */
@RunWith(RobolectricTestRunner.class)
public class VerifyOrderListTest {

    @Test
    public void selectAllThenStatementRowsShowOneOrder() throws Exception {
        Buyer.logIn();
        Activity screen = Buyer.open(VerifyOrderListActivity.class, null, "PO203001001");
        View root = screen.getWindow().getDecorView();

        // The bar's 全选 starts unpicked with its word, so it has a size to tap.
        assertTrue(screen.findViewById(R.id.tv_check_status).getWidth() > 0);
        AppRun.tap(screen.findViewById(R.id.ll_checkBox));
        AppRun.runFor(200);
        assertEquals("取消全选", ((android.widget.TextView) screen.findViewById(R.id.tv_check_status)).getText().toString());

        View tab = AppRun.find(root, "对账中");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        AppRun.tap(tab);
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "PO203001002") != null));
        // A statement row hides the pending block with its order and 选择.
        assertNull(AppRun.find(root, "PO203001001"));
        assertNull(AppRun.find(root, "选择"));
        assertNotNull(AppRun.find(root, "¥ 980"));
    }

    @Test
    public void aSearchAfterPickingARowStartsTheBarAtSelectAll() throws Exception {
        Buyer.logIn();
        Activity screen = Buyer.open(VerifyOrderListActivity.class, null, "PO203001001");
        View root = screen.getWindow().getDecorView();
        android.widget.TextView bar = screen.findViewById(R.id.tv_check_status);
        // Picking the only row turns the bar to 取消全选.
        AppRun.tap(AppRun.find(root, "选择"));
        AppRun.runFor(200);
        assertEquals("取消全选", bar.getText().toString());

        // A search brings the rows back unpicked, so the bar starts again at 全选.
        BaseEditTextCanClear search = screen.findViewById(R.id.et_search);
        search.setText("不存在的订单");
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "PO203001001") == null));
        search.setText("");
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "PO203001001") != null));
        assertEquals("全选", bar.getText().toString());
    }
}
