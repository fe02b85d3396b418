/*
 * Pairs the settings with the chosen target apps. selectedPackageNames is built once, keeping
 * first-seen order without duplicates.
 */
package com.tortelix.bridavik.domain.appusage

data class NightReminderState(
    val settings: NightReminderSettings = NightReminderSettings(),
    val targets: List<NightReminderTarget> = emptyList()
) {
    val selectedPackageNames: Set<String> =
        targets.mapTo(linkedSetOf()) { target -> target.packageName }
}
