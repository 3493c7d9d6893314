package com.obtebex.purchasestore.home.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * Message/contact list query: paging and keyword from PageDTO, plus the keywords search box, the
 * task filter (null: all) and the message root type1 (e.g. "SHOP").
 */
public class MessageDTO extends PageDTO {
    private String keywords;
    private Boolean task;
    private String type1;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setTask(Boolean task) {
        this.task = task;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }
}
