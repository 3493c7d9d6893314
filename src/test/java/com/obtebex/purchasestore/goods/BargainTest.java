package com.obtebex.purchasestore.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Bargain (议价) submit from the goods detail, which then refuses a second one; the list and one record's detail. */
@RunWith(RobolectricTestRunner.class)
public class BargainTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("company_id", "101");
        MMKVUtils.putData("team_id", "11");
    }

    @SuppressWarnings("unchecked")
    public static List<JsonObject> coll(String name) throws Exception {
        java.lang.reflect.Method coll = Class.forName("backend.BackendServer").getDeclaredMethod("coll", String.class);
        coll.setAccessible(true);
        return (List<JsonObject>) coll.invoke(null, name);
    }

    @Test
    public void submitAfterAnEmptyPriceThenOpenItFromTheList() throws Exception {
        // GoodsDetailsActivity's 议价 opens the form with its goods bean and the chosen SKU.
        Activity goods = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("spu_id", 5001L).putExtra("sku_id", 6101L));
        TextView name = goods.findViewById(R.id.goods_name); // 议价 shows from the start; the form gets the goods' answer
        assertTrue(AppRun.runUntil(() -> name.length() > 0 && goods.findViewById(R.id.service_bargain).isShown()));
        AppRun.tap(goods.findViewById(R.id.service_bargain));
        Intent[] opened = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (opened[0] = AppRun.nextStarted()) != null));
        Activity form = AppRun.launch(opened[0]);
        assertEquals("0.5mm 红色", ((TextView) form.findViewById(R.id.tv_sku_name)).getText().toString());

        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您认为合适的价格", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_ideal_price)).setText("16.5");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.runUntil(form::isFinishing));
        JsonObject saved = coll("bargains").get(0);
        assertEquals("16.5", saved.get("idealPrice").getAsString());
        assertEquals("6101", saved.get("skuId").getAsString());
        assertEquals("0", saved.get("status").getAsString());
        // While it awaits review, 议价 on that SKU is refused.
        AppRun.runFor(1000);
        AppRun.tap(goods.findViewById(R.id.service_bargain));
        assertTrue(AppRun.runUntil(() -> "当前议价正在审核中，请勿重复提交议价".equals(AppRun.lastToast())));

        // Mine's 议价 entry opens the list; the new record is first; a tap opens its detail.
        Activity list = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), BargainListActivity.class));
        RecyclerView rv = list.findViewById(R.id.rv_list);
        assertTrue(AppRun.runUntil(() -> rv.getAdapter().getItemCount() == 3));
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertTrue(AppRun.texts(rv).contains("待审核"));
        rv.getChildAt(2).performClick();
        Activity detail = AppRun.launch(AppRun.nextStarted());
        TextView status = detail.findViewById(R.id.tv_status);
        assertTrue(AppRun.runUntil(() -> "已拒绝".contentEquals(status.getText())));
        assertEquals("低于成本价", ((TextView) detail.findViewById(R.id.tv_reject_reason)).getText().toString());
        // Each price and the reason read with their words.
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).containsAll(List.of("原价", "理想价格", "运营报价", "当前售价", "拒绝原因")));
    }
}
