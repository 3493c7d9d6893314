/*
 * Shows the monthly-settlement credit screen: a pager of four images with an indicator, and a
 * bottom button whose label, enabled state and action depend on the account type and the credit
 * status. onResume calls loadData, which asks the presenter for the credit status (or, when
 * userType is 0, whether a team exists) and for the credit-period details. The presenter answers
 * through the request...Success callbacks, which set the button and the failure-reason control
 * clRight. The button opens the apply screen, the add-customer screen or a team-switch dialog, and
 * screens opened for a result call loadData again when they come back.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.dialog.BottomNoButtonDialog;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.fragment.CreditCardFragment;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.utils.ToastUtil;
import com.obtebex.purchasestore.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, so every server result reaches this screen through the overridden
 * request...Success methods.
 */
public class CreditPaymentActivity extends BaseMVPActivity<CreditPaymentContract.View,CreditPaymentPresenter> implements CreditPaymentContract.View {

    private ConstraintLayout clRtn;
    private ViewPager mViewpager;
    private ViewPagerIndicator mIndicatorCircleLine;
    private NoDoubleClickRelativeLayout clRight;
    private NoDoubleClickTextView tvBottom;
    private TextView tvHint;
    private boolean isOpenCreditPeriod;//是否开通月结
    /**
     * Failure reason from the period-details response, shown in the dialog behind clRight; set to
     * empty whenever the status is not the failure case.
     */
    private String openFaildDesc;
    private int userType=1;//账户类型
    private List<TeamInfoBean> listTeam = new ArrayList<>();
    /**
     * Set by requestIsCreatedTeamSuccess; for userType 0 it decides whether the bottom button
     * fetches teams to switch to or opens the add-customer screen.
     */
    private boolean isCreatedTeam;

    @Override
    public void getBundle() {
        super.getBundle();
        // Falls back to 1 when the caller passes no "userType" extra, so the credit-status path in
        // loadData is the default.
        userType=getIntent().getIntExtra("userType",1);
    }

    @Override
    protected void initView() {
        // Makes the top bar full screen and switches the status-bar text colour so it stays
        // readable over this layout.
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(CreditPaymentActivity.this,true);

        clRtn = findViewById(R.id.cl_rtn);
        mViewpager = findViewById(R.id.view_pager);
        mIndicatorCircleLine = findViewById(R.id.indicator_circle_line);
        clRight = findViewById(R.id.nrl_top_right);
        tvBottom = findViewById(R.id.tv_bottom);
        tvHint = findViewById(R.id.tv_hint);
    }

