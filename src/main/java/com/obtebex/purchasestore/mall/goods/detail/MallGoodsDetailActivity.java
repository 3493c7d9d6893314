/*
 * Product detail screen. getBundle reads the product id. initData asks the presenter for the
 * detail and for a one-record evaluation page. The presenter answers through the three success
 * callbacks. requestDetailDataSuccess keeps the result in mDetailBean, which the add-to-cart
 * button hands to MallGoodsAddCarDialog. Its price choice follows the dialog's rules but always
 * reads the first SKU.
 */
package com.obtebex.purchasestore.mall.goods.detail;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.HtmlImageGetter;
import com.brarerix.api_base.utils.StringUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mall.goods.evaluation.MallGoodsEvaluationActivity;
import com.obtebex.purchasestore.mall.goods.model.request.MallGoodsEvaluationListDTO;
import com.obtebex.purchasestore.mall.goods.model.result.MallGoodsDetailVO;
import com.obtebex.purchasestore.mall.goods.model.result.MallGoodsEvaluationListVO;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 商品--详情
 */
public class MallGoodsDetailActivity extends BaseMVPActivity<MallGoodsDetailContract.View, MallGoodsDetailPresenter> implements MallGoodsDetailContract.View {
    /**
     * [控件]返回按钮
     */
    private ImageView mIvBack;
    /**
     * [控件]商品图片
     */
    private ViewPager2 mVpImages;
    /**
     * [控件]图片数量
     */
    private TextView mTvImagesLength;
    /**
     * [控件]价格
     */
    private TextView mTvMinPrice, mTvMaxPrice;
    /**
     * [控件]商品名称
     */
    private TextView mTvName;
    /**
     * [控件]供应商信息
     */
    private TextView mTvSupplierName;
    /**
     * [控件]品牌
     */
    private TextView mTvBrand;
    /**
     * [控件]分类
     */
    private TextView mTvClassify;
    /**
     * [控件]规格
     */
    private TextView mTvSpecification;
    /**
     * [控件]底部跳转列表--评论
     */
    private TextView mTvEvaluationTitle, mTvEvaluationMore;
    /**
     * [控件]评论列表
     */
    private RecyclerView mRvEvaluation;
    private View mViewEvaluation;
    /**
     * [控件]底部介绍
     */
    private TextView mTvIntroduce;
    /**
     * [控件]悬浮按钮
     */
    private Button mBtnAddCompare, mBtnAddCar;
    /**
     * [控件]底部文本跳转
     */
    private TextView mTvCompare, mTvCar;
    /**
     * [变量]图片列表适配器
     */
    private MallGoodsImageAdapter mImagesAdapter;
    /**
     * [变量]评价列表适配器
     */
    private MallGoodsEvaluationAdapter mEvaluationAdapter;
    /**
     * [变量]图片列表
     */
    private final List<BaseFileModel> mImageList = new ArrayList<>();
    /**
     * [变量]商品ID
     */
    private String mId, price;
    private String marketPrice;
    private MallGoodsDetailVO mDetailBean;

    @Override
    public void getBundle() {
        super.getBundle();

        // This id is used as the detail request id, as the evaluation itemId, as the extra passed
        // to the evaluation screen, and for the add-compare request.
        mId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);

        mVpImages = findViewById(R.id.vp_images);
        mTvImagesLength = findViewById(R.id.tv_images_length);

        mTvMinPrice = findViewById(R.id.tv_min_price);
        mTvMaxPrice = findViewById(R.id.tv_max_price);
        mTvName = findViewById(R.id.tv_name);
        mTvSupplierName = findViewById(R.id.tv_supplier_name);

        mTvBrand = findViewById(R.id.tv_brand);
        mTvClassify = findViewById(R.id.tv_classify);
        mTvSpecification = findViewById(R.id.tv_specification);

        mTvEvaluationTitle = findViewById(R.id.tv_evaluation_title);
        mTvEvaluationMore = findViewById(R.id.tv_evaluation_more);
        mRvEvaluation = findViewById(R.id.rv_evaluation);
        mViewEvaluation = findViewById(R.id.view_evaluation);

        mTvIntroduce = findViewById(R.id.tv_introduce);

        mBtnAddCompare = findViewById(R.id.btn_add_compare);
        mBtnAddCar = findViewById(R.id.btn_add_car);

