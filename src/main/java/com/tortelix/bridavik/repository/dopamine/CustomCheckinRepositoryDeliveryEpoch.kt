/*
 * Exposes the persistence epoch lookup by user id as a plain function.
 */
package com.tortelix.bridavik.repository.dopamine

internal class CustomCheckinRepositoryDeliveryEpoch(private val persistence: CustomCheckinRestorePersistence) : (String) -> Long {
    override fun invoke(p0: String): Long = persistence.epoch(p0)
}
