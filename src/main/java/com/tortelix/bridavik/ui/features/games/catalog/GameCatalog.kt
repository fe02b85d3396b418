package com.tortelix.bridavik.ui.features.games.catalog

import com.tortelix.bridavik.ui.features.games.attention_slice.AttentionSliceGame

/** The games the app ships. */
object GameCatalog {
    val attentionSlice: GameDefinition = AttentionSliceGame.INSTANCE.definition

    val all: List<GameDefinition> = listOf(attentionSlice)

    /** The game with [id], or null for an unknown id. */
    fun find(id: String): GameDefinition? = all.firstOrNull { it.id == id }
}
