/*
 * Shows one supplier's evaluations as a paged, pull-to-refresh list with a keyword box, a
 * score-range filter popup, a total count and an average score. Every search, refresh, load-more,
 * filter change and setEvaluateData call goes through requestData. That method builds one
 * SupplierEvaluateListDTO from the fields and sends it to the presenter for both the page and the
 * average. The presenter's callbacks then update mData, the counter, the load-more switch and the
 * average label. mPage is shared between the request and the callbacks, so a failed load-more
 * rolls it back.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.evaluate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierEvaluateListDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierEvaluateListVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商档案-评价
 */
public class SupplierEvaluateFragment extends BaseMVPFragment<SupplierEvaluateContract.View, SupplierEvaluatePresenter> implements SupplierEvaluateContract.View {

    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilter;
    private TextView mTvFilter;
    private TextView mTvNumber;
    private TextView mTvAverage;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    private SupplierEvaluateAdapter mAdapter;
    /**
     * Backing list given to the adapter in initAdapter; because it is final, it is cleared and
     * refilled in place and the adapter always sees the same instance.
     */
    private final List<SupplierEvaluateListVO> mData = new ArrayList<>();

    /**
     * Page number of the latest request, reset to 1 on refresh; requestDataSuccess reads it to
     * decide whether to clear the list, and requestDataFailure reads it to decide whether to roll
     * back.
     */
    private int mPage;
    private String mSupplierId;
    private BaseFilterOtherPopupWindow mOtherWindow;
    /**
     * Filter rows kept between popup openings so earlier ranges reappear; the popup callback
     * expects positions 0, 1 and 2 to hold delivery, service and quality.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    private String mSubmitStartDate;//提交时间-开始
    private String mSubmitEndDate;//提交时间-结束

    private String mDeliveryStartNum;//交货评分-分值-开始
    private String mDeliveryEndNum;//交货评分-分值-结束
    private String mServerStartNum;//服务评分-分值-开始
    private String mServerEndNum;//服务评分-分值-结束
    private String mQualityStartNum;//质量评分-分值-开始
    private String mQualityEndNum;//质量评分-分值-结束
    /**
     * Number of score ranges with at least one bound filled, from 0 to 3; it drives the filter
     * label text and its highlighted style.
     */
    private int mFilterNum;//筛选项数量

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_supplier_evaluate;
    }

    @Override
    protected void initView(View v) {
        mEtSearch = v.findViewById(R.id.et_search);
        mLlFilter = v.findViewById(R.id.ll_filter);
        mTvFilter = v.findViewById(R.id.tv_filter);
        mTvNumber = v.findViewById(R.id.tv_number);
        mTvAverage = v.findViewById(R.id.tv_average);
        mRefreshLayout = v.findViewById(R.id.refresh_layout);
        mRvList = v.findViewById(R.id.rv_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(requireContext(), R.drawable.base_shape_bg_white_stroke_e5e6eb_radius_4));
        initAdapter();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvList, DividerItemDecoration.VERTICAL);
        mAdapter = new SupplierEvaluateAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), null));
        mRvList.setAdapter(mAdapter);
        // Hands mData to the adapter, so later changes to mData show up after
        // notifyDataSetChanged.
        mAdapter.setNewInstance(mData);
    }

    @Override
    protected void initListener() {
        // Any change in the search box starts a fresh search from page 1 without a loading dialog.
        mEtSearch.setOnEtContentListener(s -> requestData(true, false));
        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a click arriving while the list is empty; position indexes mData
            // directly because the adapter shows that same list.
            if (BaseUtils.isEmptyList(mData))
                return;
            SupplierEvaluateListVO item = mData.get(position);
            if (null == item)
                return;
            // Opens the evaluation detail web page in read-only mode ("view"), passing the
            // evaluation id, the order id and number, and the supplier fields that page needs.
            Map<String, Object> params = new HashMap<>();
            params.put("id", item.getEvaluateId());
            params.put("title", item.getTitle());
            params.put("orderId", item.getId());
            params.put("supplierName", item.getSupplierName());
            params.put("orderNo", item.getOrderNo());
            params.put("type", "view");
            params.put("supplierId", item.getSupplierId());
            params.put("evalutaionStatus", "已评价");
            BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/evaluation_management/evaluation_detail", params);
        });
    }

    //打开-其它筛选
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // The three rows are created only while the list is empty; after that, the rows last
        // confirmed in the popup are reused.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();

            //其它
            BaseFilterOtherBean bean = new BaseFilterOtherBean("交期得分", 1);
            mFilterList.add(bean);

            BaseFilterOtherBean bean2 = new BaseFilterOtherBean("服务得分", 1);
            mFilterList.add(bean2);

            BaseFilterOtherBean bean3 = new BaseFilterOtherBean("质量得分", 1);
            mFilterList.add(bean3);
        }

        if (null == mOtherWindow) {
            // The popup is built once and kept, so its callback and dismiss listener are attached
            // a single time.
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list))
                    return;

                mFilterList.clear();
                mFilterList.addAll(list);

                // Recounts from zero each time so the badge matches only the confirmed list. A
                // range counts when either bound is set: a delivery start of "3" with nothing else
                // gives 1 and the label "筛选(1)".
                mFilterNum = 0;
                // The list is read by fixed position, so it must hold at least three rows in the
                // order built above.
                BaseFilterOtherBean deliveryNum = list.get(0);
                mDeliveryStartNum = deliveryNum.getStartNum();
                mDeliveryEndNum = deliveryNum.getEndNum();
                if (!(TextUtils.isEmpty(mDeliveryStartNum) && TextUtils.isEmpty(mDeliveryEndNum)))
                    mFilterNum++;

                BaseFilterOtherBean serverNum = list.get(1);
                mServerStartNum = serverNum.getStartNum();
                mServerEndNum = serverNum.getEndNum();
                if (!(TextUtils.isEmpty(mServerStartNum) && TextUtils.isEmpty(mServerEndNum)))
                    mFilterNum++;

                BaseFilterOtherBean qualityNum = list.get(2);
                mQualityStartNum = qualityNum.getStartNum();
                mQualityEndNum = qualityNum.getEndNum();
                if (!(TextUtils.isEmpty(mQualityStartNum) && TextUtils.isEmpty(mQualityEndNum)))
                    mFilterNum++;

                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }

                // A filter change always returns to page 1 and shows the loading dialog.
                requestData(true, true);
            });

            // On close, the label keeps the highlighted style only while at least one range is
            // active; while the popup is open it is always highlighted.
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }

        // The filter label works as a toggle, so a second tap closes the open popup.
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mLlFilter);
        }
    }

    //查询数据
    private void requestData(boolean refresh, boolean isShowLoading) {

        // Load-more advances the page before the request is sent; requestDataFailure undoes that
        // step if the page fails.
        if (refresh) mPage = 1;
        else ++mPage;

        SupplierEvaluateListDTO dto = new SupplierEvaluateListDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        // Reads the search box, so this must run after initView has bound mEtSearch.
        dto.setKeyWord(mEtSearch.getText());
        dto.setSupplierId(mSupplierId);
        dto.setPurchaseEvaluateStatus("1");//供应商评价状态：已评价

        //提交日期转为带时分秒的格式
        if (!TextUtils.isEmpty(mSubmitStartDate))
            dto.setStrSubmitTime(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        if (!TextUtils.isEmpty(mSubmitEndDate))
            dto.setEndSubmitTime(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));

        //其它
        dto.setStrDeliveryScore(mDeliveryStartNum);
        dto.setEndDeliveryScore(mDeliveryEndNum);
        dto.setStrServerScore(mServerStartNum);
        dto.setEndServerScore(mServerEndNum);
        dto.setStrQualityScore(mQualityStartNum);
        dto.setEndQualityScore(mQualityEndNum);

        // The same dto feeds both the page and the average, so the average follows the current
        // keyword and filters.
        mPresenter.requestData(dto, isShowLoading);
        mPresenter.requestAverage(dto);
    }

    @Override
    public void requestDataSuccess(PageVO<SupplierEvaluateListVO> vo) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page 1 replaces the list; later pages append to it.
        if (mPage == 1)
            mData.clear();

        // A null result is replaced by a new PageVO so the lines below can read it without a null
        // check.
        if (vo == null)
            vo = new PageVO<>();

        mTvNumber.setText("数量：" + vo.getTotal());

        // Load-more stays on while pages remain: if the server reports 3 pages, it is enabled
        // after pages 1 and 2 and turned off after page 3.
        mRefreshLayout.setEnableLoadMore(mPage < vo.getPages());

        if (!BaseUtils.isEmptyList(vo.getRecords()))
            mData.addAll(vo.getRecords());

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first page keeps mPage at 1; a failed later page steps back, so the next
        // load-more asks for that same page again.
        if (1 == mPage)
            return;
        --mPage;
    }

    @Override
    public void requestAverageSuccess(String average) {
        // A null or empty average, which the presenter also sends on failure, is shown as "0".
        String text = TextUtils.isEmpty(average) ? "0" : average;
        mTvAverage.setText("综合评分：" + text + "分");
    }


    //对外提供方法
    public void setEvaluateData(String supplierId) {
        mSupplierId = supplierId;
        requestData(true, false);
    }
}
