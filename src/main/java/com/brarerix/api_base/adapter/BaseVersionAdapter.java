/*
 * Lists versions by name, each with a marker image shown only when the version's switch flag is
 * true; it shares layout and logic with the selected-option adapter but takes VersionVO items.
 */
package com.brarerix.api_base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.VersionVO;

public class BaseVersionAdapter extends BaseQuickAdapter<VersionVO, BaseViewHolder> {

    public BaseVersionAdapter(){
        super(R.layout.base_item_version);
    }

    public void setSwitch(int index){

    }

    @Override
    protected void convert(BaseViewHolder helper, VersionVO item) {
        TextView tvVersionName = helper.getView(R.id.tv_version_name);
        ImageView relSwitch = helper.getView(R.id.rel_switch);

        tvVersionName.setText(item.getName());

        // Both branches set visibility so a recycled row never keeps another version's marker.
        if(item.getSwitch()){
            relSwitch.setVisibility(View.VISIBLE);
        }else {
            relSwitch.setVisibility(View.GONE);
        }
    }

}
