/*
 * Minimal home category contract: id, name and image URL.
 */
package com.obtebex.purchasestore.homepage.bean;

public interface IHomeCategory {

    String getId();

    String getName();

    String getImageUrl();
}
