/*
 * Maps resolution sources to wire strings; fromWireValue returns null for any string matching no
 * entry, including one that differs only in case.
 */
package com.tortelix.bridavik.analytics

enum class EmergencyResolutionSource(val wireValue: String) {
    BREATHING("breathing"),
    CAMERA_REFLECTION("camera_reflection"),
    TOP_ACTIVITIES("top_activities"),
    ;

    companion object {
        fun fromWireValue(value: String): EmergencyResolutionSource? =
            entries.firstOrNull { it.wireValue == value }
    }
}
