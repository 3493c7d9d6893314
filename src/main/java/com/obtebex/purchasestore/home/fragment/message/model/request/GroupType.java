package com.obtebex.purchasestore.home.fragment.message.model.request;

/**
 * @Description:群组类型
 */
public interface GroupType {
    //普通群
    public static final int COMMON_GROUP = 0;
    //部门群
    public static final int DEPT_GROUP = 1;
    //公司群
    public static final int COMPANY_GROUP = 2;
}
