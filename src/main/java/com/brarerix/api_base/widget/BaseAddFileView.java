/*
 * Compound view with an image grid and an attachment list, each backed by an adapter. In each
 * list, a trailing empty BaseFileModel with no absolute path acts as the add cell. Tapping that
 * cell in the image grid picks pictures through the hosting BaseMVPActivity, uploads them with
 * BaseUtils.uploadFileList and inserts the results before the cell. Tapping a real image opens a
 * photo viewer, and any other child view deletes the item. Getters leave out the trailing add
 * cell; setters append one when fewer than nine items are given. The context must be a
 * BaseMVPActivity because it is cast to one.
 */
package com.brarerix.api_base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.R;
import com.brarerix.api_base.adapter.BaseAddAttachmentAdapter;
import com.brarerix.api_base.adapter.BaseAddImageAdapter;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片与附件添加控件
 */
public class BaseAddFileView extends FrameLayout {
    /**
     * Read from the must_image and must_attachment XML attributes, default false.
     */
    private boolean mMustImage;  //是否填写图片
    private boolean mMustAttachment; //是否填写附件

    /**
     * Holds the latest picker result, which is what gets uploaded.
     */
    private List<BaseFileModel> fileModelList;

    private View mViewImage;
    private RecyclerView mRvImage;
    private BaseAddImageAdapter mImageAdapter;

    private View mViewAttachment;
    private RelativeLayout mLayoutRvAttachment;
    private RecyclerView mRvAttachment;
    private BaseAddAttachmentAdapter mAttachmentAdapter;

    private OnNotifyDataListener mOnNotifyDataListener; //数据更新监听

    public interface OnNotifyDataListener {
        void onNotifyDataChanged();
    }

    public BaseAddFileView(Context context) {
        this(context, null);
    }

