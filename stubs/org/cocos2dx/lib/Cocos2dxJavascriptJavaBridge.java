package org.cocos2dx.lib;

/**
 * 替身：Cocos2d-x 的 JS 桥。这里没有游戏来执行脚本，只把脚本打印到标准输出并原样返回。
 */
public class Cocos2dxJavascriptJavaBridge {

    /**
     * Prints instead of evaluating JavaScript.
     */
    public static String evalString(String script) {
        System.out.println(script);
        return script;
    }
}
