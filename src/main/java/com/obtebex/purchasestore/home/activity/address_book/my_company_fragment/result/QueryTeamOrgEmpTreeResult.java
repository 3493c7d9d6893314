/*
 * Describes one node of a team organization tree, which getType classes as a department (1) when
 * userId is null or 0 and as a member (2) otherwise. Nodes nest through childrenOrganizations,
 * empTreeVOS and members, and the public count getters walk childrenOrganizations recursively,
 * reading each node's isChecked flag and sum. The counters selectSum, selectDepartmentSum and
 * departmentSum are instance fields that each public getter resets and its private helpers then
 * fill, so the helpers give sensible totals only when reached through those getters. Several
 * getters therefore change state: getType also overwrites the type field. The node is moved
 * between components as a Parcelable, with writeToParcel and the Parcel constructor sharing one
 * field order, and as a MultiItemEntity it supplies a row type, 3 for multi-team entries.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.api_base.utils.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询组织队员树接口返回类
 */

public class QueryTeamOrgEmpTreeResult implements MultiItemEntity, Parcelable, Serializable, Comparable<QueryTeamOrgEmpTreeResult> {

    private static final long serialVersionUID = 7636923040554083763L;

    //此为是否为部门
    private int type = 1;
    /**
     * Selection state of this node. In getSelectSum a checked department adds its whole sum and
     * its subtree is not visited; a checked member adds 1.
     */
    private boolean isChecked = false;

    /**
     * Parcel.createTypedArrayList uses this creator to rebuild each child list, so nested nodes
     * are restored recursively through the Parcel constructor.
     */
    public static final Parcelable.Creator<QueryTeamOrgEmpTreeResult> CREATOR = new Parcelable.Creator<QueryTeamOrgEmpTreeResult>() {

        @Override
        public QueryTeamOrgEmpTreeResult createFromParcel(Parcel source) {
            return new QueryTeamOrgEmpTreeResult(source);
        }

        @Override
        public QueryTeamOrgEmpTreeResult[] newArray(int size) {
            return new QueryTeamOrgEmpTreeResult[size];
        }
    };

