/*
 * Shows purchase projects as list rows with the title, applicant, delivery time, a live countdown
 * to the quotation deadline and a status tag. convert fills each row and passes the deadline to
 * updateCountdown and the tag to setStatusView. The countdown changes because startCountdown posts
 * a Handler runnable that calls notifyDataSetChanged and schedules itself again every 1000 ms.
 * Each tick rebinds every visible row, and updateCountdown compares the end time with the clock
 * again. stopCountdown cancels the loop, and detaching from the RecyclerView calls it too. Both
 * methods are public, so the owning screen decides when the countdown runs.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PurchaseModuleAdapter extends BaseQuickAdapter<PurchaseModuleBean, BaseViewHolder> {

    /**
     * Parses endTime strings laid out as "yyyy-MM-dd HH:mm:ss", read in the device's default time
     * zone. The whole end time must match this pattern, or updateCountdown shows the format-error
     * text.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter. The
     * adapter therefore has to be created on a looper thread, and the refresh ticks run there.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the scheduled runnable only while refreshing is active. Keeping the reference lets
     * removeCallbacks cancel exactly this runnable.
     */
    private Runnable countdownRunnable;

    public PurchaseModuleAdapter() {
        super(R.layout.app_item_purchase_module);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseModuleBean item) {
        // 设置项目标题
        helper.setText(R.id.tv_title, BaseUtils.getText(item.getTitle()));

        // 设置申请人
        helper.setText(R.id.tv_applicant_value, BaseUtils.getText(item.getCreateName()));

        // 设置交付时间
        helper.setText(R.id.tv_due_time_value, BaseUtils.getText(item.getDeliverDateTime()));

        // 设置并更新报价截止时间
        TextView tvDeadline = helper.getView(R.id.tv_deadline_value);
        // Runs on every bind, so each once-a-second refresh recomputes the remaining time from the
        // current clock.
        updateCountdown(tvDeadline, item.getEndTime());

        // 设置状态（根据状态码显示不同文案和样式）
        setStatusView(helper, item.getStatus());
    }

    /**
     * There are four outcomes. A null or empty time shows "未知" in grey, text that fails to parse
     * shows "时间格式错误" in grey, and a time already past shows "报价已结束" in grey. Otherwise the
     * remaining days, hours, minutes and seconds appear in red.
     */
    private void updateCountdown(TextView view, String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            view.setText("未知");
            view.setTextColor(getContext().getResources().getColor(R.color.color86909C));
            return;
        }
        try {
            Date endDate = sdf.parse(endTime);
            Date now = new Date();
            // An end time exactly equal to now is not before it. It takes the countdown branch
            // with diff 0 and shows "0天0小时0分0秒".
            if (endDate == null || endDate.before(now)) {
                view.setText("报价已结束");
                view.setTextColor(getContext().getResources().getColor(R.color.color86909C));
            } else {
                // Each unit is the remainder of the larger unit divided down, and leftover
                // milliseconds are dropped. For example, diff = 90,061,000 gives 1 day
                // (86,400,000) with 3,661,000 left, which is 1 hour, and 61,000 mod 3,600,000
                // gives 1 minute and 1,000 ms gives 1 second, so the text is "1天1小时1分1秒".
                long diff = endDate.getTime() - now.getTime();
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
                long minutes = diff % (1000 * 60 * 60) / (1000 * 60);
                long seconds = diff % (1000 * 60) / 1000;
                String text = days + "天" + hours + "小时" + minutes + "分" + seconds + "秒";
                view.setText(text);
                view.setTextColor(getContext().getResources().getColor(R.color.colorFF4D4F));
            }
        } catch (ParseException e) {
            view.setText("时间格式错误");
            view.setTextColor(getContext().getResources().getColor(R.color.color86909C));
            e.printStackTrace();
        }
    }

    /**
     * 设置状态视图
     */
    private void setStatusView(BaseViewHolder helper, int status) {
        // 默认显示状态标签
        helper.setGone(R.id.tv_state, false);

        switch (status) {
            case 0: // 草稿
                helper.setText(R.id.tv_state, "草稿")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color165DFF))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
                break;
            case 1: // 待审批
                helper.setText(R.id.tv_state, "待审批")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                break;
            case 2: // 未通过
                helper.setText(R.id.tv_state, "未通过")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
                break;
            case 3: // 已撤销
                helper.setText(R.id.tv_state, "已撤销")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
                break;
            case 4: // 待报价
                helper.setText(R.id.tv_state, "待报价")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                break;
            case 5: // 报价结束
                helper.setText(R.id.tv_state, "报价结束")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
                break;
            case 6: // 二轮待报价
                helper.setText(R.id.tv_state, "二轮待报价")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                break;
            case 7: // 二轮报价结束
                helper.setText(R.id.tv_state, "二轮报价结束")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
                break;
            case 8: // 三轮待报价
                helper.setText(R.id.tv_state, "三轮待报价")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                break;
            case 9: // 三轮报价结束
                helper.setText(R.id.tv_state, "三轮报价结束")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
                break;
            case 10: // 部分成单
                helper.setText(R.id.tv_state, "部分成单")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color165DFF))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
                break;
            case 11: // 生成订单
                helper.setText(R.id.tv_state, "生成订单")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
                break;
            case 12: // 已取消
                helper.setText(R.id.tv_state, "已取消")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
                break;
            // Code 13 hides the tag in the same way as an unknown code, but it is listed on its
            // own.
            case 13:
                // 不显示状态标签
                helper.setGone(R.id.tv_state, true);
                break;
            case 14: // 报价中
                helper.setText(R.id.tv_state, "报价中")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                break;
            case 15: // 二轮报价中
                helper.setText(R.id.tv_state, "二轮报价中")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                break;
            case 16: // 三轮报价中
                helper.setText(R.id.tv_state, "三轮报价中")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                break;
            case 17: // 资质预审
                helper.setText(R.id.tv_state, "资质预审")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                break;
            case 18: // 待开标
                helper.setText(R.id.tv_state, "待开标")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                break;
            case 19: // 评标中
                helper.setText(R.id.tv_state, "评标中")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                break;
            case 20: // 候选人待确认
                helper.setText(R.id.tv_state, "候选人待确认")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                break;
            case 21: // 候选人已公示
                helper.setText(R.id.tv_state, "候选人已公示")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color165DFF))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
                break;
            case 22: // 中标结果公示
                helper.setText(R.id.tv_state, "中标结果公示")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color165DFF))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
                break;
            case 23: // 已流标
                helper.setText(R.id.tv_state, "已流标")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
                break;
            case 24: // 资质提交
                helper.setText(R.id.tv_state, "资质提交")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                break;
            case 25: // 已定标
                helper.setText(R.id.tv_state, "已定标")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
                break;
            case 26: // 评标结束
                helper.setText(R.id.tv_state, "评标结束")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
                break;
            default:
                // 未知状态隐藏状态标签
                helper.setGone(R.id.tv_state, true);
                break;
        }
    }

    /**
     * 开始倒计时刷新
     */
    public void startCountdown() {
        stopCountdown();
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
                // Posting this, the same object stored in countdownRunnable, keeps removeCallbacks
                // able to find the next pending tick.
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(countdownRunnable);
    }

    /**
     * 停止倒计时刷新
     */
    public void stopCountdown() {
        // Does nothing when no refresh is running, so repeated calls are harmless. Clearing the
        // field records that the loop has stopped.
        if (countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
            countdownRunnable = null;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Makes sure the tick loop ends once the adapter is no longer attached to a RecyclerView.
        stopCountdown();
    }
}
