/*
 * Lists the groups of the chosen category, and each group shows its name, a nested three-column
 * grid of children and an expand button. A group's classifyState decides the grid size and the
 * button icon. Taps on a child cell go to the listener given at construction, with the group index
 * and the child index.
 */
package com.obtebex.purchasestore.classification.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;

import java.util.List;

public class ClassificationRightAdapter extends BaseQuickAdapter<HomeClassBean, BaseViewHolder> {

    private OnChildViewClickListener onChildViewClickListener;
    public ClassificationRightAdapter(OnChildViewClickListener onChildViewClickListener) {
        super(R.layout.app_item_class_fragment_right);
        // Registering the button makes its taps reach the fragment's item-child click listener,
        // which flips classifyState.
        addChildClickViewIds(R.id.iv_button);
        this.onChildViewClickListener = onChildViewClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeClassBean item) {
        // The spacer is hidden above the first group only.
        helper.setGone(R.id.v_empty, getItemPosition(item) == 0);

        helper.setText(R.id.tv_name, item.getName());

        RecyclerView rvChild = helper.findView(R.id.rv_classify);
        // Captured by the child click listener, so it reports the group index as of this bind.
        final int itemPosition = getItemPosition(item);
        BaseUtils.initGridLayoutManager(getContext(), rvChild, 3);
        ClassificationRightChildAdapter adapter = new ClassificationRightChildAdapter();
        rvChild.setAdapter(adapter);
        List<HomeClassBean> child = item.getChild();
        List<HomeClassBean> list = child;
        // collapsed groups show only the first six children
        if (child != null && child.size() > 6 && !"1".equals(item.getClassifyState())) {
            // For example, with 10 children and a state other than "1", subList(0, 6) shows six
            // cells as a view over the same list.
            list = child.subList(0, 6);
        }
        adapter.setNewInstance(list);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HomeClassBean group = adapter.getData().get(position);
            onChildViewClickListener.onClick(group, itemPosition, position);
        });

        // The button appears only when there are more than six children, so a group that fits
        // never shows it.
        helper.setGone(R.id.iv_button, child == null || child.size() <= 6);
        if ("1".equals(item.getClassifyState())) {
            helper.setImageResource(R.id.iv_button, R.mipmap.app_ic_class_up);
        } else {
            helper.setImageResource(R.id.iv_button, R.mipmap.app_ic_class_down);
        }
        helper.setIsRecyclable(false);
    }

    public interface OnChildViewClickListener{
        void onClick(HomeClassBean group, int groupPosition, int childPosition);
    }
}
