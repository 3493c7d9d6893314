/*
 * Collects the session data an H5 page reads into one setter-only object; with private fields and
 * no getters, its contents are reached only by serializing it, and with a default field-name
 * mapping these field names become the JSON keys.
 */
package com.brarerix.api_base.model;

import com.brarerix.api_base.model.result.DictDataVO;
import com.brarerix.api_base.model.result.DictTreeDataVO;

import java.util.List;

/**
 * What the native side hands to an H5 page as JSON: login, user and team, button permissions,
 * dictionaries, app type and version.
 */
public class WebViewHeaderBean {
    private String userId;
    /**
     * Typed Object, so any value, such as a plain string or a nested structure, can be passed and
     * serialized in its own shape; userInfo works the same way.
     */
    private Object token;
    private String teamId;
    private String companyId;
    private Object userInfo;
    private TeamInfoBean teamInfo;
    private List<String> buttonSet;
    private List<DictDataVO> systemDic;
    private List<DictTreeDataVO> treeDic;
    /**
     * Stays 0 unless setPurchaseormarket is called, because an int field cannot be left unset.
     */
    private int purchaseormarket;
    private String version;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setUserInfo(Object userInfo) {
        this.userInfo = userInfo;
    }

    public void setTeamInfo(TeamInfoBean teamInfo) {
        this.teamInfo = teamInfo;
    }

    public void setButtonSet(List<String> buttonSet) {
        this.buttonSet = buttonSet;
    }

    public void setSystemDic(List<DictDataVO> systemDic) {
        this.systemDic = systemDic;
    }

    public void setTreeDic(List<DictTreeDataVO> treeDic) {
        this.treeDic = treeDic;
    }

    public void setPurchaseormarket(int purchaseormarket) {
        this.purchaseormarket = purchaseormarket;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
