/*
 * Wraps the WeChat Open SDK to share text, images and web pages, and shows bottom-sheet share
 * dialogs for a web view activity. One lazily created instance holds a single IWXAPI, built from
 * the application context on first use by regToWx or shareForWeb, and one current dialog.
 * shareForText and wxShare send nothing until that API exists, while shareForWeb creates it
 * itself. The dialogs parse share data from JSON into a ShareVO and route button taps to
 * shareForWeb or to the clipboard.
 */
package com.brarerix.api_base.wx;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.R;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;

public class WxManager {

    private static final String WX_APPID = "YOUR_WX_APP_ID";

    private static WxManager mInstance = null;
    /**
     * Shared SDK handle; it stays null until ensureWxApi receives a non-null context.
     */
    private IWXAPI api;
    /**
     * Dialog being built or shown; the dismiss listeners clear it only when it still holds their
     * own dialog.
     */
    private Dialog mShareDialog;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two instances.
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

    public void regToWx(Context context) {
        ensureWxApi(context);
        if (api == null) {
            return;
        }
        //将该app注册到微信
        //微信重启或者更新后需要重新注册
        final BroadcastReceiver mBroadcastReceiver;
        // Every call creates and registers a new receiver; each refresh broadcast registers the
        // app id with the SDK again, creating the handle first if it is still null.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ensureWxApi(context);
                if (api != null) {
                    api.registerApp(WX_APPID);
                }
            }
        };
        registerRefreshReceiver(
                context, mBroadcastReceiver,
                new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        );
    }

    /**
     * Android 13+ 版本上对非导出广播增加了 RECEIVER_EXPORTED/RECEIVER_NOT_EXPORTED 标记，
     * 通过反射兼容，避免高版本出现 SecurityException。
     */
    private void registerRefreshReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the three-argument registerReceiver overload is reached by reflection with
        // the not-exported flag. If the lookup or call throws, the error is logged and execution
        // falls through to the two-argument call used on older versions.
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                // RECEIVER_NOT_EXPORTED == 4
                Method method = Context.class.getMethod("registerReceiver", BroadcastReceiver.class, IntentFilter.class, int.class);
                method.invoke(context, receiver, filter, 4);
                return;
            } catch (Exception e) {
                LogUtils.e("WxManager", "registerReceiver failed: " + e.getMessage());
            }
        }
        context.registerReceiver(receiver, filter);
    }

    private void ensureWxApi(Context context) {
        if (api == null && context != null) {
            // The long-lived singleton gets the application context rather than the caller's, such
            // as an activity. The handle is created and registered once; later calls do nothing
            // while it exists or when context is null.
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APPID, true);
            api.registerApp(WX_APPID);
        }
    }

    /**
     * 微信分享文字
     * shareToFriend : 1发送给朋友，2分享到朋友圈
     */
    public void shareForText(int shareToFriend, String text) {
        // The handle is not created here, so without an earlier regToWx or shareForWeb the text is
        // dropped silently.
        if (api == null) {
            return;
        }
        //初始化一个 WXTextObject 对象
        WXTextObject textObj = new WXTextObject();
        //填写文本
        textObj.text = text;
        //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        //填写文本
        msg.description = text;
        //构建一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction 用于唯一标示一个请求(可自定义字段)
        req.transaction = String.valueOf(System.currentTimeMillis());
        //上文创建的 msg 对象
        req.message = msg;
        //分享场景
        if (1 == shareToFriend) {
            // 1 selects a chat with a friend; every other value, not only 2, posts to the
            // timeline, in each share method.
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        //调用 api 接口发送数据到微信
        api.sendReq(req);
    }

    public void showDialog(BaseWebViewActivity activity, String json) {
        // Cleared first so the field refers only to the dialog built below. The JSON copy flag
        // picks the layout, and both init methods assign mShareDialog before show is called.
        mShareDialog = null;
        ShareVO shareVo = GsonUtils.toBean(json, ShareVO.class);
        if (shareVo.getCopy()) {
            initShareCopyDialog(activity, json);
        } else {
            initShareDialog(activity, json);
        }
        mShareDialog.show();
    }

    public void initShareDialog(BaseWebViewActivity activity, String json) {
        mShareDialog = new Dialog(activity, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        mShareDialog.setCancelable(true);
        // Clears the field only if it still holds this dialog, so dismissing an older dialog
        // cannot clear a newer one.
        mShareDialog.setOnDismissListener(d -> {
            if (mShareDialog == d) {
                mShareDialog = null;
            }
        });

        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);

        View view = View.inflate(activity, R.layout.pw_share, null);
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                    mShareDialog = null;
                }

            }
        });
        ShareVO vo = GsonUtils.toBean(json, ShareVO.class);
        // Dismisses the sheet first, then shares the page to a friend with scene 1; the circle
        // button below does the same with scene 2.
        view.findViewById(R.id.layout_friend).setOnClickListener(view1 -> {
            if (mShareDialog != null) {
                mShareDialog.dismiss();
                mShareDialog = null;
            }
            WxManager.getInstance().shareForWeb(activity, 1, vo.getShareUrl(), vo.getShareTitle(), vo.getShareContent());
        });
        view.findViewById(R.id.layout_circle).setOnClickListener(view1 -> {
            if (mShareDialog != null) {
                mShareDialog.dismiss();
                mShareDialog = null;
            }
            WxManager.getInstance().shareForWeb(activity, 2, vo.getShareUrl(), vo.getShareTitle(), vo.getShareContent());
        });
        window.setContentView(view);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: a full-width sheet at the bottom, as tall
        // as its content.
        window.setLayout(-1, -2);
    }

    public void initShareCopyDialog(BaseWebViewActivity activity, String json) {
        View inflate = View.inflate(activity, R.layout.pw_share_copy, null);
        ShareVO vo = GsonUtils.toBean(json, ShareVO.class);
        mShareDialog = new Dialog(activity, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        mShareDialog.setCancelable(true);
        mShareDialog.setOnDismissListener(d -> {
            if (mShareDialog == d) {
                mShareDialog = null;
            }
        });

        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        inflate.findViewById(R.id.tv_cancle).setOnClickListener(view -> {
            if (mShareDialog != null && mShareDialog.isShowing()) {
                mShareDialog.dismiss();
                mShareDialog = null;
            }
        });
        inflate.findViewById(R.id.layout_friend).setOnClickListener(view -> {
            if (mShareDialog != null) {
                mShareDialog.dismiss();
                mShareDialog = null;
            }
            WxManager.getInstance().shareForWeb(activity, 1, vo.getShareUrl(), vo.getShareTitle(), vo.getShareContent());
        });
        // In the copy layout the second button copies the share URL to the clipboard and shows a
        // toast instead of posting to the timeline.
        inflate.findViewById(R.id.layout_circle).setOnClickListener(view -> {
            if (mShareDialog != null) {
                mShareDialog.dismiss();
                mShareDialog = null;
            }
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", vo.getShareUrl());
            cm.setPrimaryClip(clipData);
            ToastUtils.showShort("链接已复制");
        });
        window.setContentView(inflate);
        window.setLayout(-1, -2);
    }

    /**
     * 微信分享
     *
     * @param shareToFriend    1发送给朋友，2分享到朋友圈
     * @param url              分享的连接
     * @param appMsgTitle      标题
     * @param appMsgDesc       描述
     */
    public void shareForWeb(
            Context context, int shareToFriend, String url,
            String appMsgTitle, String appMsgDesc
    ) {
        ensureWxApi(context);
        // 微信类型的方式是 WXWebpageObject
        IWXAPI api = this.api;
        if (api == null) {
            ToastUtils.showShort("微信初始化失败");
            return;
        }
        // Stops with a toast before any bitmap work when WeChat is not installed.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("请先安装微信");
            return;
        }

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = appMsgTitle; // 标题
        msg.description = appMsgDesc; // 描述
        Bitmap thumb = decodeShareThumbBitmap(context);
        if (thumb != null) {
            // createScaledBitmap can return the source when it is already 120 x 120; then neither
            // bitmap is recycled here. Otherwise bmpToByteArray recycles the scaled copy and the
            // lines below recycle the original.
            Bitmap thumbScaled = Bitmap.createScaledBitmap(thumb, 120, 120, true);
            msg.thumbData = bmpToByteArray(thumbScaled, !thumb.equals(thumbScaled));
            if (thumb != thumbScaled && !thumb.isRecycled()) {
                thumb.recycle();
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = buildTransaction("webpage");
        if (1 == shareToFriend) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // A false result from sendReq is shown to the user as a toast and logged with the URL.
        boolean sent = this.api.sendReq(req);
        if (!sent) {
            ToastUtils.showShort("分享失败，请稍后重试");
            LogUtils.e("WxManager", "shareForWeb sendReq failed, url=" + url);
        }
    }

    private Bitmap decodeShareThumbBitmap(Context context) {
        if (context == null) {
            return null;
        }
        // Falls back to the default goods icon when the launcher icon decodes to null; a null
        // context gives null, and the page is shared without a thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_ic_launcher1);
        if (thumb == null) {
            thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_goods_default_icon);
        }
        return thumb;
    }

    public void wxShare(Bitmap img, int shareToFriend) {
        // The full bitmap is the shared image and a 120 x 120 scaled copy is the thumbnail; the
        // handle is not created here, so nothing is sent before it exists.
        WXImageObject imgObj = new WXImageObject(img);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumb = Bitmap.createScaledBitmap(img, 120, 120, true);
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (1 == shareToFriend) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        if (api != null) {
            api.sendReq(req);
        }
        // bmpToByteArray has already recycled the thumbnail, so this check skips a second recycle.
        if (!thumb.isRecycled()) {
            thumb.recycle();
        }
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 30 does not change the output; recycling
        // afterwards is fine because the bytes are already in the stream.
        bmp.compress(Bitmap.CompressFormat.PNG, 30, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction(final String type) {
        // Appends the current millisecond time to the type, e.g. "img" at time 1234 gives
        // "img1234"; a null type gives only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
