/*
 * Read-only attachment list: each row shows a file's name, formatted size and a logo picked from
 * its name's suffix, with rows spaced by a bottom margin given in dp.
 */
package com.brarerix.api_base.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.DensityUtils;

public class BaseAttachmentAdapter extends BaseQuickAdapter<BaseFileModel, BaseViewHolder> {

    /**
     * Gap in dp below each row except the last; 15 unless the second constructor sets it.
     */
    private float margin = 15f;

    public BaseAttachmentAdapter() {
        super(R.layout.base_item_attachment);
    }

    public BaseAttachmentAdapter(float margin) {
        super(R.layout.base_item_attachment);
        this.margin = margin;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseFileModel item){
        // A null item is swapped for an empty model so the getters below are never called on null.
        if(null==item) item = new BaseFileModel();

        ConstraintLayout clAdd = helper.getView(R.id.cl_attachment);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clAdd.getLayoutParams();
        // With 3 items, positions 0 and 1 get the margin converted to pixels and position 2 gets
        // 0, so the list ends flush. Both branches assign the margin because row views are
        // recycled.
        if(helper.getAbsoluteAdapterPosition()==getData().size()-1){
            layoutParams.bottomMargin = 0;
        }else {
            layoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), margin);
        }
        helper.setText(R.id.tv_name,item.getOriginalFileName());
        helper.setText(R.id.tv_size, SelectFile.formatFileSize(item.getFileSize()));
        String url = item.getOriginalFileName();
        // Rows with no file name show no logo.
        ImageView imgLogo = helper.getView(R.id.img_logo);
        if(TextUtils.isEmpty(url)){
            imgLogo.setImageDrawable(null);
            return;
        }
        SelectFile.setFileLogoWithSuffixNameSingle(url,imgLogo);
    }
}
