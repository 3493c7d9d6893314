/*
 * Saves a Retrofit ResponseBody to a file while reporting progress through an OnProgressListener.
 * Each constructor creates the target directory if it is missing, using either the FileUtils
 * "File" path or a given path, and fixes the output file and the read buffer size. onResponse then
 * streams the body into that file chunk by chunk. Both the HTTP-level and transport-level error
 * paths forward to the listener's onFailure.
 */
package com.brarerix.api_base.network.callback;

import com.brarerix.api_base.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgressCallBack implements Callback<ResponseBody> {
    private final OnProgressListener progressListener;
    /**
     * Read buffer size in bytes; the constructors with multiple set it to 1024 × multiple, so 4
     * gives 4096.
     */
    private int outputSize = 1024;
    /**
     * This is instance state, so onStart fires once per callback object, not once per response.
     */
    private boolean isStart = false;
    private File file;
    /**
     * Set only by the constructors that use the FileUtils default directory.
     */
    private String filePath;

    //调用必须要传入文件名字
    public ProgressCallBack(String fileName, OnProgressListener progressListener) {
        filePath = FileUtils.getFilePath("File");
        file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        // The File is rebuilt as a child so that later writes target directory/fileName;
        // FileOutputStream overwrites any existing file there.
        file = new File(filePath, fileName);
        this.progressListener = progressListener;
    }

    //可以自己指定存储文件路径和文件名字
    public ProgressCallBack(String filePath, String fileName, OnProgressListener progressListener) {
        file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        file = new File(filePath, fileName);
        this.progressListener = progressListener;
    }

    //调用必须要传入文件名字,指定输出Buffer
    public ProgressCallBack(String fileName, int multiple, OnProgressListener progressListener) {
        outputSize = 1024 * multiple;
        filePath = FileUtils.getFilePath("File");
        file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        file = new File(filePath, fileName);
        this.progressListener = progressListener;
    }

    //可以自己指定存储文件路径和文件名字
    public ProgressCallBack(String filePath, String fileName, int multiple, OnProgressListener progressListener) {
        outputSize = 1024 * multiple;
        file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        file = new File(filePath, fileName);
        this.progressListener = progressListener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A non-2xx status is reported as an IOException that carries the code, for example "HTTP
        // 404", and the file is not touched.
        if (!response.isSuccessful()) {
            progressListener.onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        if (response.body() == null) {
            progressListener.onFailure(call, new IOException("响应体为空"));
            return;
        }
        long allLength;
        try (InputStream inputStream = response.body().byteStream();
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // contentLength returns -1 when the length is unknown, and that value is passed
            // unchanged as max to every onProgress call.
            allLength = response.body().contentLength();
            byte[] bytes = new byte[outputSize];
            int len;
            long progressLength = 0;
            // Each read reports the running total; for a 3000-byte body and a 1024-byte buffer,
            // progress typically arrives as 1024, 2048, 3000, though read may return fewer bytes
            // per call.
            while ((len = inputStream.read(bytes)) != -1) {
                // An empty body skips the loop, so onStart never fires, but onSuccess still does
                // and an empty file remains.
                if (!isStart) {
                    progressListener.onStart();
                    isStart = true;
                }
                fileOutputStream.write(bytes, 0, len);
                fileOutputStream.flush();
                progressLength += len;
                progressListener.onProgress(allLength, progressLength);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
            progressListener.onSuccess();
        } catch (IOException | NullPointerException e) {
            progressListener.onFailure(call, e);
        }
    }


    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Transport failures go straight to the listener, and no file is opened.
        progressListener.onFailure(call, t);
    }
}
