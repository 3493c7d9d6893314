/*
 * Shows a paged, filterable list of purchase applications, with drop-down filters for status, type
 * and purchase method, a date-range filter, a search field and a create button. Every filter
 * change, search edit, pull-to-refresh or return from a web page calls requestData(true), which
 * builds a request DTO from the current filter fields and hands it to the presenter; load-more
 * calls requestData(false). Results come back through requestDataSuccess or requestDataFailure,
 * which update mData, the list the adapter also displays. mPage holds the page last requested and
 * is rolled back on a failed load-more.
 */
package com.obtebex.purchasestore.home_menu.purchaser_apply.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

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
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.purchaser_apply.model.request.PurchaserApplyListDTO;
import com.obtebex.purchasestore.home_menu.purchaser_apply.model.result.PurchaserApplyListVO;
import com.obtebex.purchasestore.utils.ToastUtil;
import com.obtebex.purchasestore.view.LinearSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaserApplyListActivity extends BaseMVPActivity<PurchaserApplyContract.View, PurchaserApplyPresenter> implements PurchaserApplyContract.View {
    private LinearLayout mLlFilter;
    private TextView mTvState, tvType, tvModel, mTvFilter, mTvNumber;
    private BaseEditTextCanClear mEtSearch;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvList;
    private BaseBottomButton mBtnCreate;
    /**
     * mPage is the page number of the most recent request, starting at 1; mFilterNum counts active
     * filters from the "more" popup, where only the submit start date is counted.
     */
    private int mPage, mFilterNum;
    private PurchaserApplyAdapter mAdapter;
    /**
     * Handed to the adapter through setNewInstance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<PurchaserApplyListVO> mData = new ArrayList<>();
    /**
     * Once loaded, each of these lists starts with an "all" entry whose id is null; a size of 1
     * means only that entry exists, so the next click fetches the dictionary again.
     */
    private final List<TypeModel> mStateList = new ArrayList<>();//状态列表
    private final List<TypeModel> mTypeList = new ArrayList<>();//类型列表
    private final List<TypeModel> mModeList = new ArrayList<>();//方式列表
    /**
     * A null or empty id or date means that filter is not applied; the dates are held in
     * yyyy-MM-dd form.
     */
    private String mStateId, mTypeId, mSubmitStartDate, mSubmitEndDate, mModelId;
    /**
     * Popups are built on first use and then reused, so they keep referring to the list objects
     * they were built with.
     */
    private BaseFilterListPopupWindow mStateWindow, mTypeWindow, mModelWindow;
    private BaseFilterOtherPopupWindow mOtherWindow;
    /**
     * Not final because showFilterOtherPopWindow assigns a new list when this one is empty.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();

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

    private int total = 0;

    @Override
    protected void initData() {
        // The adapter is set up before the first request so the results have somewhere to go.
        initAdapter();
        requestData(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, 1);
        mRvList.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPx(this, 12f)));
        mRvList.setSwipeMenuCreator(swipeMenuCreator);
        mRvList.setOnItemMenuClickListener(onItemMenuClickListener);
        mAdapter = new PurchaserApplyAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        // The adapter now shares mData, so every later change to mData shows up after a notify.
        mAdapter.setNewInstance(mData);
    }

    /**
     * A refresh restarts at page 1; otherwise the page advances, e.g. after pages 1 and 2 have
     * loaded, load-more asks for page 3.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage += 1;
        }
        PurchaserApplyListDTO dto = new PurchaserApplyListDTO();
        dto.setCurrent(mPage);
        // The page size is fixed at 10, so with 23 records the server would report 3 pages and
        // load-more stops after the third.
        dto.setSize(10);
        dto.setKeyWords(mEtSearch.getText());
        dto.setStatus(mStateId);
        dto.setType(mTypeId);
        dto.setType(mTypeId);
        dto.setModel(mModelId);
        dto.setTabEnum("0");

        // Each day-only date is reformatted into the date-time pattern the request uses; an empty
        // date leaves the field unset.
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            dto.setSubmitStartTime(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            dto.setSubmitEndTime(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        mPresenter.requestData(dto);
    }

    @Override
    protected void initListener() {
        // Any change to the search text reloads from page 1 with the new keywords.
        mEtSearch.setOnEtContentListener(text -> requestData(true));

        //->状态筛选
        mTvState.setOnClickListener(v -> {
            // The list is fetched when it is empty or holds only the "all" entry. It is cleared
            // and refilled in place so a popup built earlier sees the new entries, and dictionary
            // entries with an empty name are dropped.
            if (BaseUtils.isEmptyList(mStateList) || mStateList.size() == 1) {
                HttpUtils.getDictData(this, getNetTag(), "ApplyStatusEnum", dictList -> {
                    mStateList.clear();
                    mStateList.add(new TypeModel(null, "全部状态"));
                    if (!BaseUtils.isEmptyList(dictList)) {
                        for (TypeModel model : dictList) {
                            if (!TextUtils.isEmpty(model.getName())) {
                                mStateList.add(model);
                            }
                        }
                    }
                    showFilterStatePopWindow();
                });
            } else {
                showFilterStatePopWindow();
            }
        });
        //->类型筛选
        tvType.setOnClickListener(v -> {
            if (BaseUtils.isEmptyList(mTypeList) || mTypeList.size() == 1) {
                HttpUtils.getDictData(this, getNetTag(), "PurchaseTypeEnum", dictList -> {
                    mTypeList.clear();
                    mTypeList.add(new TypeModel(null, "全部类型"));
                    if (!BaseUtils.isEmptyList(dictList)) {
                        // Unlike status, every type entry is kept, with no check on its name.
                        mTypeList.addAll(dictList);
                    }
                    showFilterTypePopWindow();
                });
            } else {
                showFilterTypePopWindow();
            }
        });
        //->模式筛选
        tvModel.setOnClickListener(v -> {
            if (BaseUtils.isEmptyList(mModeList) || mModeList.size() == 1) {
                HttpUtils.getDictData(this, getNetTag(), "ApplyModelEnum", dictList -> {
                    mModeList.clear();
                    mModeList.add(new TypeModel(null, "全部采购方式"));
                    if (!BaseUtils.isEmptyList(dictList)) {
                        for (TypeModel model : dictList) {
                            // One purchase method, matched by its exact name, is left out of the
                            // choices.
                            if (!"咨询采购".equals(model.getName())) {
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
        //->更多筛选
        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());
        //->刷新&加载
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true);
            }
        });
        //->列表项点击
        mAdapter.setOnItemClickListener((a, v, p) -> {
            // Guards against a click arriving while the list is empty, since get(p) would fail.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            PurchaserApplyListVO vo = mData.get(p);
            if (vo == null) {
                return;
            }
            Map<String, Object> param = new HashMap<>();
            param.put("applyId", vo.getId());//采购申请Id

            // For status 1 the detail page gets an approve flag of 1 or an empty string; for other
            // statuses it gets the creator instead.
            if (vo.getStatus() == 1) {
                param.put("isApprove", vo.isApprove() ? 1 : "");
            } else {
                param.put("createBy", vo.getCreateBy());//提报人
            }
            Intent intent = BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_apply/detail", param);
            // When the web page returns, the list reloads from page 1 so changes made there show
            // up.
            startActivityForResult(intent, BaseWebViewActivity.class, result -> requestData(true));
        });
        //->跳转录入采购申请
        mBtnCreate.setBtnOnClickListener(v -> {
            // Rapid repeat taps are ignored so only one create page opens.
            if (ButtonUtils.isFastDoubleClick()) return;
            Intent intent = BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_apply/maintainPurchasingInformation");
            startActivityForResult(intent, BaseWebViewActivity.class, result -> requestData(true));
        });
    }

    //状态筛选弹窗
    private void showFilterStatePopWindow() {
        // The keyboard is closed first so it does not cover the drop-down.
        closeKeyboard();
        if (mStateWindow == null) {
            // Choosing the "all" entry sets mStateId to null, which removes the status filter on
            // the reload.
            mStateWindow = new BaseFilterListPopupWindow(this, mStateList, model -> {
                if (model == null) {
                    return;
                }
                mTvState.setText(model.getName());
                mStateId = model.getId();
                requestData(true);
            });
            // After closing, the label is styled as active only while a status id is set.
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId)));
        }
        // A second tap while the popup is open closes it instead of reopening it.
        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvState);
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    //类型筛选弹窗
    private void showFilterTypePopWindow() {
        closeKeyboard();
        if (mTypeWindow == null) {
            mTypeWindow = new BaseFilterListPopupWindow(this, mTypeList, model -> {
                if (model == null) {
                    return;
                }
                tvType.setText(model.getName());
                mTypeId = model.getId();
                requestData(true);
            });
            mTypeWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(tvType, !TextUtils.isEmpty(mTypeId)));
        }
        if (mTypeWindow.isShowing()) {
            mTypeWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(tvType);
            mTypeWindow.showAsDropDown(mLlFilter);
        }
    }

    //模式筛选弹窗
    private void showFilterModelPopWindow() {
        closeKeyboard();
        if (mModelWindow == null) {
            mModelWindow = new BaseFilterListPopupWindow(this, mModeList, model -> {
                if (model == null) {
                    return;
                }
                tvModel.setText(model.getName());
                mModelId = model.getId();
                requestData(true);
            });
            mModelWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(tvModel, !TextUtils.isEmpty(mModelId)));
        }
        if (mModelWindow.isShowing()) {
            mModelWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(tvModel);
            mModelWindow.showAsDropDown(mLlFilter);
        }
    }

    //其他筛选弹窗
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // The submit-date entry is created on first open and kept at index 0, the position the
        // callback reads.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean submitDateBean = new BaseFilterOtherBean("提交日期", 0);
            submitDateBean.setFormat("yyyy-MM-dd");
            mFilterList.add(submitDateBean);
        }
        if (mOtherWindow == null) {
            // The callback copies the returned selection into mFilterList and recounts mFilterNum,
            // e.g. with a start date set the label reads "筛选(1)", and with none it falls back to
            // "筛选".
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }
                mFilterList.clear();
                mFilterList.addAll(list);

                mFilterNum = 0;
                // 选中日期
                BaseFilterOtherBean otherBean = list.get(0);
                mSubmitStartDate = otherBean.getStartDate();
                mSubmitEndDate = otherBean.getEndDate();
                // Only the start date decides the count, so an end date on its own leaves the
                // label at zero.
                if (!TextUtils.isEmpty(mSubmitStartDate)) {
                    mFilterNum += 1;
                }

                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                requestData(true);
            });
            // The label stays highlighted after closing only while at least one filter is counted.
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            // The popup is reloaded with the last applied selection before each show.
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * When the list has data, every row gets a single delete item in its right-side menu.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        if (BaseUtils.isEmptyList(mData)) {
            return;
        }
        SwipeMenuItem closeItem = new SwipeMenuItem(getContext());
        closeItem.setText("删除")
                .setTextColor(ContextCompat.getColor(this, R.color.white))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        rightMenu.addMenuItem(closeItem);
    };

    private final OnItemMenuClickListener onItemMenuClickListener = (menuBridge, adapterPosition) -> {
        if (BaseUtils.isEmptyList(mData)) {
            return;
        }
        // The menu is closed first; rows whose status is not 0, 2 or 3 get a toast saying deletion
        // is not supported.
        menuBridge.closeMenu();
        PurchaserApplyListVO vo = mData.get(adapterPosition);

        if (vo.getStatus() == 0 || vo.getStatus() == 2 || vo.getStatus() == 3) {
            List<Object> idList = new ArrayList<>();
            idList.add(vo.getId());
        } else {
            ToastUtil.toastCenterMessage("当前状态不支持删除操作");
        }
    };

    /**
     * A null page, which the presenter passes on failure, is treated as an empty page, so the
     * refresh indicator still stops. Load-more stays on only while mPage is below the page count,
     * e.g. on page 3 of 3 it is turned off. Page 1 replaces the list; later pages append to it.
     */
    @Override
    public void requestDataSuccess(PageVO<PurchaserApplyListVO> data) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (data == null) {
            data = new PageVO<>();
        }
        total = data.getTotal();
        mTvNumber.setText("数量：" + data.getTotal());
        mRefreshLayout.setEnableLoadMore(mPage < data.getPages());
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(data.getRecords())) {
            mData.addAll(data.getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A failed load-more steps mPage back, so after page 3 fails mPage is 2 and the next load-more
     * asks for page 3 again; a failed first page leaves it at 1.
     */
    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            return;
        }
        mPage--;
    }
}
