/*
 * Shows a province, city and district picker built from the area.json asset. Each column's list is
 * filled from the children of the entry checked in the column to its left. Each click handler
 * rebuilds the lower lists in place, resets their checked flags and records the chosen id and name
 * in the pending fields. Only a district tap completes the pick: it packs the pending province,
 * city and district into an AreaAddressBean, passes it to the listener and dismisses. The area
 * data is read and parsed synchronously while the popup is being constructed.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.AreaAddressBean;
import com.brarerix.api_base.model.AreaBean;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 筛选-选择地址-三联
 */
public class BaseFilterRegionNewPopupWindow extends BasePopWindow {

    private RecyclerView mRvProvince;
    private RecyclerView mRvCity;
    private RecyclerView mRvArea;

    /**
     * Written only when a district is picked, by copying the pending ids below.
     */
    private String mChooseProvinceId;//初选的省id
    private String mChooseCityId;//初选的市id
    private String mChooseAreaId;//初选的区id

    //暂时选择的记录
    private String mProvinceId;
    private String mProvinceName;
    private String mCityId;
    private String mCityName;
    private String mAreaId;
    private String mAreaName;

    /**
     * The adapters show these lists directly, so each list is cleared and refilled in place and
     * its adapter notified afterwards.
     */
    private final List<AreaBean> mProvinceList = new ArrayList<>();
    private final List<AreaBean> mCityList = new ArrayList<>();
    private final List<AreaBean> mAreaList = new ArrayList<>();

    private FilterRegionAdapter mProvinceAdapter;
    private FilterRegionAdapter mCityAdapter;
    private FilterRegionAdapter mAreaAdapter;

    private final BaseOnCommonListener<AreaAddressBean> mListener;

    public BaseFilterRegionNewPopupWindow(Context context, BaseOnCommonListener<AreaAddressBean> listener) {
        super(context, R.layout.base_popup_window_filter_region);
        mListener = listener;
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mRvProvince = contentView.findViewById(R.id.rv_province);
        mRvCity = contentView.findViewById(R.id.rv_city);
        mRvArea = contentView.findViewById(R.id.rv_area);
        contentView.findViewById(R.id.view_bottom).setOnClickListener(v -> {
            dismiss();
        });
    }

    private void initData() {
        //初始化省
        mProvinceAdapter = new FilterRegionAdapter(0);
        BaseUtils.initRecyclerView(context, mRvProvince, RecyclerView.VERTICAL);
        mRvProvince.setAdapter(mProvinceAdapter);
        // The adapters are bound to the still-empty lists first; the province list is filled
        // below, and then the adapters are notified.
        mProvinceAdapter.setNewInstance(mProvinceList);
        //初始化市
        mCityAdapter = new FilterRegionAdapter(1);
        BaseUtils.initRecyclerView(context, mRvCity, RecyclerView.VERTICAL);
        mRvCity.setAdapter(mCityAdapter);
        mCityAdapter.setNewInstance(mCityList);
        //初始化区
        mAreaAdapter = new FilterRegionAdapter(2);
        BaseUtils.initRecyclerView(context, mRvArea, RecyclerView.VERTICAL);
        mRvArea.setAdapter(mAreaAdapter);
        mAreaAdapter.setNewInstance(mAreaList);

        //读取json文件获取省市地址
        String jsonData = AppUtils.getAssetsJson(BaseApplication.getInstance(), "area.json");
        mProvinceList.addAll(GsonUtils.getGson().fromJson(jsonData,
                new TypeToken<List<AreaBean>>() {
                }.getType()));
        mProvinceAdapter.notifyDataSetChanged();
        mCityAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        //省份列表点击事件
        mProvinceAdapter.setOnItemClickListener((adapter, view, position) -> {
            AreaBean model = mProvinceList.get(position);
            // Tapping the checked province does nothing, so the lower columns keep their state.
            if (model.isChecked()) {
                return;
            }
            mProvinceId = model.getId();
            mProvinceName = model.getAreaName();
            //改变当前选中效果
            for (AreaBean data : mProvinceList) {
                if (TextUtils.equals(data.getId(), model.getId())) {
                    data.setChecked(true);
                    //重新刷新下级列表
                    mCityList.clear();
                    mAreaList.clear();
                    if (!BaseUtils.isEmptyList(data.getAreas())) {
                        mCityList.addAll(data.getAreas());
                    }
                } else {
                    data.setChecked(false);
                }
            }
            // Cities keep their checked flag from earlier visits, so they are unchecked to show
            // the new column with nothing selected.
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

        //市列表点击事件
        mCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            AreaBean model = mCityList.get(position);
            // City taps are ignored until a province has been picked, because mProvinceId is empty
            // before the first province tap.
            if (TextUtils.isEmpty(mProvinceId)) {
                return;
            }
            if (model.isChecked()) {
                return;
            }
            //改变当前选中效果
            for (AreaBean data : mCityList) {
                if (TextUtils.equals(data.getId(), model.getId())) {
                    data.setChecked(true);
                    //重新刷新下级列表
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
            // The pending city is recorded only after a real change. The id and name of a city
            // chosen under an earlier province stay here until the next city tap, but the district
            // list stays empty until then.
            mCityId = model.getId();
            mCityName = model.getAreaName();
        });

        //区
        mAreaAdapter.setOnItemClickListener((adapter, view, position) -> {
            // District taps have no re-tap guard, so tapping the same district again reports it
            // again.
            AreaBean bean = mAreaList.get(position);
            mAreaId = bean.getId();
            mAreaName = bean.getAreaName();
            mChooseProvinceId = mProvinceId;
            mChooseCityId = mCityId;
            mChooseAreaId = mAreaId;
            //改变当前选中效果
            for (AreaBean data : mAreaList) {
                if (TextUtils.equals(data.getId(), bean.getId())) {
                    data.setChecked(true);
                    mAreaAdapter.notifyDataSetChanged();
                } else {
                    data.setChecked(false);
                }
            }
            // Built fresh on each pick from the six pending fields, so the listener receives a new
            // object every time.
            AreaAddressBean mModel = new AreaAddressBean();
            mModel.setProvinceId(mProvinceId);
            mModel.setProvinceName(mProvinceName);
            mModel.setCityId(mCityId);
            mModel.setCityName(mCityName);
            mModel.setAreaId(mAreaId);
            mModel.setAreaName(mAreaName);

            mListener.onCommon(mModel);
            dismiss();
        });
    }

    /**
     * type is the column index. Every column colors the name by its checked state, and only the
     * province column (0) also changes the row background.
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
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), item.isChecked() ? R.color.color165DFF : R.color.color4E5969));
            if (type == 0) {
                holder.setBackgroundColor(R.id.cl_item, ContextCompat.getColor(getContext(), item.isChecked() ? R.color.white : R.color.colorF7F8FA));
            }
        }
    }

    /**
     * Reloads the provinces from area.json, clearing the list first so that repeated runs do not
     * duplicate entries. Any read or parse exception is printed, and the list is left as it was
     * when the failure happened.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            try {
                mProvinceList.clear();
                String jsonData = AppUtils.getAssetsJson(BaseApplication.getInstance(), "area.json");
                mProvinceList.addAll(GsonUtils.getGson().fromJson(jsonData,
                        new TypeToken<List<AreaBean>>() {
                        }.getType()));
                mProvinceAdapter.notifyDataSetChanged();
                mCityAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
