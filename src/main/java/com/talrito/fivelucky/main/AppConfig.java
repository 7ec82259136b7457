/*
 * Static app-wide values: name, version, channel, a release flag and an app id. Also contains
 * Constance, a nested holder of two mutable static HashMaps and an int.
 */
package com.talrito.fivelucky.main;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    public static String APP_NAME = "五福红包";
    public static String APP_VERSION = "1.0.0";
    public static String CHANNEL = "fivelucky";
    public static boolean isRelease=true;

    public static String WxAppId="YOUR_WX_APP_ID";

    /**
     * These maps are plain HashMaps shared by every user, with no synchronization.
     */
    public static class Constance{
        public static Map<Integer,Long> downloadIdMap=new HashMap<>();
        public static int downloadTaskStatus;
        public static Map<String,Object> downLoadMap=new HashMap<>();
    }
}
