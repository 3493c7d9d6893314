/*
 * Shows one contact's profile built from intent extras and offers three actions: start a chat, add
 * the contact as a friend, and open the contact's company. getBundle fills the fields that
 * initData and the click handlers later read. A chat tap posts to get or create a room and opens
 * GroupChatActivity with the returned details. An add tap goes through the presenter, and on
 * success the activity posts UPDATE_ADDRESS, which makes AddressBookActivity reload its counts. A
 * company tap runs two chained presenter requests, and the second result picks one of four web
 * pages based on COMPANY_APP_TYPE and whether the relation already exists.
 */
package com.obtebex.purchasestore.home.activity.address_book;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.CreateChatExtraVO;
import com.brarerix.api_base.model.CreateRoomDTO;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.ButtonUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;
import com.obtebex.purchasestore.home.activity.address_book.request.SupplierByIdDTO;
import com.obtebex.purchasestore.home.activity.address_book.result.ImContactsAddDTO;
import com.obtebex.purchasestore.home.activity.address_book.result.IsEachVO;
import com.obtebex.purchasestore.home.activity.address_book.result.SupplierByIdVO;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserDetailsActivity extends BaseMVPActivity<UserDetailsContract.View, UserDetailsPresenter>
        implements UserDetailsContract.View, View.OnClickListener {
    private ImageView ivUserHeader;
    private TextView tvName;
    private TextView tvCompany;
    private ConstraintLayout clReport;
    private TextView tvPhone;
    private TextView tvMailbox;
    private TextView tvPosition;
    private LinearLayout llSend;
    private LinearLayout llAdd;
    /**
     * The id extra. onClick uses a local of the same name for the view id, so this field is not
     * read there.
     */
    private String id;
    private String messageName;
    private String messageLogo;
    private String messageTitle;
    private String messageJob;
    private String messagePhone;
    private String messageEmail;
    private String messageTeamId;
    private String orgTypeId;
    private String messageUserId;
    private String orgType;

    private boolean messageFriendFlag;
    private boolean isCompanyClick;
    /**
     * Sent as the conversation business type when a room is created and passed to the chat screen.
     * A value of 2 disables the company tap.
     */
    private int convBusinessType = 0;
    private TextView tvSned;
    private TextView tvAdd;
    private String messageReceiverId;
    private String messageReceiverBusinessId;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_address_details;
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        // Extras missing from the intent leave the strings null, the flags false and
        // convBusinessType 0. The keys ConvBusinessType and OrgType are capitalized and must be
        // matched exactly by the sender.
        if (null != intent) {
            id = intent.getStringExtra("id");
            messageName = intent.getStringExtra("messageName");
            messageLogo = intent.getStringExtra("messageLogo");
            messageTitle = intent.getStringExtra("messageTitle");
            messageJob = intent.getStringExtra("messageJob");
            messagePhone = intent.getStringExtra("messagePhone");
            messageEmail = intent.getStringExtra("messageEmail");
            messageTeamId = intent.getStringExtra("messageTeamId");
            messageReceiverId = intent.getStringExtra("messageReceiverId");
            messageReceiverBusinessId = intent.getStringExtra("messageReceiverBusinessId");
            messageUserId = intent.getStringExtra("messageUserId");
            messageFriendFlag = intent.getBooleanExtra("messageFriendFlag", false);
            isCompanyClick = intent.getBooleanExtra("isCompanyClick", false);
            convBusinessType = intent.getIntExtra("ConvBusinessType", 0);
            orgType = intent.getStringExtra("OrgType");
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        ivUserHeader = findViewById(R.id.iv_user_header);
        tvName = findViewById(R.id.tv_name);
        tvCompany = findViewById(R.id.tv_company);
        clReport = findViewById(R.id.cl_report);
        tvPhone = findViewById(R.id.tv_phone);
        tvMailbox = findViewById(R.id.tv_mailbox);
        tvPosition = findViewById(R.id.tv_position);
        llSend = findViewById(R.id.ll_send);
        llAdd = findViewById(R.id.ll_add);
        tvSned = findViewById(R.id.tv_sned);
        tvAdd = findViewById(R.id.tv_add);
    }

    @Override
    protected void initData() {
        tvName.setText(messageName);
        tvCompany.setText(messageTitle);
        tvPhone.setText(BaseUtils.getText(messagePhone));
        tvMailbox.setText(BaseUtils.getText(messageEmail));
        tvPosition.setText(BaseUtils.getText(messageJob));
        Glide.with(this).load(messageLogo).circleCrop().into(ivUserHeader);
        // The arrow appears only when the opener passed isCompanyClick, but the company tap
        // listener is attached either way.
        if (isCompanyClick) {
            Drawable img_right = ContextCompat.getDrawable(this, R.mipmap.app_ic_company_right);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
            // set first or the icon gets zero size. The same step repeats for each icon below.
            img_right.setBounds(0, 0, img_right.getMinimumWidth(), img_right.getMinimumHeight());
            tvCompany.setCompoundDrawables(null, null, img_right, null);
            tvCompany.setCompoundDrawablePadding(10);
        }
        // Type 2 uses the red text and red icons, and every other type uses the blue ones. In both
        // cases each icon goes in the start slot of its text view.
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            tvSned.setTextColor(getColor(R.color.macketColorEC2E2E));
            tvAdd.setTextColor(getColor(R.color.macketColorEC2E2E));

            Drawable img_right = ContextCompat.getDrawable(this, R.mipmap.app_ic_address_details_send_red);
            img_right.setBounds(0, 0, img_right.getMinimumWidth(), img_right.getMinimumHeight());
            tvSned.setCompoundDrawables(img_right, null, null, null);
            tvSned.setCompoundDrawablePadding(10);

            Drawable img_left = ContextCompat.getDrawable(this, R.mipmap.app_ic_address_details_add_red);
            img_left.setBounds(0, 0, img_left.getMinimumWidth(), img_left.getMinimumHeight());
            tvAdd.setCompoundDrawables(img_left, null, null, null);
            tvAdd.setCompoundDrawablePadding(10);
        } else {
            tvSned.setTextColor(getColor(R.color.purchaColor166BFF));
            tvAdd.setTextColor(getColor(R.color.purchaColor166BFF));

            Drawable img_right = ContextCompat.getDrawable(this, R.mipmap.app_ic_address_details_send);
            img_right.setBounds(0, 0, img_right.getMinimumWidth(), img_right.getMinimumHeight());
            tvSned.setCompoundDrawables(img_right, null, null, null);
            tvSned.setCompoundDrawablePadding(10);

            Drawable img_left = ContextCompat.getDrawable(this, R.mipmap.app_ic_address_details_add);
            img_left.setBounds(0, 0, img_left.getMinimumWidth(), img_left.getMinimumHeight());
            tvAdd.setCompoundDrawablePadding(10);
            tvAdd.setCompoundDrawables(img_left, null, null, null);
        }
        // Friendship is checked every time the screen opens. The add button starts hidden, is
        // shown or hidden on that result, and is hidden after a successful add.
        mPresenter.queryIsFriend(messageTeamId, messageUserId);
        // The button stays hidden until requestUserDetailsSuccess reports that the contact is not
        // a friend.
        llAdd.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        llSend.setOnClickListener(this);
        llAdd.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_send) {
            // Taps that ButtonUtils reports as fast double clicks are ignored, so one quick double
            // tap does not send two room requests.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            CreateRoomDTO createRoomDTO = new CreateRoomDTO();
            createRoomDTO.setReceiverTeamId(messageTeamId);
            // Receiver id and business type are sent only when non-empty. The team id and
            // conversation type are always sent, for example type 0 as the string "0".
            if (!TextUtils.isEmpty(messageReceiverId)) {
                createRoomDTO.setReceiverId(messageReceiverId);
            }
            if (!TextUtils.isEmpty(messageReceiverBusinessId)) {
                createRoomDTO.setReceiverBusinessType(messageReceiverBusinessId);
            }
            createRoomDTO.setConvBusinessType(convBusinessType + "");
            HttpClient.<CreateChatExtraVO>request(this.getNetTag(), new TypeToken<Response<CreateChatExtraVO>>() {
            }.getType(), (request, response) -> {
                CreateChatExtraVO.ExtraBean extra = response.getData().getExtraBean();
                // Without extra data nothing happens, and the user stays on this screen.
                if (extra != null) {
                    Intent intent = new Intent(this, GroupChatActivity.class);
                    //跳转会话界面需要透传的参数
                    intent.putExtra("num", 0);
                    intent.putExtra("flag", 0);
                    intent.putExtra("type", 1);
                    intent.putExtra("id", response.getData().getTargetId());
                    intent.putExtra("senderRcId", extra.getSenderRcId());
                    intent.putExtra("relceive_rc_id", extra.getReceiverRcId());
                    intent.putExtra("relceive_id", extra.getReceiverId());
                    intent.putExtra("relceive_name", extra.getReceiverName());
                    intent.putExtra("relceive_path", extra.getReceiverLogoUrl());
                    intent.putExtra("senderName", extra.getSenderName());
                    intent.putExtra("senderPath", extra.getSenderLogoUrl());
                    intent.putExtra("send_mes_title", extra.getSenderMsgTitle());
                    intent.putExtra("recevier_mes_title", extra.getReceiverMsgTitle());
                    intent.putExtra("sender_team_name", extra.getSenderTeamName());
                    intent.putExtra("relceive_team_name", extra.getReceiverTeamName());
                    intent.putExtra("imRoomInfo", extra.getImRoomInfo());
                    intent.putExtra("sender_team_logo", extra.getSenderTeamLogoUrl());
                    intent.putExtra("receiver_team_logo", extra.getReceiverTeamLogoUrl());
                    intent.putExtra("receiverUserId", extra.getReceiverUserId());
                    intent.putExtra("receiverTeamId", extra.getReceiverTeamId());
                    intent.putExtra("ConvBusinessType", convBusinessType);
                    // Passed to the chat screen along with the other extras.
                    intent.putExtra("cleanMes", true);
                    startActivity(intent);
                }
            }).url("https://api.procurement.example/api-business/api/imRoom/getOrCreateRoom").post(createRoomDTO);

        } else if (id == R.id.ll_add) {
            // The friend is identified by user id plus team id, the same pair used for the
            // friendship query.
            ImContactsAddDTO dto = new ImContactsAddDTO();
            dto.setFriendUserId(messageUserId);
            dto.setFriendTeamId(messageTeamId);
            mPresenter.addImFriend(dto);
        } else if (id == R.id.tv_company) {
            // For conversation business type 2, the company tap does nothing.
            if (convBusinessType == 2) {
                return;
            }
            mPresenter.queryIsEachAdd(messageTeamId);
        }
    }

    @Override
    public void requestImAddFriendSuccess(Boolean data) {
        // On success, the add button is hidden and UPDATE_ADDRESS is broadcast so the address book
        // reloads its counts.
        if (data) {
            llAdd.setVisibility(View.GONE);
            ToastUtils.showShort("添加成功");
            EventBusMode messageEvent = new EventBusMode("UPDATE_ADDRESS");
            EventBus.getDefault().post(messageEvent);
        } else {
            ToastUtils.showShort("添加失败");
        }
    }

    @Override
    public void requestUserDetailsSuccess(Boolean data) {
        // Shows the add button only when the contact is not yet a friend.
        llAdd.setVisibility(Boolean.TRUE.equals(data) ? View.GONE : View.VISIBLE);

    }

    @Override
    public void requestEachAddSuccess(IsEachVO data) {
        // A null result ends the chain. Otherwise the relation result is passed along so the next
        // callback gets it back next to the supplier data.
        if (data != null) {
            SupplierByIdDTO supplierByIdDTO = new SupplierByIdDTO();
            supplierByIdDTO.setId(data.getCompanyId());
            mPresenter.searchSupplierById(data, supplierByIdDTO);
        }
    }

    @Override
    public void requestsearchSupplierByIdSuccess(SupplierByIdVO data, IsEachVO isEachVO) {
        // Four routes: type 2 with an existing relation opens customer management detail by
        // relation id. Type 2 without one opens customer development in applyAudit mode by company
        // id. Other types with a relation open supplier detail with status 2. Other types without
        // one open the sourcing particulars page.
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            if (isEachVO.getHave()) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", isEachVO.getRelationId());
                map.put("companyId", isEachVO.getCompanyId());
                map.put("logo", data.getLogo());
                map.put("type", "view");
                BaseUtils.jumpToWebView(this.getContext(), "pages_market/pages/customerManagement/market_customerManagementDetail", map);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("id", isEachVO.getCompanyId());
                map.put("type", "applyAudit");
                map.put("tabIndex", 0);
                map.put("name", messageTitle);
                map.put("teamId", messageTeamId);
                // A missing score is sent as the string "0", so the page always receives a score
                // parameter.
                map.put("avgScore", data.getScore() != null ? data.getScore() : "0");
                BaseUtils.jumpToWebView(this.getContext(), "pages_market/pages/customerDevelopment/market_customerDevelopmentDetail", map);

            }
        } else {
            if (isEachVO.getHave()) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", isEachVO.getRelationId());
                map.put("type", "view");
                map.put("status", 2);
                BaseUtils.jumpToWebView(this.getContext(), "pages_purchase/pages/purchase_supplierManagement/purchase_supplierDetail", map);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("id", isEachVO.getCompanyId());
                map.put("name", messageTitle);
                map.put("score", data.getScore() != null ? data.getScore() : "0");
                BaseUtils.jumpToWebView(this.getContext(), "pages_purchase/pages/buy_source/particulars", map);
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode messageEvent) {
        super.getEventBusData(messageEvent);
        if (messageEvent == null) {
            return;
        }
        if (TextUtils.isEmpty(messageEvent.getEventBusType())) {
            return;
        }
        // Another screen can post this event after adding this friend; querying again keeps the
        // add button's visibility correct.
        if (TextUtils.equals(messageEvent.getEventBusType(), "REFRESH_CONV_ADD_FRIEND")) {
            mPresenter.queryIsFriend(messageTeamId, messageUserId);
        }
    }
}
