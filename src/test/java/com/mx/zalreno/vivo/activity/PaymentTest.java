/*
 * Tests the payment and WeChat paths, with each test signed in against the local server. They
 * cover the payment sheet built from the gateway's channels, its failure toast, WeChat sign-in
 * codes and pay results arriving through the wxapi activities, the role box, and requests handed
 * to the WeChat SDK. The sheet and boxes are found as Robolectric's latest dialog.
 */
package com.mx.zalreno.vivo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mx.zalreno.vivo.AppHarness;
import com.mx.zalreno.vivo.R;
import com.mx.zalreno.vivo.utils.Constant;
import com.mx.zalreno.vivo.wxapi.WXEntryActivity;
import com.mx.zalreno.vivo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends AppHarness {
    private MainActivity activity;
    private MyJavascriptInterface game;

    @Before
    public void signIn() {
        activity = launchSignedIn();
        game = (MyJavascriptInterface) page().getJavascriptInterface("injectedObject");
    }

    /**
     * Clears BASE_URL so the first test can show that the payment call takes the server address
     * from the baseurl field. It then waits until the sheet is showing.
     */
    private Dialog paySheet() {
        Constant.BASE_URL = "";
        game.getPayment("{\"appid\":\"1001\",\"baseurl\":\"" + server.url() + "\"}");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void paymentSheetListsTheServerChannels() {
        Dialog sheet = paySheet();
        assertEquals(server.url(), Constant.BASE_URL);
        assertEquals("支付中心", ((TextView) sheet.findViewById(R.id.txt_title)).getText().toString());
        ViewGroup items = sheet.findViewById(R.id.lLayout_content);
        // There is one row per channel, WeChat first, each with its icon as the left compound
        // drawable.
        assertEquals(2, items.getChildCount());
        int[] icons = {R.drawable.ic_wxpay, R.drawable.ic_alipay};
        String[] names = {"微信支付", "支付宝支付"};
        for (int i = 0; i < 2; i++) {
            TextView item = (TextView) items.getChildAt(i);
            assertEquals(names[i], item.getText().toString());
            assertEquals(icons[i], shadowOf(item.getCompoundDrawables()[0]).getCreatedFromResId());
        }

        // Tapping the second row shows "item1" as a toast and closes the sheet.
        items.getChildAt(1).performClick();
        assertEquals("item1", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void failedGatewayShowsItsToast() {
        // With neither appid nor baseurl, the channel request fails and shows its toast.
        game.getPayment("{}");
        waitFor(() -> "获取支付渠道失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatSignInCodeReachesThePage() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        // A sign-in response with a code is passed to the page as a mxGetCodeResponse call.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        waitFor(() -> "javascript:mxGetCodeResponse({\"code\":\"wx-code-1\"})".equals(page().getLastLoadedUrl()));
    }

    @Test
    public void weChatPaySuccessClosesTheSheet() {
        Dialog sheet = paySheet();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful pay response through the pay entry closes the open sheet.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void roleBoxConfirmOpensTheMiniProgramAndCancelLeaves() {
        game.showJumpToMiniMsgBox();
        idle();
        Dialog box = ShadowDialog.getLatestDialog();
        assertEquals("创建角色提示", ((TextView) box.findViewById(R.id.txt_title)).getText().toString());
        box.findViewById(R.id.btn_pos).performClick();
        assertFalse(box.isShowing());

        game.showJumpToMiniMsgBox();
        idle();
        box = ShadowDialog.getLatestDialog();
        // Cancel closes the box and moves the task to the back without finishing the activity.
        box.findViewById(R.id.btn_neg).performClick();
        assertFalse(box.isShowing());
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weChatRequestsGoToTheSdk() {
        game.login();
        game.openCustomerServiceChat();
        idle();
        // Sign-in and customer-service chat each send one request, logged by the WeChat SDK as
        // sendReq.
        assertEquals(2, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(log -> log.msg.startsWith("sendReq")).count());
    }
}
