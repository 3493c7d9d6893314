/*
 * Read-only holder for a key id and a public key string; it exposes no setters.
 */
package com.brarerix.api_base.model;

public class PublicKeyBean {
    private String keyId;
    private String publicKey;

    public String getKeyId() {
        return keyId;
    }

    public String getPublicKey() {
        return publicKey;
    }
}
