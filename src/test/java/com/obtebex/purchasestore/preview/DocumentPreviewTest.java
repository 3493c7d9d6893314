/*
 * Calls BaseUtils.jump2DocumentPreview from a plain activity for three files and checks the screen
 * each call starts. A .docx address is loaded straight into the WebView, a .zip hides the WebView
 * and shows its name on a card, and an empty address only raises a toast.
 */
package com.obtebex.purchasestore.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** DocumentPreview: a chat file opens in the preview page; a zip shows the file card; no address is refused. */
@RunWith(RobolectricTestRunner.class)
public class DocumentPreviewTest {

    /**
     * Fires the jump from a freshly set-up Activity, then launches the intent that call started,
     * so each case sees the screen the chat path would show.
     */
    private Activity open(String url, String name) throws Exception {
        // The chat screen calls this with itself as the context.
        BaseUtils.jump2DocumentPreview(Robolectric.buildActivity(Activity.class).setup().get(), url, name, 0L);
        return AppRun.launch(AppRun.nextStarted());
    }

    @Test
    public void previewsAFileShowsACardOrRefusesNoAddress() throws Exception {
        AppRun.startedFromSplash();
        Activity doc = open("https://files.example/chat/合同.docx", "合同.docx");
        assertEquals("https://files.example/chat/合同.docx", shadowOf((WebView) doc.findViewById(R.id.webView)).getLastLoadedUrl());

        Activity zip = open("https://files.example/chat/图纸.zip", "图纸.zip");
        assertEquals(View.GONE, zip.findViewById(R.id.webView).getVisibility());
        assertNotNull(AppRun.find(zip.getWindow().getDecorView(), "图纸.zip"));

        // No screen is checked for the empty address; the refusal is read from the latest toast.
        open("", "空.pdf");
        assertEquals("地址为空", AppRun.lastToast());
    }
}