    @Override
    protected void initData() {
        // Registering here lets getEventBusData receive the CREDIT_PAT_CALLBACK event while the
        // activity is alive.
        EventBus.getDefault().register(CreditPaymentActivity.this);
        //预加载页数
        mViewpager.setOffscreenPageLimit(2);
        // The order of these drawables is the order of the pages and of the indicator dots.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.app_ic_credit_page_1);
        list.add(R.mipmap.app_ic_credit_page_2);
        list.add(R.mipmap.app_ic_credit_page_3);
        list.add(R.mipmap.app_ic_credit_page_4);
        List<Fragment> listFragments = new ArrayList<>();
        for (int x = 0; x <list.size() ; x++) {
            CreditCardFragment mFragment = new CreditCardFragment();
            Bundle mBundle= new Bundle();
            mBundle.putInt("key",list.get(x));
            mFragment.setArguments(mBundle);
            listFragments.add(mFragment);
        }

        int num=list.size();
        int allNum=100000;
        int mCenter=0;
        if(num>0){
            // With four images this gives 100000 / 4 / 2 = 12500; the num > 0 check avoids
            // dividing by zero if the list is empty.
            mCenter=allNum/num/2;
        }
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list,  num, allNum);
        mViewpager.setAdapter(mAdapter);
        // Opens on the second image instead of the first.
        mViewpager.setCurrentItem(1);
        //indicator与viewpager关联
        mIndicatorCircleLine.setViewPager(mViewpager, list.size());

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the button and hint are refreshed each time the user returns
        // from another screen.
        loadData();
    }

    public void loadData(){
        // A userType of 0 shows the hint and asks only whether a team exists; any other value asks
        // for the credit status instead.
        if(userType!=0){
            tvHint.setVisibility(View.GONE);
            mPresenter.requestQueryCredit();
        }else{
            tvHint.setVisibility(View.VISIBLE);
            mPresenter.requestIsCreatedTeam();
        }

        // Requested for both account types; a status of 1 in its answer leaves this screen for the
        // open-success screen.
        mPresenter.requestPurchaseCreditPeriodDetails();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_credit_pay;
    }



    @Override
    protected String setTopBarTitle() {
        return null;
    }


    /**
     * Builds a new CreditCardFragment for each page and passes the image id in the "key" argument.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private FragmentManager mSupportFragmentManager;
        private List<Integer> mStrings;
        private int mNum;
        private int mAllNum;

        public ViewPagerAdapter(FragmentManager fm, List<Integer> strings, int num, int allNum) {
            super(fm);
            mSupportFragmentManager = fm;
            mStrings = strings;
            mNum = num;
            mAllNum = allNum;
        }

        @Override
        public Fragment getItem(int position) {
            CreditCardFragment mFragment = new CreditCardFragment();
            Bundle mBundle = new Bundle();
            if (mNum > 0) {
                // The modulo maps a position onto the image list, e.g. position 3 % 4 = 3 gives
                // the fourth image; when the list is empty the fragment gets no "key".
                mBundle.putInt("key", mStrings.get(position % mNum));
            }
            mFragment.setArguments(mBundle);
            return mFragment;
        }

        @Override
        public int getCount() {
            // The pager always has four pages, one per image in initData.
            return 4;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild its fragments whenever the adapter
            // reports a data change.
            return PagerAdapter.POSITION_NONE;
        }

    }

    @Override
    protected void initListener() {
        clRtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the stored failure reason, or an empty message when none has been
                // received.
                DialogUtils.showWarningDialog(CreditPaymentActivity.this, "开通失败", TextUtils.isEmpty(openFaildDesc)?"":openFaildDesc, "我知道了", getContext().getColor(R.color.purchaColor166BFF),
                        () -> {

                        });
            }
        });
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-zero account types go to the apply screen and reload on return; type 0
                // either fetches teams or opens the add-customer screen, depending on
                // isCreatedTeam.
                if(userType!=0){
                    startActivityForResult(CreditPaymentApplyActivity.class, new OnActivityCallback() {
                        @Override
                        public void onActivityResult(Intent data) {
                            loadData();
                        }
                    });
                }else{
                    if(isCreatedTeam){
                        mPresenter.requestMultiTeamData();
                    }else{
                        startActivityForResult(AddCustomerActivity.class, new OnActivityCallback() {
                            @Override
                            public void onActivityResult(Intent data) {
                                loadData();
                            }
                        });
                    }
                }

            }
        });

    }

    /**
     * 获取信用额度信息
     *
     * @param queryCreditBean
     */
    @Override
    public void requestQueryCreditSuccess(QueryCreditBean queryCreditBean) {
        if(queryCreditBean!=null){
            // Statuses "0" and "3" disable the button, "2" enables it and shows clRight, and any
            // other value, including null, enables it for a first application.
            if(queryCreditBean.getPeriodStatus() != null && ("0".equals(queryCreditBean.getPeriodStatus()) || "3".equals(queryCreditBean.getPeriodStatus()))){
                //授信中
                clRight.setVisibility(View.GONE);
                tvBottom.setEnabled(false);
                tvBottom.setText("信用额度授信中");
            }else if(queryCreditBean.getPeriodStatus() != null && "2".equals(queryCreditBean.getPeriodStatus())){
                //授信失败
                clRight.setVisibility(View.VISIBLE);
                tvBottom.setEnabled(true);
                tvBottom.setText("重新申请开通");
            }else{
                //未申请
                clRight.setVisibility(View.GONE);
                tvBottom.setEnabled(true);
                tvBottom.setText("申请开通");
            }
        }else{
            // A null result is handled like a status that has not been applied for.
            clRight.setVisibility(View.GONE);
            tvBottom.setEnabled(true);
            tvBottom.setText("申请开通");
        }
    }

    @Override
    public void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO queryCreditBean) {
        if(queryCreditBean!=null){
            // This callback also sets clRight's visibility, so whichever of the two status
            // responses arrives last decides whether clRight is shown.
            if(queryCreditBean.getPeriodStatus()!=null&&queryCreditBean.getPeriodStatus()==2){
                //开通失败
                openFaildDesc=queryCreditBean.getPeriodDesc();
                clRight.setVisibility(View.VISIBLE);
            }else if(queryCreditBean.getPeriodStatus()!=null&&queryCreditBean.getPeriodStatus()==1){
                //开通成功
                //跳转到提示页面
                startActivity(CreditPaymentOpenActivity.class);
                finish();
            }else{
                //开通中与未开通
                openFaildDesc="";
                clRight.setVisibility(View.GONE);
            }
        }else{
            openFaildDesc="";
            clRight.setVisibility(View.GONE);
        }
    }

    /**
     * 获取公司信息
     *
     * @param queryCreditBean
     */
    @Override
    public void requestQueryDetailsSuccess(QueryCertificationDetails queryCreditBean) {
        if (queryCreditBean != null) {
            // Only the status "SUCCESS" goes straight to the apply screen; any other or null
            // status shows a dialog whose button opens the certification web page.
            if (queryCreditBean.getStatus() != null && queryCreditBean.getStatus().equals("SUCCESS")) {
                //跳转到申请月结界面
                startActivityForResult(CreditPaymentApplyActivity.class, new OnActivityCallback() {
                    @Override
                    public void onActivityResult(Intent data) {
                        loadData();
                    }
                });
            } else {
                //弹框提示
                DialogUtils.showWarningDialog(CreditPaymentActivity.this, "提示", "只有企业认证后才可以使用月结管理", "前往认证", getContext().getColor(R.color.purchaColor166BFF), () -> {
                    Intent intent =BaseUtils.getWebViewIntent(CreditPaymentActivity.this, "pages/company_info/companyCertification/index");
                    startActivityForResult(intent, BaseWebViewActivity.class, new OnActivityCallback() {
                        @Override
                        public void onActivityResult(Intent data) {

                        }
                    });
                });

            }
        } else {
            // A null result gets the same certification dialog as a non-success status.
            DialogUtils.showWarningDialog(CreditPaymentActivity.this, "提示", "只有企业认证后才可以使用月结管理", "前往认证", getContext().getColor(R.color.purchaColor166BFF), () -> {
                Intent intent =BaseUtils.getWebViewIntent(CreditPaymentActivity.this, "pages/company_info/companyCertification/index");
                startActivityForResult(intent, BaseWebViewActivity.class, new OnActivityCallback() {
                    @Override
                    public void onActivityResult(Intent data) {

                    }
                });
            });
        }
    }

    @Override
    public void requestIsCreatedTeamSuccess(Boolean data) {
        // A null answer leaves isCreatedTeam and the current hint and button texts unchanged.
        if(data!=null){
            isCreatedTeam=data;
            if(data){
                tvHint.setText("月结管理仅支持企业账号使用，请切换至企业账号");
                tvBottom.setText("点击切换");
            }else{
                tvHint.setText("月结管理仅支持企业账号使用，请注册企业账号");
                tvBottom.setText("点击注册");
            }
        }
    }

    @Override
    public void requestMultiTeamDataSuccess(List<TeamInfoBean> data) {
        // Replaces, rather than appends to, any team list from an earlier request.
        listTeam.clear();
        listTeam.addAll(data);
        // The toast appears only when login_way is stored as "1" and no teams came back; every
        // other case opens the team dialog, even with an empty list.
        if("1".equals(MMKVUtils.getData("login_way","")) && listTeam.size()==0){
            ToastUtil.toastCenterMessage("当前未加入任何公司");
        }else{
            // Passes two spaces as the dialog title.
            DialogListAdd(listTeam,"  ");
        }
    }


    /**
     * 公司切换列表
     */
    private void DialogListAdd(List<TeamInfoBean> teamList,String content) {
        List<DialogSelectedCommonBean> list=new ArrayList<>();
        for (int x=0;x<teamList.size();x++){
            TeamInfoBean teamInfoBean=teamList.get(x);
            DialogSelectedCommonBean dialogSelectedCommonBean=new DialogSelectedCommonBean();
            dialogSelectedCommonBean.setId(teamInfoBean.getId());
            dialogSelectedCommonBean.setName(teamInfoBean.getTeamName());
            // Every entry starts unselected, and its position matches its index in teamList.
            dialogSelectedCommonBean.setSwitch(false);
            dialogSelectedCommonBean.setPosition(x);
            list.add(dialogSelectedCommonBean);
        }
        BottomNoButtonDialog mViewDlg = new BottomNoButtonDialog(getContext());
        mViewDlg.setTitle(content).
                setList(list).setOnclick((idBean, i) -> {
            // Posts HOME_COMPANY_REFRESH carrying the whole team list, with the chosen entry
            // serialized to JSON in tempStr; a null selection posts nothing.
            if (idBean != null) {
                EventBusMode<List<TeamInfoBean>> homeRefreshCompanyList = new EventBusMode<>("HOME_COMPANY_REFRESH");
                homeRefreshCompanyList.setMode(teamList);
                homeRefreshCompanyList.setTempStr(GsonUtils.toString(idBean));
                EventBus.getDefault().post(homeRefreshCompanyList);
            }
        }).show();
    }
    /**
     * 接收事件刷新数据
     */
    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        // Ignores null events and events without a type before switching on the type.
        if (mode == null || TextUtils.isEmpty(mode.getEventBusType())) {
            return;
        }
        switch (mode.getEventBusType()) {
            case "CREDIT_PAT_CALLBACK":
                // Forces the non-zero account path, so the reload asks for the credit status and
                // hides the hint.
                userType=1;
                loadData();
                break;
        }
    }
}
