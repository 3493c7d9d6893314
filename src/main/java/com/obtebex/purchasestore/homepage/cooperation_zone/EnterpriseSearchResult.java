package com.obtebex.purchasestore.homepage.cooperation_zone;

import java.util.List;

/**
 * Result of the enterprise name search.
 */
public class EnterpriseSearchResult {

    private List<EnterpriseSearchBean> items;

    public List<EnterpriseSearchBean> getItems() {
        return items;
    }

    /**
     * One enterprise found by name.
     */
    public static class EnterpriseSearchBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
