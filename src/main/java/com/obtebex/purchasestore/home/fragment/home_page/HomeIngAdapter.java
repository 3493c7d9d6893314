/*
 * Binds in-progress purchase tasks to cards in a horizontal swipe row. Each item's model and
 * prices choose the badge colour, the countdown text and the supplier summary. convert computes
 * the remaining time from the start and end strings and starts a CountDownTimer on the date
 * TextView. Each tick rebuilds the day, hour, minute and second text through setDateTextStyle, and
 * a finished countdown posts HOME_ING_DATA_REFRESH so a subscriber can reload.
 * PushConstant.COMPANY_APP_TYPE decides which of the two bottom blocks shows, and holders are made
 * non-recyclable so each timer keeps writing into its own view.
 */
package com.obtebex.purchasestore.home.fragment.home_page;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.HomeIngDataPurchaseBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页进行中的采购任务
 */
public class HomeIngAdapter extends BaseQuickAdapter<HomeIngDataPurchaseBean, BaseViewHolder> {

    /**
     * Every item uses the single app_item_home_ing layout.
     */
    public HomeIngAdapter() {
        super(R.layout.app_item_home_ing);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeIngDataPurchaseBean item) {
        //item复用的问题
        holder.setIsRecyclable(false);
        //---------------------------侧滑多条item样式-----------------------
        ConstraintLayout cl_content = holder.getView(R.id.cl_content);
        // The card's params are cast to RecyclerView.LayoutParams, so the card must be the item
        // root inside the RecyclerView or this cast throws.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cl_content.getLayoutParams();
        // A lone card fills the row's width. With two or more items, each card is fixed at 306 dp
        // so several sit side by side in the swipe row.
        if (getData().size() == 1) {
            //只有一条数据
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            //多条数据 取默认值
            layoutParams.width = DensityUtils.dpToPx(getContext(), 306);
        }
        // Only the card at the last adapter position gets the 12 dp right margin, e.g. with 3
        // items that is position 2.
        if ((getData().size() - 1) == holder.getAbsoluteAdapterPosition()) {
            //多条数据 最后一条
            layoutParams.rightMargin = DensityUtils.dpToPx(getContext(), 12);
        }
        cl_content.setLayoutParams(layoutParams);
        //-----------------------------------------------------------
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_money = holder.getView(R.id.tv_money);
        TextView tv_date_title = holder.getView(R.id.tv_date_title);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_company_title = holder.getView(R.id.tv_company_title);
        TextView tv_company_name = holder.getView(R.id.tv_company_name);
        TextView tv_company_money = holder.getView(R.id.tv_company_money);
        tv_name.setText(item.getTitle());
        tv_money.setText(StringUtils.removeZero(item.getTotalMoney()) + "元");
        // isSeal stays 0 when the field is empty or null, which shows real prices below; any
        // parsed non-zero value masks them.
        int isSeal = 0;
        if (!TextUtils.isEmpty(item.getIsSeal())) {
            isSeal = Integer.parseInt(item.getIsSeal());
        }
        // All three times are parsed with the same pattern, so their differences are remaining
        // milliseconds that can be handed straight to the timers.
        long currTime = DateUtils.getCurrDateTimestamp("yyyy-MM-dd HH:mm:ss");
        long startTime = DateUtils.timeToStamp(item.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        long endTime = DateUtils.timeToStamp(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        //竞价阶段：1-竞价进行中（显示报价），其余为 0（显示报名）
        int present = 0;
        // Model 2 is bidding, 3 is consultation and any other value is inquiry; the supplier block
        // further down repeats the same split.
        if (item.getModel() == 2) {
            //竞价
            tv_type.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.app_shape_bg_home_ing_type_red));
            // Before the start time, the countdown targets the start and present stays 0, so the
            // card shows sign-ups. Once started, present is 1 whether the bid is still running or
            // already over.
            if (startTime > currTime) {
                tv_date_title.setText("距竞价开始");
                startTimer(null, startTime - currTime, tv_date);
            } else {
                if (endTime > currTime) {
                    tv_date_title.setText("距竞价结束");
                    // present is 1 from the start on, which switches the card to the quote view.
                    present = 1;
                    startTimer(null, endTime - currTime, tv_date);
                } else {
                    present = 1;
                    tv_date_title.setText("竞价已结束");
                    tv_date.setText("竞价结束！");
                }
            }
        } else {
            if (item.getModel() == 3) {
                //咨询
                tv_type.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.app_shape_bg_home_ing_type_yellow));
                tv_type.setText("咨询采购");
                // Consultation and inquiry cards count down only to the end time; once it has
                // passed, fixed closing text replaces the timer.
                if (endTime > currTime) {
                    tv_date_title.setText("距咨询截止");
                    startTimer(null, endTime - currTime, tv_date);
                } else {
                    tv_date_title.setText("咨询已截止");
                    tv_date.setText("咨询结束！");
                }
            } else {
                //询价
                tv_type.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.app_shape_bg_home_ing_type_green));
                tv_type.setText("询价采购");
                if (endTime > currTime) {
                    tv_date_title.setText("距询价截止");
                    startTimer(null, endTime - currTime, tv_date);
                } else {
                    tv_date_title.setText("询价已截止");
                    tv_date.setText("询价结束！");
                }
            }
        }
        // count, title and content come from the first company in the list. With an empty list,
        // count is 0 and title and content stay null, but every branch below checks count first,
        // so null is never displayed.
        int count = 0;
        String title = null;
        String content = null;
        if (BaseUtils.isEmptyList(item.getCompanyBeanList())) {
            //为空
            count = 0;
        } else {
            count = item.getCompanyBeanList().size();
            title = item.getCompanyBeanList().get(0).getCompanyName();
            content = item.getCompanyBeanList().get(0).getTotalMoney();
        }
        if (item.getModel() == 2) {
            //竞价
            if (present == 0) {
                // The sign-up view names the first company only and never shows a price.
                tv_company_title.setText("已报名 " + count + "家");
                if (count == 0) {
                    tv_company_name.setText("暂无供应商报名");
                } else {
                    tv_company_name.setText(title);
                }
                tv_company_money.setVisibility(View.GONE);
            } else {
                tv_company_title.setText("已报价 " + count + "家");
                if (count == 0) {
                    tv_company_name.setText("暂无供应商报价");
                    tv_company_money.setVisibility(View.GONE);
                } else {
                    tv_company_name.setText(title);
                    tv_company_money.setVisibility(View.VISIBLE);
                    // isSeal 0 shows the first company's amount in red. Any other value replaces
                    // it with a fixed mask in the normal text colour.
                    if (isSeal == 0) {
                        tv_company_money.setText("¥" + content);
                        tv_company_money.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                    } else {
                        tv_company_money.setText("¥******");
                        tv_company_money.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
                    }
                }
            }
        } else {
            // Consultation counts replies and always hides the price line.
            if (item.getModel() == 3) {
                //咨询
                tv_company_title.setText("已回复 " + count + "家");
                if (count == 0) {
                    tv_company_name.setText("暂无供应商回复");
                } else {
                    tv_company_name.setText(title);
                }
                tv_company_money.setVisibility(View.GONE);
            } else {
                //询价
                tv_company_title.setText("已报价 " + count + "家");
                if (count == 0) {
                    tv_company_name.setText("暂无供应商报价");
                    tv_company_money.setVisibility(View.GONE);
                } else {
                    tv_company_name.setText(title);
                    tv_company_money.setVisibility(View.VISIBLE);
                    if (isSeal == 0) {
                        tv_company_money.setText("¥" + content);
                        tv_company_money.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                    } else {
                        tv_company_money.setText("¥******");
                        tv_company_money.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
                    }
                }
            }
        }
        // setGone hides the view when its condition is true. Type 2 hides the company block and
        // shows the market block, type 1 does the reverse, and any other value leaves both
        // visible.
        holder.setGone(R.id.cl_company, PushConstant.COMPANY_APP_TYPE == 2);
        holder.setGone(R.id.cl_market, PushConstant.COMPANY_APP_TYPE == 1);
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            // moneyM is the price part on its own and moneyF is the full label containing it; both
            // are passed to setTextStyle with the red colour.
            String moneyM = "¥" + StringUtils.removeZero(item.getTotalMoney());
            String moneyF = "当前报价：" + moneyM;
            TextView tvMarketMoney = holder.getView(R.id.tv_market_money);
            // Status 0, 2 and 4 mean waiting to quote, 1, 3 and 5 mean quoted, and any other value
            // means ended. Only the waiting state shows placeholder text instead of the price.
            if (item.getStatus() == 0 || item.getStatus() == 2 || item.getStatus() == 4) {
                holder.setText(R.id.tv_state, "待报价");
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color165DFF));
                holder.setText(R.id.tv_market_money, "等待开始～");
            } else if (item.getStatus() == 1 || item.getStatus() == 3 || item.getStatus() == 5) {
                holder.setText(R.id.tv_state, "已报价");
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A));
                StringUtils.setTextStyle(tvMarketMoney, moneyF, moneyM, R.color.colorFF4D4F);
            } else {
                holder.setText(R.id.tv_state, "报价结束");
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                StringUtils.setTextStyle(tvMarketMoney, moneyF, moneyM, R.color.colorFF4D4F);
            }
        }
    }

    /**
     * 设置日期的样式
     *
     * @param tvDate
     * @param time
     */
    private void setDateTextStyle(TextView tvDate, String time, int dayEnd, int hourStart, int hourEnd, int minuteStart, int minuteEnd, int secondStart, int secondEnd) {
        // Each of the four number runs gets the same three spans: 16 dp size (the true flag makes
        // the size dip-based), the blue colour and bold. The unit words between the runs keep the
        // TextView's own style, and every range end is exclusive.
        SpannableStringBuilder ssbD = new SpannableStringBuilder(time);
        //日期中的天
        ssbD.setSpan(new AbsoluteSizeSpan(16, true), 0, dayEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbD.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color165DFF)), 0, dayEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbD.setSpan(new StyleSpan(Typeface.BOLD), 0, dayEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //日期中的时
        ssbD.setSpan(new AbsoluteSizeSpan(16, true), hourStart, hourEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbD.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color165DFF)), hourStart, hourEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbD.setSpan(new StyleSpan(Typeface.BOLD), hourStart, hourEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //日期中的分
        ssbD.setSpan(new AbsoluteSizeSpan(16, true), minuteStart, minuteEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbD.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color165DFF)), minuteStart, minuteEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbD.setSpan(new StyleSpan(Typeface.BOLD), minuteStart, minuteEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //日期中的秒
        ssbD.setSpan(new AbsoluteSizeSpan(16, true), secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbD.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color165DFF)), secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbD.setSpan(new StyleSpan(Typeface.BOLD), secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDate.setText(ssbD);
    }

    /**
     * ingCountDownTimer is only a local parameter here. Each call with null builds and starts a
     * fresh timer that ticks every 1000 ms over the given remaining milliseconds, and a non-null
     * argument is left untouched and not started.
     */
    private void startTimer(IngCountDownTimer ingCountDownTimer, long currTime, TextView tvDate) {
        if (ingCountDownTimer == null) {
            ingCountDownTimer = new IngCountDownTimer(currTime, 1000, tvDate);
            ingCountDownTimer.start();
        }
    }

    /**
     * Cancels a timer that the caller holds, and ignores null.
     */
    public void cancelTimer(IngCountDownTimer ingCountDownTimer) {
        if (ingCountDownTimer != null) {
            ingCountDownTimer.cancel();
        }
    }

    /**
     * Keeps only its target TextView; every tick rewrites that view, so each timer stays tied to
     * one view.
     */
    public class IngCountDownTimer extends CountDownTimer {
        private final TextView textView;

        public IngCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long l1) {
            // The remaining milliseconds are split into whole days, hours, minutes and seconds by
            // repeated division and subtraction. For example, 90061000 ms gives 1 day, the 3661000
            // left gives 1 hour, 61000 gives 1 minute and 1000 gives 1 second. The largest int
            // product, 86400000, stays within the int range.
            long l = l1;//相差毫秒数
            long day = l / (1000 * 60 * 60 * 24);//相差天数
            l = l - day * (1000 * 60 * 60 * 24);
            long hour = l / (1000 * 60 * 60);//相差小时数
            l = l - hour * (1000 * 60 * 60);
            long minute = l / (1000 * 60);//相差分钟数
            l = l - minute * (1000 * 60);
            long second = l / 1000;//相差秒数

            // The single spaces before and after each unit word are required, because the offsets
            // computed below assume exactly that layout.
            String time = "" + day + " 天 " + hour + " 小时 " + minute + " 分 " + second + " 秒";
            // For "1 天 2 小时 3 分 4 秒" the spans are day [0,1), hour [4,5), minute [9,10) and second
            // [13,14). Each start skips the unit plus one space (+2 for 天 and 分, +3 for the
            // two-character 小时), and each end sits one before the next unit. Multi-digit values
            // therefore work too, e.g. 12 days gives [0,2).
            setDateTextStyle(textView, time, time.indexOf("天") - 1, time.lastIndexOf("天") + 1 + 1,
                    time.indexOf("小时") - 1, time.lastIndexOf("小时") + 2 + 1,
                    time.indexOf("分") - 1, time.lastIndexOf("分") + 1 + 1,
                    time.indexOf("秒") - 1);
        }

        @Override
        public void onFinish() {
            // After cancelling, the event is posted on the default EventBus so any
            // HOME_ING_DATA_REFRESH subscriber can reload the tasks. Every timer that finishes
            // posts its own event.
            cancelTimer(this);
            EventBus.getDefault().post(new EventBusMode<>("HOME_ING_DATA_REFRESH"));
        }
    }
}
