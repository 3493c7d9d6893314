/*
 * Defines the presenter and view pair for the market VIP screen: the presenter starts each
 * request, and each request has a matching view callback that receives the parsed result. Some
 * callbacks also get back a value the caller passed in, so the view can tell replies apart.
 */
package com.obtebex.purchasestore.home_menu.more.market_vip;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.model.result.CurrentTeamVO;
import com.obtebex.purchasestore.home_menu.more.version_scheme.VersionSchemeDTO;

public class MarketVipContract {

    interface Presenter extends BasePresenter<MarketVipContract.View> {

        void requestApplyVersion(String tag, VersionSchemeDTO data);

        void requestMarketVipData(String data);

        void requesVipVersion(OpenMacketVipDTO data, String data2);

        void requesOpenVipPay(OpenVipPayDTO data);

        void requestCurrentTeamData();

        void requesApplyMallVip();

        /**
         * The int passed here is handed back unchanged with the agreement result in the matching
         * view callback.
         */
        void requesIsAgreement(IsAgreementDTO isAgreementDTO, int Akey);

        void updateBusinessType();

        void AddSvip();

    }

    interface View extends BaseView {

        void requestApplyVersionSuccess(boolean data, String tag);

        void requestMarketVipInfoSuccess(MarketVipVO data);

        void requestApplyOpenSuccess(String data, String money);

        void requestOpenVipPaySuccess(String data);

        void requestCurrentTeamDataSuccess(CurrentTeamVO data);

        void requesApplyMallVipSuccess(Boolean data);

        void requesIsAgreementSuccess(Boolean data, int Azkey);

        void requestupdateBusinessTypeSuccess(Boolean data);

        void requestAddSvipSuccess(Boolean data);

    }

}
