/*
 * Shows a horizontal strip of text options in a popup and reports the tapped text to the
 * OnClickTextListener. The adapter is bound once in the constructor, and setTextList swaps the
 * items and measures the content again.
 */
package com.obtebex.purchasestore.chat.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.widget.BasePopWindow;
import com.obtebex.purchasestore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：聊天气泡菜单
 *
 */
public class ChatMessageBubblePopWindow2 extends BasePopWindow implements View.OnClickListener {
    private RecyclerView mRvText;
    /**
     * Height in dp; both the popup height and getContentHeight use this fixed value, so it is 42
     * dp converted to pixels by screen density whatever the number of items.
     */
    private int popHeight = 42;
    private TextAdapter mTextAdapter;
    private List<String> textList = new ArrayList<>();
    private Context mContext;


    public interface OnClickTextListener {
        void onClickText(String text);
    }

    public ChatMessageBubblePopWindow2(Context context, OnClickTextListener listener) {
        super(context, R.layout.popwindow_chat_message_bubble);
        mContext = context;
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mRvText = contentView.findViewById(R.id.rv_text);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(DensityUtils.dpToPx(context, popHeight));
        setOutsideTouchable(true);
        mTextAdapter = new TextAdapter();
        mTextAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Dismisses before calling back, and takes the text from the adapter's current data,
            // so the listener gets the item at the tapped position.
            dismiss();
            listener.onClickText(mTextAdapter.getData().get(position));
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvText.setLayoutManager(layoutManager);
        mRvText.setAdapter(mTextAdapter);
        mTextAdapter.setNewData(textList);
    }


    private class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TextAdapter() {
            super(R.layout.item_chat_message_bubble);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Hides the divider on the first item only, so dividers appear between items; three
            // items show two dividers.
            helper.setVisible(R.id.view_vertical, helper.getAdapterPosition() != 0);
            helper.setText(R.id.tv_text, item);
        }
    }


    public void setTextList(List<String> textList) {
        this.textList = textList;
        mTextAdapter.setNewData(textList);
        // Measures again with no size limits so that the content view's measured size follows the
        // new items.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    public int getContentHeight() {
        return DensityUtils.dpToPx(mContext, popHeight);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
