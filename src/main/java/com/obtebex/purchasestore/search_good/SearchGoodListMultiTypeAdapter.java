/*
 * Binds supplier and product entries into five row layouts for a RecyclerView, choosing the layout
 * from each holder's view type registered in the constructor. convert fills the chosen row; type 0
 * rows also depend on the supplierType field, which decides which entry fields supply the name,
 * score, status label and tags. The caller sets supplierType through setSupplierType before rows
 * are bound, and changing it later only affects rows bound afterwards. The tag text of a type 0
 * row goes through setViewLabel into a single-line flow layout, and the status badge's original
 * text colours are cached on the view so recycled rows can restore them.
 */
package com.obtebex.purchasestore.search_good;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage.list.SupplierManageBlackLabelAdapter;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierManageListVO;
import com.obtebex.purchasestore.view.SingleLineFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * As a BaseMultiItemQuickAdapter, each entry reports its own item type, and that value picks the
 * layout, so an entry must report one of the five types registered below.
 */
public class SearchGoodListMultiTypeAdapter extends BaseMultiItemQuickAdapter<SupplierManageListVO, BaseViewHolder> {

    private TextView tvIndustry;
    /**
     * Set during a type 0 bind and read later in the same bind to pick the text and style of
     * tv_label; only the branches that assign it change it.
     */
    private String labelValue;
    /**
     * Starts at 0 until setSupplierType is called; convert tests it against 0, 1, 2, 6 and 7, and
     * only type 0 rows, plus the contact line, depend on it.
     */
    private int supplierType;

