/*
 * Shows a PDF in PDFView, loading it from the app's FILE directory when a copy exists and
 * otherwise downloading it there through DownloadUtil first. initData picks the source from intent
 * extras: with "from" absent or 6 it uses FileUrl and FileName, otherwise it reads a CatalogList
 * "bean" and also builds a top-bar popup menu from its flags. Download callbacks run on OkHttp's
 * thread, so they post messages to mHandler, which loads the file, moves mProgressBar or shows a
 * failure toast.
 */
package com.obtebex.purchasestore.pdf.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.listener.OnPopupWindowItemClickListener;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.FileType;
import com.brarerix.api_base.utils.FileUtils;
import com.brarerix.api_base.widget.FollowIosPopupWindow;
import com.github.barteksc.pdfviewer.PDFView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.pdf.DownloadUtil;
import com.obtebex.purchasestore.pdf.FileCUtils;
import com.obtebex.purchasestore.pdf.OkrDownloadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PDFViewJActivity extends BaseMVPActivity<PdfPreviewContract.View, PdfPreviewPresenter> implements
        PdfPreviewContract.View,View.OnClickListener {
    private PDFView pdfView;
    private ConstraintLayout layout;
    private RelativeLayout bottomLayout;
    /**
     * Popup entries; stays empty unless the catalog branch of initData fills it.
     */
    private List<String> operationList = new ArrayList<>();
    private CatalogList catalogList;
    /**
     * The "position" extra, -1 when missing, handed to the presenter on delete.
     */
    private int position;
    private ProgressBar mProgressBar;

    private BroadcastReceiver broadcastReceiver;

    private static final int K_DOWNLOAD_PROGRESS = 1;
    private static final int K_DOWNLOAD_SUCCESS = 2;
    private static final int K_DOWNLOAD_FAILE = 3;
    private Download downloadState = Download.NO_START;


    /**
     * Dispatches on msg.what: success loads the File in msg.obj, failure hides the bar and toasts
     * 下载失败 (download failed), progress sets the bar from the OkrDownloadBean.
     */
    private MyHandler mHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == K_DOWNLOAD_SUCCESS) {
                File downfile = (File) msg.obj;
                toloadpdf(downfile);

            } else if (msg.what == K_DOWNLOAD_FAILE) {
                mProgressBar.setVisibility(View.GONE);
                ToastUtils.showShort("下载失败");
            } else if (msg.what == K_DOWNLOAD_PROGRESS) {
                OkrDownloadBean downloadBean = (OkrDownloadBean) msg.obj;
                // Hides the bar at exactly 100: 4096 of 4096 bytes gives 100, while 4095 of 4096
                // truncates to 99 and keeps it shown.
                if (downloadBean.getProgress() == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
                mProgressBar.setProgress((int) downloadBean.getProgress());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 1 with data is passed on as this activity's own
        // result before it finishes; a null data is ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data == null) {
                return;
            }

            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    protected void initView() {
        pdfView = findViewById(R.id.activity_pdf_preview_pdfview);
        layout = findViewById(R.id.pdf_activity_pdf_preview_layout);
        bottomLayout = findViewById(R.id.pdf_activity_file_preview_bottom);
        mProgressBar = findViewById(R.id.progress_bar);


    }

    @Override
    protected void initListener() {

    }

    /**
     * Saves into FileUtils' FILE directory under fileName; while DownloadUtil is busy the call is
     * dropped and no callback fires.
     */
    private void downFile(String path, String fileName) {
        DownloadUtil.get().download(path, FileUtils.getFilePath(FileType.FILE),
                fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadStart() {
                if (mHandler != null) {
                    downloadState = Download.DOWNLOAD_ING;
                }
            }

            @Override
            public void onDownloadSuccess(File file) {
                // Posting a Message keeps toloadpdf and the view changes out of OkHttp's callback
                // thread.
                if (mHandler != null) {
                    downloadState = Download.DOWNLOAD_COMPLETE;
                    Message msg = Message.obtain();
                    msg.what = K_DOWNLOAD_SUCCESS;
                    msg.obj = file;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onDownloading(long progress, long downloadLength, long totalLength) {
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = K_DOWNLOAD_PROGRESS;
                    msg.obj = new OkrDownloadBean(progress, downloadLength, totalLength);
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onDownloadFailed(Exception e) {
                if (mHandler != null) {
                    downloadState = Download.DOWNLOAD_FAIL;
                    mHandler.sendEmptyMessage(K_DOWNLOAD_FAILE);
                }
            }
        });
    }

    /**
     * Used both after a download and directly from initData when the file is already on disk.
     */
    public void toloadpdf(File f) {
        pdfView.fromFile(f)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                // spacing between pages in dp. To define spacing color, set view background
                .spacing(0)
                .load();
        mProgressBar.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setDataAndType(Uri.parse(FileUtils.getFilePath(FileType.FILE)), "file/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivity(intent);
    }

    /**
     * The caller gets the deleted entry's "position" plus "flag" true, then this screen closes.
     */
    @Override
    public void delSuccess(int position) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("flag", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        // "from" defaults to 6, so an intent without it takes the FileUrl/FileName branch.
        if (getIntent().getIntExtra("from", 6) == 6) {
            String fileUrl = getIntent().getStringExtra("FileUrl");
            String fileName = getIntent().getStringExtra("FileName");

            // A local copy wins; otherwise only names ending in ".pdf" are downloaded, so
            // report.PDF or report.docx leaves the view empty.
            if (FileCUtils.fileIsExists(fileName)) {
                toloadpdf(new File(FileUtils.getFilePath(FileType.FILE) + "/" + fileName));
            } else if (fileName.endsWith(".pdf")) {
                downFile(fileUrl, fileName);
            }
        } else {
            catalogList = (CatalogList) getIntent().getSerializableExtra("bean");
            position = getIntent().getIntExtra("position", -1);
            // Catalog entries are downloaded whatever their name, with no ".pdf" suffix check.
            if (FileCUtils.fileIsExists(catalogList.getName())) {
                toloadpdf(new File(FileUtils.getFilePath(FileType.FILE) + "/" + catalogList.getName()));
            } else {
                downFile(catalogList.getFileUrl(), catalogList.getName());
            }

            // isEdit and isDownload are unboxed for == 1, so they must be non-null. Editable
            // entries get move and delete, then editable or downloadable ones get collect and
            // forward appended; isEdit 0 with isDownload 1 yields just those two and shows the
            // bottom bar.
            if (catalogList.getIsEdit() == 1) {
                operationList = new ArrayList<>();
                operationList.add(getString(R.string.oa_move));
                operationList.add(getString(R.string.oa_del));
            }
            if (catalogList.getIsEdit() == 1 || catalogList.getIsDownload() == 1) {
                operationList.add(getString(R.string.oa_collect));
                operationList.add(getString(R.string.oa_transmit));
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }


            getTopBarView().rightIcon(R.mipmap.ic_preview_more)
                    .rightIcon(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            FollowIosPopupWindow window = new FollowIosPopupWindow(getContext(), layout);
                            window.setData(operationList).setOnItemClickListener(new OnPopupWindowItemClickListener() {
                                @Override
                                public void onItemClick(String text, int position) {
                                    // Matches the literal text 删除 (delete), not the index or
                                    // R.string.oa_del, so any entry with other text does nothing
                                    // here.
                                    switch (text) {

                                        case "删除":
                                            // Qualified as the activity field because the popup's
                                            // own index parameter, also named position, shadows
                                            // it.
                                            mPresenter.delFile(PDFViewJActivity.this.position, catalogList);
                                            break;

                                    }
                                }
                            });
                        }
                    });
        }


    }

    /**
     * Toasts whether forwarding an IM message worked and, when it did, posts an EventBusMode
     * tagged SEND_MESSAGE with flag true and the message attached for EventBus subscribers.
     */
    private void changeMessage(io.rong.imlib.model.Message forwardMessage) {
        // sent status value 20 means the message could not be sent
        if (20 != forwardMessage.getSentStatus().getValue()) {
            //消息转发成功
            ToastUtils.showShort("转发成功");

            EventBusMode<io.rong.imlib.model.Message> eventBusMode = new EventBusMode<>("SEND_MESSAGE");
            eventBusMode.setFlag(true);
            eventBusMode.setMode(forwardMessage);
            EventBus.getDefault().post(eventBusMode);
        } else {
            //消息转发失败
            ToastUtils.showShort("转发失败");
        }
    }
    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
