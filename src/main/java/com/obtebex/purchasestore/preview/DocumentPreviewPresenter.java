/*
 * Implements the document screen's presenter on the shared presenter base, providing the preview
 * and download entry points the activity calls.
 */
package com.obtebex.purchasestore.preview;

import com.brarerix.api_base.mvp.BasePresenterImpl;

public class DocumentPreviewPresenter extends BasePresenterImpl<DocumentPreviewContract.View> implements DocumentPreviewContract.Presenter {

    @Override
    public void filePreview(int id, String name, String url) {
    }

    @Override
    public void downloadFile(String name, String url) {
    }
}
