package com.brarerix.api_base.model.result;

import java.util.List;

/**
 * One node of the dictionary tree (dict/queryTree). Kept only to be stored and handed to H5 pages.
 */
public class DictTreeDataVO {
    private String id;
    private String type;
    private String code;
    private String label;
    private List<DictTreeDataVO> children;
}
