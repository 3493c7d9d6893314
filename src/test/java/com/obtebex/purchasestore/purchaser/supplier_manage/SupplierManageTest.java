package com.obtebex.purchasestore.purchaser.supplier_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.Buyer;
import com.obtebex.purchasestore.purchaser.supplier_manage.detail.SupplierDetailActivity;
import com.obtebex.purchasestore.purchaser.supplier_manage.list.SupplierManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Legacy supplier archive: list → detail with its tabs (each supplier's own figures) → blacklist, which needs a reason. */
@RunWith(RobolectricTestRunner.class)
public class SupplierManageTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen
    public void openASupplierFromTheArchiveAndBlacklistIt() throws Exception {
        Buyer.logIn();
        // The H5 page's startPlatformSupplier starts the archive with type 0 and an empty search.
        Activity list = Buyer.open(SupplierManageActivity.class,
                new Intent().putExtra("type", 0).putExtra("search_content", ""), "华东办公用品有限公司");

        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(rows.getChildAt(0).getBottom() <= rows.getHeight()); // a whole row shows
        assertTrue(rows.getChildAt(0).findViewById(R.id.iv_logo).getHeight() > 1); // its logo has a size
        // 电话 beside the contact offers to call its phone.
        AppRun.tap(rows.getChildAt(0).findViewById(R.id.tv_call));
        assertTrue(AppRun.texts(AppRun.dialogWindow()).containsAll(List.of("13900000001", "拨打")));
        AppRun.clickInDialog("取消");
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("3501", open.getStringExtra("id"));
        Activity detail = Buyer.open(SupplierDetailActivity.class, open, "订单总额：¥4060.00");
        assertTrue(AppRun.runUntil(() -> AppRun.find(detail.getWindow().getDecorView(), "付费会员") != null));
        // Its business registration reads from the company's record.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).containsAll(List.of("李华", "91310000MA1K003501"))));
        // Each tab's figure is the supplier's own: its quotes' amounts, its orders' amounts, its evaluations' mean score.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).containsAll(List.of("商机金额：¥25600.00", "综合评分：4.3分"))));
        Activity other = Buyer.open(SupplierDetailActivity.class, new Intent(open).putExtra("id", "3502"), "订单总额：¥12800.00");
        assertTrue(AppRun.runUntil(() -> AppRun.texts(other.getWindow().getDecorView()).containsAll(List.of("商机金额：¥5000.00", "综合评分：0分"))));
        // Its 基本信息 is filled in: contact, grade, labels, bank data.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(other.getWindow().getDecorView()).containsAll(List.of("王工", "免费会员", "机电配件", "6217000000003502"))));
        assertFalse(AppRun.texts(other.getWindow().getDecorView()).contains("--"));

        AppRun.find(detail.getWindow().getDecorView(), "移入黑名单").performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        AppRun.clickInDialog("确定");
        assertTrue(reason.isShowing());
        assertEquals("0", Buyer.record("businessRels", "id", "3501").get("black").getAsString());

        ((EditText) reason.findViewById(R.id.et_content)).setText("多次延迟交货");
        AppRun.clickInDialog("确定");
        assertTrue(AppRun.runUntil(() -> "1".equals(Buyer.record("businessRels", "id", "3501").get("black").getAsString())));
        assertEquals("多次延迟交货", Buyer.record("businessRels", "id", "3501").get("removeReason").getAsString());

        // 我的供应商 leaves the blacklisted supplier out; 黑名单 (tab 3) lists it alone.
        Activity mine = Buyer.open(SupplierManageActivity.class, new Intent().putExtra("type", 0).putExtra("search_content", ""), "北方五金机电公司");
        assertFalse(AppRun.texts(mine.getWindow().getDecorView()).contains("华东办公用品有限公司"));
        Activity black = Buyer.open(SupplierManageActivity.class, new Intent().putExtra("type", 3).putExtra("search_content", ""), "华东办公用品有限公司");
        assertFalse(AppRun.texts(black.getWindow().getDecorView()).contains("北方五金机电公司"));
        // The goods library (tab 5) reads each goods' model and minimum as its detail gives them, and its picture.
        Activity goods = Buyer.open(SupplierManageActivity.class, new Intent().putExtra("type", 5).putExtra("search_content", ""), "晨光 | 70g");
        assertEquals("最小购买量 5", ((android.widget.TextView) Buyer.row(goods, R.id.rv_list, 1, R.id.tv_min_num)).getText().toString());
        assertTrue(((com.facebook.drawee.view.SimpleDraweeView) Buyer.row(goods, R.id.rv_list, 1, R.id.iv_logo)).getController().toString()
                .contains("uri=https://api.store.example/files/5002-1.png,"));
        // 样例贸易 (switched to as 切换团队 asks) has no relations of its own.
        StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        Activity theirs = Buyer.open(SupplierManageActivity.class, new Intent().putExtra("type", 0).putExtra("search_content", ""), "未找到供应商");
        assertFalse(AppRun.texts(theirs.getWindow().getDecorView()).contains("北方五金机电公司"));
    }
}
