/*
 * A bottom dialog that lets the user pick one SKU of a product, set a quantity and post it to the
 * cart endpoint. The constructor binds the views, fills the list from the detail object's SKUs
 * with the first one checked, and then wires the listeners. setGoodsData is the shared step for
 * both the initial SKU and each later pick. It stores mSpuId and mSkuId and refreshes the image,
 * price and code. The bottom button reads those two ids, together with the quantity text, to build
 * the request.
 */
package com.obtebex.purchasestore.mall.goods.detail;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mall.MallUrl;
import com.obtebex.purchasestore.mall.goods.model.request.MallGoodsAddCarDTO;
import com.obtebex.purchasestore.mall.goods.model.result.MallGoodsDetailVO;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 加入购物车弹窗
 */
public class MallGoodsAddCarDialog extends BaseDialog {
    private final String netTag;
    private String price;
    /**
     * [控件]删除按钮
     */
    private ImageView mIvClose;
    /**
     * [控件]商品图片
     */
    private SimpleDraweeView mIvLogo;
    /**
     * [控件]价格
     */
    private TextView mTvPrice, mTvSerialNumber, mTvMinNumber;
    /**
     * [控件]规格
     */
    private RecyclerView mRvSpecification;
    private RelativeLayout mRlCut, mRlAdd;
    /**
     * [控件]数量
     */
    private EditText mEtNum;
    /**
     * [控件]底部按钮
     */
    private BaseBottomButton mBtnBottom;
    /**
     * 变量
     */
    private List<MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO> mData = new ArrayList<>();
    private MallGoodsDetailVO mallGoodsDetailVO;
    private final int mMinNumber;
    private SpecificationAdapter mAdapter;
    private String mSpuId, mSkuId;

    /**
     * The init steps run in a fixed order. initView must come first, because initData writes to
     * mTvMinNumber, mEtNum and, through setGoodsData, the image and price views. initListener must
     * come after initData, because it attaches a click listener to mAdapter, which initData
     * creates.
     */
    public MallGoodsAddCarDialog(Context context, String netTag, int minNumber, MallGoodsDetailVO.GoodSkuNormsVO SkuNormsVO, MallGoodsDetailVO mallGoodsDetailVO) {
        super(context, R.layout.app_dialog_mall_goods_add_car);

        this.mMinNumber = minNumber;
        this.netTag = netTag;
        this.mallGoodsDetailVO = mallGoodsDetailVO;

        initDialog();
        initView();
        initData();
        initListener();
    }

    private void initDialog() {
        setWidth(1.0f);
        setHeight(516);

        Window window = getWindow();
        if (null != window) {
            // Bottom gravity plus the bottom animation style makes the dialog rise from and sit at
            // the bottom edge of the window.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * [初始化]
     */
    private void initView() {
        mIvClose = findViewById(R.id.img_delete);
        mIvLogo = findViewById(R.id.iv_logo);
        mTvPrice = findViewById(R.id.tv_price);
        mTvSerialNumber = findViewById(R.id.tv_serial_number);
        mTvMinNumber = findViewById(R.id.tv_min_number);
        mRvSpecification = findViewById(R.id.rv_specification);
        mRlCut = findViewById(R.id.rl_cut);
        mRlAdd = findViewById(R.id.rl_add);
        mEtNum = findViewById(R.id.et_number);
        mBtnBottom = findViewById(R.id.btn_bottom);
    }

    private void initData() {
        mData = new ArrayList<>();
        //获取默认显示的规格数据
        if ((mallGoodsDetailVO.getGoodSkuNorms().getGoodSkus() != null && !BaseUtils.isEmptyList(mallGoodsDetailVO.getGoodSkuNorms().getGoodSkus()))) {
            for (int i = 0; i < mallGoodsDetailVO.getGoodSkuNorms().getGoodSkus().size(); i++) {
                if (i == 0) {
                    mallGoodsDetailVO.getGoodSkuNorms().getGoodSkus().get(i).setChecked(true);
                    setGoodsData(mallGoodsDetailVO.getGoodSkuNorms().getGoodSkus().get(i), 0);
                } else {
                    mallGoodsDetailVO.getGoodSkuNorms().getGoodSkus().get(i).setChecked(false);
                }
                mData.add(mallGoodsDetailVO.getGoodSkuNorms().getGoodSkus().get(i));
            }
        }
        mTvMinNumber.setText("最小购买量" + "  " + mMinNumber);
        // The quantity starts at the minimum purchase count. For example, minNumber 10 shows "10"
        // in both the label and the field.
        mEtNum.setText(String.valueOf(mMinNumber));

        mAdapter = new SpecificationAdapter();

        BaseUtils.initFlexboxLayoutManager(context, mRvSpecification);
        mRvSpecification.setAdapter(mAdapter);

        // The adapter is handed the same mData list, so the setChecked changes made on its items
        // are what it draws after notifyDataSetChanged.
        mAdapter.setNewInstance(mData);
    }

    private void initListener() {
        mIvClose.setOnClickListener(v -> {
            dismiss();
        });

        // Single-select behaviour. A tap on the already checked item does nothing. Otherwise every
        // item is unchecked except the tapped one, and setGoodsData switches ids, image and price
        // to it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }

            MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO bean = mData.get(position);
            //当前选择已选择的，不处理
            if (bean == null || bean.isChecked()) {
                return;
            }

            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setChecked(i == position);
            }
            setGoodsData(bean, position);
            // A full refresh is used because two rows change at once: the old checked item and the
            // new one.
            mAdapter.notifyDataSetChanged();
        });

