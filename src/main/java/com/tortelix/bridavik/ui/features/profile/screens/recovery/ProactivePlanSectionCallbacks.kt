/*
 * Bundles the seven event handlers of a proactive plan section into one value that is passed
 * around as a unit.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import com.tortelix.bridavik.repository.proactive.ProactivePlanManagementAction
import com.tortelix.bridavik.repository.proactive.ProactivePlanRevisionSelection

/**
 * Each handler defaults to a no-op lambda, so callers set only the events they handle.
 */
data class ProactivePlanSectionCallbacks(
    val onNotNeeded: (String, Long) -> Unit = { _, _ -> },
    val onPrepare: (String, Long) -> Unit = { _, _ -> },
    val onCreate: (String, List<String>, Boolean) -> Unit = { _, _, _ -> },
    val onManage: (String, ProactivePlanManagementAction) -> Unit = { _, _ -> },
    val onRevise: (String, ProactivePlanRevisionSelection) -> Unit = { _, _ -> },
    val onRenewKeep: (String) -> Unit = {},
    val onOpenMoment: (String) -> Unit = {},
)
