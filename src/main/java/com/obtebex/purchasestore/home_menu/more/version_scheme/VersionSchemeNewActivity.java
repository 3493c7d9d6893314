/*
 * Shows the product editions as swipeable image pages, with a bottom bar whose button label,
 * styling, enabled state, price and remaining-days digits follow the status of the version on the
 * selected page. Data enters through mPresenter.requestCurrentTeamData(), whose callback caches
 * team values in MMKV, rebuilds the page list, sets a new adapter and moves to the current
 * version's page. The buttons start presenter requests for applying, paying, switching solution
 * version or changing business type, and each success callback asks for team data again so the
 * pages and bar redraw. Page index 0, 1 and 2 map to solution version 3, 4 and 1 throughout.
 */
package com.obtebex.purchasestore.home_menu.more.version_scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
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

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.PushConstant;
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
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.fragment.mine.function.VersionFunctionSettingsActivity;
import com.obtebex.purchasestore.home.model.result.CurrentTeamVO;
import com.obtebex.purchasestore.pay_order.PayOrderActivity;
import com.obtebex.purchasestore.utils.ToastUtil;
import com.obtebex.purchasestore.utils.VersionCallPhoneDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 版本方案Activity
 */
public class VersionSchemeNewActivity extends BaseMVPActivity<VersionSchemeContract.View, VersionSchemePresenter> implements VersionSchemeContract.View {

    private ViewPager viewPager;
    private TextView tvYear;
    private TextView tvMonth;
    private TextView tvDay;
    private TextView tvMoney;
    private TextView tvMoneyUnit;
    private TextView tv1;

