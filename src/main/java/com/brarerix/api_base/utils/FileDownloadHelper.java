/*
 * Downloads a file over HTTP with one shared OkHttpClient and saves it in the app's Downloads
 * folder. download picks the folder on the calling thread and enqueues the request; OkHttp's
 * callback thread then streams the body to disk. Each result, success or failure, is posted
 * through a main-looper Handler, so the listener runs on the UI thread.
 */
package com.brarerix.api_base.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into the app's Download folder under the given file name; the listener is
 * called on the main thread with the saved path or an error text.
 */
public class FileDownloadHelper {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onSuccess(String filePath);

        void onFailure(String error);
    }

    public static void download(String url, String fileName, DownloadListener listener) {
        // App-specific external storage can be null, e.g. when it is unavailable; a Downloads
        // folder under the internal files directory is used instead.
        File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(Utils.getApp().getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // A file already there under this name is overwritten, since FileOutputStream truncates
        // it.
        File target = new File(dir, fileName);
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.onFailure("下载失败，" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Covers non-2xx codes and a missing body; the code is read before close so it can
                // still be reported, e.g. "下载失败，404".
                if (!response.isSuccessful() || response.body() == null) {
                    int code = response.code();
                    response.close();
                    MAIN.post(() -> listener.onFailure("下载失败，" + code));
                    return;
                }
                // Creates the folder on first use, since the internal fallback directory may not
                // exist yet.
                target.getParentFile().mkdirs();
                // try-with-resources closes both streams on success or error, and closing the body
                // stream also releases the response.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                } catch (IOException e) {
                    MAIN.post(() -> listener.onFailure("下载失败，" + e.getMessage()));
                    // This return keeps onSuccess from also being posted after a write failure.
                    return;
                }
                // Posted only after both streams have closed, so the file is fully written when
                // its path is handed over.
                MAIN.post(() -> listener.onSuccess(target.getAbsolutePath()));
            }
        });
    }
}
