/*
 * Holds the five groups of people that a global search returns, each group an ImUserVO read and
 * written through its own getter and setter. The class has no logic, so any group stays null until
 * its setter is called.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_search_activity.result;

public class GlobalSearchVO {
    private ImUserVO contactsPage;         //  通用人脉
    private ImUserVO myAddPage;           // 我添加的人
    private ImUserVO mySeenUserPage;    //  我见过的人
    private ImUserVO orgUserPage;           //  同属一个企业的成员
    private ImUserVO seenMeUserPage;      // 见过我的人

    public ImUserVO getOrgUserPage() {
        return orgUserPage;
    }

    public void setOrgUserPage(ImUserVO orgUserPage) {
        this.orgUserPage = orgUserPage;
    }

    public ImUserVO getSeenMeUserPage() {
        return seenMeUserPage;
    }

    public void setSeenMeUserPage(ImUserVO seenMeUserPage) {
        this.seenMeUserPage = seenMeUserPage;
    }

    public ImUserVO getMySeenUserPage() {
        return mySeenUserPage;
    }

    public void setMySeenUserPage(ImUserVO mySeenUserPage) {
        this.mySeenUserPage = mySeenUserPage;
    }

    public ImUserVO getMyAddPage() {
        return myAddPage;
    }

    public void setMyAddPage(ImUserVO myAddPage) {
        this.myAddPage = myAddPage;
    }

    public ImUserVO getContactsPage() {
        return contactsPage;
    }

    public void setContactsPage(ImUserVO contactsPage) {
        this.contactsPage = contactsPage;
    }
}
