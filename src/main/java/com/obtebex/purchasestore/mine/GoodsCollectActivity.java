/*
 * Shows the user's favourite goods in a pull-to-refresh list, where each row can be opened, added
 * to the cart or deleted, and an edit mode allows checking rows one by one or all at once for a
 * bulk delete. The presenter fetches pages of CollectListVO into mList, which backs the adapter.
 * Adapter callbacks and the select-all box update the rows' selection flags and mDeleteSkuIds. The
 * delete actions send those ids to the presenter, whose result callbacks reload the list.
 * mManageStatus is true in browse mode and false in edit mode, and it decides which title the
 * top-right button shows and whether the bottom bar is visible.
 */
package com.obtebex.purchasestore.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.home.fragment.mine.credit.CompanyListDTO;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品收藏界面
 */
public class GoodsCollectActivity extends BaseMVPActivity<GoodsCollectContract.View, GoodsCollectPresenter> implements GoodsCollectContract.View {

    /**
     * Page counter: while it is 1, the next successful list result replaces mList instead of
     * appending to it, and it is compared with the server's page count to decide whether load-more
     * stays enabled.
     */
    private int mPage;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Rows on screen, handed to the adapter in initData; every position passed back by the adapter
     * callbacks indexes into this list.
     */
    private ArrayList<CollectListVO> mList = new ArrayList<>();
    private GoodsCollectRlvAdapter goodsCollectRlvAdapter;
    //管理商品还是完成
    private boolean mManageStatus = true;
    private ImageView mIvAllSelect;
    private LinearLayout llBottom;
    //删除选中商品集合
    private ArrayList<Number> mDeleteCartIds = new ArrayList<>();
    /**
     * skuIds of the rows currently checked, used as the request body for deleteCollect; cleared
     * after a successful delete, on entering edit mode, and when rows arrive while in edit mode.
     */
    private ArrayList<Number> mDeleteSkuIds = new ArrayList<>();
    private NoDoubleClickTextView mBtnDelete;

