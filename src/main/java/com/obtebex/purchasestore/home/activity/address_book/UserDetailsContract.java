/*
 * Declares the four requests the user details screen sends to its presenter and the four results
 * it handles: friend add, friendship check, relation check and supplier lookup. The relation check
 * result is an IsEachVO. searchSupplierById takes that IsEachVO along with the supplier id DTO.
 * requestsearchSupplierByIdSuccess receives it again beside the supplier data, so the view can
 * choose its route without keeping state.
 */
package com.obtebex.purchasestore.home.activity.address_book;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.activity.address_book.request.SupplierByIdDTO;
import com.obtebex.purchasestore.home.activity.address_book.result.ImContactsAddDTO;
import com.obtebex.purchasestore.home.activity.address_book.result.IsEachVO;
import com.obtebex.purchasestore.home.activity.address_book.result.SupplierByIdVO;

public class UserDetailsContract {

    interface View extends BaseView {
        void requestImAddFriendSuccess(Boolean data);
        /**
         * Receives the friendship check result: true hides the add button, and false or null shows
         * it.
         */
        void requestUserDetailsSuccess(Boolean data);
        void requestEachAddSuccess(IsEachVO data);
        void requestsearchSupplierByIdSuccess(SupplierByIdVO data, IsEachVO isEachData);
    }

    interface Presenter extends BasePresenter<View> {
        void addImFriend(ImContactsAddDTO dto);
        /**
         * Friendship is checked with the team id and user id pair, not a single id.
         */
        void queryIsFriend(String friendTeamId,String friendUserId);
        void queryIsEachAdd(String friendTeamId);
        void searchSupplierById(IsEachVO isEachData, SupplierByIdDTO dto);
    }
}
