package com.tortelix.bridavik.repository.behavior

// Insertion-ordered map that drops the oldest anchor once more than 64 are held.
internal class EpisodeActionClockAnchors : LinkedHashMap<String, Pair<Long, Long>>() {
    /**
     * Runs after each insert; at 65 entries the eldest is evicted, and its attempt then reads
     * "unknown".
     */
    override fun removeEldestEntry(
        eldest: MutableMap.MutableEntry<String, Pair<Long, Long>>?,
    ): Boolean = size > 64
}
