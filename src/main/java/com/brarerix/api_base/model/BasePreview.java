package com.brarerix.api_base.model;

import java.util.List;

/**
 * Result of a file preview conversion: the converted pages.
 */
public class BasePreview<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
