package com.obtebex.purchasestore.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.bean.GoodsDetailsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 14: bargain (议价) submit from the goods detail, then the list and one record's detail. */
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
        // GoodsDetailsActivity opens the form with its goods bean and the chosen SKU.
        GoodsDetailsBean goods = new Gson().fromJson(coll("goodsDetails").get(0), GoodsDetailsBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BargainActivity.class);
        intent.putExtra("bean", goods);
        intent.putExtra("sku_id", 6011L);
        Activity form = AppRun.launch(intent);
        assertEquals("0.5mm 红色", ((TextView) form.findViewById(R.id.tv_sku_name)).getText().toString());

        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您认为合适的价格", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_ideal_price)).setText("16.5");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.runUntil(form::isFinishing));
        JsonObject saved = coll("bargains").get(0);
        assertEquals("16.5", saved.get("idealPrice").getAsString());
        assertEquals("6011", saved.get("skuId").getAsString());
        assertEquals("0", saved.get("status").getAsString());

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
    }
}
