/*
 * Three distinct int item-type values numbered consecutively from zero.
 */
package com.brarerix.api_base.common;

/**
 * 筛选其它ItemType
 */

public interface FilterOtherItemType {
    int DATE = 0;
    int EVALUATE = 1;
    int LIST = 2;
}
