/*
 * Shows a PDF in a WebView by loading the bundled asset page pdfload/index.html with the FileUrl
 * extra appended as its query string, with JavaScript and file access from file URLs enabled for
 * that page.
 */
package com.obtebex.purchasestore.pdf.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;

public class MyPDFViewActivity extends BaseMVPActivity {

    private WebView pdfview;

    @Override
    protected void initView() {
        pdfview = findViewById(R.id.pdfview);

    }

    @Override
    protected void initData() {
        String fileUrl = getIntent().getStringExtra("FileUrl");
        String fileName = getIntent().getStringExtra("FileName");
        WebSettings settings = pdfview.getSettings();
        pdfview.getSettings().setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        // The URL is concatenated as-is, so a FileUrl of "a.pdf" produces index.html?a.pdf, and a
        // missing extra appends the text null.
        pdfview.loadUrl("file:///android_asset/pdfload" + "/index.html?" + fileUrl);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_pdfview;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
