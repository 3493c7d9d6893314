/*
 * Login request body: data holds the RSA-encrypted credential JSON, and keyId names the public key
 * used to encrypt it.
 */
package com.obtebex.purchasestore.login.model.request;

@SuppressWarnings("unused")
public class PassWordLoginDTO {
    private String data;
    private String keyId;

    public void setData(String data) {
        this.data = data;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
