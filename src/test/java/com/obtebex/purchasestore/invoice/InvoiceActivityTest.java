/*
 * Checks InvoiceActivity when it opens on the delivered tab. A waiting bill's detail page lists
 * the invoice title fields in order, along with its PDF and OFD files. Confirming receipt makes
 * the bill appear among results filtered to confirmStatus 1. Batch apply starts nothing until a
 * row is selected. The open helper stores login_way before building the activity, and StandInHas
 * checks the backend state directly through StandIn.post.
 */
package com.obtebex.purchasestore.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.order.OrderStatusEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The invoice list as the mine tab's 索取发票 opens it; a bill's detail, confirm receipt of it, batch apply needs a row. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        // Both tests use this buyer; each one picks its login way through open().
        MMKVUtils.putData("user_token", "token-buyer01");
        AppRun.startedFromSplash();
    }

    private InvoiceActivity open(String loginWay) {
        MMKVUtils.putData("login_way", loginWay);
        // The tab index comes from OrderStatusEnum.DELIVERED, so the list opens on that status.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class)
                .putExtra("order_tab_pos", OrderStatusEnum.DELIVERED.getIndex());
        return Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();
    }

    @Test
    public void confirmReceiptOfAWaitingBill() throws Exception {
        InvoiceActivity activity = open("0");
        View root = activity.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "SO202401010001") != null));
        // Its detail: the enterprise title shows the company rows, each label by its value, and the invoice's PDF and OFD files.
        View row = AppRun.find(root, "SO202401010001");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // The check is made on the clickable row; a height above 1 shows the goods picture was
        // laid out.
        assertTrue(row.findViewById(R.id.goods_image).getHeight() > 1); // the goods' picture
        row.performClick();
        View detail = AppRun.launch(AppRun.nextStarted()).getWindow().getDecorView();
        // The detail loads after launch, so the test waits for the credit code before it reads the
        // whole text list.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(detail).contains("91310000MA1TEST01X")));
        List<String> shown = AppRun.texts(detail);
        // indexOfSubList requires all eight texts to appear together in this order, so each label
        // must sit directly before its value. On failure the message prints the full list.
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, Arrays.asList("发票抬头", "企业", "开户名称", "示例科技有限公司",
                "统一信用代码", "91310000MA1TEST01X", "注册电话", "021-50000001")) >= 0);
        assertTrue(shown.toString(), Collections.frequency(shown, "示例科技有限公司") == 2); // the title and 开票企业, a company
        assertTrue(AppRun.runUntil(() -> AppRun.texts(detail).contains("发票501.ofd")));
        // The test waits for the OFD file first because the files may arrive after the fields; the
        // PDF must then be listed exactly once.
        assertEquals(1, Collections.frequency(AppRun.texts(detail), "发票501.pdf"));
        // Its goods row keeps the delivery address the code hides.
        RecyclerView goods = detail.findViewById(R.id.rv_goods);
        // Only the first goods row is checked: its address view exists but must not be visible.
        assertTrue(goods.getChildCount() > 0 && !goods.getChildAt(0).findViewById(R.id.tv_address_name).isShown());
        // root is the list activity's window, so the confirm action is taken on the list row, not
        // on the detail page.
        AppRun.find(root, "确认收票").performClick();
        AppRun.clickInDialog("确定");
        // The test polls until bill 501 is among the results filtered to confirmStatus 1.
        assertTrue(AppRun.runUntil(() -> StandInHas("{\"confirmStatus\":\"1\"}", "501")));
    }

    @Test
    public void batchApplyStartsNothingUntilARowIsPicked() throws Exception {
        InvoiceActivity activity = open("1");
        View root = activity.getWindow().getDecorView();
        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.invoiceListContainer)).setCurrentItem(1);
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "SO202401020002") != null));
        assertTrue(AppRun.texts(root).contains("共计7件商品")); // its order's 7 items
        AppRun.find(root, "批量操作").performClick();
        // A short run lets batch mode take effect before the button is pressed.
        AppRun.runFor(200);
        View page = activity.getSupportFragmentManager().getFragments().get(1).getView();
        page.findViewById(R.id.invoiceButton).performClick();
        // With no row selected, pressing the button must start no activity.
        assertNull(AppRun.nextStarted());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Selecting the first visible row is enough for the second press to open the apply screen.
        list.getChildAt(0).findViewById(R.id.img_selected).performClick();
        page.findViewById(R.id.invoiceButton).performClick();
        Intent apply = AppRun.nextStarted();
        assertEquals("com.obtebex.purchasestore.mine.invoice.MineApplyInvoiceActivity", apply.getComponent().getClassName());
    }

    private static boolean StandInHas(String filter, String id) {
        // Any failure of the request counts as not found, so runUntil keeps polling and the test
        // does not throw.
        try {
            return StandIn.post("/api-order/api/invoice/open/queryPurchaseBillPage", filter).toString().contains("\"id\":\"" + id + "\"");
        } catch (Exception e) {
            return false;
        }
    }
}
