/*
 * Runs as a foreground service that downloads an APK to a local file and reports the outcome over
 * EventBus. Each start reads a CheckAppVersionVO from the "bean" extra, names the file from its
 * version and runs DownApkAsyncTask, which streams the version's URL to that file on a background
 * thread. Progress and the final path are posted through a main-thread Handler as
 * DOWNLOAD_APK_PROGRESS and DOWNLOAD_APK_SUCCESS events. The service stops itself after the
 * success event, and onDestroy cancels the running task.
 */
package com.obtebex.purchasestore.home.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FileUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.result.CheckAppVersionVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * APK下载service
 */

public class ApkDownloadService extends Service {
    /**
     * Replaced on each start; downloadApk and the task read the version and URL from it.
     */
    private CheckAppVersionVO mVersionInfo;

    /**
     * Target file shared by downloadApk, the task that writes it and installApk, which reports its
     * path.
     */
    private File mApkFile;
    private DownApkAsyncTask mAsyncTask;

    /**
     * Built on the thread that creates the service, which for a Service is the main thread, so
     * every posted event is delivered there.
     */
    private Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the null check, so the service enters the foreground even when it stops at
        // once for a null intent.
        createNotificationChannel();
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        mVersionInfo = (CheckAppVersionVO) intent.getSerializableExtra("bean");
        downloadApk();
        return super.onStartCommand(intent, flags, 1);
    }

    public void downloadApk() {
        // Builds the file name: version "2.1.0" gives "purchase-2.1.0.apk", while an empty or null
        // version falls back to the current time in milliseconds.
        StringBuilder sb = new StringBuilder();
        sb.append("purchase-");
        if (!TextUtils.isEmpty(mVersionInfo.getVersion())) {
            sb.append(mVersionInfo.getVersion());
        } else {
            sb.append(System.currentTimeMillis());
        }
        sb.append(".apk");
        String dir = FileUtils.getFilePath("File");

        mApkFile = new File(dir, sb.toString());
        if (mApkFile.exists()) {
            mApkFile.delete();
        }
        // A new task is created on each start, and only the latest one is held for cancellation in
        // onDestroy.
        mAsyncTask = new DownApkAsyncTask();
        mAsyncTask.execute();
    }

    private class DownApkAsyncTask extends AsyncTask<Void, Long, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            FileOutputStream fos = null;
            // One event object is reused for every progress post; each posted lambda sets its own
            // value just before posting it.
            final EventBusMode mode = new EventBusMode("DOWNLOAD_APK_PROGRESS");
            try {
                URL url = new URL(mVersionInfo.getUrl());
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(60000);
                urlConnection.setReadTimeout(60000);
                final int responseCode = urlConnection.getResponseCode();
                // Only a 200 reply writes the file and reaches installApk, which is the only path
                // here that calls stopSelf.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // This is -1 when the server sends no length, and it is passed unchanged to
                    // calculateProgress.
                    final int contentLength = urlConnection.getContentLength();
                    inputStream = urlConnection.getInputStream();
                    fos = new FileOutputStream(mApkFile, false);
                    byte[] b = new byte[1024 * 4];
                    int total = 0;
                    int len;
                    while ((len = inputStream.read(b)) > 0) {
                        fos.write(b, 0, len);
                        total += len;
                        // Copies the running total into an effectively final local, so the lambda
                        // sees the value for this chunk.
                        int current = total;
                        // One main-thread post per read: 10,485,760 bytes read in full 4,096-byte
                        // chunks gives 2,560 progress events.
                        handler.post(() -> {
                            int progress = BaseUtils.calculateProgress(true, String.valueOf(current), String.valueOf(contentLength));
                            mode.setTempInt(progress);
                            EventBus.getDefault().post(mode);
                        });
                    }
                    installApk();
                }
            } catch (Exception e) {
                // Any exception, including a bad URL or a 60-second timeout, is only printed, and
                // no failure event is posted.
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

    }

    private void installApk() {
        // Posts the absolute path in tempStr on the main thread, then calls stopSelf, which leads
        // to onDestroy.
        handler.post(() -> {
            EventBusMode<String> eventBusMode = new EventBusMode<>("DOWNLOAD_APK_SUCCESS");
            eventBusMode.setTempStr(mApkFile.getAbsolutePath());
            LogUtils.d("更新", "下载成功" + mApkFile.getAbsolutePath());
            EventBus.getDefault().post(eventBusMode);
            // 执行完毕后，取消通知栏
            stopSelf();
        });
    }

    private void createNotificationChannel() {
        Intent intent = new Intent(this, HomeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        String channelId = "com.obtebex.purchasestore";
        String channelName = "Channel One";
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; older devices skip straight to building
        // the notification, which opens HomeActivity when tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentTitle("更新提示")
                .setContentText("正在下载最新版本..")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.app_ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.app_ic_launcher))
                .setContentIntent(pendingIntent).build();
        startForeground(1, builder.build());
    }

    @Override
    public void onDestroy() {
        if (mAsyncTask != null) {
            // cancel(true) interrupts the worker thread; after a success the task has already
            // finished by the time stopSelf leads here.
            mAsyncTask.cancel(true);
        }
        super.onDestroy();
    }

}
