/*
 * Shows the user's delivery addresses and lets them delete one or mark one as the default.
 * initData attaches an adapter over the shared mList and asks the presenter for the list with size
 * set to -1, and onRestart repeats the same request. The presenter's callbacks change mList in
 * place and then notify the adapter, so the screen and the adapter always share that one list. A
 * delete asks for confirmation before the request goes out, and the row is removed only when the
 * server returns true.
 */
package com.obtebex.purchasestore.mine;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.fragment.mine.credit.CompanyListDTO;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;

import java.util.ArrayList;

/**
 * 收货地址列表
 */
public class AddressActivity extends BaseMVPActivity<AddressContract.View, AddressPresenter> implements AddressContract.View {

    /**
     * Handed to the adapter in initData; the activity only changes it with clear, addAll and
     * remove, never by assigning a new list.
     */
    private ArrayList<AddressListVO> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private int mPage;
    private AddressRlvAdapter addressRlvAdapter;
    private NoDoubleClickTextView btn_add;

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        btn_add = findViewById(R.id.btn_add);
    }

    @Override
    protected void initData() {
        addressRlvAdapter = new AddressRlvAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // initListener dereferences addressRlvAdapter, so it relies on initData having created it
        // first.
        addressRlvAdapter.setNewInstance(mList);
        mRecyclerView.setAdapter(addressRlvAdapter);
        CompanyListDTO companyListDTO = new CompanyListDTO();
        companyListDTO.setSize(-1);
        mPresenter.addressList(companyListDTO);
    }

    @Override
    protected void initListener() {
        addressRlvAdapter.setOnChildItemClickCallBack(new AddressRlvAdapter.OnChildItemClickCallBack() {
            @Override
            public void onChildItemSelectedClickListener(boolean isDefault, int position) {
                // The id is concatenated with an empty string to get the text the presenter sends,
                // and position travels with the request so the success callback updates the same
                // row.
                mPresenter.defaultAddress(position, mList.get(position).getId() + "");
            }

            @Override
            public void onChildItemDeleteClickListener(int position) {
                // The delete request is sent only from the confirm button's action; cancelling
                // sends nothing.
                DialogUtils.showWarningDialog(AddressActivity.this, "提示", "确认删除此地址么？", "取消", "确定", ContextCompat.getColor(AddressActivity.this, R.color.color166BFF), () -> {
                    mPresenter.delAddress(position, mList.get(position).getId() + "");
                });
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(NewAddressActivity.class);
            }
        });
    }

    @Override
    protected void onRestart() {
        // Reloads the list each time the screen returns to the foreground, for example after
        // NewAddressActivity, so a newly added address appears.
        super.onRestart();
        CompanyListDTO companyListDTO = new CompanyListDTO();
        companyListDTO.setSize(-1);
        mPresenter.addressList(companyListDTO);
    }

    @Override
    public void onAddressListSuccess(PageVO<AddressListVO> listVOPageVO) {
        // Clearing first means the list shows only the latest response; when the page is null or
        // has no records, it stays empty and the empty view is shown instead.
        mList.clear();
        if (listVOPageVO != null) {
            if (BaseUtils.isEmptyList(listVOPageVO.getRecords())) {
                addressRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据",ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            } else {
                mList.addAll(listVOPageVO.getRecords());
            }
        } else {
            addressRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据",ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
        }
        addressRlvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddressListFailure(String msg) {

    }

    @Override
    public void onDelAddressSuccess(Boolean aBoolean, int position) {
        if (aBoolean) {
            // Removes the row at the position captured when the request was sent, then animates
            // just that removal.
            mList.remove(position);
            addressRlvAdapter.notifyItemRemoved(position);
            ToastUtils.showShort(R.string.shopping_cart_delete_success);
        }
    }

    @Override
    public void onDelAddressFailure(String msg) {
        ToastUtils.showShort(R.string.shopping_cart_delete_failure);
    }

    @Override
    public void onDefaultAddressSuccess(Boolean aBoolean, int position) {
        // Boolean.TRUE.equals treats a null reply like false. With three addresses and position 2,
        // all three are set to 0 and then index 2 to 1, leaving exactly one default on screen.
        if (Boolean.TRUE.equals(aBoolean)) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIsDefault(0);
            }
            mList.get(position).setIsDefault(1);
            addressRlvAdapter.notifyDataSetChanged();
            ToastUtils.showShort("设置成功");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_address_list;
    }

    @Override
    public void onDefaultAddressFailure(String msg) {

    }

    @Override
    protected String setTopBarTitle() {
        return "我的收货地址";
    }
}
