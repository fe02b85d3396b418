/*
 * Keeps the achievement screen's state in one StateFlow, and every path updates it by copying the
 * current value. On creation it follows the user id stream. Each non-blank id starts seeding that
 * user's achievements and, alongside, collects their achievement list. A blank id clears the list
 * and shows a login prompt. Health reports run a reevaluation only when the health value or the
 * repository's config check says something changed, and keep any new unlocks until they are
 * cleared. SQLite and IO failures are written to errorMessage instead of being thrown.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.database.sqlite.SQLiteException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.AchievementRepository
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 成就页ViewModel
 *
 * 负责管理成就数据的初始化、解锁检测和UI状态维护，包括成就列表的加载、进度统计、新解锁成就的记录等功能。
 * 通过UserManager获取当前用户信息，结合AchievementRepository提供数据支持。
 */
@HiltViewModel
class AchievementViewModel @Inject constructor(
    private val repository: AchievementRepository, // 成就仓库层，提供成就数据操作接口
    private val userManager: UserManager // 用户管理器，获取当前登录用户信息
) : ViewModel() {

    /**
     * 内部UI状态，私有可变 StateFlow
     */
    private val _uiState = MutableStateFlow(AchievementUiState())

    /**
     * 外部UI状态，公开只读 StateFlow
     */
    val uiState: StateFlow<AchievementUiState> = _uiState.asStateFlow()

    init {
        initializeData()
    }

    private fun initializeData() {
        viewModelScope.launch {
            try {
                // distinctUntilChanged drops repeats of the same id. collectLatest cancels the
                // previous user's seeding and observation when a new id arrives, so an old user's
                // list cannot overwrite the new user's state.
                userManager.userIdFlow
                    .distinctUntilChanged()
                    .collectLatest { userId ->
                        if (userId.isBlank()) {
                            _uiState.value = _uiState.value.copy(
                                achievements = emptyList(),
                                unlockedCount = 0,
                                totalCount = 0,
                                progress = 0f,
                                isLoading = false,
                                errorMessage = "未登录，请先登录后查看成就"
                            )
                            return@collectLatest
                        }

                        // Clears the login prompt or an earlier error before loading the new user.
                        _uiState.value = _uiState.value.copy(errorMessage = null)

                        // 并行初始化与观察
                        coroutineScope {
                            // Seeding runs in its own child, so observation starts without waiting
                            // for it. Its errors are caught here and do not cancel the sibling
                            // observation.
                            launch {
                                try {
                                    repository.initializeAchievementsIfNeeded(userId)
                                } catch (e: SQLiteException) {
                                    _uiState.value = _uiState.value.copy(errorMessage = e.message)
                                } catch (e: IOException) {
                                    _uiState.value = _uiState.value.copy(errorMessage = e.message)
                                }
                            }
                            observeAchievements(userId)
                        }
                    }
            } catch (e: SQLiteException) {
                // Reached only by failures that escape the collection, such as from the user id
                // flow. The collection then ends and later user changes are no longer followed.
                _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = e.message)
            } catch (e: IOException) {
                _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = e.message)
            }
        }
    }

    private suspend fun observeAchievements(userId: String) {
        try {
            repository.getAllAchievements(userId).collect { achievements ->
                // 过滤掉前端不需要显示的成就（ID 17、18）
                val filtered = achievements.filter { it.id !in 17..18 }
                // Example: 10 achievements including ids 17 and 18, with 4 of the remaining 8
                // unlocked, give unlocked 4, total 8 and progress 0.5.
                val unlocked = filtered.count { it.isUnlocked }
                val total = filtered.size
                // Guards against division by zero when the filtered list is empty.
                val progress = if (total > 0) unlocked.toFloat() / total else 0f
                
                _uiState.value = _uiState.value.copy(
                    achievements = achievements,
                    unlockedCount = unlocked,
                    totalCount = total,
                    progress = progress,
                    isLoading = false
                )
            }
        } catch (e: SQLiteException) {
            _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = e.message)
        } catch (e: IOException) {
            _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = e.message)
        }
    }

    /**
     * 根据当前血量值检测并尝试解锁成就。
     */
    fun checkAchievements(health: Int) {
        updateCurrentHealthValue(health)
    }

    /**
     * 清除新解锁的成就提示
     */
    fun clearNewlyUnlockedAchievements() {
        _uiState.value = _uiState.value.copy(newlyUnlocked = emptyList())
    }

    fun updateCurrentHealthValue(health: Int) {
        viewModelScope.launch {
            try {
                val userId = userManager.userIdFlow.first()
                // With no signed-in user the call ends without evaluating anything.
                if (userId.isEmpty()) return@launch

                val state = _uiState.value
                // Called on every report before health is compared, so a true result forces a
                // reevaluation even when the health value is unchanged.
                val configChanged = repository.markConfigAndReturnIfChanged(userId)
                val healthChanged = state.currentHealth != health
                // Skipping here avoids repeated repository evaluation when the same health value
                // is reported again.
                if (!configChanged && !healthChanged) {
                    return@launch
                }

                // 只有在血量或配置变化时才更新 currentHealth
                _uiState.value = _uiState.value.copy(currentHealth = health)

                // 按血量值重新评估成就
                val unlocked = repository.reevaluateByHealthValue(userId, health)
                // Only a non-empty result replaces newlyUnlocked. An evaluation that unlocks
                // nothing leaves the earlier list in place until clearNewlyUnlockedAchievements
                // empties it.
                if (unlocked.isNotEmpty()) {
                    _uiState.value = _uiState.value.copy(newlyUnlocked = unlocked)
                }
            } catch (e: SQLiteException) {
                _uiState.value = _uiState.value.copy(errorMessage = e.message)
            } catch (e: IOException) {
                _uiState.value = _uiState.value.copy(errorMessage = e.message)
            }
        }
    }
}
