/*
 * Holds the widget settings together with the custom countdown items.
 */
package com.tortelix.bridavik.widget.data

data class WidgetManagementState(
    val settings: WidgetSettings,
    val customItems: List<CustomCountdownItem>,
)
