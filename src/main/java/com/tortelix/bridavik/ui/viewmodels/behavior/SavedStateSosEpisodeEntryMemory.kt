package com.tortelix.bridavik.ui.viewmodels.behavior

import androidx.lifecycle.SavedStateHandle

import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeEntryMemory

/** Keeps the SOS entry's account and event ids in the saved state handle. */
internal class SavedStateSosEpisodeEntryMemory(private val state: SavedStateHandle) : SosEpisodeEntryMemory {
    /**
     * Both ids outlive process recreation under these fixed keys. Renaming a key loses values
     * already saved.
     */
    override var accountId: String? get() = state.get("sosEventAccount"); set(value) { state["sosEventAccount"] = value }
    override var eventId: String? get() = state.get("sosEventId"); set(value) { state["sosEventId"] = value }
}
