/*
 * Feeds a list of PreviewFile items to a list widget through the quick-adapter base class,
 * building each row from the layout resource given to the constructor.
 */
package com.obtebex.purchasestore.pdf.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.file.PreviewFile;

import java.util.List;

public class PdfPreviewAdapter extends BaseQuickAdapter<PreviewFile, BaseViewHolder> {

    public PdfPreviewAdapter(int layoutResId, List<PreviewFile> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreviewFile item) {

    }
}
