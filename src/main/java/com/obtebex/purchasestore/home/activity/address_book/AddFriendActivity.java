/*
 * Contact search screen that lists matching contacts ten per page and opens UserDetailsActivity
 * for a tapped row. Typing is debounced through a Handler: each edit cancels the pending runnable
 * and posts it again, so only the last edit starts a first-page search. Pull-to-refresh and
 * load-more go through requestData, which sets mPage and hands a MessageDTO to the presenter. The
 * presenter answers through requestDataSuccess or requestDataFailure. mList is the same list given
 * to the adapter, so results are written into it and the adapter is then told to redraw.
 */
package com.obtebex.purchasestore.home.activity.address_book;

import android.content.Intent;
import android.os.Handler;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.adapter.OrganizationAdapter;
import com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

import java.util.ArrayList;
import java.util.List;

/*
 * 添加朋友页面
 * */
public class AddFriendActivity extends BaseMVPActivity<AddFriendContract.View, AddFriendPresenter> implements AddFriendContract.View {
    /**
     * Given to the adapter by setNewInstance, so it must be changed in place and never reassigned,
     * or the adapter would keep showing the old list.
     */
    private List<AddressListVO> mList = new ArrayList<>();
    /**
     * One-based page number that is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int mPage = 1;
    private SmartRefreshLayout mRefreshLayout;
    private OrganizationAdapter organizationAdapter;
    private String searchKey = "";
    private SwipeRecyclerView swipeRecyclerView;
    private ConstraintLayout clRtn;
    private Handler handler = new Handler();
    /**
     * Reads searchKey when it runs, not when it is posted, so it always searches for the latest
     * text.
     */
    private Runnable delayRun = () -> requestData(searchKey, true);
    private BaseEditTextCanClear mEtSearch;

    @Override
    public void getBundle() {
        super.getBundle();

    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        swipeRecyclerView = findViewById(R.id.rv_message);
        clRtn = findViewById(R.id.cl_rtn);
    }

    @Override
    protected void initData() {

        getTopBarView().fullScreen();

        mEtSearch.setLayoutBg(R.drawable.base_shape_bg_transparent)
                .setEtContentBg(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_f3_radius_32));
        mEtSearch.requestFocus();

        initAdapter();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, swipeRecyclerView, 1);
        organizationAdapter = new OrganizationAdapter();
        organizationAdapter.setEmptyView(R.layout.empty_add_no_data_search);
        swipeRecyclerView.setAdapter(organizationAdapter);
        organizationAdapter.setNewInstance(mList);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending search so it cannot start a request after the screen is gone.
        handler.removeCallbacks(delayRun);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_add_friend_activity;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initListener() {

        // 输入防抖，300ms 后再搜索
        mEtSearch.setOnEtContentListener((s)->{
            if (delayRun != null) {
                handler.removeCallbacks(delayRun);
            }
            // Trimming makes "abc " and "abc" the same search.
            searchKey = s.trim();
            // Each edit restarts the 300 ms wait; three characters typed 100 ms apart give one
            // request, 300 ms after the last one.
            handler.postDelayed(delayRun,300);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(searchKey,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(searchKey,true);
            }
        });


        organizationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards the get below against clicks that arrive when the list is already empty.
            if (BaseUtils.isEmptyList(organizationAdapter.getData())) return;

            AddressListVO vo = organizationAdapter.getData().get(position);

            if(vo == null) return;

            Intent intent = new Intent(this,UserDetailsActivity.class);
            intent.putExtra("messageName",vo.getName());
            intent.putExtra("messageLogo",vo.getAvatar());
            intent.putExtra("messageTitle",vo.getTeamName());
            intent.putExtra("messageJob",vo.getEmployeeJob());
            intent.putExtra("messageFriendFlag",vo.getFriendFlag());
            intent.putExtra("messagePhone",vo.getPhone());
            intent.putExtra("messageEmail",vo.getEmail());
            intent.putExtra("messageTeamId",vo.getTeamId());
            intent.putExtra("messageUserId",vo.getUserId());
            intent.putExtra("messageReceiverId",vo.getUserId());
            // Appending "" sends the business type as a String extra rather than a number.
            intent.putExtra("messageReceiverBusinessId",vo.getBusinessType()+"");
            intent.putExtra("isCompanyClick",true);
            intent.putExtra("ConvBusinessType",1);
            startActivity(intent);

        });

        clRtn.setOnClickListener((v)->{
            finish();
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void requestData(String keyword, boolean isRefresh) {
        // Example: a refresh sets mPage to 1, and a load-more after page 2 sets it to 3.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.setCurrent(mPage);
        messageDTO.setSize(10);
        messageDTO.setKeyword(keyword);
        mPresenter.requestData(messageDTO, mRefreshLayout);
    }

    @Override
    public void requestDataSuccess(PageVO<AddressListVO> data) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // The first page replaces the old results, and later pages are appended.
        if (1 == mPage) {
            mList.clear();
        }
        // Load-more stays off unless more pages remain: with mPage 2 of 3 pages it is turned back
        // on, with 3 of 3 it stays off, and when data is null it stays off too.
        mRefreshLayout.setEnableLoadMore(false);

        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                for (AddressListVO record : data.getRecords()) {
                    mList.add(record);
                }
            } else {
                organizationAdapter.setEmptyView(R.layout.empty_add_no_data_search);
            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        organizationAdapter.updateSearchKey(searchKey);
        organizationAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Undoes the increment from a failed load-more, so the next attempt asks for the same page
        // again; a failed refresh leaves mPage at 1.
        if (mPage > 1) {
            mPage--;
        }
    }
}
