/*
 * Integer codes for search sort modes: 0 is the default, followed by ascending and descending
 * pairs for price, sale count and evaluation.
 */
package com.obtebex.purchasestore.search_good.bean;

public interface SearchGoodType {

    interface SortType {
        int SORT_TYPE_DEFAULT = 0;
        int SORT_TYPE_PRICE_ASC = 1;
        int SORT_TYPE_PRICE_DESC = 2;
        int SORT_TYPE_SALE_COUNT_ASC = 3;
        int SORT_TYPE_SALE_COUNT_DESC = 4;
        int SORT_TYPE_EVALUATE_ASC = 5;
        int SORT_TYPE_EVALUATE_DESC = 6;
    }
}
