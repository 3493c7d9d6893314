/*
 * Drives the my-suppliers screens through Buyer and AppRun, with each test logging in first. The
 * tests cover adding a supplier by picking an organisation from the suggestion dialog the name
 * field opens (a short phone is refused first), approving a waiting supplier, opening one
 * supplier's detail to delete it, losing the pick once the name is edited, and paging a supplier's
 * quotes after a failed reload. Results are checked on screen and in the backend's store through
 * Buyer.record; an assertNull on that call is how a test shows no record was written.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.BargainTest;
import com.obtebex.purchasestore.purchaser.Buyer;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierInfoBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** My suppliers: list, add a picked organisation (phone checked), approve a waiting supplier. */
@RunWith(RobolectricTestRunner.class)
public class SupplierManageNewTest {

    /** The new-supplier form's contact, phone, address and manager fields. */
    private static void fillContact(Activity form, String phone) {
        ((EditText) form.findViewById(R.id.et_contact_name)).setText("刘经理");
        ((EditText) form.findViewById(R.id.et_contact_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_company_address)).setText("南京市玄武区中山路2号");
        ((EditText) form.findViewById(R.id.et_manager_name)).setText("张采购");
    }

    /**
     * The h2000dp qualifier gives a very tall screen, so more list rows are laid out at once for
     * AppRun.find to reach.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void addSupplierThenApproveAWaitingOne() throws Exception {
        Buyer.logIn();
        // HomeFragment's 供应商管理 entry starts the screen with a plain intent.
        Activity list = Buyer.open(SupplierManageNewActivity.class, null, "华东办公用品有限公司");
        assertNotNull(AppRun.find(list.findViewById(R.id.rv_supplier_list), "天津市滨海新区远航路2号")); // 远航物流器材公司's address

        // The add button starts the form for a result, so the intent is taken from
        // getNextStartedActivityForResult and launched by hand.
        list.findViewById(R.id.btn_add_supplier).performClick();
        Activity form = AppRun.launch(shadowOf(list).getNextStartedActivityForResult().intent);
        ((EditText) form.findViewById(R.id.et_supplier_name)).setText("东方电子");
        // Typing part of a name opens a dialog of matching organisations; the full name is what
        // gets picked.
        assertTrue(AppRun.runUntil(() -> AppRun.find(AppRun.dialogWindow(), "东方电子科技有限公司") != null));
        AppRun.clickInDialog("东方电子科技有限公司");
        // A seven-digit phone must be refused with the toast below, and organisation 5201 must
        // have no record yet.
        fillContact(form, "1390000");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入正确的联系电话", AppRun.lastToast());
        assertNull(Buyer.record("mySuppliers", "supplierOrgId", "5201"));

        ((EditText) form.findViewById(R.id.et_contact_phone)).setText("13912345678");
        // With an eleven-digit phone the same save goes through. The stored record carries the
        // picked organisation's name and the typed phone.
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(AppRun.runUntil(() -> Buyer.record("mySuppliers", "supplierOrgId", "5201") != null));
        JsonObject added = Buyer.record("mySuppliers", "supplierOrgId", "5201");
        assertEquals("东方电子科技有限公司", added.get("supplierOrgName").getAsString());
        assertEquals("13912345678", added.get("supplierPhone").getAsString());
        assertTrue(AppRun.runUntil(() -> "新增成功".equals(AppRun.lastToast())));

        // 待审核供应商 → a waiting supplier → 同意 with an optional remark.
        list.findViewById(R.id.btn_pending_review).performClick();
        // The pending-review button starts the waiting list; AppRun.nextStarted hands its intent
        // to Buyer.open.
        Activity waiting = Buyer.open(SupplierWaitAuditActivity.class, AppRun.nextStarted(), "南方劳保用品厂");
        ((RecyclerView) waiting.findViewById(R.id.rv_supplier_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent audit = shadowOf(waiting).getNextStartedActivityForResult().intent;
        Activity auditScreen = Buyer.open(SupplierAuditActivity.class, audit, "南方劳保用品厂");
        // The remark is left empty before 提交. The audit screen finishing is taken as the approval
        // having gone through.
        auditScreen.findViewById(R.id.btn_approve).performClick();
        AppRun.clickInDialog("提交");
        assertTrue(AppRun.runUntil(auditScreen::isFinishing));
        // The agreed supplier joins my suppliers.
        Buyer.open(SupplierManageNewActivity.class, null, "南方劳保用品厂");
    }

    @Test
    public void supplierDetailShowsItsQuotesAndDeletes() throws Exception {
        Buyer.logIn();
        // Counts the status-2 records that come before id 3302 in the store, which gives 3302's
        // row in the list. For example, records with status 2, 1, 2 ahead of it put it at row 2.
        int row = 0;
        for (JsonObject o : Buyer.store("mySuppliers")) {
            if ("3302".equals(o.get("id").getAsString())) break;
            if (o.get("status").getAsInt() == 2) row++;
        }
        // A lambda can only capture an effectively final local, and row changes inside the loop,
        // so it is copied first.
        int position = row;
        Activity list = Buyer.open(SupplierManageNewActivity.class, null, "新增供应商");
        RecyclerView rows = list.findViewById(R.id.rv_supplier_list);
        // Waits until the adapter holds that row, so the scroll and the lookup have something to
        // reach.
        assertTrue(AppRun.runUntil(() -> rows.getAdapter().getItemCount() > position));
        // findViewHolderForAdapterPosition returns null for a position that is not laid out. The
        // scroll and a short run let the row bind before the click.
        rows.scrollToPosition(position);
        AppRun.runFor(200);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        Activity detail = Buyer.open(SupplierDetailNewActivity.class, shadowOf(list).getNextStartedActivityForResult().intent, "五金工具询价");

        detail.findViewById(R.id.btn_delete).performClick();
        AppRun.runFor(1000); // the dialog ignores a tap within 500 ms of the last one taken, even one from the test before
        AppRun.clickInDialog("确认");
        // The delete has to remove 3302 from the store, and then the detail screen closes itself.
        assertTrue(AppRun.runUntil(() -> Buyer.record("mySuppliers", "id", "3302") == null));
        assertTrue(AppRun.runUntil(detail::isFinishing));
    }

    @Test
    public void anEditedNameDropsTheEarlierPick() throws Exception {
        Buyer.logIn();
        // Opens the form bare, with no extras, as a new supplier.
        Activity form = AppRun.launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SupplierAddEditActivity.class));
        EditText name = form.findViewById(R.id.et_supplier_name);
        name.setText("东方电子");
        // The suggestion dialog may not exist yet, so both the dialog and its entry are waited
        // for.
        assertTrue(AppRun.runUntil(() -> ShadowDialog.getLatestDialog() != null && AppRun.find(AppRun.dialogWindow(), "东方电子科技有限公司") != null));
        AppRun.clickInDialog("东方电子科技有限公司");
        // The name is cut back to 东方 and the new list is closed without a pick.
        name.setText("东方");
        assertTrue(AppRun.runUntil(() -> AppRun.find(AppRun.dialogWindow(), "东方食品贸易公司") != null));
        // img_delete closes the new suggestion list without picking anything. The form is then
        // left with an edited name and no organisation chosen.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_delete).performClick();
        fillContact(form, "13912345678");
        form.findViewById(R.id.btn_save).performClick();
        // The earlier pick no longer counts, so the save stops at 请选择供应商.
        assertEquals("请选择供应商", AppRun.lastToast());
        // Gives any stray request time to land before checking that nothing was stored for 5201.
        AppRun.runFor(500);
        assertNull(Buyer.record("mySuppliers", "supplierOrgId", "5201"));
    }

    @Test
    public void aFailedRefreshThenLoadMoreAddsNoRepeatedQuotes() throws Exception {
        Buyer.logIn();
        List<JsonObject> quotes = BargainTest.coll("supplierQuotes");
        // Adds 23 quotes for supplier 5101, with ids 3901 to 3923 and titles 报价1 to 报价23. For
        // example, i = 9 gives "3909" and i = 10 gives "3910".
        for (int i = 1; i <= 23; i++) {
            quotes.add(JsonParser.parseString("{\"id\": \"39" + (i < 10 ? "0" : "") + i + "\", \"supplierId\": \"5101\", \"title\": \"报价" + i
                    + "\", \"amount\": \"100.00\", \"status\": \"3\", \"model\": \"0\", \"releaseTime\": \"2030-01-05 09:00:00\"}").getAsJsonObject());
        }
        // The bean carries supplierOrgId 5101, the supplierId of the added quotes. It is passed
        // under "extra_data", where the detail screen reads its supplier.
        SupplierInfoBean supplier = new Gson().fromJson("{\"id\": \"3301\", \"supplierOrgId\": \"5101\", \"supplierOrgName\": \"华东办公用品有限公司\"}", SupplierInfoBean.class);
        Activity detail = Buyer.open(SupplierDetailNewActivity.class, new Intent().putExtra("extra_data", supplier), "办公用品季度询价");
        RecyclerView rows = detail.findViewById(R.id.rv_quote_list);
        SmartRefreshLayout refresh = detail.findViewById(R.id.refresh_layout);
        // After the first load-more the list must hold exactly 20 rows.
        refresh.autoLoadMore();
        assertTrue(AppRun.runUntil(() -> rows.getAdapter().getItemCount() == 20));

        // A record the app can't read makes the reload for a status pick fail; the 20 rows stay.
        JsonObject unreadable = JsonParser.parseString("{\"id\": \"3999\", \"supplierId\": \"5101\", \"title\": {\"text\": \"x\"}}").getAsJsonObject();
        // Inserted at index 0 so the reload's first page meets it.
        quotes.add(0, unreadable);
        // Picking 全部状态 in the status dialog reloads the list from the start, and that is the
        // request that fails.
        detail.findViewById(R.id.tv_status).performClick();
        AppRun.clickInDialog("全部状态");
        // String.valueOf turns a missing toast into the text "null" instead of throwing inside the
        // wait.
        assertTrue(AppRun.runUntil(() -> String.valueOf(AppRun.lastToast()).startsWith("加载失败")));
        // Removed again so the next load-more can read its page.
        quotes.remove(unreadable);
        AppRun.runFor(500);
        assertEquals(20, rows.getAdapter().getItemCount());

        // The next load-more brings the last 5 quotes, none of the shown ones again.
        refresh.autoLoadMore();
        // Waits for at least 25 rows, then runs half a second more and asserts exactly 25. A late
        // second append of rows already shown would therefore fail the test.
        assertTrue(AppRun.runUntil(() -> rows.getAdapter().getItemCount() >= 25));
        AppRun.runFor(500);
        assertEquals(25, rows.getAdapter().getItemCount());
        // Index 24 is the 25th and last row. Scrolling binds it so its view holder exists.
        rows.scrollToPosition(24);
        AppRun.runFor(200);
        assertNotNull(AppRun.find(rows.findViewHolderForAdapterPosition(24).itemView, "报价23"));
    }
}
