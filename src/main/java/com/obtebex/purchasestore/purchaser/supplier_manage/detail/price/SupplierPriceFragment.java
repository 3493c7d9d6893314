/*
 * Shows a paged, searchable list of price records for one purchaser and supplier, with a total
 * count and a total amount above it. Search text, a status filter, a deadline date-range filter,
 * pull-to-refresh and load-more all end in requestData, which builds one request and sends it to
 * the presenter twice: once for the page and once for the total. Paging state lives in mPage and
 * the shown rows in mData; the presenter's callbacks clear or extend mData, and they roll mPage
 * back on failure. Nothing loads until setPriceData supplies the ids or the user acts.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.price;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierPriceListDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierPriceListVO;

import java.util.ArrayList;
import java.util.List;

//商机列表
public class SupplierPriceFragment extends BaseMVPFragment<SupplierPriceContract.View, SupplierPricePresenter>
        implements SupplierPriceContract.View {

    private BaseEditTextCanClear mEtSearch;

    //工具栏
    private LinearLayout mLlFilter;
    //筛选商机状态
    private TextView mTvFilterPhase;
    //筛选
    private TextView mTvFilter;

    private TextView mTvNumber, mTvPrice;
    //列表
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    /**
     * Set only by setPriceData and copied into every request.
     */
    private String mPurchaserId, mSupplierId;

    /**
     * Page number of the last request sent; reset to 1 for a fresh load and raised by 1 for
     * load-more.
     */
    private int mPage;
    /**
     * Rows shown by the adapter; cleared when page 1 arrives and extended for later pages.
     */
    private final List<SupplierPriceListVO> mData = new ArrayList<>();
    private SupplierPriceAdapter mAdapter;

    //商机列表筛选
    private String mPhaseId;
    //筛选商机状态下拉列表
    private BaseFilterListPopupWindow mStateWindow;
    /**
     * Filled once from the status dictionary and led by an entry with a null id, which stands for
     * no status filter.
     */
    private List<TypeModel> mFilterStateList = new ArrayList<>();

    //时间筛选数据
    private int mFilterNum;
    /**
     * Holds one date-range entry whose start and end dates become the quoted time bounds of the
     * request.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    //筛选节点时间
    private BaseFilterOtherPopupWindow mOtherWindow;
    private String mQuotedStartDate, mQuotedEndDate;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_supplier_price;
    }

    @Override
    protected void initView(View root) {
        mEtSearch = root.findViewById(R.id.et_search);
        mLlFilter = root.findViewById(R.id.ll_filter);
        mTvFilterPhase = root.findViewById(R.id.tv_filter_phase);
        mTvFilter = root.findViewById(R.id.tv_filter);
        mTvNumber = root.findViewById(R.id.tv_number);
        mTvPrice = root.findViewById(R.id.tv_price);
        mRefreshLayout = root.findViewById(R.id.refresh_layout);
        mRvList = root.findViewById(R.id.rv_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(requireContext(), R.drawable.base_shape_bg_white_stroke_e5e6eb_radius_4));
        initAdapter();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvList, 1);
        mAdapter = new SupplierPriceAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), null));
        mRvList.setAdapter(mAdapter);
        // The adapter is given mData, which requestDataSuccess later edits before calling
        // notifyDataSetChanged.
        mAdapter.setNewInstance(mData);
    }

    @Override
    protected void initListener() {
        //监听搜索框内容
        mEtSearch.setOnEtContentListener(content -> {
            // Any change to the search text restarts from page 1 without a progress dialog.
            requestData(true, false);
        });
        //筛选商机状态
        mTvFilterPhase.setOnClickListener(v -> {
            // The dictionary is fetched only while the list is empty. After one fetch the list
            // holds at least the all entry, so later clicks reuse it even if the fetch returned
            // nothing.
            if (BaseUtils.isEmptyList(mFilterStateList)) {
                HttpUtils.getDictData(getContext(), getNetTag(), "BusinessStatusEnum", dictDTOList -> {
                    mFilterStateList = new ArrayList<>();
                    mFilterStateList.add(new TypeModel(null, "全部商机"));
                    if (!BaseUtils.isEmptyList(dictDTOList)) {
                        for (int i = 0; i < dictDTOList.size(); i++) {
                            //不要二轮和三轮的商机状态
                            if ("二轮待报价".equals(dictDTOList.get(i).getName())
                                    || "二轮已报价".equals(dictDTOList.get(i).getName())
                                    || "三轮待报价".equals(dictDTOList.get(i).getName())
                                    || "三轮已报价".equals(dictDTOList.get(i).getName())
                                    ) {
                                continue;
                            }
                            mFilterStateList.add(dictDTOList.get(i));
                        }
                    }
                    showFilterStatePopWindow();
                });
            } else {
                showFilterStatePopWindow();
            }
        });
        mTvFilter.setOnClickListener(v -> {
            showFilterOtherPopWindow();
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves to the next page, while refresh starts over at page 1.
                requestData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });
    }

    //商机列表筛选窗口
    private void showFilterStatePopWindow() {
        closeKeyboard();
        // The window is built once with the current status list and callback and then reused; each
        // click toggles it between shown and dismissed.
        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(getContext(), mFilterStateList, model -> {
                if(model==null){
                    return;
                }
                mTvFilterPhase.setText(model.getName());
                // Choosing the leading all entry sets mPhaseId to null, which leaves the request
                // with no status and, on dismiss, restores the plain filter style.
                mPhaseId = model.getId();
                requestData(true, true);
            });
            mStateWindow.setOnDismissListener(() -> {
                StringUtils.setTvFilterDefaultStyle(mTvFilterPhase, !TextUtils.isEmpty(mPhaseId));
            });
        }
        if (mStateWindow != null) {
            if (mStateWindow.isShowing()) {
                mStateWindow.dismiss();
            } else {
                StringUtils.setTvFilterShowStyle(mTvFilterPhase);
                mStateWindow.showAsDropDown(mLlFilter);
            }
        }
    }

    //筛选按时间筛选
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // Built only once with a single deadline entry; after that the list holds whatever the
        // window last applied.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean isEasyBean = new BaseFilterOtherBean("截止时间", 0);
            isEasyBean.setFormat("yyyy-MM-dd HH:mm");
            mFilterList.add(isEasyBean);
        }
        if (mOtherWindow == null) {
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }
                mFilterList.clear();
                mFilterList.addAll(list);
                // The count is rebuilt on each apply and grows when a start or end date is set.
                mFilterNum = 0;
                mQuotedStartDate = list.get(0).getStartDate();
                mQuotedEndDate = list.get(0).getEndDate();
                if (!TextUtils.isEmpty(mQuotedStartDate) || !TextUtils.isEmpty(mQuotedEndDate)) {
                    mFilterNum++;
                }
                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                requestData(true, true);
            });
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        if (mOtherWindow != null) {
            if (mOtherWindow.isShowing()) {
                mOtherWindow.dismiss();
            } else {
                // The window is reloaded with the last applied entries each time it opens, so it
                // shows the current range.
                mOtherWindow.setList(mFilterList);
                StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
                mOtherWindow.showAsDropDown(mLlFilter);
            }
        }
    }

    private void requestData(boolean isFirst, boolean showProgress) {
        // isFirst restarts paging. Otherwise the page number is raised before the request is sent,
        // and requestDataFailure lowers it again if that page fails.
        if (isFirst) {
            mPage = 1;
        } else {
            mPage++;
        }
        SupplierPriceListDTO requestDTO = new SupplierPriceListDTO();
        requestDTO.setCurrent(mPage);
        requestDTO.setSize(10);
        requestDTO.setKeyWords(mEtSearch.getText());
        requestDTO.setSupplierId(mSupplierId);
        requestDTO.setPurchaseId(mPurchaserId);
        requestDTO.setStatus(mPhaseId);
        // Empty dates are left unset, so no time bound is sent for them.
        if (!TextUtils.isEmpty(mQuotedStartDate)) {
            requestDTO.setQuotedStartTime(mQuotedStartDate);
        }
        if (!TextUtils.isEmpty(mQuotedEndDate)) {
            requestDTO.setQuotedEndTime(mQuotedEndDate);
        }
        mPresenter.requestData(requestDTO, showProgress);
        // Both calls take the same request object, so the total is asked for with the same filters
        // as the list, and it is asked for again on every load-more.
        mPresenter.requestPrice(requestDTO);
    }

    @Override
    public void requestDataSuccess(PageVO<SupplierPriceListVO> data) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page 1 replaces the rows; any later page appends to them.
        if (mPage == 1) {
            mData.clear();
        }
        if (data == null) {
            // A null result is treated as an empty page, so the count text and the load-more
            // switch are still updated.
            data = new PageVO<>();
        }
        mTvNumber.setText("数量：" + data.getTotal());
        // Load-more stays on only while pages remain: after page 2 of 3 it is enabled, and after
        // page 3 of 3 it is disabled.
        mRefreshLayout.setEnableLoadMore(mPage < data.getPages());
        if (!BaseUtils.isEmptyList(data.getRecords())) {
            mData.addAll(data.getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed page 1 keeps mPage at 1, while a failed later page steps it back. So a failure
        // on page 3 leaves mPage at 2, and the next load-more asks for page 3 again.
        if (1 == mPage) {
            return;
        }
        mPage--;
    }

    @Override
    public void requestPriceSuccess(String data) {
        // Receives null when the total request fails, so the label is rewritten on failure too.
        mTvPrice.setText("商机金额：¥" + StringUtils.keepNo(data, 2, 1));
    }

    /**
     * Called from outside to set the ids, and it starts the first load, since initData itself
     * requests nothing.
     */
    public void setPriceData(String purchaseId, String supplierId) {
        mPurchaserId = purchaseId;
        mSupplierId = supplierId;
        requestData(true, false);
    }

}
