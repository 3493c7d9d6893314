/*
 * Read-only holder of a store's id, name, logo, introduction and goods list, the goods in
 * SearchGoodResponseDTO form. There are only getters and no defaults, so each getter returns null
 * when its field was never set.
 */
package com.obtebex.purchasestore.worryfree.bean;

import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import java.util.List;

/**
 * A worry-free store in the list, with a few of its goods.
 */
public class WorryFreeStore {

    private Long storeId;
    private String storeName;
    private String logo;
    private String introduction;
    private List<SearchGoodResponseDTO> spuEOList;

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getLogo() {
        return logo;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<SearchGoodResponseDTO> getSpuEOList() {
        return spuEOList;
    }
}
