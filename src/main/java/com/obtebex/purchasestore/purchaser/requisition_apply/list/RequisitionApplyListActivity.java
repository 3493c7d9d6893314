/*
 * Shows a paged, searchable list of requisition applications that can be filtered by status and by
 * submit and approval date ranges. Searching, choosing a filter, pull-to-refresh, load-more and
 * returning from the web-view detail or create page all go through requestData. requestData
 * rebuilds the query DTO from the shared filter fields and passes it to the presenter. The
 * presenter answers through requestDataSuccess or requestDataFailure, which use mPage to decide
 * whether to replace or append rows and whether to undo a page step. mData is the same list
 * instance the adapter displays, so it is changed in place and the adapter is then notified.
 */
package com.obtebex.purchasestore.purchaser.requisition_apply.list;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.requisition_apply.model.request.RequisitionApplyListDTO;
import com.obtebex.purchasestore.purchaser.requisition_apply.model.result.RequisitionApplyListVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  名称:领用申请列表
 */
public class RequisitionApplyListActivity extends BaseMVPActivity<RequisitionApplyListContract.View, RequisitionApplyListPresenter>
        implements RequisitionApplyListContract.View {

    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilter;
    private TextView mTvFilter;
    private TextView mTvState;
    private TextView mTvNumber;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private BaseBottomButton mBtnCreate;

    private RequisitionApplyListAdapter mAdapter;
    /**
     * 1-based page of the last request. Refresh resets it to 1 and load-more increments it before
     * sending. A failed load-more decrements it again, so the next attempt asks for the same page.
     */
    private int mPage;
    /**
     * Handed to the adapter by setNewInstance, so it must be cleared and filled in place, never
     * reassigned.
     */
    private final List<RequisitionApplyListVO> mData = new ArrayList<>();

    private BaseFilterListPopupWindow mStateWindow;// 状态下拉框
    /**
     * Once loaded, the first entry is the "全部申请" item with a null id, followed by the dictionary
     * entries.
     */
    private final List<TypeModel> mStateList = new ArrayList<>();// 状态列表
    /**
     * Null means no status filter is sent.
     */
    private String mStateId;// 状态ID

    private BaseFilterOtherPopupWindow mOtherWindow;// 其他条件下拉框
    /**
     * The four date fields hold yyyy-MM-dd strings from the other-filter popup; an empty or null
     * value leaves that bound out of the query.
     */
    private String mSubmitStartDate;// 提交开始日期
    private String mSubmitEndDate;// 提交结束日期
    private String mAuditStartDate;// 审批开始日期
    private String mAuditEndDate;// 审批结束日期
    /**
     * Counts the date groups (0 to 2) that have a start date; it drives the "筛选(n)" label and the
     * highlighted style.
     */
    private int mFilterNum;// 其他条件数量
    /**
     * Index 0 is the submit-date bean and index 1 the approval-date bean; the popup callback reads
     * them by these positions.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();// 其他条件列表

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_requisition_apply_list;
    }

    @Override
    protected String setTopBarTitle() {
        return "领用申请管理";
    }

    @Override
    protected void initView() {
        mEtSearch = (BaseEditTextCanClear) findViewById(R.id.et_search);
        mLlFilter = (LinearLayout) findViewById(R.id.ll_filter);
        mTvState = (TextView) findViewById(R.id.tv_state);
        mTvFilter = (TextView) findViewById(R.id.tv_filter);
        mTvNumber = (TextView) findViewById(R.id.tv_number);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mBtnCreate = (BaseBottomButton) findViewById(R.id.btn_create);
    }

    @Override
    protected void initData() {
        // The adapter is bound to mData before the first request, and that first load shows a
        // progress indicator.
        initAdapter();
        requestData(true, true);
    }

    @Override
    protected void initListener() {
        // 搜索框
        mEtSearch.setOnEtContentListener(content -> requestData(true, false));

        // 状态筛选
        mTvState.setOnClickListener(v -> {
            // The dictionary is fetched when the list is empty or holds only the "全部申请" entry, so
            // an earlier empty result is fetched again on the next tap.
            if (BaseUtils.isEmptyList(mStateList) || mStateList.size() == 1) {
                HttpUtils.getDictData(this, getNetTag(), "RequisitionStatusEnum", list -> {
                    mStateList.clear();
                    // The null id means that choosing this entry clears mStateId and removes the
                    // status filter.
                    mStateList.add(new TypeModel(null, "全部申请"));
                    if (!BaseUtils.isEmptyList(list)) {
                        mStateList.addAll(list);
                    }

                    // The popup opens only after the list has been refilled.
                    showFilterStatePopWindow();
                }); // 查询状态列表
            } else {
                showFilterStatePopWindow();
            }
        });

        // 其他条件筛选
        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; pull-to-refresh below restarts at page 1.
                // Neither shows a progress indicator.
                requestData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });

        // item点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores clicks that arrive while the list is empty.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }

            RequisitionApplyListVO vo = mData.get(position);
            if (vo == null) {
                return;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("id", vo.getId());
            // Only status 1 (待审批) items pass the isApproval parameter to the detail page.
            if (vo.getAuditStatus() == 1) {
                map.put("isApproval", vo.getAuditStatus() == 1 ? "isApproval" : "");
            }

            // On return from the detail page the list reloads from page 1, so it reflects any
            // change made there.
            startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_requisitionApply/detail", map), BaseWebViewActivity.class, intent -> requestData(true, true));

        });

        // 创建申请
        mBtnCreate.setBtnOnClickListener(v -> {
            // Reloading from page 1 after the create page returns brings a new application into
            // the list.
            startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_requisitionApply/add"), BaseWebViewActivity.class, intent -> requestData(true, true));
        });
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, DividerItemDecoration.VERTICAL);
        mAdapter = new RequisitionApplyListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        // The adapter now displays mData itself, which is why later updates only mutate mData and
        // call notifyDataSetChanged.
        mAdapter.setNewInstance(mData);
    }

    /**
     * 查询列表数据
     */
    private void requestData(boolean isRefresh, boolean isShowProgress) {
        // Example: after page 3 has loaded, load-more sends current=4; any refresh sends
        // current=1.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        RequisitionApplyListDTO dto = new RequisitionApplyListDTO();
        dto.setCurrent(mPage);
        // Page size is fixed at 10; requestDataSuccess compares mPage with the page count the
        // server returns.
        dto.setSize(10);
        dto.setKeyWord(mEtSearch.getText());
        dto.setAuditStatus(mStateId);

        // Each date that is set is converted from yyyy-MM-dd to the yyyy-MM-dd HH:mm:ss form
        // before it is sent; unset bounds stay off the DTO.
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            dto.setStrSubmitTime(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            dto.setEndSubmitTime(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mAuditStartDate)) {
            dto.setStrAuditEndTime(DateUtils.format2format(mAuditStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mAuditEndDate)) {
            dto.setEndAuditTime(DateUtils.format2format(mAuditEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }

        mPresenter.requestData(dto, isShowProgress);
    }

    /**
     * 状态筛选下拉框
     */
    private void showFilterStatePopWindow() {
        // Hides the soft keyboard before the popup toggles.
        closeKeyboard();

        // The window is built once and reused; its callbacks read mStateId and mTvState when they
        // run.
        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(this, mStateList, model -> {
                // A null selection changes nothing and sends no request.
                if (model == null) {
                    return;
                }

                mTvState.setText(model.getName());
                // Picking "全部申请" sets this to null, which drops the status filter from the next
                // query.
                mStateId = model.getId();
                requestData(true, true);
            });
            // On dismiss the label returns to its default style, highlighted while a status filter
            // is active.
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId)));
        }

        // Tapping the label again while the popup is open closes it.
        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvState);
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * 其他条件筛选下拉框
     */
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // The two date beans are created only when the list is empty. After a confirm the list
        // holds the beans the window returned, so earlier choices are shown again.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean bean = new BaseFilterOtherBean("提交日期", 0);
            bean.setFormat("yyyy-MM-dd");
            mFilterList.add(bean);

            BaseFilterOtherBean bean1 = new BaseFilterOtherBean("审批日期", 0);
            bean1.setFormat("yyyy-MM-dd");
            mFilterList.add(bean1);
        }

        if (mOtherWindow == null) {
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                // An empty result keeps the previous filters and sends no request.
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }

                mFilterList.clear();
                mFilterList.addAll(list);
                // Only start dates are counted. Example: a submit start date with no approval
                // start date gives 1, so the label reads "筛选(1)"; an end date alone adds nothing.
                mFilterNum = 0;
                BaseFilterOtherBean bean = list.get(0);
                mSubmitStartDate = bean.getStartDate();
                mSubmitEndDate = bean.getEndDate();
                if (!TextUtils.isEmpty(mSubmitStartDate)) {
                    mFilterNum++;
                }

                // Position 1 holds the approval-date range and matches the order built above.
                BaseFilterOtherBean bean1 = list.get(1);
                mAuditStartDate = bean1.getStartDate();
                mAuditEndDate = bean1.getEndDate();
                if (!TextUtils.isEmpty(mAuditStartDate)) {
                    mFilterNum++;
                }

                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                requestData(true, true);
            });
            // After closing, the label stays highlighted only while at least one date filter is
            // counted.
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }

        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            // Pushes the current beans in before showing, so the popup opens with the active
            // choices.
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mLlFilter);
        }
    }

    @Override
    public void requestDataSuccess(PageVO<RequisitionApplyListVO> result) {
        // Stops the refresh or load-more animation whichever one triggered the request.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (result == null) {
            // A null result is replaced with an empty page object, so the count, paging and list
            // updates below still run.
            result = new PageVO<>();
        }
        mTvNumber.setText("数量：" + result.getTotal());
        // Load-more stays enabled only while mPage is below the server's page count. Example: with
        // 3 pages, it turns off once page 3 has arrived.
        mRefreshLayout.setEnableLoadMore(mPage < result.getPages()); // 设置底部加载更多
        // Page 1 replaces the rows and later pages append to them.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(result.getRecords())) {
            mData.addAll(result.getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first page leaves mPage at 1. A failed later page reverts the increment, and
        // the rows already shown are kept either way.
        if (mPage == 1) {
            return;
        }
        mPage--;
    }
}
