/*
 * Adapts UmengLinkApi to the MobclickLink SDK calls and passes the held context to each.
 * initialize throws IllegalStateException on a blank key, and only after that check does it grant
 * consent through UmengInitManager.
 */
package com.tortelix.bridavik.utils.promotion

import android.content.Context
import android.net.Uri
import com.tortelix.bridavik.utils.UmengInitManager
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener

internal class AndroidUmengLinkApi(private val context: Context) : UmengLinkApi {
    override fun initialize() {
        val key = "YOUR_UMENG_APP_KEY"
        check(key.isNotBlank()) { "U-Link runtime configuration unavailable" }
        UmengInitManager.onUserConsentGranted(context)
    }

    override fun getInstallParams(enabled: Boolean, listener: UMLinkListener) =
        MobclickLink.getInstallParams(context, enabled, listener)

    override fun handleUri(uri: Uri, listener: UMLinkListener) =
        MobclickLink.handleUMLinkURI(context, uri, listener)
}
