// Stand-in for Umeng Share (com.umeng.umsdk:share-core), which no registry serves: holds the
// WeChat and QQ app keys the app configures.
package com.umeng.socialize;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PlatformConfig {
    private static final Map<String, String> values = Collections.synchronizedMap(new HashMap<>());

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        values.put("weixin.appId", appId);
        values.put("weixin.appSecret", appSecret);
    }

    public static void setQQZone(String appId, String appKey) {
        values.put("qq.appId", appId);
        values.put("qq.appKey", appKey);
    }

    public static void setQQFileProvider(String authority) {
        values.put("qq.fileProvider", authority);
    }

    public static String get(String key) {
        return values.get(key);
    }
}
