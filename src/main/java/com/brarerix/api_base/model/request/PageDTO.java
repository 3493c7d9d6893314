package com.brarerix.api_base.model.request;

/**
 * Paging fields of a query body: page number (from 1) and page size, plus the search keyword
 * under the names the different list endpoints read. Unset keywords stay null and are not sent.
 */
public class PageDTO {
    private int current;
    private int size;
    private String keyWord;
    private String keyWords;
    private String keyword;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
