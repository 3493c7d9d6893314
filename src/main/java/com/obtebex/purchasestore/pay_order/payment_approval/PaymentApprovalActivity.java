/*
 * Shows a paged, searchable list of orders awaiting payment approval and lets the user cancel,
 * reject or approve each order through dialogs. The activity is the view half of an MVP pair: it
 * asks the presenter for list pages and order actions, and the presenter answers through the
 * contract callbacks implemented here. The paging state (mCurrentPage, mHasMore, mKeyword) is
 * shared by loadData, the refresh and load-more listener and the list callbacks, so a callback
 * assumes mCurrentPage still names the page that was requested. Approval takes two steps:
 * agreeOrder, then a payment request built from the ids it returns, whose success refreshes the
 * list. A search field in the expanded header and one in the collapsed bar mirror each other's
 * text and fade in and out as the app bar scrolls.
 */
package com.obtebex.purchasestore.pay_order.payment_approval;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.dialog.BottomApproveDialog;
import com.brarerix.api_base.dialog.BottomAuditDialog;
import com.brarerix.api_base.dialog.WarnContentNoTitleDialog;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.order.PurchaserOrderPay2DTO;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.order.bean.OrderBean;
import com.obtebex.purchasestore.pay_order.payment_approval.adapter.PaymentApprovalAdapter;

import java.util.ArrayList;

public class PaymentApprovalActivity extends BaseMVPActivity<PaymentApprovalContract.View, PaymentApprovalPresenter> implements PaymentApprovalContract.View {

    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private Toolbar mToolbar;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvTitleCollapsed;
    private EditText mEtSearch;
    private EditText mEtSearchCollapsed;
    private RelativeLayout mRlSearch;
    private ImageView mIvClear;
    private RelativeLayout mRlSearchCollapsed;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private View mEmptyView;

    private PaymentApprovalAdapter mAdapter;
    /**
     * One-based number of the page last requested. loadData advances it before the request, and
     * the failure callback steps it back.
     */
    private int mCurrentPage = 1;
    private String mKeyword = "";
    /**
     * Becomes false once the loaded page reaches the server's page count. While it is false,
     * load-more finishes at once without sending a request.
     */
    private boolean mHasMore = true;

    /**
     * Kept as a single instance so that removeCallbacks can cancel a search that is still pending.
     * It refreshes from page 1 without the loading indicator.
     */
    private final Runnable mSearchRunnable = () -> loadData(true, false);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_approval;
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected void initView() {
        mAppBarLayout = findViewById(R.id.app_bar_layout);
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        mToolbar = findViewById(R.id.toolbar);
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitleCollapsed = findViewById(R.id.tv_title_collapsed);
        mEtSearch = findViewById(R.id.et_search);
        mEtSearchCollapsed = findViewById(R.id.et_search_collapsed);
        mRlSearch = findViewById(R.id.rl_search);
        mIvClear = findViewById(R.id.iv_clear);
        mRlSearchCollapsed = findViewById(R.id.rl_search_collapsed);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        mEmptyView = findViewById(R.id.empty_view);

        if (mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setTitleEnabled(false);
        }
        if (mToolbar != null) {
            mToolbar.setTitle("");
        }

        // The base activity's top bar is hidden, and the window is set to draw under a transparent
        // status bar.
        hideTopBar();
    }

    /**
     * The layout flags let content extend under the status bar. The light-status-bar flag, which
     * asks for dark icons, exists only from API 23 (M), so older devices get the layout flags
     * alone.
     */
    private void hideTopBar() {
        View topBar = findViewById(R.id.activity_base_layout_topBar);
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void initData() {
        mAdapter = new PaymentApprovalAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);

        // Only this first load and the reloads after approval or a returning detail screen show
        // the loading indicator. Searches and pull-to-refresh load silently.
        loadData(true, true);
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(v -> finish());

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
                // Sync with collapsed search
                if (mEtSearchCollapsed != null && !s.toString().equals(mEtSearchCollapsed.getText().toString())) {
                    mEtSearchCollapsed.setText(s);
                    if (mEtSearchCollapsed.getText().length() > 0) {
                        // Moves the cursor to the end of the mirrored text so typing continues
                        // after it.
                        mEtSearchCollapsed.setSelection(mEtSearchCollapsed.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made in the collapsed field also reach this method, because they are
                // mirrored into mEtSearch, so both fields share this debounce.
                mKeyword = s.toString().trim();
                // Debounce search
                mEtSearch.removeCallbacks(mSearchRunnable);
                mEtSearch.postDelayed(mSearchRunnable, 500);
            }
        });

        // Sync collapsed search text with expanded search
        if (mEtSearchCollapsed != null) {
            mEtSearchCollapsed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mEtSearch != null && !s.toString().equals(mEtSearch.getText().toString())) {
                        mEtSearch.setText(s);
                        if (mEtSearch.getText().length() > 0) {
                            mEtSearch.setSelection(mEtSearch.getText().length());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Pressing the keyboard action searches at once with the trimmed text. Returning true
            // consumes the action.
            mEtSearchCollapsed.setOnEditorActionListener((v, actionId, event) -> {
                mKeyword = mEtSearchCollapsed.getText().toString().trim();
                loadData(true, false);
                return true;
            });
        }

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            mKeyword = mEtSearch.getText().toString().trim();
            loadData(true, false);
            return true;
        });

