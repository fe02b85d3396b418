/*
 * Turns a launch intent's promotion deep link into a single-use value for onboarding. consume
 * validates the link and clears it from the intent, then deliverTo passes either a channel code or
 * the whole URL to the selection.
 */
package com.tortelix.bridavik.utils.promotion

import android.content.Intent
import android.net.Uri
import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection

/** A one-shot promotion deep link taken from a launch intent. */
class OnboardingPromotionIntent private constructor(private val url: String, private val codes: List<String>) {
    internal suspend fun deliverTo(selection: OnboardingChannelSelection) {
        // With several channel_code parameters only the first is sent; with none, the raw URL goes
        // to receiveDirectLink instead.
        if (codes.isEmpty()) selection.receiveDirectLink(url) else selection.receiveDirectClick(codes.firstOrNull().orEmpty())
    }

    companion object {
        fun consume(intent: Intent?): OnboardingPromotionIntent? {
            val uri = intent?.data ?: return null
            val custom = uri.scheme == "jingxin" && (uri.host == "promotion" && listOf("", "/", null).contains(uri.path) || uri.host == "jingxinxueyuan.cn" && uri.path == "/promotion")
            // Links that carry user info, an explicit port or a fragment are rejected.
            val unchanged = uri.userInfo == null && uri.port == -1 && uri.fragment == null
            if (intent.action != Intent.ACTION_VIEW || !custom || !unchanged) return null
            // Clear the link so the same intent is not consumed twice.
            intent.data = null
            return OnboardingPromotionIntent(uri.toString(), uri.getQueryParameters("channel_code"))
        }
    }
}
