/*
 * Sends the new-feedback screen's two network calls through HttpClient and passes each result to
 * the attached view. Every callback checks mView first, because a response can arrive after the
 * view is gone.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback;

import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackRequestBean;

import java.util.ArrayList;
import java.util.List;

public class AddDemandFeedbackPresenter extends BasePresenterImpl<AddDemandFeedbackContract.View>
        implements AddDemandFeedbackContract.Presenter {

    @Override
    public void addDemandFeedback(DemandFeedbackRequestBean request) {
        // The response body is read as a Boolean and passed unchanged to the view, which treats
        // only true as a successful publish.
        Request<Boolean> requestClient = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {}.getType(), (req, response) -> {
                    if (null != mView) {
                        mView.onAddDemandFeedbackSuccess(response.getData());
                    }
                });
        requestClient.onFailure(failure -> {
            if (null != mView) {
                // When the failure object is null, a fixed fallback message is shown instead of
                // its text.
                mView.onAddDemandFeedbackFailure(failure != null ? failure.getMsg() : "新增失败");
            }
        });
        if (mView != null) {
            requestClient.showProgress(mView.getContext());
        }
        requestClient.url("https://api.shop.example/api-mall/api/demandApplication/add");
        requestClient.post(request);
    }

    @Override
    public void uploadFile(String path) {
        // The batch upload endpoint takes a list, so the single path is wrapped in one.
        List<String> files = new ArrayList<>();
        files.add(path);
        Request<List<BaseFileModel>> requestClient = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<BaseFileModel>>>() {}.getType(), (request, response) -> {
            List<BaseFileModel> models = response.getData();
            // Only the first returned file model is used. An empty or missing list is reported as
            // an upload failure rather than a success.
            if (models != null && !models.isEmpty()) {
                BaseFileModel model = models.get(0);
                if (null != mView) {
                    mView.onFileUploadSuccess(model.getName(), model.getAbsolutePath(), model.getFileSize());
                }
            } else {
                if (null != mView) {
                    mView.onFileUploadFailure("上传失败：返回数据为空");
                }
            }
        });
        requestClient.onFailure(failure -> {
            if (null != mView) {
                mView.onFileUploadFailure(failure != null ? failure.getMsg() : "上传失败");
            }
        });
        // The upload is one chained call: the URL, a progress indicator on the view's context, a
        // fixed fileType of DOCUMENT, then the one-file list.
        requestClient
                .url("https://api.shop.example/api-oss/api/upload/batch")
                .showProgress(mView.getContext())
                .param("fileType", "DOCUMENT")
                .uploadFile(files);
    }
}
