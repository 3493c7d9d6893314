/*
 * Shows a paged, searchable list of purchase apply records that can be filtered by status, type,
 * purchase mode and submit date, and it opens a record's detail or a create form in a web view.
 * The filter choices are kept in fields, and every filter callback calls requestData(true), which
 * builds a request from those fields and passes it to the presenter. The presenter answers through
 * requestDataSuccess, requestDataFailure and requestDeleteDataSuccess, which update mData, the
 * count label and the load-more state. The type and mode dictionaries are fetched on first tap and
 * cached in their lists.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.ButtonUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.PurchaserDataUtils;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaseApplyListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseApplyListVO;
import com.obtebex.purchasestore.view.LinearSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购项目列表
 */
public class PurchaseApplyListActivity extends BaseMVPActivity<PurchaseApplyContract.View, PurchaseApplyPresenter> implements PurchaseApplyContract.View {

    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilter;
    private TextView mTvState;
    private TextView mTvFilter;
    private TextView mTvNumber;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvList;
    private TextView tvType;
    private TextView tvModel;
    private BaseBottomButton mBtnCreate;

    /**
     * This is the same list instance given to the adapter through setNewInstance, so editing it in
     * place and then calling notifyDataSetChanged redraws the rows. The field is final so that
     * shared reference never changes.
     */
    private final List<PurchaseApplyListVO> mData = new ArrayList<>();
    private final List<TypeModel> mStateList = new ArrayList<>();
    /**
     * After loading, the first entry is always the "全部类型" placeholder with a null id. A size of 1
     * means only the placeholder is present, and the next tap fetches the dictionary again.
     */
    private final List<TypeModel> mTypeList = new ArrayList<>();
    /**
     * This list is built the same way as mTypeList, but entries are filtered by name and by
     * versionList before they are added.
     */
    private final List<TypeModel> mModeList = new ArrayList<>();

    /**
     * 状态筛选
     */
    private BaseFilterListPopupWindow mStateWindow;
    /**
     * 类型筛选
     */
    private BaseFilterListPopupWindow mTypeWindow;
    /**
     * Created on the first tap on tvModel and bound to mModeList, which must already be filled by
     * then.
     */
    private BaseFilterListPopupWindow mModelWindow;
    /**
     * 其他筛选
     */
    private BaseFilterOtherPopupWindow mOtherWindow;
    /**
     * Holds the single submit-date bean. It is handed back to the popup each time it opens so the
     * earlier choice is shown again.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    /**
     * 页码
     */
    private int mPage;
    /**
     * 状态筛选是否需要重置
     */
    private boolean flag;
    /**
     * 适配器
     */
    private PurchaseApplyAdapter mAdapter;

    /**
     * 筛选状态
     */
    private String mStateId;
    private String mTypeId;
    /**
     * Sent as the DTO's model field. A null value, as from the placeholder entry, leaves the mode
     * unfiltered.
     */
    private String mModelId;
    /**
     * 申请开始时间
     */
    private String mSubmitStartDate;
    /**
     * 申请截止时间
     */
    private String mSubmitEndDate;

    /**
     * 筛选条件数量
     */
    private int mFilterNum;

