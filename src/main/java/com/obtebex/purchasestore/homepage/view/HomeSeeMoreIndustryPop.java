/*
 * Shows a pop-up grid of industry entries, typed as IHomeCategory, with a back button and a
 * settable title; a tap marks the entry, hands it to the caller's listener and closes the pop-up.
 * Views are bound and the adapter filled in the constructor. initListener must run after ivBack is
 * found, since it sets the back handler on it. The list field is read at click time, so setFlag
 * can replace entries. Checked flags are only updated on HomePageCategoryOneAndTwoResponseDTO
 * items.
 */
package com.obtebex.purchasestore.homepage.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.widget.BasePopWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.IHomeCategory;

import java.util.List;

/**
 * 首页行业全部的弹窗
 */
public class HomeSeeMoreIndustryPop extends BasePopWindow {

    private final FilterAdapter filterAdapter;
    private List<IHomeCategory> list;
    private BaseOnCommonListener<IHomeCategory> listener;

    private TextView tvTitle;
    private View ivBack;


    public HomeSeeMoreIndustryPop(Context context, List<IHomeCategory> list, BaseOnCommonListener<IHomeCategory> listener) {
        super(context, R.layout.popup_home_choose_industry);
        this.list = list;
        this.listener = listener;
        RecyclerView rvFilterList = contentView.findViewById(R.id.base_rv_filter_list);

        tvTitle = contentView.findViewById(R.id.tv_title);
        ivBack = contentView.findViewById(R.id.iv_back);

        contentView.findViewById(R.id.view_bottom);

        BaseUtils.initGridLayoutManager(context, rvFilterList, 5);
        filterAdapter = new FilterAdapter();
        rvFilterList.setAdapter(filterAdapter);
        filterAdapter.setNewInstance(list);
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> dismiss());
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A repeat click reported by DoubleClickUtil, or an empty list, ends the handler
            // before any flag or callback changes.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            if (BaseUtils.isEmptyList(list)) {
                return;
            }

            /**
             * 选中状态
             */
            for (IHomeCategory typeModel : list) {
                if (typeModel instanceof HomePageCategoryOneAndTwoResponseDTO){
                    ((HomePageCategoryOneAndTwoResponseDTO) typeModel).setChecked(false);
                }
            }
            // Only a HomePageCategoryOneAndTwoResponseDTO entry can be marked; for any other type
            // the flags stay cleared, and the entry is still handed to the listener.
            IHomeCategory typeModel = list.get(position);
            if (typeModel instanceof HomePageCategoryOneAndTwoResponseDTO){
                ((HomePageCategoryOneAndTwoResponseDTO) typeModel).setChecked(true);
            }
            /**
             * 刷新页面
             */
            filterAdapter.notifyDataSetChanged();
            /**
             * 返回到首页
             */
            listener.onCommon(list.get(position));
            dismiss();
        });
    }

    public void setTitle(String text){
        if(tvTitle != null){
            // Null or empty text keeps the title already in the layout.
            if (!TextUtils.isEmpty(text)){
                tvTitle.setText(text);
            }
        }


    }

    private static class FilterAdapter extends BaseQuickAdapter<IHomeCategory, BaseViewHolder> {
        public FilterAdapter() {
            super(R.layout.list_item_home_see_more_industry);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, IHomeCategory item) {
            SimpleDraweeView ivLogo = (SimpleDraweeView) helper.getView(R.id.iv_logo);
            helper.setText(R.id.tv_name, item.getName());
            // A non-empty getImageUrl goes through Fresco. Otherwise, id "more_category" gets the
            // more icon, and all other ids, null included, get the default goods icon.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                FrescoUtil.loadImage(ivLogo,item.getImageUrl());
            } else {
                if("more_category".equals(item.getId())){
                    ivLogo.setImageResource(R.mipmap.ic_home_item_more);
                }else {
                    ivLogo.setImageResource(R.mipmap.app_goods_default_icon);
                }

            }
        }
    }


    /**
     * Replaces both the handler's list and the adapter data, keeping tapped positions in step with
     * the cells shown.
     */
    public void setFlag(List<IHomeCategory> mLabel) {
        list = mLabel;
        if (filterAdapter != null) {
            filterAdapter.setNewInstance(mLabel);
            filterAdapter.notifyDataSetChanged();
        }
    }
}
