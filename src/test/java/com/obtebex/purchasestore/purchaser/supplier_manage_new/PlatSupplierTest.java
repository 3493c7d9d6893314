package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Platform suppliers: browse, each with the team's own invite state, company info and products, invite; a detail without an id closes. */
@RunWith(RobolectricTestRunner.class)
public class PlatSupplierTest {

    @Test
    public void browseThenInviteAPlatformSupplier() throws Exception {
        Buyer.logIn();
        Activity noId = AppRun.launch(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PlatSupplierDetailActivity.class));
        assertEquals("供应商ID不能为空", AppRun.lastToast());
        assertTrue(noId.isFinishing());

        // HomeFragment's 平台供应商 entry starts the list with a plain intent; 示例科技 has invited 星辰.
        Activity ours = Buyer.open(PlatSupplierActivity.class, null, "星辰办公设备有限公司");
        assertEquals("已邀请", ((TextView) Buyer.row(ours, R.id.rv_supplier_list, 0, R.id.tv_status)).getText().toString());
        // 样例贸易 (switched to as 切换团队 asks) reads its own relation: not invited.
        StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        Activity list = Buyer.open(PlatSupplierActivity.class, null, "星辰办公设备有限公司");
        assertEquals("未邀请", ((TextView) Buyer.row(list, R.id.rv_supplier_list, 0, R.id.tv_status)).getText().toString());
        ((RecyclerView) list.findViewById(R.id.rv_supplier_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = Buyer.open(PlatSupplierDetailActivity.class, AppRun.nextStarted(), "激光打印机");
        assertTrue(AppRun.runUntil(() -> AppRun.find(detail.getWindow().getDecorView(), "孙星") != null));

        AppRun.tap(detail.findViewById(R.id.btn_invite));
        AppRun.runFor(1000); // the dialog ignores a tap within 500 ms of the last one taken, even one from the test before
        AppRun.clickInDialog("确认");
        assertTrue(AppRun.runUntil(() -> AppRun.find(detail.getWindow().getDecorView(), "已邀请") != null));
        JsonObject invited = Buyer.record("mySuppliers", "supplierOrgId", "5301");
        assertEquals("12", invited.get("teamId").getAsString());
        assertEquals("周经理", invited.get("supplierLink").getAsString());
        assertTrue(invited.get("inviteFlag").getAsBoolean());
    }
}
