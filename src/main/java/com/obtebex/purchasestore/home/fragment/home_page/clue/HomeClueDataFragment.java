/*
 * Shows one record as a card. newInstance stores the record in the fragment arguments under
 * "bean", and initData reads it back and calls setViewData to fill the title, address, days left
 * and purchase type label. Tapping tvZhipai or btnBaojia calls gotoWeb, which opens the same web
 * page with the record's model, apply id and business type plus fixed flags. The presenter is
 * empty, so the screen makes no requests of its own, and its only state is the record held in
 * mIngBean.
 */
package com.obtebex.purchasestore.home.fragment.home_page.clue;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.HomeClueDataMarketBean;

import java.util.HashMap;
import java.util.Map;

public class HomeClueDataFragment extends BaseMVPFragment<HomeClueDataContract.View, HomeClueDataPresenter> implements HomeClueDataContract.View {

    private TextView mTvName, tvAddress, tvTime, tvType, tvZhipai;
    private Button btnBaojia;
    private ConstraintLayout mClContent;
    /**
     * The record on screen; it is set only in initData and read by setViewData and gotoWeb.
     */
    private HomeClueDataMarketBean.DataBean.RecordsBean mIngBean;

    /**
     * The record must be Serializable for putSerializable, and initData reads it back under the
     * same "bean" key.
     */
    public static HomeClueDataFragment newInstance(HomeClueDataMarketBean.DataBean.RecordsBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        HomeClueDataFragment inquiryFragment = new HomeClueDataFragment();
        inquiryFragment.setArguments(bundle);
        return inquiryFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_clue_data;
    }

    @Override
    protected void initView(android.view.View rootView) {
        mTvName = rootView.findViewById(R.id.tv_name);
        tvAddress = rootView.findViewById(R.id.tv_address);
        tvTime = rootView.findViewById(R.id.tv_time);
        tvZhipai = rootView.findViewById(R.id.tv_zhipai);
        btnBaojia = rootView.findViewById(R.id.btn_baojia);
        tvType = rootView.findViewById(R.id.tv_type);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // With no arguments, setViewData is skipped and mIngBean stays null.
        if (arguments != null) {
            HomeClueDataMarketBean.DataBean.RecordsBean inquiryBean = (HomeClueDataMarketBean.DataBean.RecordsBean) arguments.getSerializable("bean");
            // A missing record is replaced by an empty one, so setViewData and gotoWeb still have
            // an object to read.
            if (inquiryBean != null) {
                mIngBean = inquiryBean;
            } else mIngBean = new HomeClueDataMarketBean.DataBean.RecordsBean();
            setViewData();
        }
    }

    @Override
    protected void initListener() {
        // Both controls lead to the same detail page.
        tvZhipai.setOnClickListener(view -> {
            gotoWeb();
        });
        btnBaojia.setOnClickListener(view -> {
            gotoWeb();
        });
    }

    /**
     * Builds the query for the web detail page: "modle", "applyId" and "initBusinessType" come
     * from the record, the other five keys are fixed values, and jumpToWebView gets them together
     * with the page path.
     */
    private void gotoWeb() {
        Map<String, Object> params = new HashMap<>();
        params.put("modle", mIngBean.getModel());
        params.put("applyId", mIngBean.getApplyId());
        params.put("tabStatus", 0);
        params.put("clueStatus", 1);
        params.put("status", 1);
        params.put("btnshow", 7);
        params.put("initBusinessType", mIngBean.getBusinessType());
        params.put("tabEnum", 0);
        BaseUtils.jumpToWebView(getContext(), "pages_market/pages/clueManagement/detail", params);
    }

    private void setViewData() {
        // Any exception thrown while filling is swallowed, which keeps the views already set and
        // skips the rest.
        try {
            mTvName.setText(mIngBean.getTitle());
            tvAddress.setText(mIngBean.getAddress());
            // Day count from the current time to the record's end time, with both parsed using the
            // same pattern.
            int dayNumFromDay = DateUtils.getDayNumFromDay(DateUtils.getCurrDate("yyyy-MM-dd HH:mm:ss"), mIngBean.getEndTime() , "yyyy-MM-dd HH:mm:ss");
            if(dayNumFromDay <= 0) dayNumFromDay=0; // 超出日期显示为负数 需要改为0
              // Shown as plain text, for example 5 for five days left, or 0 once the end time has
              // passed.
              tvTime.setText(""+dayNumFromDay);
            String type = "";
            // Models 0 and 2 also recolour the label, 1 and 3 keep the layout's background, and
            // any other value leaves the label text empty.
            switch (mIngBean.getModel()) {
                case 0:
                    type = "询价采购";
                    tvType.setBackground(getResources().getDrawable(R.drawable.base_shape_bg_ff9900_radius_4, null));
                    break;
                case 1:
                    type = "商城采购";
                    break;
                case 2:
                    type = "竞价采购";
                    tvType.setBackground(getResources().getDrawable(R.drawable.base_shape_bg_52c41a_radius_4, null));
                    break;
                case 3:
                    type = "咨询采购";
                    break;
                default:
                    break;
            }
            tvType.setText(type);
        } catch (Exception e) {

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
