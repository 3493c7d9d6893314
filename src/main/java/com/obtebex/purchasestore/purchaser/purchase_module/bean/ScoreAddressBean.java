/*
 * Serializable record of one scoring member, keeping ids, contact data, a job code and a
 * comma-separated list of scoring codes. Besides plain accessors it has two methods that turn the
 * codes into Chinese display labels. Each of them returns "--" when there is nothing it can show.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ScoreAddressBean implements Serializable{

    private Long id;
    private Long applyId;
    private Long teamId;
    private Long companyId;
    private Integer scoreBy;
    private String name;
    private String phone;
    private String employeeJob;
    private Integer jobType;
    private String scoreType;
    private Integer createBy;
    private String createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getApplyId() {
        return applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getScoreBy() {
        return scoreBy;
    }

    public void setScoreBy(Integer scoreBy) {
        this.scoreBy = scoreBy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public Integer getJobType() {
        return jobType;
    }

    public void setJobType(Integer jobType) {
        this.jobType = jobType;
    }

    public String getScoreType() {
        return scoreType;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }

    public Integer getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Integer createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Maps the job code to its label: 0, 1 and 2 each get a label, while null or any other value
     * such as 5 gives "--".
     */
    public String getJobTypeText() {
        if (jobType == null) {
            return "--";
        }
        switch (jobType) {
            case 0:
                return "组长";

            case 1:
                return "领导";

            case 2:
                return "专家";

            default:
                return "--";
        }
    }

    /**
     * Splits scoreType on commas, trims each part and joins the labels for the codes 0, 1 and 2
     * with "、". Parts that do not match any code are dropped.
     */
    public String getScoreTypeText() {
        // A null or empty code list goes straight to "--" without being split.
        if (TextUtils.isEmpty(scoreType)) return "--";

        StringBuilder sb = new StringBuilder();
        String[] types = scoreType.split(",");
        for (String t : types) {
            // Records the length before this part, so a part that adds no label can be rolled
            // back.
            int len = sb.length();
            if (sb.length() > 0) {
                sb.append("、");
            }
            switch (t.trim()) {
                case "0":
                    sb.append("商务");
                    break;
                case "1":
                    sb.append("技术");
                    break;
                case "2":
                    sb.append("价格");
                    break;
            }
            // When a part matched nothing, it added at most the separator. Cutting back to len
            // removes that stray "、". For example, "0, 3,2" builds "商务", then "商务、" for 3 is cut
            // back to "商务", then ends as "商务、价格".
            if (sb.length() <= len + 1) {
                sb.setLength(len);
            }
        }
        // Falls back to "--" when no part matched, for example for "7,8" or ",,".
        return sb.length() > 0 ? sb.toString() : "--";
    }
}
