package com.obtebex.purchasestore.home.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.hutool.core.collection.CollectionUtil;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.bean.ImRoomInfo;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.dialog.BottomAddCompanyDialog;
import com.brarerix.api_base.dialog.BottomNoButtonDialog;
import com.brarerix.api_base.file.FileDownloadUtil;
import com.brarerix.api_base.model.CommonTabEntity;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.NetWorkManager;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.FileUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.LoginJumpUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.obtebex.purchasestore.chat.constant.ChatConstant;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.obtebex.purchasestore.MyApplication;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.base.Extra;
import com.obtebex.purchasestore.home.fragment.message.ImMessageFragment;
import com.obtebex.purchasestore.home.fragment.message.model.request.ChatListDataRequest;
import com.obtebex.purchasestore.home.fragment.message.model.request.PrivateChat;
import com.obtebex.purchasestore.home.model.DictBean;
import com.obtebex.purchasestore.home.model.HomeCompanyTypeBean;
import com.obtebex.purchasestore.home.model.result.CheckAppVersionVO;
import com.obtebex.purchasestore.home.model.result.CurrentTeamVO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.home.model.result.RoomInfoVO;
import com.obtebex.purchasestore.home.model.result.TeamUserInfoVO;
import com.obtebex.purchasestore.home.model.result.UnreadMsgAllVO;
import com.obtebex.purchasestore.homepage.DeepLinkUtil;
import com.obtebex.purchasestore.homepage.fragment.HomeFragment;
import com.obtebex.purchasestore.mine.MineNewFragment;
import com.obtebex.purchasestore.pay_order.result.AddressBean;
import com.obtebex.purchasestore.shopping_cart.ShoppingCartFragment;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.utils.NotificationUtils;
import com.obtebex.purchasestore.view.DifferentNotifications;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.FileMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * - 侧滑开关企业、账户
 */
public class HomeActivity extends BaseMVPActivity<HomeContract.View, HomePresenter> implements HomeContract.View {
    private static final String TAG = "HomeActivity";
    /**
     * Must equal the position of ShoppingCartFragment in fragmentList and of the cart tab in
     * setBottomBg. onRequestListSuccess uses the literal 2 for the same tab.
     */
    private static final int SHOPPING_CART_INDEX = 2;
    private static final String KEY_PENDING_DEEP_LINK_URI = "pending_deep_link_uri";

    private DrawerLayout mDrawerLayout;
    private RecyclerView mRvCompany;
    private RecyclerView mRvType;
    private ViewPager2 mViewPager2;
    private CommonTabLayout mTabLayout;
    private BaseBottomButton btnAddCompany;
    private HomeCompanyAdapter mCompanyAdapter;// 当前企业列表
    private HomeCompanyTypeAdapter mCompanyTypeAdapter;// 端口列表
    private HomeFragment mHomePageFragment;
    private ImMessageFragment mMessageFragment;
    private ShoppingCartFragment mShopCartFragment;
    private MineNewFragment mMineFragment;
    private int chatmessageNum = 0;// 消息未读总数chatmessageNum
    private int mMsgUnReadNum = 0;

    private static boolean mExit;
    private CheckAppVersionVO checkAppVersionVO;
    private UpdateDialog mVersionUpdateDialog;
    private String serverVersionNameVo;
    private boolean isFirst;
    private String mNewApkFilePath;
    private static final int APPLY_STORAGE_PERMISSIONS_CODE = 990;
    private List<TeamInfoBean> listTeam = new ArrayList<>();

    private Gson gson = new Gson();
    //融云集团消息集合
    private List<LatestMessage> currentCompanyTop;
    private List<LatestMessage> currentCompanyNoTop;
    private List<LatestMessage> allChatList;
    // 第一次初始化融云
    private boolean isInitRongFirst = true;
    private int totalNum = 0;
    private int systemmessageNum = 0;
    private int recordUnreadNum = 0;
    /**
     * Holds the current receive listener so it can be removed before a team or type switch.
     */
    private OnReceiveMessageWrapperListener onReceiveMessageWrapperListener = null;
    private boolean isRefresh ;//制定点击返回刷新标识
    private Uri mPendingDeepLinkUri;
    private int mTabCurrent = 0;

