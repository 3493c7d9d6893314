/*
 * Shows a drill-down company directory: a horizontal breadcrumb bar of the company and the
 * departments opened so far, above a list of the departments and members at the current level.
 * initView reads the team name, logo and company id from MMKV. initData builds both adapters,
 * seeds the bar with the company and asks the presenter for its data. getImOrgSuccess fills the
 * list with departments followed by members. Tapping a department that has people appends it to
 * the bar and loads it, tapping a bar entry cuts the bar back to that entry and reloads it, and
 * tapping a member opens UserDetailsActivity.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_company_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.UserDetailsActivity;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.adapter.OrganizationAdapter2;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.adapter.OrganizationBar2Adapter;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result.CompanyInfoVO;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result.ImOrgVO;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result.ImOrganizationVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCompanyFragment extends BaseMVPFragment<MyCompanyContract.View, MyCompanyPresenter> implements MyCompanyContract.View, View.OnClickListener {
    private RecyclerView mRecyclerScrollbar;
    private OrganizationBar2Adapter mBarAdapter;
    private RecyclerView mRecyclerView;
    private OrganizationAdapter2 organizationAdapter;
    /**
     * Breadcrumb path. Index 0 is the company and each later entry is a department that was
     * opened. The last entry is the level whose contents the list shows.
     */
    private List<CompanyInfoVO> barList = new ArrayList<>();
    /**
     * Rows for the current level, departments before members. It stays null until the first
     * response arrives, which the item click handler checks before indexing.
     */
    private List<ImOrganizationVO> list;
    /**
     * Five drawable ids, filled in initData, that are cycled through as department icons.
     */
    private List<Integer> companyLogoList = new ArrayList<>();
    private List<ImOrgVO.DeptHeadCountVOSBean> headCountVOSBeanList = new ArrayList<>();


    private String teamName;
    private String teamLogo;
    private String companyId;

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        mRecyclerScrollbar = (RecyclerView) view.findViewById(R.id.recycler_scrollbar);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // Missing keys fall back to empty strings. These values become the root bar entry, the
        // first request id and the member detail title.
        teamName = MMKVUtils.getData("team_name", "");
        teamLogo = MMKVUtils.getData("team_logo", "");
        companyId = MMKVUtils.getData("company_id", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_company;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initAdapter needs the RecyclerViews found in initView. The logo list is filled before
        // the first request so the modulo in getImOrgSuccess never divides by an empty size.
        initAdapter();
        companyLogoList.add(R.mipmap.app_ic_company_logo_1);
        companyLogoList.add(R.mipmap.app_ic_company_logo_2);
        companyLogoList.add(R.mipmap.app_ic_company_logo_3);
        companyLogoList.add(R.mipmap.app_ic_company_logo_4);
        companyLogoList.add(R.mipmap.app_ic_company_logo_5);
        requestData();
    }

    @Override
    protected void initListener() {
        organizationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicks before any response are ignored. position indexes list directly, which lines
            // up because getImOrgSuccess hands this same list to the adapter.
            if (BaseUtils.isEmptyList(list)) {
                return;
            }
            ImOrganizationVO item = list.get(position);
            if (item == null) return;
            if (item != null) {
                int id = view.getId();
                if (id == R.id.rl_company_item) {
                    // Only departments with a positive count are opened. A count of 0 only shows a
                    // toast saying no staff have been added to the department yet.
                    if (item.getNum() > 0){
                        // The new bar entry carries the department's name and id. Its logo is left
                        // empty because only entry 0 draws a logo.
                        CompanyInfoVO vo = new CompanyInfoVO();
                        vo.setTeamName(item.getName());
                        vo.setTeamLogo("");
                        vo.setId(item.getId());
                        barList.add(vo);
                        mBarAdapter.setNewInstance(barList);
                        mBarAdapter.notifyDataSetChanged();
                        //移动到最后一个
                        mRecyclerScrollbar.scrollToPosition(mBarAdapter.getData().size() - 1);
                        mPresenter.requestImOrg(item.getId());
                    } else {
                        ToastUtils.showShort("当前部门暂未添加相关人员");
                    }

                } else if (id == R.id.ll_member_item) {
                    // Copies the member's fields into the detail screen's extras. teamName from
                    // MMKV is used as the title, businessType is turned into a string by
                    // concatenation, and userId is sent under two keys.
                    Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
                    intent.putExtra("messageName", item.getName());
                    intent.putExtra("messageLogo", item.getAvatar());
                    intent.putExtra("messageTitle", teamName);
                    intent.putExtra("messageJob", item.getEmployeeJob());
                    intent.putExtra("messageFriendFlag", item.getFriendFlag());
                    intent.putExtra("messagePhone", item.getPhone());
                    intent.putExtra("messageEmail", item.getEmail());
                    intent.putExtra("messageTeamId", item.getTeamId());
                    intent.putExtra("messageUserId", item.getUserId());
                    intent.putExtra("messageReceiverBusinessId", "" + item.getBusinessType());
                    intent.putExtra("messageReceiverId", item.getUserId());
                    intent.putExtra("isCompanyClick", false);
                    intent.putExtra("ConvBusinessType", 2);
                    startActivity(intent);
                }
            }
        });

        mBarAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(barList)) {
                return;
            }
            CompanyInfoVO item = barList.get(position);
            if (item == null) return;
           switch (view.getId()){
               case R.id.ll_bar:
                   // Keeps the entries up to and including the tapped one. For example, with
                   // [company, A, B] and a tap at position 1, the bar becomes [company, A].
                   barList = mBarAdapter.getData().subList(0, position + 1);
                   mBarAdapter.setNewInstance(mBarAdapter.getData().subList(0, position + 1));
                   mBarAdapter.notifyDataSetChanged();
                   //移动到最后一个
                   mRecyclerScrollbar.scrollToPosition(mBarAdapter.getData().size() - 1);
                   // The tapped entry is now last, so its id is what gets reloaded.
                   CompanyInfoVO item2 = mBarAdapter.getData().get(mBarAdapter.getData().size() - 1);
                   mPresenter.requestImOrg(item2.getId());
                   break;
           }
        });
    }

    private void initAdapter() {
        // The breadcrumb bar scrolls horizontally, and the member list scrolls vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerScrollbar.setLayoutManager(layoutManager);
        mBarAdapter = new OrganizationBar2Adapter();
        mRecyclerScrollbar.setAdapter(mBarAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        organizationAdapter = new OrganizationAdapter2();
        mRecyclerView.setAdapter(organizationAdapter);

    }

    private void requestData() {
        // Builds the root entry from the MMKV values and requests the company's top level with the
        // same id.
        CompanyInfoVO baseVO = new CompanyInfoVO();
        baseVO.setTeamName(teamName);
        baseVO.setTeamLogo(teamLogo);
        baseVO.setId(companyId);
        barList.add(baseVO);
        mBarAdapter.addData(barList);
        mPresenter.requestImOrg(companyId);
    }

    @Override
    public void getImOrgSuccess(ImOrgVO success) {
        // A null response leaves the current list unchanged. Otherwise a fresh list replaces the
        // old one.
        if (success != null) {
            list = new ArrayList<>();
            if (!BaseUtils.isEmptyList(success.getDeptHeadCountVOS()) && !BaseUtils.isEmptyList(success.getDeptHeadCountVOS())) {
                headCountVOSBeanList = success.getDeptHeadCountVOS();
                for (int i = 0; i < headCountVOSBeanList.size(); i++) {
                    // type 1 selects the department layout in OrganizationAdapter2. With at most
                    // five departments, each gets the logo at its own index.
                    headCountVOSBeanList.get(i).type = 1;
                    if (companyLogoList.size() >= headCountVOSBeanList.size()){
                        headCountVOSBeanList.get(i).logo = companyLogoList.get(i);
                    } else {
                        // With more than five departments, the logos cycle from the list's size.
                        // For example, with 7 departments, i = 0..6 picks indexes 2, 1, 0, 4, 3,
                        // 2, 1.
                        headCountVOSBeanList.get(i).logo = companyLogoList.get((headCountVOSBeanList.size() - i) % companyLogoList.size());
                    }
                    list.add(headCountVOSBeanList.get(i));
                }
            }
            if (!BaseUtils.isEmptyList(success.getUserVOS()) && !BaseUtils.isEmptyList(success.getUserVOS())) {
                List<ImOrgVO.UserVOSBean> userVOS = success.getUserVOS();
                for (int i = 0; i < userVOS.size(); i++) {
                    // type 2 selects the member layout. Members are appended after all
                    // departments.
                    userVOS.get(i).type = 2;
                    list.add(userVOS.get(i));
                }
            }
            organizationAdapter.setNewInstance(list);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