    public BaseAddFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAddFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The typed array is recycled right after reading. The init order matters: initView finds
        // the RecyclerViews that initAdapter configures, and initListener attaches to the image
        // adapter created there.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseAddFileView,
                defStyleAttr, 0);
        mMustImage = typedArray.getBoolean(R.styleable.BaseAddFileView_must_image, false);
        mMustAttachment = typedArray.getBoolean(R.styleable.BaseAddFileView_must_attachment, false);

        typedArray.recycle();


        initView(context);
        initAdapter(context);
        initListener(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_add_file_view, this, true);

        mViewImage = view.findViewById(R.id.view1);
        mViewAttachment = view.findViewById(R.id.view2);

        mRvImage = view.findViewById(R.id.recycler_view_image);
        mLayoutRvAttachment = view.findViewById(R.id.layout_recycler_view_attachment);
        mRvAttachment = view.findViewById(R.id.recycler_view_attachment);
    }

    private void initAdapter(Context context) {
        //初始化照片adapter
        BaseUtils.initGridLayoutManager(context, mRvImage, 4);
        mImageAdapter = new BaseAddImageAdapter();
        mRvImage.setAdapter(mImageAdapter);
        // Each list starts with only the add cell, so an empty control still shows one cell to
        // tap; the image grid has four columns.
        mImageAdapter.setNewInstance(new ArrayList<>());
        mImageAdapter.addData(new BaseFileModel());

        //初始化附件adapter
        BaseUtils.initRecyclerView(context, mRvAttachment, RecyclerView.VERTICAL);
        mAttachmentAdapter = new BaseAddAttachmentAdapter();
        mRvAttachment.setAdapter(mAttachmentAdapter);
        mAttachmentAdapter.setNewData(new ArrayList<>());
        mAttachmentAdapter.addData(new BaseFileModel());
    }

    private void initListener(Context context) {
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.image_view) {
                // The add cell is recognized as the last item with an empty absolute path; any
                // other position is a real image.
                if (position == mImageAdapter.getData().size() - 1 && TextUtils.isEmpty(mImageAdapter.getData().get(position).getAbsolutePath())) {
                    //跳转到照片选择
                    BaseMVPActivity baseMVPActivity = (BaseMVPActivity) context;
                    // size counts the real images and is also the index just before the add cell
                    // where uploads are inserted. The picker is asked for up to 9 - size more,
                    // e.g. 3 images allow 6 more.
                    int size = mImageAdapter.getData().size() - 1;
                    baseMVPActivity.selectPictures(9 - size, false, o -> {
                        if (o == null) {
                            return;
                        }
                        // Unchecked cast of the picker result; the upload then runs with the
                        // activity's net tag and the "DOCUMENT" type.
                        fileModelList = (List<BaseFileModel>) o;

                        BaseUtils.uploadFileList(context, baseMVPActivity.getNetTag(), "DOCUMENT",
                                fileModelList, result -> {
                                    //更新adapter和list数据
                                    mImageAdapter.addData(size, result);
                                    // After inserting, the add cell may sit at index 9, and
                                    // removing it keeps at most nine entries. For example, 3
                                    // images plus 6 uploads makes 10 entries, so the cell at index
                                    // 9 is dropped and a full grid shows no add cell.
                                    if (mImageAdapter.getData().size() > 9) {
                                        mImageAdapter.remove(9);
                                    }

                                    mImageAdapter.notifyDataSetChanged();
                                });
                    });
                } else {
                    //跳转到图片查看
                    ArrayList<String> imgList = new ArrayList<>();
                    // Collects the paths of the real images, skipping only a trailing add cell.
                    // The tapped position is passed as the start index, which lines up because the
                    // add cell is always last.
                    for (int i = 0; i < mImageAdapter.getData().size(); i++) {
                        if (i != mImageAdapter.getData().size() - 1 || !TextUtils.isEmpty(mImageAdapter.getData().get(i).getAbsolutePath())) {
                            imgList.add(mImageAdapter.getData().get(i).getAbsolutePath());
                        }
                    }
                    BaseUtils.jump2PhotoActivity((Activity) context, imgList, position);
                }
            } else {
                //删除
                mImageAdapter.remove(position);

                // After a delete, an add cell is put back if the list is empty or its last item is
                // a real file. The second case happens when the grid was full at nine and had no
                // add cell.
                if (CollectionUtils.isEmpty(mImageAdapter.getData()) || !TextUtils.isEmpty(mImageAdapter.getData().get(mImageAdapter.getData().size() - 1).getAbsolutePath())) {
                    mImageAdapter.addData(new BaseFileModel());
                }
                mImageAdapter.notifyDataSetChanged();
            }
        });
    }

    public void hideImage() {
        mViewImage.setVisibility(GONE);
        mRvImage.setVisibility(GONE);
    }

    public void hideAttachment() {
        mViewAttachment.setVisibility(GONE);
        mLayoutRvAttachment.setVisibility(GONE);
        mRvAttachment.setVisibility(GONE);
    }

    /**
     * Returns only real items; the last entry is left out only when its path is empty.
     */
    public List<BaseFileModel> getImageList() {
        ArrayList<BaseFileModel> list = new ArrayList<>();
        for (int i = 0; i < mImageAdapter.getData().size(); i++) {
            if (i != mImageAdapter.getData().size() - 1 || !TextUtils.isEmpty(mImageAdapter.getData().get(i).getAbsolutePath())) {
                list.add(mImageAdapter.getData().get(i));
            }
        }
        return list;
    }

    /**
     * Null or empty input is ignored and the current data stays. Otherwise the caller's list
     * itself gets the add cell appended and becomes the adapter data, and then the listener is
     * notified.
     */
    public void setImageList(List<BaseFileModel> imageList) {
        if (CollectionUtils.isEmpty(imageList)) {
            return;
        }

        //目前照片添加数量最大为9
        if (imageList.size() < 9) {
            imageList.add(new BaseFileModel());
        }

        mImageAdapter.setNewData(imageList);

        notifyDataChanged();
    }

    public List<BaseFileModel> getAttachmentList() {
        ArrayList<BaseFileModel> list = new ArrayList<>();
        for (int i = 0; i < mAttachmentAdapter.getData().size(); i++) {
            // Same rule as getImageList, applied to the attachment adapter.
            if (i != mAttachmentAdapter.getData().size() - 1 || !TextUtils.isEmpty(mAttachmentAdapter.getData().get(i).getAbsolutePath())) {
                list.add(mAttachmentAdapter.getData().get(i));
            }
        }
        return list;
    }

    /**
     * Same rules as setImageList, for attachments.
     */
    public void setAttachmentList(List<BaseFileModel> attachmentList) {
        if (CollectionUtils.isEmpty(attachmentList)) {
            return;
        }

        //目前附件添加数量最大为9
        if (attachmentList.size() < 9) {
            attachmentList.add(new BaseFileModel());
        }

        mAttachmentAdapter.setNewData(attachmentList);

        notifyDataChanged();
    }

    /**
     * 通知监听者数据更新
     */
    private void notifyDataChanged() {
        // Called only from the two setters; the picker, upload and delete paths do not fire it.
        if (mOnNotifyDataListener != null) {
            mOnNotifyDataListener.onNotifyDataChanged();
        }
    }

    /**
     * Replaces any previous listener; null turns notifications off.
     */
    public void setOnNotifyDataChangedListener(OnNotifyDataListener onNotifyDataChangedListener) {
        mOnNotifyDataListener = onNotifyDataChangedListener;
    }
}
