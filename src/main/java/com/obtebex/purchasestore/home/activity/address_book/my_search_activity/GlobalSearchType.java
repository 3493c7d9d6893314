/*
 * Integer codes 0 through 7, one per global-search category, from all results through contacts,
 * groups, departments, function modules, announcements, institutions and culture.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_search_activity;

/**
 * Description: 全局搜索类型
 *
 */
public interface GlobalSearchType {

    int SEARCH_QUERY_ALL = 0;// 查询全部

    int SEARCH_QUERY_CONTACTS = 1;//联系人

    int SEARCH_QUERY_GROUP_AND_GROUP_MEMBER = 2;//群

    int SEARCH_QUERY_DEPORTMENT = 3;

    int SEARCH_QUERY_FUNCTION_MODULE = 4;// 查询功能模块

    int SEARCH_QUERY_ANNOUNCEMENT = 5;// 查询公告

    int SEARCH_QUERY_INSTITUTION = 6;// 查询机构

    int SEARCH_QUERY_CULTURE = 7;//搜索企业文化
}
