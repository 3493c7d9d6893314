/*
 * Runs the VIP membership detail page, whose banners and bottom button switch between an open and
 * a not-open look, driven by a membership flag loaded from the server. Each resume calls initData,
 * which asks the presenter for the open state. The reply sets isOpen and redraws the images. Only
 * when the shop is open does it request gift counts, whose reply shows or hides the exchange and
 * give entries. The open button sends a purchase request whose order id launches the payment
 * screen, while the customer service button chains a receiver lookup and a room request before
 * opening the group chat screen.
 */
package com.obtebex.purchasestore.mine.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.pay_order.PayOrderActivity;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MyVipDetailActivity extends BaseMVPActivity<MyVipDetailContract.View, MyVipDetailPresenter>
        implements MyVipDetailContract.View {

    private ImageView ivQuanyi,ivSaas, ivSaasTag, ivDiscountTag, ivDiscount;
    private ImageView ivWaterExchangeTag, ivWaterGiveTag, ivWaterEndTag;
    private ImageView ivFruitsExchangeTag, ivFruitsGiveTag, ivFruitsEndTag;
    private NoDoubleClickImageView ivBack, ivVipRecord;
    private NoDoubleClickTextView tvIM, tvOpen;
    private ImageView ivOpenTag;
    private ImageView ivVipDescribe1,ivEnd,ivTop;
    private ImageView ivExchange, ivGifts;

    /**
     * Null until the first open-state reply arrives; only onQueryShopIsOpenSuccess sets it, and
     * the click listeners and the bottom button styling read it.
     */
    private Boolean isOpen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vip_detail;
    }

    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, false);
        ivBack = findViewById(R.id.iv_back);
        tvIM = findViewById(R.id.tv_im);
        tvOpen = findViewById(R.id.tv_open);
        ivVipRecord = findViewById(R.id.iv_my_vip_record);
        ivOpenTag = findViewById(R.id.iv_open_tag);
        ivQuanyi = findViewById(R.id.iv_quanyi);
        ivVipDescribe1 = findViewById(R.id.iv_vip_describe1);
        ivSaas = findViewById(R.id.iv_saas);
        ivSaasTag = findViewById(R.id.iv_saas_tag);
        ivDiscountTag = findViewById(R.id.iv_discount_tag);
        ivDiscount = findViewById(R.id.iv_discount);
        ivWaterExchangeTag = findViewById(R.id.iv_water_exchange_tag);
        ivWaterGiveTag = findViewById(R.id.iv_water_give_tag);
        ivWaterEndTag = findViewById(R.id.iv_water_end_tag);
        ivFruitsExchangeTag = findViewById(R.id.iv_fruits_exchange_tag);
        ivFruitsGiveTag = findViewById(R.id.iv_fruits_give_tag);
        ivFruitsEndTag = findViewById(R.id.iv_fruits_end_tag);
        ivExchange = findViewById(R.id.iv_exchange);
        ivGifts = findViewById(R.id.iv_gifts);
        ivEnd = findViewById(R.id.iv_end);
        ivTop = findViewById(R.id.iv_top);
    }

    @Override
    protected void initData() {
        // Sends the open-state query; the whole page refresh chain, including the gift count
        // request, starts from here.
        mPresenter.shopIsOpen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void initListener() {
        /**
         *开通
         */
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boolean.FALSE.equals is true only when isOpen is exactly false, so a tap before
                // the first reply, while isOpen is null, sends no purchase request.
                if (Boolean.FALSE.equals(isOpen)) {
                    mPresenter.toOpen();
                }
            }
        });
        ivQuanyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The usage record web page opens only for an open membership.
                if (isOpen) {
                    BaseUtils.jumpToWebView(getContext(), "pages_zhicaiMall/pages/vip/usageRecord");
                }
            }
        });
        /**兑换记录*/
        ivExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    // All four record entries open the same web page and differ only in these two
                    // values: ivExchange sends 0/0, ivGifts 1/0, ivFruitsExchangeTag 0/1 and
                    // ivFruitsGiveTag 1/1, as applyType/giftType.
                    Map<String, Object> map = new HashMap<>();
                    map.put("applyType", 0);
                    map.put("giftType", 0);
                    BaseUtils.jumpToWebView(getContext(), "pages_zhicaiMall/pages/vip/index", map);
                }
            }
        });
        /**赠送记录*/
        ivGifts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("applyType", 1);
                    map.put("giftType", 0);
                    BaseUtils.jumpToWebView(getContext(), "pages_zhicaiMall/pages/vip/index", map);
                }
            }
        });
        /**兑换记录*/
        ivFruitsExchangeTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("applyType", 0);
                    map.put("giftType", 1);
                    BaseUtils.jumpToWebView(getContext(), "pages_zhicaiMall/pages/vip/index", map);
                }
            }
        });
        /**赠送记录*/
        ivFruitsGiveTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("applyType", 1);
                    map.put("giftType", 1);
                    BaseUtils.jumpToWebView(getContext(), "pages_zhicaiMall/pages/vip/index", map);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**联系客服*/
        tvIM.setOnClickListener(v -> {
            // First step of a two-request chain: the receiver reply reaches
            // requestServiceZcReceiverSuccess, which builds the room request.
            mPresenter.requestServiceZcReceiver();
        });
    }

    @Override
    public void onQueryShopIsOpenSuccess(Boolean bean) {
        // On a failed request the presenter passes false here, so a failed check draws the page in
        // its not-open look.
        isOpen = bean;
        // Only the not-open branch sets ivDiscount, because in the open case
        // onQueryGiftCountSuccess picks that image from the water count.
        if (bean) {
            ivQuanyi.setVisibility(View.GONE);
            ivVipDescribe1.setImageResource(R.mipmap.ic_my_vip_describe_banner_open);
            ivSaas.setImageResource(R.mipmap.ic_my_vip_saas_tag_open);
            ivEnd.setImageResource(R.mipmap.ic_end_banner_open);
            ivTop.setImageResource(R.mipmap.ic_my_vip_discount_tag_new_open);
        } else {
            ivQuanyi.setVisibility(View.GONE);
            ivVipDescribe1.setImageResource(R.mipmap.ic_my_vip_describe_banner);
            ivSaas.setImageResource(R.mipmap.ic_my_vip_saas_tag);
            ivDiscount.setImageResource(R.mipmap.ic_my_vip_discount_tag);
            ivEnd.setImageResource(R.mipmap.ic_end_banner);
            ivTop.setImageResource(R.mipmap.ic_my_vip_discount_tag_new);
        }
        tvOpen.setBackgroundResource(isOpen ? R.mipmap.ic_my_vip_bottom_bg_open : R.mipmap.ic_my_vip_bottom_bg);
        // While open, the button is disabled, so the purchase cannot be started again; the
        // listener also checks isOpen.
        tvOpen.setEnabled(!isOpen);
        /**开启状态 才会去请求礼品信息*/
        if (bean) {
            /**获取礼包数量*/
            mPresenter.shopGiftCount();
        }
    }

    @Override
    public void onQueryGiftCountSuccess(VipGitCountBean bean) {
        // Null arrives when the gift count request fails, and the views then stay as they were.
        if (bean != null) {
            // Only waterCount decides the layout. A count of 0 hides both record entries and shows
            // the open discount image; any other count, such as 3, shows both entries and the
            // regular image.
            if (bean.getWaterCount() == 0) {
                ivExchange.setVisibility(View.GONE);
                ivGifts.setVisibility(View.GONE);
                ivDiscount.setImageResource(R.mipmap.ic_my_vip_discount_tag_open);
            } else {
                ivExchange.setVisibility(View.VISIBLE);
                ivGifts.setVisibility(View.VISIBLE);
                ivDiscount.setImageResource(R.mipmap.ic_my_vip_discount_tag);
            }
        }
    }

    @Override
    public void onQueryToOpenSuccess(String orderId) {
        // An empty or null order id from the open request launches nothing.
        if (!TextUtils.isEmpty(orderId)) {
            Intent intent = new Intent();
            // The payment screen receives a fixed pay type and amount string, the new order id as
            // record_id and an empty mall type.
            intent.putExtra("order_pay_type", "VipShop");
            intent.putExtra("pay_money", "2580");
            intent.putExtra("record_id", orderId);
            intent.putExtra("mall_type", "");
            startActivityForResult(intent, PayOrderActivity.class, data -> {
            });
        }
    }

    @Override
    protected String setTopBarTitle() {
        // No title is shown, since initView switches the top bar to full screen.
        return null;
    }

    @Override
    public void requestServiceZcReceiverSuccess(ServiceZCReceiveBean bean) {
        if (bean != null) {
            CreateSessionDTO createSessionDTO = new CreateSessionDTO();
            // The fixed type codes are strings; the receiver and team ids come from the customer
            // service lookup reply.
            createSessionDTO.setConvBusinessType("0");
            createSessionDTO.setReceiverBusinessType("1");
            createSessionDTO.setServiceMsgOperationType("1");
            createSessionDTO.setReceiveType("3");
            createSessionDTO.setReceiverId(String.valueOf(bean.getUserId()));
            createSessionDTO.setReceiverTeamId(String.valueOf(bean.getTeamId()));
            // Second step of the chain; the reply goes to onCreateSessionSuccess, or a failure
            // toast.
            mPresenter.requestCreateRoom(createSessionDTO);
        }
    }

    //新建会话
    @Override
    public void onCreateSessionSuccess(CreateSessionBean data) {
        if (data == null) {
            return;
        }
        // The chat screen gets the room target id plus sender and receiver names, logos, titles
        // and team data from the reply's extra object, along with fixed num, flag, type and
        // cleanMes values. Intent extras are read back by key, so every key here has to stay
        // exactly as written.
        Intent intent = new Intent();
        CreateSessionBean.ExtraDTO extraDTO = data.getExtra();
        intent.putExtra("num", 0);
        intent.putExtra("flag", 0);
        intent.putExtra("type", 1);
        intent.putExtra("id", data.getTargetId());
        intent.putExtra("senderRcId", extraDTO.getSenderRcId());
        intent.putExtra("relceive_rc_id", extraDTO.getReceiverRcId());
        intent.putExtra("relceive_id", extraDTO.getReceiverId());
        intent.putExtra("relceive_name", extraDTO.getReceiverName());
        intent.putExtra("relceive_path", extraDTO.getReceiverLogoUrl());
        intent.putExtra("senderName", extraDTO.getSenderName());
        intent.putExtra("senderPath", extraDTO.getSenderLogoUrl());
        intent.putExtra("send_mes_title", extraDTO.getSenderMsgTitle());
        intent.putExtra("recevier_mes_title", extraDTO.getReceiverMsgTitle());
        intent.putExtra("sender_team_name", extraDTO.getSenderTeamName());
        intent.putExtra("relceive_team_name", extraDTO.getReceiverTeamName());
        intent.putExtra("imRoomInfo", extraDTO.getImRoomInfo());
        intent.putExtra("sender_team_logo", extraDTO.getSenderTeamLogoUrl());
        intent.putExtra("receiver_team_logo", extraDTO.getReceiverTeamLogoUrl());
        intent.putExtra("receiverUserId", extraDTO.getReceiverId());
        intent.putExtra("receiverTeamId", extraDTO.getReceiverTeamId());
        intent.putExtra("ConvBusinessType", "0");
        intent.putExtra("cleanMes", true);
        startActivity(intent, GroupChatActivity.class);
    }

    @Override
    public void onCreateSessionFailure(String msg) {
        // Shows the failure message forwarded by requestCreateRoom.
        ToastUtil.toastShortMessage(msg);
    }
}
