package com.obtebex.purchasestore.home.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.BaseApplication;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Workbench goods search: the key the home page hands over is searched on the platform and in my mall. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    @Before
    public void started() throws Exception {
        AppRun.startBackend();
        BaseApplication.getInstance().mAppStatus = 1; // as the splash screen leaves it
    }

    /** Opens the search as the home page does and answers what the list shows once both sections answered. */
    private static List<String> search(String key) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeSearchActivity.class);
        intent.putExtra("searchKey", key);
        HomeSearchActivity activity = Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get();
        AppRun.runFor(1500);
        RecyclerView list = activity.findViewById(R.id.rv_goods);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return AppRun.texts(list);
    }

    @Test
    public void aKeyShowsBothSections() throws Exception {
        List<String> shown = search("中性笔");
        assertTrue(shown.toString(), shown.contains("臻选平台"));
        assertTrue(shown.toString(), shown.contains("我的商城"));
        assertTrue(shown.toString(), shown.contains("得力中性笔 0.5mm 黑色 12支"));
        assertTrue(shown.toString(), shown.contains("¥18.50"));
    }

    @Test
    public void aKeyWithoutGoodsShowsTheEmptyView() throws Exception {
        List<String> shown = search("不存在的商品");
        assertFalse(shown.toString(), shown.contains("臻选平台"));
        assertTrue(shown.toString(), shown.contains("暂无相关商品"));
    }
}
