/*
 * Serializable entry of a file catalog: ids (id, pid), creator data, Integer flags isEdit,
 * isDownload and isPreview, and the file's name, alias and URL. PDFViewJActivity receives it as
 * the "bean" extra, uses name as the local file name and fileUrl as the download source, and
 * builds its menu from isEdit and isDownload.
 */
package com.obtebex.purchasestore.pdf.activity;

import java.io.Serializable;

public class CatalogList implements Serializable {

    private Long createBy;
    private String id;
    private String name;
    private String userName;
    private String createTime;
    private String pid;
    /**
     * Boxed flags, null when absent; PDFViewJActivity compares isEdit and isDownload with == 1,
     * which unboxes them, so they must be set before that comparison.
     */
    private Integer isEdit;
    private Integer isDownload;
    private Integer isPreview;
    private String hierarchy;

    /**
     * Primitive, so it is 0 when unset, unlike the boxed fields beside it.
     */
    private int type;

    private String fileAliName;
    private String fileUrl;
    private Long fileSynopsis;

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Also used unchanged as the file name under the local FILE directory, so
     * FileCUtils.fileIsExists rejects it if it resolves outside that directory.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Integer getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(Integer isEdit) {
        this.isEdit = isEdit;
    }

    public Integer getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(Integer isDownload) {
        this.isDownload = isDownload;
    }

    public Integer getIsPreview() {
        return isPreview;
    }

    public void setIsPreview(Integer isPreview) {
        this.isPreview = isPreview;
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileAliName() {
        return fileAliName;
    }

    public void setFileAliName(String fileAliName) {
        this.fileAliName = fileAliName;
    }

    public Long getFileSynopsis() {
        return fileSynopsis;
    }

    public void setFileSynopsis(Long fileSynopsis) {
        this.fileSynopsis = fileSynopsis;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
