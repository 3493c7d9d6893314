package com.obtebex.purchasestore.home.model.result;

import java.io.Serializable;

/**
 * Latest version from sysVersion/queryVersion. pushType "0" no update, "1" optional, "2" forced.
 * Serializable because HomeActivity hands it to ApkDownloadService as the "bean" extra.
 */
public class CheckAppVersionVO implements Serializable {
    private String version;
    private String url;
    private String content;
    private String pushType;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getPushType() {
        return pushType;
    }
}
