/*
 * A paged response: a primitive page count alongside a list of rows that expose getters only.
 */
package com.obtebex.purchasestore.goods.bean;

import java.util.List;

/**
 * Page of bargain records (purchaserBargainRecord/queryPage).
 */
public class BargainListBean {

    /**
     * A primitive int, so it reads 0 rather than null when the response has no value.
     */
    private int pages;
    /**
     * Nothing here gives it a default, so it may be null.
     */
    private List<RecordsDTO> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One bargain record; status 0 pending, 1 passed, 2 rejected.
     */
    public static class RecordsDTO {

        private String createByName;
        private String createTime;
        /**
         * A boxed Long, null when absent.
         */
        private Long id;
        private String model;
        private String spuName;
        /**
         * A boxed Integer: use a null check before unboxing it or comparing it to an int.
         */
        private Integer status;
        private String title;

        public String getCreateByName() {
            return createByName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Long getId() {
            return id;
        }

        public String getModel() {
            return model;
        }

        public String getSpuName() {
            return spuName;
        }

        public Integer getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }
}
