/*
 * Imports an existing streak that started a given number of days ago, but only when the numeric
 * user id matches the signed-in session. The session and the local check-in dataset epoch are
 * captured first. importExistingStreak then gets two callbacks: one imports the baseline, and one
 * guard fails if either captured value has changed. A notification runs last, and its runtime
 * failures are ignored.
 */
package com.tortelix.bridavik.domain.streak

import com.tortelix.bridavik.repository.ChallengeRepository
import com.tortelix.bridavik.repository.UserDataRepository
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.util.concurrent.CancellationException
import javax.inject.Inject

class ImportLocalStreakUseCase @Inject constructor(
    private val userDataRepository: UserDataRepository,
    private val challengeRepository: ChallengeRepository,
    private val preferences: EncryptedUserPreferences,
    private val customCheckins: CustomCheckinRepository,
) {
    suspend operator fun invoke(userId: String, days: Int) {
        require(days >= 0)
        val serverUserId = requireNotNull(userId.toLongOrNull())
        // Int times Long is computed in Long; for days = 3 this subtracts 259,200,000 ms from now.
        val startTime = System.currentTimeMillis() - days * MILLIS_PER_DAY
        require(startTime > 0L)
        // The whole session pair is kept so the guard can later compare it by equality.
        val session = preferences.authenticatedSession()?.takeIf { it.first == userId }
            ?: error("登录状态已变化，请重新确认起点")
        val localEpoch = customCheckins.datasetEpoch(userId)

        userDataRepository.importExistingStreak(
            userId,
            startTime,
            days,
            { challengeRepository.importExistingStreakBaseline(serverUserId, startTime) },
            {
                // The session and the local dataset must be unchanged since the import started.
                if (preferences.authenticatedSession() != session ||
                    preferences.getAuthTokenForSession(userId, session.second) == null
                ) {
                    error("登录或本机数据已变化，请重新确认起点")
                }
                if (customCheckins.datasetEpoch(userId) != localEpoch) {
                    error("登录或本机数据已变化，请重新确认起点")
                }
            },
        )
        try {
            challengeRepository.notifyStreakBaselineImported()
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (_: RuntimeException) {
            // A failed notification does not undo the import.
        }
    }

    private companion object {
        const val MILLIS_PER_DAY = 24L * 60L * 60L * 1000L
    }
}
