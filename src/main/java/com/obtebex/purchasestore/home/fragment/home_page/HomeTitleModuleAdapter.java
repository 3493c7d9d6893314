/*
 * Shows home page module groups, each as a titled card with its own four-column grid of module
 * tiles. convert creates a fresh HomeModuleAdapter for the inner grid on every bind and fills it
 * through setModuleAdapter, which caps a group at four tiles. A tap on a tile is forwarded to the
 * OnChildViewClickListener given to the constructor, together with the group's position and the
 * tile's position.
 */
package com.obtebex.purchasestore.home.fragment.home_page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.HomeModuleAllBean;
import com.obtebex.purchasestore.home.model.HomeModuleBean;

import java.util.ArrayList;
import java.util.List;

public class HomeTitleModuleAdapter extends BaseQuickAdapter<HomeModuleAllBean, BaseViewHolder> {

    private OnChildViewClickListener onChildViewClickListener;

    public HomeTitleModuleAdapter(OnChildViewClickListener onChildViewClickListener) {
        super(R.layout.app_item_new_fragment_home);
        this.onChildViewClickListener = onChildViewClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModuleAllBean item) {
        helper.setText(R.id.tv_module_name, item.getTitleName());
        RecyclerView rvChildModule = (RecyclerView) helper.findView(R.id.rv_modules);
        // Four columns match the cap in setModuleAdapter, so a group always fits in one row.
        BaseUtils.initGridLayoutManager(getContext(), rvChildModule, 4);
        final HomeModuleAdapter mModuleAdapter = new HomeModuleAdapter();
        rvChildModule.setAdapter(mModuleAdapter);
        // The position is taken when the group is bound and is captured by the click listener, so
        // it is not looked up again at tap time.
        final int itemPosition = getItemPosition(item);
        setModuleAdapter(item.getModuleList(), mModuleAdapter);
        mModuleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HomeModuleBean moduleBean = mModuleAdapter.getData().get(position);
                onChildViewClickListener.onClick(moduleBean, itemPosition, position);

            }

        });
    }

    private void setModuleAdapter(List<HomeModuleBean> moduleList, HomeModuleAdapter adapter) {
        // An empty or null list returns early and leaves the new inner adapter with no tiles.
        if (BaseUtils.isEmptyList(moduleList)) return;
        // Four or fewer modules are shown as given.
        if (moduleList.size() <= 4) {
            adapter.setList(moduleList);
        } else {
            // 前三项加一个"更多业务"，其余模块的待办数累加到"更多业务"上
            List<HomeModuleBean> bussinaessList = new ArrayList<>(moduleList.subList(0, 3));
            // The first three modules are copied into a new ArrayList, so adding the "更多业务" tile
            // does not change the caller's moduleList. The remaining modules are only read here.
            List<HomeModuleBean> moreList = moduleList.subList(3, moduleList.size());
            HomeModuleBean bean = new HomeModuleBean("更多业务", null, "");
            // Example: six modules with agent counts 0, 1, 2, 3, 4 and 5 show the first three plus
            // a "更多业务" tile whose count is 3 + 4 + 5 = 12.
            int agentSum = 0;
            for (HomeModuleBean m : moreList) {
                if(m.getAgentNum()!=0){
                    agentSum += m.getAgentNum();
                }
            }
            bean.setAgentNum(agentSum);
            bussinaessList.add(bean);
            adapter.setList(bussinaessList);
        }
    }

    /**
     * childPosition is the index in the displayed grid, so the "更多业务" tile reports position 3 with
     * the synthetic bean, not an entry from moduleList.
     */
    public interface OnChildViewClickListener {
        void onClick(HomeModuleBean moduleBean, int parentPosition, int childPosition);
    }

}
