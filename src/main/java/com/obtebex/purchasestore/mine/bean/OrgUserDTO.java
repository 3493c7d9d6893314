/*
 * Carries the paging, organisation and filter values for a member query, with setters only, so the
 * private fields are read by reflection. The int and boolean fields have no null state. If their
 * setters are never called, current, size and employeeStatus go out as 0, and emptylist and
 * recursion go out as false.
 */
package com.obtebex.purchasestore.mine.bean;

/**
 * Paged query of an organisation's members, filtered by phone or name.
 */
public class OrgUserDTO {

    private int current;
    private int size;
    private String orgId;
    private String pid;
    private String phoneOrName;
    private int employeeStatus;
    private boolean emptylist;
    private boolean recursion;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPhoneOrName(String phoneOrName) {
        this.phoneOrName = phoneOrName;
    }

    public void setEmployeeStatus(int employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    public void setEmptylist(boolean emptylist) {
        this.emptylist = emptylist;
    }

    public void setRecursion(boolean recursion) {
        this.recursion = recursion;
    }
}
