/*
 * Shows the orders of one credit bill period as a paged list, with a header that holds the order
 * count, the total amount and a period label. It also offers a keyword search, a trade-type
 * dropdown and a trade-date range filter. Every reload goes through requestData, which builds a
 * CreditPatmentDetailDTO from the shared fields id, mTypeId, mSubmitStartDate, mSubmitEndDate and
 * the search text, then hands it to the presenter. The presenter answers in
 * requestPurchaseCreditPeriodDetailsSuccess, which replaces mData on page 1 and appends to it on
 * later pages. For type 2 the period list is also fetched, which enables a picker that swaps id to
 * another period and reloads. Tapping a row fetches that order's details and opens
 * OrderDetailsActivity.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.fragment.mine.fragment.BillDetailVO;
import com.obtebex.purchasestore.home.fragment.mine.fragment.CreditPatmentDetailDTO;
import com.obtebex.purchasestore.home.fragment.mine.fragment.CreditPayDetailAdapter;
import com.obtebex.purchasestore.home.fragment.mine.fragment.PeriodsTimeVO;
import com.obtebex.purchasestore.mine.InfoDetailsStatusVo;
import com.obtebex.purchasestore.mine.OrderDetailsActivity;
import com.obtebex.purchasestore.pay_order.result.PayDetailsVO;

import java.util.ArrayList;
import java.util.List;

public class CreditPaymentDetailActivity extends BaseMVPActivity<CreditPaymentDetailContract.View, CreditPaymentDetailPresenter> implements CreditPaymentDetailContract.View {
    /**
     * 类型：1 未还款，2 已还款
     */
    private int type;
    /**
     * Bill info id from the intent, sent as billInfoId on every list request; requestData sends
     * nothing while it is empty, and the period picker replaces it.
     */
    private String id;
    /**
     * Shown as the top bar title, since setTopBarTitle returns an empty string.
     */
    private String name;
    private EditText mEtSearch;
    private RelativeLayout mLayoutClear;
    private TextView mTvFilter;
    private LinearLayout mLlFilter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private CreditPayDetailAdapter mAdapter;
    /**
     * One-based page index. A refresh sets it to 1, load-more raises it by one, and a null
     * response lowers it again when it is above 1.
     */
    private int mPage;
    /**
     * 已选筛选条件数量
     */
    private int mFilterNum;
    private String mApproveStartDate;
    private String mApproveEndDate;
    /**
     * Day strings in yyyy-MM-dd form, taken from the first row of the other-filter popup and
     * widened to yyyy-MM-dd HH:mm:ss only when sent.
     */
    private String mSubmitStartDate;
    private String mSubmitEndDate;
    private BaseFilterOtherPopupWindow mOtherWindow;
    /**
     * Rows shown in the other-filter popup. They are built lazily with a single trade-time row and
     * replaced by the popup's result on confirm, so reopening the popup shows the last chosen
     * values.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    /**
     * The adapter is given this same list in initAdapter, so clearing or appending here and then
     * calling notifyDataSetChanged updates the screen.
     */
    private final List<BillDetailVO.CreditOrderInfoVOsBean.RecordsBean> mData = new ArrayList<>();
    private TextView tvPeriodsNum;
    private TextView tvAmountNum;  // 账单总金额
    private TextView tvOrdersNum;   //账单总订单数量
    private View unMessageHeader;
    /**
     * Built once on first use, so its items reflect periodsTimeVOList as it was at that moment.
     */
    OptionsPickerView<TypeModel> pickerView;
    /**
     * Text appended to the fixed first-period label shown for unpaid bills.
     */
    private String time;
    private TextView tvType;
    /**
     * After a dictionary load, the first entry is "all types" with a null id and the dictionary
     * entries follow it.
     */
    private final List<TypeModel> mTypeList = new ArrayList<>();
    private BaseFilterListPopupWindow mTypeWindow;
    /**
     * Index of the selected period, kept so the picker reopens on the last choice.
     */
    private int curYearPos;
    /**
     * 交易类型ID
     */
    private String mTypeId;
    /**
     * Stays null until requestQueryPeriodsSuccess runs; the period picker opens only when this
     * list is non-empty.
     */
    private List<PeriodsTimeVO> periodsTimeVOList;

    @Override
    public void getBundle() {
        super.getBundle();
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        time =getIntent().getStringExtra("time");
        // A missing type yields 0. That value gets the unpaid header in initAdapter (everything
        // except 2) but no repayment button in initView (only 1).
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected void initView() {
        getTopBarView().title(name);
        if (1 == type){
            // Unpaid bills get a top bar action that opens a dialog with the repayment account
            // text; its confirm callback is empty.
            getTopBarView().rightText("还款方式", getResources().getColor(R.color.color_1d2129), v -> new RepaymentContentDialog(this)
                    .setTitle("还款账户信息").setContent("请根据账单明细向以下账户对公转账")
                    .setContentMethod(ScrollingMovementMethod.getInstance())
                    .rightText("我知道了", () -> {

                    })
                    .setRightColor(getResources().getColor(R.color.purchaColor166BFF))
                    .showSingle().show());
        }
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvFilter = (TextView) findViewById(R.id.tv_filter);
        mLlFilter = (LinearLayout) findViewById(R.id.ll_filter);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        tvType = (TextView) findViewById(R.id.tv_type);
        mLayoutClear = (RelativeLayout) findViewById(R.id.layout_clear);

    }


    @Override
    protected void initData() {
        // The adapter and header views must exist before the first request, because the response
        // handler writes into tvOrdersNum, tvAmountNum and mAdapter.
        initAdapter();
        requestData(true, true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new CreditPayDetailAdapter();
        mRvList.setAdapter(mAdapter);
        // Inflated with mRvList as the parent but not attached, so the layout params resolve; the
        // adapter then adds the view as a header.
        unMessageHeader = LayoutInflater.from(this)
                .inflate(R.layout.un_credit_pay_detail_header, mRvList, false);
        tvPeriodsNum = unMessageHeader.findViewById(R.id.tv_periods_num);
        tvAmountNum = unMessageHeader.findViewById(R.id.tv_amount_num);
        tvOrdersNum = unMessageHeader.findViewById(R.id.tv_orders_num);
        mAdapter.addHeaderView(unMessageHeader);
        // For a paid bill the period label stays hidden and disabled until
        // requestQueryPeriodsSuccess finds the current id among the returned periods.
        if (type == 2) {  //已还
            tvPeriodsNum.setEnabled(false);
            tvPeriodsNum.setVisibility(View.GONE);
            mPresenter.requestQueryPeriods();
        } else {   //未还款
            // For an unpaid bill the label is fixed at the first period, and it stays disabled, so
            // its click listener never fires.
            tvPeriodsNum.setEnabled(false);
            tvPeriodsNum.setText("期数：第1期"+(TextUtils.isEmpty(time)?"":time));
            tvPeriodsNum.setCompoundDrawables(null, null, null, null);
        }
        mAdapter.setNewInstance(mData);
    }

    @Override
    protected void initListener() {
        // The keyboard search action reloads from page 1; returning true consumes the action.
        mEtSearch.setOnEditorActionListener((v1, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                requestData(true, false);
                return true;
            }
            return false;
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mLayoutClear.setVisibility(View.GONE);
                } else {
                    mLayoutClear.setVisibility(View.VISIBLE);
                }
            }
        });
        mLayoutClear.setOnClickListener(v -> {
            // Clearing the text only hides the clear button through the watcher; the list is not
            // reloaded until the user searches or refreshes.
            mEtSearch.setText("");
        });
        tvType.setOnClickListener(v -> {
            // The dictionary is reloaded when the list is empty or holds only the "all types"
            // entry (size 1, as after a load that returned nothing). Each load rebuilds the list
            // with that entry first and opens the popup in the callback.
            if (BaseUtils.isEmptyList(mTypeList) || mTypeList.size() == 1) {
                HttpUtils.getDictData(this, getNetTag(), "BillOrderTradeTypeEnum", list -> {
                    mTypeList.clear();
                    mTypeList.add(new TypeModel(null, "全部类型"));
                    if (!BaseUtils.isEmptyList(list))
                        mTypeList.addAll(list);
                    showFilterTypePopWindow();
                });
            } else {
                showFilterTypePopWindow();
            }
        });
        mTvFilter.setOnClickListener(v -> {
            showFilterOtherPopWindow();
        });
        // Pull-to-refresh goes back to page 1, and load-more asks for the next page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false, true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });
        // This has an effect only once the period list has loaded and requestQueryPeriodsSuccess
        // has enabled the label.
        tvPeriodsNum.setOnClickListener(v -> {
            if (!BaseUtils.isEmptyList(periodsTimeVOList)) {
                showDatePeriodPicker(); //期数
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (BaseUtils.isEmptyList(mData)) return;
                BillDetailVO.CreditOrderInfoVOsBean.RecordsBean data = mData.get(position);
                if (data == null) return;
                // Fetches the order details by the row's record id; requestInfoDetailsSuccess then
                // opens the detail screen.
                mPresenter.requestInfoDetails(data.getId());
            }
        });

    }

    /**
     * 选择期数
     */
    private void showDatePeriodPicker() {
        if (pickerView == null) {
            List<TypeModel> typeModels = new ArrayList<>();
            for (int i = 0; i < periodsTimeVOList.size(); i++) {
                // Labels are one-based, so index 1 reads as period 2 followed by that period's
                // date in brackets.
                typeModels.add(new TypeModel(periodsTimeVOList.get(i).getBillInfoId(), "第" + (i + 1) + "期（" + periodsTimeVOList.get(i).getDate() + ")"));
                if (id == periodsTimeVOList.get(i).getBillInfoId()) {
                    curYearPos = i;
                }
            }
            // The lambda parameter shadows the field. The chosen index is copied to
            // this.curYearPos, id becomes that period's bill id, and the list reloads from page 1.
            pickerView = new OptionsPickerBuilder(this, (curYearPos, option2, option3, v) -> {
                TypeModel tx = typeModels.get(curYearPos);
                this.curYearPos = curYearPos;
                id = tx.getId();
                tvPeriodsNum.setText("期数：" + tx.getName());
                requestData(true, false);

            }).setTitleBgColor(Color.WHITE)
                    .setDividerColor(ContextCompat.getColor(CreditPaymentDetailActivity.this, R.color.colorEEE))
                    .setCancelColor(ContextCompat.getColor(this, R.color.color999))
                    .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
                    .setTitleText("")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.text)) //设置选中项文字颜色
                    .setContentTextSize(18)
                    .setLineSpacingMultiplier(2.2f)
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setDividerColor(Color.LTGRAY).build();
            pickerView.setPicker(typeModels, null, null);
        }
        // Preselects the last chosen period each time the picker is shown.
        pickerView.setSelectOptions(curYearPos, 0);
        pickerView.show();
    }

    @SuppressLint("SimpleDateFormat")
    private void requestData(boolean isRefresh, boolean showProgress) {
        // For example, load-more on page 3 requests page 4, while any refresh requests page 1
        // again.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        CreditPatmentDetailDTO dto = new CreditPatmentDetailDTO();
        dto.setCurrent(mPage);
        // Ten records per page; onRequestPurchaseCreditPeriodDetailsSuccess compares mPage against
        // the returned page count.
        dto.setSize(10);
        dto.setKeyword(mEtSearch.getText().toString()); //交易单号
        dto.setBillInfoId(id);
        dto.setTradeType(mTypeId);
        // Each bound is sent only when it was chosen; an unset bound leaves that DTO field
        // untouched.
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            dto.setCreateStartTime(DateUtils.format2format(mSubmitStartDate,"yyyy-MM-dd","yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            dto.setCreateEndTime(DateUtils.format2format(mSubmitEndDate,"yyyy-MM-dd","yyyy-MM-dd HH:mm:ss"));
        }
        // No request is sent without a bill id.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.requestPurchaseCreditPeriodDetails(dto);
        }
    }


    /**
     * 展示筛选、类型pop
     */
    private void showFilterTypePopWindow() {
        closeKeyboard();
        if (mTypeWindow == null) {
            // Picking an entry sets the label and mTypeId (null for "all types") and reloads from
            // page 1 with that trade type.
            mTypeWindow = new BaseFilterListPopupWindow(this, mTypeList, data -> {
                if (data == null) return;
                tvType.setText(data.getName());
                mTypeId = data.getId();
                requestData(true, true);
            });
            // On dismiss, the label gets its active style only while a type id is set.
            mTypeWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(tvType, !TextUtils.isEmpty(mTypeId)));
        }
        // A second tap on the label closes the open popup instead of reopening it.
        if (mTypeWindow.isShowing()) {
            mTypeWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(tvType);
            mTypeWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * 展示筛选、其他pop
     */
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // Seeds the popup with one trade-time row in yyyy-MM-dd format when nothing has been
        // chosen yet.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean beanOne = new BaseFilterOtherBean("交易时间", 0);
            beanOne.setFormat("yyyy-MM-dd");
            mFilterList.add(beanOne);
        }

        if (mOtherWindow == null) {
            // On confirm, an empty result is ignored. Otherwise only the first row's dates are
            // read, and mFilterNum counts 1 when a start date is set, so choosing a start date
            // shows the label with (1) and clearing it shows the plain label.
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                // 确定 按钮点击回调
                if (BaseUtils.isEmptyList(list)) return;
                mFilterList.clear();
                mFilterList.addAll(list);
                mFilterNum = 0;
                BaseFilterOtherBean bean = list.get(0);
                mSubmitStartDate = bean.getStartDate();
                mSubmitEndDate = bean.getEndDate();
                if (!TextUtils.isEmpty(mSubmitStartDate)) {
                    mFilterNum++;
                }
                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                requestData(true, true);
            });
            // On dismiss, the filter label keeps its active style only while a filter is counted.
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            // Pushes the current values into the popup before it opens, so it shows what was last
            // confirmed.
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mLlFilter);
        }
    }


    /**
     * Nothing in this screen calls requestPayDetails, so this callback has no work to do.
     */
    @Override
    public void requestPayDetailsSuccess(PayDetailsVO data) {
    }

    /**
     * 采购账期明细
     *
     * @param vo
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void requestPurchaseCreditPeriodDetailsSuccess(BillDetailVO vo) {
        // Ends the refresh or load-more animation first, so it also stops when the presenter
        // reports a failure as null.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (vo == null) {
            // On a null result the page is rolled back, so the next load-more asks for the same
            // page again; the header is then written from an empty BillDetailVO.
            if (mPage > 1) mPage--;
            vo = new BillDetailVO();
        }
        tvOrdersNum.setText("" + vo.getOrderTotalNum());
        tvAmountNum.setText("" + vo.getTotalAmount());

        if (vo.getCreditOrderInfoVOs() == null) return;
        // Load-more stays enabled while pages remain. For example, page 2 of 3 enables it and page
        // 3 of 3 disables it.
        mRefreshLayout.setEnableLoadMore(mPage < vo.getCreditOrderInfoVOs().getPages());
        // Page 1 replaces the rows, and later pages append to them.
        if (mPage == 1) mData.clear();
        if (!BaseUtils.isEmptyList(vo.getCreditOrderInfoVOs().getRecords())) {
            mData.addAll(vo.getCreditOrderInfoVOs().getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 账单期数
     *
     * @param data
     */
    @Override
    public void requestQueryPeriodsSuccess(List<PeriodsTimeVO> data) {
        // Stored even when null, which keeps the period picker closed.
        periodsTimeVOList = data;
        if (!BaseUtils.isEmptyList(data)) {
            for (int i = 0; i < data.size(); i++) {
                // Finds the current bill id in the period list and shows its one-based position
                // with its date. The label is shown and enabled only on a match; without one it
                // stays hidden.
                if (id.equals(data.get(i).getBillInfoId())) {
                    tvPeriodsNum.setText("期数：第" + (i + 1) + "期（" + data.get(i).getDate() + ")");
                    id= data.get(i).getBillInfoId();
                    tvPeriodsNum.setEnabled(true);
                    tvPeriodsNum.setVisibility(View.VISIBLE);
                    break;
                } else {
                    continue;
                }
            }
        }

    }

    /**
     * 详情
     *
     * @param data
     */
    @Override
    public void requestInfoDetailsSuccess(InfoDetailsStatusVo data) {
        // Opens the order detail screen with request code 9. SaasOrderId and total_amount are
        // passed as strings through concatenation.
        if (data != null) {
            Intent intent = new Intent(this, OrderDetailsActivity.class);
            intent.putExtra("SaasOrderId", data.getSaasOrderId() + "");
            intent.putExtra("id", data.getId());
            intent.putExtra("main_id", data.getMainId());
            intent.putExtra("usable_credit", data.getUsableCredit());
            //总金额
            intent.putExtra("total_amount", data.getTotalAmount() + "");
            //订单类型
            intent.putExtra("order_type", data.getOrderType());
            //跳转订单详情
            startActivityForResult(intent, 9);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_credit_pay_detail;
    }

}
