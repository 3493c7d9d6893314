/*
 * Shows the user's shopping cart as groups of cart items and lets them select, edit, delete and
 * check out those items, keeping the shown total in step with the selection. Loading runs as a
 * chain: onResume asks the presenter for addresses, onRequestAddressSuccess picks an address id
 * and requests the cart list, and onRequestListSuccess splits the groups into three tabs by mall
 * type. It then copies the active tab into mList, the one list that the adapter, the price sum and
 * every action read. Selection flags live on the shared group and item beans, and calculatePrice
 * also stores its result in totalPrice, which the order pages receive. Cart ids passed in the
 * arguments or by an EventBus event are preselected once, after the next list load.
 */
package com.obtebex.purchasestore.shopping_cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickLinearLayout;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.goods.GoodsSpecificationDialog;
import com.obtebex.purchasestore.goods.bean.GoodsDetailsBean;
import com.obtebex.purchasestore.home.main.HomeActivity;
import com.obtebex.purchasestore.order.OrderActivity;
import com.obtebex.purchasestore.order.OrderStatusEnum;
import com.obtebex.purchasestore.order.PurchaseConfirmActivity;
import com.obtebex.purchasestore.pay_order.OrderConfirmActivity;
import com.obtebex.purchasestore.pay_order.result.AddressBean;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmAddressBean;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.PurchaseApplyActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, the click listener for the bottom bar and the adapter's item
 * callback, so all three kinds of events land in this one object and work on the same mList.
 */
public class ShoppingCartFragment extends BaseMVPFragment<ShoppingCartContract.View, ShoppingCartPresenter> implements ShoppingCartContract.View, View.OnClickListener, ShoppingCartRlvAdapter.OnShoppingCartItemCallBack {

    /**
     * Lets the host activity react to the back arrow; onAttach picks it up only when the host
     * implements it.
     */
    public interface OnDataPassListener {
        void onDataPass(String data);
    }

    private static final String TAG = "ShoppingCartFragment";

    private Context mContext;
    private RecyclerView mRecyclerView;
    private ShoppingCartRlvAdapter mShoppingCartRlvAdapter;
    /**
     * Groups shown in the active tab. It is refilled from one of the three lists below and never
     * edited on its own, so the adapter, the price sum and the actions see just the current tab.
     */
    private ArrayList<ShoppingCartBean> mList = new ArrayList<>();
    /**
     * Groups whose mall type is "2". mLeftList takes empty, "0" and "1", and mRightPersonalList
     * takes "3".
     */
    private ArrayList<ShoppingCartBean> mRightList = new ArrayList<>();
    private ArrayList<ShoppingCartBean> mRightPersonalList = new ArrayList<>();
    private ArrayList<ShoppingCartBean> mLeftList = new ArrayList<>();
    private ImageView mIvAllSelect;
    private TextView mAmountText;
    private LinearLayout mAmountLayout;
    private NoDoubleClickTextView btn_create_purchase;
    private NoDoubleClickTextView mBtnBuyNow;
    private NoDoubleClickTextView mBtnPurchaseApply;
    private NoDoubleClickTextView mTitleBarRight;
    private NoDoubleClickTextView mClearInvalidProductsText;
    private NoDoubleClickTextView mBtnDelete;
    private NoDoubleClickTextView mBtnApply;
    /**
     * True while the title bar is in manage mode, where the bottom bar offers delete and
     * clear-invalid instead of the amount and checkout; it also lets select-all pick items whose
     * delivery flag is false.
     */
    private boolean mManageStatus;
    /**
     * Filled together with mDeleteCartIds, one entry per cart item at the same index in both
     * lists. Both are cleared before each delete so ids from an earlier request are not sent
     * again.
     */
    private ArrayList<Number> mDeleteSkuIds = new ArrayList<>();
    private ArrayList<Number> mDeleteCartIds = new ArrayList<>();
    /**
     * Last result of calculatePrice, already formatted. It is sent to the order pages as
     * CONFIRM_ORDER_PRICE, so it matches the selection only if calculatePrice ran after the last
     * selection change.
     */
    private String totalPrice = "0.00";
    private ShoppingCartBean.CartsDTO.SkuDTO mSkuDTO;
    private NoDoubleClickLinearLayout mLlTitleAddress;
    private TextView mTvTitleAddress;
    private RadioButton mRBLeft;
    private RadioButton mRBRight;
    private RadioButton mRBRightEnd;
    private RadioGroup mRadioGroup;

