/*
 * Lets a purchaser fill in and publish a new demand feedback with a title, a deadline, a remark,
 * attachments and goods items. Items come from AddDemandItemDialog and are held by mItemAdapter.
 * Attachments are picked with SelectFile and uploaded through the presenter, and they enter
 * mAnnexList only after the upload succeeds. Publishing checks the form, adds the company and user
 * ids read from MMKV, and passes the request to the presenter, whose callbacks report back here.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.demand_feedback.adapter.AnnexAdapter;
import com.obtebex.purchasestore.purchaser.demand_feedback.adapter.DemandItemAdapter;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.AnnexBean;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackItemBean;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackRequestBean;

import java.util.ArrayList;
import java.util.List;

public class AddDemandFeedbackActivity extends BaseMVPActivity<AddDemandFeedbackContract.View, AddDemandFeedbackPresenter> implements AddDemandFeedbackContract.View {

    private EditText mEtTitle;
    private TextView mTvApplyUsername;
    private TextView mTvDeadline;
    private TextView mTvUploadBtn;
    private RecyclerView mRvAnnex;
    private EditText mEtRemark;
    private RecyclerView mRvItems;
    private TextView mTvAddItemBtn;
    private TextView mTvPublish;

    private AnnexAdapter mAnnexAdapter;
    private DemandItemAdapter mItemAdapter;
    /**
     * Attachments that have finished uploading, in upload order. onFileUploadSuccess appends to
     * it, the adapter's delete callback removes from it, and submit sends the list as it stands.
     */
    private List<AnnexBean> mAnnexList = new ArrayList<>();

    @Override
    protected void initView() {
        mEtTitle = (EditText) findViewById(R.id.et_title);
        mTvApplyUsername = (TextView) findViewById(R.id.tv_apply_username);
        mTvDeadline = (TextView) findViewById(R.id.tv_deadline);
        mTvUploadBtn = (TextView) findViewById(R.id.tv_upload_btn);
        mRvAnnex = (RecyclerView) findViewById(R.id.rv_annex);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mRvItems = (RecyclerView) findViewById(R.id.rv_items);
        mTvAddItemBtn = (TextView) findViewById(R.id.tv_add_item_btn);
        mTvPublish = (TextView) findViewById(R.id.tv_publish);

        mItemAdapter = new DemandItemAdapter();
        mRvItems.setLayoutManager(new LinearLayoutManager(this));
        mRvItems.setAdapter(mItemAdapter);

        mAnnexAdapter = new AnnexAdapter();
        mRvAnnex.setLayoutManager(new LinearLayoutManager(this));
        mRvAnnex.setAdapter(mAnnexAdapter);
    }

    @Override
    protected void initData() {
        UserInfoBean user = MMKVUtils.getData("user_info", new UserInfoBean());
        String username = user.getName();
        mTvApplyUsername.setText(username);
    }

    @Override
    protected void initListener() {
        mTvDeadline.setOnClickListener(v -> {
            // The picker starts from the text already shown, so reopening it begins at the last
            // choice. It writes back a yyyy-MM-dd string.
            DateUtils.selectDtFromCurrent(AddDemandFeedbackActivity.this, "yyyy-MM-dd",
                    mTvDeadline.getText().toString(), date -> {
                        mTvDeadline.setText(date);
                    });
        });

        mTvUploadBtn.setOnClickListener(v -> {
            // Request code 99 must match the check in onActivityResult, otherwise the picked file
            // is never uploaded.
            SelectFile.selectFile(this, 99);
        });

        mAnnexAdapter.setOnDeleteClickListener(position -> {
            // The list is changed first and then handed to the adapter again. The RecyclerView is
            // hidden once the last attachment is removed.
            mAnnexList.remove(position);
            mAnnexAdapter.setDataList(mAnnexList);
            mRvAnnex.setVisibility(mAnnexList.isEmpty() ? View.GONE : View.VISIBLE);
        });

        mTvAddItemBtn.setOnClickListener(v -> {
            AddDemandItemDialog dialog = new AddDemandItemDialog(AddDemandFeedbackActivity.this);
            dialog.setOnConfirmListener(item -> {
                mItemAdapter.addItem(item);
            });
            dialog.show();
        });

        mTvPublish.setOnClickListener(v -> {
            submit(1);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_add_demand_feedback;
    }

    @Override
    protected String setTopBarTitle() {
        return "新增反馈";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick, a different request code or an attachment without a path is ignored.
        if (resultCode == RESULT_OK && requestCode == 99) {
            BaseFileModel attachment = SelectFile.onActivityResultAttachment(this, requestCode, intent);
            if (attachment != null && !TextUtils.isEmpty(attachment.getAbsolutePath())) {
                mPresenter.uploadFile(attachment.getAbsolutePath());
            }
        }
    }

    /**
     * Checks run in the order title, deadline, items, and the first failure shows one toast and
     * stops. So a filled title with no deadline and no items reports only the missing deadline.
     */
    private void submit(int submitType) {
        String title = mEtTitle.getText().toString().trim();
        String deadline = mTvDeadline.getText().toString().trim();
        List<DemandFeedbackItemBean> items = mItemAdapter.getDataList();

        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请输入需求名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(deadline)) {
            Toast.makeText(this, "请选择截止时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (items.isEmpty()) {
            Toast.makeText(this, "请添加商品", Toast.LENGTH_SHORT).show();
            return;
        }

        DemandFeedbackRequestBean request = new DemandFeedbackRequestBean();
        request.setTitle(title);
        request.setApplyUsername(mTvApplyUsername.getText().toString());
        // The picked day is sent as a timestamp at midnight, in the form yyyy-MM-dd 00:00:00.
        request.setDeadline(deadline + " 00:00:00");
        request.setRemark(mEtRemark.getText().toString().trim());
        request.setItemList(items);
        request.setAnnexList(mAnnexList);
        request.setSubmitType(submitType);

        UserInfoBean user = MMKVUtils.getData("user_info", new UserInfoBean());
        // With no cached company id, the default "0" gives a company id of 0. An empty user id
        // likewise becomes 0.
        String companyIdStr = MMKVUtils.getData("company_id", "0");
        String companyName = MMKVUtils.getData("team_name", "");
        request.setCompanyId(Long.parseLong(companyIdStr));
        request.setCompanyName(companyName);
        String userIdStr = user.getId();
        request.setApplyUserId(TextUtils.isEmpty(userIdStr) ? 0L : Long.parseLong(userIdStr));

        mPresenter.addDemandFeedback(request);
    }

    /**
     * Only a true answer counts as published. RESULT_OK is then set before closing, so the
     * starting activity can see the success.
     */
    @Override
    public void onAddDemandFeedbackSuccess(boolean data) {
        if (!data) {
            Toast.makeText(this, "发布失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAddDemandFeedbackFailure(String message) {
        Toast.makeText(this, "发布失败: " + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The server's name, path and size become a new entry. The list is made visible because
     * deleting the last entry may have hidden it.
     */
    @Override
    public void onFileUploadSuccess(String name, String absolutePath, long fileSize) {
        AnnexBean bean = new AnnexBean();
        bean.setName(name);
        bean.setAbsolutePath(absolutePath);
        bean.setFileSize(fileSize);
        mAnnexList.add(bean);
        mAnnexAdapter.setDataList(mAnnexList);
        mRvAnnex.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFileUploadFailure(String msg) {
        Toast.makeText(this, "文件上传失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only ACTION_DOWN is checked, and the event is still passed to super, so closing the keyboard
     * never swallows the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                closeKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the focused view is an EditText and the touch lies outside its rectangle,
     * which comes from getLocationInWindow plus the view's size. Example: a field at left 40, top
     * 200, 300 wide and 60 high spans x 40 to 340 and y 200 to 260, so a touch at (400, 220) gives
     * true. The bounds are strict, so a touch exactly on an edge also counts as outside. Any other
     * focused view, or no focused view, gives false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
