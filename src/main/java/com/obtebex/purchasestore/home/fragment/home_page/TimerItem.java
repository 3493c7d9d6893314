/*
 * Holds a name and a long expiration time as two public mutable fields.
 */
package com.obtebex.purchasestore.home.fragment.home_page;

public class TimerItem {
    public String name;
    public long expirationTime;

    public TimerItem(String name, long expirationTime) {
        this.name = name;
        this.expirationTime = expirationTime;
    }
}
