/*
 * Shows a paged contact list with pull-to-refresh, load-more, swipe-to-delete and a tap that opens
 * a contact's detail screen. Requests go through AddressListPresenter, which calls back
 * requestDataSuccess or requestDataFailure. mPage tracks the page requested: it is moved before
 * each request and stepped back on a failed load-more. Pages accumulate in mList, which the
 * adapter displays. A delete records the row's item in mPendingDel before the request; the success
 * callback removes that item and posts EventBus events, and an UPDATE_ADDRESS event reloads from
 * page one.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.OrientationHelper;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.UserDetailsActivity;
import com.obtebex.purchasestore.home.activity.address_book.adapter.OrganizationAdapter;
import com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressListFragment extends
        BaseMVPFragment<AddressListContract.View, AddressListPresenter>
        implements AddressListContract.View {


    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvMessage;
    private boolean mMessageTypeSuccess;
    private boolean mMessageDataSuccess;

    /**
     * Holds every loaded page in order and is cleared when page 1 arrives. It is handed to the
     * adapter with setNewInstance, and the swipe menu code indexes it by row position.
     */
    private List<AddressListVO> mList = new ArrayList<>();

    /**
     * Maps a row position to the item confirmed for deletion. It is filled before the delete
     * request and emptied in requestImDelSuccess.
     */
    private final Map<Integer, AddressListVO> mPendingDel = new HashMap<>();

    private OrganizationAdapter mAdapter;

    /**
     * 1-based number of the page most recently requested.
     */
    private int mPage = 1;


    @Override
    protected void initView(android.view.View view) {
        StatusUtils.changeStatusTextColor(getActivity(), true);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRvMessage = view.findViewById(R.id.rv_message);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers for EventBus posts, which arrive in getEventBusData.
        EventBus.getDefault().register(this);

        initAdapter();

        requestMessageData(true);

    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(requireContext(), mRvMessage, OrientationHelper.VERTICAL);
        mRvMessage.setSwipeMenuCreator(swipeMenuCreator);
        mRvMessage.setOnItemMenuClickListener(onItemMenuClickListener);

        mAdapter = new OrganizationAdapter();
        mRvMessage.setAdapter(mAdapter);

        // Creating a fresh list here works because the adapter only receives mList later, in
        // requestDataSuccess.
        mList = new ArrayList<>();

    }

    @Override
    protected void initListener() {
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
            if (BaseUtils.isEmptyList(mAdapter.getData())) {
                return;
            }
            AddressListVO itemData = mAdapter.getData().get(position);
            if (itemData == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
            intent.putExtra("messageName", itemData.getName());
            intent.putExtra("messageLogo", itemData.getAvatar());
            intent.putExtra("messageTitle", itemData.getTeamName());
            intent.putExtra("messageJob", itemData.getEmployeeJob());
            intent.putExtra("messageFriendFlag", itemData.getFriendFlag());
            intent.putExtra("messagePhone", itemData.getPhone());
            intent.putExtra("messageEmail", itemData.getEmail());
            intent.putExtra("messageTeamId", itemData.getTeamId());
            intent.putExtra("messageUserId", itemData.getUserId());
            // The business type is sent as a string, and the user id goes out under both
            // messageUserId and messageReceiverId.
            intent.putExtra("messageReceiverBusinessId", itemData.getBusinessType() + "");
            intent.putExtra("messageReceiverId", itemData.getUserId());
            intent.putExtra("isCompanyClick", true);
            intent.putExtra("ConvBusinessType", 1);

            startActivity(intent);
        });

    }

    /**
     * A refresh resets to page 1, and load-more moves one page on (for example, page 2 becomes 3).
     * Each request asks for 10 records.
     */
    public void requestMessageData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        MessageDTO vo = new MessageDTO();
        vo.setCurrent(mPage);
        vo.setSize(10);
        mPresenter.requestData(vo, mRefreshLayout);
    }


    @Override
    public void requestDataSuccess(PageVO<AddressListVO> vo) {
        mMessageDataSuccess = true;
        BaseUtils.finishRefresh(mRefreshLayout);

        // Page 1 replaces the list; later pages append to it.
        if (1 == mPage) {
            mList.clear();
        }
        // Load-more stays off unless more pages exist. With 3 pages, page 2 enables it and page 3
        // leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (vo != null) {
            if (!BaseUtils.isEmptyList(vo.getRecords())) {
                for (AddressListVO vo1 : vo.getRecords()) {
                    mList.add(vo1);
                }
                mAdapter.setNewInstance(mList);
            } else {
                // An empty page or a null result sets the empty-state view without clearing rows,
                // except on page 1, where the list was already cleared above.
                mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无联系人"));
            }
            if (mPage < vo.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无联系人"));
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Inflates the view without a parent, and a null or empty message keeps the layout's own text.
     */
    public View setAddressEmptyView(Context context, String errorMsg) {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_address_no_data, null);
        if (!TextUtils.isEmpty(errorMsg)) {
            TextView textView = emptyView.findViewById(R.id.base_tv_empty_msg);
            textView.setText(errorMsg);
        }
        return emptyView;
    }

    @Override
    public void requestDataFailure(HttpFailure httpFailure) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // The page number was advanced before a load-more, so it is stepped back to let the next
        // load-more ask for the same page. For example, a failed page 3 leaves mPage at 2. Page 1
        // has nothing to undo.
        if (1 == mPage) {
            return;
        }
        mPage--;
    }

    @Override
    public void requestImDelSuccess(String userId, int position) {
        // position may no longer match mList if the list changed while the request was in flight,
        // so the item captured when the delete was confirmed is removed instead.
        try {
            AddressListVO delItem = mPendingDel.remove(position);
            if (delItem != null && mList.remove(delItem)) {
                mAdapter.notifyDataSetChanged();
            }
            // The userId sent with DEL_CONVERSION is the string the delete endpoint returned.
            // UPDATE_ADDRESS_TITLE is then posted with no payload.
            EventBusMode<String> busMode = new EventBusMode<>("DEL_CONVERSION");
            busMode.setMode(userId);
            EventBus.getDefault().post(busMode);
            EventBusMode<String> busModePlus = new EventBusMode<>("UPDATE_ADDRESS_TITLE");
            EventBus.getDefault().post(busModePlus);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Gives each row one right-side delete item; nothing is added while mList is empty.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        if (BaseUtils.isEmptyList(mList)) {
            return;
        }
        AddressListVO itemData = mList.get(position);
        SwipeMenuItem synchronizeItem = new SwipeMenuItem(getContext());
        synchronizeItem.setText("删除").setTextColor(ContextCompat.getColor(requireContext(), R.color.white)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        rightMenu.addMenuItem(synchronizeItem);
    };

    /**
     * The item is read at the clicked position before the dialog opens, so confirming deletes that
     * contact by its unionId even if the list reloads in the meantime.
     */
    private final OnItemMenuClickListener onItemMenuClickListener = (menuBridge, position) -> {
        if (BaseUtils.isEmptyList(mList)) {
            return;
        }
        menuBridge.closeMenu();
        AddressListVO itemData = mList.get(position);
        DialogUtils.showNoTitleWarningDialog(requireContext(),null
                ,"删除联系人后，将同时删除与该联系人的聊天记录","取消"
                ,"确定"
                , PushConstant.COMPANY_APP_TYPE == 2 ? getContext().getColor(R.color.macketColorEC2E2E) : getContext().getColor(R.color.purchaColor166BFF)
                ,() -> {
                    // Recorded before the request so the success callback removes this exact
                    // object rather than whatever sits at position by then.
                    mPendingDel.put(position, itemData);
                    mPresenter.requestImDel(itemData.getUnionId(),position);
                });
    };

    @Override
    public void getEventBusData(EventBusMode eventBusData) {
        super.getEventBusData(eventBusData);
        if (eventBusData == null || TextUtils.isEmpty(eventBusData.getEventBusType())) {
            return;
        }
        // Only UPDATE_ADDRESS is handled. It reloads from page 1, and the loaded pages are
        // discarded when the reply arrives.
        switch (eventBusData.getEventBusType()) {
            case "UPDATE_ADDRESS":
                mPage = 1;
                requestMessageData(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_address_list_message;
    }
}
