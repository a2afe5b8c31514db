/*
 * WeChat's SDK starts this activity with its result intent. onCreate hands that intent to
 * handleIntent with this as handler and finishes at once, so the activity never stays on screen.
 * onResp turns sign-in, share and pay answers into WeiXin events on the default EventBus;
 * subscribers to WeiXin receive them, and any other answer is dropped.
 */
package com.mx.zalreno.vivo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.mx.zalreno.vivo.bean.WeiXin;
import com.mx.zalreno.vivo.utils.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this with its answers. Each answer is handed on through EventBus as a WeiXin event:
 * type 1 for a sign-in (with its code), 2 for a share, 3 for a payment.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, false).handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // Only sign-in answers are SendAuth.Resp, so the cast and the code are taken in
                // this case alone. An errCode of 0 means success in the WeChat SDK.
                EventBus.getDefault().post(new WeiXin(1, resp.errCode, ((SendAuth.Resp) resp).code));
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                EventBus.getDefault().post(new WeiXin(2, resp.errCode, null));
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                EventBus.getDefault().post(new WeiXin(3, resp.errCode, null));
                break;
            default:
                break;
        }
    }
}
