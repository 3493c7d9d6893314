/*
 * Holds one category's block of goods, decoded from JSON by Gson: a category id and name plus a
 * nested page object. The IHomeBottomGroupItem accessors all forward to that nested page, so the
 * goods list, totals and current page are kept in one place. Each forwarder first checks whether
 * the page exists. When it is missing, the getters return null (0 for the current page) and the
 * setters do nothing.
 */
package com.obtebex.purchasestore.homepage.bean;

import com.google.gson.annotations.SerializedName;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

/**
 * 下面列表接口
 */
public class HomeBottomGroupGoodListResponseDTO implements IHomeBottomGroupItem {

    @SerializedName("classifyId")
    private String classifyId;
    @SerializedName("classifyName")
    private String classifyName;
    /**
     * If the JSON has no "spuEOPage" key, Gson leaves this null and every forwarding accessor
     * below falls back to its default.
     */
    @SerializedName("spuEOPage")
    private SpuEOPageDTO spuEOPage;

    @Override
    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    @Override
    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public SpuEOPageDTO getSpuEOPage() {
        return spuEOPage;
    }

    public void setSpuEOPage(SpuEOPageDTO spuEOPage) {
        this.spuEOPage = spuEOPage;
    }

    @Override
    public List<SearchGoodResponseDTO> getGoodsList() {
        return getSpuEOPage() != null ? getSpuEOPage().getRecords() : null;
    }

    /**
     * Writes only into an existing page object. With no page the list is discarded, so
     * getGoodsList still returns null afterwards.
     */
    public void setGoodsList(List<SearchGoodResponseDTO> goodsList) {
        if (getSpuEOPage() != null) {
            getSpuEOPage().setRecords(goodsList);
        }
    }

    @Override
    public String getTotal() {
        return getSpuEOPage() != null ? getSpuEOPage().getTotal() : null;
    }

    @Override
    public String getSize() {
        return getSpuEOPage() != null ? getSpuEOPage().getSize() : null;
    }

    @Override
    public int getCurPage() {
        // 0 stands for "no page" here, so a caller cannot tell a missing page from a page whose
        // current number is 0.
        return getSpuEOPage() != null ? getSpuEOPage().getCurrent() : 0;
    }

    @Override
    public void setCurPage(int curPage) {
        // As with setGoodsList, a missing page means the new page number is not kept anywhere.
        if (getSpuEOPage() != null) {
            getSpuEOPage().setCurrent(curPage);
        }
    }

    @Override
    public String getPages() {
        return getSpuEOPage() != null ? getSpuEOPage().getPages() : null;
    }

    /**
     * Paging envelope: records are the goods, current is an int, and total, size and pages arrive
     * as strings that callers must parse before doing arithmetic.
     */
    public static class SpuEOPageDTO {

        @SerializedName("records")
        private List<SearchGoodResponseDTO> records;
        @SerializedName("total")
        private String total;
        @SerializedName("size")
        private String size;
        @SerializedName("current")
        private int current;
        @SerializedName("pages")
        private String pages;

        public List<SearchGoodResponseDTO> getRecords() {
            return records;
        }

        public void setRecords(List<SearchGoodResponseDTO> records) {
            this.records = records;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public String getPages() {
            return pages;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }
    }
}
