/*
 * Boots AppActivity under Robolectric. When a calls file is given, it replays each non-blank line
 * as a static ControlManager call and lets 5 seconds of fake time pass after each one.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * 启动器：在 Robolectric 里启动 AppActivity，日志打到标准输出；
 * 给了 -Dcalls=文件 时替游戏调用 ControlManager：每行一个方法名和它的字符串参数，用 Tab 分开。
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        String calls = System.getProperty("calls");
        if (calls == null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] parts = line.split("\t");
            // Every argument is a String, so the line "copyText\tabc" resolves to
            // copyText(String).
            Class<?>[] types = new Class<?>[parts.length - 1];
            Arrays.fill(types, String.class);
            System.out.println("> " + line);
            // Static methods take null as the target; a name with no matching String overload
            // makes getMethod throw and ends the run.
            ControlManager.class.getMethod(parts[0], types).invoke(null, (Object[]) Arrays.copyOfRange(parts, 1, parts.length));
            runFor(5);
        }
    }

    //主线程跑几秒虚拟时间，也给激励视频的加载线程一点真实时间
    static void runFor(int seconds) throws InterruptedException {
        // For 5 seconds this makes 50 rounds of 20 ms real sleep and 100 ms fake time, which is 5
        // s of fake time and about 1 s of real time.
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
