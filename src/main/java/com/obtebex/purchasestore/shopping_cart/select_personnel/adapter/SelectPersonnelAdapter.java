/*
 * Binds a mixed list of PersonnelItem entries. TYPE_ORG maps to an org row that shows only a name.
 * TYPE_USER maps to a user row with a name, a job, a rounded avatar and a selection checkbox. The
 * checkbox state is always copied from the bean's isSelected on every bind. A tap on it is
 * reported through the adapter's child-click callback, so a change only lasts if that handler
 * updates the bean and rebinds the row.
 */
package com.obtebex.purchasestore.shopping_cart.select_personnel.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.shopping_cart.select_personnel.bean.UserNodeBean;

import java.util.List;

public class SelectPersonnelAdapter extends BaseMultiItemQuickAdapter<PersonnelItem, BaseViewHolder> {
    public SelectPersonnelAdapter(List<PersonnelItem> data) {
        super(data);
        addItemType(PersonnelItem.TYPE_ORG, R.layout.item_personnel_org);
        addItemType(PersonnelItem.TYPE_USER, R.layout.item_personnel_user);
        // Registers cb_select so taps on the checkbox reach the adapter's child-click listener.
        addChildClickViewIds(R.id.cb_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonnelItem item) {
        // Branches on the holder's view type, which comes from the item's getItemType. A type
        // outside the two registered ones leaves the row unbound.
        switch (helper.getItemViewType()) {
            case PersonnelItem.TYPE_ORG:
                helper.setText(R.id.tv_name, item.getOrgData().getName());
                break;
            case PersonnelItem.TYPE_USER:
                UserNodeBean userNodeBean = item.getUserData();
                helper.setText(R.id.tv_name, userNodeBean.getName());
                helper.setText(R.id.tv_job, userNodeBean.getEmployeeJob());

                // The avatar URL goes through autoFixImgUrl before Glide loads it, and the image
                // is cropped with 4-pixel rounded corners.
                ImageView imageView = helper.getView(R.id.iv_avatar);
                Glide.with(helper.itemView.getContext())
                        .load(HomePageUtil.autoFixImgUrl(userNodeBean.getAvatar()))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)))
                        .into(imageView);

                ((CheckBox)helper.getView(R.id.cb_select)).setChecked(userNodeBean.isSelected());
                break;
        }
    }
}
