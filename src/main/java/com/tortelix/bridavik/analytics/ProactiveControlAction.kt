/*
 * Maps each proactive plan control to the lowercase string used for it on the wire.
 */
package com.tortelix.bridavik.analytics

enum class ProactiveControlAction(val wireValue: String) {
    PAUSE("pause"),
    RESUME("resume"),
    EDIT("edit"),
    RENEW("renew"),
    CLOSE("close"),
    TIMEZONE_CHANGED("timezone_changed"),
    TRANSFER("transfer"),
    DENY("deny");

    companion object {
        /**
         * Scans entries in order and returns null for any value matching no wireValue, including
         * case mismatches such as "Pause".
         */
        fun fromWireValue(value: String) = entries.firstOrNull { it.wireValue == value }
    }
}
