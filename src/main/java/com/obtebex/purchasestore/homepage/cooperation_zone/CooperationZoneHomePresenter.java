/*
 * Makes the three network calls behind the cooperation zone screen with HttpClient, each tagged
 * with the view's net tag and showing progress on its context. Each call reports back through the
 * matching View callback. Every callback checks mView again, since the view may be detached when
 * the response arrives.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

public class CooperationZoneHomePresenter extends BasePresenterImpl<CooperationZoneHomeContract.View>
        implements CooperationZoneHomeContract.Presenter {

    @Override
    public void submitPartnerApplication(String partnerName, String partnerPhone, String businessPersonnelCode) {
        PartnerApplicationDTO param = new PartnerApplicationDTO();
        param.setPartnerName(partnerName);
        param.setPartnerPhone(partnerPhone);
        // The business personnel code is sent as the invitation code field.
        param.setInvitationCode(businessPersonnelCode);
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Object>>() {
                        }.getType(),
                        (request, response) -> {
                            // The success path does not read the response body; any successful
                            // response counts as submitted.
                            if (mView != null) {
                                mView.onApplyPartnerSuccess();
                            }
                        })
                .onFailure(failure -> {
                    if (mView != null) {
                        // The failure message goes straight to the view, which shows it as a
                        // toast.
                        mView.onApplyPartnerFailure(failure.getMsg());
                    }
                })
                .showProgress(mView.getContext())
                .url("https://api.partner-shop.example/api-business/api/partnerApplication/add")
                .post(param);
    }

    @Override
    public void requestIsPartner() {
        if (mView == null) {
            return;
        }
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Boolean>>() {
                        }.getType(),
                        (request, response) -> {
                            if (mView != null) {
                                // Boolean.TRUE.equals turns a null data value into false, so only
                                // an explicit true opens the partner zone.
                                mView.onGetIsPartnerSuccess(Boolean.TRUE.equals(response.getData()));
                            }
                        })
                .onFailure(failure -> {
                    if (mView != null) {
                        // A failed lookup is reported as "not a partner", which leaves the user on
                        // the home screen.
                        mView.onGetIsPartnerSuccess(false);
                    }
                })
                .showProgress(mView.getContext())
                .url("https://api.partner-shop.example/api-business/api/partnerApplication/isPartner")
                .get();
    }

    @Override
    public void checkIsZicar() {
        if (mView == null) {
            return;
        }
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Boolean>>() {
                        }.getType(),
                        (request, response) -> {
                            if (mView != null) {
                                // Only an explicit true stops the application; null data counts as
                                // false.
                                mView.onCheckIsZicarResult(Boolean.TRUE.equals(response.getData()));
                            }
                        })
                .onFailure(failure -> {
                    if (mView != null) {
                        // A failure is reported as false, so the view goes on to show the
                        // application form.
                        mView.onCheckIsZicarResult(false);
                    }
                })
                .showProgress(mView.getContext())
                .url("https://api.partner-shop.example/api-org/api/teamUserInfo/isZicar")
                .get();
    }
}
