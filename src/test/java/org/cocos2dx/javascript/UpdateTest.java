/*
 * Robolectric tests of ControlManager.showUpdateDialog against a local HTTP server. Tapping the
 * dialog's download view fetches an APK, shows progress and starts an install intent. A failed
 * download shows a toast, and a state other than 1 shows no dialog.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talrito.fivelucky.R;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private AppActivity activity;
    private HttpServer server;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Storage permission is granted up front so that a permission request does not hold up the
        // download.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //本机的更新包服务器，只有/app.apk
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 above lets the system pick a free port, read back with getAddress(); only
        // /app.apk is served, so any other path gets 404.
        server.createContext("/app.apk", exchange -> {
            // 5000 zero bytes, so the size of the saved file can be checked exactly.
            byte[] apk = new byte[5000];
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private AlertDialog showAndTapUpdate(String path) throws InterruptedException {
        // is_force "0" makes the dialog cancelable, as the first test asserts.
        ControlManager.showUpdateDialog("{\"state\":1,\"url\":\"http://127.0.0.1:" + server.getAddress().getPort() + path
                + "\",\"list\":[\"修复了一些问题\",\"红包更多\"],\"is_force\":\"0\"}");
        // Runs the posted tasks so that the dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.progress_001).performClick();
        //等下载线程
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Returned after up to 100 rounds of 50 ms real sleep and 100 ms fake time, or sooner once
        // the dialog closes.
        return dialog;
    }

    //更新列表，下载有进度，下完用FileProvider的uri去安装
    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        AlertDialog dialog = showAndTapUpdate("/app.apk");
        LinearLayout list = dialog.findViewById(R.id.linearLayout_001);
        // The second row is the second update note.
        assertEquals("红包更多", ((TextView) list.getChildAt(1)).getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progress_root).getVisibility());
        assertTrue(((TextView) dialog.findViewById(R.id.textview_progress)).getText().toString().endsWith("%"));

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // The APK is shared through a content uri from the app's FileProvider, and a length of
        // 5000 below means the whole response body was saved.
        assertEquals("com.talrito.fivelucky.fileprovider", install.getData().getAuthority());
        //安装包在应用自己的目录里
        assertEquals(5000, new File(activity.getFilesDir(), install.getData().getLastPathSegment()).length());
    }

    //下载失败提示；state不是1时不弹窗
    @Test
    public void failedDownloadAndNoUpdate() throws Exception {
        // /missing.apk is not served, so the download gets 404.
        showAndTapUpdate("/missing.apk");
        assertEquals("下载失败~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Cleared so that the dialog from the first half cannot satisfy the null check.
        ShadowAlertDialog.reset();
        ControlManager.showUpdateDialog("{\"state\":0}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
