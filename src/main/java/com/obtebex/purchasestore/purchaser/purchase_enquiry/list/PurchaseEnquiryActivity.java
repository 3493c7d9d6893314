/*
 * Shows a paged, searchable list of purchase enquiries and reloads it whenever the search text,
 * status, type or either of the two date ranges changes. Each filter change or pull-down calls
 * requestData(true), which resets to page 1 and builds a request from the fields holding the
 * current filters; load-more calls requestData(false) for the next page. The presenter answers
 * through requestDataSuccess, which replaces or appends to mData depending on mPage, or through
 * requestDataFailure, which steps back a failed later page. Tapping a row opens its detail in a
 * web view, and the create button opens a web form and refreshes the list from its result
 * callback.
 */
package com.obtebex.purchasestore.purchaser.purchase_enquiry.list;

import android.text.TextUtils;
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
import com.obtebex.purchasestore.purchaser.PurchaserDataUtils;
import com.obtebex.purchasestore.purchaser.purchase_enquiry.model.request.PurchaseEnquiryListDTO;
import com.obtebex.purchasestore.purchaser.purchase_enquiry.model.result.PurchaseEnquiryListVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 采购咨询-列表
 * </pre>
 */
public class PurchaseEnquiryActivity extends BaseMVPActivity<PurchaseEnquiryContract.View, PurchaseEnquiryPresenter> implements PurchaseEnquiryContract.View {

    private BaseEditTextCanClear mEtSearch;// 搜索框

    private LinearLayout mLlFilter;// 菜单
    private TextView mTvFilterPhase, mTvFilter;// 阶段筛选、筛选（其它）

    private TextView mTvNumber;// 数量
    private RecyclerView mRvList;// 列表
    private SmartRefreshLayout mRefreshLayout;// 刷新
    private TextView tvType;

    private BaseBottomButton mBtnCreate;

    private PurchaseEnquiryAdapter mAdapter;

    // 筛选
    private BaseFilterListPopupWindow mStateWindow, mTypeWindow;// 状态筛选和类型筛选
    private BaseFilterOtherPopupWindow mOtherWindow;// 其它筛选

