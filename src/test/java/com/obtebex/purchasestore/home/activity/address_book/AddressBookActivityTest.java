package com.obtebex.purchasestore.home.activity.address_book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.my_company_activity.MyCompanyActivity;
import com.obtebex.purchasestore.home.activity.address_book.my_search_activity.GlobalSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Address book: suppliers, a contact's details and company page, the company structure. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        BaseApplication.getInstance().mAppStatus = 1; // as the splash screen leaves it
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("company_id", "101");
        MMKVUtils.putData("team_name", "示例科技有限公司");
    }

    private static List<String> shown(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return AppRun.texts(list);
    }

    @Test
    public void aSupplierOpensItsCompanyPage() throws Exception {
        // The old Mine tab opens the address book this way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressBookActivity.class);
        intent.putExtra("currentItem", 0);
        Activity book = Robolectric.buildActivity(AddressBookActivity.class, intent).setup().get();
        RecyclerView list = book.findViewById(R.id.rv_message);
        assertTrue(AppRun.runUntil(() -> shown(list).contains("孙主管")));
        assertTrue(shown(list).contains("钱经理"));

        ((View) AppRun.find(list, "孙主管").getParent().getParent()).performClick(); // his row, inside its swipe menu
        Intent details = AppRun.nextStarted();
        assertEquals("21", details.getStringExtra("messageTeamId"));
        Activity user = AppRun.launch(details);
        user.findViewById(R.id.tv_company).performClick();
        // No business relation with that team yet: the supplier's own page opens with its score.
        assertTrue(AppRun.runUntil(() -> {
            Intent web = AppRun.nextStarted();
            return web != null && web.getStringExtra("url").contains("buy_source/particulars")
                    && web.getStringExtra("url").contains("score=4.5");
        }));

        // 发消息 opens his store's chat, not the platform service's.
        assertEquals("room-721", send(user).getStringExtra("id"));
    }

    @Test
    public void aSupplierIsDeletedFromHisSwipeMenu() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressBookActivity.class);
        intent.putExtra("currentItem", 0);
        RecyclerView list = Robolectric.buildActivity(AddressBookActivity.class, intent).setup().get().findViewById(R.id.rv_message);
        assertTrue(AppRun.runUntil(() -> shown(list).contains("钱经理")));
        ((View) AppRun.find(list.getChildAt(0), "删除").getParent()).performClick(); // 钱经理's row
        assertTrue(AppRun.runUntil(() -> !shown(list).contains("钱经理") && shown(list).contains("孙主管")));
    }

    @Test
    public void aContactWhoIsNoFriendYetCanBeAdded() throws Exception {
        // 孙主管's details as the supplier list opens them: he is no IM contact of buyer01 yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class);
        intent.putExtra("messageName", "孙主管");
        intent.putExtra("messageTeamId", "21");
        intent.putExtra("messageUserId", "32");
        View add = AppRun.launch(intent).findViewById(R.id.ll_add);
        assertTrue(AppRun.runUntil(() -> add.getVisibility() == View.VISIBLE));
        add.performClick();
        assertTrue(AppRun.runUntil(() -> add.getVisibility() == View.GONE));
        assertEquals("32", AppRun.store("imContacts").get(0).get("friendUserId").getAsString());
    }

    @Test
    public void aPersonFoundByTheGlobalSearchIsNamedInTheChat() throws Exception {
        // The search finds by name or company among the user's address book and his team's members.
        Activity search = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        ((BaseEditTextCanClear) search.findViewById(R.id.et_search)).getEditText().setText("孙");
        assertTrue(AppRun.runUntil(() -> AppRun.screenTexts(search.findViewById(R.id.rv_supplier)).contains("孙主管")));
        ((BaseEditTextCanClear) search.findViewById(R.id.et_search)).getEditText().setText("王仓管");
        RecyclerView members = search.findViewById(R.id.rv_org);
        assertTrue(AppRun.runUntil(() -> AppRun.screenTexts(members).contains("王仓管")));
        // The member found: 发消息 names him in the chat, his team too.
        members.getChildAt(0).performClick();
        Intent chat = send(AppRun.launch(AppRun.nextStarted()));
        assertEquals("王仓管", chat.getStringExtra("relceive_name"));
        assertEquals("示例科技有限公司", chat.getStringExtra("relceive_team_name"));
        // Each person stands in the group of his kind: 吴采购 is a new friend, no supplier.
        ((BaseEditTextCanClear) search.findViewById(R.id.et_search)).getEditText().setText("吴");
        assertTrue(AppRun.runUntil(() -> AppRun.screenTexts(search.findViewById(R.id.rv_add)).contains("吴采购")));
        assertFalse(AppRun.screenTexts(search.findViewById(R.id.ll_supplier)).contains("吴采购"));
        // The team's name finds its members.
        ((BaseEditTextCanClear) search.findViewById(R.id.et_search)).getEditText().setText("示例科技");
        assertTrue(AppRun.runUntil(() -> AppRun.screenTexts(search.findViewById(R.id.ll_org)).containsAll(List.of("张采购", "王仓管"))));
    }

    /** Taps 发消息 (again after the double-tap guard's second) until the chat it opens is asked for. */
    private static Intent send(Activity user) throws Exception {
        Intent[] chat = new Intent[1];
        assertTrue(AppRun.runUntil(() -> {
            AppRun.tap(user.findViewById(R.id.ll_send));
            return (chat[0] = AppRun.nextStarted()) != null && chat[0].getComponent().getClassName().endsWith("GroupChatActivity");
        }));
        return chat[0];
    }

    @Test
    public void anEmptyDepartmentDoesNotOpen() throws Exception {
        Activity company = Robolectric.buildActivity(MyCompanyActivity.class).setup().get();
        RecyclerView list = company.findViewById(R.id.recycler_view);
        assertTrue(AppRun.runUntil(() -> shown(list).contains("行政部"))); // the team's departments
        list.getChildAt(1).performClick(); // 行政部: 仓储组 (nobody in it) and 王仓管
        assertTrue(AppRun.runUntil(() -> shown(list).contains("仓储组") && shown(list).contains("王仓管")));
        list.getChildAt(0).performClick();
        assertEquals("当前部门暂未添加相关人员", AppRun.lastToast());

        company = Robolectric.buildActivity(MyCompanyActivity.class).setup().get();
        RecyclerView top = company.findViewById(R.id.recycler_view);
        assertTrue(AppRun.runUntil(() -> shown(top).contains("采购部")));
        top.getChildAt(0).performClick(); // 采购部
        assertTrue(AppRun.runUntil(() -> shown(top).contains("李采购")));
        RecyclerView trail = company.findViewById(R.id.recycler_scrollbar);
        assertTrue(shown(trail).contains("采购部"));

        // 李采购's details: 发消息 opens a chat with him, the same room each time.
        for (int i = 0; i < top.getChildCount(); i++) if (AppRun.texts(top.getChildAt(i)).contains("李采购")) top.getChildAt(i).performClick();
        Activity user = AppRun.launch(AppRun.nextStarted());
        Intent chat = send(user);
        assertEquals("李采购", chat.getStringExtra("relceive_name"));
        assertEquals(chat.getStringExtra("id"), send(user).getStringExtra("id"));

        // seller03's company reads its own departments and head count.
        MMKVUtils.putData("user_token", "token-seller03");
        MMKVUtils.putData("company_id", "201");
        Activity his = Robolectric.buildActivity(MyCompanyActivity.class).setup().get();
        RecyclerView depts = his.findViewById(R.id.recycler_view);
        assertTrue(AppRun.runUntil(() -> shown(depts).contains("销售部") && AppRun.texts(his.getWindow().getDecorView()).contains("公司（2） ")));
        assertFalse(shown(depts).contains("采购部"));
    }
}
