/*
 * Shows the details screen for the other party of a group conversation. It reads the names, logo
 * and ids from the launching intent, shows them, and asks the presenter whether that party is
 * already a friend so the add button can be hidden or shown. Clicks open a report screen, start a
 * confirmed clear of the chat history, or send an add-friend request. Presenter callbacks update
 * the view and post EventBus events so other subscribers can refresh.
 */
package com.obtebex.purchasestore.home.fragment.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.SharedUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.result.ImContactsAddDTO;

import org.greenrobot.eventbus.EventBus;

public class GroupConversionDetailsActivity extends BaseMVPActivity<GroupMsgContract.View, GroupMsgPresenter> implements GroupMsgContract.View, View.OnClickListener {

    private ImageView ivUserHeader;
    private TextView tvName;
    private TextView tvCompany;
    private ConstraintLayout clReport;
    private TextView tvClean;
    private String messageName;
    private String messageLogo;
    private String messageTitle;
    private String messageRcId;
    private String messageUserId;
    private String messageTeamId;
    private String groupId;
    private LinearLayout llAdd;
    private String messageSenderRcId;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("id");
            messageName = intent.getStringExtra("messageName");
            messageLogo = intent.getStringExtra("messageLogo");
            messageTitle = intent.getStringExtra("messageTitle");
            messageRcId = intent.getStringExtra("messageReceiverRcId");
            messageSenderRcId = intent.getStringExtra("messageSenderRcId");
            String userId = SharedUtils.getUserId();
            // When the receiver id equals the current user's id, the sender id is used instead, so
            // messageRcId always points at the other party rather than at this user.
            messageRcId = TextUtils.equals(messageRcId, userId) ? messageSenderRcId : messageRcId;
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        ivUserHeader = findViewById(R.id.iv_user_header);
        tvName = findViewById(R.id.tv_name);
        tvCompany = findViewById(R.id.tv_company);
        clReport = findViewById(R.id.cl_report);
        tvClean = findViewById(R.id.tv_clean);
        llAdd = findViewById(R.id.ll_add);
    }

    @Override
    protected void initData() {
        tvName.setText(messageName);
        tvCompany.setText(messageTitle);
        Glide.with(this)
                .load(messageLogo)
                .circleCrop()
                .placeholder(R.mipmap.base_ic_team_default_logo_circle)
                .into(ivUserHeader);
        // messageRcId must have the form "team_user". For example, "7_42" gives team "7" and user
        // "42". A null value or one with no underscore throws here, and any parts after the second
        // are ignored.
        String[] split = messageRcId.split("_");
        messageTeamId = split[0];
        messageUserId = split[1];
        // The answer comes back in requestUserDetailsSuccess, which sets whether llAdd is visible.
        mPresenter.queryIsFriend(messageTeamId, messageUserId);
    }

    @Override
    protected void initListener() {
        clReport.setOnClickListener(this);
        tvClean.setOnClickListener(this);
        llAdd.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_group_conversion_details;
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_report:
                startActivity(new Intent(this, GroupReportActivity.class));
                break;
            // The presenter asks for confirmation first, and clearChatRecordSuccess runs only
            // after the clear succeeds.
            case R.id.tv_clean:
                //清除聊天记录
                mPresenter.clearChatRecord(groupId);
                break;
            case R.id.ll_add:
                // This relies on the team and user ids parsed in initData.
                ImContactsAddDTO imContactsAddDTO = new ImContactsAddDTO();
                imContactsAddDTO.setFriendUserId(messageUserId);
                imContactsAddDTO.setFriendTeamId(messageTeamId);
                mPresenter.addImFriend(imContactsAddDTO);
                break;
        }
    }

    @Override
    public void requestImAddFriendSuccess(Boolean bean) {
        // A null result counts as failure, the same as false.
        if (Boolean.TRUE.equals(bean)) {
            llAdd.setVisibility(View.GONE);
            ToastUtils.showShort("添加成功");
            // Two events are posted, one to refresh the address book and one to refresh the
            // conversation that gained a friend.
            EventBusMode<Object> updateAddress = new EventBusMode<>("UPDATE_ADDRESS");
            EventBus.getDefault().post(updateAddress);
            EventBusMode<Object> convAddFriend = new EventBusMode<>("REFRESH_CONV_ADD_FRIEND");
            EventBus.getDefault().post(convAddFriend);
        } else {
            ToastUtils.showShort("添加失败");
        }
    }

    //清除聊天记录成功
    @Override
    public void clearChatRecordSuccess() {
        // Subscribers handling CLEAR_CHAT_RECORD are told that the group history was cleared.
        EventBusMode<Object> clearChatRecord = new EventBusMode<>("CLEAR_CHAT_RECORD");
        EventBus.getDefault().post(clearChatRecord);
    }

    @Override
    public void requestUserDetailsSuccess(Boolean bean) {
        // True means already friends, so the button is hidden, and false shows it. A null result
        // leaves the layout's default visibility unchanged.
        if (bean != null) {
            llAdd.setVisibility(bean ? View.GONE : View.VISIBLE);
        }
    }
}
