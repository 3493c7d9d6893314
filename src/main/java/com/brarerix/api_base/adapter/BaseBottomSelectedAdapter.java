/*
 * Shows selectable options as rows holding a name and a marker image that is visible only when the
 * item's switch flag is true, using the version row layout.
 */
package com.brarerix.api_base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.DialogSelectedCommonBean;

public class BaseBottomSelectedAdapter extends BaseQuickAdapter<DialogSelectedCommonBean, BaseViewHolder> {

    public BaseBottomSelectedAdapter(){
        super(R.layout.base_item_version);
    }

    public void setSwitch(int index){

    }

    @Override
    protected void convert(BaseViewHolder helper, DialogSelectedCommonBean item) {
        TextView tvVersionName = helper.getView(R.id.tv_version_name);
        ImageView relSwitch = helper.getView(R.id.rel_switch);

        tvVersionName.setText(item.getName());

        // Visibility is set in both branches so a recycled row never keeps the previous item's
        // marker.
        if(item.getSwitch()){
            relSwitch.setVisibility(View.VISIBLE);
        }else {
            relSwitch.setVisibility(View.GONE);
        }
    }

}
