/*
 * Draws each approval-progress node as a timeline row: connector lines, approver name and avatar,
 * role label, opinion text and images, result status, and the node's comments. convert does most
 * of the work and reads the whole data list, both to place the connector lines and to hide
 * statuses after an earlier rejection. showCommentList rebuilds the comment views on every bind,
 * calling createCommentItemView once per comment. The nested image grids use
 * ApprovalOpinionImageAdapter. Deleting a comment only calls OnCommentDeleteListener, which must
 * be registered through setOnCommentDeleteListener for the delete button to do anything.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.ViewApproversDialog;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserCommentVo;

import java.util.ArrayList;
import java.util.List;

public class PurchaseApplyApprovalAdapter extends BaseQuickAdapter<PurchaserApplyApproveVO.ApproveProgressVOListBean, BaseViewHolder> {

    /**
     * 评论删除监听器
     */
    public interface OnCommentDeleteListener {
        /**
         * Receives the id of the comment whose delete button was tapped. The adapter does not
         * change its data or views itself, so the implementer must refresh the list.
         */
        void onDeleteComment(long commentId);
    }

    /**
     * Stays null until setOnCommentDeleteListener is called; while it is null, delete taps are
     * ignored.
     */
    private OnCommentDeleteListener mCommentDeleteListener;

    public PurchaseApplyApprovalAdapter() {
        super(R.layout.app_item_purchaser_apply_approve_adapter);
    }

    public void setOnCommentDeleteListener(OnCommentDeleteListener listener) {
        this.mCommentDeleteListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaserApplyApproveVO.ApproveProgressVOListBean item) {
        // A null item skips all binding.
        if (item != null) {
            // The position comes from indexOf on the data list rather than from the holder. It
            // drives the connector lines and the scan for earlier rejections.
            int position = getData().indexOf(item);
            int size = getData().size();

            ImageView tvAboveLine = helper.getView(R.id.iv_above_line);
            ImageView tvBelowLine = helper.getView(R.id.iv_below_line);

            // The first row hides the upper connector and the last row hides the lower one, so a
            // single-item list hides both.
            if (position == 0) {
                tvAboveLine.setVisibility(View.GONE);
            } else {
                tvAboveLine.setVisibility(View.VISIBLE);
            }

            if (position == size - 1) {
                tvBelowLine.setVisibility(View.GONE);
            } else {
                tvBelowLine.setVisibility(View.VISIBLE);
            }

            // Everything below needs a non-empty approveNodeList. Its first node supplies the
            // name, time, opinion, pictures and avatar.
            if (!BaseUtils.isEmptyList(item.getApproveNodeList())) {
                // With a first approver "Li" and 3 nodes the name shows "Li...3人". With one node
                // it shows the name alone.
                helper.setText(R.id.tv_name, item.getApproveNodeList().get(0).getApproveUserName() + (item.getApproveNodeList().size() >= 2 ? "..." + item.getApproveNodeList().size() + "人" : ""));
                // The "see approvers" link shows only when approveProcessSort is not -1 and there
                // are at least two nodes. The click listener is attached again on each bind, and
                // the dialog gets the full node list.
                boolean approve = item.getApproveProcessSort() != -1 && item.getApproveNodeList().size() >= 2;
                helper.setGone(R.id.tv_approve_see, !approve);
                if (approve) {
                    helper.getView(R.id.tv_approve_see).setOnClickListener(v -> {
                        ViewApproversDialog viewApproversDialog = new ViewApproversDialog(getContext(), item.getApproveNodeList());
                        viewApproversDialog.show();
                    });
                }
                TextView tvApprovePeople = helper.getView(R.id.tv_approve_people);
                String nodeType = item.getNodeType();
                // Calling equals on the literal means a null nodeType is safe and falls through to
                // the plain approval label.
                if ("start".equals(nodeType)) {
                    tvApprovePeople.setText("发起审批");
                } else if ("notifier".equals(nodeType)) {
                    tvApprovePeople.setText("抄送");
                } else {
                    tvApprovePeople.setText("审批");
                }
                // The role label is hidden for nodes whose approveProcessSort is -1.
                helper.setGone(R.id.tv_approve_people,item.getApproveProcessSort() == -1 );
                helper.setText(R.id.tv_approve_time, item.getApproveNodeList().get(0).getUpdateTime());
                
                // 处理审批意见
                PurchaserApplyApproveVO.ApproveProgressVOListBean.ApproveNodeListBean firstApproveNode = item.getApproveNodeList().get(0);
                String approveOpinion = firstApproveNode.getApproveOpinion();
                // 处理可能是List类型的pictureUrl字段
                Object pictureUrlObj = firstApproveNode.getPictureUrl();
                // pictureUrl may arrive as a String or a List. A list is joined with commas after
                // dropping nulls, empty strings and "null", so ["a", null, "null", "b"] becomes
                // "a,b". Any other type leaves pictureUrl null, which means no images.
                String pictureUrl = null;
                if (pictureUrlObj instanceof String) {
                    pictureUrl = (String) pictureUrlObj;
                } else if (pictureUrlObj instanceof java.util.List) {
                    // 如果是List类型，转换为逗号分隔的字符串
                    java.util.List<?> urlList = (java.util.List<?>) pictureUrlObj;
                    StringBuilder sb = new StringBuilder();
                    for (Object obj : urlList) {
                        if (obj == null) {
                            continue;
                        }
                        String urlStr = String.valueOf(obj);
                        // 过滤空值或"null"
                        if (!TextUtils.isEmpty(urlStr) && !"null".equalsIgnoreCase(urlStr)) {
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(urlStr);
                        }
                    }
                    pictureUrl = sb.toString();
                }

                // 获取审批意见相关控件
                TextView tvApproveOpinion = helper.getView(R.id.tv_approve_opinion);
                View llOpinionContainer = helper.getView(R.id.ll_opinion_container);
                RecyclerView rvOpinionImages = helper.getView(R.id.rv_opinion_images);
                TextView tvCommentTitle = helper.getView(R.id.tv_comment_title);
                TextView tvCommentTime = helper.getView(R.id.tv_comment_time);

                // 先隐藏意见文本和图片，避免复用时显示错误
                tvApproveOpinion.setVisibility(View.GONE);
                rvOpinionImages.setVisibility(View.GONE);

                // 判断是否有审批意见或图片（过滤空值或"null"）
                boolean hasOpinion = !TextUtils.isEmpty(approveOpinion);
                // hasImages also rejects a value that trims to "null", while hasOpinion only
                // checks for empty text.
                boolean hasImages = !TextUtils.isEmpty(pictureUrl) && !"null".equalsIgnoreCase(pictureUrl.trim());


                // 如果有审批意见，显示意见文本
                if (hasOpinion) {
                    tvApproveOpinion.setText(approveOpinion);
                    tvApproveOpinion.setVisibility(View.VISIBLE);
                }

                // 如果有图片，设置RecyclerView并显示
                if (hasImages) {
                    // 解析图片URL（支持逗号分隔的多个URL）
                    String[] imageUrls = pictureUrl.split(",");
                    // Each comma-separated piece is filtered again, so "a,,null" yields only "a".
                    // If every piece is dropped the grid hides, yet hasImages stays true for the
                    // container logic below.
                    List<String> imageList = new ArrayList<>();
                    for (String url : imageUrls) {
                        // 过滤有效的URL：非空、非"null"
                        if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url.trim())) {
                            imageList.add(url);
                        }
                    }

                    if (!imageList.isEmpty()) {
                        rvOpinionImages.setVisibility(View.VISIBLE);
                        // 没有布局管理器时才设置
                        if (rvOpinionImages.getLayoutManager() == null) {
                            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
                            rvOpinionImages.setLayoutManager(layoutManager);
                        }
                        // 获取或创建适配器
                        ApprovalOpinionImageAdapter adapter = (ApprovalOpinionImageAdapter) rvOpinionImages.getAdapter();
                        if (adapter == null) {
                            adapter = new ApprovalOpinionImageAdapter();
                            rvOpinionImages.setAdapter(adapter);
                        }
                        adapter.setNewInstance(imageList);
                    } else {
                        rvOpinionImages.setVisibility(View.GONE);
                    }
                } else {
                    rvOpinionImages.setVisibility(View.GONE);
                }

                // 根据是否有审批意见和图片、审批状态以及节点类型显示评论容器
                // 开始节点不显示审批意见容器
                if ("start".equals(nodeType)) {
                    llOpinionContainer.setVisibility(View.GONE);
                    tvCommentTitle.setVisibility(View.GONE);
                    tvCommentTime.setVisibility(View.GONE);
                } else if (!hasOpinion && !hasImages && (item.getStatus() == null || item.getStatus() == 0)) {
                    // 没有意见、图片且未处理时不显示
                    llOpinionContainer.setVisibility(View.GONE);
                    tvCommentTitle.setVisibility(View.GONE);
                    tvCommentTime.setVisibility(View.GONE);
                } else {
                    tvCommentTitle.setVisibility(View.VISIBLE);
                    tvCommentTime.setVisibility(View.VISIBLE);

                    // 设置评论标题和时间
                    tvCommentTime.setText(firstApproveNode.getUpdateTime());
                    // 标题分两段设置颜色：用户名（text色），其余灰色（86909C）
                    String approveUserName = item.getApproveNodeList().get(0).getApproveUserName();
                    if (TextUtils.isEmpty(approveUserName)) {
                        approveUserName = "";
                    }
                    
                    // 根据审批意见和审批状态确定标题文字
                    String titleText;
                    // With an opinion or images, the title reads "发表了审批意见" and the container
                    // shows. Otherwise the title follows the status: 1 approved, 2 rejected, 3
                    // cancelled. Any other or null status hides the title and time again.
                    if (hasOpinion || hasImages) {
                        llOpinionContainer.setVisibility(View.VISIBLE);
                        // 表述1：用户名 + " 发表了审批意见"
                        titleText = " 发表了审批意见";
                    } else {
                        llOpinionContainer.setVisibility(View.GONE);
                        // 表述2：用户名 + 操作记录
                        Integer status = item.getStatus();
                        if (status != null) {
                            if (status == 1) {
                                titleText = " 审批通过";
                            } else if (status == 2) {
                                titleText = " 审批拒绝";
                            } else if (status == 3) {
                                titleText = " 已取消";
                            } else {
                                // 其他状态不显示标题和时间
                                tvCommentTitle.setVisibility(View.GONE);
                                tvCommentTime.setVisibility(View.GONE);
                                titleText = "";
                            }
                        } else {
                            // 状态为空，不显示标题和时间
                            tvCommentTitle.setVisibility(View.GONE);
                            tvCommentTime.setVisibility(View.GONE);
                            titleText = "";
                        }
                    }
                    
                    // 显示标题（如果标题可见）
                    if (tvCommentTitle.getVisibility() == View.VISIBLE) {
                        SpannableString spannable = new SpannableString(approveUserName + titleText);
                        int textColor = ContextCompat.getColor(getContext(), R.color.text);
                        int graySpanColor = ContextCompat.getColor(getContext(), R.color.color86909C);
                        spannable.setSpan(new ForegroundColorSpan(textColor), 0, approveUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(graySpanColor), approveUserName.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvCommentTitle.setText(spannable);
                    }
                }

                // 处理审批状态显示
                // 抄送节点不显示状态
                TextView tvApproveStatus = helper.getView(R.id.tv_approve_status);
                // Notifier (cc) nodes never show a result status.
                if ("notifier".equals(nodeType)) {
                    // 抄送节点不显示状态
                    tvApproveStatus.setVisibility(View.GONE);
                } else {
                    Integer status = item.getStatus();
                    
                    // 判断前面是否有节点被拒绝
                    boolean hasRejectedBefore = false;
                    // Earlier rows are scanned for status 2. With statuses [1, 2, 0], the third
                    // row's status is hidden. Each bind walks every row before it.
                    for (int i = 0; i < position; i++) {
                        PurchaserApplyApproveVO.ApproveProgressVOListBean prevItem = getData().get(i);
                        if (prevItem != null) {
                            Integer prevStatus = prevItem.getStatus();
                            if (prevStatus != null && prevStatus == 2) {
                                hasRejectedBefore = true;
                                break;
                            }
                        }
                    }
                    
                    // 默认隐藏，前面有节点被拒绝时后续节点都隐藏状态
                    tvApproveStatus.setVisibility(View.GONE);
                    
                    // Status 0 is pending, 1 approved, 2 rejected and 3 cancelled; other values
                    // hide the view. The cancelled case clears the icon, because a reused view may
                    // still show one from an earlier bind.
                    if (status != null && !hasRejectedBefore) {
                        tvApproveStatus.setVisibility(View.VISIBLE);
                        switch (status) {
                            case 0: // 处理中
                                tvApproveStatus.setText("处理中");
                                tvApproveStatus.setTextColor(Color.parseColor("#F29100"));
                                Drawable drawableWait = ContextCompat.getDrawable(getContext(), R.mipmap.app_ic_appvore_wait);
                                tvApproveStatus.setCompoundDrawablesWithIntrinsicBounds(drawableWait, null, null, null);
                                break;
                                
                            case 1: // 通过
                                tvApproveStatus.setText("已通过");
                                tvApproveStatus.setTextColor(Color.parseColor("#52C41A"));
                                Drawable drawableSuccess = ContextCompat.getDrawable(getContext(), R.mipmap.app_ic_appvore_success);
                                tvApproveStatus.setCompoundDrawablesWithIntrinsicBounds(drawableSuccess, null, null, null);
                                break;
                                
                            case 2: // 拒绝
                                tvApproveStatus.setText("已拒绝");
                                tvApproveStatus.setTextColor(Color.parseColor("#FF4D4F"));
                                Drawable drawableRefuse = ContextCompat.getDrawable(getContext(), R.mipmap.app_ic_appvore_refuse);
                                tvApproveStatus.setCompoundDrawablesWithIntrinsicBounds(drawableRefuse, null, null, null);
                                break;
                                
                            case 3: // 取消
                                tvApproveStatus.setText("已取消");
                                tvApproveStatus.setTextColor(Color.parseColor("#86909C"));
                                tvApproveStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                break;
                                
                            default:
                                tvApproveStatus.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
                // The first approver's avatar is loaded circle-cropped into the row's logo.
                Glide.with(getContext()).load(item.getApproveNodeList().get(0).getApproveUserImage()).circleCrop().into((ImageView) helper.getView(R.id.iv_approve_logo));

                // 处理评论列表
                showCommentList(helper, item);
            }
        }
    }

    /**
     * 显示评论列表
     */
    private void showCommentList(BaseViewHolder helper, PurchaserApplyApproveVO.ApproveProgressVOListBean item) {
        // The container survives across rebinds, so old comment views are removed first; otherwise
        // they would pile up.
        LinearLayout llCommentsContainer = helper.getView(R.id.ll_comments_container);
        llCommentsContainer.removeAllViews();

        List<PurchaserCommentVo> commentList = item.getCommentList();
        if (commentList == null || commentList.isEmpty()) {
            llCommentsContainer.setVisibility(View.GONE);
            return;
        }

        llCommentsContainer.setVisibility(View.VISIBLE);

        // 从MMKV中获取当前用户ID
        String userIdStr = MMKVUtils.getData("user_id", "");
        // The current user id is read from MMKV under "user_id". An empty or unparsable value
        // leaves it at 0L, and the exception is only printed.
        long currentUserId = 0L;
        try {
            if (!TextUtils.isEmpty(userIdStr)) {
                currentUserId = Long.parseLong(userIdStr);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // 遍历评论列表，为每个评论创建布局
        for (PurchaserCommentVo comment : commentList) {
            // Null comments are skipped and add no view.
            if (comment == null) {
                continue;
            }

            // 创建评论项布局
            View commentItemView = createCommentItemView(comment, currentUserId);
            llCommentsContainer.addView(commentItemView);
        }
    }

    /**
     * 创建单个评论项布局
     */
    private View createCommentItemView(PurchaserCommentVo comment, long currentUserId) {
        // A fresh view is inflated for every comment without a parent; the caller adds it to the
        // container.
        View commentView = LayoutInflater.from(getContext()).inflate(R.layout.app_item_comment, null, false);

        // 判断是否是当前用户的评论
        boolean isCurrentUserComment = comment.getCreateBy() == currentUserId;

        // 获取用户名
        String userName = isCurrentUserComment ? "我" : (TextUtils.isEmpty(comment.getCreateByName()) ? "未知用户" : comment.getCreateByName());

        // 获取标题、时间和删除控件
        TextView tvUserTitle = commentView.findViewById(R.id.tv_comment_user_title);
        TextView tvUserTime = commentView.findViewById(R.id.tv_comment_user_time);
        // The delete control is shown only for comments whose createBy equals the current user id.
        // Those comments are also titled "我" (me) instead of the author's name, which falls back
        // to "未知用户" when empty.
        TextView tvDelete = commentView.findViewById(R.id.tv_delete);

        // 设置标题：用户名（text颜色）+ " 发表了评论"（灰色）
        SpannableString titleSpannable = new SpannableString(userName + " 发表了评论");
        int userNameColor = ContextCompat.getColor(getContext(), R.color.text);
        int grayColor = ContextCompat.getColor(getContext(), R.color.color86909C);
        // The title is split into the same two colors as the approval title: the name in the text
        // color, " 发表了评论" in gray.
        titleSpannable.setSpan(new ForegroundColorSpan(userNameColor), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleSpannable.setSpan(new ForegroundColorSpan(grayColor), userName.length(), titleSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUserTitle.setText(titleSpannable);

        tvUserTime.setText(comment.getCreateTime());

        // 只有自己的评论才能删除
        if (isCurrentUserComment) {
            // The click forwards comment.getId() to the listener, which is checked for null at tap
            // time, not at bind time.
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(v -> {
                if (mCommentDeleteListener != null) {
                    mCommentDeleteListener.onDeleteComment(comment.getId());
                }
            });
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        // 处理评论内容和图片（第二行）
        LinearLayout llCommentContent = commentView.findViewById(R.id.ll_comment_content);
        TextView tvCommentContent = commentView.findViewById(R.id.tv_comment_content);
        RecyclerView rvCommentImages = commentView.findViewById(R.id.rv_comment_images);

        String content = comment.getContent();
        String pictureUrl = comment.getPictureUrl();

        // 判断是否有评论内容（非空）
        boolean hasContent = !TextUtils.isEmpty(content);

        // 判断是否有图片（非空且不是"null"）
        boolean hasImages = !TextUtils.isEmpty(pictureUrl) && !"null".equalsIgnoreCase(pictureUrl.trim());

        // 如果评论内容和图片都没有值，隐藏内容部分
        if (!hasContent && !hasImages) {
            // With neither text nor images the whole second line is hidden. Otherwise each part is
            // shown or hidden on its own.
            llCommentContent.setVisibility(View.GONE);
        } else {
            llCommentContent.setVisibility(View.VISIBLE);

            // 如果有评论内容，显示评论内容
            if (hasContent) {
                tvCommentContent.setText(content);
                tvCommentContent.setVisibility(View.VISIBLE);
            } else {
                tvCommentContent.setVisibility(View.GONE);
            }

            // 如果有图片，设置RecyclerView并显示
            if (hasImages) {
                // 解析图片URL（支持逗号分隔的多个URL）
                String[] imageUrls = pictureUrl.split(",");
                // URLs are parsed exactly as for opinion images: split on commas, then drop empty
                // and "null" pieces.
                List<String> imageList = new ArrayList<>();
                for (String url : imageUrls) {
                    // 过滤有效的URL：非空、非"null"
                    if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url.trim())) {
                        imageList.add(url);
                    }
                }

                if (!imageList.isEmpty()) {
                    // A new layout manager and adapter are set every time, because this view was
                    // just inflated and has neither.
                    rvCommentImages.setVisibility(View.VISIBLE);
                    // 设置布局管理器（每次都重新设置，确保状态正确）
                    rvCommentImages.setLayoutManager(new GridLayoutManager(getContext(), 4));
                    // 复用ApprovalOpinionImageAdapter适配器
                    ApprovalOpinionImageAdapter imageAdapter = new ApprovalOpinionImageAdapter();
                    rvCommentImages.setAdapter(imageAdapter);
                    imageAdapter.setNewInstance(imageList);
                } else {
                    rvCommentImages.setVisibility(View.GONE);
                }
            } else {
                rvCommentImages.setVisibility(View.GONE);
            }
        }

        return commentView;
    }

}
