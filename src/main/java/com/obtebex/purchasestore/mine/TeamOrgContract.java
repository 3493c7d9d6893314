/*
 * Declares the MVP contract for the team organization screen. The presenter loads the organization
 * tree and a page of users under a chosen node, and the view receives the tree list, a failure
 * message or a PageVO of users.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.mine.bean.OrgUserDTO;

import java.util.List;

/**
 * desc: 团队组织
 */
public class TeamOrgContract
{
    interface View extends BaseView
    {
        /**组织树失败 */
        void onOrgListFailure(String msg);
        /**组织树成功 */
        void onOrgListSuccess(List<TeamOrgVO> list);
        /**组织人员成功 */
        void onOrgUserListSuccess( PageVO<TeamOrgUserVO> list);

    }

    interface Presenter extends BasePresenter<View>
    {
        /**获取组织树*/
        void orgTreeList();
        /**获取组织树下的人员列表*/
        void orgTreeUserList(OrgUserDTO orgUserDTO);

    }
}
