/*
 * Bottom sheet that lets the user pick one SKU of a product, preselecting the SKU whose id was
 * passed in, and hands the chosen SKU to an OnSkuSelectedListener on confirm. The constructor runs
 * initDialog, initView, initData and initListener in that order. initData needs the views from
 * initView to show the preselected SKU, and initListener needs the adapter created in initData.
 * Selection lives both in mSelectedSku and in each SKU's status, which the adapter renders; a tap
 * updates both and refreshes the picture, price and order code.
 */
package com.obtebex.purchasestore.goods;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.bean.GoodsDetailsBean;

import java.util.List;
import java.util.Objects;

/**
 * 易货大厅-发起易货页选择规格弹窗
 */
public class BargainSpecificationDialog extends BaseDialog {

    private GoodsDetailsBean mGoodsDetailsBean;
    /**
     * Id to preselect; compared with Objects.equals, so a null id matches only a SKU whose id is
     * also null.
     */
    private Long mSkuId;
    private ImageView close, commodityPicture;
    private TextView commodityId;
    private GoodsSpecificationRlvAdapter mRlvAdapter;
    private RecyclerView rlv;
    private TextView priceFront, priceAfter;
    private List<GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO> mList;
    private String loginWay;

    private NoDoubleClickTextView btnConfirm;
    /**
     * Null until a SKU matches mSkuId or is tapped; while null, confirm closes the dialog without
     * calling the listener.
     */
    private GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO mSelectedSku;

    /**
     * 选择sku后的回调
     */
    private OnSkuSelectedListener mOnSkuSelectedListener;

    /**
     * Read when confirm is tapped, so it can be set any time before that.
     */
    public void setOnSkuSelectedListener(OnSkuSelectedListener listener) {
        this.mOnSkuSelectedListener = listener;
    }

    public BargainSpecificationDialog(@NonNull Context context, GoodsDetailsBean goodsDetailsBean, Long skuId) {
        super(context, R.layout.app_dialog_commodity_details);
        this.mGoodsDetailsBean = goodsDetailsBean;
        this.mSkuId = skuId;

        // Read once at construction, with "1" when nothing is stored.
        loginWay = MMKVUtils.getData("login_way", "1");

        initDialog();
        initView();
        initData();
        initListener();
    }

    private void initDialog() {
        // Full screen width, anchored to the bottom with a sliding animation; a tap outside
        // cancels.
        setWidth((float) 1.0);
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        close = findViewById(R.id.close);
        commodityPicture = findViewById(R.id.commodity_picture);
        priceFront = findViewById(R.id.price_front);
        priceAfter = findViewById(R.id.price_after);

        commodityId = findViewById(R.id.commodity_number);

        rlv = findViewById(R.id.rlv);
        btnConfirm = findViewById(R.id.btn_confirm);

        // 隐藏数量选择相关 UI
        findViewById(R.id.min_number).setVisibility(View.GONE);
        findViewById(R.id.number_reduce).setVisibility(View.GONE);
        findViewById(R.id.number_text).setVisibility(View.GONE);
        findViewById(R.id.number_add).setVisibility(View.GONE);
        // 隐藏数量选择行的父容器
        View quantityContainer = (View) findViewById(R.id.number_reduce).getParent();
        // The row containing the quantity controls is hidden as well, so it takes no space; this
        // dialog only picks a SKU.
        if (quantityContainer != null) {
            quantityContainer.setVisibility(View.GONE);
        }

        btnConfirm.setText("确定");
    }

    private void initData() {
        // The bean must carry goodSkuNorms and its SKU list, since neither is checked for null.
        mList = mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus();
        // 处理sku，选中传入的skuId对应的sku
        for (GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO goodSkusDTO : mList) {
            // If several SKUs match, the last becomes mSelectedSku. If none match, nothing is
            // selected.
            if (Objects.equals(mSkuId, goodSkusDTO.getId())){
                mSelectedSku = goodSkusDTO;
                goodSkusDTO.setSkuStatus(GoodsSpecificationDialog.SELECTED);
                refreshViewData(goodSkusDTO);
            }else {
                goodSkusDTO.setSkuStatus(GoodsSpecificationDialog.NOT_SELECTED);
            }
        }
        mRlvAdapter = new GoodsSpecificationRlvAdapter();
        BaseUtils.initFlexboxLayoutManager(context, rlv);
        // Deferred with post so getHeight is read after layout; a list taller than 500 px is
        // capped at 500 px and scrolls inside the dialog.
        rlv.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = rlv.getLayoutParams();
                if (rlv.getHeight() > 500) {
                    layoutParams.height = 500;
                    rlv.setLayoutParams(layoutParams);
                }
            }
        });
        rlv.setAdapter(mRlvAdapter);

        // Statuses are set before the list reaches the adapter, so the first render already shows
        // the preselected SKU.
        mRlvAdapter.setNewInstance(mList);
    }

    private void initListener() {
        close.setOnClickListener(view -> dismiss());

        mRlvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the selected SKU does nothing. Otherwise exactly one SKU ends SELECTED.
            if (mList.get(position).getSkuStatus() == GoodsSpecificationDialog.SELECTED) {
                return;
            }
            for (int i = 0; i < mList.size(); i++) {
                // Example: with three SKUs and position 1 tapped, the statuses become
                // NOT_SELECTED, SELECTED, NOT_SELECTED.
                mList.get(i).setSkuStatus(i == position ? GoodsSpecificationDialog.SELECTED : GoodsSpecificationDialog.NOT_SELECTED);
            }
            // 更新选中sku数据
            mSelectedSku = mList.get(position);
            refreshViewData(mSelectedSku);
            // A full refresh redraws both the old and the new selected item.
            mRlvAdapter.notifyDataSetChanged();
        });

        btnConfirm.setOnClickListener(v -> {
            // The listener gets a SKU only when one is selected and a listener is set; the dialog
            // dismisses either way.
            if (mSelectedSku != null && mOnSkuSelectedListener != null) {
                mOnSkuSelectedListener.onSkuSelected(mSelectedSku);
            }
            dismiss();
        });
    }

    private void refreshViewData(GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO goodSkusDTO) {
        Glide.with(getContext()).load(BaseUtils.getHttps(goodSkusDTO.getAbsolutePath()))
                .placeholder(R.drawable.ic_commodity_default)
                .into(commodityPicture);
        // splitPrice must return at least two parts. Example: if it gives "12" and "50", the views
        // show "12." and "50".
        String[] arr = BaseUtils.splitPrice(goodSkusDTO.getShowPrice());
        String s1 = arr[0];
        String s2 = arr[1];
        priceFront.setText(s1 + ".");
        priceAfter.setText(s2);
        commodityId.setText("订货码:" + goodSkusDTO.getSkuCode());
    }

    /**
     * sku选择回调接口
     */
    public interface OnSkuSelectedListener {
        /**
         * Receives the SKU object from the dialog's list, at most once per confirm tap.
         */
        void onSkuSelected(GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO selectedSku);
    }

}
