/*
 * Shows one bargain record loaded by id. start() puts the id in the intent, and initData reads it
 * back. A missing id makes initData close the screen; otherwise it asks the presenter to query the
 * record. onQueryDetailSuccess fills status, applicant info, attachments and prices, while
 * onQueryDetailFailure only toasts. Attachment rows are built in code; after a confirmation
 * dialog, tapping one opens its URL with ACTION_VIEW.
 */
package com.obtebex.purchasestore.goods;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.dialog.WarnContentNoTitleDialog;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.widget.TopBarView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.bean.BargainDetailBean;

import java.util.List;

public class BargainDetailActivity extends BaseMVPActivity<BargainDetailContract.View, BargainDetailPresenter>
        implements BargainDetailContract.View {

    /**
     * Intent key shared by start() and initData; both must use it for the id to arrive.
     */
    public static final String EXTRA_ID = "extra_id";

    private Long mBargainId;

    private TextView tvStatus;
    private TextView tvBargainTitle;
    private TextView tvApplicant;
    private TextView tvApplyTime;

    private LinearLayout llRejectReason;
    private TextView tvRejectReason;
    private TextView tvRemark;
    private LinearLayout llAttachment;
    private LinearLayout llFileContainer;

    private TextView tvGoodsName;
    private TextView tvGoodsSpecs;
    private TextView tvOriginalPrice;
    private TextView tvIdealPrice;
    private TextView tvOperatorPrice;
    private TextView tvSalePrice;

    /**
     * Preferred entry point, so that the id is stored under EXTRA_ID.
     */
    public static void start(Context context, Long id) {
        Intent intent = new Intent(context, BargainDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected String setTopBarTitle() {
        return "议价详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_bargain_detail;
    }

    @Override
    protected void initView() {
        TopBarView topBarView = getTopBarView();
        
        // The top bar is restyled only when the base class provides one.
        if(topBarView != null){
            topBarView.setTopBarViewBgColor(ContextCompat.getColor(this, R.color.colorBg))
                    .changeStatusBarBgColor(ContextCompat.getColor(this, R.color.colorBg))
                    .titleColor(ContextCompat.getColor(this, R.color.text));
        }
        
        tvStatus = findViewById(R.id.tv_status);
        tvBargainTitle = findViewById(R.id.tv_bargain_title);
        tvApplicant = findViewById(R.id.tv_applicant);
        tvApplyTime = findViewById(R.id.tv_apply_time);
        
        llRejectReason = findViewById(R.id.ll_reject_reason);
        tvRejectReason = findViewById(R.id.tv_reject_reason);
        tvRemark = findViewById(R.id.tv_remark);
        llAttachment = findViewById(R.id.ll_attachment);
        llFileContainer = findViewById(R.id.ll_file_container);
        
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvGoodsSpecs = findViewById(R.id.tv_goods_specs);
        tvOriginalPrice = findViewById(R.id.tv_original_price);
        tvIdealPrice = findViewById(R.id.tv_ideal_price);
        tvOperatorPrice = findViewById(R.id.tv_operator_price);
        tvSalePrice = findViewById(R.id.tv_sale_price);
    }

    @Override
    protected void initListener() {
        // No listeners needed
    }

    @Override
    protected void initData() {
        // -1 marks an absent extra; a real record id of -1 would be rejected the same way.
        mBargainId = getIntent().getLongExtra(EXTRA_ID, -1L);
        if (mBargainId == -1L) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Results come back through onQueryDetailSuccess or onQueryDetailFailure.
        mPresenter.queryDetail(mBargainId);
    }

    @Override
    public void onQueryDetailSuccess(BargainDetailBean bean) {
        // A null record leaves every view as the layout defined it.
        if (bean == null) return;

        // Status
        if (bean.getStatus() != null) {
            // Codes 0, 1 and 2 map to pending, approved and rejected; any other code shows
            // "unknown". A null status leaves the status text untouched.
            switch (bean.getStatus()) {
                case 0: // 待审核
                    tvStatus.setText("待审核");
                    tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_F29100));
                    break;
                case 1: // 已通过
                    tvStatus.setText("已通过");
                    tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color37A800));
                    break;
                case 2: // 已拒绝
                    tvStatus.setText("已拒绝");
                    tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_EC2D2E));
                    // Only the rejected case makes the reason row visible; for other statuses its
                    // visibility comes from the layout.
                    llRejectReason.setVisibility(View.VISIBLE);
                    tvRejectReason.setText(TextUtils.isEmpty(bean.getRejectReason()) ? "" : bean.getRejectReason());
                    break;
                default:
                    tvStatus.setText("未知");
                    tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color666));
                    break;
            }
        }

        // Base Info
        tvBargainTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // Null or empty text fields show as blank instead of "null".
        tvApplicant.setText(TextUtils.isEmpty(bean.getCreateByName()) ? "" : bean.getCreateByName());
        tvApplyTime.setText(TextUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime());
        tvRemark.setText(TextUtils.isEmpty(bean.getRemark()) ? "" : bean.getRemark());

        // Attachment
        List<BargainDetailBean.FileListDTO> fileList = bean.getFileList();
        if (fileList != null && !fileList.isEmpty()) {
            llAttachment.setVisibility(View.VISIBLE);
            // Clearing old rows first keeps a repeated success callback from duplicating
            // attachments.
            llFileContainer.removeAllViews();
            for (BargainDetailBean.FileListDTO file : fileList) {
                addFileItem(file);
            }
        } else {
            // An absent or empty file list hides the whole attachment section.
            llAttachment.setVisibility(View.GONE);
        }

        // Goods Info
        tvGoodsName.setText(TextUtils.isEmpty(bean.getSpuName()) ? "" : bean.getSpuName());
        
        tvGoodsSpecs.setText(TextUtils.isEmpty(bean.getModel()) ? "" : bean.getModel());
        // Each non-null price gets a "¥" prefix through string concatenation, e.g. 99.5 → "¥99.5";
        // a null price leaves the field blank.
        tvOriginalPrice.setText(bean.getOriginalPrice() != null ? "¥" + bean.getOriginalPrice() : "");
        tvIdealPrice.setText(bean.getIdealPrice() != null ? "¥" + bean.getIdealPrice() : "");
        tvOperatorPrice.setText(bean.getOperatorPrice() != null ? "¥" + bean.getOperatorPrice() : "");
        tvSalePrice.setText(bean.getCurrentPrice() != null ? "¥" + bean.getCurrentPrice() : "");
    }

    private void addFileItem(BargainDetailBean.FileListDTO file) {
        // Null entries in the file list are skipped without adding a row.
        if (file == null || llFileContainer == null) return;

        // Create a line for file name
        LinearLayout itemLayout = new LinearLayout(this);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Rows are right-aligned and vertically centred.
        itemLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // The 8 is raw pixels, so the spacing varies with screen density.
        itemLayout.setPadding(0, 8, 0, 8);
        
        // Icon
        ImageView ivIcon = new ImageView(this);
        // Every attachment gets the PDF icon, whatever its file type.
        ivIcon.setImageResource(R.mipmap.app_icon_pdf_file);
        
        // Icon size and end margin come from dimension resources.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.x20),
                getResources().getDimensionPixelSize(R.dimen.y20));
        iconParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.x8));
        ivIcon.setLayoutParams(iconParams);
        
        itemLayout.addView(ivIcon);

        // Text
        TextView tvName = new TextView(this);
        tvName.setText(file.getName());
        tvName.setTextColor(ContextCompat.getColor(this, R.color.color165DFF)); // Link color
        // The name size is in sp, so it follows the user's font scale.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Long names are cut to one line with a trailing ellipsis.
        tvName.setMaxLines(1);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        
        // Click listener for download
        itemLayout.setOnClickListener(v -> {
            // A row whose file has no path ignores taps.
            if (!TextUtils.isEmpty(file.getAbsolutePath())) {
                // Before downloading, show dialog confirmation
                
                new WarnContentNoTitleDialog(this)
                        .setContent("确定下载该附件吗？")
                        .leftText("取消", () -> {
                            // cancel
                        })
                        .rightText("确定", () -> {
                            // open the attachment URL via Intent
                             try {
                                 // ACTION_VIEW lets the system choose an app for the URL. Failures
                                 // such as having no app that can handle it are caught and shown
                                 // as a toast instead of crashing.
                                 Intent intent = new Intent();
                                 intent.setAction(Intent.ACTION_VIEW);
                                 intent.setData(Uri.parse(file.getAbsolutePath()));
                                 startActivity(intent);
                             } catch (Exception e) {
                                 Toast.makeText(BargainDetailActivity.this, "无法打开链接", Toast.LENGTH_SHORT).show();
                             }
                        })
                        .show();
            }
        });

        // The name is added after the icon, so the icon sits to its left.
        itemLayout.addView(tvName);

        llFileContainer.addView(itemLayout);
    }

    @Override
    public void onQueryDetailFailure(String msg) {
        // The server or fallback message is shown as-is; the screen stays open with its current
        // contents.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
