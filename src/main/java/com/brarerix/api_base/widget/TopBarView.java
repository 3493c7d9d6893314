/*
 * Builds a combined status-bar spacer and title bar by inflating a fixed layout into this
 * FrameLayout and caching its child views at construction. The spacer is sized once to the height
 * StatusUtils reports for the status bar. Callers then configure the bar through chained setters
 * that return this, changing text, colours, icons, click listeners and the visibility of the
 * cached children. The full-screen methods hide or show the spacer and the bar together, and
 * isFullScreen reads both back.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerix.api_base.R;
import com.brarerix.api_base.utils.StatusUtils;

/**
 * 描述：通用的状态栏+TopBar
 */
public class TopBarView extends FrameLayout {
    private View mStatusBar;
    private ConstraintLayout mClTopBar;
    private RelativeLayout mRlBack;
    private ImageView mIvBack, mIvRight, mIvRightFirst;
    private TextView mTvTitle;
    private NoDoubleClickTextView mTvRight;
    private View mTopBarView;


    /**
     * The only constructor takes attrs, so the view is built from layout XML or with attrs passed
     * in code; every child lookup happens here.
     */
    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns the root, so mTopBarView is this view itself and
        // setTopBarViewBgColor colours the whole component, spacer included.
        mTopBarView = LayoutInflater.from(context).inflate(R.layout.base_layout_top_bar_view, this, true);
        mClTopBar = mTopBarView.findViewById(R.id.cl_top_bar);
        mRlBack = mTopBarView.findViewById(R.id.rl_back);
        mIvBack = mTopBarView.findViewById(R.id.base_iv_back);
        mTvTitle = mTopBarView.findViewById(R.id.tv_title);
        mTvRight = mTopBarView.findViewById(R.id.tv_right);
        mIvRight = mTopBarView.findViewById(R.id.iv_right);
        mIvRightFirst = mTopBarView.findViewById(R.id.iv_right_firsh);
        mStatusBar = mTopBarView.findViewById(R.id.statusBar);
        // Reuses the inflated layout params and replaces only the height, so width and other XML
        // settings stay as inflated.
        ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
        layoutParams.height = StatusUtils.getStatusBarHeight(context);
        mStatusBar.setLayoutParams(layoutParams);
    }

    /**
     * 设置Title文字
     *
     * @param title title
     * @return this
     */
    public TopBarView title(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * 设置Title文字颜色
     *
     * @param color 颜色值
     * @return this
     */
    public TopBarView titleColor(int color) {
        mTvTitle.setTextColor(color);
        return this;
    }

    /**
     * 设置左侧图标
     *
     * @param iconId 图标资源id
     * @return this
     */
    public TopBarView leftIcon(int iconId) {
        mIvBack.setImageResource(iconId);
        return this;
    }

    /**
     * 设置左侧图标点击事件
     *
     * @param listener 点击事件
     * @return this
     */
    public TopBarView leftIcon(OnClickListener listener) {
        // The listener goes on the back container rather than the icon, so the whole container is
        // the touch target; it is shown if it was not visible.
        if (mRlBack.getVisibility() != VISIBLE) {
            mRlBack.setVisibility(VISIBLE);
        }
        mRlBack.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置右侧文字
     *
     * @param text 右侧文字
     * @return this
     */
    public TopBarView rightText(String text) {
        mTvRight.setText(text);
        // Setting the text also shows it, so no separate showRightText call is needed.
        mTvRight.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置右侧文字和点击事件
     *
     * @param text     右侧文字
     * @param listener 点击事件
     * @return this
     */
    public TopBarView rightText(String text, View.OnClickListener listener) {
        mTvRight.setText(text);
        mTvRight.setVisibility(VISIBLE);
        mTvRight.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置右侧文字、颜色和点击事件
     *
     * @param text     右侧文字
     * @param color    右侧文字颜色
     * @param listener 点击事件
     * @return this
     */
    public TopBarView rightText(String text, int color, View.OnClickListener listener) {
        mTvRight.setText(text);
        mTvRight.setTextColor(color);
        mTvRight.setVisibility(VISIBLE);
        mTvRight.setOnClickListener(listener);
        return this;
    }


    /**
     * 设置右侧文字的颜色
     *
     * @param color 右侧文字颜色
     * @return this
     */
    public TopBarView rightTextColor(int color) {
        mTvRight.setTextColor(color);
        // Changing only the colour still makes the right text visible.
        mTvRight.setVisibility(VISIBLE);
        return this;
    }

    public TopBarView hideRightText() {
        mTvRight.setVisibility(GONE);
        return this;
    }

    public TopBarView showRightText() {
        mTvRight.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置右侧图标
     *
     * @param listener 点击事件
     * @return this
     */
    public TopBarView rightIcon(OnClickListener listener) {
        // Here the listener goes on the image itself, which is shown if it was not already
        // visible.
        if (mIvRight.getVisibility() != VISIBLE) {
            mIvRight.setVisibility(VISIBLE);
        }
        mIvRight.setOnClickListener(listener);
        return this;
    }

    public TopBarView rightFirstIcon(OnClickListener listener) {
        if (mIvRightFirst.getVisibility() != VISIBLE) {
            mIvRightFirst.setVisibility(VISIBLE);
        }
        mIvRightFirst.setOnClickListener(listener);
        return this;
    }

    public void showTopBar() {
        mClTopBar.setVisibility(VISIBLE);
    }

    public void hideTopBar() {
        mClTopBar.setVisibility(GONE);
    }

    public void hideStatusBar() {
        mStatusBar.setVisibility(GONE);
    }

    /**
     * Hides both the spacer and the bar; isFullScreen is true only when both are GONE, so hiding
     * just one of them keeps it false.
     */
    public TopBarView fullScreen() {
        hideStatusBar();
        hideTopBar();
        return this;
    }


    /**
     * Same visible result as showStatusAndTopBar: both the bar and the spacer are set to VISIBLE.
     */
    public TopBarView cancelFullScreen() {
        mClTopBar.setVisibility(VISIBLE);
        mStatusBar.setVisibility(VISIBLE);
        return this;
    }

    public boolean isFullScreen() {
        return mStatusBar.getVisibility() == GONE && mClTopBar.getVisibility() == GONE;
    }

    public TopBarView showStatusAndTopBar() {
        showTopBar();
        mStatusBar.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Only the spacer's background changes; the bar below keeps its own colour.
     */
    public TopBarView changeStatusBarBgColor(int color) {
        mStatusBar.setBackgroundColor(color);
        return this;
    }


    /**
     * 设置右侧图标
     *
     * @param iconId 右侧图标资源id
     * @return this
     */
    public TopBarView rightIcon(int iconId) {
        // An id of 0 hides the right icon instead of setting an image; any other id sets the image
        // and shows the icon.
        if (iconId == 0) {
            mIvRight.setVisibility(GONE);
        } else {
            mIvRight.setImageResource(iconId);
            if (mIvRight.getVisibility() != VISIBLE) {
                mIvRight.setVisibility(VISIBLE);
            }
        }
        return this;
    }

    /**
     * Unlike rightIcon(int) there is no 0 case: the icon is shown and given whatever id is passed.
     */
    public TopBarView rightFirstIcon(int iconId) {
        if (mIvRightFirst.getVisibility() != VISIBLE) {
            mIvRightFirst.setVisibility(VISIBLE);
        }
        mIvRightFirst.setImageResource(iconId);
        return this;
    }

    /**
     * Hides only the icon; the back container and any listener set through leftIcon are left as
     * they are.
     */
    public TopBarView hideLeftIcon() {
        mIvBack.setVisibility(GONE);
        return this;
    }

    public TopBarView setTopBarViewBgColor(int color) {
        mTopBarView.setBackgroundColor(color);
        return this;
    }
}
