/*
 * Hosts an HTML5 game in an X5 WebView and connects it to the vivo union SDK, vivo ads, WeChat and
 * a remote backend. onCreate registers the vivo account callback, EventBus and the WeChat API,
 * reads local counters, then either logs in at once or shows a privacy dialog. A vivo login loads
 * the game config JSON and then the game URL into the WebView. Most fields are read and written
 * through getInstance(), a static MainActivity built when the class loads, while mAdActivity,
 * context and webView point at the live activity and its views. Static entry points such as
 * showAndroidAd, showBanner and vivoReportUserInfo fetch the same config JSON, decide what to show
 * and post UI work to the main thread. Results go back to the page as javascript: URLs loaded into
 * the WebView.
 */
package com.mx.zalreno.vivo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.Header;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.google.gson.Gson;
import com.mx.zalreno.vivo.R;
import com.mx.zalreno.vivo.bean.CreateOrderRespose;
import com.mx.zalreno.vivo.bean.GetArryList;
import com.mx.zalreno.vivo.bean.GetArryListOfInterIntervalTime;
import com.mx.zalreno.vivo.bean.MxLoginRespose;
import com.mx.zalreno.vivo.bean.ParamRespose;
import com.mx.zalreno.vivo.bean.PayMentInfo;
import com.mx.zalreno.vivo.bean.PaymentChannel;
import com.mx.zalreno.vivo.bean.WeiXin;
import com.mx.zalreno.vivo.bean.WeiXinPay;
import com.mx.zalreno.vivo.dialog.ActionSheetDialog;
import com.mx.zalreno.vivo.dialog.AlertDialog;
import com.mx.zalreno.vivo.privacyview.AppUtil;
import com.mx.zalreno.vivo.privacyview.PrivacyDialog;
import com.mx.zalreno.vivo.privacyview.PrivacyPolicyActivity;
import com.mx.zalreno.vivo.privacyview.SPUtil;
import com.mx.zalreno.vivo.privacyview.TermsActivity;
import com.mx.zalreno.vivo.util.SettingSp;
import com.mx.zalreno.vivo.util.VivoUnionHelper;
import com.mx.zalreno.vivo.utils.Constant;
import com.mx.zalreno.vivo.utils.GlobalUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity the system starts does the real UI work, but its shared state lives on the object
 * returned by getInstance, so instance methods here usually go through that accessor rather than
 * this.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Built once with a plain constructor when the class loads, so it is a different object from
     * the activity the system creates; every getInstance() call returns it, and the fields written
     * through it are the state that the static methods and callbacks share.
     */
    private static MainActivity mInstace = new MainActivity();
    public static MainActivity getInstance() {
        return mInstace;
    }
    /**
     * Created in onCreate on the shared instance; sendRewardCallBack reports each finished ad
     * through it.
     */
    protected MxAppSdk mMxAppSdk;
    /**
     * Set in onCreate to the live activity; the weak reference does not by itself keep the
     * activity alive.
     */
    public static WeakReference<Activity> mActivity;
    /**
     * The live activity, set in onCreate before initAd runs; banner fields and createWebView are
     * reached through it because they need a real window and views.
     */
    public static MainActivity mAdActivity;

    private AQuery mAQuery;

    //////// 用户阅读协议 开关变量
    private String SP_PRIVACY = "sp_privacy";
    /**
     * SharedPreferences keys used through SPUtil: the app version code at which the privacy choice
     * was saved, whether privacy was accepted, and whether the store comment page has already been
     * opened.
     */
    private String SP_VERSION_CODE = "sp_version_code";
    private String SP_COMMENT = "sp_comment";
    /**
     * Loaded in check(); the privacy dialog is skipped only when this is true and the saved
     * version code matches the installed one.
     */
    private boolean isCheckPrivacy = false;

    /**
     * currentVersionCode is read from the installed package, versionCode from preferences (0 when
     * never saved); a mismatch re-shows the privacy dialog, so each new app version asks again.
     */
    private long currentVersionCode;
    private long versionCode;
    /**
     * Set on the shared instance to the live activity in onCreate; preferences, resources, toasts
     * and dialogs all go through it.
     */
    private Context context;

    //////////////////////// 控件
    private TextView tvAge;
    private TextView tvNickname;
    ////////////////////////

    ////////////////// 支付相关
    private ArrayList<PayMentInfo> payMent;
    /**
     * Built by showPayChannel; the WeChat pay-success event dismisses it, so it must exist before
     * a type 3 event arrives.
     */
    private ActionSheetDialog payDialog;

    /**
     * Created and registered with the WeChat app id in onCreate; login and wxPay send their
     * requests through it.
     */
    public IWXAPI wxAPI;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Holds the backend token taken from data.token.token by mxLogin or doVivoMxLogin.
     */
    private String mxToken;

    /**
     * The order data the page passed to getPayment, kept for the payment step.
     */
    private Object gameOrderData;
    /**
     * Kept on the shared instance so the dialog's own button listeners can dismiss it.
     */
    private AlertDialog nowAlertDialog;

    //////////////////////////

    //////////// 评论相关
    private Timer autoShowCommentTimer = null;
    /**
     * finish() only really finishes when this is true; it is set when the user refuses privacy or
     * confirms the vivo exit dialog, and otherwise finish() moves the task to the back.
     */
    private boolean refusePrivacy = false;
    //////////////



    /////////////// vivo相关
    //////////////////////////////////////////////////////////////////////////////
    /////////                         以下是vivo的banner 广告
    private UnifiedVivoBannerAd vivoBannerAd;
    /**
     * Built by initBannerAdParams and passed to every new banner ad created in loadBannerAd.
     */
    private AdParams adBannerParams;
    /**
     * The layout's banner slot; doRefreshBanner puts the ready banner view here and doCloseBanner
     * empties it.
     */
    private FrameLayout mBannerContainer;
    /**
     * Last view delivered by bannerAdListener.onAdReady; it stays set until the next ready banner
     * replaces it.
     */
    private View adBannerView;
    protected boolean isBannerReady = false;

    private ViewGroup mNativeAdContainer;
    private String mNativePosId;
    String mCurrentPosId;
    String mS2SBiddingToken;

    /**
     * Package of the vivo app store, which jumpToComment targets directly.
     */
    private static final String PKG_MK_VIVO = "com.bbk.appstore";
    /**
     * jumpToComment opens the store only when the store package reports at least this version
     * code.
     */
    private static final int SUPPORT_MK_VERSION = 5020;
    public static final int IMAGE_SIZE  = 32768;

    /* 基础的东西 */
    private int clickAdNum = 0;
    /**
     * adTimer, adCanClick and adClickDelayTime form a cooldown for showAndroidAd: a call clears
     * adCanClick and the timer sets it back after adClickDelayTime seconds, so with 3 a second
     * call within about 3000 ms returns at once.
     */
    private Timer adTimer = null;
    public boolean adCanClick = true;
    public int adClickDelayTime  = 3;  //秒
    /**
     * The first vivoReportUserInfo call on the shared instance clears this and starts
     * checkShowComment; later calls only report role info.
     */
    public boolean firstReport = true;
    /**
     * Milliseconds since the epoch of the first launch, stored in the UsersInfo preferences by
     * readUsersInfo and used by showInterAd to work out hours since then.
     */
    protected long firstOpenTime = 0;
    /**
     * Number of gated interstitial attempts, persisted in UsersInfo and compared with the
     * configured count in showInterAd.
     */
    protected int interCount = 0;
    /**
     * token starts as the vivo auth token from login and is replaced by the backend token after
     * doVivoMxLogin succeeds; openid is the vivo open id.
     */
    protected String token = "";
    protected String openid = "";

    private static final String TAG = "vivo_ad";
    /////////////// vivo相关

    public static WebView webView = null;
    /**
     * On login, stores the token and open id on the shared instance, sets up the game WebView on
     * the live activity and asks the helper about unfinished orders for that open id; logout and
     * cancel do nothing.
     */
    private VivoAccountCallback mAcccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String accountName, String openId, String authToken) {

            Log.i("ansen", "onVivoAccountLogin  登录成功  ......."+openId);
            getInstance().token = authToken;
            getInstance().openid = openId;

            getInstance().mAdActivity.createWebView();
            VivoUnionHelper.queryMissOrderResult(openId);
        }

        @Override
        public void onVivoAccountLogout(int reason) {
        }

        @Override
        public void onVivoAccountLoginCancel() {
        }
    };

    /**
     * Ad type last chosen by showAndroidAd: 1 for reward video, 2 for interstitial, 3 for
     * full-screen interstitial; sendRewardCallBack reports this value.
     */
    private long nowShowAdType = 1;
    /**
     * When false, showInterAd shows straight away; showAndroidAd clears it so the interstitials it
     * picks skip the time and count gate.
     */
    public boolean mUserLoadInter = false;
    /**
     * Ad wrappers built in initAd; showAndroidAd checks isValid() on each before showing it.
     */
    public UnifiedRewardVideoActivity mRewardVideoActivity = null;
    public UnifiedInterstitialActivity mUnifiedInterstitialAD = null;
    public UnifiedInterstitialFullVideoActivity mUnifiedFullScreenInterstitialAD = null;
    public boolean bNatiaveHasShow = false;

    /**
     * The config JSON's data array; each element is an object mapping an ad type name to its
     * weight as a string.
     */
    private ArrayList<Object> appAdsConfig;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        /*vivo相关初始化*/

        VivoUnionSDK.registerAccountCallback(MainActivity.this, mAcccountCallback);
        // Kept on the shared instance so code holding only the static fields can reach the running
        // activity.
        getInstance().mActivity = new WeakReference<Activity>(this);
        EventBus.getDefault().register(this);
        getInstance().wxAPI = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, true);
        getInstance().wxAPI.registerApp(Constant.WECHAT_APPID);
        // The no-title feature must be requested before setContentView, which is why the window is
        // set up here.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Must be set before check() and showPrivacy(), which read preferences and resources
        // through it.
        getInstance().context = MainActivity.this;
        //添加广告
        mBannerContainer = this.findViewById(R.id.bannerContainer);

        // Only looked up here; it is configured and loaded in createWebView once the vivo login
        // succeeds.
        getInstance().webView = this.findViewById(R.id.webView2);
        // Set before initAd, since loadBannerAd reaches the banner fields through mAdActivity.
        getInstance().mAdActivity = this;
        mAQuery = new AQuery(this);
        //mxSdk install
        getInstance().mMxAppSdk = new MxAppSdk();

        // The keep-screen-on flag added here is cleared again in onDestroy.
        keepScreenLongLight(this);
        //读取本地储存信息
        readUsersInfo();

        // Either logs in right away or leaves login to the privacy dialog's accept button.
        check();

        //所有的广告init
        initAd();
    }

    /////////////////////////////////////////////////////////////////
    //                      初始化重置广告相关
    private void initAd(){
        //广告init
        getInstance().mUnifiedInterstitialAD = new UnifiedInterstitialActivity(MainActivity.this, this);
        getInstance().mRewardVideoActivity = new UnifiedRewardVideoActivity(MainActivity.this, this);
        getInstance().mUnifiedFullScreenInterstitialAD = new UnifiedInterstitialFullVideoActivity(MainActivity.this, this);

        // The banner params must exist before loadBannerAd builds an ad from them.
        initBannerAdParams();
        loadBannerAd();
    }

    /**
     * Reads the banner position id from SettingSp, falling back to the built-in id, and asks the
     * SDK to refresh the banner every 30 seconds.
     */
    protected void initBannerAdParams() {
        String position_id = SettingSp.getInstance().getStringValue("banner_position_id", "16a92bf5aca84ccfac12ee5dbc60aa5e");
        AdParams.Builder builder = new AdParams.Builder(position_id);
        builder.setRefreshIntervalSeconds(30);
        adBannerParams = builder.build();
    }

    /**
     * Destroys the previous banner ad before creating a new one so only one is live; the new ad
     * reports back through bannerAdListener, which stores the view that doRefreshBanner later
     * shows.
     */
    protected void loadBannerAd() {
        if (getInstance().mAdActivity.vivoBannerAd != null) {
            getInstance().mAdActivity.vivoBannerAd.destroy();
        }
        getInstance().mAdActivity.vivoBannerAd = new UnifiedVivoBannerAd(getInstance().mAdActivity, getInstance().mAdActivity.adBannerParams, getInstance().mAdActivity.bannerAdListener);
        getInstance().mAdActivity.vivoBannerAd.loadAd();
    }

    /**
     * Adds FLAG_KEEP_SCREEN_ON so the display stays lit while the game runs.
     */
    private static void keepScreenLongLight(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Decides at start-up whether the privacy dialog is needed, comparing the stored choice and
     * version code with the installed version.
     */
    private void check() {
        currentVersionCode = AppUtil.getAppVersionCode(getInstance().context);
        versionCode = (long) SPUtil.get(getInstance().context, SP_VERSION_CODE, 0L);
        isCheckPrivacy = (boolean) SPUtil.get(getInstance().context, SP_PRIVACY, false);

        // Example: on a first install the stored code is 0 and the flag false, so with an
        // installed code of 12 the dialog shows; after the user accepts, 12 and true are saved and
        // the next launch logs in directly.
        if (isCheckPrivacy && versionCode == currentVersionCode) {
            VivoUnionHelper.login(this);
        } else {
            showPrivacy();
        }
    }

    /**
     * Runs at most once per install: if the comment flag is unset, fetches the config JSON and
     * reads autoOpenComment as a whole number of minutes; "0" turns the prompt off, any other
     * value schedules one jump to the store comment page after that delay, e.g. "5" gives 5 * 60 *
     * 1000 = 300000 ms.
     */
    private void checkShowComment(){

        boolean showComment = (boolean)SPUtil.get(getInstance().context, SP_COMMENT, false);
        if (!showComment){  //还没有弹过去评论
            Log.d(TAG, " 没有调起过评论-------------0000000过一会弹出------------");

            String Url = Constant.GAME_CONFIG_URL + Constant.GAME_APPID + ".json";
            HTTPCaller.getInstance().get(Object.class, Url, null, new RequestDataCallback<Object>() {
                @Override
                public void dataCallback(Object result) {
                    if(result != null){
                        Map<String ,Object> map = GlobalUtils.getObjValue(result);
                        String autoOpenComment =  (String)map.get("autoOpenComment");

                        if (!autoOpenComment.equals("0")) {  //不等于0才调起
                            //按配置的分钟数延时弹出一次评论

                            int delayTime = Integer.parseInt(autoOpenComment) ;

                            getInstance().autoShowCommentTimer = new Timer();
                            getInstance().autoShowCommentTimer.schedule(new TimerTask() {
                                public void run() {

                                    // Cancelling inside the task stops the timer thread after its
                                    // single run.
                                    getInstance().autoShowCommentTimer.cancel();
                                    jumpToComment();
                                    Log.d(TAG, " 现在弹出 评论------------");
                                    // Saved only after the jump, so later launches skip the
                                    // prompt; if the app dies before the delay ends, the flag
                                    // stays false and the prompt is scheduled again.
                                    SPUtil.put(getInstance().context, SP_COMMENT, true);
                                }
                            }, delayTime*60*1000);
                        }
                    }
                }
            });
        }else{
            Log.d(TAG, " 已经调起过评论------不用再弹出1111111111---------");
            //不用再调用评论了
        }
    }

    /**
     * Looks up the store app's version code; when the store is missing, getVersionCode returns -1,
     * which is below the minimum, so nothing opens.
     */
    public void jumpToComment() {
        long verCode = getVersionCode(getInstance(), PKG_MK_VIVO);
        if (verCode >= SUPPORT_MK_VERSION) {
            Log.d("ansen", " jumpToComment --------------跳到评论页面");
            String pkg = getInstance().context.getPackageName();
            String marketId = "market://details?id=" + pkg + "&th_name=need_comment";
            Uri uri = Uri.parse(marketId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Restricting the intent to the store package stops other market handlers from taking
            // it.
            intent.setPackage(PKG_MK_VIVO);
            getInstance().context.startActivity(intent);
        }
    }

    /**
     * Returns the installed version code of packageName, or -1 when the package is not found;
     * Android P and later use the long version code, older releases the int field.
     */
    private static long getVersionCode(Activity activity, String packageName) {
        long versionCode = -1;
        try {
            PackageManager pManager = getInstance().context.getPackageManager();
            PackageInfo packageInfo = pManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                    versionCode = packageInfo.getLongVersionCode();
                }else{
                    versionCode = packageInfo.versionCode;
                }
            }
            Log.d(TAG, " getVersionCode --------------0000000");
        } catch (PackageManager.NameNotFoundException e) {
        }
        Log.d(TAG, " getVersionCode 1111111--------------" + versionCode);
        return versionCode;
    }

    /**
     * Asks packageName to view data with request code 100; returns true once the intent is handed
     * off and false when starting it throws, such as when no activity matches.
     */
    private static boolean jumpApp(Activity activity, Uri data, String packageName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(packageName);
            intent.setData(data);
            getInstance().mAdActivity.startActivityForResult(intent, 100);
            Log.d(TAG, " 拉起VIVO 评论--------------555555555555");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * Builds the privacy dialog: the two key phrases inside the tips text are coloured, enlarged
     * to 18 dp and made clickable to open the terms and privacy pages; both phrases must occur in
     * the tips string, because indexOf returns -1 otherwise and setSpan rejects that range.
     */
    private void showPrivacy() {

        PrivacyDialog privacyDialog = new PrivacyDialog(getInstance().context);
        TextView tvPrivacyTips = privacyDialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = privacyDialog.findViewById(R.id.btn_exit);
        TextView btnEnter = privacyDialog.findViewById(R.id.btn_enter);

        // Shown first; the 80% width is applied to its window afterwards.
        privacyDialog.show();


        String start = getInstance().context.getResources().getString(R.string.privacy_tips);
        String terms = getInstance().context.getResources().getString(R.string.privacy_tips_key1);
        String privacy = getInstance().context.getResources().getString(R.string.privacy_tips_key2);

        // Example: for tips "Please read Terms and Privacy" with terms "Terms", indexTerms is 12
        // and the spans cover 12 to 17.
        int indexTerms = start.indexOf(terms);
        int indexPrivacy = start.indexOf(privacy);


        SpannableString spannableString = new SpannableString(start);
        //设置前景颜色
        spannableString.setSpan(new ForegroundColorSpan(getInstance().context.getResources().getColor(R.color.colorBlue)), indexTerms, indexTerms + terms.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置前景颜色
        spannableString.setSpan(new ForegroundColorSpan(getInstance().context.getResources().getColor(R.color.colorBlue)), indexPrivacy, indexPrivacy + privacy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //设置字体大小（绝对值,单位：dp）
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), indexTerms, indexTerms + terms.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), indexPrivacy, indexPrivacy + privacy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        // The span hides the default underline so only the colour marks the link, and a tap opens
        // the terms page.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getInstance().context, TermsActivity.class);
                startActivity(intent);
            }


        }, indexTerms, indexTerms + terms.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Same treatment for the privacy phrase, opening the privacy policy page.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getInstance().context, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        }, indexPrivacy, indexPrivacy + privacy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // hides the press colour.
        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);//设置点击后的颜色为透明
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);

        //设置dialog时候的宽度是屏幕的4/5
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = privacyDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: on a 1080 px wide display the dialog becomes 864 px wide.
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        privacyDialog.getWindow().setAttributes(p);     //设置生效


        // Refusal marks refusePrivacy so finish() really closes the activity instead of moving it
        // to the back.
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyDialog.dismiss();

                getInstance().refusePrivacy = true;

                // Saving the current version with false means check() shows the dialog again on
                // the next launch.
                SPUtil.put(getInstance().context, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(getInstance().context, SP_PRIVACY, false);
                MainActivity.this.finish();
            }
        });


        // Acceptance saves the version and flag, tells the vivo SDK that privacy was agreed before
        // logging in, then logs in, which leads to createWebView through the account callback.
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyDialog.dismiss();
                SPUtil.put(getInstance().context, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(getInstance().context, SP_PRIVACY, true);
                VivoUnionSDK.onPrivacyAgreed(getInstance().context);
                VivoUnionHelper.login(getInstance().mAdActivity);
                getPermisson();
                Toast.makeText(getInstance().context, getString(R.string.confirmed), Toast.LENGTH_SHORT).show();

            }
        });

    }

    public void getPermisson(){

    }

    private void doGetUserInfoByCpClient(String goodsId, String ext) {

    }

    public void doGetTokenAndSsoid() {

    }




    /**
     * 创建webview 显示网页
     */
    public void createWebView(){
        // Called from the vivo login callback: logs whether the X5 core loaded, turns on
        // JavaScript, sends the back key to page history, then fetches the config JSON and loads
        // its gameUrl.
        if(getInstance().webView.getX5WebViewExtension() != null) {
            Log.d("app","X5内核 开启成功");
        } else {
            Log.d("app","X5内核 开启失败");
        }

        getInstance().webView.getSettings().setJavaScriptEnabled(true);
        // Consumes the back key only when the page has history; otherwise it returns false so the
        // key falls through to onBackPressed and the vivo exit dialog.
        getInstance(). webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (getInstance().webView.canGoBack()) {
                        getInstance().webView.goBack();//返回上一页面
                        return true;
                    }
                }
                return false;
            }
        });

        //游戏配置地址
        String Url = Constant.GAME_CONFIG_URL + Constant.GAME_APPID + ".json";
        // 发送 GET 请求
        HTTPCaller.getInstance().get(Object.class, Url, null, new RequestDataCallback<Object>() {
            @Override
            public void dataCallback(Object result) {
                // Nothing is loaded when the config is missing or gameUrl is null or empty; the
                // WebView keeps its current blank state.
                if(result != null){
                    Map<String ,Object> map = GlobalUtils.getObjValue(result);
                    String gameHomeUrl =  (String)map.get("gameUrl");
                    if(result == null || gameHomeUrl == null || gameHomeUrl.isEmpty()){
                        Log.i("ansen", "游戏地址加载错误.....");
                        return;
                    }
                    Log.i("ansen", "gameUrl = "+ gameHomeUrl);
                    WebSettings webSettings = getInstance().webView.getSettings();
                    webSettings.setBuiltInZoomControls(false);
                    //设置支持缩放
                    webSettings.setSupportZoom(false);

                    //隐藏缩放按钮
                    webSettings.setDisplayZoomControls(false);
                    //开启 DOM storage API 功能
                    webSettings.setDomStorageEnabled(true);

                    // Serves cached copies even when stale and goes to the network only when
                    // nothing is cached.
                    webSettings.setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    webSettings.setDatabaseEnabled(true);

                    //开启 application Cache功能
                    webSettings.setAppCacheEnabled(true);

                    getInstance().webView.loadUrl(gameHomeUrl);

                    // The page reaches the Java side through MyJavascriptInterface under the name
                    // injectedObject.
                    getInstance().webView.addJavascriptInterface(new MyJavascriptInterface(), "injectedObject");

                }else{
                    Log.i("ansen", "游戏地址加载错误.....");
                }
            }
        });
    }





    public static void showVivoNativeAd(){
        getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().showNativeAd();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Runs on the UI thread; if the reward wrapper was never built it only logs.
     */
    public static void showRewardVideoAd(){
        getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(getInstance().mRewardVideoActivity != null) {
                    Log.e("GDT", "showRewardVideoAd 调用的时候--------"+getInstance().mRewardVideoActivity);
                    getInstance().mRewardVideoActivity.showAd();
                }
                else{
                    Log.e("GDT", "请先加载广告");
                }
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////
    //                          web js 调用java 相关接口
    public void sendRewardCallBack(int code){
        // Tells the page an ad finished, e.g. code 1 loads
        // javascript:mxShowAppAdRseponse({"code":1}), and reports the type chosen by showAndroidAd
        // with the value "1".
        Log.i("ansen", "sendRewardCallBack 视频广告看完了到主页回调了....."+code);
        String codeJs = "{\"code\":"+code+"}";

        String url = "javascript:mxShowAppAdRseponse("+codeJs+ ")";

        getInstance().mMxAppSdk.mxAppAdWatchedOrClickReport(Long.toString(getInstance().nowShowAdType), "1");

        // Posting to the view runs loadUrl on the UI thread whatever thread calls this.
        webView.post(()->{
            webView.loadUrl(url);
        });
    }



    /**
     * Called with role data from the page; the first call also starts the store comment check,
     * then the role fields are read as strings and sent to the vivo SDK.
     */
    static void vivoReportUserInfo(Object params){
        if(getInstance().firstReport){
            getInstance().firstReport = false;
            Log.i("ansen", "vivoReportUserInfo 首次上报 调用评论------.....");
            getInstance().checkShowComment();
        }

        //游戏相关 角色信息
        Map<String ,Object> map = GlobalUtils.getObjValue(params);
        String vivoRoleid = (String)map.get("roleId");
        String vivoRoleName = (String)map.get("roleName");
        String vivorealmId = (String)map.get("realmId");
        String vivorealmName = (String)map.get("realmName");
        String vivoChapter= (String)map.get("chapter");
        String vivoCombatValue = (String)map.get("combatValue");
        // double字段处理一步类型转换
        int roleLevel = ((Double)map.get("roleLevel")).intValue();
        String vivoRoleLevel = String.valueOf(roleLevel);

        Log.i("vivoReport", "vivoReportUserInfo 上报信息是 -----！！！！" + vivoRoleid + " " + vivoRoleName + "  " + vivorealmId + " " +
                vivorealmName+ " " + vivoChapter+ " " + vivoRoleLevel+ " " + vivoCombatValue);

        // VivoRoleInfo takes id, level, name, realm id and realm name in that order; chapter and
        // combat value are only logged.
        VivoUnionHelper.reportRoleInfo(new VivoRoleInfo(vivoRoleid, vivoRoleLevel, vivoRoleName, vivorealmId, vivorealmName));
    }

    public void showNativeAd(){

    }


    public boolean isNativeAdValid(){
        return false;
    }

    /**
     * Chooses and shows one ad: after a cooldown check, reads weighted ad types from the config
     * JSON, asks the backend for this user's click count, picks a type from the weighted list by
     * that count, then falls back to whichever ad is ready.
     */
    static void showAndroidAd(){
        Log.i("ansen", "showAndroidAd 调用看广告接口.....");
        getInstance().mUserLoadInter = false;

        /////////////////  显示广告逻辑

        if(getInstance().adCanClick == false){
            Log.d("ansen", "广告  ---现在不可以点 冷却中-------");
            return;
        }

        getInstance().adCanClick = false;

        // The timer thread restores adCanClick after adClickDelayTime seconds and cancels itself.
        getInstance().adTimer = new java.util.Timer();
        //设置秒数延时
        getInstance().adTimer.schedule (new TimerTask () {
            @Override
            public void run() {
                getInstance().adTimer. cancel () ;   //取消Timer
                getInstance(). adCanClick = true;
                Log.d("ansen", "广告  ---现在可以点了-------");
            }
        }, getInstance().adClickDelayTime*1000);

        String getBingWaterFallUrl = Constant.GAME_CONFIG_URL + Constant.GAME_APPID + ".json";

        HTTPCaller.getInstance().get(GetArryList.class, getBingWaterFallUrl, null, new RequestDataCallback<GetArryList>() {
            @Override
            public void dataCallback(GetArryList result) {

                // A null config skips the weighting and uses the reward, full-screen, interstitial
                // fallback further down.
                if(result != null){
                    getInstance().appAdsConfig = result.getData();
                    // listOfWeightedName repeats each type name by its weight and listOfName holds
                    // each name once in config order, e.g. data [{"1":"2"},{"2":"1"}] gives
                    // weighted [1, 1, 2] and names [1, 2].
                    List<String> listOfWeightedName = new ArrayList<String>();

                    List<String> listOfName = new ArrayList<String>();//order name
                    //拿到广告的配置，更新一下。这里是字符串
                    Log.i("ansen", "showAndroidAd..... " + String.valueOf(getInstance().appAdsConfig) + "   ");

                    for (int i = 0; i < getInstance().appAdsConfig.size(); i++) {
                        Object item = getInstance().appAdsConfig.get(i);
                        // Each item is turned back into JSON text so org.json can iterate its
                        // keys; weights must be numeric strings, and a weight of 0 adds the name
                        // but no weighted entry.
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(item);
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);

                            Iterator it = jsonObject.keys();

                            while (it.hasNext()) {
                                String key = (String) it.next();
                                //获取到的策略名称 填入数组
                                listOfName.add(key);
                                int value = Integer.parseInt((String)jsonObject.get(key));
                                while(value>0){
                                    listOfWeightedName.add(key);
                                    value -= 1;
                                }
                            }
                        } catch (JSONException E) {
                            // 出现异常
                            E.printStackTrace();
                        }
                    }
                    // Cleared first because the shared field still holds the previous sum.
                    getInstance(). clickAdNum = 0;

                    Log.i("ansen", "showAndroidAd.....map2 =  " + listOfName);

                    // Asks the backend for the user's ad records for this app and the vivo app id,
                    // with type "1".
                    String url = Constant.BASE_URL + "v2.ad/user_record";
                    Header header = new Header("Content-Type", "multipart/form-data");
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    NameValuePair nvp = new NameValuePair("appid",  Constant.GAME_APPID);
                    params.add(nvp);
                    NameValuePair nvp2 = new NameValuePair("token", getInstance().token);
                    params.add(nvp2);

                    NameValuePair nvp3 = new NameValuePair("form_appid", Constant.VIVO_GAME_APPID);
                    params.add(nvp3);
                    //获取点击广告数
                    params.add(new NameValuePair("type", "1"));

                    // 开始网络请求
                    HTTPCaller.getInstance().post(ParamRespose.class, url, null, params, new RequestDataCallback<ParamRespose>() {
                        @Override
                        public void dataCallback(ParamRespose result) {
                            // Only code 1 with data goes through the weighted choice; a failed
                            // request or any other code falls back to reward, full-screen,
                            // interstitial in that order.
                            if (result != null && result.getCode() == 1) {
                                Object o = result.getData();
                                Gson gson = new Gson();
                                String jsonStr = gson.toJson(o);
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonStr);
                                    //拿到广告数
                                    Iterator it = jsonObject.keys();
                                    // Gson turns the numbers into Doubles, so each is truncated
                                    // and added to the total click count.
                                    while (it.hasNext()) {// 累加各类型的点击数
                                        String key = (String) it.next();
                                        int value = ((Double)jsonObject.get(key)).intValue();
                                        getInstance(). clickAdNum += value;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                //根据这个播放广告
                                String needShowType = listOfWeightedName.get(getInstance().clickAdNum % listOfWeightedName.size() );

                                Log.i("ansen", "当前广告的点击数据是....." + getInstance(). clickAdNum + "   " + listOfWeightedName.size());
                                Log.i("ansen", "当前要显示的广告的类型是....." + needShowType);

                                //转换类型
                                int startIndex = 0;
                                // Finds where the chosen name sits in listOfName so the rotation
                                // below starts there; it stays 0 if not found.
                                for(int j = 0; j < listOfName.size(); j++){
                                    String value = listOfName.get(j);
                                    if(value.equals(needShowType)){
                                        startIndex = j;
                                        break;
                                    }
                                }

                                String realyShowType = needShowType;
                                //判断广告是否加载完成，未完成则依次换下一个类型，转回起始类型时停止
                                while((!realyShowType.equals("1") || !getInstance().mRewardVideoActivity.isValid())
                                        && (!realyShowType.equals("2") || !getInstance().mUnifiedInterstitialAD.isValid())
                                        && (!realyShowType.equals("3") || !getInstance().mUnifiedFullScreenInterstitialAD.isValid()))
                                {
                                    startIndex = (startIndex+1) % listOfName.size();
                                    realyShowType = listOfName.get(startIndex);
                                    if(realyShowType.equals(needShowType)){
                                        break;
                                    }
                                }

                                Log.i("ansen", "实际转换出来可以用的广告类型是888888888888....." + realyShowType);
                                // Because the loop can end on an unready type, each branch still
                                // tries the other two kinds; for "1" the order is reward,
                                // interstitial, full-screen.
                                if(realyShowType.equals("1"))
                                {
                                    if(getInstance().mRewardVideoActivity.isValid()){
                                        getInstance().nowShowAdType = 1;
                                        showRewardVideoAd();
                                        return;
                                    }
                                    if(getInstance().mUnifiedInterstitialAD.isValid()){
                                        getInstance().nowShowAdType = 2;
                                        showInterAd();
                                        return;
                                    }
                                    if(getInstance().mUnifiedFullScreenInterstitialAD.isValid()){
                                        getInstance().nowShowAdType = 3;
                                        showFullScreenInterAd();
                                    }
                                    return;
                                }
                                // For "2" the order is interstitial, full-screen, reward.
                                if(realyShowType.equals("2"))
                                {
                                    if(getInstance().mUnifiedInterstitialAD.isValid()){
                                        getInstance().nowShowAdType = 2;
                                        showInterAd();
                                        return;
                                    }
                                    if(getInstance().mUnifiedFullScreenInterstitialAD.isValid()){
                                        getInstance().nowShowAdType = 3;
                                        showFullScreenInterAd();
                                        return;
                                    }
                                    if(getInstance().mRewardVideoActivity.isValid()){
                                        getInstance().nowShowAdType = 1;
                                        showRewardVideoAd();
                                    }
                                    return;
                                }
                                // For "3" the order is full-screen, reward, interstitial.
                                if(realyShowType.equals("3"))
                                {
                                    if(getInstance().mUnifiedFullScreenInterstitialAD.isValid()){
                                        getInstance().nowShowAdType = 3;
                                        showFullScreenInterAd();
                                        return;
                                    }
                                    if(getInstance().mRewardVideoActivity.isValid()){
                                        getInstance().nowShowAdType = 1;
                                        showRewardVideoAd();
                                        return;
                                    }
                                    if(getInstance().mUnifiedInterstitialAD.isValid()){
                                        getInstance().nowShowAdType = 2;
                                        showInterAd();
                                    }
                                    return;
                                }

                                // Names other than "1", "2" and "3" use reward, full-screen,
                                // interstitial; if none is ready, nothing is shown.
                                if(getInstance().mRewardVideoActivity.isValid()){
                                    getInstance().nowShowAdType = 1;
                                    showRewardVideoAd();
                                    return;
                                }
                                if(getInstance().mUnifiedFullScreenInterstitialAD.isValid()){
                                    getInstance().nowShowAdType = 3;
                                    showFullScreenInterAd();
                                    return;
                                }
                                if(getInstance().mUnifiedInterstitialAD.isValid()){
                                    getInstance().nowShowAdType = 2;
                                    showInterAd();
                                }
                                return;
                            }
                            else{
                                //广告获取失败 展示大R
                                if(getInstance().mRewardVideoActivity.isValid()) {
                                    getInstance().nowShowAdType = 1;
                                    showRewardVideoAd();
                                }
                                else if(getInstance().mUnifiedFullScreenInterstitialAD.isValid()) {
                                    getInstance().nowShowAdType = 3;
                                    showFullScreenInterAd();
                                }
                                else if(getInstance().mUnifiedInterstitialAD.isValid()) {
                                    getInstance().nowShowAdType = 2;
                                    showInterAd();
                                }
                            }
                        }
                    });
                }
                else{
                    //直接 弹出大R
                    if(getInstance().mRewardVideoActivity.isValid()) {
                        getInstance().nowShowAdType = 1;
                        showRewardVideoAd();
                    }
                    else if(getInstance().mUnifiedFullScreenInterstitialAD.isValid())
                    {
                        getInstance().nowShowAdType = 3;
                        showFullScreenInterAd();
                    }
                    else if(getInstance().mUnifiedInterstitialAD.isValid())
                    {
                        getInstance().nowShowAdType = 2;
                        showInterAd();
                    }
                }
            }
        });
    }

    /**
     * Shows the full-screen interstitial on the UI thread without checking isValid; callers check
     * it first.
     */
    public static void showFullScreenInterAd(){
        getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().mUnifiedFullScreenInterstitialAD.showAd();
            }
        });
    }

    //显示插屏广告
    public static void showInterAd(){

        // Without mUserLoadInter the ad shows at once and the counter is not touched; with it, the
        // config data [hours, count] gates the ad and every response bumps interCount.
        if(getInstance().mUserLoadInter == false){
            getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getInstance().mUnifiedInterstitialAD.showAd();
                }
            });
        }
        else{
            String getInterTime = Constant.GAME_CONFIG_URL + Constant.GAME_APPID + ".json";
            // 发送GET请求
            HTTPCaller.getInstance().get(GetArryListOfInterIntervalTime.class, getInterTime, null, new RequestDataCallback<GetArryListOfInterIntervalTime>() {
                @Override
                public void dataCallback(GetArryListOfInterIntervalTime result) {
                    if(result != null){
                        ArrayList<String> arrayList = result.getData();
                        String first = arrayList.get(0);
                        String two = arrayList.get(1);

                        Double hour = Double.valueOf(first);
                        Double count = Double.valueOf(two);

                        // Formatting the current time to the minute and parsing it back drops the
                        // seconds, so the elapsed time is counted in whole minutes since the first
                        // launch.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String endDate = sdf.format(new Date());
                        try {
                            final long diff = (sdf.parse(endDate).getTime() - getInstance().firstOpenTime);
                            int mins = (int) ((diff)/(60*1000));
                            float hours = (float)(mins / 60.0);
                            Log.d(TAG,"计算出来的结果------分钟是 = "+mins + "  小时是："+hours);
                            Log.d(TAG,"显示插屏前的状态是------hour = "+hours + "   后台小时是："+hour+"  当前次数是："+getInstance().interCount +"  后台次数是："+count);

                            // Shows only when the app was first opened at least hour hours ago,
                            // interCount has reached count and is a multiple of it; e.g. with [1,
                            // 3] after 2 hours, a count of 6 shows the ad and 7 does not.
                            if(hours < hour || getInstance().interCount < count || (getInstance().interCount % count) > 0){
                                //不显示插屏
                                Log.d(TAG,"条件不满足。。。。。 当前不展示插屏------");
                            }
                            else{
                                getInstance().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getInstance().mUnifiedInterstitialAD.showAd();
                                    }
                                });
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    else{
                        getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getInstance().mUnifiedInterstitialAD.showAd();
                            }
                        });
                    }
                    // Counted after every response in this path, whether the ad was shown, held
                    // back or the config was missing, and saved so the count survives restarts.
                    getInstance().interCount = getInstance().interCount + 1;
                    //再缓存起来
                    saveUsersInterShowCout(getInstance(). interCount);
                }
            });
        }
    }

    //////////////////////////////////////////////////////////////////////
    //                          插屏相关       end
    //////////////////////////////////////////////////////////////////////



    ///////////////////////////////////////////////////////////////////////
    //                          储存用户信息
    private static void saveUsersInterShowCout(int interShowCount){
        // Writes to the same UsersInfo file readUsersInfo reads; commit() writes synchronously.
        SharedPreferences sharedPreferences = getInstance().mAdActivity.getSharedPreferences("UsersInfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putInt("interCount",interShowCount);
        editor.commit();//提交修改
    }


    //============= vivo banner相关
    protected void doRefreshBanner() {
        // Swaps in the latest ready banner view; if no banner has become ready yet, the container
        // is just left empty.
        getInstance().mAdActivity.mBannerContainer.removeAllViews();
        if (getInstance().mAdActivity.adBannerView != null) {
            getInstance().mAdActivity.mBannerContainer.addView(getInstance().mAdActivity.adBannerView);
        }
    }

    /**
     * Empties the slot and loads a fresh ad, whose view replaces adBannerView once onAdReady
     * fires.
     */
    protected void doCloseBanner() {
        getInstance().mAdActivity.mBannerContainer.removeAllViews();
        getInstance().mAdActivity.loadBannerAd();
    }

    //显示banner
    public static void showBanner(){

        // Shows the banner when the config's showBanner is "1"; a null config also shows it, and
        // any other value leaves the slot unchanged.
        String url = Constant.GAME_CONFIG_URL + Constant.GAME_APPID + ".json";
        // 发送GET请求
        HTTPCaller.getInstance().get(Object.class, url, null, new RequestDataCallback<Object>() {
            @Override
            public void dataCallback(Object result) {

                Map<String ,Object> map = GlobalUtils.getObjValue(result);
                String showBanner =  (String)map.get("showBanner");

                if(result != null){
                    Log.i("ansen","showBanner = " + showBanner);
                    if(showBanner.equals("1")){
                        Log.d(TAG, "showBanner ---------需要显示 11111------");
                        getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getInstance().doRefreshBanner();
                            }
                        });
                    }
                }
                else{  //后台不下发banner 显示
                    Log.d(TAG, "showBanner ---------需要显示 2222222------");
                    getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getInstance().doRefreshBanner();
                        }
                    });
                }
            }
        });
    }

    //关闭banner  ---删除banner
    public static void closeBanner(){
        // Removal touches views, so it runs on the UI thread.
        getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().doCloseBanner();
            }
        });
    }

    //上报用户信息
    public static void firstReportInfo(){
        // Only logs on the UI thread; nothing is sent anywhere.
        getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("ansen", "用户首次进入H5游戏 -----------");
            }
        });
    }

    //mxsdk 登录
    public void mxLogin(String code, String server_id){

        // Posts the WeChat app id, login code and server id to the backend; on code 1 keeps
        // data.token.token in mxToken, otherwise shows a toast.
        String url =  Constant.BASE_URL +  "v1.login/app";

        // 设置请求方式，类型和请求参数。
        Header header = new Header("Content-Type", "multipart/form-data");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        NameValuePair nvp = new NameValuePair("appid", Constant.WECHAT_APPID);
        params.add(nvp);
        NameValuePair nvp2 = new NameValuePair("code", code);
        params.add(nvp2);
        NameValuePair nvp3 = new NameValuePair("server_id", server_id);
        params.add(nvp3);
        Log.i("ansen", "墨雪登录参数0000....."+Constant.WECHAT_APPID+"   " + code + "   " + server_id);
        // 开始网络请求
        HTTPCaller.getInstance().post(MxLoginRespose.class, url, null, params, new RequestDataCallback<MxLoginRespose>() {
            @Override
            public void dataCallback(MxLoginRespose result) {

                if(result != null && result.getCode() == 1){
                    try {
                        Object o = result.getData();
                        Map<String ,Object> map = GlobalUtils.getObjValue(o);
                        JSONObject j = (JSONObject)map.get("token");
                        mxToken = j.getString("token");

                        Log.i("ansen", "墨雪登录成功.....");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else{
                    Log.i("ansen", "墨雪登录失败.....");
                    Toast.makeText(context, "墨雪登录失败失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    //获取支付渠道
    public void getPayment(Object data){

        // Keeps the page's order data, then asks the backend for the app's payment channels and
        // shows them in a sheet.
        getInstance().gameOrderData = data;

        Map<String ,Object> map = GlobalUtils.getObjValue(data);
        String appid = (String)map.get("appid");

        // An empty BASE_URL is filled from the order's baseurl, and that value stays in the shared
        // constant for every later request.
        if(Constant.BASE_URL.equals("")){
            Constant.BASE_URL = (String)map.get("baseurl");
            Log.i("ansen", "回传的地址是....."+Constant.BASE_URL);
        }
        String url =  Constant.BASE_URL + "v1.payment/gateway";

        // 设置请求方式，类型和请求参数。
        Header header = new Header("Content-Type", "multipart/form-data");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        NameValuePair nvp = new NameValuePair("appid", appid);
        params.add(nvp);

        NameValuePair nvp2 = new NameValuePair("type", "app");
        params.add(nvp2);

        // 开始网络请求
        HTTPCaller.getInstance().post(PaymentChannel.class, url, null, params, new RequestDataCallback<PaymentChannel>() {
            @Override
            public void dataCallback(PaymentChannel result) {

                // On code 1 the channel list is stored and the sheet is built from it; anything
                // else shows a toast.
                if(result != null && result.getCode() == 1){
                    getInstance().payMent = result.getData();
                    Log.i("ansen", "获取支付渠道成功....."+String.valueOf(getInstance().payMent));

                    Log.i("debug", "获取前端传的订单数据....." + String.valueOf(data));

                    showPayChannel();
                }
                else{
                    Log.i("ansen", "获取支付渠道失败.....");
                    Toast.makeText(context, "获取支付渠道失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    //显示支付方式选择
    public void showPayChannel(){

        // A sheet that cannot be cancelled by back or outside taps, with one row per payment
        // channel.
        getInstance().payDialog = new ActionSheetDialog(getInstance().context).builder().setTitle("支付中心");
        getInstance().payDialog = getInstance().payDialog.setCancelable(false).setCanceledOnTouchOutside(false);
        for(int i = 0;i < getInstance().payMent.size();i++){
            PayMentInfo p = getInstance().payMent.get(i);
            Map<String ,Object> map1 = GlobalUtils.getObjValue(p);

            String code = (String)map1.get("code");
            String name = (String)map1.get("name");
            String payType = (String)map1.get("type");

            Log.i("ansen", "payType = " + payType);
            // A channel of type wechat_app gets the WeChat Pay icon; every other type gets the
            // Alipay icon.
            int drawableIndex  = R.drawable.ic_wxpay;
            if(payType.equals("wechat_app")){
                //配置微信支付
                drawableIndex = R.drawable.ic_wxpay;
            }else{
                //配置支付宝支付
                drawableIndex = R.drawable.ic_alipay;
            }
            getInstance().payDialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.Blue, drawableIndex,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // A tap only shows the row index as a toast.
                            Toast.makeText(getInstance().context, "item"+which, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
        getInstance().payDialog.show();
    }

    /**
     * Confirm opens the mini program and closes the dialog; cancel closes it and calls finish(),
     * which moves the task to the back unless refusePrivacy is set.
     */
    public void showJumpToMiniMsgBox(){
        getInstance().nowAlertDialog = new AlertDialog(getInstance().context).builder();
        getInstance().nowAlertDialog.setTitle("创建角色提示")
                .setMsg("当前用户暂无角色,需要跳转小程序创建角色后再进入APP游戏！")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转小程序
                        getInstance().jumpToMiniProgram();
                        getInstance().nowAlertDialog.dialog.dismiss();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInstance().nowAlertDialog.dialog.dismiss();
                finish();
            }
        })
                .show();
    }

    /**
     * Launches the release build (type 0) of the mini game with the configured original id through
     * a new WeChat API object.
     */
    public void jumpToMiniProgram() {
        final String originId = Constant.MINIGAME_ORIGIN_ID; // 填小游戏原始ID
        int miniProgramType = 0; // 拉起小游戏的版本类型: 0-正式版

        final String appId = Constant.WECHAT_APPID;// 填应用AppId
        IWXAPI api = WXAPIFactory.createWXAPI(getInstance().context, appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId;
        req.miniprogramType = miniProgramType;
        api.sendReq(req);
    }

    // 添加客服
    public void openCustomerServiceChat() {
        // Sends a customer service chat request with the corp id and URL set here through a new
        // WeChat API object.
        final String appId = Constant.WECHAT_APPID;
        IWXAPI api = WXAPIFactory.createWXAPI(getInstance().context, appId);

        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = "YOUR_CORP_ID"; // 企业ID
        req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; // 客服URL
        api.sendReq(req);
    }

    //解密字符串
    public void decryptOrderString(String orderString){

        // Posts the signature to the backend and only reports the result through the log or a
        // toast.
        String url =  Constant.BASE_URL + "test/decrypt";

        // 设置请求方式，类型和请求参数。
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        NameValuePair nvp3 = new NameValuePair("signature", orderString);
        params.add(nvp3);

        // 开始网络请求
        HTTPCaller.getInstance().post(CreateOrderRespose.class, url, null, params, new RequestDataCallback<CreateOrderRespose>() {
            @Override
            public void dataCallback(CreateOrderRespose result) {

                if(result != null && result.getCode() == 1){
                    Log.i("ansen", "订单解密完成.....");
                }
                else{
                    Toast.makeText(context, "订单解密失败！", Toast.LENGTH_SHORT).show();
                    Log.i("ansen", "订单解密失败.....");
                }
            }
        });
    }

    /**
     * Without a thread mode, EventBus calls this on the posting thread, which is why the page
     * update below goes through webView.post; type 1 carries a WeChat login code, type 2 a share
     * result and type 3 a payment result.
     */
    @Subscribe
    public void onEventMainThread(WeiXin event){
        Log.i("ansen", "收到eventbus请求 type:"+event.getType());
        if(event.getType() == 1){
            // Example: code abc gives javascript:mxGetCodeResponse({"code":"abc"}).
            String codes = "{\"code\":\""+event.getCode()+"\"}";
            String wxLogincodeUrl =  "javascript:mxGetCodeResponse("+codes+ ")";

            //微信登录拿到的code 返回给web
            getInstance().webView.post(new Runnable() {
                @Override
                public void run() {
                    getInstance().webView.loadUrl(wxLogincodeUrl);
                }
            });

            Log.i("ansen","code是。....."+event.getCode());
        }
        else if(event.getType() == 2){
            switch (event.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    //分享成功
                    Log.i("ansen","微信分享成功.....");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //分享取消
                    Log.i("ansen","微信分享取消.....");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //分享拒绝
                    Log.i("ansen","微信分享被拒绝.....");
                    break;
                default:
                    break;
            }
        }
        else if(event.getType() == 3){
            switch (event.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    //支付成功
                    Log.i("ansen","微信支付成功.....");
                    // Relies on showPayChannel having built payDialog earlier.
                    getInstance().payDialog.getDialog().dismiss();
                    break;
            }
        }
    }

    private void cleanUsersToken(){
        getInstance().token = "";
    }

    /**
     * Starts WeChat OAuth asking for user info, with the current time in milliseconds as the state
     * value.
     */
    public void login() {
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        getInstance().wxAPI.sendReq(req);
    }

    //////////////////////////////////////////////////////////////////////
    //                          读取用户使用信息
    public void readUsersInfo(){
        // On first launch records the current time as firstOpenTime and commits it; later launches
        // keep that value, and interCount starts from its saved value or 0.
        SharedPreferences sharedPreferences = getSharedPreferences("UsersInfo", Activity.MODE_PRIVATE);
        getInstance().firstOpenTime = sharedPreferences.getLong("firstOpenTime",0);
        if (getInstance().firstOpenTime == 0) { //首次打开 记下时间
            getInstance().firstOpenTime = System.currentTimeMillis();
            sharedPreferences.edit().putLong("firstOpenTime", getInstance().firstOpenTime).commit();
        }
        getInstance().interCount = sharedPreferences.getInt("interCount",0);
    }



    //mxsdk 登录
    public void doVivoMxLogin(){

        // Exchanges the vivo token for a backend token and passes the login result to the page
        // through mxGetglLoginResponse; a null response sends nothing to the page.
        String url = Constant.BASE_URL + "v2.login/vivo";

        // 设置请求方式，类型和请求参数。
        Header header = new Header("Content-Type", "multipart/form-data");
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        NameValuePair nvp = new NameValuePair("appid", Constant.GAME_APPID);
        params.add(nvp);

        NameValuePair nvp2 = new NameValuePair("vivo_token", getInstance().token);
        params.add(nvp2);

        NameValuePair nvp3 = new NameValuePair("form_appid", Constant.VIVO_GAME_APPID);
        params.add(nvp3);

        Log.i("ansen", "doVivoMxLogin-- 墨雪vivo登录证验证参数 5555555555....."+Constant.GAME_APPID);

        // 开始网络请求
        HTTPCaller.getInstance().post(ParamRespose.class, url, null, params, new RequestDataCallback<ParamRespose>() {
            @Override
            public void dataCallback(ParamRespose result) {
                if (result != null) {
                    if (result.getCode() == 1) {
                        Object o = result.getData();
                        Map<String, Object> map = GlobalUtils.getObjValue(o);

                        Log.d("ansen", "doVivoMxLogin-- 墨雪获取到的登录成功 66666666.....");

                        JSONObject j = (JSONObject) map.get("token");
                        // If the token field cannot be read, tokenValue stays null and the text
                        // "null" ends up in the page's JSON.
                        String tokenValue = null;
                        try {
                            tokenValue = j.getString("token");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mxToken = tokenValue;
                        // From here on token holds the backend token instead of the vivo auth
                        // token, so later user_record requests send this one.
                        getInstance().token = mxToken;

                        String unionid = (String) map.get("unionid");
                        String openid = (String) map.get("openid");

                        // Example: a success with info ok sends
                        // {"code":"1","info":"ok","token":"…","unionid":"…","openid":"…"} to the
                        // page.
                        String codes = "{\"code\":\"" + result.getCode() + "\",\"info\":\"" + result.getInfo() + "\",\"token\":\"" + mxToken + "\",\"unionid\":\"" + unionid + "\",\"openid\":\"" + openid + "\"}";
                        String wxLogincodeUrl = "javascript:mxGetglLoginResponse(" + codes + ")";

                        Log.i("ansen", "mxglLogin-- 墨雪获取到的登录信息是 66666666.....");
                        getInstance().webView.post(() -> {
                            getInstance().webView.loadUrl(wxLogincodeUrl);
                        });
                    } else {
                        // On failure the page gets code "0", a fixed message, the current token
                        // and empty ids.
                        String codes = "{\"code\":\"" + 0 + "\",\"info\":\"获取登陆信息失败\",\"token\":\""+token+"\",\"unionid\":\"\",\"openid\":\"\"}";
                        String wxLogincodeUrl = "javascript:mxGetglLoginResponse(" + codes + ")";
                        getInstance().webView.post(() -> {
                            getInstance().webView.loadUrl(wxLogincodeUrl);
                        });
                        Log.d("ansen", "doVivoMxLogin-- 墨雪失败！！！ 77777777.....");
                    }
                }
            }
        });
    }


    public void mxglLogin() {
        doVivoMxLogin();
    }

    //微信支付
    public void wxPay(WeiXinPay wp){
        // Copies the server-signed fields into a WeChat PayReq; the app id is registered again
        // before the request is sent.
        PayReq request = new PayReq();
        request.appId = Constant.WECHAT_APPID;
        request.nonceStr = wp.getNoncestr();
        request.packageValue = wp.getPackage_value();
        request.sign = wp.getSign();
        request.partnerId = wp.getPartnerid();
        request.prepayId = wp.getPrepayid();
        request.timeStamp = wp.getTimestamp();
        wxAPI.registerApp(Constant.WECHAT_APPID);
        wxAPI.sendReq(request);
    }

    ////////////////////////////////////////////////////////////////////////////
    //                          广告相关js = android 接口
    public void showToast(String text){
        Toast.makeText(getInstance().context, text, Toast.LENGTH_LONG).show();
    }

    ////////////////
    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        // onAdReady keeps the banner view for doRefreshBanner and marks it ready; onAdFailed
        // clears the ready flag but leaves the last view in place.
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");

        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.d(TAG, "onAdFailed");
            getInstance().mAdActivity.isBannerReady = false;
        }

        @Override
        public void onAdReady(View banner) {
            Log.d(TAG, "onAdReady");
            getInstance().mAdActivity.isBannerReady = true;
            getInstance().mAdActivity.adBannerView = banner;

        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
        }
    };
    ////////////////

    @Override
    protected void onDestroy() {
        // Undoes what onCreate set up: the keep-screen-on flag and the EventBus registration.
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        // Only the refuse and exit-confirm paths really finish; any other finish() call sends the
        // task to the back so the game keeps running.
        if(getInstance().refusePrivacy)
        {
            super.finish();
        }
        else{
            moveTaskToBack(true);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // Back presses that the WebView does not consume go to the vivo exit dialog; confirming
        // sets refusePrivacy so the following finish() closes the activity.
        Log.d("ansen", "onBackPressed-- 返回键按下-----.....");
        VivoUnionSDK.exit(this, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                //游戏取消退出

            }

            @Override
            public void onExitConfirm() {
                getInstance().refusePrivacy = true;
                MainActivity.this.finish();
            }
        });
    }

    public static void showKaiPingAd(){

    }
}
