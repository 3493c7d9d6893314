/*
 * Shows the company's organisation as a drill-down, with a horizontal breadcrumb bar of levels
 * above a list of departments and members. The root crumb comes from the stored team values, and
 * the list is fetched for the stored company id. Tapping a department that has members appends a
 * crumb and fetches that department. Tapping a crumb cuts the bar back to it and fetches its level
 * again. Each response rebuilds the shared `list` with departments first and users after. Tapping
 * a member opens UserDetailsActivity, and a separate count request sets the title.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_company_activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.TopBarView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.UserDetailsActivity;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.adapter.OrganizationAdapter2;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.adapter.OrganizationBar2Adapter;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result.CompanyInfoVO;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result.ImOrgVO;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result.ImOrganizationVO;
import com.obtebex.purchasestore.home.activity.address_book.my_search_activity.GlobalSearchActivity;
import com.obtebex.purchasestore.home.model.result.AddressNumVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCompanyActivity extends BaseMVPActivity<MyCompanyContract.View, MyCompanyPresenter> implements MyCompanyContract.View, View.OnClickListener {

    private RecyclerView mRecyclerScrollbar;
    private OrganizationBar2Adapter mBarAdapter;
    private RecyclerView mRecyclerView;
    private OrganizationAdapter2 organizationAdapter;
    private RelativeLayout mTvUnInputSearch;
    /**
     * Read from MMKV in initView, defaulting to an empty string. teamName and teamLogo fill the
     * root crumb, and teamName is also sent as the member detail title.
     */
    private String teamName;
    private String teamLogo;
    private String companyId;
    /**
     * Breadcrumb path: index 0 is the company root and the last entry is the level whose rows are
     * shown.
     */
    private List<CompanyInfoVO> barList = new ArrayList<>();
    /**
     * Rows given to organizationAdapter, so click positions index straight into it; stays null
     * until the first non-null response, hence the empty check in the click handler.
     */
    private List<ImOrganizationVO> list;// 公司架构数据
    /**
     * Pool of five icon resources that departments draw their logo from in getImOrgSuccess.
     */
    private List<Integer> companyLogoList = new ArrayList<>();
    private List<ImOrgVO.DeptHeadCountVOSBean> headCountVOSBeanList = new ArrayList<>(); // 部门集合
    private TopBarView topbarView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_company;
    }

    @Override
    protected String setTopBarTitle() {
        return "公司";
    }


    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        topbarView = getTopBarView();
        mRecyclerScrollbar = findViewById(R.id.recycler_scrollbar);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvUnInputSearch = findViewById(R.id.rl_search);
        teamName = MMKVUtils.getData("team_name", "");
        teamLogo = MMKVUtils.getData("team_logo", "");
        companyId = MMKVUtils.getData("company_id", "");
    }

    @Override
    protected void initData() {
        // The adapters must exist before requestData, which adds the root crumb to mBarAdapter.
        initAdapter();
        companyLogoList.add(R.mipmap.app_ic_company_logo_1);
        companyLogoList.add(R.mipmap.app_ic_company_logo_2);
        companyLogoList.add(R.mipmap.app_ic_company_logo_3);
        companyLogoList.add(R.mipmap.app_ic_company_logo_4);
        companyLogoList.add(R.mipmap.app_ic_company_logo_5);
        // The count request only changes the title; requestData loads the root level.
        mPresenter.requestAddressNum();
        requestData();
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        LinearLayoutManager managerBar = new LinearLayoutManager(this);
        managerBar.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerScrollbar.setLayoutManager(managerBar);
        mBarAdapter = new OrganizationBar2Adapter();
        mRecyclerScrollbar.setAdapter(mBarAdapter);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        organizationAdapter = new OrganizationAdapter2();
        mRecyclerView.setAdapter(organizationAdapter);
    }


    /**
     * 接口请求
     */
    private void requestData() {
        // Root crumb built from the stored team values and fetched with companyId, so an unset
        // company id fetches with an empty string.
        CompanyInfoVO companyInfoVO = new CompanyInfoVO();
        companyInfoVO.setTeamName(teamName);
        companyInfoVO.setTeamLogo(teamLogo);
        companyInfoVO.setId(companyId);
        this.barList.add(companyInfoVO);
        mBarAdapter.addData(barList);

        mPresenter.requestImOrg(companyId);
    }


    @Override
    protected void initListener() {
        mTvUnInputSearch.setOnClickListener(v -> startActivity(GlobalSearchActivity.class));
        // The clicked view's id decides whether the row is a department (drill in) or a member
        // (open details).
        organizationAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(list)) {
                return;
            }
            // list was handed to the adapter in getImOrgSuccess, so an adapter position matches an
            // index here.
            ImOrganizationVO imOrganizationVO = list.get(position);
            if (imOrganizationVO == null) {
                return;
            }

            if (imOrganizationVO != null) {
                switch (view.getId()) {
                    case R.id.rl_company_item:
                        // A department with a count of zero or less shows a toast instead of
                        // adding a level with nothing to show.
                        if (imOrganizationVO.getNum() > 0) {
                            CompanyInfoVO companyInfoVO = new CompanyInfoVO();
                            companyInfoVO.setTeamName(imOrganizationVO.getName());
                            companyInfoVO.setTeamLogo("");
                            companyInfoVO.setId(imOrganizationVO.getId());
                            barList.add(companyInfoVO);
                            mBarAdapter.setNewInstance(barList);
                            mBarAdapter.notifyDataSetChanged();
                            // Scrolls to the new last crumb so the current level stays visible
                            // when the bar grows wider than the screen.
                            mRecyclerScrollbar.scrollToPosition(mBarAdapter.getData().size() - 1);
                            mPresenter.requestImOrg(imOrganizationVO.getId());
                        } else {
                            ToastUtils.showShort("当前部门暂未添加相关人员");
                        }
                        break;

                    case R.id.ll_member_item:
                        // Copies the member's fields into extras; isCompanyClick false and
                        // ConvBusinessType 2 are fixed for every member opened from this screen.
                        Intent intentUserDetails = new Intent(this, UserDetailsActivity.class);
                        intentUserDetails.putExtra("messageName", imOrganizationVO.getName()); // 名称
                        intentUserDetails.putExtra("messageLogo", imOrganizationVO.getAvatar());
                        intentUserDetails.putExtra("messageTitle", teamName);
                        intentUserDetails.putExtra("messageJob", imOrganizationVO.getEmployeeJob());
                        intentUserDetails.putExtra("messageFriendFlag", imOrganizationVO.getFriendFlag());// 是否加好友
                        intentUserDetails.putExtra("messagePhone", imOrganizationVO.getPhone());
                        intentUserDetails.putExtra("messageEmail", imOrganizationVO.getEmail());
                        intentUserDetails.putExtra("messageTeamId", imOrganizationVO.getTeamId());
                        intentUserDetails.putExtra("messageUserId", imOrganizationVO.getUserId());
                        // businessType is joined with an empty string so the extra is sent as a
                        // String.
                        intentUserDetails.putExtra("messageReceiverBusinessId", "" + imOrganizationVO.getBusinessType());
                        intentUserDetails.putExtra("messageReceiverId", imOrganizationVO.getUserId());
                        intentUserDetails.putExtra("isCompanyClick", false);
                        intentUserDetails.putExtra("ConvBusinessType", 2);
                        startActivity(intentUserDetails);
                        break;
                }
            }
        });

        mBarAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(barList)) {
                return;
            }
            if (barList.get(position) == null) {
                return;
            }

            // Truncates the path to the tapped crumb. Example: bar [root, A, B], tap position 1 →
            // [root, A], and A's id is requested. Tapping the last crumb keeps the bar and reloads
            // the same level.
            if (view.getId() == R.id.ll_bar) { // 滚动条

                // barList becomes a subList view of the adapter data, so later department taps
                // append through that view.
                barList = mBarAdapter.getData().subList(0, position + 1);
                mBarAdapter.setNewInstance(mBarAdapter.getData().subList(0, position + 1));
                mBarAdapter.notifyDataSetChanged();
                mRecyclerScrollbar.scrollToPosition(mBarAdapter.getData().size() - 1);
                // After truncation the last entry is the tapped crumb, so its id picks the level
                // to load.
                CompanyInfoVO companyInfoVO = mBarAdapter.getData().get(mBarAdapter.getData().size() - 1);
                mPresenter.requestImOrg(companyInfoVO.getId());
            }
        });

    }

    /**
     * 获取Im公司，部门，人员
     *
     * @param imOrgVO
     */
    @Override
    public void getImOrgSuccess(ImOrgVO imOrgVO) {
        if (imOrgVO != null) {
            // A fresh list per response replaces every row; a null response leaves the previous
            // rows and list untouched.
            list = new ArrayList<>();
            if (!BaseUtils.isEmptyList(imOrgVO.getDeptHeadCountVOS()) || !BaseUtils.isEmptyList(imOrgVO.getDeptHeadCountVOS())) {
                headCountVOSBeanList = imOrgVO.getDeptHeadCountVOS();
                for (int i = 0; i < headCountVOSBeanList.size(); i++) {
                    headCountVOSBeanList.get(i).type = 1;
                    // With five or fewer departments, department i gets icon i. Otherwise index
                    // (size − i) % 5 is used; for 7 departments this gives icons 2,1,0,4,3,2,1.
                    // The pool is never empty once initData has run, so the modulo cannot divide
                    // by zero.
                    if (companyLogoList.size() >= headCountVOSBeanList.size()) {
                        headCountVOSBeanList.get(i).logo = companyLogoList.get(i);
                    } else {
                        int j = (headCountVOSBeanList.size() - i) % companyLogoList.size();
                        headCountVOSBeanList.get(i).logo = companyLogoList.get(j);
                    }
                    // Departments (type 1) are added before users (type 2), so departments always
                    // head the list.
                    list.add(headCountVOSBeanList.get(i));
                }
            }
            if (!BaseUtils.isEmptyList(imOrgVO.getUserVOS()) || !BaseUtils.isEmptyList(imOrgVO.getUserVOS())) {
                List<ImOrgVO.UserVOSBean> userVOSBeans = imOrgVO.getUserVOS();
                for (int i = 0; i < userVOSBeans.size(); i++) {
                    userVOSBeans.get(i).type = 2;
                    list.add(userVOSBeans.get(i));
                }
            }
            // The same list object backs the click handler's position lookups.
            organizationAdapter.setNewInstance(list);
        }
    }


    @Override
    public void requestAddressNumSuccess(AddressNumVO addressNumVO) {
        if (addressNumVO != null) {
            // A null or zero count shows the plain title. A count of 12 gives "公司（12） ".
            if (addressNumVO.getOrgCount() != null && addressNumVO.getOrgCount() > 0) {
                topbarView.title("公司（" + addressNumVO.getOrgCount() + "） ");
            } else {
                topbarView.title("公司");
            }
        }
    }


    @Override
    public void onClick(View v) {

    }
}
