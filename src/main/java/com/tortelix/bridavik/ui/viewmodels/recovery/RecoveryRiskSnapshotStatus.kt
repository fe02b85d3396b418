/*
 * Pairs a risk snapshot's calculation date, null by default, with a staleness flag.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import java.time.LocalDate

data class RecoveryRiskSnapshotStatus(
    val calculatedDate: LocalDate? = null,
    val isStale: Boolean = false,
)
