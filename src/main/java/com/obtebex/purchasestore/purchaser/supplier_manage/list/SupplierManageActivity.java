/*
 * Shows a paged, filterable list of suppliers, or of platform goods for one tab, and opens detail
 * pages, a new-supplier web form or the phone dialer from it. The int tab id read from the intent
 * drives everything: setFilterView picks which filter bars show, requestData fills the request DTO
 * with per-tab fields, and requestDataSuccess picks item types, the empty view and the create
 * button. Each filter popup is built on first tap, some only after fetching their options, and a
 * pick stores an id field and reloads page 1. mPage and mData are shared by requestData and the
 * presenter's success and failure callbacks.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.brarerix.api_base.widget.BaseFilterPickerThreePopupWindow;
import com.brarerix.api_base.widget.BaseFilterRegionPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mall.goods.detail.MallGoodsDetailActivity;
import com.obtebex.purchasestore.purchaser.PurchaserDataUtils;
import com.obtebex.purchasestore.purchaser.supplier_manage.detail.SupplierDetailActivity;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierManageListDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.CommodityClassifyVO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierManageListVO;
import com.obtebex.purchasestore.utils.CallPhoneDialogUtils;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * use: 供应商管理界面
 */
public class SupplierManageActivity extends BaseMVPActivity<SupplierManageContract.View, SupplierManagePresenter>
        implements SupplierManageContract.View {

    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilter;
    private TextView mTvNumber;
    private RelativeLayout mRlType;
    private TextView mTvType;
    private BaseFilterListPopupWindow mTypeWindow;
    private RelativeLayout mRlIndustry;
    private TextView mTvIndustry;
    private BaseFilterListPopupWindow mIndustryWindow;
    private RelativeLayout mRlState;
    private TextView mTvState;
    private BaseFilterListPopupWindow mStateWindow;
    private RelativeLayout mRlRegion;
    private TextView mTvRegion;
    private BaseFilterRegionPopupWindow mRegionWindow;
    private RelativeLayout mRlCommodityType;
    private TextView mTvCommodityType;
    private RelativeLayout mRlScale;
    private TextView mTvScale;
    private BaseFilterListPopupWindow mScaleWindow;
    private RelativeLayout mRlServiceState;
    private TextView mTvServiceState;
    private BaseFilterListPopupWindow mServiceStateWindow;
    private RecyclerView mRvList;
    private BaseBottomButton mBtnCreate;

    /**
     * Audit-state options, fetched once on first tap and cached; the first entry is a "状态" item
     * with a null id, so picking it clears the filter.
     */
    private List<TypeModel> mStateList2 = new ArrayList<>();
    private BaseFilterListPopupWindow mStateWindow2;
    private RelativeLayout rlState2;
    private TextView tvState2;

    /**
     * One-based page number; it is moved before each request and stepped back by
     * requestDataFailure so a failed load-more can be retried.
     */
    private int mPage;
    /**
     * The same list instance is handed to the adapter in initAdapter, so clearing or adding here
     * changes what the list shows once notifyDataSetChanged runs.
     */
    private final List<SupplierManageListVO> mData = new ArrayList<>();
    private SupplierManageAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Current tab; it is set from the intent and changed by the type filter, and tabs 5, 6 and 7
     * take their own branches in setFilterView, requestData and the click handlers.
     */
    private int mTypeId = 0;
    private String mIndustryId; // 行业ID
    private String mRegionName; // 区域名称
    private String mRegionId; // 地区id
    private String mStateId; // 状态ID
    private List<TypeModel> mStateList = new ArrayList<>();
    private String mStateId2; // 审核状态ID
    private List<TypeModel> mIndustryList = new ArrayList<>();
    /**
     * Classification tree for the three-level picker; after requestCommodityClassifySuccess its
     * first entry is always the "全部分类" placeholder, so a size of 1 means no real classes were
     * loaded.
     */
    private final List<TypeModel> mCommodityClassifyList = new ArrayList<>();
    private String mCommodityClassifyId;
    private String mScaleId; // 规模ID
    private List<TypeModel> mScaleList = new ArrayList<>();
    /**
     * Starts as an empty string but getBundle replaces it with the intent extra, which is null
     * when the extra is absent.
     */
    private String mSearchText = "";
    private String mServiceStateId;
    /**
     * Levels last chosen in the classification picker; they are stored only while the tab is 7 and
     * read only in requestData's tab 7 branch.
     */
    private String big;
    private String mid;
    private String small;

    @Override
    public void getBundle() {
        super.getBundle();
        // Defaults to 0 when the extra is missing, which shows the type, industry, state and
        // region filters and the create button.
        mTypeId = getIntent().getIntExtra("type", 0);
        mSearchText = getIntent().getStringExtra("search_content");
    }

    @Override
    protected String setTopBarTitle() {
        return mTypeId == 7 ? "平台供应商" : "供应商管理";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_supplier_manage;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLlFilter = findViewById(R.id.ll_filter);
        mRlType = findViewById(R.id.rl_type);
        mTvType = findViewById(R.id.tv_type);
        mRlIndustry = findViewById(R.id.rl_industry);
        mTvIndustry = findViewById(R.id.tv_industry);
        mRlState = findViewById(R.id.rl_state);
        mTvState = findViewById(R.id.tv_state);
        mRlRegion = findViewById(R.id.rl_region);
        mTvRegion = findViewById(R.id.tv_region);

        mRlCommodityType = findViewById(R.id.rl_commodity_type);
        mTvCommodityType = findViewById(R.id.tv_commodity_type);

        mRlScale = findViewById(R.id.rl_scale);
        mTvScale = findViewById(R.id.tv_scale);

        mRlServiceState = findViewById(R.id.rl_service_state);
        mTvServiceState = findViewById(R.id.tv_service_state);

        rlState2 = findViewById(R.id.rl_state_2);
        tvState2 = findViewById(R.id.tv_state_2);

        mTvNumber = findViewById(R.id.tv_number);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);

        mBtnCreate = findViewById(R.id.btn_create);
    }

    @Override
    protected void initData() {
        // Prefills the search box only with non-empty text; requestData later reads the box
        // directly, so this text becomes the first query.
        if (mSearchText != null && !TextUtils.isEmpty(mSearchText)) {
            mEtSearch.setText(mSearchText);
        }

        setFilterView();

        initAdapter();

        // Fetches the classification tree without opening the picker (false), then loads page 1
        // with a loading indicator.
        mPresenter.requestCommodityClassify(false);
        requestData(true, true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new SupplierManageAdapter();
        mRvList.setAdapter(mAdapter);
        // Hands mData itself to the adapter rather than a copy of its items, which the direct
        // edits in requestDataSuccess rely on.
        mAdapter.setNewInstance(mData);
    }

    @Override
    protected void initListener() {
        // The typed text passed to searchData is ignored; requestData reads mEtSearch itself.
        mEtSearch.setOnEtContentListener(this::searchData);

        mTvType.setOnClickListener(v -> showFilterTypePopWindow());

        mTvIndustry.setOnClickListener(v -> {
            // The industry list is fetched only on the first tap; a leading "行业" item with a null
            // id is added so the user can clear the filter, and the popup opens once the data
            // arrives.
            if (BaseUtils.isEmptyList(mIndustryList)) {
                HttpUtils.getIndustryData(getContext(), getNetTag(), result -> {
                    mIndustryList = new ArrayList<>();
                    mIndustryList.add(new TypeModel(null, "行业"));
                    if (!BaseUtils.isEmptyList(result)) {
                        mIndustryList.addAll(result);
                    }
                    showFilterIndustryPopWindow();
                });
            } else {
                showFilterIndustryPopWindow();
            }
        });

        mTvState.setOnClickListener(v -> {
            if (BaseUtils.isEmptyList(mStateList)) {
                // Options come from the "CustomerStatusEnum" dictionary; this filter is visible
                // and sent only on tab 0.
                HttpUtils.getDictData(getContext(), getNetTag(), "CustomerStatusEnum", result -> {
                    mStateList = new ArrayList<>();
                    mStateList.add(new TypeModel(null, "状态"));
                    if (!BaseUtils.isEmptyList(result)) {
                        mStateList.addAll(result);
                    }
                    showFilterStatePopWindow();
                });
            } else {
                showFilterStatePopWindow();
            }
        });
        tvState2.setOnClickListener(v -> {
            if (BaseUtils.isEmptyList(mStateList2)) {
                // Options come from the "OperationResultEnum" dictionary; this filter is shown and
                // sent only on tabs 1 and 2.
                HttpUtils.getDictData(getContext(), getNetTag(), "OperationResultEnum", result -> {
                    mStateList2 = new ArrayList<>();
                    mStateList2.add(new TypeModel(null, "状态"));
                    if (!BaseUtils.isEmptyList(result)) {
                        mStateList2.addAll(result);
                    }
                    showFilterState2PopWindow();
                });
            } else {
                showFilterState2PopWindow();
            }
        });
        mTvRegion.setOnClickListener(v -> showFilterRegionPopWindow());

        mTvCommodityType.setOnClickListener(v -> {
            // With only the placeholder present, the tree is requested again with showPopWin true,
            // so requestCommodityClassifySuccess opens the picker once data arrives.
            if (BaseUtils.isEmptyList(mCommodityClassifyList) || mCommodityClassifyList.size() == 1) {
                mPresenter.requestCommodityClassify(true);
            } else {
                showFilterCommodityClassifyPopWindow();
            }
        });

        mTvScale.setOnClickListener(v -> {
            if (BaseUtils.isEmptyList(mScaleList)) {
                // Scale options come from the "CompanyScaleEnum" dictionary behind a "全部规模" entry
                // with a null id.
                HttpUtils.getDictData(getContext(), getNetTag(), "CompanyScaleEnum", result -> {
                    mScaleList = new ArrayList<>();
                    mScaleList.add(new TypeModel(null, "全部规模"));
                    if (!BaseUtils.isEmptyList(result)) {
                        mScaleList.addAll(result);
                    }
                    showFilterScalePopWindow();
                });
            } else {
                showFilterScalePopWindow();
            }
        });
        mTvServiceState.setOnClickListener(v -> showFilterServiceStatePopWindow());

        // Pull-down reloads page 1 and pull-up asks for the next page; neither shows the loading
        // dialog because the refresh layout has its own indicator.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });

        // Tab 7 opens a web page, tab 5 opens goods detail with status 2, and every other tab
        // opens supplier detail for a result that reloads page 1.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            SupplierManageListVO vo = mData.get(position);
            if (vo == null) {
                return;
            }
            if (mTypeId == 7) {
                Intent intent = new Intent(this, BaseWebViewActivity.class);
                // The page path is fixed and appended to SystemConfig.CURRENT_URL_WEB_VIEW; no
                // data from the clicked record is put in this intent.
                intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages_purchase/pages/buy_source/particulars");
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                if (mTypeId == 5) {
                    intent.putExtra("id", vo.getId());
                    intent.putExtra("status", 2);
                    startActivity(intent, MallGoodsDetailActivity.class);
                } else {
                    intent.putExtra("type", mTypeId);
                    intent.putExtra("id", vo.getId());
                    // Tab 6 records carry the company in getName, while the other detail tabs use
                    // getOppositeCompanyName.
                    if (mTypeId == 6) {
                        intent.putExtra("company_name", vo.getName());
                    } else {
                        intent.putExtra("company_name", vo.getOppositeCompanyName());
                    }
                    startActivityForResult(intent, SupplierDetailActivity.class, result -> requestData(true, true));
                }
            }
        });

        // Child views must be registered before the child-click listener receives their taps.
        mAdapter.addChildClickViewIds(R.id.iv_add);
        mAdapter.addChildClickViewIds(R.id.tv_call);
        mAdapter.addChildClickViewIds(R.id.ll_goods_default_bg);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            SupplierManageListVO vo = mData.get(position);
            if (vo == null) {
                return;
            }
            int id = view.getId();
            // Opens the new-supplier web form prefilled with this record's name; on tab 7 it adds
            // "fromTheMall" and reloads page 1 when the form returns.
            if (id == R.id.iv_add) {
                Map<String, String> map = new HashMap<>();
                map.put("origin", "mallNo");
                map.put("name", vo.getName());
                if (mTypeId == 7) {
                    map.put("fromTheMall", "true");
                }
                startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_supplierManagement/newSuppliers", map),
                        BaseWebViewActivity.class, result -> requestData(true, true));
            } else if (id == R.id.tv_call) {
                // Returns without a dialog when the record has no phone number.
                if (vo.getPhone() == null || TextUtils.isEmpty(vo.getPhone())) {
                    return;
                }
                callPhoneDialog(vo.getPhone());
            } else if (id == R.id.ll_goods_default_bg) {
                Intent intent = new Intent();
                intent.putExtra("id", vo.getId());
                intent.putExtra("status", 2);
                startActivity(intent, MallGoodsDetailActivity.class);
            }
        });

        // Opens the same new-supplier form without parameters and reloads page 1 when it returns.
        mBtnCreate.setBtnOnClickListener(v -> {
            startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_supplierManagement/newSuppliers"),
                    BaseWebViewActivity.class, result -> requestData(true, true));
        });
    }

    private void searchData(String content) {
        requestData(true, false);
    }

    /**
     * Visibility per tab: 0 shows type, industry, state and region plus the create button; 5 shows
     * type and commodity; 7 shows region, service state and commodity; the rest show type,
     * industry and region. INVISIBLE keeps a slot's space in the bar, while GONE removes it.
     */
    private void setFilterView() {
        if (mTypeId == 0) {
            mRlType.setVisibility(View.VISIBLE);
            mRlIndustry.setVisibility(View.VISIBLE);
            mRlState.setVisibility(View.VISIBLE);
            mRlRegion.setVisibility(View.VISIBLE);
            mRlCommodityType.setVisibility(View.GONE);
            mRlScale.setVisibility(View.GONE);
            mRlServiceState.setVisibility(View.GONE);
            rlState2.setVisibility(View.GONE);
            mBtnCreate.setVisibility(View.VISIBLE);
        } else if (mTypeId == 5) { // 平台商品
            mRlType.setVisibility(View.VISIBLE);
            mRlCommodityType.setVisibility(View.VISIBLE);
            mRlIndustry.setVisibility(View.GONE);
            mRlState.setVisibility(View.GONE);
            mRlRegion.setVisibility(View.GONE);
            mRlScale.setVisibility(View.INVISIBLE);
            mRlServiceState.setVisibility(View.INVISIBLE);
            mBtnCreate.setVisibility(View.GONE);
            rlState2.setVisibility(View.GONE);
        } else if (mTypeId == 7) {
            mRlIndustry.setVisibility(View.GONE);
            mRlRegion.setVisibility(View.VISIBLE);
            mRlScale.setVisibility(View.GONE);
            mRlServiceState.setVisibility(View.VISIBLE);
            mRlType.setVisibility(View.GONE);
            mRlState.setVisibility(View.GONE);
            mRlCommodityType.setVisibility(View.VISIBLE);
            mBtnCreate.setVisibility(View.GONE);
            rlState2.setVisibility(View.GONE);
        } else {
            // Tabs 1 and 2 put the audit-state filter where other tabs keep an invisible scale
            // slot.
            if (mTypeId == 1 || mTypeId == 2) {
                rlState2.setVisibility(View.VISIBLE);
                mRlScale.setVisibility(View.GONE);
            } else {
                rlState2.setVisibility(View.GONE);
                mRlScale.setVisibility(View.INVISIBLE);
            }
            mRlType.setVisibility(View.VISIBLE);
            mRlIndustry.setVisibility(View.VISIBLE);
            mRlRegion.setVisibility(View.VISIBLE);
            mRlState.setVisibility(View.GONE);
            mRlCommodityType.setVisibility(View.GONE);
            mRlServiceState.setVisibility(View.GONE);
            mBtnCreate.setVisibility(View.GONE);
        }
    }

    /**
     * Tab 5 gets a 4dp bottom padding and the page background colour behind the count; other tabs
     * get no bottom padding and white. Only the type filter calls this, so the initial tab keeps
     * the layout's own style.
     */
    private void setNumberStyle() {
        if (mTypeId == 5) {
            mTvNumber.setPadding(DensityUtils.dpToPx(this, 12),
                    DensityUtils.dpToPx(this, 12),
                    0,
                    DensityUtils.dpToPx(this, 4));
            mTvNumber.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBg));
        } else {
            mTvNumber.setPadding(DensityUtils.dpToPx(this, 12),
                    DensityUtils.dpToPx(this, 12),
                    0,
                    0);
            mTvNumber.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    // 类型筛选
    private void showFilterTypePopWindow() {
        // Built once and reused, so repeated taps toggle the same window open and closed.
        if (mTypeWindow == null) {
            mTypeWindow = new BaseFilterListPopupWindow(this, PurchaserDataUtils.getSupplierTypeList(), model -> {
                if (model == null) {
                    return;
                }
                mTvType.setText(model.getName());
                // The type ids from PurchaserDataUtils must parse as ints. Filters picked under
                // the old tab keep their ids and are sent again if the new tab's branch in
                // requestData uses them.
                mTypeId = Integer.parseInt(model.getId());
                setFilterView();
                setNumberStyle();
                requestData(true, true);
            });
            // On close the label gets its default style, highlighted unless tab 0 is selected.
            mTypeWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvType, mTypeId != 0));
        }
        if (mTypeWindow.isShowing()) {
            mTypeWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvType);
            mTypeWindow.showAsDropDown(mLlFilter);
        }
    }

    // 行业筛选
    private void showFilterIndustryPopWindow() {
        if (mIndustryWindow == null) {
            // The window keeps the list filled by the click handler; it is created only after that
            // fetch has returned.
            mIndustryWindow = new BaseFilterListPopupWindow(this, mIndustryList, model -> {
                if (model == null) {
                    return;
                }
                mTvIndustry.setText(model.getName());
                mIndustryId = model.getId();
                requestData(true, true);
            });
            // The label stays highlighted while an industry id is set; picking the null-id "行业"
            // entry turns it off.
            mIndustryWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvIndustry, !TextUtils.isEmpty(mIndustryId)));
        }
        if (mIndustryWindow.isShowing()) {
            mIndustryWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvIndustry);
            mIndustryWindow.showAsDropDown(mLlFilter);
        }
    }

    // 状态筛选
    private void showFilterStatePopWindow() {
        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(this, mStateList, model -> {
                if (model == null) {
                    return;
                }
                mTvState.setText(model.getName());
                mStateId = model.getId();
                requestData(true, true);
            });
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId)));
        }
        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvState);
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    private void showFilterState2PopWindow() {
        if (mStateWindow2 == null) {
            mStateWindow2 = new BaseFilterListPopupWindow(this, mStateList2, model -> {
                if (model == null) {
                    return;
                }
                tvState2.setText(model.getName());
                mStateId2 = model.getId();
                requestData(true, true);
            });
            mStateWindow2.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(tvState2, !TextUtils.isEmpty(mStateId2)));
        }
        if (mStateWindow2.isShowing()) {
            mStateWindow2.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(tvState2);
            mStateWindow2.showAsDropDown(mLlFilter);
        }
    }

    // 区域筛选
    private void showFilterRegionPopWindow() {
        if (mRegionWindow == null) {
            mRegionWindow = new BaseFilterRegionPopupWindow(this, bean -> {
                if (bean == null) {
                    return;
                }
                mTvRegion.setText(bean.getAreaName());
                // When the picked entry has no id of its own, its hide-id and hide-name are used
                // as the filter values instead.
                if (TextUtils.isEmpty(bean.getId())) {
                    mRegionId = bean.getHideId();
                    mRegionName = bean.getHideName();
                } else {
                    mRegionId = bean.getId();
                    mRegionName = bean.getAreaName();
                }
                requestData(true, true);
            });
            // The highlight depends on mRegionName, which tabs other than 6 and 7 send as
            // regLocation; tab 7 sends mRegionId instead.
            mRegionWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvRegion, !TextUtils.isEmpty(mRegionName)));
        }
        if (mRegionWindow.isShowing()) {
            mRegionWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvRegion);
            mRegionWindow.showAsDropDown(mLlFilter);
        }
    }

    private void showFilterCommodityClassifyPopWindow() {
        if (mCommodityClassifyWindow == null) {
            // The picker reports the chosen model plus the ids of its big, mid and small levels,
            // some of which may be null.
            mCommodityClassifyWindow = new BaseFilterPickerThreePopupWindow(this, mCommodityClassifyList, (model, big, mid, small) -> {
                if (model == null) {
                    return;
                }
                LogUtils.e("xxxxtafe", big + "---" + mid + "---" + small + "----" + model.getCode());
                mTvCommodityType.setText(model.getName());
                // The model's code, not its id, becomes the tab 5 classify filter.
                mCommodityClassifyId = model.getCode();
                // Only tab 7 keeps the three levels; tab 5 uses mCommodityClassifyId alone.
                if (mTypeId == 7) {
                    this.big = big;
                    this.mid = mid;
                    this.small = small;
                }
                requestData(true, true);
            });
            mCommodityClassifyWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvCommodityType, !TextUtils.isEmpty(mCommodityClassifyId)));
        }
        if (mCommodityClassifyWindow.isShowing()) {
            mCommodityClassifyWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvCommodityType);
            mCommodityClassifyWindow.showAsDropDown(mLlFilter);
        }
    }

    // 规模筛选
    private void showFilterScalePopWindow() {
        if (mScaleWindow == null) {
            mScaleWindow = new BaseFilterListPopupWindow(this, mScaleList, model -> {
                if (model == null) {
                    return;
                }
                mTvScale.setText(model.getName());
                mScaleId = model.getId();
                requestData(true, true);
            });
            mScaleWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvScale, !TextUtils.isEmpty(mScaleId)));
        }
        if (mScaleWindow.isShowing()) {
            mScaleWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvScale);
            mScaleWindow.showAsDropDown(mLlFilter);
        }
    }

    // 服务状态筛选
    private void showFilterServiceStatePopWindow() {
        if (mServiceStateWindow == null) {
            // Service-state options come from a fixed list in PurchaserDataUtils, so no fetch is
            // needed.
            mServiceStateWindow = new BaseFilterListPopupWindow(this, PurchaserDataUtils.getSupplierCertificationStateList(), model -> {
                if (model == null) {
                    return;
                }
                mTvServiceState.setText(model.getName());
                mServiceStateId = model.getId();
                requestData(true, true);
            });
            mServiceStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvServiceState, !TextUtils.isEmpty(mServiceStateId)));
        }
        if (mServiceStateWindow.isShowing()) {
            mServiceStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvServiceState);
            mServiceStateWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * Builds one DTO per call from the current filter fields and the search box, with a page size
     * of 10. isRefresh chooses between page 1 and the next page, and showLoading is passed through
     * to the presenter.
     */
    private void requestData(boolean isRefresh, boolean showLoading) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        SupplierManageListDTO dto = new SupplierManageListDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setTabPage(mTypeId);
        // Tab 5 searches goods: supplier type "1" and a classify-id list that is empty when no
        // class was picked.
        if (mTypeId == 5) {
            dto.setQuery(mEtSearch.getText());
            dto.setSpuSupplierType("1");
            List<String> classifyIds = new ArrayList<>();
            if (!TextUtils.isEmpty(mCommodityClassifyId)) {
                classifyIds.add(mCommodityClassifyId);
            }
            dto.setClassifyIds(classifyIds);
        } else if (mTypeId == 6) {
            // Tab 6 sends fixed business type and type "0" with region name, industry and the
            // search text as name.
            dto.setBusinessType("0");
            dto.setType("0");
            dto.setAreaLocation(mRegionName);
            dto.setIndustry(mIndustryId);
            dto.setName(mEtSearch.getText());
        } else if (mTypeId == 7) {
            // Tab 7 sends the industry id as type and adds region id, scale and service state.
            dto.setQuery(mEtSearch.getText());
            dto.setType(mIndustryId);
            dto.setAreaId(mRegionId);
            dto.setScale(mScaleId);
            dto.setState(mServiceStateId);
            // Picks the deepest level to send. small set and the same String instance as mid sends
            // mid, otherwise small; e.g. big "A", mid "B", small null sends mid "B". With only big
            // set, big is sent.
            if (small != null) {
                if (mid != null && mid == small) {
                    dto.setMidClassifyId(mid);
                } else {
                    dto.setSmallClassifyId(small);
                }
            } else if (mid != null) {
                if (big != null && big == mid) {
                    dto.setBigClassifyId(big);
                } else {
                    dto.setMidClassifyId(mid);
                }
            } else {
                if (big != null) {
                    dto.setBigClassifyId(big);
                }
            }
        } else {
            // Remaining tabs: oppositeType is "1" for tab 1 and "0" otherwise, audit state goes
            // only for 1 and 2, and status only for 0.
            dto.setKeyWord(mEtSearch.getText());
            if (mTypeId == 1) {
                dto.setOppositeType("1");
            } else {
                dto.setOppositeType("0");
            }
            if (mTypeId == 1 || mTypeId == 2) {
                dto.setAuditStatus(mStateId2);
            }
            dto.setIndustry(mIndustryId);
            if (mTypeId == 0) {
                dto.setStatus(mStateId);
            }
            dto.setRegLocation(mRegionName);
        }
        mPresenter.requestData(dto, showLoading);
    }

    @Override
    public void requestDataSuccess(PageVO<SupplierManageListVO> data) {
        // The adapter gets the tab before the list is redrawn.
        mAdapter.setSupplierType(mTypeId);
        BaseUtils.finishRefresh(mRefreshLayout);
        // Only a first-page result replaces the list; later pages append.
        if (mPage == 1) {
            mData.clear();
        }
        // Load-more stays off unless pages remain: with 3 pages, page 2 enables it and page 3
        // leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                // The create button shows only on tab 0 when records exist.
                if (mTypeId == 0) {
                    mBtnCreate.setVisibility(View.VISIBLE);
                } else {
                    mBtnCreate.setVisibility(View.GONE);
                }
                for (SupplierManageListVO vo : data.getRecords()) {
                    // Tab 5 rows get item type 3 and all others 0, which the adapter uses to pick
                    // the row layout.
                    if (mTypeId == 5) {
                        vo.setItemType(3);
                    } else {
                        vo.setItemType(0);
                    }
                    mData.add(vo);
                }
            } else {
                // With no records, tabs 0 and 7 hide the bottom button and show "未找到供应商" with its
                // add button; other tabs show "暂无数据" without that button and show the bottom
                // button.
                if (mTypeId == 0 || mTypeId == 7) {
                    mBtnCreate.setVisibility(View.GONE);
                    mAdapter.setEmptyView(setSupplierEmptyView(this, false, "未找到供应商",
                            ContextCompat.getDrawable(this, R.mipmap.app_supplier_empty), false));
                } else {
                    mBtnCreate.setVisibility(View.VISIBLE);
                    mAdapter.setEmptyView(setSupplierEmptyView(this, false, "暂无数据",
                            ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo), true));
                }
            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // A null page leaves the create button's visibility unchanged.
            mAdapter.setEmptyView(setSupplierEmptyView(this, false, "暂无数据",
                    ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo), true));
        }

        if (mEtSearch != null) {
            // The hint follows the tab, so switching types updates it after the next successful
            // load.
            if (mTypeId == 5) {
                mEtSearch.hintText("请输入商品名称、品牌");
            } else {
                mEtSearch.hintText("请输入供应商名称");
            }
        }
        // A full redraw is needed because mData was edited directly.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestGoodsMessageSuccess(Boolean data, SupplierManageListVO vo) {
        // Only a true result marks the record and redraws its row, found by getItemPosition, then
        // shows the toast.
        if (data != null && data) {
            vo.setSendGoodsMsm(true);
            mAdapter.notifyItemRangeChanged(mAdapter.getItemPosition(vo), 1);
            ToastUtil.toastCenterMessage("24小时内已发送过短信");
        }
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page 1 has nothing to step back; otherwise, for example, a failed page 3 returns mPage
        // to 2, so the next pull-up asks for 3 again.
        if (mPage == 1) {
            return;
        }
        mPage--;
    }

    /**
     * The classification picker, built on first use by showFilterCommodityClassifyPopWindow.
     */
    private BaseFilterPickerThreePopupWindow mCommodityClassifyWindow;

    @Override
    public void requestCommodityClassifySuccess(boolean showPopWin, List<CommodityClassifyVO> data) {
        // A null or empty answer still rebuilds the list with just the placeholder, which makes
        // the next tap fetch again.
        if (BaseUtils.isEmptyList(data)) {
            data = new ArrayList<>();
        }
        mCommodityClassifyList.clear();
        // Root placeholder "全部分类", checked, with one checked child of the same name, so the picker
        // opens with "all" selected.
        TypeModel allModel = new TypeModel();
        allModel.setChecked(true);
        allModel.setId(null);
        allModel.setName("全部分类");
        List<TypeModel> allChild = new ArrayList<>();
        TypeModel allChildModel = new TypeModel();
        allChildModel.setId(null);
        allChildModel.setChecked(true);
        allChildModel.setName("全部分类");
        allChild.add(allChildModel);
        allModel.setChild(allChild);
        mCommodityClassifyList.add(allModel);
        // Null entries are skipped, and top-level classes without children are never added. Each
        // added class gets a leading "全部<name>" entry with a null first argument and its own id
        // second, then its children, which get the same "全部" entry and their grandchildren when
        // they have any.
        for (CommodityClassifyVO vo : data) {
            if (vo == null) {
                continue;
            }
            TypeModel model = new TypeModel(vo.getId(), vo.getId(), vo.getName());
            List<TypeModel> modelList = new ArrayList<>();
            if (!BaseUtils.isEmptyList(vo.getChild())) {
                modelList.add(new TypeModel(null, vo.getId(), "全部" + vo.getName()));
                for (CommodityClassifyVO child : vo.getChild()) {
                    TypeModel childModel = new TypeModel(child.getId(), child.getId(), child.getName());
                    List<TypeModel> childModelList = new ArrayList<>();
                    if (!BaseUtils.isEmptyList(child.getChild())) {
                        childModelList.add(new TypeModel(null, child.getId(), "全部" + child.getName()));
                        for (CommodityClassifyVO cd : child.getChild()) {
                            childModelList.add(new TypeModel(cd.getId(), cd.getId(), cd.getName()));
                        }
                    }
                    childModel.setChild(childModelList);
                    modelList.add(childModel);
                }
                model.setChild(modelList);
                mCommodityClassifyList.add(model);
            }
        }
        // The picker opens only when this fetch came from a tap on the commodity filter.
        if (showPopWin) {
            showFilterCommodityClassifyPopWindow();
        }
    }

    /**
     * 拨打电话
     */
    private void callPhoneDialog(String phone) {
        // Uses the shared dialog helper: it shows the confirm dialog, then sets the number and the
        // button listener on the same instance.
        CallPhoneDialogUtils instance = CallPhoneDialogUtils.getInstance();
        CallPhoneDialogUtils.showConfirmDialog(this);
        instance.setPhone(phone);
        instance.setMonDialogButtonClickListener(new CallPhoneDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean cancelable) {
                //拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                String parse = "tel:" + phone;
                intent.setData(Uri.parse(parse));
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean cancelable) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the empty-list view. Every call in this class passes false for whiteBackground, so it
     * gets the page background colour; isHiddenBtn hides the add-supplier link.
     */
    public View setSupplierEmptyView(Context context, boolean whiteBackground, String remark,
                                     Drawable resId, boolean isHiddenBtn) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_layout_supplier_list_empty, null);
        if (whiteBackground) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBg));
        }
        if (resId != null) {
            ImageView imageView = view.findViewById(R.id.base_iv_empty_logo);
            imageView.setImageDrawable(resId);
        }
        if (!TextUtils.isEmpty(remark)) {
            ((TextView) view.findViewById(R.id.base_tv_empty_msg)).setText(remark);
        }

        TextView textView = view.findViewById(R.id.tv_add_supplier);
        if (isHiddenBtn) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        textView.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("origin", "mallNo");
            // The name is read from the search box when the link is tapped, so the form is
            // prefilled with whatever was last searched.
            map.put("name", mEtSearch.getText());
            if (mTypeId == 7) {
                map.put("fromTheMall", "true");
            }
            startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_supplierManagement/newSuppliers", map),
                    BaseWebViewActivity.class, result -> requestData(true, true));
        });

        return view;
    }
}
