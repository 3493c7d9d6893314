/*
 * Binds rows of a RecyclerView list of SupplierManageListVO items: convert switches on the
 * holder's view type and fills the supplier, record, blacklist, goods or company layout from the
 * item. View type 0 also branches on the supplierType field, which decides which getters feed the
 * name, score, contacts, status chip and tags. That branch first computes a status text into the
 * labelValue field, then styles tv_label from it, and hands the parsed tag list to setViewLabel,
 * which rebuilds a single-line flow layout of chips. convert reads supplierType on every bind, so
 * a change made through setSupplierType only affects rows bound after it.
 */
package com.obtebex.purchasestore.homepage.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.hedgehog.ratingbar.RatingBar;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage.list.SupplierManageBlackLabelAdapter;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierManageListVO;
import com.obtebex.purchasestore.view.SingleLineFlowLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表多条目适配器
 * 0 - 供应商列表
 * 1 - 记录
 * 2 - 黑名单
 * 3 - 商品
 */
public class HomeBottomGoodListMultiTypeAdapter extends BaseMultiItemQuickAdapter<SupplierManageListVO, BaseViewHolder> {
    /**
     * Chooses the view-type-0 data source: 7 and 6 have their own branches, every other value
     * shares the third branch, where 0, 1 and 2 pick the status wording and 1 also shows the user
     * name instead of contacts; it stays 0 until setSupplierType is called.
     */
    private int supplierType;
    /**
     * Status text computed during a type-0 bind and read later in the same bind to style tv_label;
     * as a field it keeps the previous bind's value whenever the current branch assigns nothing,
     * as with supplierType 6 or a value outside 0, 1, 2 and 7.
     */
    private String labelValue;

    private TextView tvIndustry;

    public void setSupplierType(int supplierType) {
        this.supplierType = supplierType;
    }

    /**
     * Maps view types 0, 1 and 2 to their layouts; each item's own type value decides which layout
     * its row inflates.
     */
    public HomeBottomGoodListMultiTypeAdapter() {
        addItemType(0, R.layout.app_item_supplier_manage_mine);
        addItemType(1, R.layout.app_item_supplier_manage_record);
        addItemType(2, R.layout.app_item_supplier_manage_black);
    }

