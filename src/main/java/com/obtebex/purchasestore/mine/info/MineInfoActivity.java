/*
 * Lets the user edit their avatar, name and gender and save them to the server. initData asks the
 * presenter for the profile, and the reply fills infoBean plus the three pending edits logoUrl,
 * userName and sGender; the name dialog, the gender picker and the avatar upload then overwrite
 * those edits. Picking an avatar first walks a permission chain, camera and then storage, before
 * the picker opens, and the chosen picture is size- and type-checked and uploaded so that logoUrl
 * holds the uploaded path. The commit button copies the pending edits into infoBean and posts it,
 * and a true reply closes the screen with RESULT_OK.
 */
package com.obtebex.purchasestore.mine.info;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.common.FileModel;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.dialog.BottomNoButtonDialog;
import com.brarerix.api_base.dialog.BottomRemarkDialog;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickConstraintLayout;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.obtebex.purchasestore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the contract view, so the presenter reports back through requestUserInfoSuccess and
 * the two update callbacks.
 */
public class MineInfoActivity extends BaseMVPActivity<MineInfoContract.View, MineInfoPresenter> implements MineInfoContract.View {

    private NoDoubleClickTextView tvCommit;
    private NoDoubleClickConstraintLayout nclLogo, nclUserName, nclUserSex, nclUserPhone;
    private SimpleDraweeView ivUserLogo;
    private TextView tvUserName, tvUserSex, tvUserPhone;
    /**
     * Pending edits read by the commit handler; each is seeded from the loaded profile and then
     * replaced by a dialog or an upload. sGender holds the shown label, not the numeric code.
     */
    private String userName, logoUrl, sGender;
    /**
     * Request codes that tell the camera step apart from the storage step in
     * onRequestPermissionsResult.
     */
    private static final int APPLY_CAMERA_CODE = 964;
    private static final int APPLY_STORAGE_PERMISSIONS_CODE = 963;
    /**
     * Picker options: id and position 0 are female and 1 is male, matching the numeric gender code
     * read in requestUserInfoSuccess and written on commit.
     */
    private List<DialogSelectedCommonBean> genderList = new ArrayList<>();
    /**
     * Last profile returned by the server; commit edits and posts this same object, so fields this
     * screen does not change are sent back as loaded.
     */
    private UserInfoBean infoBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected String setTopBarTitle() {
        return "修改个人信息";
    }

    @Override
    protected void initView() {
        tvCommit = findViewById(R.id.tv_commit);
        nclLogo = findViewById(R.id.cl_logo);
        ivUserLogo = findViewById(R.id.iv_user_logo);
        nclUserName = findViewById(R.id.cl_user_name);
        tvUserName = findViewById(R.id.tv_user_name);
        nclUserSex = findViewById(R.id.cl_user_sex);
        tvUserSex = findViewById(R.id.tv_user_sex);
        nclUserPhone = findViewById(R.id.cl_user_phone);
        tvUserPhone = findViewById(R.id.tv_user_phone);
    }

    @Override
    protected void initData() {
        // The load is sent before the gender list is built; this is harmless because the list is
        // only read when the gender row is clicked.
        mPresenter.requestUserInfo();
        DialogSelectedCommonBean dialogSelectedCommonBeanVM = new DialogSelectedCommonBean();
        dialogSelectedCommonBeanVM.setPosition(0);
        dialogSelectedCommonBeanVM.setId("0");
        dialogSelectedCommonBeanVM.setName("女");
        dialogSelectedCommonBeanVM.setSwitch(false);
        genderList.add(dialogSelectedCommonBeanVM);
        DialogSelectedCommonBean dialogSelectedCommonBeanMan = new DialogSelectedCommonBean();
        dialogSelectedCommonBeanMan.setPosition(1);
        dialogSelectedCommonBeanMan.setId("1");
        dialogSelectedCommonBeanMan.setName("男");
        dialogSelectedCommonBeanMan.setSwitch(false);
        genderList.add(dialogSelectedCommonBeanMan);
    }

