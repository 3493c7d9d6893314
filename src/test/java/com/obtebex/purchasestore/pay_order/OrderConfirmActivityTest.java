package com.obtebex.purchasestore.pay_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.goods.BargainTest;
import com.obtebex.purchasestore.order.OrderStatusEnum;
import com.obtebex.purchasestore.shopping_cart.ShoppingCartFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Checkout of the first shop picked in the cart tab, its invoice rows following 是否开票; the order of just that line is stored
 * (the line leaves the cart) and paid for; paid later from the order list, it is offered credit too.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
    }

    /** 是否开票: picks the answer in its dialog and confirms (the dialog's 确定 takes one tap a second). */
    private static void invoiceWanted(Activity confirm, String answer) throws InterruptedException {
        AppRun.runFor(1100);
        confirm.findViewById(R.id.tv_invoice_needed_name).performClick();
        AppRun.clickInDialog(answer);
        AppRun.clickInDialog("确定");
    }

    @Test
    public void anInvoiceWithNoInvoicingCompanyOnRecordIsAskedFor() throws Exception {
        BargainTest.coll("invoiceInfos").clear(); // the team has no invoicing company yet
        ShoppingCartFragment cartTab = AppRun.homeTab(2, ShoppingCartFragment.class);
        View cart = cartTab.getView();
        RecyclerView shops = cart.findViewById(R.id.recycler_view);
        assertTrue(AppRun.runUntil(() -> AppRun.find(cart, "华东办公供应商") != null));
        AppRun.runFor(1500);
        shops.getChildAt(0).findViewById(R.id.iv_select).performClick();
        cart.findViewById(R.id.btn_buy_now).performClick();
        Activity confirm = AppRun.launch(AppRun.nextStarted());
        TextView freight = confirm.findViewById(R.id.tv_freight);
        assertTrue(AppRun.runUntil(() -> AppRun.find(confirm.getWindow().getDecorView(), "¥ 37.00") != null && freight.length() > 0));
        invoiceWanted(confirm, "需要");
        confirm.findViewById(R.id.tv_comfirm).performClick();
        assertEquals("请选择开票企业", StandIn.lastToast());
        assertNull(AppRun.nextStarted());
        AppRun.settle();
    }

    @Test
    public void placeAnOrderFromTheCart() throws Exception {
        ShoppingCartFragment cartTab = AppRun.homeTab(2, ShoppingCartFragment.class);
        View cart = cartTab.getView();
        RecyclerView shops = cart.findViewById(R.id.recycler_view);
        View root = cart;
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "华东办公供应商") != null));
        AppRun.runFor(1500);
        shops.getChildAt(0).findViewById(R.id.iv_select).performClick();
        cart.findViewById(R.id.btn_buy_now).performClick();
        Intent confirmIntent = AppRun.nextStarted();

        Activity confirm = AppRun.launch(confirmIntent);
        // The price shows at once; the address answer asks for the freight, and the invoice answer names the company.
        TextView freight = confirm.findViewById(R.id.tv_freight), company = confirm.findViewById(R.id.tv_company_name);
        assertTrue(AppRun.runUntil(() -> AppRun.find(confirm.getWindow().getDecorView(), "¥ 37.00") != null && freight.length() > 0 && company.length() > 0));
        // No invoice wanted hides the invoice rows; 需要 shows the invoicing company and type, 暂不需要 hides them again.
        View form = confirm.getWindow().getDecorView();
        assertFalse(AppRun.texts(form).contains("开票企业"));
        assertFalse(AppRun.texts(form).contains("开户名称"));
        invoiceWanted(confirm, "需要");
        assertTrue(AppRun.texts(form).containsAll(Arrays.asList("开票企业", "示例科技有限公司", "发票类型", "不限制发票类型"))); // type 0 first
        invoiceWanted(confirm, "暂不需要");
        assertFalse(AppRun.texts(form).contains("开票企业"));
        invoiceWanted(confirm, "需要");
        confirm.findViewById(R.id.tv_comfirm).performClick();
        Intent[] pay = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (pay[0] = AppRun.nextStarted()) != null));
        assertEquals(PayOrderActivity.class.getName(), pay[0].getComponent().getClassName());
        JsonObject order = AppRun.store("toPay").get(0);
        assertEquals("301", order.getAsJsonObject("shopOrderInfo").get("addressId").getAsString());
        assertEquals(1, order.getAsJsonArray("shopOrderGoodsList").size()); // just the picked line
        // Back on the cart (it loads its lines again as it resumes), the ordered line has left it, the others stay.
        cartTab.onPause();
        cartTab.onResume();
        assertTrue(AppRun.runUntil(() -> AppRun.find(cart, "得力中性笔 0.5mm 黑色 12支") == null && AppRun.find(cart, "A4复印纸 70g 500张") != null));

        // The pay screen shows the new order and the total of its goods (2 x 18.50).
        Activity payScreen = AppRun.launch(pay[0]);
        View screen = payScreen.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(screen, "订单编号：SO" + order.get("id").getAsString()) != null));
        assertEquals("37.00", ((TextView) payScreen.findViewById(R.id.tv_money)).getText().toString());
        // It may be paid on credit (示例科技's credit period is open to buyer01) or by his benefit card.
        assertTrue(AppRun.runUntil(() -> payScreen.findViewById(R.id.cl_xyf).isShown() && payScreen.findViewById(R.id.cl_flk).isShown()));
        AppRun.settle();

        // The order lists under 待付款, and its detail opens to pay it.
        String code = "SO" + order.get("id").getAsString();
        View unpaid = PayOrderActivityTest.orderTab(OrderStatusEnum.WAIT_PAY);
        assertTrue(AppRun.runUntil(() -> AppRun.find(unpaid, code) != null));
        View detail = PayOrderActivityTest.openRow(unpaid, code);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(detail).containsAll(java.util.List.of(code, "待支付", "¥37.00", "立即付款"))));
        assertTrue(AppRun.texts(detail).contains("不限制发票类型")); // the invoice type it was placed with
        // Its goods row reads as a seeded one's.
        assertTrue(AppRun.texts(detail.findViewById(R.id.rv_goods_list)).containsAll(java.util.List.of("¥18.50", "SKU6001 | 盒", "得力,0.5mm 黑色")));
        AppRun.settle();
        // 立即付款 in the list opens its payment.
        View row = AppRun.find(unpaid, code);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        AppRun.tap(AppRun.find(row, "立即付款"));
        assertTrue(AppRun.runUntil(() -> (pay[0] = AppRun.nextStarted()) != null));
        assertEquals(PayOrderActivity.class.getName(), pay[0].getComponent().getClassName());
        // There it may be paid on credit too, as when it was placed.
        Activity later = AppRun.launch(pay[0]);
        assertTrue(AppRun.runUntil(() -> later.findViewById(R.id.cl_xyf).isShown()));
        AppRun.settle();
    }
}
