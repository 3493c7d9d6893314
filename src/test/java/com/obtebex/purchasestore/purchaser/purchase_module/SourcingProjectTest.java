package com.obtebex.purchasestore.purchaser.purchase_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 27-30: sourcing projects (询价 dialog entry, model 0) → detail → quotations, score link; qualifications; deposits. */
@RunWith(RobolectricTestRunner.class)
public class SourcingProjectTest {

    @Test
    public void inquiryProjectToItsQuotationsAndScoreLink() throws Exception {
        Buyer.logIn();
        Activity list = Buyer.open(PurchaseModuleActivity.class,
                new Intent().putExtra(PurchaseModuleActivity.EXTRA_MODEL, 0).putExtra(PurchaseModuleActivity.EXTRA_TITLE, "询价采购"), "办公家具询价");
        assertNull("the bidding project is not an inquiry", AppRun.find(list.getWindow().getDecorView(), "服务器竞价"));
        ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals("2401", started.getStringExtra("extra_apply_id"));

        Activity detail = Buyer.open(PurchaseModuleDetailActivity.class, started, "¥12000.00");
        detail.findViewById(R.id.btn_view_quote).performClick();
        Intent quoting = shadowOf(detail).getNextStartedActivity();
        Activity quotes = Buyer.open(PurchaseModuleQuotationListActivity.class, quoting, "¥11000.00");
        assertNull("an inquiry is not scored", AppRun.find(quotes.getWindow().getDecorView(), "评分地址"));
        // A negotiation (model 5) opens the same quotations with the scoring row.
        quotes = Buyer.open(PurchaseModuleQuotationListActivity.class, quoting.putExtra("extra_model", 5), "评分地址");
        quotes.findViewById(R.id.btn_score_address).performClick();
        Activity scorers = Buyer.open(ScoreAddressListActivity.class, shadowOf(quotes).getNextStartedActivity(), "评委B");
        scorers.findViewById(R.id.btn_send_link).performClick();
        assertTrue(AppRun.runUntil(() -> Buyer.record("purchaseProjects", "id", "2401").has("scoreMsgSent")));
        // 评分附件 lists this project's files, not another's.
        quotes.findViewById(R.id.btn_score_attachment).performClick();
        Activity files = Buyer.open(ScoreAttachmentListActivity.class, shadowOf(quotes).getNextStartedActivity(), "技术方案.pdf");
        assertNull(AppRun.find(files.getWindow().getDecorView(), "安防方案.pdf"));
        // The store changes before the answer reaches the screen; the toast follows on the main looper.
        assertTrue(AppRun.runUntil(() -> "发送评分链接成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void rejectAQualificationNeedsAReason() throws Exception {
        Buyer.logIn();
        Activity list = Buyer.open(BusinessQualificationActivity.class, new Intent().putExtra("extra_apply_id", "2402"), "甲供应商");
        ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = Buyer.open(BusinessQualificationDetailActivity.class, shadowOf(list).getNextStartedActivity(), "营业执照、资质证书");

        detail.findViewById(R.id.btn_reject).performClick();
        AppRun.clickInDialog("提交");
        AppRun.runFor(300);
        assertEquals(0, Buyer.record("qualifications", "id", "2501").get("status").getAsInt());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("证书过期");
        AppRun.clickInDialog("提交");
        assertTrue(AppRun.runUntil(() -> Buyer.record("qualifications", "id", "2501").get("status").getAsInt() == 2));
        assertEquals("证书过期", Buyer.record("qualifications", "id", "2501").get("rejectReason").getAsString());
    }

    @Test
    public void confirmAPaidDeposit() throws Exception {
        Buyer.logIn();
        Activity list = Buyer.open(DepositInfoListActivity.class, new Intent().putExtra("extra_apply_id", "2402"), "甲供应商");
        assertEquals(View.GONE, Buyer.row(list, R.id.rv_deposit_list, 1, R.id.btn_confirm).getVisibility());
        Buyer.row(list, R.id.rv_deposit_list, 0, R.id.btn_confirm).performClick();
        AppRun.runFor(1000); // the dialog ignores a second tap within a moment of the first
        AppRun.clickInDialog("确定");
        assertTrue(AppRun.runUntil(() -> Buyer.record("deposits", "id", "2601").get("status").getAsInt() == 2));
    }
}
