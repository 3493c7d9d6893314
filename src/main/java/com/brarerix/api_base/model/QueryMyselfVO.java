package com.brarerix.api_base.model;

/**
 * A team setting as queryMyself returns it; value "1" means the setting is on.
 */
public class QueryMyselfVO {
    private String value;

    public String getValue() {
        return value;
    }
}
