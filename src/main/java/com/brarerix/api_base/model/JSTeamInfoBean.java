package com.brarerix.api_base.model;

/**
 * Team info that the H5 login hands over (UniAppLoginUserBean.teamInfo).
 */
public class JSTeamInfoBean {
}
