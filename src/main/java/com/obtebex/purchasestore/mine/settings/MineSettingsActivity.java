/*
 * Settings screen that shows the signed-in user's name, avatar and certification badge, the local
 * cache size with a clear action, several web page links, and account cancel and logout. initView
 * looks up the views, initData fills in the cache size, and initListener wires up the taps. Each
 * onResume checks the login state to show or hide the rows that need a user and, when logged in,
 * asks the presenter for user info. The presenter answers in requestUserInfoSuccess, which caches
 * the user and fills in the header.
 */
package com.obtebex.purchasestore.mine.settings;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.dialog.WarnContentDialog;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.main.HomeActivity;
import com.obtebex.purchasestore.mine.info.MineInfoActivity;
import com.obtebex.purchasestore.utils.CacheDataManager;
import com.obtebex.purchasestore.view.DifferentNotifications;

public class MineSettingsActivity extends BaseMVPActivity<MineSettingsContract.View, MineSettingsPresenter> implements MineSettingsContract.View {

    private ConstraintLayout clUserInfo;
    private SimpleDraweeView ivUserLogo;
    private TextView tvUserName;
    private ImageView ivUserAuthentication;
    private TextView tvFeedback;
    private TextView tvAgreement;
    private TextView tvPrivacy;
    private TextView tvCancel;
    private View vLine4;
    private TextView tvAbout;
    private TextView tvLogout;
    private View.OnClickListener onClickListener;
    private TextView tvCache;
    private TextView tvCacheValue;
    /**
     * Holds the size text returned by CacheDataManager in initData. It is not read again after the
     * cache is cleared.
     */
    private String cacheAllSize;

    @Override
    protected void initView() {
        clUserInfo = findViewById(R.id.cl_user_info);
        ivUserLogo = findViewById(R.id.iv_user_logo);
        tvUserName = findViewById(R.id.tv_user_name);
        ivUserAuthentication = findViewById(R.id.iv_authentication);
        tvFeedback = findViewById(R.id.tv_feedback);
        tvAgreement = findViewById(R.id.tv_agreement);
        tvPrivacy = findViewById(R.id.tv_privacy);
        tvCancel = findViewById(R.id.tv_cancel);
        vLine4 = findViewById(R.id.v_line4);
        tvAbout = findViewById(R.id.tv_about);
        tvLogout = findViewById(R.id.tv_logout);
        tvCache = findViewById(R.id.tv_cache);
        tvCacheValue = findViewById(R.id.tv_cache_value);
    }

