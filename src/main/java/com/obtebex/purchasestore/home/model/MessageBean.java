package com.obtebex.purchasestore.home.model;

/**
 * One system/task message of the message lists. status 0 unread, 1 read (2: handled); type1 is
 * the page root (PURCHASE, SHOP, ...), type2 the message kind; relId the record it points at and
 * moreParam extra JSON for the jump. open is the list's own expanded state.
 */
public class MessageBean {
    private String id;
    private String title;
    private String name;
    private String content;
    private String label;
    private String iconUrl;
    private String sender;
    private String senderUserName;
    private String senderTime;
    private String type1;
    private String type2;
    private String relId;
    private String moreParam;
    private int status;
    private boolean open;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getLabel() {
        return label;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public String getSenderTime() {
        return senderTime;
    }

    public String getType1() {
        return type1;
    }

    public String getType2() {
        return type2;
    }

    public String getRelId() {
        return relId;
    }

    public String getMoreParam() {
        return moreParam;
    }

    public int getStatus() {
        return status;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * The part of moreParam that names a company.
     */
    public static class MoreParamBean {
        private String companyId;

        public String getCompanyId() {
            return companyId;
        }
    }
}
