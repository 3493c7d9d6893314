/*
 * Shows the subscription versions as swipeable image pages and drives a bottom bar that reflects
 * the selected version's status, price and remaining days. initData asks the presenter for the
 * current team data, and requestCurrentTeamDataSuccess stores status, version and expiring days in
 * MMKV, rebuilds the version lists, installs a new pager adapter and picks the starting page. Each
 * page change reruns setBottomStatus and toggles the switch icon. The bottom button opens a phone
 * dialog that applies for or buys the version of the current page. The switch icon changes the
 * solution version. Both paths end by fetching the team data again, which redraws the whole
 * screen.
 */
package com.obtebex.purchasestore.home_menu.more.version_scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.dialog.VersionSwitchDialog;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.VersionInfoBean;
import com.brarerix.api_base.model.VersionVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.result.CurrentTeamVO;
import com.obtebex.purchasestore.utils.VersionCallPhoneDialogUtils;
import com.obtebex.purchasestore.view.VIPImgManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 版本方案
 */
@Deprecated
public class VersionSchemeThreeActivity extends BaseMVPActivity<VersionSchemeContract.View, VersionSchemePresenter> implements VersionSchemeContract.View {
    /**
     * Version codes in page order (0, 3, 4, 1), the same order that requestCurrentTeamDataSuccess
     * uses to turn a version code into a page position.
     */
    private List<Integer> numList;
    private ViewPager viewPager;
    private ImageView ivSwitch;//切换版本
    private RelativeLayout relBottom;//底部布局
    private ConstraintLayout clBottomDays;//底部剩余天数布局
    private ConstraintLayout clRtn;
    private Button btnOpen;//底部立即开通按钮
    private TextView tvYear;
    private TextView tvMonth;
    private TextView tvDay;
    private TextView tvMoney;
    private TextView tvMoneyUnit;
    private TextView tv1;
    private TextView btnOpenCustom;//自定义下方按钮
    private LinearLayout relOpenCustom;//自定义下方布局 (app_activity_version_scheme_new, shared with VersionSchemeNewActivity, holds a LinearLayout)
    private boolean isSell;
    private boolean isVersionSwitch;//是否有版本切换
    /**
     * Null until the first team data arrives; setBottom hides the day counter while it is null.
     */
    private Integer expiringDays;//剩余时间
    private String userId;
    /**
     * The list taken from the last team data response, replaced on every refresh.
     */
    private List<TeamInfoBean.VersionListBean> versionList;
    /**
     * Entries indexed by pager position; setBottomStatus and the adapter both read it with the
     * page index, so its order must match the pages.
     */
    private List<VersionInfoBean> versionKeyList = new ArrayList<>();
    private int standardStatus = -1;
    private int solutionVersion = -1;//当前版本
    private int applySolutionVersionStatus = -1;//申请的版本
    private int applySolutionVersion = -1;
    /**
     * Versions the user may switch to, each tagged with its page position; onPageSelected shows
     * the switch icon only on those pages.
     */
    List<VersionVO> versionVOList = new ArrayList<>();
    /**
     * Set once a version switch succeeds, so that leaving the screen returns result code 22.
     */
    private boolean isCheck = false;


    /**
     * The signature is the construction time in milliseconds, so Glide's cache key differs for
     * each instance of this activity and images are loaded again rather than taken from an earlier
     * cache entry; cached copies are encoded at quality 70.
     */
    private RequestOptions userOptions =
            new RequestOptions()
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .encodeQuality(70);

    private VIPImgManager vipImgManager;

    @Override
    public void getBundle() {
        super.getBundle();
        // Defaults to false when the extra is missing; it decides the result code 99 on leaving
        // and the business_type written in initData.
        isSell = getIntent().getBooleanExtra("isSell", false);
    }

