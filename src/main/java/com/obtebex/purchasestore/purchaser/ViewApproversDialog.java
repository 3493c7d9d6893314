/*
 * Modal dialog that shows the approvers of one approval step as a four-column grid of avatar, name
 * and status label. The constructor only stores the context and the list reference; onCreate
 * inflates the layout, wires the two dismiss controls, attaches the inner adapter and then sizes
 * the window. The adapter reads the outer list directly on every bind and nothing in the dialog
 * notifies it of changes, so the list should be final before the dialog is shown.
 */
package com.obtebex.purchasestore.purchaser;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;

import java.util.List;

/**
 * 审批人弹窗
 */
public class ViewApproversDialog extends Dialog {


    /**
     * Used for the grid layout manager, screen metrics, status drawables and Glide loads.
     */
    private Context mContext;
    /**
     * May be null, which the adapter shows as an empty grid; a null element is skipped by the bind
     * code.
     */
    private List<PurchaserApplyApproveVO.ApproveProgressVOListBean.ApproveNodeListBean> mApprovers;

    public ViewApproversDialog(@NonNull Context context, List<PurchaserApplyApproveVO.ApproveProgressVOListBean.ApproveNodeListBean> approvers) {
        super(context);
        mContext = context;
        mApprovers = approvers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because findViewById searches the content view set here and
        // would return null earlier.
        setContentView(R.layout.app_dialog_view_approvers);

        initView();
        // Runs after the content is set, so the size and background apply to the window already
        // holding the layout.
        initWindow();
    }

    private void initView() {
        // The close icon and the confirm button both just dismiss; no choice is reported back to
        // the caller.
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());

        RecyclerView rvApprover = findViewById(R.id.rv_approvers);
        // Four cells per row, so six approvers give a row of four and a row of two.
        rvApprover.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvApprover.setAdapter(new ApproverAdapter());
    }

    private void initWindow() {
        // 设置 弹出框宽度
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // On a screen 1080 pixels wide this gives 918.0, cast down to 918; any fraction is
            // truncated.
            int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85);
            layoutParams.width = width;//宽度
            window.setAttributes(layoutParams);
            //设置弹出框区域外部透明
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Non-static inner class so it can read the dialog's list and context without copies.
     */
    private class ApproverAdapter extends RecyclerView.Adapter<ApproverAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_dialog_approver, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Position is always below getItemCount, so the list is non-null here.
            PurchaserApplyApproveVO.ApproveProgressVOListBean.ApproveNodeListBean approver = mApprovers.get(position);
            if (approver != null) {
                String approveUserName = approver.getApproveUserName();
                holder.tvName.setText(TextUtils.isEmpty(approveUserName) ? "--" : approveUserName);
                // Loaded with the dialog's context and cropped to a circle for the round avatar.
                Glide.with(mContext).load(approver.getApproveUserImage()).circleCrop().into(holder.ivAvatar);

                Integer status = approver.getStatus();
                // Hidden first because holders are recycled; a null or unknown status must not
                // inherit the label of a previously bound row.
                holder.tvStatus.setVisibility(View.GONE);
                if (status != null) {
                    // The null check above is needed because switching on a null Integer unboxes
                    // it and throws NullPointerException.
                    switch (status) {
                        // Status 0 shows the in-progress label in orange with the waiting icon.
                        case 0:
                            holder.tvStatus.setVisibility(View.VISIBLE);
                            holder.tvStatus.setText("处理中");
                            holder.tvStatus.setTextColor(Color.parseColor("#F29100"));
                            holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.app_ic_appvore_wait),
                                    null, null, null);
                            break;
                        // Status 1 shows the approved label in green with the success icon.
                        case 1:
                            holder.tvStatus.setVisibility(View.VISIBLE);
                            holder.tvStatus.setText("已通过");
                            holder.tvStatus.setTextColor(Color.parseColor("#52C41A"));
                            holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.app_ic_appvore_success),
                                    null, null, null);
                            break;
                        // Status 2 shows the rejected label in red with the refuse icon.
                        case 2:
                            holder.tvStatus.setVisibility(View.VISIBLE);
                            holder.tvStatus.setText("已拒绝");
                            holder.tvStatus.setTextColor(Color.parseColor("#FF4D4F"));
                            holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.app_ic_appvore_refuse),
                                    null, null, null);
                            break;
                        // Status 3 and any other value fall into default and leave the label
                        // hidden.
                        case 3:
                        default:
                            holder.tvStatus.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so onBindViewHolder is never reached for it.
            return mApprovers == null ? 0 : mApprovers.size();
        }


        /**
         * Looks up its three views once per inflated item so binding does no repeated searches.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivAvatar;
            TextView tvName;
            TextView tvStatus;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivAvatar = itemView.findViewById(R.id.iv_avatar);
                tvName = itemView.findViewById(R.id.tv_name);
                tvStatus = itemView.findViewById(R.id.tv_status);

            }
        }
    }


}
