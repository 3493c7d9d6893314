/*
 * Shows the quotations of one purchase application, grouped by quotation round. initData reads the
 * application id from the intent and asks the presenter for the rounds. onLoadRoundsListSuccess
 * turns the rounds into filter entries, selects the first round and requests its quotations, which
 * onLoadQuotationListSuccess puts into mQuotationData, the list the adapter displays. Choosing a
 * round in the popup or pulling to refresh requests quotations again for the round held in
 * mCurrentRoundId. Each of the four presenter callbacks ends a running refresh and switches
 * between the list and the empty view.
 */
package com.obtebex.purchasestore.purchaser.quotation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.widget.TopBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.PurchaseFilterPopupWindow;
import com.obtebex.purchasestore.purchaser.quotation.adapter.QuotationListAdapter;
import com.obtebex.purchasestore.purchaser.quotation.bean.QuotationDetailBean;
import com.obtebex.purchasestore.purchaser.quotation.bean.QuotationRoundsBean;
import com.obtebex.purchasestore.view.LinearSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看报价列表页面
 */
public class QuotationListActivity extends BaseMVPActivity<QuotationListContract.View, QuotationListPresenter> implements QuotationListContract.View {

    // Intent参数key
    public static final String EXTRA_APPLY_ID = "extra_apply_id";

    // 视图组件
    private TopBarView mTopBarView;
    private LinearLayout mLlFilter;
    private TextView mTvRoundsFilter;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvQuotationList;
    private QuotationListAdapter mAdapter;
    private View mEmptyView;

    // 轮次筛选器
    private PurchaseFilterPopupWindow mRoundsFilterWindow;

    // 数据
    private final List<QuotationRoundsBean> mRoundsList = new ArrayList<>();
    /**
     * Backs the adapter: it is set as the adapter's data in initView and refilled in place by
     * onLoadQuotationListSuccess, so item clicks index the same list that is shown.
     */
    private final List<QuotationDetailBean> mQuotationData = new ArrayList<>();
    /**
     * Filter entries built from mRoundsList in the same order, one per round; index 0 is the round
     * selected by default.
     */
    private final List<TypeModel> mRoundsTypeList = new ArrayList<>();

