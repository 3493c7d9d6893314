/*
 * Manages the app's files on device storage. It saves bitmaps as JPEGs into gallery, app-private
 * or shared-storage folders, and it builds and creates those folder paths. It also measures and
 * clears the cache directories, compresses lists of images one at a time through Luban, and splits
 * large files into parts with a head-and-tail check string. The path helpers feed the save, split
 * and delete methods. Every shared-storage path derives from getStoragePath and ends with a slash,
 * so callers append file names directly. Every method is static, and the only mutable state is the
 * cached doc and tmp path strings.
 */
package com.brarerix.api_base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.brarerix.api_base.base.BaseApplication;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class FileUtils
{

    /**
     * 分割每一块的大小
     */
    private static final int FILE_PART_SIZE = 5 * 1024 * 1024;
    /**
     * 开始分割的最小文件
     */
    private static final int MIN_FILE_SPLIT_SIZE = 50 * 1024 * 1024;

    /**
     * Writes the bitmap as a JPEG at quality 90 into the shared DCIM area under the given name,
     * then asks the media scanner to index it and shows a toast. Nothing is reported back: on an
     * I/O failure the stack trace is printed and the method returns with no toast.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String imageName) {
        // Two specific device brands, compared case-insensitively, get the DCIM/Camera subfolder,
        // and every other brand writes straight into DCIM. The name is appended as given, so it
        // must carry its own extension.
        String appDir;
        // 根据手机厂商选择图片的存储目录
        if ("XiaoMi".equalsIgnoreCase(android.os.Build.BRAND)) {
            appDir = Environment.getExternalStorageDirectory().getPath() + "/" + "DCIM/Camera/" + imageName;
        } else if ("HuaWei".equalsIgnoreCase(android.os.Build.BRAND)) {
            appDir = Environment.getExternalStorageDirectory().getPath() + "/" + "DCIM/Camera/" + imageName;
        } else {
            appDir = Environment.getExternalStorageDirectory().getPath() + "/" + "DCIM/" + imageName;
        }
        File file = new File(appDir);
        // An existing file with the same name is removed first, so the new image replaces it.
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // compress returns false when encoding fails. In that case the flush, scan broadcast
            // and toast are all skipped, and only the finally block closes the stream.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                outputStream.flush();
                outputStream.close();
                //保存完毕后，通知图库数据更新
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                context.sendBroadcast(intent);

                BaseUtils.toast("保存成功");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Looks up the MIME type from the file name's extension. MimeTypeMap returns null for an empty
     * or unknown extension, so callers must handle null.
     */
    public static String getMimeType(File file) {
        String suffix = getExtension(file);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
    }

    public static String getMimeType(String suffix) {
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getMimeTypeFromExtension(suffix);
    }

    /**
     * Returns the text after the last dot, or "" if there is none; for example, "photo.tar.gz"
     * gives "gz".
     */
    public static String getExtension(File file) {
        String suffix = "";
        String name = file.getName();
        final int idx = name.lastIndexOf(".");
        // Requiring idx > 0 means a name whose only dot is its first character, such as
        // ".nomedia", yields "".
        if (idx > 0) {
            suffix = name.substring(idx + 1);
        }
        return suffix;
    }

    /**
     * Deletes the internal cache directory itself, not just its contents, and does the same for
     * the external one only when shared storage is mounted. The result of each deletion is
     * ignored.
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth-first, removing every child before its parent. The first child that fails to
     * delete aborts the walk and returns false, which leaves the later siblings in place.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean success = deleteDir(new File(dir, aChildren));
                if (!success) {
                    return false;
                }
            }
        }
        // Reached for plain files and for directories whose children are all gone. A directory
        // that still holds entries would not delete.
        return dir.delete();
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Recursively sums the byte lengths of all regular files below the directory. If listing
     * throws, for instance because listFiles returns null for a plain file, the exception is
     * caught and the total counted so far is returned. That total is 0 when a plain file is passed
     * directly.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                // 如果下面还有文件
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 at each step and reports the value in the first unit where it is below 1024,
     * rounded half-up to two decimals. Anything under 1024 bytes gives "0KB". For example, 1536
     * bytes gives "1.50KB" and 5242880 bytes gives "5.00MB".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**************************************************************************
     * 文件路径
     *********************/
    private static String docPath, tmpPath;

    /**
     * Returns the app-specific "Ccreate" folder on external storage, creating it if absent. When
     * getExternalFilesDir gives null, it falls back to a folder of the same name under internal
     * storage.
     */
    private static String getBaseFilePath() {
        File file = BaseApplication.getInstance().getExternalFilesDir("Ccreate");
        if (file == null) {//当外部存储未挂载时
            file = new File(BaseApplication.getInstance().getFilesDir(), "Ccreate");
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns a subfolder of the base folder named by type and creates it on demand. "Img" and
     * "File" are the names the save and delete helpers here use.
     */
    public static String getFilePath(String type) {
        File file = new File(getBaseFilePath() + "/" + type);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getFilePath(FileType type) {
        File file = new File(getBaseFilePath() + "/" + type.getName());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Saves the bitmap as a full-quality JPEG in the Img folder and returns its absolute path, or
     * null if creating or writing the file throws.
     */
    public static String saveBitmap(Bitmap bitmap) {
        String baseFilePath = getFilePath("Img");
        File file = null;
        try {
            // The name is the current time in milliseconds, so two saves in the same millisecond
            // target the same file and the second overwrites the first.
            file = new File(baseFilePath + "/" + System.currentTimeMillis() + ".jpg");
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Like the timestamped overload, but the caller's name is used verbatim, extension included,
     * and any file already under that name is overwritten.
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        String baseFilePath = getFilePath("Img");
        File file = null;
        try {
            file = new File(baseFilePath + "/" + name);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Builds "location" plus the millisecond timestamp plus ".jpg", which suits saveBitmap(Bitmap,
     * String).
     */
    public static String getSaveSendLocationImaName() {
        return "location" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * The path is resolved relative to the Img folder. The result is true whether or not the file
     * existed or was actually deleted, so it cannot signal failure.
     */
    public static boolean deleteSingleImgFile(String path) {
        String baseFilePath = getFilePath("Img");
        File file = new File(baseFilePath + "/" + path);

        if (file.exists()) {
            file.delete();
        }
        return true;
    }

    public static boolean deleteSingleFile(String path) {
        String baseFilePath = getFilePath("File");
        File file = new File(baseFilePath + "/" + path);

        if (file.exists()) {
            file.delete();
        }
        return true;
    }

    /**
     * 压缩图片
     */
    public static void compressImage(Context context, List<String> imgs, OnCompressImgListener listener) {
        // Compresses images one after another by recursion. The head path goes to Luban, and once
        // it finishes, the rest of the list goes to a fresh compressImage call. The listener fires
        // once, with the outputs of the successful compressions in input order. The list must not
        // be empty, because its first element is popped unconditionally.
        String storagePath = getStoragePath();
        // Copying into a LinkedList leaves the caller's list untouched while this call pops the
        // head. Each recursive call copies the remainder again.
        LinkedList<String> imgOld = new LinkedList<String>(imgs);
        File file = new File(storagePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String firstPath = imgOld.pop();
        Luban.with(context)
                .load(new File(firstPath))
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onSuccess(List<LocalMedia> medias) {
                        // This image's output goes first, and the results of the recursive call
                        // are appended after it, which keeps input order. For inputs a, b, c where
                        // b fails, the listener gets [a', c'].
                        final List<String> done = new ArrayList<>();
                        done.add(medias.get(0).getPath());
                        if (!imgOld.isEmpty()) {
                            FileUtils.compressImage(context, imgOld, new OnCompressImgListener() {
                                @Override
                                public void onSuccess(List<String> path) {
                                    done.addAll(path);
                                    listener.onSuccess(done);
                                }
                            });
                        } else {
                            listener.onSuccess(done);
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed image is dropped and the remaining images continue with the
                        // same listener. If it was the last image, an empty list is reported, and
                        // the level above appends that empty list to its own results.
                        if (!imgOld.isEmpty()) {
                            FileUtils.compressImage(context, imgOld, listener);
                        } else {
                            listener.onSuccess(new ArrayList<String>());
                        }
                    }
                }).launch();
    }

    public static void compressMore(final Context context, List<String> paths,
                                    final OnCompressImgListener listener) {
        // Does the same job as compressImage, but iteratively. Each path becomes a queued Task,
        // and each Luban callback posts the next queued Task. resultPaths collects the outputs of
        // successful compressions in input order and goes to the listener once the queue is empty.
        // paths must not be empty, because the first task is popped unconditionally.
        final LinkedList<Runnable> tasks = new LinkedList<>();
        final ArrayList<String> resultPaths = new ArrayList<>();
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread.
        final Handler handler = new Handler();

        for (String path : paths) {
            // A local class is created per iteration so that each Task keeps its own copy of the
            // path in filePath.
            class Task implements Runnable {
                private String filePath;

                Task(String filePath) {
                    this.filePath = filePath;
                }

                @Override
                public void run() {
                    Luban.with(context)
                            .load(new File(filePath))
                            .setCompressListener(new OnCompressListener() {

                                @Override
                                public void onSuccess(List<LocalMedia> medias) {
                                    String path = medias.get(0).getPath();
                                    resultPaths.add(path);
                                    // Posting the next task from inside the callback keeps exactly
                                    // one compression running at a time.
                                    if (!tasks.isEmpty()) {
                                        Runnable task = tasks.pop();
                                        handler.post(task);
                                    } else {
                                        listener.onSuccess(resultPaths);
                                    }
                                }

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed image adds nothing to resultPaths but still
                                    // advances the queue, so one failure does not stop the
                                    // remaining images.
                                    if (!tasks.isEmpty()) {
                                        Runnable task = tasks.pop();
                                        handler.post(task);
                                    } else {
                                        listener.onSuccess(resultPaths);
                                    }
                                }
                            }).launch();
                }
            }
            tasks.add(new Task(path));
        }
        Runnable task = tasks.pop();
        handler.post(task);
    }

    /**
     * 存储压缩后的图片
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // Writes a full-quality JPEG named by the millisecond timestamp into the check folder,
        // creating any missing folders. Returns the absolute path, or null on an I/O error.
        String baseFilePath = getCheckPath();
        File file = null;
        try {
            // getCheckPath already ends with a slash, so the name is appended without a separator.
            file = new File(baseFilePath + System.currentTimeMillis() + ".jpg");
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Saves the bitmap at the root of shared external storage, named by the current time to the
     * second. Returns the File, or null if writing fails; two calls in the same second reuse one
     * name.
     */
    public static File saveBitmapFile(Bitmap bitmap) {
        // 以当前时间为名字
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String nowTime = format.format(new Date(System.currentTimeMillis()));
        File file = new File(Environment.getExternalStorageDirectory(), nowTime + ".png");
        try {
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * 文件目录信息
     **********/
    public static String getVoiceRecordPath() {
        return getStoragePath() + "workvoice/";
    }

    public static String getCheckPath() {
        return getStoragePath() + "check/";
    }

    /**
     * Gives the root of the app's folders on shared storage. The path ends with a slash, and the
     * voice, check, doc and tmp helpers append a subfolder name plus a slash to it. None of these
     * helpers creates the folder.
     */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/tongchan/";
    }

    /**
     * Receives the output paths from compressImage or compressMore, once per batch and possibly as
     * an empty list.
     */
    public interface OnCompressImgListener {
        void onSuccess(List<String> path);
    }

    /**
     * The path is built on first use and cached in a static field, so later calls return the same
     * string for the rest of the process.
     */
    public static String getDocPath() {
        if (TextUtils.isEmpty(docPath)) {
            docPath = FileUtils.getStoragePath() + "doc/";
        }
        return docPath;
    }

    public static String getTmpPath() {
        if (TextUtils.isEmpty(tmpPath)) {
            tmpPath = FileUtils.getStoragePath() + "tmp/";
        }
        return tmpPath;
    }

    /**
     * 分割文件
     *
     * @param source 源文件
     */
    public static List<File> splitFile(File source) throws IOException {
        // 文件过小，不需要分割
        long sourceSize = source.length();
        // Files under 52428800 bytes (50 MiB) come back unsplit, as a one-element list holding the
        // source itself. That list is fixed-size, so callers cannot add to it.
        if (sourceSize < MIN_FILE_SPLIT_SIZE) {
            return Arrays.asList(source);
        }

        // One read-only channel serves all parts. transferTo copies each part by absolute offset,
        // without moving the channel's position.
        FileChannel inputChannel = new RandomAccessFile(source, "r").getChannel();

        File tmpDir = new File(getTmpPath());
        // Parts go into the tmp folder under generated names ending in .part, and the folder is
        // created here if it is missing.
        tmpDir.mkdirs();

        List<File> files = new ArrayList<>();
        // 当源文件未到结尾时
        long offset = 0;
        try {
            // Each pass writes one part of at most 5 MiB. For a 52 MiB source the offsets run 0,
            // 5, ..., 50 MiB, which gives ten full parts and an eleventh of min(5, 52 − 50) = 2
            // MiB.
            while (offset < sourceSize) {
                File temp = File.createTempFile("tmp", ".part", tmpDir);
                FileChannel tempChannel = new RandomAccessFile(temp, "rw").getChannel();
                inputChannel.transferTo(offset,
                        Math.min(FILE_PART_SIZE, sourceSize - offset), tempChannel);
                offset += FILE_PART_SIZE;
                tempChannel.close();
                files.add(temp);
            }
        } finally {
            // The source channel is closed even if a part fails. Parts already written stay in the
            // tmp folder and are not returned.
            inputChannel.close();
        }
        return files;
    }

    /**
     * 文件开头和结尾的校验
     */
    public static String getCheckSums(File file) {
        // Builds a fingerprint from only the first and last 10 bytes. Each window is passed to
        // MDUtil.SHA256, and the two results are concatenated, so bytes between the windows do not
        // affect the result. Returns null if opening or reading throws an IOException.
        long sourceSize = 0;
        StringBuilder builder = new StringBuilder();
        RandomAccessFile randomFile = null;
        try {
            randomFile = new RandomAccessFile(file, "r");
            sourceSize = randomFile.length();

            // The second read starts at size minus 10, so it ends exactly at the last byte. For a
            // file of exactly 10 bytes, both windows cover the same bytes.
            int bufSize = 10;
            byte[] buf = new byte[bufSize];
            randomFile.read(buf);
            builder.append(MDUtil.SHA256(buf));
            // 移动到结尾
            randomFile.seek(sourceSize - bufSize);
            randomFile.read(buf);
            builder.append(MDUtil.SHA256(buf));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

}
