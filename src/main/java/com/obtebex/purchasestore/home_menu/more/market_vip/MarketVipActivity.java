/*
 * Shows membership offers as a three-page image carousel, with a bottom bar under it whose
 * buttons, prices and remaining-day digits depend on the member record loaded by the presenter.
 * requestMarketVipInfoSuccess stores that record, rebuilds the page list and adapter, picks the
 * start page and draws the bottom bar; each page swipe redraws the bar through setBottomStatus.
 * Buying takes three steps: a button asks the presenter whether the agreement is already accepted,
 * requesIsAgreementSuccess either opens an agreement screen or goes straight on, and
 * onActivityResult resumes the same flow when that screen returns 99. The request code carried
 * through these steps picks the plan: 5 for mall, 6 for basic, 7 for platform. After a purchase or
 * a related change, the screen reloads the record using the company id kept in MMKV storage.
 */
package com.obtebex.purchasestore.home_menu.more.market_vip;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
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

import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.result.CurrentTeamVO;
import com.obtebex.purchasestore.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.obtebex.purchasestore.utils.CallPhoneDialogUtils;
import com.obtebex.purchasestore.utils.MallVipDialogUtils;
import com.obtebex.purchasestore.utils.OpenAccountDialogUtils;
import com.obtebex.purchasestore.utils.PayYearDialogUtils;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarketVipActivity extends BaseMVPActivity<MarketVipContract.View, MarketVipPresenter> implements MarketVipContract.View {

    private ViewPager viewPager;
    /**
     * Image resource ids, one per carousel page. The adapter keeps this same list object, so
     * setVpDataList refills it in place before each new adapter is built.
     */
    private List<Integer> vpList = new ArrayList<>();
    /**
     * Member type from the last response, set to 0 when the response or its member type is null.
     */
    private int type;
    private ImageView ivAbout;
    private ConstraintLayout clOpenMall;
    private RelativeLayout relSvipBottom;
    private TextView tvOpenSVip;
    private TextView tvSvipHint;
    private ImageView ivOpenVersion;
    private TextView tvYearMall;
    private TextView tvYearPlatfrom;
    private TextView tvMonthMall;
    private TextView tvMonthPlatfrom;
    private TextView tvDayMall;
    private TextView tvDayPlatfrom;
    private TextView tvTenMall;
    private TextView tvTenPlatfrom;
    private Button btnBrandeCall;
    private Button btnMallOpen;
    private Button btnSuppOpen;
    private Button btnUpgradeVip;
    private ConstraintLayout clPlatfromBottomDays;
    private ConstraintLayout clBrand;
    private TextView tvMoneyUnit;
    private TextView tvMallMoney;
    private LinearLayout llSuppVip;

    private Button btnOpen;
    private RelativeLayout relBottom;
    private ConstraintLayout clBottomDays;
    private TextView tvTen;
    private TextView tvYear;
    private TextView tvMonth;
    private TextView tvDay;
    private TextView tvMoney;
    private ConstraintLayout clMallBottomDays;
    /**
     * Last non-null record from the presenter. It stays null until the first successful load and
     * is not cleared by a later null response, so the click handlers and the day counters must
     * handle null.
     */
    private MarketVipVO marketVipVO;
    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_market_vip;

    }

    @Override
    protected void initView() {
        // Binds every view that the listeners and setBottomStatus use without null checks, so this
        // binding has to happen before those run.
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        relBottom = (RelativeLayout) findViewById(R.id.rel_bottom);
        clBottomDays = (ConstraintLayout) findViewById(R.id.cl_bottom_days);
        clRtn = (ConstraintLayout) findViewById(R.id.cl_rtn);
        btnOpen = (Button) findViewById(R.id.btn_open);
        tvTen = (TextView) findViewById(R.id.tv_ten);
        tvYear = (TextView) findViewById(R.id.tv_year);
        tvMonth = (TextView) findViewById(R.id.tv_month);
        tvDay = (TextView) findViewById(R.id.tv_day);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        llSuppVip = (LinearLayout) findViewById(R.id.ll_supp_vip);
        btnUpgradeVip = (Button) findViewById(R.id.btn_upgrade_vip);
        btnSuppOpen = (Button) findViewById(R.id.btn_supp_open);
        clOpenMall = (ConstraintLayout) findViewById(R.id.cl_open_mall);
        ivAbout = (ImageView) findViewById(R.id.iv_about);
        btnMallOpen = (Button) findViewById(R.id.btn_mall_open);
        relSvipBottom = (RelativeLayout) findViewById(R.id.rel_svip_bottom);
        tvOpenSVip = (TextView) findViewById(R.id.tv_open_svip);
        tvSvipHint = (TextView) findViewById(R.id.tv_svip_hint);
        ivOpenVersion = (ImageView) findViewById(R.id.iv_open_version);
        clMallBottomDays = (ConstraintLayout) findViewById(R.id.cl_mall_bottom_days);
        clPlatfromBottomDays = (ConstraintLayout) findViewById(R.id.cl_platfrom_bottom_days);
        tvYearMall = (TextView) findViewById(R.id.tv_year_mall);
        tvYearPlatfrom = (TextView) findViewById(R.id.tv_year_platfrom);
        tvMonthMall = (TextView) findViewById(R.id.tv_month_mall);
        tvMonthPlatfrom = (TextView) findViewById(R.id.tv_month_platfrom);
        tvDayMall = (TextView) findViewById(R.id.tv_day_mall);
        tvDayPlatfrom = (TextView) findViewById(R.id.tv_day_platfrom);
        tvTenMall = (TextView) findViewById(R.id.tv_ten_mall);
        tvTenPlatfrom = (TextView) findViewById(R.id.tv_ten_platfrom);
        tvMoneyUnit = (TextView) findViewById(R.id.tv_money_unit);
        clBrand = (ConstraintLayout) findViewById(R.id.cl_brand);
        btnBrandeCall = (Button) findViewById(R.id.btn_brand_call);
        tvMallMoney = (TextView) findViewById(R.id.tv_mall_money);
    }

    @Override
    protected void initData() {
        // Puts the page under the status bar and switches the status bar text colour to suit the
        // light header.
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, true);
        // Leaves a 12 dp gap between neighbouring pages. A limit of 2 keeps both other pages of
        // the three-page list alive, whichever page is shown.
        viewPager.setPageMargin(DensityUtils.dpToPx(viewPager.getContext(), 12));
        viewPager.setOffscreenPageLimit(2);
        // Loads the member record for the stored company id, or for an empty string when none is
        // stored; the reply arrives in requestMarketVipInfoSuccess.
        mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id",""));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws the bottom bar for the new page from marketVipVO, which can still be
                // null if the record has not loaded yet.
                setBottomStatus(marketVipVO,position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Loads team data separately, so requestCurrentTeamDataSuccess can show or hide the
        // open-version icon.
        mPresenter.requestCurrentTeamData();

    }

    @Override
    protected void initListener() {
        clRtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The about dialog only informs; both of its buttons just close it.
                MallVipDialogUtils monitorPlanDialogUtils = MallVipDialogUtils.getInstance();
                monitorPlanDialogUtils.showConfirmDialog(MarketVipActivity.this);
                monitorPlanDialogUtils.setMonDialogButtonClickListener(new MallVipDialogUtils.OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick(AlertDialog dlg, boolean isCheck) {
                        dlg.dismiss();
                    }

                    @Override
                    public void onNegativeButtonClick(AlertDialog dlg, boolean isCheck) {
                        dlg.dismiss();
                    }
                });
            }
        });

        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the action from the record and the visible page. With a nonzero member
                // type, page 0 checks the agreement for code 6 only when openStatus is true, and
                // otherwise shows the open-account dialog; page 1 goes to code 7 for type 1, and
                // for type 2 only when openStatus is true. With a null or zero type, page 0 maps
                // to code 6 and other pages to 7. Without a record, pages 0 and 1 map to 6 and 7.
                // Every agreement check sends member type 2.
                if (marketVipVO!=null){
                    if (marketVipVO.getMemberType()!=null && marketVipVO.getMemberType()!=0){
                        if (viewPager.getCurrentItem() == 0) {
                            if (marketVipVO.isOpenStatus()){
                                //弹框支付
                                IsAgreementDTO isAgreementDTO=new IsAgreementDTO();
                                isAgreementDTO.setMemberType(2);
                                mPresenter.requesIsAgreement(isAgreementDTO,6);
                            }else {
                                OpenAccountDialog();
                            }
                        }else if (viewPager.getCurrentItem() == 1) {
                            if (marketVipVO.getMemberType() == 1){
                                //弹框支付
                                IsAgreementDTO isAgreementDTO=new IsAgreementDTO();
                                isAgreementDTO.setMemberType(2);
                                mPresenter.requesIsAgreement(isAgreementDTO,7);
                            }else if (marketVipVO.getMemberType() == 2){
                                if (!marketVipVO.isOpenStatus()){
                                    OpenAccountDialog();
                                }else {
                                    //弹框支付
                                    IsAgreementDTO isAgreementDTO=new IsAgreementDTO();
                                    isAgreementDTO.setMemberType(2);
                                    mPresenter.requesIsAgreement(isAgreementDTO,7);
                                }
                            }
                        }else if (viewPager.getCurrentItem() == 3){
                            mPresenter.AddSvip();
                        }
                    }else {
                        if (viewPager.getCurrentItem() == 3) {
                            mPresenter.AddSvip();
                        }else {
                            //弹框支付
                            IsAgreementDTO isAgreementDTO=new IsAgreementDTO();
                            isAgreementDTO.setMemberType(2);
                            // The ternary sends page 0 to code 6 and any other page to code 7.
                            mPresenter.requesIsAgreement(isAgreementDTO,viewPager.getCurrentItem() == 0?6:7);
                        }
                    }
                }else {
                    if (viewPager.getCurrentItem() == 0) {
                        //弹框支付
                        IsAgreementDTO isAgreementDTO=new IsAgreementDTO();
                        isAgreementDTO.setMemberType(2);
                        mPresenter.requesIsAgreement(isAgreementDTO,6);
                    }else if (viewPager.getCurrentItem() == 1){
                        //弹框支付
                        IsAgreementDTO isAgreementDTO=new IsAgreementDTO();
                        isAgreementDTO.setMemberType(2);
                        mPresenter.requesIsAgreement(isAgreementDTO,7);
                    }else if (viewPager.getCurrentItem() == 3){
                        mPresenter.AddSvip();
                    }
                }
            }
        });
        btnUpgradeVip.setOnClickListener(v -> {

        });
        btnSuppOpen.setOnClickListener(v -> {
        });
        // The button text decides the path. setBottomStatus gives the button the label compared
        // here when the mall status is 1 but openStatus is false, and that path shows the
        // open-account dialog. The other enabled label starts the mall agreement check with member
        // type 4 and code 5. While the button is disabled, Android does not call this listener.
        btnMallOpen.setOnClickListener(v -> {
            if (btnMallOpen.getText().equals("前往开户")){
                OpenAccountDialog();
            }else {
                IsAgreementDTO isAgreementDTO=new IsAgreementDTO();
                isAgreementDTO.setMemberType(4);
                mPresenter.requesIsAgreement(isAgreementDTO,5);
            }
        });
        // Reacts only while page 2, the mall page, is shown.
        tvOpenSVip.setOnClickListener(v -> {
            if (viewPager.getCurrentItem() == 2) {
                gotoVersionScheme();
            }
        });
        ivOpenVersion.setOnClickListener(v -> {
            // Request code 8: a 99 result makes onActivityResult call updateBusinessType.
            startActivityForResult(new Intent(this,OpenVersionActivity.class),8);
        });
        btnBrandeCall.setOnClickListener(v -> {
            // The first argument becomes the dialog title and the second its mode text.
            callPhoneDialog("品牌合作","品牌战略合作");
        });
    }

    /**
     * Opens the version scheme screen in sell mode under request code 3. A 99 result stores
     * business type 1 and reloads the record.
     */
    private void gotoVersionScheme() {
        Intent intent = new Intent(this, VersionSchemeNewActivity.class);
        intent.putExtra("isSell", true);
        startActivityForResult(intent, 3);
    }

    private void callPhoneDialog(String title,String mode) {
        CallPhoneDialogUtils callPhoneDialogUtils = CallPhoneDialogUtils.getInstance();
        callPhoneDialogUtils.showConfirmDialog(MarketVipActivity.this);
        callPhoneDialogUtils.setMode(mode);
        callPhoneDialogUtils.setTitle(title);
        callPhoneDialogUtils.setMonDialogButtonClickListener(new CallPhoneDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dlg, boolean isCheck) {
                // Records the application with the presenter before handing over to the dialer.
                // ACTION_DIAL only fills in the number, and the user still places the call. A true
                // reply reloads the record through requesApplyMallVipSuccess.
                mPresenter.requesApplyMallVip();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "400-000-0000");
                intent.setData(data);
                startActivity(intent);
                dlg.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dlg, boolean isCheck) {
                dlg.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 99 counts, except for request 9, which also accepts 105; any other pair
        // is ignored. Codes 5, 6 and 7 come back from the agreement screens opened by
        // requesIsAgreementSuccess. They continue into the payment dialog for the mall, basic or
        // platform plan, which is the same step that callback takes when the agreement is already
        // accepted.
        if (requestCode == 1 && resultCode == 99) {
            gotoVersionScheme();
        } else if (requestCode == 2 && resultCode == 99) {
            gotoVersionScheme();
        } else if (requestCode == 9 && (resultCode == 99 || resultCode == 105)) {
            mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id",""));
        } else if (requestCode == 3 && resultCode == 99) {
            // Stores business type 1 before reloading, so later reads of that key see the new
            // value.
            MMKVUtils.putData("business_type","1");
            mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id",""));
        }else if (requestCode == 5 && resultCode == 99) {
            PayYearDialog("MallVip",false,false);
        }else if (requestCode == 6 && resultCode == 99) {
            PayYearDialog("basiceVip",false,false);
        }else if (requestCode == 7 && resultCode == 99) {
            PayYearDialog("platformVip",false,false);
        }else if (requestCode == 8 && resultCode == 99) {
          // The reply arrives in requestupdateBusinessTypeSuccess.
          mPresenter.updateBusinessType();
        }
    }

    /**
     * Shows the yearly payment dialog for one plan. Remaining days and convert days are passed as
     * text; each is empty when the record is missing, and convert days is also empty when that
     * value is null.
     */
    private void PayYearDialog(String vipType,boolean isUpdate,boolean isIcon) {
        PayYearDialogUtils payYearDialogUtils=PayYearDialogUtils.getInstance();
        payYearDialogUtils.showConfirmDialog(this,vipType,isUpdate,marketVipVO==null?"":marketVipVO.getRemainingDays()+"",marketVipVO==null||marketVipVO.getConvertDays()==null?"":marketVipVO.getConvertDays()+"",isIcon);
        payYearDialogUtils.setMonDialogButtonClickListener(new PayYearDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dlg, int num) {
                dlg.dismiss();
                // Yearly price used for the total: 2580 for MallVip and 1580 for platformVip.
                // These are the same figures setBottomStatus displays.
                int money=0;
                OpenMacketVipDTO openMacketVipDTO=new OpenMacketVipDTO();
                openMacketVipDTO.setYears(num+"");
                if (TextUtils.equals("MallVip",vipType)){
                    openMacketVipDTO.setMemberType(4);
                    money=2580;

                }else if (TextUtils.equals("platformVip",vipType)){
                    openMacketVipDTO.setMemberType(2);
                    money=1580;
                    //平台会员
                }else {
                    // Any other vipType, including the basic one, lands here: member type 0 and a
                    // price of 0, so the total sent is "0".
                    openMacketVipDTO.setMemberType(0);
                    //基础会员
                }
                // The total is years times the yearly price, sent as text; for example, 2 years of
                // the platform plan gives 2 * 1580 = "3160".
                mPresenter.requesVipVersion(openMacketVipDTO,num*money+"");
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dlg, boolean isCheck) {
                dlg.dismiss();
            }
        });
    }

    private void OpenAccountDialog() {
        // Shows the shared open-account dialog. No listener is set on it here, so this screen does
        // not react to its buttons.
        OpenAccountDialogUtils openAccountDialogUtils=OpenAccountDialogUtils.getInstance();
        openAccountDialogUtils.showConfirmDialog(this);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void requestApplyOpenSuccess(String resultVO, String money) {
        TextUtils.isEmpty(resultVO);
    }
    @Override
    public void requestApplyVersionSuccess(boolean resultVO, String mode) {
    }
    @Override
    public void requestOpenVipPaySuccess(String resultVO) {
    }

    @Override
    public void requestMarketVipInfoSuccess(MarketVipVO resultVO) {
        // A null response resets type to 0 but leaves marketVipVO at its previous value.
        if (resultVO!=null){
            marketVipVO=resultVO;
            type = resultVO.getMemberType() == null ? 0 : resultVO.getMemberType();
        }else {
            type = 0;
        }
        setVpDataList(resultVO);
        // A new adapter over the refilled vpList replaces the old one, so the pager rebuilds its
        // pages with the new images.
        MarketVipAdater marketVipAdater = new MarketVipAdater(this, vpList);

        viewPager.setAdapter(marketVipAdater);
        // Starts on the mall page, index 2, when mallStatus is 1; otherwise it starts on page 0.
        if (resultVO==null){
            viewPager.setCurrentItem(0);
        }else if (resultVO.getMallStatus()!=null){
            if (resultVO.getMallStatus().intValue()==1){
                viewPager.setCurrentItem(2);
            }else {
                viewPager.setCurrentItem(0);
            }
        }else {
            viewPager.setCurrentItem(0);
        }
        // setCurrentItem does not report a selection when the index is already current, so the bar
        // is drawn directly here. It gets the new response itself, so a null response draws the
        // no-record layout even though marketVipVO keeps the older record.
        setBottomStatus(resultVO,viewPager.getCurrentItem());
    }

    @Override
    public void requesApplyMallVipSuccess(Boolean data) {
        // Reloads only when the application call reports true.
        if (data){
            mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id",""));
        }
    }

    @Override
    public void requesIsAgreementSuccess(Boolean data,int requestCode) {
        // A null reply behaves like an accepted agreement, except that code 5 still opens the mall
        // member agreement screen.
        if (data!=null){
          if (!data){
              // Agreement not yet accepted: code 5 opens the mall member agreement screen and any
              // other code the residency agreement screen. Both keep the same request code, so
              // onActivityResult can resume the flow on 99.
              if (requestCode == 5) {
                  startActivityForResult(new Intent(this,OpenMallMemberWabActivity.class),requestCode);
              }else {
                  startActivityForResult(new Intent(this,ResidencyAgreementWabActivity.class),requestCode);
              }
          }else {
              // Agreement accepted: continues at once with the same step onActivityResult takes
              // for a 99 result on this code.
              if (requestCode == 1) {
                  gotoVersionScheme();
              } else if (requestCode == 2) {
                  gotoVersionScheme();
              } else if (requestCode == 9) {
                  mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id",""));
              } else if (requestCode == 3) {
                  MMKVUtils.putData("business_type","1");
                  mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id",""));
              }else if (requestCode == 5) {
                  PayYearDialog("MallVip",false,false);
              }else if (requestCode == 6) {
                  PayYearDialog("basiceVip",false,false);
              }else if (requestCode == 7) {
                  PayYearDialog("platformVip",false,false);
              }
          }
        }else {
            if (requestCode == 1) {
                gotoVersionScheme();
            } else if (requestCode == 2) {
                gotoVersionScheme();
            } else if (requestCode == 9) {
                mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id",""));
            } else if (requestCode == 3) {
                MMKVUtils.putData("business_type","1");
                mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id",""));
            }else if (requestCode == 5) {
                startActivityForResult(new Intent(this,OpenMallMemberWabActivity.class),5);
            }else if (requestCode == 6) {
                PayYearDialog("basiceVip",false,false);
            }else if (requestCode == 7) {
                PayYearDialog("platformVip",false,false);
            }
        }

    }

    @Override
    public void requestupdateBusinessTypeSuccess(Boolean data) {
        if (data){
            // Only on success: posts a refresh event to the default bus for other screens, then
            // reloads team data so the open-version icon is checked again.
            EventBusMode eventBusMode=new EventBusMode<>("REFRESH_HOME_DATA");
            EventBus.getDefault().post(eventBusMode);
            mPresenter.requestCurrentTeamData();
            ToastUtil.toastCenterMessage("开通成功");
        }
    }

    @Override
    public void requestAddSvipSuccess(Boolean data) {
        // Reloads whatever the result is, so the pages reflect the new state.
        mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id",""));
    }

    /**
     * Splits remainingDays into decimal digits for the shared counter: ones go into tvDay, tens
     * into tvMonth, hundreds into tvYear and thousands into tvTen, which shows only when nonzero.
     * For 1234 days the views read 4, 3, 2 and 1; for 365 days they read 5, 6 and 3, with the
     * thousands view hidden. Only the lowest four digits are shown. A count of 0 or less, or no
     * record, hides the whole counter.
     */
    private void bottomDayVisiable() {
        if (marketVipVO!=null){
            if (marketVipVO.getRemainingDays()>0){

                int day = (marketVipVO.getRemainingDays() / 1)%10;
                int mon = (marketVipVO.getRemainingDays() / 10)%10;
                int year = (marketVipVO.getRemainingDays() / 100)%10;
                int ten = (marketVipVO.getRemainingDays() / 1000)%10;
                tvYear.setText(year+"");
                tvMonth.setText(mon+"");
                tvDay.setText(day+"");
                if (ten>0) {
                    tvTen.setText(ten+"");
                    tvTen.setVisibility(View.VISIBLE);
                }else {
                    tvTen.setVisibility(View.GONE);
                }
                clBottomDays.setVisibility(View.VISIBLE);
            }else {
                clBottomDays.setVisibility(View.GONE);
            }
        }else {
            clBottomDays.setVisibility(View.GONE);
        }
    }
    /**
     * The same digit split as bottomDayVisiable, applied to mallRemainingDays and written into the
     * mall counter views. For 45 days they read 5, 4 and 0, with the thousands view hidden.
     */
    private void mallBottomDayVisiable() {
        if (marketVipVO!=null){
            if (marketVipVO.getMallRemainingDays()>0){

                int day = (marketVipVO.getMallRemainingDays() / 1)%10;
                int mon = (marketVipVO.getMallRemainingDays() / 10)%10;
                int year = (marketVipVO.getMallRemainingDays() / 100)%10;
                int ten = (marketVipVO.getMallRemainingDays() / 1000)%10;
                tvYearMall.setText(year+"");
                tvMonthMall.setText(mon+"");
                tvDayMall.setText(day+"");
                if (ten>0) {
                    tvTenMall.setText(ten+"");
                    tvTenMall.setVisibility(View.VISIBLE);
                }else {
                    tvTenMall.setVisibility(View.GONE);
                }
                clMallBottomDays.setVisibility(View.VISIBLE);
            }else {
                clMallBottomDays.setVisibility(View.GONE);
            }
        }else {
            clMallBottomDays.setVisibility(View.GONE);
        }
    }
    /**
     * The same digit split applied to remainingDays, written into the platform counter views used
     * on page 1.
     */
    private void platfromBottomDayVisiable() {
        if (marketVipVO!=null){
            if (marketVipVO.getRemainingDays()>0){

                int day = (marketVipVO.getRemainingDays() / 1)%10;
                int mon = (marketVipVO.getRemainingDays() / 10)%10;
                int year = (marketVipVO.getRemainingDays() / 100)%10;
                int ten = (marketVipVO.getRemainingDays() / 1000)%10;
                tvYearPlatfrom.setText(year+"");
                tvMonthPlatfrom.setText(mon+"");
                tvDayPlatfrom.setText(day+"");
                if (ten>0) {
                    tvTenPlatfrom.setText(ten+"");
                    tvTenPlatfrom.setVisibility(View.VISIBLE);
                }else {
                    tvTenPlatfrom.setVisibility(View.GONE);
                }
                clPlatfromBottomDays.setVisibility(View.VISIBLE);
            }else {
                clPlatfromBottomDays.setVisibility(View.GONE);
            }
        }else {
            clPlatfromBottomDays.setVisibility(View.GONE);
        }
    }
    /**
     * Always yields three pages in the same order, matching the positions setBottomStatus expects:
     * basic, platform, mall. Only the mall image changes: the current-mall picture when mallStatus
     * is 1, and the alternate one otherwise, including when the record is null.
     */
    private void setVpDataList(MarketVipVO resultVO) {
        if (vpList!=null){
            vpList.clear();
        }
        if (resultVO!=null){
            if (resultVO.getMallStatus()!=null&&resultVO.getMallStatus().intValue()==1){
                vpList.add(R.mipmap.app_ic_stance_current_macket_vip);
                vpList.add(R.mipmap.app_ic_current_member_platform_3);
                vpList.add(R.mipmap.app_ic_current_mall);
            }else {
                vpList.add(R.mipmap.app_ic_stance_current_macket_vip);
                vpList.add(R.mipmap.app_ic_current_member_platform_3);
                vpList.add(R.mipmap.app_ic_current_mall_1);
            }
        }else {
            vpList.add(R.mipmap.app_ic_stance_current_macket_vip);
            vpList.add(R.mipmap.app_ic_current_member_platform_3);
            vpList.add(R.mipmap.app_ic_current_mall_1);
        }

    }

    /**
     * Pager adapter that shows each resource id as a plain ImageView, using the view itself as the
     * page key.
     */
    public class MarketVipAdater extends PagerAdapter {

        private Context context;
        private List<Integer> list;


        /**
         * 指定复用的判断逻辑,固定写法
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view as its key, so an identity check matches a page to
            // its view.
            return view == object;
        }

        /**
         * 获取当前要展示的条目数量
         */
        @Override
        public int getCount() {
            return list.size();
        }

        public MarketVipAdater(Context context, List<Integer> list) {
           this.context=context;
            this.list=list;
        }

        /**
         * 初始化条目, 类似于GridView的getView方法
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(list.get(position));
            // The view has to be added to the container here, because the pager keeps only the
            // returned key.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches a page's view when the pager drops it beyond the offscreen limit.
            container.removeView((View) object);
        }
    }

    /**
     * Draws the bottom bar for one page: first prices, then buttons and counters for the page and
     * member state. Every branch sets the visibility of relBottom, relSvipBottom, clOpenMall and
     * clBrand, so views left over from the previous page are hidden.
     */
    private void setBottomStatus(MarketVipVO data,int position) {
        // Page 1 shows 1580 in tvMoney and page 2 shows 2580 in tvMallMoney, each with the
        // per-year unit; other pages clear all three texts.
        if (tvMoneyUnit!=null){
            if (position==1||position==2){
                tvMoneyUnit.setText("元/年起");
                tvMallMoney.setText(position==2?"2580":"");
                tvMoney.setText(position==1?"1580":"");
            }else {
                tvMoneyUnit.setText("");
                tvMallMoney.setText("");
                tvMoney.setText("");
            }
        }
        // Mall page. mallStatus 1 with openStatus gives a disabled button; mallStatus 1 without
        // openStatus gives an enabled button that leads to the open-account dialog. Status 0 gives
        // a disabled in-progress label. Any other value, a null status or a null record gives the
        // enabled apply label, which starts the mall agreement check.
        if (position == 2) {
            if (data != null) {
                if (data.getMallStatus() != null) {
                    if (data.getMallStatus().intValue() == 1) {
                        if (data.isOpenStatus()) {
                            relBottom.setVisibility(View.GONE);
                            relSvipBottom.setVisibility(View.GONE);
                            btnMallOpen.setVisibility(View.VISIBLE);
                            btnMallOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_fd9292_radius_4));
                            btnMallOpen.setEnabled(false);
                            btnMallOpen.setText("已开通");
                            clOpenMall.setVisibility(View.VISIBLE);
                            mallBottomDayVisiable();
                            ivAbout.setVisibility(View.VISIBLE);
                            clBrand.setVisibility(View.GONE);
                        } else {
                            relBottom.setVisibility(View.GONE);
                            relSvipBottom.setVisibility(View.GONE);
                            btnMallOpen.setVisibility(View.VISIBLE);
                            btnMallOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_ec2e2e_radius_4));
                            btnMallOpen.setEnabled(true);
                            btnMallOpen.setText("前往开户");
                            clOpenMall.setVisibility(View.VISIBLE);
                            mallBottomDayVisiable();
                            ivAbout.setVisibility(View.VISIBLE);
                            clBrand.setVisibility(View.GONE);
                        }
                    } else if (data.getMallStatus().intValue() == 0) {
                        relBottom.setVisibility(View.GONE);
                        relSvipBottom.setVisibility(View.GONE);
                        btnMallOpen.setVisibility(View.VISIBLE);
                        clOpenMall.setVisibility(View.VISIBLE);
                        btnMallOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_fd9292_radius_4));
                        btnMallOpen.setEnabled(false);
                        btnMallOpen.setText("申请中");
                        mallBottomDayVisiable();
                        ivAbout.setVisibility(View.VISIBLE);
                        clBrand.setVisibility(View.GONE);
                    } else {
                        relBottom.setVisibility(View.GONE);
                        relSvipBottom.setVisibility(View.GONE);
                        btnMallOpen.setVisibility(View.VISIBLE);
                        clOpenMall.setVisibility(View.VISIBLE);
                        btnMallOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_ec2e2e_radius_4));
                        btnMallOpen.setEnabled(true);
                        mallBottomDayVisiable();
                        btnMallOpen.setText("立即申请");
                        ivAbout.setVisibility(View.VISIBLE);
                        clBrand.setVisibility(View.GONE);
                    }
                } else {
                    relBottom.setVisibility(View.GONE);
                    relSvipBottom.setVisibility(View.GONE);
                    btnMallOpen.setVisibility(View.VISIBLE);
                    clOpenMall.setVisibility(View.VISIBLE);
                    btnMallOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_ec2e2e_radius_4));
                    btnMallOpen.setEnabled(true);
                    btnMallOpen.setText("立即申请");
                    mallBottomDayVisiable();
                    ivAbout.setVisibility(View.VISIBLE);
                    clBrand.setVisibility(View.GONE);
                }
            } else {
                relBottom.setVisibility(View.GONE);
                relSvipBottom.setVisibility(View.GONE);
                btnMallOpen.setVisibility(View.VISIBLE);
                clOpenMall.setVisibility(View.VISIBLE);
                btnMallOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_ec2e2e_radius_4));
                btnMallOpen.setEnabled(true);
                mallBottomDayVisiable();
                btnMallOpen.setText("立即申请");
                ivAbout.setVisibility(View.VISIBLE);
                clBrand.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            if (data != null) {
                if (data.getMemberType() != null && data.getMemberType()==1) {
                    relBottom.setVisibility(View.VISIBLE);
                    relSvipBottom.setVisibility(View.GONE);
                    btnOpen.setVisibility(View.VISIBLE);
                    btnMallOpen.setVisibility(View.GONE);
                    clOpenMall.setVisibility(View.GONE);
                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_fd9292_radius_4));
                    btnOpen.setEnabled(false);
                    btnOpen.setText("已开通");
                    platfromBottomDayVisiable();
                    // Hides the mall counter, which mallBottomDayVisiable may have shown while
                    // page 2 was current.
                    clMallBottomDays.setVisibility(View.GONE);
                    ivAbout.setVisibility(View.GONE);
                    clBrand.setVisibility(View.GONE);
                } else if (data.getMemberType() != null && data.getMemberType()<1) {
                    relBottom.setVisibility(View.VISIBLE);
                    relSvipBottom.setVisibility(View.GONE);
                    btnOpen.setVisibility(View.VISIBLE);
                    btnMallOpen.setVisibility(View.GONE);
                    clOpenMall.setVisibility(View.GONE);
                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_ec2e2e_radius_4));
                    btnOpen.setEnabled(true);
                    btnOpen.setText("立即申请");
                    platfromBottomDayVisiable();
                    clMallBottomDays.setVisibility(View.GONE);
                    ivAbout.setVisibility(View.GONE);
                    clBrand.setVisibility(View.GONE);
                } else {
                    relBottom.setVisibility(View.GONE);
                    relSvipBottom.setVisibility(View.GONE);
                    btnMallOpen.setVisibility(View.GONE);
                    clOpenMall.setVisibility(View.GONE);
                    ivAbout.setVisibility(View.VISIBLE);
                    clBrand.setVisibility(View.GONE);
                }
            } else {
                relBottom.setVisibility(View.GONE);
                relSvipBottom.setVisibility(View.GONE);
                btnMallOpen.setVisibility(View.GONE);
                clOpenMall.setVisibility(View.GONE);
                ivAbout.setVisibility(View.VISIBLE);
                clBrand.setVisibility(View.GONE);
            }
        } else {
            relBottom.setVisibility(View.GONE);
            relSvipBottom.setVisibility(View.GONE);
            btnMallOpen.setVisibility(View.GONE);
            clOpenMall.setVisibility(View.GONE);
            ivAbout.setVisibility(View.VISIBLE);
            clBrand.setVisibility(View.GONE);
        }
    }

    /**
     * Back area bound in initView; clicking it finishes the activity.
     */
    private ConstraintLayout clRtn;

    @Override
    public void requestCurrentTeamDataSuccess(CurrentTeamVO resultVO) {
        if (resultVO!=null&& resultVO.getTeamInfo()!=null){
           if (TextUtils.equals("2",resultVO.getTeamInfo().getBusinessType())){
               ivOpenVersion.setVisibility(View.GONE);
           }else {
               ivOpenVersion.setVisibility(View.VISIBLE);

           }
        }
    }
}
