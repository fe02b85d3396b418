package com.tortelix.bridavik.repository.recovery

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps only a detached snapshot from the last trusted read. A failed remote read falls back to
 * that snapshot; the cache is dropped whenever a different user is requested.
 */
@Singleton
class DefaultPersonalMapReader @Inject constructor(
    private val source: RetrofitPersonalMapRepository,
    private val featureFlag: PersonalMapV2FeatureFlag,
) : PersonalMapReader {
    private var lastTrusted: CachedPersonalMap? = null
    /**
     * Held across the remote call, so calls run one at a time and the user check, call and cache
     * write never interleave.
     */
    private val mutex = Mutex()

    override fun isEnabled(): Boolean =
        featureFlag.isPersonalMapV2Enabled()

    override suspend fun load(userId: String): PersonalMapResult = mutex.withLock {
        // Exits before invalidation, so a stored snapshot survives while the flag is off.
        if (!isEnabled()) return PersonalMapResult.Unsupported

        // Invalidate before crossing either another authentication boundary or the network.
        if (lastTrusted?.userId != userId) {
            lastTrusted = null
        }

        when (val result = source.load(userId)) {
            is PersonalMapResult.Trusted -> {
                lastTrusted = CachedPersonalMap(userId, result.snapshot)
                result
            }

            PersonalMapResult.Failure -> {
                // Reached only with a snapshot for this same userId, since a cache for any other
                // user was cleared above.
                lastTrusted?.let { cached ->
                    PersonalMapResult.LastTrusted(cached.snapshot)
                } ?: PersonalMapResult.Failure
            }

            PersonalMapResult.Unsupported -> PersonalMapResult.Unsupported
            is PersonalMapResult.LastTrusted -> error("remote source cannot return a last-trusted projection")
        }
    }

    override suspend fun confirm(
        userId: String,
        command: PersonalInsightConfirmationCommand,
    ): PersonalMapConfirmationResult = mutex.withLock {
        if (!isEnabled()) return@withLock PersonalMapConfirmationResult.Unsupported

        // If authentication changed, this projection is stale.
        if (lastTrusted?.userId != userId) {
            lastTrusted = null
        }

        val result = source.confirm(userId, command)
        // A failed confirm keeps the earlier snapshot, so a later failed load can still fall back
        // to it.
        if (result is PersonalMapConfirmationResult.Success) {
            lastTrusted = CachedPersonalMap(userId, result.snapshot)
        }
        result
    }

    data class CachedPersonalMap(
        val userId: String,
        val snapshot: PersonalMapSnapshot,
    )
}
