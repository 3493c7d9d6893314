/*
 * Pairs the add-organization screen's view callbacks with the presenter requests behind them:
 * detail, add, update and delete.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

/**
 * 组织管理-添加组织的接口
 */
public class TeamOrgAddContract {
    /**
     * Add results arrive through the boolean overload of onQueryDetailsSuccess.
     */
    interface View extends BaseView {
        // 查询组织详情
        void onQueryDetailsSuccess(TeamOrgDetailVO body);

        // 添加组织结果
        void onQueryDetailsSuccess(boolean body);

        void onQueryDetailsFailure(String errorMsg);

        //修改组织
        void onUpdateOrgSuccess(boolean body);

        void onUpdateOrgFailure(String errorMsg);

        //删除组织
        void onDelOrgSuccess(boolean body);

        void onDelOrgFailure(String errorMsg);
    }

    /**
     * queryDetails and delOrg take the org id; addOrg and updateOrg take the filled DTO.
     */
    interface Presenter extends BasePresenter<View> {
        //查询组织详情
        void queryDetails(String id);

        //添加组织
        void addOrg(TeamOrgAddDTO dto);

        //修改组织
        void updateOrg(TeamOrgAddDTO dto);

        //删除组织
        void delOrg(String id);
    }
}
