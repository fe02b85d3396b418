/*
 * Sealed set of inputs, as data classes and singleton data objects; because the interface is
 * sealed, a when over Im2PagerEvent can cover every case without an else branch, and sequence
 * values are Long while counts are Int.
 */
package com.tortelix.bridavik.ui.features.im2.session

sealed interface Im2PagerEvent {
    data class LocalSnapshotLoaded(
        val hasMessages: Boolean,
        val latestSeq: Long,
        val oldestSeq: Long,
        val count: Int
    ) : Im2PagerEvent

    data class BootstrapLatestLoaded(
        val insertedCount: Int,
        val latestSeq: Long
    ) : Im2PagerEvent

    data class NewMessagesAppended(
        val countFromOthers: Int,
        val latestSeq: Long
    ) : Im2PagerEvent

    data class RequestOlder(
        val beforeSeq: Long
    ) : Im2PagerEvent

    data class OlderLoaded(
        val insertedCount: Int,
        val hasMore: Boolean
    ) : Im2PagerEvent

    /**
     * Bundles a saved anchor index and offset with a baseline sequence and a flag, so all four
     * arrive together in one event.
     */
    data class ReturnFromSubPage(
        val anchorIndex: Int,
        val anchorOffset: Int,
        val baselineSeq: Long,
        val wasAtLatest: Boolean
    ) : Im2PagerEvent

    /**
     * Data objects carry no fields, so every use refers to one shared instance.
     */
    data object EnterConversation : Im2PagerEvent

    data object ViewportEnteredLatest : Im2PagerEvent

    data object ViewportLeftLatest : Im2PagerEvent
}