    /**
     * Runs on every bind, including recycled holders, so each branch has to set every view it
     * touches or the previous row's text, visibility and colors stay on screen.
     */
    @Override
    protected void convert(BaseViewHolder helper, SupplierManageListVO item) {
        switch (helper.getItemViewType()) {
            case 0:
                FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getLogo());
                RatingBar ratingBar = helper.getView(R.id.rating_bar);
                // Hands the bar's touches to the row view's own touch handling and returns its
                // result, so the bar only handles a touch itself when the row returns false.
                ratingBar.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
                List<String> tagList = new ArrayList<>();
                List<Object> goodList = new ArrayList<>();
                TextView tvIndustryAndRegion = helper.getView(R.id.tv_industry_and_region);
                String supplierLabel;
                // Type 7 reads name, pay state, score, industry text and tags from different
                // getters than the other types, and takes its status from relationStatus.
                if (supplierType == 7) {
                    helper.setText(R.id.tv_name, item.getName());
                    // The pay icon shows the paid logo only when gradeName equals the exact text
                    // "付费会员"; any other value, including null, gets the free logo.
                    if (TextUtils.equals("付费会员", item.getGradeName())) {
                        helper.setImageResource(R.id.iv_pay_state, R.mipmap.app_ic_supplier_manage_pay_logo);
                    } else {
                        helper.setImageResource(R.id.iv_pay_state, R.mipmap.app_ic_supplier_manage_pay_free_logo);
                    }
                    // The authentication badge shows when either state or certificationState
                    // equals 3; the other branches check only certificationState.
                    if (!(item.getState() == 3 || item.getCertificationState() == 3)) {
                        helper.setGone(R.id.tv_authentication, true);
                    } else {
                        helper.setGone(R.id.tv_authentication, false);
                    }
                    ratingBar.setStar(Float.parseFloat(TextUtils.isEmpty(item.getScore()) ? "0" : item.getScore()));
                    float scoreFloat;
                    if (!TextUtils.isEmpty(item.getScore())) {
                        // Rounds to one decimal, half-up, so "4.25" becomes 4.3 and displays as
                        // "4.3", while "4" becomes 4.0 and displays as "4.0"; an empty score shows
                        // "0.0".
                        BigDecimal score = new BigDecimal(item.getScore()).setScale(1, RoundingMode.HALF_UP);
                        scoreFloat = score.floatValue();
                    } else {
                        scoreFloat = 0f;
                    }
                    helper.setText(R.id.tv_score, "" + scoreFloat);
                    helper.setGone(R.id.tv_number, true);
                    helper.setText(R.id.tv_industry_and_region, BaseUtils.getText(item.getType()));

                    // 待审批，彼此添加
                    if (item.getRelationStatus() != null) {
                        if (item.getRelationStatus() == 1) {
                            labelValue = "待审批";
                        } else if (item.getRelationStatus() == 2) {
                            labelValue = "彼此添加";
                        } else {
                            labelValue = "";
                        }
                    }

                    supplierLabel = item.getTags();
                    if (!BaseUtils.isEmptyList(item.getSpuList())) {
                        if (item.getSpuList().size() > 10) {
                            goodList.addAll(item.getSpuList().subList(0, 10));
                        } else {
                            goodList.addAll(item.getSpuList());
                        }
                    }
                } else if (supplierType == 6) {
                    helper.setText(R.id.tv_name, item.getName());
                    helper.setGone(R.id.tv_authentication, item.getCertificationState() != 3);
                    // 付费状态图标显示
                    helper.setImageResource(R.id.iv_pay_state, item.getSort() == 1 ? R.mipmap.app_ic_supplier_manage_pay_free_logo : R.mipmap.app_ic_supplier_manage_pay_logo);
                    ratingBar.setStar(Float.parseFloat(!TextUtils.isEmpty(item.getAvgScore()) ? item.getAvgScore() : "0"));
                    // Same one-decimal half-up rounding as type 7, but read from avgScore.
                    helper.setText(R.id.tv_score, "" + (!TextUtils.isEmpty(item.getAvgScore()) ? new BigDecimal(item.getAvgScore()).setScale(1, RoundingMode.HALF_UP).floatValue() : 0f));
                    helper.setText(R.id.tv_industry_and_region, BaseUtils.getText(item.getIndustry()));
                    supplierLabel = item.getSupplierLabel();
                    if (!BaseUtils.isEmptyList(item.getGoodSpuVOList())) {
                        if (item.getGoodSpuVOList().size() > 10) {
                            goodList.addAll(item.getGoodSpuVOList().subList(0, 10));
                        } else {
                            goodList.addAll(item.getGoodSpuVOList());
                        }
                    }
                } else {
                    helper.setText(R.id.tv_name, item.getOppositeCompanyName());
                    helper.setGone(R.id.tv_authentication, item.getCertificationState() != 3);
                    // 付费状态图标显示
                    helper.setImageResource(R.id.iv_pay_state, item.getSort() == 1 ? R.mipmap.app_ic_supplier_manage_pay_free_logo : R.mipmap.app_ic_supplier_manage_pay_logo);
                    ratingBar.setStar(Float.parseFloat(!TextUtils.isEmpty(item.getAvgScore()) ? item.getAvgScore() : "0"));
                    helper.setText(R.id.tv_score, "" + (!TextUtils.isEmpty(item.getAvgScore()) ? new BigDecimal(item.getAvgScore()).setScale(1, RoundingMode.HALF_UP).floatValue() : 0f));
                    helper.setText(R.id.tv_industry_and_region, BaseUtils.getText(item.getIndustry()));
                    // Status 0, 1 and 2 map to unregistered-added, pending and mutual; any other
                    // status clears the chip text.
                    if (supplierType == 0) {
                        // 添加未注册，待审批，彼此添加
                        if (item.getStatus() == 0) {
                            labelValue = "添加未注册";
                        } else if (item.getStatus() == 1) {
                            labelValue = "待审批";
                        } else if (item.getStatus() == 2) {
                            labelValue = "彼此添加";
                        } else {
                            labelValue = "";
                        }
                    } else if (supplierType == 1 || supplierType == 2) {
                        // Audit status 0, 1 and 2 map to pending, agreed and refused, and every
                        // other value, not only 3, shows as cancelled.
                        if (item.getAuditStatus() == 0) {
                            labelValue = "待审批";
                        } else if (item.getAuditStatus() == 1) {
                            labelValue = "已同意";
                        } else if (item.getAuditStatus() == 2){
                            labelValue = "已拒绝";
                        } else {
                            labelValue = "已取消";
                        }
                    }
                    supplierLabel = item.getSupplierLabel();
                    if (!BaseUtils.isEmptyList(item.getGoodSpuVOList())) {
                        if (item.getGoodSpuVOList().size() > 10) {
                            goodList.addAll(item.getGoodSpuVOList().subList(0, 10));
                        } else {
                            goodList.addAll(item.getGoodSpuVOList());
                        }
                    }
                }
                SingleLineFlowLayout flLabel = helper.getView(R.id.fl_label);
                TextView tvContacts = helper.getView(R.id.tv_contacts);
                TextView tvAddress = helper.getView(R.id.tv_address);
                // 联系人
                if (supplierType == 1) {
                    // Type 1 uses the user name, all others the contacts field; the line is hidden
                    // only when both name and phone are empty, otherwise the two are joined with a
                    // space.
                    if (TextUtils.isEmpty(item.getUserName()) && TextUtils.isEmpty(item.getPhone())) {
                        tvContacts.setVisibility(View.GONE);
                    } else {
                        tvContacts.setVisibility(View.VISIBLE);
                        tvContacts.setText(BaseUtils.getText(item.getUserName()) + " " + BaseUtils.getText(item.getPhone()));
                    }
                } else if ((supplierType == 6)) {
                    if (TextUtils.isEmpty(item.getContacts()) && TextUtils.isEmpty(item.getPhone())) {
                        tvContacts.setVisibility(View.GONE);
                    } else {
                        tvContacts.setVisibility(View.VISIBLE);
                        tvContacts.setText(BaseUtils.getText(item.getContacts()) + " " + BaseUtils.getText(item.getPhone()));
                    }
                } else {
                    if (TextUtils.isEmpty(item.getContacts()) && TextUtils.isEmpty(item.getPhone())) {
                        tvContacts.setVisibility(View.GONE);
                    } else {
                        tvContacts.setVisibility(View.VISIBLE);
                        tvContacts.setText(BaseUtils.getText(item.getContacts()) + " " + BaseUtils.getText(item.getPhone()));
                    }
                }
                // 联系电话是否为空
                if (item.getPhone() == null || TextUtils.isEmpty(item.getPhone())) {
                    helper.setGone(R.id.tv_call, true);
                } else {
                    helper.setGone(R.id.tv_call, false);
                }

                // 地址
                if (!TextUtils.isEmpty(item.getAreaLocation())) {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(item.getAreaLocation());
                } else {
                    tvAddress.setVisibility(View.GONE);
                }

                // 标签, 超过六个时只取前五个
                if (!TextUtils.isEmpty(supplierLabel)) {
                    // Full-width commas are turned into ASCII commas before splitting, empty
                    // pieces are dropped and long pieces are cut to 12 characters, so "A，B,,C"
                    // yields the chips A, B and C.
                    for (String labelStr : supplierLabel.replaceAll("，", ",").split(",")) {
                        if (!TextUtils.isEmpty(labelStr)) {
                            if (labelStr.length() > 12) {
                                tagList.add(labelStr.substring(0, 12));
                            } else {
                                tagList.add(labelStr);
                            }
                        }
                    }
                    // A list of 8 tags keeps its first 5; when every piece was empty the single
                    // placeholder "---" is shown instead.
                    if (tagList.size() > 0) {
                        if (tagList.size() > 6) {
                            tagList = tagList.subList(0, 5);
                        }
                    } else {
                        tagList.add("---");
                    }
                    setViewLabel(flLabel, tagList);
                } else {
                    // With no supplier label nothing was added to tagList, so this path always
                    // shows the single "---" chip.
                    if (tagList.size() > 0) {
                        if (tagList.size() > 6) {
                            tagList = tagList.subList(0, 5);
                        }
                    } else {
                        tagList.add("---");
                    }
                    setViewLabel(flLabel, tagList);
                }

                // Only a type-7 row with a null relationStatus counts as unrelated; that row hides
                // the status chip and shows the add button.
                boolean isRelation = true;
                if (supplierType == 7 && item.getRelationStatus() == null) {
                    isRelation = false;
                }
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvLabel = helper.getView(R.id.tv_label);
                // The chip's layout text colors are stored in a view tag on first bind, because
                // the refused and cancelled states overwrite the color and a recycled view would
                // otherwise keep it.
                if (tvLabel.getTag(R.id.tv_label) == null) {
                    tvLabel.setTag(R.id.tv_label, tvLabel.getTextColors());
                }
                if (!isRelation) {
                    tvLabel.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(labelValue)) {
                        helper.setText(R.id.tv_label, labelValue);
                        tvLabel.setVisibility(View.VISIBLE);
                        // Agreed, mutual, pending and unregistered states restore the stored
                        // layout color and differ only in background; refused and cancelled use
                        // fixed red and grey text.
                        if (TextUtils.equals("已同意", labelValue) || TextUtils.equals("彼此添加", labelValue)) {
                            tvLabel.setTextColor((ColorStateList) tvLabel.getTag(R.id.tv_label));
                            tvLabel.setBackgroundResource(R.drawable.base_shape_bg_52c41a_radius_4);
                        } else if (TextUtils.equals("待审批", labelValue)) {
                            tvLabel.setTextColor((ColorStateList) tvLabel.getTag(R.id.tv_label));
                            tvLabel.setBackgroundResource(R.drawable.base_shape_bg_ff9900_radius_4);
                        } else if (TextUtils.equals("添加未注册", labelValue)) {
                            tvLabel.setTextColor((ColorStateList) tvLabel.getTag(R.id.tv_label));
                            tvLabel.setBackgroundResource(R.drawable.base_shape_bg_f7ba1e_radius_4);
                        } else if (TextUtils.equals("已拒绝", labelValue)) {
                            tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                            tvLabel.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
                        } else if (TextUtils.equals("已取消", labelValue)) {
                            tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
                            tvLabel.setBackgroundResource(R.drawable.base_shape_bg_f2f3f5_radius_2);
                        } else {
                            tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.color165DFF));
                            tvLabel.setBackgroundResource(R.drawable.base_shape_bg_e5f1ff_radius_2);
                        }
                    } else {
                        tvLabel.setVisibility(View.GONE);
                    }
                }
                // 名称过长时末尾省略
                tvName.setEllipsize(TextUtils.TruncateAt.END);

                // The add button is gone for related rows and visible only when isRelation is
                // false.
                helper.setGone(R.id.iv_add, isRelation);

                break;
            // Record row: unlike type 0 it has no contacts or tags, and shows region, staff range,
            // capital and industry plus an audit status chip.
            case 1:
                FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getLogo());
                helper.setGone(R.id.tv_authentication, item.getCertificationState() != 3);
                RatingBar ratingBar1 = helper.getView(R.id.rating_bar);
                ratingBar1.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
                ratingBar1.setStar(Float.parseFloat(!TextUtils.isEmpty(item.getAvgScore()) ? item.getAvgScore() : "0"));
                helper.setText(R.id.tv_score, "" + (!TextUtils.isEmpty(item.getAvgScore()) ? new BigDecimal(item.getAvgScore()).setScale(1, RoundingMode.HALF_UP).floatValue() : 0f));

                helper.setText(R.id.tv_name, item.getOppositeCompanyName())
                        // 地址
                        .setText(R.id.tv_region, BaseUtils.getText(item.getAreaLocation()))
                        .setText(R.id.tv_scale, BaseUtils.getText(item.getStaffNumRange()))
                        .setText(R.id.tv_money, BaseUtils.getText(item.getRegCapital()))
                        // 行业
                        .setText(R.id.tv_industry, BaseUtils.getText(item.getIndustry()));

                // 状态(0 待审批 1 同意 2 拒绝 3 取消)
                helper.setGone(R.id.tv_state, false);
                // An audit status outside 0 to 3 leaves the chip visible with whatever text and
                // colors the recycled view last held.
                switch (item.getAuditStatus()) {
                    case 0:
                        helper.setText(R.id.tv_state, "待审批");
                        helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                        helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900));
                        break;
                    case 1:
                        helper.setText(R.id.tv_state, "已同意");
                        helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
                        helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A));
                        break;
                    case 2:
                        helper.setText(R.id.tv_state, "已拒绝");
                        helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
                        helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                        break;
                    case 3:
                        helper.setText(R.id.tv_state, "已取消");
                        helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
                        helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color86909C));
                        break;
                }
                break;
            // Blacklist row: a new label adapter is created for the nested list on each bind;
            // labels are parsed like the type-0 tags, but their number is not limited and an empty
            // label string gives an empty list rather than a placeholder.
            case 2:
                FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getLogo());
                helper.setGone(R.id.tv_authentication, item.getCertificationState() != 3);
                helper.setText(R.id.tv_name, item.getOppositeCompanyName());
                RatingBar ratingBar2 = helper.getView(R.id.rating_bar);
                ratingBar2.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
                ratingBar2.setStar(Float.parseFloat(TextUtils.isEmpty(item.getAvgScore()) ? "0" : item.getAvgScore()));
                float floatScore;
                if (!TextUtils.isEmpty(item.getAvgScore())) {
                    BigDecimal bigDecimal = new BigDecimal(item.getAvgScore()).setScale(1, RoundingMode.HALF_UP);
                    floatScore = bigDecimal.floatValue();
                } else {
                    floatScore = 0f;
                }
                helper.setText(R.id.tv_score, "" + floatScore);
                RecyclerView rvLabel = helper.getView(R.id.rv_label);
                BaseUtils.initRecyclerView(getContext(), rvLabel, 0);
                SupplierManageBlackLabelAdapter supplierManageBlackLabel = new SupplierManageBlackLabelAdapter();
                rvLabel.setAdapter(supplierManageBlackLabel);
                List<String> labels = new ArrayList<>();
                if (!TextUtils.isEmpty(item.getSupplierLabel())) {
                    for (String labelStr : item.getSupplierLabel().replaceAll("，", ",").split(",")) {
                        if (!TextUtils.isEmpty(labelStr)) {
                            if (labelStr.length() > 12) {
                                labels.add(labelStr.substring(0, 12));
                            } else {
                                labels.add(labelStr);
                            }
                        }
                    }
                }
                supplierManageBlackLabel.setNewInstance(labels);
                break;
            // Goods row: the image comes from masterUrl and the text from goods fields instead of
            // the company fields used by the other types.
            case 3:
                FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getMasterUrl());
                String model = "";
                if (!TextUtils.isEmpty(item.getMinSkuModel())) {
                    // The "&nbsp;" entities are removed from the model. An empty model becomes
                    // null before it reaches BaseUtils.getText.
                    model = item.getMinSkuModel().replaceAll("&nbsp;", "");
                } else {
                    model = null;
                }
                String saleNum = "0";
                // Treats the literal text "null" like an empty value, so such a sale count shows
                // as 0.
                if (!TextUtils.isEmpty(item.getSaleNum()) && !"null".equals(item.getSaleNum())) {
                    saleNum = item.getSaleNum();
                }

                helper.setText(R.id.tv_name, BaseUtils.getText(item.getSpuName()))
                        .setText(R.id.tv_company, BaseUtils.getText(item.getSupplierName()))
                        .setText(R.id.tv_brand, BaseUtils.getText(item.getBrandName()) + " | " + BaseUtils.getText(model))
                        // 最小购买量
                        .setText(R.id.tv_min_num, "最小购买量 " + (!TextUtils.isEmpty(item.getMinBuyCount()) ? item.getMinBuyCount() : "0"))
                        // 销量
                        .setText(R.id.tv_sale_num, "销量" + saleNum);

                // 价格符号与末两位缩小字号
                TextView tvPrice = helper.getView(R.id.tv_price);
                String priceStr = "¥" + StringUtils.keepNo(item.getMinPrice(), 2, 1);
                SpannableStringBuilder spannableStr = new SpannableStringBuilder(priceStr);

                // Shrinks the currency sign to 12dp (the true flag makes the size dip-based) and
                // sets it to normal style.
                spannableStr.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStr.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The last two characters get the same small normal style, so in a string such as
                // "¥12.50" the sign and "50" are small while "12." keeps the view's own size.
                spannableStr.setSpan(new AbsoluteSizeSpan(12, true), priceStr.length() - 2, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStr.setSpan(new StyleSpan(Typeface.NORMAL), priceStr.length() - 2, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvPrice.setText(spannableStr);
                break;
            // Company row laid out like the record row but named from getName, with the status
            // chip hidden.
            case 4:
                FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getLogo());
                helper.setGone(R.id.tv_authentication, item.getCertificationState() != 3);
                RatingBar ratingBar4 = helper.getView(R.id.rating_bar);
                ratingBar4.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
                ratingBar4.setStar(Float.parseFloat(!TextUtils.isEmpty(item.getAvgScore()) ? item.getAvgScore() : "0"));
                helper.setText(R.id.tv_score, "" + (!TextUtils.isEmpty(item.getAvgScore()) ? new BigDecimal(item.getAvgScore()).setScale(1, RoundingMode.HALF_UP).floatValue() : 0f));

                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_region, BaseUtils.getText(item.getAreaLocation()))
                        .setText(R.id.tv_scale, BaseUtils.getText(item.getStaffNumRange()))
                        .setText(R.id.tv_money, BaseUtils.getText(item.getRegCapital()))
                        .setText(R.id.tv_industry, BaseUtils.getText(item.getIndustry()));

                helper.setGone(R.id.tv_state, true);
                break;
        }

    }

    /**
     * Rebuilds the tag chips inside the flow layout; a null or empty list leaves the layout's
     * current children in place.
     */
    private void setViewLabel(SingleLineFlowLayout flLabel, List<String> labels) {
        if (labels != null && labels.size() > 0) {
            // One params object with a 10px right margin is shared by every chip added in this
            // call.
            ViewGroup.LayoutParams layoutParams1 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((ViewGroup.MarginLayoutParams) layoutParams1).setMargins(0, 0, 10, 0);
            // 屏幕宽 - 280dp - 20dp
            int groupWidth = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 280) - DensityUtils.dpToPx(getContext(), 20);
            // Drops the chips of the previous bind, since the holder and its flow layout are
            // reused.
            flLabel.removeAllViews();
            for (int i = 0; i < labels.size(); i++) {
                View labelView = LayoutInflater.from(getContext()).inflate(R.layout.browser_search_history_item, null);
                TextView tvLabel = labelView.findViewById(R.id.tv_content);
                tvLabel.setText(labels.get(i));
                // Each chip is one line and at most the computed width; on a 1080-pixel screen
                // where the two dp values come to 840 and 60 pixels, a chip may be 180 pixels
                // wide.
                tvLabel.setMaxWidth(groupWidth);
                tvLabel.setMaxLines(1);
                labelView.setPadding(3, 2, 3, 2);
                flLabel.addView(tvLabel, layoutParams1);
            }
        }
    }
}
