package com.obtebex.purchasestore.home.fragment.mine.credit;

import static org.junit.Assert.assertEquals;
import static com.obtebex.purchasestore.AppRun.store;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Register an enterprise (注册企业) by name lookup, as the Mine tab opens it; Home then switches to it, whose team and org screens name it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone: the company's details and 确定 show whole under the search
public class AddCustomerActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        BaseApplication.getInstance().mAppStatus = 1; // as the splash screen leaves it
        SharedUtils.saveUserId("1");
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    /** Looks the word up, picks the company, the one answer, and opens its registration details. */
    private AddCustomerActivity pick(String word, String company) throws Exception {
        AddCustomerActivity screen = Robolectric.buildActivity(AddCustomerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCustomerActivity.class)).setup().get();
        ((BaseEditTextCanClear) screen.findViewById(R.id.et_search)).setText(word);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 1));
        AppRun.tap((View) AppRun.find(list, company).getParent());
        assertTrue(AppRun.runUntil(() -> screen.findViewById(R.id.cons).getVisibility() == View.VISIBLE));
        View ok = AppRun.find(screen.findViewById(R.id.btn_bottom), "确定");
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(ok.getGlobalVisibleRect(shown) && shown.height() == ok.getHeight()); // whole on the screen
        return screen;
    }

    @Test
    public void registersAFreeCompanyNameAndHomeSwitchesToIt() throws Exception {
        Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        AddCustomerActivity screen = pick("星制造", "新星制造有限公司");
        assertEquals("91440300MA5TEST02Y", ((TextView) screen.findViewById(R.id.tv_card)).getText().toString());
        assertEquals("李新星", ((TextView) screen.findViewById(R.id.tv_legal)).getText().toString());
        AppRun.tap(AppRun.find(screen.findViewById(R.id.btn_bottom), "确定"));
        // The registered company is a team of the user, and Home switches to it.
        assertTrue(AppRun.runUntil(() -> {
            JsonObject team = store("currentTeam").get(0);
            return "新星制造有限公司".equals(team.getAsJsonObject("teamInfo").get("teamName").getAsString()) && "1".equals(team.get("current").getAsString());
        }));
        assertEquals("0", store("currentTeam").get(1).get("current").getAsString());
        AppRun.settle();

        // Its team screen names it, and its 组织架构 opens on the company.
        MMKVUtils.putData("login_way", "0");
        com.obtebex.purchasestore.mine.MineNewFragmentTest.mineTab().findViewById(R.id.tv_vip_detail).performClick();
        android.app.Activity manager = AppRun.launch(AppRun.nextStarted());
        assertTrue(AppRun.runUntil(() -> "新星制造有限公司".contentEquals(((TextView) manager.findViewById(R.id.tv_team_name)).getText())));
        AppRun.tap(manager.findViewById(R.id.rl_org_s));
        android.app.Activity org = AppRun.launch(AppRun.nextStarted());
        assertTrue(AppRun.runUntil(() -> "新星制造有限公司".contentEquals(((TextView) org.findViewById(R.id.tv_team_name)).getText())));
        // Its admin, the user, is its member.
        assertTrue(AppRun.runUntil(() -> AppRun.find(org.findViewById(R.id.recyclerUser), "张采购") != null));
        AppRun.settle();
    }

    @Test
    public void aRegisteredNameIsRefused() throws Exception {
        AddCustomerActivity screen = pick("示例", "示例科技有限公司");
        int before = store("currentTeam").size();
        AppRun.tap(AppRun.find(screen.findViewById(R.id.btn_bottom), "确定"));
        assertTrue(AppRun.runUntil(() -> "该公司已注册".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, store("currentTeam").size());
    }
}
