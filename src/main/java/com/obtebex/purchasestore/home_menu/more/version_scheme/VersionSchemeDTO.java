/*
 * Request body for the apply-version call; the version is a primitive int, so it is sent as 0 when
 * never set.
 */
package com.obtebex.purchasestore.home_menu.more.version_scheme;

public class VersionSchemeDTO {

    private int solutionVersion  ;//解决方案版本

    public int getSolutionVersion() {
        return solutionVersion;
    }

    public void setSolutionVersion(int solutionVersion) {
        this.solutionVersion = solutionVersion;
    }
}
