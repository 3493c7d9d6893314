/*
 * Runs the goods catalogue against the test backend. The screen opens from an empty intent, and
 * the test waits for three top classes on the left. Picking a top class fills the right-hand list
 * with its classes. Picking one of those starts SearchGoodActivity with the class name as search
 * text and a single class id.
 */
package com.obtebex.purchasestore.classification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.search_good.SearchGoodActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods catalogue; pick a top class, then a leaf class opens the goods search. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationActivityTest {

    @Before
    public void started() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
    }

    /**
     * Measures with EXACTLY specs so the view takes 1000x3000 whatever its content, then places it
     * at the origin. Callers run it again after each reload so new rows are children before they
     * are found.
     */
    static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 3000);
    }

    @Test
    public void pickAClassAndOpenItsGoods() throws Exception {
        // Home's 商品目录 (JumpUtil.jumpCategory) starts the screen with an empty intent.
        Activity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ClassificationActivity.class));
        View root = screen.getWindow().getDecorView();
        RecyclerView left = screen.findViewById(R.id.rv_left);
        assertTrue(AppRun.runUntil(() -> left.getAdapter().getItemCount() == 3));

        lay(root);
        ((View) AppRun.find(left, "劳保安防").getParent()).performClick();
        // This is a fixed 200 ms wait rather than a condition, so the check below fails if the
        // right-hand list loads any slower.
        AppRun.runFor(200);
        lay(root);
        RecyclerView right = screen.findViewById(R.id.rv_right);
        assertTrue(AppRun.texts(right).contains("安全帽"));

        ((View) AppRun.find(left, "行政办公").getParent()).performClick();
        AppRun.runFor(200);
        lay(root);
        ((View) AppRun.find(right, "笔类").getParent()).performClick();
        Intent search = AppRun.nextStarted();
        assertEquals(SearchGoodActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("笔类", search.getStringExtra("search_content"));
        // A class id is passed here as one string, while the brand path passes a list of ids under
        // another key.
        assertEquals("1111", search.getStringExtra("search_classify_id"));
    }
}
