/*
 * Draws a pie chart whose slice sizes come from a list of PieData values. setDatas hands the list
 * to initData, which turns each value into a share of the total and a sweep angle in degrees, then
 * triggers a redraw. onDraw moves the origin to the view centre, fills the wedges one after
 * another from the start angle, then writes each label halfway out along its slice's middle line.
 * updatePieChartView and getDataBySelf build PieData lists from home-page supplier amounts before
 * they reach setDatas.
 */
package com.obtebex.purchasestore.utils.piechatview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.result.HomeGysBean;

import java.util.ArrayList;
import java.util.List;

public class PieView extends View {

    private final static String TAG = "PieView";

    private int[] mColors = {0xffccff00, 0xff6495ed, 0xffe32636, 0xff800000,
            0xff808000, 0xffff8c69, 0xff808080, 0xffe6b800, 0xff7cfc00};

    /**
     * Degrees, as drawArc uses them: 0 points right along the x axis and angles grow clockwise.
     */
    private float mStartAndle = 0f;// 记录起始角度

    private float r;//扇形半径

    private int mWidth, mHeight;// 宽高

    private Paint mPaint = new Paint();
    private Paint mTextPaint = new Paint();

    private ArrayList<PieData> mDatas;// 数据源

    private int centerx;//圆心坐标
    private int centery;

    RectF rectF;

