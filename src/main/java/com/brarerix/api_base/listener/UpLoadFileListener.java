package com.brarerix.api_base.listener;

import com.brarerix.api_base.model.AttachmentFileModel;

import java.util.List;

/**
 * Called with the attachments after upload (uploaded and already present ones).
 */
public interface UpLoadFileListener {
    void onSuccess(List<AttachmentFileModel> fileList);
}
