/*
 * Binds one reviewer entry (name, phone, job type and review type) to a row. Taps on the row's
 * share button go to an optional listener, which receives the item and its adapter position. With
 * no listener set, taps do nothing.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.ScoreAddressBean;

/**
 * 评审人员地址列表适配器
 */
public class ScoreAddressListAdapter extends BaseQuickAdapter<ScoreAddressBean, BaseViewHolder> {

    /** 分享按钮点击监听器 */
    public interface OnShareClickListener {
        /**
         * Gets the item bound to the tapped row and the position read at the moment of the tap.
         */
        void onShareClick(ScoreAddressBean item, int position);
    }

    /**
     * May be null; it is checked on every click, so it can be set or replaced after rows are
     * already bound.
     */
    private OnShareClickListener mOnShareClickListener;

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.mOnShareClickListener = listener;
    }

    public ScoreAddressListAdapter() {
        super(R.layout.app_item_score_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreAddressBean item) {
        if (item == null) {
            return;
        }

        // 设置姓名
        String name = TextUtils.isEmpty(item.getName()) ? "--" : item.getName();
        helper.setText(R.id.tv_name, name);

        // 设置电话号码
        String phone = !TextUtils.isEmpty(item.getPhone()) ? item.getPhone() : "--";
        // Name and phone fall back to "--" when null or empty, while the job and review type texts
        // below are shown as the bean returns them.
        helper.setText(R.id.tv_phone, phone);

        // 设置岗位类型
        helper.setText(R.id.tv_job_type, item.getJobTypeText());

        // 设置评审类型
        helper.setText(R.id.tv_score_type, item.getScoreTypeText());

        // 设置分享按钮点击事件
        TextView btnShare = helper.getView(R.id.btn_share);
        // A new click listener is attached on every bind, so it captures the item now shown in
        // this recycled row rather than one it showed earlier.
        btnShare.setOnClickListener(v -> {
            if (mOnShareClickListener != null) {
                // getAdapterPosition is read when the tap happens, so it reflects moves made since
                // binding; RecyclerView returns NO_POSITION (-1) while the row has no valid
                // position.
                mOnShareClickListener.onShareClick(item, helper.getAdapterPosition());
            }
        });
    }
}
