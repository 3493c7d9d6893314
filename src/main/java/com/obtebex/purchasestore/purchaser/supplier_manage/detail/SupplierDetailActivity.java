/*
 * Shows one supplier's detail screen. It reads the page type, supplier id and company name from
 * the launching intent, and builds the status label, bottom button and tab pages from that type.
 * It then asks the presenter for the detail record unless the type is 6. When the record or a
 * failure comes back, requestDetailDataSuccess sets the status text, may turn the bottom button
 * into agree/refuse, and hands the record to each tab fragment that was created. Bottom button
 * taps are dispatched by their label text to dialogs, presenter calls or a web page, and each
 * successful action returns RESULT_OK and closes the screen.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage.detail.evaluate.SupplierEvaluateFragment;
import com.obtebex.purchasestore.purchaser.supplier_manage.detail.goods.SupplierGoodsFragment;
import com.obtebex.purchasestore.purchaser.supplier_manage.detail.info.SupplierInfoFragment;
import com.obtebex.purchasestore.purchaser.supplier_manage.detail.order.SupplierOrderFragment;
import com.obtebex.purchasestore.purchaser.supplier_manage.detail.price.SupplierPriceFragment;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierAddBlackDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 供应商信息详情
 */
public class SupplierDetailActivity extends BaseMVPActivity<SupplierDetailContract.View, SupplierDetailPresenter>
        implements SupplierDetailContract.View {
    /**
     * Defaults to 0 when the intent carries no "type" extra; initData, setBottomBtnData,
     * initTabLayout and requestDetailDataSuccess all branch on it.
     */
    private int mType;//页面类型，决定状态显示、底部按钮和标签页
    private String mId;//供应商id
    private String mCompanyName;//公司名称

    private TextView mTvName, mTvState;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private BaseBottomButton mBtnBottom;//底部按钮

    /**
     * Created in initTabLayout for every type; the other four fragment fields stay null when mType
     * is 6, which is why requestDetailDataSuccess null-checks them.
     */
    private SupplierInfoFragment mInfoFragment;//基本信息
    private SupplierGoodsFragment mGoodsFragment;//商品信息
    private SupplierPriceFragment mPriceFragment;//报价记录
    private SupplierOrderFragment mOrderFragment;//订单记录
    private SupplierEvaluateFragment mEvaluateFragment;//评价记录

    @Override
    public void getBundle() {
        super.getBundle();
        mType = getIntent().getIntExtra("type", 0);
        mId = getIntent().getStringExtra("id");
        mCompanyName = getIntent().getStringExtra("company_name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_supplier_detail_new;
    }

    @Override
    protected void initView() {
        mTvName = findViewById(R.id.tv_name);
        mTvState = findViewById(R.id.tv_state);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mBtnBottom = findViewById(R.id.btn_bottom);
    }

    @Override
    protected void initData() {
        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(this, R.color.colorBg));
        mTvName.setText(mCompanyName);
        // Only types 0, 1 and 2 get a status label, and its text is set only once
        // requestDetailDataSuccess runs.
        if (mType == 0 || mType == 1 || mType == 2) {
            mTvState.setVisibility(View.VISIBLE);
        } else {
            mTvState.setVisibility(View.GONE);
        }
        setBottomBtnData();

        initTabLayout();
        // Type 6 loads no detail record: the info tab gets only the type and company name passed
        // to newInstance, and the status label stays hidden.
        if (mType != 6) {
            mPresenter.requestDetailData(mId, mType);
        }
    }

    /**
     * The labels set here are the exact strings the click handler in initListener switches on, so
     * changing a label needs the matching case changed too. Any other type (1, 2, 5 and so on)
     * starts with the button hidden, and requestDetailDataSuccess can reveal it for type 1 with a
     * pending audit.
     */
    private void setBottomBtnData() {
        if (mType == 0) {
            mBtnBottom.setVisibility(View.VISIBLE);
            mBtnBottom.setTextCancel("删除");
            mBtnBottom.setConfirmText("移入黑名单");
            mBtnBottom.showBtnCancel(true);
            mBtnBottom.showBtnCenter(false);
        } else if (mType == 3) {
            mBtnBottom.setVisibility(View.VISIBLE);
            mBtnBottom.setConfirmText("移出黑名单");
            mBtnBottom.showBtnCancel(false);
            mBtnBottom.showBtnCenter(false);
        } else if (mType == 4) {
            mBtnBottom.setVisibility(View.VISIBLE);
            mBtnBottom.setConfirmText("恢复为供应商");
            mBtnBottom.showBtnCancel(false);
            mBtnBottom.showBtnCenter(false);
        } else if (mType == 6) {
            mBtnBottom.setVisibility(View.VISIBLE);
            mBtnBottom.setConfirmText("转为供应商");
            mBtnBottom.showBtnCancel(false);
            mBtnBottom.showBtnCenter(false);
        } else {
            mBtnBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        titles.add("基本信息");
        mInfoFragment = SupplierInfoFragment.newInstance(mType, mCompanyName);
        fragmentList.add(mInfoFragment);
        if (mType != 6) {//类型6时只显示基本信息
            // Goods is inserted at index 0 of both lists so titles and fragments stay paired. For
            // any type but 6 the order becomes goods, basic info, price, orders, evaluation (five
            // pages); type 6 has the single info page.
            titles.add(0, "商品信息");
            fragmentList.add(0, mGoodsFragment = new SupplierGoodsFragment());
            titles.add("报价记录");
            fragmentList.add(mPriceFragment = new SupplierPriceFragment());
            titles.add("订单记录");
            fragmentList.add(mOrderFragment = new SupplierOrderFragment());
            titles.add("评价记录");
            fragmentList.add(mEvaluateFragment = new SupplierEvaluateFragment());
        }
        // A limit equal to the page count keeps every page inside the offscreen range, so swiping
        // does not make the state adapter tear the fragments down.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        // The adapter hands back the prebuilt instances from fragmentList instead of creating new
        // ones, so the fragment fields refer to the pages actually shown.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // Titles must match fragmentList in length and order, or the tabs will be mislabelled.
        mTabLayout.setViewPager(mViewPager, titles.toArray(new String[0]));
    }

    @Override
    protected void initListener() {
        // Tab taps move the pager and page swipes move the tab indicator, keeping the two in step
        // in both directions.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Dispatch is by the tapped button's text, matched against the labels set in
        // setBottomBtnData and requestDetailDataSuccess; an empty or unmatched label does nothing.
        mBtnBottom.setBaseBtnTextOnClickListener(text -> {
            if (TextUtils.isEmpty(text)) return;
            switch (text) {
                case "移入黑名单":
                    // The reason typed in the dialog goes into the DTO's removeReason along with
                    // the supplier id, and the presenter posts it; success ends in
                    // requestAddBlackSuccess.
                    DialogUtils.showCommonCommentDialog(this, "移入黑名单理由", true, "请输入理由", "取消", "确定", reason -> {
                        SupplierAddBlackDTO dto = new SupplierAddBlackDTO();
                        dto.setId(mId);
                        dto.setRemoveReason(reason);
                        mPresenter.requestAddBlack(dto);
                    });
                    break;
                case "移出黑名单":
                    DialogUtils.showWarningDialog(this, "确定要移出黑名单吗？", null, "取消", "确定", getContext().getColor(R.color.purchaColor166BFF), () -> {
                        // 0 is the only state passed from this screen, so
                        // requestRemoveBlackSuccess shows the remove-from-blacklist toast.
                        mPresenter.requestRemoveBlack(0, mId);
                    });
                    break;
                case "删除":
                    DialogUtils.showWarningDialog(this, "确定要删除该供应商吗？", null, "取消", "确定", getContext().getColor(R.color.purchaColor166BFF), () -> {
                        mPresenter.requestDelete(mId);
                    });
                    break;
                // Agree is sent at once with no confirmation dialog, unlike refuse.
                case "同意":
                    mPresenter.requestAgree(mId);
                    break;
                case "拒绝":
                    DialogUtils.showWarningDialog(this, "确定要拒绝该供应商吗？", null, "取消", "确定", getContext().getColor(R.color.purchaColor166BFF), () -> {
                        mPresenter.requestRefuse(mId);
                    });
                    break;
                case "转为供应商":
                case "恢复为供应商":
                    // Both labels open the same web page after confirmation, and the dialog
                    // question is built from the label itself. Only the restore case adds the
                    // supplier id as rowid and type "restore"; the convert case sends just origin
                    // and company name.
                    DialogUtils.showWarningDialog(this, "确定要" + text + "吗？", null, "取消", "确定", getContext().getColor(R.color.purchaColor166BFF), () -> {
                        Map<String, Object> params = new HashMap<>();
                        params.put("origin", "mall");
                        params.put("name", mCompanyName);
                        if (TextUtils.equals("恢复为供应商", text)) {//恢复为供应商
                            params.put("rowid", mId);
                            params.put("type", "restore");
                        }
                        BaseUtils.jumpToWebView(this, "pages_purchase/pages/purchase_supplierManagement/newSuppliers", params);
                    });
                    break;
            }
        });
    }

    @Override
    public void requestDetailDataSuccess(SupplierInfoVO supplierInfoVO) {
        // A failed detail request also arrives here with null, and substituting an empty record
        // lets the status text and the fragment setters still run.
        if (supplierInfoVO == null) {
            supplierInfoVO = new SupplierInfoVO();
        }
        // Type 0 reads status: 0 and 1 get their own labels, and any other value is shown as added
        // by each other.
        if (mType == 0) {
            if (supplierInfoVO.getStatus() == 0) {//等待接收方完成注册商城
                mTvState.setText("添加未注册");
            } else if (supplierInfoVO.getStatus() == 1) {
                mTvState.setText("待审批");
            } else {
                mTvState.setText("彼此添加");
            }
        } else if (mType == 1 || mType == 2) {
            // Types 1 and 2 read auditStatus instead: 0 pending, 1 agreed, 2 refused, anything
            // else cancelled.
            if (supplierInfoVO.getAuditStatus() == 0) {
                mTvState.setText("待审核");
                // Only type 1 with a pending audit turns the bottom button into refuse/agree,
                // which the click handler routes to requestRefuse and requestAgree.
                if (mType == 1) {
                    mBtnBottom.setVisibility(View.VISIBLE);
                    mBtnBottom.setTextCancel("拒绝");
                    mBtnBottom.setConfirmText("同意");
                    mBtnBottom.showBtnCancel(true);
                    mBtnBottom.showBtnCenter(false);
                }
            } else if (supplierInfoVO.getAuditStatus() == 1) {
                mTvState.setText("已同意");
            } else if (supplierInfoVO.getAuditStatus() == 2) {
                mTvState.setText("已拒绝");
            } else {
                mTvState.setText("已取消");
            }
        }
        if (mInfoFragment != null) {
            mInfoFragment.setDetailData(supplierInfoVO);
        }
        if (mGoodsFragment != null) {
            mGoodsFragment.setGoodsData(supplierInfoVO);
        }
        if (mPriceFragment != null) {
            // The price tab gets both company ids, while the order and evaluation tabs get only
            // the opposite company id.
            mPriceFragment.setPriceData(supplierInfoVO.getCompanyId(), supplierInfoVO.getOppositeCompanyId());
        }
        if (mOrderFragment != null) {
            mOrderFragment.setOrderData(supplierInfoVO.getOppositeCompanyId());
        }
        if (mEvaluateFragment != null) {
            mEvaluateFragment.setEvaluateData(supplierInfoVO.getOppositeCompanyId());
        }
    }

    @Override
    public void requestDeleteSuccess() {
        BaseUtils.toast("删除成功");
        // Each success handler toasts, sets RESULT_OK to tell the launching screen that something
        // changed, and closes this screen.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestAddBlackSuccess() {
        BaseUtils.toast("移入黑名单成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestRemoveBlackSuccess(int state) {
        // Any nonzero state is reported as a restore.
        if (state == 0) {
            BaseUtils.toast("移出黑名单成功");
        } else {
            BaseUtils.toast("恢复为供应商成功");
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestRefuseSuccess() {
        BaseUtils.toast("拒绝成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestAgreeSuccess() {
        BaseUtils.toast("同意成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
