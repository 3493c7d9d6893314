package com.obtebex.purchasestore.view;

/**
 * Held by VersionSchemeThreeActivity, which only creates it.
 */
public class VIPImgManager {
}
