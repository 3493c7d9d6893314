/*
 * Shows up to two product cards, each filled from a randomly chosen item in the list rather than
 * the item at its own position. When the chosen item has an image URL, a show animation and a hide
 * animation on the image start each other from their end callbacks. After the show animation ends,
 * a new random item is bound into the card and the hide animation starts; after the hide animation
 * ends, the show animation restarts with a 5000 ms offset. Row 0 keeps its current pick in
 * firstPosition and row 1 keeps its pick in secondPosition, and a click reports both.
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

public class HomeActivityPartyAdapter extends RecyclerView.Adapter<HomeActivityPartyAdapter.ViewHolder> {

    private OnItemClickListener mListener;
    private List<SearchGoodResponseDTO> mData;

    /**
     * Index into mData of the product now shown in row 0; it is rewritten on every bind of that
     * row and each time its show animation ends.
     */
    private int firstPosition;
    /**
     * Same as firstPosition but for row 1. The two picks are drawn independently, so both rows can
     * show the same product.
     */
    private int secondPosition;

    public HomeActivityPartyAdapter(List<SearchGoodResponseDTO> data) {
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_activity_party_good, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == 0) {
            // Math.random() is in [0, 1), so the cast yields 0 to size - 1; with 5 items and a
            // draw of 0.73, the product at index 3 is shown. getItemCount returns 0 for an empty
            // list, so this code is not reached then.
            firstPosition = (int) (0 + Math.random()*(mData.size() + 0));
            holder.tvName.setText(mData.get(firstPosition).getSpuName());
            holder.tvPrice.setText("￥" + StringUtils.keepNo(mData.get(firstPosition).getShowPrice(), 2, 4));
            holder.tvPrice.setText("￥" + StringUtils.keepNo(mData.get(firstPosition).getPlatformPrice(), 2, 4));
            FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(firstPosition).getMasterUrl()));
            if (!TextUtils.isEmpty(mData.get(firstPosition).getMasterUrl())) {
                FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(firstPosition).getMasterUrl()));

                // Both animations are loaded anew on each bind, and their listeners capture this
                // holder, so the loop keeps updating whatever card this holder currently shows.
                Animation showAnim1 = AnimationUtils.loadAnimation(holder.imgLogo.getContext(), R.anim.home_tab_vip_in);
                Animation hideAnim1 = AnimationUtils.loadAnimation(holder.imgLogo.getContext(), R.anim.home_tab_vip_out);
                holder.imgLogo.startAnimation(showAnim1);
                showAnim1.setStartOffset(5000);
                showAnim1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A new random product is drawn at the end of each show animation, before
                        // the hide animation starts.
                        firstPosition = (int) (0 + Math.random()*(mData.size() + 0));
                        FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(firstPosition).getMasterUrl()));
                        holder.tvName.setText(mData.get(firstPosition).getSpuName());
                        holder.tvPrice.setText("￥" + StringUtils.keepNo(mData.get(firstPosition).getPlatformPrice(), 2, 4));


                        holder.imgLogo.startAnimation(hideAnim1);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                });
                //监听动画消失，消失后设置显示，及显示的动画
                hideAnim1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Resetting the offset before each restart keeps a 5000 ms pause at the
                        // start of every show cycle, not only the first one.
                        showAnim1.setStartOffset(5000);
                        holder.imgLogo.startAnimation(showAnim1);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                });


            } else {
                Animation running = holder.imgLogo.getAnimation();
                // The listener is detached before clearAnimation, because clearing can end the
                // animation, and an end callback would otherwise rebind this card with another
                // product and start the next animation.
                if (running != null) {
                    running.setAnimationListener(null);
                }
                holder.imgLogo.clearAnimation();
                // Without an image URL, the card shows the default logo and no animation runs.
                holder.imgLogo.setImageResource(R.drawable.vector_default_logo);
            }

        }else{
            // Row 1 draws its own random index the same way as row 0 and from the same range.
            secondPosition = (int) (0 + Math.random()*(mData.size() + 0));
            holder.tvName.setText(mData.get(secondPosition).getSpuName());
            holder.tvPrice.setText("￥" + StringUtils.keepNo(mData.get(secondPosition).getPlatformPrice(), 2, 4));
            FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(secondPosition).getMasterUrl()));
            if (!TextUtils.isEmpty(mData.get(secondPosition).getMasterUrl())) {
                FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(secondPosition).getMasterUrl()));

                Animation showAnim1 = AnimationUtils.loadAnimation(holder.imgLogo.getContext(), R.anim.home_tab_vip_in);
                Animation hideAnim1 = AnimationUtils.loadAnimation(holder.imgLogo.getContext(), R.anim.home_tab_vip_out);
                holder.imgLogo.startAnimation(showAnim1);
                showAnim1.setStartOffset(5000);
                showAnim1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        secondPosition = (int) (0 + Math.random()*(mData.size() + 0));
                        FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(secondPosition).getMasterUrl()));
                        holder.tvName.setText(mData.get(secondPosition).getSpuName());
                        holder.tvPrice.setText("￥" + StringUtils.keepNo(mData.get(secondPosition).getPlatformPrice(), 2, 4));


                        holder.imgLogo.startAnimation(hideAnim1);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                });
                //监听动画消失，消失后设置显示，及显示的动画
                hideAnim1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        showAnim1.setStartOffset(5000);
                        holder.imgLogo.startAnimation(showAnim1);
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


        // position tells which row was tapped. firstPosition and secondPosition are read when the
        // click happens, so the listener gets the latest pick for each row rather than the ones
        // from bind time.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position, firstPosition,secondPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the list at two rows: 1 item gives one row, and 7 items give two.
        return mData.size()<=2?mData.size():2;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice;
        TextView tvName;
        SimpleDraweeView imgLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvName = itemView.findViewById(R.id.tv_name);
            imgLogo = itemView.findViewById(R.id.iv_logo);
        }
    }

    /**
     * Only swaps the list reference and makes no notify call, so cards change only on the next
     * bind or animation cycle, where the new list's size bounds the random index.
     */
    public void setList(List<SearchGoodResponseDTO> data) {
        mData = data;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int firstPosition,int secondPosition);
    }

}
