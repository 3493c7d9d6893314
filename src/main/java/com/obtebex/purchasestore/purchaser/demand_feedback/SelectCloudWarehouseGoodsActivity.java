/*
 * Shows a paged, searchable list of goods with a checkbox per row and a select-all toggle, and
 * submits the chosen ids in one batch before closing with RESULT_OK. Callers open it through start
 * with a mode extra. initView reads the mode and sets the button text, and initData passes the
 * mode to the presenter before the first load, because the presenter picks its endpoint and
 * request fields by mode. The activity owns the page counter current: each search, refresh and
 * load-more sets it before calling loadGoodsList, and the success and failure callbacks read it to
 * decide whether to replace or append rows, or to step back after a failed page.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.StatusUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.demand_feedback.adapter.SelectCloudWarehouseGoodsAdapter;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.CloudWarehouseGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入云仓 / 选择常采页
 * <p>
 * mode = MODE_SELECT_CLOUD_WAREHOUSE（默认）：加入云仓，底部按钮文案"加入云仓"，POST /api/cloudWarehouseGoods/saveBatch
 * mode = MODE_SELECT_USUAL_GOODS：选择常采，底部按钮文案"添加常采"，POST /api/usualSpu/add
 */
public class SelectCloudWarehouseGoodsActivity
        extends BaseMVPActivity<SelectCloudWarehouseGoodsContract.View, SelectCloudWarehouseGoodsPresenter>
        implements SelectCloudWarehouseGoodsContract.View {

    /** 显示模式：加入云仓 */
    public static final int MODE_SELECT_CLOUD_WAREHOUSE = 0;
    /** 显示模式：选择常采 */
    public static final int MODE_SELECT_USUAL_GOODS = 1;

    /** Intent 额外字段：模式 key */
    public static final String INTENT_KEY_MODE = "intent_key_mode";
    /** Intent 额外字段：已选列表 key */
    public static final String EXTRA_SELECTED_LIST = "extra_selected_list";
    /** 启动请求码 */
    public static final int REQUEST_CODE_SELECT_GOODS = 2026;

    // 当前模式
    private int mMode = MODE_SELECT_CLOUD_WAREHOUSE;

    // View
    private View viewStatusBar;
    private ImageView ivBack;
    private EditText etSearch;
    private ImageView ivClear;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvGoods;
    private View layoutEmpty;
    private View llSelectAll;
    private ImageView ivSelectAll;
    private TextView tvConfirm;

    // Adapter
    private SelectCloudWarehouseGoodsAdapter mAdapter;

    // 分页
    private int current = 1;
    /**
     * Page size of 10, sent with every list request; together with current it picks which slice of
     * results the server returns.
     */
    private final int size = 10;

    /**
     * 静态启动方法 — 默认模式（加入云仓）
     */
    public static void start(Activity activity, int requestCode) {
        start(activity, requestCode, MODE_SELECT_CLOUD_WAREHOUSE);
    }

    /**
     * 静态启动方法 — 指定模式
     *
     * @param activity    来源 Activity
     * @param requestCode 请求码
     * @param mode        MODE_SELECT_CLOUD_WAREHOUSE 或 MODE_SELECT_USUAL_GOODS
     */
    public static void start(Activity activity, int requestCode, int mode) {
        Intent intent = new Intent(activity, SelectCloudWarehouseGoodsActivity.class);
        intent.putExtra(INTENT_KEY_MODE, mode);
        // Because the screen is started for a result, the caller's onActivityResult gets RESULT_OK
        // after a successful save; the back button finishes without setting a result, so the
        // caller sees RESULT_CANCELED.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_select_cloud_warehouse_goods;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // 隐藏公共 TopBar，使用自定义标题栏
        findViewById(R.id.activity_base_layout_topBar).setVisibility(View.GONE);

        viewStatusBar = findViewById(R.id.view_status_bar);
        ivBack = findViewById(R.id.iv_back);
        etSearch = findViewById(R.id.et_search);
        ivClear = findViewById(R.id.iv_search_clear);
        refreshLayout = findViewById(R.id.refresh_layout);
        rvGoods = findViewById(R.id.rv_goods);
        layoutEmpty = findViewById(R.id.layout_empty);
        llSelectAll = findViewById(R.id.ll_select_all);
        ivSelectAll = findViewById(R.id.iv_select_all);
        tvConfirm = findViewById(R.id.tv_confirm);

        // 读取模式参数
        mMode = getIntent().getIntExtra(INTENT_KEY_MODE, MODE_SELECT_CLOUD_WAREHOUSE);
        // 动态设置底部按钮文案
        if (mMode == MODE_SELECT_USUAL_GOODS) {
            // Only MODE_SELECT_USUAL_GOODS gets this label; any other value, including a missing
            // extra that defaults to 0, shows the cloud-warehouse text and makes the presenter use
            // the cloud-warehouse endpoints.
            tvConfirm.setText("添加常采");
        } else {
            tvConfirm.setText("加入云仓");
        }

        // 状态栏高度适配
        int statusBarHeight = StatusUtils.getStatusBarHeight(this);
        // Sizes the placeholder view to the system status bar height so the custom title bar sits
        // below it.
        viewStatusBar.getLayoutParams().height = statusBarHeight;

        // RecyclerView 配置
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectCloudWarehouseGoodsAdapter();
        rvGoods.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // 将模式同步给 Presenter
        mPresenter.setMode(mMode);
        // First load uses an empty keyword and page 1, and passes true so the presenter shows a
        // progress dialog; the same flag comes back to onLoadGoodsListSuccess as isRefresh.
        mPresenter.loadGoodsList("", current, size, true);
    }

    @Override
    protected void initListener() {
        // 返回按钮
        ivBack.setOnClickListener(v -> finish());

        // 搜索输入监听：控制清空按钮显示
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // This runs both for typing and for the clear button; once the box is empty, page
                // 1 reloads with no keyword, so clearing restores the full list without pressing
                // search.
                if (s.length() == 0) {
                    // 清空后重新加载全量
                    current = 1;
                    mPresenter.loadGoodsList("", current, size, true);
                }
            }
        });

        // 清空搜索框
        ivClear.setOnClickListener(v -> etSearch.setText(""));

        // 搜索键（软键盘搜索按钮）
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard search action starts a trimmed-keyword query from page 1;
            // returning false leaves every other action to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                current = 1;
                mPresenter.loadGoodsList(etSearch.getText().toString().trim(), current, size, true);
                return true;
            }
            return false;
        });

        // 下拉刷新
        refreshLayout.setOnRefreshListener(rl -> {
            // Pull-down refresh keeps the current keyword and passes false, so no progress dialog
            // appears; the reply still replaces the rows because current is back at 1.
            current = 1;
            mPresenter.loadGoodsList(etSearch.getText().toString().trim(), current, size, false);
        });

        // 上拉加载更多
        refreshLayout.setOnLoadMoreListener(rl -> {
            // The page number advances before the request. If the request fails,
            // onLoadGoodsListFailure steps it back: a failed request for page 3 leaves current at
            // 2, so the next pull asks for page 3 again.
            current++;
            mPresenter.loadGoodsList(etSearch.getText().toString().trim(), current, size, false);
        });

        // 列表项点击
        mAdapter.setOnItemClickListener((position, bean) -> updateSelectAllState());

        // 全选切换
        llSelectAll.setOnClickListener(v -> {
            // Acts as a toggle: when every row is already selected this clears them all, otherwise
            // it selects them all, and then the icon is refreshed.
            boolean isAllSelected = mAdapter.isAllSelected();
            mAdapter.selectAll(!isAllSelected);
            updateSelectAllState();
        });

        // 底部确认按钮：根据模式调用对应接口
        tvConfirm.setOnClickListener(v -> {
            List<CloudWarehouseGoodsBean> selectedItems = mAdapter.getSelectedItems();
            // An empty selection only shows a toast and sends nothing.
            if (selectedItems.isEmpty()) {
                Toast.makeText(this, "请先选择商品", Toast.LENGTH_SHORT).show();
                return;
            }
            List<Long> spuIds = new ArrayList<>();
            for (CloudWarehouseGoodsBean bean : selectedItems) {
                // Each selected bean's id becomes a Long; the presenter sends this list in the
                // body shape its mode requires.
                spuIds.add(Long.valueOf(bean.getId()));
            }
            // Presenter 根据模式分发不同接口
            mPresenter.saveBatch(spuIds);
        });
    }

    /**
     * 更新全选复选框状态
     */
    private void updateSelectAllState() {
        // Called after a row click, after select-all and after every successful load, because each
        // of these can change whether all rows are selected.
        boolean isAllSelected = mAdapter.isAllSelected();
        ivSelectAll.setImageResource(
                isAllSelected ? R.mipmap.icon_choose_goods_selected : R.mipmap.icon_choose_goods_default);
    }

    // -------------------- View 回调实现 --------------------

    @Override
    public void onLoadGoodsListSuccess(PageVO<CloudWarehouseGoodsBean> pageData, boolean isRefresh) {
        // Both indicators are stopped on every reply, because the load may have come from either a
        // refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // 第一页（含下拉刷新）需重置列表，而非追加
        boolean resetList = isRefresh || current == 1;

        // Rows are replaced when the flag is true or current is 1, and appended otherwise; a
        // pull-down refresh passes false but still resets, because it set current to 1.
        if (pageData != null && pageData.getRecords() != null) {
            if (resetList) {
                mAdapter.setData(pageData.getRecords());
                // 空状态判断
                if (pageData.getRecords().isEmpty()) {
                    // An empty first page shows the empty layout in place of the list.
                    layoutEmpty.setVisibility(View.VISIBLE);
                    rvGoods.setVisibility(View.GONE);
                } else {
                    layoutEmpty.setVisibility(View.GONE);
                    rvGoods.setVisibility(View.VISIBLE);
                }
            } else {
                // Appended pages leave the empty-state visibility as it is.
                mAdapter.addData(pageData.getRecords());
            }
            // 判断是否还有更多
            if (current >= pageData.getPages()) {
                // Once current reaches the server's page count, for example page 3 of 3, load-more
                // switches to the no-more-data state.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A null page or null record list shows the empty view only on a reset load; on an
            // append the existing rows stay.
            if (resetList) {
                layoutEmpty.setVisibility(View.VISIBLE);
                rvGoods.setVisibility(View.GONE);
            }
        }
        updateSelectAllState();
    }

    @Override
    public void onLoadGoodsListFailure(String msg) {
        // 加载更多失败时回退页码，下次仍请求同一页
        if (current > 1) {
            // Page 1 is never stepped back, so current stays at least 1 after a failed first load
            // or refresh.
            current--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveBatchSuccess() {
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onSaveBatchFailure(String msg) {
        // A failed save keeps the screen and the current selection, so the user can retry.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
