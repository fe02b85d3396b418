/*
 * Pairs a flag for whether an audio load has finished with the loaded audio file; by default the
 * flag is false and there is no file.
 */
package com.tortelix.bridavik.ui.features.activity.pages.recovery

import com.tortelix.bridavik.data.models.AudioFile

internal data class FrozenAudioLoad(
    val loaded: Boolean = false,
    val file: AudioFile? = null,
)
