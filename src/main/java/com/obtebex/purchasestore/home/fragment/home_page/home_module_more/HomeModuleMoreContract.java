/*
 * Declares the contract for the more-modules screen: the presenter takes a count request DTO, and
 * the view receives the resulting list of counts.
 */
package com.obtebex.purchasestore.home.fragment.home_page.home_module_more;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.model.request.HomeModuleAgentNumDTO;
import com.obtebex.purchasestore.home.model.result.HomeModuleAgentNumVO;

import java.util.List;

public class HomeModuleMoreContract {

    interface View extends BaseView {


        /**
         * Called with null when the request fails.
         */
        void requestModuleAgentNumSuccess(List<HomeModuleAgentNumVO> beanList);
    }

    interface Presenter extends BasePresenter<View> {

        void requestModuleAgentNum(HomeModuleAgentNumDTO homeModuleAgentNumDTO);
    }
}
