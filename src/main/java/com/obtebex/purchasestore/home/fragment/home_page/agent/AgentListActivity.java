/*
 * Shows a paged, searchable list of to-do messages with pull-to-refresh and load-more. Resume,
 * pull-to-refresh and search-text changes all call requestData with isRefresh true, which restarts
 * at page 1; load-more advances mPage before asking. The presenter posts the query and answers
 * through requestDataSuccess or requestDataFailure. Success replaces or extends mList, the same
 * list instance the adapter displays, then updates the title count, posts an unread-count event
 * and toggles load-more. Clicks on a row's content area or handle button pass that row's bean to
 * AppUtil.
 */
package com.obtebex.purchasestore.home.fragment.home_page.agent;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.MessageBean;
import com.obtebex.purchasestore.home.model.request.MessageDTO;
import com.obtebex.purchasestore.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AgentListActivity extends BaseMVPActivity<AgentListContract.View, AgentListPresenter> implements AgentListContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private AgentListAdapter mAdapter;
    /**
     * Replaced in initAdapter by the list handed to the adapter. Later code only mutates that
     * instance, so the adapter sees every change after notifyDataSetChanged.
     */
    private List<MessageBean> mList = new ArrayList<>();
    /**
     * One-based page number. It is advanced before a load-more request and rolled back if that
     * request fails.
     */
    private int mPage = 1;
    private final List<TypeModel> mAgentTypeList = new ArrayList<>();
    private BaseEditTextCanClear mEtSearch;
    private TextView tvTitle;
    private ConstraintLayout clRtn;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_agent_list;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_message);
        tvTitle = findViewById(R.id.tv_title1);
        clRtn = findViewById(R.id.cl_rtn);
    }

    @Override
    protected void initData() {
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(AgentListActivity.this, true);
        mEtSearch
                .setLayoutBg(R.drawable.base_shape_bg_transparent)
                .setEtContentBg(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_f3_radius_32));
        initAdapter();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(AgentListActivity.this, mRvList, 1);
        mAdapter = new AgentListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(AgentListActivity.this, null));
        mRvList.setAdapter(mAdapter);
        // setNewInstance keeps this exact list, so activity and adapter share one instance.
        // Reassigning mList after this point would leave the adapter showing a stale list.
        mList = new ArrayList<>();
        mAdapter.setNewInstance(mList);
    }

    @Override
    protected void initListener() {
        // Every edit in the search box reloads from page 1 without a progress indicator, using the
        // current text as keywords.
        mEtSearch.setOnEtContentListener(text -> requestData(true, false));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores clicks while there is no data. Otherwise position indexes mList directly,
            // which works because the adapter shows this same list.
            if (BaseUtils.isEmptyList(mList)) {
                return;
            }
            MessageBean messageBean = mList.get(position);
            if (view.getId() == R.id.cl_content || view.getId() == R.id.tv_handle) {
                AppUtil.messageItemOnClick(getContext(), getNetTag(), messageBean);
            }
        });

        clRtn.setOnClickListener(view -> finish());
    }

    /**
     * Set on the first successful response. Until then, setMessageTypeData returns without
     * touching the list.
     */
    private boolean mMessageDataSuccess;

    /**
     * For each message with an empty title, copies its name into the title; null entries and
     * messages that already have a title are skipped. All rows are then redrawn.
     */
    private void setMessageTypeData() {
        if (!mMessageDataSuccess) {
            return;
        }
        for (MessageBean message : mList) {
            if (message == null || !TextUtils.isEmpty(message.getTitle())) {
                continue;
            }
            message.setTitle(message.getName());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 with a progress indicator every time the screen returns to the
        // foreground.
        requestData(true, true);
    }

    /**
     * For example, after two load-mores mPage is 3, and a refresh sets it back to 1. Each request
     * asks for 10 items with fixed type1 and task filters.
     */
    public void requestData(boolean isRefresh, boolean isProgress) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage += 1;
        }
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.setCurrent(mPage);
        messageDTO.setSize(10);
        messageDTO.setKeywords(mEtSearch.getText());
        messageDTO.setType1("SHOP");
        messageDTO.setTask(true);

        mPresenter.requestData(messageDTO, isProgress);
    }

    @Override
    public void requestDataSuccess(PageVO<MessageBean> data) {
        mMessageDataSuccess = true;
        BaseUtils.finishRefresh(mRefreshLayout);
        // A first-page response replaces the list, and any later page is appended to it.
        if (1 == mPage) {
            mList.clear();
        }
        // A null body is swapped for an empty page object so the getters below always have an
        // object to call.
        if (data == null) {
            data = new PageVO<>();
        }

        if (data != null) {
            // A total of 0 shows the plain title. A total of 7 shows the title followed by 7 in
            // parentheses.
            if (data.getTotal() != 0) {
                tvTitle.setText("待办(" + data.getTotal() + ")");
            } else {
                tvTitle.setText("待办");
            }
        }

        if (!BaseUtils.isEmptyList(data.getRecords())) {
            mList.addAll(data.getRecords());
        }
        // Broadcasts this key on the default EventBus after every successful load, whatever page
        // it was.
        EventBusMode eventBusMode = new EventBusMode("WAIT_MESSAGE_UN_READ_NUM");
        EventBus.getDefault().post(eventBusMode);
        // Load-more stays on only while the current page is below the page count, so on page 3 of
        // 3 it switches off.
        mRefreshLayout.setEnableLoadMore(mPage < data.getPages());
        setMessageTypeData();
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first-page load leaves mPage at 1. A failed load-more undoes its increment, so
        // the next attempt asks for the same page again.
        if (1 == mPage) {
            return;
        }
        mPage -= 1;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