    /**
     * Types 1 and 4 share the record layout; convert tells them apart by showing the audit state
     * badge for type 1 and hiding it for type 4.
     */
    public SearchGoodListMultiTypeAdapter() {
        addItemType(0, R.layout.app_item_supplier_manage_mine);
        addItemType(1, R.layout.app_item_supplier_manage_record);
        addItemType(2, R.layout.app_item_supplier_manage_black);
        addItemType(3, R.layout.app_item_supplier_manage_commodity);
        addItemType(4, R.layout.app_item_supplier_manage_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplierManageListVO item) {
        // Uses the holder's view type rather than re-reading the entry, so every branch assumes
        // the views of the layout registered for that type.
        switch (holder.getItemViewType()) {
            case 0:
                FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_logo), item.getLogo());
                List<String> labels = new ArrayList<>();
                List<Object> goodsTypes = new ArrayList<>();
                TextView tvaddress = holder.getView(R.id.tv_industry_and_region);
                String tag;
                // Supplier type 7 reads name, gradeName, score, type, relationStatus and tags;
                // every other supplier type reads avgScore, industry, supplierLabel and the
                // relation or audit status instead.
                if (supplierType == 7) {
                    holder.setText(R.id.tv_name, item.getName());
                    // Only an exact match of the grade name with this literal gets the paid icon;
                    // a null or different grade gets the free icon.
                    if (TextUtils.equals("付费会员", item.getGradeName())) {
                        holder.setImageResource(R.id.iv_pay_state, R.mipmap.app_ic_supplier_manage_pay_logo);
                    } else {
                        holder.setImageResource(R.id.iv_pay_state, R.mipmap.app_ic_supplier_manage_pay_free_logo);
                    }

                    // The authentication badge is shown when either state field equals 3; setGone
                    // with false makes it visible.
                    if (item.getState() == 3 || item.getCertificationState() == 3) {
                        holder.setGone(R.id.tv_authentication, false);
                    } else {
                        holder.setGone(R.id.tv_authentication, true);
                    }

                    RatingBar ratingBar = holder.getView(R.id.rating_bar);
                    // Passes each touch on the stars to the row, so taps land on the row's own
                    // handling; the result of the row's onTouchEvent is returned, and when it is
                    // true the bar's own touch handling is skipped.
                    ratingBar.setOnTouchListener((v, event) -> holder.itemView.onTouchEvent(event));
                    // An empty score draws zero stars; a non-numeric score makes parseFloat throw.
                    ratingBar.setStar(Float.parseFloat(TextUtils.isEmpty(item.getScore()) ? "0" : item.getScore()));
                    float score = 0.0f;
                    if (!TextUtils.isEmpty(item.getScore())) {
                        // Rounded half-up to one decimal, so "4.25" shows as 4.3 and "4.24" as
                        // 4.2; an empty score leaves the text "0.0".
                        score = new BigDecimal(item.getScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    }
                    holder.setText(R.id.tv_score, score + "");
                    holder.setGone(R.id.tv_number, true);
                    holder.setText(R.id.tv_industry_and_region, BaseUtils.getText(item.getType()));
                    // A null relation status leaves labelValue as it was, but the isTrue check
                    // further down hides the label in that case.
                    if (item.getRelationStatus() != null) {
                        if (item.getRelationStatus() == 1) {
                            labelValue = "待审批";
                        } else if (item.getRelationStatus() == 2) {
                            labelValue = "彼此添加";
                        } else {
                            labelValue = "";
                        }
                    }

                    tag = item.getTags();

                    if (!BaseUtils.isEmptyList(item.getSpuList())) {
                        if (item.getSpuList().size() > 10) {
                            goodsTypes.addAll(item.getSpuList().subList(0, 10));
                        } else {
                            goodsTypes.addAll(item.getSpuList());
                        }
                    }
                } else {
                    // Supplier type 6 shows the entry's own name; the remaining types show the
                    // opposite company's name.
                    if (supplierType == 6) {
                        holder.setText(R.id.tv_name, item.getName());
                    } else {
                        holder.setText(R.id.tv_name, item.getOppositeCompanyName());
                    }
                    if (item.getCertificationState() == 3) {
                        holder.setGone(R.id.tv_authentication, false);
                    } else {
                        holder.setGone(R.id.tv_authentication, true);
                    }
                    // The sort flag picks the icon here, the opposite way round from the grade
                    // check of type 7: sort 1 gets the free icon and any other value gets the paid
                    // icon.
                    if (item.getSort() == 1) {
                        holder.setImageResource(R.id.iv_pay_state, R.mipmap.app_ic_supplier_manage_pay_free_logo);
                    } else {
                        holder.setImageResource(R.id.iv_pay_state, R.mipmap.app_ic_supplier_manage_pay_logo);
                    }

                    RatingBar ratingBar = holder.getView(R.id.rating_bar);
                    ratingBar.setOnTouchListener((v, event) -> holder.itemView.onTouchEvent(event));
                    ratingBar.setStar(Float.parseFloat(TextUtils.isEmpty(item.getAvgScore()) ? "0" : item.getAvgScore()));
                    float score = 0.0f;
                    if (!TextUtils.isEmpty((item.getAvgScore()))) {
                        score = new BigDecimal(item.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    }
                    holder.setText(R.id.tv_score, score + "");
                    holder.setText(R.id.tv_industry_and_region, BaseUtils.getText(item.getIndustry()));
                    // Supplier type 0 maps status 0 to 2 onto three texts and anything else to an
                    // empty label; types 1 and 2 map auditStatus 0 to 2, and any other value gets
                    // the cancelled text. For other supplier types labelValue is not assigned
                    // here.
                    if (supplierType == 0) {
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
                        if (item.getAuditStatus() == 0) {
                            labelValue = "待审批";
                        } else if (item.getAuditStatus() == 1) {
                            labelValue = "已同意";
                        } else if (item.getAuditStatus() == 2) {
                            labelValue = "已拒绝";
                        } else {
                            labelValue = "已取消";
                        }
                    }

                    tag = item.getSupplierLabel();

                    if (!BaseUtils.isEmptyList(item.getGoodSpuVOList())) {
                        if (item.getGoodSpuVOList().size() > 10) {
                            goodsTypes.addAll(item.getGoodSpuVOList().subList(0, 10));
                        } else {
                            goodsTypes.addAll(item.getGoodSpuVOList());
                        }
                    }
                }

                SingleLineFlowLayout flowLayout = holder.getView(R.id.fl_label);

                TextView tvContacts = holder.getView(R.id.tv_contacts);
                TextView tvAddress = holder.getView(R.id.tv_address);

                // Supplier type 1 builds the contact line from userName, the others from contacts;
                // the line is hidden only when both the name and the phone are empty.
                if (supplierType == 1) {
                    if (TextUtils.isEmpty(item.getUserName()) && TextUtils.isEmpty(item.getPhone())) {
                        tvContacts.setVisibility(View.GONE);
                    } else {
                        tvContacts.setVisibility(View.VISIBLE);
                        tvContacts.setText(BaseUtils.getText(item.getUserName()) + " " + BaseUtils.getText(item.getPhone()));
                    }
                } else {
                    if (TextUtils.isEmpty(item.getContacts()) && TextUtils.isEmpty(item.getPhone())) {
                        tvContacts.setVisibility(View.GONE);
                    } else {
                        tvContacts.setVisibility(View.VISIBLE);
                        tvContacts.setText(BaseUtils.getText(item.getContacts()) + " " + BaseUtils.getText(item.getPhone()));
                    }
                }

                // The call button is shown only when a phone number is present.
                if (item.getPhone() != null && !TextUtils.isEmpty(item.getPhone())) {
                    holder.setGone(R.id.tv_call, false);
                } else {
                    holder.setGone(R.id.tv_call, true);
                }

                if (!TextUtils.isEmpty(item.getAreaLocation())) {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(item.getAreaLocation());
                } else {
                    tvAddress.setVisibility(View.GONE);
                }

                // Full-width commas are turned into ASCII commas before splitting, empty pieces
                // are dropped and pieces longer than 12 characters are cut to their first 12. For
                // example, "a，b,,c" gives the labels a, b and c.
                if (!TextUtils.isEmpty(tag)) {
                    for (String goodsTypeString : tag.replaceAll("，", ",").split(",")) {
                        if (!TextUtils.isEmpty(goodsTypeString)) {
                            if (goodsTypeString.length() > 12) {
                                labels.add(goodsTypeString.substring(0, 12));
                            } else {
                                labels.add(goodsTypeString);
                            }
                        }
                    }

                    // Up to 6 labels are shown in full; 7 or more are cut to the first 5, so 8
                    // parsed labels display as 5.
                    if (labels.size() > 0) {
                        if (labels.size() <= 6) {
                            setViewLabel(flowLayout, labels);
                        } else {
                            setViewLabel(flowLayout, labels.subList(0, 5));
                        }
                    } else {
                        // When every piece was empty, a single "---" placeholder keeps the flow
                        // layout from showing old labels.
                        labels.add("---");
                        setViewLabel(flowLayout, labels);
                    }
                } else {
                    // Labels are only filled in the branch above, so here the list is always empty
                    // and this path always shows the "---" placeholder.
                    if (labels.size() > 0) {
                        if (labels.size() <= 6) {
                            setViewLabel(flowLayout, labels);
                        } else {
                            setViewLabel(flowLayout, labels.subList(0, 5));
                        }
                    } else {
                        labels.add("---");
                        setViewLabel(flowLayout, labels);
                    }
                }

                // True only for supplier type 7 with no relation status; it hides the status label
                // and shows the add button.
                boolean isTrue = false;
                if (supplierType == 7) {
                    if (item.getRelationStatus() == null) {
                        isTrue = true;
                    } else {
                        isTrue = false;
                    }
                }

                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvLabel = holder.getView(R.id.tv_label);
                // The layout's own text colours are stored on the view the first time it is bound.
                // A recycled holder may carry a colour set by an earlier bind, so this capture has
                // to happen before any setTextColor call, and the restore branches below rely on
                // it.
                if (tvLabel.getTag(R.id.tv_label) == null) {
                    tvLabel.setTag(R.id.tv_label, tvLabel.getTextColors());
                }
                // The rejected, cancelled and fallback styles set their own text colour. The
                // other three restore the label's layout colour.
                if (!isTrue) {
                    if (!TextUtils.isEmpty(labelValue)) {
                        holder.setText(R.id.tv_label, labelValue);
                        tvLabel.setVisibility(View.VISIBLE);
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
                } else {
                    tvLabel.setVisibility(View.GONE);
                }
                // Long names are cut with an ellipsis at the end instead of wrapping.
                tvName.setEllipsize(TextUtils.TruncateAt.END);

                // The add button's visibility is the inverse of the badge rule: it shows only when
                // isTrue.
                holder.setGone(R.id.iv_add, !isTrue);
                break;
            case 3:
                // Type 3 is a product row: it uses the product image, name, supplier, brand and
                // model, minimum purchase count, sales and price instead of supplier fields.
                FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_logo), item.getMasterUrl());
                String model = null;
                if (!TextUtils.isEmpty(item.getMinSkuModel())) {
                    // Removes the HTML non-breaking-space entity from the model text; a null or
                    // empty model stays null and is passed to getText.
                    model = item.getMinSkuModel().replaceAll("&nbsp;", "");
                }
                String ladderPrice = "0";
                String sale = "0";
                // A sales value that is empty or the literal text "null" is shown as 0.
                if (!TextUtils.isEmpty(item.getSaleNum()) && !"null".equals(item.getSaleNum())) {
                    sale = item.getSaleNum();
                }
                // An empty minimum purchase count shows ladderPrice, which is always "0" here.
                holder.setText(R.id.tv_name, BaseUtils.getText(item.getSpuName()))
                        .setText(R.id.tv_company, BaseUtils.getText(item.getSupplierName()))
                        .setText(R.id.tv_brand, BaseUtils.getText(item.getBrandName()) + " | " + BaseUtils.getText(model))
                        .setText(R.id.tv_min_num, "最小购买量 " + (TextUtils.isEmpty(item.getMinBuyCount()) ? ladderPrice : item.getMinBuyCount()))
                        .setText(R.id.tv_sale_num, "销量" + sale);

                TextView tv_price = holder.getView(R.id.tv_price);
                // The price text is the currency sign followed by the formatted minimum price; the
                // spans below then shrink its first character and its last two characters.
                String price = "¥" + StringUtils.keepNo(item.getMinPrice(), 2, 1);
                SpannableStringBuilder builder = new SpannableStringBuilder(price);

                //设置第一个字符串的字体大小 true:单位是dp  false:单位是px
                AbsoluteSizeSpan firstSizeSpan = new AbsoluteSizeSpan(12, true);
                builder.setSpan(firstSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置第一个字符串的字体样式
                StyleSpan firstStyleSpan = new StyleSpan(Typeface.NORMAL);
                builder.setSpan(firstStyleSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置第二个字符串的字体大小 true:单位是dp  false:单位是px
                AbsoluteSizeSpan secondSizeSpan = new AbsoluteSizeSpan(12, true);
                // This needs a price string of at least two characters; with a one-character
                // string the start index would be -1 and setSpan would throw.
                builder.setSpan(secondSizeSpan, price.length() - 2, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置第二个字符串的字体样式
                StyleSpan secondSize = new StyleSpan(Typeface.NORMAL);
                builder.setSpan(secondSize, price.length() - 2, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_price.setText(builder);
                break;
            case 2:
                // Type 2 shows the certification badge, the opposite company's name and its
                // rounded score, then lists its supplier labels in a nested RecyclerView.
                FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_logo), item.getLogo());
                if (item.getCertificationState() == 3) {
                    holder.setGone(R.id.tv_authentication, false);
                } else {
                    holder.setGone(R.id.tv_authentication, true);
                }
                holder.setText(R.id.tv_name, item.getOppositeCompanyName());
                RatingBar rating_bar = holder.getView(R.id.rating_bar);
                rating_bar.setOnTouchListener((v, event) -> holder.itemView.onTouchEvent(event));
                rating_bar.setStar(Float.parseFloat(TextUtils.isEmpty(item.getAvgScore()) ? "0" : item.getAvgScore()));
                float star_blank = 0.0f;
                if (!TextUtils.isEmpty(item.getAvgScore())) {
                    star_blank = new BigDecimal(item.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                }
                holder.setText(R.id.tv_score, star_blank + "");

                RecyclerView rv_label = holder.getView(R.id.rv_label);
                BaseUtils.initRecyclerView(getContext(), rv_label, 0);
                // A new label adapter is created and attached on every bind, so a recycled row
                // never keeps the labels of its previous entry.
                SupplierManageBlackLabelAdapter blackLabelAdapter = new SupplierManageBlackLabelAdapter();
                rv_label.setAdapter(blackLabelAdapter);
                List<String> strings = new ArrayList<>();
                // The labels are parsed with the same comma and 12-character rules as type 0, but
                // with no count limit and no placeholder; a missing label string gives an empty
                // list.
                if (!TextUtils.isEmpty(item.getSupplierLabel())) {
                    for (String goodsTypeString : item.getSupplierLabel().replaceAll("，", ",").split(",")) {
                        if (!TextUtils.isEmpty(goodsTypeString)) {
                            if (goodsTypeString.length() > 12) {
                                strings.add(goodsTypeString.substring(0, 12));
                            } else {
                                strings.add(goodsTypeString);
                            }
                        }
                    }
                }

                blackLabelAdapter.setNewInstance(strings);

                break;
            // Type 1 shows company details plus an audit state badge whose text, background and
            // colour follow auditStatus 0 to 3.
            case 1:
                FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_logo), item.getLogo());
                if (item.getCertificationState() == 3) {
                    holder.setGone(R.id.tv_authentication, false);
                } else {
                    holder.setGone(R.id.tv_authentication, true);
                }
                RatingBar imBar1 = holder.getView(R.id.rating_bar);
                imBar1.setOnTouchListener((v, event) -> holder.itemView.onTouchEvent(event));
                imBar1.setStar(Float.parseFloat(TextUtils.isEmpty(item.getAvgScore()) ? "0" : item.getAvgScore()));
                float isit = 0.0f;
                if (!TextUtils.isEmpty(item.getAvgScore())) {
                    isit = new BigDecimal(item.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                }
                holder.setText(R.id.tv_score, isit + "");
                holder.setText(R.id.tv_name, item.getOppositeCompanyName())
                        .setText(R.id.tv_region, BaseUtils.getText(item.getAreaLocation()))
                        .setText(R.id.tv_scale, BaseUtils.getText(item.getStaffNumRange()))
                        .setText(R.id.tv_money, BaseUtils.getText(item.getRegCapital()))
                        .setText(R.id.tv_industry, BaseUtils.getText(item.getIndustry()));
                // The badge is made visible before the switch; a status outside 0 to 3 leaves
                // whatever text and colours the view already had.
                holder.setGone(R.id.tv_state, false);
                switch (item.getAuditStatus()) {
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
                    default:
                        break;
                }
                break;
            // Type 4 uses the same layout as type 1 but shows the entry's own name and hides the
            // audit state badge.
            case 4:
                FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_logo), item.getLogo());
                if (item.getCertificationState() == 3) {
                    holder.setGone(R.id.tv_authentication, false);
                } else {
                    holder.setGone(R.id.tv_authentication, true);
                }
                RatingBar imBar2 = holder.getView(R.id.rating_bar);
                imBar2.setOnTouchListener((v, event) -> holder.itemView.onTouchEvent(event));
                imBar2.setStar(Float.parseFloat(TextUtils.isEmpty(item.getAvgScore()) ? "0" : item.getAvgScore()));
                float dc = 0.0f;
                if (!TextUtils.isEmpty(item.getAvgScore())) {
                    dc = new BigDecimal(item.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                }
                holder.setText(R.id.tv_score, dc + "");
                holder.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_region, BaseUtils.getText(item.getAreaLocation()))
                        .setText(R.id.tv_scale, BaseUtils.getText(item.getStaffNumRange()))
                        .setText(R.id.tv_money, BaseUtils.getText(item.getRegCapital()))
                        .setText(R.id.tv_industry, BaseUtils.getText(item.getIndustry()));
                holder.setGone(R.id.tv_state, true);
                break;
        }
    }

