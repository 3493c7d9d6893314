/*
 * Binds one review attachment row, showing file name, uploader and round text. Taps on the row's
 * download button go to an optional listener with the item and its current adapter position.
 * Missing names show as "--", while the round text is taken from the bean as is.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.ScoreAttachmentBean;

/**
 * 评审附件列表适配器
 */
public class ScoreAttachmentListAdapter extends BaseQuickAdapter<ScoreAttachmentBean, BaseViewHolder> {

    /** 下载按钮点击监听器 */
    public interface OnDownloadClickListener {
        /**
         * Gets the bound attachment and the position read when the button is tapped.
         */
        void onDownloadClick(ScoreAttachmentBean item, int position);
    }

    /**
     * May be null; it is checked on each click, so it can be set after rows are bound.
     */
    private OnDownloadClickListener mOnDownloadClickListener;

    public void setOnDownloadClickListener(OnDownloadClickListener listener) {
        this.mOnDownloadClickListener = listener;
    }

    public ScoreAttachmentListAdapter() {
        super(R.layout.app_item_score_attachment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreAttachmentBean item) {
        if (item == null) {
            return;
        }

        // 设置文件名称
        String fileName = TextUtils.isEmpty(item.getFileName()) ? "--" : item.getFileName();
        helper.setText(R.id.tv_file_name, fileName);

        // 设置上传人
        String name = !TextUtils.isEmpty(item.getName()) ? item.getName() : "--";
        // Both file name and uploader fall back to "--" when null or empty, so the row never shows
        // blank text for them.
        helper.setText(R.id.tv_uploader, name);

        // 设置轮次
        helper.setText(R.id.tv_rounds, item.getRoundsText());

        // 设置下载按钮点击事件
        TextView btnDownload = helper.getView(R.id.btn_download);
        // Reattached on every bind so the lambda captures the item this recycled row now shows.
        btnDownload.setOnClickListener(v -> {
            if (mOnDownloadClickListener != null) {
                // Position is looked up at click time and may be NO_POSITION (-1) if the row is no
                // longer laid out.
                mOnDownloadClickListener.onDownloadClick(item, helper.getAdapterPosition());
            }
        });
    }
}
