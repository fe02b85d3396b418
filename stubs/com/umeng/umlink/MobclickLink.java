// Stand-in for Umeng U-Link (com.umeng.umsdk:link), which no registry serves. A link the app
// receives is read locally (its path and query parameters); install attribution needs Umeng's
// server, which is not rebuilt, so it reports an error.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import java.util.HashMap;

public final class MobclickLink {
    private MobclickLink() {
    }

    public static void getInstallParams(Context context, boolean clipboardEnabled, UMLinkListener listener) {
        listener.onError("install attribution is not available in this build");
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri == null) {
            listener.onError("no link");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            if (value != null) {
                params.put(name, value);
            }
        }
        String path = uri.getPath();
        listener.onLink(path == null ? "" : path, params);
    }
}
