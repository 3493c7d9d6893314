/*
 * Shows two sections: images in a four-column grid and attachments in a vertical list, each under
 * a title. XML attributes set the attachment title's width and top margin in dp, the spacing
 * handed to both adapters, and whether titles are shown. setImageList and setAttachmentList hide a
 * section when its list is empty, then load the adapter. The image grid's height is computed from
 * its row count. Tapping an image opens a photo viewer with every image path, starting at the
 * tapped one.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.adapter.BaseAttachmentAdapter;
import com.brarerix.api_base.adapter.BaseImageAdapter;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFileDetailView extends FrameLayout {

    private TextView mTvImage;
    private RecyclerView mRvImage;
    private TextView mTvAttachment;
    private RecyclerView mRvAttachment;
    /**
     * Float attributes read as dp values and converted with DensityUtils.dpToPx where they are
     * used.
     */
    private final float mTvMarginTop;
    private final float mMarginSpace;
    private final float mTvLayoutWidth;
    private final boolean mTvVisibility;
    private BaseImageAdapter mImageAdapter;
    private BaseAttachmentAdapter mAttachmentAdapter;

    public BaseFileDetailView(Context context) {
        this(context, null);
    }

    public BaseFileDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFileDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseFileDetailView, defStyleAttr, 0);
        mTvMarginTop = array.getFloat(R.styleable.BaseFileDetailView_tv_margin_top, 0);
        mMarginSpace = array.getFloat(R.styleable.BaseFileDetailView_margin_space, 15);
        mTvLayoutWidth = array.getFloat(R.styleable.BaseFileDetailView_tv_layout_width, 80);
        mTvVisibility = array.getBoolean(R.styleable.BaseFileDetailView_tv_visibility, true);
        array.recycle();

        initView(context);
        initAdapter(context);
        initListener(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_layout_file_detail_view, this, true);

        mTvImage = view.findViewById(R.id.base_tv_image);
        mRvImage = view.findViewById(R.id.base_rv_image);
        mTvAttachment = view.findViewById(R.id.base_tv_attachment);
        mRvAttachment = view.findViewById(R.id.base_rv_attachment);

        // The cast requires the attachment title's parent in the layout to be a LinearLayout. Only
        // this title gets the width and margin.
        LinearLayout.LayoutParams attachmentLayoutParams = (LinearLayout.LayoutParams) mTvAttachment.getLayoutParams();
        attachmentLayoutParams.width = DensityUtils.dpToPx(context, mTvLayoutWidth);
        attachmentLayoutParams.topMargin = DensityUtils.dpToPx(context, mTvMarginTop);
        mTvAttachment.setLayoutParams(attachmentLayoutParams);

        // Sets the starting title visibility; the setters apply the same flag again when data
        // arrives.
        if (mTvVisibility) {
            mTvImage.setVisibility(VISIBLE);
            mTvAttachment.setVisibility(VISIBLE);
        } else {
            mTvImage.setVisibility(GONE);
            mTvAttachment.setVisibility(GONE);
        }
    }

    private void initAdapter(Context context) {
        // The span count of 4 must match the divisor used for rvLineCount in setImageList.
        BaseUtils.initGridLayoutManager(context, mRvImage, 4);
        mImageAdapter = new BaseImageAdapter(mMarginSpace);
        mRvImage.setAdapter(mImageAdapter);

        BaseUtils.initRecyclerView(context, mRvAttachment, RecyclerView.VERTICAL);
        mAttachmentAdapter = new BaseAttachmentAdapter(mMarginSpace);
        mRvAttachment.setAdapter(mAttachmentAdapter);
    }

    private void initListener(Context context) {
        // Paths are collected in adapter order, so position still points at the tapped image in
        // the new list.
        mImageAdapter.setOnItemClickListener((a, v, position) -> {
            if (BaseUtils.isEmptyList(mImageAdapter.getData())) {
                return;
            }

            ArrayList<String> list = new ArrayList<>();
            for (BaseFileModel model : mImageAdapter.getData()) {
                list.add(model.getAbsolutePath());
            }
            BaseUtils.jump2PhotoActivity(context, list, position);
        });

        mAttachmentAdapter.setOnItemClickListener((a, v, position) -> {
            if (BaseUtils.isEmptyList(mAttachmentAdapter.getData())) {
                return;
            }
            BaseFileModel information = mAttachmentAdapter.getData().get(position);

        });
    }

    public void setImageList(List<BaseFileModel> list) {
        // When the list is empty, both the title and the grid are hidden whatever tv_visibility
        // says.
        if (BaseUtils.isEmptyList(list)) {
            mTvImage.setVisibility(GONE);
            mRvImage.setVisibility(GONE);
        } else {
            if (mTvVisibility) {
                mTvImage.setVisibility(VISIBLE);
            } else {
                mTvImage.setVisibility(GONE);
            }
            mRvImage.setVisibility(VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRvImage.getLayoutParams();
            // Ceiling division by the four columns. For example, 9 items gives 9 / 4 = 2, plus 1
            // for the remainder, so 3 rows; 8 items gives exactly 2 rows.
            int rvLineCount = list.size() % 4 == 0 ? list.size() / 4 : list.size() / 4 + 1;
            // Each row counts as 60 dp plus the spacing. With the default spacing of 15, 3 rows
            // give (15 + 60) × 3 = 225 dp.
            layoutParams.height = DensityUtils.dpToPx(mRvImage.getContext(), (mMarginSpace + 60) * rvLineCount);
            mRvImage.setLayoutParams(layoutParams);
        }
        // The list goes to the adapter even when it is empty, so earlier items are replaced.
        mImageAdapter.setNewInstance(list);
    }

    public void setAttachmentList(List<BaseFileModel> list) {
        if (BaseUtils.isEmptyList(list)) {
            mTvAttachment.setVisibility(GONE);
            mRvAttachment.setVisibility(GONE);
        } else {
            if (mTvVisibility) {
                mTvAttachment.setVisibility(VISIBLE);
            } else {
                mTvAttachment.setVisibility(GONE);
            }
            mRvAttachment.setVisibility(VISIBLE);
        }
        // Attachment rows keep their own height; only visibility and data change here.
        mAttachmentAdapter.setNewInstance(list);
    }

    public void setImageText(String text) {
        mTvImage.setText(text);
    }

    public void setAttachmentText(String text) {
        mTvAttachment.setText(text);
    }

}
