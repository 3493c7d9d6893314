/*
 * Shows one in-progress purchase record on the home page. initData reads the serialized bean from
 * the arguments, then setIngViewData fills in the titles, the amount and the type label, starts a
 * countdown to the start or end time, and, for app type 1, asks the presenter for the
 * participating companies. The presenter replies through requestCompanyApplyDataSuccess or
 * requestCompanyInquiryDataSuccess, and setCompanyViewData then writes the count using mModel and
 * mBiddingType, which setIngViewData must set first. IngCountDownTimer redraws mTvDate every
 * second and posts a refresh event when it finishes, while a click on the content opens a web page
 * chosen by app type and model.
 */
package com.obtebex.purchasestore.home.fragment.home_page.ing;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.HomeIngCompanyBean;
import com.obtebex.purchasestore.home.model.HomeIngDataPurchaseBean;
import com.obtebex.purchasestore.home.model.result.HomeIngCompanyApplyVO;
import com.obtebex.purchasestore.view.RadiusBackgroundSpan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * description 首页进行中数据模块
 */
public class HomeIngDataNewFragment extends BaseMVPFragment<HomeIngDataContract.View, HomeIngDataPresenter> implements HomeIngDataContract.View {
    //content
    private ConstraintLayout mClContent;
    private TextView mTvType;
    private TextView mTvName;

    //中间金额标题、采购项目标题、商机状态标题、商机状态
    private TextView tvMoneyTitle, tvCompanyTitle, tvPurchaseItemTitle, tvNum;
    private TextView mTvMoney, mTvDate, tvMoneyUnit, tvPurchaseItem, mTvCompanyTitle;
    private ConstraintLayout clPublish;

    /**
     * The record being shown. It is set once in initData and stays null only when the fragment has
     * no arguments, which is why the click listener checks it.
     */
    private HomeIngDataPurchaseBean mIngBean;
    /**
     * The only running countdown. startTimer creates one only while this is null, and cancelTimer
     * and onDestroy clear it.
     */
    private IngCountDownTimer mTimer;

    /**
     * Suffix word at the end of the countdown text, recomputed on every tick.
     */
    private String tailVertebra;

    /**
     * Set only for model 2. While it is 0, setCompanyViewData shows "0" whatever the server
     * returns.
     */
    private int mBiddingType;     //0=未开始，1=已开始
    /**
     * Copied from the bean in setIngViewData. The code also handles 3, as purchase consultation.
     */
    private int mModel;     // 1=询价，2=竞价
    /**
     * Parsed from the bean's string form, with 0 when that string is empty.
     */
    private int mIsSeal;    // 商家是否封标

    /**
     * Stores the bean under the key "bean", which initData reads back, so both places must use the
     * same key.
     */
    @Deprecated
    public static HomeIngDataNewFragment newInstance(HomeIngDataPurchaseBean ingDataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", ingDataBean);
        HomeIngDataNewFragment fragment = new HomeIngDataNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_new_ing_data;
    }

    @Override
    protected void initView(View view) {
        mClContent = view.findViewById(R.id.cl_content);

        mTvType = view.findViewById(R.id.tv_type);
        mTvName = view.findViewById(R.id.tv_name);
        mTvMoney = view.findViewById(R.id.tv_money);
        mTvDate = view.findViewById(R.id.tv_date);
        tvMoneyUnit = view.findViewById(R.id.tv_money_unit);
        tvPurchaseItem = view.findViewById(R.id.tv_purchase_item);
        mTvCompanyTitle = view.findViewById(R.id.tv_company_num);
        clPublish = view.findViewById(R.id.cl_publish);

        tvMoneyTitle = view.findViewById(R.id.tv_money_title);
        tvPurchaseItemTitle = view.findViewById(R.id.tv_purchase_item_title);
        tvCompanyTitle = view.findViewById(R.id.tv_company_title);
        tvNum = view.findViewById(R.id.tv_num);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no arguments nothing is drawn and no request is made.
        if (bundle != null) {
            HomeIngDataPurchaseBean ingDataBean = (HomeIngDataPurchaseBean) bundle.getSerializable("bean");
            if (ingDataBean != null) {
                mIngBean = ingDataBean;
            } else {
                // A missing bean is replaced by an empty one, so setIngViewData can still read its
                // fields.
                mIngBean = new HomeIngDataPurchaseBean();
            }
            setIngViewData();
        }
    }

