/*
 * Drives the requisition list opened with no extras. It checks the start button and a row's
 * avatar, filters the list through the search box, and reads the detail URL that a row tap starts
 * for a result. It then posts a team change and reopens the list, which now shows 暂无数据.
 */
package com.obtebex.purchasestore.purchaser.requisition_apply.list;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requisitions: the list H5 opens with code 3; a search without match empties it; a row opens its H5 detail. */
@RunWith(RobolectricTestRunner.class)
public class RequisitionApplyListTest {

    @Test
    public void searchThenOpenARequisition() throws Exception {
        Buyer.logIn();
        // BaseWebViewActivity's gotoPurchaserPage("3") starts the list with an empty intent.
        Activity list = Buyer.open(RequisitionApplyListActivity.class, null, "行政部领用办公用品");
        View screen = list.getWindow().getDecorView();
        assertNotNull(AppRun.find(screen, "发起领用申请"));
        // A height above 1 shows the avatar view was laid out with a real size.
        assertTrue(((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.iv_user_header).getHeight() > 1); // the applicant's avatar

        ((BaseEditTextCanClear) list.findViewById(R.id.et_search)).setText("不存在的申请");
        // A term matching nothing empties the list, and a matching term below brings the row back.
        assertTrue(AppRun.runUntil(() -> AppRun.find(screen, "行政部领用办公用品") == null));
        ((BaseEditTextCanClear) list.findViewById(R.id.et_search)).setText("行政部");
        assertTrue(AppRun.runUntil(() -> AppRun.find(screen, "行政部领用办公用品") != null));

        ((RecyclerView) list.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row starts its web detail for a result, so the intent is read from the
        // started-for-result queue; its url must carry id 3901 and the isApproval flag.
        String url = shadowOf(list).getNextStartedActivityForResult().intent.getStringExtra("url");
        assertNotNull(url);
        assertTrue(url, url.contains("purchase_requisitionApply/detail") && url.contains("id=3901") && url.contains("isApproval=isApproval"));
        // 样例贸易 (switched to as 切换团队 asks) has none.
        StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        // After the team change, the reopened list has no requisitions and shows 暂无数据.
        Buyer.open(RequisitionApplyListActivity.class, null, "暂无数据");
    }
}
