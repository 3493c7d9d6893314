/*
 * Shows the quotations of one purchase request, grouped by bidding round. initData reads the
 * launch extras, picks simple or full mode and asks the presenter for the rounds.
 * onLoadRoundsListSuccess then selects the first round and requests its quotations, which arrive
 * in onLoadQuotationListSuccess. The rounds popup and pull-to-refresh reload quotations for
 * mCurrentRoundId, and the three score headers sort the adapter's rows in place. The three
 * sort-state fields are shared by the header click handlers, resetSortStates and the quotation
 * callback, which reapplies the active column to each new load.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.adapter.PurchaseModuleQuotationListAdapter;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleQuotationBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleRoundsBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 查看报价 Activity
 */
public class PurchaseModuleQuotationListActivity
        extends BaseMVPActivity<PurchaseModuleQuotationListContract.View, PurchaseModuleQuotationListPresenter>
        implements PurchaseModuleQuotationListContract.View {

    /**
     * Keys for the launch extras; start writes them and initData reads them back once, so both
     * sides must use the same keys.
     */
    private static final String EXTRA_APPLY_ID = "extra_apply_id";
    private static final String EXTRA_PURCHASE_TITLE = "extra_purchase_title";
    private static final String EXTRA_COMPANY_NAME = "extra_company_name";
    private static final String EXTRA_MODEL = "extra_model";

    private LinearLayout mLlFilter;
    private TextView mTvRoundsFilter;
    private View mRlBusinessFilter;
    private TextView mTvBusinessFilter;
    private View mRlTechnologyFilter;
    private TextView mTvTechnologyFilter;
    private LinearLayout mllBottomBtns;
    private View mRlPriceFilter;
    private TextView mTvPriceFilter;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvList;
    private View mEmptyView;

    /**
     * Created on the first tap of the rounds label and reused afterwards, so later taps toggle the
     * same window.
     */
    private PurchaseFilterPopupWindow mRoundsFilterWindow;

    private PurchaseModuleQuotationListAdapter mAdapter;

    // 排序状态：0-无排序，1-升序，2-降序
    private int mBusinessSortState = 0;
    /**
     * At most one of the three sort states is non-zero at a time. Each header click clears the
     * other two through resetSortStates before setting its own, and onLoadQuotationListSuccess
     * relies on this when it picks a single column to reapply.
     */
    private int mTechnologySortState = 0;
    private int mPriceSortState = 0;

    // 当前采购申请id
    private String mApplyId;
    // 当前采购申请标题
    private String mPurchaseTitle;
    // 当前公司名称
    private String mCompanyName;
    // 当前模式
    private int mModel;
    // 当前轮次ID
    private Long mCurrentRoundId;

    /**
     * Both lists are filled together in onLoadRoundsListSuccess in the same order, so index 0 of
     * each describes the same round; the type list is what the rounds popup shows.
     */
    private final List<PurchaseModuleRoundsBean> mRoundsList = new ArrayList<>();
    private final List<TypeModel> mRoundsTypeList = new ArrayList<>();

    private TextView mBtnScoreAttachment;
    private TextView mBtnScoreAddress;


    /**
     * Opens the page in inquiry mode with no title or company name, so the score-address button
     * would pass those on as null.
     */
    public static void start(Context context, String applyId) {
        start(context, applyId, null, null,PurchaseModuleActivity.MODEL_INQUIRY);
    }

    public static void start(Context context, String applyId, String purchaseTitle, String companyName) {
        start(context, applyId, purchaseTitle, companyName,PurchaseModuleActivity.MODEL_INQUIRY);
    }

    /**
     * Every overload ends here; model later decides simple or full mode in initData.
     */
    public static void start(Context context, String applyId, String purchaseTitle, String companyName,int model) {
        Intent intent = new Intent(context, PurchaseModuleQuotationListActivity.class);
        intent.putExtra(EXTRA_APPLY_ID, applyId);
        intent.putExtra(EXTRA_PURCHASE_TITLE, purchaseTitle);
        intent.putExtra(EXTRA_COMPANY_NAME, companyName);
        intent.putExtra(EXTRA_MODEL, model);
        context.startActivity(intent);
    }

    @Override
    protected String setTopBarTitle() {
        return "查看报价";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purchase_module_quotation_list;
    }

    @Override
    protected void initView() {
        // The colours are set only when the base class provides a top bar.
        if (getTopBarView() != null) {
            getTopBarView().setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                    .changeStatusBarBgColor(getResources().getColor(R.color.colorBg))
                    .titleColor(ContextCompat.getColor(this, R.color.text));
        }

        mLlFilter = findViewById(R.id.ll_filter);
        mTvRoundsFilter = findViewById(R.id.tv_rounds_filter);

        // 商务筛选
        mRlBusinessFilter = findViewById(R.id.rl_business_filter);
        mTvBusinessFilter = findViewById(R.id.tv_business_filter);
        // 技术筛选
        mRlTechnologyFilter = findViewById(R.id.rl_technology_filter);
        mTvTechnologyFilter = findViewById(R.id.tv_technology_filter);

        // 底部按钮区域
        mllBottomBtns = findViewById(R.id.ll_bottom_btns);

        // 价格筛选
        mRlPriceFilter = findViewById(R.id.rl_price_filter);
        mTvPriceFilter = findViewById(R.id.tv_price_filter);

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_quotation_list);
        mEmptyView = findViewById(R.id.empty_view);

        // 初始化列表
        BaseUtils.initRecyclerView(this, mRvList, 1);
        // 初始化适配器
        mAdapter = new PurchaseModuleQuotationListAdapter();
        mRvList.setAdapter(mAdapter);

        mBtnScoreAttachment = findViewById(R.id.btn_score_attachment);
        mBtnScoreAddress = findViewById(R.id.btn_score_address);

    }




    @Override
    protected void initData() {
        mApplyId = getIntent().getStringExtra(EXTRA_APPLY_ID);
        mPurchaseTitle = getIntent().getStringExtra(EXTRA_PURCHASE_TITLE);
        mCompanyName = getIntent().getStringExtra(EXTRA_COMPANY_NAME);
        // A missing model extra falls back to inquiry mode, the same mode the shorter start
        // overloads pass.
        mModel = getIntent().getIntExtra(EXTRA_MODEL,PurchaseModuleActivity.MODEL_INQUIRY);
        // Without an apply id neither request can be built, so the page closes with a toast before
        // any network call.
        if (TextUtils.isEmpty(mApplyId)) {
            Toast.makeText(this, "采购申请ID不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Inquiry and bidding use simple mode, which hides the score headers and bottom buttons
        // and switches the adapter to its simple layout; every other model shows everything.
        boolean isSimpleMode = (mModel == PurchaseModuleActivity.MODEL_INQUIRY || mModel == PurchaseModuleActivity.MODEL_BIDDING);


        setupFilterVisibility(isSimpleMode);

        // 设置适配器
        mAdapter.setSimpleMode(isSimpleMode);

        // 加载轮次数据
        mPresenter.loadRoundsList(mApplyId, true);
    }

    /**
     * 根据模式显示/隐藏筛选UI
     */
    private void setupFilterVisibility(boolean isSimpleMode) {
        if (isSimpleMode) {
            // 简单模式：商务、技术和价格筛选隐藏
            // 使用 INVISIBLE 保持布局位置
            if (mRlBusinessFilter != null) mRlBusinessFilter.setVisibility(View.INVISIBLE);
            if (mRlTechnologyFilter != null) mRlTechnologyFilter.setVisibility(View.INVISIBLE);
            if (mRlPriceFilter != null) mRlPriceFilter.setVisibility(View.INVISIBLE);

            // 隐藏底部按钮
            mllBottomBtns.setVisibility(View.GONE);
        } else {
            // 完整模式：全部显示
            if (mRlBusinessFilter != null) mRlBusinessFilter.setVisibility(View.VISIBLE);
            if (mRlTechnologyFilter != null) mRlTechnologyFilter.setVisibility(View.VISIBLE);
            if (mRlPriceFilter != null) mRlPriceFilter.setVisibility(View.VISIBLE);

            // 显示底部按钮
            mllBottomBtns.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        // 轮次筛选
        mTvRoundsFilter.setOnClickListener(v -> {
            showRoundsFilterWindow();
        });

        // 商务筛选 (点击切换 升序/降序)
        mRlBusinessFilter.setOnClickListener(v -> {
            // 重置其他筛选
            resetSortStates(1);
            // 切换商务状态: 1升序 -> 2降序，其他 -> 1升序
            mBusinessSortState = (mBusinessSortState == 1) ? 2 : 1;
            // The first click on a header sorts ascending and further clicks alternate: state 0
            // becomes 1, 1 becomes 2 and 2 becomes 1. A column never returns to unsorted by
            // clicking it; only a click on another column resets it.
            updateFilterUI(mTvBusinessFilter, mBusinessSortState);
            sortData(1, mBusinessSortState);
        });

        // 技术筛选 (点击切换 升序/降序)
        mRlTechnologyFilter.setOnClickListener(v -> {
            // 重置其他筛选
            resetSortStates(2);
            // 切换技术状态
            mTechnologySortState = (mTechnologySortState == 1) ? 2 : 1;
            updateFilterUI(mTvTechnologyFilter, mTechnologySortState);
            sortData(2, mTechnologySortState);
        });

        // 价格筛选 (点击切换 升序/降序)
        mRlPriceFilter.setOnClickListener(v -> {
            // 重置其他筛选
            resetSortStates(3);
            // 切换价格状态
            mPriceSortState = (mPriceSortState == 1) ? 2 : 1;
            updateFilterUI(mTvPriceFilter, mPriceSortState);
            sortData(3, mPriceSortState);
        });

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // With a round selected, refresh reloads only that round's quotations. Before a round
            // id is known, for example after the rounds request failed, it retries the rounds
            // request, which then selects the first round again.
            if (mCurrentRoundId != null) {
                mPresenter.loadQuotationList(mApplyId, mCurrentRoundId, false);
            } else {
                mPresenter.loadRoundsList(mApplyId, false);
            }
        });

        // 关闭上拉加载（如果是全量数据）
        mRefreshLayout.setEnableLoadMore(false);

        // 列表点击事件（打开详情）
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The detail page needs both the row and its round, so clicks are ignored until a
            // round id is set.
            PurchaseModuleQuotationBean item = mAdapter.getItem(position);
            if (item != null && mCurrentRoundId != null) {
                PurchaseModuleQuotationDetailActivity.start(this, item, mCurrentRoundId,mModel);
            }
        });


        // Both buttons pass the apply id from the launch extras; the address list also gets the
        // title and company name, which can be null.
        mBtnScoreAttachment.setOnClickListener(v -> ScoreAttachmentListActivity.start(this, mApplyId));

        mBtnScoreAddress.setOnClickListener(v -> ScoreAddressListActivity.start(this,mApplyId,mPurchaseTitle,mCompanyName));

    }

    /**
     * 重置其他排序状态
     */
    private void resetSortStates(int keepType) {
        // keepType uses the same codes as sortData: 1 business, 2 technology, 3 price. Every other
        // column goes back to 0 and its header is redrawn as unsorted.
        if (keepType != 1) {
            mBusinessSortState = 0;
            updateFilterUI(mTvBusinessFilter, 0);
        }
        if (keepType != 2) {
            mTechnologySortState = 0;;
            updateFilterUI(mTvTechnologyFilter, 0);
        }
        if (keepType != 3) {
            mPriceSortState = 0;;
            updateFilterUI(mTvPriceFilter, 0);
        }
    }

    /**
     * 更新筛选UI（文字颜色 + 图标状态）
     */
    private void updateFilterUI(TextView textView, int state) {
        // A null header is skipped, so one missing view does not stop the other headers from
        // updating.
        if (textView == null) return;

        int textColor;
        Drawable drawable;

        if (state == 1) {
            // 状态1：升序 (蓝色，升序图标)
            textColor = Color.parseColor("#165DFF");
            drawable = ContextCompat.getDrawable(this, R.mipmap.ic_arrow_up_down_gray_up);
        } else if (state == 2) {
            // 状态2：降序 (蓝色，降序图标)
            textColor = Color.parseColor("#165DFF");
            drawable = ContextCompat.getDrawable(this, R.mipmap.ic_arrow_up_down_gray_down);
        } else {
            // 状态0：未筛选 (深灰色，默认上下箭头)
            textColor = Color.parseColor("#333333");
            drawable = ContextCompat.getDrawable(this, R.mipmap.ic_arrow_up_down_gray);
        }

        textView.setTextColor(textColor);
        // The state icon goes in the right-hand slot; passing null for the other three slots
        // clears them.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * 根据类型和顺序对数据进行排序
     */
    private void sortData(int type, int sortOrder) {
        // Sorts the adapter's own list in place and then redraws the whole list, so the order
        // lasts until the next load replaces the data. Empty or null data is left alone.
        List<PurchaseModuleQuotationBean> data = mAdapter.getData();
        if (data == null || data.isEmpty()) return;

        // Collections.sort is stable, so rows with equal scores keep their previous relative
        // order.
        Collections.sort(data, (bean1, bean2) -> {
            BigDecimal score1;
            BigDecimal score2;

            // 获取对比的字段
            switch (type) {
                case 1: // 商务
                    score1 = bean1.getCommercialScore();
                    score2 = bean2.getCommercialScore();
                    break;
                case 2: // 技术
                    score1 = bean1.getTechnologyScore();
                    score2 = bean2.getTechnologyScore();
                    break;
                case 3: // 价格
                    score1 = bean1.getPriceScore();
                    score2 = bean2.getPriceScore();
                    break;
                default:
                    // An unknown type makes every pair compare equal, so the order stays
                    // unchanged.
                    return 0;
            }

            // 处理 null 值
            if (score1 == null) score1 = BigDecimal.ZERO;
            if (score2 == null) score2 = BigDecimal.ZERO;

            // 1表示升序，2表示降序
            if (sortOrder == 1) {
                // A missing score counts as zero. For example, scores 85, null and 70 sort
                // ascending as null, 70, 85 and descending as 85, 70, null. Any order other than 1
                // is treated as descending.
                return score1.compareTo(score2);
            } else {
                return score2.compareTo(score1);
            }
        });

        mAdapter.notifyDataSetChanged();
    }



    // =================================================================
    // MVP View Implementation
    // =================================================================

    @Override
    public void onLoadRoundsListSuccess(List<PurchaseModuleRoundsBean> data) {
        // Each load callback ends the pull-to-refresh animation, whichever request started it.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        // Both lists are cleared before the empty check. An empty result therefore leaves both
        // lists empty, while mCurrentRoundId keeps any earlier value.
        mRoundsList.clear();
        mRoundsTypeList.clear();

        if (data == null || data.isEmpty()) {
            // 如果没有轮次，显示空状态
            showEmptyView();
            return;
        }

        mRoundsList.addAll(data);

        // 转换为 TypeModel 供弹窗使用
        for (PurchaseModuleRoundsBean rounds : mRoundsList) {
            // 构造显示名称：如 "首轮报价"
            String displayName = getRoundsTabTitle(rounds.getRoundsNum());
            // The round id is stored as text and parsed back with Long.valueOf when a round is
            // picked from the popup. A missing id reads "null", and picking that round does
            // nothing.
            TypeModel typeModel = new TypeModel(
                    String.valueOf(rounds.getId()),
                    String.valueOf(rounds.getRoundsNum()),
                    displayName
            );
            mRoundsTypeList.add(typeModel);
        }

        // 默认选中第一个轮次
        if (!mRoundsList.isEmpty()) {
            // The first round in the server's order becomes current: its label fills the rounds
            // header and its popup entry is checked. Its quotations are then requested without a
            // progress dialog.
            PurchaseModuleRoundsBean firstRound = mRoundsList.get(0);
            mCurrentRoundId = firstRound.getId();
            mTvRoundsFilter.setText(getRoundsTabTitle(firstRound.getRoundsNum()));
            // 标记选中状态
            if(!mRoundsTypeList.isEmpty()) {
                mRoundsTypeList.get(0).setChecked(true);
            }

            // 加载该轮次的报价列表
            mPresenter.loadQuotationList(mApplyId, mCurrentRoundId, false);
        }
    }

    @Override
    public void onLoadRoundsListFailure(String msg) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // The empty state is shown even if quotation rows from an earlier load were on screen.
        showEmptyView();
    }

    @Override
    public void onLoadQuotationListSuccess(List<PurchaseModuleQuotationBean> data) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        // An empty result also clears the adapter, so header sorting and the failure callback see
        // no rows.
        if (data == null || data.isEmpty()) {
            mAdapter.setNewInstance(null);
            showEmptyView();
            return;
        }

        // 设置数据
        mAdapter.setNewInstance(data);
        // Rows from a new load follow the sort column and direction shown in the filter bar.
        if (mBusinessSortState != 0) sortData(1, mBusinessSortState);
        else if (mTechnologySortState != 0) sortData(2, mTechnologySortState);
        else if (mPriceSortState != 0) sortData(3, mPriceSortState);

        // Content is shown only after the data and any active sort are in place.
        showContent();
    }

    @Override
    public void onLoadQuotationListFailure(String msg) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Rows from an earlier load stay visible after a failed reload; the empty state appears
        // only when there is nothing to show.
        if (mAdapter.getData().isEmpty()) {
            showEmptyView();
        }
    }

    // =================================================================
    // Filter Popup Window
    // =================================================================

    private void showRoundsFilterWindow() {
        // The popup is built once and given the same mRoundsTypeList object that
        // onLoadRoundsListSuccess clears and refills.
        if (mRoundsFilterWindow == null) {
            mRoundsFilterWindow = new PurchaseFilterPopupWindow(this, mRoundsTypeList, model -> {
                // A null choice is ignored too. For a real round, the header text, current round
                // id and quotation list all follow the pick, with a progress dialog during the
                // load, and the active sort is reapplied when the rows arrive.
                if (model == null || "null".equals(model.getId())) return;
                // 更新文本显示
                mTvRoundsFilter.setText(model.getName());
                // 更新当前轮次ID
                mCurrentRoundId = Long.valueOf(model.getId());
                // 加载新轮次的数据
                mPresenter.loadQuotationList(mApplyId, mCurrentRoundId, true);
            });
        }
        // Tapping the rounds label while the popup is open closes it; otherwise the popup drops
        // down under the whole filter bar, not under the label.
        if (mRoundsFilterWindow.isShowing()) {
            mRoundsFilterWindow.dismiss();
        } else {
            mRoundsFilterWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * 辅助方法：获取轮次标题
     */
    private String getRoundsTabTitle(Integer num) {
        // Rounds 1 to 5 get fixed labels, and higher numbers use the generic pattern, so 6 gives
        // 第6轮报价; null gives the unknown-round label.
        if (num == null) return "未知轮次";
        switch (num) {
            case 1: return "首轮报价";
            case 2: return "二轮报价";
            case 3: return "三轮报价";
            case 4: return "四轮报价";
            case 5: return "五轮报价";
            default: return "第" + num + "轮报价";
        }
    }

    // =================================================================
    // UI Helpers
    // =================================================================

    private void showEmptyView() {
        // This helper and showContent swap visibility between the empty view and the list,
        // skipping either one if it is null.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        if (mRvList != null) {
            mRvList.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mRvList != null) {
            mRvList.setVisibility(View.VISIBLE);
        }
    }
}
