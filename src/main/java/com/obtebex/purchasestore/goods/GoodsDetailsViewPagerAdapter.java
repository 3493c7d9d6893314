/*
 * Supplies the pages of an image pager for the goods details screen, one page per annex in the
 * given list. Each page inflates the pager item layout and uses Glide to load the annex's
 * absolutePath, after passing it through BaseUtils.getHttps, into the item_image view. The adapter
 * keeps the list it was given rather than a copy, so the page count follows that list's size.
 */
package com.obtebex.purchasestore.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.bean.GoodsDetailsBean;

import java.util.List;

public class GoodsDetailsViewPagerAdapter extends RecyclerView.Adapter<GoodsDetailsViewPagerAdapter.ItemHolder> {

    private List<GoodsDetailsBean.GoodAnnexesDTO> mList;
    private final Context mContext;

    public GoodsDetailsViewPagerAdapter(List<GoodsDetailsBean.GoodAnnexesDTO> mList, Context context) {
        this.mList = mList;
        this.mContext = context;
    }


    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_goods_details_view_pager_item_layout, parent,
                false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Reads the annex at this position each time a page is bound, so the image shown follows
        // the current contents of the list.
        Glide.with(mContext).load(BaseUtils.getHttps(mList.get(position).getAbsolutePath())).into(holder.mItemImage);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView mItemImage;

        ItemHolder(View itemView) {
            super(itemView);
            // The view is looked up once when the holder is created and reused on every later
            // bind.
            mItemImage = itemView.findViewById(R.id.item_image);
        }
    }
}