        mTvCompare = findViewById(R.id.tv_compare);
        mTvCar = findViewById(R.id.tv_car);
    }

    @Override
    protected void initData() {
        getTopBarView()
                .fullScreen();

        initAdapter();

        mPresenter
                .requestDetailData(mId);
        // The evaluation request asks for page 1 with size 1. The list shows what that page
        // returns, while the title uses the page's total.
        MallGoodsEvaluationListDTO bean = new MallGoodsEvaluationListDTO();
        bean.setItemId(mId);
        bean.setCurrent(1);
        bean.setSize(1);
        mPresenter
                .requestEvaluationData(bean);
    }

    /**
     * [初始化]适配器
     */
    private void initAdapter() {
        // The image adapter holds mImageList itself. requestDetailDataSuccess therefore clears and
        // refills this same list and then notifies, instead of replacing it.
        mImagesAdapter = new MallGoodsImageAdapter(this, mImageList);
        mVpImages.setAdapter(mImagesAdapter);
        BaseUtils.initRecyclerView(this, mRvEvaluation, 1);
        mEvaluationAdapter = new MallGoodsEvaluationAdapter();
        mRvEvaluation.setAdapter(mEvaluationAdapter);
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener((v -> {
            finish();
        }));

        mTvEvaluationMore.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("id", mId);
            startActivity(intent, MallGoodsEvaluationActivity.class);
        });

        mBtnAddCompare.setOnClickListener(view -> {
            mPresenter.requestAddCompare(mId);
        });

        mBtnAddCar.setOnClickListener(view -> {
            // If the detail has not arrived yet, a blank MallGoodsDetailVO is created and stored,
            // and the dialog is built from its default values. A later detail response overwrites
            // this field.
            if (mDetailBean == null) {
                mDetailBean = new MallGoodsDetailVO();
            }
            MallGoodsAddCarDialog dialog = new MallGoodsAddCarDialog(this, getNetTag(), mDetailBean.getMinBuyCount(), mDetailBean.getGoodSkuNorms(),mDetailBean);
            dialog.show();
        });

        mTvCompare.setOnClickListener(view -> {
            // The compare and cart pages open as web views by route path.
            BaseUtils.jumpToWebView(this, "pages_zhicaiMall/pages/contast/index");
        });

        mTvCar.setOnClickListener(view -> {
            BaseUtils.jumpToWebView(this, "pages_mall/pages/cart/index");
        });
    }

    @Override
    public void requestDetailDataSuccess(MallGoodsDetailVO mDetailBean) {
        // The parameter shadows the field. A null response is replaced with a blank object before
        // it is stored, so the rest of the method never dereferences null.
        if (mDetailBean == null) {
            mDetailBean = new MallGoodsDetailVO();
        }
        this.mDetailBean = mDetailBean;
        mImageList.clear();
        // The counter reads "1/n" when there are images and "0/0" when there are none. For
        // example, three annexes show "1/3".
        int page = 0;

        if (!BaseUtils.isEmptyList(mDetailBean.getGoodAnnexes())) {
            page = 1;

            mImageList.addAll(mDetailBean.getGoodAnnexes());
        }
        mImagesAdapter.notifyDataSetChanged();

        mTvImagesLength.setText(page + "/" + mImageList.size());

        //判断是否是我的供应商
        if (mDetailBean.getIsMySupplier() == 0) { //如果不是我的供应链
            //如果是供应链添加的商品
            if (mDetailBean.getOrigin() == 1) {
                //设置返回的数据，取第一个规格的平台价
                List<MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO> goodSkus = mDetailBean.getGoodSkuNorms() == null ? null : mDetailBean.getGoodSkuNorms().getGoodSkus();
                if (!BaseUtils.isEmptyList(goodSkus)) {
                    // The loop breaks after one pass, so only the first SKU's platform price is
                    // read.
                    for (MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO bean : goodSkus) {
                        price = bean.getPlatformPrice();
                        break;
                    }
                }
            } else {
                price = mDetailBean.getMinPrice();
            }
        } else if (mDetailBean.getIsMySupplier() == 1) { //判断是否是我的供应商
            /**
             * 如果是我的供应商，有协议价则显示协议价，没有则显示price
             */
            //如果协议价为空
            if (mDetailBean.getGoodSkuNorms() == null || BaseUtils.isEmptyList(mDetailBean.getGoodSkuNorms().getGoodSkus())) {
                price = mDetailBean.getMinPrice();
            } else if (mDetailBean.getGoodSkuNorms().getGoodSkus().get(0).getProtocolPrice() == null || TextUtils.isEmpty(mDetailBean.getGoodSkuNorms().getGoodSkus().get(0).getProtocolPrice())) {
                price = mDetailBean.getGoodSkuNorms().getGoodSkus().get(0).getPrice();
            } else {
                price = mDetailBean.getGoodSkuNorms().getGoodSkus().get(0).getProtocolPrice();
            }
        } else {
            price = mDetailBean.getMinPrice();
        }
        String string = "¥" + StringUtils.keepNo(price, 2, 1);
        SpannableStringBuilder spanStr = new SpannableStringBuilder(string);
        // The span sizes only the leading "¥" at 14 dip, with exclusive-exclusive flags (0x21).
        spanStr.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, 0x21);
        mTvMinPrice.setText(spanStr);


        // 只取第一个规格的市场价，为空或为 "0"、"0.00" 时不显示
        List<MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO> skus = mDetailBean.getGoodSkuNorms() == null ? null : mDetailBean.getGoodSkuNorms().getGoodSkus();
        if (!BaseUtils.isEmptyList(skus)) {
            for (MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO bean : skus) {
                if (!TextUtils.isEmpty(bean.getMarketPrice())
                        && !"0".equals(bean.getMarketPrice()) && !"0.00".equals(bean.getMarketPrice())) {
                    marketPrice = bean.getMarketPrice();
                }
                break;
            }
        }

        // When no market price was assigned, the view is hidden. Otherwise it shows "市场价¥"
        // followed by the formatted value.
        if (marketPrice != null) {
            String prices = "市场价" + "¥" + StringUtils.keepNo(marketPrice, 2, 1);
            mTvMaxPrice.setText(prices);
        } else {
            mTvMaxPrice.setVisibility(View.GONE);
        }

        //添加删除线
        mTvMaxPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //抗锯齿
        mTvMaxPrice.getPaint().setAntiAlias(true);

        //商品名称
        mTvName.setText(BaseUtils.getText(mDetailBean.getSpuName()));

        mTvSupplierName.setText(BaseUtils.getText(mDetailBean.getSupplierName()));

        //品牌
        mTvBrand.setText(BaseUtils.getText(mDetailBean.getBrandName()));

        mTvClassify.setText(BaseUtils.getText(mDetailBean.getClassifyName()));

        //规格
        StringBuilder skuAttrName = new StringBuilder();
        // Norm names are joined with single spaces, and null or empty names are skipped. For
        // example, "颜色", "" and "尺寸" become "颜色 尺寸".
        if (mDetailBean.getGoodSkuNorms() != null && !BaseUtils.isEmptyList(mDetailBean.getGoodSkuNorms().getGoodNorms())) {
            for (MallGoodsDetailVO.GoodSkuNormsVO.GoodNormsVO bean : mDetailBean.getGoodSkuNorms().getGoodNorms()) {
                if (bean == null || TextUtils.isEmpty(bean.getNormName())) {
                    continue;
                }
                if (!TextUtils.isEmpty(skuAttrName)) {
                    skuAttrName.append(" ");
                }
                skuAttrName.append(bean.getNormName());
            }
        }
        mTvSpecification.setText(skuAttrName.toString());

        //内容为空时直接显示文本
        if (TextUtils.isEmpty(mDetailBean.getContent())) {
            mTvIntroduce.setText(BaseUtils.getText(mDetailBean.getContent()));
        } else {
            //商品介绍
            mTvIntroduce.setText(Html.fromHtml(mDetailBean.getContent(), new HtmlImageGetter(this, mTvIntroduce), null));
        }
    }

    @Override
    public void requestEvaluationDataSuccess(PageVO<MallGoodsEvaluationListVO> mData) {
        // A null page is replaced with an empty one. A total above 100 is capped in the title, so
        // 250 shows "评价(100+)" and 7 shows "评价(7)".
        if (mData == null) {
            mData = new PageVO<>();
        }
        if (mData.getTotal() > 100) {
            mTvEvaluationTitle.setText("评价" + "(100+)");
        } else {
            mTvEvaluationTitle.setText("评价" + "(" + mData.getTotal() + ")");

        }


        mEvaluationAdapter.setNewInstance(mData.getRecords());

        // The view is shown when the page has no records and hidden when it has any.
        mViewEvaluation.setVisibility(BaseUtils.isEmptyList(mData.getRecords()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestAddCompareSuccess() {
        BaseUtils.toast("加入对比成功");
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_mall_goods_detail;
    }

}
