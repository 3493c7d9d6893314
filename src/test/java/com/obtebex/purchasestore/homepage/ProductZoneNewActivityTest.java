package com.obtebex.purchasestore.homepage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The curated zone 115 as the Mine tab's 甄选 entry opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProductZoneNewActivityTest {

    @Before
    public void backend() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
    }

    @Test
    public void zoneGoodsThenKeywordThenEmptyKeywordRestores() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductZoneNewActivity.class);
        intent.putExtra("zoneId", "115");
        ProductZoneNewActivity page = Robolectric.buildActivity(ProductZoneNewActivity.class, intent).setup().get();
        View root = page.findViewById(R.id.scroll);
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "世达活动扳手 10寸") != null));
        assertTrue(AppRun.texts(page.getWindow().getDecorView()).contains("员工好物专享"));
        // The zone's own count of goods, and its eight goods in the top grids.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(page.getWindow().getDecorView()).contains("已抢8件")));
        // Zone 116's goods stay out of zone 115.
        assertFalse(AppRun.texts(root).contains("ABS安全帽 白色 国标"));

        EditText search = page.findViewById(R.id.edit_search);
        search.setText("扳手");
        page.findViewById(R.id.iv_search_btn).performClick();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "得力中性笔 0.5mm 黑色 12支") == null
                && AppRun.find(root, "世达活动扳手 10寸") != null));

        // An empty keyword is left out of the request, so the whole zone comes back.
        search.setText("");
        page.findViewById(R.id.iv_search_btn).performClick();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "得力中性笔 0.5mm 黑色 12支") != null));
    }
}
