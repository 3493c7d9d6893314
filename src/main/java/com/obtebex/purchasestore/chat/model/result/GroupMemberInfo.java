/*
 * Describes one group member, which can be passed as Java serialization or as an Android Parcel.
 * The parcel constructor and writeToParcel must read and write the fields in exactly the same
 * order and sizes, because a Parcel carries no field names; CREATOR is what the platform uses to
 * rebuild instances.
 */
package com.obtebex.purchasestore.chat.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable, Parcelable {

    private String memberName;//群成员姓名
    private String memberNickname;//群成员昵称
    private String memberId;//群成员id

    private String memberUrl;//	群成员头像
    private int managerPermission;//	管理人员权限
    private int memberRole;//	群成员角色
    private String memberPosition;//	职位


    // 以下字段是为选择而存在的，不需要额外接口传值
    private boolean isSelect;
    /**
     * These selection-only fields are still written to the parcel and serialized, so they are kept
     * when an instance is passed between screens.
     */
    private boolean isJoin;
    /**
     * Kept as a boxed Integer so that "no status" (null) differs from 0; the parcel form marks
     * this with an extra presence byte.
     */
    private Integer selectStatus;// 进群状态

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberUrl() {
        return memberUrl;
    }

    public void setMemberUrl(String memberUrl) {
        this.memberUrl = memberUrl;
    }

    public int getManagerPermission() {
        return managerPermission;
    }

    public void setManagerPermission(int managerPermission) {
        this.managerPermission = managerPermission;
    }

    public int getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(int memberRole) {
        this.memberRole = memberRole;
    }

    public String getMemberPosition() {
        return memberPosition;
    }

    public void setMemberPosition(String memberPosition) {
        this.memberPosition = memberPosition;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public Integer getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(Integer selectStatus) {
        this.selectStatus = selectStatus;
    }

    public GroupMemberInfo() {
    }

    /**
     * Reads in the order they were written: four strings, two ints and one string, then the two
     * booleans as bytes, where any nonzero byte means true.
     */
    protected GroupMemberInfo(Parcel in) {
        memberName = in.readString();
        memberNickname = in.readString();
        memberId = in.readString();
        memberUrl = in.readString();
        managerPermission = in.readInt();
        memberRole = in.readInt();
        memberPosition = in.readString();
        isSelect = in.readByte() != 0;
        isJoin = in.readByte() != 0;
        // A 0 marker means selectStatus was null when written and no int follows; a 1 marker is
        // followed by the int, so status 2 travels as marker 1 and then int 2.
        if (in.readByte() == 0) {
            selectStatus = null;
        } else {
            selectStatus = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberName);
        dest.writeString(memberNickname);
        dest.writeString(memberId);
        dest.writeString(memberUrl);
        dest.writeInt(managerPermission);
        dest.writeInt(memberRole);
        dest.writeString(memberPosition);
        // Booleans go out as single bytes, 1 or 0, to match the readByte checks in the parcel
        // constructor.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeByte((byte) (isJoin ? 1 : 0));
        if (selectStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(selectStatus);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The platform uses this to rebuild instances from a Parcel; newArray only allocates an array
     * of nulls.
     */
    public static final Creator<GroupMemberInfo> CREATOR = new Creator<GroupMemberInfo>() {
        @Override
        public GroupMemberInfo createFromParcel(Parcel in) {
            return new GroupMemberInfo(in);
        }

        @Override
        public GroupMemberInfo[] newArray(int size) {
            return new GroupMemberInfo[size];
        }
    };
}
