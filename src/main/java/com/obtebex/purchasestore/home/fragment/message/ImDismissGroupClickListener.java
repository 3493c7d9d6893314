/*
 * Handles the confirm click of a warning dialog. At construction it captures the presenter, the
 * conversation entry, the adapter and the row position. On the right-hand button it passes these
 * to dismissGroup on the presenter's view.
 */
package com.obtebex.purchasestore.home.fragment.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.dialog.WarnContentDialog;

class ImDismissGroupClickListener implements WarnContentDialog.OnSureClickListener {
    final ImMessagePresenter presenter;
    final BaseQuickAdapter baseQuickAdapter;
    final int position;
    final LatestMessage latestMessage;

    ImDismissGroupClickListener(ImMessagePresenter presenter, LatestMessage latestMessage, BaseQuickAdapter baseQuickAdapter, int pos) {
        this.presenter = presenter;
        this.latestMessage = latestMessage;
        this.baseQuickAdapter = baseQuickAdapter;
        this.position = pos;
    }

    @Override
    public void onRightClick() {
        // It uses the row position captured when the dialog was built and does not look the row up
        // again.
        this.presenter.mView.dismissGroup(this.latestMessage, this.baseQuickAdapter, this.position);
    }
}