    @Override
    protected void initListener() {
        nclLogo.setOnClickListener(view -> selectImage());
        // Passes the currently shown name so the dialog opens prefilled with it.
        nclUserName.setOnClickListener(view -> showNameDialog(tvUserName.getText().toString().trim(), "姓名"));
        nclUserSex.setOnClickListener(view -> showDialog(genderList, "选择性别"));
        tvCommit.setOnClickListener(view -> {
            // Checks run in order, and the first empty field shows a toast and stops the save.
            if (TextUtils.isEmpty(logoUrl)) {
                ToastUtils.showShort("请选择头像");
                return;
            }
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.showShort("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(sGender)) {
                ToastUtils.showShort("请选择性别");
                return;
            }
            // Without a loaded profile there is no object to update, so this tap only retries the
            // load and the user has to press again.
            if (infoBean == null) {
                mPresenter.requestUserInfo();
                return;
            }
            infoBean.setAvatar(logoUrl);
            infoBean.setName(userName);
            // Any label other than 男 becomes 0; the picker only offers 女 or 男, and the check above
            // has already ruled out an empty label.
            infoBean.setGender("男".equals(sGender) ? 1 : 0);
            mPresenter.requestUpdateUserInfo(infoBean);
        });
    }

    public void showNameDialog(String text, String title) {
        // The confirmed text replaces both the pending name and the label on screen.
        new BottomRemarkDialog(this, bananaRemark -> {
            userName = bananaRemark;
            tvUserName.setText(bananaRemark);
        }).setTitle(title).setMust(true)
                .setEtHintText("请输入姓名")
                .setEtText(text)
                .setEtTextCount(20)
                .setCountGone(true)
                .setTextConfirm("确定")
                .show();
    }

    public void showDialog(List<DialogSelectedCommonBean> list, String title) {
        // With no options nothing is shown.
        if (list == null || list.size() == 0) {
            return;
        }
        new BottomNoButtonDialog(getContext()).setTitle(title)
                .setList(list)
                .setOnclick((item, position) -> {
                    if (item != null) {
                        // Stores the chosen label; for example, picking position 1 sets 男, which
                        // the commit handler turns into code 1.
                        sGender = item.getName();
                        tvUserSex.setText(sGender);
                    }
                }).show();
    }

    @Override
    public void requestUserInfoSuccess(UserInfoBean bean) {
        // A null reply leaves everything untouched, so infoBean stays null and commit falls back
        // to reloading.
        if(bean == null){
            return;
        }
        infoBean = bean;
        // Caches the profile in MMKV under the key user_info.
        MMKVUtils.putData("user_info", infoBean);
        tvUserName.setText(bean.getName());
        userName =bean.getName();
        // Reset before the switch so that a null or unknown code, for example 2, leaves the label
        // empty and commit then blocks with the gender toast.
        sGender = "";
        if (bean.getGender() != null) {
            switch (bean.getGender()) {
                case 0:
                    sGender = "女";
                    break;
                case 1:
                    sGender = "男";
                    break;
                default:
                    sGender = "";
                    break;
            }
        }
        tvUserSex.setText(sGender);
        tvUserPhone.setText(bean.getPhone());
        // Seeding logoUrl with the current avatar lets commit pass without uploading a new
        // picture.
        logoUrl = bean.getAvatar();
        FrescoUtil.loadImage(ivUserLogo, bean.getAvatar());
    }

