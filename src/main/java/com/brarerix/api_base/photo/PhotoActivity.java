/*
 * Full-screen pager for the image entries passed in the launching Intent under "image_list". It
 * opens at "position" and keeps an "n/total" counter. initView binds the views, initData checks
 * the list and attaches PhotoPagerAdapter, and initListener, which relies on the views bound in
 * initView, keeps the counter in step with page changes. downloadImage saves the current page's
 * drawing cache as a JPEG in DCIM/Camera on an IO thread. It then registers the file with the
 * media scanner and shows the outcome in a toast on the main thread.
 */
package com.brarerix.api_base.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.R;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StatusUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class PhotoActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> implements View.OnClickListener {
    private TextView    mTvIndex;
    private ImageView   mImgMore;
    private ViewPager   mViewPager;
    /**
     * A null or empty list makes initData close the screen, so the later code can assume at least
     * one entry.
     */
    private ArrayList<String> mImageList;

    @Override protected int getLayoutId() {
        return R.layout.base_activity_photo;
    }

    @Override protected void initView() {
        getTopBarView().fullScreen();
        StatusUtils.setNativeStatusTextColor(this, false);

        mViewPager = findViewById(R.id.vp_photo_pager);
        mTvIndex = findViewById(R.id.tv_index);
        mImgMore = findViewById(R.id.img_more);
    }

    @Override protected void initData() {
        mImageList = getIntent().getStringArrayListExtra("image_list");
        if (BaseUtils.isEmptyList(mImageList)) {
            BaseUtils.toast("暂无图片可查看");
            finish();
            return;
        }

        int position = getIntent().getIntExtra("position", 0);
        // A position past the end falls back to the first page. For example, position 5 with 3
        // images opens page 0 and shows "1/3".
        if (position >= mImageList.size()) position = 0;

        mViewPager.setAdapter(new PhotoPagerAdapter(this, mImageList));
        mViewPager.setCurrentItem(position);

        // The counter is 1-based, so page index 0 of 4 shows "1/4".
        mTvIndex.setText(String.format("%d/%d", position + 1, mImageList.size()));
    }

    @Override protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
                mTvIndex.setText(String.format("%d/%d", position + 1, mImageList.size()));
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });

        mImgMore.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        if (v.getId() == mImgMore.getId()) {
        }
    }

    private void showBottomDialog() {
        String[] items = {"保存到本地"};
    }

    private void downloadImage() {
        // Stops early when there is no list or the current entry is empty.
        if (BaseUtils.isEmptyList(mImageList) || TextUtils.isEmpty(mImageList.get(mViewPager.getCurrentItem()))) {
            BaseUtils.toast("图片下载失败");
            return;
        }

        // Finds the page view whose tag equals the current index. A null result, or an image with
        // no drawable, ends in the failure toast.
        ImageView imgView = mViewPager.findViewWithTag(mViewPager.getCurrentItem());
        if (imgView == null || imgView.getDrawable() == null) {
            BaseUtils.toast("图片下载失败");
        } else {
            Observable.create((ObservableEmitter<String> emitter) -> {
                // The drawing cache holds what the ImageView rendered, so the saved image is the
                // displayed bitmap, not the source file.
                imgView.buildDrawingCache();

                String timestamp = String.valueOf(System.currentTimeMillis());

                // Creates DCIM/Camera under external storage if it is missing. The file itself is
                // placed in Camera under the public DCIM directory.
                File ImagePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DCIM + "/Camera");
                if (!ImagePath.exists()) {
                    ImagePath.mkdirs();
                }
                // The millisecond timestamp name keeps successive saves apart unless two fall in
                // the same millisecond.
                File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Camera", timestamp + ".jpg");    // 每张图片都会以当前时间戳命名
                try (FileOutputStream out = new FileOutputStream(imageFile)) {
                    // Quality 100 is the highest JPEG setting.
                    imgView.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 100, out);    // 保存bitmap至本地
                    out.flush();
                    out.close();

                    // this inside the lambda is the enclosing activity, which serves as the
                    // context. The scanner disconnects itself once the scan completes.
                    new MediaScanner(this, imageFile);

                    emitter.onNext("保存成功");
                } catch (Exception e) {
                    e.printStackTrace();

                    // The error reaches onError on the main thread, which shows the generic
                    // failure toast. A success reaches onNext, which shows the success text.
                    emitter.onError(e);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override public void onSubscribe(Disposable d) {
                }

                @Override public void onNext(String result) {
                    BaseUtils.toast(result);
                }

                @Override public void onError(Throwable e) {
                    BaseUtils.toast("保存失败");
                }

                @Override public void onComplete() {
                }
            });
        }
    }

    private void requestPermission() {
    }

    @Override protected String setTopBarTitle() {
        return null;
    }

    /**
     * Connects on construction, scans the file once connected, and disconnects when the scan
     * reports back. One instance handles one file and needs no further calls.
     */
    public static class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

        private final File file;
        private final MediaScannerConnection mediaScannerConnection;

        public MediaScanner(Context context, File file) {
            this.file = file;
            mediaScannerConnection = new MediaScannerConnection(context, this);
            mediaScannerConnection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the ".jpg" extension.
            mediaScannerConnection.scanFile(file.getAbsolutePath(), null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            mediaScannerConnection.disconnect();
        }
    }
}
