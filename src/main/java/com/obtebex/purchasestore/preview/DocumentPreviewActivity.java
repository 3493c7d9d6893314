/*
 * Shows one document described by intent extras. A previewable file of at most 100 MB loads
 * straight into a WebView; any other file gets a placeholder with its icon and name. For PDFs
 * shown as a placeholder, a bottom bar offers a download or, once the file is in the app's file
 * folder, opening it in another app through a FileProvider. The presenter runs the download and
 * reports start, progress, success and failure through the view callbacks, which update the bar on
 * the main thread through a shared Handler.
 */
package com.obtebex.purchasestore.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.file.PreviewFile;
import com.brarerix.api_base.model.BasePreview;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FileType;
import com.brarerix.api_base.utils.FileUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.obtebex.purchasestore.R;

import java.io.File;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DocumentPreviewActivity extends BaseMVPActivity<DocumentPreviewContract.View, DocumentPreviewPresenter> implements DocumentPreviewContract.View, View.OnClickListener {

    private ImageView mDownloadImg;
    private TextView mDownloadText;
    private LinearLayout mDownloadedLinear;

    private RelativeLayout mDownloadingRL;
    private ProgressBar mProgressBar;
    private TextView mProgressTv;

    private String mFileName;
    private long id, mFileSize;
    private String url;
    private WebView mWebView;
    /**
     * Lower-cased extension of mFileName, filled in by initState.
     */
    private String mlowerCaseName;
    private RelativeLayout mBottomRL;
    /**
     * Highest whole percent shown so far; -1 means no progress yet, and a failure resets it to -1.
     */
    private int mProgress = -1;
    /**
     * Created while the activity is constructed, so posted runnables run on the main thread and
     * view changes from download callbacks are safe.
     */
    private Handler mHandler = new Handler();
    private ConstraintLayout mRootConstraint;
    /**
     * Decides whether a tap on the bottom text opens the local file or starts a download.
     */
    private boolean mIsDownloaded = false;

    @Override
    protected String setTopBarTitle() {
        // Missing extras fall back to 0 for id and size and to null for name and url; initData
        // depends on these fields being read here first.
        Intent receiveIntent = getIntent();
        id = receiveIntent.getLongExtra("id", 0);
        mFileSize = receiveIntent.getLongExtra("file_size", 0);
        mFileName = receiveIntent.getStringExtra("file_name");
        url = receiveIntent.getStringExtra("url");
        return mFileName;
    }

    @Override
    protected void initView() {

        mWebView = findViewById(R.id.webView);
        mBottomRL = findViewById(R.id.oa_activity_file_preview_bottom);
        mDownloadedLinear = findViewById(R.id.oa_activity_file_preview_bottom_download);
        mDownloadText = findViewById(R.id.oa_activity_file_preview_bottom_downloadText);
        mDownloadText.setOnClickListener(this);
        mDownloadingRL = findViewById(R.id.oa_activity_file_preview_bottom_downloading);
        mProgressBar = findViewById(R.id.oa_activity_file_preview_bottom_download_progress);
        mProgressTv = findViewById(R.id.oa_activity_file_preview_bottom_download_progress_tv);
        mDownloadImg = findViewById(R.id.oa_activity_file_preview_bottom_downloadLogo);
        mRootConstraint = findViewById(R.id.root);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_web_view;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

        // A null or empty url stops here, so neither the WebView, the placeholder nor the bottom
        // bar is set up.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.s(this, "地址为空");
            return;
        }

        // The limit is 104,857,601, so sizes up to exactly 104,857,600 bytes (100 MB) load in the
        // WebView; a missing size extra reads as 0 and also passes.
        if (SelectFile.isPreView(mFileName)
                && mFileSize < 100 * 1024 * 1024 + 1) {
            setmWebView(url);
        } else {
            showEmptyView();
            // Only PDFs get a bottom bar state from initState; other placeholder files show none.
            initState();
        }
    }

    private void initState() {
        // Takes the text after the last dot, so "Report.PDF" gives "pdf"; with no dot, lastIndexOf
        // returns -1 and the whole name is used, such as "readme" for "README".
        mlowerCaseName = mFileName == null ? null
                : mFileName.substring(mFileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (TextUtils.equals("pdf", mlowerCaseName)) {
            if (fileIsExists(mFileName)) {
                mIsDownloaded = true;
                setBottomState(true, false, false);
            } else {
                mIsDownloaded = false;
                setBottomState(false, false, false);
            }
        }
    }

    private void showEmptyView() {
        mWebView.setVisibility(View.GONE);
        // Inflated without a parent; its layout params are supplied when it is added to the root
        // below.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.oa_empty_file_preview, null);
        ImageView fileLogo = emptyView.findViewById(R.id.oa_empty_file_preview_fileLogo);
        SelectFile.setFileLogoWithSuffixNameSingle(mFileName, fileLogo);
        TextView fileName = emptyView.findViewById(R.id.oa_empty_file_preview_fileName);
        fileName.setText(mFileName);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inserted at child index 1, so it draws above the root's first child and below any later
        // children.
        mRootConstraint.addView(emptyView, 1, layoutParams);
    }

    private void setmWebView(String filepath) {
        //加载web资源
        try {
            WebSettings mWebSettings = mWebView.getSettings();
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setLoadWithOverviewMode(true);
            mWebSettings.setSupportZoom(true);
            mWebSettings.setBuiltInZoomControls(true);
            //支持js
            mWebSettings.setJavaScriptEnabled(true);
            //支持DOM存储
            mWebSettings.setDomStorageEnabled(true);
            // Pages loaded from file URLs may not read other file URLs or content from any other
            // origin.
            mWebSettings.setAllowFileAccessFromFileURLs(false);
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
            mWebView.loadUrl(filepath);

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }

            });
        } catch (Exception e) {
            // Any failure while setting up or loading is only printed, and the WebView is left as
            // it was.
            e.printStackTrace();
        }
    }

    @Override
    public void filePreviewSuccess(BasePreview<PreviewFile> result) {

        // A null result or an empty list falls back to the placeholder instead of loading HTML.
        if (result == null
                || CollectionUtils.isEmpty(result.getList())) {
            showEmptyView();
            return;
        }
        // Only the first returned entry's HTML is shown.
        PreviewFile previewFile = result.getList().get(0);

        BaseUtils.loadRichTextWithImage(getContext(), mWebView, previewFile.getFileHtml());
    }

    @Override
    public void onSuccess(String filePath) {
        // The reported filePath is not kept; a later tap rebuilds the path from mFileName in the
        // app's file folder.
        setBottomState(false, true, false);
        mIsDownloaded = true;
    }

    @Override
    public void onDownloadStart() {
        setBottomState(false, false, true);
    }

    @Override
    public void onProgress(long total, long current) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Computed in double to avoid integer division, for example 512 of 2048 bytes
                // gives 25; a total of 0 gives NaN (cast to 0) when current is 0, and infinity
                // (cast to Integer.MAX_VALUE) otherwise.
                int curProgress = (int) (current * 1.0 / total * 100);
                // Redraws only when the percent rises, so repeated or lower reports are skipped.
                if (curProgress > mProgress) {
                    mProgressBar.setProgress(curProgress);
                    mProgressTv.setText(getString(R.string.oa_downloading, SelectFile.formatFileSize(current), SelectFile.formatFileSize(total)));
                    mProgress = curProgress;
                }
            }
        });

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The reset is posted through the same Handler as the progress updates, so it runs after
        // any queued ones and the next download starts again from -1.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mProgress = -1;
            }
        });
        // Returns the bar to the download prompt so the user can try again.
        setBottomState(false, false, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.oa_activity_file_preview_bottom_downloadText:
                if (mIsDownloaded) {
                    // This path must match the one fileIsExists checks, or a file found at startup
                    // would not open.
                    openPDF(new File(FileUtils.getFilePath(FileType.FILE) + "/" + mFileName));
                } else {
                    mPresenter.downloadFile(mFileName, url);
                }
                break;
        }
    }

    private void openPDF(File fubFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces all flags, so it has to come before addFlags; the other order would
        // drop FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority must match a FileProvider declared for the app, and getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, "com.obtebex.purchasestore.fileProvider", fubFile);
        intent.setDataAndType(uri, "application/pdf");
        startActivity(intent);
    }

    private boolean fileIsExists(String fileName) {
        // Uses the same folder and naming as openPDF, so a true result means a tap can open the
        // file without downloading it.
        File file = new File(FileUtils.getFilePath(FileType.FILE) + "/" + fileName);
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * 底部状态
     */
    private void setBottomState(boolean isExist, boolean isDown, boolean isNeedDown) {
        // Posting lets download callbacks from any thread call this, and states apply in the order
        // they were requested; isExist and isDown both lead to the open-in-another-app state,
        // isNeedDown to the progress row, and all false to the download prompt showing the file
        // size.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isExist || isDown) {
                    mBottomRL.setVisibility(View.VISIBLE);
                    mDownloadingRL.setVisibility(View.GONE);
                    mDownloadedLinear.setVisibility(View.VISIBLE);
                    mDownloadImg.setVisibility(View.GONE);
                    mDownloadText.setText(R.string.oa_open_file_to_else);
                } else {
                    if (isNeedDown) {
                        mBottomRL.setVisibility(View.VISIBLE);
                        mDownloadingRL.setVisibility(View.VISIBLE);
                        mDownloadedLinear.setVisibility(View.GONE);
                        mDownloadText.setText("文件下载中");
                    } else {
                        mBottomRL.setVisibility(View.VISIBLE);
                        mDownloadingRL.setVisibility(View.GONE);
                        mDownloadedLinear.setVisibility(View.VISIBLE);
                        mDownloadImg.setVisibility(View.VISIBLE);
                        mDownloadText.setText("下载文件(" + SelectFile.formatFileSize(mFileSize) + ")后查看");
                    }
                }
            }
        });
    }
}
