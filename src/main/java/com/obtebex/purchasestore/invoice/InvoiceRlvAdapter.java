/*
 * Binds each invoice record to one list row: it picks the order number to show, maps the record's
 * confirm status code to a status label, colours and up to two action buttons, fills the goods
 * block, and forwards taps to one shared listener. Every bind first hides all four buttons, and
 * the status branches only ever turn buttons on, so a reused row never keeps buttons from its
 * previous record. The listener receives the tapped button's trimmed text, or "Selected" for the
 * selection icon, plus the row's adapter position, so callers branch on the visible label.
 */
package com.obtebex.purchasestore.invoice;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.invoice.bean.InvoiceListBean;

public class InvoiceRlvAdapter extends BaseQuickAdapter<InvoiceListBean.RecordsBean, BaseViewHolder> {
    /**
     * Style codes for showButton: STROKE_C9CDD4 gives dark text on a grey-outlined background,
     * STROKE_166BFF gives blue text on a blue-outlined background; any other value sets the text
     * and visibility but leaves the colours as they were.
     */
    private static final int STROKE_C9CDD4 = 1;
    private static final int STROKE_166BFF = 2;

    /**
     * When true, each row shows the selection icon; when false the icon is gone and its clicks are
     * ignored. It is read during convert, so a change reaches only rows bound afterwards.
     */
    private Boolean showSelected;

    public InvoiceRlvAdapter(Boolean showSelected) {
        super(R.layout.app_invoice_rlv_item_layout);
        this.showSelected = showSelected;
    }

    public Boolean getShowSelected() {
        return showSelected;
    }

    public void setShowSelected(Boolean showSelected) {
        this.showSelected = showSelected;
    }

    /**
     * One listener shared by every row; while it is null, taps on the buttons and the icon do
     * nothing.
     */
    private OnItemButtonClickListener onItemButtonClickListener;

