/*
 * Tests the shipping-address screens against the AppRun backend. One test edits address 302, which
 * is passed to the form as JSON: a ten-digit phone is flagged, then a valid phone and street are
 * saved with the default flag kept. A second test checks that after a switch to team 12 the list
 * shows only that team's addresses. A third test, on the personal identity, adds an address whose
 * region is picked through popups and checks that it is saved with its region ids. The new address
 * is then preselected on the order confirm of a buy-now, which goes on to payment. record finds
 * stored records by id, and pick taps rows in the region popups.
 */
package com.obtebex.purchasestore.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shipping addresses of buyer01 and, new, of 李个人, whose confirm takes it (backend stand-in collection "addresses"). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        // SplashActivity marks the app started; screens opened without it go back to the splash.
        BaseApplication.getInstance().mAppStatus = BaseApplication.STATUS_NORMAL;
        // This runs after startBackend, so each test begins as buyer01. The third test replaces
        // the token with the personal one.
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    /**
     * Walks the collection's records in order and returns the first whose "id" string equals the
     * given id. Returns null when no record matches.
     */
    static JsonObject record(String collection, String id) throws Exception {
        for (JsonObject o : AppRun.store(collection)) {
            if (id.equals(o.get("id").getAsString())) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void editAnAddressAfterAMistypedPhone() throws Exception {
        // PurchaseApplyActivity opens the form in edit mode with the address as JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAddressActivity.class);
        intent.putExtra("type", "edit");
        // The form is filled from the backend's own record 302, so the edit starts from the stored
        // fields.
        intent.putExtra("address_json", record("addresses", "302").toString());
        Activity form = AppRun.launch(intent);
        EditText phone = form.findViewById(R.id.edit_phone);
        EditText address = form.findViewById(R.id.edit_address);
        // The city field shows the stored province, city and district names joined with no
        // separator.
        assertEquals("江苏省苏州市吴中区", ((TextView) form.findViewById(R.id.edit_city)).getText().toString());

        // This phone number has ten digits, one short, so the click below sets an error on the
        // field instead of saving.
        phone.setText("1380000000");
        form.findViewById(R.id.btn_add).performClick();
        // getError returns a CharSequence, so String.valueOf turns it into text for the
        // comparison.
        assertEquals("手机号码不正确", String.valueOf(phone.getError()));

        phone.setText("13900000009");
        address.setText("工业园99号仓库");
        form.findViewById(R.id.btn_add).performClick();
        // The form finishes only after a successful save, so this wait also shows the valid edit
        // was accepted.
        assertTrue(AppRun.runUntil(form::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = record("addresses", "302");
        assertEquals("工业园99号仓库", saved.get("address").getAsString());
        assertEquals("13900000009", saved.get("phone").getAsString());
        // The edit leaves the address's default flag at "1".
        assertEquals("1", saved.get("isDefault").getAsString());
    }

    @Test
    public void anotherTeamListsItsOwnAddresses() throws Exception {
        // Switched to 样例贸易 (as 切换团队 asks), the address list is that team's.
        com.obtebex.purchasestore.StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        // The list is opened after the team switch, so its request is made for team 12.
        View rows = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)).findViewById(R.id.recyclerView);
        assertTrue(AppRun.runUntil(() -> AppRun.find(rows, "江苏省苏州市吴中区 工业园88号") != null));
        // find returns null when no view shows the text, so the previous team's address must be
        // absent.
        assertEquals(null, AppRun.find(rows, "上海市上海市浦东新区 张江路100号"));
        AppRun.settle();
    }

    /** Taps the row showing this text in the popup on top (the region picker's columns). */
    private static void pick(String text) throws Exception {
        // The popup is read anew on every check because each pick changes its content. The text
        // itself is the failure message if it never appears.
        assertTrue(text, AppRun.runUntil(() -> AppRun.find(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text) != null));
        View row = AppRun.find(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
        // find returns the view holding the text, which may sit inside the clickable row. The loop
        // climbs parent by parent until it reaches a view with a click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    @Test
    public void newAddressWithAPickedRegion() throws Exception {
        // On the personal identity (李个人).
        MMKVUtils.putData("user_token", "token-person02");
        // login_way "1" goes with the personal token here, while the buyer01 tests in this package
        // use "0".
        MMKVUtils.putData("login_way", "1");
        Activity list = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        AppRun.find(list.getWindow().getDecorView(), "新增地址").performClick();
        // The new-address form is the activity started by the list's 新增地址 button.
        Activity form = AppRun.launch(AppRun.nextStarted());
        ((EditText) form.findViewById(R.id.edit_user)).setText("李收货");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13900000010");
        ((EditText) form.findViewById(R.id.edit_address)).setText("星湖街1号");
        form.findViewById(R.id.btn_add).performClick();
        // With no region picked, saving stops at a toast before any request is made.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        // The picker reads assets/area.json: province, then city, then district.
        form.findViewById(R.id.rl_city).performClick();
        pick("江苏省");
        pick("苏州市");
        // The three picks run in column order, and each waits for its own column to appear.
        pick("吴中区");
        assertEquals("江苏省苏州市吴中区", ((TextView) form.findViewById(R.id.edit_city)).getText().toString());
        // Save is found by its label "保存" on the form's window.
        AppRun.find(form.getWindow().getDecorView(), "保存").performClick();
        assertTrue(AppRun.runUntil(form::isFinishing));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = null;
        // The loop keeps the last record with this receiver name.
        for (JsonObject o : AppRun.store("addresses")) {
            if ("李收货".equals(o.get("userName").getAsString())) {
                saved = o;
            }
        }
        assertEquals("32", saved.get("provinceId").getAsString());
        assertEquals("3205", saved.get("cityId").getAsString());
        // Each id extends the one before it: 32, then 3205, then 320506.
        assertEquals("320506", saved.get("areaId").getAsString());
        assertEquals("星湖街1号", saved.get("address").getAsString());

        // 立即购买 of a good: the confirm takes the new address, and 前往支付 goes on to pay.
        Activity tools = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), com.obtebex.purchasestore.goods.GoodsDetailsActivity.class)
                .putExtra("spu_id", 5012L).putExtra("sku_id", 6012L));
        assertTrue(AppRun.runUntil(() -> ((TextView) tools.findViewById(R.id.goods_name)).getText().toString().contains("世达螺丝刀套装")));
        AppRun.tap(tools.findViewById(R.id.btn_cart));
        // The confirm button in the buy dialog starts the order confirm screen.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent[] next = new Intent[1];
        // The condition holds only when the started intent's class name ends with
        // OrderConfirmActivity.
        assertTrue(AppRun.runUntil(() -> (next[0] = AppRun.nextStarted()) != null && next[0].getComponent().getClassName().endsWith("OrderConfirmActivity")));
        Activity confirm = AppRun.launch(next[0]);
        // The confirm screen shows the new address's street, so the address just added is the one
        // it takes.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(confirm.getWindow().getDecorView()).toString().contains("星湖街1号")));
        AppRun.runFor(1500); // the address and invoice lists load twice (create and resume)
        // The button's view id is spelled tv_comfirm.
        confirm.findViewById(R.id.tv_comfirm).performClick();
        // Paying the confirmed order starts PayOrderActivity.
        assertTrue(AppRun.runUntil(() -> (next[0] = AppRun.nextStarted()) != null && next[0].getComponent().getClassName().endsWith("PayOrderActivity")));
        AppRun.settle();
    }
}
