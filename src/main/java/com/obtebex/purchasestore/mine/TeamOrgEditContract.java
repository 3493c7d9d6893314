/*
 * Declares the edit-organization contract: the presenter loads details, company info and an
 * existence check by name, and sends team and org updates; the view receives each result.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

/**
 * desc:编辑组织
 */
public class TeamOrgEditContract
{
    interface View extends BaseView
    {
        /**
         * Receives the organization's details, which hold the logo, name, leaders, team id and
         * parent id.
         */
        void onQueryDetailsSuccess(TeamOrgDetailVO detailVO);
        /**查详细成功 */
        void onQueryInfoSuccess(TeamOrgInfoVO teamOrgInfoVO);
        /**查有吗成功 */
        void isExistSuccess(String s);

        /**修改 */
        void onTeamUpdateSuccess(boolean b,String s);
        /**失败 */
        void onTeamUpdateFailure(String msg);
        /**修改 */
        void onOrgUpdateSuccess(boolean b,String s);
        /**失败 */
        void onOrgUpdateFailure(String msg);

        /**
         * Result of updateOrg; carries only the Boolean data, unlike onOrgUpdateSuccess, which
         * also gets the server message.
         */
        void onUpdateOrgSuccess(boolean b);

        void onUpdateOrgFailure(String msg);
    }

    interface Presenter extends BasePresenter<View>
    {
        /**获取组织详情*/
        void queryDetails(String id);
        /**查详细*/
        void queryInfo(String teamName);
        /**查有吗*/
        void isExist(String teamName);
        /**团队修改*/
        void teamUpdate(TeamOrgUpdateDTO teamOrgUpdateDTO);
        /**组织修改*/
        void orgUpdate(TeamUpdateDTO teamUpdateDTO);

        void updateOrg(TeamOrgAddDTO teamOrgAddDTO);

    }
}
