/*
 * Request body for the module switch query, carrying the solution version id the activity reads
 * from MMKV.
 */
package com.obtebex.purchasestore.home.fragment.mine.function;

public class QueryModuleSwitchDTO{
    private Integer solutionVersion; //版本id

    public Integer getSolutionVersion() {
        return solutionVersion;
    }

    public void setSolutionVersion(Integer solutionVersion) {
        this.solutionVersion = solutionVersion;
    }
}
