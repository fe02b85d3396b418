/*
 * Adapts the repository to CustomCheckinDelivery.Access by running each block through
 * withLocalAccess.
 */
package com.tortelix.bridavik.repository.dopamine

class CustomCheckinRepositoryDeliveryAccess(private val repository: CustomCheckinRepository) :
    CustomCheckinDelivery.Access {
    override suspend fun <T> withAccess(userId: String, block: suspend () -> T): T =
        repository.withLocalAccess(userId, block)
}
