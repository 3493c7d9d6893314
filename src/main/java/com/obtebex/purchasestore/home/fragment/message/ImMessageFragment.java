/*
 * The fragment shows one system-notice summary and a swipeable conversation list. The two are
 * driven by separate sources: the presenter answers the notice and unread requests through the
 * View callbacks, and the conversation rows arrive as EventBus events. requestData starts both
 * sources. Swipe actions pin or unpin a conversation, or ask before deleting it, through
 * ImDismissGroupClickListener and dismissGroup. A tap opens the chat and clears its unread count.
 * Changes are reported to other screens as events (MSG_TOP, UPDATE_MSG_READ, NO_MSG_NUM,
 * MESSAGE_UN_READ_NUM).
 */
package com.obtebex.purchasestore.home.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.dialog.WarnContentDialog;
import com.brarerix.api_base.model.CreateRoomBean;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.utils.BaseUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.SearchMessageAdapter;
import com.obtebex.purchasestore.home.base.PushUtils;
import com.obtebex.purchasestore.home.model.MessageBean;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeActivity's messages tab: the system-notice entry (latest notice and its unread count) above
 * the IM conversation list. HomeActivity builds the conversations from the IM client and posts
 * them as MESSAGE_TOP and MESSAGE_NO_TOP; this tab asks for a rebuild with CHAT_LIST.
 */
public class ImMessageFragment extends BaseMVPFragment<ImMessageContract.View, ImMessagePresenter> implements ImMessageContract.View {