        mRlCut.setOnClickListener(view -> {
            String num = mEtNum.getText().toString();
            //当前数量为空，或者数量已经是1了，不让再减少了
            if (TextUtils.isEmpty(num) || TextUtils.equals("1", num)) {
                return;
            }
            int result = Integer.parseInt(num) - 1;
            mEtNum.setText(String.valueOf(result));
            // The caret is moved to the end after rewriting the text, so typing continues after
            // the digits.
            mEtNum.setSelection(mEtNum.getText().length());
        });

        mRlAdd.setOnClickListener(view -> {
            String num = mEtNum.getText().toString();
            // An empty field counts as 0, so tapping plus on an empty field gives "1".
            if (TextUtils.isEmpty(num)) {
                num = "0";
            }
            int result = Integer.parseInt(num) + 1;
            mEtNum.setText(String.valueOf(result));
            mEtNum.setSelection(mEtNum.getText().length());
        });

        mBtnBottom.setBtnOnClickListener(view -> {
            // Only an empty field is rejected here. The count is sent as the raw field text.
            if (TextUtils.isEmpty(mEtNum.getText().toString())) {
                BaseUtils.toast("数量不能为空");
                return;
            }
            MallGoodsAddCarDTO requestBean = new MallGoodsAddCarDTO();
            requestBean.setCount(mEtNum.getText().toString());
            requestBean.setSkuId(mSkuId);
            requestBean.setSpuId(mSpuId);
            // The post is tagged with netTag and shows progress on the dialog's context. Only the
            // success callback is handled: it shows a toast and closes the dialog.
            HttpClient
                    .request(netTag)
                    .onSuccess((request, response) -> {
                        BaseUtils.toast("加入购物车成功");
                        dismiss();
                    })
                    .showProgress(context)
                    .url(MallUrl.MALL_GOODS_ADD_CAR)
                    .post(requestBean);
        });
    }

    /**
     * Price rules. When isMySupplier is 0 and origin is 1, this SKU's platformPrice is used. When
     * isMySupplier is 0 and origin is anything else, the product's minPrice is used. When
     * isMySupplier is 1, protocolPrice is used if it is non-empty, otherwise the SKU's price. Any
     * other isMySupplier value falls back to minPrice. For example, isMySupplier 1, protocolPrice
     * "" and price "12.5" shows the 12.5 price.
     */
    private void setGoodsData(MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO bean, int position) {
        mSpuId = bean.getSpuId();
        mSkuId = bean.getId();
        //加载图片，缩略图
        FrescoUtil.loadImage(mIvLogo, bean.getAbsolutePath());
        //判断是否是我的供应商
        if (mallGoodsDetailVO.getIsMySupplier() == 0) { //如果不是我的供应链
            //如果是供应链添加的商品
            if (mallGoodsDetailVO.getOrigin() == 1) {
                //取当前规格的平台价
                price = bean.getPlatformPrice();
            } else {
                price = mallGoodsDetailVO.getMinPrice();
            }
        } else if (mallGoodsDetailVO.getIsMySupplier() == 1) { //判断是否是我的供应商
            /**
             * 如果是我的供应商，有协议价则显示协议价，没有则显示price
             */
            //如果协议价为空
            if (bean.getProtocolPrice() == null || TextUtils.isEmpty(bean.getProtocolPrice())) {
                price = bean.getPrice();
            } else {
                price = bean.getProtocolPrice();
            }
        } else {
            price = mallGoodsDetailVO.getMinPrice();
        }

        String string = "¥" + StringUtils.keepNo(price, 2, 1);
        SpannableStringBuilder spanStr = new SpannableStringBuilder(string);
        // The first character, the "¥" sign, gets a 14 dip size. 0x21 is 33, the value of
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spanStr.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, 0x21);
        mTvPrice.setText(spanStr);
        //货物编号
        mTvSerialNumber.setText("编号" + "   " + BaseUtils.getText(bean.getSpuCode()));
    }

    /**
     * [规格]适配器
     */
    public static class SpecificationAdapter extends BaseQuickAdapter<MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO, BaseViewHolder> {

        public SpecificationAdapter() {
            super(R.layout.app_item_mall_goods_specification);
        }

        @Override
        protected void convert(BaseViewHolder helper, MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO bean) {
            // "&nbsp;" entities in the model text become plain spaces. An empty model passes null
            // to getText.
            String skuName = null;
            if (!TextUtils.isEmpty(bean.getModel())) {
                skuName = bean.getModel().replaceAll("&nbsp;", " ");
            }
            helper.setText(R.id.tv_name, BaseUtils.getText(skuName));
            // A checked SKU gets the accent text colour and accent outline. An unchecked one gets
            // the normal text colour and grey background, so each rebind reflects the current
            // isChecked flag.
            if (bean.isChecked()) {
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.colorAccent));
                helper.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_stroke_accent_radius_4);
            } else {
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.text));
                helper.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_e5e6e8_radius_4);
            }
        }
    }
}
