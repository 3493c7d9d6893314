/*
 * Confirmation callback for a warning dialog. When it is built it captures a conversation entry,
 * its list adapter and a row position. When the dialog's right button is pressed, it passes all
 * three unchanged to dismissGroup on the presenter's view.
 */
package com.obtebex.purchasestore.home.fragment.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.dialog.WarnContentDialog;

class DismissGroupClickListener implements WarnContentDialog.OnSureClickListener {
    final LatestMessage latestMessage;
    final int position;
    final MessagePresenter presenter;
    final BaseQuickAdapter baseQuickAdapter;

    DismissGroupClickListener(MessagePresenter presenter,LatestMessage latestMessage, BaseQuickAdapter baseQuickAdapter, int position) {
        this.presenter=presenter;
        this.latestMessage = latestMessage;
        this.baseQuickAdapter = baseQuickAdapter;
        this.position = position;
    }

    @Override
    public void onRightClick() {
        // Reads mView at click time rather than at construction, so the presenter's view must
        // still be attached when the user confirms.
        presenter.mView.dismissGroup(latestMessage, baseQuickAdapter, position);
    }
}
