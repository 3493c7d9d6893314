/*
 * Drives a purchase application from start to finish against the backend that AppRun starts. The
 * form opens with three cart SKU ids and shows their total, goods and default address. It refuses
 * a delivery time that is not after now, and a valid submit starts SelectApproverActivity. Once
 * the approver page submits, the stored application is queried back, then read through the 我发起的
 * list, its detail screen and another user's empty 待我审批 list. A second test edits the chosen
 * address through the API and checks that the form reloads it on resume and forwards it in
 * addressName.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.shopping_cart.select_approver.SelectApproverActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/** A purchase application from the cart's selected goods, through the approval flow page, then listed as awaiting approval. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseApplyActivityTest {

    /**
     * Runs before each test, so every test starts as buyer01 with the backend up; the second user
     * appears only after the first test switches the token.
     */
    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
    }

    /**
     * Fills in the expected delivery time through both pickers: the date dialog, then the time
     * dialog it leads to, each confirmed with its positive button.
     */
    private static void pickDelivery(PurchaseApplyActivity activity, int daysAhead) {
        AppRun.tap(activity.findViewById(R.id.rl_delivery_time));
        // The tap opens the date dialog synchronously, so the latest shown dialog is the date
        // picker; the time picker replaces it as latest only after the date is confirmed.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so 3 days after the 30th of a 31-day month
        // lands on the 2nd of the next.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        // Calendar.MONTH is zero-based, like updateDate's month argument, so the value passes
        // straight through.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is confirmed as the dialog presets it, so with 0 days ahead the chosen moment
        // is not after now and submitting is refused.
        time.onClick(time, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void applyWithApprovalFlow() throws Exception {
        // An ArrayList<Long> goes in through the Serializable overload of putExtra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseApplyActivity.class)
                .putExtra("skuIds", new ArrayList<>(Arrays.asList(6001L, 6002L, 6003L)));
        PurchaseApplyActivity activity = Robolectric.buildActivity(PurchaseApplyActivity.class, intent).setup().get();
        // The picked cart lines, each with its count: pens 2, A4 paper 5, gloves 5.
        TextView total = activity.findViewById(R.id.tv_total_price);
        // getText returns a CharSequence, hence contentEquals. ¥205.50 is the sum over pens ×2, A4
        // paper ×5 and gloves ×5.
        assertTrue(AppRun.runUntil(() -> "¥205.50".contentEquals(total.getText())));
        RecyclerView goods = activity.findViewById(R.id.rv_goods);
        assertEquals(3, goods.getAdapter().getItemCount());
        // All three rows must be laid out at once, not only counted by the adapter.
        assertTrue(AppRun.runUntil(() -> goods.getChildCount() == 3)); // the form scrolls its goods at full height
        View icon = goods.getChildAt(0).findViewById(R.id.iv_icon); // a 60dp square, not a strip across the row
        // The test expects pixels to equal dp here, so the icon measures 60 by 60.
        assertEquals(Arrays.asList(60, 60), Arrays.asList(icon.getWidth(), icon.getHeight()));
        assertTrue(AppRun.runUntil(() -> ((TextView) activity.findViewById(R.id.tv_address)).getText().toString().contains("张江路100号")));

        pickDelivery(activity, 0);
        ((EditText) activity.findViewById(R.id.et_remark)).setText("办公用品月度采购");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("期望交付时间不能小于当前时间", StandIn.lastToast());

        pickDelivery(activity, 3);
        activity.findViewById(R.id.btn_submit).performClick();
        Intent[] next = new Intent[1];
        // The lambda cannot assign a local, so the started intent is kept in a one-element array.
        assertTrue(AppRun.runUntil(() -> (next[0] = AppRun.nextStarted()) != null));
        assertEquals(SelectApproverActivity.class.getName(), next[0].getComponent().getClassName());

        Activity approver = AppRun.launch(next[0]);
        assertTrue(AppRun.runUntil(() -> AppRun.find(approver.getWindow().getDecorView(), "张采购") != null));
        approver.findViewById(R.id.btn_submit_order).performClick();
        // The approver page finishes once its submit has gone through, which the backend query
        // below then confirms.
        assertTrue(AppRun.runUntil(approver::isFinishing));
        // The stored application is looked up by its remark; the response text must hold the
        // expected time, the 部门审批 flow and the address.
        String stored = StandIn.post("/api-shop-order/api/purchaseApply/queryPage", "{\"explains\":\"办公用品月度采购\"}").toString();
        assertTrue(stored, stored.contains("\"expectTime\"") && stored.contains("部门审批") && stored.contains("张江路100号"));

        // 我发起的 lists it first, awaiting approval, with its goods' count and total.
        Activity mine = Robolectric.buildActivity(PurchaseApplyListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PurchaseApplyListActivity.class).putExtra("purchase_apply_list_type", PurchaseApplyListActivity.LIST_TYPE_MY_CREATED)).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv_list);
        assertTrue(AppRun.runUntil(() -> rows.getChildCount() > 0));
        // 12 is the goods count 2 + 5 + 5, and ¥205.50 matches the form's total.
        assertEquals("[待审批, 12, ¥205.50]", Arrays.asList(((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString(),
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_goods_num)).getText().toString(),
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_total_money)).getText().toString()).toString());
        // Its detail names the goods of its lines, the first on the phone's screen.
        AppRun.tap(rows.getChildAt(0));
        View detail = AppRun.launch(AppRun.nextStarted()).getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.screenTexts(detail).contains("得力中性笔 0.5mm 黑色 12支")
                && AppRun.texts(detail).containsAll(Arrays.asList("A4复印纸 70g 500张", "丁腈防护手套 耐油 L码"))));
        // Its approval awaits the chosen approver: 驳回 and 同意.
        assertTrue(AppRun.runUntil(() -> detail.findViewById(R.id.btn_agree).isShown() && detail.findViewById(R.id.btn_reject).isShown()));
        // Pending work is settled before the token changes, so no request finishes under the other
        // user.
        AppRun.settle();
        // Anyone else (李个人) is no approver of it, nor of any: his 待我审批 is empty.
        MMKVUtils.putData("user_token", "token-person02");
        Activity pending = Robolectric.buildActivity(PurchaseApplyListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PurchaseApplyListActivity.class).putExtra("purchase_apply_list_type", PurchaseApplyListActivity.LIST_TYPE_PENDING_APPROVE)).setup().get();
        // The list turning GONE means the answer for token-person02 held no rows.
        assertTrue(AppRun.runUntil(() -> pending.findViewById(R.id.rv_list).getVisibility() == View.GONE)); // an empty answer hides the list
        AppRun.settle();
    }

    @Test
    public void theChosenAddressEditedElsewhereGoesWithTheApplication() throws Exception {
        // The controller is kept so that pause and resume can be driven later.
        ActivityController<PurchaseApplyActivity> form = Robolectric.buildActivity(PurchaseApplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseApplyActivity.class).putExtra("skuIds", new ArrayList<>(Arrays.asList(6001L)))).setup();
        PurchaseApplyActivity activity = form.get();
        TextView address = activity.findViewById(R.id.tv_address);
        assertTrue(AppRun.runUntil(() -> address.getText().toString().contains("张江路100号")));
        AppRun.settle();
        // The chosen address is edited (its edit page), then the form shows again.
        StandIn.post("/api-manage/api/addressInfo/update", "{\"id\": \"301\", \"address\": \"张江路200号\", \"phone\": \"13800000009\"}");
        // Resuming makes the form load the address again; without it the old 张江路100号 would stay.
        form.pause().resume();
        assertTrue(AppRun.runUntil(() -> address.getText().toString().contains("张江路200号")));

        pickDelivery(activity, 3);
        ((EditText) activity.findViewById(R.id.et_remark)).setText("办公用品月度采购");
        activity.findViewById(R.id.btn_submit).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (next[0] = AppRun.nextStarted()) != null));
        // addressName joins contact, full address and phone with " - ", including the edited
        // street and phone.
        assertEquals("张采购 - 上海市上海市浦东新区张江路200号 - 13800000009", next[0].getStringExtra("addressName"));
        AppRun.settle();
    }
}
