/*
 * Shows a dialog that lists goods and lets the user confirm or cancel. The constructor inflates
 * the layout, binds the views and attaches the adapter. Callers then chain setList, setIsLapse and
 * setDialogListener. Either button closes the dialog, and only confirm can reach the listener.
 */
package com.obtebex.purchasestore.order.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.InvalidGoodsAdapter;
import com.obtebex.purchasestore.order.InvalidGoodsStatusEnum;
import com.obtebex.purchasestore.order.bean.InvalidGoodsBean;

import java.util.List;

/**
 * @package com.obtebex.purchasestore.order.dialog
 */
public class InvalidGoodsDialog extends BaseDialog implements View.OnClickListener{
    private TextView mTextView;
    private RecyclerView mRecyclerView;
    private TextView mTvCancel;
    private TextView mTvSure;

    private InvalidGoodsAdapter mInvalidGoodsAdapter;

    private OnDialogClickListener mDialogListener;
    /**
     * Holds the lapse state from setIsLapse, and is 0 until that is called. onClick compares it
     * with ALL_LAPSE to decide whether confirm is forwarded.
     */
    private int mIsLapse;

    public InvalidGoodsDialog(Context context) {
        super(context, R.layout.app_dialog_invalid_goods);
        // Views must be bound first, because initAdapter attaches the adapter to the mRecyclerView
        // found here.
        initView();

        initAdapter();
    }

    private void initAdapter() {
        mInvalidGoodsAdapter = new InvalidGoodsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mInvalidGoodsAdapter);
    }

    public InvalidGoodsDialog setList(List<InvalidGoodsBean.ShopGoodsListBean> shopGoodsList){
        mInvalidGoodsAdapter.setNewInstance(shopGoodsList);
        return this;
    }

    public InvalidGoodsDialog setDialogListener(OnDialogClickListener listener){
        this.mDialogListener = listener;
        return this;
    }


    /**
     * Only the all-sold-out value changes the views: the message becomes a sold-out notice, cancel
     * is hidden and confirm becomes an acknowledgment. Any other value only updates mIsLapse.
     */
    public InvalidGoodsDialog setIsLapse(int isLapse){
        this.mIsLapse = isLapse;
        if (isLapse==InvalidGoodsStatusEnum.ALL_LAPSE.getIsLapse()){
            mTextView.setText("该订单商品以已全部卖光，无法再次购买");
            mTvCancel.setVisibility(View.GONE);
            mTvSure.setText("知道了");
        }
        return this;
    }

    private void initView() {
        mTextView = (TextView) findViewById(R.id.textView);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvSure = (TextView) findViewById(R.id.tv_sure);
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // A repeat tap that DoubleClickUtil flags returns before dismiss. Cancel only closes the
        // dialog. Confirm in the all-sold-out state also just closes it without calling the
        // listener.
        if (DoubleClickUtil.isDoubleClick()){
            return;
        }
        dismiss();
        if (v.getId()==R.id.tv_sure){
            //全部卖光
            if (mIsLapse==InvalidGoodsStatusEnum.ALL_LAPSE.getIsLapse()){
                return;
            }
            mDialogListener.onSureClick();
        }
    }

    public interface OnDialogClickListener{
        void onSureClick();
    }
}
