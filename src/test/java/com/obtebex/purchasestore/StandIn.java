package com.obtebex.purchasestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Collections;

import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.TlsVersion;

/** Test-side reads of the backend stand-in's store (posts JSON as buyer01, answers the envelope's data) and of the latest toast. */
public class StandIn {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().connectionSpecs(Collections.singletonList(
            new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS).tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                    .allEnabledCipherSuites().build())).build();

    public static JsonElement post(String path, String json) throws Exception {
        Request request = new Request.Builder().url("https://api.purchase.example" + path).header("Access_Token", "token-buyer01")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response r = CLIENT.newCall(request).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().get("data");
        }
    }

    /** The stand-in's records of a collection, read from its store (same JVM). */
    public static String records(String collection) {
        return String.valueOf(AppRun.store(collection));
    }

    /** The text of the latest toast, whether made with Toast.makeText or with a custom view (blankj ToastUtils). */
    public static String lastToast() throws InterruptedException {
        AppRun.runFor(100);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null ? text : String.join("", AppRun.texts(toast.getView()));
    }
}
