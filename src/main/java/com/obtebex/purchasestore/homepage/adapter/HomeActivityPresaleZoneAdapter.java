/*
 * Shows up to two presale cells, each showing one randomly picked good from mData with its presale
 * price, formatted by keepNo(..., 0, 0) and prefixed with "集采￥". Cell 0 keeps its chosen index in
 * firstPosition and any other cell in secondPosition. When a cell has an image URL it loops two
 * animations, and each end of "in" picks a fresh random index, so the image and price rotate. "in"
 * waits 5000 ms on every cycle. A click hands the listener the adapter position and both indices
 * as they stand at click time, and the listener can use them to look up the good in the list it
 * supplied.
 */
package com.obtebex.purchasestore.homepage.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class HomeActivityPresaleZoneAdapter extends RecyclerView.Adapter<HomeActivityPresaleZoneAdapter.ViewHolder> {

  /**
   * Held by reference; setList only swaps it, so rows show new data only after the caller triggers
   * a rebind.
   */
  private List<SearchGoodResponseDTO> mData;

  private OnItemClickListener mListener;

  /**
   * Index into mData shown by cell 0, rewritten on bind and at the end of each "in" animation, and
   * read by the click lambda.
   */
  private int firstPosition;

  /**
   * Same as firstPosition, but for the cell at position 1, the only other position getItemCount
   * allows.
   */
  private int secondPosition;


  public HomeActivityPresaleZoneAdapter(List<SearchGoodResponseDTO> data) {
    mData = data;
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    mListener = listener;
  }

  @NonNull
  @Override
  public HomeActivityPresaleZoneAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_activity_presale_good, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull final HomeActivityPresaleZoneAdapter.ViewHolder holder, final int position) {
    // Both branches run the same steps and differ only in which index field they write.
    if (position == 0) {
      final double start = 0;
      // With start 0 this is random() * size, truncated, so the value is in 0..size-1; for example
      // size 5 and random 0.73 give 3.65, which truncates to 3.
      firstPosition = (int) (Math.random() * (mData.size() - start) + start);
      holder.tvPrice.setText("集采￥" + StringUtils.keepNo(mData.get(firstPosition).getPresalePrice(), 0, 0));
      FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(firstPosition).getMasterUrl()));
      if (!TextUtils.isEmpty(mData.get(firstPosition).getMasterUrl())) {
        FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(firstPosition).getMasterUrl()));
        Animation home_tab_vip_in = AnimationUtils.loadAnimation(holder.imgLogo.getContext(), R.anim.home_tab_vip_in);
        final Animation home_tab_vip_out = AnimationUtils.loadAnimation(holder.imgLogo.getContext(), R.anim.home_tab_vip_out);
        // The offset is set right after starting, and it also applies on every later cycle because
        // the "out" listener sets it again.
        holder.imgLogo.startAnimation(home_tab_vip_in);
        home_tab_vip_in.setStartOffset(5000);
        home_tab_vip_in.setAnimationListener(new Animation.AnimationListener() {

          @Override
          public void onAnimationStart(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            // Choosing the next good at the end of "in" means the new image and price are in place
            // before "out" plays.
            firstPosition = (int) (Math.random() * (mData.size() - start) + start);
            FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(firstPosition).getMasterUrl()));
            holder.tvPrice.setText("集采￥" + StringUtils.keepNo(mData.get(firstPosition).getPresalePrice(), 0, 0));
            holder.imgLogo.startAnimation(home_tab_vip_out);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }
        });

        home_tab_vip_out.setAnimationListener(new Animation.AnimationListener() {

          @Override
          public void onAnimationStart(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            home_tab_vip_in.setStartOffset(5000);
            holder.imgLogo.startAnimation(home_tab_vip_in);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }
        });
      } else {
        // Animation.detach, run by clearAnimation, fires onAnimationEnd, so the listener is
        // removed first or the loop would restart on a recycled view.
        Animation running = holder.imgLogo.getAnimation();
        if (running != null) {
          running.setAnimationListener(null);
        }
        holder.imgLogo.clearAnimation();
        holder.imgLogo.setImageResource(R.drawable.vector_default_logo);
      }

    } else {
      final double start = 0;
      // Picks its index on its own, so both cells may show the same good.
      secondPosition = (int) (Math.random() * (mData.size() - start) + start);
      holder.tvPrice.setText("集采￥" + StringUtils.keepNo(mData.get(secondPosition).getPresalePrice(), 0, 0));
      FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(secondPosition).getMasterUrl()));
      if (!TextUtils.isEmpty(mData.get(secondPosition).getMasterUrl())) {
        FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(secondPosition).getMasterUrl()));
        Animation home_tab_vip_in = AnimationUtils.loadAnimation(holder.imgLogo.getContext(), R.anim.home_tab_vip_in);
        final Animation home_tab_vip_out = AnimationUtils.loadAnimation(holder.imgLogo.getContext(), R.anim.home_tab_vip_out);
        holder.imgLogo.startAnimation(home_tab_vip_in);
        home_tab_vip_in.setStartOffset(5000);
        home_tab_vip_in.setAnimationListener(new Animation.AnimationListener() {

          @Override
          public void onAnimationStart(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            secondPosition = (int) (Math.random() * (mData.size() - start) + start);
            FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(secondPosition).getMasterUrl()));
            holder.tvPrice.setText("集采￥" + StringUtils.keepNo(mData.get(secondPosition).getPresalePrice(), 0, 0));
            holder.imgLogo.startAnimation(home_tab_vip_out);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }
        });

        home_tab_vip_out.setAnimationListener(new Animation.AnimationListener() {

          @Override
          public void onAnimationStart(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            home_tab_vip_in.setStartOffset(5000);
            holder.imgLogo.startAnimation(home_tab_vip_in);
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

    // The lambda reads the fields when it runs, so it reports the goods currently shown rather
    // than the ones chosen at bind time.
    holder.itemView.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onItemClick(position, firstPosition, secondPosition);
      }
    });
  }


  @Override
  public int getItemCount() {
    // Caps the count at two, for example size 5 gives 2 and size 1 gives 1; an empty list gives 0,
    // so onBindViewHolder never indexes an empty list.
    return mData.size() > 2 ? 2 : mData.size();
  }

  public void setList(List<SearchGoodResponseDTO> data) {
    mData = data;
  }


  public interface OnItemClickListener {

    void onItemClick(int position, int firstPosition, int secondPosition);
  }


  /**
   * Caches the price text and image views found in list_item_home_activity_presale_good.
   */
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
