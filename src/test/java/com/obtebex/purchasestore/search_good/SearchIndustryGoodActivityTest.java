/*
 * Opens an industry zone's goods screen the way home's zone tab does, passing the zone as a
 * Serializable HomeShopZoneDTO. One test finds a goods row and checks that its click starts
 * GoodsDetailsActivity with its spu id. The other searches a word inside the zone and checks that
 * the zone's first page gives way to the matches. Both lay the list out by hand on each poll so
 * rows appear as child views.
 */
package com.obtebex.purchasestore.search_good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.Gson;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.homepage.bean.HomeShopZoneDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An industry zone's goods (JumpUtil.jumpSearchGoodByShopZoneId), one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchIndustryGoodActivityTest {

    /**
     * Starts the backend and the splash state, then stores the buyer's token so the zone's goods
     * load as that buyer.
     */
    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    @Test
    public void zoneGoodsOpenTheirDetail() throws Exception {
        Activity screen = openOfficeZone();
        RecyclerView list = screen.findViewById(R.id.rv_bottom_good_list_normal);
        View root = screen.getWindow().getDecorView();
        // The zone's title, then its goods (the first page loaded without a zone may land last).
        assertTrue(AppRun.runUntil(() -> AppRun.texts(root).toString().contains("办公专区")));
        // A lambda cannot assign a local, so a one-element array carries the matched row out of
        // the wait.
        View[] item = new View[1];
        assertTrue(AppRun.runUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            // The row's position is not fixed, so every laid-out child is searched for the pen's
            // name.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppRun.texts(list.getChildAt(i)).toString().contains("得力中性笔")) {
                    item[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }));
        item[0].performClick();
        Intent detail = AppRun.nextStarted();
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5001L, detail.getLongExtra("spu_id", 0));
    }

    @Test
    public void aWordInTheZoneShowsItsGoodsAlone() throws Exception {
        Activity screen = openOfficeZone();
        RecyclerView list = screen.findViewById(R.id.rv_bottom_good_list_normal);
        assertTrue(AppRun.runUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            return AppRun.texts(list).contains("丁腈防护手套 耐油 L码");
        }));
        // Lets the zone's first load finish so it cannot land after the search and bring the
        // gloves back.
        AppRun.runFor(500);

        // The zone's goods by the word 得力: its first page in place of the zone's.
        EditText et = screen.findViewById(R.id.et_search).findViewById(R.id.et_content);
        // et_content is the text field inside the search bar view, and the search action submits
        // the word.
        et.setText("得力");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for the gloves to disappear shows that the word's page has replaced the zone's
        // first page. The cutter must be there and the wrench must not.
        assertTrue(AppRun.runUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            return !AppRun.texts(list).contains("丁腈防护手套 耐油 L码");
        }));
        assertTrue(AppRun.texts(list).contains("得力美工刀 大号"));
        assertFalse(AppRun.texts(list).contains("世达活动扳手 10寸"));
    }

    /** Opens the screen as home's 办公专区 tab does. */
    private static Activity openOfficeZone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchIndustryGoodActivity.class);
        intent.putExtra("search_good_from_source", "type_home_tab");
        // The zone is built from JSON with id 115 and name 办公专区, and that name is the title the
        // first test waits for.
        intent.putExtra("search_pass_serializable", new Gson().fromJson("{\"id\":\"115\",\"name\":\"办公专区\"}", HomeShopZoneDTO.class));
        Activity screen = AppRun.launch(intent);
        return screen;
    }
}