    @Override
    protected void initData() {
       try {
            // The size is read once, when the screen is set up. If reading it throws, the
            // exception is printed and the label keeps the text from its layout.
            cacheAllSize = CacheDataManager.getTotalCacheSize(getContext());
            tvCacheValue.setText(""+cacheAllSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cancel row, vLine4 and logout are shown only together with the user header, so a
        // signed-out user sees none of them. Because this runs on every resume, the check and the
        // info request repeat each time the screen comes back into view.
        if (AppUtils.isLogin()) {
            mPresenter.requestUserInfo();
            clUserInfo.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            vLine4.setVisibility(View.VISIBLE);
            tvLogout.setVisibility(View.VISIBLE);
        } else {
            clUserInfo.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            vLine4.setVisibility(View.GONE);
            tvLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // Clearing asks for confirmation first, and only onRightClick of the warning dialog clears
        // the cache.
        tvCache.setOnClickListener(view -> {
                    DialogUtils.showWarningDialog(getContext(), "清除缓存", "是否需要清除缓存？", "取消", "确定",
                            ContextCompat.getColor(this, R.color.color166BFF), new WarnContentDialog.OnSureClickListener() {
                                @Override
                                public void onRightClick() {
                                    try {
                                        CacheDataManager.clearAllCache(getContext());
                                        // After clearing, the label is set to a fixed 0.0M text
                                        // rather than measured again. If clearing throws, the
                                        // exception is printed and the old value stays on screen.
                                        tvCacheValue.setText("0.0M");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
        );
        clUserInfo.setOnClickListener(view -> {
            // The callback passed to startActivityForResult requests user info again and shows the
            // signed-in rows, the same steps onResume takes when a user is logged in.
            startActivityForResult(MineInfoActivity.class, intent -> {
                mPresenter.requestUserInfo();
                clUserInfo.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                vLine4.setVisibility(View.VISIBLE);
                tvLogout.setVisibility(View.VISIBLE);
            });
        });


        tvFeedback.setOnClickListener(view -> {
            Intent intent = new Intent();
            // Each web page opens in BaseWebViewActivity, with the full address passed under the
            // url extra. The address is SystemConfig.CURRENT_URL_WEB_VIEW followed by a page path.
            intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW+"pages/about_my/setting_box/feedback");
            startActivity(intent, BaseWebViewActivity.class);
        });

        tvAgreement.setOnClickListener(view -> {
            Intent intent = new Intent();
            // The agreement and privacy links pass an already percent-encoded target address and
            // title as query parameters of the web view page.
            intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW+"pages/webView?url=https%3A%2F%2Fwww.shop.example%2FserveAgreementApp.html&title=%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE");
            startActivity(intent, BaseWebViewActivity.class);
        });

        tvPrivacy.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW+"pages/webView?url=https%3A%2F%2Fwww.shop.example%2FprivacyAgreementApp.html&title=%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96");
            startActivity(intent, BaseWebViewActivity.class);
        });

        // Confirming account cancel runs only local steps; the presenter is not called.
        tvCancel.setOnClickListener(view ->
                DialogUtils.showWarningDialog(getContext(), "是否确认注销账号？", null, "取消", "确定", getResources().getColor(R.color.purchaColor166BFF),
                        new WarnContentDialog.OnSureClickListener() {
                            @Override
                            public void onRightClick() {
                                // Clears the stored user info, then calls showBubble with 0.
                                // HomeActivity is then started with NEW_TASK and CLEAR_TASK, which
                                // removes every activity already in the task, and this screen
                                // finishes.
                                AppUtils.clearUserInfo();
                                DifferentNotifications.showBubble(getContext(), 0);
                                Intent intent = new Intent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent, HomeActivity.class);
                                finish();
                            }
                        }));

        tvAbout.setOnClickListener(view -> {
            Intent intent = new Intent();
            // The about page is opened the same way as the other web links, with its own path
            // appended.
            intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW+"pages/about_my/about_zicar");
            startActivity(intent, BaseWebViewActivity.class);
        });

        // Same steps as account cancel, with the same NEW_TASK and CLEAR_TASK flags on the intent.
        tvLogout.setOnClickListener(view -> {
            DialogUtils.showWarningDialog(getContext(), "是否确认退出登录？", null, "取消", "确定", getResources().getColor(R.color.purchaColor166BFF),
                    new WarnContentDialog.OnSureClickListener() {
                        @Override
                        public void onRightClick() {
                            AppUtils.clearUserInfo();
                            DifferentNotifications.showBubble(getContext(), 0);
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent, HomeActivity.class);
                            finish();
                        }
                    });

        });
    }

    @Override
    public void requestUserInfoSuccess(UserInfoBean data) {
        // A null payload leaves the header unchanged and skips caching.
        if (data == null) {
            return;
        }
        //缓存用户信息资料
        MMKVUtils.putData("user_info", data);
        tvUserName.setText(data.getName());
        // The avatar address is passed to Fresco as given, without the getHttps step used for
        // goods pictures.
        FrescoUtil.loadImage(ivUserLogo, data.getAvatar());
        // Only a state of exactly 1 counts as certified: null gives false, 1 gives true, and any
        // other value, such as 0 or 2, gives false. The null check runs first because comparing a
        // null boxed value with 1 would throw during unboxing.
        boolean isAuthentication = data.getCertificationState() == null ? false : data.getCertificationState() == 1 ? true : false;
        // The badge is set as a background resource, using either the certified or the
        // not-certified mipmap.
        ivUserAuthentication.setBackgroundResource(isAuthentication ? R.mipmap.app_ic_mine_user_authentication : R.mipmap.app_ic_mine_user_authentication_no);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_settings;
    }

    @Override
    protected String setTopBarTitle() {
        return "设置";
    }
}
