/*
 * Loads one qualification record by the business ID passed in its intent. It fills in the company,
 * submit time, applicant, phone, instruction and an attachment list, and lets the user approve or
 * reject the record while its status is 0. The reject and approve buttons open a remark dialog
 * whose confirm callback calls the presenter's audit. On success the screen sets RESULT_OK for the
 * list screen and reloads its own details, which runs onLoadDetailSuccess again and updates the
 * button bar. Attachments are built as views in code and open through an ACTION_VIEW intent after
 * a confirmation dialog.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.dialog.BottomAuditDialog;
import com.brarerix.api_base.dialog.WarnContentNoTitleDialog;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.AnnexBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.BusinessQualificationDetailBean;

import java.util.List;

/**
 * 资质信息详情页
 */
public class BusinessQualificationDetailActivity extends BaseMVPActivity<BusinessQualificationDetailContract.View, BusinessQualificationDetailPresenter>
        implements BusinessQualificationDetailContract.View {

    private static final String EXTRA_BUSINESS_ID = "extra_business_id";

    private String mBusinessId;

    // UI 引用
    private TextView mTvCompanyName;
    private TextView mTvCommitTime;
    private TextView mTvName;
    private TextView mTvPhone;
    private View mLlAddress;
    private TextView mTvAddress;
    private LinearLayout mLlFileList;
    private TextView mTvInstruction;

    // 底部按钮区域
    private View mLlBottomActions;

    private View mBtnReject;
    private View mBtnApprove;

    /**
     * 启动详情页入口
     */
    public static void start(Context context, String businessId) {
        Intent intent = new Intent(context, BusinessQualificationDetailActivity.class);
        intent.putExtra(EXTRA_BUSINESS_ID, businessId);

        // Only an Activity can receive a result, so request code 1001 is used there, letting the
        // list refresh after an audit; from any other Context the screen starts without a result.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1001);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_business_qualification_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "资质审核";
    }

    @Override
    protected void initView() {
        if (getTopBarView() != null) {
            getTopBarView()
                    .setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                    .changeStatusBarBgColor(getResources().getColor(R.color.colorBg));
        }

        // 绑定视图
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvCommitTime = findViewById(R.id.tv_commit_time);
        mTvName = findViewById(R.id.tv_applicant);
        mTvPhone = findViewById(R.id.tv_phone);

        mLlAddress = findViewById(R.id.ll_address);
        mTvAddress = findViewById(R.id.tv_address);

        mLlFileList = findViewById(R.id.ll_file_list);
        mTvInstruction = findViewById(R.id.tv_instruction);

        mLlBottomActions = findViewById(R.id.ll_bottom_actions);
        mBtnReject = findViewById(R.id.btn_reject);
        mBtnApprove = findViewById(R.id.btn_approve);
    }

    @Override
    protected void initData() {
        mBusinessId = getIntent().getStringExtra(EXTRA_BUSINESS_ID);

        // A missing or empty ID closes the screen before any network call, so mBusinessId is
        // non-empty whenever the presenter is used.
        if (TextUtils.isEmpty(mBusinessId)) {
            Toast.makeText(this, "无效的ID", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 调用 Presenter 加载详情
        mPresenter.loadDetail(mBusinessId);
    }

    @Override
    protected void initListener() {
        // 拒绝按钮点击事件
        mBtnReject.setOnClickListener(v -> {
            showAuditDialog(false);
        });

        // 同意按钮点击事件
        mBtnApprove.setOnClickListener(v -> {
            showAuditDialog(true);
        });
    }

    /**
     * 弹出“拒绝/同意”输入框
     *
     * @param isApprove true=同意, false=拒绝
     */
    private void showAuditDialog(boolean isApprove) {
        // 传入确认回调
        BottomAuditDialog dialog = new BottomAuditDialog(this, remark -> {
            // Approve and reject share this callback: isApprove is captured from the method
            // argument, and the remark from the dialog is passed on as given.
            if (mBusinessId != null) {
                mPresenter.audit(mBusinessId, isApprove, remark);
            }
        });

        // Only rejection passes true to setMust; approval passes false. Both use the same confirm
        // and cancel labels and pass 200 to setEtTextCount.
        dialog.setTitle(isApprove ? "同意备注" : "拒绝原因")
                .setMust(!isApprove)
                .setEtHintText(isApprove ? "可填写备注，或传空..." : "请填写拒绝原因...")
                .setTextConfirm("提交")
                .setTextCancel("取消")
                .setEtTextCount(200)
                .show();
    }

    @Override
    public void onAuditSuccess() {
        // setResult(RESULT_OK) stays in effect until the screen closes, so the list refreshes on
        // return even if the user stays to look at the reloaded details.
        Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
        // 设置返回结果，通知列表页刷新
        setResult(RESULT_OK);

        // 刷新详情
        mPresenter.loadDetail(mBusinessId);
    }

    @Override
    public void onAuditFailure(String message) {
        Toast.makeText(this, "操作失败: " + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadDetailSuccess(BusinessQualificationDetailBean data) {
        // A null detail leaves whatever was shown before unchanged, including the button bar.
        if (data == null) {
            return;
        }

        // 1. 填充基本信息
        mTvCompanyName.setText(TextUtils.isEmpty(data.getCompanyName()) ? "--" : data.getCompanyName());
        // A null or empty text field shows "--" rather than a blank.
        mTvCommitTime.setText(TextUtils.isEmpty(data.getCreateTime()) ? "--" : data.getCreateTime());
        mTvName.setText(TextUtils.isEmpty(data.getDutyName()) ? "--" : data.getDutyName());
        mTvPhone.setText(TextUtils.isEmpty(data.getDutyPhone()) ? "--" : data.getDutyPhone());

        // 2. 填充补充信息
        mTvInstruction.setText(TextUtils.isEmpty(data.getInstruction()) ? "--" : data.getInstruction());

        // 3. 填充附件列表
        mLlFileList.removeAllViews();
        // The container is cleared first, so a reload after an audit does not add the attachments
        // a second time; a null or empty list leaves it empty.
        List<AnnexBean> fileList = data.getFileList();
        if (fileList != null && !fileList.isEmpty()) {
            for (AnnexBean file : fileList) {
                addFileItem(file);
            }
        }

        // 4. 控制页面按钮显示状态
        // 只有待审核（0）状态显示按钮
        Integer status = data.getStatus();
        // status is a nullable Integer, so it is null-checked before unboxing; null or any value
        // other than 0 hides the approve and reject bar.
        if (status != null && status == 0) {
            mLlBottomActions.setVisibility(View.VISIBLE);
        } else {
            mLlBottomActions.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadDetailFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void addFileItem(AnnexBean file) {
        // Null entries in the file list are skipped.
        if (file == null) return;

        LinearLayout itemLayout = new LinearLayout(this);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // The padding is given in raw pixels, while the icon size and margin come from dimension
        // resources.
        itemLayout.setPadding(0, 8, 0, 8);

        // 图标
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.mipmap.app_icon_pdf_file); // 这里统一用PDF图标
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.x20),
                getResources().getDimensionPixelSize(R.dimen.y20));
        iconParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.x8));
        icon.setLayoutParams(iconParams);
        itemLayout.addView(icon);

        // 文本
        TextView nameTv = new TextView(this);
        nameTv.setText(file.getName());
        nameTv.setTextColor(ContextCompat.getColor(this, R.color.color165DFF));
        // setTextSize(float) is in scale-independent pixels, so 14 follows the user's font-size
        // setting.
        nameTv.setTextSize(14);
        nameTv.setMaxLines(1);
        nameTv.setEllipsize(TextUtils.TruncateAt.END);
        // The click listener covers the whole row, not just the name. Rows whose absolute path is
        // empty do nothing when tapped.
        itemLayout.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(file.getAbsolutePath())) {
                WarnContentNoTitleDialog dialog = new WarnContentNoTitleDialog(BusinessQualificationDetailActivity.this);
                dialog.setContent("确定下载该附件吗？")
                        .leftText("取消", () -> {
                        })
                        .rightText("确定", () -> {
                            // The path is parsed as a URI and handed to whichever app handles
                            // ACTION_VIEW; if none can, startActivity throws and a toast is shown
                            // instead.
                            try {
                                Intent i = new Intent();
                                i.setAction(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(file.getAbsolutePath()));
                                startActivity(i);
                            } catch (Exception e) {
                                Toast.makeText(BusinessQualificationDetailActivity.this, "无法打开链接", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
            }
        });
        itemLayout.addView(nameTv);

        mLlFileList.addView(itemLayout);
    }
}
