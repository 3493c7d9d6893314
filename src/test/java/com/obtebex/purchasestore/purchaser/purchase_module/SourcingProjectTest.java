package com.obtebex.purchasestore.purchaser.purchase_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.obtebex.purchasestore.purchaser.plan_info.PlanInfoTest;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sourcing projects (询价 dialog entry, model 0) → detail → quotations, score link; qualifications; deposits. */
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
        // Its buyer and its bill's title are team 11's company.
        assertTrue(AppRun.runUntil(() -> Collections.frequency(AppRun.texts(detail.getWindow().getDecorView()), "示例科技有限公司") == 2));
        PlanInfoTest.tapOnceShown(detail.findViewById(R.id.btn_view_quote));
        Intent quoting = shadowOf(detail).getNextStartedActivity();
        Activity quotes = Buyer.open(PurchaseModuleQuotationListActivity.class, quoting, "¥11000.00");
        assertNull("an inquiry is not scored", AppRun.find(quotes.getWindow().getDecorView(), "评分地址"));
        assertFalse("nor are its quotes", Buyer.row(quotes, R.id.rv_quotation_list, 0, R.id.tv_business_score).isShown());
        // An inquiry's quote: its information and list, without company, totals or negotiation; each line its 报价 and 小计.
        tapRow(quotes, "甲供应商");
        Activity quote = Buyer.open(PurchaseModuleQuotationDetailActivity.class, shadowOf(quotes).getNextStartedActivity(), "办公椅");
        List<String> shown = AppRun.texts(quote.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("报价信息", "交货日期", "报价说明", "报价", "小计")));
        assertTrue(shown.toString(), Collections.disjoint(shown, List.of("采购商与公司信息", "甲供应商", "预估总价：", "¥12000.00", "谈判结果", "暂无谈判结果", "估价", "估价合计")));
        // A negotiation (model 5) opens the same quotations with the scoring row.
        quotes = Buyer.open(PurchaseModuleQuotationListActivity.class, quoting.putExtra("extra_model", 5), "评分地址");
        // Each row tells when it was quoted; its quote shows the company with its address, the list's labelled totals and
        // the negotiation result.
        androidx.recyclerview.widget.RecyclerView rows = quotes.findViewById(R.id.rv_quotation_list);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(rows).containsAll(List.of("2030-01-05 10:00:00", "交货时间", "总分"))));
        assertTrue(Buyer.row(quotes, R.id.rv_quotation_list, 0, R.id.tv_business_score).getHeight() > 0);
        tapRow(quotes, "甲供应商");
        Activity full = Buyer.open(PurchaseModuleQuotationDetailActivity.class, shadowOf(quotes).getNextStartedActivity(), "评委A");
        assertTrue(AppRun.runUntil(() -> AppRun.texts(full.getWindow().getDecorView()).contains("办公椅")));
        shown = AppRun.texts(full.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("采购商与公司信息", "甲供应商", "上海市闵行区七莘路1号", "采购清单", "说明", "预估总价：", "¥12000.00", "报价总价：", "¥11000.00", "谈判结果", "估价", "估价合计", "报价合计")));
        assertFalse(shown.contains("暂无谈判结果"));
        // Each judge's scores read with their words.
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, List.of("评委A", "商务", "30分", "技术", "40分", "价格", "20分", "总分", "90分")) >= 0);
        rows.scrollBy(0, rows.getChildAt(0).getHeight()); // the second row lies below a phone's screen
        assertTrue(AppRun.runUntil(() -> AppRun.screenTexts(rows).contains("2030-01-06 10:00:00")));
        tapRow(quotes, "乙供应商");
        Activity second = Buyer.open(PurchaseModuleQuotationDetailActivity.class, shadowOf(quotes).getNextStartedActivity(), "暂无谈判结果");
        // The note shows from the start; its negotiation answer (none) hides the result list.
        assertTrue(AppRun.runUntil(() -> second.findViewById(R.id.rv_negotiation_list).getVisibility() == View.GONE));
        quotes.findViewById(R.id.btn_score_address).performClick();
        Activity scorers = Buyer.open(ScoreAddressListActivity.class, shadowOf(quotes).getNextStartedActivity(), "评委B");
        // Each judge's row reads his role and what he scores.
        assertTrue(Collections.indexOfSubList(AppRun.texts(scorers.getWindow().getDecorView()),
                List.of("评委A", "13700000001", "专家", "技术", "分享", "评委B", "13700000002", "组长", "商务、价格")) >= 0);
        scorers.findViewById(R.id.btn_send_link).performClick();
        assertTrue(AppRun.runUntil(() -> Buyer.record("purchaseProjects", "id", "2401").has("scoreMsgSent")));
        // 评分附件 lists this project's files, not another's.
        quotes.findViewById(R.id.btn_score_attachment).performClick();
        Activity files = Buyer.open(ScoreAttachmentListActivity.class, shadowOf(quotes).getNextStartedActivity(), "技术方案.pdf");
        assertNull(AppRun.find(files.getWindow().getDecorView(), "安防方案.pdf"));
        // The store changes before the answer reaches the screen; the toast follows on the main looper.
        assertTrue(AppRun.runUntil(() -> "发送评分链接成功".equals(ShadowToast.getTextOfLatestToast())));

        // The bidding project's 竞价 block reads whether a supplier sees his ranking.
        Activity bids = Buyer.open(PurchaseModuleActivity.class,
                new Intent().putExtra(PurchaseModuleActivity.EXTRA_MODEL, 2).putExtra(PurchaseModuleActivity.EXTRA_TITLE, "竞价采购"), "服务器竞价");
        AppRun.tap(((androidx.recyclerview.widget.RecyclerView) bids.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView);
        Activity bidding = Buyer.open(PurchaseModuleDetailActivity.class, shadowOf(bids).getNextStartedActivity(), "仅展示排名");
        assertEquals("是", ((android.widget.TextView) bidding.findViewById(R.id.tv_bidding_allow_ranking)).getText().toString());
        // The test ends once the detail's own follow-up answers are in, or they land in the next test's start.
        assertTrue(AppRun.runUntil(() -> AppRun.find(bidding.getWindow().getDecorView(), "机架式服务器") != null));
        AppRun.settle();
    }

    /** Taps the list row that shows the text, as a finger on it would. */
    private static void tapRow(Activity screen, String text) throws InterruptedException {
        View list = screen.findViewById(R.id.rv_quotation_list);
        assertTrue(text, AppRun.runUntil(() -> AppRun.find(list, text) != null));
        View view = AppRun.find(list, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The tender project 2406 (model 6) as the 电子招投标 list opens it, once its detail shows. */
    private static Activity tender() throws Exception {
        Buyer.logIn();
        return Buyer.open(PurchaseModuleDetailActivity.class, new Intent().putExtra("extra_apply_id", "2406")
                .putExtra(PurchaseModuleActivity.EXTRA_MODEL, 6).putExtra(PurchaseModuleActivity.EXTRA_TITLE, "电子招投标"), "按招标文件投标");
    }

    @Test
    public void rejectAQualificationNeedsAReason() throws Exception {
        Activity tender = tender();
        // The tender lists its own goods, not the inquiry's.
        assertTrue(AppRun.runUntil(() -> AppRun.find(tender.getWindow().getDecorView(), "重型货架") != null));
        assertNull(AppRun.find(tender.getWindow().getDecorView(), "办公桌"));
        PlanInfoTest.tapOnceShown(tender.findViewById(R.id.btn_view_rules));
        Activity list = Buyer.open(BusinessQualificationActivity.class, shadowOf(tender).getNextStartedActivity(), "丁物流设备公司");
        ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = Buyer.open(BusinessQualificationDetailActivity.class, shadowOf(list).getNextStartedActivity(), "营业执照、业绩证明");

        detail.findViewById(R.id.btn_reject).performClick();
        AppRun.clickInDialog("提交");
        AppRun.runFor(300);
        assertEquals(0, Buyer.record("qualifications", "id", "2504").get("status").getAsInt());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("证书过期");
        AppRun.clickInDialog("提交");
        assertTrue(AppRun.runUntil(() -> Buyer.record("qualifications", "id", "2504").get("status").getAsInt() == 2));
        assertEquals("证书过期", Buyer.record("qualifications", "id", "2504").get("rejectReason").getAsString());
        // Its quotes price those goods.
        AppRun.runFor(1000); // past the screen's double-tap guard
        PlanInfoTest.tapOnceShown(tender.findViewById(R.id.btn_view_quote));
        Activity quotes = Buyer.open(PurchaseModuleQuotationListActivity.class, shadowOf(tender).getNextStartedActivity(), "物流装备集团");
        tapRow(quotes, "物流装备集团");
        Activity quote = Buyer.open(PurchaseModuleQuotationDetailActivity.class, shadowOf(quotes).getNextStartedActivity(), "重型货架");
        // Its negotiation answer, last of its requests, shows the result list or hides it.
        assertTrue(AppRun.runUntil(() -> quote.findViewById(R.id.rv_negotiation_list).getVisibility() == View.GONE
                || quote.findViewById(R.id.layout_negotiation_empty).getVisibility() == View.GONE));
    }

    @Test
    public void confirmAPaidDeposit() throws Exception {
        Activity tender = tender();
        PlanInfoTest.tapOnceShown(tender.findViewById(R.id.btn_view_deposit));
        Activity list = Buyer.open(DepositInfoListActivity.class, shadowOf(tender).getNextStartedActivity(), "丁物流设备公司");
        Buyer.row(list, R.id.rv_deposit_list, 0, R.id.btn_confirm).performClick();
        AppRun.runFor(1000); // the dialog ignores a second tap within a moment of the first
        AppRun.clickInDialog("确定");
        assertTrue(AppRun.runUntil(() -> Buyer.record("deposits", "id", "2603").get("status").getAsInt() == 2));
        // The list reloads; the confirmed deposit offers no 确认 again.
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.rv_deposit_list);
        assertTrue(AppRun.runUntil(() -> rows.findViewHolderForAdapterPosition(0) != null
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_confirm).getVisibility() == View.GONE));
    }
}
