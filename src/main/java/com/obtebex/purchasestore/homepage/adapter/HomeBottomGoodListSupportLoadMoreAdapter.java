/*
 * Renders each goods group as a titled card holding its own nested goods list and a load-more area
 * that shows while more pages remain, and passes taps on a good to the host through ICallBack.
 * convert builds a new HomeBottomGoodListAdapter on every bind and attaches a click listener tied
 * to the group item of that bind; the host registers the callback with setCallBack, and taps do
 * nothing while none is set.
 */
package com.obtebex.purchasestore.homepage.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.ConvertDataUtil;
import com.obtebex.purchasestore.homepage.bean.IHomeBottomGroupItem;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

public class HomeBottomGoodListSupportLoadMoreAdapter extends BaseQuickAdapter<IHomeBottomGroupItem, BaseViewHolder> {


    public HomeBottomGoodListSupportLoadMoreAdapter() {
        super(R.layout.list_item_home_bottom_good_support_load_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, IHomeBottomGroupItem item) {
        if (item == null) {
            return;
        }

        RecyclerView recyclerView = helper.getView(R.id.rv_good_list);
        BaseUtils.initRecyclerView(getContext(), recyclerView, 1);
        HomeBottomGoodListAdapter homeBottomGoodListAdapter = new HomeBottomGoodListAdapter();
        recyclerView.setAdapter(homeBottomGoodListAdapter);
        homeBottomGoodListAdapter.setNewInstance(item.getGoodsList());
        homeBottomGoodListAdapter.notifyDataSetChanged();

        helper.setText(R.id.tv_title, item.getClassifyName());

        // 是否展示加载更多
        boolean isShowMore = !TextUtils.isEmpty(item.getTotal()) && !TextUtils.isEmpty(item.getSize())  && ConvertDataUtil.strToInt(item.getTotal()) > ConvertDataUtil.strToInt(item.getSize()) * item.getCurPage();

        // With total "25" and size "10", curPage 2 gives 25 > 20 so the area shows, while curPage
        // 3 gives 25 > 30 and hides it; an empty total or size also hides it, and setVisible keeps
        // the hidden area's space.
        helper.setVisible(R.id.cl_load_more, isShowMore);

        // 商品项点击
        homeBottomGoodListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(item.getGoodsList())) {
                return;
            }
            SearchGoodResponseDTO goodResponseDTO = item.getGoodsList().get(position);

            if (goodResponseDTO == null) {
                return;
            }

            if (mCallBack != null) {
                mCallBack.jumpGoodDetail(goodResponseDTO);
            }

        });
    }

    private ICallBack mCallBack;

    public void setCallBack(ICallBack callBack) {
        mCallBack = callBack;
    }

    public interface ICallBack {

        void jumpGoodDetail(SearchGoodResponseDTO dto);

    }


}
