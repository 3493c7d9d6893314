package com.obtebex.purchasestore.home.fragment.home_page.ing;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.model.HomeIngCompanyBean;
import com.obtebex.purchasestore.home.model.result.HomeIngCompanyApplyVO;

import java.util.List;

/**
 * <p>des: 进行中 数据协议类 </p>
 */
public class HomeIngDataContract {

    /**
     * Callbacks the presenter delivers to the view; both fill the same company block, so either
     * may arrive for a given item.
     */
    interface View extends BaseView {
        /**
         * 查询采购公司详情
         * @param data
         */
        void requestCompanyApplyDataSuccess(HomeIngCompanyApplyVO data);

        /**
         * 查询采购方详情
         * @param data
         */
        void requestCompanyInquiryDataSuccess(List<HomeIngCompanyBean> data);
    }

    /**
     * Requests for the company block; the fragment sends only one of the two per item, chosen by
     * model.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 查询采购公司详情数据
         * @param id 采购表id
         * @param roundId 轮次id
         * @param isSeal 是否密封
         */
        void requestCompanyApplyData(String id, String roundId, String isSeal);

        /**
         * 查询采购方详情数据
         * @param id 采购表id
         * @param roundId 轮次id
         */
        void requestCompanyInquiryData(String id, String roundId);
    }
}
