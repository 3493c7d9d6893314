package com.brarerix.api_base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;


import com.brarerix.api_base.network.SystemConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {

    @Test
    public void splitPriceGivesIntegerAndPointWithTwoDecimals() {
        assertArrayEquals(new String[]{"12", ".50"}, BaseUtils.splitPrice(12.5));
        assertArrayEquals(new String[]{"3", ".01"}, BaseUtils.splitPrice("3.005"));
        assertArrayEquals(new String[]{"0", ".00"}, BaseUtils.splitPrice(null));
    }

    @Test
    public void webViewUrlIsH5HostPathAndQuery() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", 7);
        params.put("skip", null);
        params.put("isApprove", true);
        Intent intent = BaseUtils.getWebViewIntent(RuntimeEnvironment.getApplication(),
                "pages_purchase/pages/detail?type=add", params);
        assertEquals(SystemConfig.CURRENT_URL_WEB_VIEW + "pages_purchase/pages/detail?type=add&id=7&isApprove=true",
                intent.getStringExtra("url"));
        assertEquals("com.brarerix.api_base.base.web_view.BaseWebViewActivity", intent.getComponent().getClassName());
    }
}
