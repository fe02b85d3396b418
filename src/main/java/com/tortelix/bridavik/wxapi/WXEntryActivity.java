/*
 * Adds no behavior, handing all callbacks to the inherited Umeng WXCallbackActivity.
 */
package com.tortelix.bridavik.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public final class WXEntryActivity extends WXCallbackActivity {
    public static final int $stable = 8;
}