    // 参数
    private String mApplyId;
    /**
     * Id of the selected round; it stays null until a rounds response arrives whose first entry
     * has an id. Item clicks and refresh both depend on it.
     */
    private Long mCurrentRoundId;
    private Integer mCurrentRoundsNum;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_quotation_list;
    }

    @Override
    protected String setTopBarTitle() {
        return "查看报价";
    }

    @Override
    protected void initView() {
        mTopBarView = getTopBarView();
        if (mTopBarView != null) {
            mTopBarView.setTopBarViewBgColor(getResources().getColor(R.color.white))
                    .changeStatusBarBgColor(getResources().getColor(R.color.white))
                    .titleColor(ContextCompat.getColor(this, R.color.text));
        }
        mLlFilter = findViewById(R.id.ll_filter);
        mTvRoundsFilter = findViewById(R.id.tv_rounds_filter);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvQuotationList = findViewById(R.id.rv_quotation_list);
        mEmptyView = findViewById(R.id.empty_view);
        BaseUtils.initRecyclerView(this, mRvQuotationList, 1);
        mRvQuotationList.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPx(this, 12.0F)));
        mAdapter = new QuotationListAdapter();
        mRvQuotationList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mQuotationData);

        // 初始化RecyclerView为可见状态
        if (mRvQuotationList != null) {
            mRvQuotationList.setVisibility(View.VISIBLE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }

        // 设置item点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores positions outside the current data, so a click cannot index past the list.
            if (position < 0 || position >= mQuotationData.size()) {
                return;
            }
            QuotationDetailBean bean = mQuotationData.get(position);
            // Opening the detail needs the quotation's business id and a selected round; until
            // both exist the click does nothing.
            if (bean == null || bean.getBusinessId() == null || mCurrentRoundId == null) {
                return;
            }
            QuotationDetailActivity.start(this, mApplyId, bean.getBusinessId(), mCurrentRoundId);
        });
    }

    @Override
    protected void initData() {
        mApplyId = getIntent().getStringExtra(EXTRA_APPLY_ID);
        if (StringUtils.isEmpty(mApplyId)) {
            Toast.makeText(this, "采购申请ID不能为空", Toast.LENGTH_SHORT).show();
            // Without an application id no request can be built, so the page closes; the return
            // keeps the rounds request from being sent.
            finish();
            return;
        }

        // 加载轮次列表
        mPresenter.loadRoundsList(mApplyId, true);
    }

    @Override
    protected void initListener() {
        // 筛选栏点击，弹出轮次筛选
        mTvRoundsFilter.setOnClickListener(v -> showRoundsFilterWindow());

        // 下拉刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh requests without a progress dialog; the pull-down indicator stays until
                // one of the load callbacks calls finishRefresh.
                loadCurrentRoundsData();
            }
        });
    }

    @Override
    public void onLoadRoundsListSuccess(List<QuotationRoundsBean> data) {
        // 结束刷新
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        // Both lists are cleared before the empty check, so an empty response also leaves the
        // round filter with no entries.
        mRoundsList.clear();
        mRoundsTypeList.clear();

        // On an empty response the selected round is not reset, so a later pull-to-refresh still
        // reloads quotations for the previously selected round.
        if (data == null || data.isEmpty()) {
            // 接口返回为空，显示空视图
            Toast.makeText(this, "暂无轮次数据", Toast.LENGTH_SHORT).show();
            showEmptyView();
            return;
        }

        mRoundsList.addAll(data);

        // 转换为TypeModel用于筛选
        for (QuotationRoundsBean roundsBean : mRoundsList) {
            // The filter callback parses the id back with Long.valueOf and the code with
            // Integer.valueOf. A missing id or number reads "null": picking a round without an id
            // does nothing, and a missing number stays null.
            String tabTitle = getRoundsTabTitle(roundsBean.getRoundsNum());
            // Example: a round with id 15 and number 2 becomes id "15", code "2" and name "二轮报价",
            // which the popup callback reads back as mCurrentRoundId 15 and mCurrentRoundsNum 2.
            TypeModel model = new TypeModel(
                String.valueOf(roundsBean.getId()),
                String.valueOf(roundsBean.getRoundsNum()),
                tabTitle
            );
            mRoundsTypeList.add(model);
        }

        // 默认选择第一轮
        if (mRoundsList.size() > 0) {
            QuotationRoundsBean firstBean = mRoundsList.get(0);
            // A null first entry, or one without an id, selects nothing and sends no quotation
            // request, leaving the list and empty view as they were.
            if (firstBean != null && firstBean.getId() != null) {
                // The first round's quotations load without a progress dialog, unlike a round
                // picked later from the popup.
                mCurrentRoundId = firstBean.getId();
                mCurrentRoundsNum = firstBean.getRoundsNum();
                mTvRoundsFilter.setText(getRoundsTabTitle(mCurrentRoundsNum));
                // 将第一个TypeModel设置为选中状态
                if (!mRoundsTypeList.isEmpty()) {
                    mRoundsTypeList.get(0).setChecked(true);
                }

                // 加载该轮次的报价列表
                mPresenter.loadQuotationList(mApplyId, mCurrentRoundId, false);
            }
        }
    }

    @Override
    public void onLoadRoundsListFailure(String errorMsg) {
        // 结束刷新
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        Toast.makeText(this, "加载轮次失败: " + errorMsg, Toast.LENGTH_SHORT).show();
        // Shows the empty view even if quotations from an earlier load are still in the list.
        showEmptyView();
    }

    @Override
    public void onLoadQuotationListSuccess(List<QuotationDetailBean> data) {
        // 结束刷新
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }

        // 数据加载完成，更新适配器
        mQuotationData.clear();
        // Each success replaces the whole list; an empty or null response clears it and shows the
        // empty view.
        if (data == null || data.isEmpty()) {
            // 接口返回为空，显示空视图
            showEmptyView();
        } else {
            mQuotationData.addAll(data);
            // 有数据，显示列表
            hideEmptyView();
        }
        if (mAdapter != null) {
            // mQuotationData is handed to the adapter again after being refilled in place, and
            // notifyDataSetChanged redraws every row.
            mAdapter.setNewInstance(mQuotationData);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadQuotationListFailure(String errorMsg) {
        // 结束刷新
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }

        // Unlike a rounds failure, quotations already shown stay visible; the empty view appears
        // only when nothing has been loaded.
        Toast.makeText(this, "加载报价列表失败: " + errorMsg, Toast.LENGTH_SHORT).show();
        // 加载失败时显示空视图
        if (mQuotationData.isEmpty()) {
            showEmptyView();
        }
    }

    /**
     * 获取轮次Tab标题
     */
    private String getRoundsTabTitle(Integer roundsNum) {
        // Rounds 1 to 5 get fixed labels and any other number gets the generic form: 7 gives
        // "第7轮报价", and 0 gives "第0轮报价".
        if (roundsNum == null) {
            return "未知轮次";
        }
        if (roundsNum == 1) {
            return "首轮报价";
        } else if (roundsNum == 2) {
            return "二轮报价";
        } else if (roundsNum == 3) {
            return "三轮报价";
        } else if (roundsNum == 4) {
            return "四轮报价";
        } else if (roundsNum == 5) {
            return "五轮报价";
        } else {
            return "第" + roundsNum + "轮报价";
        }
    }

    /**
     * 显示空视图，隐藏列表
     */
    private void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        if (mRvQuotationList != null) {
            mRvQuotationList.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏空视图，显示列表
     */
    private void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mRvQuotationList != null) {
            mRvQuotationList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示轮次筛选器
     */
    private void showRoundsFilterWindow() {
        if (mRoundsFilterWindow == null) {
            // The popup is built once, on first open, around mRoundsTypeList and is then reused;
            // that list is refilled in place when the rounds reload.
            mRoundsFilterWindow = new PurchaseFilterPopupWindow(this, mRoundsTypeList, model -> {
                // Entries whose id is "null" are ignored, so the label and the selected round stay
                // unchanged.
                if (model == null || "null".equals(model.getId())) return;
                mTvRoundsFilter.setText(model.getName());

                // 切换轮次，加载该轮次的报价列表
                mCurrentRoundId = Long.valueOf(model.getId());
                mCurrentRoundsNum = "null".equals(model.getCode()) ? null : Integer.valueOf(model.getCode());
                // A round chosen from the popup loads with a progress dialog.
                mPresenter.loadQuotationList(mApplyId, mCurrentRoundId, true);
            });
            mRoundsFilterWindow.setOnDismissListener(() -> {
            });
        }
        // Tapping the filter while the popup is open closes it instead of showing it again.
        if (mRoundsFilterWindow.isShowing()) {
            mRoundsFilterWindow.dismiss();
        } else {
            mRoundsFilterWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * 加载当前轮次的数据
     */
    private void loadCurrentRoundsData() {
        // With a selected round, refresh reloads only its quotations; otherwise it reloads the
        // rounds, whose success handler picks the first round and loads its quotations.
        if (mCurrentRoundId != null && !StringUtils.isEmpty(mApplyId)) {
            // 重新加载报价列表
            mPresenter.loadQuotationList(mApplyId, mCurrentRoundId, false);
        } else {
            // 重新加载轮次列表
            mPresenter.loadRoundsList(mApplyId, false);
        }
    }

    /**
     * 启动页面的静态方法
     */
    public static void start(Context context, String applyId) {
        // The application id read by initData travels as the EXTRA_APPLY_ID extra.
        Intent intent = new Intent(context, QuotationListActivity.class);
        intent.putExtra(EXTRA_APPLY_ID, applyId);
        context.startActivity(intent);
    }
}