    @Override
    public void getBundle() {
        super.getBundle();
        captureDeepLinkFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent() returns the newest one, which
        // captureDeepLinkFromIntent then clears.
        setIntent(intent);
        captureDeepLinkFromIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only while still pending. A link that was already handled is not restored after
        // recreation.
        if (mPendingDeepLinkUri != null) {
            outState.putString(KEY_PENDING_DEEP_LINK_URI, mPendingDeepLinkUri.toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_home_main;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mRvCompany = findViewById(R.id.rv_company);
        mRvType = findViewById(R.id.rv_type);
        mViewPager2 = findViewById(R.id.view_pager);
        mTabLayout = findViewById(R.id.tab_layout);
        btnAddCompany = findViewById(R.id.btn_add_company);
    }

    @Override
    protected void initData() {
        isFirst = true;
        EventBus.getDefault().register(this);
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, false);
        initTabLayout();
        initAdapter();
        // Team data needs login. The update check and dictionary load run regardless of login
        // state.
        if(AppUtils.isLogin()){
            mPresenter.requestCurrentTeamData();
        }
        mPresenter.checkAppUpdate();
        mPresenter.requestSysCict();//获取字典数据
        getUnreadMsg(true, 1);
        setBottomBg();
        if (!AppUtils.isLogin()) {
            showBadge(0);
        }

    }


    /**
     * The intent's data URI wins over the "deep_link_uri" extra. Both are removed from the intent
     * afterwards, so later reads of getIntent() do not capture the same link again.
     */
    private void captureDeepLinkFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            String raw = intent.getStringExtra("deep_link_uri");
            if (!TextUtils.isEmpty(raw)) {
                uri = Uri.parse(raw);
            }
        }
        if (uri == null) {
            return;
        }
        mPendingDeepLinkUri = uri;
        intent.setData(null);
        intent.removeExtra("deep_link_uri");
        setIntent(intent);
    }

    /**
     * The field is cleared before dispatch so a second resume cannot handle the same link twice.
     * consumePendingDeepLink runs even when this activity held no link.
     */
    private void handlePendingDeepLink() {
        if (mPendingDeepLinkUri != null) {
            Uri target = mPendingDeepLinkUri;
            mPendingDeepLinkUri = null;
            DeepLinkUtil.handleDeepLink(this, target);
        }
        DeepLinkUtil.consumePendingDeepLink(this);
    }

    /**
     * 初始化recyclerView适配器
     */
    private void initAdapter() {
        // 1.初始化当前企业列表recyclerView
        BaseUtils.initRecyclerView(this, mRvCompany, RecyclerView.VERTICAL);
        mCompanyAdapter = new HomeCompanyAdapter();
        mRvCompany.setAdapter(mCompanyAdapter);
        // 2.初始化端口列表recyclerView
        BaseUtils.initRecyclerView(this, mRvType, RecyclerView.VERTICAL);
        mCompanyTypeAdapter = new HomeCompanyTypeAdapter();
        mRvType.setAdapter(mCompanyTypeAdapter);

    }

    /**
     * 初始化TabLayout和底部按钮事件
     */
    private void initTabLayout() {
        // 1.初始化ViewPager2
        List<Fragment> fragmentList = new ArrayList<>();
        mHomePageFragment = new HomeFragment();
        mMessageFragment = new ImMessageFragment();
        mShopCartFragment = new ShoppingCartFragment();
        mMineFragment = new MineNewFragment();
        fragmentList.add(mHomePageFragment);
        fragmentList.add(mMessageFragment);
        fragmentList.add(mShopCartFragment);
        fragmentList.add(mMineFragment);

        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        };
        mViewPager2.setAdapter(fragmentStateAdapter);
        // The limit equals the page count, so all four pages stay created. Calls like
        // mMineFragment.setDeptText reach a live fragment even when that page is not showing.
        mViewPager2.setOffscreenPageLimit(fragmentList.size());
        mViewPager2.setCurrentItem(0);
        mTabCurrent = 0;
    }


    /*
    ·设置底部按钮与Fragment对应
     */
    public void setBottomBg() {
        ArrayList<CustomTabEntity> mTabList = new ArrayList<>();
        // Tab order must match fragmentList order, because the tab position is used as the pager
        // index.
        mTabList.add(new CommonTabEntity("首页", R.mipmap.app_ic_bar_home_select, R.mipmap.app_ic_bar_home_default));
        mTabList.add(new CommonTabEntity("消息", R.mipmap.app_ic_bar_message_select, R.mipmap.app_ic_bar_message_default));
        mTabList.add(new CommonTabEntity("购物车", R.mipmap.app_ic_bar_cart_select, R.mipmap.app_ic_bar_cart_default));
        mTabList.add(new CommonTabEntity("我的", R.mipmap.app_ic_bar_mine_select, R.mipmap.app_ic_bar_mine_default));
        mTabLayout.setTextSelectColor(getResources().getColor((R.color.purchaColor166BFF)));
        mTabLayout.setTabData(mTabList);
    }

    @Override
    protected void initListener() {
        // 1.DrawerLayout禁止手动侧滑
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // On opening, the system count is cleared, the chat count takes the current total,
                // and the team list is reloaded for the badges.
                systemmessageNum = 0;
                chatmessageNum = totalNum;
                mPresenter.requestMultiTeamData();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }
            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // 2.当前企业列表点击
        mCompanyAdapter.setOnItemClickListener((adapter, view, position) -> {
            TeamInfoBean itemBean = mCompanyAdapter.getData().get(position);
            if (itemBean == null) {
                return;
            }
            // 清除缓存数量
            chatmessageNum = 0;
            systemmessageNum = 0;
            totalNum = 0;
            if (onReceiveMessageWrapperListener != null) {
                RongCoreClient.removeOnReceiveMessageListener(onReceiveMessageWrapperListener);
            }
            switchAccountReLink(false, itemBean.getRongCloudToken());
            mPresenter.requestChangeTeam(itemBean.getId());
            mDrawerLayout.closeDrawers();
        });
        // 3.端口列表点击
        mCompanyTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 更新端口
            PushConstant.COMPANY_APP_TYPE = mCompanyTypeAdapter.getData().get(position).getType();
            MMKVUtils.putData("COMPANY_APP_TYPE", mCompanyTypeAdapter.getData().get(position).getType());
            chatmessageNum = 0;
            systemmessageNum = 0;
            totalNum = 0;
            if (onReceiveMessageWrapperListener != null) {
                RongCoreClient.removeOnReceiveMessageListener(onReceiveMessageWrapperListener);
            }
            MMKVUtils.putData("business_type", "0");
            mCompanyTypeAdapter.notifyDataSetChanged();
            mDrawerLayout.closeDrawers();
            // The team stays the same; the change request is resent with the stored team id so
            // server state follows the new type.
            mPresenter.requestChangeTeam(MMKVUtils.getData("team_id", ""));
            mMessageFragment.requestData(true);
            mPresenter.requestRongToken(false);
            updateInfoForMine();
        });
        // 4.底部按钮tab选中
        mViewPager2.setUserInputEnabled(false);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                if (AppUtils.isLogin()) {
                    mViewPager2.setCurrentItem(position, false);
                    mTabCurrent = position;
                } else {
                    // Positions 1 and 2 (messages and cart) need login. The tab is set back to
                    // mTabCurrent before opening login, so the highlighted tab still matches the
                    // page shown.
                    if (position == 1||position ==2) {
                        mTabLayout.setCurrentTab(mTabCurrent);
                        LoginJumpUtil.goToLogin(HomeActivity.this);
                    } else {
                        mViewPager2.setCurrentItem(position, false);
                        mTabCurrent = position;
                    }
                }


            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // 5.添加公司
        btnAddCompany.setBtnOnClickListener(view -> BaseUtils.jumpToWebView(this, "pages/company_info/createCompany/index"));
    }

    /**
     * 购物车页面展示
     */
    public void showShoppingCartPage() {
        //当前选中的是否是购物车
        if (mTabLayout.getCurrentTab() == SHOPPING_CART_INDEX) {
            return;
        }
        mTabLayout.setCurrentTab(SHOPPING_CART_INDEX);
        mViewPager2.setCurrentItem(SHOPPING_CART_INDEX);
    }

    /**
     * 提供首页切换企业
     */
    public void getChangedTeams() {
        mPresenter.requestMultiTeamData();
    }

    private void requestTeamUserInfo() {
        String department = MMKVUtils.getData("team_id", "");
        TextUtils.isEmpty(department);
    }

    /**
     * 请求当前团队请求数据成功
     *
     * @param currentTeamVO
     */
    @Override
    public void requestCurrentTeamDataSuccess(CurrentTeamVO currentTeamVO) {
        if (currentTeamVO != null && currentTeamVO.getTeamInfo() != null) {
            MMKVUtils.putData("team_id", currentTeamVO.getTeamInfo().getId());//团队id
            MMKVUtils.putData("team_master_admin_user_id", currentTeamVO.getTeamInfo().getMasterAdminUserId());//管理员id
            MMKVUtils.putData("company_id", currentTeamVO.getTeamInfo().getRootOrgId());//企业id
            MMKVUtils.putData("team_name", currentTeamVO.getTeamInfo().getTeamName());//团队名称
            // 团队logo
            MMKVUtils.putData("team_logo", currentTeamVO.getTeamInfo().getTeamLogo());
            // 方案版本
            MMKVUtils.putData("solution_version", currentTeamVO.getTeamInfo().getSolutionVersion());
            MMKVUtils.putData("team_info", GsonUtils.toString(currentTeamVO.getTeamInfo()));//团队信息的json
            // 当前团队版本状态，为空时默认3
            if (currentTeamVO.getTeamInfo().getSolutionVersionStatus() != null) {
                // Stored as an int; a fractional status would be truncated, for example 2.0
                // becomes 2.
                MMKVUtils.putData("standard_status", new Double((double) currentTeamVO.getTeamInfo().getSolutionVersionStatus()).intValue());
            } else {
                MMKVUtils.putData("standard_status", 3);
            }
            // 方案版本
            if (currentTeamVO.getTeamInfo().getSolutionVersion() != null) {
                MMKVUtils.putData("solution_version", currentTeamVO.getTeamInfo().getSolutionVersion());
            }
            // 方案到期天数
            MMKVUtils.putData("expiring_days", currentTeamVO.getTeamInfo().getExpiringDays());
            // 方案申请相关
            MMKVUtils.putData("apply_solution_version", currentTeamVO.getTeamInfo().getApplySolutionVersion());
            MMKVUtils.putData("apply_solution_version_status", currentTeamVO.getTeamInfo().getApplySolutionVersionStatus());

            // getTeamUserInfo() is read without a null check here, so the response has to carry it
            // whenever teamInfo is present.
            MMKVUtils.putData("rong_token", currentTeamVO.getTeamUserInfo().getRongCloudToken());//融云消息token
            // 记录当前使用的版本类型
            if (!BaseUtils.isEmptyList(currentTeamVO.getTeamInfo().getVersionList())) {
                // The stored value comes from the first entry marked current whose version is 0,
                // 1, 3 or 4. If no entry matches, the last entry leaves -1. An empty list writes
                // nothing, so the previous value stays.
                for (TeamInfoBean.VersionListBean versionList : currentTeamVO.getTeamInfo().getVersionList()) {
                    if (versionList.isCurrent()) {
                        if (versionList.getVersion() == 3) {
                            MMKVUtils.putData("version_type", 3);
                            break;
                        } else if (versionList.getVersion() == 4) {
                            MMKVUtils.putData("version_type", 4);
                            break;
                        } else if (versionList.getVersion() == 1) {
                            MMKVUtils.putData("version_type", 1);
                            break;
                        } else if (versionList.getVersion() == 0) {
                            MMKVUtils.putData("version_type", 0);
                            break;
                        } else {
                            MMKVUtils.putData("version_type", -1);
                        }
                    } else {
                        MMKVUtils.putData("version_type", -1);
                    }
                }
            }

            MMKVUtils.putData("rong_id", currentTeamVO.getTeamUserInfo().getRongCloudUserId());
            // 未记录时初始化系统消息已读状态
            boolean isRead = (boolean) MMKVUtils.getData("is_read_system_message----" + MMKVUtils.getData("team_id", "") + "----" + MMKVUtils.getData("business_type", ""), false);
            if (!isRead) {
                MMKVUtils.putData("is_read_system_message----" + MMKVUtils.getData("team_id", "") + "----" + MMKVUtils.getData("business_type", ""), false);
            }
            // 是否是合作伙伴
            MMKVUtils.putData("partner_flag", currentTeamVO.getTeamInfo().isPartnerFlag());

            // 当前团队请求数据成功后，刷新融云消息列表数据
            if (isInitRongFirst) {
                initRongIm(MMKVUtils.getData("rong_token", ""));
                isInitRongFirst = false;
            }

            mMessageFragment.requestData(true);

            setBottomBg();
            requestCartNum();
            requestTeamUserInfo();
            getUnreadMsg(false, 2);

            // Builds the text from the first "、"-separated part of the team name plus the job. For
            // example, "采购部、财务部" with "经理" gives "采购部 / 经理". If both are empty, the
            // personal-identity text is shown.
            String userJob = currentTeamVO.getTeamUserInfo().getEmployeeJob();
            String orgNames = currentTeamVO.getTeamInfo().getTeamName();
            StringBuilder dept = new StringBuilder();
            if (!TextUtils.isEmpty(orgNames)) {
                String[] orgStr = orgNames.split("、");
                if (orgStr.length != 0) {
                    dept.append(orgStr[0]);
                }
            }
            if (!TextUtils.isEmpty(userJob)) {
                if (!TextUtils.isEmpty(dept.toString())) {
                    dept.append(" / ");
                }
                dept.append(userJob);
            }
            try {
                if (mMineFragment != null) {
                    mMineFragment.setDeptText(TextUtils.isEmpty(dept.toString()) ? "您当前正以个人身份使用智采云" : dept.toString());
                    mMineFragment.onRefreshData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mHomePageFragment != null) {
                    mHomePageFragment.onRefreshPageData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // isRefresh is set by HOME_COMPANY_REFRESH. From then on, every successful team load
            // posts CREDIT_PAT_CALLBACK.
            if(isRefresh){
                EventBusMode<String> eventBusMode = new EventBusMode<>("CREDIT_PAT_CALLBACK");
                EventBus.getDefault().post(eventBusMode);
            }
        } else {
            // 调用融云接口在当前账号链接接口下并刷新消息数据
            if (isInitRongFirst) {
                initRongIm(MMKVUtils.getData("rong_token", ""));
                isInitRongFirst = false;
            }
            // 请求是否开启信用账期
            mPresenter.requestPurchaseCreditPeriodDetails();
            setBottomBg();
            requestCartNum();
            getUnreadMsg(false, 2);

            if (mMineFragment != null) {
                mMineFragment.setDeptText("您当前正以个人身份使用智采云");
                mMineFragment.onRefreshData();
            }
        }
    }

    /**
     * 请求当前购物车的数量
     */
    public void requestCartNum(){
        mPresenter.requestCartNum();
    }

    /**
     * 获取企业列表数据成功
     *
     * @param userTeamInfoVOList
     */
    @Override
    public void requestMultiTeamDataSuccess(List<TeamInfoBean> userTeamInfoVOList) {
        listTeam.clear();
        listTeam.addAll(userTeamInfoVOList);
        // With login_way "1" and no teams, the add-company dialog is shown instead of the team
        // picker.
        if ("1".equals(MMKVUtils.getData("login_way", "")) && listTeam.size() == 0) {
            showAddCompanyDialog();
        } else {
            DialogListAdd(selectedTeamList, listTeam, "  ");
        }
    }

    /**
     * 添加公司弹窗显示
     */
    private void showAddCompanyDialog() {
        new BottomAddCompanyDialog(getContext())
                .setOnclick(() -> BaseUtils.jumpToWebView(getContext(), "pages/company_info/joinTeam/index")).show();
    }

    /**
     * 企业列表弹窗初始数据
     */
    private List<DialogSelectedCommonBean> selectedTeamList = new ArrayList<>();
    /**
     * Each entry's position is its index in teamList, because Start is 0. showDialog and
     * refreshTeam index teamList with it. The personal entry uses -1.
     */
    private void DialogListAdd(List<DialogSelectedCommonBean> selectedTeamList, List<TeamInfoBean> teamList, String title) {
        int Start = 0;
        if (selectedTeamList != null) {
            selectedTeamList.clear();
        } else {
            selectedTeamList = new ArrayList<>();
        }
        // 如果是个人身份，增加“以个人身份登录”
        if ("0".equals(MMKVUtils.getData("login_way", ""))
                && (teamList == null || teamList.size() == 0)) {
            DialogSelectedCommonBean selectedTeamBean = new DialogSelectedCommonBean();
            selectedTeamBean.setId("-1");
            selectedTeamBean.setName("以个人身份登录智采商城");
            selectedTeamBean.setSwitch(false);
            selectedTeamBean.setPosition(-1);
            selectedTeamList.add(selectedTeamBean);
        }
        for (int i = 0; i < teamList.size(); i++) {
            TeamInfoBean teamBean = teamList.get(i);
            DialogSelectedCommonBean selectedTeamBean = new DialogSelectedCommonBean();
            selectedTeamBean.setId(teamBean.getId());
            selectedTeamBean.setName(teamBean.getTeamName());
            selectedTeamBean.setSwitch(false);
            selectedTeamBean.setPosition(i - Start);
            selectedTeamList.add(selectedTeamBean);
        }

        showDialog(selectedTeamList, teamList, title);
    }

    /**
     * @param selectedTeamList 弹出列表内容
     * @param teamList         可供选择企业列表
     * @param title            弹窗主题
     */
    public void showDialog(List<DialogSelectedCommonBean> selectedTeamList,
                           List<TeamInfoBean> teamList, String title) {
        if (selectedTeamList == null || selectedTeamList.size() == 0) {
            return;
        }

        new BottomNoButtonDialog(getContext())
                .setTitle(title)
                .setList(selectedTeamList)
                .setOnclick((bean, position) -> {
                    if (bean != null) {
                        // 清除缓存数量
                        chatmessageNum = 0;
                        systemmessageNum = 0;
                        totalNum = 0;
                        if (onReceiveMessageWrapperListener != null) {
                            RongCoreClient.removeOnReceiveMessageListener(onReceiveMessageWrapperListener);
                        }
                        // A negative position is the personal entry. Ids become "1" and login_way
                        // becomes "1" before the network layer is re-initialised and the requests
                        // below are sent.
                        if (bean.getPosition() < 0) {
                            MMKVUtils.putData("login_way", "1");
                            MMKVUtils.putData("company_id", "1");
                            MMKVUtils.putData("team_id", "1");
                            MMKVUtils.putData("cart_address", new AddressBean());
                            NetWorkManager.getInstance().init();
                            mPresenter.requestRongToken(false);
                            mPresenter.requestCurrentTeamData();
                        } else {
                            // The team branch writes the chosen team's ids before re-initialising
                            // the network layer. It then reconnects Rong with that team's token
                            // and asks the server to switch.
                            MMKVUtils.putData("cart_address", new AddressBean());
                            MMKVUtils.putData("login_way", "0");
                            MMKVUtils.putData("company_id", teamList.get(bean.getPosition()).getRootOrgId());
                            MMKVUtils.putData("team_id", teamList.get(bean.getPosition()).getId());
                            MMKVUtils.putData("team_master_admin_user_id", teamList.get(bean.getPosition()).getMasterAdminUserId());
                            NetWorkManager.getInstance().init();
                            switchAccountReLink(false, teamList.get(bean.getPosition()).getRongCloudToken());
                            mPresenter.requestChangeTeam(bean.getId());
                        }
                    }
                })
                .show();
    }

    /**
     * 刷新企业信息
     *
     * @param selectedTeamBean
     * @param teamList
     */
    public void refreshTeam(DialogSelectedCommonBean selectedTeamBean, List<TeamInfoBean> teamList) {
        // 清除缓存数量
        chatmessageNum = 0;
        systemmessageNum = 0;
        totalNum = 0;
        if (onReceiveMessageWrapperListener != null) {
            RongCoreClient.removeOnReceiveMessageListener(onReceiveMessageWrapperListener);
        }
        MMKVUtils.putData("cart_address", new AddressBean());
        MMKVUtils.putData("login_way", "0");
        //点击赋值信息
        MMKVUtils.putData("company_id", teamList.get(selectedTeamBean.getPosition()).getRootOrgId());
        MMKVUtils.putData("team_id", teamList.get(selectedTeamBean.getPosition()).getId());
        MMKVUtils.putData("team_master_admin_user_id", teamList.get(selectedTeamBean.getPosition()).getMasterAdminUserId());
        NetWorkManager.getInstance().init();
        switchAccountReLink(false, teamList.get(selectedTeamBean.getPosition()).getRongCloudToken());
        mPresenter.requestChangeTeam(selectedTeamBean.getId());//切换团队
    }

    /**
     * 获取当前团队信息(我的界面详细信息)
     */
    @Override
    public void requestTeamUserInfoSuccess(TeamUserInfoVO teamUserInfoVO) {
        // A null response is treated as empty, so the Mine page falls back to the
        // personal-identity text.
        if(teamUserInfoVO ==null)teamUserInfoVO = new TeamUserInfoVO();
        String userJob = teamUserInfoVO.getEmployeeJob();
        String orgNames = teamUserInfoVO.getOrgNames();
        StringBuilder dept = new StringBuilder();
        if (!TextUtils.isEmpty(orgNames)) {
            String[] orgStr = orgNames.split("、");
            if (orgStr.length != 0) {
                dept.append(orgStr[0]);
            }
        }
        if (!TextUtils.isEmpty(userJob)) {
            if (!TextUtils.isEmpty(dept.toString())) {
                dept.append(" / ");
            }
            dept.append(userJob);
        }

        try {
            if (mMineFragment != null) {
                mMineFragment.setDeptText(TextUtils.isEmpty(dept.toString()) ? "您当前正以个人身份使用智采云" : dept.toString());
                mMineFragment.onRefreshData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateInfoForMine(){
        if (mMineFragment != null) {
            mMineFragment.updateInfo();
        }
    }


    /**
     * 切换账户时切换成功，主页重新获取当前企业数据
     */
    @Override
    public void requestChangeTeamSuccess() {
        mPresenter.requestCurrentTeamData();
    }

    /**
     * APP检查更新
     *
     * @param resultVO
     */
    @Override
    public void checkAppUpdateSuccess(CheckAppVersionVO resultVO) {
        //检测版本更新，pushType为0时不更新
        if (resultVO == null || TextUtils.isEmpty(resultVO.getPushType()) || TextUtils.equals("0", resultVO.getPushType()) || TextUtils.isEmpty(resultVO.getUrl())) {
            return;
        }
        checkAppVersionVO = resultVO;
        serverVersionNameVo = resultVO.getVersion();
        String localVers = AppUtils.getVersionName(this);
        // Dots are removed and the rest is compared as integers. For example, server "1.3.0"
        // becomes 130 and local "1.2.9" becomes 129, so an update is offered. A version that is
        // not numeric after removing dots ends the check quietly.
        String serverVers = serverVersionNameVo.replaceAll("[.]", "");
        localVers = localVers.replaceAll("[.]", "");
        int newVersion;
        int curVersion;
        try {
            newVersion = Integer.parseInt(serverVers);
            curVersion = Integer.parseInt(localVers);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        if (newVersion > curVersion) {
            //版本升级
            if (mVersionUpdateDialog == null) {
                mVersionUpdateDialog = new UpdateDialog(this, resultVO, new UpdateDialog.OnUpdateClickListener() {
                    @Override
                    public void onCloseApp() {
                        mVersionUpdateDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onUpdate() {
                        requestStoragePermission(resultVO);
                    }

                    @Override
                    public void onInstall() {
                        requestInstallPermission();
                    }
                });
            }
            // Showing a dialog on a finishing activity can fail with a bad window token, so it is
            // skipped then.
            if (!isFinishing()) {
                mVersionUpdateDialog.show();
            }
        }
    }

    /**
     * 查询消息总数成功
     *
     * @param data
     */
    @Override
    public void requestUnreadMsgSuccess(UnreadMsgAllVO.DataBean data, boolean flag) {
        int waitnum = chatmessageNum;
        if (data != null && data.getMessageAndTaskTeamTotalVOS() != null &&
                data.getMessageAndTaskTeamTotalVOS().size() > 0) {
            Map<String, Integer> map = new HashMap<>();
            try {
                int i = 0;
                String team_id = MMKVUtils.getData("team_id", "");
                for (UnreadMsgAllVO.DataBean.MessageAndTaskTeamTotalVOSBean bean : data.getMessageAndTaskTeamTotalVOS()) {
                    if (TextUtils.equals(MMKVUtils.getData("team_id", ""), bean.getTeamId())) {
                        chatmessageNum = waitnum;
                    } else {
                        chatmessageNum = 0;
                    }
                    map.put(bean.getTeamId(), bean.getPurchaseTotal() + chatmessageNum);
                    if (TextUtils.equals(team_id, bean.getTeamId())) {
                        int num = bean.getPurchaseTotal() + chatmessageNum;
                        if (!BaseUtils.isEmptyList(listTeam)) {
                            if (i < listTeam.size()) {
                                listTeam.get(i).setMsgCount(num + chatmessageNum);
                            } else {
                                for (int j = i; j < listTeam.size(); j++) {
                                    if (bean.getTeamId().equals(listTeam.get(0).getId())) {
                                        listTeam.get(0).setMsgCount(chatmessageNum + num);
                                    }
                                }
                                break;
                            }
                        }
                    }
                    i++;
                }
            } catch (Exception e) {
            }
            // Only with flag set are the per-team counts pushed to the drawer list. Teams missing
            // from the response get 0.
            if (flag) {
                try {
                    if (listTeam != null && listTeam.size() > 0) {
                        for (TeamInfoBean bean : listTeam) {
                            bean.setMsgCount(map.get(bean.getId()) != null ? map.get(bean.getId()) : 0);
                        }
                        mCompanyAdapter.setList(listTeam);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 重新连接融云或刷新消息列表时，获取融云连接token成功
     *
     * @param isReLink  true: 直接重连  false: 先退出再连接
     * @param rongToken
     */
    @Override
    public void requestRongTokenSuccess(boolean isReLink, String rongToken) {
        switchAccountReLink(isReLink, rongToken);
    }

    /**
     * 请求信用账期数据成功
     *
     * @param resultVO
     */
    @Override
    public void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO resultVO) {
        if (resultVO != null) {
            // Only periodStatus 1 counts as open; null or any other value stores false. A null
            // response leaves the stored value unchanged.
            if (resultVO.getPeriodStatus() != null && resultVO.getPeriodStatus() == 1) {
                MMKVUtils.putData("isOpenCreditPeriod", true);
            }else{
                MMKVUtils.putData("isOpenCreditPeriod", false);
            }
        }
    }

    /**
     * 购物车的数量
     * @param shoppingCartBeanList
     */
    @Override
    public void onRequestListSuccess(List<ShoppingCartBean> shoppingCartBeanList) {
        // Counts cart lines across all groups, not item quantities. For example, groups with 3 and
        // 1 lines give 4.
        int cartNum = 0;
        if (shoppingCartBeanList != null && CollectionUtil.isNotEmpty(shoppingCartBeanList)) {
            for (ShoppingCartBean shoppingCartBean : shoppingCartBeanList) {
                if(CollectionUtil.isNotEmpty(shoppingCartBean.getCarts())){
                    cartNum= cartNum + shoppingCartBean.getCarts().size();
                }
            }
        }
        if (cartNum > 0) {
            mTabLayout.showMsg(SHOPPING_CART_INDEX, cartNum);
            mTabLayout.setMsgMargin(SHOPPING_CART_INDEX, -10, 6);
        } else {
            mTabLayout.getMsgView(SHOPPING_CART_INDEX).setVisibility(View.GONE);
        }
    }

    /**
     * 字典列表数据成功
     * @param dictList
     */
    @Override
    public void onRequestDictListSuccess(List<DictBean> dictList) {
        if (dictList != null && dictList.size() > 0) {
            MMKVUtils.putData("system_dict", GsonUtils.toString(dictList));
        }
    }

    /**
     * 切换账户重新链接融云
     *
     * @param isReLink
     * @param rongToken
     */
    private void switchAccountReLink(boolean isReLink, String rongToken) {
        // When isReLink is false, the client logs out first so the old account's session ends
        // before the new token connects. When it is true, the client connects over the current
        // state.
        if (!isReLink) {
            RongIMClient.getInstance().logout();
        }
        // The token is stored before connecting, so it is kept even when the connect fails.
        MMKVUtils.putData("rong_token", rongToken);
        RongIMClient.connect(rongToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                getConversationList();//刷新聊天列表
                getUnMessageNum(rongToken);//监听收到消息
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                LogUtils.e(TAG, "onError:" + errorCode.getValue());
                // An incorrect token is reported as RONG_TOKEN_EMPTY, the same event as a missing
                // one. Every other connect error becomes CONNECT_RONG_ERROR.
                if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
                    EventBusMode<String> eventBusMode = new EventBusMode<>("RONG_TOKEN_EMPTY");
                    EventBus.getDefault().post(eventBusMode);
                } else {
                    EventBusMode<String> eventBusMode = new EventBusMode<>("CONNECT_RONG_ERROR");
                    EventBus.getDefault().post(eventBusMode);
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                LogUtils.e(TAG, "onDatabaseOpened:" + databaseOpenStatus);
            }
        });
    }

    private boolean checkStoragePermission() {
        int permission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    public void requestStoragePermission(CheckAppVersionVO resultVO) {
        if (AndPermission.hasPermissions(this, Permission.Group.STORAGE)) {
            startDownloadApkService(resultVO);
        } else {
            verifyPermission(resultVO);
        }
    }


    private void verifyPermission(CheckAppVersionVO resultVO) {
        boolean mediaPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!mediaPermission) {
            PermissionChecker.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    },
                    APPLY_STORAGE_PERMISSIONS_CODE);
        } else {
            startDownloadApkService(resultVO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case APPLY_STORAGE_PERMISSIONS_CODE:
                // Only the first result, READ_EXTERNAL_STORAGE, decides whether the download
                // starts. The version info comes from the field because the result callback does
                // not carry it.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkAppVersionVO != null) {
                        startDownloadApkService(checkAppVersionVO);
                    }
                } else {
                    CloseUpadteProgress();
                    showPermissionsDialog(getString(R.string.picture_jurisdiction));
                }
                break;
            default:
                break;
        }
    }

    public void CloseUpadteProgress() {
        if (mVersionUpdateDialog != null) {
            mVersionUpdateDialog.closeProgress();
        }
    }

    protected void showPermissionsDialog(String content) {
        // A dialog on a finishing activity cannot be shown, so the method returns early.
        if (isFinishing()) {
            return;
        }
        // The dialog cannot be cancelled from outside, so it closes only through its two buttons.
        final PictureCustomDialog dialog = new PictureCustomDialog(getContext(), R.layout.picture_wind_base_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_commit = dialog.findViewById(R.id.btn_commit);
        btn_commit.setText(getString(R.string.picture_go_setting));
        TextView tv_title = dialog.findViewById(R.id.tvTitle);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tv_title.setText(getString(R.string.picture_prompt));
        tv_content.setText(content);
        btn_cancel.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
            PermissionChecker.launchAppDetailsSettings(getContext());
        });
        dialog.show();
    }

    private void startDownloadApkService(CheckAppVersionVO resultVO) {
        Intent service = new Intent(this, ApkDownloadService.class);
        service.putExtra("bean", resultVO);
        // From Android O, a background start needs startForegroundService. The service must then
        // call startForeground shortly after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
    }

    public void requestInstallPermission() {
        // Below O there is no per-app install-sources permission, so installation starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            installApk();
            return;
        }
        boolean canInstall = getPackageManager().canRequestPackageInstalls();
        if (!canInstall) {
            DialogUtils.showWarningDialog(this,
                    "即将跳转安装外部来源应用页面，请打开允许安装应用的开关, 否则无法安装新版本！",
                    null, "确定", () -> {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        // Request code 0 is how onActivityResult recognises the return from this
                        // settings screen.
                        startActivityForResult(intent, 0);
                    });
        } else {
            installApk();
        }
    }

    private void installApk() {
        // Prefers the path reported by DOWNLOAD_APK_SUCCESS. Otherwise it looks for
        // "purchase-<version>.apk" in the app's "File" folder, for example "purchase-1.3.0.apk".
        // With neither available, nothing is installed.
        if (mNewApkFilePath != null && !TextUtils.isEmpty(mNewApkFilePath)) {
            File newApkFile = new File(mNewApkFilePath);
            FileDownloadUtil.installApk(this, newApkFile);
        } else {
            File file = null;
            String path = FileUtils.getFilePath("File");
            if (serverVersionNameVo != null && !TextUtils.isEmpty(serverVersionNameVo)) {
                file = new File(path, "purchase-" + serverVersionNameVo + ".apk");
                FileDownloadUtil.installApk(this, file);
            }
        }
    }

    /**
     * 角标右上角数字显示
     * 刷新消息
     *
     * @param chatmsgnum
     */
    public void showMessageBadge(int chatmsgnum, int systemmsgnum, int erroer) {
        // The badge and the UPDATE_MSG_TOP_UP_READ_NUM event update only when erroer is at least
        // 1. The callers here pass ++recordUnreadNum, which is reset to 0 below. Tab index 1 is
        // the messages tab.
        chatmessageNum = chatmsgnum;
        systemmessageNum = systemmsgnum;
        int num = chatmsgnum + systemmsgnum;
        if (num >= 0 && erroer >= 1) {
            recordUnreadNum = 0;
            try {
                if (num > 0) {
                    mTabLayout.showMsg(1, num);
                    mTabLayout.setMsgMargin(1, -10, 6);
                } else {
                    mTabLayout.getMsgView(1).setVisibility(View.GONE);
                }
                EventBusMode<String> eventBusMode = new EventBusMode<>("UPDATE_MSG_TOP_UP_READ_NUM");
                eventBusMode.setTempInt(num);
                EventBus.getDefault().post(eventBusMode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The launcher badge is updated whether or not the tab badge changed.
        showBadge(num);
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null || TextUtils.isEmpty(eventBusMode.getEventBusType())) {
            return;
        }
        switch (eventBusMode.getEventBusType()) {
            case "MESSAGE_UN_READ_NUM":
                // The system unread count arrives as a String in the mode. A value that is not
                // numeric throws from parseInt.
                String chatmessageNum = (String) eventBusMode.getMode();
                showMessageBadge(totalNum, Integer.parseInt(chatmessageNum), ++recordUnreadNum);
                getUnreadMsg(false, 5);
                break;
            // setUnReadTotalNum posts this same event, so the total computed from the conversation
            // list comes back here through EventBus. It replaces the chat count and keeps the
            // current system count.
            case "ESP_NOTIFY_MSG_NUM":
                int mNum = eventBusMode.getTempInt();
                showMessageBadge(mNum, systemmessageNum, ++recordUnreadNum);
                getUnreadMsg(false, 4);
                break;
            case "WAIT_MESSAGE_UN_READ_NUM":
                break;

            case "ANEW_CONNECT":
                mPresenter.requestRongToken(true);
                break;
            case "MESSAGE_REFRESH":
                getUnreadMsg(false, 6);
                break;
            // 点击添加到购物车后展示购物车页面
            case "SELECT_ADD_SHOPPING_CART":
                showShoppingCartPage();
                break;
            // 刷新数据
            case "REFRESH_HOME_DATA":
                mPresenter.requestCurrentTeamData();
                break;
            case "REMOVE_TEAM":
                // The team id is cleared before reloading, so the load does not use the removed
                // team.
                MMKVUtils.putData("team_id", "");
                mPresenter.requestCurrentTeamData();
                break;
            case "HOME_COMPANY_REFRESH":
                // The mode carries the team list, and tempStr carries the selected entry as JSON.
                List<TeamInfoBean> listTeam = (List<TeamInfoBean>) eventBusMode.getMode();
                String selectedTeamBean = eventBusMode.getTempStr();
                DialogSelectedCommonBean bean = GsonUtils.toBean(selectedTeamBean, DialogSelectedCommonBean.class);
                isRefresh = true;
                refreshTeam(bean, listTeam);
                break;
            // 端口列表数据
            case "HOME_COMPANY_TYPE":
                List<HomeCompanyTypeBean> list = (List<HomeCompanyTypeBean>) eventBusMode.getMode();
                if (BaseUtils.isEmptyList(list)) {
                    mCompanyTypeAdapter.setList(null);
                } else {
                    mCompanyTypeAdapter.setList(list);
                }
                mMessageFragment.requestData(true);
                break;
            // 未读消息数量更新
            case "UPDATE_MSG_READ":
                int unReadNum = eventBusMode.getTempInt();
                // Reduces the running total by the count just read and publishes the new value.
                totalNum -= unReadNum;
                setUnReadTotalNum(totalNum);
                break;
            // 未读消息清0
            case "NO_MSG_NUM":
                setUnReadTotalNum(0);
                break;
            // 下载APK进度
            case "DOWNLOAD_APK_PROGRESS":
                int mProgress = eventBusMode.getTempInt();
                if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
                    mVersionUpdateDialog.updateProgress(mProgress);
                }
                break;
            // 下载APK成功
            case "DOWNLOAD_APK_SUCCESS":
                if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
                    mVersionUpdateDialog.startInstall();
                }
                // The path is stored before requesting install permission so installApk can find
                // the file.
                mNewApkFilePath = eventBusMode.getTempStr();//文件路径赋值
                requestInstallPermission();
                break;
            // 未读消息数加一
            case "UPDATE_MSG_UNREAD":
                totalNum++;
                setUnReadTotalNum(totalNum);
                break;
                // 移除融云消息监听
            case "CLEAN_MESSAGE_LISTENER":
                if (onReceiveMessageWrapperListener != null) {
                    LogUtils.e(TAG,"CLEAN_MESSAGE_LISTENER");
                    RongIMClient.removeOnReceiveMessageListener(onReceiveMessageWrapperListener);
                }
                break;
            // All of these cases fall through to a rebuild of the conversation list and its unread
            // total.
            case "CHAT_LIST":
                // 消息免打扰
            case "APP_MESSAGE_REMIND_SET_NO_DISTURB_NOTIFY_CONVERSATION":
                // 退出聊天群组
            case "EXIT_GROUP":
                // 会话置顶
            case "MSG_TOP":
            case "MSG_NO_DISTURB":
                // 删除聊天记录
            case "CLEAR_CHAT_RECORD":
                LogUtils.e("clearMsgNum", "EventBusType");
                getConversationList();
                break;
            case "OPEN_DRAWER_LAYOUT":
                mDrawerLayout.openDrawer(Gravity.START);
                break;
            case "UPDATE_SHOPPING_CART_NUM":
                requestCartNum();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores a deep link that was saved but not yet handled, so it survives recreation of
        // the activity.
        if (savedInstanceState != null) {
            String raw = savedInstanceState.getString(KEY_PENDING_DEEP_LINK_URI);
            if (!TextUtils.isEmpty(raw)) {
                mPendingDeepLinkUri = Uri.parse(raw);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted to the decor view so it runs after the current resume pass. It runs on every
        // resume but only acts while a link is pending.
        getWindow().getDecorView().post(this::handlePendingDeepLink);
        if (isFirst) {
            isFirst = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果用户取消了，则直接返回
        if (resultCode != RESULT_OK) {
            return;
        }
        // 从允许安装未知来源应用的设置页返回
        if (requestCode == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            if (installAllowed) {
                installApk();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // mExit is static, so the two-second window is shared by all instances. A second back
            // press inside it disconnects Rong and finishes the activity.
            if (!mExit) {
                mExit = true;
                BaseUtils.toast("再按一次退出程序");
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mExit = false;
                    }
                }, 2000);
            } else {
                RongIMClient.getInstance().disconnect();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 桌面角标显示
     *
     * @param importantNum
     */
    public void showBadge(int importantNum) {
        // When logged out, the badge is always 0 regardless of the argument.
        if (!AppUtils.isLogin()) {
            importantNum = 0;
        }
        MyApplication.badgerCount = importantNum;
        DifferentNotifications.showBubble(this, importantNum);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//表示按下操作
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                closeKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the touch is outside the focused EditText; a touch exactly on the edge
     * counts as outside. Both the view location and the event coordinates are window-relative.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 初始化融云，并设置消息监听
     *
     * @param rongToken
     */
    private void initRongIm(String rongToken) {
        // If the client is already connected, the listeners are registered straight away.
        // Otherwise a token is fetched with isReLink true, which connects without logging out
        // first.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            LogUtils.e(TAG, "连接融云成功");
            getConversationList();
            getUnMessageNum(rongToken);
        } else {
            mPresenter.requestRongToken(true);
        }
        // This replaces any earlier read-status listener. Each read sync rebuilds the conversation
        // list and with it the unread total.
        RongIMClient.getInstance().setSyncConversationReadStatusListener((conversationType, s) -> {
            LogUtils.e(TAG, "连接融云onSyncConversationReadStatus---" + s);
            getConversationList();
        });
    }

    private void getUnMessageNum(String rongToken) {
        // A new listener is built on every successful connect and stored in the field. Callers
        // remove the previous one before switching accounts so listeners do not pile up.
        onReceiveMessageWrapperListener = new OnReceiveMessageWrapperListener() {
            /**
             * 接收融云消息
             */
            @Override
            public void onReceivedMessage(Message message, ReceivedProfile profile) {
                LogUtils.d("来了消息了", "-----融云来了消息了-----" + profile.isOffline() + "---" + profile.getLeft() + "---" + GsonUtils.toString(message));
                try {
                    // 非本端发送的消息才通知
                    if (message.getMessageDirection().getValue() != 1) {
                        NotificationUtils.setNotificationAndMessage(message);
                    }

                    if (message.getConversationType().getName().equals("system")) {
                        // 系统通知
                    } else {
                        // 个人消息
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    NotificationUtils.setNotificationAndMessage(message);
                }
                receivedMessage(message);
            }
        };
        // The receive listener is added before the token check below. With an empty token, the
        // listener is still registered, but the recall and read-receipt listeners are not set.
        RongIMClient.addOnReceiveMessageListener(onReceiveMessageWrapperListener);
        /*
          连接融云链接成功确保能够增加长链接
         */
        if (TextUtils.isEmpty(rongToken)) {
            EventBusMode<String> eventBusMode = new EventBusMode<>("RONG_TOKEN_EMPTY");
            EventBus.getDefault().post(eventBusMode);
            return;
        }
        // 撤回消息监听
        RongIMClient.setOnRecallMessageListener((message, recallNotificationMessage) -> {
            EventBusMode<Message> eventBusMode = new EventBusMode<Message>("CHAT_MESSAGE_RECALL");
            eventBusMode.setMode(message);
            eventBusMode.setFlag(recallNotificationMessage != null);
            EventBus.getDefault().post(eventBusMode);
            getConversationList();
            return true;
        });
        RongIMClient.setReadReceiptListener(new RongIMClient.ReadReceiptListener() {
            @Override
            public void onReadReceiptReceived(Message message) {
                EventBusMode<Message> eventBusMode = new EventBusMode<>("CHAT_MESSAGE_READ_RECEIPT");
                eventBusMode.setMode(message);
                EventBus.getDefault().post(eventBusMode);
            }

            @Override
            public void onMessageReceiptRequest(Conversation.ConversationType conversationType, String s, String s1) {
            }

            @Override
            public void onMessageReceiptResponse(Conversation.ConversationType conversationType, String s, String s1, HashMap<String, Long> hashMap) {
                EventBusMode<PrivateChat> eventBusMode = new EventBusMode<>("CHAT_GROUP_MESSAGE_READ_RECEIPT");
                eventBusMode.setTempStr(s);
                PrivateChat privateChat = new PrivateChat();
                privateChat.setUId(s1);
                if (hashMap != null) {
                    Set<String> userId = hashMap.keySet();
                    privateChat.setReadUserIdList(userId);
                }
                eventBusMode.setMode(privateChat);
                EventBus.getDefault().post(eventBusMode);
            }
        });
    }

    /**
     * Reads only the first page of ten private and group conversations, starting at timestamp 0.
     * Conversations beyond these ten add nothing to the totals.
     */
    private void getConversationList() {
        Conversation.ConversationType[] mConversationsTypes = new Conversation.ConversationType[]
                {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (CollectionUtils.isEmpty(conversations)) {
                    EventBusMode<String> eventBusMode = new EventBusMode<>("NO_MESSAGE");
                    EventBus.getDefault().post(eventBusMode);
                    return;
                }
                currentCompanyTop = new ArrayList<>();
                currentCompanyNoTop = new ArrayList<>();
                allChatList = new ArrayList<>();
                List<ChatListDataRequest> requestData = new ArrayList<>();
                List<String> idList = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    String targetId = conversation.getTargetId();
                    String objectName = conversation.getObjectName();
                    // 只处理群聊会话
                    if (conversation.getConversationType().getValue() != 3) {
                        continue;
                    }
                    // 如果融云检测类型未定义
                    if (TextUtils.isEmpty(objectName)) {
                        ChatListDataRequest chatBean = new ChatListDataRequest();
                        chatBean.setIndex(allChatList.size());
                        chatBean.setTargetId(targetId);
                        chatBean.setType(1);
                        requestData.add(chatBean);
                        idList.add(targetId);
                        setLatestMessage(conversation);
                        continue;
                    }
                    // 如果消息类型为RC:RcNtf，补充发送方请求数据
                    if (TextUtils.equals(objectName, ChatConstant.RECALL_TYPE)) {
                        ChatListDataRequest chatBean = new ChatListDataRequest();
                        chatBean.setIndex(allChatList.size());
                        chatBean.setTargetId(targetId);
                        chatBean.setType(1);
                        requestData.add(chatBean);
                        idList.add(targetId);
                        if (!TextUtils.equals(conversation.getSenderUserId(), SharedUtils.getUserId())) {
                            chatBean = new ChatListDataRequest();
                            chatBean.setIndex(allChatList.size());
                            chatBean.setTargetId(conversation.getSenderUserId());
                            chatBean.setType(0);
                            requestData.add(chatBean);
                        }
                        setLatestMessage(conversation, objectName, true);
                        continue;
                    }
                    // 其他情况下正常展示
                    setLatestMessage(conversation, objectName, true);
                }
                // When no room info is needed, the lists are posted at once.
                if (CollectionUtils.isEmpty(requestData)) {
                    combinationData();
                    return;
                }
                mPresenter.requestRoomIndoData(idList, (success, result) -> {
                    if (success && !CollectionUtils.isEmpty(result)) {
                        for (RoomInfoVO roomInfoVO : result) {
                            try {
                                int chatIndex = 0;
                                // Only the first entry with a matching target id is enriched. An
                                // ImRoomInfo is built only when the response does not supply one.
                                for (LatestMessage message : allChatList) {
                                    if (roomInfoVO.getRcTargetId().equals(message.getTargetId())) {
                                        Extra extra = new Extra();
                                        extra.setSenderLogoUrl(roomInfoVO.getSenderLogoUrl());
                                        extra.setReceiverLogoUrl(roomInfoVO.getReceiverLogoUrl());
                                        extra.setReceiverId(roomInfoVO.getReceiverUserId());
                                        extra.setSenderId(roomInfoVO.getSenderUserId());
                                        extra.setReceiverName(roomInfoVO.getReceiverName());
                                        extra.setSenderName(roomInfoVO.getSenderName());
                                        extra.setSenderRcId(roomInfoVO.getSenderRcId());
                                        extra.setReceiverRcId(roomInfoVO.getReceiverRcId());
                                        extra.setSenderTeamName(roomInfoVO.getSenderTeamName());
                                        extra.setReceiverTeamName(roomInfoVO.getReceiverTeamName());
                                        extra.setSenderTeamLogoUrl(roomInfoVO.getSenderTeamLogoUrl());
                                        extra.setReceiverTeamLogoUrl(roomInfoVO.getReceiverTeamLogoUrl());
                                        extra.setReceiverUserId(roomInfoVO.getReceiverUserId());
                                        extra.setReceiverTeamId(roomInfoVO.getReceiverTeamId());
                                        if (roomInfoVO.getImRoomInfo() == null) {
                                            ImRoomInfo roomInfo = new ImRoomInfo();
                                            roomInfo.setConvBusinessType(roomInfoVO.getConvBusinessType());
                                            roomInfo.setSendUserId(roomInfoVO.getSenderUserId());
                                            roomInfo.setSendRcUserId(roomInfoVO.getSenderRcId());
                                            roomInfo.setSendTeamId(roomInfoVO.getSenderTeamId());
                                            roomInfo.setReceiverBusinessType(roomInfoVO.getReceiverBusinessType());
                                            roomInfo.setReceiverUserId(roomInfoVO.getReceiverUserId());
                                            roomInfo.setReceiverTeamId(roomInfoVO.getReceiverTeamId());
                                            roomInfo.setReceiverRcUserId(roomInfoVO.getReceiverRcId());
                                            extra.setImRoomInfo(roomInfo);
                                        }
                                        extra.setConvBusinessType(roomInfoVO.getConvBusinessType());
                                        extra.setReceiverMsgTitle(
                                                roomInfoVO.getReceiverName() + "@" + roomInfoVO.getReceiverTeamName());
                                        extra.setSenderMsgTitle(
                                                roomInfoVO.getSenderName() + "@" + roomInfoVO.getSenderTeamName());
                                        message.setExtra(GsonUtils.toString(extra));
                                        allChatList.set(chatIndex, message);
                                        break;
                                    }
                                    chatIndex++;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        combinationData();
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, 0, 10, mConversationsTypes);
    }

    /**
     * Splits the entries into pinned and unpinned lists. Unread counts are added only for
     * conversations whose notification status value is not 0. For example, 3 pinned unread plus 2
     * unpinned unread gives 5, while a muted chat with 4 unread adds nothing.
     */
    private void combinationData() {
        for (LatestMessage messageList : allChatList) {
            if (messageList.isTop()) {
                currentCompanyTop.add(messageList);
            } else {
                currentCompanyNoTop.add(messageList);
            }
        }
        int totalNums = 0;
        int topNum = 0;
        if (currentCompanyTop.size() > 0) {
            for (LatestMessage top : currentCompanyTop) {
                if (top.getNotificationStatus().getValue() != 0) {
                    topNum += top.getUnreadMessageCount();
                }
            }
        }
        EventBusMode<List<LatestMessage>> eventTop = new EventBusMode<>("MESSAGE_TOP");
        eventTop.setMode(currentCompanyTop);
        EventBus.getDefault().post(eventTop);
        if (currentCompanyNoTop.size() > 0) {
            for (LatestMessage topNo : currentCompanyNoTop) {
                if (topNo.getNotificationStatus().getValue() != 0) {
                    totalNums += topNo.getUnreadMessageCount();
                }
            }
        }
        EventBusMode<List<LatestMessage>> eventBusNoTop = new EventBusMode<>("MESSAGE_NO_TOP");
        eventBusNoTop.setMode(currentCompanyNoTop);
        EventBus.getDefault().post(eventBusNoTop);
        // MESSAGE_TOP and MESSAGE_NO_TOP are posted even when empty. NO_MESSAGE follows only when
        // both lists are empty.
        if (currentCompanyTop.size() == 0 && currentCompanyNoTop.size() == 0) {
            EventBusMode<String> eventBusMode = new EventBusMode<>("NO_MESSAGE");
            EventBus.getDefault().post(eventBusMode);
        } else {
            int num = topNum + totalNums;
            totalNum = num;
            if (num < 0) {
                return;
            }
            setUnReadTotalNum(totalNum);
        }
    }

    /**
     * The count goes out as ESP_NOTIFY_MSG_NUM instead of updating the badge directly. This
     * activity and any other subscriber all receive the same value from one post.
     */
    private void setUnReadTotalNum(int num) {
        EventBusMode<String> eventBusUnReadNum = new EventBusMode<>("ESP_NOTIFY_MSG_NUM");
        eventBusUnReadNum.setTempInt(num);
        EventBus.getDefault().post(eventBusUnReadNum);
    }

    /**
     * The placeholder shows no unread messages and carries the current user as sender, so it adds
     * nothing to the total.
     */
    private void setLatestMessage(Conversation mData) {
        LatestMessage data = new LatestMessage();
        data.setAt(false);
        data.setDraft(mData.getDraft());
        data.setNotificationStatus(mData.getNotificationStatus());
        data.setConversationType(mData.getConversationType());
        data.setUnreadMessageCount(0);
        data.setReceivedTime(mData.getSentTime());
        data.setTargetId(mData.getTargetId());
        data.setRealPrivate(true);
        data.setObjectName(ChatConstant.TEXT_TYPE);
        data.setSenderUserId(MMKVUtils.getData("user_id", ""));
        data.setTop(mData.isTop());
        allChatList.add(data);
    }

    /**
     * 文本消息需要解析转换
     *
     * @param mData
     * @param objectName
     */
    private void setLatestMessage(Conversation mData, String objectName, boolean isRealPrivate) {
        // The SDK message is copied into LatestMessage by a round trip through JSON. The fields
        // that follow are then overwritten from the conversation.
        String messageJson = gson.toJson(mData.getLatestMessage());
        LatestMessage data = gson.fromJson(messageJson, LatestMessage.class);
        data.setLatestMessageId(mData.getLatestMessageId());
        if (TextUtils.equals(objectName, ChatConstant.FILE_TYPE)) {
            FileMessage fileMessage = (FileMessage) mData.getLatestMessage();
            Uri localPath = fileMessage.getLocalPath();
            Uri localUrl = fileMessage.getMediaUrl();
            if (localPath != null) {
                data.setFileLocalPath(localPath.toString());
            }
            if (localUrl != null) {
                data.setFileMediaUrl(localUrl.toString());
            }
        }
        // The @ flag applies only to group text messages whose mentioned ids include the current
        // user.
        if (mData.getConversationType() == Conversation.ConversationType.GROUP && TextUtils.equals(objectName, ChatConstant.TEXT_TYPE)) {
            MentionedInfo mentionedInfo = mData.getLatestMessage().getMentionedInfo();
            if (mentionedInfo != null && mentionedInfo.getMentionedUserIdList().contains(SharedUtils.getUserId())) {
                data.setAt(true);
                data.setMentionedInfo(mentionedInfo);
            } else {
                data.setAt(false);
            }
        }
        // A null or empty draft is stored as "".
        if (!TextUtils.isEmpty(mData.getDraft())) {
            data.setDraft(mData.getDraft());
        } else {
            data.setDraft("");
        }
        data.setNotificationStatus(mData.getNotificationStatus());
        data.setConversationType(mData.getConversationType());
        data.setUnreadMessageCount(mData.getUnreadMessageCount());
        data.setReceivedTime(mData.getSentTime());
        data.setTargetId(mData.getTargetId());
        data.setRealPrivate(isRealPrivate);
        data.setObjectName(objectName);
        data.setSenderUserId(mData.getSenderUserId());
        data.setTop(mData.isTop());
        allChatList.add(data);
    }

    private void receivedMessage(Message messageList) {
        String objectName = messageList.getObjectName();
        String targetId = messageList.getTargetId();
        if (TextUtils.isEmpty(objectName)) {
            return;
        }
        EventBusMode<Message> eventBusMode = null;
        // Private text messages are forwarded only when the target id contains no "|". Group
        // messages are always forwarded. Type 6 triggers a refresh, and any other case posts
        // NO_MESSAGE.
        switch (messageList.getConversationType().getValue()) {
            case 1://个人
                switch (objectName) {
                    case ChatConstant.TEXT_TYPE:
                        if (!targetId.contains("|")) {
                            try {
                                String messageJson = gson.toJson(messageList.getContent());
                                LatestMessage messageData = gson.fromJson(messageJson, LatestMessage.class);
                                Extra extra = gson.fromJson(messageData.getExtra(), Extra.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            eventBusMode = new EventBusMode<Message>("MESSAGE");
                        }
                        break;
                    case ChatConstant.IMG_TYPE:
                    case ChatConstant.FILE_TYPE:
                    case ChatConstant.VOICE_TYPE:
                    case ChatConstant.IMG_TEXT_TYPE:
                    case ChatConstant.LOCATION_TYPE:
                        eventBusMode = new EventBusMode<Message>("MESSAGE");
                        break;
                }
                break;
            // 群聊
            case 3:
                eventBusMode = new EventBusMode<Message>("MESSAGE");
                break;
            case 6:
                eventBusMode = new EventBusMode<Message>("MESSAGE_REFRESH");
                break;
        }
        if (eventBusMode != null) {
            eventBusMode.setMode(messageList);
            EventBus.getDefault().post(eventBusMode);
        } else {
            EventBusMode<String> eventBusMode1 = new EventBusMode<>("NO_MESSAGE");
            EventBus.getDefault().post(eventBusMode1);
        }
    }

    private void getUnreadMsg(boolean flag, int type) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {


    }
}
