/*
 * Opens the goods detail for id 5001 as buyer01 and waits until its name and exactly one
 * evaluation are shown. It checks that the picture pager is at least as tall as it is wide and
 * visible, and that its first picture fills the page height. It then adds the goods to the cart
 * twice. With an emptied count the dialog stays open. With a count of 3, a cart add for sku 6001
 * and count 3 reaches the backend's "cartAdds" collection and the dialog closes.
 */
package com.obtebex.purchasestore.mall.goods.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.BargainTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A supplier's goods detail with its first evaluation, then add to cart after an empty count. */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsDetailActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        // Only the token is set, which is enough for the requests below to be made as buyer01.
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    @Test
    public void showGoodsAndAddToCart() throws Exception {
        // The supplier's goods tab opens the detail with the goods id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallGoodsDetailActivity.class);
        intent.putExtra("id", "5001");
        Activity detail = AppRun.launch(intent);
        TextView name = detail.findViewById(R.id.tv_name);
        assertTrue(AppRun.runUntil(() -> name.getText().toString().contains("得力中性笔")));
        RecyclerView evaluations = detail.findViewById(R.id.rv_evaluation);
        assertTrue(AppRun.runUntil(() -> evaluations.getAdapter().getItemCount() == 1));
        // Its pictures' pager has a picture's height on the phone's screen.
        View pager = detail.findViewById(R.id.vp_images);
        // Height at least width means the pager is square or taller. A true result from
        // getGlobalVisibleRect means part of it is on the screen.
        assertTrue(pager.getHeight() >= pager.getWidth() && pager.getGlobalVisibleRect(new Rect()));
        // Its first picture takes the whole page (a drawee sized by its picture was once 1 px high).
        View picture = ((RecyclerView) ((android.view.ViewGroup) pager).getChildAt(0)).getChildAt(0).findViewById(R.id.iv_logo);
        // The pager's first child is its inner RecyclerView, and that view's first child is the
        // first page. That page's iv_logo must be exactly as tall as the pager.
        assertEquals(pager.getHeight(), picture.getHeight());

        AppRun.tap(detail.findViewById(R.id.btn_add_car));
        // The dialog is read right after the tap, so it is expected to be showing already.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(AppRun.dialogWindow()).contains("编号   SPU5001")); // the goods' code
        EditText count = dialog.findViewById(R.id.et_number);
        // The count field is emptied to test the refusal case.
        count.setText("");
        AppRun.clickInDialog("加入购物车");
        AppRun.runFor(300);
        // After the click's work has had time to run, the dialog is still showing, so an empty
        // count is not accepted.
        assertTrue(dialog.isShowing());

        List<JsonObject> added = BargainTest.coll("cartAdds");
        // The size is taken after the refused attempt, so the wait below only passes once the
        // valid click has added a record.
        int before = added.size();
        count.setText("3");
        AppRun.clickInDialog("加入购物车");
        assertTrue(AppRun.runUntil(() -> added.size() > before));
        // Goods 5001 is added as sku 6001, and the count is stored as the string "3".
        assertEquals("6001", added.get(0).get("skuId").getAsString());
        assertEquals("3", added.get(0).get("count").getAsString());
        assertTrue(AppRun.runUntil(() -> !dialog.isShowing()));
    }
}
