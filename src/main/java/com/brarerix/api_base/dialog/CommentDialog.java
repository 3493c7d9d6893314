/*
 * Bottom-anchored comment composer that collects text and picked images and returns both as a
 * string map. The constructor stores the callback, Activity and id_2, places the window, then
 * initView looks up views and wires the send button. initDate then hides the attachment part of
 * the file view, gives the image list a five-column grid, and ties the input to a 200-character
 * counter that recolours the send button. Sending joins the file view's image paths with commas,
 * pairs them with the trimmed comment under the keys imageList and comment, calls the callback and
 * dismisses.
 */
package com.brarerix.api_base.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.brarerix.api_base.R;
import com.brarerix.api_base.adapter.BaseAddImageAdapter;
import com.brarerix.api_base.listener.CommonCallBackInterface;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.EditTextUtils;
import com.brarerix.api_base.widget.BaseAddFileView;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论弹出框
 */
public class CommentDialog extends BaseDialog implements OnItemChildClickListener {
    /**
     * Receives the map built on send; it is called without a null check.
     */
    private CommonCallBackInterface<Map> commonCallBackInterface;
    private BaseAddImageAdapter imageAdapter;
    private RecyclerView mRvImage;
    private boolean isTarget;
    private List<BaseFileModel> fileModelList;
    private AppCompatEditText etCommentContent;
    private TextView mTvReasonLength;
    private Activity mActivity;
    private NoDoubleClickTextView tvSend;
    private long id_2;
    private BaseAddFileView mFileView;


    public CommentDialog(Activity mActivity, CommonCallBackInterface<Map> commonCallBackInterface, long id_2) {
        super(mActivity, R.layout.layout_okr_detail_comment_dialog);
        this.commonCallBackInterface = commonCallBackInterface;
        this.mActivity = mActivity;
        this.id_2 = id_2;
        setWidth(1);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
        initView();
        initDate();
    }

    private void initDate() {
        mFileView.hideAttachment();
        BaseUtils.initGridLayoutManager(context, mRvImage, 5);

        EditTextUtils.changeTextWithInput(etCommentContent, mTvReasonLength, 200, enable -> {
            changeTextColor(enable);
        });
    }

    private void changeTextColor(boolean enable) {
        // Enabled uses the primary colour with white text, disabled uses grey tones; only the look
        // changes, and the send click listener stays active either way.
        if (enable) {
            tvSend.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvSend.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            tvSend.setBackgroundColor(getContext().getResources().getColor(R.color.colorDDD));
            tvSend.setTextColor(getContext().getResources().getColor(R.color.colorBBB));
        }
    }

    private void initView() {
        //添加图片
        NoDoubleClickTextView tvAddImage = findViewById(R.id.tv_add_image);
        mRvImage = findViewById(R.id.recyclerView_image);
        etCommentContent = findViewById(R.id.et_comment_content);
        tvSend = (NoDoubleClickTextView) findViewById(R.id.tv_send);
        mTvReasonLength = findViewById(R.id.tv_comment_content_num);
        mFileView = findViewById(R.id.add_file_view);
        tvSend.setOnClickListener(view -> {
            String str = "";
            // With no images the string stays empty, so imageList is still put in the map, as an
            // empty string.
            if (CollectionUtils.isNotEmpty(mFileView.getImageList())) {
                for (int i = 0; i < mFileView.getImageList().size(); i++) {
                    // A comma follows every path except the last; for example, paths /a.jpg and
                    // /b.jpg give /a.jpg,/b.jpg.
                    if (i != mFileView.getImageList().size() - 1) {
                        str += mFileView.getImageList().get(i).getAbsolutePath() + ",";
                    } else {
                        str += mFileView.getImageList().get(i).getAbsolutePath();
                    }
                }
            }
            Map<String, String> mapStr = new HashMap<>();
            mapStr.put("imageList", str);
            // The comment is trimmed, so whitespace-only input arrives as an empty string; sending
            // is not blocked when it is empty.
            mapStr.put("comment", etCommentContent.getText().toString().trim());
            commonCallBackInterface.result(mapStr);
            dismiss();
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int vid = view.getId();
        // Acts only when the event comes from imageAdapter and the tapped child is the delete
        // icon; the row at that position is then removed.
        if (adapter == imageAdapter && vid == R.id.img_delete) {
            imageAdapter.remove(position);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After dismissing, unregisters from the default EventBus if this dialog is registered, so
        // the bus stops holding it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
