/*
 * Shows a paged, searchable list of pending purchase records across three status tabs, and lets
 * the user select records on the first tab to open an order page in a web view. Search edits, tab
 * changes, the date filter and pull-to-refresh all call requestData, which builds the query and
 * passes it to the presenter. The presenter then calls requestDataSuccess or requestDataFailure,
 * which adjust mPage and the list. mData is shared with the adapter, so the select flags set here
 * are what the rows draw; the selection state is reset whenever page 1 arrives.
 */
package com.obtebex.purchasestore.home_menu.stay_purcha_order.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.CommonTabEntity;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.stay_purcha_order.adapter.StayPurchaAdapter;
import com.obtebex.purchasestore.home_menu.stay_purcha_order.model.request.StayPurchaListDTO;
import com.obtebex.purchasestore.home_menu.stay_purcha_order.model.result.StayPurchaListVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StayPurchaOrderListActivity extends BaseMVPActivity<StayPurchaContract.View, StayPurchaPresenter> implements StayPurchaContract.View {
    private BaseEditTextCanClear mEtSearch;
    private CommonTabLayout mTabLayout;
    private TextView mTvNumber;
    private TextView mTvFilter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    private StayPurchaAdapter mAdapter;
    /**
     * This same list instance is given to the adapter, so it is changed in place with clear and
     * addAll, followed by a notify call, rather than being reassigned.
     */
    private final List<StayPurchaListVO> mData = new ArrayList<>();
    private BaseFilterOtherPopupWindow mOtherWindow;
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    private ConstraintLayout clSelectBag;
    private ImageView ivCheck;
    private TextView tvCheckStatus;
    private TextView tvGenerateOrders;
    private LinearLayout llCheckBox;


    /**
     * Number of active filters shown in the filter label; only a set start date is counted.
     */
    private int mFilterNum;
    private String mSubmitStartDate;
    private String mSubmitEndDate;
    /**
     * Page last requested: it is reset to 1 on refresh, raised before a load-more and lowered
     * again if that load fails.
     */
    private int mPage;
    /**
     * Status sent to the server: "0", "1" or "2", matching the current tab index.
     */
    String auditState = "";
    /**
     * Tab whose response arrived last. Load-more runs only when this matches the current tab, so
     * the next page is never asked for a tab whose first page has not yet been shown.
     */
    private int lastResponseTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purcha_wait_order;
    }

    @Override
    protected String setTopBarTitle() {
        return "待采清单";
    }

    @Override
    protected void initView() {
        //初始化页面控件
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tab_layout);
        mTvNumber = findViewById(R.id.tv_number);
        mTvFilter = findViewById(R.id.tv_filter);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);

        clSelectBag = findViewById(R.id.cl_select_bag);
        ivCheck = findViewById(R.id.iv_check);
        tvCheckStatus = findViewById(R.id.tv_check_status);
        tvGenerateOrders = findViewById(R.id.tv_generate_orders);
        llCheckBox = findViewById(R.id.ll_checkBox);
    }

    /**
     * isSelectAll tracks whether the bottom checkbox shows all rows as selected; indexNum counts
     * selected rows and is compared with mData.size() to detect a full selection.
     */
    private boolean isSelectAll = false;
    private int indexNum = 0;

    @Override
    protected void initData() {
        initTabLayout();
        initAdapter();
        //加载数据
        requestData(true);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new CommonTabEntity("待采购",""));
        list.add(new CommonTabEntity("寻源中",""));
        list.add(new CommonTabEntity("已下单",""));
        mTabLayout.setTabData(list);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new StayPurchaAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        // The adapter now draws straight from mData.
        mAdapter.setNewInstance(mData);
    }

    /**
     * Builds a query of 10 rows per page: page 1 on refresh, otherwise the next page. For example,
     * after pages 1 and 2 have loaded, a load-more sends current = 3.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage += 1;
        }
        StayPurchaListDTO dto = new StayPurchaListDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setKeyWord(mEtSearch.getText());
        // The adapter tab is set here, before the response, so that rows bound for the new data
        // already show or hide the checkbox correctly.
        if(mTabLayout.getCurrentTab() == 0){
            auditState = "0";
            mAdapter.setTab(0);
        }else if (mTabLayout.getCurrentTab() == 1){
            auditState = "1";
            mAdapter.setTab(1);
        }else if (mTabLayout.getCurrentTab() == 2){
            auditState = "2";
            mAdapter.setTab(2);
        }

        dto.setStatus(auditState);
        // The filter gives yyyy-MM-dd days, which are reformatted to the date-time pattern the
        // query uses; an empty date is left out of the query.
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            dto.setExpectTimeStart(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            dto.setExpectTimeEnd(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        mPresenter.requestData(dto);
    }

    @Override
    protected void initListener() {
        // Every change to the search text reloads from page 1.
        mEtSearch.setOnEtContentListener(editable -> requestData(true));

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mRvList.scrollToPosition(0);
                // selectAllMain toggles, so calling it while everything is selected clears every
                // flag before the new tab loads.
                if (isSelectAll){
                    selectAllMain();
                }
                requestData(true);
            }
            @Override
            public void onTabReselect(int position) { }
        });

        mTvFilter.setOnClickListener(view -> showFilterOtherPopWindow());

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ignored until the current tab's first page has arrived; a successful load-more
                // also clears the all-selected state in the bottom bar.
                if(lastResponseTab == mTabLayout.getCurrentTab()){
                    requestData(false);
                    isSelectAll = false;
                    ivCheck.setImageResource(R.mipmap.check_box_unselected);
                    tvCheckStatus.setText("全选");
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears a full selection only on the selectable tab; the refresh result on page 1
                // resets the rest anyway.
                if (mTabLayout.getCurrentTab() == 0 && isSelectAll){
                    selectAllMain();
                }
                requestData(true);
            }
        });

        // Toggles one row and keeps indexNum in step. Example: with 10 rows loaded and 9 selected,
        // picking the tenth makes indexNum 10, which equals mData.size(), so the bar switches to
        // 取消全选. Deselecting any row always drops the all-selected state.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.ll_checkBox == view.getId()){
                StayPurchaListVO stayPurchaListVO = mData.get(position);
                if (!stayPurchaListVO.isSelect()){
                    indexNum ++;
                    stayPurchaListVO.setSelect(true);
                    if (indexNum == mData.size()) {
                        isSelectAll = true;
                        ivCheck.setImageResource(R.mipmap.check_box_selected);
                        tvCheckStatus.setText("取消全选");
                    }
                }else {
                    stayPurchaListVO.setSelect(false);
                    indexNum --;
                    ivCheck.setImageResource(R.mipmap.check_box_unselected);
                    isSelectAll = false;
                    tvCheckStatus.setText("全选");
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // The bottom bar's checkbox selects or clears every loaded row.
        llCheckBox.setOnClickListener(v -> selectAllMain());

        // Collects the ids of selected rows and does nothing when the list or the selection is
        // empty. The ids go to the web page as a JSON string, and returning from that page reloads
        // page 1, which also clears the selection.
        tvGenerateOrders.setOnClickListener(v -> {
            if (BaseUtils.isEmptyList(mData)){
                return;
            }
            List<String> objectArrayList = new ArrayList<>();
            for (StayPurchaListVO item : mData){
                if (item.isSelect){
                    objectArrayList.add(item.getId());
                }
            }
            if (objectArrayList.isEmpty()){
                return;
            }
            Map<String , Object> objectObjectHashMap = new HashMap<String , Object>();
            objectObjectHashMap.put("type", "add");
            objectObjectHashMap.put("source", "staty");
            objectObjectHashMap.put("ids", GsonUtils.toString(objectArrayList));


            startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_order/" +
                    "addUpdate",objectObjectHashMap), BaseWebViewActivity.class, data
                    -> requestData(true));
        });
    }

    /**
     * Flips between selecting and clearing every loaded row, and sets indexNum to mData.size() or
     * 0 to match. It returns early if the adapter has not yet been created.
     */
    private void selectAllMain() {

        if (mAdapter == null){
            return;
        }

        if (!isSelectAll){
            for (StayPurchaListVO item : mData){
                item.setSelect(true);
            }
            indexNum = mData.size();
            ivCheck.setImageResource(R.mipmap.check_box_selected);
            tvCheckStatus.setText("取消全选");
            isSelectAll = true;
        }else {
            for (StayPurchaListVO stayPurchaListVO : mData){
                stayPurchaListVO.setSelect(false);
            }
            indexNum = 0;
            ivCheck.setImageResource(R.mipmap.check_box_unselected);
            tvCheckStatus.setText("全选");
            isSelectAll = false;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 展示其他筛选条件弹窗
     */
    private void showFilterOtherPopWindow() {
        // The filter list is built once with a single expected-delivery-time range, and the popup
        // is created only on first use.
        closeKeyboard();
        if (BaseUtils.isEmptyList(mFilterList)){
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean item1 = new BaseFilterOtherBean("期望交付时间", 0);
            item1.setFormat("yyyy-MM-dd");
            mFilterList.add(item1);
        }

        if (mOtherWindow == null) {
            // Copies the chosen filters back, takes the date range from the first entry, counts
            // the filter only when a start date is set, relabels the button (for example 筛选(1))
            // and reloads page 1. An empty result is ignored.
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) return;
                mFilterList.clear();
                mFilterList.addAll(list);
                mFilterNum = 0;
                BaseFilterOtherBean item = list.get(0);
                mSubmitStartDate = item.getStartDate();
                mSubmitEndDate = item.getEndDate();

                if (!TextUtils.isEmpty(mSubmitStartDate)) mFilterNum++;
                //筛选结果
                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                //调用接口加载数据
                requestData(true);
            });

            // After closing, the button keeps its active style only while a filter is set; while
            // the popup is open it is always styled as active.
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        // A second tap on the filter button closes the open popup.
        if (mOtherWindow.isShowing()){
            mOtherWindow.dismiss();
        }else{
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mTvNumber);
        }
    }

    @Override
    public void requestDataSuccess(PageVO<StayPurchaListVO> result) {
        //加载结束
        BaseUtils.finishRefresh(mRefreshLayout);
        // A null response is treated as an empty page, so the list is cleared on a refresh instead
        // of failing.
        if (result == null) result = new PageVO<>();
        mTvNumber.setText("数量：" + result.getTotal());
        // Load-more stays on while pages remain; for example, with 3 pages in total it turns off
        // once page 3 has arrived.
        mRefreshLayout.setEnableLoadMore(mPage < result.getPages());
        // A first page replaces the list and resets all selection state.
        if (mPage == 1) {
            mData.clear();
            indexNum = 0;
            isSelectAll = false;
            ivCheck.setImageResource(R.mipmap.check_box_unselected);
            tvCheckStatus.setText("全选");
        }
        if (!BaseUtils.isEmptyList(result.getRecords())) {
            mData.addAll(result.getRecords());

            // The bottom selection bar is shown only on the first tab, and only when records came
            // back.
            if (mTabLayout.getCurrentTab() == 0){
                clSelectBag.setVisibility(View.VISIBLE);
            }else {
                clSelectBag.setVisibility(View.GONE);
            }
        }else {
            clSelectBag.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        lastResponseTab = mTabLayout.getCurrentTab();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first page keeps mPage at 1; a failed later page rolls it back, so loading page
        // 3 that fails sets mPage to 2 and the next load-more asks for page 3 again.
        if (mPage == 1) return;
        mPage -= 1;
    }
}
