// Stand-in for Umeng U-Link (com.umeng.umsdk:link), which no registry serves: the link callback
// the app implements.
package com.umeng.umlink;

import android.net.Uri;
import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String path, HashMap<String, String> params);

    void onInstall(HashMap<String, String> params, Uri uri);

    void onError(String message);
}
