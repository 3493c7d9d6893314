/*
 * Request body for a partner application. It has setters only, and the caller fills the name,
 * phone and invitation code before sending.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone;

/**
 * Body of the partner application.
 */
public class PartnerApplicationDTO {

    private String partnerName;
    private String partnerPhone;
    /**
     * No format or presence check is made here; an unset value stays null.
     */
    private String invitationCode;

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPartnerPhone(String partnerPhone) {
        this.partnerPhone = partnerPhone;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
