/*
 * Shows the on/off state of each module for the stored solution version and sends a change to the
 * server when a switch is toggled. On start it loads the list through the presenter, and the query
 * callback refills the shared list. Every update result, success or failure, triggers a fresh
 * query, so the switches end up showing what the server holds.
 */
package com.obtebex.purchasestore.home.fragment.mine.function;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能配置
 */
public class VersionFunctionSettingsActivity extends BaseMVPActivity<VersionFunctionSettingsContract.View, VersionFunctionSettingsPresenter> implements VersionFunctionSettingsContract.View{
    private RecyclerView recyclerView;
    private View vFooter;
    private FunctionSettingsAdapter mAdapter;
    /**
     * setNewInstance hands this same list object to the adapter, so the callbacks edit it in place
     * and then only need to notify.
     */
    private List<ModuleSwitchBean> switchList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_function_settings;
    }

    @Override
    protected String setTopBarTitle() {
        return "功能配置";
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycleview);
    }

    @Override
    protected void initData() {
        BaseUtils.initRecyclerView(this, recyclerView, 1);
        mAdapter = new FunctionSettingsAdapter((item, pos, isChecked) -> {
            UpdateModuleSwitchDTO dto = new UpdateModuleSwitchDTO();
            dto.setModuleId(item.getModuleId());
            // Checked maps to status 1 and unchecked to 0, matching the string "1" the adapter
            // treats as on.
            dto.setStatus(isChecked ?1:0);
            mPresenter.updateTeamModuleSwitch(dto);
        });
        recyclerView.setAdapter(mAdapter);
        vFooter = LayoutInflater.from(this).inflate(R.layout.view_empty_footer, recyclerView, false);
        mAdapter.addFooterView(vFooter);

        mAdapter.setNewInstance(switchList);

        initDatas();
    }

    private void initDatas() {
        QueryModuleSwitchDTO dto = new QueryModuleSwitchDTO();
        // The solution version comes from MMKV under "solution_version", with 0 passed as the
        // default.
        dto.setSolutionVersion((Integer) MMKVUtils.getData("solution_version", 0));
        mPresenter.queryModuleSwitch(dto);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void queryModuleSwitchSuccess(List<ModuleSwitchBean> list) {
        switchList.clear();
        // A null or empty reply leaves the list cleared, so only the footer stays visible.
        if(list != null && list.size()>0){
            switchList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateTeamModuleSwitchSuccess(Boolean result) {
        initDatas();
    }
}
