/*
 * Lets the user apply for a higher credit limit using three required text inputs and up to ten
 * attached documents. The attachments are kept in a list shown by a RecyclerView and are submitted
 * through the presenter. A file is attached in these steps: storage permissions are checked, the
 * user picks a file, it is filtered by size and extension, it is uploaded, and the result is
 * inserted before a trailing add-file placeholder row. Confirm validates the inputs, copies the
 * uploaded entries into a CreditIncreaseDTO and sends it. The presenter's callback then returns
 * RESULT_OK and closes the screen.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.common.FileModel;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.obtebex.purchasestore.R;

import java.util.ArrayList;
import java.util.List;

public class CreditPaymentIncreaseActivity extends BaseMVPActivity<CreditPaymentIncreaseContract.View, CreditPaymentIncreasePresenter>
        implements CreditPaymentIncreaseContract.View {


    /**
     * Request code passed along when asking for the storage permissions.
     */
    private static final int APPLY_STORAGE_PERMISSIONS_CODE = 961;

    private TextView tvPurchaseAmount;
    private EditText etPurchaseAmount;
    private TextView tvApplyAmount;
    private EditText etApplyAmount;
    private TextView tvRequirementStatements;
    private EditText etRequirementStatements;
    private TextView tvEnclosureInformation;
    private RecyclerView rvFile;
    private NoDoubleClickTextView tvCancelApply;
    private NoDoubleClickTextView tvConfirmApply;

    /**
     * Backing list shared with mAdapter. It holds uploaded files (item type 1), optionally
     * followed by one add-file placeholder (type 0) at the end, and is trimmed back to ten rows
     * whenever it would grow past that.
     */
    private List<CreditApplyFileBean> fileList = new ArrayList<>();

    private CreditPaymentApplyFileAdapter mAdapter;

    @Override
    protected void initView() {
        tvPurchaseAmount = findViewById(R.id.tv_purchase_amount);
        etPurchaseAmount = findViewById(R.id.et_purchase_amount_name);

        tvApplyAmount = findViewById(R.id.tv_apply_amount);
        etApplyAmount = findViewById(R.id.et_apply_amount_name);

        tvRequirementStatements = findViewById(R.id.tv_requirement_statements);
        etRequirementStatements = findViewById(R.id.et_requirement_statements_name);

        tvEnclosureInformation = findViewById(R.id.tv_enclosure_information);
        rvFile = findViewById(R.id.recyclerView_file);

        tvCancelApply = findViewById(R.id.tv_cancel_apply);
        tvConfirmApply = findViewById(R.id.tv_confirm_apply);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_payment_increase;
    }

    @Override
    protected void initData() {

        // Each required label gets a red asterisk after a non-breaking space, rendered through
        // Html.fromHtml.
        tvPurchaseAmount.setText(Html.fromHtml("年采购额度" +"&nbsp;"+"<font color=\"#FF4D4F\">*</font>"));
        tvApplyAmount.setText(Html.fromHtml("拟申请额度" +"&nbsp;"+"<font color=\"#FF4D4F\">*</font>"));
        tvRequirementStatements.setText(Html.fromHtml("提额说明"+"&nbsp;"+"<font color=\"#FF4D4F\">*</font>"));
        tvEnclosureInformation.setText("附件信息");

        // Single-column list. The adapter is given fileList itself, so later edits to fileList
        // appear only after notifyDataSetChanged.
        BaseUtils.initRecyclerView(this,rvFile,1);
        mAdapter = new CreditPaymentApplyFileAdapter();
        rvFile.setAdapter(mAdapter);

        // Starts with only the placeholder row, so an empty form still shows the button for
        // attaching a file.
        CreditApplyFileBean item = new CreditApplyFileBean();
        item.setItemType(0);
        fileList.add(fileList.size(), item);
        mAdapter.setNewInstance(fileList);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initListener() {

        tvCancelApply.setOnClickListener(v -> finish());

        tvConfirmApply.setOnClickListener(v -> {
            // The fields are checked in order after trimming, so whitespace-only input counts as
            // missing. The first blank field shows its toast and aborts the submit.
            if (TextUtils.isEmpty(etPurchaseAmount.getText().toString().trim())) {
                ToastUtils.showShort("请输入年采购额度");
                return;
            }
            if (TextUtils.isEmpty(etApplyAmount.getText().toString().trim())) {
                ToastUtils.showShort("请输入拟申请额度");
                return;
            }
            if(TextUtils.isEmpty(etRequirementStatements.getText().toString().trim())){
                ToastUtils.showShort("请输入提额说明");
                return;
            }
            // Only uploaded rows (type 1) become FileModel entries and the placeholder is skipped,
            // so with no attachments an empty list is sent.
            List<FileModel> files = new ArrayList<>();
            for (CreditApplyFileBean file : fileList) {
                if(file.getItemType()==1){
                    FileModel fileModel = new FileModel();

                    fileModel.setAbsolutePath(file.getAbsolutePath());
                    fileModel.setFileSize(file.getFileSize());
                    fileModel.setName(file.getName());

                    files.add(fileModel);
                }
            }
            CreditIncreaseDTO creditIncreaseDTO = new CreditIncreaseDTO();
            creditIncreaseDTO.setApplyAmount(etApplyAmount.getText().toString().trim());
            creditIncreaseDTO.setAnnualPurchaseAmount(etPurchaseAmount.getText().toString().trim());
            creditIncreaseDTO.setLimitApplyDesc(etRequirementStatements.getText().toString().trim());
            creditIncreaseDTO.setFiles(files);
            // The outcome arrives asynchronously in requestCreditApplySuccess.
            mPresenter.requestCreditApply(creditIncreaseDTO);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if(BaseUtils.isEmptyList(fileList)){
                return;
            }
            // Position indexes fileList directly, since the adapter shows that same list.
            CreditApplyFileBean orderModel = fileList.get(position);

            int id = view.getId();
            if (id == R.id.cl_add_file) {
                verifyPermission();
            }
            else if (id == R.id.iv_delete_file) {
                // Deleting from a full list (ten files, no placeholder) leaves nine files ending
                // in a type 1 row, so a placeholder is appended again. If a placeholder is already
                // present, it stays last and nothing is added.
                fileList.remove(position);
                if(fileList.get(fileList.size()-1).getItemType()==1){
                    CreditApplyFileBean bean = new CreditApplyFileBean();
                    bean.setItemType(0);
                    fileList.add(fileList.size(),bean);
                }
                mAdapter.notifyDataSetChanged();
            }

        });

    }

    private void verifyPermission() {
        boolean isPermissions = false;
        // Read must be granted, and write too on versions before R where it can still be granted;
        // otherwise all three storage permissions are requested, and no picker opens on this click.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            isPermissions = true;
        }
        if (!isPermissions) {
            PermissionChecker.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    }, APPLY_STORAGE_PERMISSIONS_CODE);
        } else {
            // The picker's selection is handed to sendFile.
            selectAttachment(this::sendFile);
        }

    }

    private void sendFile(List<BaseFileModel> list){

        if(CollectionUtils.isEmpty(list)){
            return;
        }
        // Only the first selected file is used; any others are ignored.
        BaseFileModel fileModel = list.get(0);

        if (null == fileModel) {
            return;
        }

        String suffixName = SelectFile.getSuffixName(fileModel.getOriginalFileName());
        Long fileSize = Long.valueOf(fileModel.getFileSize());
        // 10485760 bytes is 10 × 1024 × 1024, the 10 MB limit named in the toast. Larger files are
        // refused before any upload starts.
        if (fileSize > 10485760){
            ToastUtils.showShort("文件大小不能超过10M");
            return;
        }
        // Only documents are accepted here; images and videos are rejected
        if("jpg".equalsIgnoreCase(suffixName) || "jpeg".equalsIgnoreCase(suffixName) || "png".equalsIgnoreCase(suffixName) || "mp4".equalsIgnoreCase(suffixName)){
            ToastUtils.showShort("不支持的文件类型");
            return;
        }

        // Copies the picked file into a FileModel by serializing it to JSON and parsing it back,
        // so fields with matching names carry over.
        FileModel file = GsonUtils.toBean(GsonUtils.toString(fileModel), FileModel.class);
        // The callback receives the uploaded file, or null, in which case only a retry toast is
        // shown.
        BaseUtils.uploadSingleFile(getContext(), getNetTag(), "DOCUMENT", file,fileModel1 -> {
            if(fileModel1 != null){
                CreditApplyFileBean item = new CreditApplyFileBean();
                item.setItemType(1);

                item.setAbsolutePath(fileModel1.getAbsolutePath());
                item.setFileSize(fileModel1.getFileSize());
                item.setName(fileModel1.getName());

                // With no trailing placeholder the list is already full.
                if(fileList.get(fileList.size()-1).getItemType()==1){
                    return;
                }
                // The new file is inserted just before the placeholder. For example, nine files
                // plus the placeholder become eleven rows, so the placeholder is dropped, leaving
                // ten files and no add row.
                fileList.add(fileList.size()-1, item);
                if(fileList.size() >10 ){
                    fileList.remove(fileList.size() -1);
                }
                mAdapter.notifyDataSetChanged();
            }else{
                ToastUtils.showShort("文件存在问题, 请重新选择上传");
            }
        });

    }

    @Override
    protected String setTopBarTitle() {
        return "提额申请";
    }

    @Override
    public void requestCreditApplySuccess(Boolean success) {
        // Only a true result closes the screen and reports RESULT_OK to the caller. Otherwise the
        // form stays open with its input intact.
        if(success){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
