/*
 * Opens CreditPaymentActivity, the credit gate, with a userType extra and follows where it leads.
 * With userType 0 it stays on the gate and offers a switch button. With userType 1 it starts
 * CreditPaymentOpenActivity and finishes itself. The second test first approves an unpaid order
 * through PayOrderActivityTest's order tab, which pays it on credit, so every figure, bill row and
 * period read afterwards includes that payment. Screens started by clicks are launched through
 * AppRun.nextStarted and AppRun.launch, and all checks poll with AppRun.runUntil.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.OrderStatusEnum;
import com.obtebex.purchasestore.pay_order.PayOrderActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The credit line gate as the Mine tab opens it, then the opened credit account (less what was paid on credit) and its bill. */
@RunWith(RobolectricTestRunner.class)
public class CreditPaymentActivityTest {

    /**
     * Only the token is stored here, unlike the message tests, which also store a user id.
     */
    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        BaseApplication.getInstance().mAppStatus = 1; // as the splash screen leaves it
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    /**
     * userType is the only extra: open(0) is used for the personal-account case and open(1) for
     * the account with an opened line.
     */
    private static CreditPaymentActivity open(int userType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditPaymentActivity.class);
        intent.putExtra("userType", userType);
        return Robolectric.buildActivity(CreditPaymentActivity.class, intent).setup().get();
    }

    @Test
    public void aPersonalAccountIsSentToItsCompany() throws Exception {
        CreditPaymentActivity gate = open(0);
        TextView bottom = gate.findViewById(R.id.tv_bottom);
        // The button text is set only after the gate's status loads, hence the poll.
        assertTrue(AppRun.runUntil(() -> "点击切换".contentEquals(bottom.getText())));
        // The button and the hint show on a phone's screen, under the cards.
        assertTrue(AppRun.screenTexts(gate.getWindow().getDecorView()).containsAll(Arrays.asList("点击切换", "月结管理仅支持企业账号使用，请切换至企业账号")));
    }

    @Test
    public void anOpenedCreditLineShowsTheAccount() throws Exception {
        // An approver's 同意 in the order list pays 703 (23.90) on credit.
        RecyclerView unpaid = PayOrderActivityTest.orderTab(OrderStatusEnum.WAIT_PAY).findViewById(R.id.recycler_view);
        // The target order sits at position 1, so the test waits for more than one row before
        // scrolling there.
        assertTrue(AppRun.runUntil(() -> unpaid.getAdapter() != null && unpaid.getAdapter().getItemCount() > 1));
        unpaid.scrollToPosition(1);
        assertTrue(AppRun.runUntil(() -> AppRun.find(unpaid, "SO202401030003") != null));
        View row = AppRun.find(unpaid, "SO202401030003");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The loop before this climbs from the order number to the row view directly under the
        // RecyclerView. That way the "同意" found here belongs to this order's row and not to
        // another order's.
        AppRun.tap(AppRun.find(row, "同意"));
        // Confirms the approval in the dialog the tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertTrue(AppRun.runUntil(() -> "订单已同意".equals(AppRun.lastToast())));
        AppRun.settle();

        CreditPaymentActivity gate = open(1);
        Intent next = null;
        // Polls in steps of runFor(50), at most 100 times (about 5000 ms of run time), until the
        // gate starts its next screen. If it never does, next stays null and the next assertion
        // fails.
        for (int i = 0; i < 100 && next == null; i++) {
            AppRun.runFor(50);
            next = AppRun.nextStarted();
        }
        assertEquals(CreditPaymentOpenActivity.class.getName(), next.getComponent().getClassName());
        // The gate finishes itself once it has handed off to the account screen.
        assertTrue(gate.isFinishing());
        CreditPaymentOpenActivity account = (CreditPaymentOpenActivity) AppRun.launch(next);
        // Seed credits: a 50000.00 line with 42000.00 usable and 8000.00 unsettled, less and more 703's 23.90.
        TextView usable = account.findViewById(R.id.tv_credit_limit_num);
        // Usable credit: 42000.00 − 23.90 = 41976.10. The line itself stays 50000.00.
        assertTrue(AppRun.runUntil(() -> "41976.10".contentEquals(usable.getText())));
        assertEquals("50000.00", ((TextView) account.findViewById(R.id.tv_money)).getText().toString());
        // Unsettled amount: 8000.00 + 23.90 = 8023.90.
        assertEquals("￥8023.90", ((TextView) account.findViewById(R.id.tv_unsettled_amount_num)).getText().toString());

        // 查看账单 opens the uncharged bill (seed bill 41, 8000.00 in 2 orders), which 703's payment joined.
        TextView uncharged = account.findViewById(R.id.tv_uncharged_amount);
        // The uncharged amount is the same 8023.90, shown with a thousands separator.
        assertTrue(AppRun.runUntil(() -> "¥8,023.90".contentEquals(uncharged.getText())));
        account.findViewById(R.id.iv_view_bills).performClick();
        Activity bill = AppRun.launch(AppRun.nextStarted());
        View root = bill.getWindow().getDecorView();
        // "3" is the bill's order count: the 2 seeded orders plus the one just paid.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(root).containsAll(Arrays.asList("未出账单", "账单总金额", "8023.90", "3", "办公用品采购"))));
        RecyclerView orders = bill.findViewById(R.id.rv_list);
        // Scrolls to the last row so that the newly joined order's row is bound and its texts can
        // be found.
        orders.scrollToPosition(orders.getAdapter().getItemCount() - 1);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(root).containsAll(Arrays.asList("A4复印纸 70g 500张", "SO202401030003", "-¥23.90", "华东办公供应商", "2024-01-03 09:00:00"))));

        // 筛选 offers the trade time as a start and an end date, and nothing else.
        AppRun.tap(bill.findViewById(R.id.tv_filter));
        // The latest popup window is the filter that the tap just opened.
        View filter = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(filter, "交易时间") != null));
        // Comparing the full text list, in order, proves the filter has no field other than the
        // date range.
        assertEquals(Arrays.asList("交易时间", "至", "重置", "确定"), AppRun.texts(filter));
        assertEquals("开始时间", ((TextView) filter.findViewById(R.id.tv_start_date)).getHint().toString());
        assertEquals("结束时间", ((TextView) filter.findViewById(R.id.tv_end_date)).getHint().toString());
        assertEquals(null, filter.findViewById(R.id.tv_start_num));

        // ⋯ → 历史账单 opens the third recent bill (2026-09), its periods on the wheel; 第1期 picked, its orders show.
        account.findViewById(R.id.iv_right_more).performClick();
        View menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The menu is measured within a phone-sized 360×640 bound and laid out, so its item views
        // exist for find to search.
        menu.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
        View item = AppRun.find(menu, "历史账单");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        Activity older = AppRun.launch(AppRun.nextStarted());
        TextView period = older.findViewById(R.id.tv_periods_num);
        View olderRoot = older.getWindow().getDecorView();
        // Bill 2026-09's own order as well: its page, asked for beside the periods, must land before 第1期 asks for bill 41's.
        assertTrue(AppRun.runUntil(() -> "期数：第3期（2026-09)".contentEquals(period.getText()) && AppRun.texts(olderRoot).contains("劳保补充")));
        // Opens the period picker dialog.
        period.performClick();
        android.app.AlertDialog picker = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view holds the NumberPicker as its first child.
        android.widget.NumberPicker wheel = (android.widget.NumberPicker) ((android.view.ViewGroup) org.robolectric.Shadows.shadowOf(picker).getView()).getChildAt(0);
        // The periods are listed newest first, so index 0 is 第1期.
        assertEquals(Arrays.asList("第1期（2026-11)", "第2期（2026-10)", "第3期（2026-09)"), Arrays.asList(wheel.getDisplayedValues()));
        wheel.setValue(0);
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // After the pick, the first period's orders replace those of the period shown before.
        assertTrue(AppRun.runUntil(() -> "期数：第1期（2026-11)".contentEquals(period.getText())
                && AppRun.texts(olderRoot).contains("办公用品采购") && !AppRun.texts(olderRoot).contains("劳保补充")));
    }
}
