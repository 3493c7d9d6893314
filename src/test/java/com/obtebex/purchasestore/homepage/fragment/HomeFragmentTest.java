/*
 * Checks the first tab of HomeActivity against the backend's floors, category tree and hot words.
 * The launch helper stores the user id and token before building the activity, so each test
 * chooses who is logged in. A buyer sees floor modules with goods pictures, and a floor's more
 * link opens NormalTabActivity. A guest with empty credentials stays on home with the hot words
 * and no login page. A personal user is told to switch identity before purchase management and is
 * offered to add a company.
 */
package com.obtebex.purchasestore.homepage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.main.HomeActivity;
import com.obtebex.purchasestore.homepage.NormalTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The home tab (HomeActivity's first tab) over the backend stand-in's floors, tree and hot words. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeFragmentTest {

    @Before
    public void backend() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
    }

    private HomeActivity launch(String userId, String token) {
        // The credentials are stored before buildActivity, because setup() creates the activity
        // and its first tab loads with whatever is stored at that moment.
        MMKVUtils.putData("user_id", userId);
        MMKVUtils.putData("user_token", token);
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
    }

    @Test
    public void floorsCategoriesAndHotWordsThenMoreOpensTheCategory() throws Exception {
        HomeActivity home = launch("1", "token-buyer01");
        View modules = home.findViewById(R.id.ll_goods_modules);
        View page = home.findViewById(R.id.vp_category);
        // The test waits for both the floor modules and the category pager, since they fill from
        // separate loads.
        assertTrue(AppRun.runUntil(() -> AppRun.find(modules, "劳保安防") != null
                && AppRun.find(page, "五金工具") != null));
        // Floors with goods become modules; the empty 五金工具 floor does not.
        assertTrue(AppRun.texts(modules).contains("丁腈防护手套 耐油 L码"));
        // A height above 1 shows that the picture was laid out at a real size and not collapsed.
        assertTrue(modules.findViewById(R.id.iv_goods_image).getHeight() > 1); // a floor's goods picture
        // The requested URI is read from the string form of the Fresco controller. Matching up to
        // the trailing comma pins the exact file of the goods.
        assertTrue(((com.facebook.drawee.view.SimpleDraweeView) modules.findViewById(R.id.iv_goods_image)).getController().toString()
                .contains("uri=https://api.store.example/files/5001-1.png,")); // the goods' own
        assertNull(AppRun.find(modules, "五金工具"));
        // Hot words of platform 1 only.
        View hot = home.findViewById(R.id.vf_hot_search);
        assertTrue(AppRun.texts(hot).contains("中性笔"));
        assertFalse(AppRun.texts(hot).contains("打印纸"));

        // The floor title's parent holds the row's more link, so the search for it starts there.
        View more = (View) AppRun.find(modules, "劳保安防").getParent();
        more.findViewById(R.id.ll_more).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(NormalTabActivity.class.getName(), next.getComponent().getClassName());
        // The extras are checked through their string form, so only the presence of the category
        // name is asserted, not the key it is stored under.
        assertTrue(next.getExtras().toString().contains("劳保安防"));
    }

    @Test
    public void aGuestStaysOnHomeWithItsHotWords() throws Exception {
        HomeActivity home = launch("", "");
        View hot = home.findViewById(R.id.vf_hot_search);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(hot).contains("中性笔")));
        // This gives any delayed redirect 1.5 seconds to happen before the test asserts that
        // nothing started.
        AppRun.runFor(1500);
        assertNull(AppRun.nextStarted()); // no login page
        assertFalse(home.isFinishing());
    }

    @Test
    public void personalIdentityIsToldToSwitchBeforePurchaseManagement() throws Exception {
        HomeActivity home = launch("2", "token-person02");
        View quick = home.findViewById(R.id.rv_quick_access);
        assertTrue(AppRun.runUntil(() -> AppRun.find(quick, "采购管理") != null));
        // It is stored after the page loads and before the click, so the click handler reads the
        // personal login way.
        MMKVUtils.putData("login_way", "1");
        ((View) AppRun.find(quick, "采购管理").getParent()).performClick();
        assertEquals("请切换到公司身份", ShadowToast.getTextOfLatestToast());
        // With no company, 切换 offers to add one rather than listing the personal identity as a company.
        home.getChangedTeams();
        assertTrue(AppRun.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.brarerix.api_base.dialog.BottomAddCompanyDialog));
        AppRun.settle();
    }
}
