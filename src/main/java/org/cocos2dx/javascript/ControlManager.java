/*
 * Static bridge between the game's JavaScript side and Android: most public methods only post a
 * Message to a main-looper Handler, and handleMessage then runs the work on the UI thread (WeChat
 * login and sharing, TalkingData events, clipboard, the update dialog, and banner, native,
 * interstitial, video and splash ads). Results go back to the script through sendMessage, which
 * builds a "cc.<name>(...)" call and evaluates it on the GL thread. registerChangeCallBack must be
 * called first: it stores the AES key bytes and registers the date-change callback. That callback
 * later reports phone info with an encrypted start-ad id. State shared across calls is the lazily
 * built IWXAPI, the public handler and isFirstShowBanner.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrito.fivelucky.DateChanger.DateChangeCallBack;
import com.talrito.fivelucky.DateChanger.DateChangeManager;
import com.talrito.fivelucky.R;
import com.talrito.fivelucky.log.LogUtils;
import com.talrito.fivelucky.m.AdCallBack;
import com.talrito.fivelucky.m.BannerAdBuilder;
import com.talrito.fivelucky.m.InsertAdBuilder;
import com.talrito.fivelucky.m.NativeAdBuilder;
import com.talrito.fivelucky.m.StartAdBuilder;
import com.talrito.fivelucky.m.VideoAdBuilder3;
import com.talrito.fivelucky.main.AppConfig;
import com.talrito.fivelucky.main.AppUpManager;
import com.talrito.fivelucky.main.SPUtils;
import com.talrito.fivelucky.main.UmManager;
import com.talrito.fivelucky.main.UpdateModel;
import com.talrito.fivelucky.wxapi.AESUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TDGAProfile;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ControlManager {

    //获取手机信息
    private final static int HANDLER_GET_PHONE_INFO = 1;
    //本地上报的TD
    private final static int HANDLER_TDA_REPORT = 2;
    //复制
    private final static int HANDLER_COPY_TEXT = 3;
    //微信分享给好友
    private final static int HANDLER_WE_CHAT_SHARE = 4;
    //TD
    private final static int HANDLER_REGISTER_TD_SDK = 5;
    //激励视频
    private final static int HANDLER_SHOW_VIDEO_AD = 6;
    /**
     * Codes 7 to 13 pick the update, ad and splash branches of handleMessage. Every code,
     * including 0 for login, must stay distinct, or two requests would land in the same case.
     */
    private final static int HANDLER_SHOW_INSERT_AD = 7;
    private final static int HANDLER_SHOW_UPDATE = 8;
    private final static int HANDLER_SHOW_BANNER = 9;
    private final static int HANDLER_SHOW_NATIVE = 10;
    private final static int HANDLER_SHOW_CLEAN_BANNER_AD = 11;
    private final static int HANDLER_SHOW_CLEAN_NATIVE_AD = 12;
    private final static int HANDLER_SHOW_START_AD = 13;
    //登录微信
    private final static int HANDLER_WX_LOGIN = 0;
    /**
     * Built on first use by getWxApi and reused afterwards.
     */
    private static IWXAPI wxApi;

    /**
     * Holds "0" until the first showBanner call. Within this class, only that call changes it,
     * setting it to "1".
     */
    public static String isFirstShowBanner = "0";

    /**
     * Because the handler is bound to the main looper, every case below runs on the UI thread,
     * whichever thread posted the message.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what value matching no case is ignored.
            switch (msg.what) {
                // Does nothing at all if WeChat is missing. The fixed state string goes out with
                // the auth request.
                case HANDLER_WX_LOGIN:
                    if (!getWxApi().isWXAppInstalled()) {
                        return;
                    }
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "zhongcanting";
                    getWxApi().sendReq(req);
                    break;
                case HANDLER_GET_PHONE_INFO:
                    // Runtime permission requests exist only from API 23 onward; on older versions
                    // the call is skipped. Request code 200 tags the result.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                        AppActivity.mActivity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 200);
                    }
                    break;
                // The event string must have the form name_key_value. For example, "level_stage_3"
                // splits into three parts and becomes onEvent("level", {stage: "3"}). "a_b",
                // "a_b_c_d", a blank string (which yields a zero-length array) and null are all
                // dropped without a report.
                case HANDLER_TDA_REPORT:
                    String eventName = (String) msg.obj;
                    if (eventName != null) {
                        eventName = eventName.trim();
                        String eventNames[] = new String[0];
                        if (!eventName.equals("")) {
                            eventNames = eventName.split("_");
                        }
                        if (eventNames.length == 3) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put(eventNames[1], eventNames[2]);
                            TalkingDataGA.onEvent(eventNames[0], map);
                        }
                    }
                    break;
                // A null clipboard service skips the copy silently; only an exception shows the
                // failure toast.
                case HANDLER_COPY_TEXT:
                    String txt = (String) msg.obj;
                    try {
                        ClipboardManager cmb = (ClipboardManager) AppActivity.mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", txt);
                        if (cmb != null) {
                            cmb.setPrimaryClip(mClipData);
                        }
                    } catch (Exception e) {
                        Toast.makeText(AppActivity.mActivity, "复制失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case HANDLER_WE_CHAT_SHARE:
                    // The array comes from openWeChatShare in the order url, title, description.
                    String[] strArr = (String[]) msg.obj;
                    if (!getWxApi().isWXAppInstalled()) {
                        Toast.makeText(AppActivity.mActivity, "请先安装微信", Toast.LENGTH_SHORT).show();
                    }
                    WXWebpageObject webpageObject = new WXWebpageObject();
                    webpageObject.webpageUrl = strArr[0];

                    WXMediaMessage msg2 = new WXMediaMessage(webpageObject);
                    msg2.title = strArr[1];
                    msg2.description = strArr[2];
                    // The share thumbnail is always the app icon resource.
                    Bitmap bmp = BitmapFactory.decodeResource(AppActivity.mActivity.getResources(), R.mipmap.icon);
                    msg2.setThumbImage(bmp);

                    SendMessageToWX.Req req2 = new SendMessageToWX.Req();
                    // WXSceneSession sends the link to a single chat rather than the timeline. The
                    // transaction tag is the current time in milliseconds.
                    req2.scene = SendMessageToWX.Req.WXSceneSession;
                    req2.message = msg2;
                    req2.transaction = String.valueOf(System.currentTimeMillis());
                    getWxApi().sendReq(req2);
                    break;
                case HANDLER_REGISTER_TD_SDK:
                    String userId = (String) msg.obj;
                    // The id passed to registerTDSdk becomes the TalkingData profile, typed as a
                    // WeChat account.
                    TDGAProfile.setProfile(userId).setProfileType(TDGAProfile.ProfileType.WEIXIN);
                    break;
                case HANDLER_SHOW_VIDEO_AD:
                    // Video ad outcomes are sent back to the script. On close, finished is passed
                    // as a quoted string, for example cc.videoFinishCallBack("1");. A click sends
                    // cc.IncentiveVideoClick(); with no argument, because the code is empty and
                    // isString is false.
                    VideoAdBuilder3.get().show(AppActivity.mActivity, new VideoAdBuilder3.CallBack() {
                        @Override
                        public void show(String adType) {
                        }

                        @Override
                        public void close(String finished) {
                            //本地播放完视频的上报
                            ControlManager.sendMessage("videoFinishCallBack", finished, true);
                        }

                        @Override
                        public void click(String isClick) {
                            //点击视频广告
                            ControlManager.sendMessage("IncentiveVideoClick", "", false);
                        }
                    });
                    break;
                case HANDLER_SHOW_INSERT_AD:
                    InsertAdBuilder.get().show(AppActivity.mActivity, new InsertAdBuilder.CallBack() {
                        @Override
                        public void show() {

                        }

                        @Override
                        public void close() {

                        }
                    });
                    break;
                case HANDLER_SHOW_UPDATE:
                    UpdateModel upModel = (UpdateModel) msg.obj;
                    // Only state 1 opens the update dialog; any other state does nothing. An
                    // is_force of "0" lets the user close the dialog, and any other value makes it
                    // forced.
                    if (upModel.getState() == 1) {
                        AppUpManager.CreateBuild build = new AppUpManager.CreateBuild(AppActivity.mActivity);
                        build.setContext(AppActivity.mActivity);
                        build.setUrl(upModel.getUrl());
                        build.BuildList(upModel.getList());
                        build.setClose(upModel.getIs_force().equals("0"));
                        build.build();
                    }
                    break;
                // Banner, native and splash ads render into layouts held as static fields on
                // AppActivity, so those must exist before these messages arrive.
                case HANDLER_SHOW_BANNER:
                    //显示Banner
                    BannerAdBuilder.get().showBanner(AppActivity.banner_layout, new AdCallBack() {
                        @Override
                        public void show() {
                        }

                        @Override
                        public void close() {
                        }

                        @Override
                        public void click() {
                        }
                    });
                    break;
                case HANDLER_SHOW_NATIVE:
                    //显示原生广告
                    NativeAdBuilder.get().showNativeAd(AppActivity.ad_layout, new NativeAdBuilder.CallBack() {
                        @Override
                        public void show() {
                        }

                        @Override
                        public void click() {
                        }
                    });
                    break;
                case HANDLER_SHOW_CLEAN_BANNER_AD:
                    //隐藏Banner
                    BannerAdBuilder.get().closeBanner(AppActivity.banner_layout);
                    break;
                case HANDLER_SHOW_CLEAN_NATIVE_AD:
                    //隐藏原生广告
                    NativeAdBuilder.get().closeNativeAd(AppActivity.ad_layout);
                    break;
                case HANDLER_SHOW_START_AD:
                    //显示开屏广告
                    new StartAdBuilder(AppActivity.mActivity, AppActivity.startAd_layout, "YOUR_SPLASH_CODE_ID", "YOUR_AD_APP_ID", "YOUR_SPLASH_BACKUP_CODE_ID", new StartAdBuilder.CallBack() {
                        @Override
                        public void err() {
                            AppActivity.startAd_layout.setVisibility(View.GONE);
                        }

                        @Override
                        public void over() {
                            AppActivity.startAd_layout.setVisibility(View.GONE);
                        }

                        @Override
                        public void show() {
                            AppActivity.startAd_layout.setVisibility(View.VISIBLE);
                        }
                    }).load();
                    break;
            }
        }
    };

    /**
     * Only state 1 acts. It gathers device info through UmManager and attaches the stored
     * startAdId, AES-encrypted then URL-encoded. An empty id stays empty, and an encoding failure
     * also yields "". The info is serialized to JSON and passed unquoted (isString false), so the
     * script receives an object literal.
     */
    private static DateChangeCallBack dateChangeCallBack = (state, msg) -> {
        LogUtils.e("dateChangeCallBack");
        if (state == 1) {
            LogUtils.e("dateChangeCallBack");
            new UmManager().getInfo(AppActivity.mActivity, info -> {
                String startAdId = SPUtils.getString("startAdId", "");
                if (!startAdId.equals("")) {
                    try {
                        startAdId = URLEncoder.encode(AESUtils.enCode(startAdId).trim(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        startAdId = "";
                    }
                }
                info.setStartAdId(startAdId);
                String jsStr = JSONObject.toJSONString(info);
                LogUtils.e("" + jsStr);
                ControlManager.sendMessage("getPhoneInfoCallBack", jsStr, false);
            });
        }
    };

    /**
     * getBytes() without a charset uses the platform default encoding to turn the key into
     * AESUtils.keys. After registering the callback, it decrypts a fixed string only to log it; if
     * decryption throws, s stays null and "null" is logged.
     */
    public static void registerChangeCallBack(String key) {
        LogUtils.e("注册观察者");
        AESUtils.keys = key.getBytes();
        DateChangeManager.get().registerChangeCallBack(dateChangeCallBack);
        String s = null;
        try {
            s = AESUtils.deCode("oiEFc2hTsVmyzrbWEZVM7nEsO5Xnee5hPag/qRadRpiVB2CjVKg9xTIBjixaBtMZuXVGlaoxNrmJpEgrdjUlWa9ICLJnHmdtghCObAk221w=");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("测试解密：" + s);
    }

    //微信登录
    public static void wx_login() {
        LogUtils.e("微信登录");
        // Posting with zero delay queues the work behind pending UI messages. Every request method
        // of this kind returns before its work runs.
        Message msg = new Message();
        msg.what = HANDLER_WX_LOGIN;
        handler.sendMessageDelayed(msg, 0);
    }

    //获取手机信息
    public static void getPhoneInfo() {
        LogUtils.e("获取手机信息");
        Message msg = new Message();
        msg.what = HANDLER_GET_PHONE_INFO;
        handler.sendMessageDelayed(msg, 0);
    }

    //注册TDSdk
    public static void registerTDSdk(String msg) {
        Message message = new Message();
        message.what = HANDLER_REGISTER_TD_SDK;
        message.obj = msg;
        handler.sendMessageDelayed(message, 0);
    }

    //本地上报的TD
    public static void onTDEvent(String data) {
        LogUtils.e("打点：" + data);
        Message message = new Message();
        message.what = ControlManager.HANDLER_TDA_REPORT;
        message.obj = data;
        handler.sendMessageDelayed(message, 0);
    }

    //检测更新
    public static void showUpdateDialog(String str) {
        LogUtils.e("更新：" + str);
        // The JSON is parsed on the calling thread, so a malformed string fails here and nothing
        // is posted.
        UpdateModel model = JSON.toJavaObject(JSON.parseObject(str), UpdateModel.class);
        Message msg = new Message();
        msg.what = HANDLER_SHOW_UPDATE;
        msg.obj = model;
        handler.sendMessageDelayed(msg, 0);
    }

    //Aes加密
    public static String aesEncodeWithUrl(String jsonStr) {
        LogUtils.e("加密：" + jsonStr);
        if (jsonStr != null && !jsonStr.equals("")) {
            try {
                String str = AESUtils.enCode(jsonStr);
                LogUtils.e("加密URL：" + str);
                str = URLEncoder.encode(str, "UTF-8");
                LogUtils.e("加密URL：" + str);
                return str;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    //Aes带Url的解密
    public static String aesDecodeWithCode(String str) {
        LogUtils.e("解密：" + str);
        if (str != null && !str.equals("")) {
            try {
                str = URLDecoder.decode(str, "UTF-8");
                str = AESUtils.deCode(str);
                LogUtils.e("解密：" + str);
                return str;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    //播放激励广告
    public static void showVideoAd() {
        LogUtils.e("播放视频广告");
        Message message = new Message();
        message.what = HANDLER_SHOW_VIDEO_AD;
        handler.sendMessageDelayed(message, 0);
    }

    //播放插屏广告
    public static void showInsertAd() {
        LogUtils.e("插屏广告");
        Message message = new Message();
        message.what = HANDLER_SHOW_INSERT_AD;
        handler.sendMessageDelayed(message, 0);
    }

    //显示Banner广告
    public static void showBanner() {
        LogUtils.e("显示Banner");
        if (isFirstShowBanner.equals("0")) {
            isFirstShowBanner = "1";
        }
        Message message = new Message();
        message.what = HANDLER_SHOW_BANNER;
        handler.sendMessageDelayed(message, 0);
    }

    //隐藏Banner广告
    public static void hideBanner() {
        LogUtils.e("隐藏Banner");
        Message message = new Message();
        message.what = HANDLER_SHOW_CLEAN_BANNER_AD;
        handler.sendMessageDelayed(message, 0);
    }

    //显示原生广告
    public static void infoStreamShow() {
        LogUtils.e("显示Native");
        Message message = new Message();
        message.what = HANDLER_SHOW_NATIVE;
        handler.sendMessageDelayed(message, 0);
    }

    //隐藏原生广告
    public static void infoStreamClose() {
        LogUtils.e("隐藏信息流");
        Message message = new Message();
        message.what = HANDLER_SHOW_CLEAN_NATIVE_AD;
        handler.sendMessageDelayed(message, 0);
    }

    public static void spreadShow() {
        Message message = new Message();
        message.what = HANDLER_SHOW_START_AD;
        handler.sendMessageDelayed(message, 0);
    }

    /**
     * 复制文本
     */
    public static void copyText(String txt) {
        Message message = new Message();
        message.what = HANDLER_COPY_TEXT;
        message.obj = txt;
        handler.sendMessageDelayed(message, 0);
    }

    /**
     * 微信分享
     *
     * @param url
     * @param title
     * @param description
     */
    public static void openWeChatShare(String url, String title, String description) {
        Message message = new Message();
        message.what = HANDLER_WE_CHAT_SHARE;
        message.obj = new String[]{url, title, description};
        handler.sendMessageDelayed(message, 0);
    }

    /**
     * 发消息调用
     */
    public static void sendMessage(String funcName, String code, boolean isString) {
        // The script engine must be called on the GL thread; runOnGLThread queues the evaluation
        // there rather than running it on the caller's thread.
        AppActivity.mActivity.runOnGLThread(() -> {
            String result = "";
            if (isString) {
                result = "cc." + funcName + "(\"" + code + "\");";
            } else {
                result = "cc." + funcName + "(" + code + ");";
            }
            String res = Cocos2dxJavascriptJavaBridge.evalString(result);
            LogUtils.e("Jsb调用完成： code = " + res + "； 请求体:" + result);
        });
    }

    public static IWXAPI getWxApi() {
        // Creates the API once with AppConfig.WxAppId and registers the app on that first call.
        // This needs AppActivity.mActivity to be set already.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(AppActivity.mActivity, AppConfig.WxAppId, true);
            wxApi.registerApp(AppConfig.WxAppId);
        }
        return wxApi;
    }
}
