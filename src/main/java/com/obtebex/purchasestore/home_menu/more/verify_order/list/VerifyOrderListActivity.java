/*
 * Screen that lists orders across three tabs with keyword search, a date-range filter,
 * pull-to-refresh and paged loading. Each trigger funnels into requestData, which builds a
 * VerifyOrderListDTO from the current page, tab, keyword and dates. It then calls the presenter,
 * whose callbacks append or replace rows in mData, the list the adapter displays. On the first
 * tab, rows can be selected one by one or all at once. The selected count and the select-all flag
 * are kept in step with each row's select flag and the header check box.
 */
package com.obtebex.purchasestore.home_menu.more.verify_order.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.CommonTabEntity;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.more.verify_order.model.request.VerifyOrderListDTO;
import com.obtebex.purchasestore.home_menu.more.verify_order.model.result.VerifyOrderListVO;

import java.util.ArrayList;
import java.util.List;

public class VerifyOrderListActivity extends BaseMVPActivity<VerifyOrderContract.View, VerifyOrderPresenter> implements VerifyOrderContract.View {

    private BaseEditTextCanClear mEtSearch;
    private CommonTabLayout mTabLayout;
    private TextView mTvNumber;
    private TextView mTvFilter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private VerifyOrderAdapter mAdapter;
    /**
     * The adapter is given this same list instance, so rows are changed here in place and then
     * followed by a notify call, never replaced.
     */
    private final List<VerifyOrderListVO> mData = new ArrayList<>();
    /**
     * One-based page number of the last request. It is rolled back when a load-more request fails.
     */
    private int mPage;
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    private BaseFilterOtherPopupWindow mOtherWindow;
    private String mCreateBeginTime;
    private String mCreateEndTime;
    /**
     * Count of active filters shown in the filter label. It is at most 1, since only the start
     * date of the single date filter is counted.
     */
    private int mFilterNum;

    private ConstraintLayout clSelectBag;
    private ImageView ivCheck;
    private TextView tvCheckStatus;
    private TextView tvAddOrders;
    private LinearLayout llCheckBox;

    /**
     * Status sent to the server, taken from the tab index: "0", "1" or "2".
     */
    String auditState = "";

