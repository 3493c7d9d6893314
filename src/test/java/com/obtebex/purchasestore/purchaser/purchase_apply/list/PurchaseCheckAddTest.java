/*
 * Drives the purchase-application form in Robolectric. Stored check-list rows are turned into
 * PurchaseChecklistVO objects and passed in as the "checkList" extra. The screen is then clicked
 * through, and both the store and the later screens are checked. The first test runs the whole
 * path: the form refuses an empty note, the approver picker is started and its result delivered,
 * and the saved record, its numbered list row and its detail awaiting approval are all verified.
 * The second test shows that one row with an empty amount blanks the total instead of summing the
 * other rows.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseChecklistVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** Pending check-list items → purchase application with a note and an approver (H5 picker). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseCheckAddTest {

    @Test
    public void applyNeedsANoteThenSubmitsForApproval() throws Exception {
        Buyer.logIn();
        // PurchaseCheckListNewActivity passes the selected check-list rows as "checkList".
        ArrayList<PurchaseChecklistVO> selected = new ArrayList<>();
        // Gson turns the stored demand item 2201 into the same value type the list screen puts
        // into the intent, so the form receives what it would in the app.
        selected.add(new Gson().fromJson(Buyer.record("demandItems", "id", "2201"), PurchaseChecklistVO.class));
        Activity form = Buyer.open(PurchaseCheckAddActivity.class, new Intent().putExtra("checkList", selected), "签字笔");
        // Counted before any click, so the later wait can tell the new purchase apart from those
        // already stored.
        int before = Buyer.store("demandPurchases").size();

        form.findViewById(R.id.tv_comfirm).performClick();
        // The first confirm has an empty note; after the looper has run, nothing has been started
        // for a result, so the approver picker depends on the note.
        AppRun.runFor(300);
        assertNull("no approver picker without a note", shadowOf(form).getNextStartedActivityForResult());

        ((EditText) form.findViewById(R.id.edit_content)).setText("补充季度文具");
        form.findViewById(R.id.tv_comfirm).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // The approver picker is a web view started for a result, and its own intent is reused
        // below when the result is delivered.
        assertEquals(BaseWebViewActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The returned approve_info holds one process node of type approver with a single actioner
        // of id 1, and the saved record is expected to carry a processList.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("approve_info", "{\"approveFlowStatus\":1,\"processList\":[{\"nodeType\":\"approver\",\"activityActioners\":[{\"id\":\"1\",\"name\":\"张采购\"}]}]}"));

        // The wait needs both a new record and status "1" on get(0), so this relies on the newest
        // purchase sitting first in demandPurchases.
        assertTrue(AppRun.runUntil(() -> Buyer.store("demandPurchases").size() == before + 1
                && "1".equals(Buyer.store("demandPurchases").get(0).get("status").getAsString())));
        JsonObject saved = Buyer.store("demandPurchases").get(0);
        assertEquals("补充季度文具", saved.get("explains").getAsString());
        assertEquals("2201", saved.getAsJsonArray("demandItemList").get(0).getAsJsonObject().get("id").getAsString());
        assertNotNull(saved.get("processList"));
        // 采购申请 lists it numbered, with its count and total.
        String code = "申请编号SQ" + saved.get("id").getAsString();
        Activity list = Buyer.open(PurchaseApplyListNewActivity.class, null, code);
        // The assertion message is the full list of screen texts, so a failure prints what the
        // list actually showed.
        assertTrue(AppRun.texts(list.getWindow().getDecorView()).toString(),
                AppRun.texts(list.getWindow().getDecorView()).containsAll(java.util.List.of(code, "5", "￥60")));
        // Its detail awaits approval by the approver picked, the user himself.
        Activity detail = Buyer.open(PurchaseApplyNewDetailActivity.class, new Intent().putExtra("apply_id", saved.get("id").getAsString()), "待审批");
        // A 同意 button appears because the approver picked is the logged-in user.
        assertNotNull(AppRun.find(detail.getWindow().getDecorView(), "同意"));
    }

    @Test
    public void aLineWithoutAnAmountShowsNoPartialTotal() throws Exception {
        Buyer.logIn();
        ArrayList<PurchaseChecklistVO> selected = new ArrayList<>();
        selected.add(new Gson().fromJson(Buyer.record("demandItems", "id", "2201"), PurchaseChecklistVO.class));
        selected.add(new Gson().fromJson(Buyer.record("demandItems", "id", "2202"), PurchaseChecklistVO.class));
        // The second row's amount is blanked before the form opens, so the form must catch one bad
        // amount among two rows.
        selected.get(1).setAmount("");
        Activity form = Buyer.open(PurchaseCheckAddActivity.class, new Intent().putExtra("checkList", selected), "签字笔");
        assertEquals("金额数据异常，无法计算合计", AppRun.lastToast());
        // The total is left empty rather than showing item 2201's amount alone.
        assertEquals("", ((TextView) form.findViewById(R.id.tv_total_num)).getText().toString());
    }
}