    /**
     * Read from MMKV key "solution_version" with a default of -1. Only the value 0 narrows the
     * mode list to three names.
     */
    private int versionList;
    /**
     * Kept locally so a successful delete can lower the count label without fetching the list
     * again.
     */
    private int total = 0;//全部数据条数

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purchaser_apply_list;
    }

    @Override
    protected String setTopBarTitle() {
        return "待采项目";
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLlFilter = findViewById(R.id.ll_filter);
        mTvState = findViewById(R.id.tv_state);
        mTvFilter = findViewById(R.id.tv_filter);
        mTvNumber = findViewById(R.id.tv_number);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        tvType = findViewById(R.id.tv_type);
        tvModel = findViewById(R.id.tv_model);
        mBtnCreate = findViewById(R.id.btn_create);
    }

    @Override
    protected void initData() {
        // The stored value is cast to int. If nothing is stored, the default -1 means no
        // version-based narrowing of modes.
        versionList = (int) MMKVUtils.getData("solution_version", -1);

        // The adapter is created before the first request so that requestDataSuccess has an
        // adapter to notify.
        initAdapter();
        requestData(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, LinearLayoutManager.VERTICAL);
        mRvList.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPx(this, 12)));
        mAdapter = new PurchaseApplyAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
    }

    /**
     * A refresh resets to page 1, and load-more advances the page before the call. If the call
     * fails, requestDataFailure undoes that advance. The page size is fixed at 10.
     */
    private void requestData(boolean refresh) {
        if (refresh) mPage = 1;
        else mPage++;

        PurchaseApplyListDTO dto = new PurchaseApplyListDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setKeyWord(mEtSearch.getText());
        dto.setStatus(mStateId);//状态
        dto.setModel(mModelId);//采购方式
        // Dates come from the filter popup in "yyyy-MM-dd" form and are reformatted to "yyyy-MM-dd
        // HH:mm:ss". An empty value leaves that bound unset on the DTO.
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            dto.setStartApplyTime(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            dto.setEndApplyTime(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }

        mPresenter.requestData(dto);
    }

    @Override
    protected void initListener() {
        // Any change to the search content restarts from page 1 using the current filters.
        mEtSearch.setOnEtContentListener(s -> requestData(true));
        mTvState.setOnClickListener(v -> showFilterStatePopWindow());
        tvType.setOnClickListener(v -> {
            // The dictionary is fetched if the list is empty or holds only the placeholder, for
            // example after an earlier fetch returned nothing. The popup is shown only after the
            // callback has rebuilt the list.
            if (BaseUtils.isEmptyList(mTypeList) || mTypeList.size() == 1) {
                HttpUtils.getDictData(this, getNetTag(), "PurchaseSchemeStatusEnum", list -> {
                    mTypeList.clear();
                    mTypeList.add(new TypeModel(null, "全部类型"));
                    if (!BaseUtils.isEmptyList(list)) {
                        mTypeList.addAll(list);
                    }

                    showFilterTypePopWindow();
                });
            } else {
                showFilterTypePopWindow();
            }

        });
        tvModel.setOnClickListener(v -> {
            if (BaseUtils.isEmptyList(mModeList) || mModeList.size() == 1) {
                HttpUtils.getDictData(this, getNetTag(), "ApplyModelEnum", list -> {
                    mModeList.clear();
                    mModeList.add(new TypeModel(null, "全部采购方式"));
                    if (!BaseUtils.isEmptyList(list)) {
                        for (TypeModel model : list) {
                            // These three names are always dropped. Next, if versionList is 0,
                            // only "商城采购", "询价采购" and "竞价采购" are kept; any other version keeps
                            // every remaining entry.
                            if ("咨询采购".equals(model.getName()) || "招投标".equals(model.getName()) || "招标采购".equals(model.getName())) {
                                continue;
                            }
                            if (versionList == 0) {
                                if ("商城采购".equals(model.getName()) || "询价采购".equals(model.getName()) || "竞价采购".equals(model.getName())) {
                                    mModeList.add(model);
                                }
                            } else {
                                mModeList.add(model);
                            }
                        }
                    }

                    showFilterModelPopWindow();
                });
            } else {
                showFilterModelPopWindow();
            }
        });
        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

        // Opens the web-view detail page with applyId as its parameter. When the page returns, the
        // status filter is reset to "全部待采", flag is raised so the status popup clears its
        // selection on next open, the list scrolls to the top and page 1 is reloaded.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) return;

            PurchaseApplyListVO vo = mData.get(position);
            if (vo == null) return;

            Intent intent = new Intent();
            intent.putExtra("apply_id", vo.getId());
            intent.putExtra("APPLY_STATUS", vo.getStatus());

            Map params = new HashMap<>();
            params.put("applyId", vo.getId());
            startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/allot_apply/detail", params), BaseWebViewActivity.class, data -> {
                try {
                    String type = data.getStringExtra("type");
                    // The screen closes unless the returned type is "2". Any exception, such as
                    // from a null result intent, is caught so the reset below still runs.
                    if (!TextUtils.equals(type, "2")) finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    mStateList.clear();
                    mTvState.setText("全部待采");
                    mStateId = null;
                    flag = true;
                    // mStateId was just cleared, so this passes false and applies the unselected
                    // style.
                    StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId));

                    if (mRvList != null) mRvList.smoothScrollToPosition(0);//滑到顶端
                } catch (Exception e) {
                    e.printStackTrace();
                }

                requestData(true);//刷新列表
            });
        });

        // Rapid repeat taps are ignored. Here a returned type of "2" closes the screen, which is
        // the opposite of the detail page's rule. In all cases the list then reloads from page 1.
        mBtnCreate.setBtnOnClickListener(v -> {
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/allot_apply/add_apply"), BaseWebViewActivity.class, data -> {
                try {
                    String type = data.getStringExtra("type");
                    if (TextUtils.equals(type, "2")) finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                requestData(true);
            });
        });
    }

    /**
     * 显示筛选状态弹窗
     */
    private void showFilterStatePopWindow() {
        // The window is built once with a fresh status list. Later taps reuse it, and each tap
        // toggles it between shown and dismissed.
        closeKeyboard();

        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(this, PurchaserDataUtils.getPurchaseApplyStateList(), model -> {
                if (model == null) return;

                mTvState.setText(model.getName());
                mStateId = model.getId();
                requestData(true);
            });
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId)));
        }

        // flag is set only after returning from the detail page. Consuming it here means setFlag
        // runs once per reset, returning the highlighted item to the default.
        if (flag) {
            flag = false;
            mStateWindow.setFlag(PurchaserDataUtils.getPurchaseApplyStateList());//让点击项重置回默认值
        }

        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            // The label style reflects whether a status is chosen. The dismiss listener applies
            // the same rule when the popup closes.
            StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId));
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * 显示筛选类型弹窗
     */
    private void showFilterTypePopWindow() {
        closeKeyboard();

        if (mTypeWindow == null) {
            // Choosing an entry updates the label and mTypeId and then reloads page 1. A null
            // selection is ignored.
            mTypeWindow = new BaseFilterListPopupWindow(this, mTypeList, model -> {
                if (model == null) return;

                tvType.setText(model.getName());
                mTypeId = model.getId();
                requestData(true);
            });
            mTypeWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(tvType, !TextUtils.isEmpty(mTypeId)));
        }

        if (mTypeWindow.isShowing()) {
            mTypeWindow.dismiss();
        } else {
            // The open style is applied while the popup is visible. The dismiss listener then
            // restores the style according to whether mTypeId is set.
            StringUtils.setTvFilterShowStyle(tvType);
            mTypeWindow.showAsDropDown(mLlFilter);
        }
    }

    private void showFilterModelPopWindow() {
        closeKeyboard();

        if (mModelWindow == null) {
            mModelWindow = new BaseFilterListPopupWindow(this, mModeList, model -> {
                if (model == null) return;

                tvModel.setText(model.getName());
                mModelId = model.getId();
                requestData(true);
            });
            mModelWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(tvModel, !TextUtils.isEmpty(mModelId)));
        }

        if (mModelWindow.isShowing()) {
            mModelWindow.dismiss();
        } else {
            // This follows the same show and dismiss styling as the type popup, keyed on mModelId.
            StringUtils.setTvFilterShowStyle(tvModel);
            mModelWindow.showAsDropDown(mLlFilter);
        }
    }

    private void showFilterOtherPopWindow() {
        closeKeyboard();

        // The date bean, labelled "提交日期" with format "yyyy-MM-dd", is created only while the list
        // is empty, so a populated list keeps the user's last dates.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean bean = new BaseFilterOtherBean("提交日期", 0);
            bean.setFormat("yyyy-MM-dd");
            mFilterList.add(bean);
        }

        if (mOtherWindow == null) {
            // The returned list replaces mFilterList in place. Only a set start date counts toward
            // mFilterNum, so a start date alone gives "筛选(1)" and an end date alone leaves "筛选".
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) return;

                mFilterList.clear();
                mFilterList.addAll(list);
                mFilterNum = 0;

                BaseFilterOtherBean bean = list.get(0);
                mSubmitStartDate = bean.getStartDate();
                mSubmitEndDate = bean.getEndDate();
                if (!TextUtils.isEmpty(mSubmitStartDate)) mFilterNum++;

                if (mFilterNum == 0) mTvFilter.setText("筛选");
                else mTvFilter.setText("筛选(" + mFilterNum + ")");
                requestData(true);
            });
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }

        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            // Passing the current list reopens the popup with the dates chosen last time.
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * A null page is treated as empty. Load-more stays enabled while mPage < pages: on page 2 of 3
     * it is on, and on page 3 of 3 it turns off. Page 1 replaces the rows, and later pages append
     * to them.
     */
    @Override
    public void requestDataSuccess(PageVO<PurchaseApplyListVO> data) {
        BaseUtils.finishRefresh(mRefreshLayout);//关闭刷新

        if (data == null) data = new PageVO<>();
        total = data.getTotal();//总共多少条数据
        mTvNumber.setText("数量："+data.getTotal());
        mRefreshLayout.setEnableLoadMore(mPage < data.getPages());//是否有更多数据
        if (mPage == 1) mData.clear();
        if (!BaseUtils.isEmptyList(data.getRecords())) mData.addAll(data.getRecords());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only a failed load-more rolls mPage back, so the next pull asks for the same page again. A
     * failed first page leaves mPage at 1.
     */
    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) return;
        mPage--;
    }

    /**
     * On success the local total and the row are removed without a refetch. A null result or an
     * out-of-range position throws, and the catch falls back to a full reload from page 1.
     */
    @Override
    public void requestDeleteDataSuccess(Boolean data, int position) {
        try {
            if (data) {
                total--;
                mTvNumber.setText("数量："+total);
                mData.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            requestData(true);
        }
    }
}