    private String mTypeId;// 类型枚举ID
    private String mPhaseId; // 状态筛选ID
    /**
     * mPage is the page last requested; mFilterNum counts how many of the two date ranges have a
     * start date and drives the 筛选(n) label.
     */
    private int mPage, mFilterNum;// 页码、 筛选条件数
    /**
     * Kept as yyyy-MM-dd strings from the filter window; requestData converts each to yyyy-MM-dd
     * HH:mm:ss only when it is non-empty.
     */
    private String mSubmitStartDate, mSubmitEndDate;// 提交日期区间
    private String mQuoteStartTime, mQuoteEndTime;// 咨询截止日期区间
    /**
     * This list is the one given to the adapter through setNewInstance, and requestDataSuccess
     * clears or extends it before notifying the adapter.
     */
    private final List<PurchaseEnquiryListVO> mData = new ArrayList<>();
    /**
     * Date-range beans shown in the other-filter window; index 0 is read as the submit range and
     * index 1 as the enquiry deadline range.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();// 其它筛选条件

    // 类型列表
    private final List<TypeModel> mTypeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_puchase_enquiry;
    }

    @Override
    public void getBundle() {
        super.getBundle();
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLlFilter = findViewById(R.id.ll_filter);
        mTvFilterPhase = findViewById(R.id.tv_filter_phase_status);
        mTvFilter = findViewById(R.id.tv_filter);

        mTvNumber = findViewById(R.id.tv_number);
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        tvType = findViewById(R.id.tv_type);

        mBtnCreate = findViewById(R.id.btn_create);
    }

    @Override
    protected void initData() {
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_f3_radius_4));
        initAdapter();
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_white_stroke_e5e6eb_radius_4));
        // 日期区间
        mFilterList = new ArrayList<>();
        // Both ranges start empty and use yyyy-MM-dd, the same pattern requestData converts from.
        BaseFilterOtherBean apply = new BaseFilterOtherBean("采购日期", 0);
        apply.setFormat("yyyy-MM-dd");
        BaseFilterOtherBean query = new BaseFilterOtherBean("咨询截止日期", 0);
        query.setFormat("yyyy-MM-dd");
        mFilterList.add(apply);// 采购日期
        mFilterList.add(query);// 咨询截止日期
        initAdapter();
        requestData(true);
    }

    /**
     * Attaches a vertical layout, an empty-state view and the shared mData list to a new adapter
     * each time it runs.
     */
    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, RecyclerView.VERTICAL);
        mAdapter = new PurchaseEnquiryAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
    }

    /**
     * A refresh resets mPage to 1 and a load-more advances it before sending, so a refresh
     * followed by two load-mores asks for page 3.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        PurchaseEnquiryListDTO requestDto = new PurchaseEnquiryListDTO();
        requestDto.setCurrent(mPage);
        // Ten rows per page; requestDataSuccess compares mPage with the reported page count to
        // decide whether load-more stays on.
        requestDto.setSize(10);

        // Status and type are sent as held, staying null until a filter sets them, while business
        // type 1 and tab 0 are fixed.
        requestDto.setStatus(mPhaseId);
        requestDto.setBusinessType(1);
        requestDto.setTabEnum(0);
        requestDto.setType(mTypeId);

        requestDto.setKeyWords(mEtSearch.getText());
        // Empty bounds are left unset rather than converted, so a range can carry just a start or
        // just an end.
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            requestDto.setSubmitStartTime(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            requestDto.setSubmitEndTime(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mQuoteStartTime)) {
            requestDto.setQuoteStartTime(DateUtils.format2format(mQuoteStartTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mQuoteEndTime)) {
            requestDto.setQuoteEndTime(DateUtils.format2format(mQuoteEndTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        mPresenter.requestData(requestDto);
    }

    /**
     * Registers the item click on mAdapter, so mAdapter must already exist when this runs.
     */
    @Override
    protected void initListener() {
        // 搜索
        mEtSearch.setOnEtContentListener(text ->
                requestData(true));
        // 筛选
        mTvFilterPhase.setOnClickListener(v -> showFilterStatePopWindow());
        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());

        tvType.setOnClickListener(v -> {
            // The dictionary is fetched when no types are loaded or only the 全部类型 placeholder is
            // present, as after a reply with no entries; otherwise the cached list is shown.
            if (BaseUtils.isEmptyList(mTypeList) || mTypeList.size() == 1) {
                HttpUtils.getDictData(this, getNetTag(), "PurchaseTypeEnum",
                        dictDataList -> {
                            mTypeList.clear();
                            // The placeholder goes first, so the window lists it above the
                            // dictionary entries.
                            mTypeList.add(new TypeModel(null, "全部类型"));
                            if (!BaseUtils.isEmptyList(dictDataList))
                                mTypeList.addAll(dictDataList);
                            showFilterTypePopWindow();
                        });
            } else {
                showFilterTypePopWindow();
            }
        });

        // 下拉刷新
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

        // 列表点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Returns early on a tap while the list is empty, or on a null record, before anything
            // else reads the position.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            PurchaseEnquiryListVO model = mData.get(position);
            if (model == null) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("applyId", model.getId());// 申请ID
            // isApprove is sent only for status 1, as 1 when isApprove() is true and as an empty
            // string otherwise.
            if (model.getStatus() == 1) {
                params.put("isApprove", model.isApprove() ? 1 : "");
            }
            // isCounsult is always 1 here, and both flags travel with applyId to the consult
            // detail page in the web view.
            params.put("isCounsult", 1);
            BaseUtils.jumpToWebView(this, "pages_purchase/pages/purchase_consult/detail", params);
        });

        // 新建采购咨询
        mBtnCreate.setBtnOnClickListener(v -> startActivityForResult(
                BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_consult/consult_add"),
                BaseWebViewActivity.class, data -> requestData(true)));
    }

    /**
     * 阶段筛选
     */
    private void showFilterStatePopWindow() {
        closeKeyboard();
        // The window is built once and reused; tapping the label while it is open closes it
        // instead of opening it again.
        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(getContext(), PurchaserDataUtils.getPurchaseStateList(), model -> {
                if (model == null) {
                    return;
                }
                // The chosen name replaces the label text and its id becomes the status filter
                // before a refresh from page 1.
                mTvFilterPhase.setText(model.getName());
                // 处理数据筛选
                mPhaseId = model.getId();
                requestData(true);
            });
            // On close the label style is reset, with the flag telling whether a status id is
            // currently set.
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvFilterPhase, !TextUtils.isEmpty(mPhaseId)));
        }
        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvFilterPhase);
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * 其它筛选
     */
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean apply = new BaseFilterOtherBean("提交日期", 0);
            apply.setFormat("yyyy-MM-dd");
            mFilterList.add(apply);
            BaseFilterOtherBean query = new BaseFilterOtherBean("审批日期", 0);
            query.setFormat("yyyy-MM-dd");
            mFilterList.add(query);
        }
        if (mOtherWindow == null) {
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }
                // The window's list replaces mFilterList in place, so the next opening shows the
                // last applied ranges.
                mFilterList.clear();
                mFilterList.addAll(list);
                mFilterNum = 0;

                // Relies on the list holding at least two beans in this order: the first fills the
                // submit range, the second the deadline range.
                BaseFilterOtherBean model0 = list.get(0);
                mSubmitStartDate = model0.getStartDate();
                mSubmitEndDate = model0.getEndDate();
                if (!TextUtils.isEmpty(mSubmitStartDate)) {
                    mFilterNum++;
                }

                BaseFilterOtherBean model1 = list.get(1);
                mQuoteStartTime = model1.getStartDate();
                mQuoteEndTime = model1.getEndDate();
                if (!TextUtils.isEmpty(mQuoteStartTime)) {
                    mFilterNum++;
                }

                // Each range counts once when its start date is set, and an end-only range is not
                // counted, so with only a submit start the label reads 筛选(1), and with both starts
                // 筛选(2).
                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                requestData(true);
            });
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            // The current beans are handed over on each opening so the window shows the applied
            // ranges.
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            // Anchored below the count text, unlike the status and type windows, which drop from
            // the filter bar.
            mOtherWindow.showAsDropDown(mTvNumber);
        }
    }

    /**
     * 类型筛选
     */
    private void showFilterTypePopWindow() {
        closeKeyboard();
        if (mTypeWindow == null) {
            // Given mTypeList, the same list the dictionary loader clears and refills in place.
            mTypeWindow = new BaseFilterListPopupWindow(this, mTypeList, model -> {
                if (model == null) {
                    return;
                }
                tvType.setText(model.getName());
                mTypeId = model.getId();
                requestData(true);
            });
            mTypeWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(tvType, !TextUtils.isEmpty(mTypeId)));
        }
        if (mTypeWindow.isShowing()) {
            mTypeWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(tvType);
            mTypeWindow.showAsDropDown(mLlFilter);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "采购咨询";
    }

    @Override
    public void requestDataSuccess(PageVO<PurchaseEnquiryListVO> data) {
        // The refresh and load-more spinners are stopped first, even when the page is null.
        BaseUtils.finishRefresh(mRefreshLayout);
        // A null page is replaced by an empty PageVO so the total, page count and records can
        // still be read.
        if (data == null) {
            data = new PageVO<>();
        }
        mTvNumber.setText("数量：" + data.getTotal());
        // Load-more stays on only while pages remain: if the server reports 3 pages, it turns off
        // once page 3 has arrived.
        mRefreshLayout.setEnableLoadMore(mPage < data.getPages());

        // Page 1 replaces the rows, and later pages append to them.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(data.getRecords())) {
            mData.addAll(data.getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first page keeps mPage at 1; a failed later page steps back, so after page 2
        // fails the next load-more asks for page 2 again.
        if (mPage == 1) {
            return;
        }
        mPage--;
    }
}
