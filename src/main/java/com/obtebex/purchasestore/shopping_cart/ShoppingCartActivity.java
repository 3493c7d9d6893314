/*
 * Hosts the shopping-cart screen as a standalone activity by placing a ShoppingCartFragment into
 * the mFrameLayout container. Before the fragment is created, it receives an "isActivity" flag of
 * true and the "shopCartIds" list read from the launching intent. The activity closes itself when
 * the fragment reports back through onDataPass. It also implements the cart View contract, but
 * every View callback is empty, so presenter results are not handled at this level.
 */
package com.obtebex.purchasestore.shopping_cart;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.bean.GoodsDetailsBean;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmAddressBean;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends BaseMVPActivity<ShoppingCartContract.View, ShoppingCartPresenter> implements ShoppingCartFragment.OnDataPassListener, ShoppingCartContract.View {

  FrameLayout mFrameLayout;
  List<String> shopCartIds = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_shopping_cart_layout;
  }

  @Override
  protected void initView() {
    getTopBarView().fullScreen();
    mFrameLayout = findViewById(R.id.mFrameLayout);
  }

  @Override
  protected void initData() {
    // getStringArrayListExtra returns null when the extra is absent, replacing the empty list from
    // the field initialiser; that null is then passed on to the fragment unchanged.
    shopCartIds = getIntent().getStringArrayListExtra("shopCartIds");
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    Bundle bundle = new Bundle();
    bundle.putBoolean("isActivity", true);
    bundle.putStringArrayList("shopCartIds", (ArrayList<String>) shopCartIds);
    ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
    shoppingCartFragment.setArguments(bundle);
    // replace rather than add, so only one cart fragment occupies the container whenever initData
    // runs.
    transaction.replace(R.id.mFrameLayout, shoppingCartFragment);
    transaction.commit();
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected String setTopBarTitle() {
    return null;
  }

  @Override
  public void onDataPass(String data) {
    // The passed string is ignored; any callback from the fragment simply ends the activity.
    finish();
  }

  @Override
  public void onRequestListSuccess(List<ShoppingCartBean> data) {

  }

  @Override
  public void onRequestListFailure(String errorMsg) {

  }

  @Override
  public void onRequestAddressSuccess(OrderConfirmAddressBean data) {

  }

  @Override
  public void onUpdateSuccess(boolean data) {

  }

  @Override
  public void onUpdateFailure(String errorMsg) {

  }

  @Override
  public void onDeleteSuccess(boolean data) {

  }

  @Override
  public void onDeleteFailure(String errorMsg) {

  }

  @Override
  public void onGoodsDetailsSuccess(GoodsDetailsBean data) {

  }

  @Override
  public void onGoodsDetailsFailure(String errorMsg) {

  }
}
