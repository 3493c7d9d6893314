/*
 * Lists the buyer's orders that are waiting for payment, lets the user tick several of them, and
 * starts one combined payment. requestData builds a WAIT_PAY query from the search text and hands
 * it to the presenter. The result arrives in onQueryOrderSuccess, which refills mList (the list
 * backing the adapter) and reapplies earlier ticks from ids. Row ticks and the all-select icon
 * change isSelected on the records in mList, and calculatePrice re-sums the ticked totals after
 * each change. The buy button asks the presenter for payment numbers for the ticked orders, and
 * onQueryNeedPayIdByOrderIdSuccess opens the payment screen. A result code of 99 from the payment
 * or order-details screen closes this screen with RESULT_OK.
 */
package com.obtebex.purchasestore.order;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.mine.InfoDetailsStatusVo;
import com.obtebex.purchasestore.mine.OrderDetailsActivity;
import com.obtebex.purchasestore.order.bean.InvalidGoodsBean;
import com.obtebex.purchasestore.order.bean.LogisticsBean;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.order.bean.OrderBean;
import com.obtebex.purchasestore.order.bean.OrderDTO;
import com.obtebex.purchasestore.pay_order.PayOrderActivity;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;
import com.obtebex.purchasestore.search_good.view.SearchGoodSearchBar;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BulkPaymentActivity extends BaseMVPActivity<BulkPaymentContract.View, BulkPaymentPresenter> implements BulkPaymentContract.View, OnRefreshListener, OnLoadMoreListener {

    private SearchGoodSearchBar mEtSearch;
    private RecyclerView mRecyclerView;
    private ImageView mIvAllSelect;
    private LinearLayout mAmountLayout;
    private TextView mAmountText;
    private NoDoubleClickTextView mBtnBuyNow;
    private BulkPaymentAdapter mBulkPaymentAdapter;
    private SmartRefreshLayout mSmartRefresh;
    /**
     * Rebuilt on every requestData call, so no filter or page value carries over from one request
     * to the next.
     */
    private OrderDTO requestDTO;//请求参数
    /**
     * The adapter was given this same instance through setNewInstance, so it is only cleared and
     * refilled in place and then followed by a notify call. Pointing the field at a new list would
     * detach it from the adapter.
     */
    List<OrderBean.RecordsDTO> mList = new ArrayList<>();
    //已选中的订单ID，刷新后用于恢复选中状态
    List<Long> ids = new ArrayList<>();

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulk_payment;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mIvAllSelect = findViewById(R.id.iv_all_select);
        mAmountLayout = findViewById(R.id.amount_layout);
        mAmountText = findViewById(R.id.amount_text);
        mBtnBuyNow = findViewById(R.id.btn_buy_now);
        // The search bar takes the place of the top bar, and its left button closes the activity
        // (see clickLeftBtn).
        getTopBarView().hideTopBar();
        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(this, R.color.colorBg));

        mEtSearch.setSearchBtnVisible(false);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_white_search_bg));
        mEtSearch.getEditText().clearFocus();
        // The keyboard search or done action runs the same query as the search button, with the
        // loading dialog shown.
        mEtSearch.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                requestData(true);
                return true;
            } else {
                return false;
            }
        });

        mBulkPaymentAdapter = new BulkPaymentAdapter();
        mBulkPaymentAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mBulkPaymentAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mBulkPaymentAdapter);
        mBulkPaymentAdapter.setNewInstance(mList);

        mSmartRefresh = findViewById(R.id.smart_refresh);
    }

    @Override
    protected void initData() {
        requestData(true);
    }

    @Override
    protected void initListener() {
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void clickSearchBtn(String content) {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                requestData(true);
            }

            @Override
            public void clickClearBtn() {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                requestData(true);
            }

            @Override
            public void clickChangeBtn() {

            }

            @Override
            public void clickLeftBtn() {
                finish();
            }

            @Override
            public void watchEditTextChanged(String content) {
            }

        });

        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);

        // item子控件的点击
        mBulkPaymentAdapter.addChildClickViewIds(R.id.iv_item_select);
        // Toggles one row: flips the record's flag, re-sums the total and all-select state, and
        // redraws only that row. It then adds or removes the row's saasOrderId in ids, so the tick
        // survives the next list reload.
        mBulkPaymentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderBean.RecordsDTO item = mBulkPaymentAdapter.getItem(position);
            if (view.getId() == R.id.iv_item_select) {
                mList.get(position).setSelected(!item.isSelected());
                calculatePrice();
                mBulkPaymentAdapter.notifyItemChanged(position);
                if (mList.get(position).isSelected()) {
                    ids.add(mList.get(position).getOrderInfo().getSaasOrderId());
                } else {
                    ids.remove(mList.get(position).getOrderInfo().getSaasOrderId());
                }
            }
        });

        // Tapping the row body loads order details by the order info id, a different field from
        // saasOrderId. It then opens OrderDetailsActivity with the returned values, showing a
        // progress dialog during the request.
        mBulkPaymentAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderBean.RecordsDTO item = mBulkPaymentAdapter.getItem(position);
            // (参数string，返回参数参数类型,成功回调)
            HttpClient.request(getNetTag(), new TypeToken<Response<InfoDetailsStatusVo>>() {
            }.getType(), (Request request, Response<InfoDetailsStatusVo> response) -> {
                //配置跳转页面
                Intent intent1 = new Intent(BulkPaymentActivity.this, OrderDetailsActivity.class);
                // SaasOrderId and total_amount are concatenated with an empty string so they are
                // sent as String extras; the other fields keep their own types.
                intent1.putExtra("SaasOrderId", "" + response.getData().getSaasOrderId());
                intent1.putExtra("id", response.getData().getId());
                intent1.putExtra("main_id", response.getData().getMainId());
                intent1.putExtra("usable_credit", response.getData().getUsableCredit());
                intent1.putExtra("total_amount", "" + response.getData().getTotalAmount());
                intent1.putExtra("order_type", response.getData().getOrderType());
                startActivityForResult(intent1, 9);
            }).showProgress(this).url("https://api.purchase.example/api-shop-order/api/shopOrderInfo/details").get("" + item.getOrderInfo().getId());
        });

        // The icon's own selected state decides which way the toggle goes. Clearing empties ids
        // completely, including ids of orders hidden by the current search. Selecting adds only
        // ids that are not already present, so this path adds no duplicates.
        mIvAllSelect.setOnClickListener(v -> {
            if (mIvAllSelect.isSelected()) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelected(false);
                }
                ids.clear();
                mIvAllSelect.setSelected(false);
            } else {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelected(true);
                    Long saasOrderId = mList.get(i).getOrderInfo().getSaasOrderId();
                    if (!ids.contains(saasOrderId)) {
                        ids.add(saasOrderId);
                    }
                }
                mIvAllSelect.setSelected(true);
            }
            mBulkPaymentAdapter.notifyDataSetChanged();
            calculatePrice();
        });

        // Only ticked rows count; with none ticked, no request is sent and a hint is shown
        // instead.
        mBtnBuyNow.setOnClickListener(v -> {
            // 查询待支付单号，跳转支付页面
            ArrayList<Long> orderIds = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelected()) {
                    orderIds.add(mList.get(i).getOrderInfo().getSaasOrderId());
                }
            }
            if (orderIds.size() > 0) {
                mPresenter.queryNeedPayIdByOrderId(orderIds);
            } else {
                ToastUtil.toastShortMessage("请选择要支付的订单");
            }
        });
    }

    /**
     * Sums getTotalAmount over the ticked rows and marks the all-select icon only when no row is
     * unticked. For example, ticked totals of 12.5 and 7.5 give 20.0, which is then formatted. An
     * empty list leaves selectAll true.
     */
    private void calculatePrice() {
        Double todal = 0d;
        boolean selectAll = true;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelected()) {
                OrderBean.RecordsDTO.OrderInfoDTO orderInfo = mList.get(i).getOrderInfo();
                todal += orderInfo.getTotalAmount();
            } else {
                selectAll = false;
            }
        }
        mIvAllSelect.setSelected(selectAll);

        // This formatted text, not the raw sum, is what onQueryNeedPayIdByOrderIdSuccess later
        // sends on as pay_money.
        String numInteger = BaseUtils.getDoubleFormat().format(todal);
        mAmountText.setText(numInteger);
    }

    /**
     * This screen calls only queryOrderList and queryNeedPayIdByOrderId on the presenter, so most
     * of the other contract callbacks are left empty.
     */
    @Override
    public void onDeleteOrderFailure(String msg) {
    }

    @Override
    public void onDeleteOrderSuccess(Boolean msg) {
    }

    @Override
    public void onCancelOrderFailure(String msg) {
    }

    @Override
    public void onCancelOrderSuccess(Boolean msg) {
    }

    @Override
    public void onAgainAddShopCartFailure(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onAgainAddShopCartSuccess(ArrayList<String> msg) {
    }

    @Override
    public void onQueryOrderUrgePaymentSuccess(Boolean msg) {
        ToastUtil.toastShortMessage("催促成功!");
    }

    /**
     * 获取订单列表成功
     */
    @Override
    public void onQueryOrderSuccess(OrderBean bean) {
        // A null result only stops both refresh indicators and leaves the current rows as they
        // are.
        if (bean == null) {
            mSmartRefresh.finishRefresh();
            mSmartRefresh.finishLoadMore();
            return;
        }
        mList.clear();
        if (CollectionUtils.isNotEmpty(bean.getRecords())) {
            mList.addAll(bean.getRecords());
        }

        // Re-ticks every fetched record whose saasOrderId is in ids. Ids of orders that were not
        // returned stay in ids and take effect again if those orders come back in a later result.
        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < ids.size(); j++) {
                if (mList.get(i).getOrderInfo().getSaasOrderId().equals(ids.get(j))){
                    mList.get(i).setSelected(true);
                }
            }
        }

        mBulkPaymentAdapter.notifyDataSetChanged();
        // Runs after the reload so that the total and the all-select icon match the restored
        // ticks.
        calculatePrice();

        mSmartRefresh.finishRefresh();
        // Load-more is switched off after each successful load, so after that only pull-to-refresh
        // or a search fetches the list again.
        mSmartRefresh.finishLoadMore();
        //一次取完所有数据，不分页，具体见requestData
        mSmartRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onQueryFailure(String msg) {
    }

    /**
     * On failure the previous rows stay in place and only the indicators are stopped.
     */
    @Override
    public void onQueryOrderFailure(String msg) {
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh and load-more both fetch the whole list again, without the loading
        // dialog.
        requestData(false);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestData(false);
    }

    /**
     * showLoading is passed straight to queryOrderList: the first load and searches pass true,
     * while pull gestures pass false.
     */
    private void requestData(boolean showLoading) {
        requestDTO = new OrderDTO();
        //暂定单个界面取所有数据
        requestDTO.setCurrent(-1);
        requestDTO.setSize(-1);
        // Requests only orders with WAIT_PAY status, filtered by the goods name typed in the
        // search bar, with credit set to "0".
        requestDTO.setStatus(OrderStatusEnum.WAIT_PAY.toString());
        requestDTO.setGoodName(mEtSearch.getText());
        requestDTO.setCredit("0");
        mPresenter.queryOrderList(requestDTO, showLoading);
    }

    @Override
    public void onQueryNeedPayIdSuccess(NeedPayBean needPayBean, Integer id, int orderType) {
    }

    @Override
    public void onQueryNeedPayIdFailure(String errMsg) {
    }

    @Override
    public void onqueryInvalidGoodsSuccess(InvalidGoodsBean msg, Long id, int type) {
    }

    @Override
    public void onqueryInvalidGoodsFailure(String msg) {
    }

    @Override
    public void onqueryRejectCreditSuccess(Boolean result) {
    }

    @Override
    public void onQueryLogisticsSuccess(LogisticsBean msg) {
    }

    @Override
    public void onQueryLogisticsFailure(String msg) {
    }

    @Override
    public void requestPayDataSuccess(PurchaserOrderPayVO data) {
    }

    @Override
    public void onSendReceiveSuccess(Boolean msg) {

    }

    /**
     * msg holds the payment numbers from the presenter. The order ids are collected again from the
     * current ticks rather than reused from the button click, so they reflect mList at callback
     * time. The ids are sent as a JSON string through GsonUtils, and the amount as the formatted
     * text set by calculatePrice.
     */
    @Override
    public void onQueryNeedPayIdByOrderIdSuccess(ArrayList<String> msg) {
        // 拿到支付单号跳转支付页面
        if (msg!= null){
            ArrayList<Long> orderIds = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelected()) {
                    orderIds.add(mList.get(i).getOrderInfo().getSaasOrderId());
                }
            }
            // 跳转支付
            Intent in = new Intent(getContext(), PayOrderActivity.class);
            in.putExtra("h5_pay_type", "0");
            in.putExtra("order_pay_type", "OrderPay");
            in.putExtra("pay_order", msg);
            in.putExtra("order_id", GsonUtils.toString(orderIds));
            in.putExtra("pay_money", mAmountText.getText().toString());
            in.putExtra("order_type", "3");
            in.putExtra("mall_type", "");
            startActivityForResult(in, 9);
        } else {
            // 提示
            ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");
        }
    }

    @Override
    public void onNeedPayIdByOrderIdFailure(int code, String msg) {
    }

    @Override
    public void onQueryApproveApplyCheck(Object msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 is used for both the order-details and payment screens. A 99 result from
        // either one closes this list and reports RESULT_OK to its caller.
        if (requestCode == 9 && resultCode == 99) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
