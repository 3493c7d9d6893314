/*
 * Shows a list of file models as images in a RecyclerView, one inflated app_item_mall_goods_image
 * row per entry, loading each entry's absolute path into the row's drawee view.
 */
package com.obtebex.purchasestore.mall.goods.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;

import java.util.List;

/**
 * @描述 商品图片
 **/
public class MallGoodsImageAdapter extends RecyclerView.Adapter<MallGoodsImageAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final List<BaseFileModel> mData;

    public MallGoodsImageAdapter(Context context, List<BaseFileModel> data) {
        this.mInflater = LayoutInflater.from(context);
        // Keeps the caller's list itself rather than a copy. Later changes to it alter
        // getItemCount and what binds, but appear on screen only after a notify call.
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so its layout params apply.
        View view = mInflater.inflate(R.layout.app_item_mall_goods_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseFileModel fileModel = mData.get(position);
        FrescoUtil.loadImage(holder.ivLogo, fileModel.getAbsolutePath());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView ivLogo;

        ViewHolder(View view) {
            super(view);
            this.ivLogo = view.findViewById(R.id.iv_logo);
        }
    }
}
