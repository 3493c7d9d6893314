package com.brarerix.api_base.select_file;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarerix.api_base.R;
import com.brarerix.api_base.common.FileType;
import com.brarerix.api_base.model.BaseFileModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Picks a file with the system picker and turns the result into a local BaseFileModel; helpers
 * for file names, sizes and type logos.
 */
public class SelectFile {

    /**
     * Types the document preview page can show.
     */
    private static final List<String> PREVIEW_TYPES = Arrays.asList(FileType.PDF, FileType.TXT,
            FileType.DOC, FileType.DOCX, FileType.XLS, FileType.XLSX, FileType.PPT, FileType.PPTX,
            FileType.JPG, FileType.JPEG, FileType.PNG);

    /**
     * Opens the system picker for any file; the result comes to onActivityResult with requestCode.
     */
    public static void selectFile(AppCompatActivity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), requestCode);
    }

    /**
     * Copies the picked file into the app's cache and describes it: absolutePath is the local copy,
     * originalFileName the picked name, fileSize its bytes. Null when there is no Uri or it cannot
     * be read.
     */
    public static BaseFileModel onActivityResultAttachment(AppCompatActivity activity, int requestCode, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        String name = null;
        if ("file".equals(uri.getScheme())) {
            name = new File(uri.getPath()).getName();
        } else {
            try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        name = cursor.getString(index);
                        if (name != null) {
                            name = new File(name).getName();
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = new File(activity.getCacheDir(), "select_file");
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        BaseFileModel model = new BaseFileModel();
        model.setAbsolutePath(file.getAbsolutePath());
        model.setOriginalFileName(name);
        model.setFileSize(file.length());
        return model;
    }

    /**
     * The text after the last dot, as written; "" when there is none.
     */
    public static String getSuffixName(String fileName) {
        if (TextUtils.isEmpty(fileName) || !fileName.contains(".")) {
            return "";
        }
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    public static boolean isPreView(String fileName) {
        return PREVIEW_TYPES.contains(getSuffixName(fileName).toLowerCase(Locale.ROOT));
    }

    /**
     * Bytes as B, KB, MB or GB with two decimals above 1 KB.
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024L * 1024) {
            return String.format(Locale.ROOT, "%.2fKB", size / 1024d);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2fMB", size / (1024d * 1024));
        }
        return String.format(Locale.ROOT, "%.2fGB", size / (1024d * 1024 * 1024));
    }

    /**
     * Shows the PDF logo for .pdf files and the generic file logo for any other name.
     */
    public static void setFileLogoWithSuffixNameSingle(String fileName, ImageView imageView) {
        boolean pdf = FileType.PDF.equalsIgnoreCase(getSuffixName(fileName));
        imageView.setImageResource(pdf ? R.mipmap.app_icon_pdf_file : R.mipmap.app_ic_chat_file);
    }
}