    private TextView tvSystemContent, tvSystemUnRead, tvReadAll, tvSearch;
    private View llSystemMessage;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvConversation;
    private SearchMessageAdapter mAdapter;
    /**
     * The adapter's own backing list. It is final and is only refilled in place, so the adapter
     * and every position lookup into mList see the same rows.
     */
    private final List<LatestMessage> mList = new ArrayList<>();
    /**
     * These two hold whatever list object the last MESSAGE_TOP or MESSAGE_NO_TOP event carried.
     * They are replaced by reference, not copied.
     */
    private List<LatestMessage> mTopList = new ArrayList<>();
    private List<LatestMessage> mNoTopList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_im_message;
    }

    @Override
    protected void initView(@NonNull View view) {
        tvReadAll = view.findViewById(R.id.tv_read_all);
        tvSearch = view.findViewById(R.id.tv_im_search);
        llSystemMessage = view.findViewById(R.id.ll_system_message);
        tvSystemContent = view.findViewById(R.id.tv_system_content);
        tvSystemUnRead = view.findViewById(R.id.tv_system_un_read);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRvConversation = view.findViewById(R.id.rv_conversation);
    }

    @Override
    protected void initData(Bundle bundle) {
        EventBus.getDefault().register(this);
        BaseUtils.initRecyclerView(requireContext(), mRvConversation, 1);
        mRvConversation.setSwipeMenuCreator(swipeMenuCreator);
        mRvConversation.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();
            LatestMessage item = mList.get(position);
            // The menu index follows the order in swipeMenuCreator: 0 is "置顶" and anything else is
            // "删除". The pin call sends !item.isTop(), so a pinned row becomes unpinned. On success
            // only MSG_TOP is posted, and the row itself is redrawn when new lists arrive.
            if (menuBridge.getPosition() == 0) {
                PushUtils.setTopOrCancelTop(getNetTag(), item.getConversationType(), item.getTargetId(), !item.isTop(), success -> {
                    if (success) {
                        EventBus.getDefault().post(new EventBusMode<String>("MSG_TOP"));
                    }
                });
            } else {
                // Deletion waits for confirmation. The listener captures this item and position
                // now and passes them to dismissGroup when the right button is pressed.
                new WarnContentDialog(requireContext()).setContent("确定删除该会话吗？").leftText("取消", null)
                        .rightText("删除", new ImDismissGroupClickListener(mPresenter, item, mAdapter, position)).show();
            }
        });
        mAdapter = new SearchMessageAdapter(mList);
        mRvConversation.setAdapter(mAdapter);
        // Load-more is off because requestData always asks for page 1 of size 1.
        mRefreshLayout.setEnableLoadMore(false);
        requestData(true);
    }

    /**
     * This field is built with the fragment, but the lambda runs per row only once rows are laid
     * out, when requireContext is valid. Each row gets the same two items, in the order the menu
     * click handler relies on.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        rightMenu.addMenuItem(new SwipeMenuItem(requireContext()).setText("置顶")
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setBackground(R.drawable.shape_message_swipe_menu_read_bg)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT));
        rightMenu.addMenuItem(new SwipeMenuItem(requireContext()).setText("删除")
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT));
    };

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestData(true));
        tvReadAll.setOnClickListener(v -> mPresenter.requestReadAllMessage());
        // The notice list and the chat search are named, not imported: they belong to home.activity.
        llSystemMessage.setOnClickListener(v -> startActivity(new Intent().setClassName(requireContext(), "com.obtebex.purchasestore.home.activity.MessageActivity")));
        tvSearch.setOnClickListener(v -> {
            Intent intent = new Intent().setClassName(requireContext(), "com.obtebex.purchasestore.home.activity.SearchMessageActivity");
            // A fresh ArrayList copy goes to the search screen as a Serializable extra, so later
            // refills of mList do not change what was handed over.
            intent.putExtra("search_message_list", new ArrayList<>(mList));
            startActivity(intent);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LatestMessage item = mList.get(position);
            // The count is read before goSecondPage. If it is above 0, the IM unread status is
            // cleared, the row is set to 0 and redrawn, and UPDATE_MSG_READ is posted with that
            // count. For example, a row with 3 unread posts tempInt 3.
            int unread = item.getUnreadMessageCount();
            mPresenter.goSecondPage(adapter, item, position);
            if (unread > 0) {
                PushUtils.clearMessagesUnreadStatus(item.getConversationType(), item.getTargetId(), item.getReceivedTime(), success -> {
                    if (success) {
                        item.setUnreadMessageCount(0);
                        mAdapter.notifyItemChanged(position);
                        EventBusMode<String> read = new EventBusMode<>("UPDATE_MSG_READ");
                        read.setTempInt(unread);
                        EventBus.getDefault().post(read);
                    }
                });
            }
        });
    }

    /**
     * Reloads the latest system notice, its unread count and the conversation list. HomeActivity
     * calls this when the team or port changes; before the view exists it does nothing (initData
     * loads then).
     */
    public void requestData(boolean isRefresh) {
        // isInit guards against calls made before the view is set up.
        if (!isInit) {
            return;
        }
        // Current 1 with size 1 fetches only the newest notice, which requestDataSuccess shows
        // from record 0.
        MessageDTO dto = new MessageDTO();
        dto.setCurrent(1);
        dto.setSize(1);
        dto.setTask(false);
        dto.setType1("SHOP");
        mPresenter.requestData(dto, mRefreshLayout);
        mPresenter.requestUnReadNum();
        // The conversation list is not requested here. The CHAT_LIST event gets it rebuilt, and it
        // comes back as MESSAGE_TOP and MESSAGE_NO_TOP.
        EventBus.getDefault().post(new EventBusMode<String>("CHAT_LIST"));
    }

    private void showConversations() {
        // Pinned conversations always come before unpinned ones. Either half may be empty.
        mList.clear();
        mList.addAll(mTopList);
        mList.addAll(mNoTopList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataSuccess(PageVO<MessageBean> pageVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A null page or an empty record list shows the placeholder text instead.
        if (pageVO != null && !BaseUtils.isEmptyList(pageVO.getRecords())) {
            tvSystemContent.setText(pageVO.getRecords().get(0).getContent());
        } else {
            tvSystemContent.setText("暂无系统通知");
        }
    }

    @Override
    public void requestDataFailure(HttpFailure httpFailure) {
        BaseUtils.finishRefresh(mRefreshLayout);
    }

    @Override
    public void requestCreateRoomSuccess(CreateRoomBean bean) {
    }

    @Override
    public void requestUnReadNumSuccess(String data) {
        if (data == null) {
            return;
        }
        tvSystemUnRead.setText(data);
        // The badge is hidden only when the string is exactly "0". Any other non-null value is
        // shown as given.
        tvSystemUnRead.setVisibility("0".equals(data) ? View.GONE : View.VISIBLE);
        // HomeActivity adds this system count to the chat count on the tab badge.
        EventBusMode<String> eventBusMode = new EventBusMode<>("MESSAGE_UN_READ_NUM");
        eventBusMode.setMode(data);
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    public void requestdeleteConversion(String data) {
    }

    @Override
    public void requestReadMessageSuccess() {
        // Each conversation with unread messages is cleared on the IM side and set to 0 locally at
        // once. The local count does not wait for the clear result, whose callback is empty.
        // NO_MSG_NUM and a full reload follow.
        for (LatestMessage item : mList) {
            if (item.getUnreadMessageCount() > 0) {
                PushUtils.clearMessagesUnreadStatus(item.getConversationType(), item.getTargetId(), item.getReceivedTime(), success -> {
                });
                item.setUnreadMessageCount(0);
            }
        }
        mAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventBusMode<String>("NO_MSG_NUM"));
        requestData(true);
    }

    @Override
    public void dismissGroup(LatestMessage latestMessage, BaseQuickAdapter baseQuickAdapter, int position) {
        mPresenter.del(latestMessage, success -> {
            if (success) {
                // The row is removed through the adapter captured by the listener, at the position
                // captured when the dialog opened. The server-side delete and a CHAT_LIST rebuild
                // then follow.
                baseQuickAdapter.remove(position);
                mPresenter.deleteConversion(latestMessage.getTargetId());
                EventBus.getDefault().post(new EventBusMode<String>("CHAT_LIST"));
            } else {
                ToastUtils.showShort("删除会话失败");
            }
        });
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null || eventBusMode.getEventBusType() == null) {
            return;
        }
        // Top and non-top lists arrive as separate events in any order. Each event replaces one
        // half, keeps the other, and redraws both.
        switch (eventBusMode.getEventBusType()) {
            case "MESSAGE_TOP":
                mTopList = (List<LatestMessage>) eventBusMode.getMode();
                showConversations();
                break;
            case "MESSAGE_NO_TOP":
                mNoTopList = (List<LatestMessage>) eventBusMode.getMode();
                showConversations();
                break;
            case "NO_MESSAGE":
                // Both halves share one empty list. That is harmless, because showConversations
                // only reads them.
                mTopList = mNoTopList = new ArrayList<>();
                showConversations();
                break;
            // A new IM message: HomeActivity rebuilds the list on CHAT_LIST.
            case "MESSAGE":
                EventBus.getDefault().post(new EventBusMode<String>("CHAT_LIST"));
                break;
            // A new system notice.
            case "MESSAGE_REFRESH":
                requestData(true);
                break;
            default:
                break;
        }
    }
}
