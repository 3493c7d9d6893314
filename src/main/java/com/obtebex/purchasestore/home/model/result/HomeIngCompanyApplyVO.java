package com.obtebex.purchasestore.home.model.result;

import com.obtebex.purchasestore.home.model.HomeIngCompanyBean;

import java.util.List;

/**
 * Quotes of one purchase round: the companies that quoted, with their totals.
 */
public class HomeIngCompanyApplyVO {
    private List<HomeIngCompanyBean> businessList;

    public List<HomeIngCompanyBean> getBusinessList() {
        return businessList;
    }
}
