/*
 * Self-contained approval detail panel: it posts the application id and related id to the approval
 * detail endpoint, places the returned records in mApproveList, which backs ApproveDetailAdapter,
 * then tells the listener whether the logged-in user can act. Success and failure both pass
 * through setNewData, so a failed request hides the panel and reports false just as an empty
 * result does. The listener and the history flag are read when the result arrives, so they should
 * be set before requesting.
 */
package com.brarerix.api_base.approval.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.approval.ApprovalCode;
import com.brarerix.api_base.approval.model.ApproveDetailNodeListBean;
import com.brarerix.api_base.approval.model.ApproveDetailProgressListBean;
import com.brarerix.api_base.approval.model.request.ApproveDetailDTO;
import com.brarerix.api_base.approval.model.result.ApproveDetailVO;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BaseApproveFlowDetailView extends FrameLayout {
    private final Context mContext;

    private RecyclerView mRvApproveDetail;
    private LinearLayout mLlApproveDetail;

    /**
     * Set by each request and read when its result arrives; false trims a multi-record result to
     * its first record.
     */
    private boolean mIsShowHistoryApproveList;// 是否显示审批记录列表
    private BaseOnCommonListener<Boolean> mOnShowButtonListener;

    private ApproveDetailAdapter mApproveAdapter;
    /**
     * This same instance is handed to the adapter through setNewInstance; setNewData mutates it in
     * place and notifies, so the field must not be reassigned.
     */
    private final List<ApproveDetailVO> mApproveList = new ArrayList<>();

    public BaseApproveFlowDetailView(@NonNull Context context) {
        this(context, null);
    }

    public BaseApproveFlowDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseApproveFlowDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;

        // attachToRoot is true, so the layout's views become children of this FrameLayout before
        // initView looks them up; initAdapter then needs the RecyclerView found there.
        View view = LayoutInflater.from(context).inflate(R.layout.base_approve_layout_approve_detail, this, true);
        initView(view);
        initAdapter();
    }

    private void initView(View view) {
        mLlApproveDetail = view.findViewById(R.id.ll_approve_detail);
        mRvApproveDetail = view.findViewById(R.id.rv_approve_detail);
    }

    private void initAdapter() {
        mApproveAdapter = new ApproveDetailAdapter();
        mRvApproveDetail.setLayoutManager(new LinearLayoutManager(mContext));
        mRvApproveDetail.setAdapter(mApproveAdapter);

        mApproveAdapter.setNewInstance(mApproveList);
    }

    /**
     * 设置监听
     */
    public void setOnCommonListener(BaseOnCommonListener<Boolean> onShowButtonListener) {
        // Receives true only when the current user has a pending item in the first record; when
        // null, setNewData updates just the list.
        this.mOnShowButtonListener = onShowButtonListener;
    }

    /**
     * 请求审批详情数据
     *
     * @param tag                     请求标识
     * @param id                      申请单id
     * @param relationId              相关联的申请单id
     * @param isShowHistoryApproveList 是否显示审批记录列表（true：显示，false：不显示，默认第一条）
     */
    public void requestApproveDetail(String tag, String id, String relationId, boolean isShowHistoryApproveList) {
        mIsShowHistoryApproveList = isShowHistoryApproveList;
        ApproveDetailDTO approveDetailDTO = new ApproveDetailDTO();
        approveDetailDTO.setId(id);
        approveDetailDTO.setRelationId(relationId);
        // The anonymous TypeToken captures the generic type, so the body parses as a list of
        // ApproveDetailVO.
        HttpClient.request(tag, new TypeToken<Response<List<ApproveDetailVO>>>() {
        }.getType(), (request, response) -> {
            List<ApproveDetailVO> approveDetailList = response.getData();
            setNewData(approveDetailList);
        }).onFailure((httpFailure) -> setNewData(null)).url("https://api.approval.example/api-approve/api/ap/approveApply/detail").post(approveDetailDTO);
    }

    /**
     * 是否显示审批详情数据
     *
     * @param approveList 审批详情数据List<ApproveDetailVO>
     */
    private void setNewData(List<ApproveDetailVO> approveList) {
        // Cleared first so an empty or failed result also empties the shown list.
        mApproveList.clear();
        if (BaseUtils.isEmptyList(approveList)) { // 返回数据为空，则不显示审批详情头部布局
            mLlApproveDetail.setVisibility(View.GONE);
        } else {

            // With 3 records and the flag false, only record 0 is kept; with the flag true all 3
            // are kept; a single record is kept either way.
            if (approveList.size() > 1 && !mIsShowHistoryApproveList) { // 有多条且不显示审批记录时只显示第一条
                mLlApproveDetail.setVisibility(View.VISIBLE);
                mApproveList.add(approveList.get(0));
            } else { // 只有一条或显示全部审批记录
                mLlApproveDetail.setVisibility(View.VISIBLE);
                mApproveList.addAll(approveList);
            }
        }
        mApproveAdapter.notifyDataSetChanged();

        if (mOnShowButtonListener == null) {
            return;
        }

        // 处理是否显示审批按钮
        if (BaseUtils.isEmptyList(approveList) || approveList.get(0) == null) { // 对于返回数据为空，则不显示审批操作按钮
            mOnShowButtonListener.onCommon(false);
        } else {
            // Action buttons are possible only while the first record's overall status is WAIT
            // (0).
            if (approveList.get(0).getStatus() != ApprovalCode.APPROVE_STATUS_WAIT) { // 非待审批不显示
                mOnShowButtonListener.onCommon(false);
            } else {
                // Scans progress nodes in order, skipping null or empty ones and those already
                // passed or refused; the break below leaves only the switch, so later unfinished
                // nodes are checked too.
                for (ApproveDetailProgressListBean item : approveList.get(0).getApproveProgressVOList()) {
                    if (item == null || BaseUtils.isEmptyList(item.getApproveNodeList())) {
                        continue;
                    }
                    switch (item.getStatus()) {
                        case ApprovalCode.APPROVE_STATUS_PASS: // 已通过的节点跳过
                        case ApprovalCode.APPROVE_STATUS_REFUSE: // 已驳回的节点跳过
                            continue;
                        default: // 其余节点中，查找与当前登录用户相同且当前状态为'待审批'的子项
                            for (ApproveDetailNodeListBean nodeItem : item.getApproveNodeList()) {
                                // A child counts only when its approver id equals the id stored
                                // for the logged-in user.
                                if (!TextUtils.equals(nodeItem.getApproveUserId(), SharedUtils.getUserId()))
                                    continue;
                                if (nodeItem.getStatus() == ApprovalCode.APPROVE_STATUS_WAIT) {
                                    // The first match reports true and returns, so the listener is
                                    // called once per setNewData.
                                    mOnShowButtonListener.onCommon(true);
                                    return;
                                }
                            }
                            break;
                    }
                }
                // Reached when the user has no waiting item in any unfinished node, for example
                // after already acting.
                mOnShowButtonListener.onCommon(false);
            }
        }
    }
}
