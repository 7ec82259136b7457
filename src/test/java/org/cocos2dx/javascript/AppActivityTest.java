/*
 * Robolectric tests of AppActivity start-up and restart. They cover where the containers are
 * placed, a state reaching DateChangeManager observers, and the two splash dialogs on a successful
 * and on a failed load.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.talrito.fivelucky.DateChanger.DateChangeManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private static void runFor(int seconds) {
        // Advances the main looper's fake clock and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    //启动后广告容器在游戏视图上，配置加载后回调执行，冷启动开屏显示后关闭
    @Test
    public void startShowsSplashAndRunsConfigCallback() {
        List<Integer> states = new ArrayList<>();
        // Registered before the activity is built so that a state sent during start-up is
        // recorded.
        DateChangeManager.get().registerChangeCallBack((state, msg) -> states.add(state));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertSame(activity, AppActivity.mActivity);
        // A root view equal to the decor view shows the container is attached to the activity's
        // window.
        assertSame(activity.getWindow().getDecorView(), AppActivity.banner_layout.getRootView());
        assertSame(activity.getWindow().getDecorView(), AppActivity.ad_layout.getRootView());
        assertEquals(View.GONE, AppActivity.startAd_layout.getVisibility());
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash instanceof StartAdDialog);
        assertTrue(splash.isShowing());

        runFor(4);
        // State 1 must have reached the observers within 4 fake seconds.
        assertTrue(states.contains(1));
        assertFalse(splash.isShowing());
    }

    //从后台回来时开屏广告显示出来才显示弹窗，结束后关闭
    @Test
    public void restartShowsSplashDialog2() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Lets the cold-start splash finish so that the latest dialog after restart is the new
        // one.
        runFor(4);
        // Drives the lifecycle through stop and restart so that onRestart runs.
        controller.pause().stop().restart().start().resume();
        runFor(0);
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash instanceof StartAdDialog2);
        assertTrue(splash.isShowing());

        runFor(4);
        assertFalse(splash.isShowing());
    }

    //开屏加载失败（没有网络）时冷启动开屏关闭
    @Test
    public void failedSplashLoadClosesDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash load fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(AppActivity.class).setup();
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash instanceof StartAdDialog);
        // Checked without advancing the clock: the dialog is already closed when setup returns.
        assertFalse(splash.isShowing());
    }
}
