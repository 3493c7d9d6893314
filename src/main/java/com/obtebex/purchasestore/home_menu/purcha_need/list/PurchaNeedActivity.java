/*
 * Paged list screen for purchase needs, with a search box, a status filter, a data-range filter,
 * date-range filters and swipe-to-delete. Every filter change, search, refresh or return from a
 * web page calls requestData(true), which resets to page 1 and rebuilds the request from the
 * current field values. Load-more calls requestData(false), which advances mPage. The presenter
 * answers through requestDataSuccess or requestDataFailure, and those adjust mData, the count
 * label and mPage. Deletes go through the presenter with the row position and come back to
 * requestDeleteDataSuccess. Create, import and detail actions open web pages, and their results
 * trigger a reload.
 */
package com.obtebex.purchasestore.home_menu.purcha_need.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.ButtonUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton2;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.purcha_need.model.request.PurchaNeedListDTO;
import com.obtebex.purchasestore.home_menu.purcha_need.model.result.PurchaNeedListVO;
import com.obtebex.purchasestore.purchaser.PurchaserDataUtils;
import com.obtebex.purchasestore.utils.ToastUtil;
import com.obtebex.purchasestore.view.LinearSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购需求-列表
 *
 */
public class PurchaNeedActivity extends BaseMVPActivity<PurchaNeedContract.View, PurchaNeedPresenter>
        implements PurchaNeedContract.View {

    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilter;
    private TextView mTvNumber;
    private TextView mTvFilter;
    private SwipeRecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    private BaseBottomButton2 mBtnCreate;

    /**
     * data
     */
    private final List<PurchaNeedListVO> mData = new ArrayList<>();
    private PurchaNeedAdapter mAdapter;

    /**
     * params
     */
    private int mPage;
    private String mPhaseId;//阶段id
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    private String strSubmitTime;
    private String endSubmitTime;
    private String strAuditTime;
    private String endAuditTime;
    private int mFilterNum;//筛选状态 默认为0 未选中
    /**
     * Server total from the last page response, kept so a successful delete can lower the shown
     * count without a reload.
     */
    private int total = 0;

    /**
     * view
     */
    private TextView mTvFilterPhase;
    private TextView mTvFilterPhaseData;
    private List<TypeModel> mStateList = new ArrayList<>();
    private List<TypeModel> mDataRangeList = new ArrayList<>();
    /**
     * Id of the chosen data-range option; only the value "INITIATE" changes the request.
     */
    private String mFlag;
    private BaseFilterListPopupWindow mDataRangeWindow;
    private BaseFilterListPopupWindow mStateWindow;
    private BaseFilterOtherPopupWindow mOtherWindow;
    /**
     * timeYear and timeMonth come from the launching intent and, when non-empty, narrow every
     * request.
     */
    private String timeYear;
    private String timeMonth;


    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purcha_need;
    }

    @Override
    protected String setTopBarTitle() {
        return "采购立项";
    }

    @Override
    public void getBundle() {
        super.getBundle();
        timeYear = getIntent().getStringExtra("year");
        timeMonth = getIntent().getStringExtra("timeEnum");
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLlFilter = findViewById(R.id.ll_filter);
        mTvFilterPhase = findViewById(R.id.tv_filter_phase_status);
        mTvFilterPhaseData = findViewById(R.id.tv_filter_phase_data);
        mTvFilter = findViewById(R.id.tv_filter);
        mTvNumber = findViewById(R.id.tv_number);
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mBtnCreate = findViewById(R.id.btn_create);
    }

    @Override
    protected void initData() {
        mBtnCreate.setConfirmText("发起立项");
        mBtnCreate.setTextCancel("导入");
        mFilterList = new ArrayList<>();
        //  设置默认筛选条件传给筛选框展示
        BaseFilterOtherBean bean = new BaseFilterOtherBean("提交日期", 0);
        bean.setFormat("yyyy-MM-dd");
        BaseFilterOtherBean bean1 = new BaseFilterOtherBean("审批日期", 0);
        bean1.setFormat("yyyy-MM-dd");
        mFilterList.add(bean);
        mFilterList.add(bean1);
        // The adapter must exist before the first request, because requestDataSuccess calls
        // notifyDataSetChanged on it.
        initAdapter();
        requestData(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, RecyclerView.VERTICAL);
        //设置item间隔距离
        mRvList.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPx(this, 12)));

        //菜单按钮
        mRvList.setSwipeMenuCreator(swipeMenuCreator);
        mRvList.setOnItemMenuClickListener(onItemMenuClickListener);

        mAdapter = new PurchaNeedAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, null));
        mRvList.setAdapter(mAdapter);
        // The adapter is given mData itself, so the later in-place clear, add and remove on mData,
        // followed by notifyDataSetChanged, are what update the rows.
        mAdapter.setNewInstance(mData);
    }

    /**
     * Builds the query from all current filter state on each call, so no filter has to be
     * re-applied separately. Example: the first call sets page 1; two load-mores then request
     * pages 2 and 3.
     */
    private void requestData(boolean isReset) {
        if (isReset) {
            mPage = 1;
        } else {
            mPage++;
        }
        PurchaNeedListDTO dto = new PurchaNeedListDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setAuditStatus(mPhaseId);

        // Any other flag value, or none, leaves the flag unset in the request.
        if (!TextUtils.isEmpty(mFlag) && "INITIATE".equals(mFlag)) {
            dto.setFlag(true);
        }

        dto.setPlanWord(mEtSearch.getText());
        // The filter window returns dates as yyyy-MM-dd; each non-empty bound is converted to
        // yyyy-MM-dd HH:mm:ss before sending. Empty bounds are left out.
        if (!TextUtils.isEmpty(strSubmitTime)) {
            dto.setStrSubmitTime(DateUtils.format2format(strSubmitTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(endSubmitTime)) {
            dto.setEndSubmitTime(DateUtils.format2format(endSubmitTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(strAuditTime)) {
            dto.setStrAuditEndTime(DateUtils.format2format(strAuditTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(endAuditTime)) {
            dto.setEndAuditTime(DateUtils.format2format(endAuditTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if(!TextUtils.isEmpty(timeYear)) {
            dto.setYear(timeYear);
        }
        if(!TextUtils.isEmpty(timeMonth)) {
            dto.setTimeEnum(timeMonth);
        }

        mPresenter.requestData(dto);
    }

    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // With an empty list no delete item is added, so rows of the empty state cannot be swiped
        // open.
        if (BaseUtils.isEmptyList(mData)) return;
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
        deleteItem.setText("删除")
                .setTextColor(ContextCompat.getColor(this, R.color.white))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        rightMenu.addMenuItem(deleteItem);
    };

    private final OnItemMenuClickListener onItemMenuClickListener = (menuBridge, adapterPosition) -> {
        if (BaseUtils.isEmptyList(mData)) return;
        // The menu is closed before any check, so it also closes when the delete is then refused
        // with a toast.
        menuBridge.closeMenu();
        PurchaNeedListVO listVO = mData.get(adapterPosition);
        // A delete is allowed only while a status filter is chosen and that filter is not "6".
        if (TextUtils.isEmpty(mPhaseId)) {
            ToastUtil.toastCenterMessage("当前状态不支持删除操作");
            return;
        }
        if (mPhaseId.equals("6")) {
            ToastUtil.toastCenterMessage("当前状态不支持删除操作");
            return;
        }
        // Only rows whose audit status is 0, 2 or 3 can be deleted. Example: a row with status 1
        // gets the toast and no request is sent.
        if (listVO.getAuditStatus() != 0 && listVO.getAuditStatus() != 2 && listVO.getAuditStatus() != 3) {
            ToastUtil.toastCenterMessage("当前状态不支持删除操作");
            return;
        }
        List<String> ids = new ArrayList<>();
        ids.add(listVO.getId());

        // The position goes along with the request so that requestDeleteDataSuccess can remove
        // that same row.
        mPresenter.requestDeleteNeed(ids, adapterPosition);
    };

    @Override
    protected void initListener() {
        //搜索框
        mEtSearch.setOnEtContentListener(content -> requestData(true));

        //筛选阶段
        mTvFilterPhase.setOnClickListener(v -> showFilterStatePopWindow());
        mTvFilterPhaseData.setOnClickListener(v -> {
            // The data-range options are fetched from the dictionary only while the local list is
            // empty; after that the cached list is reused.
            if (BaseUtils.isEmptyList(mDataRangeList)) {
                HttpUtils.getDictData(getContext(), getNetTag(), "OrderDataScopeEnum", data -> {
                    mDataRangeList = new ArrayList<>();
                    // The old window was built around the previous list object, so it is dismissed
                    // and dropped, and showFilterDataPopWindow then builds a new one from the
                    // fresh mDataRangeList.
                    if (mDataRangeWindow != null) mDataRangeWindow.dismiss();
                    mDataRangeWindow = null;
                    if (!BaseUtils.isEmptyList(data))
                        mDataRangeList.addAll(data);

                    showFilterDataPopWindow();
                });
            } else {
                showFilterDataPopWindow();
            }
        });

        //筛选
        mTvFilter.setOnClickListener(v -> {
            showFilterOtherPopWindow();
        });

        //列表刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances mPage; if the request fails, requestDataFailure steps it
                // back.
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

        //列表点击跳转详情
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) return;
            PurchaNeedListVO listVO = mData.get(position);
            if (listVO == null) return;
            Map<String, Object> params = new HashMap<>();
            params.put("id", listVO.getId());
            Intent intent = BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_detail/index", params);
            // Opens the detail page with the row id; any result returns the list to page 1.
            startActivityForResult(intent, BaseWebViewActivity.class, o -> requestData(true));
        });

        //发起立项
        mBtnCreate.setBtnOnClickListener(view -> {
            // Double taps are ignored so the create page does not open twice.
            if (ButtonUtils.isFastDoubleClick()) return;
            Intent intent = BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_plan/add_purchase_plan?type=add");
            startActivityForResult(intent, BaseWebViewActivity.class, o -> requestData(true));
        });

        // 新增 导入
        mBtnCreate.setBaseBtnTextOnClickListener(type -> {
            if (ButtonUtils.isFastDoubleClick()) return;
            if (TextUtils.isEmpty(type)) return;

            // The branch is chosen by the text of the pressed button: "新增" opens the add page with
            // addType=add and "导入" with addType=importAdd. Any other text does nothing.
            switch (type) {
                case "新增":
                    Intent intent = BaseUtils.getWebViewIntent(PurchaNeedActivity.this, "pages_purchase/pages/purchase_plan/add_purchase_plan?type=add&addType=add");
                    startActivityForResult(intent, BaseWebViewActivity.class, o -> requestData(true));
                    break;
                case "导入":
                    Intent intents = BaseUtils.getWebViewIntent(PurchaNeedActivity.this, "pages_purchase/pages/purchase_plan/add_purchase_plan?type=add&addType=importAdd");
                    startActivityForResult(intents, BaseWebViewActivity.class, o -> requestData(true));
                    break;
            }
        });
    }

    /**
     * 筛选状态
     */
    private void showFilterStatePopWindow() {
        // The status window is built once and then reused. Each tap toggles it between shown and
        // dismissed.
        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(this, PurchaserDataUtils.getPurchaseNeedStateList(), model -> {
                if (model == null) return;
                mTvFilterPhase.setText(model.getName());
                mPhaseId = model.getId();
                requestData(true);
            });
            // On dismiss the label goes back to its default style, marked as active when a status
            // id is set.
            mStateWindow.setOnDismissListener(() ->
                    StringUtils.setTvFilterDefaultStyle(mTvFilterPhase, !TextUtils.isEmpty(mPhaseId)));
        }

        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvFilterPhase);
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    private void showFilterDataPopWindow() {
        if (mDataRangeWindow == null) {
            // Picking an option stores its id in mFlag and reloads page 1; a null pick is ignored.
            mDataRangeWindow = new BaseFilterListPopupWindow(this, mDataRangeList, model -> {
                if (model == null) return;
                mTvFilterPhaseData.setText(model.getName());
                mFlag = model.getId();
                requestData(true);
            });
            mDataRangeWindow.setOnDismissListener(() ->
                    StringUtils.setTvFilterDefaultStyle(mTvFilterPhaseData, !TextUtils.isEmpty(mFlag)));
        }

        if (mDataRangeWindow.isShowing()) {
            mDataRangeWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvFilterPhaseData);
            mDataRangeWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * 多类型筛选
     */
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // Rebuilds the same two default date ranges as initData if the list is empty, because the
        // confirm callback reads positions 0 and 1.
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
                //确认，更新相关数据
                if (BaseUtils.isEmptyList(list)) return;
                // The list is copied into mFilterList instead of being swapped for it, so the
                // object passed to setList stays the same one.
                mFilterList.clear();
                mFilterList.addAll(list);

                mFilterNum = 0;
                // Position 0 is the submit-date range and position 1 the approval-date range, the
                // order set in initData.
                BaseFilterOtherBean bean = list.get(0);
                strSubmitTime = bean.getStartDate();
                endSubmitTime = bean.getEndDate();
                if (!TextUtils.isEmpty(strSubmitTime)) {
                    mFilterNum++;
                }

                bean = list.get(1);
                strAuditTime = bean.getStartDate();
                endAuditTime = bean.getEndDate();
                if (!TextUtils.isEmpty(strAuditTime)) {
                    mFilterNum++;
                }

                // Only ranges with a start date are counted. Example: both start dates set gives
                // "筛选(2)"; a range with only an end date is still sent but not counted.
                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                requestData(true);
            });

            mOtherWindow.setOnDismissListener(() ->
                    StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0)
            );
        }

        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            // The current selections are pushed in before showing, so the window opens with the
            // last confirmed dates.
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mTvNumber);
        }
    }


    @Override
    public void requestDataSuccess(PageVO<PurchaNeedListVO> response) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A null response is replaced by an empty page, so the steps below run on default values.
        if (response == null) response = new PageVO<>();

        total = response.getTotal();
        mTvNumber.setText("数量：" + response.getTotal());
        // Load-more stays on only while pages remain. Example: with 3 pages, page 2 keeps it on
        // and page 3 turns it off.
        mRefreshLayout.setEnableLoadMore(mPage < response.getPages());
        // Page 1 replaces the list; later pages append to it.
        if (mPage == 1) mData.clear();
        if (!BaseUtils.isEmptyList(response.getRecords())) mData.addAll(response.getRecords());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed later page steps mPage back so the next load-more asks for the same page again.
        // Page 1 never drops below 1.
        if (mPage == 1) return;
        mPage--;
    }

    @Override
    public void requestDeleteDataSuccess(Boolean response, int position) {
        try {
            // Unboxing a null response throws a NullPointerException, which is caught below like a
            // bad position.
            if (response) {
                total--;
                mTvNumber.setText("数量：" + total);
                mData.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If local state cannot be updated, the list is reloaded from page 1 to match the
            // server again.
            requestData(true);
        }
    }
}