    private ConstraintLayout clBottomDays;
    private RelativeLayout relBottom;
    private ConstraintLayout clRtn;
    private Button btnOpen;
    private TextView btnOpenCustom;
    private TextView btnChangedCustom;
    private LinearLayout relOpenCustom;
    /**
     * Remaining days from the last team response; null hides the days row in setBottom, and the
     * value is split into four decimal digits for display.
     */
    private Integer expiringDays;
    private List<Integer> numList;
    private String userId;
    private ImageView ivSwitch;
    private ImageView ivOpenVersion;
    /**
     * Read from MMKV on each team response; when false the switch list gets no entries.
     */
    private boolean isVersionSwitch;
    private ImageView ivFreeText;
    private List<TeamInfoBean.VersionListBean> versionList;
    /**
     * Backing list for the pager adapter; each entry's getKey() is used as its page index and its
     * getUrl() as the page image resource.
     */
    private List<VersionInfoBean> versionKeyList = new ArrayList<>();
    /**
     * Stays -1 until a team response arrives; it then holds the solution version status, or 3 when
     * the response has none.
     */
    private int standardStatus = -1;
    private int solutionVersion = -1;
    private int applySolutionVersionStatus = -1;
    private int applySolutionVersion = -1;
    private boolean isSell;
    /**
     * Entries offered by the version switch dialog; rebuilt from in-use versions on each team
     * response and on each tap of ivSwitch.
     */
    List<VersionVO> versionVOList = new ArrayList<>();
    /**
     * Set once a solution switch succeeds, so leaving the screen returns result code 22.
     */
    private boolean isCheck;
    private ImageView ivFunctionSettings;
    /**
     * Last page index reported by the pager; btnChangedCustom turns it into a solution version.
     */
    private int viewPageSelected;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_version_scheme_new;
    }



    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        // Defaults to false; when true, leaving by back or the return button sets result 0x63.
        isSell = getIntent().getBooleanExtra("isSell",false);
    }

    @Override
    protected void initView() {
        // Registers for EventBus events; this class also posts REFRESH_HOME_DATA after a switch or
        // business type change.
        EventBus.getDefault().register(this);
        isCheck = false;
        viewPageSelected = 0;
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
        btnChangedCustom = findViewById(R.id.btn_changed_custom);
        relOpenCustom = findViewById(R.id.rel_open_custom);
        ivSwitch = findViewById(R.id.iv_switch);
        ivOpenVersion = findViewById(R.id.iv_open_version);
        ivFreeText = findViewById(R.id.iv_free_text);
        ivFunctionSettings = findViewById(R.id.tv_function_settings);
    }




    @Override
    protected void initData() {
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, true);
        userId = (String) MMKVUtils.getData("user_id", "");
        // Adds a 12dp gap between pages, converted to pixels for this device.
        viewPager.setPageMargin(DensityUtils.dpToPx(viewPager.getContext(), 12.0F));
        //缓存的数量为2
        viewPager.setOffscreenPageLimit(2);
        numList = new ArrayList<>();
        numList.add(3);
        numList.add(4);
        numList.add(1);
        // Written before the first team request is sent.
        if(isSell){
            MMKVUtils.putData("business_type","3");
        }
        mPresenter.requestCurrentTeamData();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept for btnChangedCustom, which maps this index to a solution version.
                viewPageSelected = position;
                // setBottomStatus reaches Context.getColor(int), which exists only from API 23
                // (M), so the call is guarded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setBottomStatus(position);
                }
                if(BaseUtils.isEmptyList(versionVOList)){
                    ivSwitch.setVisibility(View.GONE);
                    btnChangedCustom.setVisibility(View.GONE);
                }else{
                    // When the current version is 3 and its status is 4, both switch controls are
                    // hidden and the count below is skipped.
                    if(!BaseUtils.isEmptyList(versionKeyList)){
                        for(VersionInfoBean bean : versionKeyList){
                            if(bean.getVersionListBean().isCurrent()){
                                if(bean.getVersionListBean().getVersion() == 3){
                                    if(bean.getVersionListBean().getStatus() != null && bean.getVersionListBean().getStatus() == 4){
                                        ivSwitch.setVisibility(View.GONE);
                                        btnChangedCustom.setVisibility(View.GONE);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    if (versionVOList.size() > 0){
                        int count = 0;
                        for (int i=0;i<versionVOList.size(); i++){
                            if(versionVOList.get(0).getStatus() != null && versionVOList.get(0).getStatus() == 1){
                                count ++;
                            }
                        }
                        // btnChangedCustom shows only when count exceeds one; every other path
                        // through this listener hides both controls.
                        if(count > 1){
                            ivSwitch.setVisibility(View.GONE);
                            btnChangedCustom.setVisibility(View.VISIBLE);
                        }else{
                            ivSwitch.setVisibility(View.GONE);
                            btnChangedCustom.setVisibility(View.GONE);
                        }
                    }else{
                        ivSwitch.setVisibility(View.GONE);
                        btnChangedCustom.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Visibility of the function settings entry comes from a flag cached in MMKV, with hidden
        // as the default.
        boolean showFunctionSettings = (boolean) MMKVUtils.getData("version_function_settings", false);
        ivFunctionSettings.setVisibility(showFunctionSettings ? View.VISIBLE : View.GONE);
    }

    /**
     * Chooses the bottom bar for page position by reading that entry in versionKeyList, so
     * position must be below its size; an empty list leaves the bar as it was. The current version
     * uses the status labels in use (1), trial (4), applying (0), signing (5), reopen (2 or 3) and
     * open now for any other or null status, and shows remaining days for 1, 4, 0 and 5. Example:
     * a current entry with status 4 gives an enabled "立即开通" button with the trial prefix before
     * the days.
     */
    private void setBottomStatus(int position) {
        if (!BaseUtils.isEmptyList(versionKeyList)) {
            if (versionKeyList.get(position).getVersionListBean().isCurrent()) {
                if (versionKeyList.get(position).getVersionListBean().getStatus() != null){
                    if(versionKeyList.get(position).getVersionListBean().getStatus() == 1){
                        setBottom(true, "正在使用", false, "还剩余", false, true);
                    }else if(versionKeyList.get(position).getVersionListBean().getStatus() == 4){
                        setBottom(true,"立即开通",false, "试用期还剩余", true, true);
                    }else if(versionKeyList.get(position).getVersionListBean().getStatus() == 0){
                        setBottom(true, "申请中", false,"还剩余", false, true);
                    }else if(versionKeyList.get(position).getVersionListBean().getStatus() == 5){
                        setBottom(true,"签约中",false,"还剩余", false, true);
                    }else if(versionKeyList.get(position).getVersionListBean().getStatus() == 2 ||
                            versionKeyList.get(position).getVersionListBean().getStatus() == 3){
                        setBottom(true, "重新开通", false,"",true,false);
                    }else{
                        setBottom(true, "立即开通", false,"",true,false);
                    }
                }else{
                    setBottom(true, "立即开通", false,"",true,false);
                }
                setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
            } else {
                // For a non-current version the apply flag picks the labels; without it, status 1
                // hides the button and shows the custom block, status 0 or 5 shows a disabled
                // label, and no days are shown.
                if (versionKeyList.get(position).getVersionListBean().isShowApplyBtn()) {
                    if(versionKeyList.get(position).getVersionListBean().getStatus() != null) {
                        if (versionKeyList.get(position).getVersionListBean().getStatus() == 0) {
                            setBottom(true, "申请中", false,"", false, false);
                            setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                        } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 5) {
                            setBottom(true, "签约中", false,"", false, false);
                            setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                        } else if(versionKeyList.get(position).getVersionListBean().getStatus() == 1){
                            setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                setBottom(true,"正在使用", false,"还剩余", false, true);
                            }
                        }else if (versionKeyList.get(position).getVersionListBean().getStatus() == 4) {
                            // This trial branch leaves the price as it was, since setMoney is not
                            // called here.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                setBottom(true, "立即开通", false,"试用中", true, true);
                            }
                        }else if(versionKeyList.get(position).getVersionListBean().getStatus() == 2 ||
                                versionKeyList.get(position).getVersionListBean().getStatus() == 3) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                setBottom(true, "立即开通", false,"",true,false);
                            }
                            setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                        }
                    }else{
                        setBottom(true, "立即开通", false,"",true,false);
                        setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                    }
                } else {
                    if (versionKeyList.get(position).getVersionListBean().getStatus() != null &&
                            versionKeyList.get(position).getVersionListBean().getStatus() == 0) {
                        setBottom(true, "申请中", false,"", false, false);
                        setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                    } else if (versionKeyList.get(position).getVersionListBean().getStatus() != null &&
                            versionKeyList.get(position).getVersionListBean().getStatus() == 5) {
                        setBottom(true, "签约中", false,"", false, false);
                        setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                    } else if (versionKeyList.get(position).getVersionListBean().getStatus() != null &&
                            versionKeyList.get(position).getVersionListBean().getStatus() == 1) {
                        // Empty text with hasBottomCustom true is the only case where setBottom
                        // shows relOpenCustom, and returning skips the price update.
                        setBottom(false, "", true, "", false, false);
                        return;
                    }

                    if(!versionKeyList.get(position).getVersionListBean().isCurrent()) {
                        if (versionKeyList.get(position).getVersionListBean().getStatus() != null &&
                                versionKeyList.get(position).getVersionListBean().getStatus() == 1) {
                            setBottom(true, "正在使用", false, "", false, false);
                            setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                        }
                    }
                }
            }

        }

    }

    /**
     *
     * @param hasBottom 是否有底部
     * @param btnText   按钮的文字
     * @param hasBottomCustom 是否是定制版
     * @param tv1       文字：1
     * @param btnClick  按钮是否可以点击
     * @param hasBottomDays 是否有到期日期
     */
    private void setBottom(boolean hasBottom, String btnText, boolean hasBottomCustom, String tv1, boolean btnClick, boolean hasBottomDays) {
        // When hasBottomCustom is set and btnText is empty, only relOpenCustom is shown and the
        // button, its style and the days row are left as they were.
        relBottom.setVisibility(hasBottom ? View.VISIBLE : View.GONE);
        if (hasBottomCustom && btnText.equals("")) {
            relOpenCustom.setVisibility(View.VISIBLE);
        } else {
            relOpenCustom.setVisibility(View.GONE);
            btnOpen.setText(btnText);
            // Only these four labels change text color and background; any other label keeps the
            // previous styling.
            if (btnText.equals("立即开通") || btnText.equals("重新开通")) {
                btnOpen.setTextColor(getContext().getColor(R.color.white));
                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
            } else if (btnText.equals("正在使用")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    btnOpen.setTextColor(getContext().getColor(R.color.color165DFF));
                }
                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_165dff_stroke_4));
            }else if (btnText.equals("签约中")){
                btnOpen.setTextColor(getContext().getColor(R.color.color165DFF));
                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_165dff_stroke_4));
            }else if(btnText.equals("申请中")){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                }
                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
            }

            btnOpen.setEnabled(btnClick);

            if (hasBottomCustom) {
                clBottomDays.setVisibility(View.GONE);
                ivFreeText.setVisibility(View.GONE);
            }else {
                ivFreeText.setVisibility(View.GONE);
                // A null expiringDays hides the days row before hasBottomDays or tv1 are checked.
                if (expiringDays == null) {
                    clBottomDays.setVisibility(View.GONE);
                    return;
                }
                if (hasBottomDays){
                    this.tv1.setText(tv1);
                    // Each decimal digit is taken by dividing and using the remainder mod 10, and
                    // digits past the thousands place are dropped. Example: 1234 gives year "12",
                    // month "3", day "4"; 57 gives year "0", month "5", day "7", since a zero
                    // thousands digit is left out and a zero hundreds digit is not. Zero or
                    // negative values hide the row.
                    if (expiringDays > 0) {
                        int day = (expiringDays / 1) % 10;
                        int month = (expiringDays / 10) % 10;
                        int year1 = (expiringDays / 100) % 10;
                        int year2 = (expiringDays / 1000) % 10;

                        tvYear.setText((year2 == 0 ? "" : year2) + "" + year1);
                        tvMonth.setText("" + month);
                        tvDay.setText("" + day);
                        clBottomDays.setVisibility(View.VISIBLE);
                    } else {
                        clBottomDays.setVisibility(View.GONE);
                    }
                }else{
                    clBottomDays.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Sets the starting yearly price shown for version 4, 1 or 3; any other version leaves the
     * price text unchanged.
     */
    private void setMoney(int version){
        if(version == 4){
            tvMoney.setText("35800");
            tvMoneyUnit.setText("元/年起");
        }else if(version == 1){
            tvMoney.setText("59800");
            tvMoneyUnit.setText("元/年起");
        }else if(version == 3){
            tvMoney.setText("15800");
            tvMoneyUnit.setText("元/年起");
        }
    }


    @Override
    protected void initListener() {
        //购买按钮
        btnOpen.setOnClickListener(v -> {
            // The dialog mode label comes from the current page: 2 gives 集团版, 1 gives 专业版,
            // anything else 平台版.
            callPhoneDialog(viewPager.getCurrentItem() == 2 ? "集团版" :
                    viewPager.getCurrentItem() == 1 ? "专业版" : "平台版");
        });
        clRtn.setOnClickListener((view) -> {
            // When both flags are set, 22 is set second, so it is the result the caller receives.
            if(isSell) {
                setResult(0x63);
            }
            if(isCheck){
                setResult(22);
            }
            finish();
        });
        //切换版本
        ivSwitch.setOnClickListener((view) -> {
            // The list is rebuilt from versionKeyList on each tap, so an entry shows in the dialog
            // only when its status is 1 and isVersionSwitch is true.
            if(versionVOList != null){
                versionVOList.clear();
            }
            for(VersionInfoBean bean : versionKeyList){
                if(bean.getVersionListBean().getStatus() != null && bean.getVersionListBean().getStatus() == 1){
                    if(isVersionSwitch){
                        VersionVO vo = new VersionVO();
                        vo.setName(bean.getVersionListBean().getVersion() == 3 ? "平台版" :
                                (bean.getVersionListBean().getVersion() == 4 ? "专业版" :
                                        (bean.getVersionListBean().getVersion() == 1 ? "集团版" : "")));
                        // Positions follow this order: version 4 is 1, version 1 is 2, version 3
                        // and any other version are 3.
                        vo.setPosition(bean.getVersionListBean().getVersion() == 3 ? 3 :
                                (bean.getVersionListBean().getVersion() == 4 ? 1 :
                                        (bean.getVersionListBean().getVersion() == 1 ? 2 : 3)));
                        vo.setStatus(bean.getVersionListBean().getStatus());
                        if(bean.getVersionListBean().isCurrent()){
                            vo.setSwitch(true);
                        }else{
                            vo.setSwitch(false);
                        }
                        versionVOList.add(vo);
                    }
                }
            }
            new VersionSwitchDialog(this)
                    .setTitle("切换版本")
                    .setList(versionVOList)
                    .leftText("取消", null)
                    .rightText("确定", values -> {
                        CheckVersionDTO dto = new CheckVersionDTO();
                        dto.setBusinessType(2);
                        // The chosen name goes back to a solution version; an unmatched name falls
                        // back to 3. Success reaches requestUpdateSolutionInfoSuccess, which sets
                        // isCheck and refreshes.
                        dto.setSolutionVersion(values.equals("平台版")? 3: values.equals("专业版")? 4 : values.equals("集团版")? 1 : 3);
                        mPresenter.requesUpdateSolutionInfo(dto);
                    }).showSingle()
                    .show();
        });
        ivOpenVersion.setOnClickListener((view) -> {
            // The dialog is built only from API 23 (M), because it needs Context.getColor(int); on
            // older devices the tap does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                DialogUtils.showWarningDialog(this, "是否确认开通慧销云？",
                        null,
                        "我再想想",
                        "确定",
                        PushConstant.COMPANY_APP_TYPE == 2 ? getContext().getColor(R.color.macketColorEC2E2E) : getContext().getColor(R.color.purchaColor166BFF),
                        () -> {
                            // Success comes back in requestupdateBusinessTypeSuccess, which
                            // refreshes team data.
                            mPresenter.updateBusinessType();
                        });
            }
        });
        btnChangedCustom.setOnClickListener((view) -> {
            CheckVersionDTO dto = new CheckVersionDTO();
            dto.setBusinessType(2);
            // Maps the selected page to a solution version the same way as the rest of the class;
            // an index past 2 falls back to 3.
            dto.setSolutionVersion(viewPageSelected == 0? 3: viewPageSelected == 1 ? 4 : viewPageSelected == 2 ? 1 : 3);
            mPresenter.requesUpdateSolutionInfo(dto);
        });
        ivFunctionSettings.setOnClickListener((view) -> {
            startActivity(new Intent(getContext(), VersionFunctionSettingsActivity.class));
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With isSell the back key is consumed here after setting 0x63, so the default handling is
        // skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && isSell){
            setResult(0x63);
            finish();
            return true;
        }
        // This branch does not return, so after finish() the event still goes to super.onKeyDown.
        if(keyCode == KeyEvent.KEYCODE_BACK && isCheck){
            setResult(22);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 弹窗
     */
    private void callPhoneDialog(String mode) {
        VersionCallPhoneDialogUtils dialogUtils = VersionCallPhoneDialogUtils.getInstance();
        // The dialog is shown through the static helper before mode and the listener are set on
        // the shared instance, so both are set right after showing.
        VersionCallPhoneDialogUtils.showConfirmDialog(this);
        dialogUtils.setMode(mode);
        dialogUtils.setMonDialogButtonClickListener(new VersionCallPhoneDialogUtils.OnDialogButtonClickListener() {

            /**
             * 确定按钮监听
             */
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean isButtonShow) {
                VersionSchemeDTO dto = new VersionSchemeDTO();
                dto.setSolutionVersion(viewPager.getCurrentItem() == 2 ? 1 : viewPager.getCurrentItem() == 1 ? 4 : 3);
                // On success requestApplyVersionSuccess refreshes team data and opens the dialer.
                mPresenter.requestApplyVersion(mode,dto);
                dialog.dismiss();
            }

            /**
             * 取消按钮监听
             */
            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean isButtonShow) {
                dialog.dismiss();
            }

            /**
             * 支付按钮监听
             */
            @Override
            public void onPayButtonClick(AlertDialog dialog, boolean isButtonShow) {
                BuyDTO dto = new BuyDTO();
                dto.setSolutionVersion(viewPager.getCurrentItem() == 2 ? 1 : viewPager.getCurrentItem() == 1 ? 4 : 3);
                // The record id arrives in requespurchaseMemberBuyRecordSuccess, which opens the
                // payment screen.
                mPresenter.requesPurchaseMemberBuyRecordBuy(dto);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void requestApplyVersionSuccess(boolean isSuccess, String msg) {
        // A failed apply does nothing here; msg is not shown.
        if (isSuccess){
            mPresenter.requestCurrentTeamData();
            // ACTION_DIAL only fills in the number in the dialer, and the user still has to place
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + "400-000-0000"));
            startActivity(intent);
        }
    }

    /**
     * Turns a team response into screen state; a null response or missing team info clears the
     * user and opens the guide web page in a new task with the old task cleared.
     */
    @Override
    public void requestCurrentTeamDataSuccess(CurrentTeamVO currentTeamVO) {
        isVersionSwitch = (boolean) MMKVUtils.getData("is_version_switch",false);
        if(currentTeamVO != null && currentTeamVO.getTeamInfo() != null) {
            if (currentTeamVO != null && currentTeamVO.getTeamInfo() != null) {
                if (TextUtils.equals("2", currentTeamVO.getTeamInfo().getBusinessType())) {
                    ivOpenVersion.setVisibility(View.GONE);
                } else {
                    ivOpenVersion.setVisibility(View.VISIBLE);
                }
            }
            if (currentTeamVO.getTeamInfo() != null && currentTeamVO.getTeamInfo().getSolutionVersionStatus() != null) {
                // The status is cast to Double and then truncated to int, so at runtime the getter
                // must return a Double or the cast fails.
                MMKVUtils.putData("standard_status", ((Double) currentTeamVO.getTeamInfo().getSolutionVersionStatus()).intValue());
                standardStatus = ((Double) currentTeamVO.getTeamInfo().getSolutionVersionStatus()).intValue();
            }else{
                MMKVUtils.putData("standard_status", 3);
                standardStatus = 3;
            }
            if (currentTeamVO.getTeamInfo().getSolutionVersion() != null) {
                MMKVUtils.putData("solution_version", currentTeamVO.getTeamInfo().getSolutionVersion());
            }

            if (!BaseUtils.isEmptyList(currentTeamVO.getTeamInfo().getVersionList())) {
                // version_type ends as the first current entry's version if it is 3, 4, 1 or 0, as
                // the loop breaks there; otherwise the last entry writes -1. Example: [not
                // current, current with version 4] writes -1 and then 4.
                for (TeamInfoBean.VersionListBean versionListBean : currentTeamVO.getTeamInfo().getVersionList()) {
                    if (versionListBean.isCurrent()) {
                        if (versionListBean.getVersion() == 3) {
                            MMKVUtils.putData("version_type", 3);
                            break;
                        } else if (versionListBean.getVersion() == 4) {
                            MMKVUtils.putData("version_type", 4);
                            break;
                        } else if (versionListBean.getVersion() == 1) {
                            MMKVUtils.putData("version_type", 1);
                            break;
                        } else if (versionListBean.getVersion() == 0){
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
            // These clear the lists from the previous response before versionList is replaced and
            // versionKeyList is rebuilt.
            if (!BaseUtils.isEmptyList(versionList)) {
                this.versionList.clear();
            }
            if (!BaseUtils.isEmptyList(versionKeyList)) {
                versionKeyList.clear();
            }
            if (!BaseUtils.isEmptyList(versionVOList)) {
                versionVOList.clear();
            }
            versionList = currentTeamVO.getTeamInfo().getVersionList();
            MMKVUtils.putData("expiring_days", currentTeamVO.getTeamInfo().getExpiringDays());
            this.expiringDays = currentTeamVO.getTeamInfo().getExpiringDays();
            setVpDataList();
            // A new adapter is set on each response so the pager shows the rebuilt versionKeyList.
            MyVpAdater myVpAdater = new MyVpAdater(this, versionKeyList);
            viewPager.setAdapter(myVpAdater);
            // Only the first current entry is used: its key selects both the bottom bar and the
            // pager page, and the method returns after it.
            for (VersionInfoBean bean : versionKeyList) {
                if (bean.getVersionListBean().isCurrent()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        setBottomStatus(bean.getKey());
                    }
                    viewPager.setCurrentItem(bean.getKey());

                    if(bean.getVersionListBean().getVersion() == 3){
                        if(BaseUtils.isEmptyList(versionVOList)){
                            ivSwitch.setVisibility(View.GONE);
                        }
                    }
                    // Counts entries with status 1; the switch list is filled only when more than
                    // one version is in use.
                    int version = 0;
                    for(int i = 0 ; i < versionKeyList.size(); i++){
                        if(versionKeyList.get(i).getVersionListBean().getStatus() != null && versionKeyList.get(i).getVersionListBean().getStatus() == 1){
                            version = version + 1;
                        }
                    }
                    if(version > 1){
                        for(VersionInfoBean status : versionKeyList){
                            if(status.getVersionListBean().getStatus() != null && status.getVersionListBean().getStatus() == 1){
                                if(isVersionSwitch) {
                                    VersionVO vo = new VersionVO();
                                    vo.setName(status.getVersionListBean().getVersion() == 3 ? "平台版" :
                                            (status.getVersionListBean().getVersion() == 4 ? "专业版" :
                                                    (status.getVersionListBean().getVersion() == 1 ? "集团版" : "")));
                                    vo.setPosition(status.getVersionListBean().getVersion() == 3 ? 3 :
                                            (status.getVersionListBean().getVersion() == 4 ? 1 :
                                                    (status.getVersionListBean().getVersion() == 1 ? 2 : 3)));
                                    vo.setStatus(status.getVersionListBean().getStatus());
                                    if (status.getVersionListBean().isCurrent()) {
                                        vo.setSwitch(true);
                                    } else {
                                        vo.setSwitch(false);
                                    }
                                    versionVOList.add(vo);
                                }
                            }
                        }
                        ivSwitch.setVisibility(View.GONE);
                    }else{
                        ivSwitch.setVisibility(View.GONE);
                    }
                    if(bean.getVersionListBean().getVersion() == 3){
                        if(bean.getVersionListBean().getStatus() != null && bean.getVersionListBean().getStatus() == 4){
                            ivSwitch.setVisibility(View.GONE);
                        }
                    }
                    return;
                }
            }
            // 没有当前版本时默认显示第一页
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setBottomStatus(0);
            }
            viewPager.setCurrentItem(0);
        }else{
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages/home/guide_home");
            startActivity(intent, BaseWebViewActivity.class);
            AppUtils.clearUserInfo();
        }
    }

    @Override
    public void requespurchaseMemberBuyRecordSuccess(String recordId) {
        // A null record id leaves the screen as it is.
        if(recordId != null){
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("order_pay_type", "VersionScheme");
            // The amount sent comes from the current page (2, 1, else 0) and matches the prices in
            // setMoney for versions 1, 4 and 3.
            intent.putExtra("pay_money", "" + (viewPager.getCurrentItem() == 2 ? "59800" : viewPager.getCurrentItem() == 1 ? "35800" : "15800"));
            intent.putExtra("record_id", recordId + "");
            intent.putExtra("mall_type", "");
            // Request code 9 is matched in onActivityResult, where result 106 refreshes team data.
            startActivityForResult(intent, 9);
        }
    }

    @Override
    public void requestUpdateSolutionInfoSuccess(Boolean success) {
        EventBusMode eventBusMode = new EventBusMode("REFRESH_HOME_DATA");
        EventBus.getDefault().post(eventBusMode);
        // Makes a later back press or return tap set result 22.
        isCheck = true;
        mPresenter.requestCurrentTeamData();
    }

    @Override
    public void requestupdateBusinessTypeSuccess(Boolean isSuccess) {
        if (isSuccess){
            EventBusMode eventBusMode = new EventBusMode("REFRESH_HOME_DATA");
            EventBus.getDefault().post(eventBusMode);
            mPresenter.requestCurrentTeamData();
            ToastUtil.toastCenterMessage("开通成功");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9 with result 106 refreshes team data; request 8 with result 0x63 changes the
        // business type, the same call as confirming ivOpenVersion.
        if(requestCode == 9 && resultCode == 106){
            mPresenter.requestCurrentTeamData();
        } else if (requestCode == 8 && resultCode == 0x63){
            mPresenter.updateBusinessType();
        }
    }

    private void setVpDataList() {
    }


    //vp适配器
    public class MyVpAdater extends PagerAdapter {

        private List<VersionInfoBean> list;
        private Context context;

        public MyVpAdater(Context context, List<VersionInfoBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // The page count follows the list passed in, which is versionKeyList itself, so
            // clearing that list changes the count.
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so pages are matched by
            // identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(context);
            view.setImageResource(list.get(position).getUrl());

            // The view must be added to the container here; destroyItem removes the same object.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }


}
