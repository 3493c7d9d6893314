/*
 * Checks invoice applications from MineApplyInvoiceActivity, launched with an OpenInvoiceBean that
 * names the orders. First buyer01 applies for order 701 under a company title: a missing company
 * name is refused by toast, then the filled form finishes and the stored application is checked.
 * The same bean, pointed at order 711, is then reused for person02 on a personal login. Afterwards
 * the invoice list shows that bill in its first fragment and not its second.
 */
package com.obtebex.purchasestore.mine.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.invoice.InvoiceActivity;
import com.brarerix.api_base.base.web_view.model.result.OpenInvoiceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Apply for an invoice of order 701 as the invoice list's 申请开票 opens it; the order row lists its goods; a company title without a name is refused, then it is stored; person02's applied bill awaits its invoice. */
@RunWith(RobolectricTestRunner.class)
public class MineApplyInvoiceActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
    }

    @Test
    public void companyInvoiceForOneOrder() throws Exception {
        OpenInvoiceBean orders = new OpenInvoiceBean();
        // A mutable ArrayList holds the single id; later the bean gets a new list for 711 while
        // keeping its type.
        orders.setOrderIds(new ArrayList<>(Collections.singletonList(701L)));
        orders.setType("1");
        Activity form = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MineApplyInvoiceActivity.class)
                .putExtra("ORDER_INVOICE", orders));
        AppRun.settle();
        // Each order is a row with its own goods list.
        View root = form.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.texts(root).containsAll(Arrays.asList("智采云订单701", "得力中性笔 0.5mm 黑色 12支"))));
        assertFalse(AppRun.texts(root).contains("智采云订单703")); // only the order it names
        form.findViewById(R.id.tv_invoice_title_name).performClick();
        // Choosing 企业 and then 确定 switches the title to company, which makes the company name
        // required.
        AppRun.clickInDialog("企业");
        AppRun.clickInDialog("确定");
        form.findViewById(R.id.tv_comfirm).performClick();
        // The refusal comes before any request, so the toast is read at once.
        assertEquals("请填写开票企业名称", StandIn.lastToast());

        ((EditText) form.findViewById(R.id.et_invoice_company_name)).setText("示例科技有限公司");
        ((EditText) form.findViewById(R.id.et_invoice_company_code_name)).setText("91310000MA1FL00001");
        form.findViewById(R.id.tv_comfirm).performClick();
        assertTrue(AppRun.runUntil(form::isFinishing));
        String stored = StandIn.records("orderInvoices");
        // isPerson 0 goes with the company title. The stored JSON is searched as text, so keys and
        // quoting must match exactly.
        assertTrue(stored, stored.contains("\"openName\":\"示例科技有限公司\"") && stored.contains("\"creditCode\":\"91310000MA1FL00001\"")
                && stored.contains("\"isPerson\":\"0\""));
        AppRun.settle();

        // person02, on his personal identity, applies for his own shipped order's invoice under the 个人 title.
        MMKVUtils.putData("user_token", "token-person02");
        // login_way 1 goes with person02's personal identity; the form already shows 个人, so no
        // title is picked before confirming.
        MMKVUtils.putData("login_way", "1");
        orders.setOrderIds(new ArrayList<>(Collections.singletonList(711L)));
        Activity hisForm = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MineApplyInvoiceActivity.class)
                .putExtra("ORDER_INVOICE", orders));
        View his = hisForm.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.texts(his).containsAll(Arrays.asList("智采云订单711", "得力中性笔 0.5mm 黑色 12支", "个人"))));
        AppRun.settle();
        // Applied for, its bill leaves 未申请 for 待开票.
        hisForm.findViewById(R.id.tv_comfirm).performClick();
        assertTrue(AppRun.runUntil(hisForm::isFinishing));
        FragmentActivity bills = (FragmentActivity) AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class));
        // Fragment 0 must come to show the bill code for order 711; fragment 1 is then checked
        // once, without waiting, and must not show it.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(bills.getSupportFragmentManager().getFragments().get(0).getView()).contains("SO202612010711")));
        assertFalse(AppRun.texts(bills.getSupportFragmentManager().getFragments().get(1).getView()).contains("SO202612010711"));
    }
}
