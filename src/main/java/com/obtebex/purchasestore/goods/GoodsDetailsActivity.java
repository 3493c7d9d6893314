/*
 * Runs a product detail screen for one spu and sku: getBundle reads ids and source flags from the
 * launching intent, initData asks GoodsDetailsPresenter for the details and related data, and each
 * presenter callback fills part of the page or starts the next request. The same activity also
 * serves a sign-up mode, chosen when activitySources is 3. That mode first loads a zero-buy
 * activity record for its spu and sku ids, shows a price of 0, and hides the bottom bar, favourite
 * and compare icons, reviews and tags. It then joins the activity with an address picked in
 * ZeroBuyAddressDialog. In the normal mode, addCartTag records which button opened
 * GoodsSpecificationDialog, so updateShoppingCartCallBack knows whether to add to cart, build an
 * order confirmation or add to the compare list. The pending address flags and isClickBargain
 * decide how a later address or bargain-check response is used, so each must be set before its
 * matching presenter request.
 */
package com.obtebex.purchasestore.goods;

import android.animation.ArgbEvaluator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.LoginJumpUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseFileDetailView;
import com.brarerix.api_base.widget.NoDoubleClickLinearLayout;
import com.brarerix.api_base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;
import com.obtebex.purchasestore.chat.model.GroupChatBean;
import com.obtebex.purchasestore.goods.bean.AddCollectDTO;
import com.obtebex.purchasestore.goods.bean.AddCompareDTO;
import com.obtebex.purchasestore.goods.bean.AddToBuyDTO;
import com.obtebex.purchasestore.goods.bean.CompareBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.goods.bean.EvaluateBean;
import com.obtebex.purchasestore.goods.bean.GoodsDetailsBean;
import com.obtebex.purchasestore.goods.bean.GoodsEvaluateBean;
import com.obtebex.purchasestore.goods.bean.MarketingPurchaseGoodsDetailBean;
import com.obtebex.purchasestore.goods.bean.MarketingPurchaseJoinDTO;
import com.obtebex.purchasestore.goods.dialog.ZeroBuyAddressDialog;
import com.obtebex.purchasestore.mine.NewAddressActivity;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.mine.vip.MyVipDetailActivity;
import com.obtebex.purchasestore.order.OrderActivity;
import com.obtebex.purchasestore.order.OrderStatusEnum;
import com.obtebex.purchasestore.pay_order.OrderConfirmActivity;
import com.obtebex.purchasestore.pay_order.result.AddressBean;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmAddressBean;
import com.obtebex.purchasestore.shopping_cart.SearchStoreGoodActivity;
import com.obtebex.purchasestore.shopping_cart.ShoppingCartActivity;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailsActivity extends BaseMVPActivity<GoodsDetailsContract.View, GoodsDetailsPresenter> implements GoodsDetailsContract.View, View.OnClickListener, GoodsSpecificationDialog.UpdateShoppingCartCallBack {

    private static final String TAG = "GoodsDetailsActivity";

    /**
     * Spu id taken from the "spu_id" extra (0 when absent). It is replaced by the zero-buy
     * record's spu id and by the sku picked in the specification dialog, and every detail, review,
     * compare, favourite and price-trend request reads it.
     */
    private Long mSpuId;

    /**
     * Sku id taken from the "sku_id" extra. It selects mSkuData inside the spu's sku list, and it
     * is replaced when the zero-buy record or the specification dialog supplies another id.
     */
    private Long mSkuId;

    /**
     * Launch type from "GOODS_DETAILS_TYPE". When it equals SHOPPING_CART_PAGE, both the on-screen
     * back image and the hardware back key report RESULT_OK to the caller before closing.
     */
    private int mPageType;

    public static final int SHOPPING_CART_PAGE = 1;

    /**
     * Detail response. It stays null until onQueryDetailsSuccess runs, which is why the
     * specification dialog, compare and bargain paths check it before use.
     */
    private GoodsDetailsBean mGoodsDetailsBean;

    private GoodsDetailsViewPagerAdapter mPagerAdapter;

    private GoodsSpecificationDialog mGoodsSpecificationDialog;

    /**
     * Sku entry whose id matches mSkuId. It is recomputed when details load, when the
     * specification dialog opens and when the shop-open check passes, and the chat product card
     * reads its name and price.
     */
    private GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO mSkuData;

    /**
     * Quantity sent with add-to-cart and buy requests. Opening the dialog resets it to the
     * product's minimum buy count, and the dialog callback replaces it with the count the user
     * chose.
     */
    private int mGoodsNumber;

    /**
     * The adapter is given this same list instance, so images are changed by mutating it in place
     * and then calling notifyDataSetChanged, never by assigning a new list.
     */
    private ArrayList<GoodsDetailsBean.GoodAnnexesDTO> mPagerList = new ArrayList<>();

    /**
     * Reused for every un-favourite request; getDeleteCollectData clears it so it holds just the
     * current sku id.
     */
    private ArrayList<Long> deleteList = new ArrayList<>();

    private AddCollectDTO addCollectDTO;

    private UpdateShoppingCartDTO updateShoppingCartDTO;

    private AddCompareDTO mAddCompareDTO;

    /**
     * Query parameters for the web view pages; toPriceTrendWebView and toEvaluatePageWebView each
     * build a fresh map.
     */
    private Map<String, Object> mParamsMap;

    /**
     * Login type cached in MMKV under "login_way", default "1". The value "1" switches the price
     * logic in setSpecsData and the chat product price to the platform price.
     */
    private String loginWay;

    /**
     * Chat receiver from queryServiceReceive. That query only runs for logged-in users outside
     * sign-up mode, so a null here makes the service button show a toast instead of creating a
     * session.
     */
    private ServiceZCReceiveBean mServiceReceiveBean;

    private boolean isProfit;

    private ImageView mBgDefault;

    private View mBgLayout;

    private ViewPager2 mViewPager;

    private ImageView mBackImage;

    private ImageView mCollectImage;

    private TextView mPagerLength;

    private TextView mPriceFront;

    private TextView mPriceAfter;

    private TextView mMarketPrice;
    private TextView mMemberPriceTag;
    private TextView tv_tax_rate;
    private TextView mOriginalPrice;
    private ImageView mPriceTrendImage;

    private TextView mGoodsName;
    private ImageView mGoodsTag;

    private LinearLayout mSpecsLayout;

    private SimpleDraweeView mSpecsImage;

    private TextView mSpecsName;

    private ImageView mSpecsArrow;

    private TextView mBrandName;

    private TextView mUnitsName;

    private TextView mClassifyName;

    private TextView mSupplierName;

    private LinearLayout mEvaluateEmpty;
    private TextView mEvaluateSizeEmpty;
    private TextView mSeeMoreEmpty;

    private LinearLayout mEvaluateLayout;

    private TextView mEvaluateSize;
    private TextView mGoodsEvaluateSize;

    private TextView mSeeMore;

    private ImageView mMoreImage;

    private SimpleDraweeView mEvaluateImage;

    private TextView mEvaluateName;

    private RatingBar mRatingBar;

    private TextView mEvaluateContent;

    private BaseFileDetailView mFileDetailView;

    private LinearLayout mIntroduceLayout;

    private WebView mProductIntroduce;

    private LinearLayout mBottomLayout;

    private NoDoubleClickLinearLayout mServiceLayout;

    private NoDoubleClickRelativeLayout mCompareLayout;

    private TextView mCompareLength;

    private NoDoubleClickRelativeLayout mCartLayout;

    private TextView mCartLength;

    private NoDoubleClickTextView mBtnCompare;
    private NoDoubleClickLinearLayout mServiceBargain;

    private NoDoubleClickTextView mBtnCart;
    private NoDoubleClickTextView btn_not;
    private LinearLayout signUpBottomLayout;
    private NoDoubleClickTextView btnSignUp;

    /**
     * Set only for the dialog's add-to-cart path, so a successful add reloads the details once for
     * the sku the user picked; onAddCartSuccess clears it again.
     */
    private boolean isRefreshDetails;

    private ImageView mDoodsPayment;
    private ImageView mDoodsSendTag;
    private ImageView mIvAddCompare;
    private TextView tvProfit;
    private TextView tvVipPrice;
    private String fromPage;
    private String fromPage2;
    private LinearLayout llStore;
    private TextView tvPrice;
    private TextView tvTagCredit;
    private TextView tvTagGoods;
    private TextView tvTagBrand;
    private TextView tvTagPlatformDelivery;
    private TextView tvTag48h;
    private TextView tvTagExpress;
    private TextView tvTag72h;
    private View tagContainer;
    private NestedScrollView mNestedScrollView;
    private RelativeLayout mRlTopBg;
    public final static int SHOPPING_TO_ORDER = 10001;
    /**
     * Source flag from the "activityGoGoods" extra. The value 3 turns on sign-up mode, and the
     * flag is passed on unchanged when opening the supplier's store search.
     */
    private int activitySources = 0;
    /**
     * When true, the cart icon closes this page with result code 110 instead of opening
     * ShoppingCartActivity.
     */
    private Boolean sourceOrder;
    private long supplierId;
    /**
     * Address the header should keep showing. If its id is still present in a fresh address list,
     * that list entry replaces it; otherwise the first address is used.
     */
    private AddressBean selectedAddressBean;
    private ZeroBuyAddressDialog zeroBuyAddressDialog;
    /**
     * Zero-buy activity record. canShowSignUpButton reads its status and win status, and
     * submitZeroBuyJoin reads its ids.
     */
    private MarketingPurchaseGoodsDetailBean zeroBuyGoodsDetail;
    private long zeroBuyGoodsId;
    /**
     * Routes the next onRequestAddressSuccess call to the sign-up address dialog instead of the
     * header address line. It is set right before requestAddress and cleared when the response is
     * consumed.
     */
    private boolean pendingShowSignUpAddressDialog;
    /**
     * Set when the user leaves the sign-up dialog to add an address. onResume turns it into a show
     * request, so the dialog reopens with the new list.
     */
    private boolean pendingRefreshSignUpAddressDialog;
    /**
     * Backing list for ZeroBuyAddressDialog. It is cleared and refilled on each show, so it never
     * mixes entries from two responses.
     */
    private final List<AddressBean> signUpAddressList = new ArrayList<>();
    /**
     * Chooses what the specification dialog's confirm does: 0 adds to cart, 1 requests buy data
     * and opens order confirmation, 2 adds to the compare list. Each button sets it before opening
     * the dialog.
     */
    private int addCartTag = 0;
    /**
     * Scroll distance in pixels at which the top bar background becomes fully opaque.
     */
    private static final int MAX_SCROLL_DISTANCE = 300;

    /**
     * Reads every launch extra with a default: 0 for ids and types, false for source_order, null
     * for the two page markers. Because getLongExtra returns a primitive, mSpuId and mSkuId are
     * non-null whenever an intent exists.
     */
    @Override
    public void getBundle() {
        super.getBundle();
        if (getIntent() != null) {
            mSpuId = getIntent().getLongExtra("spu_id", 0);
            mSkuId = getIntent().getLongExtra("sku_id", 0);
            mPageType = getIntent().getIntExtra("GOODS_DETAILS_TYPE", 0);
            activitySources = getIntent().getIntExtra("activityGoGoods", 0);
            fromPage = getIntent().getStringExtra("search_good_from_page");
            fromPage2 = getIntent().getStringExtra("banner_good_from_page");
            sourceOrder = getIntent().getBooleanExtra("source_order",false);
            zeroBuyGoodsId = getIntent().getLongExtra("zero_buy_goods_id", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_goods_details;
    }

    /**
     * Binds views and puts the page in its loading state: the placeholder is visible, the content
     * and review blocks are hidden, and favouriting is off until details arrive. Sign-up mode is
     * applied here so its hidden controls start hidden, and it is applied again after details load
     * because setSpecsData changes some of the same views.
     */
    @Override
    protected void initView() {

        mBgDefault = (ImageView) findViewById(R.id.bg_default);

        mBgLayout = findViewById(R.id.bg_layout);

        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvTagCredit = (TextView) findViewById(R.id.tv_tag_credit);
        tvTagGoods = (TextView) findViewById(R.id.tv_tag_goods);
        tvTagBrand = (TextView) findViewById(R.id.tv_tag_brand);
        tvTagPlatformDelivery = (TextView) findViewById(R.id.tv_tag_platform_delivery);
        tvTag48h = (TextView) findViewById(R.id.tv_tag_48h);
        tvTagExpress = (TextView) findViewById(R.id.tv_tag_express);
        tvTag72h = (TextView) findViewById(R.id.tv_tag_72h);
        tagContainer = findViewById(R.id.tag_container);

        mViewPager = (ViewPager2) findViewById(R.id.view_pager);

        mBackImage = (ImageView) findViewById(R.id.back_image);

        mCollectImage = (ImageView) findViewById(R.id.collect_image);

        mPagerLength = (TextView) findViewById(R.id.pager_length);

        mPriceFront = (TextView) findViewById(R.id.price_front);

        mPriceAfter = (TextView) findViewById(R.id.price_after);

        mMarketPrice = (TextView) findViewById(R.id.market_price);
        mMemberPriceTag = (TextView) findViewById(R.id.tv_member_price_tag);
        tv_tax_rate = (TextView) findViewById(R.id.tv_tax_rate);
        mOriginalPrice = (TextView) findViewById(R.id.tv_original_price);
        mPriceTrendImage = (ImageView) findViewById(R.id.price_trend_image);

        mGoodsName = (TextView) findViewById(R.id.goods_name);
        mGoodsTag = (ImageView) findViewById(R.id.iv_goods_tag);

        mSpecsLayout = (LinearLayout) findViewById(R.id.specs_layout);

        mSpecsImage = (SimpleDraweeView) findViewById(R.id.specs_image);

        mSpecsName = (TextView) findViewById(R.id.specs_name);

        mSpecsArrow = (ImageView) findViewById(R.id.specs_arrow);

        mBrandName = (TextView) findViewById(R.id.brand_name);

        mUnitsName = (TextView) findViewById(R.id.units_name);

        mClassifyName = (TextView) findViewById(R.id.classify_name);

        mSupplierName = (TextView) findViewById(R.id.supplier_name);

        mEvaluateEmpty = (LinearLayout) findViewById(R.id.evaluate_layout_empty);

        mEvaluateSizeEmpty = (TextView) findViewById(R.id.evaluate_size_empty);

        mSeeMoreEmpty = (TextView) findViewById(R.id.see_more_empty);

        mEvaluateLayout = (LinearLayout) findViewById(R.id.evaluate_layout);

        mEvaluateSize = (TextView) findViewById(R.id.evaluate_size);

        mGoodsEvaluateSize = (TextView) findViewById(R.id.goods_evaluate_size);

        mSeeMore = (TextView) findViewById(R.id.see_more);

        mMoreImage = (ImageView) findViewById(R.id.more_image);

        mEvaluateImage = (SimpleDraweeView) findViewById(R.id.evaluate_image);

        mEvaluateName = (TextView) findViewById(R.id.evaluate_name);

        mRatingBar = (RatingBar) findViewById(R.id.rating_bar);

        mEvaluateContent = (TextView) findViewById(R.id.evaluate_content);

        mFileDetailView = (BaseFileDetailView) findViewById(R.id.file_detail_view);

        mIntroduceLayout = (LinearLayout) findViewById(R.id.introduce_layout);

        mProductIntroduce = (WebView) findViewById(R.id.product_introduce);

        mBottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

        mServiceLayout = (NoDoubleClickLinearLayout) findViewById(R.id.service_layout);

        mCompareLayout = (NoDoubleClickRelativeLayout) findViewById(R.id.compare_layout);

        mCompareLength = (TextView) findViewById(R.id.compare_length);

        mCartLayout = (NoDoubleClickRelativeLayout) findViewById(R.id.cart_layout);

        mCartLength = (TextView) findViewById(R.id.cart_length);

        mBtnCompare = (NoDoubleClickTextView) findViewById(R.id.btn_compare);
        mServiceBargain = (NoDoubleClickLinearLayout) findViewById(R.id.service_bargain);
        mBtnCart = (NoDoubleClickTextView) findViewById(R.id.btn_cart);
        btn_not = (NoDoubleClickTextView) findViewById(R.id.btn_not);
        signUpBottomLayout = (LinearLayout) findViewById(R.id.sign_up_bottom_layout);
        btnSignUp = (NoDoubleClickTextView) findViewById(R.id.btn_sign_up);

        mDoodsPayment = (ImageView) findViewById(R.id.iv_goods_payment);
        mDoodsSendTag = (ImageView) findViewById(R.id.iv_goods_send_tag);
        mIvAddCompare = (ImageView) findViewById(R.id.iv_add_compare);
        tvProfit = (TextView) findViewById(R.id.tv_profit);
        tvVipPrice = (TextView) findViewById(R.id.tv_vip_price);
        llStore = (LinearLayout) findViewById(R.id.ll_store);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_presale_delivery_time = (TextView) findViewById(R.id.tv_presale_delivery_time);
        ll_delivery = findViewById(R.id.ll_delivery);
        tv_delivery = findViewById(R.id.tv_delivery);

        mNestedScrollView = (NestedScrollView) findViewById(R.id.nested_scroll_view);
        mRlTopBg = (RelativeLayout) findViewById(R.id.rl_top_bg);

        // Placeholder stays until onQueryDetailsSuccess swaps it for bg_layout.
        mBgDefault.setVisibility(View.VISIBLE);
        mBgLayout.setVisibility(View.GONE);

        mCompareLength.setVisibility(View.INVISIBLE);
        mCartLength.setVisibility(View.INVISIBLE);

        mMarketPrice.setVisibility(View.GONE);
        // Setting the strike-through flag on the paint makes every text later set on the market
        // price appear crossed out.
        mMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mMarketPrice.getPaint().setAntiAlias(true);

        mEvaluateLayout.setVisibility(View.GONE);
        mEvaluateEmpty.setVisibility(View.GONE);
        mIntroduceLayout.setVisibility(View.GONE);

        // Favourite stays inactive until details load; onQueryDetailsSuccess re-enables it only
        // outside sign-up mode.
        mCollectImage.setClickable(false);
        mCollectImage.setSelected(false);

        if (isSignUpMode()) {
            applySignUpModeUi();
        }
    }

    /**
     * Loads the cached login type and partner flag, and attaches the image adapter before any
     * request so detail callbacks can notify it. In sign-up mode with a goods id, the zero-buy
     * record is fetched first and its callback starts the normal detail load; otherwise the detail
     * load starts right away.
     */
    @Override
    protected void initData() {

        loginWay = MMKVUtils.getData("login_way", "1");
        isProfit = (boolean) MMKVUtils.getData("partner_flag", false);

        initAdapter();

        if (isSignUpMode() && zeroBuyGoodsId > 0) {
            mPresenter.queryZeroBuyGoodsDetail(zeroBuyGoodsId);
        } else {
            loadGoodsDetailData();
        }
    }

    /**
     * Does nothing while the spu id is 0. Reviews and the favourable rate are skipped in sign-up
     * mode, and the address list is requested only for logged-in users, since it fills the header
     * address line.
     */
    private void loadGoodsDetailData() {
        if (mSpuId != null && mSpuId > 0) {
            mPresenter.queryDetailsData(mSpuId);
            if (!isSignUpMode()) {
                mPresenter.queryEvaluateData(mSpuId);
                mPresenter.queryGoodsEvaluation(mSpuId);
            }
            mSupplierName.setEnabled(false);
            if (AppUtils.isLogin()) {
                mPresenter.requestAddress();
            }
        }
    }

    /**
     * Coming back from NewAddressActivity converts the refresh flag into a show flag before
     * requesting addresses, so the new response reopens the sign-up dialog instead of updating the
     * header.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pendingRefreshSignUpAddressDialog) {
            pendingRefreshSignUpAddressDialog = false;
            pendingShowSignUpAddressDialog = true;
            mPresenter.requestAddress();
        }
    }

    @Override
    protected void initListener() {

        mBackImage.setOnClickListener(this);

        mBtnCompare.setOnClickListener(this);

        mPriceTrendImage.setOnClickListener(this);

        mBtnCart.setOnClickListener(this);

        if (!isSignUpMode()) {
            mSpecsLayout.setOnClickListener(this);

            mSpecsArrow.setOnClickListener(this);
        }

        mServiceLayout.setOnClickListener(this);

        mCompareLayout.setOnClickListener(this);

        mCartLayout.setOnClickListener(this);

        mSeeMoreEmpty.setOnClickListener(this);

        mSeeMore.setOnClickListener(this);

        mMoreImage.setOnClickListener(this);

        mCollectImage.setOnClickListener(this);

        mIvAddCompare.setOnClickListener(this);

        mSupplierName.setOnClickListener(this);
        mGoodsName.setOnClickListener(this);

        mServiceBargain.setOnClickListener(this);
        if (btnSignUp != null) {
            btnSignUp.setOnClickListener(this);
        }

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {

                // ViewPager2 positions start at 0, so the indicator adds one; with three images,
                // position 0 shows "1/3".
                mPagerLength.setText(position + 1 + "/" + mPagerList.size());
            }
        });
        if (mNestedScrollView != null && mRlTopBg != null) {
            // 随滚动距离将顶部栏背景从透明白渐变为不透明白
            mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Ratio is scrollY over 300, capped at 1. A scroll of 150 gives 0.5, and the
                // evaluator then blends halfway from transparent white to opaque white, so the bar
                // is about half opaque; from 300 on it stays solid white.
                float ratio = Math.min(1f, (float) scrollY / MAX_SCROLL_DISTANCE);
                ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                int color = (int) argbEvaluator.evaluate(ratio, 0x00FFFFFF, 0xFFFFFFFF);
                mRlTopBg.setBackgroundColor(color);
            });
        }
    }

    @Override
    public void onClick(View view) {

        // Back, review links and the specification row and arrow work without login; every other
        // click sends a logged-out user to login. The dialog itself can open while logged out, and
        // its callback then redirects to login.
        if (!AppUtils.isLogin() && view.getId() != mBackImage.getId() && view.getId() != mSeeMore.getId() && view.getId() != mMoreImage.getId()
                && view.getId() != mSpecsLayout.getId() && view.getId() != mSpecsArrow.getId()) {
            LoginJumpUtil.goToLogin(this);
            return;
        }

        if (view.getId() == mBackImage.getId()) {
            // Lets the cart page that opened this screen know it should refresh.
            if (mPageType == SHOPPING_CART_PAGE) {
                setResult(RESULT_OK);
            }
            finish();
        } else if (view.getId() == mCollectImage.getId()) {
            // The selected state mirrors the server's favourite flag (set by the collect
            // callbacks), so it decides whether this tap removes or adds the favourite.
            if (mCollectImage.isSelected()) {
                mPresenter.deleteCollect(getDeleteCollectData());
            } else {
                mPresenter.addCollect(getAddCollectDTO());
            }
        } else if (view.getId() == mPriceTrendImage.getId()) {
            toPriceTrendWebView();
        } else if (view.getId() == mSpecsLayout.getId()) {
            if (isSignUpMode()) {
                return;
            }
            addCartTag = 0;
            showSpecsDialog();
        } else if (view.getId() == mSpecsArrow.getId()) {
            if (isSignUpMode()) {
                return;
            }
            addCartTag = 0;
            showSpecsDialog();
        } else if (view.getId() == mSeeMoreEmpty.getId()) {
            toEvaluatePageWebView();
        } else if (view.getId() == mSeeMore.getId()) {
            toEvaluatePageWebView();
        } else if (view.getId() == mMoreImage.getId()) {
            toEvaluatePageWebView();
        } else if (view.getId() == mServiceLayout.getId()) {
            // A chat session needs the receiver returned by queryServiceReceive; without it the
            // session request is not sent.
            if (mServiceReceiveBean == null) {
                ToastUtils.showShort("未查询到接收人信息");
                return;
            }
            CreateSessionDTO dto = new CreateSessionDTO();
            dto.setConvBusinessType("0");
            dto.setReceiverBusinessType("1");
            dto.setServiceMsgOperationType("1");
            dto.setReceiveType("0");
            dto.setReceiverId(String.valueOf(mServiceReceiveBean.getUserId()));
            dto.setReceiverTeamId(String.valueOf(mServiceReceiveBean.getTeamId()));
            mPresenter.createSession(dto);
        } else if (view.getId() == mCompareLayout.getId()) {
            BaseUtils.jumpToWebView(this, "pages_zhicaiMall/pages/contast/index");
        } else if (view.getId() == mIvAddCompare.getId()) {
            // Compare goes straight to the presenter without the dialog, but the tag is still set
            // so a later dialog confirm would also follow the compare branch until another button
            // resets it.
            addCartTag = 2;
            if (mGoodsDetailsBean == null) {
                ToastUtils.showShort(R.string.goods_details_add_compare_failure);
                return;
            }
            mPresenter.addCompare(getAddCompareDTO());
        } else if (view.getId() == mCartLayout.getId()) {

            // When opened from an order flow, result code 110 hands control back to the caller
            // instead of stacking a new cart screen.
            if (sourceOrder != null && sourceOrder) {
                setResult(110);
                finish();
            } else {
                startActivity(ShoppingCartActivity.class);
            }

        } else if (view.getId() == mBtnCompare.getId()) {
            // Despite the field name, this button uses tag 0, so the dialog's confirm adds the
            // chosen sku to the cart.
            addCartTag = 0;

            showSpecsDialog();
        } else if (view.getId() == mBtnCart.getId()) {
            // Tag 1 makes the dialog's confirm request buy data, which leads to order confirmation
            // in onQueryAddToBuySuccess.
            addCartTag = 1;
            showSpecsDialog();
        } else if (view.getId() == mSupplierName.getId()) {

            // Opens the supplier's store search with the supplier id from the details response and
            // the launch source flag.
            Intent intent = new Intent(this, SearchStoreGoodActivity.class);
            intent.putExtra("supplierId", supplierId);
            intent.putExtra("teamId", mGoodsDetailsBean.getTeamId());
            intent.putExtra("activityGoGoods", activitySources);
            startActivity(intent);
        } else if (view.getId() == mServiceBargain.getId()) {

            // The flag makes onCheckCanBargainSuccess act only for a check started by this click.
            // Company id comes from MMKV (default "0"); an empty string is sent as null rather
            // than parsed.
            isClickBargain = true;
            String companyId = MMKVUtils.getData("company_id", "0");
            //判断是否可以提交议价
            mPresenter.checkCanBargain(TextUtils.isEmpty(companyId) ? null : Long.parseLong(companyId), mSkuId);

        } else if (btnSignUp != null && view.getId() == btnSignUp.getId()) {
            // Sign-up button: handled separately because it checks login itself and goes through
            // the address dialog.
            onSignUpClick();
        } else if (view.getId() == mGoodsName.getId()) {
            // 点击时调用复制函数
            copyTextToClipboard(goodsName);
        }
    }

    /**
     * Copies the given text as plain text under the label "label" and confirms with a long toast.
     * Called with goodsName, which is empty until setSpecsData has set the product name.
     */
    public void copyTextToClipboard(String text) {
        // 获取系统剪贴板服务
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // 创建一个新的剪贴板数据（这里使用普通文本格式）
        ClipData clip = ClipData.newPlainText("label", text);

        // 将剪贴板数据设置到剪贴板服务中
        clipboard.setPrimaryClip(clip);

        ToastUtil.toastLongMessage("商品名称已复制");
    }

    /**
     * Gives the hardware back key the same RESULT_OK behaviour as the back image for the cart
     * page, then lets the base class handle the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mPageType == SHOPPING_CART_PAGE && keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the specification dialog for the current sku. Quantity restarts at the product's
     * minimum buy count, and stock is passed as 0 when no sku matches mSkuId. The dialog reports
     * the user's choice through updateShoppingCartCallBack, which branches on the addCartTag set
     * by the button that opened it.
     */
    private void showSpecsDialog() {
        if (isSignUpMode()) {
            return;
        }
        if (mGoodsDetailsBean == null) {
            ToastUtils.showShort("暂时无法加入购物车");
            return;
        }

        mSkuData = mPresenter.getSkuData(mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus(), mSkuId);

        mGoodsNumber = mGoodsDetailsBean.getMinBuyCount();

        mGoodsSpecificationDialog = new GoodsSpecificationDialog(this, mGoodsDetailsBean, mSkuId, mGoodsNumber, ObjectUtil.isEmpty(mSkuData) ? 0 : mSkuData.getGoodStock().getNum().intValue(), addCartTag);

        mGoodsSpecificationDialog.show();

        mGoodsSpecificationDialog.setUpdateShoppingCartCallBack(this);
    }

    /**
     * Receives the sku and count chosen in the dialog and acts on addCartTag. Tags 0 and 1 first
     * move mSkuId, mSpuId and mGoodsNumber to the choice, so later requests and the reloaded page
     * follow it. Tag 2 sends the compare request with the ids already held. Logged-out users are
     * sent to login instead.
     */
    @Override
    public void updateShoppingCartCallBack(GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO skusDTO, int count) {

        if (AppUtils.isLogin()) {

            if (addCartTag == 0) {
                // Makes onAddCartSuccess reload the details so prices and specs show the newly
                // chosen sku.
                isRefreshDetails = true;

                mGoodsNumber = count;

                mSkuId = skusDTO.getId();

                mSpuId = skusDTO.getSpuId();

                mPresenter.addCart(getAddShoppingCartDTO());
            } else if (addCartTag == 1) {
                mGoodsNumber = count;
                mSkuId = skusDTO.getId();
                mSpuId = skusDTO.getSpuId();
                AddToBuyDTO dto = new AddToBuyDTO();
                dto.setSkuId(mSkuId);
                dto.setSpuId(mSpuId);
                dto.setCount(mGoodsNumber);
                mPresenter.queryAddToBuyData(dto);
            } else if (addCartTag == 2) {
                if (mGoodsDetailsBean == null) {
                    ToastUtils.showShort(R.string.goods_details_add_compare_failure);
                    return;
                }
                mPresenter.addCompare(getAddCompareDTO());
            }

        } else {
            LoginJumpUtil.goToLogin(this);
        }
    }


    /**
     * The adapter keeps a reference to mPagerList, which later detail responses refill.
     */
    private void initAdapter() {

        mPagerAdapter = new GoodsDetailsViewPagerAdapter(mPagerList, this);

        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Stores the details and renders them: payment and origin tags, follow-up queries, image
     * pager, price and spec block, HTML introduction and delivery row. A null response is ignored,
     * so the loading placeholder stays.
     */
    @Override
    public void onQueryDetailsSuccess(GoodsDetailsBean bean) {

        if (bean == null) {
            return;
        }

        mGoodsDetailsBean = bean;
        supplierId = bean.getSupplierId();
        // Mall type "2" and "3" each pick a payment tag. Other types choose both tags from the
        // credit-period flag, where 1 selects the first pair and anything else the second.
        if ("2".equals(bean.getMallType())) {
            mDoodsPayment.setBackgroundResource(R.mipmap.app_goods_detail_xx_tag);
        } else if ("3".equals(bean.getMallType())) {
            mDoodsPayment.setBackgroundResource(R.mipmap.app_goods_detail_xj_tag);
        } else {
            if (null != mGoodsDetailsBean && null != mGoodsDetailsBean.getUseCreditPeriod() && mGoodsDetailsBean.getUseCreditPeriod() == 1) {
                mDoodsPayment.setBackgroundResource(R.mipmap.app_goods_detail_zq_tag);
                mDoodsSendTag.setImageResource(R.mipmap.app_goods_list_zy_tag);
                mSupplierName.setEnabled(false);
                mSupplierName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
            } else {
                mDoodsPayment.setBackgroundResource(R.mipmap.app_goods_detail_xj_tag);
                mDoodsSendTag.setImageResource(R.mipmap.app_goods_list_pp_tag);
                mSupplierName.setEnabled(false);
                mSupplierName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
            }
        }
        // Cart, compare, favourite and service data are only fetched for a logged-in user outside
        // sign-up mode; sign-up mode hides or does not use those controls.
        if (!isSignUpMode() && AppUtils.isLogin()) {
            mPresenter.queryCartData();

            mPresenter.queryCompareData();

            mPresenter.queryCollect(mSkuId);

            mPresenter.queryServiceReceive();
        }
        getTopBarView().fullScreen();

        mBgDefault.setVisibility(View.GONE);
        mBgLayout.setVisibility(View.VISIBLE);

        // A reload (for example after adding to cart) clears the previous images first, so the
        // pager never shows two copies of the gallery.
        if (CollectionUtil.isNotEmpty(mPagerList)) {

            mPagerList.clear();

            mPagerAdapter.notifyDataSetChanged();

            mPagerLength.setText("");
        }

        if (CollectionUtil.isNotEmpty(mGoodsDetailsBean.getGoodAnnexes())) {

            mPagerList.addAll(mGoodsDetailsBean.getGoodAnnexes());

            mPagerAdapter.notifyDataSetChanged();

            // Indicator starts at the first page; with four images it reads "1/4" until
            // onPageSelected updates it.
            mPagerLength.setText("1/" + mPagerList.size());
        }

        if (!isSignUpMode()) {
            mCollectImage.setClickable(true);
        }


        // Price and spec views are filled first, and the sign-up UI is applied after, so its
        // hiding wins over visibility changes made in setSpecsData.
        setSpecsData();
        if (isSignUpMode()) {
            applySignUpModeUi();
        }
        if (TextUtils.isEmpty(mGoodsDetailsBean.getContent())) {

            mIntroduceLayout.setVisibility(View.GONE);
        } else {

            String content = "<html><head><p align=\"center\" style=\"font-size:14px; color:#333333\"></p><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>img{max-width: 100%; width:auto; height:auto;} body{word-break:break-all;}</style></head>" + mGoodsDetailsBean.getContent().replaceAll("src=\"//", "src=\"http://").replaceAll("src=\"\\/\\/", "src=\"http://") + "</html>";

            // A null base URL makes the WebView treat the data as a standalone page.
            mProductIntroduce.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

            mIntroduceLayout.setVisibility(View.VISIBLE);
        }

        // Delivery row uses a fixed message and is shown after every detail load.
        if (ll_delivery != null) {
            ll_delivery.setVisibility(View.VISIBLE);
            tv_delivery.setText("现在下单，预计72小时送达");
        }
        updateBargainButtonVisibility();
    }

    @Override
    public void onQueryDetailsFailure(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Stores the zero-buy record and lets its spu and sku ids override the launch extras when
     * present. Sign-up button visibility is updated from the record, and the normal detail load
     * follows; without a usable spu id the page shows a toast and closes.
     */
    @Override
    public void onQueryZeroBuyGoodsDetailSuccess(MarketingPurchaseGoodsDetailBean bean) {
        zeroBuyGoodsDetail = bean;
        if (bean != null) {
            if (bean.getSpuId() != null) {
                mSpuId = bean.getSpuId();
            }
            if (bean.getSkuId() != null) {
                mSkuId = bean.getSkuId();
            }
        }
        updateSignUpButtonVisibility();
        if (mSpuId != null && mSpuId > 0) {
            loadGoodsDetailData();
        } else {
            ToastUtils.showShort("商品信息获取失败");
            finish();
        }
    }

    @Override
    public void onQueryZeroBuyGoodsDetailFailure(String message) {
        // The sign-up page cannot work without the activity record, so a failure closes it after
        // the message.
        ToastUtils.showShort(message);
        finish();
    }

    @Override
    public void onJoinZeroBuySuccess() {
        ToastUtils.showShort("报名成功");
        // Re-querying the record refreshes its status, which can hide the sign-up button after
        // joining.
        refreshZeroBuyPage();
    }

    @Override
    public void onJoinZeroBuyFailure(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onAddCompareSuccess(boolean success) {

        // On success the compare badge is refetched and the compare icon switches to its selected
        // image.
        if (success) {

            ToastUtils.showShort(R.string.goods_details_add_compare_success);

            mPresenter.queryCompareData();
            mIvAddCompare.setImageResource(R.mipmap.icon_goods_detail_vs_selected);
        } else {

            ToastUtils.showShort(R.string.goods_details_add_compare_failure);
        }
    }

    @Override
    public void onAddCompareFailure(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onAddCartSuccess(boolean success) {

        // The EventBus message lets other screens update their cart count, and the local badge is
        // refetched. The detail reload only runs for an add started from the dialog with tag 0.
        if (success) {

            ToastUtils.showShort(R.string.goods_details_add_cart_success);

            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
            mPresenter.queryCartData();

            if (isRefreshDetails) {

                isRefreshDetails = false;

                mPresenter.queryDetailsData(mSpuId);
            }
        } else {

            ToastUtils.showShort(R.string.goods_details_add_cart_failure);
        }
    }

    @Override
    public void onQueryShopIsOpenSuccess(Boolean isOpen) {
        // With tag 1, buy data is requested directly for the current sku at the minimum buy count,
        // without the dialog; any other tag opens the dialog. A closed shop shows the membership
        // dialog instead.
        if (isOpen) {
            if (addCartTag == 1) {
                mSkuData = mPresenter.getSkuData(mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus(), mSkuId);
                mGoodsNumber = mGoodsDetailsBean.getMinBuyCount();
                AddToBuyDTO dto = new AddToBuyDTO();
                dto.setSkuId(mSkuData.getId());
                dto.setSpuId(mSkuData.getSpuId());
                dto.setCount(mGoodsDetailsBean.getMinBuyCount());
                mPresenter.queryAddToBuyData(dto);
            } else {
                showSpecsDialog();
            }
        } else {
            showConfirmationDialog("该商品是会员专享商品，点击按钮立即开通，享5大超值权益");
        }
    }

    private void showConfirmationDialog(String message) {

        // The confirm button opens MyVipDetailActivity; the cancel button only closes the warning.
        DialogUtils.showWarningDialog(getContext(), "温馨提醒", message, "我再想想", "前往开通", ContextCompat.getColor(getContext(), R.color.color166BFF), () -> startActivity(MyVipDetailActivity.class));
    }

    @Override
    public void onAddCartFailure(int code, String message) {
        // Code 10300 is answered with the membership dialog; every other code shows the server
        // message.
        if (10300 == code) {
            showConfirmationDialog("该商品是会员专享商品，点击按钮立即开通，享5大超值权益");
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void onQueryCartSuccess(List<ShoppingCartBean> list) {

        // Badge shows the number of cart entries across all groups: groups holding 2 and 3 entries
        // show "5". A total of 0 hides it, and a null or empty list leaves the badge as it was.
        if (list != null && CollectionUtil.isNotEmpty(list)) {
            int size = 0;
            for (ShoppingCartBean bean : list) {
                if (CollectionUtil.isNotEmpty(bean.getCarts())) {
                    size = size + bean.getCarts().size();
                }
            }
            if (size > 0) {
                mCartLength.setVisibility(View.VISIBLE);
                mCartLength.setText(String.valueOf(size));
            } else {
                mCartLength.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onQueryCartFailure(String message) {

    }

    @Override
    public void onQueryCompareSuccess(CompareBean bean) {

        // Badge shows the number of compared goods, e.g. 6 entries show "6". An empty result
        // leaves the badge as it was.
        if (bean != null && CollectionUtil.isNotEmpty(bean.getShopGoodsCompareVOS())) {

            mCompareLength.setVisibility(View.VISIBLE);

            mCompareLength.setText(String.valueOf(bean.getShopGoodsCompareVOS().size()));
        }
    }

    @Override
    public void onQueryCompareFailure(String message) {

    }

    @Override
    public void onQueryEvaluateSuccess(EvaluateBean bean) {
        // Sign-up mode keeps reviews hidden, so late responses are dropped here.
        if (isSignUpMode()) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (CollectionUtil.isNotEmpty(bean.getRecords())) {

            mEvaluateLayout.setVisibility(View.VISIBLE);

            mEvaluateEmpty.setVisibility(View.GONE);

            List<EvaluateBean.RecordsDTO> list = bean.getRecords();

            // Counts above 100 are capped in the label: 150 records show "100+", while 7 show 7.
            String evaluateSize = list.size() > 100 ? "评价（100+)" : "评价（" + list.size() + ")";

            mEvaluateSize.setText(evaluateSize);

            // Only the first record is previewed; the see-more links open the full list in a web
            // view.
            EvaluateBean.RecordsDTO data = list.get(0);

            FrescoUtil.loadImage(mEvaluateImage, data.getLogo());

            mEvaluateName.setText(data.getCompanyName());

            // A null score becomes 0 stars.
            float score = Float.parseFloat(data.getScore() == null ? "0" : String.valueOf(data.getScore()));

            mRatingBar.setStar(score);

            String content = TextUtils.isEmpty(data.getProposal()) ? "此用户没有填写评价" : data.getProposal();

            mEvaluateContent.setText(content);

            mFileDetailView.setImageList(data.getFileInfoVOList());
        } else {
            // 没有数据的时候
            mEvaluateLayout.setVisibility(View.GONE);

            mEvaluateEmpty.setVisibility(View.VISIBLE);

            String evaluateSize = "评价（0)";

            mEvaluateSizeEmpty.setText(evaluateSize);
        }
    }

    @Override
    public void onQueryEvaluateFailure(String message) {

    }

    @Override
    public void onQueryGoodsEvaluationSuccess(GoodsEvaluateBean bean) {
        if (isSignUpMode()) {
            return;
        }
        // Favourable rate is shown with a suffix, e.g. "98" becomes "98%好评"; an empty rate leaves
        // the view unchanged.
        if (bean != null && !TextUtils.isEmpty(bean.getFavorableRate())) {

            mGoodsEvaluateSize.setText(bean.getFavorableRate() + "%好评");
        }
    }

    @Override
    public void onQueryCollectSuccess(boolean isCollect) {

        // Selected state is what onClick reads to choose between add and delete, so it must track
        // the server flag.
        mCollectImage.setSelected(isCollect);
        if (isCollect) {
            mCollectImage.setImageResource(R.mipmap.icon_goods_detail_collected);
        } else {
            mCollectImage.setImageResource(R.mipmap.icon_goods_detail_collect);
        }

    }

    @Override
    public void onQueryCollectFailure(String message) {

    }

    @Override
    public void onAddCollectSuccess(boolean addCollect) {

        // Selection changes only after the server confirms, so a failed add leaves the next tap
        // trying to add again.
        if (addCollect) {

            ToastUtils.showShort(R.string.goods_details_collect_success);
            mCollectImage.setSelected(true);
            mCollectImage.setImageResource(R.mipmap.icon_goods_detail_collected);
        } else {

            ToastUtils.showShort(R.string.goods_details_collect_failure);
        }
    }

    @Override
    public void onAddCollectFailure(String message) {

        ToastUtils.showShort(R.string.goods_details_collect_failure);
    }

    @Override
    public void onDeleteCollectSuccess(boolean deleteCollect) {

        // Same rule as adding: the icon is reset only after a confirmed delete.
        if (deleteCollect) {

            ToastUtils.showShort(R.string.goods_details_cancel_collect_success);

            mCollectImage.setSelected(false);
            mCollectImage.setImageResource(R.mipmap.icon_goods_detail_collect);
        } else {

            ToastUtils.showShort(R.string.goods_details_cancel_collect_failure);
        }
    }

    @Override
    public void onDeleteCollectFailure(String message) {

        ToastUtils.showShort(R.string.goods_details_cancel_collect_failure);
    }

    @Override
    public void onQueryServiceSuccess(ServiceZCReceiveBean bean) {

        mServiceReceiveBean = bean;
    }

    @Override
    public void onQueryServiceFailure(String message) {

    }

    /**
     * Opens the group chat with the session's ids, names, logos and room info copied into extras,
     * plus a product card for the current goods. A null session is ignored; the ExtraDTO is read
     * without a check.
     */
    @Override
    public void onCreateSessionSuccess(CreateSessionBean bean) {

        if (bean == null) {
            return;
        }
        Intent intent = new Intent(this, GroupChatActivity.class);

        CreateSessionBean.ExtraDTO extra = bean.getExtra();
        intent.putExtra("num", 0);
        intent.putExtra("flag", 0);
        intent.putExtra("type", 1);
        intent.putExtra("id", bean.getTargetId());
        intent.putExtra("senderRcId", extra.getSenderRcId());
        intent.putExtra("relceive_rc_id", extra.getReceiverRcId());
        intent.putExtra("relceive_id", extra.getReceiverId());
        intent.putExtra("relceive_name", extra.getReceiverName());
        intent.putExtra("relceive_path", extra.getReceiverLogoUrl());
        intent.putExtra("senderName", extra.getSenderName());
        intent.putExtra("senderPath", extra.getSenderLogoUrl());
        intent.putExtra("send_mes_title", extra.getSenderMsgTitle());
        intent.putExtra("recevier_mes_title", extra.getReceiverMsgTitle());
        intent.putExtra("sender_team_name", extra.getSenderTeamName());
        intent.putExtra("relceive_team_name", extra.getReceiverTeamName());
        intent.putExtra("imRoomInfo", extra.getImRoomInfo());

        intent.putExtra("sender_team_logo", extra.getSenderTeamLogoUrl());
        intent.putExtra("receiver_team_logo", extra.getReceiverTeamLogoUrl());
        intent.putExtra("receiverUserId", extra.getReceiverId());
        intent.putExtra("receiverTeamId", extra.getReceiverTeamId());
        intent.putExtra("ConvBusinessType", "0");
        intent.putExtra("cleanMes", true);
        //跳转携带商品信息
        GroupChatBean groupChatBean = new GroupChatBean();
        // Ids are turned into strings by concatenation, e.g. sku 123 becomes "123".
        groupChatBean.setSkuId(mSkuId + "");
        groupChatBean.setSpuId(mSpuId + "");

        // Name, image and price are added only when a sku is resolved; otherwise the card carries
        // just the ids.
        if (mSkuData != null) {
            groupChatBean.setSpuName(mSkuData.getSpuName());
            if (mGoodsDetailsBean != null) {
                if (!TextUtils.isEmpty(mGoodsDetailsBean.getMasterUrl())) {
                    groupChatBean.setMasterUrl(BaseUtils.getHttps(mGoodsDetailsBean.getMasterUrl()));
                }
            }

            // Login type "1" or mall type "2" shares the platform price; other cases share the
            // price without tax.
            if ("1".equals(loginWay)||"2".equals(mGoodsDetailsBean.getMallType())) {
                groupChatBean.setGoodsPrice(mSkuData.getPlatformPrice() + "");
            } else {
                groupChatBean.setGoodsPrice(mSkuData.getNotaxPrice() + "");
            }
        }
        intent.putExtra("msg_pass_serializable", groupChatBean);
        startActivity(intent);
    }

    @Override
    public void onCreateSessionFailure(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Turns the buy response into one order-confirmation group and opens OrderConfirmActivity.
     * When confirmation returns, the order list is opened: on tab 1 (closing this page) when
     * "submit_approval" is "108", otherwise on the all tab for a SHOPPING_TO_ORDER result. An
     * empty cart list opens nothing.
     */
    @Override
    public void onQueryAddToBuySuccess(ShoppingCartBean bean) {

        if (bean == null) {
            return;
        }

        if (bean.getCarts() != null && bean.getCarts().size() > 0) {
            // Supplier group is built from the first cart entry; mall type 1 gets a fixed supplier
            // name instead of the sku's own.
            ShoppingCartBean.MallSupAndCoopVODTO mallSupAndCoopVODTO = new ShoppingCartBean.MallSupAndCoopVODTO();
            mallSupAndCoopVODTO.setSupplierId(bean.getCarts().get(0).getSku().getSupplierId());
            if (bean.getCarts().get(0).getMallType() != null && bean.getCarts().get(0).getMallType() == 1) {
                mallSupAndCoopVODTO.setSupplierName("示例供应商");
            } else {
                mallSupAndCoopVODTO.setSupplierName(bean.getCarts().get(0).getSku().getSupplierName());
            }
            bean.setMallSupAndCoopVO(mallSupAndCoopVODTO);

            List<ShoppingCartBean> list = new ArrayList<>();
            list.add(bean);
            // Total covers only entries with isInvalid 0, using the activity price when
            // isActivityPrice2 holds. Entries at 10.5 × 2 and 3 × 1 give 24.0, which
            // getDoubleFormat turns into the price extra.
            Double price = 0.0;
            for (ShoppingCartBean.CartsDTO cartsDTO : bean.getCarts()) {
                if (cartsDTO.getIsInvalid() == 0) {
                    Double goodsPrice = mPresenter.isActivityPrice2(cartsDTO.getSku()) ? cartsDTO.getSku().getActivityPrice() : cartsDTO.getSku().getShowPrice();
                    price += goodsPrice * cartsDTO.getCount();
                }
            }

            Intent intent = new Intent();
            intent.putExtra("CONFIRM_ORDER_TYPE", 1);
            intent.putExtra("CONFIRM_ORDER_PRICE", BaseUtils.getDoubleFormat().format(price));
            intent.putExtra("CONFIRM_ORDER_DATA", (Serializable) mPresenter.getConfirmOrder(list));
            // Both the else branch and the catch branch open the all-orders tab for
            // SHOPPING_TO_ORDER, so any problem reading the result still lands on the order list.
            startActivityForResult(intent, OrderConfirmActivity.class, result -> {
                try {
                    if (!TextUtils.isEmpty(result.getStringExtra("submit_approval")) && TextUtils.equals(result.getStringExtra("submit_approval"), "108")) {
                        Intent intent1 = new Intent();
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("order_tab_pos", 1);
                        startActivity(intent1, OrderActivity.class);
                        finish();
                    } else {
                        Intent intent1 = new Intent(getContext(), OrderActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                        startActivityForResult(intent1, SHOPPING_TO_ORDER);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(getContext(), OrderActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                    startActivityForResult(intent1, SHOPPING_TO_ORDER);
                }

            });
        }
    }

    @Override
    public void onQueryAddToBuyFailure(int code, String message) {
        if (10300 == code) {
            showConfirmationDialog("该商品是会员专享商品，点击按钮立即开通，享5大超值权益");
        } else {
            ToastUtils.showShort(message);
        }
    }

    /**
     * Resolves the displayed sku and fills the price, tax label, original and market prices,
     * product name, spec text, brand, unit, category, supplier and tag views. Which labels and
     * strike-through prices appear depends on loginWay, mall type, the fromPage and fromPage2
     * markers and the shop zone ids. The large split price is taken from getShowPrice in every
     * branch.
     */
    private void setSpecsData() {

        // Falls back to the first sku when mSkuId matches none, so a spu opened with sku 0 still
        // shows its first variant.
        mSkuData = mPresenter.getSkuData(mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus(), mSkuId);

        if (mSkuData==null&&!mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus().isEmpty()){
            mSkuData = mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus().get(0);
        }

        if (mSkuData != null) {

            // Out-of-stock skus hide the add button and show btn_not instead.
            if (mSkuData.getGoodStock() != null) {
                if (mSkuData.getGoodStock().getNum() <= 0) {
                    mBtnCompare.setVisibility(View.GONE);
                    btn_not.setVisibility(View.VISIBLE);
                } else {
                    mBtnCompare.setVisibility(View.VISIBLE);
                    btn_not.setVisibility(View.GONE);
                }

            }

            //价格相关
            Double memberPrice, marketPrice;
            // Zone ids are joined as ",id1,id2," and each id is matched with its commas. Any exception while
            // building the string, such as a null zone list, falls back to 含税价.
            String shopZones = "";
            // For zone ids 100 and 108 the string becomes ",100,108,", so ",108," matches a whole
            // id and cannot match 1080.
            try{
                for (int i = 0; i < mGoodsDetailsBean.getShopZoneIds().size(); i++) {
                    shopZones += "," + mGoodsDetailsBean.getShopZoneIds().get(i);
                }
                shopZones += ",";
                if (shopZones.contains(",108,") || shopZones.contains(",106,") || shopZones.contains(",115,") || shopZones.contains(",110,")|| shopZones.contains(",111,")|| shopZones.contains(",112,")|| shopZones.contains(",113,")|| shopZones.contains(",114,")) {
                    tv_tax_rate.setText("福利价");
                } else {
                    tv_tax_rate.setText("含税价");
                }
            }catch (Exception Ex){
                tv_tax_rate.setText("含税价");
            }



            //活动判段
            if (mPresenter.isActivityPrice(mSkuData)) {
                // memberPrice and marketPrice picked here only feed the market-price comparison
                // and the "原价" text; the large price below comes from getShowPrice.
                memberPrice = mSkuData.getActivityPrice();
                marketPrice = mSkuData.getPlatformPrice();
            } else {
                memberPrice = mSkuData.getShowPrice();
                marketPrice = mSkuData.getMarketPrice();
            }
            //福利价
            if ("1".equals(loginWay)) {
                // Login type "1" takes the platform price and skips the market-price comparison
                // further down.
                memberPrice = mSkuData.getPlatformPrice();
                marketPrice = mSkuData.getMarketPrice();

                mMarketPrice.setVisibility(View.GONE);

                mOriginalPrice.setVisibility(View.VISIBLE);

                mOriginalPrice.setText("原价¥" + StringUtils.keepNo(String.valueOf(marketPrice), 2, 4));

                mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                mOriginalPrice.getPaint().setAntiAlias(true);

                // Two entry markers suppress the extra price views: "vipSubsidy" alone, and
                // "vipSubsidy1" together with fromPage2 "102".
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy")) {
                    tvProfit.setVisibility(View.GONE);
                    tvVipPrice.setVisibility(View.GONE);
                    mMemberPriceTag.setText("新企专享价");
                    mMarketPrice.setVisibility(View.GONE);
                    mOriginalPrice.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy1") && !TextUtils.isEmpty(fromPage2) && fromPage2.equals("102")) {
                    tvProfit.setVisibility(View.GONE);
                    tvVipPrice.setVisibility(View.GONE);
                    mMemberPriceTag.setText("");
                    mMarketPrice.setVisibility(View.GONE);
                    mOriginalPrice.setVisibility(View.GONE);
                    mOriginalPrice.setText("原价¥" + StringUtils.keepNo(String.valueOf(marketPrice), 2, 4));
                } else {
                    tvProfit.setVisibility(View.GONE);
                    tvVipPrice.setVisibility(View.GONE);
                    mMemberPriceTag.setText("");
                }

            } else {
                if ("2".equals(mGoodsDetailsBean.getMallType())) {
//                 直发
                    memberPrice = mSkuData.getPlatformPrice();
                    // Mall type "2" uses the platform price against the market price.
                    marketPrice = mSkuData.getMarketPrice();
                    mMarketPrice.setVisibility(View.GONE);
                    mOriginalPrice.setVisibility(View.VISIBLE);
                    mOriginalPrice.setText("原价¥" + StringUtils.keepNo(String.valueOf(marketPrice), 2, 4));
                    tvVipPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvVipPrice.getPaint().setAntiAlias(true);
                    mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mOriginalPrice.getPaint().setAntiAlias(true);
                    if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy")) {
                        tvProfit.setVisibility(View.GONE);
                        tvVipPrice.setVisibility(View.GONE);
                        mMemberPriceTag.setText("新企专享价");
                        mOriginalPrice.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy1") && !TextUtils.isEmpty(fromPage2) && fromPage2.equals("102")) {
                        tvProfit.setVisibility(View.GONE);
                        tvVipPrice.setVisibility(View.GONE);
                        mMemberPriceTag.setText("");
                        mOriginalPrice.setVisibility(View.GONE);
                    }
                } else {
//                 垫资
                    memberPrice = mSkuData.getMemberPrice();

                    // Other mall types compare the member price against the market price.
                    marketPrice = mSkuData.getMarketPrice();
                    mMarketPrice.setVisibility(View.GONE);

                    mOriginalPrice.setVisibility(View.VISIBLE);
                    mOriginalPrice.setText("原价¥" + StringUtils.keepNo(String.valueOf(marketPrice), 2, 4));
                    mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mOriginalPrice.getPaint().setAntiAlias(true);

                    if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy")) {
                        mMemberPriceTag.setText("新企专享价");
                        mOriginalPrice.setVisibility(View.GONE);
                        tvVipPrice.setVisibility(View.GONE);

                    } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy1") && !TextUtils.isEmpty(fromPage2) && fromPage2.equals("102")) {
                        mMemberPriceTag.setText("");
                        mOriginalPrice.setVisibility(View.GONE);
                        tvVipPrice.setVisibility(View.GONE);
                    }

                }

                // A null price fails when unboxed for the comparison, so the catch still writes
                // the market price text.
                try {
                    //售价高于市场价时不显示市场价
                    if (memberPrice > marketPrice) {
                        mMarketPrice.setVisibility(View.GONE);
                    } else {
                        mMarketPrice.setText("市场价¥" + StringUtils.keepNo(String.valueOf(marketPrice), 2, 4));
                    }
                } catch (Exception exception) {
                    mMarketPrice.setText("市场价¥" + StringUtils.keepNo(String.valueOf(marketPrice), 2, 4));
                }
            }

            //由vip补贴进来的页面
            if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy")) {
                //vip价格展示

                String[] splitPrice = BaseUtils.splitPrice(mSkuData.getShowPrice());

                // splitPrice returns two parts: the first fills the front text through a format
                // string, the second the text after it.
                mPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice[0]));
                mPriceAfter.setText(splitPrice[1]);


            } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy1") && !TextUtils.isEmpty(fromPage2) && fromPage2.equals("102")) {
                //vip价格展示

                String[] splitPrice = BaseUtils.splitPrice(mSkuData.getShowPrice());

                mPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice[0]));
                mPriceAfter.setText(splitPrice[1]);


            } else {
                //非vip价格展示

                String[] splitPrice = BaseUtils.splitPrice(mSkuData.getShowPrice());

                mPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice[0]));
                mPriceAfter.setText(splitPrice[1]);
            }

            // fromPage2 "专区" overrides the zone logic: no label, the original price visible and
            // the name set.
            if (!TextUtils.isEmpty(fromPage2) && fromPage2.equals("专区")) {
                mMemberPriceTag.setText("");
                //vip
                String[] splitPrice = BaseUtils.splitPrice(mSkuData.getShowPrice());

                mPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice[0]));
                mPriceAfter.setText(splitPrice[1]);
                mOriginalPrice.setText("原价¥" + StringUtils.keepNo(String.valueOf(marketPrice), 2, 4));
                mOriginalPrice.setVisibility(View.VISIBLE);

                mGoodsName.setText(mGoodsDetailsBean.getSpuName());
                goodsName = mGoodsDetailsBean.getSpuName();
            } else {
                // The first id equal to "100", or to one of "102", "103", "106", "107", sets the
                // label and hides the original price, then stops the loop. Other ids keep looping,
                // so with ids ["5","102"] the second id decides.
                if (!BaseUtils.isEmptyList(mGoodsDetailsBean.getShopZoneIds())) {
                    for (int i = 0; i < mGoodsDetailsBean.getShopZoneIds().size(); i++) {
                        if (mGoodsDetailsBean.getShopZoneIds().get(i).equals("100")) {
                            mMemberPriceTag.setText("新企专享价");
                            //vip
                            String[] splitPrice = BaseUtils.splitPrice(mSkuData.getShowPrice());

                            mPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice[0]));
                            mPriceAfter.setText(splitPrice[1]);
                            mOriginalPrice.setVisibility(View.GONE);

                            mGoodsName.setText(mGoodsDetailsBean.getSpuName());
                            goodsName = mGoodsDetailsBean.getSpuName();

                            break;
                        } else if (mGoodsDetailsBean.getShopZoneIds().get(i).equals("102") || mGoodsDetailsBean.getShopZoneIds().get(i).equals("103") || mGoodsDetailsBean.getShopZoneIds().get(i).equals("106") || mGoodsDetailsBean.getShopZoneIds().get(i).equals("107")) {
                            mMemberPriceTag.setText("");
                            //非vip
                            String[] splitPrice = BaseUtils.splitPrice(mSkuData.getShowPrice());

                            mPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice[0]));
                            mPriceAfter.setText(splitPrice[1]);
                            mOriginalPrice.setVisibility(View.GONE);

                            mGoodsName.setText(mGoodsDetailsBean.getSpuName());
                            goodsName = mGoodsDetailsBean.getSpuName();

                            break;
                        } else {
                            mMemberPriceTag.setText("");
                            //非vip
                            String[] splitPrice = BaseUtils.splitPrice(mSkuData.getShowPrice());

                            mPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice[0]));
                            mPriceAfter.setText(splitPrice[1]);
                            //vip
                            mOriginalPrice.setText("原价¥" + StringUtils.keepNo(String.valueOf(marketPrice), 2, 4));
                            mOriginalPrice.setVisibility(View.VISIBLE);

                            mGoodsName.setText(mGoodsDetailsBean.getSpuName());
                            goodsName = mGoodsDetailsBean.getSpuName();
                        }
                    }


                } else {
                    // 默认按非vip
                    mMemberPriceTag.setText("");
                    //非vip
                    String[] splitPrice2 = BaseUtils.splitPrice(mSkuData.getShowPrice());

                    mPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), splitPrice2[0]));
                    mPriceAfter.setText(splitPrice2[1]);
                    //vip
                    mOriginalPrice.setText("原价¥" + StringUtils.keepNo(String.valueOf(marketPrice), 2, 4));
                    mOriginalPrice.setVisibility(View.VISIBLE);
                    mGoodsName.setText(mGoodsDetailsBean.getSpuName());
                    goodsName = mGoodsDetailsBean.getSpuName();
                }
            }

            // getHttps is applied to the sku image path before loading.
            FrescoUtil.loadImage(mSpecsImage, BaseUtils.getHttps(mSkuData.getAbsolutePath()));

            // With no model text, spec values are joined with spaces, e.g. "Red" and "XL" give
            // "Red XL". Before Android N the stream API is unavailable, so a fixed label is used.
            if (TextUtils.isEmpty(mSkuData.getModel())) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    String value = mSkuData.getGoodNorms().stream().map(GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO.GoodNormsDTO::getNormValue).collect(Collectors.joining(" "));

                    mSpecsName.setText(value);
                } else {

                    mSpecsName.setText("默认");
                }

            } else {

                // "&nbsp;" entities become full-width spaces (U+3000), since the model text is
                // shown as plain text.
                String replaceString = mSkuData.getModel().replaceAll("&nbsp;", "\u3000");

                mSpecsName.setText(replaceString);
            }

            mBrandName.setText(mSkuData.getBrandName());

            mUnitsName.setText(mSkuData.getPrimaryUmo());
        }

        mClassifyName.setText(mGoodsDetailsBean.getClassifyName());

        mSupplierName.setText(mGoodsDetailsBean.getSupplierName());

        // Sign-up mode shows 0 here; otherwise the sku's show price, styled by setPriceText.
        if (tvPrice != null) {
            if (isSignUpMode()) {
                setPriceText(tvPrice, 0d);
            } else if (mSkuData != null) {
                setPriceText(tvPrice, mSkuData.getShowPrice());
            }
        }

        setupTagsDisplay();
        // Sign-up mode re-hides the price and tag views that setSpecsData and setupTagsDisplay may
        // have shown.
        if (isSignUpMode()) {
            applySignUpPriceAndTags();
        }
    }

    /**
     * Formats the price after "¥" with keepNo and sizes it by span: symbol at 16dp, integer digits
     * at 28dp, the dot and decimals at 16dp. For "¥12.50" the dot is at index 3, giving spans 0–1,
     * 1–3 and 3–6. A null price clears the text.
     */
    private void setPriceText(TextView textView, Double originalPrice) {
        if (originalPrice == null) {
            textView.setText("");
            return;
        }
        String priceStr = "¥" + StringUtils.keepNo(String.valueOf(originalPrice), 2, 4);
        SpannableString priceSpannable = new SpannableString(priceStr);
        int decimalIndex = priceStr.indexOf(".");
        if (decimalIndex != -1) {
            // 币种符号：小字号
            priceSpannable.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 整数部分：大字号
            priceSpannable.setSpan(new AbsoluteSizeSpan(28, true), 1, decimalIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 小数点及后面部分：小字号
            priceSpannable.setSpan(new AbsoluteSizeSpan(16, true), decimalIndex, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // 币种符号：小字号
            priceSpannable.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 整数部分：大字号
            priceSpannable.setSpan(new AbsoluteSizeSpan(28, true), 1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(priceSpannable);
    }

    /**
     * Shows the tag row for the loaded goods: credit period 1 or 2 picks a label, "平台自营" is shown
     * whenever details exist, stock flag 1 shows one delivery pair and any other value the other,
     * and brand type 1 or 2 picks a brand label. The four delivery tags are reset first so each
     * call shows exactly one pair.
     */
    private void setupTagsDisplay() {
        if (mGoodsDetailsBean == null) {
            return;
        }
        if (isSignUpMode()) {
            hideAllGoodsTags();
            return;
        }

        if (tvTagPlatformDelivery != null) tvTagPlatformDelivery.setVisibility(View.GONE);
        if (tvTag48h != null) tvTag48h.setVisibility(View.GONE);
        if (tvTagExpress != null) tvTagExpress.setVisibility(View.GONE);
        if (tvTag72h != null) tvTag72h.setVisibility(View.GONE);

        if (mGoodsDetailsBean.getUseCreditPeriod() != null) {
            if (mGoodsDetailsBean.getUseCreditPeriod() == 1) {
                tvTagCredit.setText("账期");
                tvTagCredit.setTextColor(ContextCompat.getColor(this, R.color.color166BFF));
                tvTagCredit.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
                tvTagCredit.setVisibility(View.VISIBLE);
            } else if (mGoodsDetailsBean.getUseCreditPeriod() == 2) {
                tvTagCredit.setText("现结");
                tvTagCredit.setTextColor(ContextCompat.getColor(this, R.color.color166BFF));
                tvTagCredit.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
                tvTagCredit.setVisibility(View.VISIBLE);
            } else {
                tvTagCredit.setVisibility(View.GONE);
            }
        } else {
            tvTagCredit.setVisibility(View.GONE);
        }
        tvTagGoods.setText("平台自营");
        tvTagGoods.setTextColor(ContextCompat.getColor(this, R.color.color166BFF));
        tvTagGoods.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
        tvTagGoods.setVisibility(View.VISIBLE);
        if (mGoodsDetailsBean.getIsInStock() != null && mGoodsDetailsBean.getIsInStock() == 1) {
            if (tvTagPlatformDelivery != null) tvTagPlatformDelivery.setVisibility(View.VISIBLE);
            if (tvTag48h != null) tvTag48h.setVisibility(View.VISIBLE);
        } else {
            if (tvTagExpress != null) tvTagExpress.setVisibility(View.VISIBLE);
            if (tvTag72h != null) tvTag72h.setVisibility(View.VISIBLE);
        }
        if (mGoodsDetailsBean.getBrandType() != null) {
            if (mGoodsDetailsBean.getBrandType() == 1) {
                tvTagBrand.setText("自有品牌");
                tvTagBrand.setTextColor(ContextCompat.getColor(this, R.color.color166BFF));
                tvTagBrand.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
                tvTagBrand.setVisibility(View.VISIBLE);
            } else if (mGoodsDetailsBean.getBrandType() == 2) {
                tvTagBrand.setText("巨优惠");
                tvTagBrand.setTextColor(ContextCompat.getColor(this, R.color.colorF92D1A));
                tvTagBrand.setBackgroundResource(R.drawable.app_shape_bg_fff1f0_radius_2);
                tvTagBrand.setVisibility(View.VISIBLE);
            } else {
                tvTagBrand.setVisibility(View.GONE);
            }
        } else {
            tvTagBrand.setVisibility(View.GONE);
        }
    }

    private void toPriceTrendWebView() {

        // Price-trend page receives the spu id as "spuId".
        mParamsMap = new HashMap<>();

        mParamsMap.put("spuId", mSpuId);

        BaseUtils.jumpToWebView(this, "pages_mall/pages/goodsDetails/priceTrends", mParamsMap);
    }

    private void toEvaluatePageWebView() {

        // Evaluation page receives the spu id as "id" plus "ifdef" set to true.
        mParamsMap = new HashMap<>();

        mParamsMap.put("id", mSpuId);

        mParamsMap.put("ifdef", true);

        BaseUtils.jumpToWebView(this, "pages_mall/pages/goodsDetails/evaluation", mParamsMap);
    }

    /**
     * 添加对比 DTO
     *
     * @return 数据
     */
    private AddCompareDTO getAddCompareDTO() {

        // Origin is fixed to 1. Sku fields are copied from the entry whose id equals mSkuId; when
        // none matches, only ids and origin are sent.
        mAddCompareDTO = new AddCompareDTO();

        mAddCompareDTO.setSpuId(mSpuId);

        mAddCompareDTO.setSkuId(mSkuId);

        mAddCompareDTO.setOrigin(1);

        for (GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO data : mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus()) {
            // Objects.equals compares the two Long values by value and handles null.
            if (Objects.equals(mSkuId, data.getId())) {
                mAddCompareDTO.setId(data.getId());
                mAddCompareDTO.setCoopId(data.getCoopId());
                mAddCompareDTO.setCoopName(data.getCoopName());
                mAddCompareDTO.setPrimaryUmo(data.getPrimaryUmo());
                mAddCompareDTO.setSupplierId(data.getSupplierId());
                mAddCompareDTO.setSupplierName(data.getSupplierName());
                mAddCompareDTO.setAbsolutePath(data.getAbsolutePath());
                mAddCompareDTO.setBrandId(data.getBrandId());
                mAddCompareDTO.setBrandName(data.getBrandName());
                mAddCompareDTO.setModel(data.getModel());
                mAddCompareDTO.setPrice(data.getPrice());
                mAddCompareDTO.setShowPrice(data.getShowPrice());
                mAddCompareDTO.setSpuCode(data.getSpuCode());
                mAddCompareDTO.setSpuName(data.getSpuName());
                break;
            }
        }

        return mAddCompareDTO;
    }

    /**
     * 添加购物车 DTO
     *
     * @return 数据
     */
    private UpdateShoppingCartDTO getAddShoppingCartDTO() {

        updateShoppingCartDTO = new UpdateShoppingCartDTO();

        // Company id is cached in MMKV with default "0"; it is only parsed and set when non-empty.
        String companyId = MMKVUtils.getData("company_id", "0");

        if (!TextUtils.isEmpty(companyId)) {

            updateShoppingCartDTO.setCompanyId(Long.parseLong(companyId));
        }
        updateShoppingCartDTO.setCount(mGoodsNumber);
        updateShoppingCartDTO.setSpuId(mSpuId);
        updateShoppingCartDTO.setSkuId(mSkuId);
        return updateShoppingCartDTO;
    }

    /**
     * 添加收藏 DTO
     *
     * @return 数据
     */
    private AddCollectDTO getAddCollectDTO() {

        addCollectDTO = new AddCollectDTO();

        addCollectDTO.setSpuId(mSpuId);

        addCollectDTO.setSkuId(mSkuId);

        // The id field takes the detail response's own id, separate from the spu and sku ids.
        addCollectDTO.setId(mGoodsDetailsBean.getId());

        String companyId = MMKVUtils.getData("company_id", "0");

        if (!TextUtils.isEmpty(companyId)) {

            addCollectDTO.setCompanyId(Long.parseLong(companyId));
        }

        return addCollectDTO;
    }

    /**
     * 删除收藏数据
     *
     * @return 数据
     */
    private ArrayList<Long> getDeleteCollectData() {

        // Clearing before adding keeps exactly one id in the reused list per request.
        if (CollectionUtil.isNotEmpty(deleteList)) {

            deleteList.clear();
        }

        deleteList.add(mSkuId);

        return deleteList;
    }

    /**
     * When the order list opened after confirmation returns, this page passes "goHome" "YES" to
     * its caller and closes. An intent is created when the result carries none, so the extra is
     * always delivered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHOPPING_TO_ORDER) {
            if (data == null) {
                data = new Intent();
            }
            data.putExtra("goHome", "YES");
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Sign-up mode is fixed at launch by the "activityGoGoods" extra being 3.
     */
    private boolean isSignUpMode() {
        return activitySources == 3;
    }

    /**
     * Hides every view that sign-up mode does not use and sets sign-up button visibility. Null
     * checks are kept because it can run from initView as well as after details load.
     */
    private void applySignUpModeUi() {
        applySignUpPriceAndTags();
        if (mEvaluateLayout != null) {
            mEvaluateLayout.setVisibility(View.GONE);
        }
        if (mEvaluateEmpty != null) {
            mEvaluateEmpty.setVisibility(View.GONE);
        }
        if (mBottomLayout != null) {
            mBottomLayout.setVisibility(View.GONE);
        }
        updateSignUpButtonVisibility();
        if (mCollectImage != null) {
            mCollectImage.setVisibility(View.GONE);
        }
        if (mIvAddCompare != null) {
            mIvAddCompare.setVisibility(View.GONE);
        }
        applySignUpSpecsDisabled();
    }

    /**
     * Turns off the specification row and hides its arrow, so the dialog cannot be reached in
     * sign-up mode.
     */
    private void applySignUpSpecsDisabled() {
        if (mSpecsLayout != null) {
            mSpecsLayout.setClickable(false);
            mSpecsLayout.setEnabled(false);
            mSpecsLayout.setOnClickListener(null);
        }
        if (mSpecsArrow != null) {
            mSpecsArrow.setVisibility(View.GONE);
            mSpecsArrow.setClickable(false);
            mSpecsArrow.setOnClickListener(null);
        }
    }

    /**
     * Shows the price as 0 in tvPrice and hides the split price, trend icon, tax label, original
     * and member prices, the goods tag image and the tag row.
     */
    private void applySignUpPriceAndTags() {
        if (tvPrice != null) {
            tvPrice.setVisibility(View.VISIBLE);
            setPriceText(tvPrice, 0d);
        }
        if (mPriceFront != null) {
            mPriceFront.setVisibility(View.GONE);
        }
        if (mPriceAfter != null) {
            mPriceAfter.setVisibility(View.GONE);
        }
        if (mPriceTrendImage != null) {
            mPriceTrendImage.setVisibility(View.GONE);
        }
        if (tv_tax_rate != null) {
            tv_tax_rate.setVisibility(View.GONE);
        }
        if (mOriginalPrice != null) {
            mOriginalPrice.setVisibility(View.GONE);
        }
        if (tvVipPrice != null) {
            tvVipPrice.setVisibility(View.GONE);
        }
        if (mMemberPriceTag != null) {
            mMemberPriceTag.setVisibility(View.GONE);
        }
        if (mGoodsTag != null) {
            mGoodsTag.setVisibility(View.GONE);
        }
        hideAllGoodsTags();
    }

    /**
     * Hides the tag container and each tag view; null checks allow calling it whatever the layout
     * contains.
     */
    private void hideAllGoodsTags() {
        if (tagContainer != null) {
            tagContainer.setVisibility(View.GONE);
        }
        if (tvTagCredit != null) {
            tvTagCredit.setVisibility(View.GONE);
        }
        if (tvTagGoods != null) {
            tvTagGoods.setVisibility(View.GONE);
        }
        if (tvTagBrand != null) {
            tvTagBrand.setVisibility(View.GONE);
        }
        if (tvTagPlatformDelivery != null) {
            tvTagPlatformDelivery.setVisibility(View.GONE);
        }
        if (tvTag48h != null) {
            tvTag48h.setVisibility(View.GONE);
        }
        if (tvTagExpress != null) {
            tvTagExpress.setVisibility(View.GONE);
        }
        if (tvTag72h != null) {
            tvTag72h.setVisibility(View.GONE);
        }
    }

    /**
     * Sign-up is offered only in sign-up mode with a goods id and a loaded record whose status is
     * 2 and whose win status is still null.
     */
    private boolean canShowSignUpButton() {
        if (!isSignUpMode() || zeroBuyGoodsId <= 0 || zeroBuyGoodsDetail == null) {
            return false;
        }
        Integer status = zeroBuyGoodsDetail.getStatus();
        return status != null && status == 2 && zeroBuyGoodsDetail.getWinStatus() == null;
    }

    /**
     * Outside sign-up mode the sign-up bar is left as the layout defines it.
     */
    private void updateSignUpButtonVisibility() {
        if (isSignUpMode() && signUpBottomLayout != null) {
            signUpBottomLayout.setVisibility(canShowSignUpButton() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Requests the address list with the pending flag set, so onRequestAddressSuccess opens the
     * address dialog rather than updating the header.
     */
    private void onSignUpClick() {
        if (!AppUtils.isLogin()) {
            LoginJumpUtil.goToLogin(this);
            return;
        }
        if (zeroBuyGoodsDetail != null && zeroBuyGoodsId > 0) {
            pendingShowSignUpAddressDialog = true;
            mPresenter.requestAddress();
        } else {
            ToastUtils.showShort("商品信息获取失败");
        }
    }

    /**
     * The dialog and its listener are created once and reused. Each call refreshes the list and
     * preselected id, and shows the dialog only if it is not already visible, which lets the
     * onResume refresh update an open dialog in place.
     */
    private void showZeroBuyAddressDialog(List<AddressBean> records) {
        signUpAddressList.clear();
        if (!CollectionUtil.isEmpty(records)) {
            signUpAddressList.addAll(records);
        }
        String defaultAddressId = getDefaultSignUpAddressId(signUpAddressList);
        if (zeroBuyAddressDialog == null) {
            zeroBuyAddressDialog = new ZeroBuyAddressDialog(this);
            zeroBuyAddressDialog.setOnAddressActionListener(new ZeroBuyAddressDialog.OnAddressActionListener() {
                @Override
                public void onConfirm(AddressBean addressBean) {
                    submitZeroBuyJoin(addressBean);
                }

                @Override
                public void onAddAddressClick() {
                    // Flag is set before leaving, so onResume requests addresses again and reopens
                    // this dialog.
                    pendingRefreshSignUpAddressDialog = true;
                    startActivity(new Intent(GoodsDetailsActivity.this, NewAddressActivity.class));
                }
            });
        }
        zeroBuyAddressDialog.updateAddressList(signUpAddressList, defaultAddressId);
        if (!zeroBuyAddressDialog.isShowing()) {
            zeroBuyAddressDialog.show();
        }
    }

    /**
     * Ignores a null address or a missing record. The activity goods id prefers the record's own
     * id and falls back to the launch id.
     */
    private void submitZeroBuyJoin(AddressBean addressBean) {
        if (addressBean == null || zeroBuyGoodsDetail == null) {
            return;
        }
        MarketingPurchaseJoinDTO joinDTO = new MarketingPurchaseJoinDTO();
        joinDTO.setActivityGoodsId(zeroBuyGoodsDetail.getId() != null ? zeroBuyGoodsDetail.getId() : zeroBuyGoodsId);
        joinDTO.setActivityId(zeroBuyGoodsDetail.getActivityId());
        joinDTO.setAddress(buildJoinAddressDTO(addressBean));
        mPresenter.joinZeroBuyActivity(joinDTO);
    }

    /**
     * The address's area id and name are sent as the district fields; string ids are converted
     * with parseAddressLong.
     */
    private MarketingPurchaseJoinDTO.AddressDTO buildJoinAddressDTO(AddressBean addressBean) {
        MarketingPurchaseJoinDTO.AddressDTO addressDTO = new MarketingPurchaseJoinDTO.AddressDTO();
        addressDTO.setUserName(addressBean.getUserName());
        addressDTO.setPhone(addressBean.getPhone());
        addressDTO.setDistrictId(parseAddressLong(addressBean.getAreaId()));
        addressDTO.setDistrictName(addressBean.getAreaName());
        addressDTO.setProvinceId(parseAddressLong(addressBean.getProvinceId()));
        addressDTO.setProvinceName(addressBean.getProvinceName());
        addressDTO.setCityId(parseAddressLong(addressBean.getCityId()));
        addressDTO.setCityName(addressBean.getCityName());
        addressDTO.setAddress(addressBean.getAddress());
        return addressDTO;
    }

    /**
     * Empty or non-numeric text gives null instead of an exception: "320100" gives 320100, "abc"
     * gives null.
     */
    private Long parseAddressLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException exception) {
            return null;
        }
    }

    /**
     * Preselection order: the address cached under "cart_address" if it is still listed, then the
     * first with isDefault "1", then the first record. An empty list gives "".
     */
    private String getDefaultSignUpAddressId(List<AddressBean> records) {
        if (CollectionUtil.isEmpty(records)) {
            return "";
        }
        AddressBean localAddress = MMKVUtils.getData("cart_address", new AddressBean());
        if (localAddress != null && !TextUtils.isEmpty(localAddress.getId())) {
            for (AddressBean addressBean : records) {
                if (localAddress.getId().equals(addressBean.getId())) {
                    return addressBean.getId();
                }
            }
        }
        for (AddressBean addressBean : records) {
            if ("1".equals(addressBean.getIsDefault())) {
                return addressBean.getId();
            }
        }
        return records.get(0).getId();
    }

    /**
     * Requests the record again; its callback also reloads the goods details.
     */
    private void refreshZeroBuyPage() {
        if (zeroBuyGoodsId > 0) {
            mPresenter.queryZeroBuyGoodsDetail(zeroBuyGoodsId);
        }
    }

    /**
     * Last address list for the header; refilled only when a response has records.
     */
    private ArrayList<AddressBean> addressList = new ArrayList<>();
    /**
     * Id of the address shown in the header.
     */
    private String addressId = "";//最终选择的地址
    /**
     * Set on the bargain click and cleared when its check returns, so a check started elsewhere
     * opens nothing.
     */
    private boolean isClickBargain = false;//记录是否点击了议价按钮
    //******************************************UI start******************************************
    private TextView tv_address;
    private LinearLayout ll_address;
    private TextView tv_presale_delivery_time;
    private LinearLayout ll_delivery;
    private TextView tv_delivery;
    private String presaleDeliveryTime = "";//配送时间
    /**
     * Product name shown in the title; setSpecsData sets it and the title click copies it to the
     * clipboard.
     */
    String goodsName = "";//商品名称

    //******************************************UI end******************************************
    @Override
    public void onRequestAddressSuccess(OrderConfirmAddressBean orderConfirmAddressBean) {
        // A sign-up request takes the response for the dialog and leaves the header untouched.
        // Otherwise the header shows the still-listed selected address, or the first address, as
        // area text plus a space plus street text. The chosen address is written to
        // "cart_address", which getDefaultSignUpAddressId later reads. A null or empty response
        // clears the header.
        if (pendingShowSignUpAddressDialog) {
            pendingShowSignUpAddressDialog = false;
            showZeroBuyAddressDialog(orderConfirmAddressBean != null ? orderConfirmAddressBean.getRecords() : null);
            return;
        }
        String showAddress = "";
        if (orderConfirmAddressBean != null && orderConfirmAddressBean.getRecords() != null && orderConfirmAddressBean.getRecords().size() > 0) {
            addressList.clear();
            addressList.addAll(orderConfirmAddressBean.getRecords());
            if (addressList.size() > 0) {
                //如果有重新选择的联系人地址
                boolean isExist = false;
                if (selectedAddressBean != null && !TextUtils.isEmpty(selectedAddressBean.getId())) {
                    for (int i = 0; i < addressList.size(); i++) {
                        if (selectedAddressBean.getId().equals(addressList.get(i).getId())) {
                            isExist = true;
                            showAddress = selectedAddressBean.getAreaAddress() + " " + selectedAddressBean.getAddress();
                            addressId = selectedAddressBean.getId();
                            MMKVUtils.putData("cart_address", addressList.get(i));
                            selectedAddressBean = addressList.get(i);
                            break;
                        }
                    }
                    if (!isExist) {//默认展示第一个联系人地址
                        AddressBean addressBean = addressList.get(0);
                        showAddress = addressBean.getAreaAddress() + " " + addressBean.getAddress();
                        MMKVUtils.putData("cart_address", addressBean);
                        addressId = addressBean.getId();
                    }

                } else {//默认展示第一个联系人地址
                    AddressBean addressBean = addressList.get(0);
                    showAddress = addressBean.getAreaAddress() + " " + addressBean.getAddress();
                    MMKVUtils.putData("cart_address", addressBean);
                    addressId = addressBean.getId();
                }

            }
        }
        tv_address.setText(showAddress);
    }

    private void updateBargainButtonVisibility() {
        // Bargain entry appears once details exist, so the bargain screen always receives a detail
        // bean.
        if (mGoodsDetailsBean != null) {
            mServiceBargain.setVisibility(View.VISIBLE);
        }else {
            mServiceBargain.setVisibility(View.GONE);
        }
    }
//******************************************是否有议价权限 start******************************************

    @Override
    public void onCheckCanBargainSuccess(Boolean canBargain) {
        //是否点击了议价按钮
        if (isClickBargain) {
            // Acts only after a bargain click. When bargaining is allowed it opens BargainActivity
            // with the details and sku id under request code 1001; otherwise it shows a toast.
            isClickBargain = false;
            if (canBargain != null && canBargain) {
                //可以议价
                Intent intent = new Intent(this, BargainActivity.class);
                intent.putExtra("bean", mGoodsDetailsBean);
                intent.putExtra("sku_id", mSkuId);
                startActivityForResult(intent, 1001);
            } else {
                ToastUtils.showShort("当前议价正在审核中，请勿重复提交议价");
            }
        }
    }

//******************************************是否有议价权限 end******************************************

    @Override
    protected String setTopBarTitle() {
        // Null title: the page uses its own full-screen top bar, not the base title text.
        return null;
    }

}
