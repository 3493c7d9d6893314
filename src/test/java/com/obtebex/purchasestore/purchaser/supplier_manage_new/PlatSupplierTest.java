package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 34: platform suppliers: browse, company info and products, invite; a detail without an id closes. */
@RunWith(RobolectricTestRunner.class)
public class PlatSupplierTest {

    @Test
    public void browseThenInviteAPlatformSupplier() throws Exception {
        Buyer.logIn();
        Activity noId = AppRun.launch(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PlatSupplierDetailActivity.class));
        assertEquals("供应商ID不能为空", AppRun.lastToast());
        assertTrue(noId.isFinishing());

        // HomeFragment's 平台供应商 entry starts the list with a plain intent.
        Activity list = Buyer.open(PlatSupplierActivity.class, null, "星辰办公设备有限公司");
        ((RecyclerView) list.findViewById(R.id.rv_supplier_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = Buyer.open(PlatSupplierDetailActivity.class, AppRun.nextStarted(), "激光打印机");
        assertTrue(AppRun.runUntil(() -> AppRun.find(detail.getWindow().getDecorView(), "孙星") != null));

        detail.findViewById(R.id.btn_invite).performClick();
        AppRun.runFor(1000); // the dialog ignores a tap within 500 ms of the last one taken, even one from the test before
        AppRun.clickInDialog("确认");
        assertTrue(AppRun.runUntil(() -> Buyer.record("mySuppliers", "supplierOrgId", "5301") != null));
        JsonObject invited = Buyer.record("mySuppliers", "supplierOrgId", "5301");
        assertEquals("周经理", invited.get("supplierLink").getAsString());
        assertTrue(invited.get("inviteFlag").getAsBoolean());
    }
}
