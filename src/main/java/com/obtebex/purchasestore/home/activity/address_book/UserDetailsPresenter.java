/*
 * Sends the user-details screen's four network calls and hands each parsed result back to the
 * attached view. Every method builds a request tagged with the view's net tag and passes a Gson
 * TypeToken so the response envelope is parsed into the right data type. It then sets the endpoint
 * and sends either a POST body or GET arguments. The calls are independent, and results come back
 * only through the view's success callbacks, so they arrive in the order the server answers, not
 * the order of the calls.
 */
package com.obtebex.purchasestore.home.activity.address_book;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.activity.address_book.request.SupplierByIdDTO;
import com.obtebex.purchasestore.home.activity.address_book.result.ImContactsAddDTO;
import com.obtebex.purchasestore.home.activity.address_book.result.IsEachVO;
import com.obtebex.purchasestore.home.activity.address_book.result.SupplierByIdVO;

public class UserDetailsPresenter extends BasePresenterImpl<UserDetailsContract.View>
        implements UserDetailsContract.Presenter {

    /**
     * The isEachVO argument is not sent to the server. The lambda captures it and returns it with
     * the supplier data, so the view receives both results together.
     */
    @Override
    public void searchSupplierById(IsEachVO isEachVO, SupplierByIdDTO supplierByIdDTO) {
        HttpClient.request(mView.getNetTag()
                , new TypeToken<Response<SupplierByIdVO>>() {
                }.getType()
                , (request, response) -> mView.requestsearchSupplierByIdSuccess(response.getData(),isEachVO))
                .url("https://api.store-backend.example/api-mall/api/noToken/searchSupplierById")
                .post(supplierByIdDTO);
    }

    @Override
    public void addImFriend(ImContactsAddDTO imContactsAddDTO) {
        HttpClient.request(mView.getNetTag()
                , new TypeToken<Response<Boolean>>() {
                }.getType()
                , (request, response) -> mView.requestImAddFriendSuccess(response.getData()))
                .url("https://api.store-backend.example/api-business/api/imContacts/add")
                .post(imContactsAddDTO);
    }

    /**
     * Both ids go to the GET call in this order, and the boolean answer is delivered through
     * requestUserDetailsSuccess.
     */
    @Override
    public void queryIsFriend(String currentUserId, String userId) {
        HttpClient.request(mView.getNetTag()
                , new TypeToken<Response<Boolean>>() {
                }.getType()
                , (request, response) -> mView.requestUserDetailsSuccess(response.getData()))
                .url("https://api.store-backend.example/api-business/api/imContacts/isFriend")
                .get(currentUserId,userId);
    }

    @Override
    public void queryIsEachAdd(String customerId) {
        HttpClient.request(mView.getNetTag()
                , new TypeToken<Response<IsEachVO>>() {
                }.getType()
                , (request, response) -> mView.requestEachAddSuccess(response.getData()))
                .url("https://api.store-backend.example/api-business/api/businessRel/isEachAdd")
                .get(customerId);
    }
}
