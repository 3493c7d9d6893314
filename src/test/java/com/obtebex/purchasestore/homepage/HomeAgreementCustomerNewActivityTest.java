package com.obtebex.purchasestore.homepage;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Customer agreement: a team with none taps 申请, 同意 below the agreement's text signs it, and its panel then reads ￥0.00. */
@RunWith(RobolectricTestRunner.class)
public class HomeAgreementCustomerNewActivityTest {

    @Test
    public void applyThenAgree() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-person02"); // team 1, no agreement yet
        Activity offer = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), HomeAgreementCustomerNewActivity.class));
        View apply = offer.findViewById(R.id.iv_agreement_bt);
        assertTrue(AppRun.runUntil(() -> apply.getHeight() > 0));
        AppRun.tap(apply);
        Activity agreement = AppRun.launch(AppRun.nextStarted());
        // The text scrolls above 取消 and 同意 (they once lay 0 px high below the text).
        AppRun.tap(agreement.findViewById(R.id.tv_agreement_bt));
        assertTrue(AppRun.runUntil(agreement::isFinishing));
        assertTrue(AppRun.store("protocols").stream().anyMatch(p -> p.get("teamId").getAsString().equals("1") && p.get("status").getAsString().equals("1")));
        // Opened again, the signed team's panel reads its accrued amount, 0.00 for a team with none.
        Activity signed = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), HomeAgreementCustomerNewActivity.class));
        assertTrue(AppRun.runUntil(() -> ((TextView) signed.findViewById(R.id.tv_price_get)).getText().toString().equals("\uFFE50.00")));
        AppRun.settle();
    }
}
