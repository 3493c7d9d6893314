/*
 * Runs the purchase-requirements list against the store. The delete button is tried on a pending
 * row and then on an approved row. A row then opens the requirement detail, which is approved
 * through a comment dialog. Each step is checked both on stored records (the hidden flag of
 * demandInfos, and the approveChecks entry keyed by relationId) and on what the screens show. The
 * test ends with the reopened detail reading 已通过.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Purchase requirements list (the Mine tab's tvPurchaseRequirements) → delete / detail → approve. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRequirementsTest {

    @Test
    public void deleteOnlyWhenNotPendingThenApproveThePendingOne() throws Exception {
        Buyer.logIn();
        Activity list = Buyer.open(PurchaseRequirementsListNewActivity.class, null, "需求编号：XQ2024001");

        // Row 0 is pending approval: the list refuses to delete it.
        Buyer.row(list, R.id.rv_list, 0, R.id.btn_delete).performClick();
        AppRun.runFor(500);
        // Record 2101 still reads hidden 0 after half a second, so the refused delete changed
        // nothing in the store.
        assertEquals(0, Buyer.record("demandInfos", "id", "2101").get("hidden").getAsInt());
        // Row 1 is approved: deleting hides it in the store.
        Buyer.row(list, R.id.rv_list, 1, R.id.btn_delete).performClick();
        // Deleting sets hidden from 0 to 1; the record stays in the store.
        assertTrue(AppRun.runUntil(() -> Buyer.record("demandInfos", "id", "2102").get("hidden").getAsInt() == 1));
        assertTrue(AppRun.runUntil(() -> AppRun.find(list.getWindow().getDecorView(), "需求编号：XQ2024002") == null)); // and the list leaves it out

        AppRun.tap(Buyer.row(list, R.id.rv_list, 0, R.id.layout_info));
        Intent started = shadowOf(list).getNextStartedActivity();
        // The row tap passes the requirement id as the string extra apply_id, and this same intent
        // then opens the detail.
        assertEquals("2101", started.getStringExtra("apply_id"));
        Activity detail = Buyer.open(PurchaseRequirementsDetailActivity.class, started, "办公用纸");
        // Its goods show on the phone's screen above 同意/拒绝.
        assertTrue(AppRun.runUntil(() -> AppRun.screenTexts(detail.getWindow().getDecorView()).contains("A4纸")));
        android.view.View icon = detail.findViewById(R.id.iv_icon); // a 60dp square, not a strip across the row
        // Width and height are compared as one list, so a failure reports both values.
        assertEquals(java.util.List.of(60, 60), java.util.List.of(icon.getWidth(), icon.getHeight()));

        AppRun.tap(AppRun.find(detail.getWindow().getDecorView(), "同意"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_comment_content)).setText("同意采购");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        // The wait ends once the detail is finishing, and the stored check is read only after
        // that.
        assertTrue(AppRun.runUntil(detail::isFinishing));
        JsonObject check = Buyer.record("approveChecks", "relationId", "2101");
        assertNotNull(check);
        // An approveStatus of 1 is what this flow stores for 同意, with the typed comment kept as
        // approveOpinion.
        assertEquals(1, check.get("approveStatus").getAsInt());
        assertEquals("同意采购", check.get("approveOpinion").getAsString());
        Buyer.open(PurchaseRequirementsDetailActivity.class, started, "已通过");
    }
}
