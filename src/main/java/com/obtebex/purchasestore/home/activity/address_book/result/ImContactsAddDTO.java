/*
 * Holds three string ids for a friend: a user id, a team id and a company id. Each is set and read
 * through a plain getter and setter, with no checks, and an id that is never set stays null.
 */
package com.obtebex.purchasestore.home.activity.address_book.result;

public class ImContactsAddDTO {
    /**
     * The three ids are independent: setting one never clears or checks the others, so a partly
     * filled object is possible.
     */
    private String friendUserId;
    private String friendTeamId;
    private String friendCompanyId;

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getFriendTeamId() {
        return friendTeamId;
    }

    public void setFriendTeamId(String friendTeamId) {
        this.friendTeamId = friendTeamId;
    }

    public String getFriendCompanyId() {
        return friendCompanyId;
    }

    public void setFriendCompanyId(String friendCompanyId) {
        this.friendCompanyId = friendCompanyId;
    }
}
