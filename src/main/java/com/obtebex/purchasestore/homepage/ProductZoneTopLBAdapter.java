/*
 * Shows at most two rotating product slots, each displaying a randomly chosen product's image and
 * price from the shared list. When a product has an image URL, its slot runs a loop of two view
 * animations: when the first ends, a new random product is loaded and the second plays, and the
 * end of the second restarts the first after a 5000 ms start offset. The indices last picked for
 * slot one and slot two are kept in adapter fields and handed to the click listener with the
 * tapped slot's position.
 */
package com.obtebex.purchasestore.homepage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class ProductZoneTopLBAdapter extends RecyclerView.Adapter<ProductZoneTopLBAdapter.ViewHolder> {
    private List<SearchGoodResponseDTO> mData;
    private OnItemClickListener listener;
    /**
     * Index into mData most recently picked for slot 0; updated at bind time and on every
     * animation cycle of that slot.
     */
    private int firstPosition;
    /**
     * Same as firstPosition, for the slot at position 1.
     */
    private int secondPosition;

    public ProductZoneTopLBAdapter(List<SearchGoodResponseDTO> mData) {
        this.mData = mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_zone_new_top2, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == 0){
            // Picks an index in [0, size): with 5 products, Math.random()*5 lies in [0, 5) and
            // floor gives 0 to 4. The list is non-empty here because getItemCount returns 0 for an
            // empty list.
            firstPosition = (int) Math.floor(Math.random() * (mData.size() + 0) + 0);
            holder.tvPrice.setText(""+ StringUtils.keepNo(mData.get(firstPosition).getPlatformPrice(),1,4));
            FrescoUtil.loadImage(holder.imgLogo,HomePageUtil.autoFixImgUrl(mData.get(firstPosition).getMasterUrl()));
            if (!TextUtils.isEmpty(mData.get(firstPosition).getMasterUrl())) {
                FrescoUtil.loadImage(holder.imgLogo,HomePageUtil.autoFixImgUrl(mData.get(firstPosition).getMasterUrl()));

                // Both animations are loaded fresh on each bind; the two listeners below start
                // each other, forming an endless loop tied to this holder's image view.
                Animation animation1=AnimationUtils.loadAnimation(holder.imgLogo.getContext(), R.anim.home_tab_vip_in);
                Animation animation2=AnimationUtils.loadAnimation(holder.imgLogo.getContext(), R.anim.home_tab_vip_out);
                holder.imgLogo.startAnimation(animation1);
                // The offset delays each run of the first animation by 5000 ms before it begins.
                animation1.setStartOffset(5000);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The list may have been replaced through setList while the loop ran; an
                        // empty list skips the swap, but the second animation still plays and the
                        // loop continues.
                        if (!mData.isEmpty()) {
                            firstPosition = (int) Math.floor(Math.random() * (mData.size() + 0) + 0);
                            FrescoUtil.loadImage(holder.imgLogo,HomePageUtil.autoFixImgUrl(mData.get(firstPosition).getMasterUrl()));
                            holder.tvPrice.setText(""+StringUtils.keepNo(mData.get(firstPosition).getPlatformPrice(),1,4));
                        }
                        holder.imgLogo.startAnimation(animation2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The offset is set again before every restart so each cycle waits the
                        // same 5000 ms.
                        animation1.setStartOffset(5000);
                        holder.imgLogo.startAnimation(animation1);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            } else {
                // Without an image URL the loop is stopped: the listener is removed first so
                // clearing the animation cannot fire its end callback and start the next
                // animation, then the default logo is shown.
                Animation running = holder.imgLogo.getAnimation();
                if (running != null) {
                    running.setAnimationListener(null);
                }
                holder.imgLogo.clearAnimation();
                holder.imgLogo.setImageResource(R.drawable.vector_default_logo);
            }
        }else {
            // Every position other than 0 lands here; since getItemCount caps at 2, that is only
            // position 1.
            secondPosition = (int) Math.floor(Math.random() * (mData.size() + 0) + 0);
            holder.tvPrice.setText(""+StringUtils.keepNo(mData.get(secondPosition).getPlatformPrice(),1,4));
            FrescoUtil.loadImage(holder.imgLogo,HomePageUtil.autoFixImgUrl(mData.get(secondPosition).getMasterUrl()));
            if (!TextUtils.isEmpty(mData.get(secondPosition).getMasterUrl())) {
                FrescoUtil.loadImage(holder.imgLogo,HomePageUtil.autoFixImgUrl(mData.get(secondPosition).getMasterUrl()));

                Animation animation1=AnimationUtils.loadAnimation(holder.imgLogo.getContext(), R.anim.home_tab_vip_in);
                Animation animation2=AnimationUtils.loadAnimation(holder.imgLogo.getContext(), R.anim.home_tab_vip_out);
                holder.imgLogo.startAnimation(animation1);
                animation1.setStartOffset(5000);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (!mData.isEmpty()) {
                            secondPosition = (int) Math.floor(Math.random() * (mData.size() + 0) + 0);
                            FrescoUtil.loadImage(holder.imgLogo,HomePageUtil.autoFixImgUrl(mData.get(secondPosition).getMasterUrl()));
                            holder.tvPrice.setText(""+StringUtils.keepNo(mData.get(secondPosition).getPlatformPrice(),1,4));
                        }
                        holder.imgLogo.startAnimation(animation2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animation1.setStartOffset(5000);
                        holder.imgLogo.startAnimation(animation1);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            } else {
                Animation running = holder.imgLogo.getAnimation();
                if (running != null) {
                    running.setAnimationListener(null);
                }
                holder.imgLogo.clearAnimation();
                holder.imgLogo.setImageResource(R.drawable.vector_default_logo);
            }
        }


        // position is captured at bind time, while firstPosition and secondPosition are read at
        // click time, so the listener gets the latest index picked for each slot.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position,firstPosition,secondPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the rows at two: 5 products give 2 rows, 1 product gives 1, an empty list gives 0.
        return mData.size()>2?2:mData.size();
    }

    /**
     * Only replaces the reference without notifying the adapter; running loops read the new list
     * on their next cycle, but rows are not rebound until the caller notifies.
     */
    public void setList(List<SearchGoodResponseDTO> record) {
        this.mData = record;
    }

    public interface OnItemClickListener {
        /**
         * mainPosition is the tapped slot, 0 or 1; position and position2 are the latest list
         * indices picked for slot 0 and slot 1.
         */
        void onItemClick(int mainPosition, int position,int position2);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPrice;
        SimpleDraweeView imgLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tv_price);
            imgLogo = itemView.findViewById(R.id.iv_logo);
        }
    }
}
