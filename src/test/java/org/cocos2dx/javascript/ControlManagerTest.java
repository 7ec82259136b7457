/*
 * Robolectric tests of ControlManager's game-facing static methods. They cover phone info and key
 * setup, AES with Base64 and URL encoding, WeChat login and share without WeChat installed, the
 * clipboard, the permission request and event reporting. Each test starts with a fresh AppActivity
 * and reads its results from captured logs, toasts, the clipboard or the shadow activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ControlManagerTest {
    /**
     * Sixteen ASCII characters, which makes a 16-byte AES key.
     */
    private static final String KEY = "0123456789abcdef";
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void runFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static long countLogs(String text) {
        // Counts captured log messages that contain the text, not exact matches.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
    }

    //配置加载后把手机信息和加密的开屏广告位id给游戏
    @Test
    public void phoneInfoReachesGameAfterConfigLoad() {
        // The string passed here becomes the AES key, as the next test shows by decrypting with
        // KEY directly.
        ControlManager.registerChangeCallBack(KEY);
        runFor(2);
        // Picks the first log line that starts with the Jsb completion prefix and calls
        // cc.getPhoneInfoCallBack.
        String call = ShadowLog.getLogs().stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("Jsb调用完成") && msg.contains("cc.getPhoneInfoCallBack(")).findFirst().get();
        // The JSON argument is the text between the first "(" and the first ");" of that line.
        JSONObject info = JSONObject.parseObject(call.substring(call.indexOf('(') + 1, call.indexOf(");")));
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals("1.0.0", info.getString("appVersion"));
        // The expected value is computed with the same method, so this checks that the splash id
        // was encrypted, not a fixed ciphertext.
        assertEquals(ControlManager.aesEncodeWithUrl("YOUR_SPLASH_CODE_ID"), info.getString("startAdId"));
    }

    //AES/ECB/PKCS5 + Base64 + URL编码，服务器能解；解密还原；空串给空串
    @Test
    public void aesEncodeAndDecodeForServer() throws Exception {
        ControlManager.registerChangeCallBack(KEY);
        String json = "{\"uid\":\"五福\"}";
        String encoded = ControlManager.aesEncodeWithUrl(json);

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(), "AES"));
        // Undoes the layers in reverse order: URL decoding, then Base64, then AES with the same
        // key.
        byte[] plain = cipher.doFinal(Base64.decode(URLDecoder.decode(encoded, "UTF-8"), Base64.NO_WRAP));
        assertEquals(json, new String(plain, StandardCharsets.UTF_8));
        assertEquals(json, ControlManager.aesDecodeWithCode(encoded));
        // Empty input gives empty output in both directions, rather than a ciphertext of padding
        // alone.
        assertEquals("", ControlManager.aesEncodeWithUrl(""));
        assertEquals("", ControlManager.aesDecodeWithCode(""));
    }

    //没装微信时不发登录请求
    @Test
    public void wxLoginDroppedWithoutWeChat() {
        ControlManager.wx_login();
        runFor(0);
        assertFalse(ControlManager.getWxApi().isWXAppInstalled());
        // No sendReq log means the login request was not sent.
        assertEquals(0, countLogs("sendReq"));
    }

    //没装微信时提示，分享请求照样发出（被SDK拒绝）
    @Test
    public void weChatShareWithoutWeChat() {
        ControlManager.openWeChatShare("http://example.com/share", "五福红包", "来抢红包");
        runFor(0);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // Unlike login, share still sends one request after the toast.
        assertEquals(1, countLogs("sendReq"));
    }

    //复制到剪贴板
    @Test
    public void copyTextToClipboard() {
        ControlManager.copyText("邀请码123");
        runFor(0);
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码123", cmb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    //申请READ_PHONE_STATE
    @Test
    public void getPhoneInfoRequestsPermission() {
        ControlManager.getPhoneInfo();
        runFor(0);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    //设置账户，三段的打点上报，空的或不是三段的丢掉
    @Test
    public void talkingDataProfileAndEvents() {
        ControlManager.registerTDSdk("user1");
        ControlManager.onTDEvent("level_stage_3");
        ControlManager.onTDEvent("  ");
        ControlManager.onTDEvent("a_b");
        ControlManager.onTDEvent("a_b_c_d");
        runFor(0);
        assertEquals(1, countLogs("setProfileType user1 WEIXIN"));
        assertEquals(1, countLogs("onEvent level {stage=3}"));
        // Only the three-part event is reported: "level_stage_3" logs as onEvent level {stage=3},
        // while "  ", "a_b" and "a_b_c_d" log nothing, so "onEvent " appears once.
        assertEquals(1, countLogs("onEvent "));
    }
}
