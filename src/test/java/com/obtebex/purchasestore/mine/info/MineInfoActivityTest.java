/*
 * Follows the profile-edit path from the Mine tab's settings gear to the profile form. It edits
 * the name and gender through dialogs and commits them. The @Before posts an avatar for user 1
 * because the form checks for one first, and the final check expects that avatar in the saved
 * record beside the new name and gender.
 */
package com.obtebex.purchasestore.mine.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.mine.MineNewFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Mine tab gear → settings → profile; an emptied name is refused, a new name and gender are saved to the stand-in's users. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
        // buyer01 has an avatar already (the form asks for one before anything else).
        StandIn.post("/api-sso/api/user/update/userInfo", "{\"id\":\"1\",\"avatar\":\"https://img.example/a.png\"}");
    }

    @Test
    public void renameAndChangeGender() throws Exception {
        MineNewFragmentTest.mineTab().findViewById(R.id.iv_title_settings).performClick();
        Activity settings = AppRun.launch(AppRun.nextStarted());
        TextView shown = settings.findViewById(R.id.tv_user_name);
        // Settings loads the user after it opens, so waiting for the name shows that load has
        // answered.
        assertTrue(AppRun.runUntil(() -> "张采购".contentEquals(shown.getText())));
        assertTrue(settings.findViewById(R.id.v_line4).getHeight() > 0); // the line above 关于我们
        assertTrue(settings.findViewById(R.id.iv_user_logo).getHeight() > 1); // the avatar has a size
        settings.findViewById(R.id.cl_user_info).performClick();
        Activity info = AppRun.launch(AppRun.nextStarted());
        TextView name = info.findViewById(R.id.tv_user_name);
        assertTrue(AppRun.runUntil(() -> "张采购".contentEquals(name.getText())));

        info.findViewById(R.id.cl_user_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_content);
        // A name of only spaces is treated as empty: it must toast 请输入姓名 and leave the dialog open
        // for the next input.
        input.setText("  ");
        dialog.findViewById(R.id.base_btn_confirm).performClick();
        assertEquals("请输入姓名", StandIn.lastToast());
        input.setText("王采购");
        dialog.findViewById(R.id.base_btn_confirm).performClick();
        // A valid confirm changes the form's name text at once; nothing is saved until tv_commit.
        assertEquals("王采购", name.getText().toString());
        info.findViewById(R.id.cl_user_sex).performClick();
        // The label 女 is shown, but the record check below expects gender 0.
        AppRun.clickInDialog("女");
        assertEquals("女", ((TextView) info.findViewById(R.id.tv_user_sex)).getText().toString());

        info.findViewById(R.id.tv_commit).performClick();
        assertTrue(AppRun.runUntil(info::isFinishing));
        assertEquals("更新用户信息成功", StandIn.lastToast());
        String users = StandIn.records("users");
        // The stored records are matched as one string, so the name, the avatar posted in @Before
        // and gender 0 must appear adjacent and in this order.
        assertTrue(users, users.contains("\"name\":\"王采购\",\"avatar\":\"https://img.example/a.png\",\"gender\":0"));
        AppRun.settle(); // settings reloads the user on return
    }
}
