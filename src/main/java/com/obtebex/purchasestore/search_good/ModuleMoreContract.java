/*
 * Links a view that receives a list of per-category counts with a presenter that requests them
 * with a DTO. There is no failure callback, so on failure the view receives null through the
 * success method.
 */
package com.obtebex.purchasestore.search_good;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.model.request.HomeModuleAgentNumDTO;
import com.obtebex.purchasestore.home.model.result.HomeModuleAgentNumVO;

import java.util.List;

public class ModuleMoreContract {

    interface View extends BaseView {
        void requestModuleAgentNumSuccess(List<HomeModuleAgentNumVO> data);
    }

    interface Presenter extends BasePresenter<ModuleMoreContract.View> {
        void requestModuleAgentNum(HomeModuleAgentNumDTO requestDTO);
    }
}
