/*
 * Binds one tile in a node's grid: either a circular avatar loaded with Glide plus the user's
 * name, or, for the entry whose id is "ADD_BUTTON", the add icon with a blue label. The remove
 * icon is registered as a child-click view so ApproveNodeAdapter can handle deletion. For real
 * users, the icon's visibility follows a flag that the outer adapter sets before it supplies data.
 */
package com.obtebex.purchasestore.shopping_cart.select_approver.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.shopping_cart.select_approver.bean.ApproveActionerBean;

public class ApproveUserAdapter extends BaseQuickAdapter<ApproveActionerBean, BaseViewHolder> {
    
    /**
     * Defaults to true until setRemoveVisible is called; it affects every real-user row bound
     * afterwards, not rows already on screen.
     */
    private boolean isRemoveVisible = true;

    public ApproveUserAdapter() {
        super(R.layout.item_approve_user);
        addChildClickViewIds(R.id.iv_remove_user);
    }

    public void setRemoveVisible(boolean visible) {
        this.isRemoveVisible = visible;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApproveActionerBean bean) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        
        if ("ADD_BUTTON".equals(bean.getId())) {
            // 添加按钮图标
            Glide.with(getContext())
                 .load(R.mipmap.icon_approve_add)
                 .into(ivAvatar); 
            
            holder.setText(R.id.tv_name, bean.getName());
            holder.setTextColor(R.id.tv_name, Color.parseColor("#1677FF"));
            // The add tile always drops its remove icon from layout, whatever isRemoveVisible
            // says.
            holder.setGone(R.id.iv_remove_user, true); // 隐藏删除按钮
        } else {
            // 真实用户头像
            Glide.with(getContext())
                .load(bean.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.shape_circle_e5e6eb)
                .error(R.drawable.shape_circle_e5e6eb)
                .into(ivAvatar);
                
            holder.setText(R.id.tv_name, bean.getName());
            holder.setTextColor(R.id.tv_name, Color.parseColor("#1D2129"));
            // setVisible keeps the icon's space when hidden, unlike the add tile's setGone, so
            // real-user tiles keep a fixed size.
            holder.setVisible(R.id.iv_remove_user, isRemoveVisible); // 不可删除时隐藏删除按钮
        }
    }
}
