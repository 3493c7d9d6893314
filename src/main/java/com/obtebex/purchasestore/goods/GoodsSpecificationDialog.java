/*
 * Shows a bottom-anchored dialog where the user picks one SKU of a goods item and a quantity, then
 * hands both to a registered callback. Both constructors store their inputs and then run
 * initDialog, initView, initData and initListener in that order: data binding needs the looked-up
 * views, and the listeners need the adapter built in initData. Selection lives as a skuStatus flag
 * on the shared SKU list, which the adapter reads to style each item. Choosing a SKU resets
 * mMaxCount to that SKU's stock. The quantity sits in mCount, and refreshNumberButtonStatus keeps
 * the minus and plus buttons active only between the minimum-buy count and that stock.
 */
package com.obtebex.purchasestore.goods;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.bean.GoodsDetailsBean;

import java.util.List;
import java.util.Objects;

/**
 * 弹出规格框
 */
public class GoodsSpecificationDialog extends BaseDialog {

    /**
     * Status values written into each SKU's skuStatus and matched by GoodsSpecificationRlvAdapter.
     */
    public static final int SELECTED = 1;
    public static final int NOT_SELECTED = 2;
    private ImageView close;
    private ImageView commodityPicture;
    private TextView priceFront;
    private TextView priceAfter;
    private TextView commodityId;
    private TextView minNumber;

    private RecyclerView rlv;
    private NoDoubleClickImageView numberReduce;
    private android.widget.EditText numberText;
    private NoDoubleClickImageView numberAdd;
    private NoDoubleClickTextView btnConfirm;

    private UpdateShoppingCartCallBack updateShoppingCartCallBack;
    private GoodsDetailsBean mGoodsDetailsBean;
    private GoodsSpecificationRlvAdapter mRlvAdapter;
    private List<GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO> mList;
    /**
     * SKU to preselect, matched with Objects.equals; if no SKU has this id, nothing starts
     * selected and confirming reports nothing.
     */
    private Long mSkuId;
    /**
     * Current quantity shared by the buttons, the text watcher and the confirm handler.
     */
    private int mCount;
    /**
     * Upper quantity bound; it starts as the constructor's maxNumber and is replaced by the
     * selected SKU's stock in refreshViewData.
     */
    private int mMaxCount;
    private String loginWay;
    // 0：加入购物车，默认为1
    private int mAddCartTag = 1;

    /**
     * Last selected SKU; the confirm handler rescans mList for the SELECTED flag instead of
     * reading this field.
     */
    private GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO goodSkusDTO;

    public interface UpdateShoppingCartCallBack {

        /**
         * Called from the confirm handler before the dialog dismisses itself.
         */
        void updateShoppingCartCallBack(GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO goodSkusDTO, int num);
    }

    /**
     * Leaves mAddCartTag at its default of 1, so the confirm button reads 确定.
     */
    public GoodsSpecificationDialog(Context context, GoodsDetailsBean goodsDetailsBean, Long skuId, int num, int maxNumber) {
        super(context, R.layout.app_dialog_commodity_details);
        mGoodsDetailsBean = goodsDetailsBean;
        mSkuId = skuId;
        mCount = num;
        mMaxCount = maxNumber;
        loginWay = MMKVUtils.getData("login_way", "1");
        initDialog();
        initView();
        initData();
        initListener();
    }

    /**
     * addCartTag is stored before initView because initView picks the button label from it; 0
     * gives 加入购物车, any other value 确定.
     */
    public GoodsSpecificationDialog(Context context, GoodsDetailsBean goodsDetailsBean, Long skuId, int num, int maxNumber, int addCartTag) {
        super(context, R.layout.app_dialog_commodity_details);
        mGoodsDetailsBean = goodsDetailsBean;
        mSkuId = skuId;
        mCount = num;
        mMaxCount = maxNumber;
        mAddCartTag = addCartTag;
        loginWay = MMKVUtils.getData("login_way", "1");
        initDialog();
        initView();
        initData();
        initListener();
    }

