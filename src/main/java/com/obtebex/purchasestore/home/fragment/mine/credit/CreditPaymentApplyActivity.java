/*
 * Shows a company profile fetched for the stored team name and lets the user attach up to ten
 * qualification files before submitting a credit application. fileList is shared with mAdapter and
 * holds uploaded entries (item type 1) followed by an add placeholder (type 0). The placeholder
 * disappears when the tenth file arrives and comes back after a delete. Tapping the placeholder
 * checks storage permissions, then a bottom sheet chooses either a document from folders or a
 * single album photo. Each path checks size and extension, uploads through BaseUtils, and inserts
 * the result before the placeholder. Confirm copies the file entries into a CreditIncreaseDTO for
 * the presenter, and the screen closes when the server answers true.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import android.Manifest;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.common.FileModel;
import com.brarerix.api_base.dialog.BottomNoButtonDialog;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.release.alert.Alert;
import com.obtebex.purchasestore.R;

import java.util.ArrayList;
import java.util.List;

public class CreditPaymentApplyActivity extends BaseMVPActivity<CreditPaymentApplyContract.View,CreditPaymentApplyPresenter> implements CreditPaymentApplyContract.View{

    /**
     * Request code shared by both permission requests in this screen: the storage-only one and the
     * storage-plus-camera one.
     */
    private static final int APPLY_STORAGE_PERMISSIONS_CODE = 960;

    private   TextView tvCompany;
    private   TextView tvCompanyName;
    private   TextView tvIndustry;
    private   TextView tvIndustryName;
    private   TextView tvNumber;
    private   TextView tvNumberName;
    private   TextView tvBusinessScope;
    private   TextView tvBusinessScopeName;
    private   TextView tvEnclosureInformation;
    private RecyclerView rvFile;
    private NoDoubleClickTextView tvCancelApply;
    private NoDoubleClickTextView tvConfirmApply;
    private CreditPaymentApplyFileAdapter mAdapter;
    /**
     * Uploaded entries of type 1 in order, then at most one type-0 add placeholder at the end; the
     * code below always inspects the last element to decide whether another file may be added.
     */
    private List<CreditApplyFileBean> fileList = new ArrayList<>();
    /**
     * Two source options, position 0 for a folder and 1 for the photo album, in the form
     * showDialog consumes.
     */
    private List<DialogSelectedCommonBean> fileTypeList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_payment_apply;
    }

    @Override
    protected String setTopBarTitle() {
        return "信用额度申请";
    }

    @Override
    protected void initView() {
        tvCompany = findViewById(R.id.tv_company);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvIndustry = findViewById(R.id.tv_industry);
        tvIndustryName = findViewById(R.id.tv_industry_name);
        tvNumber= findViewById(R.id.tv_number);
        tvNumberName = findViewById(R.id.tv_number_name);
        tvBusinessScope = findViewById(R.id.tv_business_scope);;
        tvBusinessScopeName = findViewById(R.id.tv_business_scope_name);;
        tvEnclosureInformation = findViewById(R.id.tv_enclosure_information);;
        rvFile = findViewById(R.id.recyclerView_file);
        tvCancelApply = findViewById(R.id.tv_cancel_apply);
        tvConfirmApply = findViewById(R.id.tv_confirm_apply);
    }

    @Override
    protected void initData() {
        tvCompany.setText("企业名称");
        // The HTML appends a red asterisk to mark a required field; the &nbsp; entities keep
        // spacing that plain spaces would collapse to one.
        tvIndustry.setText(Html.fromHtml("所属行业&nbsp;&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvNumber.setText(Html.fromHtml("从业人数&nbsp;&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvBusinessScope.setText(Html.fromHtml("营业范围&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvEnclosureInformation.setText("资质信息");


        BaseUtils.initRecyclerView(this,rvFile,1);
        mAdapter = new CreditPaymentApplyFileAdapter();
        rvFile.setAdapter(mAdapter);
        // Seed the list with the add placeholder so an empty form still shows the add button.
        CreditApplyFileBean bean = new CreditApplyFileBean();
        bean.setItemType(0);
        fileList.add(fileList.size(),bean);
        // The adapter is given fileList itself, and the rest of the class edits fileList in place
        // and only calls notifyDataSetChanged, so both must keep referring to the same list.
        mAdapter.setNewInstance(fileList);
        mAdapter.notifyDataSetChanged();
        // The team name is read from MMKV, with an empty string when none is stored; the reply
        // arrives in requestCreditNormalSuccess.
        mPresenter.requestCreditNormal(MMKVUtils.getData("team_name",""));

        DialogSelectedCommonBean bean1 = new DialogSelectedCommonBean();
        bean1.setPosition(0);
        bean1.setId("0");
        bean1.setName("从文件夹中选择");
        bean1.setSwitch(false);
        fileTypeList.add(bean1);
        DialogSelectedCommonBean bean2= new DialogSelectedCommonBean();
        bean2.setPosition(1);
        bean2.setId("1");
        bean2.setName("从相册中选择");
        bean2.setSwitch(false);
        fileTypeList.add(bean2);

    }

    @Override
    protected void initListener() {
        tvCancelApply.setOnClickListener(view -> {
            //取消申请
            finish();
        });

        tvConfirmApply.setOnClickListener(view -> {
            // Only type-1 entries are copied, so the placeholder never reaches the request; path,
            // size and name are the values stored from the upload result.
            List<FileModel> list = new ArrayList<>();
            for (CreditApplyFileBean services : fileList) {
                if(services.getItemType()==1) {
                    FileModel f = new FileModel();
                    f.setAbsolutePath(services.getAbsolutePath());
                    f.setFileSize(services.getFileSize());
                    f.setName(services.getName());
                    list.add(f);
                }
            }
            CreditIncreaseDTO creditIncreaseDTO = new CreditIncreaseDTO();
            creditIncreaseDTO.setFiles(list);
            mPresenter.requestCreditOpen(creditIncreaseDTO);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Positions index fileList directly, which works because the adapter displays that
            // same list.
            if(BaseUtils.isEmptyList(fileList))return;
            CreditApplyFileBean item = fileList.get(position);
            switch (view.getId()) {
                case R.id.cl_add_file:
                    //新增文件
                    verifyPermission();
                    break;
                case R.id.iv_delete_file:
                    //删除文件
                    fileList.remove(position);
                    if(fileList.get(fileList.size()-1).getItemType()==1){
                        CreditApplyFileBean  beans= new CreditApplyFileBean();
                        beans.setItemType(0);
                        fileList.add(fileList.size(),beans);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }


        });
    }


    /**
     * 动态获取存储权限，已授权时弹出文件来源选择
     */
    private void verifyPermission() {
        // On API 30 (R) and later the write check is skipped and counts as granted, so only read
        // access decides there.
        boolean readPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean writePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // When a permission is missing, only the request is sent and the chooser is not opened in
        // this call, so the user taps add again after granting.
        if (!(readPermission && writePermission)) {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE}, APPLY_STORAGE_PERMISSIONS_CODE);
        } else {
            showDialogs();
        }
    }


    private void showDialogs() {

        // which is the tapped index: 0 routes to the document picker with sendFile as its
        // callback, and any other index goes to the single-photo picker.
        new Alert(this)
                .builder(Alert.Type.BOTTOM)
                .addItem("从文件夹中选择")
                .addItem("从相册中选择")
                .setOnItemClickListener((v, which) -> {
                    if(which==0){
                        selectAttachment(this::sendFile);
                    }else{
                        selectImage();
                    }
                })
                .show();

    }




    /**
     * 底部弹出选择文件来源dialog
     * @param list 选项
     * @param showTitle 标题
     */
    public void showDialog(List<DialogSelectedCommonBean> list, String showTitle) {
        // A null or empty list shows nothing; otherwise it routes like showDialogs by position,
        // ignoring taps that deliver a null bean.
        if (list != null && list.size() != 0) {
            BottomNoButtonDialog dialog = new BottomNoButtonDialog(getContext());
            dialog.setTitle(showTitle)
                    .setList(list)
                    .setOnclick((bean, position) -> {
                        if (bean != null) {
                            if(position==0){
                                selectAttachment(this::sendFile);
                            }else{
                                selectImage();
                            }
                        }
                    })
                    .show();
        }
    }

    private void selectImage() {


        // Same check as verifyPermission plus the camera permission; all three are requested
        // together under the same code when any is missing.
        boolean readPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean writePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean cameraPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (!(readPermission && writePermission && cameraPermission)) {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, APPLY_STORAGE_PERMISSIONS_CODE);
        }else{
            //单选照片
            selectSinglePicture(false, media -> {
                // The single picked item is wrapped in a one-element list so sendImgFile takes the
                // same list shape as sendFile.
                if (media == null) return;
                List<BaseFileModel> baseFileList = new ArrayList<>();
                baseFileList.add(media);
                sendImgFile(baseFileList);
            });
        }
    }

    private   void sendImgFile(List<BaseFileModel> list){
        // Only the first element of the list is used.
        if (CollectionUtils.isEmpty(list)) return;
        BaseFileModel file = list.get(0);
        if (file == null) return;
        // The suffix comes from the absolute path here, while sendFile reads it from the original
        // file name.
        String suffixName = SelectFile.getSuffixName(file.getAbsolutePath());
        // The size is held as a string and parsed here; the limit is 10 × 1024 × 1024 = 10,485,760
        // bytes, so 10,485,761 gets a toast and nothing is uploaded.
        if (Long.valueOf(file.getFileSize()) > 10 * 1024 * 1024) {
            ToastUtils.showShort("文件大小不能超过10M");
            return;
        }

        // Only jpg, jpeg and png pass, in any letter case; the Gson round trip copies the picked
        // model's fields into a FileModel by matching names, for upload under the "AVATAR"
        // category.
        if ("jpg".equalsIgnoreCase(suffixName) || "jpeg".equalsIgnoreCase(suffixName) || "png".equalsIgnoreCase(suffixName)) {
            FileModel fileModel=GsonUtils.toBean(GsonUtils.toString(file), FileModel.class);
            BaseUtils.uploadSingleFile(getContext(), getNetTag(), "AVATAR", fileModel,
                    fileUrl -> {
                        // A null result means the upload produced no file: a toast asks the user
                        // to pick again, and the list is left as it was.
                        if (fileUrl == null) {
                            ToastUtils.showShort("文件存在问题, 请重新选择上传");
                            return;
                        }
                        CreditApplyFileBean osFileBean = new CreditApplyFileBean();
                        osFileBean.setItemType(1);
                        osFileBean.setAbsolutePath(fileUrl.getAbsolutePath());
                        osFileBean.setFileSize(fileUrl.getFileSize());
                        osFileBean.setName(TextUtils.isEmpty(fileUrl.getName()) ? "" : fileUrl.getName());
                        // A last entry that is not the placeholder means ten files are already
                        // held, so this upload result is dropped with a toast.
                        if(fileList.get(fileList.size()-1).getItemType()!=0){
                            ToastUtils.showShort("最多上传10个文件");
                            return;
                        }
                        // Insert just before the placeholder. Example: nine files plus the
                        // placeholder make ten entries, the insert makes eleven, and the trailing
                        // placeholder is removed, leaving ten files and no add button.
                        fileList.add(fileList.size()-1,osFileBean);
                        if(fileList.size()>10){
                            fileList.remove(fileList.size() - 1);
                        }
                        mAdapter.notifyDataSetChanged();
                    });
        } else {
            ToastUtils.showShort("不支持的文件类型");
        }
    }
    private   void sendFile(List<BaseFileModel> list){
        if (CollectionUtils.isEmpty(list)) return;
        BaseFileModel file = list.get(0);
        if (file == null) return;
        // Document counterpart of sendImgFile: jpg, jpeg, png and mp4 are turned away because
        // photos go through the album path, and every other extension uploads under "DOCUMENT".
        String suffixName = SelectFile.getSuffixName(file.getOriginalFileName());
        if (Long.valueOf(file.getFileSize()) > 10 * 1024 * 1024) {
            ToastUtils.showShort("文件大小不能超过10M");
            return;
        }
        if ("jpg".equalsIgnoreCase(suffixName) || "jpeg".equalsIgnoreCase(suffixName) || "png".equalsIgnoreCase(suffixName) || "mp4".equalsIgnoreCase(suffixName)) {
            ToastUtils.showShort("不支持的文件类型");
            return;
        }
        FileModel fileModel=GsonUtils.toBean(GsonUtils.toString(file), FileModel.class);
        BaseUtils.uploadSingleFile(getContext(), getNetTag(), "DOCUMENT", fileModel,
                fileUrl -> {
                    if (fileUrl == null) {
                        ToastUtils.showShort("文件存在问题, 请重新选择上传");
                        return;
                    }
                    CreditApplyFileBean osFileBean = new CreditApplyFileBean();
                    osFileBean.setItemType(1);
                    osFileBean.setAbsolutePath(fileUrl.getAbsolutePath());
                    osFileBean.setFileSize(fileUrl.getFileSize());
                    // The name is copied as is, unlike the image path, which turns an empty name
                    // into ""; the adapter shows a fallback icon for empty names.
                    osFileBean.setName(fileUrl.getName());
                    // Same ten-file cap and placeholder handling as in sendImgFile.
                    if(fileList.get(fileList.size()-1).getItemType()!=0){
                        ToastUtils.showShort("最多上传10个文件");
                        return;
                    }
                    fileList.add(fileList.size()-1,osFileBean);
                    if(fileList.size()>10){
                        fileList.remove(fileList.size() - 1);
                    }
                    mAdapter.notifyDataSetChanged();
                });
    }




    @Override
    public void requestCreditNormalSuccess(CreditNomalBean bean) {
        // The presenter passes null when the request fails, so this check also covers network
        // errors, and the value labels keep what the layout sets; null or empty fields are shown
        // as "".
        if(bean!=null) {
            tvCompanyName.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
            tvIndustryName.setText(TextUtils.isEmpty(bean.getIndustry()) ? "" : bean.getIndustry());
            tvNumberName.setText(TextUtils.isEmpty(bean.getStaffNumRange()) ? "" : bean.getStaffNumRange());
            tvBusinessScopeName.setText(TextUtils.isEmpty(bean.getBusinessScope()) ? "" : bean.getBusinessScope());
        }
    }

    @Override
    public void requestCreditOpenSuccess(Boolean bean) {
        // The screen closes only on true; false keeps the form open for another attempt.
        if(bean){
            finish();
        }
    }

}
