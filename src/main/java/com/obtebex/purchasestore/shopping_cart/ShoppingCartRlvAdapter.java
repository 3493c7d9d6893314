/*
 * Shows the cart as one row per supplier, each with a group checkbox and a nested list of that
 * supplier's cart lines. Taps in the nested list are passed up through OnShoppingCartItemCallBack,
 * together with this row's adapter position, to whoever handles the cart. The selection changes
 * are also written straight into the row's CartsDTO objects, so the same list that is later read
 * to build the order already holds the user's choices. The group checkbox is kept in step with its
 * lines in both directions.
 */
package com.obtebex.purchasestore.shopping_cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.LogUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.List;

public class ShoppingCartRlvAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {

    private static final String TAG = "ShoppingCartRlvAdapter";
    /**
     * Optional. Every use checks it for null, so events are dropped while no callback is set.
     */
    private OnShoppingCartItemCallBack onShoppingCartItemCallBack;

    /**
     * Each method carries the supplier row position and, where it applies, the line position
     * within that row.
     */
    public interface OnShoppingCartItemCallBack {
        void onItemSelectedClickListener(boolean isSelected, int position);

        void onItemDeleteClickListener(int position, int childPosition);

        void onNumberStateClickListener(UpdateShoppingCartDTO updateShoppingCartDTO, int position, int childPosition);

        void showGoodsSpecificationDialogListener(int position, int childPosition);

        void goGoodsDetailsPageListener(Long spuId, Long skuId);
    }

    public ShoppingCartRlvAdapter() {
        super(R.layout.shopping_cart_rlv_item_layout);
    }

    public void setOnShoppingCartItemCallBack(OnShoppingCartItemCallBack onShoppingCartItemCallBack) {
        this.onShoppingCartItemCallBack = onShoppingCartItemCallBack;
    }

    /**
     * Builds a new child adapter on every bind, and its listeners capture this bind's carts list
     * and holder.
     */
    @Override
    protected void convert(BaseViewHolder holder, ShoppingCartBean item) {
        ImageView localIvSelect = holder.getView(R.id.iv_select);
        TextView companyName = holder.getView(R.id.company_name);
        RecyclerView childRecyclerView = holder.getView(R.id.child_recycler_view);
        View view = holder.getView(R.id.view);

        ShoppingCartBean.MallSupAndCoopVODTO mallSupAndCoopVO = item.getMallSupAndCoopVO();
        // A row without supplier info is left as it was and gets no listeners.
        if (mallSupAndCoopVO == null) return;

        // The extra view is shown only under the last supplier row. For example, with 3 rows, only
        // position 2 shows it.
        view.setVisibility(getItemCount() - 1 == holder.getAdapterPosition() ? View.VISIBLE : View.GONE);

        localIvSelect.setSelected(mallSupAndCoopVO.isSelectedStatus());
        companyName.setText(mallSupAndCoopVO.getSupplierName());

        List<ShoppingCartBean.CartsDTO> carts = item.getCarts();
        // With no carts, the child list and the checkbox click listener are cleared.
        if (CollectionUtil.isEmpty(carts)) {
            childRecyclerView.setAdapter(null);
            localIvSelect.setOnClickListener(null);
            return;
        }
        childRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ShoppingCartChildRlvAdapter adapter = new ShoppingCartChildRlvAdapter();
        adapter.setNewInstance(carts);
        childRecyclerView.setAdapter(adapter);

        // The group checkbox applies its new state to every line, including invalid ones, and then
        // redraws the child list.
        localIvSelect.setOnClickListener(v -> {
            localIvSelect.setSelected(!localIvSelect.isSelected());
            for (ShoppingCartBean.CartsDTO cart : carts) {
                cart.setSelectedStatus(localIvSelect.isSelected());
            }
            adapter.setList(carts);
            adapter.notifyDataSetChanged();
            if (onShoppingCartItemCallBack != null) {
                // The position is read at click time, so it reflects the row's current place in
                // the list.
                onShoppingCartItemCallBack.onItemSelectedClickListener(localIvSelect.isSelected(), holder.getAdapterPosition());
            }
        });

        adapter.setOnChildItemClickCallBack(new ShoppingCartChildRlvAdapter.OnChildItemClickCallBack() {
            @Override
            public void onChildItemSelectedClickListener(boolean isSelected, int position) {
                LogUtils.d(TAG, "onItemSelectedClickListener isSelected = " + isSelected + ", position = " + position);
                // The child's own selection is stored first, so the scan below sees the new state.
                carts.get(position).setSelectedStatus(isSelected);

                // Clearing any line also clears the group checkbox.
                if (!isSelected && localIvSelect.isSelected()) {
                    localIvSelect.setSelected(false);
                }

                if (isSelected) {
                    // The group is checked only if no line that needs checking is left unselected.
                    // A line is exempt only when its invalid flag is non-zero and its delivery
                    // flag is true. For example, with lines {valid, selected} and {invalid,
                    // deliveryFlag false, unselected}, the second line blocks the check.
                    for (ShoppingCartBean.CartsDTO cart : carts) {
                        if ((cart.getIsInvalid() == 0 || !cart.isDeliveryFlag()) && !cart.isSelectedStatus()) {
                            LogUtils.d(TAG, "isSelected = false");
                            isSelected = false;
                            break;
                        }
                    }
                    LogUtils.d(TAG, "isSelected = " + isSelected);
                    localIvSelect.setSelected(isSelected);
                }
                if (onShoppingCartItemCallBack != null) {
                    onShoppingCartItemCallBack.onItemSelectedClickListener(localIvSelect.isSelected(), holder.getAdapterPosition());
                }
            }

            @Override
            public void onChildItemDeleteClickListener(int position) {
                if (onShoppingCartItemCallBack != null) {
                    onShoppingCartItemCallBack.onItemDeleteClickListener(holder.getAdapterPosition(), position);
                }
            }

            @Override
            public void onChildItemNumberStateClickListener(UpdateShoppingCartDTO updateShoppingCartDTO, int position) {
                if (onShoppingCartItemCallBack != null) {
                    onShoppingCartItemCallBack.onNumberStateClickListener(updateShoppingCartDTO, holder.getAdapterPosition(), position);
                }
            }

            @Override
            public void showGoodsSpecificationDialogListener(int position) {
                if (onShoppingCartItemCallBack != null) {
                    onShoppingCartItemCallBack.showGoodsSpecificationDialogListener(holder.getAdapterPosition(), position);
                }
            }

            @Override
            public void goGoodsDetailsPageListener(Long spuId, Long skuId) {
                if (onShoppingCartItemCallBack != null) {
                    onShoppingCartItemCallBack.goGoodsDetailsPageListener(spuId, skuId);
                }
            }
        });
    }
}
