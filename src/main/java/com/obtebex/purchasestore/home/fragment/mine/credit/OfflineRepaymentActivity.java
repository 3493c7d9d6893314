/*
 * Screen where the user records an offline repayment. Its amount and record id are read from the
 * launching intent. Vouchers are added one at a time: the upload button checks permissions, opens
 * the file picker, passes the chosen path to the presenter for upload, and only the server's
 * confirmation appends the file to the voucher list. Submit checks the text fields and the list,
 * builds an OfflineRepaymentRequestBean and hands it to the presenter. A successful submit returns
 * RESULT_OK and closes the screen. Touching outside the focused EditText closes the keyboard.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.FileModel;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.demand_feedback.adapter.AnnexAdapter;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.AnnexBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OfflineRepaymentActivity extends BaseMVPActivity<OfflineRepaymentContract.View, OfflineRepaymentPresenter> implements OfflineRepaymentContract.View {

    /**
     * Request code that onRequestPermissionsResult matches to recognise this screen's permission
     * request.
     */
    private static final int APPLY_STORAGE_PERMISSIONS_CODE = 961;

    /**
     * Holds the serializable "pay_order" extra.
     */
    private List<String> needPayIdsList;
    /**
     * Raw amount string from the "pay_money" extra. It is shown unchanged and converted to a
     * two-decimal number only on submit.
     */
    private String money;
    /**
     * Sent as the request bean's id, identifying the repayment record being settled.
     */
    private String recordId;

    private EditText etPayAccountName;
    private EditText etBankName;
    private EditText etAccountName;
    private TextView tvPayAmount;
    private TextView tvUploadBtn;
    private RecyclerView rvAnnex;
    private EditText etRemark;
    private TextView tvConfirm;

    private AnnexAdapter mAnnexAdapter;
    /**
     * Vouchers already confirmed by the server, in upload order. The adapter is refreshed with
     * this same list after every add or delete. Its size is checked against the limit of 9 before
     * the picker opens.
     */
    private List<AnnexBean> mAnnexList = new ArrayList<>();

    @Override
    public void getBundle() {
        super.getBundle();
        // Unchecked cast of the serializable extra.
        needPayIdsList = (List<String>) getIntent().getSerializableExtra("pay_order");
        money = getIntent().getStringExtra("pay_money");
        recordId = getIntent().getStringExtra("record_id");
    }

    @Override
    protected void initView() {
        etPayAccountName = findViewById(R.id.et_pay_account_name);
        etBankName = findViewById(R.id.et_bank_name);
        etAccountName = findViewById(R.id.et_account_name);
        tvPayAmount = findViewById(R.id.tv_pay_amount);
        tvUploadBtn = findViewById(R.id.tv_upload_btn);
        rvAnnex = findViewById(R.id.rv_annex);
        etRemark = findViewById(R.id.et_remark);
        tvConfirm = findViewById(R.id.tv_confirm);

        mAnnexAdapter = new AnnexAdapter();
        rvAnnex.setLayoutManager(new LinearLayoutManager(this));
        rvAnnex.setAdapter(mAnnexAdapter);
    }

    @Override
    protected void initData() {
        // When money is null or empty, the amount view keeps whatever its layout provides.
        if (!TextUtils.isEmpty(money)) {
            tvPayAmount.setText(money);
        }
    }

    @Override
    protected void initListener() {
        tvUploadBtn.setOnClickListener(v -> {
            verifyPermission();
        });
        // The delete callback's position is used directly as a list index, which relies on the
        // adapter showing mAnnexList in the same order. The list is hidden once it becomes empty.
        mAnnexAdapter.setOnDeleteClickListener(position -> {
            mAnnexList.remove(position);
            mAnnexAdapter.setDataList(mAnnexList);
            rvAnnex.setVisibility(mAnnexList.isEmpty() ? View.GONE : View.VISIBLE);
        });
        tvConfirm.setOnClickListener(v -> submit());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == APPLY_STORAGE_PERMISSIONS_CODE) {
            // Only grantResults[0], the read-storage entry of the requested array, decides whether
            // the picker opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFileSelector();
            } else {
                Toast.makeText(this, "权限被拒绝，无法选择图片/文件", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void verifyPermission() {
        // All three permissions must already be held to skip the prompt. Otherwise a dialog
        // explains the request, and only its confirm action asks the system, with the result
        // arriving in onRequestPermissionsResult. The accent colour is red-themed when
        // COMPANY_APP_TYPE is 2 and blue-themed otherwise.
        boolean b = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (!b) {
            DialogUtils.showWarningDialog(this, "权限申请", "我们需要申请相机和存储权限以选择凭证图片或文件", "取消", "确定", ContextCompat.getColor(this, PushConstant.COMPANY_APP_TYPE == 2 ? R.color.macketColorEC2E2E : R.color.purchaColor166BFF), () -> {
                PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, APPLY_STORAGE_PERMISSIONS_CODE);
            });
        } else {
            openFileSelector();
        }
    }

    private void openFileSelector() {
        // The cap counts only vouchers already uploaded. With 8 in the list the picker still
        // opens, and a ninth upload brings the count to 9, after which the toast blocks further
        // picks.
        if (mAnnexList.size() >= 9) {
            Toast.makeText(this, "最多上传9个凭证", Toast.LENGTH_SHORT).show();
            return;
        }
        // Request code 99 is the one onActivityResult checks for.
        SelectFile.selectFile(this, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            BaseFileModel fileModel = SelectFile.onActivityResultAttachment(this, requestCode, data);
            // A null model or empty path is dropped without feedback. Nothing is added to the list
            // here; that happens only in onFileUploadSuccess.
            if (fileModel != null && !TextUtils.isEmpty(fileModel.getAbsolutePath())) {
                mPresenter.uploadFile(fileModel.getAbsolutePath());
            }
        }
    }

    private void submit() {
        String payAccountName = etPayAccountName.getText().toString().trim();
        String bankName = etBankName.getText().toString().trim();
        String accountName = etAccountName.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();

        // The checks run in a fixed order — payer name, bank, account, then vouchers — and the
        // first missing item shows its toast and stops the submit.
        if (TextUtils.isEmpty(payAccountName)) {
            Toast.makeText(this, "请输入打款账户名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            Toast.makeText(this, "请输入开户行名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(accountName)) {
            Toast.makeText(this, "请输入账户名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mAnnexList.isEmpty()) {
            Toast.makeText(this, "请上传打款凭证", Toast.LENGTH_SHORT).show();
            return;
        }

        OfflineRepaymentRequestBean requestBean = new OfflineRepaymentRequestBean();
        requestBean.setAccountName(payAccountName);
        requestBean.setAccountBank(bankName);
        // The field held in accountName is put into accountNumber, while the payer name goes into
        // accountName.
        requestBean.setAccountNumber(accountName);
        // The amount string is converted with scale 2 and ROUND_HALF_UP, so "12.345" is asked to
        // become 12.35.
        requestBean.setPayAmount(StringUtils.strToDouble(money, 2, BigDecimal.ROUND_HALF_UP));
        requestBean.setRemark(remark);
        requestBean.setId(recordId);

        // Each AnnexBean is copied field by field into a FileModel, because the request bean takes
        // FileModel objects.
        List<FileModel> vouchers = new ArrayList<>();
        for (AnnexBean annex : mAnnexList) {
            FileModel fileModel = new FileModel();
            fileModel.setName(annex.getName());
            fileModel.setAbsolutePath(annex.getAbsolutePath());
            fileModel.setFileSize(annex.getFileSize());
            vouchers.add(fileModel);
        }
        requestBean.setAnnexList(vouchers);

        mPresenter.submitOfflineRepayment(requestBean);
    }

    @Override
    public void onOfflineRepaymentSuccess(boolean result) {
        // The boolean is not consulted: any successful response shows the toast, returns RESULT_OK
        // to the caller and finishes.
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onOfflineRepaymentFailure(String msg) {
        Toast.makeText(this, "提交失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFileUploadSuccess(String fileName, String absolutePath, long fileSize) {
        // Stores the name, path and size returned by the server, not the local file's, and makes
        // the list visible.
        AnnexBean annexBean = new AnnexBean();
        annexBean.setName(fileName);
        annexBean.setAbsolutePath(absolutePath);
        annexBean.setFileSize(fileSize);
        mAnnexList.add(annexBean);
        mAnnexAdapter.setDataList(mAnnexList);
        rvAnnex.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFileUploadFailure(String errorMsg) {
        Toast.makeText(this, "凭证上传失败: " + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. The keyboard is closed before super dispatches the touch,
        // so the touched view still receives the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                closeKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // True when the touch falls outside the currently focused EditText
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // A null focus or a focused view that is not an EditText returns false, leaving the
        // keyboard alone.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            // The view's window position is compared with the event's getX/getY.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside. For
            // example, a 300×60 field at (40,200) keeps the keyboard only for 40<x<340 and
            // 200<y<260.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_offline_repayment;
    }

    @Override
    protected String setTopBarTitle() {
        return "线下还款";
    }
}
