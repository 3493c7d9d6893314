/*
 * Pairs each request the presenter sends for the module switch screen with the View callback it
 * reports to: queryModuleSwitch feeds queryModuleSwitchSuccess, and updateTeamModuleSwitch feeds
 * updateTeamModuleSwitchSuccess.
 */
package com.obtebex.purchasestore.home.fragment.mine.function;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

import java.util.List;

/**
 * 功能配置 契约类
 */
public class VersionFunctionSettingsContract {

    interface Presenter extends BasePresenter<View> {

        void queryModuleSwitch(QueryModuleSwitchDTO dto);

        void updateTeamModuleSwitch(UpdateModuleSwitchDTO dto);
    }

    interface View extends BaseView {
        void queryModuleSwitchSuccess(List<ModuleSwitchBean> list);

        void updateTeamModuleSwitchSuccess(Boolean result);
    }
}
