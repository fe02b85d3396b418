/*
 * Resolves the current user id from UserManager and asks ChallengeRepository to insert a commit
 * goal with the chosen day count and start time, in viewModelScope.
 */
package com.tortelix.bridavik.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.ChallengeRepository
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 开启“不看色情影片，不破戒”挑战页的 ViewModel。
 *
 * 把用户选定的目标天数写成当前用户的最新挑战目标。
 */
@HiltViewModel
class ActivateGoalViewModel @Inject constructor(
    private val challengeRepository: ChallengeRepository,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * 以 timestamp 为开始时间写入 daysFree 天的挑战；没有登录用户（或 id 不是数字）时不写入。
     */
    fun commitPornFreeGoal(daysFree: Int, timestamp: Long) {
        viewModelScope.launch {
            // first() takes the id present right now. A blank or non-numeric id turns into null
            // through toLongOrNull, and the coroutine ends without writing or reporting anything.
            val userId = userManager.userIdFlow.first().toLongOrNull() ?: return@launch
            challengeRepository.insertCommitGoal(userId, daysFree, timestamp)
        }
    }
}
