package com.tortelix.bridavik.ui.features.games.catalog

/**
 * A bundled web game: its [id] (used in routes), its [title] and [description], the page it starts
 * from under the app's assets ([assetEntryPath]) and the event the page posts when a round is
 * finished ([completionEventName]).
 */
data class GameDefinition(
    val id: String,
    val title: String,
    val description: String,
    val assetEntryPath: String,
    val completionEventName: String,
)
