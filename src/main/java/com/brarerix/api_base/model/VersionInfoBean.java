/*
 * Pairs two int values, url and key, with one TeamInfoBean.VersionListBean entry, each reached
 * through plain getters and setters.
 */
package com.brarerix.api_base.model;

public class VersionInfoBean {
    /**
     * Declared as int, so it holds a number, 0 when unset, rather than text.
     */
    private int url;
    private int key;

    private TeamInfoBean.VersionListBean versionListBean;

    public int getUrl() {
        return url;
    }

    public void setUrl(int url) {
        this.url = url;
    }

    public TeamInfoBean.VersionListBean getVersionListBean() {
        return versionListBean;
    }

    public void setVersionListBean(TeamInfoBean.VersionListBean versionListBean) {
        this.versionListBean = versionListBean;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
