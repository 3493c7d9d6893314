/*
 * Runs the best-classification screen against the test backend. Clicking a left-hand class reloads
 * the right-hand brand list, and the test checks how many brands each class yields. Clicking a
 * brand starts SearchGoodActivity with the brand id and a list of class ids, which the test reads
 * from the started intent. It then launches that intent and waits for a glove whose name lacks the
 * brand word.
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

import java.util.Arrays;

/** Best classification; the brands of a big class, a brand opens the goods search, which finds its goods. */
@RunWith(RobolectricTestRunner.class)
public class BestClassificationActivityTest {

    /**
     * Before each test, the backend starts first, and then the app is put into the state that
     * AppRun.startedFromSplash sets.
     */
    @Before
    public void started() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
    }

    @Test
    public void pickABrandOfAClass() throws Exception {
        // HomeTabFragment starts the screen without extras.
        Activity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), BestClassificationActivity.class));
        View root = screen.getWindow().getDecorView();
        RecyclerView right = screen.findViewById(R.id.rv_right);
        // The screen opens on a class with two brands. Waiting for that count keeps the later
        // finds from running on an empty list.
        assertTrue(AppRun.runUntil(() -> right.getAdapter().getItemCount() == 2));

        RecyclerView left = screen.findViewById(R.id.rv_left);
        // Sizes the whole window so that the rows are laid out as children AppRun.find can reach.
        // The click goes to the text's parent, which is the row.
        ClassificationActivityTest.lay(root);
        ((View) AppRun.find(left, "劳保安防").getParent()).performClick();
        assertTrue(AppRun.runUntil(() -> right.getAdapter().getItemCount() == 1));

        ((View) AppRun.find(left, "行政办公").getParent()).performClick();
        assertTrue(AppRun.runUntil(() -> right.getAdapter().getItemCount() == 2));
        // Lays the window out again after the reload, so that the rows it just bound are searched
        // rather than the old ones.
        ClassificationActivityTest.lay(root);
        ((View) AppRun.find(right, "得力").getParent()).performClick();
        Intent search = AppRun.nextStarted();
        assertEquals(SearchGoodActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("31", search.getStringExtra("brand_id"));
        assertEquals(Arrays.asList("1101", "1111"), search.getStringArrayListExtra("search_classify_ids"));

        // 代尔塔 (劳保安防) finds its goods, whose names lack the brand, by the brand's name.
        ((View) AppRun.find(left, "劳保安防").getParent()).performClick();
        assertTrue(AppRun.runUntil(() -> right.getAdapter().getItemCount() == 1));
        ClassificationActivityTest.lay(root);
        ((View) AppRun.find(right, "代尔塔").getParent()).performClick();
        RecyclerView goods = AppRun.launch(AppRun.nextStarted()).findViewById(R.id.rv_list);
        assertTrue(AppRun.runUntil(() -> {
            // measure(0, 0) passes unspecified specs. The layout then sets the list to 1000x3000,
            // and this is redone on each poll so rows bound since the last try are found.
            goods.measure(0, 0);
            goods.layout(0, 0, 1000, 3000);
            return AppRun.texts(goods).contains("丁腈防护手套 耐油 L码");
        }));
        AppRun.runFor(1000); // the search again by the word, once the class tree is in
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 3000);
        // Checks that the glove is still listed after the second search has replaced the first
        // result.
        assertTrue(AppRun.texts(goods).contains("丁腈防护手套 耐油 L码"));
    }
}
