/*
 * Stand-in for Umeng share (com.umeng.umsdk:share-core, not served here): the keys of the share
 * platforms, kept for the process. No platform app is reachable here (see ShareAction).
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    /**
     * Nothing here reads these keys, while Umeng uses them to reach each platform.
     */
    private static final Map<String, String[]> keys = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        keys.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        keys.put("QQ", new String[]{appId, appKey});
    }
}
