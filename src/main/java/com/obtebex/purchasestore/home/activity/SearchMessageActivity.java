package com.obtebex.purchasestore.home.activity;

import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.base.Extra;
import com.obtebex.purchasestore.home.base.PushUtils;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * Description:聊天搜索
 * </pre>
 */
public class SearchMessageActivity extends BaseMVPActivity<SearchMessageContract.View, SearchMessagePresenter> implements SearchMessageContract.View {
    /**
     * Results list given to the adapter at construction; each search clears and refills it in
     * place.
     */
    private List<LatestMessage> mList = new ArrayList<>();
    private BaseEditTextCanClear mEtSearch;

    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView swipeRecyclerView;
    private SearchMessageAdapter searchMessageAdapter;
    private boolean mMessageDataSuccess;
    private boolean mMessageTypeSuccess;
    private final List<TypeModel> mMessageTypeList = new ArrayList<>();
    private int mPage = 1;
    private List<LatestMessage> latestMessageList;
    private String userId;
    private String TAG = "SearchMessageActivity";
    private ConstraintLayout clRtn;

    @Override
    public void getBundle() {
        super.getBundle();
        // Conversations to search come from the "search_message_list" extra and may be null; the
        // search listener checks for that before filtering.
        latestMessageList = (List<LatestMessage>) getIntent().getSerializableExtra("search_message_list");
    }

    @Override
    protected void initView() {
        userId = SharedUtils.getUserId();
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
        // Focus starts in the search field.
        mEtSearch.requestFocus();
        initAdapter();


    }


    private void initAdapter() {
        BaseUtils.initRecyclerView(this, swipeRecyclerView, 1);
        searchMessageAdapter = new SearchMessageAdapter(mList);
        searchMessageAdapter.setEmptyView(R.layout.empty_message_no_data_search);
        swipeRecyclerView.setAdapter(searchMessageAdapter);
    }

    @Override
    protected void initListener() {
        // Filtering runs locally on every text change, with no network request.
        mEtSearch.setOnEtContentListener(editable -> {
            // Empty input only resets the empty view; mList is not cleared here, so earlier
            // results stay in it.
            if (!TextUtils.isEmpty(editable)){
                if(BaseUtils.isEmptyList(latestMessageList)){
                    ToastUtil.toastCenterMessage("暂无联系人");
                }else{
                    // Cleared first so matches from the previous keystroke don't pile up.
                    mList.clear();
                    Gson gson = new Gson();
                    for (int i = 0; i < latestMessageList.size(); i++) {
                        try {
                            // Extra JSON comes from mExtra first, then baseExtra, then extra.
                            Extra extra = gson.fromJson((TextUtils.isEmpty(latestMessageList.get(i).getmExtra()) ? ((TextUtils.isEmpty(latestMessageList.get(i).getBaseExtra())?latestMessageList.get(i).getExtra() : latestMessageList.get(i).getBaseExtra())) : latestMessageList.get(i).getmExtra()), Extra.class);
                            // Only business types 0, 1 and 2 are searched; entries of any other
                            // type never match.
                            if (extra.getConvBusinessType() == 0) {
                                //绑定采购员和供应商会话list 通过搜索供应商名和采购员名（需要知道当前登陆人是供应商还是采购员）
                                if (extra.getImRoomInfo().getSendRcUserId().equals(userId)) {//登陆人为当前会话中的供应商才判断采购员城市名，否则判断供应商城市名
                                    // The match is made against the other party: if the current
                                    // user is the sender, the receiver fields are checked,
                                    // otherwise the sender fields.
                                    if(userId.equals(extra.getSenderRcId())){
                                        // In this branch only team names are compared, never
                                        // person names.
                                        if (extra.getReceiverTeamName().contains(editable)) {
                                            mList.add(latestMessageList.get(i));
                                        }
                                    }else{
                                        if (extra.getSenderTeamName().contains(editable)) {
                                            mList.add(latestMessageList.get(i));
                                        }
                                    }
                                } else {
                                    if(userId.equals(extra.getSenderRcId())){
                                        // Here either the person name or the team name can match.
                                        if (extra.getReceiverName().contains(editable) || extra.getReceiverTeamName().contains(editable)) {
                                            mList.add(latestMessageList.get(i));
                                        }
                                    }else{
                                        if (extra.getSenderName().contains(editable) || extra.getSenderTeamName().contains(editable)) {
                                            mList.add(latestMessageList.get(i));
                                        }
                                    }
                                }
                            }else if(extra.getConvBusinessType() == 1){
                                if(userId.equals(extra.getSenderRcId())){
                                    if (extra.getReceiverName().contains(editable) || extra.getReceiverTeamName().contains(editable)) {
                                        mList.add(latestMessageList.get(i));
                                    }
                                }else{
                                    if (extra.getSenderName().contains(editable) || extra.getSenderTeamName().contains(editable)) {
                                        mList.add(latestMessageList.get(i));
                                    }
                                }
                            } else if(extra.getConvBusinessType() == 2){
                                // Type 2 compares person names only.
                                if(userId.equals(extra.getSenderRcId())){
                                    if (extra.getReceiverName().contains(editable)) {
                                        mList.add(latestMessageList.get(i));
                                    }
                                }else{
                                    if (extra.getSenderName().contains(editable)) {
                                        mList.add(latestMessageList.get(i));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A parse error or null field skips only this entry; the rest of the
                            // list is still searched.
                            e.printStackTrace();
                        }
                    }
                    // Reset the empty view when nothing matched.
                    if (BaseUtils.isEmptyList(mList)){
                        searchMessageAdapter.setEmptyView(R.layout.empty_message_no_data_search);
                    }
                    searchMessageAdapter.notifyDataSetChanged();

                }

            }else{
                searchMessageAdapter.setEmptyView(R.layout.empty_message_no_data_search);

            }



        });

        searchMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignore clicks while the list is empty.
            if (BaseUtils.isEmptyList(searchMessageAdapter.getData())) return;
            try {
                LatestMessage latestMessage = searchMessageAdapter.getData().get(position);
                // The unread count is read before navigating; unread status is cleared only when
                // it was above zero.
                int unreadMessageCount = latestMessage.getUnreadMessageCount();
                mPresenter.goSecondPage(searchMessageAdapter, latestMessage, position);
                if (unreadMessageCount>0){
                    PushUtils.clearMessagesUnreadStatus(latestMessage.getConversationType(), latestMessage.getTargetId(),latestMessage.getReceivedTime(), clearUnreadStatus -> {
                        // Only a successful clear sets the row's count to 0 and refreshes that
                        // row; otherwise the row keeps its count.
                        if (clearUnreadStatus) {
                            latestMessage.setUnreadMessageCount(0);
                            searchMessageAdapter.setData(position,latestMessage);                        }
                    });
                }

            }catch (Exception e){
                // Errors during click handling are logged, not rethrown.
                LogUtils.e(TAG,e.getMessage());
            }

        });

        clRtn.setOnClickListener(view -> finish());

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_serach_message_activity;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
