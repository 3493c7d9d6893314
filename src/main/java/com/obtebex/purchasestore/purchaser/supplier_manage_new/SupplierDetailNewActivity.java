/*
 * Shows one supplier's details, taken from the launching intent, above a paged and filterable list
 * of its quote records. Deleting and editing the supplier are also offered here. Each list load
 * goes from loadData through the presenter and returns in onLoadQuoteListSuccess or
 * onLoadQuoteListFailure. mCurrentPage, mPageBeforeRefresh and mHasMore are shared across these
 * steps: loadData must set the page before the request is sent, because the callbacks read
 * mCurrentPage to decide whether to replace or append rows. A successful delete, or an edit that
 * returns RESULT_OK, passes RESULT_OK back to the caller and closes the page.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.dialog.BottomNoButtonDialog;
import com.brarerix.api_base.dialog.ConfirmInviteDialog;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.adapter.SupplierQuoteRecordAdapter;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierInfoBean;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierQuoteRecordBean;

import java.util.ArrayList;
import java.util.List;

// 供应商详情页
// 1. 页面顶部：供应商详细内容，包括商户名称(供应商单位名称)、联系人、电话、地址、负责人
// 2. 删除/编辑按钮
// 3. 报价记录列表

public class SupplierDetailNewActivity extends BaseMVPActivity<SupplierDetailNewContract.View, SupplierDetailNewPresenter>
        implements SupplierDetailNewContract.View {

    /**
     * Set once in initData. Its getId() identifies the supplier record for delete and edit, while
     * getSupplierOrgId() is the key for the quote query.
     */
    private SupplierInfoBean mSupplierInfo;

    // 顶部信息卡片
    private TextView mTvSupplierName;   // 供应商名称（商户名称）
    private TextView mTvContactPerson;  // 联系人
    private TextView mTvContactPhone;   // 电话
    private TextView mTvAddress;        // 地址
    private TextView mTvManager;        // 负责人

    // 底部操作按钮
    private TextView mBtnDelete;        // 删除
    private TextView mBtnEdit;          // 编辑

    // 报价记录列表
    private RecyclerView mRvQuoteList;
    private SmartRefreshLayout mRefreshLayout;
    private View mEmptyView;
    private SupplierQuoteRecordAdapter mAdapter;

    // 状态筛选
    private TextView mTvStatus;         // 状态筛选显示文本

    /**
     * Compared in onActivityResult, so only results from the edit screen close this page.
     */
    private static final int REQUEST_CODE_EDIT = 1002;

    // 分页参数
    private int mCurrentPage = 1;       // 当前页
    // Page reached before the refresh in flight; 0 when the request in flight is a load-more.
    private int mPageBeforeRefresh = 0;
    /**
     * Stays true until a successful page shows that mCurrentPage has reached the last page. While
     * false, pulling to load more only ends the indicator with no request.
     */
    private boolean mHasMore = true;    // 是否有更多数据

    // 状态筛选参数
    private Integer mStatusFilter = null; // 状态筛选值 Integer类型
    /**
     * Kept beside mStatusFilter so the label matches the active filter.
     */
    private String mCurrentStatusName = "全部状态"; // 当前状态名称

    @Override
    protected void initView() {
        // Colours the top bar and the status bar with the same page background colour.
        getTopBarView().setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                .changeStatusBarBgColor(getResources().getColor(R.color.colorBg))
                .titleColor(ContextCompat.getColor(this, R.color.text));

        // 初始化顶部信息卡片
        mTvSupplierName = findViewById(R.id.tv_supplier_name);
        mTvContactPerson = findViewById(R.id.tv_contact_person);
        mTvContactPhone = findViewById(R.id.tv_contact_phone);
        mTvAddress = findViewById(R.id.tv_address);
        mTvManager = findViewById(R.id.tv_manager);

        // 初始化状态筛选
        mTvStatus = findViewById(R.id.tv_status);

        // 初始化按钮
        mBtnDelete = findViewById(R.id.btn_delete);
        mBtnEdit = findViewById(R.id.btn_edit);

        // 初始化报价记录列表
        mRvQuoteList = findViewById(R.id.rv_quote_list);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mEmptyView = findViewById(R.id.empty_view);
        // Created empty. Rows arrive only through the load callbacks.
        mAdapter = new SupplierQuoteRecordAdapter();
        mRvQuoteList.setLayoutManager(new LinearLayoutManager(this));
        mRvQuoteList.setAdapter(mAdapter);
        mRvQuoteList.setNestedScrollingEnabled(false); // 禁用嵌套滑动，让列表展开
    }

    @Override
    protected void initData() {
        // 从Intent获取供应商数据
        mSupplierInfo = (SupplierInfoBean) getIntent().getSerializableExtra("extra_data");

        if (mSupplierInfo != null) {
            updateUI();
            // 确保状态筛选文本正确显示
            mTvStatus.setText(mCurrentStatusName);
            // 加载报价记录列表
            loadData(true);
        }
    }

    /**
     * 更新UI显示
     */
    private void updateUI() {
        if (mSupplierInfo == null) return;

        // 更新供应商基本信息
        mTvSupplierName.setText(mSupplierInfo.getSupplierOrgName());
        mTvContactPerson.setText(mSupplierInfo.getSupplierLink());
        mTvContactPhone.setText(mSupplierInfo.getSupplierPhone());
        mTvAddress.setText(mSupplierInfo.getSupplierAddr());
        mTvManager.setText(mSupplierInfo.getDutyName());
    }

    /**
     * 加载报价记录数据
     */
    private void loadData(boolean isRefresh) {
        // A refresh always restarts at page 1 and remembers the page it left. For example, after
        // pages 1 to 3 were loaded, mPageBeforeRefresh is 3, so a failed refresh can return to 3.
        if (isRefresh) {
            mPageBeforeRefresh = mCurrentPage;
            mCurrentPage = 1;
            mHasMore = true;
        } else {
            // Load-more moves to the next page, for example from 2 to 3. Clearing
            // mPageBeforeRefresh tells the failure callback that this was not a refresh.
            mPageBeforeRefresh = 0;
            mCurrentPage++;
        }

        // The page counters change even when no supplier is set and no request goes out.
        if (mSupplierInfo != null) {
            mPresenter.loadQuoteList(mSupplierInfo.getSupplierOrgId(), mCurrentPage, 10, mStatusFilter);
        }
    }

    @Override
    protected void initListener() {
        mBtnDelete.setOnClickListener(v -> showDeleteConfirmDialog());

        mBtnEdit.setOnClickListener(v -> {
            if (mSupplierInfo != null) {
                Intent intent = new Intent(SupplierDetailNewActivity.this, SupplierAddEditActivity.class);
                intent.putExtra("extra_mode", SupplierAddEditActivity.MODE_EDIT);
                // Edit mode with the supplier record id, not the org id used for quote records.
                intent.putExtra("extra_id", mSupplierInfo.getId());
                // The result is handled in onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_EDIT);
            }
        });

        // 刷新列表
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page only while the previous response reported more pages.
                if (mHasMore) {
                    loadData(false);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        // 状态筛选
        mTvStatus.setOnClickListener(v -> {
            showStatusSelectDialog();
        });
    }

    /**
     * 显示状态选择对话框
     */
    private void showStatusSelectDialog() {
        // A new list is built on every open, so the checked flags set below are never carried over
        // from a previous dialog.
        List<DialogSelectedCommonBean> list = createStatusList();

        // 设置当前选中状态
        for (DialogSelectedCommonBean bean : list) {
            // The all-status entry has a null id, and it is checked only when no filter is active.
            // Other entries match when the filter's decimal text equals their id, for example 3
            // matches "3".
            if (mStatusFilter == null && bean.getId() == null) {
                bean.setSwitch(true);
            } else if (mStatusFilter != null && bean.getId() != null &&
                    String.valueOf(mStatusFilter).equals(bean.getId())) {
                bean.setSwitch(true);
            } else {
                bean.setSwitch(false);
            }
        }

        BottomNoButtonDialog dialog = new BottomNoButtonDialog(this);
        dialog.setTitle("选择状态")
                .setList(list)
                .setOnclick((bean, index) -> {
                    if (bean != null) {
                        // A null or empty id clears the filter. Any other id is one of the numeric
                        // strings from createStatusList, so parseInt succeeds.
                        if (bean.getId() == null || bean.getId().isEmpty()) {
                            // 选择全部状态
                            mStatusFilter = null;
                            mCurrentStatusName = "全部状态";
                        } else {
                            // 选择具体状态
                            mStatusFilter = Integer.parseInt(bean.getId());
                            mCurrentStatusName = bean.getName();
                        }
                        mTvStatus.setText(mCurrentStatusName);
                        // 重新加载数据
                        loadData(true);
                    }
                })
                .show();
    }

    /**
     * 创建状态列表
     */
    private List<DialogSelectedCommonBean> createStatusList() {
        // Builds 18 entries: all statuses with a null id, then ids "0" through "16" as strings in
        // ascending order. Each entry starts unchecked.
        List<DialogSelectedCommonBean> list = new ArrayList<>();
        DialogSelectedCommonBean bean;

        // 全部状态
        bean = new DialogSelectedCommonBean();
        bean.setName("全部状态");
        bean.setId(null);
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("未查看");
        bean.setId("0");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("已查看");
        bean.setId("1");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("待报价");
        bean.setId("2");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("已报价");
        bean.setId("3");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("已成交");
        bean.setId("4");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("未成交");
        bean.setId("5");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("已放弃");
        bean.setId("6");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("已失效");
        bean.setId("7");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("资质预审");
        bean.setId("8");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("资质未通过");
        bean.setId("9");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("待开标");
        bean.setId("10");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("评标中");
        bean.setId("11");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("已废标");
        bean.setId("12");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("评标结束");
        bean.setId("13");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("候选人公示");
        bean.setId("14");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("中标公示");
        bean.setId("15");
        bean.setSwitch(false);
        list.add(bean);

        bean = new DialogSelectedCommonBean();
        bean.setName("资质提交");
        bean.setId("16");
        bean.setSwitch(false);
        list.add(bean);

        return list;
    }

    /**
     * 显示删除确认弹窗
     */
    private void showDeleteConfirmDialog() {
        new ConfirmInviteDialog(SupplierDetailNewActivity.this)
                .setContent("是否确认删除此供应商")
                .leftText("取消", null)
                .rightText("确认", () -> {
                    if (mSupplierInfo != null) {
                        // Sends the supplier record id, not the org id.
                        mPresenter.deleteSupplier(mSupplierInfo.getId());
                    }
                })
                .show();
    }

    @Override
    public void onDeleteSupplierSuccess() {
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
        // Tells the caller that the supplier changed before this page closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteSupplierFailure(String msg) {
        Toast.makeText(this, "删除失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadQuoteListSuccess(PageVO<SupplierQuoteRecordBean> pageVO) {
        // 结束刷新
        if (mRefreshLayout != null) {
            // Both indicators are finished, whichever one started the request.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }

        // With no page body, page 1 loses its rows. mHasMore and the load-more switch are left
        // unchanged.
        if (pageVO == null) {
            if (mCurrentPage == 1) {
                mAdapter.clearData();
            }
            return;
        }

        // On page 1, an empty result swaps the list for the empty view, and any records swap them
        // back. Later pages only append rows.
        if (mCurrentPage == 1) {
            // 第一页刷新数据
            if (pageVO.getRecords() == null || pageVO.getRecords().isEmpty()) {
                mAdapter.clearData();
                // 显示空数据视图
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                if (mRvQuoteList != null) {
                    mRvQuoteList.setVisibility(View.GONE);
                }
            } else {
                // 隐藏空数据视图
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }
                if (mRvQuoteList != null) {
                    mRvQuoteList.setVisibility(View.VISIBLE);
                }
                mAdapter.setDataList(pageVO.getRecords());
            }
        } else {
            // 追加数据
            mAdapter.addDataList(pageVO.getRecords());
        }

        // 更新分页信息
        mHasMore = mCurrentPage < pageVO.getPages();
        if (!mHasMore) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadQuoteListFailure(String msg) {
        // 结束刷新
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }

        // Undoes the increment from loadData(false) so the next load-more retries the same page. A
        // failed refresh restores the page reached before it, since the old rows remain.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        } else if (mPageBeforeRefresh > 0) {
            mCurrentPage = mPageBeforeRefresh;
        }

        Toast.makeText(this, "加载失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 编辑成功返回后，回传结果并关闭详情页
        if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_supplier_manage_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "供应商详情";
    }
}