    @Override
    protected void initListener() {
        // App type 2 sends both the id and the applyId to the business detail page. Otherwise
        // model 3 goes to the consultation page with two extra flags, and every other model goes
        // to the apply detail page.
        mClContent.setOnClickListener(v -> {
            if (mIngBean == null) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            String url;
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                map.put("id", mIngBean.getId());    //商机id
                map.put("applyId", mIngBean.getApplyId());      //采购申请id
                url = "pages_market/pages/business_management/detail";
            } else {
                if (mIngBean.getModel() != 3) {
                    // On this side the record's own id, not getApplyId, is sent as applyId.
                    map.put("applyId", mIngBean.getId());    //采购申请id
                    url = "pages_purchase/pages/purchase_apply/detail";
                } else {
                    map.put("applyId", mIngBean.getId());
                    map.put("isCounsult", 1);
                    map.put("activeName", 1);
                    url = "pages_purchase/pages/purchase_consult/detail";
                }
            }
            BaseUtils.jumpToWebView(getContext(), url, map);
        });
    }

    @Override
    public void requestCompanyApplyDataSuccess(HomeIngCompanyApplyVO result) {
        // The presenter passes null when the request fails, and the empty VO lets the business
        // list still be read without a null dereference.
        if (result == null) result = new HomeIngCompanyApplyVO();
        setCompanyViewData(result.getBusinessList());
    }

    @Override
    public void requestCompanyInquiryDataSuccess(List<HomeIngCompanyBean> data) {
        // data is null when the request failed, and setCompanyViewData counts it through
        // isEmptyList.
        setCompanyViewData(data);
    }


    /**
     * Must run before any company callback, because it sets mModel and mBiddingType, which
     * setCompanyViewData reads. It also issues that callback's request at its end.
     */
    private void setIngViewData() {
        mTvName.setText(mIngBean.getTitle());
        mTvName.setMaxEms(9);
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            tvMoneyTitle.setText("报价金额");
            tvPurchaseItemTitle.setText("包含采购项");
            tvCompanyTitle.setText("商机状态");
            // On app type 2 this field holds a status word, so it gets 14 here, against 22 for the
            // numeric count on the other side.
            mTvCompanyTitle.setTextSize(14);

            mTvMoney.setText(StringUtils.getDataValue(mIngBean.getTotalMoney()));
            tvMoneyUnit.setText(StringUtils.getDataUnit(mIngBean.getTotalMoney()));
            // An empty item count is shown as "0" rather than left blank.
            tvPurchaseItem.setText(TextUtils.isEmpty(mIngBean.getItemNum()) ? "0" : mIngBean.getItemNum());

            // Overwrites mTvCompanyTitle with the quote status and sets tvNum visibility.
            setMarketViewData();
        } else {
            tvMoneyTitle.setText("预估价格");
            tvPurchaseItemTitle.setText("包含采购项");
            tvCompanyTitle.setText("参与商家");

            mTvMoney.setText(StringUtils.getDataValue(mIngBean.getTotalMoney()));
            tvMoneyUnit.setText(StringUtils.getDataUnit(mIngBean.getTotalMoney()));
            mTvCompanyTitle.setTextSize(22);
            tvPurchaseItem.setText(TextUtils.isEmpty(mIngBean.getItemNum()) ? "0" : mIngBean.getItemNum());
        }


        mModel = mIngBean.getModel();
        // isSeal must be empty or an integer string, because any other text makes Integer.parseInt
        // throw NumberFormatException.
        mIsSeal = TextUtils.isEmpty(mIngBean.getIsSeal()) ? 0 : Integer.parseInt(mIngBean.getIsSeal());
        // Now and both bounds are parsed with the same pattern, so their differences are on one
        // scale, and the timer treats each difference as milliseconds.
        long time = DateUtils.getCurrDateTimestamp("yyyy-MM-dd HH:mm:ss");

        long startTime = DateUtils.timeToStamp(mIngBean.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        long endTime = DateUtils.timeToStamp(mIngBean.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        if (mIngBean.getModel() == 2) {
            //竞价采购
            mTvType.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.base_shape_bg_52c41a_radius_4));
            mTvType.setText("竞价采购");
            // Before the start, mBiddingType is 0 and the count runs to the start time. Between
            // start and end, it runs to the end time. After the end, mBiddingType is 1 and only a
            // finished message is shown.
            if (startTime > time) {
                mBiddingType = 0;   //未开始
                startTimer(startTime - time);
            } else if (endTime > time) {
                mBiddingType = 1;   //已开始
                startTimer(endTime - time);
            } else {
                mBiddingType = 1;
                mTvDate.setText("竞价结束！");
            }
        } else if (mIngBean.getModel() == 3) {
            //采购咨询
            mTvType.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.base_shape_bg_457eff_radius_4));
            mTvType.setText("采购咨询");
            // Consultation counts only to the end time, with no separate start phase.
            if (endTime > time) {
                startTimer(endTime - time);
            } else {
                mTvDate.setText("咨询结束！");
            }
        } else {
            //询价采购
            mTvType.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.base_shape_bg_f7ba1e_radius_4));
            mTvType.setText("询价采购");
            if (endTime > time) {
                startTimer(endTime - time);
            } else {
                mTvDate.setText("询价结束！");
            }
        }

        //参与商家
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            if (mIngBean.getModel() == 3) {
                // The consultation request is sent even when the id or roundsId is null.
                mPresenter.requestCompanyInquiryData(mIngBean.getId(), mIngBean.getRoundsId());
            } else {
                // Without a roundsId no request is sent, so setCompanyViewData never runs and no
                // company count is written.
                if (mIngBean.getRoundsId() == null || TextUtils.isEmpty(mIngBean.getRoundsId()))
                    return;
                // The id and isSeal must also be non-null. isSeal is sent as its original string,
                // not as the parsed mIsSeal.
                if (mIngBean.getId() != null && mIngBean.getIsSeal() != null)
                    mPresenter.requestCompanyApplyData(mIngBean.getId(), mIngBean.getRoundsId(), mIngBean.getIsSeal());
            }
        }
    }

    private void setCompanyViewData(List<HomeIngCompanyBean> result) {
        // A null or empty list gives a count of 0.
        int count = BaseUtils.isEmptyList(result) ? 0 : result.size();
        // The branch follows mModel, so a response that arrives before setIngViewData has run
        // would be treated as model 0 and fall into the last branch.
        if (mModel == 2) {
            //竞价采购处理 （参与商家/报价商家）
            if (mBiddingType == 0) {
                //未开始
                mTvCompanyTitle.setText("0");
            } else {
                mTvCompanyTitle.setText(count + "");
            }
        } else if (mModel == 3) {
            //采购咨询处理 （回复商家）
            tvCompanyTitle.setText("回复商家");
            // The title is changed to "回复商家" and tvNum is shown only for consultation.
            mTvCompanyTitle.setText(count + "");
            tvNum.setVisibility(View.VISIBLE);
        } else {
            //询价采购处理 （参与商家/报价商家）
            mTvCompanyTitle.setText(count + "");
        }
    }

    /**
     * 商机状态
     * 商家端商机： 0：待报价，1：已报价，2：待报价，3：已报价，4:待报价，5：已报价；6：报价结束
     */
    private void setMarketViewData() {
        // Statuses 0, 2 and 4 show pending and 1, 3 and 5 show quoted. Any other value shows ended
        // and makes tvNum visible.
        if (mIngBean.getStatus() == 0 || mIngBean.getStatus() == 2 || mIngBean.getStatus() == 4) {
            //待报价
            mTvCompanyTitle.setText("待报价");
            tvNum.setVisibility(View.GONE);
        } else if (mIngBean.getStatus() == 1 || mIngBean.getStatus() == 3 || mIngBean.getStatus() == 5) {
            //已报价
            mTvCompanyTitle.setText("已报价");
            tvNum.setVisibility(View.GONE);
        } else {
            //报价结束
            mTvCompanyTitle.setText("报价结束");
            tvNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the first call starts a timer, and later calls are ignored until cancelTimer clears
     * mTimer. For example, a time of 90061000 runs for 1 day, 1 hour, 1 minute and 1 second.
     */
    private void startTimer(long time) {
        if (mTimer == null) {
            mTimer = new IngCountDownTimer(time, 1000);
            mTimer.start();
        }
    }

    /**
     * Public, so the owner can stop the countdown before the fragment is destroyed. onFinish also
     * calls it to release mTimer.
     */
    public void cancelTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Each start and end pair marks one number block, which gets 12dp bold white text on a rounded
     * dark background. The day block always starts at 0, and the spans are exclusive at both ends.
     */
    private void setDateTextStyle(TextView textView, String content, int dayEnd, int hourStart, int hourEnd, int minuteStart, int minuteEnd, int secondStart, int secondEnd) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);

        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, dayEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RadiusBackgroundSpan(ContextCompat.getColor(textView.getContext(), R.color.color4D5056), 4), 0, dayEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.white)), 0, dayEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, dayEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannableString.setSpan(new AbsoluteSizeSpan(12, true), hourStart, hourEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.white)), hourStart, hourEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RadiusBackgroundSpan(ContextCompat.getColor(textView.getContext(), R.color.color4D5056), 4), hourStart, hourEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), hourStart, hourEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannableString.setSpan(new AbsoluteSizeSpan(12, true), minuteStart, minuteEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.white)), minuteStart, minuteEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RadiusBackgroundSpan(ContextCompat.getColor(textView.getContext(), R.color.color4D5056), 4), minuteStart, minuteEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), minuteStart, minuteEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannableString.setSpan(new AbsoluteSizeSpan(12, true), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.white)), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RadiusBackgroundSpan(ContextCompat.getColor(textView.getContext(), R.color.color4D5056), 4), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The whole text is replaced on every tick, so spans never pile up.
        textView.setText(spannableString);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks so that no onTick runs after the views are gone.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * An inner, non-static class, because onTick and onFinish read the fragment's mIngBean and
     * mTvDate and call its methods.
     */
    public class IngCountDownTimer extends CountDownTimer {


        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public IngCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计算天、时、分、秒
            long days = millisUntilFinished / (1000 * 60 * 60 * 24);
            // Each unit is taken from what remains after the larger units. For 90061000 ms, days
            // is 1, the remainder 3661000 gives 1 hour, 61000 gives 1 minute, and 1000 gives 1
            // second.
            long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            long seconds = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;

            // On app type 2 a bidding record with status 1, 3 or 5 ends the text with "开始". Every
            // other case ends it with "截止".
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                //商家端  竞价且状态为1、3、5时展示文字“开始”，否则为“截止”
                if (mIngBean.getModel() == 2 && (mIngBean.getStatus() == 1 || mIngBean.getStatus() == 3 || mIngBean.getStatus() == 5)) {
                    tailVertebra = "开始";
                } else {
                    tailVertebra = "截止";
                }
            } else {
                tailVertebra = "截止";
            }

            // Each unit below 10 gets a leading zero, giving for example "01 天 01 小时 01 分 01
            // 秒后截止".
            String content = (days < 10 ? "0" + days : days) + " 天 " + (hours < 10 ? "0" + hours : hours) + " 小时 " + (minutes < 10 ? "0" + minutes : minutes) + " 分 " + (seconds < 10 ? "0" + seconds : seconds) + " 秒后" + tailVertebra;
            // The indices come from the unit words, so numbers of any width are covered. In the
            // example above, the day block is 0 to 2, hours 5 to 7, minutes 11 to 13 and seconds
            // 16 to 18.
            setDateTextStyle(mTvDate, content, content.indexOf("天") - 1, content.lastIndexOf("天") + 2, content.indexOf("小时") - 1, content.lastIndexOf("小时") + 3, content.indexOf("分") - 1, content.lastIndexOf("分") + 2, content.indexOf("秒") - 1);
        }

        @Override
        public void onFinish() {
            // Nothing happens once the fragment is detached. Otherwise the timer is released and
            // an event keyed "HOME_ING_DATA_REFRESH" is posted for subscribers.
            if (getActivity() != null) {
                cancelTimer();
                EventBus.getDefault().post(new EventBusMode<>("HOME_ING_DATA_REFRESH"));
            }
        }
    }
}
