/*
 * Login payload with setters only: the login screen fills it, turns it into JSON with GsonUtils
 * and RSA-encrypts that JSON, so these field names become the keys inside the encrypted data.
 */
package com.obtebex.purchasestore.login.model;

@SuppressWarnings("unused")
public class LoginPassWordBean {
    private String userPhoneOrAccount;
    private String plainPassword;
    private Long timestamp;
    private String pictureCode;

    public void setUserPhoneOrAccount(String userPhoneOrAccount) {
        this.userPhoneOrAccount = userPhoneOrAccount;
    }

    public void setPlainPassword(String plainPassword) {
        this.plainPassword = plainPassword;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPictureCode(String pictureCode) {
        this.pictureCode = pictureCode;
    }
}