    /**
     * Address restored from storage in onResume and replaced by the matching server record; its id
     * decides which address onRequestAddressSuccess keeps.
     */
    private AddressBean selectedAddressBean;
    /**
     * Set when the specification dialog sends an update, so onUpdateSuccess reloads the list even
     * on success; onRequestListSuccess clears it.
     */
    private boolean isRefreshList;
    /**
     * Cart item whose specification dialog is being prepared. It is set before the goods-details
     * request so onGoodsDetailsSuccess can read its sku, count and stock.
     */
    private ShoppingCartBean.CartsDTO cartsDTO;
    private List<AddressBean> addressList = new ArrayList<>();
    private UpdateShoppingCartDTO updateShoppingCartDTO;
    /**
     * Address whose cart is loaded. Every requestList call passes it, and it is empty while no
     * address is known.
     */
    private String addressId = "";
    /**
     * Cart ids waiting to be preselected. refreshAddCart applies them after the next list load and
     * then sets this to null so they apply only once.
     */
    private ArrayList<String> addCartMode;
    ImageView iv_back;
    RelativeLayout ll_bg;
    private TextView price_after;
    NoDoubleClickLinearLayout ll_addess;
    private OnDataPassListener mDataPassListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_cart_layout;
    }

    @Override
    protected void initView(View root) {
        mContext = getContext();
        iv_back = root.findViewById(R.id.iv_back);
        ll_bg = root.findViewById(R.id.ll_bg);
        ll_addess = root.findViewById(R.id.ll_addess);
        mTitleBarRight = root.findViewById(R.id.tv_right);
        mLlTitleAddress = root.findViewById(R.id.ll_addess);
        mTvTitleAddress = root.findViewById(R.id.tv_address);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        mIvAllSelect = root.findViewById(R.id.iv_all_select);
        mAmountText = root.findViewById(R.id.amount_text);
        price_after = (TextView) root.findViewById(R.id.price_after);
        mAmountLayout = root.findViewById(R.id.amount_layout);
        mClearInvalidProductsText = root.findViewById(R.id.clear_invalid_products_text);
        mBtnPurchaseApply = root.findViewById(R.id.btn_purchase_apply);
        mBtnBuyNow = root.findViewById(R.id.btn_buy_now);
        btn_create_purchase = root.findViewById(R.id.btn_create_purchase);
        mBtnDelete = root.findViewById(R.id.btn_delete);
        mBtnApply = root.findViewById(R.id.btn_apply);
        mRadioGroup = root.findViewById(R.id.radiogroup);
        mRBLeft = root.findViewById(R.id.rbtn_left);
        mRBRight = root.findViewById(R.id.rbtn_right);
        mRBRightEnd = root.findViewById(R.id.rbtn_right_end);

        // Starts on the left tab before any data arrives; onRequestListSuccess later checks
        // whichever tab holds data.
        mRadioGroup.check(mRBLeft.getId());
        mRBLeft.setChecked(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers for events, which arrive in getEventBusData.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // When the fragment is opened inside its own activity the back arrow is shown; as a
            // tab it stays hidden.
            boolean isActivity = bundle.getBoolean("isActivity", false);
            // Cart ids to preselect after loading. The value is cast to ArrayList below, so
            // callers must pass an ArrayList of strings.
            List<String> list = (List<String>) bundle.getSerializable("shopCartIds");
            if (isActivity) {
                iv_back.setVisibility(View.VISIBLE);
            } else {
                iv_back.setVisibility(View.GONE);
            }
            if (list != null) {
                addCartMode = (ArrayList<String>) list;
            }

        } else {
            iv_back.setVisibility(View.GONE);
        }

        mShoppingCartRlvAdapter = new ShoppingCartRlvAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mShoppingCartRlvAdapter.setEmptyView(BaseUtils.getCartEmptyView(mContext));
        // The adapter is given mList; every later refresh passes mList again through setList and
        // then notifies the adapter.
        mShoppingCartRlvAdapter.setNewInstance(mList);
        mRecyclerView.setAdapter(mShoppingCartRlvAdapter);

        // Placeholder shown until onRequestAddressSuccess finds an address.
        mTvTitleAddress.setText("请选择地址");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface throws ClassCastException here. It is
        // swallowed, the listener stays null, and the back arrow then does nothing.
        try {
            //初始化对象
            mDataPassListener = (OnDataPassListener) context;
        } catch (ClassCastException e) {
        }
    }

    @Override
    protected void initListener() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "1" to the host; the listener is null when the host does not implement the
                // interface.
                if (mDataPassListener != null) {
                    mDataPassListener.onDataPass("1");
                }
            }
        });

        mTitleBarRight.setText(getString(R.string.shopping_cart_manage));
        // Each tap flips manage mode and rebuilds the bottom bar for it.
        mTitleBarRight.setOnClickListener(v -> {
            mManageStatus = !mManageStatus;
            refreshManageStatus();
        });

        mLlTitleAddress.setOnClickListener(v -> {
            // The dialog receives the loaded addresses and the current id, so the position it
            // reports refers to addressList.
            CartAddressDialog cartAddressDialog = new CartAddressDialog(mContext, addressList, addressId);
            cartAddressDialog.show();
            cartAddressDialog.setUpdateShoppingCartCallBack(new CartAddressDialog.UpdateShoppingCartCallBack() {
                @Override
                public void updateShoppingCartCallBack(AddressBean bean, int positoin) {
                    // Reads the address by the reported position in addressList, not from the bean
                    // argument.
                    AddressBean addressBean = addressList.get(positoin);
                    mTvTitleAddress.setText(addressBean.getAreaAddress() + " " + addressBean.getAddress());
                    addressId = addressBean.getId();
                    // Stored under "cart_address" so onResume restores this choice; the cart is
                    // then reloaded for the new id.
                    MMKVUtils.putData("cart_address", addressBean);
                    selectedAddressBean = addressList.get(positoin);
                    mPresenter.requestList(addressId);
                }

                @Override
                public void updateAddressCallBack() {
                    // Opens the web address page with type "add"; the address list here is
                    // reloaded from the server on the next onResume.
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "add");
                    BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_apply/components/site", map);
                }
            });
        });
        mIvAllSelect.setOnClickListener(this);
        mBtnBuyNow.setOnClickListener(this);
        mBtnPurchaseApply.setOnClickListener(this);

        btn_create_purchase.setOnClickListener(this);
        mBtnApply.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mClearInvalidProductsText.setOnClickListener(this);
        mShoppingCartRlvAdapter.setOnShoppingCartItemCallBack(this);

        // Each tab refills mList from its own group. Selection flags live on the shared beans, so
        // they survive a tab switch; the price is recomputed here, but the all-select icon is
        // not. check() and setChecked() elsewhere can fire this listener synchronously; those
        // callers fill mList from the same group, so the result matches.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mRBLeft.getId()) {
                    mList.clear();
                    mList.addAll(mLeftList);
                    mShoppingCartRlvAdapter.setList(mList);
                    mShoppingCartRlvAdapter.notifyDataSetChanged();

                } else if (checkedId == mRBRight.getId()) {
                    mList.clear();
                    mList.addAll(mRightList);
                    mShoppingCartRlvAdapter.setList(mList);
                    mShoppingCartRlvAdapter.notifyDataSetChanged();
                } else if (checkedId == mRBRightEnd.getId()) {
                    mList.clear();
                    mList.addAll(mRightPersonalList);
                    mShoppingCartRlvAdapter.setList(mList);
                    mShoppingCartRlvAdapter.notifyDataSetChanged();
                }
                String price = calculatePrice();
                // The formatted sum is split in two. The first part goes through the front-price
                // string and the second into price_after, matching the "0." and "00" shown for an
                // empty selection.
                String[] price_str = BaseUtils.splitPrice(price);
                mAmountText.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), price_str[0]));
                price_after.setText(price_str[1]);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the address chosen earlier, or an empty bean when none was saved;
        // onRequestAddressSuccess uses its id to pick the label and addressId.
        selectedAddressBean = MMKVUtils.getData("cart_address", new AddressBean());
        // Starts the load chain: addresses first, then the cart list, which is requested from
        // onRequestAddressSuccess.
        mPresenter.requestAddress();
        // Asks listeners elsewhere to refresh the cart count.
        EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        LogUtils.d(TAG, "setMenuVisibility menuVisible = " + menuVisible);

        // Leaving manage mode each time the page becomes visible means it never opens with the
        // delete bar showing.
        if (menuVisible) {
            // 页面可见时退出管理状态
            mManageStatus = false;
            refreshManageStatus();
        }
    }

    /**
     * Switches the bottom bar between the checkout and manage layouts; btn_create_purchase and
     * mBtnApply are not touched here.
     */
    private void refreshManageStatus() {
        String loginWay = MMKVUtils.getData("login_way", "");
        mTitleBarRight.setText(getString(mManageStatus ? R.string.shopping_cart_complete : R.string.shopping_cart_manage));
        mAmountLayout.setVisibility(mManageStatus ? View.GONE : View.VISIBLE);
        mClearInvalidProductsText.setVisibility(mManageStatus ? View.VISIBLE : View.GONE);
        mBtnBuyNow.setVisibility(mManageStatus ? View.GONE : View.VISIBLE);
        mBtnPurchaseApply.setVisibility(mManageStatus ? View.GONE : View.VISIBLE);
        mBtnDelete.setVisibility(mManageStatus ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mIvAllSelect.getId()) {
            // Flips the icon first and passes its new state, so one tap selects or clears every
            // group in the current tab.
            mIvAllSelect.setSelected(!mIvAllSelect.isSelected());
            refreshSelectedStatus(mIvAllSelect.isSelected());

        } else if (view.getId() == mBtnBuyNow.getId()) {
            // Type 3 is for buy now; the apply button below passes type 2 to the same order
            // confirmation page.
            goGenerateOrderPage(3);

        } else if (view.getId() == mBtnPurchaseApply.getId()) {
            goPurchaseApplyPage();

        } else if (view.getId() == btn_create_purchase.getId()) {
            // Uses the same checks as goGenerateOrderPage, but the confirmation page opens without
            // a result callback, so the cart is not reloaded on return.
            if (CollectionUtil.isEmpty(mList)) {
                return;
            }

            if (!mPresenter.hasSelectedGoods(mList)) {
                ToastUtils.showShort("请先选择商品");
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("CONFIRM_ORDER_PRICE", totalPrice);
            // The presenter builds the order data from the selected items in mList.
            intent.putExtra("CONFIRM_ORDER_DATA", (Serializable) mPresenter.getConfirmOrder(mList));
            startActivity(intent, PurchaseConfirmActivity.class);

        } else if (view.getId() == mBtnApply.getId()) {
            goGenerateOrderPage(2);

        } else if (view.getId() == mBtnDelete.getId()) {

            // Only valid, selected items are collected; invalid ones are removed with the
            // clear-invalid action instead.
            clearDeleteData();
            for (ShoppingCartBean bean : mList) {

                for (ShoppingCartBean.CartsDTO childBean : bean.getCarts()) {
                    if (childBean.getIsInvalid() == 0) {
                        if (childBean.isSelectedStatus()) {
                            mDeleteCartIds.add(childBean.getId());
                            mDeleteSkuIds.add(childBean.getSkuId());
                        }
                    }
                }

            }

            // If nothing is selected, or only invalid items are, both lists are empty and no
            // request is sent.
            if (CollectionUtil.isEmpty(mDeleteCartIds) || CollectionUtil.isEmpty(mDeleteSkuIds)) {
                ToastUtils.showShort("请勾选后删除");
                return;
            }

            // The lambda reads the two id fields when the user confirms, so they must not be
            // cleared while the dialog is open.
            DialogUtils.showWarningDialog(mContext, "提示", "确认删除商品么？", "取消", "确定", mContext.getResources().getColor(R.color.color166BFF), () -> mPresenter.deleteData(mDeleteCartIds, mDeleteSkuIds));

        } else if (view.getId() == mClearInvalidProductsText.getId()) {
            // Collects every invalid item in the current tab, whether selected or not, and deletes
            // them without asking.
            clearDeleteData();
            for (ShoppingCartBean bean : mList) {
                for (ShoppingCartBean.CartsDTO childBean : bean.getCarts()) {
                    if (childBean.getIsInvalid() == 1) {
                        mDeleteCartIds.add(childBean.getId());
                        mDeleteSkuIds.add(childBean.getSkuId());
                    }
                }
            }

            if (CollectionUtil.isEmpty(mDeleteCartIds) || CollectionUtil.isEmpty(mDeleteSkuIds)) {
                ToastUtils.showShort("暂无无效商品");
                return;
            }

            mPresenter.deleteData(mDeleteCartIds, mDeleteSkuIds);
        }
    }

    /**
     * Records a group's new selection and keeps the select-all icon consistent: clearing any group
     * clears the icon, and selecting one turns it on only when every group in mList is selected.
     * For example, with three groups of which two are already selected, selecting the third sets
     * the icon; with one still clear, the icon stays off. The total is then recomputed.
     */
    @Override
    public void onItemSelectedClickListener(boolean isSelected, int position) {
        LogUtils.d(TAG, "onItemSelectedClickListener isSelected = " + isSelected + ", position = " + position);
        // Only the group flag is set here; this method does not change the item flags that
        // calculatePrice reads.
        mList.get(position).getMallSupAndCoopVO().setSelectedStatus(isSelected);

        if (!isSelected && mIvAllSelect.isSelected() == true) {
            mIvAllSelect.setSelected(false);
        }

        if (isSelected == true) {
            for (ShoppingCartBean bean : mList) {
                if (!bean.getMallSupAndCoopVO().isSelectedStatus()) {
                    isSelected = false;
                    LogUtils.d(TAG, "onItemSelectedClickListener isSelected = " + isSelected);
                    break;
                }
            }
            LogUtils.d(TAG, "onItemSelectedClickListener isSelected = " + isSelected);
            mIvAllSelect.setSelected(isSelected);
        }

        String price = calculatePrice();
        String[] price_str = BaseUtils.splitPrice(price);
        mAmountText.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), price_str[0]));
        price_after.setText(price_str[1]);
    }

    @Override
    public void onItemDeleteClickListener(int groupPosition, int childPosition) {
        // Deletes one item at once with no confirmation; the shared id lists are cleared first so
        // only this item is sent.
        clearDeleteData();
        if (!BaseUtils.isEmptyList(mList)) {
            ShoppingCartBean.CartsDTO children = mList.get(groupPosition).getCarts().get(childPosition);
            mDeleteCartIds.add(children.getId());
            mDeleteSkuIds.add(children.getSkuId());
            mPresenter.deleteData(mDeleteCartIds, mDeleteSkuIds);
        }
    }

    @Override
    public void onNumberStateClickListener(UpdateShoppingCartDTO updateShoppingCartDTO, int groupPosition, int childPosition) {
        // Sends the new count and updates the local bean straight away so the total reflects it
        // without waiting. onUpdateSuccess reloads only on a false result, and onUpdateFailure
        // always reloads to bring back the server's count.
        mPresenter.updateData(updateShoppingCartDTO);

        mList.get(groupPosition).getCarts().get(childPosition).setCount(updateShoppingCartDTO.getCount());

        String price = calculatePrice();
        String[] price_str = BaseUtils.splitPrice(price);
        mAmountText.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), price_str[0]));
        price_after.setText(price_str[1]);
    }

    @Override
    public void showGoodsSpecificationDialogListener(int groupPosition, int childPosition) {
        // Remembers the item before asking for its goods details, since the answer arrives later
        // in onGoodsDetailsSuccess with no position.
        cartsDTO = mList.get(groupPosition).getCarts().get(childPosition);
        mPresenter.requestGoodsDetails(cartsDTO.getSpuId());
    }

    @Override
    public void goGoodsDetailsPageListener(Long spuId, Long skuId) {
        Intent intent = new Intent();
        intent.putExtra("GOODS_DETAILS_TYPE", 1);
        intent.putExtra("spu_id", spuId);
        intent.putExtra("sku_id", skuId);
        // On return the cart is reloaded and the cart count refreshed.
        startActivityForResult(intent, GoodsDetailsActivity.class, (result) -> {
            LogUtils.d(TAG, "goGoodsDetailsPageListener");
            mPresenter.requestList(addressId);
            // The cast works only when the host is HomeActivity. Any other host, or a detached
            // fragment, throws and the exception is ignored, so only the count refresh is skipped.
            try {
                ((HomeActivity) requireActivity()).requestCartNum();
            } catch (Exception e) {
            }
        });
    }

    /**
     * Opens the purchase application page with the sku ids of the selected, valid items in the
     * current tab, then reloads the cart and the count on return.
     */
    private void goPurchaseApplyPage() {
        if (CollectionUtil.isEmpty(mList)) {
            return;
        }

        if (!mPresenter.hasSelectedGoods(mList)) {
            ToastUtils.showShort("请先选择商品");
            return;
        }

        ArrayList<Long> skuIds = new ArrayList<>();
        for (ShoppingCartBean bean : mList) {
            for (ShoppingCartBean.CartsDTO childBean : bean.getCarts()) {
                if (childBean.isSelectedStatus()) {
                    if (childBean.getIsInvalid() == 0) {
                        skuIds.add(childBean.getSkuId());
                    }
                }
            }
        }
        // The presenter's check can pass while every selected item is invalid; then no sku id is
        // collected and the user is asked to select again.
        if (skuIds.isEmpty()) {
            ToastUtils.showShort("请先选择商品");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("skuIds", skuIds);// 携带选中商品 ID
        startActivityForResult(intent, PurchaseApplyActivity.class, (result) -> {
            mPresenter.requestList(addressId);
            try {
                ((HomeActivity) requireActivity()).requestCartNum();
            } catch (Exception e) {
            }
        });
    }

    /**
     * Opens order confirmation with the type, totalPrice and the presenter's order data. On return
     * it reloads the cart, refreshes the count and opens the order list.
     */
    private void goGenerateOrderPage(int type) {
        if (CollectionUtil.isEmpty(mList)) {
            return;
        }

        if (!mPresenter.hasSelectedGoods(mList)) {
            ToastUtils.showShort("请先选择商品");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("CONFIRM_ORDER_TYPE", type);
        intent.putExtra("CONFIRM_ORDER_PRICE", totalPrice);
        intent.putExtra("CONFIRM_ORDER_DATA", (Serializable) mPresenter.getConfirmOrder(mList));
        startActivityForResult(intent, OrderConfirmActivity.class, (result) -> {
            mPresenter.requestList(addressId);
            try {
                ((HomeActivity) requireActivity()).requestCartNum();
            } catch (Exception e) {
            }

            try {
                // A returned "submit_approval" of "108" opens the order list at tab 1; any other
                // value, or none, opens the ALL tab.
                if (!TextUtils.isEmpty(result.getStringExtra("submit_approval")) && TextUtils.equals(result.getStringExtra("submit_approval"), "108")) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("order_tab_pos", 1);
                    startActivity(intent1, OrderActivity.class);
                } else {
                    Intent intent2 = new Intent();
                    intent2.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                    startActivity(intent2, OrderActivity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent3 = new Intent();
                intent3.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                startActivity(intent3, OrderActivity.class);
            }
        });
    }

    @Override
    public void onRequestListFailure(String message) {

    }

    /**
     * Rebuilds the three tab groups from a fresh list, picks which one to show and then applies
     * any waiting preselection.
     */
    @Override
    public void onRequestListSuccess(List<ShoppingCartBean> data) {
        // Tabs start hidden and are shown below only when more than one group has data.
        mRadioGroup.setVisibility(View.GONE);
        mRBLeft.setVisibility(View.GONE);
        mRBRight.setVisibility(View.GONE);
        mRBRightEnd.setVisibility(View.GONE);

        if (isRefreshList) {
            isRefreshList = false;
        }
        if (CollectionUtil.isNotEmpty(mList)) {
            mList.clear();
        }
        if (CollectionUtil.isNotEmpty(mRightList)) {
            mRightList.clear();
        }
        if (CollectionUtil.isNotEmpty(mLeftList)) {
            mLeftList.clear();
        }
        if (CollectionUtil.isNotEmpty(mRightPersonalList)) {
            mRightPersonalList.clear();
        }

        // mallType 为空、0、1 归左侧，2 归右侧，3 归个人
        for (ShoppingCartBean bean : data) {
            // Groups without mall info or with an empty item list are skipped.
            if (bean.getMallSupAndCoopVO() == null || BaseUtils.isEmptyList(bean.getCarts()) || bean.getCarts().size() <= 0) {
                continue;
            }
            // A mall type outside these values puts the group in no list, so it is not shown.
            if (TextUtils.isEmpty(bean.getMallSupAndCoopVO().getMallType())
                    || "0".equals(bean.getMallSupAndCoopVO().getMallType())
                    || "1".equals(bean.getMallSupAndCoopVO().getMallType())) {
                mLeftList.add(bean);
            } else if ("2".equals(bean.getMallSupAndCoopVO().getMallType())) {
                mRightList.add(bean);
            } else if ("3".equals(bean.getMallSupAndCoopVO().getMallType())) {
                mRightPersonalList.add(bean);
            }
        }
        // Counts the non-empty groups. For example, left and personal filled with right empty
        // gives 2, so the tabs appear.
        int count = 0;

        if (CollectionUtil.isNotEmpty(mLeftList)) {
            ++count;
        }
        if (CollectionUtil.isNotEmpty(mRightList)) {
            ++count;
        }
        if (CollectionUtil.isNotEmpty(mRightPersonalList)) {
            ++count;
        }
        // With tabs, the left group is preferred. If it is empty, count > 1 means both the right
        // and personal groups have data, so both their buttons are shown and the right one is
        // opened.
        if (count > 1) {
            if (CollectionUtil.isNotEmpty(mLeftList)) {
                mList.addAll(mLeftList);
                mRadioGroup.setVisibility(View.VISIBLE);
                mRadioGroup.check(mRBLeft.getId());
                mRBLeft.setChecked(true);
                mRBLeft.setVisibility(View.VISIBLE);
                if (CollectionUtil.isNotEmpty(mRightList)) {
                    mRBRight.setVisibility(View.VISIBLE);
                }
                if (CollectionUtil.isNotEmpty(mRightPersonalList)) {
                    mRBRightEnd.setVisibility(View.VISIBLE);
                }
            } else {
                mList.addAll(mRightList);

                mRadioGroup.setVisibility(View.VISIBLE);
                mRadioGroup.check(mRBRight.getId());
                mRBRight.setChecked(true);
                mRBLeft.setVisibility(View.GONE);
                mRBRight.setVisibility(View.VISIBLE);
                mRBRightEnd.setVisibility(View.VISIBLE);
            }
        } else {
            // A single non-empty group is shown without tabs; when none has data, mList stays
            // empty.
            mRadioGroup.setVisibility(View.GONE);
            if (CollectionUtil.isNotEmpty(mLeftList)) {
                mList.addAll(mLeftList);
                mRadioGroup.setVisibility(View.GONE);
                mRadioGroup.check(mRBLeft.getId());
                mRBLeft.setChecked(true);
            } else if (CollectionUtil.isNotEmpty(mRightList)) {
                mList.addAll(mRightList);
                mRadioGroup.check(mRBRight.getId());
                mRBRight.setChecked(true);
            } else if (CollectionUtil.isNotEmpty(mRightPersonalList)) {
                mList.addAll(mRightPersonalList);
                mRadioGroup.check(mRBRightEnd.getId());
                mRBRightEnd.setChecked(true);
            } else {
                mRadioGroup.setVisibility(View.GONE);
            }
        }

        // An empty cart switches to a white background and a different address-bar shape, and
        // disables select-all.
        if (mList.isEmpty()) {
            ll_bg.setBackgroundColor(getResources().getColor(R.color.white));
            ll_addess.setBackgroundResource(R.drawable.app_shape_bg_white_radius_4);
            mIvAllSelect.setEnabled(false);
        } else {
            ll_bg.setBackgroundColor(getResources().getColor(R.color.colorBg));
            ll_addess.setBackgroundResource(R.drawable.app_shape_bg2_white_radius_4);
            mIvAllSelect.setEnabled(true);
        }

        mShoppingCartRlvAdapter.setList(mList);
        mShoppingCartRlvAdapter.notifyDataSetChanged();
        // Select-all and the amount are reset to zero before refreshAddCart, which recomputes the
        // total only when ids are waiting.
        mIvAllSelect.setSelected(false);
        mAmountText.setText("0.");
        price_after.setText("00");

        refreshAddCart();
    }

    /**
     * Marks the items whose cart ids wait in addCartMode as selected, sets each group's flag to
     * whether all its items are now selected, and opens the tab holding the matches. Only the left
     * and right groups are scanned. It must run after onRequestListSuccess has filled the groups.
     */
    private void refreshAddCart() {
        if (addCartMode == null) {
            return;
        }

        // Ids are compared as strings, so each item id goes through String.valueOf before the
        // lookup.
        HashSet<String> mode = new HashSet<>(addCartMode);
        boolean isSelected = false;
        if (CollectionUtil.isNotEmpty(mLeftList)) {
            boolean isAllSelected;
            for (ShoppingCartBean bean : mLeftList) {
                isAllSelected = true;
                for (ShoppingCartBean.CartsDTO childBean : bean.getCarts()) {
                    if (mode.contains(String.valueOf(childBean.getId()))) {
                        childBean.setSelectedStatus(true);
                        isSelected = true;
                    }

                    if (!childBean.isSelectedStatus()) {
                        isAllSelected = false;
                    }
                }
                // A group with one matched item and one unselected item gets false. Every group in
                // the list is re-evaluated, including groups with no match.
                bean.getMallSupAndCoopVO().setSelectedStatus(isAllSelected);
            }
            // isSelected is reset here so the right-group check below reacts only to its own
            // matches; when both groups match, the right tab ends up open.
            if (isSelected) {
                isSelected = false;
                mRadioGroup.check(mRBLeft.getId());
                mRBLeft.setChecked(true);
                mList.clear();
                mList.addAll(mLeftList);
            }
        }

        if (CollectionUtil.isNotEmpty(mRightList)) {
            boolean isAllSelected;
            for (ShoppingCartBean bean : mRightList) {
                isAllSelected = true;
                for (ShoppingCartBean.CartsDTO childBean : bean.getCarts()) {
                    if (mode.contains(String.valueOf(childBean.getId()))) {
                        childBean.setSelectedStatus(true);
                        isSelected = true;
                    }

                    if (!childBean.isSelectedStatus()) {
                        isAllSelected = false;
                    }
                }
                bean.getMallSupAndCoopVO().setSelectedStatus(isAllSelected);
            }
            if (isSelected) {
                mRadioGroup.check(mRBRight.getId());
                mRBRight.setChecked(true);
                mList.clear();
                mList.addAll(mRightList);
            }
        }

        // The total now includes the preselected items, and the adapter is notified after mList
        // was swapped.
        String price = calculatePrice();
        String[] price_str = BaseUtils.splitPrice(price);
        mAmountText.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), price_str[0]));
        price_after.setText(price_str[1]);

        mShoppingCartRlvAdapter.notifyDataSetChanged();
        // Cleared so a later reload does not select these items again.
        addCartMode = null;
    }

    @Override
    public void onDeleteSuccess(boolean isDeleteSuccess) {
        // Reloads only on a true result; a false result leaves the list as it is and shows no
        // message.
        if (isDeleteSuccess) {
            ToastUtils.showShort(R.string.shopping_cart_delete_success);
            try {
                ((HomeActivity) requireActivity()).requestCartNum();
            } catch (Exception e) {
            }
            mPresenter.requestList(addressId);
        }
    }

    @Override
    public void onDeleteFailure(String errorMessage) {
        ToastUtils.showShort(R.string.shopping_cart_delete_failure);
    }

    @Override
    public void onUpdateSuccess(boolean isUpdateSuccess) {
        LogUtils.d(TAG, "onUpdateSuccess isUpdateSuccess = " + isUpdateSuccess);
        // A successful count change needs no reload, since onNumberStateClickListener already
        // updated the bean. A specification change sets isRefreshList and is reloaded, as is any
        // false result.
        if (!isUpdateSuccess || isRefreshList) {
            mPresenter.requestList(addressId);
        }
    }

    @Override
    public void onUpdateFailure(String errorMessage) {
        mPresenter.requestList(addressId);
    }

    @Override
    public void onGoodsDetailsSuccess(GoodsDetailsBean goodsDetailsBean) {
        if (goodsDetailsBean == null) {
            return;
        }

        // The dialog starts from the remembered item's sku, count and stock, with count and stock
        // cut to int.
        GoodsSpecificationDialog goodsSpecificationDialog = new GoodsSpecificationDialog(mContext, goodsDetailsBean, cartsDTO.getSkuId(), cartsDTO.getCount().intValue(), cartsDTO.getStoreNum().intValue());
        goodsSpecificationDialog.show();
        goodsSpecificationDialog.setUpdateShoppingCartCallBack((skuDTO, count) -> {
            // Nothing is sent when the same sku and count come back. Otherwise the item's id and
            // company are kept, and the new sku, spu and count are sent.
            if (!Objects.equals(cartsDTO.getSkuId(), skuDTO.getId()) || cartsDTO.getCount().intValue() != count) {
                updateShoppingCartDTO = new UpdateShoppingCartDTO();
                updateShoppingCartDTO.setCompanyId(cartsDTO.getCompanyId());
                updateShoppingCartDTO.setId(cartsDTO.getId());
                updateShoppingCartDTO.setCount(count);
                updateShoppingCartDTO.setSkuId(skuDTO.getId());
                updateShoppingCartDTO.setSpuId(skuDTO.getSpuId());
                isRefreshList = true;
                mPresenter.updateData(updateShoppingCartDTO);
            } else {
                LogUtils.d(TAG, "setUpdateShoppingCartCallBack return");
            }
        });
    }

    @Override
    public void onGoodsDetailsFailure(String errorMessage) {
        ToastUtils.showShort(errorMessage);
    }

    /**
     * Picks the cart address from the server's list and then always requests the cart for it.
     */
    @Override
    public void onRequestAddressSuccess(OrderConfirmAddressBean data) {

        addressList.clear();
        // The label is reset first so a stale address is not left showing if none matches.
        mTvTitleAddress.setText("请选择地址");

        // With no records, the saved choice is replaced by an empty bean and read back. addressId
        // then becomes that bean's id, or "" when it has none, and the cart loads without an
        // address.
        if (data == null || data.getRecords() == null || data.getRecords().size() <= 0) {
            MMKVUtils.putData("cart_address", new AddressBean());
            selectedAddressBean = MMKVUtils.getData("cart_address", new AddressBean());
            if (selectedAddressBean != null && !TextUtils.isEmpty(selectedAddressBean.getId())) {
                addressId = selectedAddressBean.getId();
            } else {
                addressId = "";
            }
            mPresenter.requestList(addressId);
            return;
        }

        addressList.addAll(data.getRecords());

        if (addressList.size() > 0) {
            // A saved id that is still in the list keeps its choice; otherwise the first record is
            // used.
            if (selectedAddressBean != null && !TextUtils.isEmpty(selectedAddressBean.getId())) {
                boolean flag = false;
                for (int i = 0; i < addressList.size(); i++) {
                    AddressBean addressDTO = addressList.get(i);
                    if (selectedAddressBean.getId().equals(addressDTO.getId())) {
                        // The label and the stored copy come from the server's current record.
                        mTvTitleAddress.setText(addressDTO.getAreaAddress() + " " + addressDTO.getAddress());
                        addressId = selectedAddressBean.getId();
                        MMKVUtils.putData("cart_address", addressList.get(i));
                        selectedAddressBean = addressList.get(i);
                        flag = true;
                        break;
                    }
                }

                // The saved address is no longer in the server's list, so the first record becomes
                // the label, the stored choice and addressId.
                if (!flag) {
                    AddressBean addressDTO = addressList.get(0);
                    mTvTitleAddress.setText(addressDTO.getAreaAddress() + " " + addressDTO.getAddress());
                    MMKVUtils.putData("cart_address", addressDTO);
                    addressId = addressDTO.getId();
                }
            } else {
                // Nothing is saved yet, so the first record is shown, stored and used.
                AddressBean addressDTO = addressList.get(0);
                mTvTitleAddress.setText(addressDTO.getAreaAddress() + " " + addressDTO.getAddress());
                MMKVUtils.putData("cart_address", addressDTO);
                addressId = addressDTO.getId();
            }

        } else {
            MMKVUtils.putData("cart_address", new AddressBean());
            selectedAddressBean = MMKVUtils.getData("cart_address", new AddressBean());
            if (selectedAddressBean != null && !TextUtils.isEmpty(selectedAddressBean.getId())) {
                addressId = selectedAddressBean.getId();
            } else {
                addressId = "";
            }
        }

        mPresenter.requestList(addressId);
    }

    /**
     * Sets every group and item in mList to the select-all state and then redraws. The total is
     * recomputed only when selecting; clearing shows zero directly.
     */
    private void refreshSelectedStatus(boolean isSelected) {

        for (ShoppingCartBean bean : mList) {
            bean.getMallSupAndCoopVO().setSelectedStatus(isSelected);
            for (ShoppingCartBean.CartsDTO childBean : bean.getCarts()) {

                // Items whose delivery flag is null or true follow the requested state. Items with
                // a false flag are selected only in manage mode, where delete is the available
                // action, and get deliveryFlagSelect "1"; outside manage mode they stay unselected
                // even on select-all.
                if (childBean.isDeliveryFlag() == null || childBean.isDeliveryFlag() == true) {
                    childBean.setDeliveryFlagSelect("0");
                    childBean.setSelectedStatus(isSelected);
                } else {
                    if (mManageStatus && isSelected) {
                        childBean.setDeliveryFlagSelect("1");
                        childBean.setSelectedStatus(true);
                    } else {
                        childBean.setDeliveryFlagSelect("0");
                        childBean.setSelectedStatus(false);
                    }
                }
            }
        }

        mShoppingCartRlvAdapter.setList(mList);
        mShoppingCartRlvAdapter.notifyDataSetChanged();

        if (isSelected) {
            String price = calculatePrice();
            String[] price_str = BaseUtils.splitPrice(price);
            mAmountText.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), price_str[0]));
            price_after.setText(price_str[1]);
        } else {
            mAmountText.setText("0.");
            price_after.setText("00");
        }
    }

    /**
     * Sums price times count over the selected valid items in mList, using the activity price when
     * the presenter says it applies and the show price otherwise. For example, items at 12.5 × 2
     * and 3.0 × 1 give 28.0, which is formatted with the shared double format, while a sum of 0
     * gives "0.00". The formatted value is also stored in totalPrice.
     */
    private String calculatePrice() {
        Double localPrice = 0d;
        for (ShoppingCartBean bean : mList) {
            for (ShoppingCartBean.CartsDTO childBean : bean.getCarts()) {
                // Invalid items never count, even when selected.
                if (childBean.getIsInvalid() == 0 && childBean.isSelectedStatus()) {
                    Double price = mPresenter.isActivityPrice(childBean.getSku()) ? childBean.getSku().getActivityPrice() : childBean.getSku().getShowPrice();
                    localPrice += price * childBean.getCount();
                    LogUtils.d(TAG, "calculatePrice localPrice = " + localPrice);
                }
            }
        }

        if (localPrice == 0) {
            totalPrice = "0.00";
        } else {
            totalPrice = BaseUtils.getDoubleFormat().format(localPrice);
        }

        return localPrice != 0 ? BaseUtils.getDoubleFormat().format(localPrice) : "0.00";
    }

    /**
     * Empties both id lists before a new delete is collected.
     */
    private void clearDeleteData() {
        if (CollectionUtil.isNotEmpty(mDeleteCartIds)) {
            mDeleteCartIds.clear();
        }

        if (CollectionUtil.isNotEmpty(mDeleteSkuIds)) {
            mDeleteSkuIds.clear();
        }
    }

    /**
     * Stores the cart ids sent with "SELECT_ADD_SHOPPING_CART". They are applied after the next
     * list load, which the onResume chain triggers.
     */
    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);

        if (mode == null) {
            return;
        }

        if (mode.getEventBusType().equals("SELECT_ADD_SHOPPING_CART")) {
            addCartMode = (ArrayList<String>) mode.getMode();
        }
    }

}
