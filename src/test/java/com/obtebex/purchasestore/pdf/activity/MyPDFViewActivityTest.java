/*
 * Launches the PDF viewer with a file address and name in its extras, and checks that its WebView
 * loads the bundled pdfload page with that address appended as the query string.
 */
package com.obtebex.purchasestore.pdf.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The invoice detail's PDF link opens the web viewer page with the file's address. */
@RunWith(RobolectricTestRunner.class)
public class MyPDFViewActivityTest {

    @Test
    public void opensTheInvoicePdfInTheViewerPage() throws Exception {
        AppRun.startedFromSplash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPDFViewActivity.class);
        intent.putExtra("FileUrl", "https://files.example/invoice/INV001.pdf");
        intent.putExtra("FileName", "INV001.pdf");
        Activity screen = AppRun.launch(intent);
        WebView web = screen.findViewById(R.id.pdfview);
        // The expected address is the asset page path, then '?', then the FileUrl extra unchanged;
        // the FileName extra does not appear in it.
        assertEquals("file:///android_asset/pdfload/index.html?https://files.example/invoice/INV001.pdf",
                shadowOf(web).getLastLoadedUrl());
    }
}
