/*
 * Edit screen for one organization, opened with "id" and "teamName" intent extras. initData issues
 * three requests. The detail result fills the logo, name and leader and stores detailVO, the
 * company info result fills the registration fields, and the third is an existence check by team
 * name. Tapping the logo runs a permission chain (camera first, then storage), picks one image,
 * checks its size and type and uploads it, and the returned path replaces logoUrl. Save sends a
 * team update and an org update separately; the teamUpdated and orgUpdated flags let whichever
 * success arrives second show the toast and close the screen.
 */
package com.obtebex.purchasestore.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.common.FileModel;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mine.bean.AddCreditPeriodLimitsBean;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc: 编辑组织
 */
public class TeamOrgEditActivity extends BaseMVPActivity<TeamOrgEditContract.View,TeamOrgEditPresenter> implements TeamOrgEditContract.View
{
    /**
     * Request codes that tell the two permission requests apart in onRequestPermissionsResult.
     */
    private static final int APPLY_STORAGE_PERMISSIONS_CODE = 963;
    private static final int APPLY_CAMERA_CODE = 964;
    ImageView iv_logo;
    TextView edit_name;
    RelativeLayout rl_user;
    TextView edit_user;
    /**
     * Read-only company registration fields, filled only by onQueryInfoSuccess.
     */
    TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv12,tv13;
    NoDoubleClickTextView btn_add;
    /**
     * Key for queryInfo and isExist; the detail lookup uses id instead.
     */
    private String teamName;
    /**
     * logoUrl starts as the server logo and is replaced after each successful upload; it is the
     * value teamUpdate sends.
     */
    private String oldLogoUrl,logoUrl;
    private String id;
    /**
     * Each flag is set by one success callback and never reset, so a success from an earlier save
     * attempt still counts when the user retries.
     */
    private boolean teamUpdated, orgUpdated;
    /**
     * Null until the detail response arrives; Save sends nothing while it is null.
     */
    TeamOrgDetailVO detailVO;
    @Override
    protected String setTopBarTitle()
    {
        return "编辑组织";
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_team_org_edit;
    }

    @Override
    protected void initView()
    {
        iv_logo = findViewById(R.id.iv_logo);
        edit_name = findViewById(R.id.edit_name);
        rl_user = findViewById(R.id.rl_user);
        edit_user = findViewById(R.id.edit_user);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        tv7 = findViewById(R.id.tv7);
        tv8 = findViewById(R.id.tv8);
        tv9 = findViewById(R.id.tv9);
        tv10 = findViewById(R.id.tv10);
        tv12 = findViewById(R.id.tv12);
        tv13 = findViewById(R.id.tv13);
        btn_add = findViewById(R.id.btn_add);
    }

    @Override
    protected void initData()
    {
        id = getIntent().getStringExtra("id");
        teamName = getIntent().getStringExtra("teamName");
        // The three requests are issued back to back, and each response fills only its own
        // widgets, so the order in which they return does not matter.
        mPresenter.queryDetails(id);
        mPresenter.queryInfo(teamName);
        mPresenter.isExist(teamName);
    }

