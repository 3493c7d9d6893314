/*
 * Declares the presenter and view for the document screen: the presenter loads preview HTML or
 * downloads a file, and the view receives the preview and the download's start, progress, success
 * and failure.
 */
package com.obtebex.purchasestore.preview;

import com.brarerix.api_base.file.PreviewFile;
import com.brarerix.api_base.model.BasePreview;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DocumentPreviewContract {

    interface Presenter extends BasePresenter<View> {

        void filePreview(int id, String name, String url);

        void downloadFile(String name, String url);
    }

    interface View extends BaseView {

        void filePreviewSuccess(BasePreview<PreviewFile> result);

        void onSuccess(String filePath);

        void onDownloadStart();

        /**
         * Arguments are the total bytes and then the current bytes; the activity turns them into a
         * whole percent.
         */
        void onProgress(long total, long curle);

        void onFailure(Call<ResponseBody> call, Throwable t);
    }
}
