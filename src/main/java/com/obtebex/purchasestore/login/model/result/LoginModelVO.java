/*
 * Result of a password login, filled from the response, since the class has no setters.
 */
package com.obtebex.purchasestore.login.model.result;

public class LoginModelVO {
    private String userId;  // 用户主键id
    private String token;   // 用户token

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