    @Override
    protected String setTopBarTitle() {
        return "商品收藏";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_collect;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        llBottom = findViewById(R.id.ll_bottom);
        mIvAllSelect = findViewById(R.id.iv_all_select);
        mBtnDelete = findViewById(R.id.btn_delete);

        // Toggles between browse mode (mManageStatus true) and edit mode (false);
        // refreshManageStatus swaps the button text and the bottom bar to match.
        getTopBarView().rightText("管理", getResources().getColor(R.color.text), view -> {
            mManageStatus = !mManageStatus;
            refreshManageStatus();
            // Entering edit mode: every check is cleared and refreshSelectedStatus(false) makes
            // the row checkboxes visible.
            if (!mManageStatus) {
                mIvAllSelect.setSelected(false);
                mDeleteSkuIds.clear();
                refreshSelectedStatus(mManageStatus);  //刷新选中状态
            } else {
                mIvAllSelect.setSelected(false);
                // Leaving edit mode hides the checkboxes; undeliverable rows get flag "1" and are
                // unchecked.
                for (CollectListVO data : mList) {
                    if (data.isDeliveryFlag() != null && !data.isDeliveryFlag()) {  //不能配送
                        data.setDeliveryFlagSelect("1");
                        data.setSelectedStatus(false);
                    }
                    data.setDisplaySelected(false);
                }
                goodsCollectRlvAdapter.setList(mList);
                goodsCollectRlvAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        goodsCollectRlvAdapter = new GoodsCollectRlvAdapter();
        this.mRecyclerView.setLayoutManager((new LinearLayoutManager(this)));
        this.goodsCollectRlvAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无商品"));
        // The adapter gets mList itself, so later changes to mList only need a notify call to show
        // up.
        this.goodsCollectRlvAdapter.setNewInstance(this.mList);
        this.mRecyclerView.setAdapter(this.goodsCollectRlvAdapter);
        this.mPage = 1;
        // The first load asks for a page size of 100 with mPage at 1, so the result fills an empty
        // list.
        CompanyListDTO dto = new CompanyListDTO();
        dto.setSize(100);
        this.mPresenter.goodsFavoriteList(dto);
    }

    @Override
    protected void onRestart() {
        // Refetches from page 1 each time the activity returns to the foreground after being
        // stopped, so the returned rows replace the old ones.
        super.onRestart();
        this.mPage = 1;
        CompanyListDTO dto = new CompanyListDTO();
        dto.setSize(100);
        this.mPresenter.goodsFavoriteList(dto);
    }

    @Override
    protected void initListener() {
        this.mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raising mPage before the request makes onFavoriteListSuccess append the result
                // instead of clearing mList.
                GoodsCollectActivity.this.mPage++;
                CompanyListDTO dto = new CompanyListDTO();
                dto.setSize(100);
                GoodsCollectActivity.this.mPresenter.goodsFavoriteList(dto);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the result replace the whole list.
                GoodsCollectActivity.this.mPage = 1;
                CompanyListDTO dto = new CompanyListDTO();
                dto.setSize(100);
                GoodsCollectActivity.this.mPresenter.goodsFavoriteList(dto);
            }
        });
        this.goodsCollectRlvAdapter.setOnChildItemClickCallBack(new GoodsCollectRlvAdapter.OnChildItemClickCallBack() {  //回调处理
            @Override
            public void onChildItemNumberStateClickListener(UpdateShoppingCartDTO updateShoppingCartDTO, int position) {

            }

            @Override
            public void onChildItemSelectedClickListener(boolean isSelectedAll, int position) {
                mList.get(position).setSelectedStatus(isSelectedAll);
                if (!isSelectedAll && mIvAllSelect.isSelected()) {
                    mIvAllSelect.setSelected(false);  //全选框取消选中
                }
                if (isSelectedAll) {
                    // Rescans every row: with 3 rows of which 2 are checked, checking the third
                    // leaves isAllSelect true and ticks the select-all box.
                    boolean isAllSelect = true;
                    for (CollectListVO vo : mList) {
                        if (!vo.isSelectedStatus()) {
                            isAllSelect = false;
                            break;
                        }
                    }
                    mIvAllSelect.setSelected(isAllSelect);
                    if (!BaseUtils.isEmptyList(mList)) {
                        CollectListVO collectListVO = mList.get(position);
                        mDeleteSkuIds.add(collectListVO.getSkuId());
                    }
                } else {  //如果是不选中
                    if (!BaseUtils.isEmptyList(mDeleteSkuIds)) {  //如果集合不为空，那么从集合中删除该商品的id
                        try {
                            // The cast picks ArrayList.remove(Object), so the first equal id is
                            // removed rather than an element at an index.
                            mDeleteSkuIds.remove((Object) mList.get(position).getSkuId());
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onChildItemDeleteClickListener(int position) {
                try {
                    // The id list is emptied first so only this row's skuId is sent; the row is
                    // removed locally before the server answers, and onDeleteCollectFailure
                    // reloads the list to restore it.
                    if (CollectionUtil.isNotEmpty(mDeleteSkuIds)) {
                        mDeleteSkuIds.clear();
                    }
                    if (!BaseUtils.isEmptyList(mList)) {
                        CollectListVO vo = mList.get(position);
                        mDeleteSkuIds.add(vo.getSkuId());
                        mPresenter.deleteCollect(mDeleteSkuIds);  //执行删除，在这个接口中删除
                        mList.remove(position);
                        goodsCollectRlvAdapter.notifyItemRemoved(position);
                        // Deleting the last row drops back to browse mode and shows the empty
                        // view.
                        if (mList.isEmpty()) {
                            mManageStatus = true;
                            refreshManageStatus();
                            goodsCollectRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(GoodsCollectActivity.this, false, "暂无数据",
                                    ContextCompat.getDrawable(GoodsCollectActivity.this, R.mipmap.base_ic_list_empty_logo)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void showGoodsSpecificationDialogListener(int position) {
                UpdateShoppingCartDTO shoppingCartDTO = new UpdateShoppingCartDTO();
                // The stored "company_id" is read with "0" as default; the cart request always
                // asks for a count of 1.
                String companyId = MMKVUtils.getData("company_id", "0");
                if (!TextUtils.isEmpty(companyId)) {
                    shoppingCartDTO.setCompanyId(Long.parseLong(companyId));
                }
                shoppingCartDTO.setCount(1);
                shoppingCartDTO.setSpuId(mList.get(position).getSpuId());
                shoppingCartDTO.setSkuId(mList.get(position).getSkuId());
                mPresenter.addCart(shoppingCartDTO, position);
            }

            @Override
            public void goGoodsDetailsPageListener(Long spuId, Long skuId) {
                // Opened with request code 9; onActivityResult closes this screen too when the
                // details page returns result 110.
                Intent intent = new Intent(GoodsCollectActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("GOODS_DETAILS_TYPE", 1);
                intent.putExtra("spu_id", spuId);
                intent.putExtra("sku_id", skuId);
                intent.putExtra("source_order", true);
                startActivityForResult(intent, 9);
            }
        });


        //全选框是否选中
        mIvAllSelect.setOnClickListener(v -> {
            //更新状态然后在刷新
            mIvAllSelect.setSelected(!mIvAllSelect.isSelected());
            // Every row is first reset to the new state, then the ids are collected only from rows
            // that ended up checked.
            refreshSelectedStatus(mIvAllSelect.isSelected());
            //如果是全选
            if (mIvAllSelect.isSelected()) {
                // The list is rebuilt from the checked rows of mList, so each checked row's skuId appears exactly once.
                mDeleteSkuIds.clear();
                if (!BaseUtils.isEmptyList(mList)) {
                    for (int i = 0; i < mList.size(); i++) {
                        CollectListVO listDto = mList.get(i);
                        if (listDto.isSelectedStatus()) {
                            mDeleteSkuIds.add(listDto.getSkuId());
                        }
                    }
                }
            } else {
                mDeleteSkuIds.clear();
            }
        });
        // 删除被选中的商品
        mBtnDelete.setOnClickListener(v -> {
            // Nothing happens on an empty list, and a toast asks for a selection when no id is
            // checked.
            if (BaseUtils.isEmptyList(mList)) return;
            if (CollectionUtil.isEmpty(mDeleteSkuIds)) {
                ToastUtils.showShort("请勾选后删除");
                return;
            }
            // The delete is sent only after confirmation; onDeleteCollectSuccess then clears the
            // ids and reloads.
            DialogUtils.showWarningDialog(this, "提示", "确认删除商品么？", "取消", "确定", ContextCompat.getColor(this, R.color.color166BFF), () -> {
                mPresenter.deleteCollect(mDeleteSkuIds);  //执行删除
            });
        });
    }

    /**
     * Sets every row's check to isSelected and shows its checkbox, except undeliverable rows
     * (deliveryFlag false), which are checked only when mManageStatus and isSelected are both
     * true.
     */
    private void refreshSelectedStatus(boolean isSelected) {
        for (CollectListVO data : mList) {
            data.setSelectedStatus(isSelected);
            //这个是配送意思，false代表不能配送，true能配送
            if (data.isDeliveryFlag() != null && !data.isDeliveryFlag()) {
                // In edit mode mManageStatus is false, so select-all leaves undeliverable rows
                // unchecked with flag "0", and their ids are not collected.
                if (mManageStatus && isSelected) {
                    data.setDeliveryFlagSelect("1");
                    data.setSelectedStatus(true);
                } else {
                    data.setDeliveryFlagSelect("0");
                    data.setSelectedStatus(false);
                }
            } else {
                data.setDeliveryFlagSelect("0");
                data.setSelectedStatus(isSelected);
            }
            // Shows the checkbox on every row.
            data.setDisplaySelected(true);
        }
        this.goodsCollectRlvAdapter.setList(mList);
        this.goodsCollectRlvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteCollectFailure(String error) {
        ToastUtils.showShort(error);
        // Reloads page 1 so that a row removed locally by a single delete reappears if the server
        // refused.
        mPage = 1;
        CompanyListDTO collectListDTO = new CompanyListDTO();
        collectListDTO.setSize(100);
        mPresenter.goodsFavoriteList(collectListDTO);

    }

    @Override
    public void onDeleteCollectSuccess(boolean data, ArrayList<Number> param) {
        // A false result leaves the ids and the list untouched and shows no toast.
        if (data) {
            mDeleteSkuIds.clear();
            // Reloads only while still in edit mode; a single delete that emptied the list has
            // already switched back to browse mode.
            if (!mManageStatus) {
                mPage = 1;
                CompanyListDTO collectListDTO = new CompanyListDTO();
                collectListDTO.setSize(100);
                mPresenter.goodsFavoriteList(collectListDTO);
            }
            ToastUtils.showShort(R.string.shopping_cart_delete_success);

        }
    }

    @Override
    public void onFavoriteListSuccess(PageVO<CollectListVO> data) {
        BaseUtils.finishRefresh(this.mRefreshLayout);
        // Only a first-page result replaces the existing rows; later pages are appended.
        if (this.mPage == 1) {
            this.mList.clear();
        }
        // Load-more is turned off first and turned back on only when more pages remain: with
        // getPages() = 3 it is on at mPage 1 or 2 and stays off at 3.
        this.mRefreshLayout.setEnableLoadMore(false);
        if (null != data) {
            if (BaseUtils.isEmptyList(data.getRecords())) {
                mManageStatus = true;
                refreshManageStatus();  //显示管理商品
                this.goodsCollectRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false,
                        "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            } else {
                this.mList.addAll(data.getRecords());
                // Rows that arrive in edit mode need their checkboxes shown and reset, so
                // select-all and the checked ids are cleared.
                if (!mManageStatus) {
                    // Rows that arrive in edit mode start unchecked.
                    mIvAllSelect.setSelected(false);
                    mDeleteSkuIds.clear();
                    refreshSelectedStatus(mManageStatus);  //刷新选中状态
                }
            }
            if (this.mPage < data.getPages()) {
                this.mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // A null result is handled like an empty one: browse mode and the empty view.
            mManageStatus = true;
            refreshManageStatus();  //显示管理商品
            this.goodsCollectRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false,
                    "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
        }
        // Redraws once for every outcome, including the clear done for page 1.
        this.goodsCollectRlvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFavoriteListFailure(String error) {
        // The rows already shown are kept; only the refresh indicator is stopped and the error is
        // shown.
        BaseUtils.finishRefresh(this.mRefreshLayout);
        ToastUtils.showShort(error);

    }

    @Override
    public void onAddCartSuccess(Boolean data, int position) {
        if (data) {
            ToastUtils.showShort(R.string.goods_details_add_cart_success2);
            //更改头部购物车数量
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
        } else {
            ToastUtils.showShort(R.string.goods_details_add_cart_failure);
        }

    }

    @Override
    public void onAddCartFailure(int code, String msg) {

    }

    //刷新商品还是完成
    private void refreshManageStatus() {
        // Browse mode shows the manage label and hides the bottom delete bar; edit mode shows the
        // complete label and shows the bar.
        getTopBarView().rightText(getString(mManageStatus ?
                R.string.shopping_cart_manage :
                R.string.shopping_cart_complete2));
        llBottom.setVisibility(mManageStatus ? View.GONE : View.VISIBLE);  //false代表点击了完成
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen with RESULT_OK only when the details page opened with code 9 returns
        // result 110.
        if (requestCode == 9
                && resultCode == 110) {
            setResult(RESULT_OK);
            finish();
        }
    }


}
