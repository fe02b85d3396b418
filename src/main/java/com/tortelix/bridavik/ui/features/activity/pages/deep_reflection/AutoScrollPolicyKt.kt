/*
 * Picks how the report view auto-scrolls: disabled means none, immediate wins next, else animate
 * once text exists.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

internal fun resolveAutoScrollPolicy(enabled: Boolean, immediate: Boolean, aiReport: String): AutoScrollPolicy = when {
    !enabled -> AutoScrollPolicy.NONE
    immediate -> AutoScrollPolicy.IMMEDIATE
    aiReport.isNotBlank() -> AutoScrollPolicy.ANIMATED
    else -> AutoScrollPolicy.NONE
}
