/*
 * A bottom sheet for submitting a remark plus up to ten images. The remark field drives a live
 * character counter, and a four-column grid shows the uploaded images followed by an add tile.
 * Tapping the add tile checks storage and camera permissions and opens a single-image picker. The
 * picked file's size and extension are then validated, the file is uploaded, and the returned path
 * is inserted before the add tile. On submit, onClick joins the image paths with commas and passes
 * them, with the trimmed remark, to the OnSureClickListener.
 */
package com.brarerix.api_base.dialog;

import android.Manifest;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.R;
import com.brarerix.api_base.base.BaseGlideEngine;
import com.brarerix.api_base.common.AddImgFile;
import com.brarerix.api_base.common.FileModel;
import com.brarerix.api_base.dialog.adapter.ApproveFileAdapter;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class BottomApproveDialog extends BaseDialog implements View.OnClickListener {
    private final TextView tvTitle;
    private final NoDoubleClickImageView vDelete;
    private final EditText etRemark;
    private final NoDoubleClickTextView tvSure;
    private OnSureClickListener sureListener;
    private final RecyclerView recyclerView;
    private ApproveFileAdapter mAdapter;
    private final TextView tvRemarkNum;

    /**
     * This list is shared with mAdapter: entries of item type 1 are images, and the item type 0
     * entry is the add tile kept at the end while fewer than ten images are present. Every change
     * goes through this list and is followed by notifyDataSetChanged.
     */
    private List<AddImgFile> fileList;
    /**
     * The host activity both launches the picker and receives the permission request, so its
     * result callback is the one that gets the request code below.
     */
    private FragmentActivity mActivity;

    /**
     * Request code sent with the permission request; this dialog does not handle the permission
     * result itself.
     */
    private int APPLY_STORAGE_PERMISSIONS_CODE = 989;

    /**
     * Compared with 4 in onClick, where that value makes the remark mandatory.
     */
    private int type;

    /**
     * constructor
     *
     * @param context
     * @param type
     */
    public BottomApproveDialog(Context context, int type, FragmentActivity activity) {
        super(context, R.layout.base_dialog_bottom_common_approve);
        this.mActivity = activity;
        this.type = type;

        initDialog();
        tvTitle = findViewById(R.id.tv_title);
        vDelete = findViewById(R.id.img_delete);
        etRemark = findViewById(R.id.et_remark);
        tvRemarkNum = findViewById(R.id.tv_remark_num);
        tvSure = findViewById(R.id.tv_commit);
        recyclerView = findViewById(R.id.rv_file);
        initAdapter();
        vDelete.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        // The counter starts at 0/120, with the count and slash in grey. The shown code adds no
        // length filter, so 120 is displayed but not enforced.
        tvRemarkNum.setText(Html.fromHtml("<font color=\"#86909C\">" + 0 + "/" + "</font>" + 120));
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is recounted from the whole text on each change, so pasting or
                // deleting several characters at once still shows the exact length.
                tvRemarkNum.setText(Html.fromHtml("<font color=\"#86909C\">" + s.toString().length() + "/" + "</font>" + 120));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This runs after the watcher is attached, so the field starts empty and any change made
        // here also goes through the counter.
        etRemark.setText("");
    }

    private void initDialog() {
        setWidth(1.0f);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }

    private void initAdapter() {
        // Four columns: ten image entries fill two full rows and half of a third.
        BaseUtils.initGridLayoutManager(context, recyclerView, 4);
        mAdapter = new ApproveFileAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Repeat taps within the double-click window are ignored for both the add tile and the
            // delete icon.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }

            if (view.getId() == R.id.cl_add_file) {
                selectImage();
            } else if (view.getId() == R.id.iv_delete_files) {
                // position indexes fileList directly, which works because the adapter was given
                // this same list instance.
                fileList.remove(position);
                // When ten images filled the list, the add tile had already been dropped, so after
                // a removal the last entry is an image and a fresh tile is appended. Otherwise the
                // tile is still last and nothing is added. Example: ten images, delete one, and
                // the list becomes nine images plus a new tile.
                if (fileList.get(fileList.size() - 1).getItemType() == 1) {
                    AddImgFile file = new AddImgFile();
                    file.setItemType(0);
                    fileList.add(fileList.size(), file);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // The list starts with only the add tile, so an empty grid still has something to tap.
        fileList = new ArrayList<>();
        AddImgFile file = new AddImgFile();
        file.setItemType(0);
        fileList.add(file);

        mAdapter.setNewInstance(fileList);
        mAdapter.notifyDataSetChanged();
    }

    // 选择图片
    private void selectImage() {
        boolean readPermission = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean writePermission = PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean cameraPermission = PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA);
        // If any of the three permissions is missing, all three are requested and the picker is
        // not opened; the user must tap the add tile again after granting them.
        if (!(readPermission && writePermission && cameraPermission)) {
            PermissionChecker.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, APPLY_STORAGE_PERMISSIONS_CODE);
        } else {
            // false turns cropping off in the picker; a cancelled pick arrives as null and is
            // ignored.
            selectSinglePicture(false, fileModel -> {
                if (fileModel == null) {
                    return;
                }
                List<BaseFileModel> rslt = new ArrayList<>();
                rslt.add(fileModel);
                sendFile(rslt);
            });
        }
    }

    /**
     * 选择单个图片
     *
     * @param then 回调
     */
    protected void selectSinglePicture(boolean isFinish, BaseOnCommonListener<BaseFileModel> then) {
        // The picker runs with the camera shortcut on, at most one item, selection mode 1 and
        // compression on; isFinish only switches cropping.
        getSelectionModel(true, 1, 1, isFinish, true).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> list) {
                // An empty result returns without calling then; otherwise only the first item's
                // image path is copied into the model that is passed on.
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }
                BaseFileModel baseFileModel = new BaseFileModel();
                baseFileModel.setAbsolutePath(BaseUtils.getImgPath(list.get(0)));
                then.onCommon(baseFileModel);
            }

            @Override
            public void onCancel() {
                // Cancelling reports null, so every caller has to handle a missing file.
                then.onCommon(null);
            }
        });
    }

    /**
     * Builds the gallery request: images only, loaded through Glide, with a 1:1 free-style crop
     * frame and grid and compression quality 100. The parameters map in order to the camera
     * button, maximum count, selection mode, cropping and compression, and the caller starts the
     * request with forResult.
     */
    public PictureSelectionModel getSelectionModel(boolean s, int maxSelectNum, int max, boolean bool, boolean compress) {
        return PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(BaseGlideEngine.createGlideEngine())
                .minimumCompressSize(1024)
                .compressQuality(100)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .isPreviewEggs(true)
                .isUseCustomCamera(true)
                .isCamera(s)
                .maxSelectNum(maxSelectNum)
                .selectionMode(max)
                .isEnableCrop(bool)
                .isCompress(compress);
    }

    private void sendFile(List<BaseFileModel> fileModels) {
        if (CollectionUtils.isEmpty(fileModels)) {
            return;
        }
        BaseFileModel fileModel = fileModels.get(0);
        if (fileModel == null) {
            return;
        }
        String suffixName = SelectFile.getSuffixName(fileModel.getAbsolutePath());
        // The limit is 10 * 1024 * 1024 = 10,485,760; a larger file is rejected with a toast
        // before the extension is checked.
        if (Long.valueOf(fileModel.getFileSize()) > 10 * 1024 * 1024) {
            ToastUtils.showShort("文件大小不能超过10M");
            return;
        }
        // Only jpg, jpeg and png pass, compared without regard to case, so IMG.PNG is accepted
        // while any other extension only gets a toast.
        if (!"jpg".equalsIgnoreCase(suffixName) && !"jpeg".equalsIgnoreCase(suffixName) && !"png".equalsIgnoreCase(suffixName)) {
            ToastUtils.showShort("不支持的文件类型");
        } else {
            // A Gson round trip through JSON copies the fields whose names match between
            // BaseFileModel and FileModel.
            FileModel fileUploadModel = GsonUtils.toBean(GsonUtils.toString(fileModel), FileModel.class);
            // A null upload result is treated as failure and only shown as a toast; the list is
            // left unchanged.
            BaseUtils.uploadSingleFile(getContext(), "getNetTagAddImg1", "AVATAR", fileUploadModel, imageModel -> {
                if (imageModel == null) {
                    ToastUtils.showShort("文件存在问题, 请重新选择上传");
                } else {
                    AddImgFile file = new AddImgFile();
                    file.setAbsolutePath(imageModel.getAbsolutePath());
                    // The image is inserted just before the last entry, which keeps the add tile
                    // at the end.
                    fileList.add(fileList.size() - 1, file);

                    // With ten images inserted the list holds eleven entries, so the trailing add
                    // tile is removed. Example: nine images plus the tile, add one to reach
                    // eleven, drop the tile, and ten images remain.
                    if (fileList.size() > 10) {
                        fileList.remove(fileList.size() - 1);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * true makes the sheet ignore outside touches and the back key; false keeps the defaults from
     * initDialog.
     */
    public BottomApproveDialog setBack(boolean b) {
        if (b) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    /**
     * An empty or null title hides the title view instead of leaving blank space.
     */
    public BottomApproveDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * 点击确定按钮回调事件
     */
    public interface OnSureClickListener {
        void onRightClick(String t1, String t2);
    }

    public BottomApproveDialog setOnclick(OnSureClickListener listener) {
        this.sureListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == vDelete.getId()) {
            dismiss();
        } else if (v.getId() == tvSure.getId()) {
            // When type is 4, a blank or whitespace-only remark blocks submission with a toast and
            // the dialog stays open.
            if (type == 4 && TextUtils.isEmpty(etRemark.getText().toString().trim())) {
                BaseUtils.toast("请填写拒绝原因");
            } else {
                StringBuilder stringBuffer = new StringBuilder();
                // Only type 1 entries are joined, so the add tile is skipped. A comma is prefixed
                // except at index 0, and because the tile is always last, index 0 holds an image
                // whenever any exist. Example: images a and b give a,b, and no images give an
                // empty string.
                for (int i = 0; i < fileList.size(); i++) {
                    AddImgFile file = fileList.get(i);
                    if (file.getItemType() == 1) {
                        if (i == 0) {
                            stringBuffer.append(fileList.get(i).getAbsolutePath());
                        } else {
                            stringBuffer.append("," + fileList.get(i).getAbsolutePath());
                        }
                    }
                }
                // The dialog closes before the listener runs, and the remark is trimmed again for
                // the callback.
                dismiss();
                if (sureListener != null) {
                    sureListener.onRightClick(etRemark.getText().toString().trim(), stringBuffer.toString().trim());
                }
            }
        }
    }
}