        // Setting empty text also runs the watcher, which hides this clear icon.
        mIvClear.setOnClickListener(v -> {
            mEtSearch.setText("");
            mKeyword = "";
            loadData(true, false);
        });

        // progress is |offset| / scroll range: 0 when fully expanded and 1 when fully collapsed.
        // For example, with a range of 300 and an offset of -60, progress is 0.2 and topAlpha is 1
        // - 0.2/0.3 ≈ 0.33.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            float progress = Math.abs(verticalOffset * 1.0f / totalScrollRange);

            // Top title and expanded search fade out quickly as user scrolls up
            // Map 0 -> 0.3 progress to alpha 1 -> 0
            float topAlpha = 1.0f - (progress / 0.3f);
            if (topAlpha < 0) topAlpha = 0;

            // INVISIBLE keeps the views' layout space, so the header does not shift. Visibility is
            // changed only on a transition, not on every scroll frame.
            if (topAlpha == 0) {
                if (mTvTitle.getVisibility() != View.INVISIBLE) {
                    mTvTitle.setVisibility(View.INVISIBLE);
                    mRlSearch.setVisibility(View.INVISIBLE);
                }
            } else {
                if (mTvTitle.getVisibility() != View.VISIBLE) {
                    mTvTitle.setVisibility(View.VISIBLE);
                    mRlSearch.setVisibility(View.VISIBLE);
                }
                mTvTitle.setAlpha(topAlpha);
                mRlSearch.setAlpha(topAlpha);
            }

            // Collapsed search fades in near the end of scrolling
            // Map 0.6 -> 1.0 progress to alpha 0 -> 1
            float collapsedAlpha = (progress - 0.6f) / 0.4f;
            if (collapsedAlpha < 0) collapsedAlpha = 0;
            else if (collapsedAlpha > 1) collapsedAlpha = 1;

