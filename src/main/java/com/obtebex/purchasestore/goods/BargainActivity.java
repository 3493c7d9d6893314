/*
 * Lets the user propose their own price for one SKU of a goods item passed in the intent, then
 * sends that proposal through the presenter. getBundle reads the goods bean and SKU id. initData
 * picks the current SKU, and refreshSkuInfo draws it. The spec dialog can later swap that SKU and
 * redraw it. submitBargain checks the input and builds a BargainDTO from the current SKU plus
 * user, company and team values stored in MMKV. The presenter answers through onAddBargainSuccess
 * or onAddBargainFailure. Separately, touches outside the focused EditText hide the soft keyboard.
 */
package com.obtebex.purchasestore.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.bean.BargainDTO;
import com.obtebex.purchasestore.goods.bean.GoodsDetailsBean;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BargainActivity extends BaseMVPActivity<BargainContract.View, BargainPresenter>
        implements BargainContract.View, View.OnClickListener {

    private String loginWay;
    private ConstraintLayout clRtn;
    private LinearLayout llSpecsSelect;
    private SimpleDraweeView ivSkuPic;
    private TextView tvSkuName;
    private TextView tvSkuPrice;
    private EditText etIdealPrice;
    private TextView btnSubmit;

    /**
     * The SKU that is shown and submitted; it stays null when no SKU matches, and then submission
     * is blocked with a prompt.
     */
    private GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO mCurrentSku;
    private GoodsDetailsBean mGoodsDetailsBean;
    /**
     * Kept in step with mCurrentSku; 0 means no SKU id arrived in the intent.
     */
    private Long mSkuId;

    @Override
    public void getBundle() {
        super.getBundle();
        mGoodsDetailsBean = (GoodsDetailsBean) getIntent().getSerializableExtra("bean");
        // A missing extra yields 0L, which initData treats as "no SKU chosen yet".
        mSkuId = getIntent().getLongExtra("sku_id", 0L);

    }

    @Override
    protected void initView() {
        clRtn = findViewById(R.id.cl_rtn);
        llSpecsSelect = findViewById(R.id.ll_specs_select);
        ivSkuPic = findViewById(R.id.iv_sku_pic);
        tvSkuName = findViewById(R.id.tv_sku_name);
        tvSkuPrice = findViewById(R.id.tv_sku_price);
        etIdealPrice = findViewById(R.id.et_ideal_price);
        btnSubmit = findViewById(R.id.btn_submit);
    }

    @Override
    protected void initData() {
        getTopBarView().fullScreen();

        // 登录方式
        loginWay = MMKVUtils.getData("login_way", "1");

        // A SKU id that was passed in (or an absent SKU list) leads to a search by id; otherwise
        // the first SKU is taken and its id adopted. Example: no extra (0) and SKUs [A id 5, B id
        // 7] gives A and mSkuId 5; extra 7 finds B; an id matching nothing leaves mCurrentSku
        // null.
        if (mGoodsDetailsBean != null) {

            // 确定当前 SKU
            if (mSkuId != 0 || null == mGoodsDetailsBean.getGoodSkuNorms() || mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus().isEmpty()) {
                if (mGoodsDetailsBean.getGoodSkuNorms() != null) {
                    for (GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO item : mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus()) {
                        // Objects.equals compares the boxed ids without throwing when either side
                        // is null.
                        if (Objects.equals(item.getId(), mSkuId)) {
                            mCurrentSku = item;
                            break;
                        }
                    }
                }
            } else {
                mCurrentSku = mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus().get(0);
                // mSkuId is updated here so the dialog and the DTO see the same id as the
                // displayed SKU.
                mSkuId = mCurrentSku.getId();
            }

            refreshSkuInfo();
        }
    }

    /**
     * Does nothing when no SKU is selected, so the views keep their layout defaults.
     */
    private void refreshSkuInfo() {
        if (mCurrentSku != null) {
            FrescoUtil.loadImage(ivSkuPic, BaseUtils.getHttps(mCurrentSku.getAbsolutePath()));
            
            // 规格
            if (TextUtils.isEmpty(mCurrentSku.getModel())) {
                // A SKU without a model string is labelled as the default spec.
                tvSkuName.setText("默认规格");
            } else {
                // 替换 &nbsp; 为空格
                String model = mCurrentSku.getModel().replaceAll("&nbsp;", " ");
                tvSkuName.setText(model);
            }
            
            // 价格
            Double price = mCurrentSku.getShowPrice();
            // A null price shows as "¥0.0"; Double concatenation gives, for example, 12.5 →
            // "¥12.5" and 12 → "¥12.0".
            String priceStr = "¥" + (price != null ? price.doubleValue() : 0.0);
            tvSkuPrice.setText(priceStr);
        }
    }

    @Override
    protected void initListener() {
        // onClick tells these three views apart by id.
        clRtn.setOnClickListener(this);
        llSpecsSelect.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_rtn) {
            finish();
        } else if (v.getId() == R.id.ll_specs_select) {
            showSpecsDialog();
        } else if (v.getId() == R.id.btn_submit) {
            submitBargain();
        }
    }

    private void showSpecsDialog() {
        if (mGoodsDetailsBean == null) return;
        
        // The dialog receives the current mSkuId. Its callback replaces both SKU fields and
        // redraws, so a later submit uses the new choice.
        BargainSpecificationDialog dialog = new BargainSpecificationDialog(this, mGoodsDetailsBean, mSkuId);
        dialog.setOnSkuSelectedListener(sku -> {
            mCurrentSku = sku;
            mSkuId = sku.getId();
            refreshSkuInfo();
        });
        dialog.show();
    }

    private void submitBargain() {
        // Trimming makes whitespace-only input count as empty; the text is never parsed as a
        // number and goes into the DTO as a string.
        String idealPriceStr = etIdealPrice.getText().toString().trim();
        if (TextUtils.isEmpty(idealPriceStr)) {
            ToastUtil.toastShortMessage("请输入您认为合适的价格");
            return;
        }

        // Price is checked before the SKU, so an empty price is reported first even when no SKU is
        // selected.
        if (mCurrentSku == null) {
            ToastUtil.toastShortMessage("请选择规格");
            return;
        }

        // 构造 DTO
        BargainDTO dto = new BargainDTO();
        // mGoodsDetailsBean is non-null here, because mCurrentSku is only ever set after the bean
        // was checked in initData or showSpecsDialog.
        dto.setSkuId(mSkuId);
        dto.setSpuName(mGoodsDetailsBean.getSpuName());
        dto.setSkuCode(mCurrentSku.getSkuCode());
        // The SKU's displayed price is sent as the original price, including null.
        dto.setOriginalPrice(mCurrentSku.getShowPrice());
        dto.setIdealPrice(idealPriceStr);

        // 规格
        if (mCurrentSku.getModel() != null) {
            // Uses the same &nbsp; replacement as the displayed name, so the submitted model
            // matches what the user saw.
            dto.setModel(mCurrentSku.getModel().replaceAll("&nbsp;", " "));
        }

        // GoodNorms
        List<BargainDTO.GoodNormsDTO> normsDTOList = new ArrayList<>();
        // Each norm is copied as a name/value pair; a SKU without norms sends an empty list rather
        // than null.
        if (mCurrentSku.getGoodNorms() != null) {
            for (GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO.GoodNormsDTO norm : mCurrentSku.getGoodNorms()) {
                BargainDTO.GoodNormsDTO normDto = new BargainDTO.GoodNormsDTO();
                normDto.setNormName(norm.getNormName());
                normDto.setNormValue(norm.getNormValue());
                normsDTOList.add(normDto);
            }
        }
        dto.setGoodNorms(normsDTOList);
        
        // 获取用户信息
        dto.setCreateByName(MMKVUtils.getData("user_info", new UserInfoBean()).getName());
        
        // company id, team id
        // 从 MMKV 获取，解析失败则为 0
        String companyId = MMKVUtils.getData("company_id", "0");
        String teamId = MMKVUtils.getData("team_id", "0");
        // Both ids share one try, so a single bad value zeroes both: company "12" with team "abc"
        // sets 12, then the team parse throws and the catch resets both to 0.
        try {
            dto.setCompanyId(Long.parseLong(companyId));
            dto.setTeamId(Long.parseLong(teamId));
        } catch (Exception e) {
            dto.setCompanyId(0L);
            dto.setTeamId(0L);
        }

        // The outcome arrives asynchronously through the two View callbacks below.
        mPresenter.addBargain(dto);
    }

    @Override
    public void onAddBargainSuccess(boolean success) {
        // A false flag keeps the screen open with the entered price for another try.
        if (success) {
            ToastUtil.toastShortMessage("提交成功");
            // RESULT_OK tells the starting screen that a bargain was created.
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.toastShortMessage("提交失败");
        }
    }

    @Override
    public void onAddBargainFailure(String msg) {
        ToastUtil.toastShortMessage(msg);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so a drag that starts inside the field does not dismiss the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                int[] l = {0, 0};
                v.getLocationInWindow(l);
                int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
                // The comparison is strict against the field's window bounds. Example: left 40 and
                // width 200 keep the keyboard only for x strictly between 40 and 240.
                if (!(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // 点击空白处时，隐藏掉软键盘
                        v.clearFocus();
                    }
                }
            }
        }
        // The event is always passed on, so taps still reach their targets after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_bargain;
    }
}
