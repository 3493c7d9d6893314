/*
 * Deletes a file entry on the server by posting its name, id, parent folder and hierarchy together
 * with the current department, then tells the view which list position to remove.
 */
package com.obtebex.purchasestore.pdf.activity;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.callback.OnSuccessListener;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.SharedUtils;
import com.google.gson.reflect.TypeToken;

public class PdfPreviewPresenter extends BasePresenterImpl<PdfPreviewContract.View> implements PdfPreviewContract.Presenter {

    public static final String DEL_FILE = "https://api.vendor.example/api-document-download/api/v1/document/delete";

    @Override
    public void delFile(final int position, CatalogList catalogList) {
        DelFolder delFolder = new DelFolder();
        // Long.parseLong throws NumberFormatException if the stored department id is null or not
        // numeric, and that happens before any request is sent.
        delFolder.setDeptId(Long.parseLong(SharedUtils.getDepartmentId()));
        delFolder.setFileName(catalogList.getName());
        delFolder.setFileId(catalogList.getId());
        delFolder.setFolderId(catalogList.getPid());
        delFolder.setHierarchy(catalogList.getHierarchy());
        // The reply is parsed as an untyped Response<Object> because only success matters here;
        // position is captured by the listener, which is why it is final.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void onSuccess(Request request, Response<Object> result) {
                        // The view is notified only from the success listener, so it hears nothing
                        // when the delete fails.
                        mView.delSuccess(position);
                    }
                }).showProgress(mView.getContext())
                .url(DEL_FILE)
                .post(delFolder);
    }
}
