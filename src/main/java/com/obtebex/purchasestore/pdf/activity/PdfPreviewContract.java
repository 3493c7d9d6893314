/*
 * Pairs the presenter and view for the PDF list screen: the presenter deletes a catalog entry and
 * the view learns which list position succeeded.
 */
package com.obtebex.purchasestore.pdf.activity;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class PdfPreviewContract {

    public interface Presenter extends BasePresenter<PdfPreviewContract.View> {

        void delFile(int position, CatalogList catalogList);
    }

    public interface View extends BaseView {

        void delSuccess(int position);
    }
}
