// Stand-in for Umeng Share's WeChat callback screen (com.umeng.umsdk:share-wx), which no
// registry serves: WeChat sign-in is not reachable here, so it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
