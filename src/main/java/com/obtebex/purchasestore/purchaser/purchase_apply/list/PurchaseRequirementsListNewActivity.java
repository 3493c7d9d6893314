/*
 * Shows a searchable, status-filtered list of purchase requirements, loaded ten rows per page.
 * refresh builds each query from the page counter, the search text and mStateId. The presenter
 * answers with requestDataSuccess or requestDataFailure, which replace or extend mData and keep
 * mPage in step with what actually loaded. Tapping a row opens PurchaseRequirementsDetailActivity,
 * and its returned result resets the filter and reloads page one. Deleting a row goes through the
 * presenter and removes the row at the reported position.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.StringUtils;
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

public class PurchaseRequirementsListNewActivity extends BaseMVPActivity<PurchaseRequirementsListContract.View,
        PurchaseRequirementsListPresenter> implements PurchaseRequirementsListContract.View {

    private BaseEditTextCanClear mEtSearch;

    private LinearLayout mLlFilter;
    private TextView mTvState;

    private SwipeRecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;

    private final List<PurchaseRequirementsListVO> mData = new ArrayList<>();
    private PurchaseRequirementsNewAdapter mAdapter;

    /**
     * Status sent with each query. Null means no status filter; otherwise it holds the id of the
     * model chosen in the filter popup.
     */
    private String mStateId;
    private BaseFilterListPopupWindow mStateWindow;
    private final List<TypeModel> mStateList = new ArrayList<>();
    /**
     * Page last requested. It is 1 after a refresh, goes up by one on load-more, and steps back if
     * that load-more fails.
     */
    private int mPage;

    /**
     * Set on return from the detail screen. The next time the filter popup opens, it is handed a
     * fresh state list through setFlag and the flag is cleared.
     */
    private boolean flag;

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLlFilter = findViewById(R.id.ll_filter);
        mTvState = findViewById(R.id.tv_state);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
    }


    @Override
    protected void initData() {
        initAdapter();
        refresh(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, RecyclerView.VERTICAL);
        mRvList.addItemDecoration(new LinearSpacingItemDecoration(this,
                DensityUtils.dpToPx(this, 12)));

        mAdapter = new PurchaseRequirementsNewAdapter();
        // The empty view shows whenever mData has no rows.
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);

        mAdapter.onItemClickListener = new PurchaseRequirementsNewAdapter.OnItemClickListener() {

            @Override
            public void onItemInfoClick(PurchaseRequirementsListVO bean) {  //查看详情
                Intent intent = new Intent();
                intent.putExtra("apply_id", bean.getId());
                // On return from the detail screen, the filter is reset to all requirements and
                // the list scrolls to the top. The refresh sits outside the try, so page one
                // reloads even if the reset throws.
                startActivityForResult(intent, PurchaseRequirementsDetailActivity.class, data -> {
                    try {
                        mStateList.clear();
                        mTvState.setText("全部需求");
                        mStateId = null;
                        flag = true;
                        // mStateId was just set to null, so this passes false, the same value used
                        // whenever no status is chosen.
                        StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId));
                        if (mRvList != null) {
                            mRvList.smoothScrollToPosition(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    refresh(true);
                });
            }

            @Override
            public void onItemClick(int position, PurchaseRequirementsListVO bean) {//删除商品需求
                // Rows with status 1 or 6 are refused with a toast. Any other status is sent for
                // deletion together with the row position.
                if (bean.getStatus() != 1 && bean.getStatus() != 6) {
                    mPresenter.requestDeleteApply(bean.getId(), position);
                } else {
                    ToastUtils.showLong("当前状态不支持删除");
                }
            }
        };
    }


    /**
     * true restarts at page 1; false asks for the next page. For example, after pages 1 and 2 have
     * loaded, a load-more asks for page 3.
     */
    private void refresh(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        PurchaseRequirementsListDTO dto = new PurchaseRequirementsListDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        // The keyword and status are read when each request is built, so a load-more keeps the
        // current search text and filter.
        dto.setKeyWord(mEtSearch.getText());
        dto.setStatus(mStateId);
        mPresenter.requestData(dto);
    }


    /**
     * 按状态选择
     */
    private void showFilterStatePopWindow() {
        closeKeyboard();
        // The popup is built once and reused. A null selection is ignored; otherwise the label and
        // mStateId are set and page one reloads. Dismissing the popup restyles the label by
        // whether a status is chosen.
        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(this, PurchaserDataUtils.getPurchaseNeedStateListNew(), model -> {
                if (model == null) {
                    return;
                }
                mTvState.setText(model.getName());
                mStateId = model.getId();
                refresh(true);
            });
            mStateWindow.setOnDismissListener(() -> {
                StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId));
            });
        }

        if (flag) {
            mStateWindow.setFlag(PurchaserDataUtils.getPurchaseNeedStateListNew());
            flag = false;
        }

        // Tapping the label while the popup is open closes it. Otherwise the label is restyled and
        // the popup drops down under the filter bar.
        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId));
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }


    @Override
    protected void initListener() {
        // Each search-content event reloads from page one with the new text.
        mEtSearch.setOnEtContentListener(text -> {
            refresh(true);
        });

        mTvState.setOnClickListener(v -> {
            showFilterStatePopWindow();
        });


        //设置刷新加载监听
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refresh(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh(true);
            }
        });

    }

    @Override
    protected String setTopBarTitle() {
        return "采购需求";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purchaser_requirements_list_new;
    }

    @Override
    public void requestDataSuccess(PageVO<PurchaseRequirementsListVO> result) {
        BaseUtils.finishRefresh(mRefreshLayout);

        // A null result is replaced by an empty page object, so the steps below read from it as
        // from any other page.
        if (result == null) {
            result = new PageVO<>();
        }
        // Load-more stays enabled only while pages remain. With 3 pages, it is on after pages 1
        // and 2 and off after page 3.
        mRefreshLayout.setEnableLoadMore(mPage < result.getPages());

        // Page one replaces the rows; later pages append to them.
        if (mPage == 1) {
            mData.clear();
        }

        List<PurchaseRequirementsListVO> list = result.getRecords();
        if (!BaseUtils.isEmptyList(list)) {
            mData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first page leaves mPage at 1. A failed later page steps back, so the next
        // load-more asks for the same page again. For example, a load-more to page 3 that fails
        // sets mPage back to 2, and the next load-more asks for 3.
        if (mPage == 1) {
            return;
        }
        mPage--;
    }

    @Override
    public void requestDeleteDataSuccess(Boolean bool, int position) {
        // Removes the row at the reported position, and a false result changes nothing. If the
        // position no longer fits mData, or bool is null and unboxing throws, the exception is
        // caught and page one reloads.
        try {
            if (bool) {
                mData.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            refresh(true);
        }
    }
}
