/*
 * Shows an app update prompt built from a CheckAppVersionVO and reports the user's button choices
 * to an OnUpdateClickListener. The constructor first inflates the layout and finds the views, then
 * applies the push type and version text, then wires the clicks. That order matters because the
 * later steps use the views found first. During a download the host calls updateProgress, then
 * either closeProgress to bring the buttons back or startInstall to show the install button.
 * setForceUpdate makes the dialog non-cancelable in both modes, and within this class only the
 * close icon calls dismiss.
 */
package com.obtebex.purchasestore.home.main;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.result.CheckAppVersionVO;

import java.util.ArrayList;
import java.util.List;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    //-----------view------------
    //面板显示
    private RecyclerView mDetailRecycler;
    private ImageView mShadowImg;
    private ImageView mCloseIv;
    private TextView mVersionTv;
    //进度面板
    private LinearLayout mLlProgress;
    private ProgressBar mProgressBar;
    private TextView mTvProgress;
    //按钮面板
    private LinearLayout mLlButton;
    private NoDoubleClickTextView mCloseTv;
    private NoDoubleClickTextView mUpdateTv;
    private NoDoubleClickTextView mTvInstall;

    /**
     * Called without a null check in onClick, so a listener must be supplied to the constructor.
     */
    private OnUpdateClickListener mListener;

    /**
     * onCloseApp comes from the close text button, onUpdate from the first update tap, and
     * onInstall from the install button.
     */
    public interface OnUpdateClickListener {

        //强制关闭程序
        void onCloseApp();

        //开始更新
        void onUpdate();

        void onInstall();
    }

    private BaseMVPActivity mContext;
    /**
     * Written by setForceUpdate; stays false when pushType is neither "1" nor "2".
     */
    private boolean isForceUpdate = false;
    private CheckAppVersionVO queryVersionVo;

    /**
     * versionVo must be non-null, because initRecycler and initData read it during construction.
     */
    public UpdateDialog(BaseMVPActivity context, CheckAppVersionVO versionVo, OnUpdateClickListener listener) {
        super(context, R.style.UpcomingDialog);
        mContext = context;
        this.queryVersionVo = versionVo;
        this.mListener = listener;
        initView();
        initData();
        initListener();
    }

    private void initView() {
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.app_dialog_update, null);
        setContentView(dialog);
        mCloseIv = dialog.findViewById(R.id.iv_update_close);
        mVersionTv = dialog.findViewById(R.id.tv_version_mention);
        mShadowImg = dialog.findViewById(R.id.ig_shadow_text);
        mDetailRecycler = dialog.findViewById(R.id.rl_detail);
        mLlProgress = dialog.findViewById(R.id.ll_progress);
        mProgressBar = dialog.findViewById(R.id.progress_bar);
        mTvProgress = dialog.findViewById(R.id.tv_progress);
        mLlButton = dialog.findViewById(R.id.ll_button);
        mCloseTv = dialog.findViewById(R.id.tv_close);
        mUpdateTv = dialog.findViewById(R.id.tv_update);
        mTvInstall = dialog.findViewById(R.id.tv_install);
    }

    private void initData() {
        initRecycler();
        // Only "1" and "2" are handled; any other push type skips setForceUpdate, so the close
        // controls keep the visibility the layout gives them.
        String pushType = queryVersionVo.getPushType();
        //页面显示控制
        if (TextUtils.equals(pushType, "1")) {
            setForceUpdate(false); // 非强制更新
        } else if (TextUtils.equals(pushType, "2")) {
            setForceUpdate(true); // 强制更新
        }
        // Shows "版本" followed by the version, or "版本--" when the version is null or empty.
        mVersionTv.setText("版本" + (TextUtils.isEmpty(queryVersionVo.getVersion()) ? "--" : queryVersionVo.getVersion()));
    }

    private void initListener() {
        mCloseTv.setOnClickListener(this);
        mUpdateTv.setOnClickListener(this);
        mTvInstall.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
    }

    /**
     * 更新详情
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mDetailRecycler.setLayoutManager(layoutManager);
        // The whole content string becomes a single row; null or empty content leaves the list
        // empty instead of showing a blank row.
        List<String> content = new ArrayList<>();
        //判断内容是否为空,防止出现空个数据
        if (!TextUtils.isEmpty(queryVersionVo.getContent())) {
            content.add(queryVersionVo.getContent());
        }
        UpdateDialogAdapter mAdapter = new UpdateDialogAdapter(content);
        mDetailRecycler.setAdapter(mAdapter);
        //监听recyclerview是否滑到底部
        mDetailRecycler.getViewTreeObserver().addOnGlobalLayoutListener(() -> mShadowImg.setVisibility(isShowFade() ? View.VISIBLE : View.GONE));
    }

    private boolean isShowFade() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mDetailRecycler.getLayoutManager();
        RecyclerView.Adapter adapter = mDetailRecycler.getAdapter();
        if (layoutManager == null || adapter == null) {
            return false;
        }
        // True while the last item is not yet on screen. With one item shown, 0 < 0 is false, so
        // the shadow hides. An empty list gives -1 < -1, which is also false.
        return layoutManager.findLastVisibleItemPosition() < adapter.getItemCount() - 1;
    }

    private void setForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
        // Forced mode swaps the dismiss icon for the close-app button. Both branches block back
        // press and outside touch, so leaving the dialog depends on these buttons.
        if (isForceUpdate) {
            mCloseIv.setVisibility(View.GONE);
            mCloseTv.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } else {
            mCloseIv.setVisibility(View.VISIBLE);
            mCloseTv.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == mCloseTv.getId()) {//强制关闭app
            mListener.onCloseApp();
        } else if (i == mUpdateTv.getId()) {//立即更新
            // The dismiss icon is hidden once an update starts, and nothing in this class shows it
            // again.
            mCloseIv.setVisibility(View.GONE);
            // Acts only while the progress panel is hidden, so tapping again during a download
            // cannot start a second one; after closeProgress hides the panel, a new tap retries.
            if (mLlProgress.getVisibility() == View.GONE) {
                //开始下载
                mListener.onUpdate();
                //显示更新动画
                mLlProgress.setVisibility(View.VISIBLE);
                mLlButton.setVisibility(View.GONE);
            }
        } else if (i == mCloseIv.getId()) {//关闭当前弹窗
            if (isShowing()) {
                dismiss();
            }

        } else if (i == mTvInstall.getId()) {//立即安装
            mListener.onInstall();
        }
    }

    /**
     * 设置进度
     */
    public void updateProgress(int progress) {
        // progress is treated as a percentage: 42 sets the bar to 42 and the label to "42%".
        mProgressBar.setProgress(progress);
        mTvProgress.setText(progress + "%");
    }

    /**
     * 关闭下载进度
     */
    public void closeProgress() {
        // Brings back the button panel, where the update button is still visible for another try.
        if (mLlProgress != null && mLlButton != null) {
            mLlProgress.setVisibility(View.GONE);
            mLlButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 启动安装
     */
    public void startInstall() {
        // Shows only the install button in the button panel, hiding the close-app and update
        // buttons.
        mLlButton.setVisibility(View.VISIBLE);
        mCloseTv.setVisibility(View.GONE);
        mUpdateTv.setVisibility(View.GONE);
        mTvInstall.setVisibility(View.VISIBLE);
    }
}
