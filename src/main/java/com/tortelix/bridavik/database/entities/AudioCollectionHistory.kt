package com.tortelix.bridavik.database.entities

/**
 * Play progress of one collection, a row of audio_collection_history; type is an
 * AudioHistoryType name.
 */
data class AudioCollectionHistory(
    val id: Long = 0,
    val userId: String,
    val activityCollectionId: String,
    val type: String = AudioHistoryType.NEXT_PLAY_NUMBER.name,
    val collectionProgress: Int = 0,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
