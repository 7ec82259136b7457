/*
 * Robolectric tests that build the real AppActivity and call ControlManager's ad entry points.
 * They check the results through captured log lines or through the children and visibility of the
 * ad containers.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        //配置加载，广告预加载
        runFor(2);
    }

    private static void runFor(int seconds) {
        // Advances the main looper's fake clock by the given seconds and runs the tasks that fall
        // due; 0 runs only what is already posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static boolean logged(String text) {
        // True when any captured log message contains the text.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    //加载中弹窗，广告展示后关闭；点击和播放结束都告诉游戏
    @Test
    public void showVideoAdTellsGame() throws InterruptedException {
        ControlManager.showVideoAd();
        runFor(0);
        Dialog loading = ShadowDialog.getLatestDialog();
        // runFor(0) is enough here, because the loading dialog is up before any fake time passes.
        assertTrue(loading instanceof LoadingDialog);
        //等激励视频的加载线程
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The loop above waits up to 100 rounds of 50 ms real sleep plus 100 ms of fake time,
        // about 5 s real, before this check.
        assertFalse(loading.isShowing());

        // The click goes to the first child of the view added last to the content frame.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0).performClick();
        runFor(4);
        assertTrue(logged("cc.IncentiveVideoClick();"));
        assertTrue(logged("cc.videoFinishCallBack(\"946437211\");"));
    }

    //插屏展示后关闭
    @Test
    public void showInsertAd() {
        ControlManager.showInsertAd();
        runFor(4);
        assertTrue(logged("插屏展示"));
        assertTrue(logged("插屏关闭"));
    }

    //Banner放进banner_layout，隐藏时拿掉
    @Test
    public void showAndHideBanner() {
        ControlManager.showBanner();
        runFor(0);
        // Exactly one child, so a show attaches a single banner view.
        assertEquals(1, AppActivity.banner_layout.getChildCount());
        ControlManager.hideBanner();
        runFor(0);
        assertEquals(0, AppActivity.banner_layout.getChildCount());
    }

    //信息流放进ad_layout，关闭时拿掉
    @Test
    public void showAndCloseNativeAd() {
        ControlManager.infoStreamShow();
        runFor(0);
        assertEquals(1, AppActivity.ad_layout.getChildCount());
        ControlManager.infoStreamClose();
        runFor(0);
        assertEquals(0, AppActivity.ad_layout.getChildCount());
    }

    //开屏显示时startAd_layout可见，结束后隐藏
    @Test
    public void spreadShowTogglesStartAdLayout() {
        ControlManager.spreadShow();
        runFor(0);
        // Visible right after spreadShow, before any fake time passes; after 4 more seconds it
        // must be hidden again.
        assertEquals(View.VISIBLE, AppActivity.startAd_layout.getVisibility());
        runFor(4);
        assertEquals(View.GONE, AppActivity.startAd_layout.getVisibility());
    }
}
