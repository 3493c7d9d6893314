/*
 * Shows the shop's message list with search, pull-to-refresh, paging, swipe menus for mark-read
 * and delete, and an unread count in the title. initData registers with EventBus, prepares the
 * adapter and calls requestData, which asks the presenter for a page of messages and the unread
 * count; answers come back through the View callbacks below. The page number mPage and the list
 * mList are shared by the request methods, the callbacks, the click handler and the swipe menu.
 * Tapping a message marks it read when it is unread, then opens a screen chosen by its type2.
 */
package com.obtebex.purchasestore.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.MessageBean;
import com.obtebex.purchasestore.home.model.request.MessageDTO;
import com.obtebex.purchasestore.home.model.request.UnMessageDTO;
import com.obtebex.purchasestore.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.obtebex.purchasestore.homepage.JumpUtil;
import com.obtebex.purchasestore.mine.InfoDetailsStatusVo;
import com.obtebex.purchasestore.mine.OrderDetailsActivity;
import com.obtebex.purchasestore.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseMVPActivity<MessageContract.View, MessagePresenter> implements MessageContract.View {

    private BaseEditTextCanClear mEtSearch;
    private TextView mTvReadAll;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvMessage;
    private com.obtebex.purchasestore.home.fragment.message.MessageAdapter mAdapter;
    /**
     * Backing list for the adapter. initAdapter replaces it with the very list handed to
     * setNewInstance, so the field and the adapter share one instance.
     */
    private List<MessageBean> mList = new ArrayList<>();
    private final List<TypeModel> mMessageTypeList = new ArrayList<>();
    /**
     * Current page, starting at 1. requestMessageData resets or advances it, and
     * requestDataFailure steps it back.
     */
    private int mPage = 1;
    /**
     * Decremented on each successful delete to update the count in the title.
     */
    private int mTotalNum;
    private TextView tvTitle1;

    private boolean mMessageDataSuccess, mMessageTypeSuccess;

    private ConstraintLayout clRtn;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_message;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTvReadAll = findViewById(R.id.tv_read_all);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvMessage = findViewById(R.id.rv_message);

        tvTitle1 = findViewById(R.id.tv_title1);

        clRtn = findViewById(R.id.cl_rtn);
    }

    @Override
    protected void initData() {

        // Registering lets getEventBusData receive MESSAGE_REFRESH events, which reload the list.
        EventBus.getDefault().register(this);

        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this,true);

        // Removes the search field's own background and gives its input a white, rounded, stroked
        // shape.
        mEtSearch.setLayoutBg(0).setEtContentBg(getDrawable(R.drawable.base_shape_bg_white_stroke_c9cdd4_radius_48));
        // The adapter must exist before requestData, because the success callback notifies it.
        initAdapter();

        requestData(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvMessage, 1);
        mRvMessage.setSwipeMenuCreator(swipeMenuCreator);
        mRvMessage.setOnItemMenuClickListener(onItemMenuClickListener);

        mAdapter = new com.obtebex.purchasestore.home.fragment.message.MessageAdapter();
        mRvMessage.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_system_message_no_data);
        // setNewInstance gets this exact list, so later changes to mList followed by
        // notifyDataSetChanged show up without passing the data again.
        mAdapter.setNewInstance(mList = new ArrayList<>());
    }

    @Override
    protected void initListener() {
        // Each content callback from the search field reloads from page 1, using the current text
        // as keywords.
        mEtSearch.setOnEtContentListener(s -> {
            requestMessageData(true);
        });
        mTvReadAll.setOnClickListener(v -> mPresenter.requestReadAllMessage());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more asks for the next page, while refresh restarts from page 1.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestMessageData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestMessageData(true);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mList)) {
                return;
            }
            MessageBean bean = mList.get(position);
            // Status 0 means unread here. Only then is a read request sent, and its success
            // reloads the whole list.
            if (bean.getStatus() == 0) {
                mPresenter.requestReadMessage(bean.getId());
            }

            // Routes by type2: version-solution notices open VersionSchemeNewActivity, membership
            // notices go to AppUtil.messageItemOnClick, order notices fetch order details,
            // credit-period notices call JumpUtil.jumpOpenMonthH5, and every other type falls back
            // to AppUtil.messageItemOnClick.
            if (TextUtils.equals(bean.getType2(), "PURCHASE_SOLUTION_VERSION_EXPIRED")||
                    TextUtils.equals(bean.getType2(), "PURCHASE_SOLUTION_VERSION_EXPIRING_SOON")||
                    TextUtils.equals(bean.getType2(), "PURCHASE_SOLUTION_VERSION_OPEN")) {
                startActivity(new Intent(this, VersionSchemeNewActivity.class));

            }else if (TextUtils.equals(bean.getType2(), "MALL_SALE_MEMBER_OPEN")||
                    TextUtils.equals(bean.getType2(), "MALL_SALE_MEMBER_OPEN_SUC")||
                    TextUtils.equals(bean.getType2(), "MALL_VIP_MEMBER_OPEN_SUC")||
                    TextUtils.equals(bean.getType2(), "SUPPLIER_SALE_MEMBER_OPEN_SUC")) {
                AppUtil.messageItemOnClick(getContext(), getNetTag(), bean);

            }else if (TextUtils.equals(bean.getType2(), "SHOP_SEND_NOTICE")||
                    TextUtils.equals(bean.getType2(), "PURCHASE_ORDER_WAIT_PAY")||
                    TextUtils.equals(bean.getType2(), "PURCHASE_ORDER_APPROVE")||
                    TextUtils.equals(bean.getType2(), "SHOP_PURCHASE_ORDER_APPROVE_SUCCESS")||
                    TextUtils.equals(bean.getType2(), "PURCHASE_ORDER_APPROVE_FAIL")||
                    TextUtils.equals(bean.getType2(), "PURCHASE_ORDER_SUCCESS") ||
                    TextUtils.equals(bean.getType2(), "PURCHASE_ORDER_FAIL")) {
                // Fetches the order details by the message's relId. On success it opens
                // OrderDetailsActivity with request code 9 so onActivityResult can react;
                // SaasOrderId and total_amount are turned into strings by appending an empty
                // string.
                HttpClient.<InfoDetailsStatusVo>request(getNetTag(),
                                new TypeToken<Response<InfoDetailsStatusVo>>() { }.getType(),
                                (request, data) -> {
                                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                                    intent.putExtra("SaasOrderId", data.getData().getSaasOrderId() + "");
                                    intent.putExtra("id", data.getData().getId());
                                    intent.putExtra("main_id", data.getData().getMainId());
                                    intent.putExtra("usable_credit" , data.getData().getUsableCredit());
                                    intent.putExtra("total_amount" , data.getData().getTotalAmount() + "");
                                    intent.putExtra("order_type" , data.getData().getOrderType());

                                    startActivityForResult(intent, 9);
                                } // onSuccess
                        )
                        .showProgress(this)
                        .url("https://api.store.example/api-shop-order/api/shopOrderInfo/details")
                        .get(bean.getRelId());
                AppUtil.messageItemOnClick(getContext(), getNetTag(), bean);

            }else if (TextUtils.equals(bean.getType2(), "SHOP_CREDIT_PERIOD_REPAY_REMIND") ||
                    TextUtils.equals(bean.getType2(), "SHOP_CREDIT_PERIOD_APPROVE")) {
                JumpUtil.jumpOpenMonthH5(this);

            } else {
                AppUtil.messageItemOnClick(getContext(), getNetTag(), bean);
            }
        });
        clRtn.setOnClickListener(v -> finish());
    }

    @Override
    public void requestMessageNumSuccess(Integer listBean) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 110 from the order screen opened with request code 9 closes this screen and
        // reports RESULT_OK to its caller.
        if (requestCode == 9 && resultCode == 110) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the messages and the unread count together. It is used at start-up, after a message
     * is read, on MESSAGE_REFRESH events and when a delete callback throws.
     */
    public void requestData(boolean isRefresh) {
        requestMessageData(isRefresh);
        requestUnReadNum();
    }

    public void requestMessageNum() {
        UnMessageDTO unMessageDTO = new UnMessageDTO();

        try {
            // The business type sent is "1" when PushConstant.COMPANY_APP_TYPE is 2, and "0"
            // otherwise.
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                unMessageDTO.setSendBusinessType("1");
            } else {
                unMessageDTO.setSendBusinessType("0");
            }
            mPresenter.requestMessageNum(unMessageDTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void requestMessageData(boolean isRefresh) {
        // Refresh resets to page 1, and load-more increments first, so a load-more from page 1
        // requests page 2. requestDataFailure undoes the increment.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.setCurrent(mPage);
        // Asks for pages of 10 messages, filtered by the search text and limited to type1 SHOP.
        // The refresh layout is passed to the presenter along with the DTO.
        messageDTO.setSize(10);
        messageDTO.setKeywords(mEtSearch.getText());
        messageDTO.setTask(null);
        messageDTO.setType1("SHOP");

        mPresenter.requestData(messageDTO, mRefreshLayout);
    }

    public void requestUnReadNum() {
        mPresenter.requestUnReadNum();
    }

    private void setMessageTypeData() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataSuccess(PageVO<MessageBean> pageVO) {
        mMessageDataSuccess = true;
        BaseUtils.finishRefresh(mRefreshLayout);

        // A page-1 response replaces the list, and later pages append to it.
        if (1 == mPage) {
            mList.clear();
        }
        // Load-more is turned off here and turned back on only while mPage is below the total page
        // count. For example, page 2 of 3 keeps it on, and page 3 of 3 leaves it off.
        mRefreshLayout.setEnableLoadMore(false);

        if (pageVO != null) {

            if (!BaseUtils.isEmptyList(pageVO.getRecords())) {
                for (MessageBean messageBean : pageVO.getRecords()) {
                    // Records with status 2 are dropped and never shown.
                    if (messageBean.getStatus() != 2) {
                        mList.add(messageBean);
                    }
                }
            }
            if (mPage < pageVO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.setItemCount(mList.size());
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Only a failed later page steps mPage back, so the next load-more retries the same page;
        // a failed page 1 stays at 1.
        if (1 != mPage) {
            mPage--;
        }
    }

    @Override
    public void requestUnReadNumSuccess(String data) {
        // A null or "0" count shows the plain title, and any other value is shown in parentheses
        // after it.
        if (data != null) {
            if (!data.equals("0")) {
                tvTitle1.setText("系统通知(" + data + ")");
            } else {
                tvTitle1.setText("系统通知");
            }
        } else {
            tvTitle1.setText("系统通知");
        }

        //首页消息刷新事件
        EventBusMode eventBusMode = new EventBusMode<>("MESSAGE_UN_READ_NUM");
        // The same count is posted under two event types, so listeners of either type receive it.
        eventBusMode.setMode(data);
        EventBus.getDefault().post(eventBusMode);

        //首页消息刷新事件
        EventBusMode eventBusMode1 = new EventBusMode<>("SYSTEM_MESSAGE_UN_READ_NUM");
        eventBusMode1.setMode(data);
        EventBus.getDefault().post(eventBusMode1);
    }


    @Override
    public void requestDeteleMessageSuccess(int position) {
        try {
            // Removes the row locally instead of reloading. If the position is out of range,
            // remove throws and the catch falls back to a full reload.
            mList.remove(position);
            mAdapter.notifyDataSetChanged();

            // mTotalNum is decremented before the check, so a count of 1 becomes 0 and shows the
            // plain title.
            if (--mTotalNum > 0) {
                tvTitle1.setText("系统通知(" + mTotalNum + ")");
            } else {
                tvTitle1.setText("系统通知");
            }

            // The count is then requested again, so the title and the posted events follow the
            // value the request returns.
            requestUnReadNum();

            mAdapter.setItemCount(mList.size());
        } catch (Exception e) {
            e.printStackTrace();
            requestData(true);
        }
    }

    @Override
    public void requestReadMessageSuccess() {
        requestData(true);
    }

    @Override
    public void getEventBusData(EventBusMode<MessagePresenter> eventBusMode) {
        super.getEventBusData(eventBusMode);

        // Only MESSAGE_REFRESH events trigger a reload; all others are left to the base handler.
        if (eventBusMode != null && !TextUtils.isEmpty(eventBusMode.getEventBusType()) &&
                TextUtils.equals(eventBusMode.getEventBusType(), "MESSAGE_REFRESH")) {
            requestData(true);
        }
    }

    /**
     * 侧滑菜单选项创建
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // Builds the right-side menu for each row: an unread row (status 0) gets a mark-read item
        // first, then the delete item is added. The guard returns before mList.get when the list
        // is empty.
        if (BaseUtils.isEmptyList(mList)) {
            return;
        }
        if (mList.get(position).getStatus() == 0) {
            SwipeMenuItem readItem = new SwipeMenuItem(this);
            readItem.setText("标记已读")
                    .setTextColor(ContextCompat.getColor(this, R.color.white))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackground(R.drawable.shape_message_swipe_menu_read_bg);
            rightMenu.addMenuItem(readItem);
        }
        SwipeMenuItem delItem = new SwipeMenuItem(getContext());
        delItem.setText("删除")
                .setTextColor(ContextCompat.getColor(this, R.color.white))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        rightMenu.addMenuItem(delItem);
    };

    /**
     * 侧滑菜单选项点击监听
     */
    private final OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            if (BaseUtils.isEmptyList(mList)) {
                return;
            }
            menuBridge.closeMenu();
            MessageBean bean = mList.get(position);
            // Read rows (status 1) have only the delete item, so any click deletes. For unread
            // rows, menu index 0 is mark-read and the next item is delete, matching the order in
            // swipeMenuCreator.
            if (bean.getStatus() == 1) {
                mPresenter.requestReadDel(bean.getId(), position);
            } else {
                // 未读消息的第一个菜单项为标记已读
                if (menuBridge.getPosition() == 0) {
                    mPresenter.requestReadMessage(bean.getId());
                } else {
                    mPresenter.requestReadDel(bean.getId(), position);
                }
            }
        }
    };
}
