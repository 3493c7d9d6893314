/*
 * Shows the service-mode screen and handles three interactions. A scroll listener compares scrollY
 * with SCROLL_THRESHOLD and switches the top bar between two states: a transparent bar with a
 * white arrow and white share button, and a white bar with a black arrow, a fading title and a
 * black share button. The isCenterTitleShowing flag stops the fade from restarting on every scroll
 * event. The phone row opens a bottom sheet that passes a number to the dialer. The online-service
 * row sends a logged-in user through two presenter requests, receiver lookup and then room
 * creation, and ends by opening GroupChatActivity with the room data as extras.
 */
package com.obtebex.purchasestore.homepage;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.LoginJumpUtil;
import com.brarerix.api_base.wx.WxManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.utils.ToastUtil;

/**
 * 服务模式页面
 *
 * 功能：
 * - 滚动时顶部导航区域吸顶，箭头变色，显示"服务模式"标题
 * - 联系方式（电话、在线客服）
 * - 分享到微信按钮
 *
 */
public class ServiceModeActivity extends BaseMVPActivity<ServiceModeContract.View, ServiceModePresenter>
        implements ServiceModeContract.View {

    // ==================== 视图控件 ====================
    /** 顶部导航栏 */
    private ConstraintLayout clTitleBar;
    /** 标题栏内容区域 */
    private ConstraintLayout clTitleContent;
    /** 状态栏占位 */
    private View viewStatusBar;
    /** 返回按钮 */
    private ConstraintLayout clRtn;
    /** 返回箭头图标 */
    private ImageView ivRtn;
    /** 中央标题（"服务模式"） */
    private TextView tvCenterTitle;
    /** 右侧分享按钮（白色箭头状态） */
    private TextView tvShareWhite;
    /** 右侧分享按钮（黑色箭头状态） */
    private TextView tvShareBlack;
    /** 滚动容器 */
    private NestedScrollView nestedScrollView;
    /** 电话联系 */
    private LinearLayout llPhoneContact;
    /** 在线客服 */
    private LinearLayout llOnlineService;

    // ==================== 状态变量 ====================
    /** 滚动距离阈值（像素），超过此值切换到黑色箭头并显示标题 */
    private static final int SCROLL_THRESHOLD = 100;
    /** 中央标题是否正在显示 */
    private boolean isCenterTitleShowing = false;

    @Override
    public void getBundle() {
        super.getBundle();
    }

    /**
     * Binds every view used later; initListener calls methods on these fields without null checks,
     * so each id must exist in the layout returned by getLayoutId.
     */
    @Override
    protected void initView() {
        // 获取顶部导航栏视图
        clTitleBar = findViewById(R.id.cl_title_bar);
        clTitleContent = findViewById(R.id.cl_title_content);
        viewStatusBar = findViewById(R.id.view_status_bar);

        // 获取返回按钮视图
        clRtn = findViewById(R.id.cl_rtn);
        ivRtn = findViewById(R.id.iv_rtn);

        // 获取中央标题和分享按钮
        tvCenterTitle = findViewById(R.id.tv_center_title);
        tvShareWhite = findViewById(R.id.tv_share_white);
        tvShareBlack = findViewById(R.id.tv_share_black);

        // 获取滚动容器
        nestedScrollView = findViewById(R.id.nested_scroll_view);

        // 获取联系方式视图
        llPhoneContact = findViewById(R.id.ll_phone_contact);
        llOnlineService = findViewById(R.id.ll_online_service);

        // 隐藏系统自带的顶部标题栏
        hideSystemTopBar();
    }

    /**
     * 隐藏系统自带的顶部标题栏
     * 通过 findViewById 获取 ActivityBaseLayout 中的 topBar，并设置为 GONE
     */
    private void hideSystemTopBar() {
        // 获取父布局中的 topBar（系统标题栏）
        View topBar = findViewById(R.id.activity_base_layout_topBar);
        // The null check makes the method do nothing when the inflated layout has no base top bar,
        // rather than throwing.
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // 1. 返回按钮点击事件
        clRtn.setOnClickListener(v -> finish());

        // 2. 分享按钮点击事件（白色和黑色状态都绑定）
        View.OnClickListener shareClickListener = v -> shareEnterpriseServiceToWeChat();
        // One listener serves both buttons because only one of them is visible at a time,
        // depending on the scroll state.
        tvShareWhite.setOnClickListener(shareClickListener);
        tvShareBlack.setOnClickListener(shareClickListener);

        // 3. 滚动监听器，实现吸顶效果
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Runs on every scroll step. For example, scrollY 150 takes the first branch, while
            // scrollY 100 (not above the threshold) and 0 take the second. The arrow and
            // background setters run on each event and leave the same result when repeated, while
            // the title methods act only on a change of isCenterTitleShowing.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 当滚动距离超过阈值时，切换到黑色箭头并显示标题
                if (scrollY > SCROLL_THRESHOLD) {
                    switchToBlackArrow();    // 切换为黑色箭头
                    showCenterTitle();       // 显示中央标题"服务模式"
                    showTitleBarBackground(); // 显示白色背景
                } else {
                    switchToWhiteArrow();    // 切换为白色箭头
                    hideCenterTitle();       // 隐藏中央标题
                    hideTitleBarBackground(); // 隐藏白色背景
                }
            }
        });

        // 4. 电话联系点击事件
        llPhoneContact.setOnClickListener(v -> showPhoneSelectDialog());

        // 5. 在线客服点击事件
        llOnlineService.setOnClickListener(v -> {
            // 调用登录判断方法
            if (!AppUtils.isLogin()) {
                // 跳转登录页
                goToLogin();
            } else {
                // 已登录，请求客服接收人
                if (mPresenter != null) {
                    // The lookup result comes back through requestServiceZcReceiverSuccess, which
                    // starts the second request that creates the room.
                    mPresenter.requestServiceZcReceiver();
                }
            }
        });
    }

    /**
     * 跳转到登录页
     */
    private void goToLogin() {
        LoginJumpUtil.goToLogin(this);
    }

    /**
     * 分享企业服务页面到微信
     */
    private void shareEnterpriseServiceToWeChat() {
        // 拼接H5的URL
        String url = SystemConfig.CURRENT_URL_WEB_VIEW + "pages/about_my/share/shareIndex";
        String title = "示例商城APP--企业服务分享";
        String imageUrl = "";
        // The link is SystemConfig.CURRENT_URL_WEB_VIEW plus a fixed page path, so the shared
        // address follows whichever web base the config holds. The image URL is passed empty and
        // the numeric argument is passed through as given.
        WxManager.getInstance().shareForWeb(this, 1, url, title, imageUrl);
    }

    // ==================== 滚动吸顶相关方法 ====================

    /**
     * 切换为白色箭头（用于顶部状态）
     */
    private void switchToWhiteArrow() {
        ivRtn.setImageResource(R.mipmap.icon_product_zone_back);
    }

    /**
     * 切换为黑色箭头（用于滚动后状态）
     */
    private void switchToBlackArrow() {
        ivRtn.setImageResource(R.mipmap.icon_product_zone_back_black);
    }

    /**
     * 显示中央标题"服务模式"，包含渐显动画
     * 同时切换显示黑色背景的分享按钮
     */
    private void showCenterTitle() {
        // The flag turns a run of above-threshold scroll events into a single show. Without it,
        // each event would restart the fade from alpha 0 and the title would flicker.
        if (!isCenterTitleShowing) {
            isCenterTitleShowing = true;
            tvCenterTitle.setVisibility(View.VISIBLE);

            // 切换显示黑色背景的分享按钮
            tvShareBlack.setVisibility(View.VISIBLE);
            // The white share button is GONE while the title shows, so only the black one can be
            // tapped in this state.
            tvShareWhite.setVisibility(View.GONE);

            // 渐显动画
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(tvCenterTitle, "alpha", 0f, 1f);
            // The 300 ms duration matches the delay used by the postDelayed hide in
            // hideCenterTitle.
            fadeIn.setDuration(300);
            fadeIn.start();

            // 分享按钮也渐显
            ObjectAnimator shareFadeIn = ObjectAnimator.ofFloat(tvShareBlack, "alpha", 0f, 1f);
            shareFadeIn.setDuration(300);
            shareFadeIn.start();
        }
    }

    /**
     * 隐藏中央标题"服务模式"，包含渐隐动画
     * 同时切换显示白色背景的分享按钮
     */
    private void hideCenterTitle() {
        // This only fades the views out; their visibility changes later in the delayed runnable,
        // so the fade-out remains visible.
        if (isCenterTitleShowing) {
            isCenterTitleShowing = false;

            // 渐隐动画
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(tvCenterTitle, "alpha", 1f, 0f);
            fadeOut.setDuration(300);
            fadeOut.start();

            // 分享按钮也渐隐
            ObjectAnimator shareFadeOut = ObjectAnimator.ofFloat(tvShareBlack, "alpha", 1f, 0f);
            shareFadeOut.setDuration(300);
            shareFadeOut.start();

            // 动画结束后隐藏视图
            tvCenterTitle.postDelayed(() -> {
                // Re-checks the flag after 300 ms. If the user scrolls to 50 and then back to 150
                // within that window, showCenterTitle has set the flag true again, so this hide is
                // skipped and the title stays visible.
                if (!isCenterTitleShowing) {
                    // INVISIBLE keeps the title's space in the layout, unlike the GONE used for
                    // the black share button.
                    tvCenterTitle.setVisibility(View.INVISIBLE);
                    // 切换回显示白色背景的分享按钮
                    tvShareBlack.setVisibility(View.GONE);
                    tvShareWhite.setVisibility(View.VISIBLE);
                    // 恢复白色按钮的 Alpha（确保下次显示时可见）
                    tvShareWhite.setAlpha(1f);
                }
            }, 300);
        }
    }

    /**
     * 显示标题栏背景（白色背景）
     * 关键：状态栏和标题栏使用同一个颜色，视觉上是一个整体
     */
    private void showTitleBarBackground() {
        // 标题栏内容区域 - 白色背景
        clTitleContent.setBackgroundColor(getResources().getColor(R.color.white));
        // 状态栏区域 - 白色（与标题栏统一）
        viewStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 隐藏标题栏背景（透明背景）
     * 关键：状态栏和标题栏使用同一个透明色，视觉上统一
     */
    private void hideTitleBarBackground() {
        // 标题栏内容区域 - 透明背景
        clTitleContent.setBackgroundColor(Color.TRANSPARENT);
        // 状态栏区域 - 透明（与标题栏统一）
        viewStatusBar.setBackgroundColor(Color.TRANSPARENT);
    }

    // ==================== 电话联系相关方法 ====================

    /**
     * 显示电话选择底部弹窗
     */
    private void showPhoneSelectDialog() {
        // A new dialog is built on each tap, and no reference to it is kept after it is shown.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.app_dialog_phone_select, null);
        dialog.setContentView(view);

        // 设置背景透明，显示圆角效果
        if (dialog.getWindow() != null) {
            // design_bottom_sheet is the container that the Material BottomSheetDialog wraps the
            // content in, so its default background sits here and not on the inflated view.
            View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }

        TextView tvPhone1 = view.findViewById(R.id.tv_phone_1);
        TextView tvPhone2 = view.findViewById(R.id.tv_phone_2);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvPhone1.setOnClickListener(v -> {
            // Each option dials and then dismisses, so the sheet is already closed when the user
            // returns from the dialer.
            callPhone("400-000-0000");
            dialog.dismiss();
        });

        tvPhone2.setOnClickListener(v -> {
            callPhone("13000000000");
            dialog.dismiss();
        });

        tvCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * 拨打电话
     */
    private void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed here.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    // ==================== MVP 接口实现 ====================

    @Override
    public void requestServiceZcReceiverSuccess(ServiceZCReceiveBean bean) {
        // A null bean ends the flow with no message. The four type strings are sent as given, and
        // the receiver ids come from the bean's userId and teamId, converted to strings before the
        // DTO goes to requestCreateRoom.
        if (bean != null) {
            CreateSessionDTO dto = new CreateSessionDTO();
            dto.setConvBusinessType("0");
            dto.setReceiverBusinessType("1");
            dto.setServiceMsgOperationType("1");
            dto.setReceiveType("3");
            dto.setReceiverId(String.valueOf(bean.getUserId()));
            dto.setReceiverTeamId(String.valueOf(bean.getTeamId()));
            mPresenter.requestCreateRoom(dto);
        }
    }

    @Override
    public void onCreateSessionSuccess(CreateSessionBean bean) {
        if (bean == null) {
            return;
        }

        // The intent names no target class itself; the two-argument startActivity at the end
        // receives GroupChatActivity.class together with it.
        Intent intent = new Intent();
        CreateSessionBean.ExtraDTO extra = bean.getExtra();

        intent.putExtra("num", 0);
        intent.putExtra("flag", 0);
        intent.putExtra("type", 1);

        // Extras are looked up by their key strings, so keys such as relceive_id and
        // recevier_mes_title must keep their exact spelling for any screen that reads them.
        intent.putExtra("id", bean.getTargetId());
        intent.putExtra("senderRcId", extra.getSenderRcId());
        intent.putExtra("relceive_rc_id", extra.getReceiverRcId());
        intent.putExtra("relceive_id", extra.getReceiverId());
        intent.putExtra("relceive_name", extra.getReceiverName());
        intent.putExtra("relceive_path", extra.getReceiverLogoUrl());
        intent.putExtra("senderName", extra.getSenderName());
        intent.putExtra("senderPath", extra.getSenderLogoUrl());
        intent.putExtra("send_mes_title", extra.getSenderMsgTitle());
        intent.putExtra("recevier_mes_title", extra.getReceiverMsgTitle());
        intent.putExtra("sender_team_name", extra.getSenderTeamName());
        intent.putExtra("relceive_team_name", extra.getReceiverTeamName());
        intent.putExtra("imRoomInfo", extra.getImRoomInfo());
        intent.putExtra("sender_team_logo", extra.getSenderTeamLogoUrl());
        intent.putExtra("receiver_team_logo", extra.getReceiverTeamLogoUrl());
        // receiverUserId carries the same value as relceive_id, stored under a second key.
        intent.putExtra("receiverUserId", extra.getReceiverId());
        intent.putExtra("receiverTeamId", extra.getReceiverTeamId());
        intent.putExtra("ConvBusinessType", "0");

        intent.putExtra("cleanMes", true);

        startActivity(intent, GroupChatActivity.class);
    }

    @Override
    public void onCreateSessionFailure(String msg) {
        // Shows the failure message that requestCreateRoom's onFailure passes through.
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_service_mode;
    }

    /**
     * Returns no title; the base top bar is set to GONE in hideSystemTopBar anyway.
     */
    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * Nothing loads on start; the only requests are made when the user taps online service.
     */
    @Override
    protected void initData() {
    }
}
