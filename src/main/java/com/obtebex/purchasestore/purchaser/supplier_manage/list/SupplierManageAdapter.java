/*
 * Fills the rows of a list that mixes supplier and product cards. Each SupplierManageListVO
 * carries an item type, and the base adapter inflates the layout registered for that type in the
 * constructor. convert then fills that layout's views, branching on the holder's view type. Type 0
 * rows also depend on supplierType, which the screen sets through setSupplierType; it chooses
 * which bean fields supply the name, score, industry, tags and status badge. Types 1 and 4 share
 * one layout, type 2 fills a nested label list, type 3 shows a product with a styled price, and
 * setViewLabel rebuilds the tag strip of type 0 rows.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.list;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierManageListVO;
import com.obtebex.purchasestore.view.SingleLineFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SupplierManageAdapter extends BaseMultiItemQuickAdapter<SupplierManageListVO, BaseViewHolder> {
    /**
     * Chooses the field set and status mapping for type 0 rows. 7 reads relationStatus, tags and
     * score, 0 reads status, and 1 and 2 read auditStatus. 6 takes the name from getName instead
     * of getOppositeCompanyName.
     */
    private int supplierType;
    private TextView tvIndustry;
    /**
     * Badge text for the row being bound. It is only reassigned inside the branches of convert, so
     * a row whose branch assigns nothing keeps the value from the previous bind.
     */
    private String labelValue;

    /**
     * Types 1 and 4 share the record layout, so their view ids are the same and only the code in
     * convert tells them apart.
     */
    public SupplierManageAdapter() {
        addItemType(0, R.layout.app_item_supplier_manage_mine);
        addItemType(1, R.layout.app_item_supplier_manage_record);
        addItemType(2, R.layout.app_item_supplier_manage_black);
        addItemType(3, R.layout.app_item_supplier_manage_commodity);
        addItemType(4, R.layout.app_item_supplier_manage_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplierManageListVO bean) {
        // The view type comes from the bean's item type. Any type other than 0 to 4 reaches
        // default and binds nothing.
        switch (holder.getItemViewType()) {
            case 0:
                FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_logo), bean.getLogo());
                RatingBar ratingBarMine = holder.getView(R.id.rating_bar);
                ratingBarMine.setOnTouchListener((v, event) -> {
                    return holder.itemView.onTouchEvent(event);//评分条的触摸事件交给整个条目处理
                });

                List<String> labelMineList = new ArrayList<>();
                List<SupplierManageListVO.GoodSpuVO> spuListMine = new ArrayList<>();
                TextView tvIndustryMine = holder.getView(R.id.tv_industry_and_region);
                String tags;
                // The supplierType 7 branch reads name, gradeName, state, score, type,
                // relationStatus and tags. Every other supplierType uses the else branch with name
                // or oppositeCompanyName, certificationState, sort, avgScore, industry and
                // supplierLabel.
                if (supplierType == 7) {
                    holder.setText(R.id.tv_name, bean.getName());
                    if (TextUtils.equals("付费会员", bean.getGradeName())) {
                        holder.setImageResource(R.id.iv_pay_state, R.mipmap.app_ic_supplier_manage_pay_logo);
                    } else {
                        holder.setImageResource(R.id.iv_pay_state, R.mipmap.app_ic_supplier_manage_pay_free_logo);
                    }

                    // The verified mark shows when either state or certificationState is 3.
                    // setGone with true hides a view.
                    if (bean.getState() == 3 || bean.getCertificationState() == 3) {
                        holder.setGone(R.id.tv_authentication, false);
                    } else {
                        holder.setGone(R.id.tv_authentication, true);
                    }
                    ratingBarMine.setStar(Float.parseFloat(!TextUtils.isEmpty(bean.getScore()) ? bean.getScore() : "0"));
                    // Rounds the score half-up to one decimal, e.g. "4.25" gives 4.3 and shows
                    // "4.3". The other ternary arm is an int, which is promoted to float, so an
                    // empty score shows "0.0" rather than "0".
                    holder.setText(R.id.tv_score, "" + (!TextUtils.isEmpty(bean.getScore()) ? new BigDecimal(bean.getScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() : 0));
                    holder.setGone(R.id.tv_number, true);
                    holder.setText(R.id.tv_industry_and_region, BaseUtils.getText(bean.getType()));
                    // relationStatus 1 and 2 give a badge text, and any other non-null value
                    // clears it. A null relationStatus leaves labelValue as it was, and the badge
                    // is then hidden further down.
                    if (bean.getRelationStatus() != null) {
                        if (bean.getRelationStatus() == 1) {
                            labelValue = "待审批";
                        } else if (bean.getRelationStatus() == 2) {
                            labelValue = "彼此添加";
                        } else {
                            labelValue = "";
                        }
                    }
                    tags = bean.getTags();
                    if (!BaseUtils.isEmptyList(bean.getSpuList())) {
                        if (bean.getSpuList().size() > 10) {
                            spuListMine.addAll(bean.getSpuList().subList(0, 10));
                        } else {
                            spuListMine.addAll(bean.getSpuList());
                        }
                    }
                } else {
                    if (supplierType == 6) {
                        holder.setText(R.id.tv_name, bean.getName());
                    } else {
                        holder.setText(R.id.tv_name, bean.getOppositeCompanyName());
                    }
                    holder.setGone(R.id.tv_authentication, bean.getCertificationState() != 3);
                    // sort 1 selects the free logo, and any other sort value selects the paid one.
                    holder.setImageResource(R.id.iv_pay_state, bean.getSort() == 1 ? R.mipmap.app_ic_supplier_manage_pay_free_logo : R.mipmap.app_ic_supplier_manage_pay_logo);
                    ratingBarMine.setStar(Float.parseFloat(!TextUtils.isEmpty(bean.getAvgScore()) ? bean.getAvgScore() : "0"));
                    holder.setText(R.id.tv_score, "" + (!TextUtils.isEmpty(bean.getAvgScore()) ? new BigDecimal(bean.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() : 0));
                    holder.setText(R.id.tv_industry_and_region, BaseUtils.getText(bean.getIndustry()));
                    // Only supplierType 0 maps status, and only 1 and 2 map auditStatus. An
                    // auditStatus other than 0 to 2 falls through to the cancelled text.
                    if (supplierType == 0) {
                        if (bean.getStatus() == 0) {
                            labelValue = "添加未注册";
                        } else if (bean.getStatus() == 1) {
                            labelValue = "待审批";
                        } else if (bean.getStatus() == 2) {
                            labelValue = "彼此添加";
                        } else {
                            labelValue = "";
                        }
                    } else if (supplierType == 1 || supplierType == 2) {
                        if (bean.getAuditStatus() == 0) {
                            labelValue = "待审批";
                        } else if (bean.getAuditStatus() == 1) {
                            labelValue = "已同意";
                        } else if (bean.getAuditStatus() == 2) {
                            labelValue = "已拒绝";
                        } else {
                            labelValue = "已取消";
                        }
                    }
                    // Tags come from supplierLabel here, and from tags in the supplierType 7
                    // branch. Both are parsed the same way below.
                    tags = bean.getSupplierLabel();
                    if (!BaseUtils.isEmptyList(bean.getGoodSpuVOList())) {
                        if (bean.getGoodSpuVOList().size() > 10) {
                            spuListMine.addAll(bean.getGoodSpuVOList().subList(0, 10));
                        } else {
                            spuListMine.addAll(bean.getGoodSpuVOList());
                        }
                    }
                }

                SingleLineFlowLayout fl_label = (SingleLineFlowLayout) holder.getView(R.id.fl_label);
                TextView tvContacts = (TextView) holder.getView(R.id.tv_contacts);
                TextView tvAddress = (TextView) holder.getView(R.id.tv_address);

                // supplierType 1 builds the contact line from userName, and the others build it
                // from contacts. The line is hidden only when both the name and the phone are
                // empty; a single missing part goes through BaseUtils.getText.
                if (supplierType == 1) {
                    if (TextUtils.isEmpty(bean.getUserName()) && TextUtils.isEmpty(bean.getPhone())) {
                        tvContacts.setVisibility(View.GONE);
                    } else {
                        tvContacts.setVisibility(View.VISIBLE);
                        tvContacts.setText(BaseUtils.getText(bean.getUserName()) + " " + BaseUtils.getText(bean.getPhone()));
                    }
                } else {
                    if (TextUtils.isEmpty(bean.getContacts()) && TextUtils.isEmpty(bean.getPhone())) {
                        tvContacts.setVisibility(View.GONE);
                    } else {
                        tvContacts.setVisibility(View.VISIBLE);
                        tvContacts.setText(BaseUtils.getText(bean.getContacts()) + " " + BaseUtils.getText(bean.getPhone()));
                    }
                }
                // isShowCall ends up true when the phone is null or empty, and it is passed as the
                // gone flag. The call view is therefore hidden exactly when there is no phone
                // number.
                boolean isShowCall = false;
                if (bean.getPhone() != null && !TextUtils.isEmpty(bean.getPhone())) {
                    isShowCall = false;
                } else {
                    isShowCall = true;
                }
                holder.setGone(R.id.tv_call, isShowCall);

                if (!TextUtils.isEmpty(bean.getAreaLocation())) {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(bean.getAreaLocation());
                } else {
                    tvAddress.setVisibility(View.GONE);
                }

                // 标签以中英文逗号分隔，每个标签最多保留12个字
                if (!TextUtils.isEmpty(tags)) {
                    // Full-width commas are turned into ASCII ones first, so one split covers
                    // both. For example, "ab，cd,,ef" gives ab, cd and ef, and the empty piece is
                    // dropped.
                    for (String label : tags.replaceAll("，", ",").split(",")) {
                        if (!TextUtils.isEmpty(label)) {
                            if (label.length() > 12) {
                                labelMineList.add(label.substring(0, 12));
                            } else {
                                labelMineList.add(label);
                            }
                        }
                    }
                }
                if (labelMineList.size() > 0) {
                    // More than six labels are cut to the first five; six or fewer are kept as
                    // they are. setViewLabel does nothing for an empty list, so the "---"
                    // placeholder also makes sure a recycled strip loses the previous row's
                    // labels.
                    if (labelMineList.size() > 6) {
                        labelMineList = labelMineList.subList(0, 5);
                    }
                    setViewLabel(fl_label, labelMineList);
                } else {
                    labelMineList.add("---");
                    setViewLabel(fl_label, labelMineList);
                }
                // isGone is true only for supplierType 7 rows with a null relationStatus. Those
                // rows hide the status badge and show iv_add; every other row shows the badge (if
                // labelValue is non-empty) and hides iv_add.
                boolean isGone = false;
                if (supplierType == 7) {
                    if (bean.getRelationStatus() != null) {
                        isGone = false;
                    } else {
                        isGone = true;
                    }
                }
                TextView ivAdd = (TextView) holder.getView(R.id.tv_name);
                TextView tvState = (TextView) holder.getView(R.id.tv_label);
                // Stores the layout's own text colors in the view's tag on the first bind. After a
                // rejected or cancelled row has set explicit colors, a recycled view can return to
                // the original colors for the agreed, mutual, pending and unregistered states.
                if (tvState.getTag(R.id.tv_label) == null) {
                    tvState.setTag(R.id.tv_label, tvState.getTextColors());
                }
                // labelValue is matched by its text, and each known text picks its own background
                // drawable. Rejected, cancelled and any other non-empty text also set an explicit
                // text color. An empty value hides the badge.
                if (!isGone) {//待审批 已同意 已拒绝 添加未注册 已取消
                    if (!TextUtils.isEmpty(labelValue)) {
                        holder.setText(R.id.tv_label, labelValue);
                        tvState.setVisibility(View.VISIBLE);
                        if (TextUtils.equals("已同意", labelValue) || TextUtils.equals("彼此添加", labelValue)) {
                            tvState.setTextColor((ColorStateList) tvState.getTag(R.id.tv_label));
                            tvState.setBackgroundResource(R.drawable.base_shape_bg_52c41a_radius_4);
                        } else if (TextUtils.equals("待审批", labelValue)) {
                            tvState.setTextColor((ColorStateList) tvState.getTag(R.id.tv_label));
                            tvState.setBackgroundResource(R.drawable.base_shape_bg_ff9900_radius_4);
                        } else if (TextUtils.equals("添加未注册", labelValue)) {
                            tvState.setTextColor((ColorStateList) tvState.getTag(R.id.tv_label));
                            tvState.setBackgroundResource(R.drawable.base_shape_bg_f7ba1e_radius_4);
                        } else if (TextUtils.equals("已拒绝", labelValue)) {
                            tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                            tvState.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
                        } else if (TextUtils.equals("已取消", labelValue)) {
                            tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
                            tvState.setBackgroundResource(R.drawable.base_shape_bg_f2f3f5_radius_2);
                        } else {
                            tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color165DFF));
                            tvState.setBackgroundResource(R.drawable.base_shape_bg_e5f1ff_radius_2);
                        }
                    } else {
                        tvState.setVisibility(View.GONE);
                    }
                } else {
                    tvState.setVisibility(View.GONE);
                }
                // Long names are cut with an ellipsis at the end.
                ivAdd.setEllipsize(TextUtils.TruncateAt.END);
                holder.setGone(R.id.iv_add, !isGone);
                break;
            // Record row: the name comes from oppositeCompanyName, and auditStatus picks the
            // badge.
            case 1:
                FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_logo), bean.getLogo());
                holder.setGone(R.id.tv_authentication, bean.getCertificationState() != 3);
                RatingBar ratingBar = holder.getView(R.id.rating_bar);
                ratingBar.setOnTouchListener((v, event) -> {
                    return holder.itemView.onTouchEvent(event);//评分条的触摸事件交给整个条目处理
                });
                ratingBar.setStar(Float.parseFloat(!TextUtils.isEmpty(bean.getAvgScore()) ? bean.getAvgScore() : "0"));
                holder.setText(R.id.tv_score, "" + (!TextUtils.isEmpty(bean.getAvgScore()) ? new BigDecimal(bean.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() : 0));
                holder.setText(R.id.tv_name, bean.getOppositeCompanyName())
                        .setText(R.id.tv_region, BaseUtils.getText(bean.getAreaLocation()))
                        .setText(R.id.tv_scale, BaseUtils.getText(bean.getStaffNumRange()))
                        .setText(R.id.tv_money, BaseUtils.getText(bean.getRegCapital()))
                        .setText(R.id.tv_industry, BaseUtils.getText(bean.getIndustry()));
                // The badge is made visible here and then styled by the switch. An auditStatus
                // outside 0 to 3 sets none of its text or colors, so a recycled view keeps what it
                // showed before.
                holder.setGone(R.id.tv_state, false);
                // auditStatus 0=待审批，1=已同意，2=已拒绝，3=已取消
                switch (bean.getAuditStatus()) {
                    case 0:
                        holder.setText(R.id.tv_state, "待审批");
                        holder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900));
                        break;
                    case 1:
                        holder.setText(R.id.tv_state, "已同意");
                        holder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A));
                        break;
                    case 2:
                        holder.setText(R.id.tv_state, "已拒绝");
                        holder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                        break;
                    case 3:
                        holder.setText(R.id.tv_state, "已取消");
                        holder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color86909C));
                        break;
                }
                break;
            // Uses the same layout as case 1, but takes the name from getName and hides the status
            // badge.
            case 4:
                FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_logo), bean.getLogo());
                holder.setGone(R.id.tv_authentication, bean.getCertificationState() != 3);
                RatingBar ratingBar1 = holder.getView(R.id.rating_bar);
                ratingBar1.setOnTouchListener((v, event) -> {
                    return holder.itemView.onTouchEvent(event);//评分条的触摸事件交给整个条目处理
                });
                ratingBar1.setStar(Float.parseFloat(!TextUtils.isEmpty(bean.getAvgScore()) ? bean.getAvgScore() : "0"));
                holder.setText(R.id.tv_score, "" + (!TextUtils.isEmpty(bean.getAvgScore()) ? new BigDecimal(bean.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() : 0));
                holder.setText(R.id.tv_name, bean.getName())
                        .setText(R.id.tv_region, BaseUtils.getText(bean.getAreaLocation()))
                        .setText(R.id.tv_scale, BaseUtils.getText(bean.getStaffNumRange()))
                        .setText(R.id.tv_money, BaseUtils.getText(bean.getRegCapital()))
                        .setText(R.id.tv_industry, BaseUtils.getText(bean.getIndustry()));
                holder.setGone(R.id.tv_state, true);
                break;
            case 2:
                FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_logo), bean.getLogo());
                holder.setGone(R.id.tv_authentication, bean.getCertificationState() != 3);
                holder.setText(R.id.tv_name, bean.getOppositeCompanyName());
                RatingBar ratingBar2 = holder.getView(R.id.rating_bar);
                ratingBar2.setOnTouchListener((v, event) -> {
                    return holder.itemView.onTouchEvent(event);//评分条的触摸事件交给整个条目处理
                });
                ratingBar2.setStar(Float.parseFloat(!TextUtils.isEmpty(bean.getAvgScore()) ? bean.getAvgScore() : "0"));
                holder.setText(R.id.tv_score, "" + (!TextUtils.isEmpty(bean.getAvgScore()) ? new BigDecimal(bean.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() : 0));
                // A new SupplierManageBlackLabelAdapter is created and attached on every bind, so
                // no label state carries over between recycled rows.
                RecyclerView rv_label = (RecyclerView) holder.getView(R.id.rv_label);
                BaseUtils.initRecyclerView(getContext(), rv_label, 0);
                SupplierManageBlackLabelAdapter adapter = new SupplierManageBlackLabelAdapter();
                rv_label.setAdapter(adapter);
                List<String> labelList = new ArrayList<>();
                // Parses labels like the type 0 tags (both comma kinds, empty pieces dropped, 12
                // characters at most), but with no count limit and no placeholder. An empty or
                // missing supplierLabel therefore gives an empty list.
                if (!TextUtils.isEmpty(bean.getSupplierLabel())) {
                    String[] strArr = bean.getSupplierLabel().replaceAll("，", ",").split(",");
                    for (String s : strArr) {
                        if (!TextUtils.isEmpty(s)) {
                            if (s.length() > 12) {
                                labelList.add(s.substring(0, 12));
                            } else {
                                labelList.add(s);
                            }
                        }
                    }
                }
                adapter.setNewInstance(labelList);
                break;
            case 3:
                // Product row: the image comes from masterUrl instead of logo.
                FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_logo), bean.getMasterUrl());
                // "&nbsp;" entities are stripped from the model text. An empty model stays null
                // and is passed through BaseUtils.getText.
                String minSkuModel = TextUtils.isEmpty(bean.getMinSkuModel()) ? null : bean.getMinSkuModel().replaceAll("&nbsp;", "");
                // saleNum falls back to "0" when it is empty or is the literal text "null".
                String saleNum = !TextUtils.isEmpty(bean.getSaleNum()) && !"null".equals(bean.getSaleNum()) ? bean.getSaleNum() : "0";
                // The minimum purchase count also defaults to "0" when empty. The other fields go
                // through BaseUtils.getText.
                holder.setText(R.id.tv_name, BaseUtils.getText(bean.getSpuName()))
                        .setText(R.id.tv_company, BaseUtils.getText(bean.getSupplierName()))
                        .setText(R.id.tv_brand, BaseUtils.getText(bean.getBrandName()) + " | " + BaseUtils.getText(minSkuModel))
                        .setText(R.id.tv_min_num, "最小购买量 " + (!TextUtils.isEmpty(bean.getMinBuyCount()) ? bean.getMinBuyCount() : "0"))
                        .setText(R.id.tv_sale_num, "销量" + saleNum);

                TextView tvPrice = holder.getView(R.id.tv_price);
                String text = "¥" + StringUtils.keepNo(bean.getMinPrice(), 2, 1);
                SpannableStringBuilder priceSp = new SpannableStringBuilder(text);
                // The first character (the currency sign) and the last two characters are set to
                // 12dp in normal style, while the middle keeps the TextView's own size. For
                // example, "¥12.50" leaves "12." at the view's size.
                AbsoluteSizeSpan size = new AbsoluteSizeSpan(12, true);
                priceSp.setSpan(size, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSp.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan size2 = new AbsoluteSizeSpan(12, true);
                priceSp.setSpan(size2, text.length() - 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSp.setSpan(new StyleSpan(Typeface.NORMAL), text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPrice.setText(priceSp);
                break;
            default:
                break;
        }
    }

    /**
     * 详情标签
     *
     * @param flexboxLayout 标签容器
     * @param strings       标签文字
     */
    private void setViewLabel(SingleLineFlowLayout flexboxLayout, List<String> strings) {
        // Rebuilds the tag strip by clearing the old children and then adding one single-line
        // TextView per string. A null or empty list leaves the strip unchanged. Each TextView gets
        // a 10px right margin.
        if (strings != null && strings.size() > 0) {
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            margin.setMargins(0, 0, 10, 0);
            // Maximum label width is the screen width less 300dp. For example, a 1080px screen at
            // density 3 gives 1080 − 840 − 60 = 180px.
            int maxWidth = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 280) - DensityUtils.dpToPx(getContext(), 20);
            flexboxLayout.removeAllViews();
            for (int i = 0; i < strings.size(); i++) {
                // A fresh view is inflated for each label with no parent, and only its tv_content
                // TextView is added to the strip.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.browser_search_history_item, null);
                TextView item = view.findViewById(R.id.tv_content);
                item.setText(strings.get(i));
                item.setMaxWidth(maxWidth);
                item.setMaxLines(1);
                view.setPadding(3, 2, 3, 2);
                flexboxLayout.addView(item, margin);
            }
        }
    }

    /**
     * convert reads supplierType on every bind, so set it before rows are bound. Rows that are
     * already bound keep what they showed until they are bound again.
     */
    public void setSupplierType(int supplierType) {
        this.supplierType = supplierType;
    }
}
