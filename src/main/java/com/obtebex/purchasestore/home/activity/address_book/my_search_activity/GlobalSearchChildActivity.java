/*
 * Shows one category of a contact search, chosen by the childTitle extra, as a paged,
 * pull-to-refresh list. initData maps the title to a contacts-type id. requestData then builds a
 * paging DTO and hands it to the presenter, which answers through requestQueryCollectSuccess. That
 * method picks the response slot whose index matches the title's position in titles, and setData
 * fills mData, which the adapter displays. Typing restarts a 300 ms delayed search, refresh
 * restarts at page 1 and load-more advances mPage. Tapping a row opens UserDetailsActivity with
 * the row's contact fields and tab-specific conversation extras.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_search_activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.UserDetailsActivity;
import com.obtebex.purchasestore.home.activity.address_book.my_search_activity.result.GlobalSearchVO;
import com.obtebex.purchasestore.home.activity.address_book.my_search_activity.result.ImUserVO;
import com.obtebex.purchasestore.home.activity.address_book.my_search_activity.result.RecordsBean;
import com.obtebex.purchasestore.home.model.request.GlobalSearchChildDTO;
import com.obtebex.purchasestore.purchaser.PurchaserDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 全局搜索子页面
 *
 */
public class GlobalSearchChildActivity extends BaseMVPActivity<GlobalSearchChildContract.View, GlobalSearchChildPresenter>
        implements GlobalSearchChildContract.View {

    private BaseEditTextCanClear mEtSearch;
    private ConstraintLayout clRtn;
    private RecyclerView rvOrg;
    private String searchKey = "";
    private String childTitle ;
    private String childId;
    /**
     * Tab titles from a string array; index i must line up with slot i of imUserList (0
     * getMyAddPage through 4 getMySeenUserPage) for requestQueryCollectSuccess and the click
     * handler to agree.
     */
    private String []titles;
    private TextView tvTitle;
    private SmartRefreshLayout mRefreshLayout;
    private GlobalSearchAdapter mOrgAdapter;

    private Handler handler = new Handler();
    /**
     * Shared by the text listener and onDestroy so a pending search can be cancelled; it reads
     * searchKey when it runs, so it always uses the latest typed key.
     */
    private Runnable runnable = () -> {
        requestData(searchKey,childId,true);
    };

    @Override
    public void getBundle() {
        // childTitle decides which tab this screen shows; searchKey seeds the search box and the
        // first request.
        childTitle = getIntent().getStringExtra("childTitle");
        searchKey = getIntent().getStringExtra("searchKey");
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        clRtn = findViewById(R.id.cl_rtn) ;
        rvOrg = findViewById(R.id.rv_org) ;
        tvTitle = findViewById(R.id.tv_child_title) ;
        mRefreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    protected String setTopBarTitle() {
        return "搜索";
    }

    @Override
    protected void initData() {
        mEtSearch.setLayoutBg(R.drawable.base_shape_bg_transparent)
                .setEtContentBg(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_f3_radius_32));
        mEtSearch.requestFocus();
        mEtSearch.setText(searchKey);
        tvTitle.setText(childTitle);
        // Puts the cursor after the prefilled key so typing continues it.
        mEtSearch.getEditText().setSelection(mEtSearch.getText().length());
        // When COMPANY_APP_TYPE is 2 the market title set is used, otherwise the purchase set;
        // either way its order must match the response slots.
        titles = getResources().getStringArray(PushConstant.COMPANY_APP_TYPE == 2 ? R.array.common_address_book_market_title_total : R.array.common_address_book_purchase_title_total);

        initAdapter();
        // Takes the first entry whose name contains childTitle, not one that equals it, so the
        // earliest match wins; with no match childId stays null and the request carries a null
        // contacts type.
        for (TypeModel search : PurchaserDataUtils.getGlobalSearchList()) {
            if (search.getName().contains(childTitle)){
                this.childId = search.getId();
                break;
            }
        }
        requestData(searchKey,childId,true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, rvOrg,1);
        mOrgAdapter = new GlobalSearchAdapter();
        rvOrg.setAdapter(mOrgAdapter);
        // mData is handed to the adapter once and later changed in place, with
        // notifyDataSetChanged in setData to redraw.
        mOrgAdapter.setNewInstance(mData);
    }

    @Override
    protected void initListener() {
        clRtn.setOnClickListener(v -> {
            finish();
        });
        mEtSearch.setOnEtContentListener(content -> {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            searchKey = content.trim();
            // Each change cancels the pending search and schedules a new one 300 ms out, so typing
            // "abc" quickly sends one request for "abc".
            handler.postDelayed(runnable, 300);
        });
        mOrgAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Guards a tap that arrives after the list was cleared.
            if(BaseUtils.isEmptyList(mData)){
                return;
            }
            RecordsBean imUserVO = mData.get(position);
            if(imUserVO == null){
                return;
            }
            Intent intent = new Intent(this, UserDetailsActivity.class);
            intent.putExtra("messageName",imUserVO.getName());
            intent.putExtra("messageLogo",imUserVO.getAvatar());
            intent.putExtra("messageTitle",imUserVO.getTeamName());
            intent.putExtra("messageJob",imUserVO.getEmployeeJob());
            intent.putExtra("messageFriendFlag",imUserVO.getFriendFlag());
            intent.putExtra("messagePhone",imUserVO.getPhone());
            intent.putExtra("messageEmail",imUserVO.getEmail());
            intent.putExtra("messageTeamId",imUserVO.getTeamId());
            intent.putExtra("messageUserId",imUserVO.getUserId());

            // Tabs 0, 1 and 3 also pass a receiver id and business type for messaging, while tabs
            // 2 and 4 send only ConvBusinessType 0; isCompanyClick is false only for tab 1.
            if(!TextUtils.isEmpty(childTitle)){
                if(childTitle.equals(titles[0])){
                    intent.putExtra("messageReceiverBusinessId",imUserVO.getBusinessType()+"");
                    intent.putExtra("messageReceiverId", imUserVO.getUserId());
                    intent.putExtra("ConvBusinessType",2);
                    intent.putExtra("isCompanyClick",true);
                }else if(childTitle.equals(titles[1])){
                    intent.putExtra("messageReceiverBusinessId",imUserVO.getBusinessType()+"");
                    intent.putExtra("messageReceiverId", imUserVO.getUserId());
                    intent.putExtra("ConvBusinessType",1);
                    intent.putExtra("isCompanyClick",false);
                }else if(childTitle.equals(titles[2])){
                    intent.putExtra("ConvBusinessType",0);
                    intent.putExtra("isCompanyClick",true);
                }else  if(childTitle.equals(titles[3])){
                    intent.putExtra("messageReceiverBusinessId",imUserVO.getBusinessType()+"");
                    intent.putExtra("messageReceiverId", imUserVO.getUserId());
                    intent.putExtra("ConvBusinessType",1);
                    intent.putExtra("isCompanyClick",true);
                }else  if(childTitle.equals(titles[4])){
                    intent.putExtra("ConvBusinessType",0);
                    intent.putExtra("isCompanyClick",true);
                }
            }
            startActivity(intent);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more increments mPage inside requestData, while refresh resets it to 1.
                requestData(searchKey,childId,false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(searchKey,childId,true);
            }
        });
    }

    /**
     * Rows currently shown; page 1 replaces them and later pages append in setData.
     */
    private final List<RecordsBean> mData = new ArrayList<>();
    /**
     * 1-based page of the latest request; a failed load-more rolls it back.
     */
    private int mPage = 1;

    private void requestData(String searchKey,String childId,boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            // The increment happens before the request, e.g. load-more from page 2 asks for page
            // 3, and a null result sets it back to 2.
            mPage++;
        }
        final GlobalSearchChildDTO GlobalSearchChildDTO = new GlobalSearchChildDTO();
        GlobalSearchChildDTO.setCurrent(mPage);
        // Fixed page size of 20; the page count that setData compares with mPage comes from the
        // server for this size.
        GlobalSearchChildDTO.setSize(20);
        GlobalSearchChildDTO.setKeyword(searchKey);
        GlobalSearchChildDTO.setContactsType(childId);
        mPresenter.queryAll(GlobalSearchChildDTO);// 根据搜索关键字搜索
    }

    /**
     * Reused for each response; holds the five page slots in title order.
     */
    List<ImUserVO> imUserList = new ArrayList<>();
    @Override
    public void requestQueryCollectSuccess(GlobalSearchVO globalSearchVO) {
        // The presenter passes null on failure. A failed load-more steps the page back and keeps
        // the list. Otherwise an empty VO makes every slot below null, so setData shows the empty view.
        if(globalSearchVO == null){
            if (mPage > 1) {
                mPage--;
                BaseUtils.finishRefresh(mRefreshLayout);
                return;
            }
            globalSearchVO = new GlobalSearchVO();
        }
        // This slot order is the contract with titles: index 0 is getMyAddPage, through index 4
        // getMySeenUserPage.
        imUserList.clear();
        imUserList.add(globalSearchVO.getMyAddPage());
        imUserList.add(globalSearchVO.getOrgUserPage());
        imUserList.add(globalSearchVO.getContactsPage());
        imUserList.add(globalSearchVO.getSeenMeUserPage());
        imUserList.add(globalSearchVO.getMySeenUserPage());
        // Only the slot for the current tab is rendered and the other four are ignored; if
        // childTitle matches no title, nothing is rendered.
        for (int i = 0; i < titles.length; i++) {
            if(childTitle.equals(titles[i])){
                this.setData(i);
                return;
            }
        }
    }

    @Override
    public void queryEmpty() {

    }

    /**
     * Renders page slot i. A null slot or empty records clears the list only on page 1. Page 1
     * replaces the list, and later pages append. Load-more stays enabled only while mPage is below
     * the total, e.g. page 2 of 3 allows one more.
     */
    private void setData(int i) {
        // Stops the refresh or load-more indicator whichever branch follows.
        BaseUtils.finishRefresh(mRefreshLayout);
        if(imUserList.get(i) == null){
            if (mPage == 1) {
                mData.clear();
            }
            mOrgAdapter.setEmptyView(R.layout.empty_message_no_data_search);
        }else{
            mRefreshLayout.setEnableLoadMore(mPage < imUserList.get(i).getPages());
            if (BaseUtils.isEmptyList(imUserList.get(i).getRecords())) {
                if (mPage == 1) {
                    mData.clear();
                }
                mOrgAdapter.setEmptyView(R.layout.empty_message_no_data_search);
            } else {
                mRefreshLayout.setEnableLoadMore(mPage < imUserList.get(i).getPages());
                if (mPage == 1) {
                    mData.clear();
                }
                if (!BaseUtils.isEmptyList(imUserList.get(i).getRecords())) {
                    mData.addAll(imUserList.get(i).getRecords());
                }
            }
        }


        // Hands the current key to the adapter before redrawing the whole list.
        mOrgAdapter.updateSearchKey(searchKey);
        mOrgAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed search so it cannot run after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_global_search_child;
    }
}
