/*
 * Builds the profile ("mine") tab: binds the profile header, address-book shortcuts, feature tiles
 * and banners, then routes taps to web pages, native activities, the dialer or a version-expiry
 * dialog. Nearly every branch depends on PushConstant.COMPANY_APP_TYPE, where 1 and 2 pick
 * different labels, icons, visible entries and targets. onResume re-applies that visibility and
 * asks the presenter for user info, address counts and the unseen-visitor count, plus
 * credit-period details for type 1. The presenter answers through the MineContract.View callbacks
 * at the end, which update views and cache results in MMKV under "user_info" and "Ccreate".
 */
package com.obtebex.purchasestore.home.fragment.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brarerix.api_base.common.ModuleSelect;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.release.alert.Alert;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.AddressBookActivity;
import com.obtebex.purchasestore.home.activity.address_book.my_company_activity.MyCompanyActivity;
import com.obtebex.purchasestore.home.model.result.AddressNumVO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.home.model.result.PurchaseOrderInfoNumVO;
import com.obtebex.purchasestore.home.model.result.PurchaseOrderNumVO;
import com.obtebex.purchasestore.home_menu.more.market_vip.MarketVipActivity;
import com.obtebex.purchasestore.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.obtebex.purchasestore.utils.VersionDialogUtils;

/**
 * MVP view for the tab: mPresenter issues the requests, and the request...Success methods are its
 * replies, each of which skips or hides its view when the payload is null.
 */
public class MineFragment extends BaseMVPFragment<MineContract.View, MinePresenter> implements MineContract.View {

    private ImageView mIvSet;

    private ConstraintLayout mClInfo;

    private TextView mTvName, mTvDept;

    private SimpleDraweeView mIvUserHeader;

    private NoDoubleClickTextView mTvOrderAll;

    /**
     * Five order-module rows that open AddressBookActivity on a tab index chosen by app type;
     * onResume hides rows 1, 3 and 4 for both types.
     */
    private RelativeLayout mTvOrderModel1, mTvOrderModel2, mTvOrderModel3, mTvOrderModel4, mTvOrderModel5;

    /**
     * Four feature tiles; updateInfo swaps their icons, and the third tile's label, between the
     * two app types.
     */
    private NoDoubleClickTextView mTvMineModel1, mTvMineModel2, mTvMineModel3, mTvMineModel4;

    private TextView mTvPurchaser;

    private ConstraintLayout mConsShopping;
    private ImageView ivBanner, imgVerson, imgMallVerson;
    /**
     * Count labels, all filled from one AddressNumVO response in requestAddressNumSuccess.
     */
    private TextView tvOrganizationNum, tvPurchaserNum, tvVisitNum, tvHistoryNum, tvCompanyNum;
    private ImageView ivTop;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView ivCustomer;
    private ImageView dragBadgeCompany; // 被查看提示


    /**
     * Holds the last credit-period status from requestPurchaseCreditPeriodDetailsSuccess; true
     * only when periodStatus is 1.
     */
    private boolean isOpenCreditPeriod;

