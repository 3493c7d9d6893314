package com.obtebex.purchasestore.search_good.bean;

/**
 * One search keyword record (search history or hot word).
 */
public class HistorySearchRecordResponseDTO {

    private String id;
    private String keyword;

    public String getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }
}