    public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    /**
     * Runs on every bind, including for recycled views, so any view state it changes for one
     * status must be reset for the others.
     */
    @Override
    protected void convert(BaseViewHolder helper, InvoiceListBean.RecordsBean item) {
        TextView orderId = helper.getView(R.id.order_id);
        TextView orderStatus = helper.getView(R.id.order_status);
        SimpleDraweeView image = helper.getView(R.id.goods_image);
        TextView goodsName = helper.getView(R.id.goods_name);
        TextView goodsNum = helper.getView(R.id.goods_num);
        TextView orderNum = helper.getView(R.id.order_num);
        TextView priceFront = helper.getView(R.id.price_front);
        TextView priceAfter = helper.getView(R.id.price_after);
        NoDoubleClickImageView imgSelected = helper.getView(R.id.img_selected);
        NoDoubleClickTextView tvItem1 = helper.getView(R.id.item_button1);
        NoDoubleClickTextView tvItem2 = helper.getView(R.id.item_button2);
        NoDoubleClickTextView tvItem3 = helper.getView(R.id.item_button3);
        NoDoubleClickTextView tvItem4 = helper.getView(R.id.item_button4);
        InvoiceListBean.RecordsBean.GoodsVOBean goodsVO = item.getGoodsVO();
        // Button 1 is collapsed, while buttons 2 to 4 keep their layout space while hidden; the
        // status branches below reveal only buttons 3 and 4.
        tvItem1.setVisibility(View.GONE);
        tvItem2.setVisibility(View.INVISIBLE);
        tvItem3.setVisibility(View.INVISIBLE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgSelected.setVisibility(showSelected ? View.VISIBLE : View.GONE);
        // The record itself holds the selection flag; the adapter never changes it, so toggling it
        // is left to the listener before the row is redrawn.
        imgSelected.setBackgroundResource(item.getOrderSelected() ? R.mipmap.ic_invoice_selected : R.mipmap.ic_invoice_no_selected);
        // Falls back to the statement code when the purchase order number is null or empty, e.g.
        // an empty order number with statement code "S100" shows "S100".
        orderId.setText(TextUtils.isEmpty(item.getPurchaseOrderNo()) ? item.getStatementCode() : item.getPurchaseOrderNo());
        // 按确认状态设置状态文字、颜色和操作按钮
        String status = "";
        // Codes are compared as strings with the literal first, so a null code is safe; a null or
        // unlisted code matches no branch, leaving the label empty, no buttons shown, and the
        // badge colours as the reused view last had them.
        if ("1".equals(item.getConfirmStatus())) {
            status = InvoiceAllStatusEnum.CONFIRMED.getStatus();
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
            orderStatus.setBackgroundResource(R.drawable.app_shape_bg_86909c_radius_2);
        } else if ("2".equals(item.getConfirmStatus())) {
            status = InvoiceAllStatusEnum.REFUSE.getStatus();
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
        } else if ("3".equals(item.getConfirmStatus())) {
            status = InvoiceAllStatusEnum.WAITING_OPEN.getStatus();
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
            showButton(tvItem4, "\u50ac\u4fc3\u5f00\u7968", STROKE_166BFF);
        } else if ("4".equals(item.getConfirmStatus()) || "0".equals(item.getConfirmStatus())) {
            status = InvoiceAllStatusEnum.WAITING_CONFIRM.getStatus();
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
            showButton(tvItem3, "\u62d2\u7edd\u6536\u7968", STROKE_C9CDD4);
            showButton(tvItem4, "\u786e\u8ba4\u6536\u7968", STROKE_166BFF);
        } else if ("5".equals(item.getConfirmStatus())) {
            status = InvoiceAllStatusEnum.NOT_APPLY.getStatus();
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color166BFF));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_e8f3ff_radius_2);
            showButton(tvItem4, "\u7533\u8bf7\u5f00\u7968", STROKE_166BFF);
        }
        orderStatus.setText(status);
        // When goodsVO is null, the image, name, quantity and price views are cleared.
        if (goodsVO != null) {
            // The picture address goes through BaseUtils.getHttps before Fresco loads it into the
            // drawee view.
            FrescoUtil.loadImage(image, BaseUtils.getHttps(goodsVO.getMasterPicture()));
            goodsName.setText(goodsVO.getName());
            goodsNum.setText("\u6570\u91cf x" + goodsVO.getQuantity());
            // The total count comes from the record, not from goodsVO, which is why it is set in
            // both branches.
            orderNum.setText("\u5171\u8ba1" + item.getGoodsNum() + "\u4ef6\u5546\u54c1");
            // The code reads parts 0 and 1 of splitPrice's result: part 0 is formatted into the
            // shopping_cart_front_price string, part 1 is shown as it is.
            String[] mPrice = BaseUtils.splitPrice(goodsVO.getAmount());
            priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), mPrice[0]));
            priceAfter.setText(mPrice[1]);
        } else {
            // Clearing the image URI stops a recycled row from showing the previous record's
            // picture.
            image.setImageURI((String) null);
            goodsName.setText("");
            goodsNum.setText("");
            orderNum.setText("\u5171\u8ba1" + item.getGoodsNum() + "\u4ef6\u5546\u54c1");
            priceFront.setText("");
            priceAfter.setText("");
        }
        // Fresh click listeners are installed on every bind; the position is read at tap time with
        // getAdapterPosition, so it follows moved items, and it is RecyclerView.NO_POSITION (-1)
        // if the row is no longer bound.
        imgSelected.setOnClickListener(view -> {
            if (onItemButtonClickListener != null && imgSelected.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener("Selected",
                        helper.getAdapterPosition());
            }
        });
        // The action string is the label set by showButton, so changing a button text also changes
        // what callers receive and compare.
        tvItem1.setOnClickListener(view -> {
            if (onItemButtonClickListener != null && tvItem1.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(tvItem1),
                        helper.getAdapterPosition());
            }
        });
        tvItem2.setOnClickListener(view -> {
            if (onItemButtonClickListener != null && tvItem2.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(tvItem2),
                        helper.getAdapterPosition());
            }
        });
        tvItem3.setOnClickListener(view -> {
            if (onItemButtonClickListener != null && tvItem3.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(tvItem3),
                        helper.getAdapterPosition());
            }
        });
        tvItem4.setOnClickListener(view -> {
            if (onItemButtonClickListener != null && tvItem4.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(tvItem4),
                        helper.getAdapterPosition());
            }
        });
    }

    /**
     * Sets the text, shows the view, then applies one of the two styles named by the stroke code.
     */
    private void showButton(NoDoubleClickTextView textView, String text, int stroke) {
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        if (stroke == STROKE_C9CDD4) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
            textView.setBackgroundResource(R.drawable.base_shape_bg_white_stroke_c9cdd4_radius_4);
        } else if (stroke == STROKE_166BFF) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color166BFF));
            textView.setBackgroundResource(R.drawable.base_shape_bg_white_stroke_166bff_radius_4);
        }
    }

    private String getText(NoDoubleClickTextView textView) {
        // Trimming makes the callback string independent of padding spaces in the label.
        return textView.getText().toString().trim();
    }

    /**
     * Callback for row taps: content is the button text or "Selected", position the adapter
     * position at tap time.
     */
    public interface OnItemButtonClickListener {
        void onItemButtonClickListener(String content, int position);
    }
}
