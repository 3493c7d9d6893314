package com.obtebex.purchasestore.chat.groupchat;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.NumberUtil;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.bean.BigNeedIMessageContent;
import com.brarerix.api_base.bean.GoodDetailMessageContent;
import com.brarerix.api_base.bean.ImRoomInfo;
import com.brarerix.api_base.common.FileModel;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.listener.OnVoiceListener;
import com.brarerix.api_base.model.AttachmentFileModel;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.model.CustomContent;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.FileUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.SendMsgUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.brarerix.api_base.widget.FollowIosPopupWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.obtebex.purchasestore.chat.constant.ChatConstant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.adapter.ShowSelectClassifyAdapter;
import com.obtebex.purchasestore.chat.alonechat.request.DeleteGroupMessageDTO;
import com.obtebex.purchasestore.chat.alonechat.result.ChatListDataResult;
import com.brarerix.api_base.manager.MediaManager;
import com.obtebex.purchasestore.chat.message.voice.widget.AudioRecorderButton;
import com.obtebex.purchasestore.chat.model.GroupChatBean;
import com.obtebex.purchasestore.chat.model.GroupChatBigNeedBean;
import com.obtebex.purchasestore.chat.model.request.group.ChatMode;
import com.obtebex.purchasestore.chat.model.request.group.SendSmsReminderDTO;
import com.obtebex.purchasestore.chat.model.result.GroupInfo;
import com.obtebex.purchasestore.chat.model.result.GroupMemberInfo;
import com.obtebex.purchasestore.chat.widget.ChatMessageBubblePopWindow2;
import com.obtebex.purchasestore.chat.widget.MsgEditText;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.home.base.Extra;
import com.obtebex.purchasestore.home.base.PushUtils;
import com.obtebex.purchasestore.home.fragment.message.GroupConversionDetailsActivity;
import com.obtebex.purchasestore.home.fragment.message.model.request.PrivateChat;
import com.obtebex.purchasestore.home.fragment.message.model.request.PrivateChatContent;
import com.obtebex.purchasestore.homepage.HomePageUtil;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;

/**
 * 群聊
 */
