/*
 * Shows a paged list of visitors in a swipeable list with pull-to-refresh and load-more, backed by
 * VisitPresenter. initData registers with EventBus, builds the adapter and loads page 1, then the
 * refresh layout drives requestMessageData, whose results arrive in requestDataSuccess or
 * requestDataFailure. mList is the same object the adapter holds, so callbacks change it and then
 * call notifyDataSetChanged. A swiped row offers delete behind a confirm dialog, and tapping a
 * not-yet-viewed row reports the view before opening details.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_visitor_fragment;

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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VisitListFragment extends BaseMVPFragment<VisitContract.View, VisitPresenter> implements VisitContract.View {


    private SwipeRecyclerView mRvMessage;
    private SmartRefreshLayout mRefreshLayout;
    private boolean mMessageDataSuccess;
    private boolean mMessageTypeSuccess;
    private OrganizationAdapter mAdapter;
    /**
     * Replaced in initAdapter; only the replacement is shared with the adapter.
     */
    private List<AddressListVO> mList = new ArrayList();

    /**
     * One-based page number sent as current; it is moved before each request and rolled back on
     * failure.
     */
    private int mPage = 1;

    @Override
    protected void initView(View baseView) {
        StatusUtils.changeStatusTextColor(getActivity(), true);

        mRefreshLayout = baseView.findViewById(R.id.refresh_layout);
        mRvMessage = baseView.findViewById(R.id.rv_message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_address_list_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initAdapter();
        requestMessageData(true);


    }

    private void initAdapter() {
//        设置recyclerview 为单行单列
        BaseUtils.initRecyclerView(requireContext(), mRvMessage, 1);

        //设置菜单点击事件
        mRvMessage.setSwipeMenuCreator(swipeMenuCreator);
        mRvMessage.setOnItemMenuClickListener(onItemMenuClickListener);

        mAdapter = new OrganizationAdapter();

        mRvMessage.setAdapter(mAdapter);
        // A fresh list is handed to the adapter so that adapter data and mList are one object. The
        // cast holds because it was just built as an ArrayList.
        mList = new ArrayList<>();
        mAdapter.setNewInstance((ArrayList<AddressListVO>) mList);

    }


    /**
     * Gives no menu while the list is empty; otherwise it adds a single full-height delete item on
     * the right of row pos.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, pos) -> {
        if (BaseUtils.isEmptyList(mList)) {
            return;
        }
        AddressListVO list = mList.get(pos);
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
        deleteItem.setText("删除").setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        rightMenu.addMenuItem(deleteItem);
    };

    private final OnItemMenuClickListener onItemMenuClickListener = (menuBridge, position) -> {
        if (BaseUtils.isEmptyList(mList)) {
            return;
        }
        // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
        menuBridge.closeMenu();

        // The item is captured now, so the dialog callback acts on this row even if it fires
        // later.
        AddressListVO addressListVO = mList.get(position);
        DialogUtils.showNoTitleWarningDialog(requireContext(), null, "是否确定删除该联系人？", "取消", "确定",
                getContext().getColor(PushConstant.COMPANY_APP_TYPE == 2 ? R.color.macketColorEC2E2E : R.color.purchaColor166BFF), () -> {
                    // Deletion is requested by unionId. A row whose viewFlag is 0 also gets
                    // requestViewGuest with gotoPosition 0, which only marks the row viewed on
                    // success.
                    mPresenter.requestImDel(addressListVO.getUnionId(), position);
                    if (addressListVO.getViewFlag() != null && addressListVO.getViewFlag() == 0) {
                        mPresenter.requestViewGuest(addressListVO.getUnionId(), position, addressListVO, 0);
                    }
                });

    };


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

        // A row with viewFlag 0 first calls requestViewGuest with gotoPosition 1, and details open
        // only after that succeeds. A null or non-zero flag opens details at once.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mAdapter.getData())) {
                return;
            }
            AddressListVO addressListVO = mAdapter.getData().get(position);
            if (addressListVO == null) return;
            if (addressListVO.getViewFlag() != null && addressListVO.getViewFlag() == 0) {
                mPresenter.requestViewGuest(addressListVO.getUnionId(), position, addressListVO, 1);
                return;
            }
            gotoDetails(addressListVO);


        });

    }


    /**
     * Copies the row's fields into extras for UserDetailsActivity. userId goes under both
     * messageUserId and messageReceiverId, and businessType is sent as a string.
     */
    private void gotoDetails(AddressListVO addressListVO) {
        Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
        intent.putExtra("messageName", addressListVO.getName());
        intent.putExtra("messageLogo", addressListVO.getAvatar());
        intent.putExtra("messageTitle", addressListVO.getTeamName());
        intent.putExtra("messageJob", addressListVO.getEmployeeJob());
        intent.putExtra("messageFriendFlag", addressListVO.getFriendFlag());
        intent.putExtra("messagePhone", addressListVO.getPhone());
        intent.putExtra("messageEmail", addressListVO.getEmail());
        intent.putExtra("messageTeamId", addressListVO.getTeamId());
        intent.putExtra("messageUserId", addressListVO.getUserId());
        intent.putExtra("messageReceiverBusinessId", addressListVO.getBusinessType() + "");
        intent.putExtra("isCompanyClick", true);
        intent.putExtra("messageReceiverId", addressListVO.getUserId());

        intent.putExtra("ConvBusinessType", 1);
        startActivity(intent);
    }

    /**
     * Refresh resets to page 1; load-more increments first so the DTO carries the page being
     * fetched. For example, with page 2 shown, load-more requests 3, and a failure returns mPage
     * to 2. The page size is fixed at 10.
     */
    public void requestMessageData(boolean isRefresh) {
        if (isRefresh) mPage = 1;
        else mPage++;
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.setCurrent(mPage);
        messageDTO.setSize(10);
        mPresenter.requestData(messageDTO, mRefreshLayout);
    }

    @Override
    public void requestDataSuccess(PageVO<AddressListVO> result) {
        mMessageDataSuccess = true;
        BaseUtils.finishRefresh(mRefreshLayout);
        // On page 1 the old rows are dropped, so a refresh replaces rather than appends.
        if (1 == mPage) {
            mList.clear();
        }
        // Load-more is switched off first and re-enabled only while more pages remain. For
        // example, pages = 3 with mPage = 3 leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (result != null) {
            if (!BaseUtils.isEmptyList(result.getRecords())) {
                for (AddressListVO item : result.getRecords()) {
                    mList.add(item);
                }
            } else {
                mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无访客"));
            }
            if (mPage < result.getPages()) mRefreshLayout.setEnableLoadMore(true);
        } else {
            mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无访客"));
        }
        mAdapter.notifyDataSetChanged();


    }


    public View setAddressEmptyView(Context mContext, String msg) {
        // Inflated without a parent; an empty msg keeps the layout's own text.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_address_no_data, null);
        if (!TextUtils.isEmpty(msg))
            ((TextView) view.findViewById(R.id.base_tv_empty_msg)).setText(msg);
        return view;
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        // Stops the refresh animation. A failed load-more undoes its increment so the next attempt
        // fetches the same page, while page 1 stays at 1.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (1 == mPage) return;
        mPage--;
    }

    @Override
    public void requestImDelSuccess(Boolean result, final int position) {
        // Only an explicit TRUE removes the row. Removal is by the index captured when the menu
        // was opened, and any exception from it is caught and printed. A successful removal posts
        // UPDATE_ADDRESS_TITLE.
        if (!Boolean.TRUE.equals(result)) return;
        try {
            mList.remove(position);
            mAdapter.notifyDataSetChanged();
            EventBusMode eventBusMode = new EventBusMode("UPDATE_ADDRESS_TITLE");
            EventBus.getDefault().post(eventBusMode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestViewGuestSuccess(Boolean result, int position, AddressListVO addressListVO, int gotoPosition) {
        if (result) {
            if (gotoPosition == 0) {
                // The row is updated only if the same object still sits at that index, since a
                // reload may have replaced the list while the request was in flight.
                if (position < mList.size() && mList.get(position) == addressListVO) {
                    addressListVO.setViewFlag(1);
                    mList.set(position, addressListVO);
                    mAdapter.notifyDataSetChanged();
                }
            } else if (gotoPosition == 1) {
                // Reloads page 1 so the list reflects the new view state, then opens the details
                // screen.
                requestMessageData(true);
                gotoDetails(addressListVO);
            }
        }

    }

    @Override
    public void requestViewGuestFailure(Boolean result) {

    }

}
