package com.obtebex.purchasestore.purchaser.purchase_enquiry.list;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Purchase enquiries: the list, a search without match empties it, a row opens its H5 detail. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseEnquiryActivityTest {

    @Test
    public void searchThenOpenAnEnquiry() throws Exception {
        Buyer.logIn();
        // Nothing in the app starts this old menu screen; it is opened as its host would, with a plain intent.
        Activity list = Buyer.open(PurchaseEnquiryActivity.class, null, "会议室投影仪咨询");
        View screen = list.getWindow().getDecorView();

        ((BaseEditTextCanClear) list.findViewById(R.id.et_search)).setText("不存在的咨询");
        assertTrue(AppRun.runUntil(() -> AppRun.find(screen, "会议室投影仪咨询") == null));
        ((BaseEditTextCanClear) list.findViewById(R.id.et_search)).setText("投影仪");
        assertTrue(AppRun.runUntil(() -> AppRun.find(screen, "会议室投影仪咨询") != null));

        ((RecyclerView) list.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        String url = AppRun.nextStarted().getStringExtra("url");
        assertTrue(url, url.contains("purchase_consult/detail") && url.contains("applyId=4301") && url.contains("isApprove=1"));
    }
}
