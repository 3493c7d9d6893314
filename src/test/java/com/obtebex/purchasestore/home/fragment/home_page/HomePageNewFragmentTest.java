package com.obtebex.purchasestore.home.fragment.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.common.WeakDataHolder;
import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.fragment.home_page.agent.AgentListActivity;
import com.obtebex.purchasestore.home.fragment.home_page.home_module_more.HomeModuleMoreActivity;
import com.obtebex.purchasestore.home.main.HomeActivity;
import com.obtebex.purchasestore.home_menu.purchaser_process.list.PurchaserProcessListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The old workbenches in the home screen, the "more" modules page and the to-do list, over the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomePageNewFragmentTest {

    @Before
    public void purchaserLoggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_id", "1");
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("team_id", "11");
        MMKVUtils.putData("company_id", "101");
        MMKVUtils.putData("business_type", "0"); // the purchase side
        MMKVUtils.putData("version_type", 1);    // as the version screen leaves it for the full version
    }

    @After
    public void sideBack() throws Exception {
        AppRun.settle();
        PushConstant.COMPANY_APP_TYPE = 0;
    }

    private HomePageNewFragment workbench() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        HomePageNewFragment fragment = new HomePageNewFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void modulesAndBriefingThenMoreOpensTheRestOfTheGroup() throws Exception {
        HomePageNewFragment fragment = workbench();
        View modules = fragment.requireView().findViewById(R.id.rv_module);
        // On resume: the app terminal's module tree, grouped by appSort, with the to-do counts.
        assertTrue(AppRun.runUntil(() -> AppRun.find(modules, "采购寻源") != null && AppRun.find(modules, "更多业务") != null));
        assertTrue(AppRun.texts(modules).containsAll(java.util.List.of("供应商管理", "供应商", "询价采购", "竞价采购", "电子招投标")));
        assertNull(AppRun.find(modules, "招标文件编制")); // a PC-only module
        View more = (View) AppRun.find(modules, "更多业务").getParent();
        assertEquals("4", ((android.widget.TextView) more.findViewById(R.id.tv_agent_num)).getText().toString()); // 1 + 3 hidden behind it

        // A full refresh (the host's team change) adds the data briefing of the period chosen last.
        fragment.requestData("refresh_all");
        View data = fragment.requireView().findViewById(R.id.rv_data);
        assertTrue(AppRun.runUntil(() -> AppRun.find(data, "立项金额") != null));
        assertEquals("2026-整年", ((android.widget.TextView) fragment.requireView().findViewById(R.id.tv_data_date)).getText().toString());
        assertTrue(AppRun.texts(data).containsAll(java.util.List.of("12.5", "万", "6.5", "%")));
        // The period picker's months come from the TimeEnum dictionary: March picked, the briefing is of 2026-03.
        pickMarch(fragment.requireView());

        java.util.List<Object> handed = tapHandingOver((View) AppRun.find(modules, "更多业务").getParent()); // the row bound again
        Intent next = AppRun.nextStarted();
        assertEquals(HomeModuleMoreActivity.class.getName(), next.getComponent().getClassName());
        Activity moreScreen = AppRun.launch(next);
        java.lang.ref.Reference.reachabilityFence(handed); // read by the more page
        View grid = moreScreen.findViewById(R.id.rv_module);
        AppRun.runUntil(() -> AppRun.find(grid, "单一来源") != null);
        assertEquals(java.util.List.of("竞争性谈判", "1", "单一来源", "3"), AppRun.texts(grid));
        ((View) AppRun.find(grid, "竞争性谈判").getParent()).performClick();
        next = AppRun.nextStarted();
        assertEquals(PurchaserProcessListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PURCHASER_PROCESS_TYPE_3", next.getStringExtra("PURCHASER_PROCESS_TYPE"));

        // Switched to 样例贸易 (the host's team change), the briefing is that team's: none, so each figure reads 0.
        com.obtebex.purchasestore.StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        fragment.requestData("refresh_all");
        assertTrue(AppRun.runUntil(() -> java.util.Collections.frequency(AppRun.texts(data), "0") == 6));
    }

    @Test
    public void theSellerLoginGetsTheSellerModules() throws Exception {
        MMKVUtils.putData("user_id", "7");
        MMKVUtils.putData("user_token", "token-seller03");
        MMKVUtils.putData("team_id", "201");
        MMKVUtils.putData("company_id", "201");
        MMKVUtils.putData("business_type", "1");
        View modules = workbench().requireView().findViewById(R.id.rv_module);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(modules).containsAll(java.util.List.of("客户管理", "客户开发", "销售管理", "商机管理"))));
    }

    @Test
    public void toDoListOpensAToDo() throws Exception {
        HomePageNewFragment fragment = workbench();
        View toDo = fragment.requireView().findViewById(R.id.rl_agent);
        assertTrue(AppRun.runUntil(() -> AppRun.find(toDo, "待办") != null && toDo.getHeight() > 0)); // laid out
        AppRun.tap(toDo);
        Intent next = AppRun.nextStarted();
        assertEquals(AgentListActivity.class.getName(), next.getComponent().getClassName());
        Activity agents = AppRun.launch(next);
        View list = agents.findViewById(R.id.rv_message);
        assertTrue(AppRun.runUntil(() -> AppRun.find(list, "领用审批通过") != null));
        assertEquals("待办(4)", ((android.widget.TextView) agents.findViewById(R.id.tv_title1)).getText().toString());

        View row = (View) AppRun.find(list, "领用审批通过").getParent();
        assertTrue(AppRun.texts(row).containsAll(java.util.Arrays.asList("类型：", "领用", "系统", "时间：")));
        AppRun.tap(row.findViewById(R.id.cl_content));
        next = AppRun.nextStarted();
        String extras = String.valueOf(next.getExtras());
        assertTrue(extras, extras.contains("purchase_requisitionApply/detail") && extras.contains("RA20261201"));

        // A word typed in the search box keeps the to-dos that hold it.
        ((com.brarerix.api_base.widget.BaseEditTextCanClear) agents.findViewById(R.id.et_search)).setText("发票");
        assertTrue(AppRun.runUntil(() -> AppRun.find(list, "发票已开具") != null && AppRun.find(list, "领用审批通过") == null));
    }

    @Test
    public void firstWorkbenchShowsItsBlocksAndOpensAModule() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        HomePageFragment fragment = new HomePageFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView(), modules = root.findViewById(R.id.rv_module);
        assertTrue(AppRun.runUntil(() -> AppRun.find(modules, "询价采购") != null));
        fragment.requestData("refresh_all"); // the host's team change: briefing, purchases in process, suppliers of 2026 整年
        View data = root.findViewById(R.id.rv_data), ing = root.findViewById(R.id.recycleview_process), gys = root.findViewById(R.id.layout_gys);
        assertTrue(AppRun.runUntil(() -> AppRun.find(data, "立项金额") != null && AppRun.find(ing, "办公椅询价采购") != null && AppRun.find(gys, "北方五金机电公司") != null));
        assertTrue(AppRun.texts(data).containsAll(java.util.List.of("12.5", "万", "6.5", "%")));
        // The period picker's months come from the TimeEnum dictionary: March picked, the briefing is of 2026-03: its needs
        // and orders (立项金额 3.2万, 已采金额 1.6万).
        pickMarch(fragment.requireView());
        assertTrue(AppRun.runUntil(() -> AppRun.texts(data).containsAll(java.util.List.of("3.2", "1.6"))));
        // The supplier figures and ranking are of the period picked for them: 2026-12, none in 2025, 2026 整年
        // (each wait for what the period before did not show, so no earlier answer lands after it).
        pickSupplierPeriod(root, "2026", 12);
        assertTrue(AppRun.runUntil(() -> AppRun.find(gys, "北方五金机电公司") == null && AppRun.find(gys, "华东办公用品有限公司") != null));
        assertEquals(java.util.List.of("12", "1", "1", "5"), java.util.List.of(text(root, R.id.tv_gys_zs), text(root, R.id.tv_gys_byxz), text(root, R.id.tv_gys_dsh), text(root, R.id.tv_gys_xygys)));
        pickSupplierPeriod(root, "2025", 0);
        assertTrue(AppRun.runUntil(() -> "0".equals(text(root, R.id.tv_gys_zs)) && AppRun.find(gys, "华东办公用品有限公司") == null));
        pickSupplierPeriod(root, "2026", 0);
        assertTrue(AppRun.runUntil(() -> AppRun.find(gys, "北方五金机电公司") != null));
        assertTrue(AppRun.texts(gys).containsAll(java.util.List.of("12", "供应商总数", "3", "本月新增", "2", "待审核", "5", "协议供应商", "华东办公用品有限公司")));
        java.lang.reflect.Field slices = com.obtebex.purchasestore.utils.piechatview.PieView.class.getDeclaredField("mDatas");
        slices.setAccessible(true);
        java.util.List<?> pie = (java.util.List<?>) slices.get(root.findViewById(R.id.layout_cicle));
        assertEquals(3, pie.size()); // one slice per supplier, the first one labelled with its amount
        assertEquals("5.6万", ((com.obtebex.purchasestore.utils.piechatview.PieData) pie.get(0)).getName());

        // 已采金额 lists the orders of the briefing's period, 2026-03.
        ((View) AppRun.find(data, "已采金额").getParent()).performClick();
        View orders = AppRun.launch(AppRun.nextStarted()).getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(orders, "机电配件单一来源采购") != null && AppRun.find(orders, "办公用品月度采购") != null));
        assertNull(AppRun.find(orders, "打印纸补货"));
        // 立项金额 lists the needs of that period too.
        ((View) AppRun.find(data, "立项金额").getParent()).performClick();
        View needs = AppRun.launch(AppRun.nextStarted()).getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(needs, "行政部季度办公用品需求") != null));
        assertNull(AppRun.find(needs, "仓库劳保用品补充"));

        ((View) AppRun.find(modules, "询价采购").getParent()).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(PurchaserProcessListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PURCHASER_PROCESS_TYPE_1", next.getStringExtra("PURCHASER_PROCESS_TYPE"));

        MMKVUtils.putData("business_type", "1"); // the seller side shows the customer clues
        fragment.requestData("refresh_all");
        View clues = root.findViewById(R.id.rv_recommend_clue);
        assertTrue(AppRun.runUntil(() -> AppRun.find(clues, "打印机竞价采购") != null));
        assertTrue(AppRun.texts(clues).contains("办公椅询价采购"));
        assertEquals(2, java.util.Collections.frequency(AppRun.texts(clues), "示例科技有限公司")); // both projects' company
    }

    @Test
    public void eightRankedSuppliersAllGetASlice() throws Exception {
        // 2026 整年 ranks eight suppliers with amounts, one more than the pie has colours for.
        com.google.gson.JsonArray ranked = com.obtebex.purchasestore.goods.BargainTest.coll("supplierRankings").stream()
                .filter(r -> "1".equals(r.get("id").getAsString())).findFirst().get().getAsJsonArray("businessSortList");
        for (int i = 4; i <= 8; i++) {
            com.google.gson.JsonObject supplier = new com.google.gson.JsonObject();
            supplier.addProperty("companyId", "510" + i);
            supplier.addProperty("companyName", "供应商" + i);
            supplier.addProperty("sumAmount", 1000 * (10 - i));
            ranked.add(supplier);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        HomePageFragment fragment = new HomePageFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.requestData("refresh_all");
        java.lang.reflect.Field slices = com.obtebex.purchasestore.utils.piechatview.PieView.class.getDeclaredField("mDatas");
        slices.setAccessible(true);
        View pie = fragment.requireView().findViewById(R.id.layout_cicle);
        assertTrue(AppRun.runUntil(() -> {
            try {
                java.util.List<?> drawn = (java.util.List<?>) slices.get(pie);
                return drawn != null && drawn.size() == 8;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
    }

    /**
     * Taps the view with what the tap saves in WeakDataHolder also kept in the list answered: the holder keeps it
     * weakly, and nothing else may, so a collection during or after the tap could drop it before the next page reads it.
     */
    @SuppressWarnings("unchecked")
    private static java.util.List<Object> tapHandingOver(View view) throws Exception {
        java.lang.reflect.Field field = WeakDataHolder.class.getDeclaredField("map");
        field.setAccessible(true);
        java.util.Map<String, java.lang.ref.WeakReference<Object>> map = (java.util.Map<String, java.lang.ref.WeakReference<Object>>) field.get(WeakDataHolder.getInstance());
        java.util.List<Object> handed = new java.util.ArrayList<>();
        field.set(WeakDataHolder.getInstance(), new java.util.HashMap<String, java.lang.ref.WeakReference<Object>>() {
            @Override
            public java.lang.ref.WeakReference<Object> put(String id, java.lang.ref.WeakReference<Object> value) {
                handed.add(value.get());
                return map.put(id, value);
            }
        });
        try {
            view.performClick();
        } finally {
            field.set(WeakDataHolder.getInstance(), map);
        }
        return handed;
    }

    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks a year and month (0 整年) in the supplier figures' period picker. */
    private static void pickSupplierPeriod(View root, String year, int month) {
        root.findViewById(R.id.tv_data_date_development).performClick();
        android.app.AlertDialog picker = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        android.view.ViewGroup wheels = (android.view.ViewGroup) org.robolectric.Shadows.shadowOf(picker).getView();
        android.widget.NumberPicker years = (android.widget.NumberPicker) wheels.getChildAt(0);
        years.setValue(java.util.Arrays.asList(years.getDisplayedValues()).indexOf(year));
        ((android.widget.NumberPicker) wheels.getChildAt(1)).setValue(month);
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Picks March in the workbench's period picker and waits until the briefing is of 2026-03 (none: the whole year's 12.5 goes). */
    private static void pickMarch(View root) throws Exception {
        root.findViewById(R.id.tv_data_date).performClick();
        android.app.AlertDialog picker = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        android.view.ViewGroup wheels = (android.view.ViewGroup) org.robolectric.Shadows.shadowOf(picker).getView();
        android.widget.NumberPicker years = (android.widget.NumberPicker) wheels.getChildAt(0), months = (android.widget.NumberPicker) wheels.getChildAt(1);
        assertEquals("2026", years.getDisplayedValues()[years.getValue()]); // each option's name on the wheels
        assertEquals("03", months.getDisplayedValues()[3]);
        months.setValue(3);
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        View data = root.findViewById(R.id.rv_data);
        assertTrue(AppRun.runUntil(() -> "2026-03".equals(((android.widget.TextView) root.findViewById(R.id.tv_data_date)).getText().toString())
                && AppRun.find(data, "立项金额") != null && AppRun.find(data, "12.5") == null));
    }
}
