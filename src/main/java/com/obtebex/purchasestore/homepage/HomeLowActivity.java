/*
 * Shows a full-screen page with a back button and one central image. On start it asks its
 * presenter for an image URL with the type argument "2" and loads the returned string into the
 * center view with Glide. A local placeholder image is shown until the load completes.
 */
package com.obtebex.purchasestore.homepage;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;

public class HomeLowActivity extends BaseMVPActivity<HomeLowContract.View, HomeLowPresenter> implements HomeLowContract.View {
    private ImageView ivBack;
    private ImageView ivCenter;

    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivCenter = (ImageView) findViewById(R.id.iv_center);

    }

    @Override
    protected void initData() {
        // The argument is passed unchanged as the GET argument of the image-URL lookup.
        mPresenter.requestData("2");

    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void requestDataSuccess(String data) {
        // On a failed request the presenter sends an empty string, and that string is handed to
        // Glide as the load source.
        Glide.with(this).load(data).placeholder(R.mipmap.app_home_low2).into(ivCenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_low;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
