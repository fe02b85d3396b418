package com.tortelix.bridavik.ui.viewmodels.behavior.projection

/**
 * Both fields start null; data-class equality follows their current, mutable values.
 */
internal data class InMemorySosEpisodeEntryMemory(
    override var eventId: String? = null,
    override var accountId: String? = null
) : SosEpisodeEntryMemory