    @Override
    protected void initView() {
        // Registered before any view lookup, so this activity receives EventBus events from the
        // moment the views are bound.
        EventBus.getDefault().register(this);
        viewPager = findViewById(R.id.view_pager);
        relBottom = findViewById(R.id.rel_bottom);
        clBottomDays = findViewById(R.id.cl_bottom_days);
        clRtn = findViewById(R.id.cl_rtn);
        btnOpen = findViewById(R.id.btn_open);
        tvYear = findViewById(R.id.tv_year);
        tvMonth = findViewById(R.id.tv_month);
        tvDay = findViewById(R.id.tv_day);
        tvMoney = findViewById(R.id.tv_money);
        tvMoneyUnit = findViewById(R.id.tv_money_unit);
        tv1 = findViewById(R.id.tv_1);
        btnOpenCustom = findViewById(R.id.btn_open_custom);
        relOpenCustom = findViewById(R.id.rel_open_custom);

        ivSwitch = findViewById(R.id.iv_switch);
        vipImgManager = new VIPImgManager();
    }

    @Override
    protected void initData() {
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, true);
        userId = (String) MMKVUtils.getData("user_id", "");

        // Twelve dp between pages, converted to pixels for the pager's context.
        viewPager.setPageMargin(DensityUtils.dpToPx(viewPager.getContext(), 12));
        // Keeps two pages on each side of the current one alive, so nearby version images are not
        // reloaded on every swipe.
        viewPager.setOffscreenPageLimit(2);


        numList = new ArrayList<>();
        numList.add(0);
        numList.add(3);
        numList.add(4);
        numList.add(1);

        //判断是否是销售
        if (isSell) {
            // Stored as the string "0", not as an int.
            MMKVUtils.putData("business_type", "0");//销售默认采购
        }


        // Asynchronous; the result comes back through requestCurrentTeamDataSuccess, which sets
        // the adapter and the first page.
        mPresenter.requestCurrentTeamData();


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //标题逻辑
                //显示未开通的还是正在使用的、试用的
                setBottomStatus(position);

