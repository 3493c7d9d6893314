/*
 * Builds an iOS-style bottom sheet with a vertical list of text rows, an optional title and a
 * bottom button. Its setters return this so calls can be chained. initView looks up the three
 * views, initData then attaches the adapter to the list, and initListener wires up dismissal.
 * Setters that touch the adapter or the views only work once these have run. Picking a row reports
 * its text and index, then closes the popup.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.listener.OnPopupWindowItemClickListener;
import com.brarerix.api_base.utils.BaseUtils;

import java.util.List;

/**
 * 功能描述： 仿ios下面的弹窗选择框
 */
public class FollowIosPopupWindow extends BasePopupWindow {

    /**
     * 关闭按钮
     */
    private TextView cancel;
    private RecyclerView recyclerView;
    private FollowIosPopupWindowAdapter popupWindowAdapter;
    private TextView title;

    public FollowIosPopupWindow(Context context, View anchorView) {
        super(context, R.layout.popup_follow_ios, anchorView);
    }

    @Override
    protected void initData() {
        BaseUtils.initRecyclerView(context, recyclerView, RecyclerView.VERTICAL);

        // The adapter starts with null data, and rows come only from setData. Each row is built
        // from the item layout given here.
        popupWindowAdapter = new FollowIosPopupWindowAdapter(R.layout.popup_item_follow_ios, null);
        recyclerView.setAdapter(popupWindowAdapter);
    }

    @Override
    protected void initListener() {
        // The bottom button and any tap on the content view both close the popup. setBottomClick
        // later replaces the button's part of this.
        cancel.setOnClickListener(view -> dismiss());
        contentView.setOnClickListener(view -> dismiss());
    }

    /**
     * 设置条目
     *
     * @param items 字符串列表
     * @return
     */
    public FollowIosPopupWindow setData(List<String> items) {
        // Each item is logged before use. A null list throws here, while an empty one logs nothing
        // and is handed to the adapter as is.
        for (int i = 0; i < items.size(); i++) {
            Log.d("FollowIosPopupWindow", items.get(i));
        }
        popupWindowAdapter.setNewData(items);
        return this;
    }

    /**
     * 设置底部按钮名称
     *
     * @param bottomCancel
     * @return
     */
    public FollowIosPopupWindow setBottomContent(String bottomCancel) {
        cancel.setText(bottomCancel);
        return this;
    }

    /**
     * 设置底部按钮事件
     *
     * @param onClickListener
     * @return
     */
    public FollowIosPopupWindow setBottomClick(View.OnClickListener onClickListener) {
        // Replaces the dismiss listener set in initListener, so the button closes the popup only
        // if the given listener does so itself.
        cancel.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * item条目点击事件
     *
     * @param onPopupWindowItemClickListener
     * @return
     */
    public FollowIosPopupWindow setOnItemClickListener(OnPopupWindowItemClickListener onPopupWindowItemClickListener) {
        popupWindowAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row text is read back from the adapter's data at the clicked position. For
            // example, a tap on the second row of [A, B] reports (B, 1), and then the popup
            // closes.
            onPopupWindowItemClickListener.onItemClick(popupWindowAdapter.getData().get(position), position);
            dismiss();
        });
        return this;
    }

    /**
     * 隐藏底部按钮
     *
     * @return
     */
    public FollowIosPopupWindow hideBottom() {
        // Only hides the button; its click listener stays set.
        cancel.setVisibility(View.GONE);
        return this;
    }

    /**
     * 显示标题
     *
     * @return
     */
    public FollowIosPopupWindow showTitleName() {
        title.setVisibility(View.VISIBLE);
        // Giving the title a listener, even an empty one, makes it clickable. Its taps are then
        // consumed by the title and do not reach the contentView listener that dismisses the
        // popup.
        title.setOnClickListener(view -> {

        });
        return this;
    }

    /**
     * 设置标题名称
     *
     * @param titleName
     * @return
     */
    public FollowIosPopupWindow setTitleName(String titleName) {
        title.setText(titleName);
        return this;
    }

    /**
     * 设置标题名称颜色
     *
     * @param color
     * @return
     */
    public FollowIosPopupWindow setTitleColor(int color) {
        title.setTextColor(color);
        return this;
    }

    /**
     * 设置标题背景色
     *
     * @param resource
     * @return
     */
    public FollowIosPopupWindow setTitleBgColor(int resource) {
        title.setBackgroundResource(resource);
        return this;
    }

    public FollowIosPopupWindow setRecyclerBgColor(int colorId) {
        // Takes a resource id and applies it as the list background, the same way setTitleBgColor
        // does for the title.
        recyclerView.setBackgroundResource(colorId);
        return this;
    }

    @Override
    protected void initView() {
        // All three ids must exist in the popup layout. Otherwise findViewById returns null and
        // the later setters throw.
        cancel = (TextView) contentView.findViewById(R.id.popup_follow_ios_cancel);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.popup_follow_ios_recyclerView);
        title = (TextView) contentView.findViewById(R.id.popup_follow_ios_title);
    }

}
