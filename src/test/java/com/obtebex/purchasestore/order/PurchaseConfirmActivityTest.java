/*
 * Walks a buyer from the cart tab into creating a purchase requirement: two of the three cart
 * lines are picked, create-purchase starts the confirm screen, and its total must reach ¥ 92.00.
 * Submitting without a delivery time is refused by a toast. With a time and a description filled
 * in, the intent started next is answered with RESULT_OK and an approve_info JSON holding one
 * approver node. The stored demandInfos records are then checked for the description, status 1,
 * the node name and exactly SKUs 6001 and 6003, and the new requirement's detail opens awaiting
 * approval.
 */
package com.obtebex.purchasestore.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.purchaser.Buyer;
import com.obtebex.purchasestore.purchaser.purchase_apply.list.PurchaseRequirementsDetailActivity;
import com.obtebex.purchasestore.shopping_cart.ShoppingCartFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 创建采购需求 from two picked cart lines (just those are listed and sent); a missing delivery time is refused, then the H5 approver pick submits it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // the three cart rows on screen
public class PurchaseConfirmActivityTest {

    /**
     * Same setup before each test as the other screen tests: the backend started, then user_token
     * and login_way saved.
     */
    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
    }

    @Test
    public void createARequirementFromTheCart() throws Exception {
        View cart = AppRun.homeTab(2, ShoppingCartFragment.class).getView();
        View root = cart;
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "华东办公供应商") != null));
        // Once the shop name shows, 1500 ms more pass before any selector is tapped, so the cart
        // lines are bound when iv_select is clicked.
        AppRun.runFor(1500);
        // Two of the three cart lines (the pens of 101 and the gloves of 103) are picked.
        RecyclerView shops = cart.findViewById(R.id.recycler_view);
        // Children 0 and 2 are the picked lines; the h1600dp qualifier keeps all three rows laid
        // out, so getChildAt(2) finds a row.
        shops.getChildAt(0).findViewById(R.id.iv_select).performClick();
        shops.getChildAt(2).findViewById(R.id.iv_select).performClick();
        cart.findViewById(R.id.btn_create_purchase).performClick();
        Activity confirm = AppRun.launch(AppRun.nextStarted());
        TextView total = confirm.findViewById(R.id.tv_total_num); // set by the goods' answer, which the requirement's lines are made of
        // getText returns a CharSequence, so the expected total is compared with contentEquals
        // rather than equals.
        assertTrue(AppRun.runUntil(() -> "¥ 92.00".contentEquals(total.getText())));

        confirm.findViewById(R.id.tv_comfirm).performClick();
        assertEquals("请选择期望交付时间", StandIn.lastToast());
        ((TextView) confirm.findViewById(R.id.tv_time_name)).setText("2030-01-10 10:00:00");
        ((TextView) confirm.findViewById(R.id.et_desc)).setText("月度补货");
        confirm.findViewById(R.id.tv_comfirm).performClick();
        Intent h5 = AppRun.nextStarted();
        // receiveResult answers the intent the confirm screen started with a single or-type
        // approver node; that answer is what lets the submission go on to be stored.
        org.robolectric.Shadows.shadowOf(confirm).receiveResult(h5, Activity.RESULT_OK, new Intent().putExtra("approve_info",
                "{\"processList\":[{\"activityName\":\"部门审批\",\"nodeType\":\"approver\",\"actType\":\"or\",\"activityActioners\":[{\"id\":\"1\",\"name\":\"张采购\"}]}]}"));
        assertTrue(AppRun.runUntil(() -> {
            try {
                String all = StandIn.records("demandInfos");
                return all.contains("月度补货") && all.contains("\"status\":\"1\"") && all.contains("部门审批");
            } catch (Exception e) {
                return false;
            }
        }));
        String sent = StandIn.records("demandInfos");
        // Passing sent as the message prints the stored records if the check fails; 6002, the line
        // left unpicked, must be absent.
        assertTrue(sent, sent.contains("\"skuId\":\"6001\"") && sent.contains("\"skuId\":\"6003\"") && !sent.contains("\"skuId\":\"6002\""));
        // Its detail awaits approval, for the approver to agree or refuse.
        Activity detail = Buyer.open(PurchaseRequirementsDetailActivity.class,
                new Intent().putExtra("apply_id", AppRun.store("demandInfos").get(0).get("id").getAsString()), "待审批");
        assertTrue(AppRun.find(detail.getWindow().getDecorView(), "同意") != null);
        AppRun.settle();
    }
}
