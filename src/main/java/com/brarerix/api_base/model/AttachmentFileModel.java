/*
 * Holds one attachment's file details and moves them between forms. setFile copies the five file
 * fields from an ImageResultModel, and getFile builds a fresh ImageResultModel from them. The
 * Parcelable methods write and read those fields plus the two Boolean flags. isLocal and isAdd
 * change only through their own setters; setFile and getFile neither read nor set them.
 * writeToParcel and the Parcel constructor must handle fields in the same order, because a Parcel
 * is read back by position.
 */
package com.brarerix.api_base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AttachmentFileModel implements Serializable,Parcelable {

    /**
     * Boxed Boolean, so it can be null; isLocal() returns it as is, and unboxing an unset value to
     * boolean throws NullPointerException.
     */
    private Boolean isLocal;//是否是本地文件

    private String relativePath;
    private String absolutePath;
    private String originalFileName;
    private  String newFileName;
    /**
     * Primitive long, so it reads 0 until setFile or setFileSize runs.
     */
    private long fileSize;
    private Boolean isAdd;



    //本地文件设置
    public  void setFile(ImageResultModel file){
        this.relativePath=file.getRelativePath();
        this.absolutePath=file.getAbsolutePath();
        this.originalFileName=file.getOriginalFileName();
        this.newFileName=file.getNewFileName();
        this.fileSize=file.getFileSize();
    }
    //本地文件获取
    public ImageResultModel getFile(){
        // Each call returns a new ImageResultModel, so edits to the returned object do not flow
        // back into this one.
        ImageResultModel file=new ImageResultModel();
        file.setAbsolutePath(this.absolutePath);
        file.setNewFileName(this.newFileName);
        file.setOriginalFileName(this.originalFileName);
        file.setRelativePath(this.relativePath);
        file.setFileSize(this.fileSize);
        return file;
    }

    public Boolean isLocal() {
        return isLocal;
    }

    public void setLocal(Boolean local) {
        isLocal = local;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getNewFileName() {
        return newFileName;
    }

    public void setNewFileName(String newFileName) {
        this.newFileName = newFileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public Boolean getAdd() {
        return isAdd;
    }

    public void setAdd(Boolean add) {
        isAdd = add;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the Boolean in one byte: null as 0, true as 1 and false as 2, so the reader can
        // tell unset from false.
        dest.writeByte((byte) (this.isLocal == null ? 0 : this.isLocal ? 1 : 2));
        dest.writeString(this.relativePath);
        dest.writeString(this.absolutePath);
        dest.writeString(this.originalFileName);
        dest.writeString(this.newFileName);
        dest.writeLong(this.fileSize);
        dest.writeByte((byte) (this.isAdd == null ? 0 : this.isAdd ? 1 : 2));
    }

    public AttachmentFileModel() {
    }

    protected AttachmentFileModel(Parcel in) {
        byte tmpIsLocal = in.readByte();
        // Decodes the byte from writeToParcel: 0 gives null, 1 gives true, and any other value,
        // such as 2, gives false.
        this.isLocal = tmpIsLocal == 0 ? null : tmpIsLocal == 1;
        this.relativePath = in.readString();
        this.absolutePath = in.readString();
        this.originalFileName = in.readString();
        this.newFileName = in.readString();
        this.fileSize = in.readLong();
        byte tmpIsAdd = in.readByte();
        this.isAdd = tmpIsAdd == 0 ? null : tmpIsAdd == 1;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; newArray returns an
     * array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<AttachmentFileModel> CREATOR = new Parcelable.Creator<AttachmentFileModel>() {
        @Override
        public AttachmentFileModel createFromParcel(Parcel source) {
            return new AttachmentFileModel(source);
        }

        @Override
        public AttachmentFileModel[] newArray(int size) {
            return new AttachmentFileModel[size];
        }
    };
}
