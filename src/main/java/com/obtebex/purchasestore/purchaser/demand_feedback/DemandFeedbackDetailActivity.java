/*
 * Shows a demand feedback read-only, using the id passed through start. It loads the header
 * details and the goods items as two separate presenter requests, and each request fills its own
 * part of the screen when its callback arrives. Attachments are listed only when there are any.
 * Tapping one asks for confirmation before handing its path to whatever app can view it.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.dialog.WarnContentNoTitleDialog;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.demand_feedback.adapter.AnnexAdapter;
import com.obtebex.purchasestore.purchaser.demand_feedback.adapter.DemandItemAdapter;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackBean;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackItemBean;

/**
 * 采购者进货反馈 - 详情
 */
public class DemandFeedbackDetailActivity extends BaseMVPActivity<DemandFeedbackDetailContract.View, DemandFeedbackDetailPresenter>
        implements DemandFeedbackDetailContract.View {

    /**
     * Intent key for the feedback id; start writes it and initData reads it.
     */
    private static final String EXTRA_ID = "extra_id";

    private TextView mTvTitle;
    private TextView mTvApplyUsername;
    private TextView mTvDeadline;
    private RecyclerView mRvAnnex;
    private TextView mTvRemark;
    private RecyclerView mRvItems;

    private DemandItemAdapter mItemAdapter;
    private AnnexAdapter mAnnexAdapter;

    private long mId;

    public static void start(Context context, long id) {
        Intent intent = new Intent(context, DemandFeedbackDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_demand_title);
        mTvApplyUsername = (TextView) findViewById(R.id.tv_apply_username);
        mTvDeadline = (TextView) findViewById(R.id.tv_deadline);
        mRvAnnex = (RecyclerView) findViewById(R.id.rv_annex);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mRvItems = (RecyclerView) findViewById(R.id.rv_items);

        mItemAdapter = new DemandItemAdapter();
        // Both adapters are put into their detail, non-editable settings, whereas the new-feedback
        // screen uses their defaults.
        mItemAdapter.setIsDetail(true);
        mRvItems.setLayoutManager(new LinearLayoutManager(this));
        mRvItems.setAdapter(mItemAdapter);

        mAnnexAdapter = new AnnexAdapter();
        mAnnexAdapter.setEditable(false);
        mRvAnnex.setLayoutManager(new LinearLayoutManager(this));
        mRvAnnex.setAdapter(mAnnexAdapter);
    }

    @Override
    protected void initData() {
        // 0 is the fallback when the extra is absent and is treated as invalid, so the screen
        // shows a toast and closes without loading.
        mId = getIntent().getLongExtra(EXTRA_ID, 0);
        if (mId != 0) {
            mPresenter.loadDetail(mId);
            // Items are requested as page 1 with a page size of 100, so at most the first 100
            // records are shown. The two loads run independently and may finish in either order.
            mPresenter.loadItems(mId, 1, 100);
        } else {
            Toast.makeText(this, "参数异常", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void initListener() {
        mAnnexAdapter.setOnItemClickListener((position, bean) -> {
            // Tapping an entry that has no path does nothing.
            if (bean == null || TextUtils.isEmpty(bean.getAbsolutePath())){
                return;
            }
            WarnContentNoTitleDialog warnContentDialog = new WarnContentNoTitleDialog(DemandFeedbackDetailActivity.this);
            warnContentDialog.setContent("确定下载该附件吗？")
                    .leftText("取消", () -> {
                    })
                    .rightText("确定", () -> {
                        try{
                            // ACTION_VIEW with the attachment path as its data lets the system
                            // pick an app for it. When no app can handle it, startActivity throws,
                            // and the catch shows a toast instead of crashing.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            String url = bean.getAbsolutePath(); //url是下载文件的路径字符串
                            intent.setData(Uri.parse(url)); //将字符串转换成Uri类型
                            startActivity(intent);
                        } catch (Exception e){
                            Toast.makeText(this, "无法打开链接", Toast.LENGTH_SHORT).show();
                        }
                    }).show();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_demand_feedback_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "反馈详情";
    }

    @Override
    public void onLoadDetailSuccess(DemandFeedbackBean data) {
        // A null body is ignored, and empty fields are shown as empty text.
        if (data == null) return;
        mTvTitle.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        mTvApplyUsername.setText(TextUtils.isEmpty(data.getApplyUsername()) ? "" : data.getApplyUsername());
        mTvDeadline.setText(TextUtils.isEmpty(data.getDeadline()) ? "" : data.getDeadline());
        mTvRemark.setText(!TextUtils.isEmpty(data.getRemark()) ? data.getRemark() : "");

        // The attachment list is shown only when it is non-empty and is hidden otherwise.
        if (data.getAnnexList() != null && !data.getAnnexList().isEmpty()) {
            mRvAnnex.setVisibility(View.VISIBLE);
            mAnnexAdapter.setDataList(data.getAnnexList());
        } else {
            mRvAnnex.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadDetailFailure(String msg) {
        Toast.makeText(this, "详情加载失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadItemsSuccess(PageVO<DemandFeedbackItemBean> data) {
        // A missing page or records list leaves the items already shown unchanged.
        if (data != null && data.getRecords() != null) {
            mItemAdapter.setDataList(data.getRecords());
        }
    }

    @Override
    public void onLoadItemsFailure(String msg) {
        Toast.makeText(this, "商品加载失败: " + msg, Toast.LENGTH_SHORT).show();
    }
}
