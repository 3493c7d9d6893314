/*
 * Shows the purchase-demand list in pages of ten, filtered by a search keyword and by a status
 * picked from a drop-down, and lets the user select rows in an options mode. requestData builds
 * the query from mPage, the search text and mStateId and hands it to the presenter. The
 * presenter's callbacks update the shared mData list, which the adapter displays. Selected rows go
 * either to a SKU lookup that leads to order confirmation, or to PurchaseCheckAddActivity, after
 * which the filter resets and page 1 reloads. initData and initListener use the views bound in
 * initView, so initView must run first.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.OrderActivity;
import com.obtebex.purchasestore.order.OrderStatusEnum;
import com.obtebex.purchasestore.pay_order.OrderConfirmActivity;
import com.obtebex.purchasestore.pay_order.request.QuerySkuListDTO;
import com.obtebex.purchasestore.purchaser.PurchaserDataUtils;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaseRequirementsListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseChecklistVO;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.view.LinearSpacingItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 待采清单
 */
public class PurchaseCheckListNewActivity extends BaseMVPActivity<PurchaseCheckListContract.View,
        PurchaseCheckListPresenter> implements PurchaseCheckListContract.View {
    // 搜索框
    private BaseEditTextCanClear mEtSearch;
    // 盛放筛选器的容器
    private LinearLayout mLlFilter;
    //状态筛选文本
    private TextView mTvState;
    // 刷新控件
    private SmartRefreshLayout mRefreshLayout;
    // 列表
    private SwipeRecyclerView mRvList;
    /**
     * Bound to mData in initAdapter; every handler changes mData and then calls a notify method so
     * the rows refresh.
     */
    private PurchaseChecklistNewAdapter mAdapter;
    // 待采清单查询结果
    private final List<PurchaseChecklistVO> mData = new ArrayList<>();
    //状态筛选窗
    private BaseFilterListPopupWindow mStateWindow;
    private final List<TypeModel> mStateList = new ArrayList<>();
    // 当前页码
    private int mPage;
    // 状态id
    private String mStateId;
    //提交按钮
    private BaseBottomButton mBtnCreate;
    /**
     * Set true after returning from the add screen; the next time the status popup opens it calls
     * setFlag with a fresh state list and then clears this flag.
     */
    private boolean flag;

    @Override
    protected void initView() {
        // 设置导航栏右侧文本“操作”并添加点击事件
        getTopBarView().rightText("操作", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips between browse mode and options mode; options mode shows the
                // bottom button and the row check marks, and only then does a tap on a row toggle
                // its selection.
                isOptions = !isOptions;
                if (!isOptions) { // 如果当前状态为非编辑状态
                    getTopBarView().rightText("操作"); // 设置导航栏右侧文本为“操作”
                    getTopBarView().rightTextColor(getResources().getColor(R.color.colorAccent)); // 设置导航栏右侧文本颜色为强调色
                    mBtnCreate.setVisibility(View.GONE); // 隐藏创建按钮
                } else { // 如果当前状态为编辑状态
                    getTopBarView().rightText("取消"); // 设置导航栏右侧文本为“取消”
                    getTopBarView().rightTextColor(getResources().getColor(R.color.colored0000)); // 设置导航栏右侧文本颜色为特定色
                    mBtnCreate.setVisibility(View.VISIBLE); // 显示创建按钮
                }
                // 设置适配器的新状态，用于通知适配器进入编辑或非编辑状态
                mAdapter.setNewIntent(isOptions);
            }
        });

        // 获取视图中的EditText控件，用于搜索
        mEtSearch = findViewById(R.id.et_search);
        // 获取视图中的LinearLayout控件，用于筛选操作
        mLlFilter = findViewById(R.id.ll_filter); // 盛放筛选器的容器
        // 获取视图中的TextView控件，显示状态
        mTvState = findViewById(R.id.tv_state); // 需采状态
        // 获取视图中的SmartRefreshLayout控件，用于刷新数据
        mRefreshLayout = findViewById(R.id.refresh_layout);
        // 获取视图中的SwipeRecyclerView控件，用于列表展示
        mRvList = findViewById(R.id.rv_list);
        // 获取视图中的BaseBottomButton控件，用于创建新项
        mBtnCreate = findViewById(R.id.btn_create); // 提交按钮
    }


    @Override
    protected void initData() {
        //初始化列表
        initAdapter();
        //请求数据
        requestData(true);
        //提交
        mBtnCreate.setBtnOnClickListener(view -> {
            QuerySkuListDTO requestFormDTO = new QuerySkuListDTO();
            // Collects the ids of selected rows in list order; with none selected a toast shows
            // and no request is sent.
            List<String> stringList = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isSelected()) {
                    stringList.add(mData.get(i).getId());
                }
            }
            if (stringList.isEmpty()) {
                ToastUtils.showLong("请选择商品");
                return;
            }
            requestFormDTO.setDemandItemIds(stringList);
            // The reply arrives in onRequestSKUDataSuccess, which totals the same selected rows.
            mPresenter.requestSKUData(requestFormDTO);
        });
        //添加清单
        mBtnCreate.setBtnCancelOnClickListener(view -> {
            // Unlike submit, this passes the selected row objects themselves to the add screen, as
            // a Serializable list.
            List<PurchaseChecklistVO> stringList = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isSelected()) {
                    stringList.add(mData.get(i));
                }
            }
            if (stringList.isEmpty()) {
                ToastUtils.showLong("请选择商品");
                return;
            }
            Intent intent=new Intent();
            intent.putExtra("checkList",(Serializable) stringList);
            // When the add screen returns, the status filter goes back to all, flag makes the
            // popup reload its list the next time it opens, and the list scrolls to the top.
            startActivityForResult(intent,PurchaseCheckAddActivity.class,data->{
               try{
                   mStateList.clear();
                   mTvState.setText("全部待采");
                   mStateId=null;
                   flag=true;
                   //恢复状态筛选窗默认样式
                   StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(null));
                   SwipeRecyclerView rvList = mRvList;
                   if (rvList != null) {
                       rvList.smoothScrollToPosition(0);
                   }
               }catch (Exception e){
                   e.printStackTrace();
               }
                // Sits outside the try, so page 1 reloads even if the reset above throws.
                requestData(true);
            });
        });
    }

    /**
     * True while options mode is on; onItemInfoClick reads it to decide whether a tap selects a
     * row.
     */
    private boolean isOptions = false;

    /**
     * 初始化列表
     */
    private void initAdapter() {
        //初始化listView
        BaseUtils.initRecyclerView(this, mRvList, RecyclerView.VERTICAL);
        //间隔
        mRvList.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPx(this,12f)));
        //初始化adapter
        mAdapter = new PurchaseChecklistNewAdapter();
        //空布局样式
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        //设置adapter
        mRvList.setAdapter(mAdapter);
        //重新设置数据列表
        mAdapter.setNewInstance(mData);
        //设置列表item 点击事件
        mAdapter.onItemClickListener = new PurchaseChecklistNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, PurchaseChecklistVO purchaseChecklistVO) {
                // Delete button: the position travels with the request so that
                // requestDeleteDataSuccess can remove the same index.
                mPresenter.requestDeleteApply(purchaseChecklistVO.getId(), position);
            }

            @Override
            public void onItemInfoClick(int position, PurchaseChecklistVO purchaseChecklistVO) {
                if (isOptions) {
                    // Taps on the row body change selection only in options mode; outside it they
                    // do nothing.
                    mData.get(position).setSelected(!purchaseChecklistVO.isSelected());
                    mAdapter.notifyItemChanged(position);
                }
            }
        };
    }


    /**
     * 请求数据,区分：下拉刷新、上拉加载更多
     *
     * @param isPullDown true: 下拉刷新 false: 上拉加载更多
     */
    private void requestData(boolean isPullDown) {
        // A pull-down restarts at page 1, which also makes requestDataSuccess clear mData; a
        // load-more asks for the next page, so after a refresh and two load-mores mPage is 3.
        if (isPullDown) {
            mPage = 1;
        } else {
            mPage += 1;
        }
        // Page size is fixed at 10; mStateId stays null until a status is picked, and it is set
        // back to null after the add screen returns.
        PurchaseRequirementsListDTO mRequireBody = new PurchaseRequirementsListDTO();
        mRequireBody.setCurrent(mPage);
        mRequireBody.setSize(10);
        //搜索
        mRequireBody.setKeyWord(mEtSearch.getText());
        //状态筛选
        mRequireBody.setStatus(mStateId);
        mPresenter.requestData(mRequireBody);
    }

    @Override
    protected void initListener() {
        // 监听搜索框内容改变事件
        mEtSearch.setOnEtContentListener(keyword -> {
            // 请求数据
            requestData(true);
        });


        // 监听筛选器点击事件
        mTvState.setOnClickListener(view -> showFilterStatePopWindow());

        // 设置刷新监听器
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多数据
                requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新数据
                requestData(true);
            }
        });



    }

    /**
     * 展示状态筛选弹窗
     */
    private void showFilterStatePopWindow() {
        // 关闭键盘
        closeKeyboard();



        // 若筛选窗为空则新建
        if (mStateWindow == null) {

            // Created once and reused; picking a status stores its name and id and reloads from
            // page 1, while a null pick is ignored.
            mStateWindow = new BaseFilterListPopupWindow(this, PurchaserDataUtils.getPurchaseApplyStateList(), model -> {
                if(model==null){
                    return;
                }
                mTvState.setText(model.getName());
                mStateId = model.getId();

                requestData(true);
            });
            // 监听筛选窗关闭事件，恢复状态筛选窗默认样式
            mStateWindow.setOnDismissListener(() -> {
                // Restyles the filter text on close, passing true while a status id is set.
                StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId));
            });
        }
        // Runs once after each return from the add screen: it gives the popup a fresh state list
        // from PurchaserDataUtils, then clears the flag.
        if (flag) {
            mStateWindow.setFlag(PurchaserDataUtils.getPurchaseApplyStateList());
            flag=false;
        }
        // 判断准备弹出的筛选窗是否已弹出
        if (mStateWindow.isShowing()) {
            // Tapping the filter while the popup is open closes it, so the same tap toggles the
            // popup.
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId));
            // 弹出筛选窗
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purchaser_check_list_new;
    }

    @Override
    protected String setTopBarTitle() {
        return "待采清单";
    }

    @Override
    public void requestDataSuccess(PageVO<PurchaseChecklistVO> listPage) {
        // Stops the refresh or load-more spinner first; a null page, which the presenter sends on
        // failure, is treated as an empty one.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (listPage == null) {
            listPage = new PageVO<>();
        }
        // Load-more stays on only while pages remain: on page 2 of 3 it stays enabled, and on page
        // 3 of 3 it turns off.
        mRefreshLayout.setEnableLoadMore(mPage < listPage.getPages());
        // A first page replaces the list; later pages are appended after the rows already shown.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(listPage.getRecords())) {
            mData.addAll(listPage.getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        // Steps the page back so the next load-more asks for the same page again: a failed page 3
        // leaves mPage at 2, and the next load-more makes it 3.
        BaseUtils.finishRefresh(mRefreshLayout);
        // 上拉请求失败、重置页码
        if (mPage == 1) {
            return;
        }
        mPage -= 1;
    }

    /**
     * 清单删除返回
     * @param isSuccess 是否删除成功
     * @param position  删除的位置
     */
    @Override
    public void requestDeleteDataSuccess(Boolean isSuccess, int position) {
        // Removes the index from the delete click; a bad index or a null flag throws into the
        // catch, which reloads page 1 instead.
        try {
            if (isSuccess) {
                mData.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            //重新请求数据
            requestData(true);
        }
    }

    @Override
    public void onRequestSKUDataSuccess(List<ShoppingCartBean> data) {
        // null comes from the presenter's failure path and only shows an error toast.
        if (data != null) {
            //计算金额
            double mTotalMoney = 0;
            // This sums the amount strings of the selected rows: "12.5" and "7" give 19.5. An
            // amount that cannot be parsed stops here with an error, and no order is confirmed.
            try {
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isSelected()) {
                        mTotalMoney += Double.parseDouble(mData.get(i).getAmount());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLong("金额数据异常，无法计算合计");
                return;
            }
            //跳转
            Intent intent = new Intent();
            // The confirmation total comes from the selected rows' amounts in mData, not from the
            // SKU prices, while the order lines come from getConfirmOrder.
            intent.putExtra("CONFIRM_ORDER_TYPE", 1);
            intent.putExtra("source", -1);
            intent.putExtra("CONFIRM_ORDER_PRICE", StringUtils.getDataValue("" + mTotalMoney));
            intent.putExtra("CONFIRM_ORDER_DATA", (Serializable) mPresenter.getConfirmOrder(data));
            startActivityForResult(intent, OrderConfirmActivity.class, intent1 -> {
                try {
                    // After confirmation returns, the order list opens on the all tab unless the
                    // returned submit_approval extra equals "108", which opens tab 1; an exception
                    // here also falls back to the all tab.
                    if (TextUtils.isEmpty(intent1.getStringExtra("submit_approval")) || !TextUtils.equals(intent1.getStringExtra("submit_approval"), "108")) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                        startActivity(resultIntent, OrderActivity.class);
                    } else {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("order_tab_pos", 1);
                        startActivity(resultIntent, OrderActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                    startActivity(resultIntent, OrderActivity.class);
                }
            });
        } else {
            ToastUtils.showLong("错误");
        }

    }
}
