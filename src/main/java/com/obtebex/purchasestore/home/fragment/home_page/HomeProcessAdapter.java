/*
 * Turns the home list of in-progress purchase items into cards. Each card shows the purchase type,
 * a live countdown, and either a supplier count and quote summary or the user's own quote state,
 * chosen by PushConstant.COMPANY_APP_TYPE. onBindViewHolder cancels the recycled holder's old
 * timer, then calls setIngViewData. That method fills the card, stores mModel, mIsSeal and
 * mBiddingType in adapter fields, and calls startTimer, setCompanyViewData or setMarketViewData.
 * Because those fields are shared by all bindings, setCompanyViewData is only correct right after
 * setIngViewData for the same item. Running timers are also kept in countDownMap so the host can
 * stop them all with cancelAllTimers.
 */
package com.obtebex.purchasestore.home.fragment.home_page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickConstraintLayout;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.HomeIngDataPurchaseBean;
import com.obtebex.purchasestore.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.obtebex.purchasestore.utils.ToastUtil;
import com.obtebex.purchasestore.utils.VersionDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

public class HomeProcessAdapter extends RecyclerView.Adapter<HomeProcessAdapter.ViewHolder> {
    private Context context;
    private List<HomeIngDataPurchaseBean> mDatas;

    private SparseArray<CountDownTimer> timerArray;
    private int mModel; // 2-竞价采购 5-竞争性谈判
    /**
     * Written only for model 2 items in setIngViewData, and read by setCompanyViewData only when
     * mModel is 2, so for other models it keeps a stale value that is never used.
     */
    private int mBiddingType;//0 竞价未开始 1 竞价已开始
    private int mIsSeal; // 是否密封，1是，0否
    /**
     * When true, tapping a card in a non-type-2 app opens the version expiry dialog instead of the
     * detail page.
     */
    private boolean standardStatus;
    /**
     * In a non-type-2 app, any value other than 1 blocks opening the detail page and shows a toast
     * instead.
     */
    private int supplierApplyStatus;
    private HomeIngDataPurchaseBean homeDataBean;

    public HomeProcessAdapter(Context context, List<HomeIngDataPurchaseBean> datas,int supplierApplyStatus,boolean standardStatus) {
        this.context = context;
        this.mDatas = datas;
        this.supplierApplyStatus=supplierApplyStatus;
        this.standardStatus=standardStatus;
        countDownMap = new SparseArray<>();
    }