                // The loop returns on the first entry whose position matches the page and shows
                // the icon; if none matches, the last iteration leaves it hidden. Example: entries
                // at positions 0 and 2, page 2 shows the icon, page 1 hides it.
                if (BaseUtils.isEmptyList(versionVOList)) {
                    ivSwitch.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < versionVOList.size(); i++) {
                        if (position == versionVOList.get(i).getPosition()) {
                            ivSwitch.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            ivSwitch.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 标题逻辑
     * 底部逻辑
     *
     * @param position
     */
    private void setBottomStatus(int position) {
        // Reads versionKeyList at the pager position, so position must be below its size. Current
        // entries pick the button text, enabled state and day hint from the status code, and
        // always update the price. Non-current entries branch on showApplyBtn. For example, a
        // current entry with status 4 shows an enabled "立即开通" button and the "试用期还剩余" day counter.
        if (!BaseUtils.isEmptyList(versionKeyList)) {
            if (versionKeyList.get(position).getVersionListBean().isCurrent()) {
                if (versionKeyList.get(position).getVersionListBean().getStatus() != null) {
                    if (versionKeyList.get(position).getVersionListBean().getStatus() == 1) {
                        // A current version with status 1 and version 0 hides the bottom bar and
                        // shows the custom layout instead, with no price.
                        if (versionKeyList.get(position).getVersionListBean().getVersion() == 0) {
                            //都未开通
                            setBottom(false, "", true, "", false, false);
                        } else {
                            //正在使用的
                            setBottom(true, "正在使用", false, "还剩余", false, true);
                        }
                    } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 4) {
                        //试用中
                        setBottom(true, "立即开通", false, "试用期还剩余", true, true);
                    } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 0) {
                        //申请中
                        setBottom(true, "申请中", false, "还剩余", false, true);
                    } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 5) {
                        //签约中
                        setBottom(true, "签约中", false, "还剩余", false, true);
                    } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 2 || versionKeyList.get(position).getVersionListBean().getStatus() == 3) {
                        //过期的，禁用的，重新开通
                        setBottom(true, "重新开通", false, "", true, false);
                    } else {
                        //都未开通
                        setBottom(true, "立即开通", false, "", true, false);
                    }
                } else {
                    //都未开通
                    setBottom(true, "立即开通", false, "", true, false);
                }
                //价格
                setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
            } else {
                // With the apply button shown, each status sets the bar and the method returns
                // here, so the block after this branch never runs for such entries.
                if (versionKeyList.get(position).getVersionListBean().isShowApplyBtn()) {
                    if (versionKeyList.get(position).getVersionListBean().getStatus() != null) {
                        if (versionKeyList.get(position).getVersionListBean().getStatus() == 0) {
                            //申请中
                            setBottom(true, "申请中", false, "", false, false);
                            setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                        } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 5) {
                            //签约中
                            setBottom(true, "签约中", false, "", false, false);
                            setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                        } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 1) {
                            //正在使用
                            setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                            setBottom(true, "正在使用", false, "还剩余", false, true);
                        } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 4) {
                            //试用中，展示立即开通和试用中
                            setBottom(true, "立即开通", false, "试用中", true, true);
                        } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 2 || versionKeyList.get(position).getVersionListBean().getStatus() == 3) {
                            //过期的，禁用的，重新开通
                            setBottom(true, "立即开通", false, "", true, false);
                            setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                        }
                    } else {
                        //都未开通
                        setBottom(true, "立即开通", false, "", true, false);
                        setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                    }
                    return;
                } else {
                    // Without the apply button, only status 0 and 5 fill the bar; version 0 with
                    // any other status switches to the custom layout.
                    if (versionKeyList.get(position).getVersionListBean().getStatus() != null && versionKeyList.get(position).getVersionListBean().getStatus() == 0) {
                        //申请中
                        setBottom(true, "申请中", false, "", false, false);
                        setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                    } else if (versionKeyList.get(position).getVersionListBean().getStatus() != null && versionKeyList.get(position).getVersionListBean().getStatus() == 5) {
                        //签约中
                        setBottom(true, "签约中", false, "", false, false);
                        setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                    } else if (versionKeyList.get(position).getVersionListBean().getVersion() == 0) {
                        setBottom(false, "", true, "", false, false);
                    }
                }
                // Runs after the branch above, so a non-current entry with status 1 overrides
                // whatever that branch set, hiding the bar, showing the custom layout and updating
                // the price.
                if (!versionKeyList.get(position).getVersionListBean().isCurrent()) {
                    if (versionKeyList.get(position).getVersionListBean().getStatus() != null && versionKeyList.get(position).getVersionListBean().getStatus() == 1) {
                        setBottom(false, "", true, "", false, false);
                        setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                    }
                }
            }
        }
    }

    /**
     * Applies one bottom-bar state. isRelBottom and isBtnHas set the visibility of the two bottom
     * layouts. The button text selects its colour and background; any other text keeps the
     * previous style. btnIsEnabled makes the button clickable. The day counter shows only when
     * expiringDays is known and positive and isBottomDays is true.
     */
    private void setBottom(boolean isRelBottom, String bottomBtnText, boolean isBtnHas, String dayHintText, boolean btnIsEnabled, boolean isBottomDays) {
        relBottom.setVisibility(isRelBottom ? View.VISIBLE : View.GONE);
        relOpenCustom.setVisibility(isBtnHas ? View.VISIBLE : View.GONE);
        btnOpen.setText(bottomBtnText);
        // The style branches compare against the exact Chinese labels passed by setBottomStatus,
        // so changing a label there also needs a change here.
        if (bottomBtnText.equals("立即开通") || bottomBtnText.equals("重新开通")) {
            btnOpen.setTextColor(getContext().getColor(R.color.white));
            btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
        } else if (bottomBtnText.equals("正在使用")) {
            btnOpen.setTextColor(getContext().getColor(R.color.color165DFF));
            btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_165dff_stroke_4));
        } else if (bottomBtnText.equals("签约中")) {
            btnOpen.setTextColor(getContext().getColor(R.color.color165DFF));
            btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_165dff_stroke_4));
        } else if (bottomBtnText.equals("申请中")) {
            btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
            btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
        }
        btnOpen.setEnabled(btnIsEnabled);

        if (expiringDays != null) {
            if (isBottomDays) {
                tv1.setText(dayHintText);
                if (expiringDays > 0) {
                    // Splits the day count into digits. For 365: ge=5, shi=6, bai=3, qian=0, so
                    // the views show "3", "6" and "5". For 1234 the first view shows "12", because
                    // a non-zero thousands digit goes in front of the hundreds digit.
                    int ge = expiringDays / 1 % 10;//个位数
                    int shi = expiringDays / 10 % 10;//十位数
                    int bai = expiringDays / 100 % 10;//百位数
                    int qian = expiringDays / 1000 % 10;//千位数
                    tvYear.setText((qian == 0 ? "" : qian) + "" + bai);
                    tvMonth.setText(shi + "");
                    tvDay.setText(ge + "");
                    clBottomDays.setVisibility(View.VISIBLE);
                } else {
                    clBottomDays.setVisibility(View.GONE);
                }
            } else {
                clBottomDays.setVisibility(View.GONE);
            }
        } else {
            clBottomDays.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the price text for a version code: 3, 4 and 1 get a yearly starting price, 0 clears
     * both views, and any other code leaves the previous text.
     */
    private void setMoney(int version) {
        if (version == 3) {
            tvMoney.setText("5800");
            tvMoneyUnit.setText("元/年起");
        } else if (version == 4) {
            tvMoney.setText("35800");
            tvMoneyUnit.setText("元/年起");
        } else if (version == 1) {
            tvMoney.setText("59800");
            tvMoneyUnit.setText("元/年起");
        } else if (version == 0) {
            tvMoney.setText("");
            tvMoneyUnit.setText("");
        }

    }


    private void setVpDataList() {
        if (!BaseUtils.isEmptyList(versionList)) {
            //version:0平台版 3工具版 4专业版 1集团版
            for (int i = 0; i < numList.size(); i++) {
                for (int j = 0; j < versionList.size(); j++) {
                }
            }
        }
    }

    @Override
    protected void initListener() {
        btnOpen.setOnClickListener(view -> {
            // Page 3 maps to the group version and page 2 to the professional version; every other
            // page, including 0 and 1, is sent as the tool version.
            callPhoneDialog(viewPager.getCurrentItem() == 3 ? "集团版" : viewPager.getCurrentItem() == 2 ? "专业版" : "工具版");
        });

        // When both flags are set, 22 is the result that counts, because the second setResult
        // replaces the first.
        clRtn.setOnClickListener(view -> {
            if (isSell) {
                setResult(99);
            }
            if (isCheck) {
                setResult(22);
            }
            finish();
        });

        //切换版本
        ivSwitch.setOnClickListener(v -> {
            // On confirm, the selected name is turned back into a version code; unknown names fall
            // back to 0. The request is sent with business type 2.
            new VersionSwitchDialog(this)
                    .setTitle("切换版本")
                    .setList(versionVOList)
                    .leftText("取消", null)
                    .rightText("确定", sdf -> {
                        //0平台版，1集团版，3工具版，4专业版
                        CheckVersionDTO checkVersionDTO = new CheckVersionDTO();
                        checkVersionDTO.setBusinessType(2);
                        checkVersionDTO.setSolutionVersion(sdf.equals("平台版") ? 0 : sdf.equals("工具版") ? 3 : sdf.equals("专业版") ? 4 : sdf.equals("集团版") ? 1 : 0);
                        mPresenter.requesUpdateSolutionInfo(checkVersionDTO);
                    })
                    .showSingle()
                    .show();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For sellers the back key finishes with result 99 and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && isSell) {
            setResult(99);
            finish();
            return true;
        }
        // After a successful switch the result is set to 22 and the activity finishes, yet the key
        // still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && isCheck) {
            setResult(22);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the shared dialog, then sets its mode and button listener on the same singleton, so
     * every click acts on the page that is current at click time.
     */
    private void callPhoneDialog(String mode) {
        VersionCallPhoneDialogUtils instance = VersionCallPhoneDialogUtils.getInstance();
        VersionCallPhoneDialogUtils.showConfirmDialog(this);
        instance.setMode(mode);

        instance.setMonDialogButtonClickListener(new VersionCallPhoneDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean isCheck) {
                VersionSchemeDTO versionSchemeDTO = new VersionSchemeDTO();
                // Uses the same page mapping as the bottom button: page 3 to code 1, page 2 to
                // code 4, otherwise 3.
                versionSchemeDTO.setSolutionVersion(viewPager.getCurrentItem() == 3 ? 1 : viewPager.getCurrentItem() == 2 ? 4 : 3);
                mPresenter.requestApplyVersion(mode, versionSchemeDTO);
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean isCheck) {
                dialog.dismiss();
            }

            @Override
            public void onPayButtonClick(AlertDialog dialog, boolean isCheck) {
                BuyDTO buyDTO = new BuyDTO();
                buyDTO.setSolutionVersion(viewPager.getCurrentItem() == 3 ? 1 : viewPager.getCurrentItem() == 2 ? 4 : 3);
                // Asks the presenter to record a purchase for the current page's version;
                // requespurchaseMemberBuyRecordSuccess does nothing with the returned record id.
                mPresenter.requesPurchaseMemberBuyRecordBuy(buyDTO);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void requestApplyVersionSuccess(boolean resultVO, String mode) {
        if (resultVO) {
            mPresenter.requestCurrentTeamData();
            //跳转拨打客服电话界面
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + "400-123-4567");
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void requestCurrentTeamDataSuccess(CurrentTeamVO resultVO) {
        Boolean isVersionSwitch2 = false;
        // The default is passed as a Boolean object so that MMKVUtils returns a Boolean, which is
        // then unboxed.
        isVersionSwitch = (boolean) MMKVUtils.getData("is_version_switch", isVersionSwitch2);
        if (resultVO != null && resultVO.getTeamInfo() != null) {
            //当前版本状态（1开通，2禁用，3过期，4体验，5签约中，0申请中）
            if (resultVO.getTeamInfo() != null && resultVO.getTeamInfo().getSolutionVersionStatus() != null) {
                // The cast assumes the status arrives as a Double; any other runtime type throws
                // ClassCastException. A missing status is stored as 3, which the comment above
                // lists as expired.
                MMKVUtils.putData("standard_status", ((Double) resultVO.getTeamInfo().getSolutionVersionStatus()).intValue());
                standardStatus = ((Double) resultVO.getTeamInfo().getSolutionVersionStatus()).intValue();
            } else {
                MMKVUtils.putData("standard_status", 3);
                standardStatus = 3;
            }

            //当前版本类型（平台版：0 / 工具版：3 / 专业版：4/集团版 1）
            if (resultVO.getTeamInfo().getSolutionVersion() != null) {
                MMKVUtils.putData("solution_version", resultVO.getTeamInfo().getSolutionVersion());
            }
            //0平台版 1集团版 3工具版 4专业版
            if (!BaseUtils.isEmptyList(resultVO.getTeamInfo().getVersionList())) {
                // Non-current entries write -1 and the loop goes on; the first current entry with
                // a known code writes that code and stops. Example: [version 0 not current,
                // version 3 current] writes -1, then 3. An empty list leaves version_type
                // unchanged.
                for (TeamInfoBean.VersionListBean s : resultVO.getTeamInfo().getVersionList()) {
                    if (s.isCurrent()) {
                        if (s.getVersion() == 3) { //工具版
                            MMKVUtils.putData("version_type", 3);
                            break;
                        } else if (s.getVersion() == 4) { //专业版
                            MMKVUtils.putData("version_type", 4);
                            break;
                        } else if (s.getVersion() == 1) { //集团版
                            MMKVUtils.putData("version_type", 1);
                            break;
                        } else if (s.getVersion() == 0) { //平台版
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

            // The three lists are cleared before rebuilding so that repeated refreshes, after an
            // apply, a switch or a return with result 106, do not pile up duplicate entries.
            if (!BaseUtils.isEmptyList(versionList)) {
                versionList.clear();
            }
            if (!BaseUtils.isEmptyList(versionKeyList)) {
                versionKeyList.clear();
            }
            if (!BaseUtils.isEmptyList(versionVOList)) {
                versionVOList.clear();
            }
            versionList = resultVO.getTeamInfo().getVersionList();
            MMKVUtils.putData("expiring_days", resultVO.getTeamInfo().getExpiringDays());
            expiringDays = resultVO.getTeamInfo().getExpiringDays();
            setVpDataList();
            // A new adapter is installed on every refresh. It holds the same versionKeyList
            // object, not a copy.
            MyVpAdater vpAdater = new MyVpAdater(this, versionKeyList);
            viewPager.setAdapter(vpAdater);

            //添加版本切换
            for (VersionInfoBean s : versionKeyList) {
                // Only versions with status 1 become switch targets, and only when the stored
                // is_version_switch flag is true. Their page position follows numList order, so
                // version 4 gets position 2.
                if (s.getVersionListBean().getStatus() != null && s.getVersionListBean().getStatus() == 1) {
                    if (isVersionSwitch) {
                        VersionVO versionVO = new VersionVO();
                        String name;
                        name = s.getVersionListBean().getVersion() == 0 ? "平台版" : s.getVersionListBean().getVersion() == 3 ? "工具版" : s.getVersionListBean().getVersion() == 4 ? "专业版" : s.getVersionListBean().getVersion() == 1 ? "集团版" : "";
                        versionVO.setName(name);
                        versionVO.setPosition(s.getVersionListBean().getVersion() == 0 ? 0 : s.getVersionListBean().getVersion() == 3 ? 1 : s.getVersionListBean().getVersion() == 4 ? 2 : s.getVersionListBean().getVersion() == 1 ? 3 : 0);
                        // Always false, the value of isVersionSwitch2.
                        versionVO.setSwitch(isVersionSwitch2);
                        versionVOList.add(versionVO);
                    }
                }
            }
            //初始化设置底部
            for (VersionInfoBean s : versionKeyList) {
                // The first current entry decides the starting page, using its key as the page
                // index. The bottom bar is set first, so it is correct even if the page selection
                // does not change.
                if (s.getVersionListBean().isCurrent()) {
                    setBottomStatus(s.getKey());
                    viewPager.setCurrentItem(s.getKey());
                    return;
                }
            }
            //都没开通默认展示平台版
            setBottomStatus(0);
            viewPager.setCurrentItem(0);
        } else {
            // Without team info, the user data is cleared and the guide web page opens in a fresh
            // task that replaces the existing ones.
            Intent mIntent = new Intent();
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mIntent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages/home/guide_home");
            startActivity(mIntent, BaseWebViewActivity.class);
            AppUtils.clearUserInfo();
        }
    }

    @Override
    public void requespurchaseMemberBuyRecordSuccess(String recordId) {
    }

    @Override
    public void requestupdateBusinessTypeSuccess(Boolean resultVO) {
    }

    /**
     * 版本切换
     *
     * @param resultVO
     */
    @Override
    public void requestUpdateSolutionInfoSuccess(Boolean resultVO) {
        EventBusMode mode = new EventBusMode<>("REFRESH_HOME_DATA");
        EventBus.getDefault().post(mode);
        isCheck = true;
        mPresenter.requestCurrentTeamData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_version_scheme_new;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * One ImageView per entry, loaded by Glide from the entry's url with the activity's request
     * options. The view itself is the page key, so isViewFromObject compares by identity and
     * destroyItem removes that same view.
     */
    public class MyVpAdater extends PagerAdapter {

        private Context context;
        private List<VersionInfoBean> list;


        public MyVpAdater(Context context, List<VersionInfoBean> list) {
            this.context = context;
            this.list = list;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            // Glide is bound to the activity, so its requests stop when the activity is destroyed.
            Glide.with(VersionSchemeThreeActivity.this)
                    .load(list.get(position).getUrl())
                    .apply(userOptions)
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 9 and 106 triggers a reload of the team data; any other request or result
        // code is ignored.
        if (requestCode == 9 && resultCode == 106) {
            mPresenter.requestCurrentTeamData();
        }
    }
}
