/*
 * Plain parameter object for a team info update request. Its private fields hold the
 * organization's identity, area, certification and business registration values, mostly as
 * strings, plus one Boolean flag and a list of leader strings.
 */
package com.obtebex.purchasestore.mine;

import java.util.List;

/**
 * 团队管理 更新信息 传参对象
 */
public class TeamUpdateDTO {

    private String companyId;
    private String updateBy;
    private String updateTime;
    private String teamId;
    private String id;
    private String code;
    private String name;
    private String pid;
    private String orgType;
    private String userType;
    private String certificationState;
    private String areaCountryId;
    private String areaProvinceId;
    private String areaCityId;
    private String areaTownId;
    private String areaLocation;
    private String areaAddress;
    private String coopIdentifier;
    private String certifiedTime;
    private String tianYanChaId;
    private String creditCode;
    private String businessScope;
    private String businessType;
    private String regCapital;
    private String staffNumRange;
    private String industry;
    private String createTime;
    private String createBy;
    /**
     * Boxed Boolean, so the flag can stay null when it is not given, unlike a primitive boolean
     * that defaults to false.
     */
    private Boolean isShowSupplierDevelop;
    private String certificationSource;
    private String teamInfoVO;
    /**
     * The only collection field; every other field holds a single value.
     */
    private List<String> leaders;
    private String choosename;
    private String city;
    private String logo;
}
