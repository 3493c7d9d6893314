/*
 * Covers three BaseUtils helpers: splitting a price, building the in-app web view Intent, and
 * uploading one file. The upload test needs the backend that AppRun.startBackend runs, MMKV
 * initialised, and a user token stored before the call. Its callback is awaited through
 * AppRun.runUntil, which pumps the main looper in real time. The called flag is reset before the
 * second upload so its wait cannot pass on the first call's result.
 */
package com.brarerix.api_base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brarerix.api_base.common.FileModel;
import com.brarerix.api_base.network.SystemConfig;
import com.obtebex.purchasestore.AppRun;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {

    @Test
    public void splitPriceGivesIntegerAndPointWithTwoDecimals() {
        assertArrayEquals(new String[]{"12", ".50"}, BaseUtils.splitPrice(12.5));
        // The third decimal 5 lifts .00 to .01, so the decimals are rounded rather than cut off,
        // and null gives zeros.
        assertArrayEquals(new String[]{"3", ".01"}, BaseUtils.splitPrice("3.005"));
        assertArrayEquals(new String[]{"0", ".00"}, BaseUtils.splitPrice(null));
    }

    @Test
    public void webViewUrlIsH5HostPathAndQuery() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", 7);
        // The null value is dropped. The others are added after the path's own query with &, in
        // insertion order, which LinkedHashMap keeps: type=add&id=7&isApprove=true.
        params.put("skip", null);
        params.put("isApprove", true);
        Intent intent = BaseUtils.getWebViewIntent(RuntimeEnvironment.getApplication(),
                "pages_purchase/pages/detail?type=add", params);
        assertEquals(SystemConfig.CURRENT_URL_WEB_VIEW + "pages_purchase/pages/detail?type=add&id=7&isApprove=true",
                intent.getStringExtra("url"));
        assertEquals("com.brarerix.api_base.base.web_view.BaseWebViewActivity", intent.getComponent().getClassName());
    }

    @Test
    public void uploadSingleFileGivesTheStoredFileOrNullOnFailure() throws Exception {
        AppRun.startBackend();
        try {
            // An earlier test in the same JVM may already have initialised MMKV. defaultMMKV
            // throws IllegalStateException before initialize has run, so initialize runs only when
            // needed.
            MMKV.defaultMMKV();
        } catch (IllegalStateException notYet) {
            MMKV.initialize(RuntimeEnvironment.getApplication());
        }
        MMKVUtils.putData("user_token", "token-buyer01");
        File file = File.createTempFile("logo", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        FileModel model = new FileModel();
        model.setAbsolutePath(file.getAbsolutePath());
        // One-element arrays let the callback lambda hand results back, since captured locals must
        // be effectively final.
        FileModel[] got = new FileModel[1];
        boolean[] called = new boolean[1];
        BaseUtils.uploadSingleFile(RuntimeEnvironment.getApplication(), "test", "AVATAR", model, r -> {
            got[0] = r;
            called[0] = true;
        });
        assertTrue(AppRun.runUntil(() -> called[0]));
        assertEquals(file.getName(), got[0].getName());
        assertEquals(3, got[0].getFileSize());
        assertTrue(got[0].getAbsolutePath().startsWith("https://"));

        // A file that is not there: the request fails and the caller gets null.
        called[0] = false;
        model.setAbsolutePath(file.getAbsolutePath() + ".missing");
        BaseUtils.uploadSingleFile(RuntimeEnvironment.getApplication(), "test", "AVATAR", model, r -> {
            got[0] = r;
            called[0] = true;
        });
        assertTrue(AppRun.runUntil(() -> called[0]));
        assertNull(got[0]);
    }
}
