/*
 * Request body for the purchase-record buy call, carrying only a nullable solution version.
 */
package com.obtebex.purchasestore.home_menu.more.version_scheme;

public class BuyDTO {
    private Integer solutionVersion;

    public Integer getSolutionVersion() {
        return solutionVersion;
    }

    public void setSolutionVersion(Integer solutionVersion) {
        this.solutionVersion = solutionVersion;
    }
}
