/*
 * Shows one supplier's purchase orders as a paged, filterable list with an order count and an
 * order total. setOrderData stores the supplier id and starts the first load. Search text, the
 * status popup, the delivery-date popup, pull-to-refresh and load-more all call requestData, which
 * builds one request from the shared filter fields and asks the presenter for both the page and
 * the total. The View callbacks then fill mData, the list the adapter holds, or step the page back
 * after a failure. Tapping a row opens the order detail in a web view and reloads page 1 when that
 * screen returns.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.DateUtils;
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
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierOrderListDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierOrderListVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购商-供应商管理-供应商详情-所有订单
 */
public class SupplierOrderFragment extends BaseMVPFragment<SupplierOrderContract.View, SupplierOrderPresenter> implements SupplierOrderContract.View {
    /**
     * Set only through setOrderData and sent with every request; it stays null until that call.
     */
    private String mSupplierId;

    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilter;
    private TextView mTvFilterState, mTvFilter, mTvNumber, mTvPrice;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    /**
     * The adapter is given this very list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<SupplierOrderListVO> mData = new ArrayList<>();
    private SupplierOrderAdapter mAdapter;

    /**
     * Page number of the last request: 1 after a refresh, raised before each load-more and lowered
     * again if that load fails.
     */
    private int mPage;
    /**
     * mStateId is null when no status filter is set, because the "全部状态" entry carries a null id.
     * The two dates are yyyy-MM-dd strings taken from the date filter.
     */
    private String mStateId, mCreateBeginDate, mCreateEndDate;
    /**
     * Filled on the first tap of the status filter from the "OrderPurchaseStatusEnum" dictionary,
     * with the all-status entry first.
     */
    private List<TypeModel> mStateList = new ArrayList<>();
    private BaseFilterListPopupWindow mStateWindow;
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    private BaseFilterOtherPopupWindow mOtherWindow;
    /**
     * Count of active filter groups in the other popup. It can only be 0 or 1 because the date
     * range is the sole entry, and it drives both the label and the dismiss style.
     */
    private int mFilterNum;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_supplier_order;
    }

    @Override
    protected void initView(View mRoot) {
        mEtSearch = (BaseEditTextCanClear) mRoot.findViewById(R.id.et_search);
        mLlFilter = (LinearLayout) mRoot.findViewById(R.id.ll_filter);
        mTvFilterState = (TextView) mRoot.findViewById(R.id.tv_filter_state);
        mTvFilter = (TextView) mRoot.findViewById(R.id.tv_filter);
        mTvNumber = (TextView) mRoot.findViewById(R.id.tv_number);
        mTvPrice = (TextView) mRoot.findViewById(R.id.tv_price);
        mRefreshLayout = (SmartRefreshLayout) mRoot.findViewById(R.id.refresh_layout);
        mRvList = (RecyclerView) mRoot.findViewById(R.id.rv_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(requireContext(), R.drawable.base_shape_bg_white_stroke_e5e6eb_radius_4));

        initAdapter();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvList, DividerItemDecoration.VERTICAL);
        mAdapter = new SupplierOrderAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), null));
        mRvList.setAdapter(mAdapter);
        // The adapter keeps mData itself, so every later change to mData shows up after a notify.
        mAdapter.setNewInstance(mData);
    }

    @Override
    protected void initListener() {
        mEtSearch.setOnEtContentListener(new BaseEditTextCanClear.OnEtContentListener() {
            @Override
            public void getContent(String content) {
                // The typed content is not passed on; requestData reads mEtSearch again and
                // restarts at page 1 without a progress dialog.
                SupplierOrderFragment.this.requestData(true, false);
            }
        });

        mTvFilterState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dictionary is fetched only while the list is empty. After a fetch the list
                // holds at least the all-status entry, so later taps skip the network.
                if (BaseUtils.isEmptyList(mStateList)) {
                    HttpUtils.getDictData(getContext(), getNetTag(), "OrderPurchaseStatusEnum", new HttpUtils.OnGetDictListener() {
                        @Override
                        public void getDict(List<TypeModel> list) {
                            // Putting the null-id entry first lets choosing it clear the status
                            // filter, since requestData then sends a null status.
                            mStateList = new ArrayList<>();
                            mStateList.add(new TypeModel(null, "全部状态"));
                            if (!BaseUtils.isEmptyList(list))
                                mStateList.addAll(list);
                            showFilterStatePopWindow();
                        }
                    });
                } else {
                    showFilterStatePopWindow();
                }
            }
        });

        mTvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterOtherPopWindow();
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page and keeps the rows already shown.
                requestData(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards the lookup so a click with no rows or a null row does nothing.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            SupplierOrderListVO item = mData.get(position);
            if (item == null) {
                return;
            }
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("orderId", item.getId());
            paramsMap.put("isApprove", item.isApprove());
            paramsMap.put("status", item.getStatus());
            paramsMap.put("type", "view");
            String path = "pages_purchase/pages/purchase_order/purchase_detail";
            // The map becomes the web page's parameters. When the detail screen returns, the list
            // reloads from page 1 with a dialog so changes made there appear.
            startActivityForResult(BaseUtils.getWebViewIntent(getContext(), path, paramsMap), BaseWebViewActivity.class,
                    data -> requestData(true, true));
        });
    }

    /**
     * 显示筛选类型
     */
    private void showFilterStatePopWindow() {
        closeKeyboard();
        // The window is built once around the mStateList present at that moment. Its listener
        // updates the label, stores the id and reloads page 1.
        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(getContext(), mStateList, new BaseOnCommonListener<TypeModel>() {
                @Override
                public void onCommon(TypeModel model) {
                    if (model == null)
                        return;
                    mTvFilterState.setText(model.getName());
                    mStateId = model.getId();
                    requestData(true, true);
                }
            });
            mStateWindow.setOnDismissListener(new BaseFilterListPopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismiss the label style shows whether a status filter is active, that is,
                    // whether mStateId is non-empty.
                    StringUtils.setTvFilterDefaultStyle(mTvFilterState, !TextUtils.isEmpty(mStateId));
                }
            });
        }
        // A second tap on the label closes an open window instead of opening it again.
        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvFilterState);
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // The single date entry is built on first open with a yyyy-MM-dd format. Once it has been
        // applied, the list keeps the chosen values.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean deliverDate = new BaseFilterOtherBean("交付时间", 0);
            deliverDate.setFormat("yyyy-MM-dd");
            mFilterList.add(deliverDate);
        }

        if (mOtherWindow == null) {
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), new BaseOnCommonListener<List<BaseFilterOtherBean>>() {
                @Override
                public void onCommon(List<BaseFilterOtherBean> list) {
                    if (BaseUtils.isEmptyList(list)) {
                        return;
                    }

                    // Keeps the applied values so setList can restore them the next time the
                    // window opens.
                    mFilterList.clear();
                    mFilterList.addAll(list);

                    // The counter is reset before counting so repeated confirmations do not add
                    // up.
                    mFilterNum = 0;

                    // Index 0 is read as the delivery-date entry, so its position must not change.
                    // A start or an end date raises mFilterNum, so the label reads "筛选(1)".
                    mCreateBeginDate = list.get(0).getStartDate();
                    mCreateEndDate = list.get(0).getEndDate();
                    if (!TextUtils.isEmpty(mCreateBeginDate) || !TextUtils.isEmpty(mCreateEndDate)) {
                        mFilterNum++;
                    }

                    if (mFilterNum == 0) {
                        mTvFilter.setText("筛选");
                    } else {
                        mTvFilter.setText("筛选(" + mFilterNum + ")");
                    }
                    requestData(true, true);
                }
            });
            mOtherWindow.setOnDismissListener(new BaseFilterOtherPopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The label keeps its active style after dismiss only while a date filter is
                    // applied.
                    StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0);
                }
            });
        }
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            // The last applied selection is handed back to the window on every open.
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * 请求数据
     *
     * @param showProgress 是否显示弹窗
     */
    private void requestData(boolean isRefresh, boolean showProgress) {
        // A refresh resets to page 1; otherwise the page is raised before the request is sent. For
        // example, after page 2 has loaded, load-more asks for page 3, and if that fails
        // requestDataFailure sets the page back to 2.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        SupplierOrderListDTO requestVO = new SupplierOrderListDTO();
        requestVO.setCurrent(mPage);
        // Each page holds 10 orders.
        requestVO.setSize(10);
        requestVO.setKeyword(mEtSearch.getText());
        requestVO.setSupplierId(mSupplierId);
        requestVO.setStatus(mStateId);
        // The begin date gains a time through DateUtils, while the end date gets " 23:59:59"
        // appended so the whole end day is included. Both are left unset when empty.
        if (!TextUtils.isEmpty(mCreateBeginDate)) {
            requestVO.setDeliverDateTimeBegin(DateUtils.format2format(mCreateBeginDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mCreateEndDate)) {
            requestVO.setDeliverDateTimeEnd(mCreateEndDate + " 23:59:59");
        }

        // Both calls share the same DTO but finish independently, so the list and the total may
        // update in either order.
        mPresenter.requestData(requestVO, showProgress);
        mPresenter.requestPrice(requestVO);
    }

    @Override
    public void requestDataSuccess(PageVO<SupplierOrderListVO> data) {
        // The refresh and load-more spinners are stopped first, so they end even when no rows come
        // back.
        BaseUtils.finishRefresh(mRefreshLayout);

        // Page 1 replaces the rows; any later page appends to them.
        if (mPage == 1) {
            mData.clear();
        }

        // A null page is swapped for an empty PageVO so the getters below have an object to read.
        if (data == null) {
            data = new PageVO<>();
        }

        mTvNumber.setText("数量：" + data.getTotal());
        // Load-more stays enabled only while pages remain; with 3 pages in all, page 3 turns it
        // off.
        mRefreshLayout.setEnableLoadMore(mPage < data.getPages());

        if (!BaseUtils.isEmptyList(data.getRecords())) {
            mData.addAll(data.getRecords());
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first page leaves the counter at 1. A failed later page steps the counter back,
        // so the next load-more asks for the same page again, and mData is untouched in both
        // cases.
        if (1 == mPage) {
            return;
        }
        mPage--;
    }

    @Override
    public void requestPriceSuccess(String data) {
        // Reached on success and also with null when the total request fails; the text shown is
        // whatever StringUtils.keepNo returns for it.
        mTvPrice.setText("订单总额：¥" + StringUtils.keepNo(data, 2, 1));
    }

    /**
     * Called by the host with the supplier id; it starts a page-1 load without a dialog. It reads
     * mEtSearch and mPresenter, so it must come after the views and presenter exist.
     */
    public void setOrderData(String supplierId) {
        mSupplierId = supplierId;
        requestData(true, false);
    }
}
