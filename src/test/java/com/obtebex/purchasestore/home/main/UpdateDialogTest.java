package com.obtebex.purchasestore.home.main;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A newer Android version in the backend stand-in opens the update dialog on Home. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void newerVersionOpensTheUpdateDialog() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        // Logged in as buyer01: a guest's Home gets 401 from member-only calls, and the app's 401
        // handling cancels every pending call, the update check too if its answer is not in yet.
        MMKVUtils.putData("user_id", "1");
        MMKVUtils.putData("user_token", "token-buyer01");
        JsonObject android = null;
        for (JsonObject v : AppRun.store("versions")) {
            if ("4".equals(v.get("platform").getAsString())) {
                android = v;
            }
        }
        JsonObject seed = android.deepCopy();
        android.addProperty("version", "9.9.9");
        android.addProperty("pushType", "1");
        android.addProperty("url", "https://api.purchase-platform.example/files/app.apk");
        android.addProperty("content", "修复已知问题");
        try {
            Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
            Dialog[] dialog = new Dialog[1];
            assertTrue(AppRun.runUntil(() -> (dialog[0] = ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d instanceof UpdateDialog).findFirst().orElse(null)) != null));
            assertTrue(dialog[0].isShowing());
            List<String> texts = AppRun.texts(dialog[0].getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("版本9.9.9") && texts.contains("立即更新"));
            AppRun.settle();
        } finally {
            for (String k : seed.keySet()) {
                android.add(k, seed.get(k));
            }
        }
    }
}
