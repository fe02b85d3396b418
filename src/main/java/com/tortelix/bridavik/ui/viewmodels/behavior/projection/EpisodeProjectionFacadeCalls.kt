package com.tortelix.bridavik.ui.viewmodels.behavior.projection

import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution

// The projections call these as extensions; their bodies live in the Java facades
// RelapseEpisodeProjectionKt and SosEpisodeProjectionKt.
internal fun NextDecisionResolution?.recordOrNull(): NextDecisionRecord? =
    RelapseEpisodeProjectionKt.recordOrNull(this)

internal fun NextDecisionPhase.toRelapseDecisionPhase(): RelapseDecisionPhase =
    RelapseEpisodeProjectionKt.toRelapseDecisionPhase(this)

internal fun NextDecisionPhase.toSosDecisionPhase(): SosDecisionPhase =
    SosEpisodeProjectionKt.toSosDecisionPhase(this)