    /**
     * Tab that was current when the last successful response arrived. Load-more compares against
     * it so that pages are never appended to rows belonging to another tab.
     */
    private int lastResponseTab = 0;
    /**
     * Number of rows whose select flag is true. When it equals mData.size(), the header switches
     * to the all-selected state.
     */
    private int indexNum = 0;
    private boolean isSelectAll = false;

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tab_layout);
        mTvNumber = findViewById(R.id.tv_number);
        mTvFilter = findViewById(R.id.tv_filter);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);

        clSelectBag = findViewById(R.id.cl_select_bag);
        ivCheck = findViewById(R.id.iv_check);
        tvCheckStatus = findViewById(R.id.tv_check_status);
        tvAddOrders = findViewById(R.id.tv_add_orders);
        llCheckBox = findViewById(R.id.ll_checkBox);
    }

    @Override
    protected void initData() {
        initTabLayout();
        initAdapter();
        requestData(true);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> list = new ArrayList<>();

        list.add(new CommonTabEntity("待对账", ""));
        list.add(new CommonTabEntity("对账中", ""));
        list.add(new CommonTabEntity("已对账", ""));

        mTabLayout.setTabData(list);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new VerifyOrderAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        // Shares mData by reference with the adapter; see the field note on mData.
        mAdapter.setNewInstance(mData);
    }

    /**
     * A refresh restarts at page 1. A load-more asks for the next page with 10 rows per page. For
     * example, after page 2 it requests page 3, and a failed response rolls it back to 2.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        VerifyOrderListDTO dto = new VerifyOrderListDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setKeyWord(mEtSearch.getText());
        if (mTabLayout.getCurrentTab() == 0) {
            auditState = "0";
        } else if (mTabLayout.getCurrentTab() == 1) {
            auditState = "1";
        } else if (mTabLayout.getCurrentTab() == 2) {
            auditState = "2";
        }
        dto.setStatementStatus(auditState);
        // The filter yields dates as yyyy-MM-dd, while the request expects a full timestamp. The
        // conversion to yyyy-MM-dd HH:mm:ss is done by DateUtils.format2format.
        if (!TextUtils.isEmpty(mCreateBeginTime)) {
            dto.setCreateBeginTime(DateUtils.format2format(mCreateBeginTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mCreateEndTime)) {
            dto.setCreateEndTime(DateUtils.format2format(mCreateEndTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        // The adapter's tab is set before the request goes out, so rows bound when the response
        // arrives use the matching layout.
        if (mTabLayout.getCurrentTab() == 0) {
            mAdapter.setTab(0);
            mPresenter.requestWaitData(dto);
        } else {
            mAdapter.setTab(1);
            mPresenter.requestAcceptData(dto);
        }
    }

    @Override
    protected void initListener() {
        mEtSearch.setOnEtContentListener(s -> requestData(true));
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mRvList.scrollToPosition(0);
                // While select-all is on, calling selectAllMain turns it off and clears each row's
                // flag, so no selection carries into the new tab.
                if (isSelectAll) {
                    selectAllMain();
                }
                requestData(true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If the tab changed and its first response has not arrived yet, the request is
                // skipped. Otherwise the next page of the new tab would be appended to the old
                // tab's rows.
                if (lastResponseTab == mTabLayout.getCurrentTab()) {
                    requestData(false);
                    // Newly loaded rows arrive unselected, so the header can no longer show
                    // everything as selected.
                    isSelectAll = false;
                    ivCheck.setImageResource(R.mipmap.check_box_unselected);
                    tvCheckStatus.setText("全选");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same reset as on a tab change, limited to the first tab, since only it shows the
                // selection bar.
                if (mTabLayout.getCurrentTab() == 0 && isSelectAll) {
                    selectAllMain();
                }
                requestData(true);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.ll_checkBox == view.getId()) {
                // position indexes mData directly because the adapter shows that same list.
                final VerifyOrderListVO item = mData.get(position);
                if (!item.isSelect()) {
                    indexNum++;
                    item.setSelect(true);
                    // For example, with 3 rows where 2 are already selected, selecting the third
                    // makes indexNum 3 and turns the header to all-selected. Deselecting any row
                    // always clears that state.
                    if (indexNum == mData.size()) {
                        isSelectAll = true;
                        ivCheck.setImageResource(R.mipmap.check_box_selected);
                        tvCheckStatus.setText("取消全选");
                    }
                } else {
                    item.setSelect(false);
                    indexNum--;
                    ivCheck.setImageResource(R.mipmap.check_box_unselected);
                    isSelectAll = false;
                    tvCheckStatus.setText("全选");
                }
                mAdapter.notifyDataSetChanged();
            }
        });


        llCheckBox.setOnClickListener(v -> selectAllMain());

        tvAddOrders.setOnClickListener(v -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            // Only ids of rows whose select flag is set are gathered. With no rows, or no row
            // selected, the click does nothing.
            List<Object> orderIds = new ArrayList<>();
            for (VerifyOrderListVO bean : mData) {
                if (bean.isSelect) {
                    orderIds.add(bean.getId());
                }
            }
            if (orderIds.isEmpty()) {
                return;
            }

            ToastUtils.s(this, "需实现");
        });
    }

    /**
     * Toggles between two states. If not all rows are selected, it selects every row and sets
     * indexNum to the row count. Otherwise it clears every row and sets indexNum to 0. The header
     * icon and text follow the new state in both cases.
     */
    private void selectAllMain() {
        if (mAdapter == null) {
            return;
        }
        if (!isSelectAll) {
            for (VerifyOrderListVO purchaseCartItemVO : mData) {
                purchaseCartItemVO.setSelect(true);
            }
            indexNum = mData.size();
            ivCheck.setImageResource(R.mipmap.check_box_selected);
            tvCheckStatus.setText("取消全选");
            isSelectAll = true;
        } else {
            for (VerifyOrderListVO purchaseCartItemVO : mData) {
                purchaseCartItemVO.setSelect(false);
            }
            indexNum = 0;
            ivCheck.setImageResource(R.mipmap.check_box_unselected);
            tvCheckStatus.setText("全选");
            isSelectAll = false;
        }

        mAdapter.notifyDataSetChanged();
    }

    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // The first time the window opens, the filter list gets one date-range entry in yyyy-MM-dd
        // format. Later opens reuse whatever list the window returned last.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            final BaseFilterOtherBean bean = new BaseFilterOtherBean("订单时间", 0);
            bean.setFormat("yyyy-MM-dd");
            mFilterList.add(bean);
        }
        // The window is built once. Its callback copies back the chosen list, reads the first
        // entry's start and end dates, counts the filter as active only when a start date is set,
        // relabels the button and reloads from page 1.
        if (mOtherWindow == null) {
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }
                mFilterList.clear();
                mFilterList.addAll(list);
                mFilterNum = 0;

                final BaseFilterOtherBean bean = list.get(0);
                mCreateBeginTime = bean.getStartDate();
                mCreateEndTime = bean.getEndDate();
                if (!TextUtils.isEmpty(mCreateBeginTime)) {
                    mFilterNum++;
                }

                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                requestData(true);
            });
            // When the window closes, the button's highlight is set to reflect whether a filter is
            // active.
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }

        // Clicking the filter button while the window is open closes it; otherwise the window
        // reopens with the current list, anchored under the count text.
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mTvNumber);
        }
    }

    @Override
    public void requestDataSuccess(PageVO<VerifyOrderListVO> vo) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A null page is replaced by an empty one, so the count, paging and list updates still
        // run.
        if (vo == null) {
            vo = new PageVO<>();
        }
        mTvNumber.setText("数量：" + vo.getTotal());

        // Load-more stays enabled only while pages remain. For example, page 2 of 3 keeps it on,
        // and page 3 of 3 turns it off.
        mRefreshLayout.setEnableLoadMore(mPage < vo.getPages());

        // A first-page response replaces the whole list, so the selection count and header reset
        // together with the rows.
        if (mPage == 1) {
            mData.clear();
            indexNum = 0;
            isSelectAll = false;
            ivCheck.setImageResource(R.mipmap.check_box_unselected);
            tvCheckStatus.setText("全选");
        }

        if (!BaseUtils.isEmptyList(vo.getRecords())) {
            mData.addAll(vo.getRecords());
            // The selection bar appears only on the first tab and only when the response has rows.
            if (mTabLayout.getCurrentTab() == 0) {
                clSelectBag.setVisibility(View.VISIBLE);
            } else {
                clSelectBag.setVisibility(View.GONE);
            }
        } else {
            clSelectBag.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        lastResponseTab = mTabLayout.getCurrentTab();

    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first page leaves mPage at 1. A failed later page steps back by one, so the
        // next load-more asks for the same page again.
        if (mPage == 1) {
            return;
        }
        mPage--;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purcha_verify_order;
    }

    @Override
    protected String setTopBarTitle() {
        return "待采清单";
    }

}
