/*
 * Wraps a single terminal string that is fixed at construction and has no accessors.
 */
package com.obtebex.purchasestore.home.model.request;

public class HomeModuleDTO {
    private String terminal;

    public HomeModuleDTO(String terminal) {
        this.terminal = terminal;
    }
}
