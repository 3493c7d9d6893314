/*
 * An activity that receives the WeChat SDK's callbacks. onCreate and onNewIntent pass the incoming
 * intent to IWXAPI.handleIntent, which calls back onReq or onResp on this object. onResp handles
 * three response types: a mini program launch, a payment and a shared message. It shows a toast
 * and posts a "WX_PAY_SUCCESS" EventBus event on a successful payment, then always finishes the
 * activity.
 */
package com.obtebex.purchasestore.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.blankj.utilcode.util.JsonUtils;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obtebex.purchasestore.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化IWXAPI对象
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        Intent intent = getIntent();
        api.handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent rather than the one that
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    /**
     * Requests coming from WeChat are accepted and ignored.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("xxxxxxx123", resp.getType() + "----");
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // 小程序支付
            final WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            // extMsg is read as JSON. Only a status of "20" counts as success; any other value, or
            // a missing status, shows the failure toast.
            String extraData = launchMiniProResp.extMsg;
            String status = JsonUtils.getString(extraData, "status");
            String errMsg = JsonUtils.getString(extraData, "errMsg");
            if ("20".equals(status)) {
                ToastUtil.toastCenterMessage("支付成功");
                EventBus.getDefault().post(new EventBusMode<>("WX_PAY_SUCCESS"));
            } else {
                ToastUtil.toastCenterMessage("支付失败");
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 支付
            switch (resp.errCode) {
                // errCode -2 means cancelled, -1 means failed and 0 means succeeded; any other
                // code shows nothing. The literal 0 duration has the same value as
                // Toast.LENGTH_SHORT.
                case -2:
                    //用户取消
                    Toast.makeText(getApplicationContext(), "支付取消," + resp.errStr, 0).show();
                    break;
                case -1:
                    Toast.makeText(getApplicationContext(), "请求失败," + resp.errStr, 0).show();
                    //可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。
                    break;
                case 0:
                    Toast.makeText(getApplicationContext(), "支付成功," + resp.errStr, Toast.LENGTH_SHORT).show();
                    LogUtils.e("xxxxxxx123", "支付成功");
                    // Both success paths post the same event, so subscribers cannot tell a mini
                    // program payment from a direct one.
                    EventBus.getDefault().post(new EventBusMode<>("WX_PAY_SUCCESS"));
                    break;
                default:
                    break;
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Share results are only logged, with no message shown to the user.
            LogUtils.e("xxxxshare", resp.errCode + "---" + resp.errStr);
        }
        // Runs for every response type, so the activity closes after any callback.
        finish();
    }
}