    /**
     * The one- and two-argument constructors both chain here, so initView runs for every
     * construction path.
     */
    public PieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();

    }

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(DensityUtils.dpToPx(getContext(), 15));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        centerx = w / 2;
        centery = h / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setDatas has supplied a list.
        if (mDatas == null) {
            return;
        }
        drawPieArc(canvas);
    }

    /**
     * 画饼状图，分类
     *
     * @param canvas
     */
    private void drawPieArc(Canvas canvas) {
        float sweepAndle;//每个扇形转动的角度
        float start = mStartAndle;
        // The translation is not undone, so drawText, called afterwards, also draws with the view
        // centre as origin.
        canvas.translate(mWidth / 2, mHeight / 2);
        // Integer division happens before the float cast: a 301 by 401 view gives min 301, halved
        // to 150.
        r = (float) (Math.min(mWidth, mHeight) / 2 * 1);

        rectF = new RectF(-r, -r, r, r);
        for (int i = 0; i < mDatas.size(); i++) {
            PieData pie = mDatas.get(i);

            mPaint.setColor(pie.getColor());

            // Each wedge starts where the previous one ended, so angles of 270 and 90 from a start
            // of 0 fill 0 to 270 and 270 to 360.
            sweepAndle =  pie.getAngle();
            canvas.drawArc(rectF, start, sweepAndle, true, mPaint);

            start += sweepAndle;
        }

        drawText(canvas);
    }


    //分类，画字
    private void drawText(Canvas canvas) {
        float mAngle; // 扇形角度的一半
        float start = mStartAndle;
        // Recomputed the same way as in drawPieArc, so labels use the same radius as the wedges.
        r = (float) (Math.min(mWidth, mHeight) / 2 * 1);

        RectF bounds = new RectF(-r, -r, r, r);

        for (int i = 0; i < mDatas.size(); i++) {
            PieData pie = mDatas.get(i);
            mPaint.setColor(pie.getColor());
            mAngle = pie.getAngle() / 2;
            float tempAngle = start + mAngle;
            // The label anchor lies at half the radius on the slice's bisector; a slice from 0
            // spanning 90 degrees has its bisector at 45, giving x = y ≈ 0.354r, below and right
            // of centre because y grows downward.
            float x = (float) (r / 2 * Math.cos(tempAngle * Math.PI / 180));
            float y = (float) (r / 2 * Math.sin(tempAngle * Math.PI / 180));

            String title = pie.getName();


            // A share of 1 or more means a single slice fills the circle, so its label is centred
            // on the origin instead. With symmetric bounds, bottom plus top is 0 and the baseline
            // becomes minus half of metrics.bottom plus metrics.top, which centres the text
            // vertically.
            if (pie.getPercentage() * 100 >= 100) {
                Paint.FontMetricsInt metrics = mTextPaint.getFontMetricsInt();
                int baseline = (int) ((bounds.bottom + bounds.top
                        - metrics.bottom - metrics.top) / 2);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(title, bounds.centerX(), baseline, mTextPaint);
            } else {
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                float textWith = mTextPaint.measureText(title);
                // Moving left by half the text width centres it horizontally; y stays the
                // baseline, so the text sits above the anchor point.
                x = x - textWith / 2;
                canvas.drawText(title, x, y, mTextPaint);
            }

            Rect rect = new Rect();
            mTextPaint.getTextBounds(title, 0, title.length(), rect);
            int h = rect.height();

            start += pie.getAngle();
        }
    }

    /**
     * 设置起始角度
     */
    public void setStartAngle(int mStartAngle) {
        // Rotates the whole chart; the angles of the slices themselves are unchanged.
        this.mStartAndle = mStartAngle;
        invalidate();
    }

    /**
     * 设置数据
     */
    public void setDatas(ArrayList<PieData> mData) {
        // The list is kept by reference and initData writes percentage and angle into its own
        // PieData objects.
        this.mDatas = mData;
        initData(mData);

        invalidate();//重绘
    }

    /**
     * 初始化数据，计算百分比，每个扇形伸展的角度
     *
     * @param datas
     */
    private void initData(ArrayList<PieData> datas) {
        // For an empty list no angles are computed, and onDraw then loops over nothing.
        if (null == datas || datas.size() == 0) {
            return;
        }

        // 计算总价
        float sumPrice = 0;
        float value;
        int color;
        for (int i = 0; i < datas.size(); i++) {
            PieData pie = datas.get(i);

            sumPrice += pie.getValue();


            color = mColors[i % mColors.length];
        }

        for (int i = 0; i < datas.size(); i++) {
            PieData pie = datas.get(i);

            value = pie.getValue();
            // Values 30 and 10 sum to 40, giving shares 0.75 and 0.25 and sweeps of 270 and 90
            // degrees. If every value is 0 the sum is 0 and each share becomes NaN.
            float percentage = value / sumPrice;
            pie.setPercentage(percentage);
            float degree = 360f * percentage;

            pie.setAngle(degree);
        }
    }


    /**
     * Copies each entry with an empty id, keeping the name only on entries whose id equals
     * companyId, so only that slice gets a visible label. Values and colours carry over, and
     * setDatas recomputes the shares. A null or empty list leaves the current chart untouched.
     */
    public void updatePieChartView(List<PieData> pieDataList, String companyId) {

        if (null != pieDataList && pieDataList.size() > 0) {

            ArrayList<PieData> pieDataArrayList = new ArrayList<>();

            for (PieData pieData : pieDataList) {

                String name = "";
                if (pieData.getId().equals(companyId)) {
                    name = pieData.getName();

                }
                PieData pieData1 = new PieData("", name, pieData.getValue(), pieData.getPercentage(), pieData.getColor(), 20f);
                pieDataArrayList.add(pieData1);
            }

            setDatas(pieDataArrayList);
        }

    }


    /**
     * Adds entries only for positive amounts, coloured by list index. Colours repeat after the
     * seventh entry.
     */
    public List<PieData> getDataBySelf(HomeGysBean.DataBean dataBean) {


        //七种颜色
        int color1 = getContext().getResources().getColor(R.color.color_home_no1, null);
        int color2 = getContext().getResources().getColor(R.color.color_home_no2, null);
        int color3 = getContext().getResources().getColor(R.color.color_home_no3, null);
        int color4 = getContext().getResources().getColor(R.color.color_home_no4, null);
        int color5 = getContext().getResources().getColor(R.color.color_home_no5, null);
        int color6 = getContext().getResources().getColor(R.color.color_home_no6, null);
        int color7 = getContext().getResources().getColor(R.color.color_home_no7, null);

        int[] mColors = new int[]{color1, color2, color3, color4, color5, color6, color7};


        // Sized to the whole list; slots for non-positive amounts stay 0.
        float[] data = new float[dataBean.getBusinessSortList().size()];
        int[] color = new int[dataBean.getBusinessSortList().size()];
        List<PieData> pieDataList = new ArrayList<>();
        float sum = 0f;
        for (HomeGysBean.DataBean.SupplierSortListBean supplierSortListBean : dataBean.getBusinessSortList()
        ) {
            // The sum includes every amount, even the ones later skipped for not being positive.
            sum += supplierSortListBean.getSumAmount();
        }

        for (int j = 0; j < dataBean.getBusinessSortList().size(); j++) {

            if (dataBean.getBusinessSortList().get(j).getSumAmount() > 0) {
                data[j] = Float.parseFloat(dataBean.getBusinessSortList().get(j).getSumAmount() + "");
                color[j] = mColors[j % mColors.length];

                String value = StringUtils.getDataValue(dataBean.getBusinessSortList().get(j).getSumAmount() + "");
                String unit = StringUtils.getDataUnit(dataBean.getBusinessSortList().get(j).getSumAmount() + "");
                // With amounts 300, 100 and -50 the sum is 350, so the two kept entries get 0.857
                // and 0.286; setDatas later rescales these to 0.75 and 0.25.
                float percent = data[j] / sum;
                // The id joins companyId and companyName. The label is the amount formatted by
                // StringUtils with its unit. The share goes in the position updatePieChartView
                // fills from getValue(), so initData treats it as the slice's value.
                pieDataList.add(new PieData(dataBean.getBusinessSortList().get(j).getCompanyId() + dataBean.getBusinessSortList().get(j).getCompanyName(), value + unit, percent, percent, mColors[j % mColors.length], 20f));

            }
        }
        return pieDataList;

    }
}
