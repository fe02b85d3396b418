/*
 * Records a relapse when at least one failure flag is set and the user id is not blank. It resets
 * the local quit date, and only for numeric user ids it marks the latest commit goal failed
 * through the challenge repository.
 */
package com.tortelix.bridavik.domain.streak

import com.tortelix.bridavik.repository.ChallengeRepository
import com.tortelix.bridavik.repository.UserDataRepository
import javax.inject.Inject

class RelapseRecorder @Inject constructor(
    private val userDataRepository: UserDataRepository,
    private val challengeRepository: ChallengeRepository,
) {
    suspend fun recordRelapse(
        userId: String,
        goalFailed: Boolean,
        commitFailed: Boolean,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        if (userId.isBlank()) return
        if (!goalFailed && !commitFailed) return
        userDataRepository.resetQuittrDate(userId, timestamp)
        // Non-numeric ids stop here, after the local reset.
        val serverUserId = userId.toLongOrNull() ?: return
        challengeRepository.markLatestCommitGoalFailed(serverUserId, timestamp, goalFailed, commitFailed)
    }
}
