/*
 * Full-screen page with a back button and a share button. Tapping share opens a bottom popup that
 * offers two share targets and a cancel option. The popup is built on first use and then reused.
 * The window is dimmed while the popup shows, and the popup's dismiss listener restores full
 * brightness however it closes.
 */
package com.obtebex.purchasestore.home.fragment.mine;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;
import com.brarerix.api_base.wx.WxManager;

public class IntroduceShareActivity extends BaseMVPActivity {

    private ImageView ivRtn;
    private TextView tvShare;
    private PopupWindow pwShare;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Switches the top bar to full-screen mode; no title is set, since setTopBarTitle returns
        // null.
        getTopBarView().fullScreen();
        ivRtn = findViewById(R.id.iv_rtn);
        tvShare = findViewById(R.id.tv_share);
    }

    @Override
    protected void initListener() {
        ivRtn.setOnClickListener(v -> finish());

        tvShare.setOnClickListener(v -> showShare());
    }

    private void showShare() {
        // The popup and its click listeners are created only on the first tap; later taps reuse
        // the same instance.
        if(pwShare==null){
            View viewShare = getLayoutInflater().inflate(R.layout.pw_share, null);
            pwShare = new PopupWindow(viewShare, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            pwShare.setOutsideTouchable(true);
            pwShare.setBackgroundDrawable(null);
            // Both share rows dismiss the popup first, which also fires the brightness reset. They
            // then call shareForWeb with the same page, title and description, and only the
            // integer argument differs: 1 here and 2 below.
            viewShare.findViewById(R.id.layout_friend).setOnClickListener(v1 -> {
                pwShare.dismiss();
                WxManager.getInstance().shareForWeb(IntroduceShareActivity.this, 1,"https://www.company.example/mpIndex/index","示例平台 | 新一代采购管理与协作平台","注册即用，为企业采购提供全景数字化采购解决方案");
            });
            viewShare.findViewById(R.id.layout_circle).setOnClickListener(v1 -> {
                pwShare.dismiss();
                WxManager.getInstance().shareForWeb(IntroduceShareActivity.this, 2,"https://www.company.example/mpIndex/index","示例平台 | 新一代采购管理与协作平台","注册即用，为企业采购提供全景数字化采购解决方案");
            });
            viewShare.findViewById(R.id.tv_cancle).setOnClickListener(v1 -> {
                if (pwShare != null && pwShare.isShowing()){
                    pwShare.dismiss();
                }
            });
            pwShare.setOnDismissListener(() -> {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            });
        }

        // Dims the activity to half alpha each time the popup opens; the dismiss listener sets it
        // back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pwShare.showAtLocation(tvShare, Gravity.BOTTOM,0,0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_introduce_share;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
