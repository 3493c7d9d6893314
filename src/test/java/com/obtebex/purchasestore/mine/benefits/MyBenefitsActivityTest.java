/*
 * Exercises benefit-code exchange on one screen in three steps: an empty code is refused on the
 * spot, an unknown code gets the backend's error toast, and a known code closes the screen and
 * starts the success screen.
 */
package com.obtebex.purchasestore.mine.benefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Benefit card exchange, started by the H5 page's BenefitCardUse (ModuleSelect.selecMyBenefitsActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyBenefitsActivityTest {

    @Test
    public void emptyCodeThenUnknownCodeThenExchange() throws Exception {
        AppRun.startBackend();
        // Setting mAppStatus to STATUS_NORMAL takes the place of the splash start used elsewhere,
        // so the screen launched directly runs as in a normal session.
        BaseApplication.getInstance().mAppStatus = BaseApplication.STATUS_NORMAL;
        MMKVUtils.putData("user_token", "token-buyer01");
        Activity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MyBenefitsActivity.class));
        EditText code = screen.findViewById(R.id.et_code);

        screen.findViewById(R.id.tv_exchange).performClick();
        // The toast is read right after the click, with no wait, so an empty code must be refused
        // before any request.
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());

        code.setText("NO-SUCH-CODE");
        screen.findViewById(R.id.tv_exchange).performClick();
        // runUntil is needed here because this toast comes back only after the backend answers.
        assertTrue(AppRun.runUntil(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast())));

        code.setText("BENEFIT-2024");
        screen.findViewById(R.id.tv_exchange).performClick();
        assertTrue(AppRun.runUntil(screen::isFinishing));
        // The success screen is only checked in the started intent, not launched.
        assertEquals(MyBenefitsSuccessActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }
}
