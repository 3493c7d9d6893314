/*
 * Binds each good into a list row that shows its name, its price prefixed with "￥" and its main
 * image. When the good has an image URL, the row starts an endless loop of two loaded animations
 * on the image. The "in" animation first waits 5000 ms, and when it ends the "out" animation
 * plays. Each end of "out" replays "in" after 1000 ms, and every switch reloads the same URL. Rows
 * with no URL stop any loop that a recycled view inherited and show a default vector logo.
 */
package com.obtebex.purchasestore.homepage.adapter;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

public class HomeActivityGoodListAdapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {

    public HomeActivityGoodListAdapter() {
        super(R.layout.list_item_home_activity_good);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchGoodResponseDTO item) {
        SimpleDraweeView iv_logo = (SimpleDraweeView) helper.getView(R.id.iv_logo);
        helper.setText(R.id.tv_name, item.getSpuName());
        // The price comes from StringUtils.keepNo with arguments 2 and 4, the same formatting
        // HomeActivityZoneAdapter uses for platform prices.
        helper.setText(R.id.tv_price, "￥" + StringUtils.keepNo(item.getPlatformPrice(), 2, 4));

        if (!TextUtils.isEmpty(item.getMasterUrl())) {
            FrescoUtil.loadImage(iv_logo, HomePageUtil.autoFixImgUrl(item.getMasterUrl()));
            Animation home_tab_vip_in2 = AnimationUtils.loadAnimation(iv_logo.getContext(), R.anim.home_tab_vip_in);
            Animation home_tab_vip_out2 = AnimationUtils.loadAnimation(iv_logo.getContext(), R.anim.home_tab_vip_out);
            iv_logo.startAnimation(home_tab_vip_in2);
            // The offset is set only on this object, so the first cycle waits 5000 ms and later
            // cycles use the 1000 ms set in the "out" listener.
            home_tab_vip_in2.setStartOffset(5000);
            // The two listeners chain into each other, "in" end starting "out" and "out" end
            // starting "in", so the loop runs until the view's animation is cleared.
            home_tab_vip_in2.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    LogUtils.e("xxxx123", "onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LogUtils.e("xxxx123", "onAnimationEnd");
                    // The listener captures this bind's item, so it reloads the same URL for as
                    // long as this loop runs.
                    FrescoUtil.loadImage(iv_logo, HomePageUtil.autoFixImgUrl(item.getMasterUrl()));
                    iv_logo.startAnimation(home_tab_vip_out2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    LogUtils.e("xxxx123", "onAnimationRepeat");
                }
            });

            home_tab_vip_out2.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    LogUtils.e("xxxx123", "onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LogUtils.e("xxxx123", "onAnimationEnd");
                    FrescoUtil.loadImage(iv_logo, HomePageUtil.autoFixImgUrl(item.getMasterUrl()));
                    // This shortens the wait before each later "in" run from 5000 ms to 1000 ms.
                    home_tab_vip_in2.setStartOffset(1000);
                    iv_logo.startAnimation(home_tab_vip_in2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    LogUtils.e("xxxx123", "onAnimationRepeat");
                }
            });
        } else {
            Animation running = iv_logo.getAnimation();
            if (running != null) {
                // Animation.detach, run by clearAnimation, fires onAnimationEnd on a started
                // animation, so the listener is dropped first to keep the end callback from
                // restarting the loop.
                running.setAnimationListener(null);
            }
            iv_logo.clearAnimation();
            iv_logo.setImageResource(R.drawable.vector_default_logo);
        }

    }
}
