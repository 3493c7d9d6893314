package com.obtebex.purchasestore.worryfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 66 (worry-free stores): a category's stores, a search that finds none, then a store's goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class WorryFreeTest {

    @Test
    public void browseAStoreOfACategory() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        Activity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), WorryFreeActivity.class));
        View root = screen.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "华东办公旗舰店") != null));
        assertTrue(AppRun.find(root, "劳保用品") != null);

        EditText search = screen.findViewById(R.id.et_search);
        search.setText("不存在的店");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "华东办公旗舰店") == null && AppRun.find(root, "暂无数据") != null));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "华东办公旗舰店") != null && AppRun.find(root, "暂无数据") == null));

        View row = AppRun.find(root, "华东办公旗舰店");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detail = AppRun.nextStarted();
        assertEquals(WorryFreeStoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity store = AppRun.launch(detail);
        View storeRoot = store.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(storeRoot, "人体工学办公椅") != null));
        assertNull(AppRun.find(storeRoot, "丁腈防护手套 L码"));
    }
}