    /**
     * Shows each label as a one-line TextView in the flow layout; a null or empty list returns at
     * once and leaves the previous children in place, though the type 0 bind always passes at
     * least the placeholder.
     */
    private void setViewLabel(SingleLineFlowLayout flLabel, List<String> labels) {
        if (labels == null || labels.size() <= 0) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams1 = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams
                .WRAP_CONTENT);

        // All label views share this one params object, so each gets the same 10px right margin.
        layoutParams1.setMargins(0, 0, 10, 0);

        // Each label's maximum width is the screen width minus 280dp and 20dp; for example, on a
        // 1080px screen where those come to 840px and 60px, a label is capped at 180px.
        int screenWidth = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 280.0F) - DensityUtils.dpToPx(getContext(), 20.0F);
        // Clears the labels of the entry this recycled row showed before.
        flLabel.removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            // Inflated without a parent, and only the view with id tv_content is added to the flow
            // layout.
            View relativeLayout = LayoutInflater.from(getContext()).inflate(R.layout.browser_search_history_item, null);
            TextView textView = relativeLayout.findViewById(R.id.tv_content);
            textView.setText(labels.get(i));
            textView.setMaxWidth(screenWidth);
            textView.setMaxLines(1);
            relativeLayout.setPadding(3, 2, 3, 2);
            flLabel.addView(textView, layoutParams1);
        }
    }

    /**
     * convert reads this only while binding, so rows already on screen keep their old content
     * until they are bound again.
     */
    public void setSupplierType(int supplierType) {
        this.supplierType = supplierType;
    }
}