    public int getTeamType() {
        return teamType;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    /**
     * 存放联系人头像的字段
     */
    private String teamHeadUrl;

    public String getTeamHeadUrl() {
        return teamHeadUrl;
    }

    public void setTeamHeadUrl(String teamHeadUrl) {
        this.teamHeadUrl = teamHeadUrl;
    }

    /**
     * 是否为多团队
     */
    private Boolean isMultiTeam;

    /**
     * Private and nullable; getItemType treats null the same as false.
     */
    private Boolean getMultiTeam() {
        return isMultiTeam;
    }

    public void setMultiTeam(Boolean multiTeam) {
        isMultiTeam = multiTeam;
    }

    /**
     * 是否可选，为true时可选
     */
    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 组织id
     */
    private Long organizationId;
    /**
     * 组织团队父级id
     */
    private Long organizationPid;
    /**
     * 组织团队名称
     */
    private String organizationName;
    /**
     * 组织团队id的字典的Json
     * {"数值" : [1001, 1003], "名称" : ["我的供应商","资金机构"]}
     */
    private List<Long> organizationIdDict;
    /**
     * 组织团队名称的字典的Json
     */
    private List<String> organizationNameDict;
    /**
     * 组织主管Name的字典的Json
     * {"数值" : ["EMP00001","EMP00005"]}
     */
    private List<String> organizationLeaders;
    /**
     * 收货人Json
     * {"数值" : ["NXYS00001","NXYS00002"], "名称" : [张三, 李四]}
     */
    private List<String> organizationConsignees;
    /**
     * 组织主管Name名称的字典
     */
    private String organizationLeadersName;
    /**
     * 收货人Json的字典
     */
    private String organizationConsigneesName;
    /**
     * 团队id
     */
    private Long teamId;
    /**
     * 团队人数总计
     */
    private int sum;
    /**
     * 子组织结构树
     */
    private List<QueryTeamOrgEmpTreeResult> childrenOrganizations;
    /**
     * 当前组织下成员列表
     */
    private List<QueryTeamOrgEmpTreeResult> empTreeVOS;
    /**
     * 一级组织团队列表
     */
    private List<QueryTeamOrgEmpTreeResult> members;
    //-------------------成员相关-----------------
    /**
     * 员工ID
     */
    private Long userId;
    /**
     * 姓名
     */
    private String userName;
    /**
     * 头像图片
     */
    private String userHeadUrl;
    /**
     * 联系电话
     */
    private String userPhone;
    /**
     * 主部门id
     */
    private Long departmentIdMaster;
    /**
     * 主部门名称
     */
    private String departmentMasterName;
    /**
     * 从属部门id
     */
    private List<Long> departmentIdArray;
    /**
     * 从属部门名称，children_name|children_name2|children_name3
     */
    private String departmentIdArrayName;
    /**
     * 员工级别
     */
    private String employeeJob;
    /**
     * 性别
     */
    private Integer userGender;
    /**
     * 出生日期
     */
    private String userBirth;
    /**
     * 团队名称
     */
    private String teamName;
    /**
     * 邮箱
     */
    private String userEmail;

    /**
     * No-argument constructor, declared explicitly because the protected Parcel constructor
     * removes the implicit default one.
     */
    public QueryTeamOrgEmpTreeResult() {

    }

    public List<QueryTeamOrgEmpTreeResult> getChildrenOrganizations() {
        return childrenOrganizations;
    }

    public void setChildrenOrganizations(List<QueryTeamOrgEmpTreeResult> childrenOrganizations) {
        this.childrenOrganizations = childrenOrganizations;
    }

    public List<QueryTeamOrgEmpTreeResult> getEmpTreeVOS() {
        return empTreeVOS;
    }

    public void setEmpTreeVOS(List<QueryTeamOrgEmpTreeResult> empTreeVOS) {
        this.empTreeVOS = empTreeVOS;
    }

    public List<QueryTeamOrgEmpTreeResult> getMembers() {
        return members;
    }

    public void setMembers(List<QueryTeamOrgEmpTreeResult> members) {
        this.members = members;
    }

    private String keyIndex;

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getOrganizationPid() {
        return organizationPid;
    }

    public void setOrganizationPid(Long organizationPid) {
        this.organizationPid = organizationPid;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationLeadersName() {
        return organizationLeadersName;
    }

    public String getOrganizationConsigneesName() {
        return organizationConsigneesName;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    /**
     * Accumulator shared by getSelectSum and summation; its value only means something right after
     * getSelectSum has returned.
     */
    private int selectSum;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getDepartmentMasterName() {
        return departmentMasterName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public Integer getUserGender() {
        return userGender;
    }

    public void setUserGender(Integer userGender) {
        this.userGender = userGender;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public Long getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public void setDepartmentIdMaster(Long departmentIdMaster) {
        this.departmentIdMaster = departmentIdMaster;
    }

    public List<Long> getDepartmentIdArray() {
        return departmentIdArray;
    }

    public void setDepartmentIdArray(List<Long> departmentIdArray) {
        this.departmentIdArray = departmentIdArray;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }

    public List<String> getOrganizationNameDict() {
        return organizationNameDict;
    }

    /**
     * Recomputes type and stores it on every call, so a value given to setType lasts only until
     * the next call. Example: userId 0 or null gives 1, userId 57 gives 2.
     */
    public int getType() {
        if (getUserId() == null || getUserId() == 0) {
            type = 1;//部门
        } else {
            type = 2;//成员
        }
        return type;
    }

    /**
     * compareTo and writeToParcel read the field directly, so they see this value until getType
     * next overwrites it.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 是否为主管
     */
    private Boolean managerFlag;
    /**
     * 展开收起标志flag (是否包含子级，存在明确为true)
     */
    private Boolean parentFlag;
    /**
     * 是否显示  true显示
     */
    private Boolean visibleFlag;
    /**
     * 1 公司 2 项目
     */
    private int teamType;

    public Boolean getManagerFlag() {
        return managerFlag;
    }

    public void setManagerFlag(Boolean managerFlag) {
        this.managerFlag = managerFlag;
    }

    public Boolean getParentFlag() {
        return parentFlag;
    }

    public void setParentFlag(Boolean parentFlag) {
        this.parentFlag = parentFlag;
    }

    public Boolean getVisibleFlag() {
        return visibleFlag;
    }

    public void setVisibleFlag(Boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
    }


    /**
     * Accumulators reset by their getters. They are also written to the parcel, so a restored node
     * carries whatever values were last computed.
     */
    private int departmentSum;
    private int selectDepartmentSum;

    /**
     * Counts checked departments at every depth below this node, not counting this node. Member
     * entries are skipped and their children are not visited. Example: child department A
     * (checked) holding department B (checked), plus a checked member C, gives 2.
     */
    public int getSelectDepartmentSum() {
        selectDepartmentSum = 0;
        if (CollectionUtils.isEmpty(getChildrenOrganizations())) {
            return selectDepartmentSum;
        }
        //自顶向下递归
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : getChildrenOrganizations()) {
            if (queryTeamOrgEmpTreeResult.getType() == 1) {
                if (queryTeamOrgEmpTreeResult.isChecked()) {
                    selectDepartmentSum++;
                }
                // Descends whether or not this department is checked, so a checked sub-department
                // under an unchecked one still counts.
                calculationDepartmentSelectSummation(queryTeamOrgEmpTreeResult.getChildrenOrganizations());
            }
        }
        return selectDepartmentSum;
    }

    /**
     * Applies the getter's rule one level down and recurses, adding to the shared
     * selectDepartmentSum, which the getter must have reset first.
     */
    private void calculationDepartmentSelectSummation(List<QueryTeamOrgEmpTreeResult> queryTeamOrgEmpTreeResults) {
        if (CollectionUtils.isEmpty(queryTeamOrgEmpTreeResults)) {
            return;
        }
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : queryTeamOrgEmpTreeResults) {
            if (queryTeamOrgEmpTreeResult.getType() == 1) {
                if (queryTeamOrgEmpTreeResult.isChecked()) {
                    selectDepartmentSum++;
                }
                calculationDepartmentSelectSummation(queryTeamOrgEmpTreeResult.getChildrenOrganizations());
            }
        }
    }

    /**
     * Adds to selectSum. A checked department adds its whole sum and is not descended, a checked
     * member adds 1, and any unchecked node is descended through its childrenOrganizations. The
     * empTreeVOS of nested departments are never visited here.
     */
    private void summation(List<QueryTeamOrgEmpTreeResult> queryTeamOrgEmpTreeResults) {
        if (CollectionUtils.isEmpty(queryTeamOrgEmpTreeResults)) {
            return;
        }
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : queryTeamOrgEmpTreeResults) {
            if (queryTeamOrgEmpTreeResult.getType() == 1) {
                if (queryTeamOrgEmpTreeResult.isChecked()) {
                    // Example: a checked department with sum 12 adds 12 even if none of its
                    // members are checked individually.
                    selectSum += queryTeamOrgEmpTreeResult.getSum();
                } else {
                    summation(queryTeamOrgEmpTreeResult.getChildrenOrganizations());
                }
            } else {
                if (queryTeamOrgEmpTreeResult.isChecked()) {
                    selectSum++;
                } else {
                    summation(queryTeamOrgEmpTreeResult.getChildrenOrganizations());
                }
            }
        }
    }

    /**
     * Returns how many people are selected under this node. A checked node returns its sum at
     * once; otherwise the child organizations are totalled, and the result is capped at getSum().
     */
    public int getSelectSum() {
        selectSum = 0;
        if (isChecked()) {
            return sum;
        }
        summation(getChildrenOrganizations());
        // Members in empTreeVOS are counted only when there are no child organizations; a node
        // that has both counts its child organizations alone.
        if (CollectionUtils.isEmpty(getChildrenOrganizations())) {
            //如果没有子部门，计算当前组织下成员的选择人数
            summation(getEmpTreeVOS());
        }
        // Example: with sum 5 and a counted total of 7, the result is 5.
        if (selectSum > getSum()) {
            selectSum = getSum();
        }
        return selectSum;
    }

    /**
     * Counts department children plus their department children, two levels only, because
     * calculationDepartmentSumAll does not recurse. Example: two child departments, each holding
     * three sub-departments, give 2 + 6 = 8.
     */
    public int getDepartmentSum() {
        departmentSum = 0;
        if (CollectionUtils.isEmpty(getChildrenOrganizations())) {
            return departmentSum;
        }
        //统计子部门及其下一级部门
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : getChildrenOrganizations()) {
            if (queryTeamOrgEmpTreeResult.getType() == 1) {
                departmentSum++;
                calculationDepartmentSumAll(queryTeamOrgEmpTreeResult.getChildrenOrganizations());
            }
        }
        return departmentSum;
    }

    /**
     * Adds one for each department in the given list and does not descend further.
     */
    private void calculationDepartmentSumAll(List<QueryTeamOrgEmpTreeResult> queryTeamOrgEmpTreeResults) {
        if (CollectionUtils.isEmpty(queryTeamOrgEmpTreeResults)) {
            return;
        }
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : queryTeamOrgEmpTreeResults) {
            if (queryTeamOrgEmpTreeResult.getType() == 1) {
                departmentSum++;
            }
        }
    }

