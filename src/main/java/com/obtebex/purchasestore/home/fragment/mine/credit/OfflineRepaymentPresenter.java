/*
 * Network side of the offline repayment screen. Submitting posts the request bean and maps the
 * Boolean reply to the view. Each uploadFile call sends one file to the batch upload endpoint and
 * reports the first returned file model. Every callback checks mView for null before using it.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class OfflineRepaymentPresenter extends BasePresenterImpl<OfflineRepaymentContract.View> implements OfflineRepaymentContract.Presenter {

    @Override
    public void submitOfflineRepayment(OfflineRepaymentRequestBean requestBean) {
        // Only a payload equal to Boolean.TRUE yields true; both false and null yield false.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (request1, data) -> {
            if (mView != null) {
                mView.onOfflineRepaymentSuccess(Boolean.TRUE.equals(data.getData()));
            }
        });
        request.onFailure(httpFailure -> {
            if (mView != null) {
                // A null failure object falls back to a fixed message.
                mView.onOfflineRepaymentFailure(httpFailure != null ? httpFailure.getMsg() : "提交失败");
            }
        });
        // The progress dialog is attached only while a view is present.
        if (mView != null) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.purchase-platform.example/api-order/api/creditRepayment/submitOffline");
        request.post(requestBean);
    }

    @Override
    public void uploadFile(String path) {
        // The single path is wrapped in a list because the endpoint takes a batch. Only the first
        // returned model is used.
        List<String> paths = new ArrayList<>();
        paths.add(path);
        // No failure handler is attached, so onFileUploadFailure is reached only when a successful
        // response carries no files.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<BaseFileModel>>>() {
        }.getType(), (request, response) -> {
            List<BaseFileModel> list = response.getData();
            // A null or empty list is reported as a failure with a fixed message.
            if (list != null && !list.isEmpty()) {
                BaseFileModel model = list.get(0);
                if (mView != null) {
                    mView.onFileUploadSuccess(model.getName(), model.getAbsolutePath(), model.getFileSize());
                }
            } else {
                if (mView != null) {
                    mView.onFileUploadFailure("上传失败：返回数据为空");
                }
            }
        })
        .url("https://api.purchase-platform.example/api-oss/api/upload/batch")
        .showProgress(mView.getContext())
        .param("fileType", "DOCUMENT")
        .uploadFile(paths);
    }
}
