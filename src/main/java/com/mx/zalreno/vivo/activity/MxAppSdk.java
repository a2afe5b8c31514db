/*
 * Sends one form POST to the server's v2.ad/report path for each ad event. It carries the game's
 * ids, the current token, the ad type and the event type. The answer is only logged, as "failed"
 * when the result comes back null.
 */
package com.mx.zalreno.vivo.activity;

import android.util.Log;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.mx.zalreno.vivo.bean.ParamRespose;
import com.mx.zalreno.vivo.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports to the game server each ad that the user watched or clicked; the server counts them for
 * v2.ad/user_record.
 */
public class MxAppSdk {
    public void mxAppAdWatchedOrClickReport(String adType, String type) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("appid", Constant.GAME_APPID));
        // The token is read from MainActivity's instance at call time, so each report carries
        // whatever sign-in is current then.
        params.add(new NameValuePair("token", MainActivity.getInstance().token));
        params.add(new NameValuePair("form_appid", Constant.VIVO_GAME_APPID));
        params.add(new NameValuePair("ad_type", adType));
        params.add(new NameValuePair("type", type));
        HTTPCaller.getInstance().post(ParamRespose.class, Constant.BASE_URL + "v2.ad/report", null, params,
                result -> Log.i("MxAppSdk", "ad report " + adType + "/" + type + ": "
                        + (result == null ? "failed" : result.getCode())));
    }
}
