/*
 * Binds file models to attachment rows in two modes: a model without a local path shows only the
 * add button, while one with a path shows its name, formatted size and a logo chosen from its file
 * name suffix. Taps on the add and delete buttons are reported through the adapter's child-click
 * listener.
 */
package com.brarerix.api_base.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.select_file.SelectFile;

public class BaseAddAttachmentAdapter extends BaseQuickAdapter<BaseFileModel, BaseViewHolder> {
    public BaseAddAttachmentAdapter() {
        super(R.layout.base_item_file_add_attachment);
        // Registering both ids lets the child-click listener tell an add tap from a delete tap by
        // the clicked view's id.
        addChildClickViewIds(R.id.img_add);
        addChildClickViewIds(R.id.img_delete);
    }
    @Override
    protected void convert(BaseViewHolder helper, BaseFileModel item){
        // A null item is replaced by an empty model, so the getters below are never called on null
        // and the row falls into the add-button mode.
        if(null==item) item = new BaseFileModel();
        ConstraintLayout clAdd = helper.getView(R.id.cl_attachment);
        ImageView imgUrl = helper.getView(R.id.img_logo);
        ImageView imgAdd = helper.getView(R.id.img_add);
        // The local path alone picks the mode: a model with a name but an empty path still shows
        // the add button, with the name and size written into the hidden block.
        if(TextUtils.isEmpty(item.getAbsolutePath())){
            imgAdd.setVisibility(View.VISIBLE);
            clAdd.setVisibility(View.GONE);
        }else {
            imgAdd.setVisibility(View.GONE);
            clAdd.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_name,item.getOriginalFileName());
        helper.setText(R.id.tv_size, SelectFile.formatFileSize(item.getFileSize()));
        String url = item.getOriginalFileName();
        // Without a file name there is no suffix to choose a logo from, so the logo step is
        // skipped.
        if(TextUtils.isEmpty(url)){
            return;
        }
        SelectFile.setFileLogoWithSuffixNameSingle(url,imgUrl);
    }
}
