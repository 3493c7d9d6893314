package com.obtebex.purchasestore.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * One in-progress purchase (buyer side) or business opportunity (seller side) on the old workbench.
 * model: 0 inquiry, 2 bidding, 3 consult, 5 negotiation; status: the seller's quote state (0, 2, 4
 * waiting, 1, 3, 5 quoted, 6 ended). Times are "yyyy-MM-dd HH:mm:ss"; money and counts are text.
 */
public class HomeIngDataPurchaseBean implements Serializable {
    private String id;
    private String applyId;
    private String roundsId;
    private String title;
    private String companyName;
    private String totalMoney;
    private String itemNum;
    private String isSeal;
    private String startTime;
    private String endTime;
    private int model;
    private int status;
    private int quotationCompanyNum;
    private List<HomeIngCompanyBean> companyBeanList;

    public String getId() {
        return id;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getRoundsId() {
        return roundsId;
    }

    public String getTitle() {
        return title;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getItemNum() {
        return itemNum;
    }

    public String getIsSeal() {
        return isSeal;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getModel() {
        return model;
    }

    public int getStatus() {
        return status;
    }

    public int getQuotationCompanyNum() {
        return quotationCompanyNum;
    }

    public List<HomeIngCompanyBean> getCompanyBeanList() {
        return companyBeanList;
    }
}
