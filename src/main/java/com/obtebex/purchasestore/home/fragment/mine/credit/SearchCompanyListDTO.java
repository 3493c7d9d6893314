package com.obtebex.purchasestore.home.fragment.mine.credit;

/**
 * Paged company name search (tianyancha): word is the typed name.
 */
public class SearchCompanyListDTO {
    private int current;
    private int size;
    private String word;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
