package com.tortelix.bridavik.ui.viewmodels.behavior

import androidx.lifecycle.SavedStateHandle

import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeEntryMemory

/** Keeps the SOS entry's account and event ids in the saved state handle. */
internal class SavedStateSosEpisodeEntryMemory(private val state: SavedStateHandle) : SosEpisodeEntryMemory {
    /**
     * Both ids outlive process recreation under these fixed keys. Renaming a key loses values
     * already saved.
     */
    override fun getAccountId(): String? = state.get("sosEventAccount"); override fun setAccountId(value: String?) { state["sosEventAccount"] = value }
    override fun getEventId(): String? = state.get("sosEventId"); override fun setEventId(value: String?) { state["sosEventId"] = value }
}
