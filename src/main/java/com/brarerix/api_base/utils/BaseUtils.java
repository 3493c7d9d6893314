package com.brarerix.api_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.brarerix.api_base.R;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.BaseUrl;
import com.brarerix.api_base.common.FileModel;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.photo.PhotoActivity;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import javax.crypto.Cipher;

/**
 * Helpers shared by every screen: lists, empty views, prices, dates, the H5 page and uploads.
 */
public class BaseUtils {
    private static final String TAG = "BaseUtils";
    private static final String[] MONTH_IDS = {"JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE",
            "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"};

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Text for display: null or empty shows "--".
     */
    public static String getText(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    public static void toast(String msg) {
        ToastUtils.showShort(msg);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }

    /**
     * Ends both the refresh and the load-more animation.
     */
    public static void finishRefresh(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * orientation: RecyclerView.VERTICAL (1) or HORIZONTAL (0).
     */
    public static void initRecyclerView(Context context, RecyclerView recyclerView, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }

    public static void initGridLayoutManager(Context context, RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    /**
     * Tags/labels placed left to right, wrapping to the next line.
     */
    public static void initFlexboxLayoutManager(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new FlexboxLayoutManager(context));
    }

    public static View getEmptyView(Context context, String emptyMsg) {
        return getEmptyView(context, false, emptyMsg);
    }

    /**
     * The list-empty view (logo and message); a null or empty message keeps the layout's text.
     */
    public static View getEmptyView(Context context, boolean isWhiteBg, String emptyMsg) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_layout_search_good_list_empty, null);
        view.setBackgroundColor(isWhiteBg ? ContextCompat.getColor(context, R.color.white) : Color.TRANSPARENT);
        ((ImageView) view.findViewById(R.id.base_iv_empty_logo)).setImageResource(R.mipmap.base_ic_list_empty_logo);
        if (!TextUtils.isEmpty(emptyMsg)) {
            ((TextView) view.findViewById(R.id.base_tv_empty_msg)).setText(emptyMsg);
        }
        return view;
    }

    public static View getCartEmptyView(Context context) {
        return getEmptyView(context, false, "购物车还是空的");
    }

