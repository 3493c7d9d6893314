/*
 * Shows one in-progress purchase item as a card with a title, a price or organisation line, a live
 * countdown, and either a supplier summary or a quote-status panel. initData reads the bean from
 * the arguments and calls setIngViewData. That method fills the card, derives mModel, mIsSeal and
 * mBiddingType, starts the countdown, and on the purchasing side asks the presenter for supplier
 * data. The presenter's callbacks pass that data to setCompanyViewData.
 * PushConstant.COMPANY_APP_TYPE picks the side: in setIngViewData, 1 shows the supplier panel and
 * any other value the quote panel, while in the click handler 2 opens the market detail page. A
 * single IngCountDownTimer rewrites the date text every second and posts a refresh event when it
 * runs out.
 */
package com.obtebex.purchasestore.home.fragment.home_page.ing;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.obtebex.purchasestore.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.obtebex.purchasestore.utils.VersionDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>des: 进行中 item数据 </p>
 */
public class HomeIngDataFragment extends BaseMVPFragment<HomeIngDataContract.View, HomeIngDataPresenter>
        implements HomeIngDataContract.View{

    // 采购项目内容
    private ConstraintLayout mClContent;
    private TextView mTvType;
    private TextView mTvName;
    /**
     * Its label is set in setIngViewData: the purchasing organisation when COMPANY_APP_TYPE is 2,
     * otherwise the estimated price.
     */
    private TextView mTvMoneyTitle;
    private TextView mTvMoney;
    private TextView mTvDateTitle;
    private TextView mTvDate;
    // 公司信息
    private ConstraintLayout mClCompany;
    private TextView mTvCompanyTitle;
    private TextView mTvCompanyName;
    private TextView mTvCompanyMoney;
    // 生意详情
    private ConstraintLayout mClMarket;
    private TextView mTvState;
    private TextView mTvMarketMoney;

    // 采购项目数据
    private HomeIngDataPurchaseBean mIngBean;
    private int supplierApplyStatus;
    // 类型相关
    private int mModel;
    /**
     * 0 when the bean's seal flag is empty or "0"; any other value makes supplier prices show as
     * masked.
     */
    private int mIsSeal;
    /**
     * 0 before bidding starts, 1 once it has started, including after it has ended; set only for
     * model 2.
     */
    private int mBiddingType;

    // 距倒计时
    private IngCountDownTimer mTimer;


    /**
     * The keys written here must match the ones initData reads back.
     */
    @Deprecated
    public static HomeIngDataFragment newInstance(HomeIngDataPurchaseBean bean,int supplierApplyStatus) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putInt("supplierApplyStatus",supplierApplyStatus);
        HomeIngDataFragment fragment = new HomeIngDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_ing_data;
    }

    @Override
    protected void initView(android.view.View view) {
        mClContent = view.findViewById(R.id.cl_content);
        mTvType = view.findViewById(R.id.tv_type);
        mTvName = view.findViewById(R.id.tv_name);
        mTvMoney = view.findViewById(R.id.tv_money);
        mTvDateTitle = view.findViewById(R.id.tv_date_title);
        mTvDate = view.findViewById(R.id.tv_date);
        mClCompany = view.findViewById(R.id.cl_company);
        mTvCompanyTitle = view.findViewById(R.id.tv_company_title);
        mTvCompanyName = view.findViewById(R.id.tv_company_name);
        mTvCompanyMoney = view.findViewById(R.id.tv_company_money);
        mClMarket = view.findViewById(R.id.cl_market);
        mTvState = view.findViewById(R.id.tv_state);
        mTvMarketMoney = view.findViewById(R.id.tv_market_money);
        mTvMoneyTitle = view.findViewById(R.id.tv_money_title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // A missing or null bean still yields a blank card rather than a crash, because later
            // code dereferences mIngBean without checks.
            HomeIngDataPurchaseBean bean = (HomeIngDataPurchaseBean) args.getSerializable("bean");
            supplierApplyStatus = args.getInt("supplierApplyStatus");
            if (bean != null) {
                mIngBean = bean;
            } else {
                mIngBean = new HomeIngDataPurchaseBean();
            }
            // 设置视图数据
            setIngViewData();
        }
    }

    @Override
    protected void initListener() {
        // The target page and its parameters are chosen on click from the bean, so the card always
        // opens the item it currently shows.
        mClContent.setOnClickListener(v -> {
            // 点击事件
            if (mIngBean == null) {
                return;
            }
            String url = "";
            Map<String, Object> map = new HashMap<>();
            // The market side sends both the purchase id and the apply id; the purchasing side
            // sends the purchase id under the key applyId.
            if (PushConstant.COMPANY_APP_TYPE == 2){
                map.put("id", mIngBean.getId());
                map.put("applyId", mIngBean.getApplyId());
                url = "pages_market/pages/business_management/detail";
            }else {
                // When standardStatus("") returns true, the upgrade dialog appears and no page is
                // opened.
                if (standardStatus("")) {
                    VersionExpireDialog();
                    return;
                }
                if (mIngBean.getModel() != 3) { // 不是咨询采购 询价、竞价
                    map.put("applyId", mIngBean.getId());
                    url = "pages_purchase/pages/purchase_apply/detail";
                } else { //咨询采购
                    map.put("applyId", mIngBean.getId());
                    // The consult detail page also receives the two extra flags, each set to 1;
                    // the inquiry and bidding detail page receives only applyId.
                    map.put("isCounsult", 1);
                    map.put("activeName", 1);
                    url = "pages_purchase/pages/purchase_consult/detail";
                }
            }
            BaseUtils.jumpToWebView(getContext(), url, map);
        });
    }

    /**
     * The dialog is shown through the static call, and the button listener is attached to the
     * shared instance. The positive button opens the version scheme screen, and either button
     * closes the dialog.
     */
    private void VersionExpireDialog() {
        VersionDialogUtils versionDialogUtils = VersionDialogUtils.getInstance();
        VersionDialogUtils.showConfirmDialog(requireContext());
        versionDialogUtils.setMonDialogButtonClickListener(new VersionDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean cancelable) {
                // 立即升级
                Intent intent = new Intent(requireContext(), VersionSchemeNewActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean cancelable) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void requestCompanyApplyDataSuccess(HomeIngCompanyApplyVO data) {
        // 设置 公司相关数据
        if (data == null) {
            // A null response is replaced by an empty object so getBusinessList can be called. The
            // resulting list may still be empty, and setCompanyViewData handles that as zero
            // suppliers.
            data = new HomeIngCompanyApplyVO();
        }
        List<HomeIngCompanyBean> list = data.getBusinessList();
        setCompanyViewData(list);
    }

    @Override
    public void requestCompanyInquiryDataSuccess(List<HomeIngCompanyBean> data) {
        // 设置 公司相关数据
        setCompanyViewData(data);
    }

    /**
     * 设置 数据
     */
    private void setIngViewData() {
        // 采购项目内容
        mTvName.setText(mIngBean.getTitle());
        if (PushConstant.COMPANY_APP_TYPE == 2){
            mTvMoneyTitle.setText("采购组织");
            mTvMoney.setText(mIngBean.getCompanyName());
        }else {
            mTvMoneyTitle.setText("预估价格");
            mTvMoney.setText(StringUtils.removeZero(mIngBean.getTotalMoney()) + "元");
        }

        mModel = mIngBean.getModel();
        // Integer.parseInt throws NumberFormatException on a non-numeric flag; only an empty or
        // null flag falls back to 0.
        mIsSeal = TextUtils.isEmpty(mIngBean.getIsSeal()) ? 0 : Integer.parseInt(mIngBean.getIsSeal());
        // All three times are parsed with the same pattern, so their differences can be passed
        // directly to the countdown as its duration.
        long timeStamp = DateUtils.getCurrDateTimestamp("yyyy-MM-dd HH:mm:ss");
        long startTime = DateUtils.timeToStamp(mIngBean.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        long endTime = DateUtils.timeToStamp(mIngBean.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // Each branch shows the time left until the next deadline. Bidding first counts to its
        // start and then to its end, so mBiddingType records which phase applies. Once the
        // deadline has passed, a fixed message replaces the countdown and no timer starts.
        if (mIngBean.getModel() == 2) {
            // 竞价采购
            mTvType.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.base_shape_bg_52c41a_radius_4));
            if (startTime > timeStamp) {
                // 距离开始
                mBiddingType = 0;
                mTvDateTitle.setText("距竞价开始");
                startTimer(startTime - timeStamp);
            } else if (endTime > timeStamp) {
                // 距离结束
                mBiddingType = 1;
                mTvDateTitle.setText("距竞价结束");
                startTimer(endTime - timeStamp);
            } else {
                // Once bidding has ended, mBiddingType stays 1, so the supplier panel still lists
                // quotes and not registrations.
                mBiddingType = 1;
                mTvDateTitle.setText("竞价已结束");
                mTvDate.setText("竞价结束！");
            }
        } else if (mIngBean.getModel() == 3) {
            // 咨询采购
            mTvType.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.app_shape_bg_home_ing_type_yellow));
            mTvType.setText("咨询采购");
            // Consulting and inquiry have only an end time, so the start time is not used for
            // them.
            if (endTime > timeStamp) {
                mTvDateTitle.setText("距咨询截止");
                startTimer(endTime - timeStamp);
            } else {
                mTvDateTitle.setText("咨询已截止");
                mTvDate.setText("咨询结束！");
            }
        }
        else {
            // 询价采购
            mTvType.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.base_shape_bg_ff9900_radius_4));
            mTvType.setText("询价采购");
            if (endTime > timeStamp) {
                mTvDateTitle.setText("距询价截止");
                startTimer(endTime - timeStamp);
            } else {
                mTvDateTitle.setText("询价已截止");
                mTvDate.setText("询价结束！");
            }
        }
        // 根据关键字 切换采购、生意
        if (PushConstant.COMPANY_APP_TYPE == 1){
            mClCompany.setVisibility(android.view.View.VISIBLE);
            mClMarket.setVisibility(android.view.View.GONE);
            // 公司相关数据
            if(mIngBean.getModel() == 3){
                //咨询采购
                mPresenter.requestCompanyInquiryData(mIngBean.getId(),mIngBean.getRoundsId());
            }
            // 需要轮次id、采购id 与密封标识
            else if((mIngBean.getRoundsId()!=null && !TextUtils.isEmpty(mIngBean.getRoundsId()))
                    && mIngBean.getId()!=null &&  mIngBean.getIsSeal()!=null){
                // If any of these values is missing, no request is sent and the supplier panel
                // keeps its layout defaults.
                mPresenter.requestCompanyApplyData(mIngBean.getId(),mIngBean.getRoundsId(), mIngBean.getIsSeal());
            }

        } else{
            mClCompany.setVisibility(android.view.View.GONE);
            mClMarket.setVisibility(android.view.View.VISIBLE);
            // 生意数据
            setMarketViewData();
        }

    }


    /**
     * 设置 公司相关数据
     */
    private void setCompanyViewData(List<HomeIngCompanyBean> data) {
        // Only the first supplier in the list is named, while the count covers the whole list. For
        // example, three entries show a count of 3 and the first entry's name and money.
        String companyName = null;
        String money = null;
        int size = 0;
        if (!BaseUtils.isEmptyList(data)) {
            size = data.size();
            companyName = data.get(0).getCompanyName();
            money = data.get(0).getTotalMoney();
        }
        // The title counts registrations for bidding that has not started, replies for consulting,
        // and quotes in all other cases. A price line appears only when there is at least one
        // quote.
        if (mModel == 2) {
            // 竞价采购
            if (mBiddingType == 0) {
                // 距离开始
                mTvCompanyTitle.setText("已报名 " + size + "家");
                if (size == 0) {
                    mTvCompanyName.setText("暂无供应商报名");
                }else {
                    mTvCompanyName.setText(companyName);
                }
                mTvCompanyMoney.setVisibility(android.view.View.GONE);
            } else {
                // 距离结束
                mTvCompanyTitle.setText("已报价 " + size + "家");
                if (size == 0) {
                    mTvCompanyName.setText("暂无供应商报价");
                    mTvCompanyMoney.setVisibility(android.view.View.GONE);
                }else {
                    mTvCompanyName.setText(companyName);
                    mTvCompanyMoney.setVisibility(android.view.View.VISIBLE);
                    // 密封
                    if (mIsSeal == 0) {
                        // 非密封
                        mTvCompanyMoney.setText("¥" + money);
                        mTvCompanyMoney.setTextColor(ContextCompat.getColor(mTvCompanyMoney.getContext(), R.color.colorFF4D4F));
                    } else {
                        mTvCompanyMoney.setText("¥******");
                        mTvCompanyMoney.setTextColor(ContextCompat.getColor(mTvCompanyMoney.getContext(), R.color.text));
                    }
                }
            }
        } else if (mModel == 3) {
            // 咨询采购
            mTvCompanyTitle.setText("已回复 " + size + "家");
            if (size == 0) {
                mTvCompanyName.setText("暂无供应商回复");
            }else {
                mTvCompanyName.setText(companyName);
            }
            mTvCompanyMoney.setVisibility(android.view.View.GONE);
        } else {
            // 询价采购
            mTvCompanyTitle.setText("已报价 " + size + "家");
            if (size == 0) {
                mTvCompanyName.setText("暂无供应商报价");
                mTvCompanyMoney.setVisibility(android.view.View.GONE);
            }else {
                mTvCompanyName.setText(companyName);
                mTvCompanyMoney.setVisibility(android.view.View.VISIBLE);
                // 密封
                if (mIsSeal == 0) {
                    // 非密封
                    mTvCompanyMoney.setText("¥" + money);
                    mTvCompanyMoney.setTextColor(ContextCompat.getColor(mTvCompanyMoney.getContext(), R.color.colorFF4D4F));
                } else {
                    mTvCompanyMoney.setText("¥******");
                    mTvCompanyMoney.setTextColor(ContextCompat.getColor(mTvCompanyMoney.getContext(), R.color.text));
                }
            }
        }
    }


    /**
     * 设置生意相关数据
     */
    private void setMarketViewData() {
        // 金额
        String money = "¥" + StringUtils.removeZero(mIngBean.getTotalMoney());
        String msg = "当前报价：" + money;
        // Statuses 0, 2 and 4 mean waiting to quote, 1, 3 and 5 mean quoted, and any other value
        // means quoting has ended. The last two groups highlight the amount inside the "current
        // quote" text.
        if (mIngBean.getStatus() == 0 || mIngBean.getStatus() == 2 || mIngBean.getStatus() == 4) {
            mTvState.setText("待报价");
            mTvState.setTextColor(ContextCompat.getColor(mTvState.getContext(), R.color.color165DFF));
            mTvMarketMoney.setText("等待开始～");
        } else if (mIngBean.getStatus() == 1 || mIngBean.getStatus() == 3 || mIngBean.getStatus() == 5) {
            mTvState.setText("已报价");
            mTvState.setTextColor(ContextCompat.getColor(mTvState.getContext(), R.color.color52C41A));
            StringUtils.setTextStyle(mTvMarketMoney, msg, money, R.color.colorFF4D4F);
        } else {
            mTvState.setText("报价结束");
            mTvState.setTextColor(ContextCompat.getColor(mTvState.getContext(), R.color.colorFF4D4F));
            StringUtils.setTextStyle(mTvMarketMoney, msg, money, R.color.colorFF4D4F);
        }
    }


    /**
     * A second call while a timer is running is ignored, even if it passes a different duration;
     * cancelTimer must run first to restart the countdown.
     */
    private void startTimer(long countDownTime) {
        if (mTimer == null) {
            mTimer = new IngCountDownTimer(countDownTime, 1000);
            mTimer.start();
        }
    }


    /**
     * 取消定时器
     */
    public void cancelTimer() {
        // Nulling the field lets a later startTimer create a fresh countdown.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public class IngCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 间隔时间
         */
        public IngCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // 时间转换
            long days = l / (1000 * 60 * 60 * 24);
            long hours = (l - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (l - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            long seconds = (l - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
            // 时间
            String time = days + " 天 " + hours + " 小时 " + minutes + " 分 " + seconds + " 秒";
            // The offsets mark each number, whatever its digit count. For "1 天 2 小时 3 分 4 秒" they
            // give spans 0–1, 4–5, 9–10 and 13–14, each of which covers exactly one digit.
            setDateTextStyle(mTvDate, time, time.indexOf("天") - 1, time.lastIndexOf("天") + 2,
                    time.indexOf("小时") - 1, time.lastIndexOf("小时") + 3, time.indexOf("分") - 1,
                    time.lastIndexOf("分") + 2, time.indexOf("秒") - 1);
        }


        @Override
        public void onFinish() {
            // When the fragment is no longer attached to an activity, the timer is not released
            // and no refresh event is posted.
            if (getActivity() != null) {
                cancelTimer();
                // 刷新列表数据
                EventBus.getDefault().post(new EventBusMode<>("HOME_ING_DATA_REFRESH"));
            }
        }
    }


    /**
     * 设置 TextView 中的数字部分蓝色加粗，字号大一些显示
     *
     * @param view   目标控件
     * @param msg    文本
     * @param end    第一段结束位置（从0开始）
     * @param start2 第二段开始位置
     * @param end2   第二段结束位置
     * @param start3 第三段开始位置
     * @param end3   第三段结束位置
     * @param start4 第四段开始位置
     * @param end4   第四段结束位置
     */
    private void setDateTextStyle(TextView view, String msg, int end,
                                  int start2, int end2,
                                  int start3, int end3,
                                  int start4, int end4) {
        // Each of the four ranges gets the same size, colour and bold span. The first range always
        // starts at 0, so the day count is the only number passed without a start offset.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(msg);
        //字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字体颜色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.color165DFF)), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置加粗
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), start2, end2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字体颜色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.color165DFF)), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置加粗
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), start3, end3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字体颜色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.color165DFF)), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置加粗
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), start4, end4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字体颜色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.color165DFF)), start4, end4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置加粗
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start4, end4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the countdown here keeps onTick from writing to mTvDate after the fragment is
        // destroyed.
        if (mTimer != null) {
            // 取消定时器
            mTimer.cancel();
            mTimer = null;
        }
    }
}
