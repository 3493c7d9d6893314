/*
 * Shows a paged, swipeable list of contacts. Tapping a row opens a detail screen, and a row can be
 * deleted after a confirm dialog. initData registers with EventBus, builds the adapter and loads
 * page one. Refresh and load-more both go through requestMessageData, and the presenter answers
 * through requestDataSuccess or requestDataFailure. A confirmed delete stores the contact in
 * mDelVo, and on success the row is removed only if it still sits at the returned position;
 * otherwise page one is reloaded.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_look_fragment;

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
import androidx.recyclerview.widget.LinearLayoutManager;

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

public class LookListFragment
        extends BaseMVPFragment<LookContract.View, LookPresenter>
        implements LookContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvMessage;
    private OrganizationAdapter mAdapter;
    /**
     * This is the list the adapter shows. initAdapter replaces this instance before handing it
     * over, so changing the field plus calling notifyDataSetChanged updates the screen.
     */
    private List<AddressListVO> mList = new ArrayList<>();
    /**
     * One-based number of the last page requested. Load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int mPage = 1;
    private boolean mMessageTypeSuccess;
    private boolean mMessageDataSuccess;
    /**
     * Contact of the latest confirmed delete, checked against the returned position.
     */
    private AddressListVO mDelVo;
    @Override
    protected int getLayoutId() {
        return R.layout.app_address_list_message;
    }

    @Override
    protected void initView(View parentView) {
        //状态栏文字颜色改为黑色
        StatusUtils.changeStatusTextColor(getActivity(), true);
        mRefreshLayout = parentView.findViewById(R.id.refresh_layout);
        mRvMessage = parentView.findViewById(R.id.rv_message);

    }

    @Override
    protected void initData(Bundle bundle) {
        EventBus.getDefault().register(this);
        initAdapter();
        requestMessageData(true);
    }

    private void initAdapter() {
        //初始化RecyclerView
        BaseUtils.initRecyclerView(requireContext(), mRvMessage,
                LinearLayoutManager.VERTICAL);
        // 设置菜单创建器。
        mRvMessage.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单Item点击监听。
        mRvMessage.setOnItemMenuClickListener(onItemMenuClickListener);
        mAdapter = new OrganizationAdapter();
        mRvMessage.setAdapter(mAdapter);
        mList = new ArrayList<>();
        mAdapter.setNewInstance(mList);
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
            // Guards against a click while the list is empty. The row's fields are then copied
            // into extras for the detail screen.
            if (BaseUtils.isEmptyList(mAdapter.getData())) {
                return;
            }
            AddressListVO vo = mAdapter.getData().get(position);

            if (vo == null) {
                return;
            }

            Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
            intent.putExtra("messageName", vo.getName());
            intent.putExtra("messageLogo", vo.getAvatar());
            intent.putExtra("messageTitle", vo.getTeamName());
            intent.putExtra("messageJob", vo.getEmployeeJob());
            intent.putExtra("messageFriendFlag", vo.getFriendFlag());
            intent.putExtra("messagePhone", vo.getPhone());
            intent.putExtra("messageEmail", vo.getEmail());
            intent.putExtra("messageTeamId", vo.getTeamId());
            intent.putExtra("messageUserId", vo.getUserId());
            intent.putExtra("isCompanyClick", true);
            intent.putExtra("ConvBusinessType", 0);
            startActivity(intent);
        });
    }


    // 菜单创建器。
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        if (BaseUtils.isEmptyList(mList)) {
            return;
        }

        AddressListVO vo = mList.get(viewType);

        SwipeMenuItem item = new SwipeMenuItem(getContext());
        item.setText("删除").setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);

        rightMenu.addMenuItem(item);
    };

    // 菜单点击监听。
    private final OnItemMenuClickListener onItemMenuClickListener = (bridge, position) -> {
        if (BaseUtils.isEmptyList(mList)) {
            return;
        }
        //条目删除
        bridge.closeMenu();

        // The contact is read now and captured by the dialog callback. So the confirmed delete
        // refers to the swiped row, not to whatever sits at that position later.
        AddressListVO vo = mList.get(position);


        DialogUtils.showNoTitleWarningDialog(requireContext(), null,
                "是否确定删除该联系人？", "取消",
                "确定", PushConstant.COMPANY_APP_TYPE == 2 ? getContext().getColor(R.color.macketColorEC2E2E) : getContext().getColor(R.color.purchaColor166BFF), () -> {
            // Kept so requestImDelSuccess can check by reference that the returned position still
            // holds this contact.
            mDelVo = vo;
            mPresenter.requestImDel(vo.getUnionId(),position);
                });



    };


    /**
     * 请求消息数据
     *
     * @param refresh 是否刷新
     */
    public void requestMessageData(boolean refresh) {
        // Example: after pages 1 and 2 have loaded, load-more sends current=3 with size 10.
        // Refresh always sends current=1.
        if (refresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.setCurrent(mPage);
        messageDTO.setSize(10);


        mPresenter.requestData(messageDTO, mRefreshLayout);
    }

    @Override
    public void requestDataSuccess(PageVO<AddressListVO> response) {
        mMessageDataSuccess = true;
        BaseUtils.finishRefresh(mRefreshLayout);
        // Only a page-one result clears the old rows; later pages append to them.
        if (1 == mPage) {
            mList.clear();
        }
        // Load-more stays off unless the current page is below the page count. With pages=3, pages
        // 1 and 2 turn it back on and page 3 leaves it off. A null response also leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (response != null) {
            // An empty page sets the empty view but keeps existing rows, so an empty later page
            // leaves earlier rows in place.
            if (!BaseUtils.isEmptyList(response.getRecords())) {
                for (AddressListVO vo : response.getRecords()) {
                    mList.add(vo);
                }
            } else {
                //没有数据，设置空布局
                mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无数据"));
            }
            if (mPage < response.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            //没有数据，设置空布局
            mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无数据"));
        }

        mAdapter.notifyDataSetChanged();

    }

    /**
     * Inflates the empty layout with no parent and puts msg into its text view. An empty or null
     * msg keeps the layout's own text.
     */
    public View setAddressEmptyView(Context context, String msg) {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_address_no_data, null);
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = emptyView.findViewById(R.id.base_tv_empty_msg);
            textView.setText(msg);
        }
        return emptyView;
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page one has nothing to roll back. For later pages the counter steps back so the next
        // load-more asks for the same page: a failed page 3 sets mPage to 2, and the retry sends
        // 3.
        if (1 == mPage) {
            return;
        }
        mPage--;
    }

    @Override
    public void requestImDelSuccess(Boolean result,int position) {
        // Only an explicit FALSE stops here; a null result carries on as though the delete
        // succeeded.
        if (Boolean.FALSE.equals(result)) {
            return;
        }
        // A position that no longer holds the deleted contact reloads the first page instead.
        try {
            // Comparing by reference with mDelVo catches a list that was reloaded since the
            // dialog. A reload brings new objects, so a stale position falls through to a page-one
            // reload rather than removing another row.
            if (position >= 0 && position < mList.size() && mList.get(position) == mDelVo) {
                mList.remove(position);

                mAdapter.notifyDataSetChanged();
            } else {
                requestMessageData(true);
            }

            // Posted after either branch, so EventBus subscribers of this event hear about every
            // successful delete.
            EventBusMode<Object> modes=new EventBusMode<>("UPDATE_ADDRESS_TITLE");
            EventBus.getDefault().post(modes);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
