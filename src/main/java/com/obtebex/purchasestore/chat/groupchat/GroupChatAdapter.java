/*
 * Binds the messages of a chat into a multi-type RecyclerView list. The constructor maps each
 * message view type to a row layout and registers the row views whose taps and long presses reach
 * the host's child listeners; convert then fills one row from its PrivateChat. Most rows parse the
 * content's JSON extra with the shared Gson into an Extra holding sender and receiver ids, names
 * and logo URLs, and compare those ids with the signed-in user id kept in a field to decide which
 * name and avatar to show. Received rows get their avatar from getLogoPath, every time label goes
 * through setTime, and text rows go through showAtMsg for mention and link display. Product and
 * requirement cards take their data from a cached content object on the message rather than from
 * the extra.
 */
package com.obtebex.purchasestore.chat.groupchat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.bean.BigNeedIMessageContent;
import com.brarerix.api_base.bean.GoodDetailMessageContent;
import com.brarerix.api_base.bean.ImRoomInfo;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.SendMsgUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.constant.ChatConstant;
import com.obtebex.purchasestore.home.base.Extra;
import com.obtebex.purchasestore.home.fragment.message.model.request.GroupInform;
import com.obtebex.purchasestore.home.fragment.message.model.request.PrivateChat;
import com.obtebex.purchasestore.home.fragment.message.model.request.PrivateChatContent;
import com.obtebex.purchasestore.homepage.HomePageUtil;

import io.rong.imlib.model.MentionedInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Each item's view type picks the layout registered in the constructor, and convert switches on
 * that same value, so a type added here needs both an addItemType entry and a case in convert to
 * be filled in.
 */
public class GroupChatAdapter extends BaseMultiItemQuickAdapter<PrivateChat, BaseViewHolder> {
    /**
     * Read once, when the adapter is built; every sender and receiver comparison in convert and
     * getLogoPath uses this copy, so an existing adapter does not see a later change of signed-in
     * user.
     */
    String userId = SharedUtils.getUserId();
    /**
     * A single Gson instance is reused for every row's extra parse, because convert runs again on
     * each bind while the user scrolls.
     */
    private Gson gson = new Gson();

