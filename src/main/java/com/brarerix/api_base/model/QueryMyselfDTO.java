/*
 * Holder for a single setType string with a getter and setter.
 */
package com.brarerix.api_base.model;

public class QueryMyselfDTO {
    private String setType;

    public String getSetType() {
        return setType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }
}
