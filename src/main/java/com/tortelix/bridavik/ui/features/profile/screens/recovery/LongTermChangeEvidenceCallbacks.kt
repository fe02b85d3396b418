package com.tortelix.bridavik.ui.features.profile.screens.recovery

import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermEvidenceCorrectionTarget

/**
 * Every callback defaults to a no-op, so callers supply only the events they handle.
 */
data class LongTermChangeEvidenceCallbacks(
    val onOpen: (String, Long) -> Unit = { _, _ -> },
    val onClose: (String, Long) -> Unit = { _, _ -> },
    val onCorrection: (LongTermEvidenceCorrectionTarget) -> Unit = {},
    val onViewYearReason: () -> Unit = {}
)
