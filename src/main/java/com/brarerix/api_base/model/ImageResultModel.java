/*
 * Record of an image file, from selection through upload, that can be passed by Java serialization
 * or as an Android Parcel. The Parcel form is written by writeToParcel and read back by the
 * protected constructor through CREATOR. Those two methods must handle the same fields in the same
 * order. The nullable Long and Boolean fields are written with marker bytes so that null survives
 * the round trip.
 */
package com.brarerix.api_base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageResultModel implements Serializable, Parcelable {
    //原文件名字
    private String originalFileName;
    //新文件名字
    private String newFileName;
    //文件相对路径
    private String relativePath;
    //待上传图片文件，选择时
    private String absolutePath;

    //上传文件大小
    private Long fileSize;

    /**
     * Boxed Boolean that may be null, so code that unboxes isLocal() or getLocal() in a condition
     * must check for null first.
     */
    private Boolean isLocal; //是否是本地图片
    private Boolean isAdd; //是否是加号
    public ImageResultModel() {
    }

    public Boolean getAdd() {
        return isAdd;
    }

    public void setAdd(Boolean add) {
        isAdd = add;
    }

    public Boolean isLocal() {
        return isLocal;
    }

    public void setLocal(Boolean local) {
        isLocal = local;
    }

    protected ImageResultModel(Parcel in) {
        originalFileName = in.readString();
        newFileName = in.readString();
        relativePath = in.readString();
        absolutePath = in.readString();
        // A 0 marker means fileSize was null and no long follows; any other byte means a long
        // value comes next.
        if (in.readByte() == 0) {
            fileSize = null;
        } else {
            fileSize = in.readLong();
        }
        byte tmpIsLocal = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value, such as
        // the 2 written for false, gives false.
        isLocal = tmpIsLocal == 0 ? null : tmpIsLocal == 1;
        byte tmpIsAdd = in.readByte();
        isAdd = tmpIsAdd == 0 ? null : tmpIsAdd == 1;

    }

    public static final Creator<ImageResultModel> CREATOR = new Creator<ImageResultModel>() {
        @Override
        public ImageResultModel createFromParcel(Parcel in) {
            return new ImageResultModel(in);
        }

        @Override
        public ImageResultModel[] newArray(int size) {
            return new ImageResultModel[size];
        }
    };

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

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Boolean getLocal() {
        return isLocal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalFileName);
        dest.writeString(newFileName);
        dest.writeString(relativePath);
        dest.writeString(absolutePath);
        if (fileSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(fileSize);
        }
        // Encodes null, true and false as 0, 1 and 2; for example, isLocal false writes 2, which
        // the reading constructor turns back into false.
        dest.writeByte((byte) (this.isLocal == null ? 0 : this.isLocal ? 1 : 2));
        dest.writeByte((byte) (this.isAdd == null ? 0 : this.isAdd ? 1 : 2));
    }

}
