/*
 * Holds whether the life and streak widgets are enabled; both are on by default.
 */
package com.tortelix.bridavik.widget.data

data class WidgetSettings(
    val lifeEnabled: Boolean,
    val streakEnabled: Boolean
) {
    companion object {
        val DEFAULT = WidgetSettings(
            lifeEnabled = true,
            streakEnabled = true
        )
    }
}