    /**
     * Because getType runs first, this also refreshes the type field. A null multi-team flag
     * counts as false, which leaves 1 or 2.
     */
    @Override
    public int getItemType() {
        int itemType = getType();
        // 多团队条目使用类型 3
        return getMultiTeam() != null && getMultiTeam() ?
                3 :
                itemType;
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }

    @Override
    public int compareTo(QueryTeamOrgEmpTreeResult o) {
        // Compares the stored type field, not getType(), so order follows the value last set, read
        // from a parcel or refreshed by getType(). A larger type gives 2, a smaller type -1 and an
        // equal type 0.
        if (type > o.type) {
            return 2;
        } else if (type < o.type) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Child lists go through writeTypedList, which calls writeToParcel on each child, so the whole
     * subtree below this node is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw field, not getType(), so the parcel holds whatever type last held.
        dest.writeInt(this.type);
        // The boolean is stored as one byte and read back as non-zero.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        // writeValue keeps null for boxed fields, which writeInt cannot.
        dest.writeValue(this.enabled);
        dest.writeInt(this.selectDepartmentSum);
        dest.writeInt(this.departmentSum);
        dest.writeInt(this.selectSum);
        dest.writeValue(this.isMultiTeam);
        dest.writeString(this.teamHeadUrl);
        dest.writeValue(this.organizationId);
        dest.writeValue(this.organizationPid);
        dest.writeString(this.organizationName);
        dest.writeStringList(this.organizationLeaders);
        dest.writeString(this.organizationLeadersName);
        dest.writeValue(this.teamId);
        dest.writeInt(this.sum);
        // readList fills a fresh ArrayList on the other side, so a null list here is restored as
        // an empty list rather than null.
        dest.writeList(this.organizationIdDict);
        dest.writeStringList(this.organizationNameDict);
        dest.writeTypedList(this.childrenOrganizations);
        dest.writeTypedList(this.empTreeVOS);
        dest.writeTypedList(this.members);
        dest.writeValue(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userHeadUrl);
        dest.writeString(this.userPhone);
        dest.writeString(this.departmentMasterName);
        dest.writeString(this.employeeJob);
        dest.writeValue(this.userGender);
        dest.writeString(this.userBirth);
        dest.writeString(this.teamName);
        dest.writeValue(this.departmentIdMaster);
        dest.writeList(this.departmentIdArray);
        dest.writeString(this.departmentIdArrayName);
        dest.writeString(this.userEmail);
        dest.writeString(this.keyIndex);
        dest.writeStringList(this.organizationConsignees);
        dest.writeString(this.organizationConsigneesName);
        dest.writeInt(this.teamType);
        dest.writeValue(this.managerFlag);
        dest.writeValue(this.parentFlag);
        dest.writeValue(this.visibleFlag);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field in only one of the two places shifts every later read.
     */
    protected QueryTeamOrgEmpTreeResult(Parcel in) {
        this.type = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.selectDepartmentSum = in.readInt();
        this.departmentSum = in.readInt();
        this.selectSum = in.readInt();
        this.isMultiTeam = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.teamHeadUrl = in.readString();
        this.organizationId = (Long) in.readValue(Long.class.getClassLoader());
        this.organizationPid = (Long) in.readValue(Long.class.getClassLoader());
        this.organizationName = in.readString();
        this.organizationLeaders = in.createStringArrayList();
        this.organizationLeadersName = in.readString();
        this.teamId = (Long) in.readValue(Long.class.getClassLoader());
        this.sum = in.readInt();
        // readList fills an existing list, so an empty one is created first.
        this.organizationIdDict = new ArrayList<Long>();
        in.readList(this.organizationIdDict, Long.class.getClassLoader());
        this.organizationNameDict = in.createStringArrayList();
        // Each child is rebuilt through CREATOR, which calls this constructor again, one level
        // deeper each time.
        this.childrenOrganizations = in.createTypedArrayList(QueryTeamOrgEmpTreeResult.CREATOR);
        this.empTreeVOS = in.createTypedArrayList(QueryTeamOrgEmpTreeResult.CREATOR);
        this.members = in.createTypedArrayList(QueryTeamOrgEmpTreeResult.CREATOR);
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.userName = in.readString();
        this.userHeadUrl = in.readString();
        this.userPhone = in.readString();
        this.departmentMasterName = in.readString();
        this.employeeJob = in.readString();
        this.userGender = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userBirth = in.readString();
        this.teamName = in.readString();
        this.departmentIdMaster = (Long) in.readValue(Long.class.getClassLoader());
        this.departmentIdArray = new ArrayList<Long>();
        in.readList(this.departmentIdArray, Long.class.getClassLoader());
        this.departmentIdArrayName = in.readString();
        this.userEmail = in.readString();
        this.keyIndex = in.readString();
        this.organizationConsignees = in.createStringArrayList();
        this.organizationConsigneesName = in.readString();
        this.teamType = in.readInt();
        this.managerFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.parentFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.visibleFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
}
