/*
 * Binds each ModuleSwitchBean to a row with its name, a Glide-loaded icon and a Switch that is on
 * only when the status is the string "1". Toggling the Switch hands the item, its index and the
 * new state to the listener given at construction, and that listener decides what to do with the
 * change.
 */
package com.obtebex.purchasestore.home.fragment.mine.function;

import android.widget.ImageView;
import android.widget.Switch;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.LogUtils;
import com.obtebex.purchasestore.R;

/**
 * 功能配置
 */

public class FunctionSettingsAdapter extends BaseQuickAdapter<ModuleSwitchBean, BaseViewHolder> {

    private OnChildViewClickListener onChildViewClickListener;

    public FunctionSettingsAdapter(OnChildViewClickListener onChildViewClickListener) {
        super(R.layout.adapter_version_function_item);
        this.onChildViewClickListener = onChildViewClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ModuleSwitchBean item) {
        holder.setText(R.id.tv_name, item.getModuleName());
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        Glide.with(holder.itemView.getContext()).load(item.getAppIcon()).into(ivLogo);

        Switch switchFunction = holder.getView(R.id.switch_function);
        switchFunction.setChecked("1".equals(item.getStatus()));
        // Index of the item in the adapter's data, taken at bind time; it is only logged and
        // passed on, and the activity's listener ignores it.
        int pos = getItemPosition(item);
        switchFunction.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            LogUtils.e("---switvh", "position="+pos+"-"+isChecked);
            onChildViewClickListener.onClick(item, pos, isChecked);
        });

        // Keeps RecyclerView from reusing this holder for another item, so a Switch never carries
        // over the listener bound here for a different bean when setChecked runs on a later bind.
        holder.setIsRecyclable(false);
    }

    public interface OnChildViewClickListener {
        /**
         * 点击事件
         */
        void onClick(ModuleSwitchBean item, int pos, boolean isChecked);
    }
}