    /**
     * An empty footer row laid out for the list (recyclerView gives its layout params).
     */
    public static View getFooterView(Context context, RecyclerView recyclerView, boolean isWhiteBg) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty_footer, null);
        view.setBackgroundColor(isWhiteBg ? ContextCompat.getColor(context, R.color.white) : Color.TRANSPARENT);
        return view;
    }

    /**
     * Money with two decimals, e.g. 12.5 -> "12.50".
     */
    public static DecimalFormat getDoubleFormat() {
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    /**
     * Splits a price into the part before the decimal point and the point with two decimals:
     * 12.5 or "12.5" -> ["12", ".50"]; null or "" counts as 0. A text that is no number throws.
     */
    public static String[] splitPrice(Object price) {
        String text = price == null ? "" : String.valueOf(price).trim();
        BigDecimal value = text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
        String fixed = value.setScale(2, RoundingMode.HALF_UP).toPlainString();
        int dot = fixed.indexOf('.');
        return new String[]{fixed.substring(0, dot), fixed.substring(dot)};
    }

    /**
     * Picture addresses from the server may lack the scheme ("//host/a.jpg"): https is added.
     */
    public static String getHttps(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.startsWith("http") ? url : "https:" + url;
    }

    /**
     * Name shown for a period id of the dictionary: a month id gives its two digits ("MARCH" ->
     * "03"), WHOLE_YEAR gives "整年", any other id is returned as it is.
     */
    public static String getCurrentMonthDict(String id) {
        if ("WHOLE_YEAR".equals(id)) {
            return "整年";
        }
        for (int i = 0; i < MONTH_IDS.length; i++) {
            if (MONTH_IDS[i].equals(id)) {
                return String.format(Locale.US, "%02d", i + 1);
            }
        }
        return id;
    }

    /**
     * Dictionary id of the current month, e.g. "MARCH".
     */
    public static String getCurrentMonthDictId() {
        return MONTH_IDS[Calendar.getInstance().get(Calendar.MONTH)];
    }

    /**
     * Message time: "HH:mm" for today, otherwise the whole pattern.
     */
    public static String displayDate(long time, String pattern) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String displayDateToSecond(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Duration in milliseconds as "mm:ss" (e.g. 65000 -> "01:05").
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Percent done of current out of total (0 to 100); round true rounds, false cuts the fraction.
     */
    public static int calculateProgress(boolean round, String current, String total) {
        double all = Double.parseDouble(total);
        if (all <= 0) {
            return 0;
        }
        double percent = Double.parseDouble(current) * 100 / all;
        return (int) (round ? Math.round(percent) : Math.floor(percent));
    }

    /**
     * Local file of a picked picture: the cropped, then compressed, then sandbox copy (Android Q),
     * then the real path.
     */
    public static String getImgPath(LocalMedia media) {
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }

    /**
     * The H5 page's address: the H5 host plus the page path, or the path itself when it is a
     * whole URL; params are added as a query (key=value joined with "&").
     */
    public static Intent getWebViewIntent(Context context, String path) {
        return getWebViewIntent(context, path, null);
    }

    public static Intent getWebViewIntent(Context context, String path, Map<String, ?> params) {
        StringBuilder url = new StringBuilder(path != null && path.startsWith("http") ? path
                : SystemConfig.CURRENT_URL_WEB_VIEW + path);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                url.append(url.indexOf("?") < 0 ? "?" : "&").append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("url", url.toString());
        return intent;
    }

    public static void jumpToWebView(Context context, String path) {
        jumpToWebView(context, path, null);
    }

    public static void jumpToWebView(Context context, String path, Map<String, ?> params) {
        Intent intent = getWebViewIntent(context, path, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void jump2PhotoActivity(Context context, ArrayList<String> imageList, int position) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putStringArrayListExtra("image_list", imageList);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Opens the app's document preview screen for a file at url.
     */
    public static void jump2DocumentPreview(Context context, String url, String fileName, long fileSize) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.obtebex.purchasestore.preview.DocumentPreviewActivity");
        intent.putExtra("url", url);
        intent.putExtra("file_name", fileName);
        intent.putExtra("file_size", fileSize);
        context.startActivity(intent);
    }

    /**
     * Shows HTML in the WebView with pictures fitted to its width.
     */
    public static void loadRichTextWithImage(Context context, WebView webView, String html) {
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    /**
     * Plays the system notification sound (after a voice message is sent).
     */
    public static void playMessageVoice(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * RSA (PKCS#1) encryption with the server's Base64 X.509 public key, in blocks of the key
     * size less 11 bytes; the joined cipher text is returned in Base64. Null if the key is bad.
     */
    public static String rsaEncode(String publicKey, String data) {
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] plain = data.getBytes("UTF-8");
            int block = key.getModulus().bitLength() / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < plain.length; i += block) {
                out.write(cipher.doFinal(plain, i, Math.min(block, plain.length - i)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e(TAG, "rsaEncode: " + e.getMessage());
            return null;
        }
    }

    public static void setNextBtnClickable(Button button, boolean clickable) {
        button.setEnabled(clickable);
        button.setClickable(clickable);
    }

    /**
     * Toggles the password between shown and hidden; the icon is selected while shown. Returns
     * the new state.
     */
    public static boolean setPassWordVisible(boolean isShow, ImageView icon, EditText editText) {
        boolean show = !isShow;
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
        icon.setSelected(show);
        return show;
    }

    /**
     * Shows text with its web addresses as links that open in the H5 page.
     */
    public static void setShowTextContainsUrl(Context context, TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString span = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        boolean found = false;
        while (matcher.find()) {
            String url = matcher.group();
            String full = url.startsWith("http") ? url : "http://" + url;
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    jumpToWebView(context, full);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        textView.setText(span);
        if (found) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Uploads one file as fileType (AVATAR, DOCUMENT) to the upload endpoint; the listener gets the
     * stored file (server path, name, size), or null when the upload failed or returned nothing.
     */
    public static void uploadSingleFile(Context context, String tag, String fileType, FileModel fileModel,
                                        BaseOnCommonListener<FileModel> listener) {
        List<String> paths = new ArrayList<>();
        paths.add(fileModel.getAbsolutePath());
        HttpClient.<List<FileModel>>request(tag, new TypeToken<Response<List<FileModel>>>() {
        }.getType(), (request, response) -> {
            List<FileModel> data = response.getData();
            listener.onCommon(isEmptyList(data) ? null : data.get(0));
        })
                .url(BaseUrl.UPLOAD_FILE)
                .showProgress(context)
                .param("fileType", fileType)
                .onFailure(failure -> listener.onCommon(null))
                .uploadFile(paths);
    }

    /**
     * Uploads the files in one request; the listener gets the stored files on success.
     */
    public static void uploadFileList(Context context, String tag, String fileType, List<BaseFileModel> fileList,
                                      BaseOnCommonListener<List<BaseFileModel>> listener) {
        List<String> paths = new ArrayList<>();
        if (fileList != null) {
            for (BaseFileModel file : fileList) {
                paths.add(file.getAbsolutePath());
            }
        }
        HttpClient.<List<BaseFileModel>>request(tag, new TypeToken<Response<List<BaseFileModel>>>() {
        }.getType(), (request, response) -> {
            List<BaseFileModel> data = response.getData();
            listener.onCommon(data == null ? new ArrayList<>() : data);
        })
                .url(BaseUrl.UPLOAD_FILE)
                .showProgress(context)
                .param("fileType", fileType)
                .uploadFile(paths);
    }
}
