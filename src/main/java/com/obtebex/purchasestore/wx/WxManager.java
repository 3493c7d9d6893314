/*
 * Wraps the WeChat open SDK for sharing through one lazily created instance that holds an IWXAPI.
 * regToWx must run before either share method, because api is assigned only there and both share
 * methods call api.sendReq directly. Each share method builds a WXMediaMessage and wraps it in a
 * SendMessageToWX.Req. It stamps the request with the current time and sends it to a chat session
 * when shareType is 1 and to the Timeline otherwise.
 */
package com.obtebex.purchasestore.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obtebex.purchasestore.MyApplication;
import com.obtebex.purchasestore.R;

import java.io.ByteArrayOutputStream;

public class WxManager {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private IWXAPI api;
    private static WxManager mInstance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static WxManager getInstance() {
        if (mInstance == null) {
            synchronized (WxManager.class) {
                if (mInstance == null) {
                    mInstance = new WxManager();
                }
            }
        }
        return mInstance;
    }


    public void regToWx() {
        //通过WXAPIFactory工厂获取IWXAPI的示例
        api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), WX_APP_ID, true);
        //将应用的appId注册到微信
        api.registerApp(WX_APP_ID);

        // The receiver registers the app id again whenever the ACTION_REFRESH_WXAPP broadcast
        // arrives; it is registered on the application context, and each regToWx call adds another
        // receiver and replaces api.
        MyApplication.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(WX_APP_ID);
            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
    }

    /**
     * 分享到微信
     */
    public void shareForText(int shareType, String url) {

        //初始化一个WXTextObject对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        // The same string is used as both text and description, because a text message ignores
        // title.
        textObj.text = url;

        //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        //发送文本类型的消息时，title字段不起作用
        msg.description = url;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
        req.message = msg;

        //调用api接口，发送数据到微信
        if (1 == shareType) {
            // Only shareType 1 selects a chat session; every other value, including 0 or a
            // negative, selects the Timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        api.sendReq(req);
    }

    /**
     * 分享到微信
     */
    public void shareForWeb(int shareType, String url, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail comes from the launcher icon. It is decoded on each call and compressed to
        // JPEG at quality 100 into thumbData.
        Bitmap thumb = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.mipmap.app_ic_launcher);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        msg.thumbData = baos.toByteArray();


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
        req.message = msg;
        // Same scene rule as shareForText: only 1 selects a chat session.
        if (1 == shareType) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

}
