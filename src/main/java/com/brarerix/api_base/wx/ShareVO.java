package com.brarerix.api_base.wx;

/**
 * Share data the H5 page passes to share(); copy picks the dialog whose second button copies the link.
 */
public class ShareVO {
    private boolean copy;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;

    public boolean getCopy() {
        return copy;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }
}
