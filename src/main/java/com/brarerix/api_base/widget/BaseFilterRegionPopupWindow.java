/*
 * Shows a three-column province, city and district picker in a popup and hands the chosen entry to
 * a listener before closing. The constructor inflates the layout through BasePopWindow and binds
 * one adapter to each of three shared lists. It then starts a worker thread that parses area.json
 * from assets, puts an "all" entry at the top of each level, and posts the result back to the main
 * thread. A click in one column rebuilds the columns to its right from the clicked entry's
 * children and resets their checked flags. A click that ends the choice fills the mChoose fields,
 * calls the listener and dismisses.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.AreaBean;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BaseFilterRegionPopupWindow extends BasePopWindow {

    /**
     * Each list is handed to its adapter by setNewInstance, so the click handlers and the loader
     * edit these lists in place and then call notifyDataSetChanged instead of giving the adapters
     * new lists.
     */
    private final List<AreaBean> mProvinceList = new ArrayList<>();
    private final List<AreaBean> mCityList     = new ArrayList<>();
    private final List<AreaBean> mAreaList     = new ArrayList<>();

    private final BaseOnCommonListener<AreaBean> mListener;

    /**
     * Stays null until a province is clicked, and becomes null again when the "全部区域" head entry is
     * picked, because that entry has a null id. The city handler uses it to decide whether a city
     * click finishes the choice.
     */
    private String mProvinceId;         //选中的省级id
    private String mCityId;             //选中的市级id
    private String mAreaId;             //选中的县/区id

    /**
     * Written only when a choice is reported to the listener, so they keep the last reported path
     * while mProvinceId, mCityId and mAreaId follow the current clicks.
     */
    private String mChooseProvinceId;   //最后选中的省级id
    private String mChooseCityId;       //最后选中的市级id
    private String mChooseAreaId;       //最后选中的县/区id

    private RecyclerView       mRvProvince;
    private RecyclerView       mRvCity;
    private RecyclerView       mRvArea;
    private FilterRegionAdapter mProvinceAdapter;
    private FilterRegionAdapter mCityAdapter;
    private FilterRegionAdapter mAreaAdapter;

    public BaseFilterRegionPopupWindow(Context mContext,
                                       BaseOnCommonListener<AreaBean> listener) {
        super(mContext, R.layout.base_popup_window_filter_region);
        mListener = listener;
        // Order matters: initData creates the adapters that initListener then registers click
        // listeners on.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mRvProvince = contentView.findViewById(R.id.rv_province);
        mRvCity = contentView.findViewById(R.id.rv_city);
        mRvArea = contentView.findViewById(R.id.rv_area);
        contentView.findViewById(R.id.view_bottom).setOnClickListener(v -> dismiss());
    }

    private void initData() {
        // Type 0 marks the province column, which FilterRegionAdapter also colors by background.
        mProvinceAdapter = new FilterRegionAdapter(0);
        BaseUtils.initRecyclerView(context, mRvProvince, 1);
        mRvProvince.setAdapter(mProvinceAdapter);
        mProvinceAdapter.setNewInstance(mProvinceList);

        mCityAdapter = new FilterRegionAdapter(1);
        BaseUtils.initRecyclerView(context, mRvCity, 1);
        mRvCity.setAdapter(mCityAdapter);
        mCityAdapter.setNewInstance(mCityList);

        mAreaAdapter = new FilterRegionAdapter(2);
        BaseUtils.initRecyclerView(context, mRvArea, 1);
        mRvArea.setAdapter(mAreaAdapter);
        mAreaAdapter.setNewInstance(mAreaList);
        // The lists start empty and are filled on the main thread with data MyRunnable loads on a
        // separate thread after the adapters are attached.
        new Thread(new MyRunnable()).start();
    }

    private void initListener() {
        mProvinceAdapter.setOnItemClickListener((adapter, view, position) -> {
            final AreaBean item = mProvinceList.get(position);
            // Clicking the province that is already checked does nothing, so its lower columns
            // keep their state; at start the head entry is checked, so clicking it is a no-op.
            if (item.isChecked()) {
                return;
            }
            mProvinceId = item.getId();
            // Checks only the entry with the clicked id and swaps the city column to that
            // province's children; both lower columns are cleared first, so a province without
            // children leaves them empty.
            for (AreaBean data : mProvinceList) {
                if (TextUtils.equals(data.getId(), item.getId())) {
                    data.setChecked(true);
                    mCityList.clear();
                    mAreaList.clear();
                    if (!BaseUtils.isEmptyList(data.getAreas())) {
                        mCityList.addAll(data.getAreas());
                    }
                } else {
                    data.setChecked(false);
                }
            }
            // The child AreaBean objects are the same ones held in the parsed tree, so a check
            // left from an earlier visit would still show without this reset.
            for (AreaBean data : mCityList) {
                data.setChecked(false);
            }
            for (AreaBean data : mAreaList) {
                data.setChecked(false);
            }
            mProvinceAdapter.notifyDataSetChanged();
            mCityAdapter.notifyDataSetChanged();
            mAreaAdapter.notifyDataSetChanged();
        });
        mCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            final AreaBean item = mCityList.get(position);
            // With no province id, either nothing has been clicked yet or the head entry is
            // selected, and the city column holds the head's "全部区域" child, so the click finishes
            // the choice at once.
            if (TextUtils.isEmpty(mProvinceId)) {
                for (AreaBean data : mCityList) {
                    if (TextUtils.equals(data.getId(), item.getId())) {
                        data.setChecked(true);
                        mAreaList.clear();
                    } else {
                        data.setChecked(false);
                    }
                }
                mCityAdapter.notifyDataSetChanged();
                mAreaAdapter.notifyDataSetChanged();
                mCityId = item.getId();
                mAreaId = null;
                mChooseProvinceId = mProvinceId;
                mChooseCityId = mCityId;
                mChooseAreaId = null;
                mListener.onCommon(item);
                dismiss();
                return;
            }
            if (item.isChecked()) {
                return;
            }
            for (AreaBean data : mCityList) {
                if (TextUtils.equals(data.getId(), item.getId())) {
                    data.setChecked(true);
                    mAreaList.clear();
                    if (!BaseUtils.isEmptyList(data.getAreas())) {
                        mAreaList.addAll(data.getAreas());
                    }
                } else {
                    data.setChecked(false);
                }
            }
            for (AreaBean data : mAreaList) {
                data.setChecked(false);
            }
            mCityAdapter.notifyDataSetChanged();
            mAreaAdapter.notifyDataSetChanged();
            mCityId = item.getId();
            // The "全" entry the loader puts first in each city list has a null id, so picking it
            // reports the whole province (whose id sits in the entry's hide id) and closes. A city
            // with an id waits for a district click, and a city without districts leaves that
            // column empty.
            if (TextUtils.isEmpty(mCityId)) {
                mChooseProvinceId = mProvinceId;
                mChooseCityId = mCityId;
                mAreaId = null;
                mChooseAreaId = null;
                mListener.onCommon(item);
                dismiss();
            }
        });
        mAreaAdapter.setOnItemClickListener((adapter, view, position) -> {
            final AreaBean item = mAreaList.get(position);
            // Any district click finishes the choice; the leading "全" entry reports a null
            // district id and carries the city id as its hide id.
            mAreaId = item.getId();
            mChooseProvinceId = mProvinceId;
            mChooseCityId = mCityId;
            mChooseAreaId = mAreaId;
            for (AreaBean data : mAreaList) {
                if (TextUtils.equals(data.getId(), item.getId())) {
                    data.setChecked(true);
                    mAreaAdapter.notifyDataSetChanged();
                } else {
                    data.setChecked(false);
                }
            }
            mListener.onCommon(item);
            dismiss();

        });
    }

    /**
     * Binds one AreaBean per row; type 0 is the province column, 1 the city column and 2 the
     * district column.
     */
    public static class FilterRegionAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
        private final int type;

        public FilterRegionAdapter(int type) {
            super(R.layout.base_item_filter_region);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder holder, AreaBean item) {
            holder.setText(R.id.tv_name, item.getAreaName());
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(),
                                                                     item.isChecked() ?
                                                                             R.color.color165DFF :
                                                                             R.color.color4E5969));
            // Only the province column swaps its row background, R.color.white when checked and
            // R.color.colorF7F8FA otherwise; the other columns change just the text color.
            if (type == 0) {
                holder.setBackgroundColor(R.id.cl_item, ContextCompat.getColor(getContext(),
                                                                               item.isChecked() ?
                                                                                       R.color.white :
                                                                                       R.color.colorF7F8FA));
            }
        }
    }

    /**
     * Runs off the main thread because it reads and parses the asset file, and touches the shared
     * lists only inside the block it posts to the main looper.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            final List<AreaBean> provinces = new ArrayList<>();
            // Declared outside the try so the posted block can still add it to the city column if
            // reading or parsing fails.
            final AreaBean childHeadData = new AreaBean();
            try {
                //头数据
                final AreaBean headData = new AreaBean();
                // The head entry has a null id and starts checked, so the picker opens with it
                // selected; its only child is childHeadData.
                headData.setChecked(true);
                headData.setId(null);
                headData.setAreaName("全部区域");
                final List<AreaBean> headChilds = new ArrayList<>();
                childHeadData.setId(null);
                childHeadData.setChecked(true);
                childHeadData.setAreaName("全部区域");
                headChilds.add(childHeadData);
                headData.setAreas(headChilds);
                provinces.add(headData);

                final String json = AppUtils.getAssetsJson(BaseApplication.getInstance(), "area.json");
                // The parsed entries are appended after the head, which stays at index 0. If
                // reading or parsing throws, the catch leaves provinces holding only the head
                // entry.
                provinces.addAll(GsonUtils.getGson()
                                              .fromJson(json, new TypeToken<List<AreaBean>>() {
                                              }.getType()));

                // The head, entries without an id and entries without children are skipped, so
                // only a level with children gets a "全" entry. Example: a province X with cities A
                // and B becomes [全X, A, B], where 全X has a null id and copies X's id and name into
                // its hide fields.
                for (AreaBean provinceBean : provinces) {
                    if (provinceBean == null || TextUtils.isEmpty(provinceBean.getId()) || BaseUtils.isEmptyList(
                            provinceBean.getAreas())) {
                        continue;
                    }
                    final AreaBean pBean = new AreaBean();
                    pBean.setId(null);
                    pBean.setAreaName("全" + provinceBean.getAreaName());
                    pBean.setHideId(provinceBean.getId());
                    pBean.setHideName(provinceBean.getAreaName());
                    provinceBean.getAreas().add(0, pBean);
                    // This walk also visits the pBean just inserted at index 0, which the empty-id
                    // check skips.
                    for (AreaBean cityBean : provinceBean.getAreas()) {
                        if (cityBean == null || TextUtils.isEmpty(cityBean.getId()) || BaseUtils.isEmptyList(cityBean.getAreas())) {
                            continue;
                        }
                        final AreaBean cBean = new AreaBean();
                        cBean.setId(null);
                        cBean.setAreaName("全" + cityBean.getAreaName());
                        cBean.setHideId(cityBean.getId());
                        cBean.setHideName(cityBean.getAreaName());
                        cityBean.getAreas().add(0, cBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The UI lists change only here, on the main looper, after the worker finishes.
            // childHeadData goes into the city column so it shows the head's child under the
            // preselected head province, while the district column stays empty.
            new Handler(Looper.getMainLooper()).post(() -> {
                mProvinceList.clear();
                mProvinceList.addAll(provinces);
                mCityList.add(childHeadData);
                mProvinceAdapter.notifyDataSetChanged();
                mCityAdapter.notifyDataSetChanged();
            });
        }
    }
}
