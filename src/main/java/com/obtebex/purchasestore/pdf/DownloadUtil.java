/*
 * Downloads a URL into a file with OkHttp and reports progress, success or failure through
 * OnDownloadListener. download starts a worker thread that makes one blocking request, then
 * enqueues the same request on the shared client; the body is written on OkHttp's callback thread.
 * The thread field marks a download in progress: while it is set, further download calls do
 * nothing, and shutdown clears it at the end of each path.
 */
package com.obtebex.purchasestore.pdf;

import com.brarerix.api_base.network.NetWorkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil mInstance;
    private final OkHttpClient okHttpClient;
    private Thread thread;

    /**
     * Double-checked lazy creation of the shared instance, locking on NetWorkManager.class rather
     * than on this class.
     */
    public static DownloadUtil get() {
        if (mInstance == null) {
            synchronized (NetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Public, so separate instances can exist, each with its own client and busy marker.
     */
    public DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    public interface OnDownloadListener {
        void onDownloadStart();

        void onDownloading(long progress, long downloadLength, long totalLength);

        void onDownloadSuccess(File file);

        void onDownloadFailed(Exception e);
    }

    /**
     * Does nothing when a worker thread is recorded, so a second call during a download neither
     * starts nor notifies its listener.
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener
            listener) {
        if (thread == null) {
            thread = new Thread(() -> {
                Request request = new Request.Builder().url(url).build();
                // The blocking call uses a fresh client and closes its response unread; if it
                // throws, the catch below reports failure and the enqueue is skipped.
                OkHttpClient client = new OkHttpClient();
                try {
                    client.newCall(request).execute().close();
                    // The worker thread ends right after enqueueing; the callbacks arrive later on
                    // an OkHttp thread.
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            listener.onDownloadFailed(e);
                            shutdown();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            InputStream is = null;
                            byte[] buf = new byte[2048];
                            int len = 0;
                            FileOutputStream fos = null;
                            //储存下载文件的目录
                            File dir = new File(destFileDir);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            File file = new File(dir, destFileName);
                            try {
                                // Rejects names that resolve outside dir, such as "../x.pdf",
                                // before anything is written.
                                if (!isInsideDir(dir, file)) {
                                    throw new IOException("Invalid file name: " + destFileName);
                                }
                                // Turns a non-2xx status into an IOException so it reaches
                                // onDownloadFailed through the catch.
                                if (!response.isSuccessful()) {
                                    response.close();
                                    throw new IOException("Unexpected response code: " + response.code());
                                }
                                is = response.body().byteStream();
                                long total = response.body().contentLength();
                                fos = new FileOutputStream(file);
                                long sum = 0;
                                // Progress is sum/total*100 truncated to int: after 1024 of 4096
                                // bytes it reports 25, along with the raw byte counts.
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                    sum += len;
                                    //计算下载进度
                                    int progress = (int) (sum * 1.0f / total * 100);
                                    //通知目前下载进度
                                    listener.onDownloading((long) progress, sum, total);
                                }
                                //下载完成并通过接口回调
                                fos.flush();
                                listener.onDownloadSuccess(file);
                            } catch (Exception e) {
                                listener.onDownloadFailed(e);
                            } finally {
                                if (is != null) {
                                    is.close();
                                }
                                if (fos != null) {
                                    fos.close();
                                }
                                // Runs on every outcome of the response, clearing the busy marker
                                // so the next download can start.
                                shutdown();
                            }

                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onDownloadFailed(e);
                    shutdown();
                }

            });

            thread.start();
        }

    }

    /**
     * The trailing separator stops a sibling such as /data/files2/a from matching a base of
     * /data/files.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Clears the marker only when the thread is not already flagged as interrupted; otherwise
     * thread stays set and download keeps declining requests.
     */
    public void shutdown(){
        if (thread != null){
            if (!thread.isInterrupted()){
                thread.interrupt();
                thread = null;
            }
        }
    }
}
