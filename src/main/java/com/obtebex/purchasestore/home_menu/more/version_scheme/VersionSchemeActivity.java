/*
 * Shows a swipeable set of three plan images above a bottom bar with a price, a button and a day
 * countdown, whose text, style and enabled state follow the team's plan state. initData sets up
 * the pager and asks the presenter for team data. requestCurrentTeamDataSuccess caches that data
 * in MMKV and in the int fields, paints the bar, fills the image list and installs a fresh
 * adapter. The page-change listener then repaints the bar from the same fields for whichever page
 * is shown. Button taps open a confirmation dialog that sends the current page index to the
 * presenter, and a successful reply opens the phone dialer.
 */
package com.obtebex.purchasestore.home_menu.more.version_scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.result.CurrentTeamVO;
import com.obtebex.purchasestore.utils.CallPhoneDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class VersionSchemeActivity extends BaseMVPActivity<VersionSchemeContract.View, VersionSchemePresenter> implements VersionSchemeContract.View {

    /**
     * Bound in initView; requestCurrentTeamDataSuccess and the listeners use these fields, so they
     * must be bound before the first team-data reply arrives.
     */
    private ViewPager viewPager;
    private RelativeLayout relBottom;
    /**
     * clBottomDays holds the three-digit countdown, and clRtn acts as the back control that
     * finishes the screen.
     */
    private ConstraintLayout clBottomDays, clRtn;
    private Button btnOpen;
    /**
     * tvYear, tvMonth and tvDay show the hundreds, tens and ones digits of expiringDays.
     * btnOpenCustom is a TextView used as the button for the third page.
     */
    private TextView tvYear, tvMonth, tvDay, tvMoney, btnOpenCustom;
    private int expiringDays;//剩余到期天数
    /**
     * Drawable resource ids, one per pager page. setVpDataList rebuilds the list in place. Each
     * MyVpAdater keeps a reference to this same list, so getCount always reads its current size.
     */
    private List<Integer> vpList = new ArrayList<>();
    private int standardStatus = -1;//标准版状态(0=待提交，1=审核通过，2=审核中，3=审核驳回，4=审核关闭)
    private int solutionVersion = -1;//当前方案版本(0=标准版，1=专业版，2=定制版)
    /**
     * -1 means the server has sent no value. The "never applied" check in the bar logic tests for
     * both apply fields still being -1.
     */
    private int applySolutionVersionStatus = -1;//申请版本状态
    private int applySolutionVersion = -1;//申请版本

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_version_scheme;
    }


    /**
     * Handles the team-data reply. The order matters: the fields must be filled before
     * setBottomStatus and setVpDataList read them, and the adapter must exist before
     * setCurrentItem. The same method runs again after a successful apply request, so every step
     * here has to stay repeatable.
     */
    @Override
    public void requestCurrentTeamDataSuccess(CurrentTeamVO resultVO) {
        // With no team info, the screen cannot be drawn. The code opens the guide web page in a
        // fresh task and clears the stored user info. NEW_TASK combined with CLEAR_TASK empties
        // the current task, so back navigation cannot return here.
        if (resultVO == null || resultVO.getTeamInfo() == null) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages/home/guide_home");
            startActivity(intent, BaseWebViewActivity.class);
            AppUtils.clearUserInfo();
            return;
        }
        MMKVUtils.putData("solution_version", resultVO.getTeamInfo().getSolutionVersion());
        solutionVersion = resultVO.getTeamInfo().getSolutionVersion();
        if (resultVO.getTeamInfo() != null && resultVO.getTeamInfo().getSolutionVersionStatus() != null) {
            // The status arrives as an object that is cast to Double and truncated. For example,
            // 2.0 becomes 2. A value of any other boxed type would throw a ClassCastException at
            // this cast.
            MMKVUtils.putData("standard_status", ((Double) resultVO.getTeamInfo().getSolutionVersionStatus()).intValue());
            standardStatus = ((Double) resultVO.getTeamInfo().getSolutionVersionStatus()).intValue();
        } else {
            // A missing status is stored and used as 3 (rejected), which sends the bar down the
            // branch that offers a new application.
            MMKVUtils.putData("standard_status", 3);
            standardStatus = 3;

        }
        // MMKV gets the raw apply values, which may be null. The int fields below are only
        // overwritten when a value is present, so they keep their earlier value, or -1 if none has
        // been set.
        MMKVUtils.putData("expiring_days", resultVO.getTeamInfo().getExpiringDays());
        MMKVUtils.putData("apply_solution_version", resultVO.getTeamInfo().getApplySolutionVersion());
        MMKVUtils.putData("apply_solution_version_status", resultVO.getTeamInfo().getApplySolutionVersionStatus());
        expiringDays = resultVO.getTeamInfo().getExpiringDays();
        if (resultVO.getTeamInfo().getApplySolutionVersion() != null) {
            applySolutionVersion = ((Double) resultVO.getTeamInfo().getApplySolutionVersion()).intValue();
        }
        if (resultVO.getTeamInfo().getApplySolutionVersionStatus() != null) {
            applySolutionVersionStatus = ((Double) resultVO.getTeamInfo().getApplySolutionVersionStatus()).intValue();
        }
        // ViewPager calls onPageSelected only when the current item changes. After setting an
        // adapter, selecting page 0 does not fire the listener, so setBottomStatus paints the
        // starting bar itself. When page 1 is selected, the listener fires and repaints over it.
        setBottomStatus();
        setVpDataList();
        // A new adapter is built on every reply instead of notifying the old one. setVpDataList
        // has just changed the list in place.
        MyVpAdater adater = new MyVpAdater(this, vpList);
        viewPager.setAdapter(adater);

        // Opens on page 1 only for the professional plan (1). Anything else, including custom (2)
        // or an unset -1, opens on page 0. For example, solutionVersion 2 gives item 0.
        viewPager.setCurrentItem(solutionVersion != 1 ? 0 : solutionVersion);

        // The bar is shown only for plans 0 and 1. For custom (2) or -1, setBottomStatus has
        // already shown btnOpenCustom instead.
        relBottom.setVisibility(solutionVersion == 0 || solutionVersion == 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * Required by the view contract; this screen has nothing to do with this reply.
     */
    @Override
    public void requespurchaseMemberBuyRecordSuccess(String resultVO) {

    }

    /**
     * Required by the view contract; this screen has nothing to do with this reply.
     */
    @Override
    public void requestUpdateSolutionInfoSuccess(Boolean resultVO) {

    }

    /**
     * Required by the view contract; this screen has nothing to do with this reply.
     */
    @Override
    public void requestupdateBusinessTypeSuccess(Boolean resultVO) {

    }


    @Override
    protected void initData() {
        // Lays the content under the top bar. Paired with the status-bar call below, it styles the
        // edge-to-edge pager screen.
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this,true);
        // The 12 dp gap is converted to pixels for the current screen density before being passed
        // to the pager.
        viewPager.setPageMargin(DensityUtils.dpToPx(viewPager.getContext(), 12));
        // A limit of 2 keeps two pages on each side alive, so none of the three pages is ever
        // destroyed and rebuilt while swiping.
        viewPager.setOffscreenPageLimit(2);

        // The request is sent before the page listener is registered. The listener only reads the
        // fields, so it is safe for it to fire after the reply has filled them.
        mPresenter.requestCurrentTeamData();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {//标准版vp
                    btnOpenCustom.setVisibility(View.GONE);
                    relBottom.setVisibility(View.VISIBLE);
                    // Status 0 always disables the button. Only the label changes, depending on
                    // whether the pending application was for version 1.
                    if (standardStatus == 0) {
                        if (applySolutionVersion == 1) {//申请过专业版
                            tvMoney.setText("19800");
                            btnOpen.setText("立即开通");
                            btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                            btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                            btnOpen.setEnabled(false);
                        } else {
                            tvMoney.setText("19800");
                            btnOpen.setText("申请中");
                            btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                            btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                            btnOpen.setEnabled(false);
                        }


                    } else if (standardStatus == 1) {//标准版审核通过
                        tvMoney.setText("19800");
                        // The standardStatus check is always true inside this branch, so only
                        // solutionVersion chooses the label: version 1 shows the "already
                        // entitled" text, anything else shows "in use".
                        if (solutionVersion == 1 && standardStatus == 1) {
                            btnOpen.setText("已享有权益");
                        } else {
                            btnOpen.setText("正在使用");
                        }
                        btnOpen.setTextColor(getContext().getColor(R.color.color165DFF));
                        btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_165dff_stroke_4));
                        btnOpen.setEnabled(false);

                        if (solutionVersion == 1) {//当前是专业版
                            clBottomDays.setVisibility(View.GONE);
                        } else {//到期倒计时
                            // Splits the remaining days into three digits. For example, 365 gives
                            // 3, 6 and 5, and 7 gives 0, 0 and 7. Values above 999 lose their
                            // leading digits: 1234 shows 2, 3 and 4. Zero or a negative value
                            // hides the countdown.
                            if (expiringDays > 0) {
                                int baiWeiDay = expiringDays / 100 % 10;
                                int shiWeiDay = expiringDays / 10 % 10;
                                int geWeiDay = expiringDays / 1 % 10;
                                tvYear.setText(baiWeiDay + "");
                                tvMonth.setText(shiWeiDay + "");
                                tvDay.setText(geWeiDay + "");
                                clBottomDays.setVisibility(View.VISIBLE);
                            } else {
                                clBottomDays.setVisibility(View.GONE);
                            }
                        }
                    } else if (standardStatus == 2 || standardStatus == 3) {
                        if (applySolutionVersion == 0) {//申请中
                            tvMoney.setText("19800");
                            btnOpen.setText("申请中");
                            btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                            btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                            btnOpen.setEnabled(false);
                        } else if (applySolutionVersion == 1 && applySolutionVersionStatus == 0) {
                            tvMoney.setText("19800");
                            btnOpen.setText("立即开通");
                            btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                            btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                            btnOpen.setEnabled(false);
                        } else {
                            tvMoney.setText("19800");
                            // Both apply fields are still -1 only when the server has never sent
                            // either value. For example, version -1 with status 3 still counts as
                            // applied before, so the "reopen" label is shown.
                            if (applySolutionVersion == -1 && applySolutionVersionStatus == -1) {//从未申请过
                                btnOpen.setText("立即开通");
                            } else {
                                btnOpen.setText("重新开通");
                            }
                            btnOpen.setTextColor(getContext().getColor(R.color.white));
                            btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
                            btnOpen.setEnabled(true);
                        }
                    } else if (standardStatus == 4) {
                        if (applySolutionVersion == 1 && applySolutionVersionStatus == 0) {
                            tvMoney.setText("19800");
                            btnOpen.setText("立即开通");
                            btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                            btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                            btnOpen.setEnabled(false);
                        } else if (applySolutionVersion == 0 && applySolutionVersionStatus == 0) {
                            tvMoney.setText("19800");
                            btnOpen.setText("申请中");
                            btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                            btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                            btnOpen.setEnabled(false);
                        } else {
                            tvMoney.setText("19800");
                            btnOpen.setText("立即开通");
                            btnOpen.setTextColor(getContext().getColor(R.color.white));
                            btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
                            btnOpen.setEnabled(true);
                        }
                        if (expiringDays > 0) {
                            int baiWeiDay = expiringDays / 100 % 10;
                            int shiWeiDay = expiringDays / 10 % 10;
                            int geWeiDay = expiringDays / 1 % 10;
                            tvYear.setText(baiWeiDay + "");
                            tvMonth.setText(shiWeiDay + "");
                            tvDay.setText(geWeiDay + "");
                            clBottomDays.setVisibility(View.VISIBLE);
                        } else {
                            clBottomDays.setVisibility(View.GONE);
                        }

                    }
                } else if (position == 1) {//专业版vp
                    btnOpenCustom.setVisibility(View.GONE);
                    relBottom.setVisibility(View.VISIBLE);
                    // Page 1 as seen by a team on version 0. Here the button is enabled unless a
                    // professional application is pending (apply status 0), or, for statuses 2, 3
                    // and 4, an application for version 0 is pending. The countdown is hidden in
                    // every branch.
                    if (solutionVersion == 0) {//当前销售版本是标准版
                        if (standardStatus == 0) {
                            // The two conditions are exhaustive, so one of these two blocks always
                            // runs.
                            if (applySolutionVersion != 1) {
                                tvMoney.setText("39800");
                                btnOpen.setText("立即开通");
                                btnOpen.setTextColor(getContext().getColor(R.color.white));
                                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
                                btnOpen.setEnabled(true);
                            } else if (applySolutionVersion == 1) {
                                tvMoney.setText("39800");
                                btnOpen.setText("申请中");
                                btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                                btnOpen.setEnabled(false);
                            }
                            clBottomDays.setVisibility(View.GONE);
                        } else if (standardStatus == 1) {//标准版审核通过
                            if (applySolutionVersion == 1) {
                                if (applySolutionVersionStatus == 0) {
                                    tvMoney.setText("39800");
                                    btnOpen.setText("申请中");
                                    btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                                    btnOpen.setEnabled(false);
                                } else {
                                    tvMoney.setText("39800");
                                    btnOpen.setText("立即开通");
                                    btnOpen.setTextColor(getContext().getColor(R.color.white));
                                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
                                    btnOpen.setEnabled(true);
                                }
                                clBottomDays.setVisibility(View.GONE);
                            } else {
                                tvMoney.setText("39800");
                                btnOpen.setText("立即开通");
                                btnOpen.setTextColor(getContext().getColor(R.color.white));
                                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
                                btnOpen.setEnabled(true);
                            }
                            clBottomDays.setVisibility(View.GONE);

                        } else if (standardStatus == 2 || standardStatus == 3) {


                            // A version-0 application under review disables the button whatever
                            // its apply status. Only other versions look at
                            // applySolutionVersionStatus to choose between pending and active.
                            if (applySolutionVersion == 0) {
                                tvMoney.setText("39800");
                                btnOpen.setText("立即开通");
                                btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                                btnOpen.setEnabled(false);
                            } else if (applySolutionVersionStatus == 0) {//申请中
                                tvMoney.setText("39800");
                                btnOpen.setText("申请中");
                                btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                                btnOpen.setEnabled(false);
                            } else {//立即开通
                                tvMoney.setText("39800");
                                btnOpen.setText("立即开通");
                                btnOpen.setTextColor(getContext().getColor(R.color.white));
                                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
                                btnOpen.setEnabled(true);
                            }
                            clBottomDays.setVisibility(View.GONE);
                        } else if (standardStatus == 4) {
                            if (applySolutionVersion == 1) {
                                if (applySolutionVersionStatus == 0) {
                                    tvMoney.setText("39800");
                                    btnOpen.setText("申请中");
                                    btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                                    btnOpen.setEnabled(false);
                                    clBottomDays.setVisibility(View.GONE);
                                } else {
                                    tvMoney.setText("39800");
                                    btnOpen.setText("立即开通");
                                    btnOpen.setTextColor(getContext().getColor(R.color.white));
                                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
                                    btnOpen.setEnabled(true);
                                    clBottomDays.setVisibility(View.GONE);
                                }

                            } else {
                                if (applySolutionVersion == 0 && applySolutionVersionStatus == 0) {
                                    tvMoney.setText("39800");
                                    btnOpen.setText("立即开通");
                                    btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                                    btnOpen.setEnabled(false);
                                    clBottomDays.setVisibility(View.GONE);
                                } else {
                                    tvMoney.setText("39800");
                                    btnOpen.setText("立即开通");
                                    btnOpen.setTextColor(getContext().getColor(R.color.white));
                                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
                                    btnOpen.setEnabled(true);
                                    clBottomDays.setVisibility(View.GONE);
                                }
                            }


                        }

                    } else {//当前销售版本不是标准版有专业版 或者定制版
                        if (standardStatus == 0) {
                            tvMoney.setText("39800");
                            btnOpen.setText("申请中");
                            btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                            btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                            btnOpen.setEnabled(false);
                        } else if (standardStatus == 1) {
                            tvMoney.setText("39800");
                            btnOpen.setText("正在使用");
                            btnOpen.setTextColor(getContext().getColor(R.color.color165DFF));
                            btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_165dff_stroke_4));
                            btnOpen.setEnabled(false);

                            // Same three-digit split as on page 0. For example, 42 days shows 0, 4
                            // and 2.
                            if (expiringDays > 0) {
                                int baiWeiDay = expiringDays / 100 % 10;
                                int shiWeiDay = expiringDays / 10 % 10;
                                int geWeiDay = expiringDays / 1 % 10;
                                tvYear.setText(baiWeiDay + "");
                                tvMonth.setText(shiWeiDay + "");
                                tvDay.setText(geWeiDay + "");
                                clBottomDays.setVisibility(View.VISIBLE);
                            } else {
                                clBottomDays.setVisibility(View.GONE);
                            }
                        } else if (standardStatus == 2 || standardStatus == 3) {
                            // Only a pending version-1 application disables the button; any other
                            // value for the applied version leaves it enabled.
                            if (applySolutionVersion == 1) {//申请中
                                tvMoney.setText("39800");
                                btnOpen.setText("申请中");
                                btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                                btnOpen.setEnabled(false);
                            } else {
                                tvMoney.setText("39800");
                                btnOpen.setText("立即开通");
                                btnOpen.setTextColor(getContext().getColor(R.color.white));
                                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
                                btnOpen.setEnabled(true);
                            }
                        }

                    }
                } else {//定制版vp  btn_open_custom
                    // The third page has no price bar; only the custom button is shown.
                    btnOpenCustom.setVisibility(View.VISIBLE);
                    relBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Paints the bar for the page selected on first load. It mirrors the listener's page-0 rules
     * for solutionVersion 0 and page-1 prices for 1, and shows only btnOpenCustom otherwise.
     * Unlike the listener, it decides everything from solutionVersion rather than from the visible
     * page.
     */
    private void setBottomStatus() {
        if (solutionVersion == 0) {
            if (standardStatus == 0) {
                if (applySolutionVersion == 1) {//申请过专业版
                    tvMoney.setText("19800");
                    btnOpen.setText("立即开通");
                    btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                    btnOpen.setEnabled(false);
                } else {
                    tvMoney.setText("19800");
                    btnOpen.setText("申请中");
                    btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                    btnOpen.setEnabled(false);

                    // Unlike the page-0 listener, status 0 shows the countdown here only when the
                    // apply status is 4.
                    if (applySolutionVersionStatus == 4) {
                        if (expiringDays > 0) {
                            int baiWeiDay = expiringDays / 100 % 10;
                            int shiWeiDay = expiringDays / 10 % 10;
                            int geWeiDay = expiringDays / 1 % 10;
                            tvYear.setText(baiWeiDay + "");
                            tvMonth.setText(shiWeiDay + "");
                            tvDay.setText(geWeiDay + "");
                            clBottomDays.setVisibility(View.VISIBLE);
                        } else {
                            clBottomDays.setVisibility(View.GONE);
                        }
                    } else {
                        clBottomDays.setVisibility(View.GONE);
                    }
                }


            } else if (standardStatus == 1) {//标准版审核通过
                tvMoney.setText("19800");
                btnOpen.setText("正在使用");
                btnOpen.setTextColor(getContext().getColor(R.color.color165DFF));
                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_165dff_stroke_4));
                btnOpen.setEnabled(false);


                if (expiringDays > 0) {
                    int baiWeiDay = expiringDays / 100 % 10;
                    int shiWeiDay = expiringDays / 10 % 10;
                    int geWeiDay = expiringDays / 1 % 10;
                    tvYear.setText(baiWeiDay + "");
                    tvMonth.setText(shiWeiDay + "");
                    tvDay.setText(geWeiDay + "");
                    clBottomDays.setVisibility(View.VISIBLE);
                } else {
                    clBottomDays.setVisibility(View.GONE);
                }

            } else if (standardStatus == 2 || standardStatus == 3) {


                // Each sub-case sets clBottomDays itself, so the countdown is hidden under review
                // or rejection whatever the previous state was.
                if (applySolutionVersion == 0 && applySolutionVersionStatus == 0) {//申请中
                    tvMoney.setText("19800");
                    btnOpen.setText("申请中");
                    btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                    btnOpen.setEnabled(false);
                    clBottomDays.setVisibility(View.GONE);
                } else if (applySolutionVersion == 1 && applySolutionVersionStatus == 0) {
                    tvMoney.setText("19800");
                    btnOpen.setText("立即开通");
                    btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                    btnOpen.setEnabled(false);
                    clBottomDays.setVisibility(View.GONE);
                } else {
                    tvMoney.setText("19800");
                    if (applySolutionVersion == -1 && applySolutionVersionStatus == -1) {//从未申请过
                        btnOpen.setText("立即开通");
                    } else {
                        btnOpen.setText("重新开通");
                    }
                    btnOpen.setTextColor(getContext().getColor(R.color.white));
                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
                    btnOpen.setEnabled(true);
                    clBottomDays.setVisibility(View.GONE);
                }

            } else if (standardStatus == 4) {
                if (applySolutionVersion == 1 && applySolutionVersionStatus == 0) {
                    tvMoney.setText("19800");
                    btnOpen.setText("立即开通");
                    btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                    btnOpen.setEnabled(false);
                    clBottomDays.setVisibility(View.GONE);
                } else if (applySolutionVersion == 0 && applySolutionVersionStatus == 0) {
                    tvMoney.setText("19800");
                    btnOpen.setText("申请中");
                    btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                    btnOpen.setEnabled(false);
                    clBottomDays.setVisibility(View.GONE);
                } else {
                    tvMoney.setText("19800");
                    btnOpen.setText("立即开通");
                    btnOpen.setTextColor(getContext().getColor(R.color.white));
                    btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
                    btnOpen.setEnabled(true);
                }
                // For status 4, the countdown visibility chosen here replaces anything the if
                // chain above decided.
                if (expiringDays > 0) {
                    int baiWeiDay = expiringDays / 100 % 10;
                    int shiWeiDay = expiringDays / 10 % 10;
                    int geWeiDay = expiringDays / 1 % 10;
                    tvYear.setText(baiWeiDay + "");
                    tvMonth.setText(shiWeiDay + "");
                    tvDay.setText(geWeiDay + "");
                    clBottomDays.setVisibility(View.VISIBLE);
                } else {
                    clBottomDays.setVisibility(View.GONE);
                }

            }
        } else if (solutionVersion == 1) {
            if (standardStatus == 0) {
                tvMoney.setText("39800");
                btnOpen.setText("申请中");
                btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                btnOpen.setEnabled(false);
                clBottomDays.setVisibility(View.GONE);
            } else if (standardStatus == 1) {
                tvMoney.setText("39800");
                btnOpen.setText("正在使用");
                btnOpen.setTextColor(getContext().getColor(R.color.color165DFF));
                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_165dff_stroke_4));
                btnOpen.setEnabled(false);

                if (expiringDays > 0) {
                    int baiWeiDay = expiringDays / 100 % 10;
                    int shiWeiDay = expiringDays / 10 % 10;
                    int geWeiDay = expiringDays / 1 % 10;
                    tvYear.setText(baiWeiDay + "");
                    tvMonth.setText(shiWeiDay + "");
                    tvDay.setText(geWeiDay + "");
                    clBottomDays.setVisibility(View.VISIBLE);
                } else {
                    clBottomDays.setVisibility(View.GONE);
                }

            } else if (standardStatus == 2 || standardStatus == 3) {
                tvMoney.setText("39800");
                btnOpen.setText("立即开通");
                btnOpen.setTextColor(getContext().getColor(R.color.white));
                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
                btnOpen.setEnabled(true);
                clBottomDays.setVisibility(View.GONE);
            }
        } else {//定制版
            relBottom.setVisibility(View.GONE);
            btnOpenCustom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the three page images. The list is cleared first so that a repeated reply does not
     * append a second set. Every branch adds exactly three ids, matching the three pages the
     * listener handles. For version 0, status 3 decides which image appears first.
     */
    private void setVpDataList() {
        vpList.clear();

        if (solutionVersion == 0) {//当前标准版

            if (standardStatus == 3) {
                vpList.add(R.mipmap.app_ic_stance_version);
            } else {
                vpList.add(R.mipmap.app_ic_stance_current_version);
            }

            vpList.add(R.mipmap.app_ic_specialized_version);
            vpList.add(R.mipmap.app_ic_current_custom_version);
        } else if (solutionVersion == 1) {//当前专业版

            vpList.add(R.mipmap.app_ic_stance_version);
            vpList.add(R.mipmap.app_ic_current_specialized_version);
            vpList.add(R.mipmap.app_ic_current_custom_version);
        } else {
            vpList.add(R.mipmap.app_ic_stance_current_version);
            vpList.add(R.mipmap.app_ic_specialized_version);
            vpList.add(R.mipmap.app_ic_current_custom_version);
        }

    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        relBottom = (RelativeLayout) findViewById(R.id.rel_bottom);
        clBottomDays = (ConstraintLayout) findViewById(R.id.cl_bottom_days);
        clRtn = (ConstraintLayout) findViewById(R.id.cl_rtn);
        btnOpen = (Button) findViewById(R.id.btn_open);
        tvYear = (TextView) findViewById(R.id.tv_year);
        tvMonth = (TextView) findViewById(R.id.tv_month);
        tvDay = (TextView) findViewById(R.id.tv_day);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        btnOpenCustom = (TextView) findViewById(R.id.btn_open_custom);


    }

    /**
     * Each page is a plain ImageView built from a resource id. The view itself serves as the page
     * key.
     */
    public class MyVpAdater extends PagerAdapter {

        private Context context;
        private List<Integer> list;

        public MyVpAdater(Context context, List<Integer> list) {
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
            imageView.setImageResource(list.get(position));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    @Override
    protected void initListener() {
        // btnOpen always passes the professional label, even on page 0. requestApplyVersionSuccess
        // uses this label to decide whether to reload team data.
        btnOpen.setOnClickListener(view -> {
            callPhoneDialog("专业版");//拨号
        });
        btnOpenCustom.setOnClickListener(v -> {
            callPhoneDialog("定制版");//拨号
        });

        // Closes the screen without any result.
        clRtn.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * The dialog is shown before the mode and listener are set on the shared CallPhoneDialogUtils
     * instance. The listener is replaced on each call, so only the latest tap's handler responds.
     */
    private void callPhoneDialog(final String mode) {
        CallPhoneDialogUtils instance = CallPhoneDialogUtils.getInstance();
        CallPhoneDialogUtils.showConfirmDialog(VersionSchemeActivity.this);
        instance.setMode(mode);
        instance.setMonDialogButtonClickListener(new CallPhoneDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean status) {
                VersionSchemeDTO dto = new VersionSchemeDTO();
                // The page index doubles as the requested version. Page 0 sends 0, page 1 sends 1
                // and page 2 sends 2, so the page order built by setVpDataList must match the
                // version codes.
                dto.setSolutionVersion(viewPager.getCurrentItem());
                // The mode travels through the presenter and comes back in
                // requestApplyVersionSuccess.
                mPresenter.requestApplyVersion(mode,dto);

                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean status) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void requestApplyVersionSuccess(boolean resultVO, String mode) {
        if (resultVO) {
            if ("专业版".equals(mode)) {//重新获取一次商家信息
                mPresenter.requestCurrentTeamData();
            }
            // ACTION_DIAL only fills in the number in the dialer; the user still places the call,
            // so no call permission is needed.
            Intent intent=new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + "400-000-0000");
            intent.setData(data);
            startActivity(intent);

        }
    }
}
