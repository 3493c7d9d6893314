/*
 * Dialog for loading states, built from the base loading layout with a translucent dialog style.
 */
package com.brarerix.api_base.network.loading;

import android.content.Context;

import com.brarerix.api_base.R;
import com.brarerix.api_base.widget.BaseDialog;

public class LoadingDialog extends BaseDialog {
    public LoadingDialog(Context context) {
        super(context, R.layout.base_dialog_loading, R.style.TranslucentDialog);
    }
}
