package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * 替身：Cocos2d-x 引擎不在这里重建。游戏的 GL 视图换成一块纯色视图，
 * 这里没有 GL 线程，runOnGLThread 把任务排到主线程。
 */
public class Cocos2dxActivity extends Activity {
    private final Handler glHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View glView = new View(this);
        glView.setBackgroundColor(0xFF8E0000);
        setContentView(glView);
    }

    /**
     * Cocos2d-x queues this on its GL thread; here it runs on the main thread.
     */
    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
