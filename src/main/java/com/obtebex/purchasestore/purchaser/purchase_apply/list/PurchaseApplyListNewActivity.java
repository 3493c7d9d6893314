/*
 * Shows a paged, searchable list of purchase requirements with a single status filter, where each
 * row can be deleted or opened in a native detail screen. requestData builds a request from the
 * keyword, status and page fields and hands it to the presenter. The presenter replies through
 * requestDataSuccess, requestDataFailure and requestDeleteDataSuccess, which keep mData, the
 * adapter and the load-more state in step. Returning from the detail screen resets the status
 * filter and reloads page 1.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.PurchaserDataUtils;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaseRequirementsListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseRequirementsListVO;
import com.obtebex.purchasestore.view.LinearSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购项目新列表
 */
public class PurchaseApplyListNewActivity extends BaseMVPActivity<PurchaseApplyListNewContract.View, PurchaseApplyListNewPresenter> implements PurchaseApplyListNewContract.View {

    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilter;
    private TextView mTvState;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvList;
    private BaseBottomButton mBtnCreate;

    /**
     * The adapter receives this exact list through setNewInstance, so in-place edits followed by
     * notifyDataSetChanged update the rows.
     */
    private final List<PurchaseRequirementsListVO> mData = new ArrayList<>();
    private final List<TypeModel> mStateList = new ArrayList<>();

    /**
     * 状态筛选
     */
    private BaseFilterListPopupWindow mStateWindow;
    /**
     * 页码
     */
    private int mPage;
    /**
     * 状态筛选是否需要重置
     */
    private boolean flag;
    /**
     * 适配器
     */
    private PurchaseApplyNewAdapter mAdapter;

    /**
     * 筛选状态
     */
    private String mStateId;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purchaser_apply_list_new;
    }

    @Override
    protected String setTopBarTitle() {
        return "采购申请";
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLlFilter = findViewById(R.id.ll_filter);
        mTvState = findViewById(R.id.tv_state);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        mBtnCreate = findViewById(R.id.btn_create);
    }

    @Override
    protected void initData() {
        initAdapter();
        // The adapter must exist before the first request so that results can be shown.
        requestData(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, LinearLayoutManager.VERTICAL);
        mRvList.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPx(this, 12)));
        mAdapter = new PurchaseApplyNewAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
    }

    /**
     * A refresh sets page 1, and load-more increments the page before sending. If the call fails,
     * requestDataFailure undoes the increment. The page size is fixed at 10 and a null status
     * means no status filter.
     */
    private void requestData(boolean refresh) {
        if (refresh) mPage = 1;
        else mPage++;

        PurchaseRequirementsListDTO dto = new PurchaseRequirementsListDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setKeyWord(mEtSearch.getText());
        dto.setStatus(mStateId);//状态

        mPresenter.requestData(dto);
    }

    @Override
    protected void initListener() {
        // Editing the search text reloads from page 1 with the current status.
        mEtSearch.setOnEtContentListener(s -> requestData(true));
        mTvState.setOnClickListener(v -> showFilterStatePopWindow());

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

        // The adapter exposes a listener field instead of a setter, so it is assigned directly.
        // The adapter has to be built first, or this assignment would fail.
        mAdapter.onItemClickListener = new PurchaseApplyNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, PurchaseRequirementsListVO vo) {
                // Deletion is refused for status 1 and status 6, which show a toast instead. Any
                // other status asks the presenter to delete and passes the row position back for
                // removal.
                if (vo.getStatus() != 1 && vo.getStatus() != 6) {
                    mPresenter.requestDeleteApply(vo.getId(), position);
                } else {
                    ToastUtils.showLong("当前状态不支持删除");
                }
            }

            @Override
            public void onItemInfoClick(PurchaseRequirementsListVO vo) {
                Intent intent = new Intent();
                intent.putExtra("apply_id", vo.getId());
                // When the detail screen returns, the status filter goes back to "全部待采", flag is
                // raised so the popup's selection resets on next open, the list scrolls to the top
                // and page 1 is reloaded.
                startActivityForResult(intent, PurchaseApplyNewDetailActivity.class, data -> {
                    try {
                        mStateList.clear();
                        mTvState.setText("全部待采");
                        mStateId = null;
                        flag = true;
                        StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId));

                        if (mRvList != null) mRvList.smoothScrollToPosition(0);//滑到顶端
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    requestData(true);//刷新列表
                });
            }
        };
    }

    /**
     * 显示筛选状态弹窗
     */
    private void showFilterStatePopWindow() {
        closeKeyboard();

        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(this, PurchaserDataUtils.getPurchaseApplyStateList(), model -> {
                if (model == null) return;

                mTvState.setText(model.getName());
                mStateId = model.getId();
                requestData(true);
            });
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId)));
        }

        // flag is raised only by the return from the detail screen, and clearing it here makes
        // setFlag reset the highlighted item just once.
        if (flag) {
            flag = false;
            mStateWindow.setFlag(PurchaserDataUtils.getPurchaseApplyStateList());//让点击项重置回默认值
        }

        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId));
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * A null page counts as empty. Load-more stays on while mPage < pages, so page 1 of 1 turns it
     * off. Page 1 replaces the rows, and later pages append to them.
     */
    @Override
    public void requestDataSuccess(PageVO<PurchaseRequirementsListVO> data) {
        BaseUtils.finishRefresh(mRefreshLayout);//关闭刷新

        if (data == null) data = new PageVO<>();
        mRefreshLayout.setEnableLoadMore(mPage < data.getPages());//是否有更多数据
        if (mPage == 1) mData.clear();
        if (!BaseUtils.isEmptyList(data.getRecords())) mData.addAll(data.getRecords());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only a failed load-more steps mPage back, so the same page is requested again next time.
     */
    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) return;
        mPage--;
    }

    /**
     * The deleted row is removed at the given position. A null result or a stale position throws,
     * and the catch reloads from page 1 instead.
     */
    @Override
    public void requestDeleteDataSuccess(Boolean data, int position) {
        try {
            if (data) {
                mData.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            requestData(true);
        }
    }
}
