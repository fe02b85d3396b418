/*
 * Holds an SOS episode's event id and account id in two nullable fields that the getters and
 * setters read and write directly.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

/**
 * As a data class, equals and hashCode compare both ids, so they change after any setter call.
 */
internal data class InMemorySosEpisodeEntryMemory(
    private var eventIdValue: String? = null,
    private var accountIdValue: String? = null
) : SosEpisodeEntryMemory {
    override fun getEventId(): String? = eventIdValue
    override fun getAccountId(): String? = accountIdValue
    override fun setEventId(value: String?) { eventIdValue = value }
    override fun setAccountId(value: String?) { accountIdValue = value }
}
