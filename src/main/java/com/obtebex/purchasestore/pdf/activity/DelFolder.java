package com.obtebex.purchasestore.pdf.activity;

/**
 * Body of the document delete request: the file, its folder and the department it belongs to.
 */
public class DelFolder {

    private Long deptId;
    private String fileId;
    private String fileName;
    private String folderId;
    private String hierarchy;

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }
}
