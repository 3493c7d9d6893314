/*
 * Walks a logged-in buyer through the demand-feedback list, the add form and the detail screen,
 * and reads the results back from the saved demandApplications records. The form must refuse to
 * publish before any goods are added, then gets two goods through the item dialog and one file
 * through the picker result. The list activity is then reopened so the new record's row and detail
 * can be checked for goods count and order.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Demand feedback: list, publish one with goods and a file (goods required), open a detail. */
@RunWith(RobolectricTestRunner.class)
public class DemandFeedbackTest {

    @Test
    public void publishFeedbackWithGoodsAndFileThenOpenDetail() throws Exception {
        Buyer.logIn();
        UserInfoBean me = new UserInfoBean();
        me.setName("张采购");
        // This saved name is what the form shows on opening (Buyer.open waits for it) and what the
        // record carries as applyUsername.
        MMKVUtils.putData("user_info", me);
        // CloudWarehouseGoodsListActivity's 需采反馈 starts the list with a plain intent.
        Activity list = Buyer.open(DemandFeedbackListActivity.class, null, "实验室耗材需求");

        list.findViewById(R.id.tv_add_feedback).performClick();
        // The form is started from the intent the list's add button issued, so it keeps any extras
        // the list passed.
        Activity form = Buyer.open(AddDemandFeedbackActivity.class, shadowOf(list).getNextStartedActivityForResult().intent, "张采购");
        ((EditText) form.findViewById(R.id.et_title)).setText("办公椅采购需求");
        ((TextView) form.findViewById(R.id.tv_deadline)).setText("2030-06-30");
        form.findViewById(R.id.tv_publish).performClick();
        // A title and a deadline are not enough: with no goods, publishing stops at this toast.
        assertEquals("请添加商品", AppRun.lastToast());

        addItem(form, "人体工学椅", "网布 带头枕", "899");
        addItem(form, "会议桌", "1.8米", "1200");

        // The file sits in the form's cache dir so that Uri.fromFile gives a readable file URI;
        // its name is what annexList later records.
        File file = new File(form.getCacheDir(), "参数表.txt");
        Files.write(file.toPath(), "座高 45cm".getBytes("UTF-8"));
        form.findViewById(R.id.tv_upload_btn).performClick();
        // The upload button starts a picker for a result; the test answers that request with
        // RESULT_OK and the file URI, and the annex list then grows to one row.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        assertTrue(AppRun.runUntil(() -> ((RecyclerView) form.findViewById(R.id.rv_annex)).getAdapter().getItemCount() == 1));

        form.findViewById(R.id.tv_publish).performClick();
        assertTrue(AppRun.runUntil(() -> Buyer.record("demandApplications", "title", "办公椅采购需求") != null));
        JsonObject saved = Buyer.record("demandApplications", "title", "办公椅采购需求");
        // A deadline typed as a date is stored with a time appended, so 2030-06-30 becomes
        // 2030-06-30 00:00:00.
        assertEquals("2030-06-30 00:00:00", saved.get("deadline").getAsString());
        assertEquals("人体工学椅", saved.getAsJsonArray("itemList").get(0).getAsJsonObject().get("goodsName").getAsString());
        assertEquals("参数表.txt", saved.getAsJsonArray("annexList").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("张采购", saved.get("applyUsername").getAsString());

        ((RecyclerView) list.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Row 0 of the first list is an existing feedback, not the new one, because that list was
        // loaded before publishing.
        Activity detail = Buyer.open(DemandFeedbackDetailActivity.class, AppRun.nextStarted(), "一次性手套");
        assertTrue(AppRun.runUntil(() -> AppRun.find(detail.getWindow().getDecorView(), "尽快报价") != null)); // the detail and its goods load apart

        // Listed again, the new feedback counts its two goods, and its detail lists them in the order added.
        Activity again = Buyer.open(DemandFeedbackListActivity.class, null, "办公椅采购需求");
        // With two goods added, the row's type text counts them as 2种商品.
        assertTrue(AppRun.texts(Buyer.row(again, R.id.rv_list, 0, R.id.tv_spu_type)).contains("2种商品"));
        ((RecyclerView) again.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView items = Buyer.open(DemandFeedbackDetailActivity.class, AppRun.nextStarted(), "人体工学椅").findViewById(R.id.rv_items);
        assertTrue(AppRun.runUntil(() -> items.getChildCount() == 2)); // the page scrolls its goods at full height
        java.util.List<String> listed = AppRun.texts(items);
        assertTrue(listed.indexOf("人体工学椅") >= 0 && listed.indexOf("人体工学椅") < listed.indexOf("会议桌"));
    }

    /** 添加商品: the item dialog filled and confirmed. */
    private static void addItem(Activity form, String name, String spec, String price) {
        // Each call opens a new item dialog, so getLatestDialog depends on this click having just
        // shown it.
        form.findViewById(R.id.tv_add_item_btn).performClick();
        Dialog item = ShadowDialog.getLatestDialog();
        ((EditText) item.findViewById(R.id.et_goods_name)).setText(name);
        ((EditText) item.findViewById(R.id.et_spec)).setText(spec);
        ((EditText) item.findViewById(R.id.et_brand)).setText("西昊");
        ((EditText) item.findViewById(R.id.et_refer_price)).setText(price);
        // The brand is the same for every item; only name, spec and price vary.
        item.findViewById(R.id.tv_confirm).performClick();
    }
}
