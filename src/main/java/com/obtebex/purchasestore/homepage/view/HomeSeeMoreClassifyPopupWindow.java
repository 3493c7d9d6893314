/*
 * Shows a pop-up grid of CommonTypeModel categories; tapping one marks it as the only checked
 * entry, passes it to the caller's listener and closes the pop-up. It shares its layout with the
 * type-choice pop-up but shows a grid with an icon cell per entry. The click handler reads the
 * list field at click time, so setFlag can replace the entries after construction.
 */
package com.obtebex.purchasestore.homepage.view;

import android.content.Context;
import android.text.TextUtils;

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
import com.obtebex.purchasestore.homepage.bean.CommonTypeModel;

import java.util.List;

/**
 * 首页更多分类弹窗
 */
public class HomeSeeMoreClassifyPopupWindow extends BasePopWindow {

    private final FilterAdapter filterAdapter;
    private List<CommonTypeModel> list;

    private BaseOnCommonListener<CommonTypeModel> listener;

    public HomeSeeMoreClassifyPopupWindow(Context context, List<CommonTypeModel> list, BaseOnCommonListener<CommonTypeModel> listener) {
        super(context, R.layout.popup_home_choose_classify);
        this.list = list;
        this.listener = listener;
        RecyclerView rvFilterList = contentView.findViewById(R.id.base_rv_filter_list);
        // Tapping the bottom view closes the pop-up without calling the listener.
        contentView.findViewById(R.id.view_bottom).setOnClickListener(v -> dismiss());

        BaseUtils.initGridLayoutManager(context, rvFilterList, 5);
        filterAdapter = new FilterAdapter();
        rvFilterList.setAdapter(filterAdapter);
        filterAdapter.setNewInstance(list);
        initListener();
    }

    private void initListener() {
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            if (BaseUtils.isEmptyList(list)) {
                return;
            }

            /**
             * 选中状态
             */
            for (CommonTypeModel typeModel : list) {
                typeModel.setChecked(false);
            }
            // All flags were cleared above, so after a tap at position 2 in a list of four, only
            // the third entry is checked.
            list.get(position).setChecked(true);
            /**
             * 刷新页面
             */
            filterAdapter.notifyDataSetChanged();
            /**
             * 返回到首页
             */
            listener.onCommon(list.get(position));
            // The pop-up closes after the listener runs, so each accepted tap yields one callback
            // and then one dismiss.
            dismiss();
        });
    }

    private static class FilterAdapter extends BaseQuickAdapter<CommonTypeModel, BaseViewHolder> {
        public FilterAdapter() {
            super(R.layout.list_item_home_see_more_classify);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CommonTypeModel item) {
            SimpleDraweeView ivLogo = (SimpleDraweeView) helper.getView(R.id.iv_logo);
            helper.setText(R.id.tv_name, item.getName());
            // A non-empty getImgUrl is loaded through Fresco. Without one, id "more_category"
            // shows the more icon, and any other id, null included, shows the default goods icon.
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                FrescoUtil.loadImage(ivLogo,item.getImgUrl());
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
     * Swaps the list read by the click handler along with the adapter data, so a tapped position
     * indexes the entry shown.
     */
    public void setFlag(List<CommonTypeModel> mLabel) {
        list = mLabel;
        if (filterAdapter != null) {
            filterAdapter.setNewInstance(mLabel);
            filterAdapter.notifyDataSetChanged();
        }
    }
}
