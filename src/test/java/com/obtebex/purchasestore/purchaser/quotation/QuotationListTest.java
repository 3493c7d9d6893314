package com.obtebex.purchasestore.purchaser.quotation;

import android.content.Intent;

import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 63: the older quotation list of a sourcing project (first round's supplier quotes). */
@RunWith(RobolectricTestRunner.class)
public class QuotationListTest {

    @Test
    public void firstRoundQuotesOfAProject() throws Exception {
        Buyer.logIn();
        Buyer.open(QuotationListActivity.class, new Intent().putExtra(QuotationListActivity.EXTRA_APPLY_ID, "2401"), "甲供应商");
    }
}