    @Override
    public void requestUpdateUserInfoSuccess(Boolean no) {
        // Only true closes the screen; false leaves it open with the edits still in place.
        if(no) {
            ToastUtils.showShort("更新用户信息成功");
            // RESULT_OK tells the caller that the profile was saved.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void requestUpdateUserInfoFailure(HttpFailure httpFailure) {

    }

    private void selectImage() {
        // All three permissions must be held to go straight to the picker.
        boolean isGranted = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (!isGranted) {
            // When any permission is missing, this dialog explains why; its confirm asks only for
            // the camera, and storage is requested afterwards under APPLY_CAMERA_CODE. The confirm
            // colour depends on PushConstant.COMPANY_APP_TYPE: the value 2 picks one colour and
            // any other value the other.
            DialogUtils.showWarningDialog(this,
                    "为了帮您拍摄头像，我们需要申请以下权限", "相机权限：用于拍摄图片做为头像内容\n" +
                            "储存权限：用于把拍摄的图片保存到相册并将图片上传到服务器",
                    "取消", "确定",
                    ContextCompat.getColor(this, PushConstant.COMPANY_APP_TYPE == 2 ? R.color.macketColorEC2E2E : R.color.purchaColor166BFF),
                    () -> PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, APPLY_CAMERA_CODE));
        } else {
            // A null file is ignored; otherwise it is wrapped in a one-item list for sendFile.
            selectSinglePicture(false, file -> {
                if (file == null) {
                    return;
                }
                List<BaseFileModel> list = new ArrayList<>();
                list.add(file);
                sendFile(list);
            });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class gets the result first, then the request code selects the step.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Storage step, reached after the camera was granted: a grant opens the picker, and a
            // denial shows a dialog that offers the app settings.
            case APPLY_STORAGE_PERMISSIONS_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectSinglePicture(false, file -> {
                        if (file == null) {
                            return;
                        }
                        List<BaseFileModel> list = new ArrayList<>();
                        list.add(file);
                        sendFile(list);
                    });
                } else {
                    showPermissionsDialog(getString(R.string.picture_jurisdiction));
                }
                break;
            case APPLY_CAMERA_CODE:
                // Camera granted: storage is checked again, and both storage permissions are
                // requested under the storage code if either is missing; otherwise the picker
                // opens at once.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    boolean isGranted = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!isGranted) {
                        PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, APPLY_STORAGE_PERMISSIONS_CODE);
                    } else {
                        selectSinglePicture(false, file -> {
                            if (file == null) {
                                return;
                            }
                            List<BaseFileModel> list = new ArrayList<>();
                            list.add(file);
                            sendFile(list);
                        });
                    }
                } else {
                    // Camera denied ends the chain here with the settings dialog.
                    showPermissionsDialog("读取相机权限被拒绝");
                }
                break;
        }
    }

    /**
     * 显示权限提示
     */
    protected void showPermissionsDialog(String msg) {
        // Skips the dialog when the activity is closing, because it could not be shown anymore.
        if (isFinishing()) {
            return;
        }
        PictureCustomDialog dialog = new PictureCustomDialog(getContext(), R.layout.picture_wind_base_dialog);
        //提示框不可取消显示
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnCommit = dialog.findViewById(R.id.btn_commit);
        btnCommit.setText(getString(R.string.picture_go_setting));
        TextView title = dialog.findViewById(R.id.tvTitle);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        title.setText(getString(R.string.picture_prompt));
        tvContent.setText(msg);
        btnCancel.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
        });
        // Going to settings closes the dialog first and then opens this app's details page so the
        // user can grant permissions by hand.
        btnCommit.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
            PermissionChecker.launchAppDetailsSettings(getContext());
        });
        dialog.show();
    }


    /**
     * Only the first item of the list is used; an empty list or a null first item does nothing.
     */
    private void sendFile(List<BaseFileModel> dataSource) {
        if (CollectionUtils.isEmpty(dataSource)) {
            return;
        }
        BaseFileModel baseFileModel = dataSource.get(0);
        if (baseFileModel == null) {
            return;
        }
        String type = SelectFile.getSuffixName(baseFileModel.getAbsolutePath());
        // The limit is 10 × 1024 × 1024 = 10485760 bytes, compared as a long; a file of 10485761
        // bytes is rejected.
        if (Long.valueOf(baseFileModel.getFileSize()) > 10 * 1024 * 1024) {
            ToastUtils.showShort("文件大小不能超过10M");
        } else if ("jpg".equalsIgnoreCase(type) || "jpeg".equalsIgnoreCase(type) || "png".equalsIgnoreCase(type)) {
            // A Gson round trip copies the fields with matching names into the FileModel that the
            // upload takes.
            FileModel fileModel = GsonUtils.toBean(GsonUtils.toString(baseFileModel), FileModel.class);
            // Uploads under the AVATAR category, tagged with this screen's net tag.
            BaseUtils.uploadSingleFile(getContext(), getNetTag(), "AVATAR", fileModel, files -> {
                if (files == null) {
                    ToastUtils.showShort("文件存在问题, 请重新选择上传");
                    return;
                }
                // logoUrl changes only after a successful upload; until then, commit still sends
                // the previous avatar.
                logoUrl = files.getAbsolutePath();
                FrescoUtil.loadImage(ivUserLogo, files.getAbsolutePath());
            });
        } else {
            ToastUtils.showShort("不支持的文件类型");
        }
    }
}
