/*
 * MVP contract for the supplier info screen. The presenter loads organisation names by org id and
 * business details by company id. The view has one success callback for each of these requests and
 * declares no failure callbacks.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.info;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoBusinessVo;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoOrgVO;

import java.util.List;

public class SupplierInfoContract {

    interface View extends BaseView {

        void requestUserOrgNameInfoDataSuccess(List<SupplierInfoOrgVO> resultData);

        void requestBusinessDataSuccess(SupplierInfoBusinessVo resultData);
    }

    interface Presenter extends BasePresenter<View> {

        void requestUserOrgNameInfoData(String orgId);

        void requestBusinessData(String company_Id);
    }

}
