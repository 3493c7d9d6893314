/*
 * Adds a contacts-type filter string to the paging parameters inherited from PageDTO. The type
 * stays null until it is set.
 */
package com.obtebex.purchasestore.home.model.request;

import com.brarerix.api_base.model.request.PageDTO;

public class GlobalSearchChildDTO extends PageDTO {
    private String contactsType;

    public GlobalSearchChildDTO() {
    }

    public String getContactsType() {
        return this.contactsType;
    }

    public void setContactsType(String contactsType) {
        this.contactsType = contactsType;
    }
}