    /**
     * Full-width window pinned to the bottom with the slide animation style; touching outside
     * cancels it.
     */
    private void initDialog() {
        setWidth(1f);
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        close = (ImageView) findViewById(R.id.close);
        commodityPicture = (ImageView) findViewById(R.id.commodity_picture);
        priceFront = (TextView) findViewById(R.id.price_front);
        priceAfter = (TextView) findViewById(R.id.price_after);
        commodityId = (TextView) findViewById(R.id.commodity_number);
        minNumber = (TextView) findViewById(R.id.min_number);
        rlv = (RecyclerView) findViewById(R.id.rlv);
        numberReduce = (NoDoubleClickImageView) findViewById(R.id.number_reduce);
        numberText = (EditText) findViewById(R.id.number_text);
        numberAdd = (NoDoubleClickImageView) findViewById(R.id.number_add);
        btnConfirm = (NoDoubleClickTextView) findViewById(R.id.btn_confirm);
        if (mAddCartTag == 0) {
            btnConfirm.setText("加入购物车");
        } else {
            btnConfirm.setText("确定");
        }
    }

    private void initData() {
        minNumber.setText(String.format(getContext().getString(R.string.commodity_details_min_number), mGoodsDetailsBean.getMinBuyCount() + mGoodsDetailsBean.getPrimaryUmo()));
        // The text watcher is only attached later in initListener, so this initial text triggers
        // no clamping.
        numberText.setText(String.valueOf(mCount));
        // 初始化最开始点进来被选中的sku--将skuStatus设置为1  其余2
        mList = mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus();
        for (GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO data : mList) {
            if (Objects.equals(mSkuId, data.getId())) {
                goodSkusDTO = data;
                data.setSkuStatus(SELECTED);
                // Besides updating the picture, price and code, this overwrites mMaxCount with the
                // SKU's stock and recomputes the button states.
                refreshViewData(data);
            } else {
                data.setSkuStatus(NOT_SELECTED);
            }
        }
        mRlvAdapter = new GoodsSpecificationRlvAdapter();
        BaseUtils.initFlexboxLayoutManager(context, rlv);
        // Posting defers the check until after layout, when getHeight returns the measured height;
        // the list is then capped at 500 pixels.
        rlv.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = rlv.getLayoutParams();
                final int MAX_HEIGHT = 500;
                // 如果高度超过 MAX_HEIGHT 则设置最大为 MAX_HEIGHT
                if (rlv.getHeight() > MAX_HEIGHT) {
                    layoutParams.height = MAX_HEIGHT;
                    rlv.setLayoutParams(layoutParams);
                }
            }
        });
        rlv.setAdapter(mRlvAdapter);

        mRlvAdapter.setNewInstance(mList);
    }

    private void initListener() {
        close.setOnClickListener(view -> dismiss());
        // Clicking a different item moves the single SELECTED flag to it, rebinds the header to
        // that SKU and redraws the whole list.
        mRlvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 点击的已是选中的item则不处理
            if (mList.get(position).getSkuStatus() == SELECTED) {
                LogUtils.d("TAG", "initListener getSkuStatus = 1");
                return;
            }
            // 开始保存选中的
            for (int i = 0; i < mList.size(); i++) {
                GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO dataNew = mList.get(i);
                if (i == position) {
                    dataNew.setSkuStatus(SELECTED);
                } else {
                    dataNew.setSkuStatus(NOT_SELECTED);
                }
            }
            goodSkusDTO = mList.get(position);
            refreshViewData(goodSkusDTO);
            // With a quantity of 8 and a new SKU stock of 5, mCount becomes 5 and the field shows
            // 5; the watcher then sees an equal value and returns.
            if (mCount > mMaxCount) {
                mCount = mMaxCount;
                numberText.setText(String.valueOf(mCount));
                refreshNumberButtonStatus();
            }
            mRlvAdapter.notifyDataSetChanged();
        });
        numberReduce.setOnClickListener(view -> {
            // isSelected serves as the enabled flag set by refreshNumberButtonStatus, so presses
            // at the minimum are ignored.
            if (!numberReduce.isSelected()) {
                return;
            }
            // mCount changes before setText, so the watcher finds the parsed text equal to mCount
            // and returns without clamping.
            --mCount;
            numberText.setText(String.valueOf(mCount));
            refreshNumberButtonStatus();
        });
        numberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = numberText.getText().toString().trim();
                // An empty field leaves mCount unchanged, so the user can clear it while typing;
                // the confirm handler covers an empty field.
                if (TextUtils.isEmpty(trim)) {
                    return;
                }
                int parseInt;
                try {
                    parseInt = Integer.parseInt(trim);
                } catch (NumberFormatException e) {
                    // Text that cannot be parsed, such as a number too large for an int, becomes
                    // Integer.MAX_VALUE, which the branch below clamps to mMaxCount.
                    parseInt = Integer.MAX_VALUE;
                }
                // The setText calls below re-enter this method; after mCount is updated this check
                // stops the recursion.
                if (mCount == parseInt) {
                    return;
                }
                // With a minimum of 3, typing 1 shows a toast, sets mCount to 3 and rewrites the
                // field; the re-entry parses 3 and returns.
                if (parseInt < mGoodsDetailsBean.getMinBuyCount()) {
                    ToastUtils.showShort("不能小于最小购买数量");
                    mCount = mGoodsDetailsBean.getMinBuyCount();
                    numberText.setText(String.valueOf(mCount));
                } else if (parseInt > mMaxCount) {
                    ToastUtils.showShort("库存不足,已为您写入最大数量");
                    mCount = mMaxCount;
                    numberText.setText(String.valueOf(mCount));
                } else {
                    mCount = parseInt;
                }
                refreshNumberButtonStatus();
            }
        });
        numberAdd.setOnClickListener(view -> {
            // Ignored once mCount has reached mMaxCount.
            if (!numberAdd.isSelected()) {
                return;
            }
            ++mCount;
            numberText.setText(String.valueOf(mCount));
            refreshNumberButtonStatus();
        });
        btnConfirm.setOnClickListener(view -> {
            String trim = numberText.getText().toString().trim();
            // An empty field falls back to the minimum-buy count before reporting.
            if (TextUtils.isEmpty(trim)) {
                mCount = mGoodsDetailsBean.getMinBuyCount();
            }
            // Reports every SKU flagged SELECTED, which is one after a match in initData or any
            // item click, and none otherwise; the dialog closes either way.
            for (GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO data: mList) {
                if (data.getSkuStatus() == SELECTED) {
                    if (updateShoppingCartCallBack != null) {
                        updateShoppingCartCallBack.updateShoppingCartCallBack(data, mCount);
                    }
                }
            }
            dismiss();
        });
    }

    /**
     * 修改界面数据
     */
    private void refreshViewData(GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO data) {
        //  当选中条目不一样的时候重新赋值最大库存
        mMaxCount = data.getGoodStock().getNum();
        // 下面图片请求
        Glide.with(getContext()).load(BaseUtils.getHttps(mGoodsDetailsBean.getMasterUrl())).placeholder(R.drawable.ic_commodity_default).into(commodityPicture);
        if (data.getSubsidizedPrice() != null && data.getSubsidizedPrice() > 0) {
            String[] priceStrings = BaseUtils.splitPrice(data.getShowPrice());
            priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), priceStrings[0]));
            priceAfter.setText(priceStrings[1]);
        } else {
            String[] priceStrings = BaseUtils.splitPrice(data.getShowPrice());
            priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), priceStrings[0]));
            priceAfter.setText(priceStrings[1]);
        }
        commodityId.setText("订货码:" + data.getSkuCode());
        // Button states are recomputed against the new stock, but mCount itself is clamped only by
        // the item-click handler.
        refreshNumberButtonStatus();
    }

    /**
     * With a minimum of 2, stock of 5 and quantity 2, minus is inactive and plus active; at 5 the
     * reverse holds.
     */
    private void refreshNumberButtonStatus() {
        numberReduce.setSelected(mCount > mGoodsDetailsBean.getMinBuyCount());
        numberAdd.setSelected(mCount < mMaxCount);
    }

    private boolean isActivityPrice(GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO data) {
        return CollectionUtil.isNotEmpty(data.getActivityZoneNames()) &&
                CollectionUtil.isNotEmpty(data.getApplicationDisplays()) &&
                data.getApplicationDisplays().contains("1") &&
                data.getActivityPrice() != null;
    }

    public void setUpdateShoppingCartCallBack(UpdateShoppingCartCallBack updateShoppingCartCallBack) {
        // Without a callback set, confirm only dismisses the dialog.
        this.updateShoppingCartCallBack = updateShoppingCartCallBack;
    }
}
