/*
 * Defines the MVP contract for the group conversation details screen. The presenter starts the
 * friend check, the friend add and the history clear, and each outcome reaches the matching view
 * callback.
 */
package com.obtebex.purchasestore.home.fragment.message;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.activity.address_book.result.ImContactsAddDTO;

public class GroupMsgContract {

    interface View extends BaseView {
        void clearChatRecordSuccess();

        void requestImAddFriendSuccess(Boolean bean);

        /**
         * result is true when already friends, and it may be null.
         */
        void requestUserDetailsSuccess(Boolean result);
    }

    interface Presenter extends BasePresenter<View> {
        void addImFriend(ImContactsAddDTO imContactsAddDTO);

        void queryIsFriend(String friendTeamId, String friendUserId);

        void clearChatRecord(String conversionId);
    }

}