public class GroupChatActivity extends BaseMVPActivity<GroupChatContract.View, GroupChatPresenter> implements GroupChatContract.View, View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Request code shared by verifyPermission and onRequestPermissionsResult; the attachment
     * picker only resumes after a grant when both sides use this same value.
     */
    private static final int APPLY_STORAGE_PERMISSIONS_CODE = 990;
    /**
     * Log tag for the trace lines written by getRemoteChatList, onSucceed, upPrivateChatData,
     * updateReceiveMessage and getGroupMemberInfoSuccess.
     */
    private static String TAG = "GroupChatActivity";
    /**
     * A Handler built without a looper binds to the thread that creates the activity, the main
     * thread, so updateReceiveMessage runs there. handleMessage copies the PrivateChat carried in
     * msg.obj into the privateChat field, which updateReceiveMessage then reads.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what value 1 is handled, and getEventBusData is the one place in this class
            // that sends it; runnables posted with postDelayed bypass handleMessage entirely.
            if (msg.what == 1) {
                // The field is written and read inside one synchronous call on the main thread, so
                // a later queued message cannot replace it before updateReceiveMessage has used
                // it.
                privateChat = (PrivateChat) msg.obj;
                updateReceiveMessage();
            }


        }
    };
    private ImageView back, more, report, imgEmoJi, sendVoice, sendChatPhoto, atCloseIcon, ivSendGoodDetailClose, ivSendBigNeedClose, ivSendBigNeedClose2;
    private TextView title, titleNum, isMute,  atContent, tvSendBigNeedName, tvSendBigNeedCommit, tvSendGoodDetailName, tvSendGoodDetailPrice, tvSendGoodDetailCommit;
    private ImageView tvSendBigNeedCommit2;
    private RecyclerView recyclerViewList;
    private RecyclerView mRvMoreFunction;
    private ImageView mImgMoreFunction;
    private AudioRecorderButton pinSpeak;
    private LinearLayout bottomLayout;
    private LinearLayout ordinaryGroupTitleLayout;
    private ConstraintLayout layout;
    private ConstraintLayout atLayout;
    private ConstraintLayout bottomSendInput;
    private ShowSelectClassifyAdapter selectClassifyAdapter;
    /**
     * Party fields copied from intent extras in chat(). getCustomContent turns them into the
     * outgoing header, and initData and getUserInfo compare senderId with the current user id to
     * decide which side is the other party.
     */
    private String receiverName, groupId, senderName, receiverLogoPath, senderLogoPath, senderId, relceiverRcId, relceiverId,relceiverUserId;
    /**
     * A groupMessageType of 9 makes initData skip the draft and leave the input bar as the layout
     * has it. maxPageNum is the count of history pages still to chain-load on entry; chat()
     * derives it from the unread count and setSmartRefreshLayout lowers it.
     */
    private int groupMessageType, disturbType, maxPageNum;
    private String fromPage, sendMesTitle, recevierTeamName, senderTeamName, recevierMsgTitle, conversationType1, senderTeamLogo, receiverTeamLogo, receiverTeamId;
    /**
     * Read with getIntExtra and a default of 0, so it is not null here; the comparisons with 0, 1
     * and 2 in initData and getUserInfo unbox it.
     */
    private Integer convBusinessType;
    private ImRoomInfo imRoomInfo;
    /**
     * Current user id, loaded from SharedUtils in initData. getUserInfo and the title logic call
     * equals on it, so they depend on initData having run first.
     */
    private String userId;
    /**
     * When the intent sets this, chat() posts an UPDATE_MSG_NUM event carrying groupId for
     * subscribers elsewhere.
     */
    private boolean cleanMes;
    /**
     * Outgoing message header, built once by getCustomContent on the first initData. sendInputText
     * writes the typed text into it before each send. The location row handlers reassign it from
     * the tapped message's extra JSON, and later sends then carry that header.
     */
    private CustomContent customContent;
    private GroupChatAdapter groupChatAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private MsgEditText mEtSendText;
    private TextView mTvSendText;
    private GroupChatBean mGroupChatBean;
    private GroupChatBigNeedBean mGroupChatBigNeedBean;
    private FrameLayout mFlEmoJi;
    /**
     * Page size for both history directions. A page of exactly this many rows enables
     * pull-to-refresh, lets setSmartRefreshLayout chain the next fetch, and lets
     * getAfterMessagesBySentTimeSuccess enable load-more.
     */
    private final int mPageSize = 20;
    /**
     * Initial backing list handed to the adapter. Everywhere else the code reads
     * groupChatAdapter.getData(), because setNewInstance and setNewData install the list the
     * presenter returned.
     */
    private final List<PrivateChat> mPrivateChatList = new ArrayList<>();
    /**
     * History cursor. The value -1 marks a first load, so onSucceed replaces the rows instead of
     * prepending them. setSmartRefreshLayout moves it to the oldest row of each full page, and
     * onNewIntent resets it.
     */
    private int mOldestMessageId = -1;
    /**
     * 是否是发送聊天发送框
     */
    private boolean isSendChatContent = true;
    /**
     * 是否是表情框
     */
    private boolean isSendFace = true;
    /**
     * 是否选择
     */
    private boolean isSelectClassify = true;
    /**
     * 是否是初始状态
     */
    private boolean initFlag = true;
    /**
     * Set to true by more-function item 5 and to false by item 6 just before
     * jumpToSelectGroupMember. The panel flags above work the same way: true means the text input,
     * the closed emoji panel and the closed function grid respectively.
     */
    private boolean isVoice = true;
    /**
     * Media URLs of image rows in display order, handed to checkBigImg for the viewer. Older pages
     * are prepended in setSmartRefreshLayout; sent, received and after-time rows are appended. It
     * is cleared on a new intent and on a first after-time page.
     */
    private final ArrayList<String> imageList = new ArrayList<>();
    private RelativeLayout deptGroupTitleLayout;
    private TextView deptGroupName;
    private TextView deptNum;
    private TextView deptName;
    /**
     * Both stay -1 until the resend menu of a failed location row is chosen. sendLocationSucceed
     * with error set then uses the pair to swap that row for the new message, and it leaves them
     * set afterwards.
     */
    private int locationErrorPosition = -1;
    private int locationId = -1;
    /**
     * 进入时最多拉取的未读消息条数，每页20条
     */
    private int maxPullNum = 60;
    /**
     * 群成员
     */
    private List<GroupMemberInfo> mGroupMemberInfoList = new ArrayList<>();
    private PrivateChat privateChat;
    private Conversation.ConversationType conversationType;
    /**
     * Set by onNewIntent so that initData keeps the customContent header built from the first
     * intent instead of rebuilding it.
     */
    private boolean isNewIntent;
    private View clLayoutSendBigNeed;
    private ConstraintLayout clLayoutSendBigNeed2;
    private View clLayoutSendGoodDetail;
    private SimpleDraweeView ivSendGoodDetail;
    private SimpleDraweeView ivSendBigNeed;
    /**
     * 记录长按位置
     */
    private int mLongClickMsgPosition;
    /**
     * 当前成员的群角色
     */
    private int mGroupPermission;
    /**
     * 群聊总成员数
     */
    private int groupMemberCount;
    /**
     * Holds the receiver that listener() creates and registers; each call to listener() replaces
     * the reference.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Turns true once onSucceed finds an @-mention on entry, which stops the mention search on
     * later chained pages so the banner reflects the first one found.
     */
    private boolean isAt;
    /**
     * 语音播放的动画视图
     */
    private View mAnimView;

    /**
     * Fills the fields from the launch intent; initData reads these fields.
     */
    @Override
    public void getBundle() {
        chat(getIntent());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isNewIntent = true;
        chat(intent);
        // With the cursor back at -1, the reload started by initData is treated as a first page
        // and replaces the old group's rows.
        mOldestMessageId = -1;
        // Clears the previous conversation's image URLs so the viewer list does not mix the two
        // groups.
        imageList.clear();
        // Rebuilds the emoji fragment, title, history and send cards. customContent is not rebuilt
        // because isNewIntent is now true.
        initData();

    }

    private void chat(Intent intent) {
        // A null intent leaves every field with its previous value.
        if (intent != null) {
            // Unread count used to size the first chained load; 0 leaves maxPageNum unchanged.
            int num = intent.getIntExtra("num", 0);
            receiverName = intent.getStringExtra("relceive_name");
            groupId = intent.getStringExtra("id");

            receiverLogoPath = intent.getStringExtra("relceive_path");
            senderLogoPath = intent.getStringExtra("senderPath");
            cleanMes = intent.getBooleanExtra("cleanMes", false);
            senderName = intent.getStringExtra("senderName");
            disturbType = intent.getIntExtra("type", 1);
            senderId = intent.getStringExtra("senderRcId");
            relceiverRcId = intent.getStringExtra("relceive_rc_id");
            relceiverId = intent.getStringExtra("relceive_id");
            groupMessageType = intent.getIntExtra("flag", 0);
            fromPage = intent.getStringExtra("from_page_type");
            sendMesTitle = intent.getStringExtra("send_mes_title");
            recevierMsgTitle = intent.getStringExtra("recevier_mes_title");
            recevierTeamName = intent.getStringExtra("relceive_team_name");
            senderTeamName = intent.getStringExtra("sender_team_name");
            conversationType1 = intent.getStringExtra("conversation_type");
            senderTeamLogo = intent.getStringExtra("sender_team_logo");
            receiverTeamLogo = intent.getStringExtra("receiver_team_logo");
            relceiverUserId = intent.getStringExtra("receiverUserId");
            receiverTeamId = intent.getStringExtra("receiverTeamId");
            convBusinessType = intent.getIntExtra("ConvBusinessType", 0);
            // A non-null goods bean or need bean makes hasGoodDetailPop or hasBigNeedPop show its
            // send card. Retrying those cards after a failure reuses the same bean.
            mGroupChatBean = (GroupChatBean) intent.getSerializableExtra("msg_pass_serializable");
            mGroupChatBigNeedBean = (GroupChatBigNeedBean) intent.getSerializableExtra("msg_big_need_serializable");
            imRoomInfo = (ImRoomInfo) intent.getSerializableExtra("imRoomInfo");

            // Rounds the unread count up to whole pages of 20, capped at maxPullNum. For 45
            // unread: pullNum 45, 45/20 = 2.25, ceil gives 3 pages. For 100: capped to 60, giving
            // 3. For 5: 0.25, giving 1.
            if (num != 0) {
                int pullNum = num > maxPullNum ? maxPullNum : num;
                double div = NumberUtil.div(pullNum, 20.0F);
                //向上取整
                maxPageNum = (int) Math.ceil(div);
            }
            // Tells other screens, through EventBus, that the unread count of this group should be
            // updated.
            if (cleanMes) {
                EventBusMode<String> eventBusMode = new EventBusMode<>("UPDATE_MSG_NUM");
                eventBusMode.setTempStr(groupId);
                EventBus.getDefault().post(eventBusMode);
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return sendMesTitle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_group_chat;
    }

    @Override
    protected void initView() {
        // Registration is what routes MESSAGE, recall, clear and read-receipt events into
        // getEventBusData.
        EventBus.getDefault().register(this);

        getTopBarView().fullScreen();
        //普通群抬头
        ordinaryGroupTitleLayout = findViewById(R.id.oa_activity_group_all_member_layout);
        //组织群抬头
        deptGroupTitleLayout = findViewById(R.id.oa_activity_group_dept_member_layout);
        deptGroupName = findViewById(R.id.oa_activity_group_dept_member_title);
        deptNum = findViewById(R.id.oa_activity_group_dept_member_num);
        deptName = findViewById(R.id.oa_activity_group_dept_member_deptName);
        layout = findViewById(R.id.oa_activity_group_chat_closeBottom);
        mRvMoreFunction = findViewById(R.id.oa_activity_group_chat_showSelectClassify);
        back = findViewById(R.id.oa_activity_group_chat_back);
        more = findViewById(R.id.oa_activity_group_chat_more);
        report = findViewById(R.id.oa_activity_group_chat_report);
        title = findViewById(R.id.oa_activity_group_chat_title);
        titleNum = findViewById(R.id.oa_activity_group_chat_num);
        mFlEmoJi = findViewById(R.id.fl_emoJi);
        mTvSendText = findViewById(R.id.tv_send_text);

        mImgMoreFunction = findViewById(R.id.oa_activity_group_chat_selectClassify);
        sendVoice = findViewById(R.id.oa_activity_group_chat_sendVoice);
        sendChatPhoto = findViewById(R.id.oa_activity_group_chat_photo);
        imgEmoJi = findViewById(R.id.oa_activity_group_chat_sendFace);
        pinSpeak = findViewById(R.id.oa_activity_group_chat_pin_speak);
        mEtSendText = findViewById(R.id.oa_activity_group_chat_input_content);
        recyclerViewList = findViewById(R.id.oa_activity_group_chat_recyclerView);
        smartRefreshLayout = findViewById(R.id.oa_activity_group_chat_smartRefreshLayout);
        atLayout = findViewById(R.id.oa_activity_group_chat_atLayout);
        atContent = findViewById(R.id.oa_activity_group_chat_atContent);
        atCloseIcon = findViewById(R.id.oa_activity_group_chat_atClose);
        bottomLayout = findViewById(R.id.oa_activity_group_chat_layout);
        isMute = findViewById(R.id.oa_activity_group_chat_isMute);
        bottomSendInput = findViewById(R.id.oa_activity_group_chat_constraintLayout);

        //商品详情弹窗
        clLayoutSendGoodDetail = findViewById(R.id.cl_send_good_detail);
        ivSendGoodDetailClose = findViewById(R.id.iv_send_good_detail_close);
        //商品图片
        ivSendGoodDetail = findViewById(R.id.iv_send_good_detail);
        tvSendGoodDetailName = findViewById(R.id.tv_send_good_detail_name);
        tvSendGoodDetailPrice = findViewById(R.id.tv_send_good_detail_price);
        tvSendGoodDetailCommit = findViewById(R.id.tv_send_good_detail_commit);

        clLayoutSendBigNeed = findViewById(R.id.cl_send_big_need);
        clLayoutSendBigNeed2 = findViewById(R.id.cl_send_big_need2);
        ivSendBigNeedClose = findViewById(R.id.iv_send_big_need_close);
        ivSendBigNeedClose2 = findViewById(R.id.iv_send_big_need_close2);
        //需求图片
        ivSendBigNeed = findViewById(R.id.iv_send_big_need);
        tvSendBigNeedName = findViewById(R.id.tv_send_big_need_name);
        tvSendBigNeedCommit = findViewById(R.id.tv_send_big_need_commit);
        tvSendBigNeedCommit2 = findViewById(R.id.tv_send_big_need_commit2);

        BaseUtils.initRecyclerView(getContext(), recyclerViewList, 1);
        // The adapter starts on mPrivateChatList, and onSucceed later swaps in the presenter's
        // list.
        groupChatAdapter = new GroupChatAdapter(mPrivateChatList);
        groupChatAdapter.setFooterView(BaseUtils.getFooterView(this, recyclerViewList, false));
        recyclerViewList.setAdapter(groupChatAdapter);
    }

    @Override
    protected void initData() {
        // replace rather than add, so a second call swaps the emoji fragment in the container
        // instead of stacking another one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_emoJi, EmojiconsFragment.newInstance(false)).commit();
        if (!isNewIntent) {
            // The header is built only on the first run, from the extras read by chat().
            customContent = getCustomContent(groupId, receiverName, receiverLogoPath, senderName, senderLogoPath, senderId, relceiverRcId, sendMesTitle, recevierMsgTitle, senderTeamName, recevierTeamName, convBusinessType, imRoomInfo, senderTeamLogo, receiverTeamLogo);
        }

        // Only conversation types other than 9 load the saved draft (delivered through
        // setDraftMsg) and make the input bar visible.
        if (groupMessageType != 9) {
            //设置草稿编辑之前的内容
            mPresenter.getDraftMsg(Conversation.ConversationType.GROUP, groupId);
            bottomSendInput.setVisibility(View.VISIBLE);
        }
        more.setVisibility(View.GONE);
        userId = SharedUtils.getUserId();
        // The title shows the other party: the receiver's team when the current user is the
        // sender, otherwise the sender's team. Any exception, such as a null id, is swallowed and
        // leaves the title unset.
        try {
            if (imRoomInfo != null) {
                // For type 0, both branches of the getSendRcUserId comparison select the same way.
                // Type 1 matches that rule, type 2 uses personal names instead of team names, and
                // other types with a room info set leave the title unchanged.
                if (convBusinessType == 0) {
                    if (imRoomInfo.getSendRcUserId().equals(userId)) {
                        if (userId.equals(senderId))
                            title.setText(recevierTeamName);
                        else
                            title.setText(senderTeamName);
                    } else {
                        if (userId.equals(senderId))
                            title.setText(recevierTeamName);
                        else
                            title.setText(senderTeamName);
                    }

                } else if (convBusinessType == 1) {
                    if (userId.equals(senderId)) {
                        title.setText(recevierTeamName);
                    } else {
                        title.setText(senderTeamName);
                    }
                } else if (convBusinessType == 2) {

                    if (userId.equals(senderId)) {
                        title.setText(receiverName);
                    } else {
                        title.setText(senderName);
                    }

                }
            } else {
                // Without room info the rule matches type 1: the receiver's team is shown when the
                // current user is the sender.
                if (!userId.equals(senderId))
                    title.setText(senderTeamName);
                else
                    title.setText(recevierTeamName);
            }
        } catch (Exception e) {
        }
        //更新消息已读未读
        PushUtils.syncConversationReadStatus(Conversation.ConversationType.GROUP, this.groupId, System.currentTimeMillis());
        // History fetch runs first; the goods and need cards are only shown when their beans came
        // with the intent.
        getRemoteChatList();
        hasGoodDetailPop();
        hasBigNeedPop();
    }

    /**
     * 是否显示 商品详情底部弹窗
     */
    private void hasGoodDetailPop() {
        if (mGroupChatBean != null) {
            clLayoutSendGoodDetail.setVisibility(View.VISIBLE);
            FrescoUtil.loadImage(ivSendGoodDetail, HomePageUtil.autoFixImgUrl(mGroupChatBean.getMasterUrl()));
            tvSendGoodDetailName.setText(mGroupChatBean.getSpuName());
            tvSendGoodDetailPrice.setText(mGroupChatBean.getGoodsPrice());
        }
    }

    /**
     * 是否显示 需求详情底部弹窗
     */
    private void hasBigNeedPop() {
        if (mGroupChatBigNeedBean != null) {
            clLayoutSendBigNeed2.setVisibility(View.VISIBLE);
            FrescoUtil.loadImage(ivSendBigNeed, HomePageUtil.autoFixImgUrl(mGroupChatBigNeedBean.getMasterUrl()));
            tvSendBigNeedName.setText(mGroupChatBigNeedBean.getDesContent());
        }
    }

    @Override
    protected void initListener() {
        // The activity itself is one text watcher and another anonymous one is added below; both
        // see every edit.
        mEtSendText.addTextChangedListener(this);
        more.setOnClickListener(this);
        back.setOnClickListener(this);
        mImgMoreFunction.setOnClickListener(this);
        sendChatPhoto.setOnClickListener(this);
        sendVoice.setOnClickListener(this);
        atCloseIcon.setOnClickListener(this);
        atLayout.setOnClickListener(this);
        report.setOnClickListener(this);
        ivSendGoodDetailClose.setOnClickListener(this);
        tvSendGoodDetailCommit.setOnClickListener(this);
        ivSendBigNeedClose2.setOnClickListener(this);
        tvSendBigNeedCommit2.setOnClickListener(this);
        imgEmoJi.setOnClickListener(this);
        mEtSendText.setOnEditorActionListener(this);
        // The recorder callback is wired once here; each finished recording is sent as a voice
        // message.
        setAudioFinishRecorderListener();
        // Gaining focus closes the function grid and emoji panel so they do not sit under the
        // keyboard.
        mEtSendText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                closeMore();
            }
        });


        // Child clicks dispatch first by row view type, then by the tapped child id. Each row
        // layout has its own ids, so a child id only acts inside its own type's case.
        groupChatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position is captured here, and every resend path later removes the failed row by
            // this index.
            PrivateChat privateChat = groupChatAdapter.getData().get(position);
            if (privateChat == null) {
                return;
            }
            int i = view.getId();
            //获取对应条目的viewType
            int itemViewType = groupChatAdapter.getItemViewType(position);
            switch (itemViewType) {
                //自身发送语音
                case ChatConstant.VOICE_MSG_SEND_TYPE:
                    if (i == R.id.oa_item_chat_voice_send_durationLayout) {
                        try {
                            // playVoice returns the view now animating, which is kept so the next
                            // play call can stop the previous animation. A missing URI throws and
                            // is swallowed.
                            mAnimView = mPresenter.playVoice(true, mAnimView, view, privateChat.getContent().getmUri().toString());
                        } catch (Exception e) {
                        }
                    } else if (i == R.id.oa_item_chat_voice_send_userLogo) {
                        // Tapping one's own avatar always queries the current user, whatever the
                        // message says.
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if (i == R.id.oa_item_chat_tv_no_read) {
                        jumpToGroupMemberList(privateChat);
                    }
                    break;
                //接收语音
                case ChatConstant.VOICE_MSG_RECEIVE_TYPE:

                    if (i == R.id.oa_item_chat_group_voice_receive_durationLayout) {
                        try {
                            mAnimView = mPresenter.playVoice(false, mAnimView, view, privateChat.getContent().getmUri().toString());
                        } catch (Exception e) {

                        }
                    } else if (i == R.id.oa_item_chat_group_voice_receive_userLogo) {

                        try {
                            // Received rows carry the other member's id in the extra JSON; a parse
                            // failure is swallowed and nothing is queried.
                            CustomContent customContent = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                            mPresenter.queryUserInfo(customContent.getReceiverId());
                        } catch (Exception e) {
                        }

                    }
                    break;
                //自身发送位置
                case ChatConstant.LOCATION_SEND_TYPE:
                    // Tapping the location body returns without action; only the avatar and unread
                    // marker act, and any exception in parsing is swallowed.
                    try {
                        String mPoi = privateChat.getContent().getmPoi(); // 地点
                        Double mLat = privateChat.getContent().getmLat();  //纬度
                        Double mLng = privateChat.getContent().getmLng(); // 经度
                        Uri mImgUri = privateChat.getContent().getmImgUri();
                        customContent = new Gson().fromJson(privateChat.getContent().getExtra(), CustomContent.class);

                        if (i == R.id.oa_item_chat_location_send_layout) {
                            return;
                        } else if (i == R.id.oa_item_chat_location_send_userLogo) {

                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        } else if (i == R.id.oa_item_chat_tv_no_read) {
                            jumpToGroupMemberList(privateChat);
                        }
                    } catch (Exception e) {
                    }
                    break;
                //接收位置
                case ChatConstant.LOCATION_CALL_RECEIVE_TYPE:
                    try {
                        String mPoi = privateChat.getContent().getmPoi(); // 地点
                        Double mLat = privateChat.getContent().getmLat();  //纬度
                        Double mLng = privateChat.getContent().getmLng(); // 经度
                        Uri mImgUri = privateChat.getContent().getmImgUri();
                        customContent = new Gson().fromJson(privateChat.getContent().getExtra(), CustomContent.class);

                        if (i == R.id.oa_item_chat_group_location_receive_layout) {
                            return;
                        } else if (i == R.id.oa_item_chat_group_location_receive_userLogo) {
                            CustomContent customContent1 = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                            // The received location avatar queries getSenderId, while the other
                            // received types query getReceiverId from the same extra.
                            mPresenter.queryUserInfo(customContent1.getSenderId());
                        }
                    } catch (Exception e) {
                    }
                    break;
                //自身发送文本
                case ChatConstant.TEXT_SEND_TYPE:
                    if (i == R.id.oa_item_chat_text_send_userLogo) {
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if (i == R.id.oa_item_chat_tv_no_read) {
                        jumpToGroupMemberList(privateChat);
                    }

                    break;
                //接收文本
                case ChatConstant.TEXT_RECEIVE_TYPE:
                    if (i == R.id.oa_item_chat_group_text_receive_userLogo) {
                        CustomContent customContent = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                        mPresenter.queryUserInfo(customContent.getReceiverId());
                    }
                    break;
                //接收文件
                case ChatConstant.FILE_RECEIVE_TYPE:

                    if (privateChat.getContent() != null) {
                        String filePath = privateChat.getContent().getmMediaUrl().toString();
                        String content = privateChat.getContent().getContent();
                        if (i == R.id.oa_item_chat_group_file_receive_contentLayout) {
                            // Opens the document preview with the media URL and the file name
                            // stored as the content text.
                            BaseUtils.jump2DocumentPreview(this, filePath, content, 0L);
                        } else if (i == R.id.oa_item_chat_group_file_receive_userLogo) {
                            CustomContent customContent = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                            mPresenter.queryUserInfo(customContent.getReceiverId());
                        }
                    }

                    break;
                case ChatConstant.FILE_RECEIVE_VIDEO: {
                    PrivateChatContent chatContent3 = privateChat.getContent();
                    if (chatContent3 == null) {
                        return;
                    }
                    String filePath = chatContent3.getmMediaUrl().toString();
                    String fileName = chatContent3.getContent();
                    break;
                }
                //接收图片
                case ChatConstant.IMG_RECEIVE_TYPE:
                    if (i == R.id.oa_item_chat_group_img_receive_img) {
                        try {
                            // Passes the whole image list and the tapped URL, so the viewer can
                            // page through every loaded image starting from this one.
                            mPresenter.checkBigImg(imageList, privateChat.getContent().getmMediaUrl().toString());
                        } catch (Exception e) {
                        }
                    } else if (i == R.id.oa_item_chat_group_img_receive_userLogo) {

                        CustomContent customContent = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                        mPresenter.queryUserInfo(customContent.getReceiverId());
                    }
                    break;
                //自身发送文件
                case ChatConstant.FILE_SEND_TYPE:
                    if (privateChat.getContent() != null) {
                        String filePath = privateChat.getContent().getmMediaUrl().toString();
                        String content = privateChat.getContent().getContent();
                        if (i == R.id.oa_item_chat_file_send_contentLayout) {
                            BaseUtils.jump2DocumentPreview(this, filePath, content, 0L);
                        } else if (i == R.id.oa_item_chat_file_send_userLogo) {

                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        } else if (i == R.id.oa_item_chat_tv_no_read) {
                            jumpToGroupMemberList(privateChat);
                        }

                    }
                    break;
                //自身发送图片
                case ChatConstant.IMG_SEND_TYPE:
                    if (i == R.id.oa_item_chat_img_send_img) {
                        try {
                            mPresenter.checkBigImg(imageList, privateChat.getContent().getmMediaUrl().toString());
                        } catch (Exception e) {
                        }
                    } else if (i == R.id.oa_item_chat_img_send_userLogo) {

                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if (i == R.id.oa_item_chat_tv_no_read) {
                        jumpToGroupMemberList(privateChat);
                    }

                    break;
                //发送位置失败
                case ChatConstant.LOCATION_SEND_FAILED:
                    try {
                        String mPoi = privateChat.getContent().getmPoi(); // 地点
                        Double mLat = privateChat.getContent().getmLat();  //纬度
                        Double mLng = privateChat.getContent().getmLng(); // 经度
                        Uri mImgUri = privateChat.getContent().getmImgUri();
                        customContent = new Gson().fromJson(privateChat.getContent().getExtra(), CustomContent.class);

                        if (i == R.id.oa_item_chat_location_send_error_layout) {
                            return;
                        } else if (i == R.id.oa_item_chat_location_send_error_hint) {
                            // A single-entry popup; choosing entry 0 only records position and
                            // message id here. sendLocationSucceed reads both when a location send
                            // reports an error.
                            List<String> data = new ArrayList<>();

                            data.add("重新发送");
                            FollowIosPopupWindow popWindow = new FollowIosPopupWindow(getContext(), layout);
                            popWindow.setData(data).setOnItemClickListener((text, position2) -> {
                                switch (position2) {
                                    case 0:
                                        CustomContent customContent1 = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                                        this.locationErrorPosition = position;
                                        this.locationId = privateChat.getMessageId();
                                        break;
                                    default:
                                        break;
                                }
                            });
                        } else if (i == R.id.oa_item_chat_location_send_error_userLogo) {
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        }
                    } catch (Exception e) {
                    }
                    break;

                //发送图片失败
                case ChatConstant.IMG_SEND_FAILED:
                    if (i == R.id.oa_item_chat_img_send_error_img) {
                        try {
                            // A failed image has no remote URL yet, so the local path is opened
                            // instead of the list of remote images.
                            mPresenter.checkBigImg(privateChat.getContent().getmLocalPath().toString());
                        } catch (Exception e) {
                        }
                    } else if (i == R.id.oa_item_chat_img_send_error_hint) {
                        List<String> data = new ArrayList<>();
                        data.add("重新发送");

                        FollowIosPopupWindow popWindow = new FollowIosPopupWindow(getContext(), layout);
                        popWindow.setData(data).setOnItemClickListener((text, position1) -> {
                            switch (position1) {
                                case 0:
                                    CustomContent customContent = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                                    Uri uri = privateChat.getContent().getmLocalPath();
                                    // Resends with the same header and the local URI as both
                                    // thumbnail and original; on success reSend swaps the failed
                                    // row for the new message.
                                    mPresenter.sendImg(customContent, groupId, uri, uri, true
                                            , message -> reSend(position, privateChat.getMessageId(), message));

                                    break;

                            }
                        });

                    } else if (i == R.id.oa_item_chat_img_send_error_userLogo) {
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    }
                    break;
                //发送语音失败
                case ChatConstant.VOICE_MSG_SEND_FAILED:

                    if (i == R.id.oa_item_chat_voice_send_error_durationLayout) {
                        try {
                            mAnimView = mPresenter.playVoice(true, mAnimView, view, privateChat.getContent().getmUri().toString());
                        } catch (Exception e) {
                        }

                    } else if (i == R.id.oa_item_chat_voice_send_error_hint) {
                        List<String> data = new ArrayList<>();

                        data.add("重新发送");
                        FollowIosPopupWindow popWindow = new FollowIosPopupWindow(getContext(), layout);
                        popWindow.setData(data).setOnItemClickListener((text, position1) -> {
                            switch (position1) {
                                case 0:
                                    // Resend reuses the failed message's own header, URI and
                                    // duration, rounded to whole seconds; 3.6 becomes 4.
                                    CustomContent customContent1 = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                                    SendMsgUtils.sendVoiceMsg(groupId, Conversation.ConversationType.GROUP, customContent1
                                            , privateChat.getContent().getmUri(), Math.round(privateChat.getContent().getmDuration()), new OnVoiceListener() {
                                                @Override
                                                public void onSucces(io.rong.imlib.model.Message message) {
                                                    reSend(position, privateChat.getMessageId(), message);

                                                }

                                                @Override
                                                public void onFailure(RongIMClient.ErrorCode errorCode) {

                                                }
                                            });
                                    break;

                            }
                        });
                    } else if (i == R.id.oa_item_chat_voice_send_error_userLogo) {
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    }
                    break;
                //发送文件失败
                case ChatConstant.FILE_SEND_FAILED:
                    if (i == R.id.oa_item_chat_file_send_failed_userLogo) {
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if (i == R.id.oa_item_chat_file_send_failed_hint) {
                        // Rows without content return before any popup is shown.
                        PrivateChatContent chatContent = privateChat.getContent();
                        if (chatContent == null) {
                            return;
                        }

                        Uri fileUri = chatContent.getmMediaUrl();
                        List<String> data = new ArrayList<>();
                        data.add("重新发送");
                        FollowIosPopupWindow popWindow = new FollowIosPopupWindow(getContext(), layout);
                        popWindow.setData(data).setOnItemClickListener((text, position2) -> {
                            switch (position2) {
                                case 0:
                                    // Checked at the moment of choice, since the popup closure
                                    // captured the URI when it was built.
                                    if (fileUri == null) {
                                        ToastUtils.showShort("文件路径不存在，请重新选择...");
                                        return;
                                    }
                                    CustomContent customContent = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                                    // Resends the stored URI, size and file name unchanged,
                                    // without a fresh upload.
                                    SendMsgUtils.sendFile(customContent, groupId, Conversation.ConversationType.GROUP
                                            , fileUri.toString(), chatContent.getSize(), chatContent.getContent(), message -> {
                                        reSend(position, privateChat.getMessageId(), message);
                                    });

                                    break;
                            }

                        });
                    }
                    break;
                //发送文本失败
                case ChatConstant.TEXT_SEND_FAILED:
                    if (i == R.id.oa_item_chat_text_send_error_userLogo) {
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if (i == R.id.oa_item_chat_text_send_error_hint) {
                        List<String> data = new ArrayList<>();
                        data.add("重新发送");
                        FollowIosPopupWindow popWindow = new FollowIosPopupWindow(getContext(), layout);
                        popWindow.setData(data).setOnItemClickListener((text, position2) -> {
                            switch (position2) {
                                case 0:
                                    CustomContent customContent = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                                    // Resend sends the header parsed from the failed row; the text
                                    // travels inside that header.
                                    SendMsgUtils.sendTextMsg(String.valueOf(groupId), Conversation.ConversationType.GROUP, customContent
                                            , message -> reSend(position, privateChat.getMessageId(), message));
                                    break;
                            }

                        });
                    }
                    break;

                //商品详情消息
                case ChatConstant.GOOD_DETAIL_SEND_TYPE:
                case ChatConstant.GOOD_DETAIL_RECEIVE_TYPE:

                    // Sent and received goods rows share one handler, and the tapped child id is
                    // not checked.
                    PrivateChatContent chatContent2 = privateChat.getContent();
                    if (chatContent2 == null) {
                        return;
                    }

                    if (chatContent2.getCacheOjb() instanceof GoodDetailMessageContent) {
                        GoodDetailMessageContent goodContent = (GoodDetailMessageContent) chatContent2.getCacheOjb();
                        // Both ids must be present, and Long.valueOf requires them to be numeric
                        // strings, otherwise it throws here.
                        if (!TextUtils.isEmpty(goodContent.getSkuId()) && !TextUtils.isEmpty(goodContent.getSpuId())) {
                            Intent intent = new Intent();
                            intent.putExtra("spu_id", Long.valueOf(goodContent.getSpuId()));
                            intent.putExtra("sku_id", Long.valueOf(goodContent.getSkuId()));
                            startActivity(intent, GoodsDetailsActivity.class);
                        }
                    }

                    break;
                //商品详情发送失败
                case ChatConstant.GOOD_DETAIL_SEND_FAILED:
                    // The failed goods row uses the same hint id as failed image rows. The retry
                    // rebuilds the message from mGroupChatBean, not from the failed message, so it
                    // does nothing when no bean came with the intent.
                    if (i == R.id.oa_item_chat_img_send_error_hint) {
                        List<String> data = new ArrayList<>();
                        data.add("重新发送");
                        FollowIosPopupWindow popWindow = new FollowIosPopupWindow(getContext(), layout);
                        popWindow.setData(data).setOnItemClickListener((text, position2) -> {
                            switch (position2) {
                                case 0:
                                    if (mGroupChatBean != null) {
                                        SendMsgUtils.sendCustomTextMsg(customContent, String.valueOf(groupId), Conversation.ConversationType.GROUP,
                                                //商品消息
                                                GoodDetailMessageContent.obtain(
                                                        mGroupChatBean.getSpuId(),
                                                        mGroupChatBean.getSkuId(),
                                                        mGroupChatBean.getSpuName(),
                                                        mGroupChatBean.getGoodsPrice(),
                                                        mGroupChatBean.getMasterUrl(),
                                                        GsonUtils.getGson().toJson(customContent)), message -> {
                                                    reSend(position, privateChat.getMessageId(), message);
                                                });
                                    }
                                    break;
                            }

                        });
                    }
                    break;
                //需求详情发送失败
                case ChatConstant.BIG_NEED_SEND_FAILED:
                    // Same for need-detail rows, rebuilt from mGroupChatBigNeedBean.
                    if (i == R.id.oa_item_chat_img_send_error_hint) {
                        List<String> data = new ArrayList<>();
                        data.add("重新发送");
                        FollowIosPopupWindow popWindow = new FollowIosPopupWindow(getContext(), layout);
                        popWindow.setData(data).setOnItemClickListener((text, position2) -> {
                            switch (position2) {
                                case 0:
                                    if (mGroupChatBigNeedBean != null) {
                                        SendMsgUtils.sendCustomTextMsg(customContent, String.valueOf(groupId), Conversation.ConversationType.GROUP,
                                                //需求详情消息
                                                BigNeedIMessageContent.obtain(
                                                        mGroupChatBigNeedBean.getDesContent(),
                                                        mGroupChatBigNeedBean.getPhoneNum(),
                                                        mGroupChatBigNeedBean.getMasterUrl(),
                                                        GsonUtils.getGson().toJson(customContent)), message -> {
                                                    reSend(position, privateChat.getMessageId(), message);
                                                });
                                    }
                                    break;
                            }

                        });
                    }
                    break;


            }
        });
        mEtSendText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Either way mTvSendText stays hidden, so with this watcher text goes out through
                // the keyboard send action handled by onEditorAction. The more-function icon shows
                // only while the input is empty.
                if (editable.length() > 0) {

                    mTvSendText.setVisibility(View.GONE);
                    mImgMoreFunction.setVisibility(View.GONE);
                } else {
                    mTvSendText.setVisibility(View.GONE);
                    mImgMoreFunction.setVisibility(View.VISIBLE);
                }
            }
        });
        mTvSendText.setOnClickListener(this);
        // Load-more starts off and is switched on only by getAfterMessagesBySentTimeSuccess after
        // a full page.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fetches rows sent after the newest row's receivedTime; false appends the result
                // rather than replacing the list.
                List<PrivateChat> data = groupChatAdapter.getData();
                if (CollectionUtils.isEmpty(data)) {
                    return;
                }
                PrivateChat privateChat = data.get(data.size() - 1);
                mPresenter.getAfterMessagesBySentTime(false, groupId, privateChat.getReceivedTime(), mPageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh loads the page older than mOldestMessageId through the same path
                // as the first load.
                LogUtils.e("xxxxtage", "onRefresh");
                getRemoteChatList();

            }
        });
        // Remembers the row for deleteGroupMessageSuccess, which removes by this index, so the
        // list must not shift before the delete reply arrives.
        groupChatAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            mLongClickMsgPosition = position;
            //获取消息内容
            PrivateChat chat = groupChatAdapter.getData().get(position);
            //获取对应条目的viewType
            int itemViewType = groupChatAdapter.getItemViewType(position);
            if (chat == null) {
                return false;
            }
            // View types 1, 2 and 11 get copy. Roles 1 and 2 from getGroupInfoSuccess get delete;
            // the role is 0 until group info arrives, so there is no delete before then.
            List<String> textList = new ArrayList<>();
            //复制：自己发的消息（文本消息）、收到的消息（文本消息）。
            if (itemViewType == 2 || itemViewType == 1 || itemViewType == 11) {
                textList.add("复制");
            }
            //删除：群主或管理员
            if (mGroupPermission == 2 || mGroupPermission == 1) {
                textList.add("删除");
            }
            if (CollectionUtils.isEmpty(textList)) {
                // Returns true even with an empty menu, which consumes the long press so no click
                // follows.
                return true;
            }
            ChatMessageBubblePopWindow2 schoolStudentMoreWindow = new ChatMessageBubblePopWindow2(GroupChatActivity.this, (item) -> {
                if (TextUtils.equals("复制", item) && chat.getContent() != null) {
                    // 将文本内容放到系统剪贴板里。
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the content text of the row under the menu, not the input box.
                    ClipData data = ClipData.newPlainText("Label", chat.getContent().getContent());
                    cm.setPrimaryClip(data);
                } else if (TextUtils.equals("删除", item)) {
                    // Only sends the delete request; the row disappears in
                    // deleteGroupMessageSuccess.
                    deleteGroupMessage(chat);
                }
            });
            schoolStudentMoreWindow.setTextList(textList);
            // Centres the popup over the row and lifts it above: x = (row width − popup width)/2,
            // so 600 and 200 give 200. y = −(row height + popup height + 10), which moves it from
            // the row's bottom edge to 10 px above its top.
            schoolStudentMoreWindow.showAsDropDown(view, (view.getMeasuredWidth() - schoolStudentMoreWindow.getContentView().getMeasuredWidth()) / 2, -(view.getHeight() + schoolStudentMoreWindow.getContentHeight() + 10));
            return true;
        });

    }

    /**
     * Returns a field of the other party: 0 gives the team name, 1 the person's name, anything
     * else the logo path. With the current user as senderId, 1 gives receiverName. Without room
     * info it returns an empty string, unlike the title rule in initData.
     */
    private String getUserInfo(int i) {
        if (imRoomInfo != null) {
            // Type 0 chooses the same way in both branches, as the title logic does; types 1 and 2
            // and the final else branch also choose purely by whether the current user is
            // senderId.
            if (convBusinessType == 0) {
                if (imRoomInfo.getSendRcUserId().equals(userId)) {
                    if (userId.equals(senderId))
                        return i == 0 ? recevierTeamName : i == 1 ? receiverName : receiverLogoPath;
                    else
                        return i == 0 ? senderTeamName : i == 1 ? senderName : senderLogoPath;
                } else {
                    if (userId.equals(senderId))
                        return i == 0 ? recevierTeamName : i == 1 ? receiverName : receiverLogoPath;
                    else
                        return i == 0 ? senderTeamName : i == 1 ? senderName : senderLogoPath;
                }

            } else if (convBusinessType == 1) {
                if (userId.equals(senderId)) {
                    return i == 0 ? recevierTeamName : i == 1 ? receiverName : receiverLogoPath;
                } else {
                    return i == 0 ? senderTeamName : i == 1 ? senderName : senderLogoPath;

                }
            } else if (convBusinessType == 2) {

                if (userId.equals(senderId)) {
                    return i == 0 ? recevierTeamName : i == 1 ? receiverName : receiverLogoPath;
                } else {
                    return i == 0 ? senderTeamName : i == 1 ? senderName : senderLogoPath;
                }

            } else {
                if (!userId.equals(senderId))
                    return i == 0 ? senderTeamName : i == 1 ? senderName : senderLogoPath;
                else
                    return i == 0 ? recevierTeamName : i == 1 ? receiverName : receiverLogoPath;
            }

        }
        return "";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (atCloseIcon.getId() == id) {
            atLayout.setVisibility(View.GONE);
        } else if (report.getId() == id) {
            //进入群聊明细
            Intent intent = new Intent(this, GroupConversionDetailsActivity.class);
            // Passes team name, person name and logo of the other party, plus the raw ids, to the
            // details screen.
            intent.putExtra("messageTitle", getUserInfo(0));
            intent.putExtra("messageName", getUserInfo(1));
            intent.putExtra("messageLogo", getUserInfo(2));
            intent.putExtra("messageUserId", relceiverUserId);
            intent.putExtra("messageTeamId", receiverTeamId);
            intent.putExtra("messageReceiverRcId", relceiverRcId);
            intent.putExtra("messageSenderRcId", senderId);
            intent.putExtra("id", groupId);
            startActivity(intent);
        } else if (atLayout.getId() == id) { //跳转到艾特消息
            // Scrolls to the first row flagged as an @-mention and hides the banner; if no row is
            // flagged, the banner stays.
            List<PrivateChat> data = groupChatAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isAt()) {
                    recyclerViewList.scrollToPosition(i);
                    atLayout.setVisibility(View.GONE);
                    return;
                }

            }
        } else if (id == mImgMoreFunction.getId()) {
            //弹出分类
            if (isSelectClassify) {
                // Opening the function grid first returns a voice-mode bar to text mode and closes
                // the emoji panel, keeping one panel open at a time.
                if (!isSendChatContent) {
                    if (pinSpeak.getVisibility() == View.VISIBLE) {
                        pinSpeak.setVisibility(View.GONE);
                    }
                    if (mEtSendText.getVisibility() != View.VISIBLE) {
                        mEtSendText.setVisibility(View.VISIBLE);

                    }
                    sendVoice.setImageLevel(0);
                    isSendChatContent = true;
                }
                if (!isSendFace) {
                    //表情框显示则取消
                    mFlEmoJi.setVisibility(View.GONE);
                    imgEmoJi.setImageLevel(0);
                    isSendFace = true;
                }
                // Focus goes to the grid so the edit box loses it; the comment above says the
                // keyboard would not pop otherwise.
                if (mRvMoreFunction.getVisibility() != View.VISIBLE) {

                    mRvMoreFunction.setVisibility(View.VISIBLE);
                    //将选择器获取焦点，否则无法弹起键盘
                    mRvMoreFunction.requestFocus();
                }
                //加载分类选择显示
                mPresenter.clickSelectClassify(initFlag);
            } else {
                //弹出键盘
                AppUtils.showKeyBoard(mEtSendText);
                // A second tap with the grid open shows the keyboard and closes the grid and emoji
                // panel.
                closeMore();
            }
        } else if (id == sendVoice.getId()) {

            // Entering voice mode closes emoji and grid, then swaps the edit box for the
            // hold-to-talk button; level 1 on the icon marks voice mode.
            if (isSendChatContent) {

                //表情
                if (!isSendFace) {
                    //表情框显示则取消
                    if (mFlEmoJi.getVisibility() == View.VISIBLE) {
                        mFlEmoJi.setVisibility(View.GONE);
                    }
                    //切换表情框按钮
                    imgEmoJi.setImageLevel(0);
                    isSendFace = true;
                }

                //表单
                if (!isSelectClassify) {
                    closeMore();
                }
                //隐藏文本发送框
                mEtSendText.setVisibility(View.GONE);
                pinSpeak.setVisibility(View.VISIBLE);
                sendVoice.setImageLevel(1);

                isSendChatContent = false;
            } else {
                //显示文本发送框
                mEtSendText.setVisibility(View.VISIBLE);
                pinSpeak.setVisibility(View.GONE);
                sendVoice.setImageLevel(0);

                isSendChatContent = true;
            }
        } else if (id == back.getId()) {

            // Saves the draft untrimmed; the screen closes only when the presenter answers through
            // saveSuccess.
            mPresenter.saveTextMessageDraft(Conversation.ConversationType.GROUP, groupId, mEtSendText.getText().toString());
        } else if (id == more.getId()) {
            // The more icon is hidden in initData, so this branch only runs if some code shows it
            // again.
            startActivity(new Intent(), GroupChatActivity.class);
        } else if (id == imgEmoJi.getId()) {
            //表单
            if (!isSendChatContent) {
                if (pinSpeak.getVisibility() == View.VISIBLE) {
                    pinSpeak.setVisibility(View.GONE);
                }
                if (mEtSendText.getVisibility() != View.VISIBLE) {
                    mEtSendText.setVisibility(View.VISIBLE);
                }
                sendVoice.setImageLevel(0);

                isSendChatContent = true;
            }
            // The emoji toggle first leaves voice mode and closes the grid.
            if (mRvMoreFunction.getVisibility() == View.VISIBLE) {
                mRvMoreFunction.setVisibility(View.GONE);
                mImgMoreFunction.setImageLevel(0);

            }

            if (isSendChatContent) {

                // The first tap opens the emoji panel; a second tap returns to the keyboard and
                // closes all panels.
                if (isSendFace) {
                    mFlEmoJi.requestFocus();
                    mFlEmoJi.setVisibility(View.VISIBLE);
                    imgEmoJi.setImageLevel(1);
                    isSendFace = false;
                } else {
                    AppUtils.showKeyBoard(mEtSendText);
                    closeMore();
                }

            }
        } else if (id == sendChatPhoto.getId()) {
            //此处为相册 只有相册没有拍照权限
            selectPicturesT(9, false, uris -> {
                // Images are handled one at a time. The first one over 10 MB (10 × 1024 × 1024 =
                // 10485760 bytes) shows a toast and ends the loop, so earlier images have already
                // been sent and later ones are skipped.
                for (LocalMedia uri : uris) {
                    if (uri.getSize() > 10 * 1024 * 1024) {
                        ToastUtils.showShort("图片大小不能超过10M");
                        return;
                    } else {
                        // getImgPathUri writes thumbUri and localUri, which sendImg reads on the
                        // next line; the call order must stay as it is.
                        getImgPathUri(uri);
                        mPresenter.sendImg(customContent, groupId, thumbUri, localUri, true, this::upPrivateChatData);
                    }
                }
            });
        } else if (id == mTvSendText.getId()) {
            sendInputText();
        } else if (id == ivSendGoodDetailClose.getId()) {
            clLayoutSendGoodDetail.setVisibility(View.GONE);
        } else if (id == tvSendGoodDetailCommit.getId()) {
            // On send success the card is hidden and the message is appended like any other sent
            // message.
            if (mGroupChatBean != null) {
                SendMsgUtils.sendCustomTextMsg(customContent, String.valueOf(groupId), Conversation.ConversationType.GROUP,
                        //商品消息
                        GoodDetailMessageContent.obtain(
                                mGroupChatBean.getSpuId(),
                                mGroupChatBean.getSkuId(),
                                mGroupChatBean.getSpuName(),
                                mGroupChatBean.getGoodsPrice(),
                                mGroupChatBean.getMasterUrl(),
                                GsonUtils.getGson().toJson(customContent)), message -> {
                            clLayoutSendGoodDetail.setVisibility(View.GONE);
                            upPrivateChatData(message);
                        });
            }
        } else if (id == ivSendBigNeedClose2.getId()) {
            clLayoutSendBigNeed2.setVisibility(View.GONE);
        } else if (id == tvSendBigNeedCommit2.getId()) {
            if (mGroupChatBigNeedBean != null) {
                // The need-detail message carries the description, phone number and image, plus
                // the header serialised as JSON.
                SendMsgUtils.sendCustomTextMsg(customContent, String.valueOf(groupId), Conversation.ConversationType.GROUP,
                        //需求详情消息
                        BigNeedIMessageContent.obtain(
                                mGroupChatBigNeedBean.getDesContent(),
                                mGroupChatBigNeedBean.getPhoneNum(),
                                mGroupChatBigNeedBean.getMasterUrl(),
                                GsonUtils.getGson().toJson(customContent)), message -> {
                            clLayoutSendBigNeed2.setVisibility(View.GONE);
                            upPrivateChatData(message);
                        });
            }
        }
    }


    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the emoji at the cursor of the message box.
        EmojiconsFragment.input(mEtSendText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        EmojiconsFragment.backspace(mEtSendText);
    }

    /**
     * position must still point at the recalled message when the IM client answers.
     */
    private void recallMessage(io.rong.imlib.model.Message information, int position) {
        // The recall runs only after the dialog's confirm action.
        DialogUtils.showWarningDialog(this, "是否撤回该消息?", "确定", "取消", () -> {
            // 消息撤回
            RongIMClient.getInstance().recallMessage(information, "消息撤回了", new RongIMClient.ResultCallback<RecallNotificationMessage>() {
                @Override
                public void onSuccess(RecallNotificationMessage recallNotificationMessage) {
                    // On success, the row at position is set to MESSAGE_RECALL_SEND_TYPE and
                    // redrawn, so position must still point at the recalled message.
                    groupChatAdapter.getData().get(position).setMsgType(ChatConstant.MESSAGE_RECALL_SEND_TYPE);
                    groupChatAdapter.notifyItemChanged(position);
                    EventBusMode<String> eventBusMode = new EventBusMode<>("CHAT_LIST");
                    EventBus.getDefault().post(eventBusMode);
                }

                // An error leaves the row unchanged and shows nothing.
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        });
    }

    @Override
    public void selectClassifySucceed(boolean initFlag, List<ChatMode> datas) {
        this.initFlag = initFlag;
        //构建类别选择网格布局
        if (selectClassifyAdapter == null) {
            // The adapter is created only on the first success with 4 columns; the datas passed to
            // later calls are not applied.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            mRvMoreFunction.setLayoutManager(gridLayoutManager);
            selectClassifyAdapter = new ShowSelectClassifyAdapter(R.layout.oa_item_show_select_classify, datas);
            mRvMoreFunction.setAdapter(selectClassifyAdapter);
        }
        //更换选择分类动图
        mImgMoreFunction.setImageLevel(1);
        // Marks the grid as open, so the next tap on its icon returns to the keyboard.
        isSelectClassify = false;
        // Rebinds the item listener on every success, replacing the previous one.
        setListener();
    }

    /**
     * Checks only read access; verifyPermission checks read and write separately.
     */
    private boolean checkStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void setListener() {
        selectClassifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Items are identified by grid position: 0 album, 1 capture, 2 file, 3 SMS reminder, 5
            // and 6 member selection; other positions do nothing.
            switch (position) {
                case 0: // 相册
                    // Without the permission, an explanation dialog comes first and the picker
                    // opens from its confirm action; the size rule and send path are the same in
                    // both branches.
                    if (!checkStoragePermission()) {
                        DialogUtils.showWarningDialog(this, "为了帮您发送聊天消息，请求相册权限，我们需要申请以下权限", "储存权限：我们需要访问您的相册媒体文件，发送给聊天对象", "取消", "确定", PushConstant.COMPANY_APP_TYPE == 2 ? ContextCompat.getColor(this, R.color.macketColorEC2E2E) : ContextCompat.getColor(this, R.color.purchaColor166BFF), () -> {
                            selectPicturesT(9, false, uris -> {
                                for (LocalMedia uri : uris) {
                                    if (uri.getSize() > 10 * 1024 * 1024) {
                                        ToastUtils.showShort("图片大小不能超过10M");
                                        return;
                                    } else {
                                        getImgPathUri(uri);
                                        mPresenter.sendImg(customContent,
                                                groupId,
                                                thumbUri, localUri, true, this::upPrivateChatData);
                                    }
                                }
                            });
                        });
                    } else {
                        selectPicturesT(9, false, uris -> {
                            for (LocalMedia uri : uris) {
                                if (uri.getSize() > 10 * 1024 * 1024) {
                                    ToastUtils.showShort("图片大小不能超过10M");
                                    return;
                                } else {
                                    getImgPathUri(uri);
                                    mPresenter.sendImg(customContent,
                                            groupId,
                                            thumbUri, localUri, true, this::upPrivateChatData);
                                }
                            }
                        });
                    }
                    break;
                case 1: // 拍摄图片
                    // The capture item picks a single image and checks the storage permission, not
                    // the camera one.
                    if (checkStoragePermission()) {
                        selectPicturesT(1, false, uris -> {
                            for (LocalMedia uri : uris) {
                                if (uri.getSize() > 10 * 1024 * 1024) {
                                    ToastUtils.showShort("图片大小不能超过10M");
                                    return;
                                } else {
                                    getImgPathUri(uri);
                                    mPresenter.sendImg(customContent,
                                            groupId,
                                            thumbUri, localUri, true, this::upPrivateChatData);
                                }
                            }
                        });
                    } else {
                        DialogUtils.showWarningDialog(this, "为了帮您拍摄图片，我们需要申请以下权限", "相机权限：用于拍摄图片\n" + "储存权限：用于把拍摄的图片保存到相册并将图片上传到服务器", "取消", "确定", PushConstant.COMPANY_APP_TYPE == 2 ? ContextCompat.getColor(this, R.color.macketColorEC2E2E) : ContextCompat.getColor(this, R.color.purchaColor166BFF), () -> {
                            selectPicturesT(1, false, uris -> {
                                for (LocalMedia uri : uris) {
                                    if (uri.getSize() > 10 * 1024 * 1024) {
                                        ToastUtils.showShort("图片大小不能超过10M");
                                        return;
                                    } else {
                                        getImgPathUri(uri);
                                        mPresenter.sendImg(customContent,
                                                groupId,
                                                thumbUri, localUri, true, this::upPrivateChatData);
                                    }
                                }
                            });
                        });
                    }
                    break;
                case 2:// 发送文件
                    // File sending always goes through verifyPermission, which may still request
                    // permissions after this check passes.
                    if (checkStoragePermission()) {
                        verifyPermission();
                    } else {
                        DialogUtils.showWarningDialog(this, "为了帮您发送文件，我们需要申请以下权限", "储存权限：我们需要访问您的文件，发送给聊天对象", "取消", "确定", PushConstant.COMPANY_APP_TYPE == 2 ? ContextCompat.getColor(this, R.color.macketColorEC2E2E) : ContextCompat.getColor(this, R.color.purchaColor166BFF), () -> {
                            verifyPermission();
                        });
                    }
                    break;
                case 3: //发送短信提醒
                    DialogUtils.showWarningDialog(this, "短信提醒", "消息一直未回复？发送短信提醒一下", "取消", "发送", PushConstant.COMPANY_APP_TYPE == 2 ? ContextCompat.getColor(this, R.color.macketColorEC2E2E) : ContextCompat.getColor(this, R.color.purchaColor166BFF), () -> {
                        // The reminder targets relceiverId from the intent and is only sent after
                        // the dialog's send action.
                        SendSmsReminderDTO sendSmsReminderDTO = new SendSmsReminderDTO(relceiverId);
                        mPresenter.getSendSmsReminder(sendSmsReminderDTO);
                    });
                    break;
                case 5:
                    isVoice = true;
                    jumpToSelectGroupMember(20);
                    break;
                case 6:
                    isVoice = false;
                    jumpToSelectGroupMember(9);
                    break;

                // closeMore runs right away, before any dialog opened above has been answered.
                default:
                    break;
            }
            //关闭分类布局
            closeMore();
        });
    }

    // 跳转到选择群成员页面
    private void jumpToSelectGroupMember(int s) {

    }

    // 跳转到群成员列表
    private void jumpToGroupMemberList(PrivateChat privateChat) {

    }

    /**
     * 验证权限申请
     */
    private void verifyPermission() {
        // Both read and write must be granted, otherwise three permissions are requested and the
        // flow resumes in onRequestPermissionsResult.
        boolean granted = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!granted) {
            String[] sNeedPermissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            };
            PermissionChecker.requestPermissions(this, sNeedPermissions, APPLY_STORAGE_PERMISSIONS_CODE);
            return;
        }

        // The chosen attachments are passed to sendFile.
        selectAttachment(this::sendFile);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == APPLY_STORAGE_PERMISSIONS_CODE) {
            // Only the first result, read access, decides whether the picker opens; other results
            // are not examined.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectAttachment(this::sendFile);
            } else {
                showPermissionsDialog(getString(R.string.picture_jurisdiction));
            }
        }
    }


    /**
     * 自定义弹框
     *
     * @param content 内容
     */
    protected void showPermissionsDialog(String content) {
        // Skips the dialog while finishing, since showing one on a finishing activity can fail.
        if (isFinishing()) {
            return;
        }
        final PictureCustomDialog dialog = new PictureCustomDialog(getContext(), R.layout.picture_wind_base_dialog);

        // The dialog can only be left through its two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_commit = dialog.findViewById(R.id.btn_commit);
        btn_commit.setText(getString(R.string.picture_go_setting));
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(getString(R.string.picture_prompt));
        tv_content.setText(content);
        btn_cancel.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
            // Opens this app's settings page even if the dialog was not dismissed because the
            // activity is finishing.
            PermissionChecker.launchAppDetailsSettings(getContext());
        });
        dialog.show();
    }

    /**
     * 录制语音完成触发
     */
    private void setAudioFinishRecorderListener() {

        pinSpeak.setAudioFinishRecorderListener((time, filePath) -> {
            // The recorder gives a plain path, so it is turned into a file URI before sending.
            Uri localPathUri = Uri.parse("file://" + filePath);
            // The duration is rounded to whole seconds; a failure callback does nothing, so a
            // failed recording leaves no row.
            SendMsgUtils.sendVoiceMsg(groupId, Conversation.ConversationType.GROUP, customContent, localPathUri, Math.round(time), new OnVoiceListener() {

                @Override
                public void onSucces(io.rong.imlib.model.Message message) {
                    // Plays the send sound, then appends the message.
                    BaseUtils.playMessageVoice(GroupChatActivity.this.getContext());
                    GroupChatActivity.this.upPrivateChatData(message);
                }

                @Override
                public void onFailure(RongIMClient.ErrorCode errorCode) {

                }
            });
        });
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 软键盘按下发送按钮也可以触发点击发送事件
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendInputText();
        }
        // Returns true for every editor action, so the IME never handles any action itself.
        return true;
    }


    /**
     * 点击时间
     */
    private long clickStamp;

    /**
     * 点击发送消息
     */
    private void sendInputText() {
        // Drops sends within 1000 ms of the last accepted one. Accepted at t=1000, a tap at 1500
        // is ignored and one at 2100 goes through; an empty input also resets the timer.
        if (System.currentTimeMillis() - this.clickStamp < 1000L) {
            return;
        }

        this.clickStamp = System.currentTimeMillis();
        // Whitespace-only text is rejected, but accepted text is sent untrimmed.
        if (!TextUtils.isEmpty(mEtSendText.getText().toString().trim())) {

            //同步自定义信息最新的内容到客户内容对象
            customContent.setMsgContent(mEtSendText.getText().toString());
            // Returns the mention ids from the box as a comma-separated string; an empty string
            // means a plain text message.
            String str = mEtSendText.getUserIdString();
            if (TextUtils.isEmpty(str)) {
                SendMsgUtils.sendTextMsg(String.valueOf(groupId), Conversation.ConversationType.GROUP, customContent, message -> {
                    // The box is cleared only after the send callback, so the text stays if no
                    // callback arrives.
                    mEtSendText.getText().clear();
                    upPrivateChatData(message);
                });
            } else {
                // A value of "12,34" becomes ["12","34"], and each id is mentioned in the group
                // message.
                List<String> userIds = Arrays.asList(str.split(","));
                SendMsgUtils.sendMentionedMsg(String.valueOf(groupId), customContent, userIds, message -> {
                    mEtSendText.getText().clear();
                    upPrivateChatData(message);
                });
            }
        } else {
            ToastUtils.showShort(getString(R.string.oa_single_chat_input_send_content));
        }
    }

    /**
     * 是否有人@我
     */
    private void isAt(PrivateChat item) {
        // Called for every received message, so a later message without a mention hides the
        // banner.
        if (null != item && item.isAt()) {
            atLayout.setVisibility(View.VISIBLE);
            // The banner names the title from the message's extra JSON; if that parses to null, a
            // generic text is shown.
            CustomContent content = GsonUtils.toBean(item.getContent().getExtra(), CustomContent.class);
            if (content != null) {
                atContent.setText(content.getReceiverMsgTitle() + "提到你");
            } else {
                atContent.setText("有人@你");
            }
        } else {
            atLayout.setVisibility(View.GONE);
        }
    }
    private void getGroupInfo() {

    }

    private void getGroupMemberInfo() {
        // The member list is what changeMemberNickname and the recall rewrite match against.
        mPresenter.getGroupMemberInfo(groupId);
    }

    @Override
    public void getGroupMemberInfoSuccess(List<GroupMemberInfo> result) {
        this.mGroupMemberInfoList = result;
        // A null result becomes an empty list, so the loops over members never meet null.
        if (this.mGroupMemberInfoList == null) {
            this.mGroupMemberInfoList = new ArrayList<>();
        }
        LogUtils.e(TAG, "getGroupMemberInfoSuccess");
        // Reloads using the current cursor; after the first page this fetches the next older page,
        // not the newest one.
        getRemoteChatList();
    }


    /**
     * 获取接口 内部调用
     */
    private void getRemoteChatList() {
        LogUtils.e(TAG, "getRemoteChatList");

        // -1 fetches the newest page; any other id fetches the page older than that message.
        mPresenter.getConversationList(smartRefreshLayout, groupId, mOldestMessageId, mPageSize);
    }

    @Override
    public void onSucceed(List<PrivateChat> list) {
        LogUtils.e(TAG, "----onSucceed");

        if (CollectionUtils.isNotEmpty(list)) {
            // Runs before the recall rewrite, because that rewrite replaces the content and extra
            // that the nickname lookup parses.
            for (PrivateChat privateChat : list) {
                changeMemberNickname(privateChat);
            }
        }
        if (CollectionUtils.isNotEmpty(list)) {
            for (PrivateChat privateChat : list) {
                if (privateChat.getItemType() == ChatConstant.MESSAGE_RECALL_RECEIVE_TYPE) {
                    if (privateChat.getContent() != null && !TextUtils.isEmpty(privateChat.getContent().getExtra())) {
                        // For recall-notice rows the extra holds a bare member id, not header
                        // JSON; rows with no matching member keep their content.
                        String memberId = privateChat.getContent().getExtra();
                        for (GroupMemberInfo groupMember : mGroupMemberInfoList) {
                            if (TextUtils.equals(memberId, groupMember.getMemberId())) {
                                try {
                                    // A member nicknamed Ann gives "\"Ann\" 撤回了一条消息".
                                    String s = String.format("\"%s\" %s", groupMember.getMemberNickname(), "撤回了一条消息");
                                    PrivateChatContent chatContent = new PrivateChatContent();
                                    chatContent.setContent(s);
                                    privateChat.setContent(chatContent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                break;
                            }
                        }
                    }

                }
            }
        }
        if (mOldestMessageId == -1) {
            // On a first load the presenter's list replaces the rows, and the view jumps to the
            // newest row at the bottom.
            groupChatAdapter.setNewInstance(list);
            recyclerViewList.scrollToPosition(list.size() - 1);
            setSmartRefreshLayout(list);
            if (CollectionUtils.isNotEmpty(list)) {
                PrivateChat privateChat = list.get(list.size() - 1);
                // The read receipt covers everything up to the newest row.
                sendReadReceiptMessage(privateChat);
            }

        } else {
            if (list.size() > 0) {
                // Older rows go to the top. Scrolling to list.size() − 1 lands on the last
                // inserted row: with 20 rows added it lands on row 19, just above the previous
                // top.
                groupChatAdapter.addData(0, list);
                recyclerViewList.scrollToPosition(list.size() - 1);
                setSmartRefreshLayout(list);

            } else {

                // An empty older page ends pull-to-refresh for this screen.
                smartRefreshLayout.setEnableRefresh(false);
                ToastUtils.showShort(getString(R.string.no_more_data));
            }
        }

        // The mention search runs only while unread pages were requested and none has been found.
        // isAt turns true for any mentioned row, but the banner only appears for received text
        // rows.
        if (maxPageNum > 0 && !isAt) {
            Optional<PrivateChat> first = list.stream().filter(PrivateChat::isAt).findFirst();
            if (first.isPresent()) {
                //有人@你 ，才能执行查找功能
                isAt = true;
                PrivateChat item = first.get();
                if (item.getMsgType() == ChatConstant.TEXT_RECEIVE_TYPE) {
                    isAt(item);
                }
            }
        }

    }

    @Override
    public void getAfterMessagesBySentTimeSuccess(boolean firstPage, List<PrivateChat> result) {
        smartRefreshLayout.finishLoadMore();
        // Load-more stays on only after a full page of at least 20 rows; a shorter page means the
        // end was reached.
        smartRefreshLayout.setEnableLoadMore(result.size() >= mPageSize);
        // An empty result still stops the load-more spinner above before returning.
        if (CollectionUtils.isEmpty(result)) {
            return;
        }

        for (PrivateChat privateChat : result) {
            changeMemberNickname(privateChat);
        }

        for (PrivateChat privateChat : result) {
            if (privateChat.getItemType() == ChatConstant.MESSAGE_RECALL_RECEIVE_TYPE) {
                if (privateChat.getContent() != null && !TextUtils.isEmpty(privateChat.getContent().getExtra())) {
                    String memberId = privateChat.getContent().getExtra();
                    for (GroupMemberInfo groupMember : mGroupMemberInfoList) {
                        if (TextUtils.equals(memberId, groupMember.getMemberId())) {
                            try {
                                String s = String.format("\"%s\" %s", groupMember.getMemberNickname(), "撤回了一条消息");
                                PrivateChatContent chatContent = new PrivateChatContent();
                                chatContent.setContent(s);
                                privateChat.setContent(chatContent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            break;
                        }
                    }
                }

            }
        }

        // A first page comes from onActivityResult code 4: it replaces the list, shows the top and
        // restarts the cursor and image list from these rows.
        if (firstPage) {
            groupChatAdapter.setNewData(result);
            recyclerViewList.scrollToPosition(0);
            mOldestMessageId = result.get(0).getMessageId();
            imageList.clear();
        } else {
            groupChatAdapter.addData(result);
        }
        PrivateChat data = result.get(result.size() - 1);
        // The receipt uses the newest row of this batch.
        sendReadReceiptMessage(data);
        ArrayList<String> strImgList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            PrivateChat privateChat = result.get(i);
            int itemType = privateChat.getItemType();
            //该类型在图片展示时需要
            if (itemType == 3 || itemType == 4) {
                // Item types 3 and 4 contribute their media URL, and null URLs are skipped.
                Uri mediaUrl = privateChat.getContent().getmMediaUrl();
                //判断一下是否为空
                if (mediaUrl != null != false) {
                    strImgList.add(mediaUrl.toString());
                }
            }
        }

        if (CollectionUtils.isNotEmpty(strImgList)) {
            // Appended, because these rows were added at the bottom.
            imageList.addAll(strImgList);
        }
    }

    /**
     * Refreshes the display name of one row in place.
     */
    private void changeMemberNickname(PrivateChat privateChat) {
        //群成员改为最新的昵称
        try {
            // Looks up the member whose id equals the extra's receiverId and writes that member's
            // nickname into senderMsgTitle.
            CustomContent customContent = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
            String senderId = customContent.getReceiverId();
            for (GroupMemberInfo groupMember : mGroupMemberInfoList) {
                if (TextUtils.equals(senderId, groupMember.getMemberId())) {
                    customContent.setSenderMsgTitle(groupMember.getMemberNickname());
                    // The header is serialised back into the extra so the adapter reads the new
                    // name.
                    privateChat.getContent().setExtra(GsonUtils.toString(customContent));
                    break;
                }
            }
        } catch (Exception ex) {
            // A null content or unparsable extra lands here and leaves the row unchanged.
            ex.printStackTrace();
        }
    }

    private void sendReadReceiptMessage(PrivateChat data) {
        long receivedTime = data.getReceivedTime();
        // Acknowledges everything up to that receive time; all callbacks are empty, so a failure
        // goes unnoticed here.
        RongIMClient.getInstance().sendReadReceiptMessage(Conversation.ConversationType.GROUP, groupId, receivedTime, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void queryUserInfoByIdSuccess(List<ChatListDataResult> result) {
        if (CollectionUtils.isEmpty(result) || CollectionUtils.isEmpty(groupChatAdapter.getData())) {
            return;
        }
        for (ChatListDataResult chatListDataResult : result) {
            if (chatListDataResult == null) {
                continue;
            }
            try {
                String s = String.format("\"%s\" %s", chatListDataResult.getName(), "撤回了一条消息");
                int index = chatListDataResult.getIndex();
                PrivateChat privateChat1 = groupChatAdapter.getData().get(index);
                PrivateChatContent chatContent1 = new PrivateChatContent();
                chatContent1.setContent(s);
                privateChat1.setContent(chatContent1);
                groupChatAdapter.notifyItemChanged(index);
            } catch (Exception ex) {
                // An index outside the current list throws here, and only that result is skipped.
                ex.printStackTrace();
            }

        }
    }

    private void setSmartRefreshLayout(List<PrivateChat> result) {
        // Only a full page moves the cursor to its oldest row and keeps pull-to-refresh on; a
        // short page means no older history.
        if (result.size() == mPageSize) {

            // The cursor is updated before the chained getRemoteChatList below, which reads it.
            mOldestMessageId = result.get(0).getMessageId();
            smartRefreshLayout.setEnableRefresh(true);
        } else {
            smartRefreshLayout.setEnableRefresh(false);
        }

        // Chains page loads until the unread budget is used up or a short page arrives. With
        // maxPageNum 3, the first page
        // lowers it to 2 and fetches again, the second lowers it to 1 and fetches again, and the
        // third stops, so three pages of 20 rows are loaded. Each fetch comes back through
        // onSucceed and ends here.
        if (maxPageNum > 1 && result.size() == mPageSize) {
            maxPageNum = maxPageNum - 1;
            getRemoteChatList();
        }

        ArrayList<String> strImgList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            PrivateChat privateChat = result.get(i);
            int itemType = privateChat.getItemType();
            //该类型在图片展示时需要
            if (itemType == 3 || itemType == 4) {
                Uri mediaUrl = privateChat.getContent().getmMediaUrl();
                //判断一下是否为空
                if (mediaUrl != null != false) {
                    strImgList.add(mediaUrl.toString());
                }
            }
        }
        if (CollectionUtils.isNotEmpty(strImgList)) {
            // Prepended at index 0, so older images come before newer ones, matching the rows.
            imageList.addAll(0, strImgList);
        }
    }


    @Override
    public void sendLocationSucceed(io.rong.imlib.model.Message message, String imgPath, boolean error) {
        if (error) {

            // Resend bookkeeping from the failed-location popup; nothing happens unless both
            // values were recorded.
            if (locationId != -1 && locationErrorPosition != -1) {
                reSend(locationErrorPosition, locationId, message);
            }
        } else {
            // The local snapshot image is deleted once the location message is sent.
            FileUtils.deleteSingleImgFile(imgPath);
            upPrivateChatData(message);
        }


    }

    @Override
    public void saveSuccess(boolean flag) {
        //如果更新了内容，则更新列表
        if (flag) {
            EventBusMode<String> eventBusMode = new EventBusMode<>("CHAT_LIST");
            EventBus.getDefault().post(eventBusMode);
        }
        back();
    }

    @Override
    public void setDraftMsg(String draftMsg) {
        if (!TextUtils.isEmpty(draftMsg)) {
            mEtSendText.setText(draftMsg);
            // Places the cursor after the restored draft so typing continues at its end.
            mEtSendText.setSelection(draftMsg.length());
        }
    }

    /**
     * Adds a sent message, or updates the row that has the same message id, for example a row
     * already shown for that id.
     */
    public void upPrivateChatData(io.rong.imlib.model.Message message) {
        LogUtils.e(TAG, "upPrivateChatData:");
        List<PrivateChat> data = groupChatAdapter.getData();
        PrivateChat privateChat = mPresenter.getPrivateChat(message);
        Integer position = null;
        for (int i = 0; i < data.size(); i++) {
            PrivateChat chat = data.get(i);
            if (privateChat.getMessageId() == chat.getMessageId()) {
                position = i;
                break;
            }
        }

        // Finds the newest row that shows a time header, which is the reference for the new row.
        long lastTime = 0;
        if (CollectionUtils.isNotEmpty(data)) {
            for (int i = data.size() - 1; i >= 0; i--) {
                if (data.get(i).isShowTimeText()) {
                    lastTime = data.get(i).getReceivedTime();
                    break;
                }

            }
        }
        // With no timed row, the message always shows its time. Example: last header at 10:00:00,
        // a send at 10:04:59 is 299000 ms later and hidden, one at 10:05:00 shows.
        if (lastTime == 0) {
            privateChat.setShowTimeText(true);
        } else {
            // 与上一条显示时间的消息间隔不小于5分钟时显示时间
            if (privateChat.getReceivedTime() - lastTime < 300000L) {
                privateChat.setShowTimeText(false);
            } else {
                privateChat.setShowTimeText(true);
            }

        }
        // Replacing in place keeps a resent or updated message at its original slot instead of
        // duplicating it.
        if (position != null) {
            data.set(position, privateChat);
        } else {
            data.add(privateChat);
        }
        recyclerViewList.scrollToPosition(groupChatAdapter.getItemCount() - 1);

        // The backing list was changed directly, so a full refresh is needed for the adapter to
        // see it.
        groupChatAdapter.notifyDataSetChanged();
        //更新消息列表
        EventBusMode<String> eventBusMode = new EventBusMode<>("CHAT_LIST");
        // Tells the conversation list to refresh its preview of this group.
        EventBus.getDefault().post(eventBusMode);
        //该类型在图片展示时需要
        if (privateChat.getItemType() == ChatConstant.IMG_SEND_TYPE) {
            // Only sent image rows add their URL here.
            Uri mediaUrl = privateChat.getContent().getmMediaUrl();
            if (mediaUrl != null) {
                imageList.add(mediaUrl.toString());
            }

        }
    }

    /**
     * 接收消息 更新消息
     */
    private void updateReceiveMessage() {
        LogUtils.e(TAG, "updateReceiveMessage更新接收消息列表");
        List<PrivateChat> data = groupChatAdapter.getData();
        long lastTime = 0;
        if (CollectionUtils.isNotEmpty(data)) {
            for (int i = data.size() - 1; i >= 0; i--) {
                if (data.get(i).isShowTimeText()) {
                    lastTime = data.get(i).getReceivedTime();
                    break;
                }

            }
        }
        if (lastTime == 0) {
            privateChat.setShowTimeText(true);
        } else {
            if (privateChat.getReceivedTime() - lastTime < 300000L) {
                privateChat.setShowTimeText(false);
            } else {
                privateChat.setShowTimeText(true);
            }

        }


        groupChatAdapter.addData(privateChat);
        // Smooth-scrolls to the new bottom row.
        recyclerViewList.smoothScrollToPosition(groupChatAdapter.getData().size() - 1);
        // Marks the group read up to the newest row, since the user is looking at it.
        clearMsgNum();
        //该类型在图片展示时需要
        if (privateChat.getItemType() == ChatConstant.IMG_RECEIVE_TYPE) {
            Uri mediaUrl = privateChat.getContent().getmMediaUrl();
            if (mediaUrl != null) {
                imageList.add(mediaUrl.toString());
            }
        }
    }


    @Override
    public void getEventBusData(EventBusMode message) {
        String eventBusType = message.getEventBusType();
        switch (eventBusType) {
            case "MESSAGE":
                io.rong.imlib.model.Message information = (io.rong.imlib.model.Message) message.getMode();
                String targetId = information.getTargetId();
                // Messages for other conversations are dropped before any receipt is sent.
                if (!TextUtils.equals(groupId, targetId)) {
                    return;
                }
                //当前消息在展示时，及时更新当前消息《已读》
                List<io.rong.imlib.model.Message> list = new ArrayList<>();
                list.add(information);
                // Sends a read receipt response for this message right away, because it is being
                // shown.
                mPresenter.sendReadReceiptResponse(groupId, list);
                conversationType = information.getConversationType();

                // Each received message travels in its own handler message, and handleMessage
                // hands it to updateReceiveMessage through the privateChat field.
                PrivateChat receivedChat = new PrivateChat();
                receivedChat = mPresenter.getPrivateChat(information);
                //群成员改为最新的昵称
                changeMemberNickname(receivedChat);
                isAt(receivedChat);
                //处理完成后，handler 发消息到主线程进行界面的刷新
                handler.sendMessage(handler.obtainMessage(1, receivedChat));
                break;
            case "CLEAR_CHAT_RECORD":
                //清空消息
                groupChatAdapter.getData().clear();
                groupChatAdapter.notifyDataSetChanged();
                break;
            case "CHAT_MESSAGE_RECALL":
                // A false flag deletes the row; a true flag turns it into a recall notice.
                boolean recall = message.isFlag();

                io.rong.imlib.model.Message messageInfo = (io.rong.imlib.model.Message) message.getMode();
                List<PrivateChat> chatList = groupChatAdapter.getData();
                // The group check only runs when rows exist; with an empty list the event is
                // ignored.
                if (!CollectionUtils.isEmpty(chatList)) {
                    if (!TextUtils.equals(groupId, messageInfo.getTargetId())) {
                        return;
                    }
                    // Searches from the newest row, since recalls usually concern recent messages.
                    for (int i = chatList.size() - 1; i >= 0; i--) {
                        PrivateChat item = chatList.get(i);
                        if (messageInfo.getMessageId() == item.getMessageId()) {
                            if (!recall) {
                                groupChatAdapter.remove(i);
                            } else {
                                PrivateChatContent chatContent = item.getContent();
                                // Direction value 1 gets the self-recall text and type 18; any
                                // other value gets the sender title from the Extra JSON.
                                if (messageInfo.getMessageDirection().getValue() == 1) {
                                    chatContent.setContent("你撤回了一条消息");
                                    item.setContent(chatContent);
                                    item.setMsgType(18);
                                } else {
                                    Extra extra = GsonUtils.toBean(chatContent.getExtra(), Extra.class);
                                    chatContent.setContent("\"" + extra.getReceiverMsgTitle() + "\" 撤回了一条消息");
                                    item.setContent(chatContent);
                                    item.setMsgType(ChatConstant.MESSAGE_RECALL_RECEIVE_TYPE);
                                }
                                groupChatAdapter.notifyItemChanged(i);
                            }
                            break;
                        }
                    }
                } else {
                    return;
                }
                break;
            case "CHAT_GROUP_MESSAGE_READ_RECEIPT":
                PrivateChat receiptChat = (PrivateChat) message.getMode();
                List<PrivateChat> datas = groupChatAdapter.getData();
                // Applies only when the event's tempStr names this group; the matching row takes
                // the new reader list and is redrawn.
                if (!CollectionUtils.isEmpty(datas) && TextUtils.equals(groupId, message.getTempStr())) {
                    int size = datas.size();

                    for (int i = size - 1; i >= 0; i--) {
                        PrivateChat item = datas.get(i);
                        if (TextUtils.equals(item.getUId(), receiptChat.getUId())) {
                            item.setReadUserIdList(receiptChat.getReadUserIdList());
                            groupChatAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 关闭更多功能和表情框
     */
    private void closeMore() {
        //选择盒
        mRvMoreFunction.setVisibility(View.GONE);
        // Resetting both flags to true makes the next tap on either icon open its panel again.
        mImgMoreFunction.setImageLevel(0);
        isSelectClassify = true;
        // 表情框显示则取消
        mFlEmoJi.setVisibility(View.GONE);
        // 切换表情框按钮
        imgEmoJi.setImageLevel(0);
        isSendFace = true;
    }

    /**
     * Builds the outgoing header with the current user on the sender side. If the current user
     * matches relceiverRcId, the intent's receiver and sender roles are swapped; otherwise they
     * are copied as given.
     */
    private CustomContent getCustomContent(String conversationId, String receiverName, String
            receiverLogoPath, String senderName, String senderLogoPath, String senderId, String relceiverRcId, String sendMesTitle,
                                           String recevierMsgTitle, String senderTeamName, String recevierTeamName, Integer convBusinessType, ImRoomInfo imRoomInfo, String senderTeamLogo, String receiverTeamLogo) {
        CustomContent customContent = new CustomContent();

        // Example: if the intent's receiver is the current user, the receiver name becomes
        // senderName in the header and the intent's sender becomes receiverName.
        if (SharedUtils.getUserId().equals(relceiverRcId)) {
            customContent.setSenderRcId(relceiverRcId);
            customContent.setSenderLogoUrl(receiverLogoPath);
            customContent.setSenderMsgTitle(recevierMsgTitle);
            customContent.setSenderTeamName(recevierTeamName);
            customContent.setSenderName(receiverName);
            customContent.setSenderTeamLogoUrl(receiverTeamLogo);
            customContent.setReceiverRcId(senderId);
            customContent.setReceiverLogoUrl(senderLogoPath);
            customContent.setReceiverMsgTitle(sendMesTitle);
            customContent.setReceiverTeamName(senderTeamName);
            customContent.setReceiverName(senderName);
            customContent.setReceiverTeamLogoUrl(senderTeamLogo);
            customContent.setImRoomInfo(imRoomInfo);
            customContent.setConvBusinessType(convBusinessType);
        } else {
            customContent.setSenderLogoUrl(senderLogoPath);
            customContent.setSenderMsgTitle(sendMesTitle);
            customContent.setSenderRcId(senderId);
            customContent.setSenderTeamName(senderTeamName);
            customContent.setSenderName(senderName);
            customContent.setSenderTeamLogoUrl(senderTeamLogo);
            customContent.setReceiverLogoUrl(receiverLogoPath);
            customContent.setReceiverMsgTitle(recevierMsgTitle);
            customContent.setReceiverRcId(relceiverRcId);
            customContent.setReceiverTeamName(recevierTeamName);
            customContent.setReceiverName(receiverName);
            customContent.setReceiverTeamLogoUrl(receiverTeamLogo);
            customContent.setConvBusinessType(convBusinessType);
            customContent.setImRoomInfo(imRoomInfo);

        }

        return customContent;

    }

    @Override
    public void getGroupInfoSuccess(GroupInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }
        // Stores the role that the long-press menu checks for delete, and the member count.
        this.mGroupPermission = groupInfo.getCurrentMemberRole();
        this.groupMemberCount = groupInfo.getMemberNum();
        // Sending is allowed only when the group is not fully muted and the current member is
        // still in it; then the input bar and function grid are shown.
        if (groupInfo.getIsAllMute() != 1 && groupInfo.getCurrentMemberIsExistGroup() != 0) {

            if (more.getVisibility() != View.VISIBLE) {
                more.setVisibility(View.GONE);
            }
            if (mRvMoreFunction.getVisibility() != View.VISIBLE) {
                mRvMoreFunction.setVisibility(View.VISIBLE);
            }
            if (bottomLayout.getVisibility() != View.VISIBLE) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            if (isMute.getVisibility() != View.GONE) {
                isMute.setVisibility(View.GONE);
            }
        } else {
            if (mRvMoreFunction.getVisibility() != View.GONE) {
                mRvMoreFunction.setVisibility(View.GONE);
            }
            if (bottomLayout.getVisibility() != View.GONE) {
                bottomLayout.setVisibility(View.GONE);
            }
            // In the blocked case the mute text is set first, and the removed-from-group text set
            // below replaces it when both apply.
            if (groupInfo.getIsAllMute() == 1) {
                if (isMute.getVisibility() != View.VISIBLE) {
                    isMute.setVisibility(View.VISIBLE);
                }

                isMute.setText("群主开启了全员禁言");
            }
            if (groupInfo.getCurrentMemberIsExistGroup() == 0) {
                if (more.getVisibility() != View.GONE) {
                    more.setVisibility(View.GONE);

                }
                if (isMute.getVisibility() != View.VISIBLE) {
                    isMute.setVisibility(View.VISIBLE);
                }
                isMute.setText("您已被移除该群");
            } else {
                if (more.getVisibility() != View.VISIBLE) {
                    more.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void getGroupInfoFailure(HttpFailure failureInfo) {
        // Code 10019 posts DISMISS_GROUP with the group id and closes after the dialog is
        // confirmed; any other failure shows a toast and closes after 1500 ms.
        if (failureInfo != null && failureInfo.getCode() == 10019) {
            EventBusMode<String> eventBusMode = new EventBusMode<>("DISMISS_GROUP");
            eventBusMode.setTempStr(groupId);
            EventBus.getDefault().post(eventBusMode);
            DialogUtils.showWarningDialog(getContext(), "群组不存在", "确定", () -> {
                finish();
            });

        } else {
            ToastUtils.showShort("获取群组信息失败");
            // Uses the main-thread handler, so finish runs on the UI thread.
            handler.postDelayed(() -> {
                finish();
            }, 1500);
        }
    }

    @Override
    public void getReportSuccess(Boolean aBoolean) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses voice playback while the screen is hidden; onResume resumes it.
        MediaManager.pause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaManager.resume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, then marks the group read up to the last shown row.
        MediaManager.release();
        clearMsgNum();
    }

    /**
     * Marks the group read up to the newest row's receive time, or time 0 when no rows exist.
     */
    private void clearMsgNum() {
        LogUtils.e("clearMsgNum", "clearMsgNum");
        if (groupChatAdapter == null || groupChatAdapter.getData() == null) {
            return;
        }
        long time = 0;
        if (CollectionUtils.isNotEmpty(groupChatAdapter.getData())) {
            PrivateChat data = groupChatAdapter.getData().get(groupChatAdapter.getData().size() - 1);
            time = data.getReceivedTime();
        }
        // Posts CHAT_LIST when clearing finishes, so the list screen refreshes its count.
        PushUtils.clearMessagesUnreadStatus(Conversation.ConversationType.GROUP, groupId, time, aBoolean -> {
            //更新消息列表
            EventBusMode<String> eventBusMode = new EventBusMode<>("CHAT_LIST");
            EventBus.getDefault().post(eventBusMode);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // On a press outside the focused edit box the keyboard is hidden, then the press is
            // dispatched normally.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // For other actions this repeats the default Activity dispatch: window first, then
        // onTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Returns true only when an EditText has focus and the touch lies outside it.
     */
    private boolean isShouldHideInput(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] leftTop = {0, 0};
            // Window coordinates match the event's coordinates at activity level, so both use the
            // same frame.
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Strict bounds: a box at left 0, top 1500, 1080 wide and 120 high counts only
            // 0<x<1080 and 1500<y<1620 as inside, so touching the edge hides the keyboard.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Scratch outputs of getImgPathUri, read by sendImg right after it; each picked image
     * overwrites them.
     */
    private Uri thumbUri = null;
    private Uri localUri = null;

    private void getImgPathUri(LocalMedia uri) {

        // 1.media.getPath(); 为原图path
        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
        // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
        String realUri = null;
        // Prefers the Android Q copy path when present, then the real path, then the plain path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(uri.getAndroidQToPath())) {
            realUri = uri.getAndroidQToPath();
        } else {
            realUri = TextUtils.isEmpty(uri.getRealPath()) ? uri.getPath() : uri.getRealPath();
        }
        // content URIs are parsed as given; plain paths get a file scheme.
        if (realUri.startsWith("content://")) {
            localUri = Uri.parse(realUri);

        } else {
            localUri = Uri.parse("file://" + realUri);
        }

        // The thumbnail prefers the compressed file, then the cropped file, then the original.
        if (uri.isCompressed()) {
            thumbUri = Uri.parse("file://" + uri.getCompressPath());
        } else if (uri.isCut()) {
            thumbUri = Uri.parse("file://" + uri.getCutPath());
        } else {
            thumbUri = localUri;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (count == 1) {
            char c = s.charAt(s.length() - 1);
            char as = MASK_STR.charAt(0);
        }
    }

    /**
     * The mention marker passed to addAtSpan when a chosen member comes back with request code 1.
     */
    private static final String MASK_STR = "@";

    @Override
    public void afterTextChanged(Editable editable) {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://选中的成员 成员信息
                    if (data == null) {
                        return;
                    }
                    GroupMemberInfo mGroupMemberInfoResult = (GroupMemberInfo) data.getSerializableExtra("bean");
                    // Deletes the last character of the box before inserting the mention span.
                    mEtSendText.getText().delete(mEtSendText.getText().length() - 1, mEtSendText.getText().length());
                    // The member id must be numeric, because Long.parseLong throws otherwise.
                    mEtSendText.addAtSpan(MASK_STR, mGroupMemberInfoResult.getMemberNickname(), Long.parseLong(mGroupMemberInfoResult.getMemberId()));
                    break;
                case 4:
                    //拉取指定时间之后的消息
                    long time = data.getLongExtra("time", 0);
                    mPresenter.getAfterMessagesBySentTime(true, groupId, time, mPageSize);
                    break;
                case 3://选中的文档
                    if (data == null) {
                        return;
                    }
                    AttachmentFileModel attachmentFileModel = (AttachmentFileModel) data.getSerializableExtra("bean");
                    if (attachmentFileModel == null) {
                        return;
                    }

                    List<AttachmentFileModel> fileModelList = new ArrayList<AttachmentFileModel>();
                    fileModelList.add(attachmentFileModel);

                    break;
            }
        }
    }

    /**
     * 重新发送
     */
    private void reSend(int position, int messageId, io.rong.imlib.model.Message message) {
        LogUtils.e("xxxxxre", position + "--" + messageId + "--");
        // The failed message is deleted from local storage first; only then is its row removed and
        // the new message appended.
        PushUtils.delMessage(messageId, () -> {
            groupChatAdapter.remove(position);
            //刚失败的数据删除后 并跳转到最后一条 插入新消息
            upPrivateChatData(message);
        });
    }

    /**
     * Only the first attachment is used, and an empty or null first entry returns silently.
     */
    private void sendFile(List<BaseFileModel> attachs) {
        if (CollectionUtils.isEmpty(attachs)) {
            return;
        }

        BaseFileModel fileModel = attachs.get(0);
        if (fileModel == null) {
            return;
        }
        String suffixName = SelectFile.getSuffixName(fileModel.getOriginalFileName());
        Long size = Long.valueOf(fileModel.getFileSize());
        // The limit is 30 × 1024 × 1024 = 31457280 bytes; larger files are rejected before upload.
        long m = 30 * 1024 * 1024L;

        if (size > m) {
            ToastUtils.showShort("文件大小不能超过30M");
            return;
        }

        // Image and video extensions are refused here, compared case-insensitively, so "PNG" is
        // rejected too.
        if ("jpg".equalsIgnoreCase(suffixName) || "jpeg".equalsIgnoreCase(suffixName) || "png".equalsIgnoreCase(suffixName) || "mp4".equalsIgnoreCase(suffixName)) {
            ToastUtils.showShort("不支持的文件类型");
            return;
        }

        // Round-trips through JSON to copy the fields into the FileModel type the upload expects.
        FileModel fileModelTemp = GsonUtils.toBean(GsonUtils.toString(fileModel), FileModel.class);

        BaseUtils.uploadSingleFile(getContext(), getNetTag(), "DOCUMENT", fileModelTemp, uploadedModel -> {
            if (uploadedModel == null) {
                ToastUtils.showShort("文件存在问题, 请重新选择上传");
                return;
            }

            // Sends the uploaded file's path, size and name, then appends the message.
            SendMsgUtils.sendFile(customContent, groupId, Conversation.ConversationType.GROUP, uploadedModel.getAbsolutePath(), uploadedModel.getFileSize(), uploadedModel.getName(), this::upPrivateChatData);
        });

    }

    private void deleteGroupMessage(PrivateChat privateChat) {
        DeleteGroupMessageDTO dto = new DeleteGroupMessageDTO();
        dto.setGroupId(groupId);
        // The server request identifies the message by its uid and receive timestamp.
        dto.setMsgTimestamp(String.valueOf(privateChat.getReceivedTime()));
        dto.setMsgUid(privateChat.getUId());
        dto.setUserId(SharedUtils.getUserId());
        mPresenter.deleteGroupMessage(dto);
    }

    @Override
    public void deleteGroupMessageSuccess() {
        groupChatAdapter.remove(mLongClickMsgPosition);
    }

    @Override
    public void getSendSmsReminderSuccess(Boolean aBoolean) {
        ToastUtils.showShort("发送成功");
    }

    /**
     * 监听下载状态
     */
    private void listener(String messageId, CustomContent customContent, Uri img64) {
        // 注册下载广播
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // 实现广播接收器
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SendMsgUtils.sendImgMsg(messageId, Conversation.ConversationType.PRIVATE, customContent, img64, img64, message -> changeMessage(message));
            }
        };
        // Registers a receiver for download-complete broadcasts; each broadcast sends img64 as an
        // image into a private conversation with messageId as target.
        registerReceiver(broadcastReceiver, intentFilter);
    }


    private void changeMessage(io.rong.imlib.model.Message message) {
        // 20：发送失败
        if (20 == message.getSentStatus().getValue()) {
            ToastUtils.showShort("转发失败");
        } else {
            // Any other status counts as success and is broadcast as SEND_MESSAGE with the message
            // attached.
            ToastUtils.showShort("转发成功");
            EventBusMode<io.rong.imlib.model.Message> eventBusMode = new EventBusMode<>("SEND_MESSAGE");
            eventBusMode.setFlag(true);
            eventBusMode.setMode(message);
            EventBus.getDefault().post(eventBusMode);
        }
    }


    /**
     * 返回事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回操作

            // Saves the draft trimmed here, unlike the top back button, and closes at once without
            // waiting for saveSuccess.
            mPresenter.saveTextMessageDraft(Conversation.ConversationType.GROUP, groupId, mEtSendText.getText().toString().trim());
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭当前页面
     */
    private void back() {
        // Every exit in this class ends here.
        finish();
    }

}
