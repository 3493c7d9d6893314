package com.obtebex.purchasestore.search_good.bean;

/**
 * Body of noToken/searchMappingInfo: the query (keyword or team id) and the kind of filter values wanted.
 */
public class FilterParamRequestDTO {

    private String query;
    private MappingMiniDTO mappingMini;

    public void setQuery(String query) {
        this.query = query;
    }

    public void setMappingMini(MappingMiniDTO mappingMini) {
        this.mappingMini = mappingMini;
    }

    /**
     * Kind of filter values: brand or classify.
     */
    public static class MappingMiniDTO {

        private String type;

        public void setType(String type) {
            this.type = type;
        }
    }
}
