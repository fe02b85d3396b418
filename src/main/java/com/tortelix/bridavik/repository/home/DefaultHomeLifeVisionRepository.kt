/*
 * Exposes the trimmed selected vision text for the current user. Each distinct user id switches to
 * that user's reason list, reduced to the first selected reason whose content is not blank.
 */
package com.tortelix.bridavik.repository.home

import com.tortelix.bridavik.repository.YearReasonRepository
import com.tortelix.bridavik.utils.UserManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * 首页生活愿景投影仓库实现。
 */
@Singleton
class DefaultHomeLifeVisionRepository @Inject constructor(
    private val yearReasonRepository: YearReasonRepository,
    private val userManager: UserManager
) : HomeLifeVisionRepository {

    /**
     * 按用户隔离选中愿景状态。
     */
    override fun observeSelectedGoalText(): Flow<String?> {
        return userManager.userIdFlow
            .distinctUntilChanged()
            .flatMapLatest { userId ->
                if (userId.isBlank()) {
                    // A blank user id emits null, so no reasons are read while no user is set.
                    flowOf(null)
                } else {
                    // flatMapLatest cancels the previous user's stream. The trailing
                    // distinctUntilChanged drops re-emissions when the chosen text stays the same,
                    // for example after edits to unselected reasons.
                    yearReasonRepository.getAllReasons(userId)
                        .map(::selectedLifeVisionGoalText)
                }
            }
            .distinctUntilChanged()
    }
}
