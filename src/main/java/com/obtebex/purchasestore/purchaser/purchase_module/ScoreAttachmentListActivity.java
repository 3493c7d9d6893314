/*
 * Shows all score attachments of one purchase application as a read-only list with no paging.
 * After the user confirms, it opens an attachment's path in another app. initData reads the apply
 * ID and loads the whole list once with a progress indicator, and pull-to-refresh loads it again
 * without one. Each success replaces the shown rows entirely, while a failure keeps whatever was
 * already shown.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.dialog.WarnContentNoTitleDialog;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.adapter.ScoreAttachmentListAdapter;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.ScoreAttachmentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分附件列表页（只读）
 */
public class ScoreAttachmentListActivity extends BaseMVPActivity<ScoreAttachmentListContract.View, ScoreAttachmentListPresenter>
        implements ScoreAttachmentListContract.View {

    private static final String EXTRA_APPLY_ID = "extra_apply_id";

    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvList;
    private View mEmptyView;

    private ScoreAttachmentListAdapter mAdapter;
    /**
     * Holds the last full list received; the adapter is given a copy of it.
     */
    private final List<ScoreAttachmentBean> mDataList = new ArrayList<>();

    private String mApplyId;

    public static void start(Context context, String applyId) {
        Intent intent = new Intent(context, ScoreAttachmentListActivity.class);
        intent.putExtra(EXTRA_APPLY_ID, applyId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_score_attachment_list;
    }

    @Override
    protected void initView() {
        if (getTopBarView() != null) {
            getTopBarView().setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                    .changeStatusBarBgColor(getResources().getColor(R.color.colorBg))
                    .titleColor(ContextCompat.getColor(this, R.color.text));
        }

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_attachment_list);
        mEmptyView = findViewById(R.id.empty_view);

        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new ScoreAttachmentListAdapter();
        mRvList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mApplyId = getIntent().getStringExtra(EXTRA_APPLY_ID);
        // Without an apply ID the screen closes before any request is made.
        if (TextUtils.isEmpty(mApplyId)) {
            Toast.makeText(this, "采购申请ID不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        mPresenter.loadAttachmentList(mApplyId, true);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh asks for the whole list again without the progress indicator; there is no
            // page state to reset.
            mPresenter.loadAttachmentList(mApplyId, false);
        });

        // 不支持上拉加载更多
        mRefreshLayout.setEnableLoadMore(false);

        // 下载按钮
        mAdapter.setOnDownloadClickListener((bean, position) -> {
            showDownloadDialog(bean);
        });
    }

    /**
     * 显示下载确认弹窗
     */
    private void showDownloadDialog(ScoreAttachmentBean bean) {
        // This check runs before the dialog, so an entry without a path never reaches the confirm
        // step.
        if (bean == null || TextUtils.isEmpty(bean.getAbsolutePath())) {
            Toast.makeText(this, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }

        new WarnContentNoTitleDialog(this)
                .setContent("确定下载该附件吗？")
                .leftText("取消", () -> {
                    // 取消
                })
                .rightText("确定", () -> {
                    // 确定下载
                    try {
                        // Hands the path to any app that can view it through ACTION_VIEW. If no
                        // app can handle it or the path is unusable, the exception is caught and a
                        // toast is shown.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(bean.getAbsolutePath());
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(ScoreAttachmentListActivity.this, "无法打开链接", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    // region Contract.View 实现

    @Override
    public void onLoadAttachmentListSuccess(List<ScoreAttachmentBean> list) {
        mRefreshLayout.finishRefresh();
        // Every success replaces the whole list, because each load returns all attachments at
        // once.
        mDataList.clear();

        if (list != null && !list.isEmpty()) {
            mDataList.addAll(list);
        }

        // 显示空状态或列表
        if (mDataList.isEmpty()) {
            showEmptyView();
        } else {
            showContent();
        }

        // 更新adapter数据
        mAdapter.setNewInstance(new ArrayList<>(mDataList));
    }

    @Override
    public void onLoadAttachmentListFailure(String msg) {
        // Only the refresh needs finishing, since load-more is disabled for this screen.
        mRefreshLayout.finishRefresh();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

        if (mDataList.isEmpty()) {
            showEmptyView();
        }
    }

    /**
     * The empty view and the list are switched as a pair, so only one of them shows.
     */
    private void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        if (mRvList != null) {
            mRvList.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mRvList != null) {
            mRvList.setVisibility(View.VISIBLE);
        }
    }

    // endregion

    @Override
    protected String setTopBarTitle() {
        return "评分附件";
    }
}