            if (collapsedAlpha == 0) {
                if (mRlSearchCollapsed.getVisibility() != View.INVISIBLE) {
                    mRlSearchCollapsed.setVisibility(View.INVISIBLE);
                }
            } else {
                if (mRlSearchCollapsed.getVisibility() != View.VISIBLE) {
                    mRlSearchCollapsed.setVisibility(View.VISIBLE);
                }
                mRlSearchCollapsed.setAlpha(collapsedAlpha);
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mHasMore) {
                    loadData(false, false);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The id of the clicked button inside the item picks the action. Each action uses the
            // id from the record's order info.
            OrderBean.RecordsDTO record = (OrderBean.RecordsDTO) adapter.getItem(position);
            int id = view.getId();
            if (id == R.id.btn_cancel) {
                showCancelDialog(record.getOrderInfo().getId());
            } else if (id == R.id.btn_reject) {
                showRejectDialog(record.getOrderInfo().getId());
            } else if (id == R.id.btn_agree) {
                showAgreeDialog(record.getOrderInfo().getId(), record.getOrderInfo().getUsableCredit());
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderBean.RecordsDTO record = (OrderBean.RecordsDTO) adapter.getItem(position);
            if (record != null && record.getOrderInfo() != null) {
                Intent intent = new Intent(this, PaymentApprovalDetailActivity.class);
                intent.putExtra("order_id", record.getOrderInfo().getId());
                // The detail screen opens with request code 100. onActivityResult reloads whenever
                // the result is RESULT_OK.
                startActivityForResult(intent, 100);
            }
        });
    }

    private void showCancelDialog(Long orderId) {
        new WarnContentNoTitleDialog(this)
                .setContent("确认取消订单吗")
                .leftText("取消", null)
                .rightText("确认", () -> {
                    mPresenter.cancelOrder(orderId);
                })
                .setRightColor(ContextCompat.getColor(this, R.color.color166BFF))
                .show();
    }

    private void showRejectDialog(Long orderId) {
        // The dialog returns the entered reason, which is sent with the order id to rejectOrder.
        // setMust(true) marks the reason as required.
        new BottomAuditDialog(this, reason -> {
            mPresenter.rejectOrder(orderId, reason);
        })
                .setTitle("拒绝原因")
                .setEtHintText("请填写拒绝原因...")
                .setMust(true)
                .setEtTextCount(1000)
                .setTextCancel("取消")
                .setTextConfirm("提交")
                .show();
    }

    private void showAgreeDialog(Long orderId, Integer usableCredit) {
        // The click callback ignores its arguments and sends the order's usable credit, or 0 when
        // the credit is null.
        new BottomApproveDialog(this, 3, this)
                .setTitle("审批同意意见")
                .setOnclick((res, oids) -> {
                    mPresenter.agreeOrder(orderId, usableCredit != null ? usableCredit : 0);
                })
                .show();
    }

    @Override
    public void onCancelOrderSuccess() {
        Toast.makeText(this, "取消成功", Toast.LENGTH_SHORT).show();
        // Reloads page 1 through the presenter directly, with the loading indicator. mHasMore is
        // computed again when the page arrives.
        mCurrentPage = 1;
        mPresenter.loadPaymentApprovalList(mKeyword, mCurrentPage, 10, true);
    }

    @Override
    public void onCancelOrderFailure(String errorMsg) {
        Toast.makeText(this, "取消失败: " + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRejectOrderSuccess() {
        Toast.makeText(this, "已拒绝", Toast.LENGTH_SHORT).show();
        // Same reload as after a cancel.
        mCurrentPage = 1;
        mPresenter.loadPaymentApprovalList(mKeyword, mCurrentPage, 10, true);
    }

    @Override
    public void onRejectOrderFailure(String errorMsg) {
        Toast.makeText(this, "拒绝失败: " + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAgreeOrderSuccess(NeedPayBean needPayBean) {
        if (needPayBean != null) {
            // Builds the payment request from the ids that the approval returned, with fixed
            // option codes and the no-password flag. Its success callback shows the confirmation
            // and refreshes the list.
            PurchaserOrderPay2DTO dto = new PurchaserOrderPay2DTO();
            dto.setNeedPayIds(needPayBean.getNeedPayIds());
            dto.setPayWay("4");
            dto.setPayMethod("3");
            dto.setAggregate("1");
            dto.setNoPwd(true);
            mPresenter.requestPayStrData(dto);
        } else {
            // A null bean ends the flow here, and no payment request is sent.
            Toast.makeText(this, "获取订单异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAgreeOrderFailure(String errorMsg) {
        Toast.makeText(this, "操作失败: " + errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A refresh resets to page 1 and re-enables load-more. Otherwise the page is advanced before
     * the request, for example from 2 to 3, so a failed request must step it back. The page size
     * is 10.
     */
    private void loadData(boolean isRefresh, boolean showLoading) {
        if (isRefresh) {
            mCurrentPage = 1;
            mHasMore = true;
        } else {
            mCurrentPage++;
        }
        mPresenter.loadPaymentApprovalList(mKeyword, mCurrentPage, 10, showLoading);
    }

    @Override
    public void onLoadPaymentApprovalListSuccess(PageVO<OrderBean.RecordsDTO> data) {
        // Both spinners are stopped because the callback cannot tell whether a refresh or a
        // load-more started the request.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }

        if (data == null) {
            // For a null response on a later page, the list and mHasMore are left as they were.
            if (mCurrentPage == 1) {
                mAdapter.setNewInstance(new ArrayList<>());
                mEmptyView.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            }
            return;
        }

        // Page 1 replaces the whole list and switches between the empty view and the list. Later
        // pages are appended.
        if (mCurrentPage == 1) {
            if (data.getRecords() == null || data.getRecords().isEmpty()) {
                mAdapter.setNewInstance(new ArrayList<>());
                mEmptyView.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mRvList.setVisibility(View.VISIBLE);
                mAdapter.setNewInstance(data.getRecords());
            }
        } else {
            mAdapter.addData(data.getRecords());
        }

        // For example, with pages = 3, loading page 3 sets mHasMore to false and shows the no-more
        // footer. setNoMoreData(false) re-enables load-more after a refresh.
        mHasMore = mCurrentPage < data.getPages();
        if (!mHasMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onLoadPaymentApprovalListFailure(String errorMsg) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        // Undoes loadData's increment so the next load-more asks for the same page again. For
        // example, if page 3 fails, the counter returns to 2, and the next load-more requests 3.
        // Page 1 is never reduced.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestPayDataSuccess(PurchaserOrderPayVO data) {
        // A non-null payment result completes the approval. The list then reloads from page 1 with
        // the loading indicator.
        if (data != null) {
            Toast.makeText(this, "订单已同意", Toast.LENGTH_SHORT).show();
            loadData(true, true);
        } else {
            Toast.makeText(this, "操作异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the touch point with the field's bounds in window coordinates. The inequalities
        // are strict, so a touch exactly on an edge counts as outside. The method returns false
        // when no view has focus or the focused view is not an EditText.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                // With HIDE_NOT_ALWAYS, a keyboard that was shown forcibly stays open.
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This reload does not check requestCode; any OK result reloads the list.
        if (resultCode == RESULT_OK) {
            // Refresh list when returning with an OK result
            loadData(true, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a debounced search that may still be pending, so it does not run after the
        // activity is destroyed.
        if (mEtSearch != null) {
            mEtSearch.removeCallbacks(mSearchRunnable);
        }
    }
}
