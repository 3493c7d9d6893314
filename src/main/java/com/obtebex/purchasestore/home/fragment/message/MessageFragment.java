/*
 * Shows a paged, searchable list of shop messages in a SwipeRecyclerView, with a header that
 * reports unread comments. Each swipe menu offers a read action and a delete action. The user's
 * actions go to the presenter, which calls back into the MessageContract.View methods here; those
 * methods update mList, the page counter, the title and the header. requestData fires three
 * independent requests (the list, the unread count and the header count). Both the list and the
 * unread count write tvTitle1, so whichever reply arrives last sets the title. An EventBus
 * subscription registered in initData reloads everything when a "MESSAGE_REFRESH" event arrives.
 */
package com.obtebex.purchasestore.home.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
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
import com.obtebex.purchasestore.utils.AppUtil;
import com.obtebex.purchasestore.utils.VersionDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageFragment extends BaseMVPFragment<MessageContract.View, MessagePresenter> implements MessageContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvMessage;
    private boolean mMessageDataSuccess;
    private boolean mMessageTypeSuccess;
    private TextView tvTitle1;
    private BaseEditTextCanClear mEtSearch;
    private TextView mTvReadAll;
    /**
     * Total message count from the last page reply, decremented locally after each delete so the
     * title stays current without reloading.
     */
    private int mTotalNum;
    private MessageAdapter mAdapter;
    private List<MessageBean> mList = new ArrayList<>();
    private final List<TypeModel> mMessageTypeList = new ArrayList<>();
    private TextView tvHeaderContent, tvHeaderUnRead;
    private View unMessageHeader;
    /**
     * One-based page number of the last page requested. Refresh resets it to 1, load-more
     * increments it, and a failed load-more rolls it back.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_message;
    }

    @Override
    protected void initView(View viewRoot) {
        StatusUtils.changeStatusTextColor(getActivity(), true);
        mEtSearch = viewRoot.findViewById(R.id.et_search);
        mTvReadAll = viewRoot.findViewById(R.id.tv_read_all);
        mRefreshLayout = viewRoot.findViewById(R.id.refresh_layout);
        mRvMessage = viewRoot.findViewById(R.id.rv_message);
        tvTitle1 = viewRoot.findViewById(R.id.tv_title1);
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration is needed for getEventBusData to receive "MESSAGE_REFRESH" events.
        EventBus.getDefault().register(this);
        mEtSearch.setLayoutBg(R.drawable.base_shape_bg_transparent)
                .setEtContentBg(ContextCompat.getDrawable(getActivity(), R.drawable.base_shape_bg_f3_radius_32));
        initAdapter();
    }

    /**
     * Creates the header, swipe menu, adapter and list. initListener uses mAdapter and
     * unMessageHeader, so it fails if this has not run first.
     */
    private void initAdapter() {
        BaseUtils.initRecyclerView(requireContext(), mRvMessage, 1);
        unMessageHeader = LayoutInflater.from(requireContext()).inflate(R.layout.un_message_header, mRvMessage, false);

        tvHeaderContent = unMessageHeader.findViewById(R.id.tv_header_content);
        tvHeaderUnRead = unMessageHeader.findViewById(R.id.tv_header_un_read);
        // 设置监听器。
        mRvMessage.setSwipeMenuCreator(swipeMenuCreator);
        // 菜单点击监听。
        mRvMessage.setOnItemMenuClickListener(onItemMenuClickListener);
        mRvMessage.addHeaderView(unMessageHeader);
        mAdapter = new MessageAdapter();
        mRvMessage.setAdapter(mAdapter);
        // Later code changes mList in place and then calls notifyDataSetChanged on the adapter,
        // rather than handing the adapter a new list.
        mList = new ArrayList<>();
        mAdapter.setNewInstance(mList);
    }

    @Override
    protected void initListener() {
        // Each change to the search text restarts from page 1, using the current text as the
        // keyword.
        mEtSearch.setOnEtContentListener(text -> requestMessageData(true));
        mTvReadAll.setOnClickListener(v -> mPresenter.requestReadAllMessage());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestMessageData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestMessageData(true);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mList)) {
                return;
            }
            // The row is looked up in mList at one less than the reported click position.
            MessageBean item = mList.get(position - 1);
            // Opening a status-0 message also asks the presenter to mark it read; that success
            // then reloads the whole screen.
            if (item.getStatus() == 0) {
                mPresenter.requestReadMessage(item.getId());
            }
            // The three version-scheme notice types always open the version scheme page, before
            // the membership check below is reached.
            if (TextUtils.equals(item.getType2(), "PURCHASE_SOLUTION_VERSION_EXPIRED") || TextUtils.equals(item.getType2(), "PURCHASE_SOLUTION_VERSION_EXPIRING_SOON") || TextUtils.equals(item.getType2(), "PURCHASE_SOLUTION_VERSION_OPEN")) {
                startActivity(new Intent(requireContext(), VersionSchemeNewActivity.class));
                return;
            }
            // When COMPANY_APP_TYPE is 1 and standardStatus("") is true, any type except the two
            // member-open types shows the version-expired dialog instead of opening the message.
            if (!TextUtils.equals(item.getType2(), "MALL_SALE_MEMBER_OPEN") && !TextUtils.equals(item.getType2(), "SUPPLIER_SALE_MEMBER_OPEN_SUC") && PushConstant.COMPANY_APP_TYPE == 1 && standardStatus("")) {
                VersionExpireDialog();
            } else {
                AppUtil.messageItemOnClick(getContext(), getNetTag(), item);
            }
        });

        unMessageHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseUtils.jumpToWebView(getContext(), "pages/receive_message/index?idx=0");

            }
        });
    }


    /**
     * Refreshes the header's unread comment count each time the fragment returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestMessageNum();
    }

    /**
     * The confirm dialog is shown first, and the button listener is then set on the shared
     * VersionDialogUtils instance. The positive button opens the version scheme page; both buttons
     * dismiss the dialog.
     */
    private void VersionExpireDialog() {
        VersionDialogUtils versionDialogUtils = VersionDialogUtils.getInstance();
        VersionDialogUtils.showConfirmDialog(requireContext());
        versionDialogUtils.setMonDialogButtonClickListener(new VersionDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean isSecondTip) {
                startActivity(new Intent(requireContext(), VersionSchemeNewActivity.class));
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean isSecondTip) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the right-side menu for each row, reading mList at the viewType index. Rows with
     * status 0 get "mark read" at menu position 0, followed by "delete". Any other status gets
     * only "delete", at position 0.
     */
    private final SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        if (BaseUtils.isEmptyList(mList)) {
            return;
        }
        if (mList.get(viewType).getStatus() == 0) {
            SwipeMenuItem readItem = new SwipeMenuItem(requireContext());
            readItem.setText("标记已读")
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackground(R.drawable.shape_message_swipe_menu_read_bg);
            swipeRightMenu.addMenuItem(readItem);
        }
        // 添加删除按钮。
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
        deleteItem.setText("删除")
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        swipeRightMenu.addMenuItem(deleteItem);
    };

    /**
     * Maps a menu tap back to an action. Status 1 rows can only delete. For other rows, menu
     * position 0 marks the message read and any other position deletes it, matching the order used
     * in swipeMenuCreator.
     */
    private final OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            if (BaseUtils.isEmptyList(mList)) {
                return;
            }
            menuBridge.closeMenu();

            MessageBean item = mList.get(adapterPosition);
            if (item.getStatus() == 1) {
                mPresenter.requestReadDel(item.getId(), adapterPosition);
            } else {
                if (menuBridge.getPosition() == 0) {
                    mPresenter.requestReadMessage(item.getId());
                } else {
                    mPresenter.requestReadDel(item.getId(), adapterPosition);
                }
            }
        }
    };

    /**
     * Full reload: the list (when isRefresh is true), the unread notice count shown in the title
     * and posted on EventBus, and the header's unread comment count.
     */
    public void requestData(boolean isRefresh) {
        LogUtils.e("xxxxrequestUnReadNumSuccess", "re");

        requestMessageData(isRefresh);
        requestUnReadNum();
        requestMessageNum();
    }

    public void requestMessageNum() {
        UnMessageDTO params = new UnMessageDTO();
        try {

            // COMPANY_APP_TYPE 2 sends business type "1"; every other value sends "0".
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                params.setSendBusinessType("1");
            } else {
                params.setSendBusinessType("0");
            }

            mPresenter.requestMessageNum(params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each request asks for 10 shop messages (type1 "SHOP", task false) for the current page and
     * search text. Example: two load-mores after a refresh request pages 2 and then 3.
     */
    public void requestMessageData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage = mPage + 1;
        }
        MessageDTO params = new MessageDTO();
        params.setCurrent(mPage);
        params.setSize(10);
        params.setKeywords(mEtSearch.getText());
        params.setTask(false);
        params.setType1("SHOP");
        mPresenter.requestData(params, mRefreshLayout);
    }

    public void requestUnReadNum() {
        mPresenter.requestUnReadNum();
    }


    private void setMessageTypeData() {

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Page 1 replaces the list, while later pages are appended. Load-more stays enabled only while
     * mPage is below the reported page count. For example, with 3 pages, load-more is enabled
     * after page 2 and disabled after page 3.
     */
    @Override
    public void requestDataSuccess(PageVO<MessageBean> data) {
        mMessageDataSuccess = true;
        BaseUtils.finishRefresh(mRefreshLayout);
        if (1 == mPage) {
            mList.clear();
        }
        if (data != null) {
            if (data.getTotal() > 0) {
                mTotalNum = data.getTotal();
                // The title shows the total in brackets only when the total is above zero; a null
                // reply or a zero total shows the plain title.
                tvTitle1.setText("消息(" + data.getTotal() + ")");
            } else {
                tvTitle1.setText("消息");
            }
        } else {
            tvTitle1.setText("消息");
        }
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                for (MessageBean item : data.getRecords()) {
                    // Entries with status 2 are never added, so a page can add fewer than 10 rows.
                    if (item.getStatus() != 2) {
                        mList.add(item);
                    }
                }
            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The refresh spinner is always stopped. If a load-more fails, mPage is stepped back so the
     * next load-more asks for the same page again; for example, a failed request for page 3 leaves
     * mPage at 2.
     */
    @Override
    public void requestDataFailure(HttpFailure errorResponse) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (1 == mPage) {
            return;
        }
        mPage = mPage - 1;
    }

    /**
     * Sets the notification title with the count in brackets unless the value is null or "0". The
     * raw string, even null, is then posted as a "MESSAGE_UN_READ_NUM" event for other
     * subscribers.
     */
    @Override
    public void requestUnReadNumSuccess(String data) {
        if (data != null) {
            if (!data.equals("0")) {
                tvTitle1.setText("系统通知(" + data + ")");
            } else {
                tvTitle1.setText("系统通知");
            }
        } else {
            tvTitle1.setText("系统通知");
        }
        EventBusMode eventBusModel = new EventBusMode<>("MESSAGE_UN_READ_NUM");
        eventBusModel.setMode(data);
        EventBus.getDefault().post(eventBusModel);
    }

    /**
     * Removes the row locally instead of reloading, then refreshes the unread count. If the
     * removal throws, for example because the position is outside mList, the screen falls back to
     * a full reload.
     */
    @Override
    public void requestDeteleMessageSuccess(int position) {
        try {
            mList.remove(position);
            mAdapter.notifyDataSetChanged();
            mTotalNum--;
            if (mTotalNum > 0) {
                tvTitle1.setText("消息(" + mTotalNum + ")");
            } else {
                tvTitle1.setText("消息");
            }
            requestUnReadNum();
        } catch (Exception ex) {
            ex.printStackTrace();
            requestData(true);
        }
    }

    /**
     * A null or zero count shows the no-unread text and hides the badge. A count of 3, for
     * example, shows the text with 3 and makes the badge visible.
     */
    @Override
    public void requestMessageNumSuccess(Integer data) {
        if (data == null || data == 0) {
            tvHeaderContent.setText("您目前没有未读留言，查看详情>");
            tvHeaderUnRead.setVisibility(View.GONE);
        } else {
            tvHeaderContent.setText("您目前有" + data + "条未读留言，查看详情>");
            tvHeaderUnRead.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The presenter performs the delete and reports the result through the listener. On success
     * the row is removed from the adapter that was passed in; on failure a toast is shown.
     */
    @Override
    public void dismissGroup(LatestMessage item, BaseQuickAdapter adapter, int position) {
        item.getUnreadMessageCount();
        mPresenter.del(item, success -> {
            if (success) {
                adapter.remove(position);
            } else {
                ToastUtils.showShort("删除会话失败");
            }
        });
    }

    /**
     * After marking a message read, the screen reloads from page 1 so status, swipe menus and
     * counts all update together.
     */
    @Override
    public void requestReadMessageSuccess() {
        requestData(true);
    }

    /**
     * Only the "MESSAGE_REFRESH" type is handled here; any other type is left to the superclass
     * call above.
     */
    @Override
    public void getEventBusData(EventBusMode<MessagePresenter> eventBusModel) {
        super.getEventBusData(eventBusModel);
        if (eventBusModel != null && !TextUtils.isEmpty(eventBusModel.getEventBusType())) {
            switch (eventBusModel.getEventBusType()) {
                case "MESSAGE_REFRESH":
                    requestData(true);
                    break;
            }
        }
    }

}
