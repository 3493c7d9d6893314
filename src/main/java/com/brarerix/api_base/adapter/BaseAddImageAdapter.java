/*
 * Shows image models in a list whose last item, when it has no path, acts as an add-image tile
 * with its delete button hidden. Every other item loads its path through Fresco and shows the
 * delete button. Taps on the image and delete views arrive as child clicks.
 */
package com.brarerix.api_base.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**  普通的新增的图片adapter   没有图片就要通过布局的最后一项新增一张图片,
    但上传和删除图片的时候都要能过对list的数据进行操作
 * */
public class BaseAddImageAdapter extends BaseQuickAdapter<BaseFileModel, BaseViewHolder> {

    public BaseAddImageAdapter() {
        super(R.layout.item_common_add_image_layout);
        addChildClickViewIds(R.id.img_delete);
        addChildClickViewIds(R.id.image_view);
        
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseFileModel item) {

        SimpleDraweeView ivImage = helper.getView(R.id.image_view);
        // Both tests must hold: with 3 items, position 2 with an empty path becomes the add tile,
        // while position 2 with a path, or an empty-path item at position 1, loads normally.
        if (helper.getAdapterPosition() == getData().size()-1 && TextUtils.isEmpty(item.getAbsolutePath())) {
            helper.setGone(R.id.img_delete,true);
            ivImage.setImageResource(R.mipmap.ic_base_file_add_image_logo);

        }else {
            helper.setGone(R.id.img_delete,false);
            FrescoUtil.loadImage(ivImage, item.getAbsolutePath());
        }
    }
}
