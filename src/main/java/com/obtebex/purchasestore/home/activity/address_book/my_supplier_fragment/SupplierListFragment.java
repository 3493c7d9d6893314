/*
 * Shows a paged supplier list where rows can be swiped to delete and tapped to open a detail
 * screen. initData builds the adapter and asks for page 1; pull-to-refresh and load-more both go
 * through requestMessageData, which sets mPage and has SupplierPresenter post the request. Replies
 * come back through requestDataSuccess or requestDataFailure, which end the refresh animation and
 * then grow mList or roll mPage back. A delete sends the row's unionId, and on a true reply the
 * row is removed and page 1 is reloaded.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_supplier_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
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

public class SupplierListFragment extends BaseMVPFragment<SupplierContract.View, SupplierPresenter> implements SupplierContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvMessage;
    private OrganizationAdapter mAdapter;
    private List<AddressListVO> mList = new ArrayList<>();
    /**
     * 1-based page of the last request, with 10 rows per page; the success and failure callbacks
     * both read it to decide whether to clear the list or roll back.
     */
    private int mPage = 1;
    private boolean mMessageTypeSuccess;
    private boolean mMessageDataSuccess;

    /**
     * Gives every row one right-side delete item, but no menu at all while the list is empty.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        if (BaseUtils.isEmptyList(mList)) return;
        AddressListVO vo = mList.get(position);
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
        deleteItem.setText("删除")
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        rightMenu.addMenuItem(deleteItem);
    };
    /**
     * Passes the tapped row's position along with its unionId, so requestImDelSuccess can remove
     * that exact index once the server confirms.
     */
    private final OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            if (BaseUtils.isEmptyList(mList)) return;
            menuBridge.closeMenu();
            AddressListVO bean = mList.get(position);
            mPresenter.requestImDel(bean.getUnionId(), position);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.app_address_list_message;
    }

    @Override
    protected void initView(View view) {
        StatusUtils.changeStatusTextColor(getActivity(), true);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRvMessage = view.findViewById(R.id.rv_message);
    }

    @Override
    protected void initData(Bundle arguments) {
        EventBus.getDefault().register(this);
        initAdapter();
        requestMessageData(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(requireContext(), mRvMessage, DividerItemDecoration.VERTICAL);
        mAdapter = new OrganizationAdapter();
        mRvMessage.setSwipeMenuCreator(swipeMenuCreator);
        mRvMessage.setOnItemMenuClickListener(onItemMenuClickListener);
        mRvMessage.setAdapter(mAdapter);
        // mList is replaced by a fresh list that is handed to the adapter, and later clear/add
        // calls on mList followed by notifyDataSetChanged are how rows reach the screen.
        mAdapter.setNewInstance(mList = new ArrayList<>());
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestMessageData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestMessageData(true);
            }
        });
        // Copies the row's fields into extras for UserDetailsActivity, always marking the open as
        // a company click with ConvBusinessType 0.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mAdapter.getData())) return;
            AddressListVO vo = mAdapter.getData().get(position);
            if (vo == null) return;
            Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
            intent.putExtra("messageName", vo.getName());
            intent.putExtra("messageLogo", vo.getAvatar());
            intent.putExtra("messageTitle", vo.getTeamName());
            intent.putExtra("messageJob", vo.getEmployeeJob());
            intent.putExtra("messagePhone", vo.getPhone());
            intent.putExtra("messageEmail", vo.getEmail());
            intent.putExtra("messageTeamId", vo.getTeamId());
            intent.putExtra("messageUserId", vo.getUserId());
            intent.putExtra("isCompanyClick", true);
            intent.putExtra("ConvBusinessType", 0);
            startActivity(intent);
        });
    }

    /**
     * Refresh resets to page 1 and load-more moves one page ahead. For example, after page 2 has
     * loaded, load-more asks for page 3, and a failure then moves mPage back to 2 so the next
     * attempt asks for page 3 again.
     */
    public void requestMessageData(boolean isPullRefresh) {
        if (isPullRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        MessageDTO dto = new MessageDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        mPresenter.requestData(dto, mRefreshLayout);
    }

    /**
     * A reply for page 1 replaces the list, while a later page is appended. Load-more is turned
     * off first and turned back on only while mPage < pages: with pages = 3, it stays on after
     * pages 1 and 2 and goes off after page 3.
     */
    @Override
    public void requestDataSuccess(PageVO<AddressListVO> data) {
        mMessageDataSuccess = true;
        BaseUtils.finishRefresh(mRefreshLayout);
        if (1 == mPage) {
            mList.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                for (AddressListVO vo : data.getRecords()) {
                    mList.add(vo);
                }
            }else {
                // When records are empty or the whole reply is null, the empty view with the "no
                // new suppliers" text is set; rows already in mList from earlier pages are kept.
                mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无新的供应商"));
            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }else {
            mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无新的供应商"));
        }

        mAdapter.notifyDataSetChanged();
    }

    public View setAddressEmptyView(Context context, String title) {
        // Inflated without a parent view, so it takes no layout params from a container; the
        // message text is replaced only when a title is given.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_address_no_data, null);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) emptyView.findViewById(R.id.base_tv_empty_msg)).setText(title);
        }
        return emptyView;
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (1 == mPage) {
            return;
        }
        mPage--;
    }

    @Override
    public void requestImDelSuccess(Boolean data, int delPos) {
        // A null reply fails when unboxed, and a delPos that is no longer in range makes remove
        // throw; both are caught and only printed, so the list stays as it was.
        try {
            if (data) {
                mList.remove(delPos);
                mAdapter.notifyDataSetChanged();
                // After the row is removed locally, the list is reloaded from the first page.
                requestMessageData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