    /**
     * Takes the message list as the adapter's data, then in one pass registers the clickable and
     * long-pressable child views and the layout for each message type.
     */
    public GroupChatAdapter(List<PrivateChat> list) {
        super(list);

        // Taps on avatars, hints, image layouts and product card parts all arrive at one child
        // click listener, which tells them apart by the view id it is given, so each id here must
        // match a view in some row layout.
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_text_send_userLogo});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_tv_no_read});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_text_send_error_userLogo});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_group_text_receive_userLogo});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_text_send_error_hint});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_img_send_img});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_img_send_error_hint});
        this.addChildClickViewIds(new int[]{R.id.tv_send_good_detail_name});
        this.addChildClickViewIds(new int[]{R.id.tv_send_good_detail_price});
        this.addChildClickViewIds(new int[]{R.id.iv_send_good_detail});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_group_img_receive_imgLayout});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_img_send_error_imgLayout});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_img_send_imgLayout});
        // Long presses on the sent and received text bubbles go to the separate child long-click
        // listener, not to the tap listener fed by the ids above.
        this.addChildLongClickViewIds(new int[]{R.id.oa_item_chat_text_send_content});
        this.addChildLongClickViewIds(new int[]{R.id.oa_item_chat_group_text_receive_content});

        // This block adds the avatars, failed-send hints and bubbles of the image and file layouts
        // to the tap set.
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_img_send_userLogo});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_tv_no_read});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_group_img_receive_userLogo});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_img_send_error_userLogo});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_img_send_error_hint});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_file_send_failed_hint});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_file_send_failed_userLogo});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_img_send_error_img});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_file_send_userLogo});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_group_img_receive_img});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_file_send_contentLayout});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_group_file_receive_userLogo});
        this.addChildClickViewIds(new int[]{R.id.oa_item_chat_group_file_receive_contentLayout});
        // Received file bubbles and received images are in both sets, so the host gets a tap call
        // and a long-press call from the same view.
        this.addChildLongClickViewIds(new int[]{R.id.oa_item_chat_group_file_receive_contentLayout});
        this.addChildLongClickViewIds(new int[]{R.id.oa_item_chat_group_img_receive_img});

        this.addChildLongClickViewIds(new int[]{R.id.oa_item_chat_file_send_contentLayout});
        // A row takes its child listeners when its holder is made, before convert runs, so the
        // voice and location ids that convert adds are listed here as well.
        this.addChildClickViewIds(R.id.oa_item_chat_voice_send_durationLayout, R.id.oa_item_chat_voice_send_userLogo,
                R.id.oa_item_chat_group_voice_receive_durationLayout, R.id.oa_item_chat_group_voice_receive_userLogo,
                R.id.oa_item_chat_voice_send_error_durationLayout, R.id.oa_item_chat_voice_send_error_hint, R.id.oa_item_chat_voice_send_error_userLogo,
                R.id.oa_item_chat_location_send_layout, R.id.oa_item_chat_location_send_userLogo,
                R.id.oa_item_chat_group_location_receive_layout, R.id.oa_item_chat_group_location_receive_userLogo,
                R.id.oa_item_chat_location_send_error_layout, R.id.oa_item_chat_location_send_error_hint, R.id.oa_item_chat_location_send_error_userLogo);
        // Voice bubbles and location cards also take long presses, the same ids that convert adds
        // for those rows.
        this.addChildLongClickViewIds(R.id.oa_item_chat_voice_send_durationLayout, R.id.oa_item_chat_group_voice_receive_durationLayout,
                R.id.oa_item_chat_location_send_layout, R.id.oa_item_chat_group_location_receive_layout);


        // Each addItemType call binds a ChatConstant view type to the layout inflated for rows of
        // that type; convert may only look up ids that exist in the matching layout.
        addItemType(ChatConstant.TEXT_SEND_TYPE, R.layout.oa_item_chat_text_send);
        addItemType(ChatConstant.TEXT_SEND_FAILED, R.layout.oa_item_chat_text_send_error);
        addItemType(ChatConstant.TEXT_RECEIVE_TYPE, R.layout.oa_item_chat_group_text_receive);

        // Image send, failed send and receive rows each get their own layout, while the product
        // and requirement cards further down reuse the image rows' time and logo ids.
        addItemType(ChatConstant.IMG_SEND_TYPE, R.layout.oa_item_chat_img_send);
        addItemType(ChatConstant.IMG_SEND_FAILED, R.layout.oa_item_chat_img_send_error);

        addItemType(ChatConstant.IMG_RECEIVE_TYPE, R.layout.oa_item_chat_group_img_receive);
        addItemType(ChatConstant.VOICE_MSG_SEND_TYPE, R.layout.oa_item_chat_voice_send);
        addItemType(ChatConstant.VOICE_MSG_SEND_FAILED, R.layout.oa_item_chat_voice_send_error);
        addItemType(ChatConstant.VOICE_MSG_RECEIVE_TYPE, R.layout.oa_item_chat_group_voice_receive);
        addItemType(ChatConstant.LOCATION_SEND_TYPE, R.layout.oa_item_chat_location_send);
        addItemType(ChatConstant.LOCATION_SEND_FAILED, R.layout.oa_item_chat_location_send_error);
        addItemType(ChatConstant.LOCATION_CALL_RECEIVE_TYPE, R.layout.oa_item_chat_group_location_receive);
        // Sent and received recalls share one layout; convert sets only its time and warning text,
        // and the text differs by type.
        addItemType(ChatConstant.MESSAGE_RECALL_SEND_TYPE, R.layout.oa_item_chat_recall);
        addItemType(ChatConstant.MESSAGE_RECALL_RECEIVE_TYPE, R.layout.oa_item_chat_recall);
        // Group notices use their own layout and are parsed as GroupInform rather than Extra in
        // convert.
        addItemType(ChatConstant.INFO_NTF_TYPE, R.layout.oa_item_chat_group_inform);

        addItemType(ChatConstant.FILE_SEND_TYPE, R.layout.oa_item_chat_file_send);
        addItemType(ChatConstant.FILE_SEND_FAILED, R.layout.oa_item_chat_file_send_failed);
        addItemType(ChatConstant.FILE_RECEIVE_TYPE, R.layout.oa_item_chat_group_file_receive);

        addItemType(ChatConstant.FILE_SEND_VIDEO, R.layout.oa_item_chat_file_send_video);
        addItemType(ChatConstant.FILE_FAILED_VIDEO, R.layout.oa_item_chat_file_send_video_failed);
        addItemType(ChatConstant.FILE_RECEIVE_VIDEO, R.layout.oa_item_chat_group_file_receive_video);

        // Product and requirement card types; convert fills their bodies from the message's cached
        // content object.
        addItemType(ChatConstant.GOOD_DETAIL_SEND_TYPE, R.layout.oa_item_chat_good_detail_send);
        addItemType(ChatConstant.GOOD_DETAIL_RECEIVE_TYPE, R.layout.oa_item_chat_group_good_detail_receive);
        addItemType(ChatConstant.GOOD_DETAIL_SEND_FAILED, R.layout.oa_item_chat_good_detail_send_error);
        addItemType(ChatConstant.BIG_NEED_SEND_TYPE, R.layout.oa_item_chat_big_need_send);
        addItemType(ChatConstant.BIG_NEED_RECEIVE_TYPE, R.layout.oa_item_chat_group_big_need_receive);
        addItemType(ChatConstant.BIG_NEED_SEND_FAILED, R.layout.oa_item_chat_big_need_send_error);

    }

    /**
     * 1  文字 自己 本地
     * 2  文字 他人 收到
     * 3  图片 自己 本地
     * 4  图片 他人 收到
     * 5  语音 自己 本地
     * 6  语音 他人 收到
     * 9  定位 自己 本地
     * 10 定位 他人 收到
     * 11 文字 自己 失败
     * 12 图片 自己 失败
     * <p>
     * 13 语音 自己 失败
     * <p>
     * 21 文件 自己 成功 普通文件消息
     * 22 文件 自己 失败 普通文件消息
     * 23 文件 别人 成功 普通文件消息
     * <p>
     * 31 普通商品 成功 自己发送
     * 32 普通商品 成功 别人发送
     * 33 普通商品 失败 自己发送
     * 34 需求 成功 自己发送
     * 35 需求 成功 别人发送
     * 36 需求 失败 自己发送
     */

    private static void getVideoThumb(Context context, ImageView imageView, String path, TextView tvChatDuration) {
        // An empty or null path returns before any thread starts, leaving the image and duration
        // views as they were.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Reading metadata and pulling a frame can block, so the work runs on a new plain thread,
        // one thread per call.
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // The two-argument form takes the path together with a header map, here empty.
                retriever.setDataSource(path, new HashMap());
                // The duration metadata is a millisecond count held as text; if it is absent,
                // parseLong throws, the catch below prints the trace and neither view is updated.
                long time = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                // With no time argument the retriever chooses a frame itself; a null or recycled
                // bitmap leaves the views untouched.
                Bitmap bitmap = retriever.getFrameAtTime();
                // Views are changed only on the UI thread, posted through the context cast to
                // Activity; a context that is not an Activity throws ClassCastException here,
                // which the catch below takes.
                if (bitmap != null && !bitmap.isRecycled()) {
                    ((Activity) context).runOnUiThread(() -> {
                        imageView.setImageBitmap(bitmap);
                        // The label uses the same duration value read above, formatted by
                        // BaseUtils.formatTime.
                        tvChatDuration.setText(BaseUtils.formatTime(time));
                    });
                }
            } catch (RuntimeException e) {
                // Only runtime failures are caught; the thread then ends without touching the
                // views.
                e.printStackTrace();
            } finally {
                try {
                    // Runs whether or not extraction succeeded, so the retriever's native
                    // resources are freed on every path; a failure while releasing is rethrown
                    // unchecked on the worker thread.
                    retriever.release();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();
    }

    /**
     *  设置时间
     */
    private void setTime(TextView tvTime, boolean showTime, long mRecivedTime) {
        // The label shows only when the row asks for a time and the time is nonzero; for example
        // showTime true with a time of 0 hides it, so an unset time never prints as the epoch.
        if (showTime&&mRecivedTime!=0) {
            tvTime.setVisibility(View.VISIBLE);

            // Formats to the second with a fixed year-month-day hour-minute-second pattern; the
            // GONE branch matters because a recycled row may still show a label from its earlier
            // binding.
            tvTime.setText(BaseUtils.displayDateToSecond(mRecivedTime,"yyyy-MM-dd HH:mm:ss"));
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }
    /**
     * Writes the message text into tvTextContent: mention messages take their text from the
     * content itself, others from extra's msgContent, and link handling then runs on whatever text
     * ended up in the view.
     */
    private void showAtMsg(TextView tvTextContent, PrivateChat item, Extra extra) {
        if(item.isAt()){
            // A mention of everyone gets a fixed mention label put before the content; a mention
            // of chosen members shows the content unchanged.
            if(item.getMentionedInfo().getType()== MentionedInfo.MentionedType.ALL){
                String string = "@所以人"+item.getContent().getContent();
                tvTextContent.setText(string);
            }else {
                String content = item.getContent().getContent();
                tvTextContent.setText(content);
            }
            // Link handling reads the text back from the view, so it sees the string with the
            // label already added.
            BaseUtils.setShowTextContainsUrl(getContext(), tvTextContent, tvTextContent.getText().toString());

        }else {
            // Non-mention rows depend on extra; a null extra throws here, and convert's try leaves
            // the text view as it was.
            tvTextContent.setText(extra.getMsgContent());
        }
        // This call runs on every path, after the text is final.
        BaseUtils.setShowTextContainsUrl(getContext(), tvTextContent, tvTextContent.getText().toString());

    }
    /**
     * Each row kind binds inside a try that swallows any exception, so a malformed Extra leaves
     * that row partly bound instead of failing the list. Recall rows 17 and 18 have no such try, so
     * an exception there propagates out of convert.
     */
    @Override
    protected void convert(BaseViewHolder holder, PrivateChat item) {
        // The holder's view type is the one chosen by the item and registered in the constructor,
        // so each case may look up ids only from its own layout.
        switch (holder.getItemViewType()) {
            case ChatConstant.TEXT_SEND_TYPE:

                try {
                    // The extra is a JSON string in the content; a malformed string makes Gson
                    // throw and the rest of this row keeps whatever a recycled holder showed
                    // before.
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    TextView tvTextContent = holder.getView(R.id.oa_item_chat_text_send_content);
                    //判断信息是不是@消息
                    showAtMsg(tvTextContent,item,extra);
                    setTime(holder.getView(R.id.oa_item_chat_text_send_time), item.isShowTimeText(),item.getReceivedTime());
                    // On sent rows the avatar is the current user's in both cases: with user u1
                    // and receiverRcId u1 the receiver logo is picked, and with senderRcId u1 and
                    // receiverRcId u2 the test fails and the sender logo, again u1's, is picked.
                    RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load(userId.equals(extra.getReceiverRcId()) ? extra.getReceiverLogoUrl(): extra.getSenderLogoUrl()).circleCrop();
                    circleCrop.into( (ImageView)holder.getView(R.id.oa_item_chat_text_send_userLogo));
                } catch (Exception ignored) {
                }

                break;
            case ChatConstant.TEXT_RECEIVE_TYPE:

                try {
                    // Received text rows parse the same Extra, then set text, sender name, avatar
                    // and time in that order.
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    TextView tvTextContent = holder.getView(R.id.oa_item_chat_group_text_receive_content);
                    //判断信息是不是@消息
                    showAtMsg(tvTextContent,item,extra);
                    // 2 单聊 3 平台和店铺    0 普通群聊 1订单群聊
                    if (extra.getConvBusinessType() != null){
                        // Conversation type 2 hides the name; any other value, or no value at all,
                        // shows it.
                        if (extra.getConvBusinessType() ==2){
                            holder.getView(R.id.oa_item_chat_group_text_receive_userName).setVisibility(View.GONE);
                        }else {
                            holder.getView(R.id.oa_item_chat_group_text_receive_userName).setVisibility(View.VISIBLE);
                            // The name is the sender's when the current user did not send the
                            // message, else the receiver's; for example user u1 with senderRcId u2
                            // shows senderName.
                            holder.setText(R.id.oa_item_chat_group_text_receive_userName, !userId.equals(extra.getSenderRcId()) ? extra.getSenderName() : extra.getReceiverName());
                        }
                    } else {
                        holder.getView(R.id.oa_item_chat_group_text_receive_userName).setVisibility(View.VISIBLE);
                        holder.setText(R.id.oa_item_chat_group_text_receive_userName, !userId.equals(extra.getSenderRcId()) ? extra.getSenderName() : extra.getReceiverName());
                    }


                    // getLogoPath picks the avatar URL from the conversation type; it gives an
                    // empty string when room info is missing, and the error and placeholder images
                    // set next cover a failed or pending load.
                    RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load(getLogoPath(extra)).circleCrop();
                    // Glide applies these options to the same builder in place, so the unchained
                    // calls still take effect when into runs.
                    circleCrop.error(R.mipmap.base_ic_team_default_logo_circle);
                    circleCrop.placeholder(R.mipmap.base_ic_team_default_logo_circle);
                    circleCrop.into( (ImageView) holder.getView(R.id.oa_item_chat_group_text_receive_userLogo));

                    setTime(holder.getView(R.id.oa_item_chat_group_text_receive_time), item.isShowTimeText(),item.getReceivedTime());
                } catch (Exception ignored) {
                }
                break;
            case ChatConstant.IMG_SEND_TYPE:

                try {
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    // The time label is bound before the avatar, so a failure in the logo lookup
                    // does not stop the time from showing.
                    setTime(holder.getView(R.id.oa_item_chat_img_send_time), item.isShowTimeText(),item.getReceivedTime());
                    RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load(userId.equals(extra.getReceiverRcId()) ? extra.getReceiverLogoUrl(): extra.getSenderLogoUrl()).circleCrop();
                    circleCrop.into( (ImageView)holder.getView(R.id.oa_item_chat_img_send_userLogo));
                    SimpleDraweeView iv = holder.getView(R.id.oa_item_chat_img_send_img);
                    // A local URI, when present, is shown in place of the remote media URL, so an
                    // image just picked on the device appears without waiting for the upload.
                    Uri mLocalPath = item.getContent().getmLocalPath();
                    if(mLocalPath==null){
                        iv.setImageURI(item.getContent().getmMediaUrl());
                    }else {
                        iv.setImageURI(mLocalPath);
                    }

                } catch (Exception ignored) {
                }
                break;
            case ChatConstant.IMG_RECEIVE_TYPE:

                try {
                    // Received image rows follow the received text pattern: time, name by
                    // conversation type, avatar from getLogoPath, then the image.
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    setTime(holder.getView(R.id.oa_item_chat_group_img_receive_time), item.isShowTimeText(),item.getReceivedTime());

                    // 2 单聊 3 平台和店铺    0 普通群聊 1订单群聊
                    if (extra.getConvBusinessType() != null){
                        if (extra.getConvBusinessType() ==2){
                            holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.GONE);
                        }else {
                            holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.VISIBLE);
                            holder.setText(R.id.oa_item_chat_group_img_receive_userName, !userId.equals(extra.getSenderRcId()) ? extra.getSenderName() : extra.getReceiverName());
                        }
                    } else {
                        holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.VISIBLE);
                        holder.setText(R.id.oa_item_chat_group_img_receive_userName, !userId.equals(extra.getSenderRcId()) ? extra.getSenderName() : extra.getReceiverName());
                    }
                    RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load(getLogoPath(extra)).circleCrop();
                    circleCrop.error(R.mipmap.base_ic_team_default_logo_circle);
                    circleCrop.placeholder(R.mipmap.base_ic_team_default_logo_circle);
                    circleCrop.into( (ImageView)holder.getView(R.id.oa_item_chat_group_img_receive_userLogo));

                    SimpleDraweeView iv = holder.getView(R.id.oa_item_chat_group_img_receive_img);

                    // The remote URL is set first and then replaced by the local URI when one
                    // exists, so the local copy wins.
                    iv.setImageURI(item.getContent().getmMediaUrl());
                    Uri mLocalPath = item.getContent().getmLocalPath();
                    if(mLocalPath==null){
                        iv.setImageURI(item.getContent().getmMediaUrl());
                    }else {
                        iv.setImageURI(mLocalPath);
                    }

                } catch (Exception ignored) {
                }
                break;
            case ChatConstant.VOICE_MSG_SEND_TYPE:
                addChildClickViewIds(R.id.oa_item_chat_voice_send_durationLayout);
                addChildClickViewIds(R.id.oa_item_chat_voice_send_userLogo);
                addChildClickViewIds(R.id.oa_item_chat_tv_no_read);
                addChildLongClickViewIds(R.id.oa_item_chat_voice_send_durationLayout);
                try {
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    // Sent voice rows set time, bubble, avatar, duration and read count, in that
                    // order, inside one try.
                    setTime(holder.getView(R.id.oa_item_chat_voice_send_time), item.isShowTimeText(),item.getReceivedTime());
                    View view = holder.getView(R.id.oa_item_chat_voice_send_durationLayout);
                    // The bubble view and the content's duration are handed to
                    // SendMsgUtils.setVoiceLayoutLeng before the duration text is written.
                    SendMsgUtils.setVoiceLayoutLeng(getContext(), view, item.getContent().getmDuration());
                    // Sent voice and location rows load the receiver logo through Fresco.
                    // They do not use the receiver/sender check that text rows use.
                    FrescoUtil.loadImage( (SimpleDraweeView)holder.getView(R.id.oa_item_chat_voice_send_userLogo), extra.getReceiverLogoUrl());
                    // Duration is shown as the raw number from the content, with no unit added in
                    // this adapter.
                    holder.setText(R.id.oa_item_chat_voice_send_duration, String.valueOf(item.getContent().getmDuration()));
                    TextView  tvNoRead = holder.getView(R.id.oa_item_chat_tv_no_read);
                    // The read-count label is made visible when a sent voice row binds.
                    tvNoRead.setVisibility(View.VISIBLE);
                    // A null or empty reader list shows a count of zero; otherwise the list size
                    // is used, so three reader ids give the count 3 in the same label.
                    if(CollectionUtils.isEmpty(item.getReadUserIdList())){
                        tvNoRead.setText( "0人已读");
                    }else {
                        tvNoRead.setText( String.format("%d人已读",item.getReadUserIdList().size()));

                    }
                } catch (Exception ignored) {
                }

                break;
            case ChatConstant.VOICE_MSG_RECEIVE_TYPE:

                addChildClickViewIds(R.id.oa_item_chat_group_voice_receive_durationLayout);
                addChildClickViewIds(R.id.oa_item_chat_group_voice_receive_userLogo);
                addChildLongClickViewIds(R.id.oa_item_chat_group_voice_receive_durationLayout);
                try {
                    // Received voice rows take their avatar from the sender logo in the extra
                    // rather than from getLogoPath.
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    setTime(holder.getView(R.id.oa_item_chat_group_voice_receive_time), item.isShowTimeText(),item.getReceivedTime());
                    LinearLayout view = holder.getView(R.id.oa_item_chat_group_voice_receive_durationLayout);
                    SendMsgUtils.setVoiceLayoutLeng(getContext(), view, item.getContent().getmDuration());
                    FrescoUtil.loadImage( (SimpleDraweeView)holder.getView(R.id.oa_item_chat_group_voice_receive_userLogo), extra.getSenderLogoUrl());
                    // The name label comes from extra's receiverMsgTitle, unlike the other
                    // received rows, which choose between the sender and receiver names.
                    holder.setText(R.id.oa_item_chat_group_voice_receive_duration, String.valueOf(item.getContent().getmDuration()))
                            .setText(R.id.oa_item_chat_group_voice_receive_userName, extra.getReceiverMsgTitle());
                } catch (Exception ignored) {
                }
                break;

            case ChatConstant.LOCATION_SEND_TYPE:
                addChildClickViewIds(R.id.oa_item_chat_location_send_layout);
                addChildClickViewIds(R.id.oa_item_chat_location_send_userLogo);
                addChildClickViewIds(R.id.oa_item_chat_tv_no_read);
                addChildLongClickViewIds(R.id.oa_item_chat_location_send_layout);
                try {
                    // Sent location rows bind the map image, time, avatar and read count.
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    SimpleDraweeView sivLocationIcon = holder.getView(R.id.oa_item_chat_location_send_locationIcon);
                    // The location card image comes from the content's image URI, not from the
                    // extra.
                    sivLocationIcon.setImageURI( item.getContent().getmImgUri());
                    setTime(holder.getView(R.id.oa_item_chat_location_send_time), item.isShowTimeText(),item.getReceivedTime());
                    FrescoUtil.loadImage( (SimpleDraweeView)holder.getView(R.id.oa_item_chat_location_send_userLogo), extra.getReceiverLogoUrl());
                    TextView  tvNoRead = holder.getView(R.id.oa_item_chat_tv_no_read);
                    tvNoRead.setVisibility(View.VISIBLE);
                    // Same read-count rule as sent voice rows: no readers shows zero, otherwise
                    // the list size.
                    if(CollectionUtils.isEmpty(item.getReadUserIdList())){
                        tvNoRead.setText( "0人已读");
                    }else {
                        tvNoRead.setText( String.format("%d人已读",item.getReadUserIdList().size()));

                    }
                } catch (Exception ignored) {
                }

                break;
            case ChatConstant.LOCATION_CALL_RECEIVE_TYPE:
                addChildClickViewIds(R.id.oa_item_chat_group_location_receive_layout);
                addChildClickViewIds(R.id.oa_item_chat_group_location_receive_userLogo);
                addChildLongClickViewIds(R.id.oa_item_chat_group_location_receive_layout);

                try {
                    // Received location rows load the sender logo through Fresco, then time and
                    // map image.
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    FrescoUtil.loadImage( (SimpleDraweeView)holder.getView(R.id.oa_item_chat_group_location_receive_userLogo), extra.getSenderLogoUrl());
                    setTime(holder.getView(R.id.oa_item_chat_group_location_receive_time), item.isShowTimeText(),item.getReceivedTime());
                    SimpleDraweeView viewById = holder.getView(R.id.oa_item_chat_group_location_receive_locationIcon);
                    viewById.setImageURI( item.getContent().getmImgUri());

                } catch (Exception ignored) {
                }

                break;
            case ChatConstant.TEXT_SEND_FAILED:

                try {
                    // Failed text rows go through the same mention handling and avatar choice as
                    // sent text rows.
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    TextView textViewById = holder.getView(R.id.oa_item_chat_text_send_error_content);
                    showAtMsg(textViewById,item,extra);
                    setTime(holder.getView(R.id.oa_item_chat_text_send_error_time), item.isShowTimeText(),item.getReceivedTime());
                    RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load(userId.equals(extra.getReceiverRcId()) ? extra.getReceiverLogoUrl() : extra.getSenderLogoUrl()).circleCrop();
                    circleCrop.into( (ImageView)holder.getView(R.id.oa_item_chat_text_send_error_userLogo));
                } catch (Exception ignored) {
                }
                break;
            case ChatConstant.IMG_SEND_FAILED:

                try {
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    // Failed image rows use the same avatar choice as sent rows, then prefer the
                    // local URI for the picture.
                    RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load(userId.equals(extra.getReceiverRcId()) ? extra.getReceiverLogoUrl() : extra.getSenderLogoUrl()).circleCrop();
                    circleCrop.into( (ImageView)holder.getView(R.id.oa_item_chat_img_send_error_userLogo));
                    SimpleDraweeView imgSendError = holder.getView(R.id.oa_item_chat_img_send_error_img);
                    setTime(holder.getView(R.id.oa_item_chat_img_send_error_time), item.isShowTimeText(),item.getReceivedTime());
                    Uri mLocalPath = item.getContent().getmLocalPath();
                    if(mLocalPath==null){
                        imgSendError.setImageURI(item.getContent().getmMediaUrl());
                    }else {
                        imgSendError.setImageURI(mLocalPath);
                    }
                } catch (Exception ignored) {
                }
                break;
            case ChatConstant.VOICE_MSG_SEND_FAILED:
                addChildClickViewIds(R.id.oa_item_chat_voice_send_error_durationLayout);
                addChildClickViewIds(R.id.oa_item_chat_voice_send_error_hint);
                addChildClickViewIds(R.id.oa_item_chat_voice_send_error_userLogo);
                try {
                    // Failed voice rows set the bubble and duration like sent voice rows but show
                    // no read count.
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    setTime(holder.getView(R.id.oa_item_chat_voice_send_error_time), item.isShowTimeText(),item.getReceivedTime());
                    View view = holder.getView(R.id.oa_item_chat_voice_send_error_durationLayout);
                    SendMsgUtils.setVoiceLayoutLeng(getContext(), view, item.getContent().getmDuration());
                    FrescoUtil.loadImage( (SimpleDraweeView)holder.getView(R.id.oa_item_chat_voice_send_error_userLogo), extra.getReceiverLogoUrl());
                    holder.setText(R.id.oa_item_chat_voice_send_error_duration, String.valueOf(item.getContent().getmDuration()));
                } catch (Exception ignored) {
                }
                break;
            case ChatConstant.LOCATION_SEND_FAILED:
                addChildClickViewIds(R.id.oa_item_chat_location_send_error_layout);
                addChildClickViewIds(R.id.oa_item_chat_location_send_error_hint);
                addChildClickViewIds(R.id.oa_item_chat_location_send_error_userLogo);

                try {
                    // Failed location rows set the map image before the time and avatar.
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    SimpleDraweeView viewById = holder.getView(R.id.oa_item_chat_location_send_error_locationIcon);
                    viewById.setImageURI( item.getContent().getmImgUri());

                    setTime(holder.getView(R.id.oa_item_chat_location_send_error_time), item.isShowTimeText(),item.getReceivedTime());
                    FrescoUtil.loadImage( (SimpleDraweeView)holder.getView(R.id.oa_item_chat_location_send_error_userLogo), extra.getReceiverLogoUrl());
                } catch (Exception ignored) {
                }

                break;
            case ChatConstant.INFO_NTF_TYPE:
                try {

                    // Notices carry a GroupInform JSON in the extra slot; a parse failure leaves
                    // the notice row unbound.
                    GroupInform groupInform = gson.fromJson(item.getContent().getExtra(), GroupInform.class);
                    setTime(holder.getView(R.id.oa_item_chat_group_inform_time), item.isShowTimeText(),item.getReceivedTime());
                    TextView noticeContent = holder.getView(R.id.oa_item_chat_group_inform_content);
                    // setGone with false makes the notice container visible.
                    holder.setGone(R.id.cl_notice,false);

                    // The notice text is written into the content view with or without a notice
                    // extra or an operation type. Both operation types show the same notice text.
                    if(groupInform.getNoticeExtra()!=null&&groupInform.getNoticeExtra().getOperationType()!=null){
                        if(groupInform.getNoticeExtra().getOperationType()==1){
                           noticeContent.setText(groupInform.getNoticeContent());

                        }else {
                            noticeContent.setText(groupInform.getNoticeContent());

                        }


                    }else {
                        noticeContent.setText(groupInform.getNoticeContent());
                    }

                } catch (Exception ignored) {
                }
                break;
            case ChatConstant.MESSAGE_RECALL_SEND_TYPE:
                // Recall rows need no extra; only the time and the warning text are set.
                setTime(holder.getView(R.id.oa_item_chat_recall_time), item.isShowTimeText(),item.getReceivedTime());
                // A recall by the current user shows a fixed "you recalled a message" text,
                // whatever the content holds.
                holder.setText(R.id.oa_item_chat_recall_warn_text, "你撤回了一条消息");
                break;
            case ChatConstant.MESSAGE_RECALL_RECEIVE_TYPE:
                setTime(holder.getView(R.id.oa_item_chat_recall_time), item.isShowTimeText(),item.getReceivedTime());
                // A received recall shows the content text when there is some; with null content
                // or empty text it falls back to a generic "a member recalled a message" text.
                if(item.getContent()!=null&& !TextUtils.isEmpty(item.getContent().getContent())){
                    holder.setText(R.id.oa_item_chat_recall_warn_text, item.getContent().getContent());
                }else {
                    holder.setText(R.id.oa_item_chat_recall_warn_text, "某成员撤回了一条消息");

                }
                break;
            case ChatConstant.FILE_SEND_TYPE:
                try {
                // This parse and the binding that follows sit inside a try that swallows any exception.
                Extra extra21 = gson.fromJson(item.getContent().getExtra(), Extra.class);
                setTime(holder.getView(R.id.oa_item_chat_file_send_time), item.isShowTimeText(),item.getReceivedTime());
                // File rows show the content string as the file name and the content size
                // formatted by SelectFile.formatFileSize.
                PrivateChatContent content = item.getContent();
                holder.setText(R.id.oa_item_chat_file_send_fileName, content.getContent())
                        .setText(R.id.oa_item_chat_file_send_fileSize, SelectFile.formatFileSize(content.getSize()));
                // The same name string and the icon view are handed to SelectFile to set the file
                // icon.
                SelectFile.setFileLogoWithSuffixNameSingle(content.getContent(), (ImageView) holder.getView(R.id.oa_item_chat_file_send_fileIcon));

                RequestBuilder<Drawable> circleCrop21 = Glide.with(getContext()).load(userId.equals(extra21.getReceiverRcId()) ? extra21.getReceiverLogoUrl() : extra21.getSenderLogoUrl()).circleCrop();
                circleCrop21.into( ( ImageView)holder.getView(R.id.oa_item_chat_file_send_userLogo));
                } catch (Exception ignored) {
                }
                break;
            case ChatConstant.FILE_SEND_FAILED:
                try {
                // Failed file rows bind like sent file rows, using the failed layout's own ids.
                Extra extra22 = gson.fromJson(item.getContent().getExtra(), Extra.class);
                setTime(holder.getView(R.id.oa_item_chat_file_send_failed_time), item.isShowTimeText(),item.getReceivedTime());
                PrivateChatContent content1 = item.getContent();
                holder.setText(R.id.oa_item_chat_file_send_failed_fileName, content1.getContent())
                        .setText(R.id.oa_item_chat_file_send_failed_size, SelectFile.formatFileSize(content1.getSize()));
                SelectFile.setFileLogoWithSuffixNameSingle(content1.getContent(), (ImageView) holder.getView(R.id.oa_item_chat_file_send_failed_fileIcon));
                RequestBuilder<Drawable> circleCrop22 = Glide.with(getContext()).load(userId.equals(extra22.getReceiverRcId()) ? extra22.getReceiverLogoUrl() : extra22.getSenderLogoUrl()).circleCrop();
                circleCrop22.into( (ImageView)holder.getView(R.id.oa_item_chat_file_send_failed_userLogo));
                } catch (Exception ignored) {
                }
                break;
            case ChatConstant.FILE_RECEIVE_TYPE:

                try {
                // Received file rows combine the file fields with the received name and avatar
                // rules used by text rows.
                Extra extra23 = gson.fromJson(item.getContent().getExtra(), Extra.class);
                setTime(holder.getView(R.id.oa_item_chat_group_file_receive_time), item.isShowTimeText(),item.getReceivedTime());
                PrivateChatContent content2 = item.getContent();

                // 2 单聊 3 平台和店铺    0 普通群聊 1订单群聊
                if (extra23.getConvBusinessType() != null){
                    if (extra23.getConvBusinessType() ==2){
                        holder.getView(R.id.oa_item_chat_group_file_receive_userName).setVisibility(View.GONE);
                    }else {
                        holder.getView(R.id.oa_item_chat_group_file_receive_userName).setVisibility(View.VISIBLE);
                        // With user u1 and senderRcId u1 the receiver name is shown; with any
                        // other sender, the sender name.
                        holder.setText(R.id.oa_item_chat_group_file_receive_userName, !userId.equals(extra23.getSenderRcId()) ? extra23.getSenderName() : extra23.getReceiverName());
                    }
                } else {
                    holder.getView(R.id.oa_item_chat_group_file_receive_userName).setVisibility(View.VISIBLE);
                    holder.setText(R.id.oa_item_chat_group_file_receive_userName, !userId.equals(extra23.getSenderRcId()) ? extra23.getSenderName() : extra23.getReceiverName());
                }


                holder.setText(R.id.oa_item_chat_group_file_receive_fileName, content2.getContent())
                        .setText(R.id.oa_item_chat_group_file_receive_size, SelectFile.formatFileSize(content2.getSize()));
                SelectFile.setFileLogoWithSuffixNameSingle(content2.getContent(), (ImageView) holder.getView(R.id.oa_item_chat_group_file_receive_fileIcon));
                // Avatar from getLogoPath, with the shared group default image for error and
                // placeholder.
                RequestBuilder<Drawable> circleCrop23 = Glide.with(getContext()).load(getLogoPath(extra23)).circleCrop();
                circleCrop23.error(R.mipmap.base_ic_team_default_logo_circle);
                circleCrop23.placeholder(R.mipmap.base_ic_team_default_logo_circle);
                circleCrop23.into( (ImageView) holder.getView(R.id.oa_item_chat_group_file_receive_userLogo));
                } catch (Exception ignored) {
                }
                break;
            case ChatConstant.GOOD_DETAIL_SEND_TYPE:
                try {
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    // Product cards reuse the image row's time and logo ids, so their layout must
                    // carry those ids; a missing one stops binding at that point and the card body
                    // stays unset.
                    setTime(holder.getView(R.id.oa_item_chat_img_send_time), item.isShowTimeText(),item.getReceivedTime());
                    // Gson returns null for a null or empty extra string; this guard lets the card
                    // still bind its product data, only without an avatar.
                    if (extra != null) {
                        if (userId.equals(extra.getReceiverRcId())) {
                            RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load( extra.getReceiverLogoUrl()).circleCrop();
                            circleCrop.into( (ImageView)holder.getView(R.id.oa_item_chat_img_send_userLogo));
                        } else {
                            RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load( extra.getSenderLogoUrl()).circleCrop();
                            circleCrop.into( (ImageView)holder.getView(R.id.oa_item_chat_img_send_userLogo));
                        }

                    }

                    // Card data comes from the cached content object; any other type, or none,
                    // leaves the name, price and image unset.
                    Object cacheOjb = item.getContent().getCacheOjb();
                    if (cacheOjb instanceof GoodDetailMessageContent) {
                        GoodDetailMessageContent goodDetailMessageContent = (GoodDetailMessageContent) cacheOjb;
                        SimpleDraweeView imgSendError = holder.getView(R.id.iv_send_good_detail);
                        // The master image URL goes through HomePageUtil.autoFixImgUrl before
                        // Fresco loads it.
                        FrescoUtil.loadImage(imgSendError, HomePageUtil.autoFixImgUrl(goodDetailMessageContent.getMasterUrl()));
                        holder.setText(R.id.tv_send_good_detail_name, goodDetailMessageContent.getSpuName());
                        holder.setText(R.id.tv_send_good_detail_price, StringUtils.keepNo(goodDetailMessageContent.getGoodsPrice(), 2, 4));
                    }
                } catch (Exception ignored) {
                }
                break;
            case ChatConstant.GOOD_DETAIL_RECEIVE_TYPE:

                try {
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    setTime(holder.getView(R.id.oa_item_chat_group_img_receive_time), item.isShowTimeText(),item.getReceivedTime());

                    // Received cards have no null guard on extra, so a null extra makes
                    // getLogoPath throw and the name and card data below are not bound.
                    RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load(getLogoPath(extra)).circleCrop();
                    circleCrop.error(R.mipmap.base_ic_team_default_logo_circle);
                    circleCrop.placeholder(R.mipmap.base_ic_team_default_logo_circle);
                    circleCrop.into( (ImageView)holder.getView(R.id.oa_item_chat_group_img_receive_userLogo));
                    // 2 单聊 3 平台和店铺    0 普通群聊 1订单群聊
                    if (extra.getConvBusinessType() != null){
                        if (extra.getConvBusinessType() ==2){
                            holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.GONE);
                        }else {
                            holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.VISIBLE);
                            holder.setText(R.id.oa_item_chat_group_img_receive_userName, !userId.equals(extra.getSenderRcId()) ? extra.getSenderName() : extra.getReceiverName());
                        }
                    } else {
                        holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.VISIBLE);
                        holder.setText(R.id.oa_item_chat_group_img_receive_userName, !userId.equals(extra.getSenderRcId()) ? extra.getSenderName() : extra.getReceiverName());
                    }

                    // Same card binding as the sent product row, into the received layout's card
                    // ids.
                    Object cacheOjb = item.getContent().getCacheOjb();
                    if(cacheOjb instanceof GoodDetailMessageContent){
                        GoodDetailMessageContent goodDetailMessageContent = (GoodDetailMessageContent)cacheOjb;
                        SimpleDraweeView imgSendError = holder.getView(R.id.iv_send_good_detail);
                        FrescoUtil.loadImage(imgSendError, HomePageUtil.autoFixImgUrl(goodDetailMessageContent.getMasterUrl()));
                        holder.setText(R.id.tv_send_good_detail_name, goodDetailMessageContent.getSpuName());
                        holder.setText(R.id.tv_send_good_detail_price, StringUtils.keepNo(goodDetailMessageContent.getGoodsPrice(),2,4));
                    }

                } catch (Exception ignored) {
                }
                break;
            case ChatConstant.GOOD_DETAIL_SEND_FAILED:

                try {
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    // Failed product cards reuse the failed image row's time and logo ids, with
                    // the same null guard on extra as sent cards.
                    setTime(holder.getView(R.id.oa_item_chat_img_send_error_time), item.isShowTimeText(),item.getReceivedTime());
                    if (extra != null) {
                        if (userId.equals(extra.getReceiverRcId())) {
                            RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load( extra.getReceiverLogoUrl()).circleCrop();
                            circleCrop.into( (ImageView)holder.getView(R.id.oa_item_chat_img_send_error_userLogo));
                        } else {
                            RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load( extra.getSenderLogoUrl()).circleCrop();
                            circleCrop.into( (ImageView)holder.getView(R.id.oa_item_chat_img_send_error_userLogo));
                        }

                    }
                    Object cacheOjb = item.getContent().getCacheOjb();
                    if(cacheOjb instanceof GoodDetailMessageContent){
                        GoodDetailMessageContent goodDetailMessageContent = (GoodDetailMessageContent)cacheOjb;
                        SimpleDraweeView imgSendError = holder.getView(R.id.iv_send_good_detail);
                        FrescoUtil.loadImage(imgSendError, HomePageUtil.autoFixImgUrl(goodDetailMessageContent.getMasterUrl()));
                        holder.setText(R.id.tv_send_good_detail_name, goodDetailMessageContent.getSpuName());
                        holder.setText(R.id.tv_send_good_detail_price, StringUtils.keepNo(goodDetailMessageContent.getGoodsPrice(),2,4));
                    }
                } catch (Exception ignored) {
                }
                break;
            case ChatConstant.BIG_NEED_SEND_TYPE:
                try {
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    // Requirement cards bind like product cards but read a BigNeedIMessageContent
                    // and show its description text in place of a name and price.
                    setTime(holder.getView(R.id.oa_item_chat_img_send_time), item.isShowTimeText(),item.getReceivedTime());
                    if (extra != null) {
                        if (userId.equals(extra.getReceiverRcId())) {
                            RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load( extra.getReceiverLogoUrl()).circleCrop();
                            circleCrop.into( (ImageView)holder.getView(R.id.oa_item_chat_img_send_userLogo));
                        } else {
                            RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load( extra.getSenderLogoUrl()).circleCrop();
                            circleCrop.into( (ImageView)holder.getView(R.id.oa_item_chat_img_send_userLogo));
                        }

                    }

                    Object cacheOjb = item.getContent().getCacheOjb();
                    // Any cached object that is not a requirement content leaves the card image
                    // and text unset.
                    if(cacheOjb instanceof BigNeedIMessageContent){
                        BigNeedIMessageContent bigNeedIMessageContent = (BigNeedIMessageContent)cacheOjb;
                        SimpleDraweeView imgSendError = holder.getView(R.id.iv_send_big_need);
                        FrescoUtil.loadImage(imgSendError, HomePageUtil.autoFixImgUrl(bigNeedIMessageContent.getMasterUrl()));
                        holder.setText(R.id.tv_send_big_need_name, bigNeedIMessageContent.getDesContent());
                    }

                } catch (Exception ignored) {
                }
                break;
            case ChatConstant.BIG_NEED_RECEIVE_TYPE:

                try {
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    setTime(holder.getView(R.id.oa_item_chat_group_img_receive_time), item.isShowTimeText(),item.getReceivedTime());

                    // Received requirement cards take the avatar from getLogoPath before the name,
                    // so a throw there also skips the name and card.
                    RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load(getLogoPath(extra)).circleCrop();
                    circleCrop.error(R.mipmap.base_ic_team_default_logo_circle);
                    circleCrop.placeholder(R.mipmap.base_ic_team_default_logo_circle);
                    circleCrop.into( (ImageView)holder.getView(R.id.oa_item_chat_group_img_receive_userLogo));
                    // 2 单聊 3 平台和店铺    0 普通群聊 1订单群聊
                    if (extra.getConvBusinessType() != null){
                        if (extra.getConvBusinessType() ==2){
                            holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.GONE);
                        }else {
                            holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.VISIBLE);
                            holder.setText(R.id.oa_item_chat_group_img_receive_userName, !userId.equals(extra.getSenderRcId()) ? extra.getSenderName() : extra.getReceiverName());
                        }
                    } else {
                        holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.VISIBLE);
                        holder.setText(R.id.oa_item_chat_group_img_receive_userName, !userId.equals(extra.getSenderRcId()) ? extra.getSenderName() : extra.getReceiverName());
                    }
                    Object cacheOjb = item.getContent().getCacheOjb();
                    if(cacheOjb instanceof BigNeedIMessageContent){
                        BigNeedIMessageContent bigNeedIMessageContent = (BigNeedIMessageContent)cacheOjb;
                        SimpleDraweeView imgSendError = holder.getView(R.id.iv_send_big_need);
                        FrescoUtil.loadImage(imgSendError, HomePageUtil.autoFixImgUrl(bigNeedIMessageContent.getMasterUrl()));
                        holder.setText(R.id.tv_send_big_need_name, bigNeedIMessageContent.getDesContent());
                    }


                } catch (Exception ignored) {
                }
                break;
            case ChatConstant.BIG_NEED_SEND_FAILED:

                try {
                    Extra extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    // Failed requirement cards use the failed image row's time and logo ids, like
                    // failed product cards.
                    setTime(holder.getView(R.id.oa_item_chat_img_send_error_time), item.isShowTimeText(),item.getReceivedTime());
                    if (extra != null) {
                        if (userId.equals(extra.getReceiverRcId())) {
                            RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load( extra.getReceiverLogoUrl()).circleCrop();
                            circleCrop.into( (ImageView)holder.getView(R.id.oa_item_chat_img_send_error_userLogo));
                        } else {
                            RequestBuilder<Drawable> circleCrop = Glide.with(getContext()).load( extra.getSenderLogoUrl()).circleCrop();
                            circleCrop.into( (ImageView)holder.getView(R.id.oa_item_chat_img_send_error_userLogo));
                        }

                    }
                    Object cacheOjb = item.getContent().getCacheOjb();
                    if(cacheOjb instanceof BigNeedIMessageContent){
                        BigNeedIMessageContent bigNeedIMessageContent = (BigNeedIMessageContent)cacheOjb;
                        SimpleDraweeView imgSendError = holder.getView(R.id.iv_send_big_need);
                        FrescoUtil.loadImage(imgSendError, HomePageUtil.autoFixImgUrl(bigNeedIMessageContent.getMasterUrl()));
                        holder.setText(R.id.tv_send_big_need_name, bigNeedIMessageContent.getDesContent());
                    }
                } catch (Exception ignored) {
                }
                break;
            // Types that have a layout but no case here, and any unknown type, keep the layout as
            // inflated.
            default:
                break;

        }
    }

    /**
     * 0 普通群聊
     *
     * 1、门户的店铺，订单都用这个
     * 2 单聊
     *
     * 自己发的消息显示对方的头像，别人发的消息显示发送者的头像
     */

    private String getLogoPath(Extra extra) {
        // Room info is required; without it no branch runs and the empty string is returned.
        ImRoomInfo imRoomInfo = extra.getImRoomInfo();

        if(imRoomInfo!=null){
            // getConvBusinessType is unboxed in these comparisons, so a null type throws
            // NullPointerException, which convert's try catches, leaving the avatar unloaded.
            if(extra.getConvBusinessType()==0){
                // In an ordinary group the room's sender id is checked first, but both arms then
                // choose the same way: the receiver's logo when the current user sent the message,
                // otherwise the sender's.
                if(imRoomInfo.getSendRcUserId().equals(userId)){
                    if(userId.equals(extra.getSenderRcId())){
                        return extra.getReceiverLogoUrl();
                    }else {
                        return extra.getSenderLogoUrl();

                    }
                }else {
                    if(userId.equals(extra.getSenderRcId())){
                        return extra.getReceiverLogoUrl();
                    }else {
                        return extra.getSenderLogoUrl();

                    }

                }


            }else if(extra.getConvBusinessType()==1){

                // Type 1 chooses the same way: for example user u1 with senderRcId u1 gets the
                // receiver logo, and with senderRcId u2 the sender logo.
                if(userId.equals(extra.getSenderRcId())){
                    return extra.getReceiverLogoUrl();
                }else {
                    return extra.getSenderLogoUrl();

                }

            }else if(extra.getConvBusinessType()==2){
                // Type 2 follows the same rule as types 0 and 1.
                if(userId.equals(extra.getSenderRcId())){
                    return extra.getReceiverLogoUrl();
                }else {
                    return extra.getSenderLogoUrl();

                }
            }
        }

        // Reached with no room info, or with a type other than 0, 1 and 2, such as 3; the empty
        // string goes to Glide, and each caller has set an error image for the avatar.
        return "";

    }
}
