/*
 * Checks NormalTabActivity when it is opened with only a category name. A known category shows its
 * level-two chips and goods, and a keyword search narrows those goods. A category with level-three
 * chips filters its goods by the chip that is tapped, and a chip with no goods shows the empty
 * text. An unknown name ends in a failure toast. Each test builds the activity with the name as an
 * extra and polls AppRun.runUntil until the loads finish.
 */
package com.obtebex.purchasestore.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import org.robolectric.shadows.ShadowToast;

/** One category, opened as the home tab's tile or floor 更多 opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NormalTabActivityTest {

    @Before
    public void backend() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
    }

    private NormalTabActivity open(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalTabActivity.class);
        intent.putExtra(NormalTabActivity.EXTRA_CATEGORY_NAME, name);
        // The category is chosen by its display name alone; no id is passed in the intent.
        return Robolectric.buildActivity(NormalTabActivity.class, intent).setup().get();
    }

    @Test
    public void levelTwoChipsGoodsAndKeywordSearch() throws Exception {
        NormalTabActivity page = open("劳保安防");
        View chips = page.findViewById(R.id.rv_category_level_two);
        View goods = page.findViewById(R.id.rv_bottom_good_list_normal);
        // Chips and goods load separately, so the test waits for both before it asserts on either.
        assertTrue(AppRun.runUntil(() -> AppRun.find(chips, "安全帽") != null
                && AppRun.find(goods, "丁腈防护手套 耐油 L码") != null));
        assertTrue(AppRun.texts(chips).contains("防护手套"));

        EditText search = page.findViewById(R.id.et_search);
        search.setText("安全帽");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both conditions are checked together: the helmet must appear and the gloves must be
        // gone, so a list that only grew would fail.
        assertTrue(AppRun.runUntil(() -> AppRun.find(goods, "ABS安全帽 白色 国标") != null
                && AppRun.find(goods, "丁腈防护手套 耐油 L码") == null));
    }

    @Test
    public void levelThreeChipsFilterGoods() throws Exception {
        NormalTabActivity page = open("行政办公");
        View chips = page.findViewById(R.id.recyclerClass);
        View goods = page.findViewById(R.id.rv_bottom_good_list_normal);
        assertTrue(AppRun.runUntil(() -> AppRun.find(chips, "文件夹") != null
                && AppRun.find(goods, "得力中性笔 0.5mm 黑色 12支") != null));
        // The exact list pins the order: the leading "全部" entry, then the two level-three chips in
        // this order.
        assertEquals(java.util.Arrays.asList("全部", "笔类", "文件夹"), AppRun.texts(chips));

        View folder = AppRun.find(chips, "文件夹");
        // The height is checked before the click so that the click lands on a row that has been
        // laid out.
        assertTrue(folder.getHeight() > 0);
        ((View) folder.getParent()).performClick();
        // The folder chip has none of the pens, so the list empties and the empty text shows;
        // clicking the pens chip next brings them back.
        assertTrue(AppRun.runUntil(() -> AppRun.find(goods, "得力中性笔 0.5mm 黑色 12支") == null
                && page.findViewById(R.id.tv_empty_bottom_good_list_normal).isShown()));
        ((View) AppRun.find(chips, "笔类").getParent()).performClick();
        assertTrue(AppRun.runUntil(() -> AppRun.find(goods, "得力中性笔 0.5mm 黑色 12支") != null));
    }

    @Test
    public void unknownCategoryIsReported() throws Exception {
        open("不存在的分类");
        // Only the text of the latest toast is checked; the page itself is not inspected.
        assertTrue(AppRun.runUntil(() -> "加载数据失败: 未找到对应分类".equals(ShadowToast.getTextOfLatestToast())));
    }
}
