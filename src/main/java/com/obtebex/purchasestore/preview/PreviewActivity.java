package com.obtebex.purchasestore.preview;

/**
 * The preview screen ModuleSelect.selectPreview names. Nothing in the app passes it extras of its
 * own, so it is the document preview of this package: the same extras (url, file_name, file_size,
 * id), the same page and download bar.
 */
public class PreviewActivity extends DocumentPreviewActivity {
}