    private TextView tvSapping;
    private ImageView ivIc1, ivShareBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_mine;
    }

    /**
     * Only looks up views. Every listener, updateInfo and every presenter reply dereferences these
     * fields, so they must be bound before any of those run.
     */
    @Override
    protected void initView(View mRootView) {
        mIvSet = mRootView.findViewById(R.id.iv_setting);

        mClInfo = mRootView.findViewById(R.id.cl_info);

        mTvName = mRootView.findViewById(R.id.tv_name);

        mTvDept = mRootView.findViewById(R.id.tv_dept);

        mIvUserHeader = mRootView.findViewById(R.id.iv_user_header);

        mTvOrderAll = mRootView.findViewById(R.id.tv_order_all);

        mTvOrderModel1 = mRootView.findViewById(R.id.ll_module_order_1);
        mTvOrderModel2 = mRootView.findViewById(R.id.ll_module_order_2);
        mTvOrderModel3 = mRootView.findViewById(R.id.ll_module_order_3);
        mTvOrderModel4 = mRootView.findViewById(R.id.ll_module_order_4);
        mTvOrderModel5 = mRootView.findViewById(R.id.ll_module_order_5);

        mTvMineModel1 = mRootView.findViewById(R.id.tv_module_mine_1);
        mTvMineModel2 = mRootView.findViewById(R.id.tv_module_mine_2);
        mTvMineModel3 = mRootView.findViewById(R.id.tv_module_mine_3);
        mTvMineModel4 = mRootView.findViewById(R.id.tv_module_mine_4);

        mTvPurchaser = mRootView.findViewById(R.id.tv_purchaser);
        mConsShopping = mRootView.findViewById(R.id.cons_shopping);

        ivBanner = mRootView.findViewById(R.id.iv_banner1);
        imgVerson = mRootView.findViewById(R.id.img_verson);
        imgMallVerson = mRootView.findViewById(R.id.img_mall_verson);

        tvOrganizationNum = mRootView.findViewById(R.id.tv_organization_num);
        tvPurchaserNum = mRootView.findViewById(R.id.tv_purchaser_num);
        tvVisitNum = mRootView.findViewById(R.id.tv_visitor_num);
        tvHistoryNum = mRootView.findViewById(R.id.tv_history_num);
        tvCompanyNum = mRootView.findViewById(R.id.tv_company_num);

        ivTop = mRootView.findViewById(R.id.iv_top);

        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);

        ivCustomer = mRootView.findViewById(R.id.iv_customer);

        dragBadgeCompany = mRootView.findViewById(R.id.tv_company_red);

        tvSapping = mRootView.findViewById(R.id.tv_sopping);

        ivIc1 = mRootView.findViewById(R.id.iv_ic);

        ivShareBanner = (ImageView) mRootView.findViewById(R.id.iv_share_banner);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Loads the banner chosen by app type. CenterCrop runs before RoundedCorners(24), so the
        // 24-pixel corners are cut on the already-cropped bitmap. updateInfo repeats this same
        // load.
        Glide.with(getContext())
                .load(PushConstant.COMPANY_APP_TYPE == 2 ? R.mipmap.app_ic_mine_banner_logo_new_market : R.mipmap.app_ic_mine_banner_logo_new)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(24)))
                .into(ivBanner);
    }

    /**
     * Wires every click handler. For app type 1, most entries first call standardStatus with a tag
     * and show the version-expiry dialog instead of navigating when it returns true.
     */
    @Override
    protected void initListener() {
        // 个人设置
        mIvSet.setOnClickListener(view -> {
            BaseUtils.jumpToWebView(getContext(), "pages/about_my/setting");
        });
        // 个人资料
        mClInfo.setOnClickListener(view -> {
            BaseUtils.jumpToWebView(getContext(), "pages/about_my/changeUserInfo");
        });
        // Tracing the handlers: type 1 sends rows 1 to 5 to tabs 0, 0, 1, 2, 1, and type 2 sends
        // rows 1 to 4 to tabs 0, 1, 2, 3. onResume leaves only rows 2 and 5 visible for type 1 and
        // only row 2 for type 2. So the reachable taps open tabs 0 and 1 for type 1 and tab 1 for
        // type 2.
        mTvOrderModel1.setOnClickListener(view -> {
            if (PushConstant.COMPANY_APP_TYPE == 1) {
                // The early return keeps the address book closed while the check reports true.
                if (standardStatus("可点击")) {
                    VersionExpireDialog();
                    return;
                }
                gotoAddressActivity(0);
            } else {
                gotoAddressActivity(0);
            }
        });
        mTvOrderModel2.setOnClickListener(view -> {
            if (PushConstant.COMPANY_APP_TYPE == 1) {
                if (standardStatus("可点击")) {
                    VersionExpireDialog();
                    return;
                }
                gotoAddressActivity(0);
            } else {
                gotoAddressActivity(1);
            }
        });
        mTvOrderModel3.setOnClickListener(view -> {
            if (PushConstant.COMPANY_APP_TYPE == 1) {
                if (standardStatus("可点击")) {
                    VersionExpireDialog();
                    return;
                }
                gotoAddressActivity(1);
            } else {
                gotoAddressActivity(2);
            }
        });
        mTvOrderModel4.setOnClickListener(view -> {
            if (PushConstant.COMPANY_APP_TYPE == 1) {
                if (standardStatus("可点击")) {
                    VersionExpireDialog();
                    return;
                }
                gotoAddressActivity(2);
            } else {
                gotoAddressActivity(3);
            }
        });
        // Only type 1 reacts here; for type 2 this row is hidden in onResume and its handler has
        // no branch.
        mTvOrderModel5.setOnClickListener(view -> {
            if (PushConstant.COMPANY_APP_TYPE == 1) {
                if (standardStatus("可点击")) {
                    VersionExpireDialog();
                    return;
                }
                gotoAddressActivity(1);
            }
        });

        // 团队
        mTvMineModel1.setOnClickListener(view -> {
            // The team page is gated by the check only for type 1; other types always open it.
            if (PushConstant.COMPANY_APP_TYPE == 1) {
                if (standardStatus("团队")){
                    VersionExpireDialog();
                    return;
                }
            }

            BaseUtils.jumpToWebView(getContext(), "pages/company_info/teamManagement/index");
        });
        // 企业
        mTvMineModel2.setOnClickListener(view -> {
            BaseUtils.jumpToWebView(getContext(), "pages/company_info/companyCertification/index");
        });

        // 版本&&会员
        mTvMineModel3.setOnClickListener(view -> {
            // 版本
            if (PushConstant.COMPANY_APP_TYPE == 1) {
                // onResume hides this tile for type 2, so in practice taps reach the type 1
                // branch; updateInfo sets the tile's label to match each destination.
                startActivity(new Intent(getContext(), VersionSchemeNewActivity.class));
            } else {
                // 会员
                startActivity(new Intent(getContext(), MarketVipActivity.class));
            }
        });

        // 帮助中心
        mTvMineModel4.setOnClickListener(view -> {
            // One tap launches two screens: the help-center web page, and then the PDF viewer
            // activity returned by ModuleSelect, with from=6 plus the manual's file URL and
            // display name as extras.
            BaseUtils.jumpToWebView(getContext(), "pages/about_my/helpCenter/index");

            Intent intent = null;
            // Resolving the viewer class goes through ModuleSelect, so any exception it throws is
            // caught and printed here.
            try {
                intent = new Intent(requireContext(), ModuleSelect.selectPDFViewJActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("from", 6);
            intent.putExtra("FileUrl", "https://docs.example/manual/purchase-manual.pdf");
            intent.putExtra("FileName", "智采云SaaS平台（采购端）操作手册.pdf");
            startActivity(intent);
        });

        // 客户
        ivCustomer.setOnClickListener(v -> {
            // Shows a bottom sheet with a single phone-number entry. Tapping it builds an
            // ACTION_DIAL intent with a tel: URI, which opens the dialer prefilled rather than
            // placing the call. The clicked position is not used because there is only one item.
            new Alert(requireContext())
                    .builder(Alert.Type.BOTTOM)
                    .addItem("400-000-0000")
                    .setOnItemClickListener((o, position) -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "400-000-0000");
                        intent.setData(data);
                        startActivity(intent);
                    }).show();
        });

        // 供应商/客户去采购制度/公司
        mConsShopping.setOnClickListener(v -> {
            // Type 2 opens MyCompanyActivity directly, matching the "公司" label onResume sets.
            // Other types pass the expiry check before opening the procurement-system web page.
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                startActivity(MyCompanyActivity.class);
            } else {
                if (standardStatus("制度")){
                    VersionExpireDialog();
                    return;
                }
                BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/procurementSystem/index");
            }
        });

        // banner
        ivBanner.setOnClickListener(v -> {
            BaseUtils.jumpToWebView(getContext(), "pages/about_my/share/index");
        });

        ivShareBanner.setOnClickListener(v -> {
            // updateInfo hides this banner in both branches; the handler also ignores taps for
            // type 2.
            if (PushConstant.COMPANY_APP_TYPE != 2) {
                BaseUtils.jumpToWebView(getContext(), "pages/about_my/laXin/index");
            }
        });

        // Pull-to-refresh re-requests only the address counts. finishRefresh is called at once, so
        // the indicator stops before the reply arrives, and requestAddressNumSuccess updates the
        // labels later.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.requestAddressNum();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 跳转至通讯录
     */
    private void gotoAddressActivity(int currentItem) {
        // The currentItem extra carries the tab index picked by the row handlers, for example 1
        // for row 2 under type 2.
        Intent intent = new Intent(getActivity(), AddressBookActivity.class);
        intent.putExtra("currentItem", currentItem);
        startActivity(intent);
    }

    /**
     * 设置 部门
     *
     * @param value
     */
    public void setDeptText(String value) {
        // Public setter for the department line; no other code in this class writes mTvDept.
        mTvDept.setText(value);
    }

    /**
     * 更新信息
     */
    public void updateInfo() {
        // Re-applies every app-type-dependent part of the header and tiles. It dereferences the
        // bound views, so it must run after initView.
        Glide.with(getContext())
                .load(PushConstant.COMPANY_APP_TYPE == 2 ? R.mipmap.app_ic_mine_banner_logo_new_market : R.mipmap.app_ic_mine_banner_logo_new)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(24)))
                .into(ivBanner);
        // The share banner is hidden whatever the app type.
        ivShareBanner.setVisibility(View.GONE);
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            mTvPurchaser.setText("供应商");
            mTvMineModel2.setVisibility(View.VISIBLE);
            mConsShopping.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.app_ic_more_sopping_bg));
            ivTop.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.app_ic_state_top_mine_logo_new));
            Drawable drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.app_ic_team_logo_new);
            // setCompoundDrawables draws each drawable at its current bounds. Setting the bounds
            // to the minimum size first is needed; without it a freshly loaded drawable has empty
            // bounds and would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvMineModel1.setCompoundDrawables(null, drawable, null, null);
            mTvMineModel3.setText("版本");
            Drawable drawable1 = ContextCompat.getDrawable(requireContext(), R.mipmap.app_ic_verson);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            mTvMineModel3.setCompoundDrawables(null, drawable1, null, null);

            Drawable drawable2 = ContextCompat.getDrawable(requireContext(), R.mipmap.app_ic_help_logo_new);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            mTvMineModel4.setCompoundDrawables(null, drawable2, null, null);
        } else {
            // Every non-1 type hides the enterprise tile and shows the version badge view, whose
            // image requestMemberTypeSuccess sets later.
            mTvPurchaser.setText("客户");
            ivTop.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.app_ic_state_top_mine_logo_market));
            mConsShopping.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.app_ic_more_kefu_bg));
            mTvMineModel2.setVisibility(View.GONE);
            imgVerson.setVisibility(View.VISIBLE);

            Drawable drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.app_ic_team_logo_new_market);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvMineModel1.setCompoundDrawables(null, drawable, null, null);
            mTvMineModel3.setText("会员");
            Drawable drawable1 = ContextCompat.getDrawable(requireContext(), R.mipmap.app_ic_vip_market);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            mTvMineModel3.setCompoundDrawables(null, drawable1, null, null);

            Drawable drawable2 = ContextCompat.getDrawable(requireContext(), R.mipmap.app_ic_about_market);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            mTvMineModel4.setCompoundDrawables(null, drawable2, null, null);
        }
    }

    /**
     * Runs on every return to the tab, so visibility and all presenter requests are refreshed each
     * time rather than once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            mTvOrderModel5.setVisibility(View.GONE);
            mTvMineModel3.setVisibility(View.GONE);
            mTvOrderModel1.setVisibility(View.GONE);
            mTvOrderModel3.setVisibility(View.GONE);
            mTvOrderModel4.setVisibility(View.GONE);
            tvSapping.setText("公司");
            ivIc1.setImageResource(R.mipmap.app_ic_mine_company);
        } else {
            // Only type 1 asks for credit-period details, so "Ccreate" in MMKV is written only
            // under that type.
            mPresenter.requestPurchaseCreditPeriodDetails();
            mTvMineModel3.setVisibility(View.VISIBLE);
            mTvOrderModel5.setVisibility(View.VISIBLE);
            mTvOrderModel1.setVisibility(View.GONE);
            mTvOrderModel3.setVisibility(View.GONE);
            mTvOrderModel4.setVisibility(View.GONE);
            tvSapping.setText("采购制度");
            ivIc1.setImageResource(R.mipmap.app_ic_system_logo_new);
        }
        // 用户信息
        mPresenter.requestUserInfo();
        // 获取通讯录数量
        mPresenter.requestAddressNum();
        // 获取被查看数量
        mPresenter.queryNotViewGuestCount();

        //获取版本
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            imgMallVerson.setVisibility(View.GONE);
            // "solution_version" defaults to 0, so a missing value shows the free badge. The
            // switch maps -1 to hidden, 1 to the max badge and 4 to the y badge; any other value,
            // such as 2, leaves the badge as it was.
            if ((Integer) MMKVUtils.getData("solution_version", 0) == 0) {
                imgVerson.setImageResource(R.mipmap.app_ic_version_free);
                imgVerson.setVisibility(View.VISIBLE);
            } else {
                switch ((Integer) MMKVUtils.getData("solution_version", 0)) {
                    case -1:
                        imgVerson.setVisibility(View.GONE);
                        break;
                    case 0:
                        imgVerson.setImageResource(R.mipmap.app_ic_version_free);
                        imgVerson.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        imgVerson.setImageResource(R.mipmap.app_ic_version_max);
                        imgVerson.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        imgVerson.setImageResource(R.mipmap.app_ic_version_y);
                        imgVerson.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            // Non-1 types get the mall badge from requesIsOpenMall. If issuing the request throws,
            // the exception is printed and the badge keeps its previous visibility.
            try {
                mPresenter.requesIsOpenMall();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestPurchaseInfoOrderNumSuccess(PurchaseOrderInfoNumVO resultVO) {

    }

    @Override
    public void requestPurchaseOrderNumSuccess(PurchaseOrderNumVO resultVO) {

    }

    @Override
    public void requestUserInfoSuccess(UserInfoBean userInfoBean) {
        // A null reply returns before caching, so a "user_info" stored by an earlier success is
        // kept.
        if (userInfoBean == null) {
            return;
        }
        // Caches the bean in MMKV before updating the name and avatar views.
        MMKVUtils.putData("user_info", userInfoBean);
        mTvName.setText(userInfoBean.getName());
        FrescoUtil.loadImage(mIvUserHeader, userInfoBean.getAvatar());
    }

    @Override
    public void requestMemberTypeSuccess(Integer result) {
        // Values 0, 2 and 3 select member icons; null or any other value, such as 1, keeps the
        // current image.
        if (result != null) {
            switch (result) {
                case 0:
                    imgVerson.setImageResource(R.mipmap.icon_verson_xs_jc1);
                    break;
                case 2:
                    imgVerson.setImageResource(R.mipmap.icon_verson_xs_pt);
                    break;
                case 3:
                    imgVerson.setImageResource(R.mipmap.icon_verson_xs_svip);
                    break;
            }
        }
    }

    @Override
    public void requestNotViewGuestCountSuccess(Integer num) {
        // Shows the red dot only for a positive count: 3 shows it, while 0, a negative number or
        // null hides it.
        if (num != null && num > 0) {
            dragBadgeCompany.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.base_shape_bg_home_circle_ff4d4f));
            dragBadgeCompany.setVisibility(View.VISIBLE);
        } else {
            dragBadgeCompany.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestAddressNumSuccess(AddressNumVO resultVO) {
        // A null response leaves the previous counts on screen.
        if (resultVO != null) {
            // Concatenation turns each value into text, so setText takes the CharSequence
            // overload; an int passed directly would be read as a resource id.
            tvOrganizationNum.setText("" + resultVO.getAddCount());
            tvPurchaserNum.setText("" + resultVO.getContactsCount());
            tvVisitNum.setText("" + resultVO.getSeenMeCount());
            tvHistoryNum.setText("" + resultVO.getMySeenCount());
            tvCompanyNum.setText("" + resultVO.getOrgCount());
        }
    }

    @Override
    public void requesIsOpenMallSuccess(Boolean isOpen) {
        // Only Boolean.TRUE shows the mall badge; false and null both hide it.
        if (isOpen!=null){
            if (isOpen){
                imgMallVerson.setVisibility(View.VISIBLE);
            }else {
                imgMallVerson.setVisibility(View.GONE);
            }
        }else {
            imgMallVerson.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO resultVO) {
        // A null response changes nothing, so the field and the stored "Ccreate" flag keep their
        // last values. Otherwise status 1 writes true, and a null or any other status writes
        // false.
        if (resultVO != null) {
            if (resultVO.getPeriodStatus() != null && resultVO.getPeriodStatus() == 1) {
                isOpenCreditPeriod = true;
                MMKVUtils.putData("Ccreate", true);
            } else {
                isOpenCreditPeriod = false;
                MMKVUtils.putData("Ccreate", false);
            }
        }
    }

    private void VersionExpireDialog() {
        // Shows the dialog through the static showConfirmDialog, then registers the button
        // listener on the singleton instance. Positive opens VersionSchemeNewActivity and
        // dismisses; negative only dismisses. Both ignore isCheck.
        VersionDialogUtils instance = VersionDialogUtils.getInstance();
        VersionDialogUtils.showConfirmDialog(requireContext());
        instance.setMonDialogButtonClickListener(new VersionDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean isCheck) {
                startActivity(new Intent(requireContext(), VersionSchemeNewActivity.class));

                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean isCheck) {
                dialog.dismiss();
            }
        });
    }
}