    @Override
    protected void initListener()
    {
        iv_logo.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(android.view.View view)
            {
                selectImage();
            }
        });

        rl_user.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(android.view.View view)
            {
                // Parameters for the web member picker; showParams is nested as a JSON string
                // rather than a map.
                Map<String, Object> params = new HashMap<>(4);
                params.put("chooseType",1);
                Map<String, Object> showParams = new HashMap<>();
                showParams.put("label", "name");
                showParams.put("children", "children");
                showParams.put("multiple", false);
                showParams.put("checkStrictly", true);
                params.put("fromApp", true);
                params.put("showParams", GsonUtils.toString(showParams));
                // Opens the web picker page, and the lambda runs with the result intent when it
                // returns.
                TeamOrgEditActivity.this.startActivityForResult(BaseUtils.getWebViewIntent(TeamOrgEditActivity.this, "components/business_related/choose_member/index", params), BaseWebViewActivity.class,intentResult ->
                {
                    // Picked members come back as a JSON list under the "addCreditPeriodLimits"
                    // extra; only the first entry's name is shown.
                    List<AddCreditPeriodLimitsBean> returnList = GsonUtils.toList(intentResult.getStringExtra("addCreditPeriodLimits"), AddCreditPeriodLimitsBean.class);

                    // An empty selection leaves the current leader text as it was.
                    if (returnList.size() == 0)
                    {
                        return;
                    }
                    edit_user.setText(returnList.get(0).getName());


                } );
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(android.view.View view)
            {
                // A blank name stops the save with a toast before any request is sent.
                if (TextUtils.isEmpty(edit_name.getText().toString()))
                {
                    ToastUtil.toastLongMessage("请输入组织名称");
                    return;
                }
                // If details have not loaded yet there is no team or org id to send, so the tap is
                // ignored without a message.
                if (null == detailVO)
                {
                    return;
                }
                // Saving sends two separate requests: teamUpdate carries the logo, and updateOrg
                // carries the name and parent. The screen shows a toast and closes once both
                // report success.
                TeamOrgUpdateDTO teamOrgUpdateDTO = new TeamOrgUpdateDTO();
                // The team id comes from the loaded details, not from the intent extra.
                teamOrgUpdateDTO.setId(detailVO.getTeamId());
                teamOrgUpdateDTO.setTeamLogo(logoUrl);
                mPresenter.teamUpdate(teamOrgUpdateDTO);

                TeamOrgAddDTO teamOrgAddDTO = new TeamOrgAddDTO();
                teamOrgAddDTO.setName(edit_name.getText().toString());
                // The id and pid are copied from the details, so only the name changes and the
                // parent stays the same.
                teamOrgAddDTO.setId(detailVO.getId());
                teamOrgAddDTO.setPid(detailVO.getPid());
                mPresenter.updateOrg(teamOrgAddDTO);

            }
        });
    }

    @Override
    public void isExistSuccess(String isExist)
    {

    }

    @Override
    public void onQueryInfoSuccess(TeamOrgInfoVO teamOrgInfoVO)
    {
        // A null info payload leaves every registration field blank.
        if (null != teamOrgInfoVO)
        {
            tv1.setText(teamOrgInfoVO.getLegalPersonName());
            tv2.setText(teamOrgInfoVO.getRegCapital());
            tv3.setText(teamOrgInfoVO.getRegLocation());
            tv4.setText(teamOrgInfoVO.getRegNumber());
            tv5.setText(teamOrgInfoVO.getOrgNumber());
            tv6.setText(teamOrgInfoVO.getCreditCode());
            tv7.setText(teamOrgInfoVO.getRegInstitute());
            tv8.setText(teamOrgInfoVO.getTags());
            // fromTime is a timestamp formatted as a date, e.g. a stamp for 1 March shows as
            // yyyy-MM-dd of that day.
            String formatTime = DateUtils.stampToDate(teamOrgInfoVO.getFromTime(), "yyyy-MM-dd");
            tv9.setText(formatTime);
            tv10.setText(teamOrgInfoVO.getCompanyOrgType());
            tv12.setText(teamOrgInfoVO.getIndustry());
            tv13.setText(teamOrgInfoVO.getBusinessScope());
        }
    }

    @Override
    public void onQueryDetailsSuccess(TeamOrgDetailVO detailVO)
    {
        if (null != detailVO)
        {
            // Storing the details here is what enables Save.
            this.detailVO = detailVO;
            // A failed load or a null logo shows the default team logo.
            Glide.with(this)
                    .load(detailVO.getLogo())
                    .error(R.mipmap.base_ic_team_default_logo)
                    .fallback(R.mipmap.base_ic_team_default_logo)
                    .into(iv_logo);
            // Both start as the server logo, so saving without a new upload resends the existing
            // logo.
            logoUrl = detailVO.getLogo();
            oldLogoUrl = detailVO.getLogo();
            edit_name.setText(detailVO.getName());
            // Only the first leader is shown; a null or empty list leaves the field untouched.
            if (null != detailVO.getLeaders() && !detailVO.getLeaders().isEmpty())
            {
                edit_user.setText(detailVO.getLeaders().get(0).getName());
            }

        }
    }

    @Override
    public void onTeamUpdateSuccess(boolean success, String message)
    {
        // A false result shows the server message and leaves teamUpdated unset, so the screen
        // stays open.
        if (success)
        {
            teamUpdated = true;
            if (orgUpdated)
            {
                ToastUtil.toastLongMessage("修改成功");
                finish();
            }
        }else
        {
            ToastUtil.toastLongMessage(message);
        }


    }

    @Override
    public void onTeamUpdateFailure(String msg)
    {
        ToastUtil.toastLongMessage(msg);
    }

    /**
     * This screen sends org changes through updateOrg, so results arrive in onUpdateOrgSuccess and
     * onUpdateOrgFailure instead.
     */
    @Override
    public void onOrgUpdateSuccess(boolean id, String message)
    {

    }

    @Override
    public void onUpdateOrgSuccess(boolean b)
    {
        // A false result leaves orgUpdated unset and shows nothing.
        if (b)
        {
            orgUpdated = true;
            if (teamUpdated)
            {
                ToastUtil.toastLongMessage("修改成功");
                finish();
            }
        }
    }

    @Override
    public void onOrgUpdateFailure(String msg)
    {

    }

    @Override
    public void onUpdateOrgFailure(String msg)
    {
        ToastUtil.toastLongMessage(msg);
    }
    /**
     * 选择图片
     */
    private void selectImage()
    {
        // The picker opens only when read storage, write storage and camera are all granted;
        // otherwise the dialog explains why and then asks for the camera alone.
        if (!(PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)))
        {
            {
                DialogUtils.showWarningDialog(this, "为了帮您拍摄头像，我们需要申请以下权限", "相机权限：用于拍摄图片做为头像内容\n" +
                        "储存权限：用于把拍摄的图片保存到相册并将图片上传到服务器", "取消", "确定", ContextCompat.getColor(this, PushConstant.COMPANY_APP_TYPE == 2 ? R.color.macketColorEC2E2E : R.color.purchaColor166BFF), () ->
                {
                    //相机权限
                    PermissionChecker.requestPermissions(TeamOrgEditActivity.this, new String[]{Manifest.permission.CAMERA}, APPLY_CAMERA_CODE);
                });
            }


        }else
        {
            // A null pick is dropped, and a single file is wrapped in a list because sendFile
            // takes a list.
            selectSinglePicture(false,(baseFileModel)->{
                if(null == baseFileModel){
                    return;
                }
                List<BaseFileModel> baseFileModels = new ArrayList<>();
                baseFileModels.add(baseFileModel);
                sendFile(baseFileModels);
            });


        }
    }
    /**
     * Second half of the permission chain. When the camera is granted and storage is already held,
     * the picker opens; otherwise storage is requested under its own code, and that grant opens
     * the picker. A denial at either step shows the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == APPLY_STORAGE_PERMISSIONS_CODE)
        { // 是否有读写权限
            // Only the first result is checked, which for the storage request is the read
            // permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                selectSinglePicture(false,(baseFileModel)->{
                    if(null == baseFileModel){
                        return;
                    }
                    List<BaseFileModel> baseFileModels = new ArrayList<>();
                    baseFileModels.add(baseFileModel);
                    sendFile(baseFileModels);
                });

            } else
            {
                showPermissionsDialog(getString(R.string.picture_jurisdiction));
            }
        }else if (requestCode == APPLY_CAMERA_CODE)
        {
            // 是否有相机权限

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {

                if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    selectSinglePicture(false,(baseFileModel)->{
                        if(null == baseFileModel){
                            return;
                        }
                        List<BaseFileModel> baseFileModels = new ArrayList<>();
                        baseFileModels.add(baseFileModel);
                        sendFile(baseFileModels);
                    });
                } else
                {

                    PermissionChecker.requestPermissions(TeamOrgEditActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, APPLY_STORAGE_PERMISSIONS_CODE);


                }
            } else
            {
                showPermissionsDialog("读取相机权限被拒绝");
            }
        }
    }

    /**
     * Shows a modal prompt whose confirm button opens this app's system settings page so the user
     * can grant permissions by hand.
     */
    protected void showPermissionsDialog(String content)
    {
        // Skips showing a dialog on an activity that is already closing.
        if (isFinishing())
        {
            return;
        }
        final PictureCustomDialog dialog = new PictureCustomDialog(getContext(), R.layout.picture_wind_base_dialog);
        // The dialog can't be dismissed by back or an outside tap, so the user must pick one of
        // the two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_commit = dialog.findViewById(R.id.btn_commit);
        btn_commit.setText(getString(R.string.picture_go_setting));
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(getString(R.string.picture_prompt));
        tvContent.setText(content);
        btn_cancel.setOnClickListener(v ->
        {
            if (!isFinishing())
            {
                dialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(v ->
        {
            if (!isFinishing())
            {
                dialog.dismiss();
            }
            PermissionChecker.launchAppDetailsSettings(getContext());
        });
        dialog.show();
    }
    /**
     * 文件上传
     */
    private void sendFile(List<BaseFileModel> results)
    {
        // Only the first file of the list is uploaded.
        if (CollectionUtils.isEmpty(results))
        {
            return;
        }
        BaseFileModel baseFileModel = results.get(0);

        if (null == baseFileModel)
        {
            return;
        }
        String suffixName = SelectFile.getSuffixName(baseFileModel.getAbsolutePath());

        // Limit is 1024 * 1024 * 10 = 10,485,760 bytes; for example a 12,000,000-byte image is
        // rejected here with a toast.
        if (Long.valueOf(baseFileModel.getFileSize()) > 1024 * 1024 * 10)
        {
            ToastUtils.showShort("文件大小不能超过10M");
            return;
        }

        // The extension is compared ignoring case, so "PNG" and "Jpeg" pass while "gif" is
        // rejected.
        if ("jpg".equalsIgnoreCase(suffixName) || "jpeg".equalsIgnoreCase(suffixName) || "png".equalsIgnoreCase(suffixName))
        {
            // Converts BaseFileModel to FileModel by a Gson round trip, which copies fields whose
            // JSON names match.
            FileModel fileModel = GsonUtils.toBean(GsonUtils.toString(baseFileModel), FileModel.class);
            //上传文件

            BaseUtils.uploadSingleFile(getContext(), getNetTag(), "AVATAR", fileModel, response ->
            {
                if (response == null)
                {
                    ToastUtils.showShort("文件存在问题, 请重新选择上传");
                    return;
                }
                // The uploaded file's path becomes logoUrl, which teamUpdate sends on the next
                // save.
                logoUrl = response.getAbsolutePath();
                Glide.with(this)
                        .load(logoUrl)
                        .error(R.mipmap.base_ic_team_default_logo)
                        .fallback(R.mipmap.base_ic_team_default_logo)
                        .into(iv_logo);

            });
        } else
        {
            ToastUtils.showShort("不支持的文件类型");
        }

    }
}
