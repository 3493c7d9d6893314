/*
 * Puts three categories, one of them the "更多" entry with id 0, into WeakDataHolder under "list"
 * and starts the all-categories screen. The grid must drop "更多" and show the other two. Tapping a
 * category finishes the screen with RESULT_OK and that category's id as "goodsId".
 */
package com.obtebex.purchasestore.search_good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.WeakDataHolder;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** All categories; the "更多" entry is left out and a tap returns the category id. */
@RunWith(RobolectricTestRunner.class)
public class ModuleMoreActivityTest {

    @Before
    public void started() {
        AppRun.startedFromSplash();
    }

    /**
     * Builds a category with only its id and name set, which is all the grid and the result use.
     */
    static HomePageCategoryOneAndTwoResponseDTO category(String id, String name) {
        HomePageCategoryOneAndTwoResponseDTO c = new HomePageCategoryOneAndTwoResponseDTO();
        c.setId(id);
        c.setName(name);
        return c;
    }

    @Test
    public void pickACategory() throws Exception {
        // SearchGoodNewActivity leaves its category list under "list" before starting the screen.
        List<HomePageCategoryOneAndTwoResponseDTO> list = new ArrayList<>();
        list.add(category("1001", "行政办公"));
        list.add(category("0", "更多"));
        list.add(category("1002", "劳保安防"));
        WeakDataHolder.getInstance().saveData("list", list);
        Activity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ModuleMoreActivity.class));
        java.lang.ref.Reference.reachabilityFence(list); // held weakly: kept in reach until the screen has read it
        RecyclerView grid = screen.findViewById(R.id.rv_module);
        // Three categories go in and "更多" is dropped, which leaves 2.
        assertEquals(2, grid.getAdapter().getItemCount());

        // The grid is measured and laid out by hand so its rows exist as child views that
        // AppRun.find can reach.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        ((View) AppRun.find(grid, "劳保安防").getParent()).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1002", shadowOf(screen).getResultIntent().getStringExtra("goodsId"));
    }
}