    /**
     * Keyed by the hashCode of a holder's date TextView, so each holder has one entry and a newer
     * timer overwrites the older one.
     */
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * Cancels every timer still registered. Entries stay in the map and each holder's mTimer is
     * left set, so a later bind will cancel it again, which CountDownTimer allows.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int length = countDownMap.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    public HomeProcessAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_fragment_home_ing_data, parent, false);
        return new HomeProcessAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeProcessAdapter.ViewHolder holder, int position) {
        HomeIngDataPurchaseBean homeDataBean = mDatas.get(position);

        holder.mTvName.setText(homeDataBean.getTitle());

        // 倒计时销毁
        if (holder.mTimer != null) {
            holder.mTimer.cancel();
        }

        // A new timer starts only for items still counting down. Cancelling first keeps a recycled
        // holder's previous countdown from overwriting ended text such as 竞价结束！ on the next tick.
        setIngViewData(holder, homeDataBean);

        // The listener captures this position's bean, so a tap opens the item that was bound most
        // recently.
        holder.mClContent.setOnClickListener(view -> {
            if (homeDataBean == null) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            String url ="";
            // A type-2 app always opens the market business detail with the item id, the applyId
            // and type 0, and skips both status checks below.
            if(PushConstant.COMPANY_APP_TYPE==2){
                map.put("id",homeDataBean.getId());
                map.put("applyId",homeDataBean.getApplyId());
                map.put("type",0);
                url= "pages_market/pages/business_management/detail";
            }else {
                // This check comes first, so with an expired version the dialog appears even when
                // supplierApplyStatus would block access.
                if(standardStatus){
                    VersionExpireDialog();
                    return;
                }
                if (supplierApplyStatus!=1){
                    ToastUtil.toastCenterMessage("功能已关闭，请去PC端-功能设置开启");
                    return;
                }
                // Both branches send the item id as applyId. Model 3 goes to the consult page with
                // isCounsult and activeName set to 1, and every other model goes to the apply
                // detail page.
                if(homeDataBean.getModel()!=3){
                    map.put("applyId",homeDataBean.getId());
                    url= "pages_purchase/pages/purchase_apply/detail";
                }else {
                    map.put("applyId",homeDataBean.getId());
                    map.put("isCounsult",1);
                    map.put("activeName",1);
                    url= "pages_purchase/pages/purchase_consult/detail";

                }

            }

            // Receives a relative page path plus the parameter map built above.
            BaseUtils.jumpToWebView(context, url,map);
        });

    }

    /**
     * Shows the shared confirm dialog, then sets its button listener on the singleton. The
     * positive button opens VersionSchemeNewActivity and closes the dialog; the negative button
     * only closes it.
     */
    private void VersionExpireDialog() {
        VersionDialogUtils dialogUtils = VersionDialogUtils.getInstance();
        VersionDialogUtils.showConfirmDialog(context);
        dialogUtils.setMonDialogButtonClickListener(new VersionDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean isCheck) {
                context.startActivity(new Intent(context, VersionSchemeNewActivity.class));
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean isCheck) {
                dialog.dismiss();
            }
        });
    }
    @Override
    public int getItemCount() {

        // Returns 0 for a null or empty list, so the adapter can be created before any data
        // arrives.
        return mDatas != null && !mDatas.isEmpty() ? mDatas.size() : 0;
    }

    /**
     * Each holder owns its own mTimer, so startTimer and cancelTimer can replace or stop one
     * card's countdown without touching the others.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout mClContent,mClCompany,mClMarket;

        private TextView mTvType,mTvName,mTvMoney,mTvDate,mTvCompanyName,mTvCompanyMoney,mTvState,mTvMarketMoney,mTvMoneyTitle,mTvCompanyTitle,mTvDateTitle;
        private IngCountDownTimer mTimer;
        private NoDoubleClickConstraintLayout clBg;

        public ViewHolder(View itemView) {
            super(itemView);
            mClContent=itemView.findViewById(R.id.cl_content);
            mTvType=itemView.findViewById(R.id.tv_type);
            mTvName=itemView.findViewById(R.id.tv_name);
            mTvMoney=itemView.findViewById(R.id.tv_money);
            mTvDateTitle=itemView.findViewById(R.id.tv_date_title);
            mTvDate=itemView.findViewById(R.id.tv_date);
            mClCompany=itemView.findViewById(R.id.cl_company);
            mTvCompanyName=itemView.findViewById(R.id.tv_company_name);
            mTvCompanyMoney=itemView.findViewById(R.id.tv_company_money);
            mClMarket=itemView.findViewById(R.id.cl_market);
            mTvState=itemView.findViewById(R.id.tv_state);
            mTvMarketMoney=itemView.findViewById(R.id.tv_market_money);
            mTvMoneyTitle=itemView.findViewById(R.id.tv_money_title);
            mTvCompanyTitle=itemView.findViewById(R.id.tv_company_title);
            clBg = itemView.findViewById(R.id.cl_bg);
        }
    }

    // 报名/报价数量与报价金额
    private void setCompanyViewData(ViewHolder holder, int quotationCompanyNum, String companyName, String totalMoney) {
        // For a model 2 item whose bidding has not started, the card shows the sign-up count and
        // hides the amount. Once mBiddingType is 1 it shows the quote count instead.
        if (mModel == 2) {
            if (mBiddingType == 0) {
                holder.mTvCompanyTitle.setText("已报名数量");
                if (quotationCompanyNum == 0) {
                    holder.mTvCompanyName.setText("暂无供应商报名");
                } else {
                    holder.mTvCompanyName.setText(quotationCompanyNum + "家");
                }
                holder.mTvCompanyMoney.setVisibility(View.GONE);
            } else {
                holder.mTvCompanyTitle.setText("已报价数量");
                // Once bidding has begun, zero quotes shows "0家" instead of a placeholder
                // sentence, and the amount stays hidden.
                if (quotationCompanyNum == 0) {
                    holder.mTvCompanyName.setText(quotationCompanyNum + "家");
                    holder.mTvCompanyMoney.setVisibility(View.GONE);
                } else {
                    holder.mTvCompanyName.setText(quotationCompanyNum + "家");
                    holder.mTvCompanyMoney.setVisibility(View.VISIBLE);
                    // An unsealed item (mIsSeal 0) shows the total in red. A sealed item shows
                    // ¥****** in the normal text color.
                    if (mIsSeal == 0) {
                        holder.mTvCompanyMoney.setText("¥" + totalMoney);
                        holder.mTvCompanyMoney.setTextColor(ContextCompat.getColor(holder.mTvCompanyMoney.getContext(), R.color.colorFF4D4F));
                    } else {
                        holder.mTvCompanyMoney.setText("¥******");
                        holder.mTvCompanyMoney.setTextColor(ContextCompat.getColor(holder.mTvCompanyMoney.getContext(), R.color.text));
                    }
                }
            }
        } else {
            // All other models show the quote count and use the same sealed or unsealed amount
            // display as bidding that has started.
            holder.mTvCompanyTitle.setText("已报价数量");
            if (quotationCompanyNum == 0) {
                holder.mTvCompanyName.setText("暂无供应商报价");
                holder.mTvCompanyMoney.setVisibility(View.GONE);
            } else {
                holder.mTvCompanyName.setText(quotationCompanyNum + "家");
                holder.mTvCompanyMoney.setVisibility(View.VISIBLE);
                if (mIsSeal == 0) {
                    holder.mTvCompanyMoney.setText("¥" + totalMoney);
                    holder.mTvCompanyMoney.setTextColor(ContextCompat.getColor(holder.mTvCompanyMoney.getContext(), R.color.colorFF4D4F));
                } else {
                    holder.mTvCompanyMoney.setText("¥******");
                    holder.mTvCompanyMoney.setTextColor(ContextCompat.getColor(holder.mTvCompanyMoney.getContext(), R.color.text));
                }
            }
        }
    }

    /**
     * Builds the user's own quote state for app types other than 1 from getStatus() and the total
     * money.
     */
    private void setMarketViewData(ViewHolder holder, HomeIngDataPurchaseBean homeIngBean) {

        // nameMoneyStr is the full label. moneyStr is the substring that StringUtils.setTextStyle
        // colors inside it.
        String moneyStr = "¥" + StringUtils.removeZero(homeIngBean.getTotalMoney());
        String nameMoneyStr = "当前报价：" + moneyStr;

        // Statuses 1, 3 and 5 count as quoted, and 0, 2 and 4 as waiting. Any other value,
        // including negatives or values above 5, falls to the ended branch.
        if(homeIngBean.getStatus()==1 || homeIngBean.getStatus()==3 || homeIngBean.getStatus()==5){
            holder.mTvState.setText("已报价");
            holder.mTvState.setTextColor(ContextCompat.getColor(holder.mTvState.getContext(), R.color.color52C41A));
            StringUtils.setTextStyle(holder.mTvMarketMoney,nameMoneyStr,moneyStr,R.color.colorFF4D4F);

        }else if(homeIngBean.getStatus()==0 || homeIngBean.getStatus()==2 || homeIngBean.getStatus()==4){
            holder.mTvState.setText("待报价");
            // Waiting text uses one color for app type 2 and another for every other type.
            if(PushConstant.COMPANY_APP_TYPE==2){
                holder.mTvState.setTextColor(ContextCompat.getColor(holder.mTvState.getContext(), R.color.colorf7ba1e));
            }else{
                holder.mTvState.setTextColor(ContextCompat.getColor(holder.mTvState.getContext(), R.color.color165DFF));
            }
            holder.mTvMarketMoney.setText("等待开始～");

        }else{
            holder.mTvState.setText("报价结束");
            holder.mTvState.setTextColor(ContextCompat.getColor(holder.mTvState.getContext(), R.color.colorFF4D4F));
            StringUtils.setTextStyle(holder.mTvMarketMoney,nameMoneyStr,moneyStr,R.color.colorFF4D4F);
        }


    }
    /**
     * 正在招标--倒计时
     */
    private void setIngViewData(ViewHolder holder, HomeIngDataPurchaseBean companyBean) {
        // A type-2 app shows the purchasing organisation. Every other type shows the estimated
        // price in 元, with trailing zeros removed by StringUtils.removeZero.
        if(PushConstant.COMPANY_APP_TYPE==2){
            holder.clBg.setBackground(ContextCompat.getDrawable(holder.clBg.getContext(),R.drawable.base_shape_bg_f6e7e7_radius_8));
            holder.mTvMoneyTitle.setText("采购组织");
            holder.mTvMoney.setText(companyBean.getCompanyName());
        }else{
            holder.clBg.setBackground(ContextCompat.getDrawable(holder.clBg.getContext(),R.drawable.base_shape_bg_e1eafa_radius_8));
            holder.mTvMoneyTitle.setText("预估价格");
            holder.mTvMoney.setText(StringUtils.removeZero(companyBean.getTotalMoney())+"元");
        }
        mModel = companyBean.getModel(); // 采购类型：2-竞价采购 5-竞争性谈判 其他-询价采购
        // A null or empty value counts as 0 (unsealed). Otherwise the string must parse as an int.
        mIsSeal = TextUtils.isEmpty(companyBean.getIsSeal()) ? 0 : Integer.parseInt(companyBean.getIsSeal()); //是否密封，1是，0否

        // All three times use the same pattern, so they can be compared directly. Example: start
        // 10:00, end 11:00, now 10:30 gives the second model 2 branch, a 1,800,000 ms timer and
        // mBiddingType 1.
        long curTimeStamp = DateUtils.getCurrDateTimestamp("yyyy-MM-dd HH:mm:ss");
        long startTimeStamp = DateUtils.timeToStamp(companyBean.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        long endTimeStamp = DateUtils.timeToStamp(companyBean.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        if (companyBean.getModel() == 2) {
            holder.mTvType.setBackground(ContextCompat.getDrawable(context,R.drawable.base_shape_bg_52c41a_radius_4));
            holder.mTvType.setText("竞价采购");
            // 距竞价开始
            if (startTimeStamp > curTimeStamp) {
                mBiddingType = 0;
                holder.mTvDateTitle.setText("距竞价开始");
                long subTimeStamp = startTimeStamp - curTimeStamp;
                startTimer(holder, subTimeStamp);

                // 距竞价结束
            } else if (endTimeStamp > curTimeStamp) {
                mBiddingType = 1;
                holder.mTvDateTitle.setText("距竞价结束");
                long subTimeStamp = endTimeStamp - curTimeStamp;
                startTimer(holder, subTimeStamp);

                // 竞价结束
            } else {
                // An ended bidding is treated as started, so setCompanyViewData shows the quote
                // count wording rather than the sign-up count.
                mBiddingType = 1;
                holder.mTvDateTitle.setText("竞价已结束");
                holder.mTvDate.setText("竞价结束！");
            }
            // 竞争性谈判
        } else if (companyBean.getModel() == 5){
            holder.mTvType.setBackground(ContextCompat.getDrawable(context,R.drawable.base_shape_bg_ff9900_radius_4));
            holder.mTvType.setText("竞争性谈判");
            // 距竞谈截止
            if (endTimeStamp > curTimeStamp) {
                holder.mTvDateTitle.setText("距竞谈截止");
                long subTimeStamp = endTimeStamp - curTimeStamp;
                startTimer(holder, subTimeStamp);
            } else {
                holder.mTvDateTitle.setText("竞谈已截止");
                holder.mTvDate.setText("竞谈结束！");
            }
        }else {
            // Every model other than 2 and 5, including 3, is labelled as an inquiry purchase and
            // counts down only to the end time.
            holder.mTvType.setBackground(ContextCompat.getDrawable(context,R.drawable.base_shape_bg_ff9900_radius_4));
            holder.mTvType.setText("询价采购");
            // 距询价截止
            if (endTimeStamp > curTimeStamp) {
                holder.mTvDateTitle.setText("距询价截止");
                long subTimeStamp = endTimeStamp - curTimeStamp;
                startTimer(holder, subTimeStamp);

                // 询价已截止
            } else {
                holder.mTvDateTitle.setText("询价已截止");
                holder.mTvDate.setText("询价结束！");
            }
        }

        // COMPANY_APP_TYPE 为 1 时显示报名/报价汇总，否则显示报价状态
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            holder.mClCompany.setVisibility(View.VISIBLE);
            holder.mClMarket.setVisibility(View.GONE);

            // Model 3 items, and items missing a roundsId, an id or an isSeal, skip
            // setCompanyViewData, so those company fields are not written in this bind.
            if (companyBean.getModel() != 3) {
                if (!TextUtils.isEmpty(companyBean.getRoundsId()) && companyBean.getId() != null && companyBean.getIsSeal() != null) {
                    setCompanyViewData(holder,companyBean.getQuotationCompanyNum(),companyBean.getCompanyName(),companyBean.getTotalMoney());
                }
            }
        } else {
            // Every app type except 1 hides the company panel and shows the user's own quote
            // state.
            holder.mClCompany.setVisibility(View.GONE);
            holder.mClMarket.setVisibility(View.VISIBLE);
            setMarketViewData(holder, companyBean);
        }
    }

    /**
     * 开启倒计时
     */
    private void startTimer(HomeProcessAdapter.ViewHolder holder, long millisInFuture) {
        // Any running timer is cancelled and cleared first, so the following null check always
        // passes and each call starts exactly one fresh timer.
        if (holder.mTimer != null) {
            holder.mTimer.cancel();
            holder.mTimer = null;
        }
        if (holder.mTimer == null) {//开启倒计时
            // A 1000 ms interval means onTick rewrites the date text about once a second until
            // millisInFuture runs out.
            holder.mTimer = new HomeProcessAdapter.IngCountDownTimer(holder, millisInFuture, 1000);
            holder.mTimer.start();
            // Registering the timer lets cancelAllTimers reach it. The date view's hash makes this
            // entry replace the holder's previous one.
            countDownMap.put(holder.mTvDate.hashCode(), holder.mTimer);
        }
    }

    /**
     * 取消定时器
     */
    public void cancelTimer(HomeProcessAdapter.ViewHolder viewHolder) {
        // Stops and clears only the holder's timer. Its countDownMap entry stays, and a later
        // cancelAllTimers just cancels it again.
        if (viewHolder.mTimer != null) {
            viewHolder.mTimer.cancel();
            viewHolder.mTimer = null;
        }
    }



    /**
     * 倒计时
     */
    public class IngCountDownTimer extends CountDownTimer {
        /**
         * This is the card whose date TextView the timer writes to.
         */
        HomeProcessAdapter.ViewHolder viewHolder;

        public IngCountDownTimer(HomeProcessAdapter.ViewHolder viewHolder, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.viewHolder = viewHolder;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计算出时分秒
            int oneDayMillis = 1000 * 60 * 60 * 24;//一天毫秒值
            // Worked example: 90,061,000 ms leaves 1 day and 3,661,000 ms, then 1 hour and 61,000
            // ms, then 1 minute and 1,000 ms, then 1 second.
            long day = (millisUntilFinished / oneDayMillis);//天
            long hour = (millisUntilFinished - (day * oneDayMillis)) / (60 * 60 * 1000);//时
            long minute = (millisUntilFinished - (hour * 60 * 60 * 1000) - (day * oneDayMillis)) / (60 * 1000);//分
            long second = (millisUntilFinished - (minute * 60 * 1000) - (hour * 60 * 60 * 1000) - (day * oneDayMillis)) / 1000;//秒

            String time = day + " 天 " + hour + " 小时 " + minute + " 分 " + second + " 秒";

            // For "1 天 1 小时 1 分 1 秒" the ranges work out to [0,1), [4,5), [9,10) and [13,14),
            // which are exactly the four digits. This relies on the single spaces around each unit
            // in the format above.
            setDateTextStyle(viewHolder.mTvDate,time, time.indexOf("天") - 1,time.lastIndexOf("天") +1 +1,time.indexOf("小时") - 1,time.lastIndexOf("小时") +2 +1,time.indexOf("分") - 1,time.lastIndexOf("分") +1 +1,time.indexOf("秒") - 1);
        }

        @Override
        public void onFinish() {
            // Posts HOME_ING_DATA_REFRESH so that a subscriber can reload the list once a
            // countdown crosses its start or end time.
            if (context != null) {
                EventBus.getDefault().post(new EventBusMode<>("HOME_ING_DATA_REFRESH"));
            }
        }
    }

    // 倒计时数字放大、加粗并着色
    private void setDateTextStyle(TextView textView, String timeStr, int end_day, int start_hour, int end_hour, int start_minute, int end_minute, int start_second, int end_second) {
        // Applies a 16 dp size (the true flag means dip), the theme color and bold to each digit
        // range. The unit words keep the TextView's own style.
        SpannableStringBuilder stylehour = new SpannableStringBuilder(timeStr);
        stylehour.setSpan(new AbsoluteSizeSpan(16, true), 0, end_day, SPAN_EXCLUSIVE_EXCLUSIVE);
        stylehour.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), currentDirection())), 0, end_day, SPAN_EXCLUSIVE_EXCLUSIVE);
        stylehour.setSpan(new StyleSpan(Typeface.BOLD), 0, end_day, SPAN_EXCLUSIVE_EXCLUSIVE);

        stylehour.setSpan(new AbsoluteSizeSpan(16, true), start_hour, end_hour, SPAN_EXCLUSIVE_EXCLUSIVE);
        stylehour.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), currentDirection())), start_hour, end_hour, SPAN_EXCLUSIVE_EXCLUSIVE);
        stylehour.setSpan(new StyleSpan(Typeface.BOLD), start_hour, end_hour, SPAN_EXCLUSIVE_EXCLUSIVE);

        stylehour.setSpan(new AbsoluteSizeSpan(16, true), start_minute, end_minute, SPAN_EXCLUSIVE_EXCLUSIVE);
        stylehour.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), currentDirection())), start_minute, end_minute, SPAN_EXCLUSIVE_EXCLUSIVE);
        stylehour.setSpan(new StyleSpan(Typeface.BOLD), start_minute, end_minute, SPAN_EXCLUSIVE_EXCLUSIVE);

        stylehour.setSpan(new AbsoluteSizeSpan(16, true), start_second, end_second, SPAN_EXCLUSIVE_EXCLUSIVE);
        stylehour.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), currentDirection())), start_second, end_second, SPAN_EXCLUSIVE_EXCLUSIVE);
        stylehour.setSpan(new StyleSpan(Typeface.BOLD), start_second, end_second, SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(stylehour);
    }

    /**
     * Picks the countdown digit color by app type.
     */
    private int currentDirection() {
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            return R.color.macketColorEC2E2E;
        } else {
            return R.color.color165DFF;
        }
    }
}
