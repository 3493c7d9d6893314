/*
 * Shows up to two cells built from list_item_home_activity_good, each showing a randomly picked
 * good from mData with its name, and with its platform price formatted by keepNo(..., 2, 4) and
 * prefixed with "￥". Cell 0 stores its chosen index in firstPosition and the other cell stores it
 * in secondPosition. These shared fields are reassigned whenever an "in" animation ends, so a
 * cell's name, price and image rotate through the list every cycle. Each "in" run waits 5000 ms
 * before it plays, and the "out" animation follows it straight away. Clicks pass the adapter
 * position and both current indices to the registered listener.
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

public class HomeActivityZoneAdapter extends RecyclerView.Adapter<HomeActivityZoneAdapter.ViewHolder> {

  /**
   * Held by reference; setList replaces it without notifying, so a refresh must come from the
   * caller.
   */
  private List<SearchGoodResponseDTO> mData;

  private OnItemClickListener mListener;

  /**
   * Index into mData of the good cell 0 is showing; written on bind and in the "in" end callback,
   * and read when a row is clicked.
   */
  private int firstPosition;

  /**
   * Index into mData of the good the second cell is showing, maintained like firstPosition.
   */
  private int secondPosition;


  public HomeActivityZoneAdapter(List<SearchGoodResponseDTO> data) {
    mData = data;
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    mListener = listener;
  }

  @NonNull
  @Override
  public HomeActivityZoneAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_activity_good, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull final HomeActivityZoneAdapter.ViewHolder holder, final int position) {
    // Position 0 feeds firstPosition and every other position feeds secondPosition; with
    // getItemCount capped at two, that other position is only 1.
    if (position == 0) {
      final double start = 0;
      // With start 0, size + start equals size, so the index lies in 0..size-1; for example size 4
      // and random 0.99 give 3.96, which truncates to 3.
      firstPosition = (int) (Math.random() * (mData.size() + start) + start);
      holder.tvName.setText(mData.get(firstPosition).getSpuName());
      holder.tvPrice.setText("￥" + StringUtils.keepNo(mData.get(firstPosition).getPlatformPrice(), 2, 4));
      FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(firstPosition).getMasterUrl()));
      if (!TextUtils.isEmpty(mData.get(firstPosition).getMasterUrl())) {
        FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(firstPosition).getMasterUrl()));
        Animation home_tab_vip_in = AnimationUtils.loadAnimation(holder.imgLogo.getContext(), R.anim.home_tab_vip_in);
        final Animation home_tab_vip_out = AnimationUtils.loadAnimation(holder.imgLogo.getContext(), R.anim.home_tab_vip_out);
        // The 5000 ms offset is applied after the start call, and the "out" listener sets it again
        // before each replay.
        holder.imgLogo.startAnimation(home_tab_vip_in);
        home_tab_vip_in.setStartOffset(5000);
        home_tab_vip_in.setAnimationListener(new Animation.AnimationListener() {

          @Override
          public void onAnimationStart(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            // A new random index is drawn at the end of each "in", and name, price and image are
            // updated together before "out" starts, so the three always describe the same good.
            firstPosition = (int) (Math.random() * (mData.size() + start) + start);
            FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(firstPosition).getMasterUrl()));
            holder.tvName.setText(mData.get(firstPosition).getSpuName());
            holder.tvPrice.setText("￥" + StringUtils.keepNo(mData.get(firstPosition).getPlatformPrice(), 2, 4));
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
            // The delay is set back to 5000 ms before each replay, so every cycle keeps the same
            // pace.
            home_tab_vip_in.setStartOffset(5000);
            holder.imgLogo.startAnimation(home_tab_vip_in);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }
        });
      } else {
        // Clearing an animation fires its end callback via Animation.detach, so the listener is
        // removed first or a recycled cell without an image would restart the rotation.
        Animation running = holder.imgLogo.getAnimation();
        if (running != null) {
          running.setAnimationListener(null);
        }
        holder.imgLogo.clearAnimation();
        holder.imgLogo.setImageResource(R.drawable.vector_default_logo);
      }

    } else {
      final double start = 0;
      // The second cell draws its index independently of cell 0, so both may land on the same
      // good.
      secondPosition = (int) (Math.random() * (mData.size() + start) + start);
      holder.tvName.setText(mData.get(secondPosition).getSpuName());
      holder.tvPrice.setText("￥" + StringUtils.keepNo(mData.get(secondPosition).getPlatformPrice(), 2, 4));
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
            // Only secondPosition changes here, so cell 0's loop and this one rotate
            // independently.
            secondPosition = (int) (Math.random() * (mData.size() + start) + start);
            FrescoUtil.loadImage(holder.imgLogo, HomePageUtil.autoFixImgUrl(mData.get(secondPosition).getMasterUrl()));
            holder.tvName.setText(mData.get(secondPosition).getSpuName());
            holder.tvPrice.setText("￥" + StringUtils.keepNo(mData.get(secondPosition).getPlatformPrice(), 2, 4));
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

    // Indices are read when the click happens, giving the goods on screen at that moment.
    holder.itemView.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onItemClick(position, firstPosition, secondPosition);
      }
    });
  }


  @Override
  public int getItemCount() {
    // At most two cells, for example size 5 gives 2; an empty list gives 0 rows, so no bind can
    // call get on it.
    return mData.size() > 2 ? 2 : mData.size();
  }

  public void setList(List<SearchGoodResponseDTO> data) {
    mData = data;
  }


  public interface OnItemClickListener {

    void onItemClick(int position, int firstPosition, int secondPosition);
  }


  /**
   * Caches the name, price and image views found in the inflated row.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    TextView tvName;
    TextView tvPrice;
    SimpleDraweeView imgLogo;


    public ViewHolder(View itemView) {
      super(itemView);
      tvPrice = itemView.findViewById(R.id.tv_price);
      tvName = itemView.findViewById(R.id.tv_name);
      imgLogo = itemView.findViewById(R.id.iv_logo);
    }
  }

}
