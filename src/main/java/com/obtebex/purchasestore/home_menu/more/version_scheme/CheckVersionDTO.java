/*
 * Request body for the update-solution-info call, carrying a nullable solution version and a
 * nullable business type.
 */
package com.obtebex.purchasestore.home_menu.more.version_scheme;

public class CheckVersionDTO {
    private Integer solutionVersion;
    private Integer businessType;


    public Integer getSolutionVersion() {
        return solutionVersion;
    }

    public void setSolutionVersion(Integer solutionVersion) {
        this.solutionVersion = solutionVersion;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }


}
