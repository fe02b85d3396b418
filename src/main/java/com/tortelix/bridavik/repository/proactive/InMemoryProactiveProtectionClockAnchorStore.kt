/*
 * Holds one clock anchor per user id in a map inside this instance. write replaces any earlier
 * anchor, read returns null when none was stored, and clear drops it. Nothing is kept once the
 * instance is gone.
 */
package com.tortelix.bridavik.repository.proactive

import java.util.LinkedHashMap

class InMemoryProactiveProtectionClockAnchorStore : ProactiveProtectionClockAnchorStore {
    private val anchors = LinkedHashMap<String, ProactiveProtectionClockAnchor>()

    override fun read(userId: String): ProactiveProtectionClockAnchor? = anchors[userId]
    override fun write(userId: String, anchor: ProactiveProtectionClockAnchor) {
        anchors[userId] = anchor
    }

    override fun clear(userId: String) {
        anchors.remove(userId)
    }
}
