/*
 * Checks CloudWarehouseGoodsListActivity in both of its modes against the backend started before
 * each test. The warehouse mode shows its goods and categories and leaves out goods that belong to
 * the usual-goods mode, and a keyword with no match makes the empty layout visible. The
 * usual-goods mode shows its own goods and the add button, and after the current team is switched
 * it shows the empty layout. Each test builds the activity with the mode as an intent extra and
 * then polls AppRun.runUntil, because the lists fill in after the page has loaded.
 */
package com.obtebex.purchasestore.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** VMI warehouse (mode 0) and usual goods (mode 1), as the home tab's quick entries open them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CloudWarehouseGoodsListActivityTest {

    @Before
    public void loggedIn() throws Exception {
        // The backend and app start come first, so the token stored below is read by a running
        // app; every page then opens as the same logged-in buyer.
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_id", "1");
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    private CloudWarehouseGoodsListActivity open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudWarehouseGoodsListActivity.class);
        intent.putExtra(CloudWarehouseGoodsListActivity.INTENT_KEY_MODE, mode);
        // setup() takes the activity through create, start and resume, so the returned page is
        // already showing and has begun to load.
        return Robolectric.buildActivity(CloudWarehouseGoodsListActivity.class, intent).setup().get();
    }

    @Test
    public void warehouseGoodsAndCategoriesThenNoMatchShowsEmpty() throws Exception {
        CloudWarehouseGoodsListActivity page = open(CloudWarehouseGoodsListActivity.MODE_CLOUD_WAREHOUSE);
        View goods = page.findViewById(R.id.rv_goods_list);
        // Both lists must be filled before anything else is checked, and they fill separately.
        assertTrue(AppRun.runUntil(() -> AppRun.find(goods, "世达活动扳手 10寸") != null
                && AppRun.find(page.findViewById(R.id.rv_category), "劳保安防") != null));
        assertTrue(AppRun.texts(goods).contains("丁腈防护手套 耐油 L码"));
        // The copy paper belongs to usual-goods mode, so its absence here shows that the mode
        // extra selects which set of goods is listed.
        assertFalse(AppRun.texts(goods).contains("A4复印纸 70g 500张"));

        EditText search = page.findViewById(R.id.et_search);
        search.setText("不存在的商品");
        // The keyword is sent only by firing the IME search action; setting the text alone is not
        // what is under test.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.runUntil(() -> page.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE));
    }

    @Test
    public void usualGoodsModeListsUsualGoodsWithTheAddButton() throws Exception {
        CloudWarehouseGoodsListActivity page = open(CloudWarehouseGoodsListActivity.MODE_USUAL_GOODS);
        View goods = page.findViewById(R.id.rv_goods_list);
        assertTrue(AppRun.runUntil(() -> AppRun.find(goods, "A4复印纸 70g 500张") != null));
        assertFalse(AppRun.texts(goods).contains("世达活动扳手 10寸"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_add_usual).getVisibility());
        // 样例贸易 (switched to as 切换团队 asks) has no usual goods yet.
        com.obtebex.purchasestore.StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        // A new page is opened after the team switch so that it loads for the new team; the page
        // opened before the switch keeps its old list.
        CloudWarehouseGoodsListActivity other = open(CloudWarehouseGoodsListActivity.MODE_USUAL_GOODS);
        assertTrue(AppRun.runUntil(() -> other.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE));
    }
}
