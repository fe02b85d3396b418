/*
 * Sealed set of commands, each a singleton or a data class carrying values, so a when over
 * Im2PagerEffect can handle every case with no else branch.
 */
package com.tortelix.bridavik.ui.features.im2.session

sealed interface Im2PagerEffect {
    data object ScrollToBottom : Im2PagerEffect

    /**
     * Data class equality compares anchorIndex and anchorOffset, so equal positions give equal
     * effects.
     */
    data class CompensateScroll(
        val anchorIndex: Int,
        val anchorOffset: Int
    ) : Im2PagerEffect

    data class SetFirstScreenLoading(
        val loading: Boolean
    ) : Im2PagerEffect

    data class SetHistoryLoading(
        val loading: Boolean
    ) : Im2PagerEffect

    data class UpdateHistoryAvailability(
        val hasMore: Boolean,
        val showAllLoadedTip: Boolean
    ) : Im2PagerEffect

    data class UpdatePendingNewCount(
        val count: Int
    ) : Im2PagerEffect
}
