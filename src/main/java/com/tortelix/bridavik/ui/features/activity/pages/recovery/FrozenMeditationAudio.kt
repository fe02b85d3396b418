/*
 * Pairs a loaded meditation audio file with the execution it was loaded for, for the meditation
 * player.
 */
package com.tortelix.bridavik.ui.features.activity.pages.recovery

import com.tortelix.bridavik.data.models.AudioFile
import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec

data class FrozenMeditationAudio(
    val file: AudioFile,
    val execution: NextDecisionExecutionSpec,
)
