/*
 * Shows the score addresses of one purchase application as a paged list, lets the user share or
 * copy each entry's link, and asks the server to send the score link. initData reads the apply ID
 * from the intent and starts the first load. Pull-to-refresh and load-more then call the
 * presenter's loadAddressList, which answers through onLoadAddressListSuccess or
 * onLoadAddressListFailure. mCurrentPage, mHasMore and mDataList carry the paging state between
 * those callbacks. The adapter's share click builds a bottom dialog for the tapped entry.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.wx.WxManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.adapter.ScoreAddressListAdapter;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.ScoreAddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分地址列表页
 */
public class ScoreAddressListActivity extends BaseMVPActivity<ScoreAddressListContract.View, ScoreAddressListPresenter>
        implements ScoreAddressListContract.View {

    /**
     * Intent extra keys: start writes them and initData reads them back under the same names.
     */
    private static final String EXTRA_APPLY_ID = "extra_apply_id";
    private static final String EXTRA_PURCHASE_TITLE = "extra_purchase_title";
    private static final String EXTRA_COMPANY_NAME = "extra_company_name";
    /**
     * Page size sent with every list request; when loading stops is decided by the server's page
     * count, not by this value.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvList;
    private View mEmptyView;
    private TextView mBtnSendLink;

    private ScoreAddressListAdapter mAdapter;
    /**
     * Collects every page loaded since the last refresh; the adapter is always handed a copy, so
     * it never shares this list.
     */
    private final List<ScoreAddressBean> mDataList = new ArrayList<>();

    private String mApplyId;
    private String mPurchaseTitle;
    private String mCompanyName;
    /**
     * Page the last request asked for, starting at 1. A refresh resets it, a load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int mCurrentPage = 1;
    /**
     * Starts true so the first load-more is tried; after that it mirrors the hasMore flag of the
     * latest successful load.
     */
    private boolean mHasMore = true;
    /**
     * Holds the share dialog built last; its buttons and onDestroy dismiss it through this field
     * and then clear it.
     */
    private Dialog mShareDialog;

    public static void start(Context context, String applyId) {
        // Opens the screen without a title or company name, so sharing falls back to the default
        // title and a summary with no company name.
        start(context, applyId, null, null);
    }

    public static void start(Context context, String applyId, String purchaseTitle, String companyName) {
        Intent intent = new Intent(context, ScoreAddressListActivity.class);
        intent.putExtra(EXTRA_APPLY_ID, applyId);
        intent.putExtra(EXTRA_PURCHASE_TITLE, purchaseTitle);
        intent.putExtra(EXTRA_COMPANY_NAME, companyName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_score_address_list;
    }

    @Override
    protected void initView() {
        if (getTopBarView() != null) {
            getTopBarView().setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                    .changeStatusBarBgColor(getResources().getColor(R.color.colorBg))
                    .titleColor(ContextCompat.getColor(this, R.color.text));
        }

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_address_list);
        mEmptyView = findViewById(R.id.empty_view);
        mBtnSendLink = findViewById(R.id.btn_send_link);

        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new ScoreAddressListAdapter();
        mRvList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mApplyId = getIntent().getStringExtra(EXTRA_APPLY_ID);
        mPurchaseTitle = getIntent().getStringExtra(EXTRA_PURCHASE_TITLE);
        mCompanyName = getIntent().getStringExtra(EXTRA_COMPANY_NAME);

        // Without an apply ID no request can be built, so the screen closes before any load
        // starts.
        if (TextUtils.isEmpty(mApplyId)) {
            Toast.makeText(this, "采购申请ID不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The first load asks for page 1 with a progress indicator and as a refresh, so the list
        // is cleared before it is filled.
        mPresenter.loadAddressList(mApplyId, mCurrentPage, PAGE_SIZE, true, true);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts at page 1 and does not ask for the progress indicator.
            mCurrentPage = 1;
            mPresenter.loadAddressList(mApplyId, mCurrentPage, PAGE_SIZE, false, true);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // When the last response reported no further pages, no request is sent and the footer
            // switches to its no-more-data state.
            if (mHasMore) {
                mCurrentPage++;
                mPresenter.loadAddressList(mApplyId, mCurrentPage, PAGE_SIZE, false, false);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        // 分享按钮
        mAdapter.setOnShareClickListener((bean, position) -> showShareDialog(bean));

        // 发送评分链接按钮
        mBtnSendLink.setOnClickListener(v -> mPresenter.sendScoreLink(mApplyId));
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog(ScoreAddressBean bean) {
        if (bean == null) {
            return;
        }

        // A new dialog is built on each share tap and stored in mShareDialog, replacing any
        // earlier reference.
        mShareDialog = new Dialog(this, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        if (window != null) {
            window.setGravity(android.view.Gravity.BOTTOM);
            window.setWindowAnimations(R.style.share_animation);
        }

        View shareView = View.inflate(this, R.layout.pw_share_copy, null);
        // 取消按钮
        shareView.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            if (mShareDialog != null && mShareDialog.isShowing()) {
                mShareDialog.dismiss();
                mShareDialog = null;
            }
        });

        // 构建分享链接
        String shareUrl = buildShareUrl(bean);
        // With no title the fixed default title is used. With no company name the summary is only
        // the invitation phrase.
        String shareTitle = TextUtils.isEmpty(mPurchaseTitle) ? "示例平台采购评分" : mPurchaseTitle;
        String shareSummary = (TextUtils.isEmpty(mCompanyName) ? "" : mCompanyName) + "邀请您参与在线评分";

        // 微信好友分享
        shareView.findViewById(R.id.layout_friend).setOnClickListener(v -> {
            if (mShareDialog != null) {
                mShareDialog.dismiss();
                mShareDialog = null;
            }
            // Closes the dialog first, then passes the link, title and summary built above to
            // WxManager.
            WxManager.getInstance().shareForWeb(this, 1, shareUrl, shareTitle, shareSummary);
        });

        // 复制链接
        shareView.findViewById(R.id.layout_circle).setOnClickListener(v -> {
            if (mShareDialog != null) {
                mShareDialog.dismiss();
                mShareDialog = null;
            }
            // Puts the same link built for sharing on the clipboard as plain text.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(this, "链接已复制", Toast.LENGTH_SHORT).show();
        });

        // The content view and the full-width, wrap-height layout are applied only when the dialog
        // has a window.
        if (window != null) {
            window.setContentView(shareView);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mShareDialog.show();
    }

    /**
     * 构建分享链接
     */
    private String buildShareUrl(ScoreAddressBean bean) {
        // The link carries the bean's ID as the id query parameter; no other field of the bean is
        // used.
        return String.format("https://h5.purchase-platform.example/build/h5/#/pages/score/login?id=%s",
                bean.getId());
    }

    // region Contract.View 实现

    @Override
    public void onLoadAddressListSuccess(List<ScoreAddressBean> list, boolean isRefresh, boolean hasMore) {
        // 先更新 hasMore 状态
        mHasMore = hasMore;
        
        // A refresh drops the earlier rows, while a load-more keeps them and appends the new page.
        // Each branch finishes only the gesture it belongs to.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            mDataList.clear();
        } else {
            mRefreshLayout.finishLoadMore();
        }

        // 合并数据
        if (list != null && !list.isEmpty()) {
            // Example: after pages 1 and 2 of size 10, a third page of 4 rows leaves 24 entries.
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

        // 设置是否还有更多数据
        if (!mHasMore) {
            // setNoMoreData(false) in the other branch turns the footer back on after an earlier
            // no-more-data state, for example after a refresh brings back further pages.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onLoadAddressListFailure(String msg) {
        // Both are finished because the failed request may have come from either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A refresh always asks for page 1, so a page above 1 was raised by a load-more and is
        // put back so the next load-more asks for it again.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

        // Rows already shown stay in place after a failure; the empty view appears only when
        // nothing has been loaded.
        if (mDataList.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onSendScoreLinkSuccess() {
        Toast.makeText(this, "发送评分链接成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSendScoreLinkFailure(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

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
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still open while the activity is destroyed keeps its window
        // from outliving the activity.
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
            mShareDialog = null;
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "评分地址";
    }
}
