/*
 * Exposes the stored app list to the UI as StateFlows and turns UI actions into repository writes.
 * The list flows and the search results read from the repository only while someone is collecting
 * them. Each write method runs in its own viewModelScope coroutine and resets errorMessage. When
 * the write succeeds, it refreshes the blocked count through loadBlockedAppCount and posts a
 * successMessage. A failure sets errorMessage instead. Both messages stay set until the UI calls
 * clearErrorMessage or clearSuccessMessage.
 */
package com.tortelix.bridavik.ui.viewmodels.app

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.database.entities.AppInfo
import com.tortelix.bridavik.repository.AppInfoRepository
import com.tortelix.bridavik.utils.accessibility.AppBlockMonitor
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AppInfoViewModel @Inject constructor(private val appInfoRepository: AppInfoRepository, @ApplicationContext private val context: Context) : ViewModel() {

    /**
     * The stop timeout is 2 ms, so the repository query stops almost as soon as the last collector
     * leaves and restarts on the next collection. The last list stays cached as the value in the
     * meantime.
     */
    val allApps: StateFlow<List<AppInfo>> = appInfoRepository.getAllApps().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2),
        initialValue = emptyList<AppInfo>()
    )

    val blockedApps: StateFlow<List<AppInfo>> = appInfoRepository.getBlockedApps().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2),
        initialValue = emptyList<AppInfo>()
    )

    /**
     * Uses the same sharing as allApps and blockedApps. Each of the three lists starts as empty
     * until the repository emits, so an empty list may mean "not loaded yet".
     */
    val unblockedApps: StateFlow<List<AppInfo>> = appInfoRepository.getUnblockedApps()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2),
            initialValue = emptyList<AppInfo>()
        )


    private val _searchQuery = MutableStateFlow("")
    /**
     * Holds the raw text exactly as the UI set it. searchResults is derived from it, not from this
     * value directly.
     */
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    // A blank query yields an empty list instead of querying the repository
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val searchResults: StateFlow<List<AppInfo>> = searchQuery
        .debounce(300)
        .distinctUntilChanged()
        .flatMapLatest { query ->
            if (query.isBlank()) {
                flowOf(emptyList())
            } else {
                // This runs only after 300 ms pass with no new query, and only if the query
                // differs from the previous one. Typing "ab" then "abc" within 300 ms searches
                // just "abc". flatMapLatest cancels the old search flow when a new query arrives.
                // A non-blank query is passed untrimmed, so " abc" is searched with its space.
                appInfoRepository.searchApps(query)
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2),
            initialValue = emptyList<AppInfo>()
        )

    /**
     * This is a separate counter, not derived from blockedApps. It changes only when
     * loadBlockedAppCount completes a read, and it shows 0 until the first read finishes.
     */
    private val _blockedAppCount = MutableStateFlow(0)
    val blockedAppCount: StateFlow<Int> = _blockedAppCount.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _successMessage = MutableStateFlow<String?>(null)
    val successMessage: StateFlow<String?> = _successMessage.asStateFlow()
    /**
     * Runs at construction, so the count is read and the broadcast is sent once before any write.
     */
    init { loadBlockedAppCount() }

    /**
     * Launches its own coroutine, so callers don't wait for it and the count may change after the
     * success message is set. A failure here sets errorMessage even when the write that triggered
     * it succeeded. Every write ends here once it is stored, so this also tells the running blocker
     * (AppBlockMonitor) to reread its list now rather than at its 30-second refresh (at start, one
     * extra read).
     */
    private fun loadBlockedAppCount() {
        // setPackage limits delivery to receivers inside this app's own package.
        context.sendBroadcast(Intent(AppBlockMonitor.ACTION_BLOCKED_APPS_UPDATED).setPackage(context.packageName))
        viewModelScope.launch {
            try {
                val count = appInfoRepository.getBlockedAppCount()
                _blockedAppCount.value = count
            } catch (e: SQLiteException) {
                _errorMessage.value = "加载封锁APP数量失败: ${e.message}"
            }
        }
    }


    fun updateSearchQuery(query: String) {
        // Each update passes through the 300 ms debounce in searchResults, so results lag typing
        // by at least that much.
        _searchQuery.value = query
    }

    fun addApp(packageName: String, appName: String, blockStatus: Boolean = false) {
        viewModelScope.launch {
            try {
                _isLoading.value = true
                _errorMessage.value = null
                // The check sits inside the try, so isLoading still goes true then false for
                // rejected input. isNotBlank rejects whitespace-only names such as "  ", and a
                // rejected call touches neither the repository nor the count.
                if (packageName.isNotBlank() && appName.isNotBlank()) {
                    appInfoRepository.addApp(packageName, appName, blockStatus)
                    // The success message is set before the count refresh starts. The other writes
                    // set it after, but in both orders the count arrives later, because
                    // loadBlockedAppCount launches its own coroutine.
                    _successMessage.value = "APP添加成功"
                    loadBlockedAppCount()
                } else {
                    _errorMessage.value = "包名和应用名称不能为空"
                }
            } catch (e: SQLiteException) {
                _errorMessage.value = "添加APP失败: ${e.message}"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * The pairs are not checked here the way addApp checks its two strings. An empty list still
     * reaches the repository and reports success.
     */
    fun addApps(apps: List<Pair<String, String>>) {
        viewModelScope.launch {
            try {
                _isLoading.value = true
                _errorMessage.value = null
                appInfoRepository.addApps(apps)
                _successMessage.value = "批量添加APP成功"
                loadBlockedAppCount()
            } catch (e: SQLiteException) {
                _errorMessage.value = "批量添加APP失败: ${e.message}"
            } finally {
                _isLoading.value = false
            }
        }
    }


    fun deleteApp(appInfo: AppInfo) {
        viewModelScope.launch {
            try {
                // successMessage is not cleared here or in the other writes. After an earlier
                // success, a failed delete leaves the old success message showing beside the new
                // error.
                _errorMessage.value = null
                appInfoRepository.deleteApp(appInfo)
                loadBlockedAppCount()
                _successMessage.value = "APP删除成功"
            } catch (e: SQLiteException) {
                _errorMessage.value = "删除APP失败: ${e.message}"
            }
        }
    }

    fun deleteAppById(appId: Long) {
        viewModelScope.launch {
            try {
                _errorMessage.value = null
                appInfoRepository.deleteAppById(appId)
                loadBlockedAppCount()
                _successMessage.value = "APP删除成功"
            } catch (e: SQLiteException) {
                _errorMessage.value = "删除APP失败: ${e.message}"
            }
        }
    }

    fun deleteAllApps() {
        viewModelScope.launch {
            try {
                _isLoading.value = true
                _errorMessage.value = null
                appInfoRepository.deleteAllApps()
                loadBlockedAppCount()
                _successMessage.value = "所有APP已清空"
            } catch (e: SQLiteException) {
                _errorMessage.value = "清空APP失败: ${e.message}"
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun updateBlockStatus(appId: Long, blockStatus: Boolean) {
        viewModelScope.launch {
            try {
                _errorMessage.value = null
                appInfoRepository.updateBlockStatus(appId, blockStatus)
                loadBlockedAppCount()
                // The message follows the requested blockStatus, not a value read back from
                // storage.
                _successMessage.value = if (blockStatus) "APP已封锁" else "APP已解封"
            } catch (e: SQLiteException) {
                _errorMessage.value = "更新封锁状态失败: ${e.message}"
            }
        }
    }

    fun updateBlockStatusByPackageName(packageName: String, blockStatus: Boolean) {
        viewModelScope.launch {
            try {
                _errorMessage.value = null
                appInfoRepository.updateBlockStatusByPackageName(packageName, blockStatus)
                loadBlockedAppCount()
                _successMessage.value = if (blockStatus) "APP已封锁" else "APP已解封"
            } catch (e: SQLiteException) {
                _errorMessage.value = "更新封锁状态失败: ${e.message}"
            }
        }
    }


    fun updateBlockStatusBatch(appIds: List<Long>, blockStatus: Boolean) {
        viewModelScope.launch {
            try {
                _isLoading.value = true
                _errorMessage.value = null
                appInfoRepository.updateBlockStatusBatch(appIds, blockStatus)
                loadBlockedAppCount()
                _successMessage.value = "批量更新成功"
            } catch (e: SQLiteException) {
                _errorMessage.value = "批量更新失败: ${e.message}"
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun toggleBlockStatus(appId: Long) {
        viewModelScope.launch {
            try {
                _errorMessage.value = null
                // Unlike the other writes, a toggle posts no success message, so the UI sees only
                // the count change or an error.
                appInfoRepository.toggleBlockStatus(appId)
                loadBlockedAppCount()
            } catch (e: SQLiteException) {
                _errorMessage.value = "切换封锁状态失败: ${e.message}"
            }
        }
    }

    /**
     * Runs in the caller's coroutine rather than viewModelScope. A database error also returns
     * null, so the caller cannot tell it apart from "not found" without checking errorMessage.
     */
    suspend fun getAppByPackageName(packageName: String): AppInfo? {
        return try {
            appInfoRepository.getAppByPackageName(packageName)
        } catch (e: SQLiteException) {
            _errorMessage.value = "获取APP信息失败: ${e.message}"
            null
        }
    }

    /**
     * A failed check returns false, the same result as an absent package. errorMessage is the only
     * way to tell the two apart.
     */
    suspend fun isAppExists(packageName: String): Boolean {
        return try {
            appInfoRepository.isAppExists(packageName)
        } catch (e: SQLiteException) {
            _errorMessage.value = "检查APP是否存在失败: ${e.message}"
            false
        }
    }

    /**
     * Wrapped in the same isLoading, error and success handling as the other bulk writes. The
     * matching of stored apps against the installed list happens in the repository.
     */
    fun syncInstalledApps(installedApps: List<Pair<String, String>>) {
        viewModelScope.launch {
            try {
                _isLoading.value = true
                _errorMessage.value = null
                appInfoRepository.syncInstalledApps(installedApps)
                loadBlockedAppCount()
                _successMessage.value = "APP同步成功"
            } catch (e: SQLiteException) {
                _errorMessage.value = "APP同步失败: ${e.message}"
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun clearSearch() {
        _searchQuery.value = ""
    }

    /**
     * StateFlow drops values equal to the current one. If two deletes succeed in a row without a
     * clear in between, the second identical success message produces no new emission, so the UI
     * should clear after showing a message.
     */
    fun clearErrorMessage() {
        _errorMessage.value = null
    }

    /**
     * Clearing here lets an identical message post later count as a new value for collectors.
     */
    fun clearSuccessMessage() {
        _successMessage.value = null
    }

}
