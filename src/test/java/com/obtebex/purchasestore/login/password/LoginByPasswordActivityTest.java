/*
 * Drives the password login screen against the backend that AppRun starts. With the agreement box
 * ticked, a one-letter account keeps the login button disabled even though the password is filled.
 * Changing the account to buyer01 enables the button. A click then starts HomeActivity, stores
 * user id 1 and the account's token in MMKV, and finishes the login screen.
 */
package com.obtebex.purchasestore.login.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Password login; a too short account keeps the button off, good credentials go on to Home. */
@RunWith(RobolectricTestRunner.class)
public class LoginByPasswordActivityTest {

    @Test
    public void shortAccountIsRefusedAndGoodLoginStoresTheUser() throws Exception {
        AppRun.startBackend();
        // The app is marked as started from the splash before the screen is built. AddressTest
        // sets the same status by hand and notes that screens opened without it go back to the
        // splash.
        AppRun.startedFromSplash();
        LoginByPasswordActivity login = Robolectric.buildActivity(LoginByPasswordActivity.class).setup().get();
        EditText account = login.findViewById(R.id.et_account);
        EditText password = login.findViewById(R.id.et_pwd);
        Button button = login.findViewById(R.id.btn_login);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);

        account.setText("b");
        // The six-digit password stays unchanged, so the disabled state checked next comes only
        // from the one-letter account.
        password.setText("123456");
        assertFalse(button.isEnabled());

        account.setText("buyer01");
        assertTrue(button.isEnabled());
        button.performClick();
        Intent[] next = new Intent[1];
        // The lambda cannot assign a local variable, so each nextStarted result goes into a
        // one-element array. The intent that made the condition true is then left in next[0] for
        // the checks below.
        assertTrue(AppRun.runUntil(() -> (next[0] = AppRun.nextStarted()) != null));
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1", MMKVUtils.getData("user_id", ""));
        // The stored token is "token-" followed by the account name, the same token the other
        // tests put in MMKV to act as buyer01.
        assertEquals("token-buyer01", MMKVUtils.getData("user_token", ""));
        assertTrue(login.isFinishing());
        AppRun.settle();
    }
}
