/*
 * Fills in OfflineRepaymentActivity for repayment record 62 with 8000.00 due. Confirming without a
 * voucher is refused with a toast. The test then uploads a temporary file through the presenter
 * and confirms again. Repayment 62 in the backend store must then carry the bank that was typed
 * in, the amount and exactly one annex.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import static org.junit.Assert.assertEquals;
import static com.obtebex.purchasestore.AppRun.store;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Repay the credit bill offline (payer, bank, account, a voucher), as the pay screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class OfflineRepaymentActivityTest {

    /**
     * Logs in by token only; the screen needs nothing more than its extras.
     */
    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        BaseApplication.getInstance().mAppStatus = 1; // as the splash screen leaves it
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    @Test
    public void repayWithAVoucher() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineRepaymentActivity.class);
        // No amount field is filled in, so the 8000.0 checked at the end can only come from this
        // extra.
        intent.putExtra("pay_money", "8000.00");
        intent.putExtra("record_id", "62");
        OfflineRepaymentActivity screen = Robolectric.buildActivity(OfflineRepaymentActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_pay_account_name)).setText("示例科技有限公司");
        ((EditText) screen.findViewById(R.id.et_bank_name)).setText("示例银行上海分行");
        ((EditText) screen.findViewById(R.id.et_account_name)).setText("6222000000000009");
        // No voucher yet.
        screen.findViewById(R.id.tv_confirm).performClick();
        // The toast is read right after the click with no polling, so the missing-voucher check is
        // made on the screen before any request.
        assertEquals("请上传打款凭证", ShadowToast.getTextOfLatestToast());

        // The picked voucher is uploaded as the file picker's result would be.
        File voucher = File.createTempFile("voucher", ".pdf");
        // The file's content is arbitrary; only its upload and its entry in the annex list matter.
        Files.writeString(voucher.toPath(), "transfer 8000.00");
        // Calls the presenter's upload directly with the file path, in place of the picker's
        // result; the annex list grows once the upload answers.
        screen.mPresenter.uploadFile(voucher.getAbsolutePath());
        RecyclerView vouchers = screen.findViewById(R.id.rv_annex);
        assertTrue(AppRun.runUntil(() -> vouchers.getAdapter().getItemCount() == 1));
        screen.findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppRun.runUntil(screen::isFinishing));
        JsonObject record = null;
        // Scans every stored repayment for id "62". If none matches, record stays null and the
        // assertions below fail.
        for (JsonObject o : store("creditRepayments")) if ("62".equals(o.get("id").getAsString())) record = o;
        assertEquals("示例银行上海分行", record.get("accountBank").getAsString());
        // The amount is compared as a double within 0.001.
        assertEquals(8000.0, record.get("payAmount").getAsDouble(), 0.001);
        assertEquals(1, record.getAsJsonArray("annexList").size());
    }
}
