/*
 * Shows the enterprise membership screen with its own title bar over a scroll view and lets the
 * user apply for membership. On start it hides the base layout's top bar and asks the presenter
 * for the member status. The status callback stores the bean and picks one of three images.
 * Tapping the image reads that same bean: the opened and pending-review states only toast, and any
 * other state opens a confirm dialog that sends the apply request, whose success reloads the
 * status. Scrolling past the threshold turns the title bar white, with a dark arrow and a fading
 * center title.
 */
package com.obtebex.purchasestore.mine;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.DialogUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mine.bean.EnterpriseMemberStatusBean;
import com.obtebex.purchasestore.utils.ToastUtil;

public class EnterpriseVipActivity extends BaseMVPActivity<EnterpriseVipContract.View, EnterpriseVipPresenter>
        implements EnterpriseVipContract.View {

    // 滚动阈值，触发标题栏变化的滚动距离
    private static final int SCROLL_THRESHOLD = 100;

    private ConstraintLayout clTitleBar; // 顶部标题栏
    private ConstraintLayout clTitleContent; // 标题栏内容容器（包含视图），用于设置背景颜色
    private View viewStatusBar; // 沉浸式状态栏背景视图
    private ConstraintLayout clRtn; // 返回按钮容器
    private ImageView ivRtn; // 返回箭头图标
    private TextView tvCenterTitle; // 中间标题（滚动时显示）
    private NestedScrollView nestedScrollView; // 滚动容器
    private ImageView ivVipStatus; // 企业会员状态图片

    // 中间标题动画状态标志：false=隐藏, true=显示
    private boolean isCenterTitleShowing = false;
    
    // 企业会员状态数据
    private EnterpriseMemberStatusBean memberStatusBean;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_enterprise_vip;
    }

    @Override
    protected void initView() {
        clTitleBar = findViewById(R.id.cl_title_bar);
        clTitleContent = findViewById(R.id.cl_title_content);
        viewStatusBar = findViewById(R.id.view_status_bar);
        clRtn = findViewById(R.id.cl_rtn);
        ivRtn = findViewById(R.id.iv_rtn);
        tvCenterTitle = findViewById(R.id.tv_center_title);
        nestedScrollView = findViewById(R.id.nested_scroll_view);
        ivVipStatus = findViewById(R.id.iv_vip_status);

        // 隐藏系统默认的标题栏
        hideSystemTopBar();
    }

    /**
     * 隐藏系统默认的标题栏
     */
    private void hideSystemTopBar() {
        // The null check lets this run on layouts that lack the base top bar.
        View systemTopBar = findViewById(R.id.activity_base_layout_topBar);
        if (systemTopBar != null) {
            systemTopBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // 请求企业会员状态
        if (mPresenter != null) {
            // The reply arrives in requestEnterpriseMemberStatusSuccess, which sets the image and
            // the bean the click handler reads.
            mPresenter.requestEnterpriseMemberStatus();
        }
    }

    @Override
    protected void initListener() {
        // 返回按钮点击事件
        clRtn.setOnClickListener(v -> finish());

        // 设置滚动监听，实现标题栏渐变效果
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 根据滚动距离控制标题栏状态切换
                if (scrollY > SCROLL_THRESHOLD) {
                    // 滚动超过阈值 → 切换为深色模式
                    switchToBlackArrow();
                    showCenterTitle();
                    // The arrow and background are reset on every scroll event, while the title
                    // fade is guarded by isCenterTitleShowing, so it starts once per crossing.
                    showTitleBarBackground();
                } else {
                    // 未超过阈值 → 切换为浅色模式
                    switchToWhiteArrow();
                    hideCenterTitle();
                    hideTitleBarBackground();
                }
            }
        });
        
        // 企业会员状态图片点击事件
        ivVipStatus.setOnClickListener(v -> {
            // A null bean falls through to the dialog. This happens before the first status reply
            // and after a failed one, because the presenter passes null on failure.
            if (memberStatusBean != null) {
                // isOpened = true，说明已开通，已是企业会员，不可再申请
                if (memberStatusBean.getIsOpened() != null && memberStatusBean.getIsOpened()) {
                    ToastUtil.toastShortMessage("您已是签署协议");
                    return;
                }
                // isOpened = false 且 hasApplied = true 且 status = 0，说明正在审批中
                if (memberStatusBean.getHasApplied() != null && memberStatusBean.getHasApplied() 
                        && memberStatusBean.getStatus() != null && memberStatusBean.getStatus() == 0) {
                    ToastUtil.toastShortMessage("您的申请正在审核中");
                    return;
                }
            }
            // 其他情况：弹出确认申请对话框
            showApplyConfirmDialog();
        });
    }
    
    /**
     * 显示申请确认对话框
     */
    private void showApplyConfirmDialog() {
        // The lambda sends the apply request, and its result comes back in
        // requestEnterpriseMemberApplySuccess.
        DialogUtils.showWarningDialog(getContext(), "温馨提醒", "确定开通签署协议?", "取消", "确定",
                ContextCompat.getColor(getContext(), R.color.color166BFF), () -> {
                    // 调用申请接口
                    if (mPresenter != null) {
                        mPresenter.requestEnterpriseMemberApply();
                    }
                });
    }

    /**
     * 切换为白色箭头（透明态）
     */
    private void switchToWhiteArrow() {
        ivRtn.setImageResource(R.mipmap.icon_product_zone_back);
    }

    /**
     * 切换为黑色箭头（滚动态）
     */
    private void switchToBlackArrow() {
        ivRtn.setImageResource(R.mipmap.icon_product_zone_back_black);
    }

    /**
     * 显示中间标题（带渐变动画）
     */
    private void showCenterTitle() {
        // Scroll events above the threshold arrive repeatedly. For example, scrollY 120 then 130
        // starts only one fade, because the flag is already true the second time.
        if (!isCenterTitleShowing) {
            isCenterTitleShowing = true;
            // 设置为可见
            tvCenterTitle.setVisibility(View.VISIBLE);
            // 透明度动画：从0到1
            ObjectAnimator animator = ObjectAnimator.ofFloat(tvCenterTitle, "alpha", 0f, 1f);
            animator.setDuration(300);
            animator.start();
        }
    }

    /**
     * 隐藏中间标题（带渐变动画）
     */
    private void hideCenterTitle() {
        // The flag is cleared before the delayed task is posted, and that task reads the flag
        // later to decide whether to hide.
        if (isCenterTitleShowing) {
            isCenterTitleShowing = false;
            // 透明度动画：从1到0
            ObjectAnimator animator = ObjectAnimator.ofFloat(tvCenterTitle, "alpha", 1f, 0f);
            animator.setDuration(300);
            animator.start();
            // 动画结束后隐藏视图
            tvCenterTitle.postDelayed(() -> {
                if (!isCenterTitleShowing) {
                    // INVISIBLE keeps the title's layout space, so the title bar does not reflow.
                    tvCenterTitle.setVisibility(View.INVISIBLE);
                }
            }, 300);
        }
    }

    /**
     * 显示标题栏白色背景
     */
    private void showTitleBarBackground() {
        // White is applied to both the content container and the status-bar view, so the bar reads
        // as one band.
        clTitleContent.setBackgroundColor(getResources().getColor(R.color.white));
        viewStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 隐藏标题栏背景（透明）
     */
    private void hideTitleBarBackground() {
        clTitleContent.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        viewStatusBar.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    }

    @Override
    protected String setTopBarTitle() {
        // 不使用系统默认标题栏
        return null;
    }

    // ========== View接口方法实现 ==========
    
    @Override
    public void requestEnterpriseMemberStatusSuccess(EnterpriseMemberStatusBean bean) {
        // The bean is stored even when null, so the click handler always sees the latest reply,
        // including a failed one.
        this.memberStatusBean = bean;
        if (bean != null) {
            // 根据状态设置图片
            // isOpened = true，展示已开通图片
            if (bean.getIsOpened() != null && bean.getIsOpened()) {
                ivVipStatus.setImageResource(R.mipmap.icon_enterprise_vip_opened);
            }
            // isOpened = false 且 hasApplied = true 且 status = 0，展示审批中图片
            else if (bean.getHasApplied() != null && bean.getHasApplied() 
                    && bean.getStatus() != null && bean.getStatus() == 0) {
                ivVipStatus.setImageResource(R.mipmap.icon_enterprise_vip_auditing);
            }
            // 其他情况，展示未开通图片
            else {
                ivVipStatus.setImageResource(R.mipmap.icon_enterprise_vip_noopen);
            }
        } else {
            // 无状态数据，展示默认未开通图片
            ivVipStatus.setImageResource(R.mipmap.icon_enterprise_vip_noopen);
        }
    }
    
    @Override
    public void requestEnterpriseMemberApplySuccess(Boolean success) {
        // A null result counts as failure, as does the false the presenter passes when the request
        // fails.
        if (success != null && success) {
            ToastUtil.toastShortMessage("申请成功，等待审核");
            // 申请成功后，重新请求状态以更新图片
            if (mPresenter != null) {
                // Re-fetching updates both the image and the stored bean, so a later tap finds the
                // new state.
                mPresenter.requestEnterpriseMemberStatus();
            }
        } else {
            ToastUtil.toastShortMessage("申请失败，请稍后重试");
        }
    }
}
