/*
 * Gathers each third-party app's foreground usage time for a chosen day range, keeps the full
 * sorted result in memory and exposes it to the UI in pages of 20 through StateFlows. It also
 * loads a separate list of selectable apps, which has its own UI state. loadApps resets paging,
 * checks the usage-stats permission, runs getInstalledApps on the IO dispatcher and then publishes
 * the first page; loadMoreApps later appends further slices of the same stored list. A generation
 * counter lets only the most recent loadApps call write results or clear the loading flag.
 */
package com.tortelix.bridavik.ui.viewmodels.app

import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.BridavikHelpers
import com.tortelix.bridavik.utils.system.PermissionUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 应用数据 ViewModel
 * 管理应用使用数据（支持分页加载、可选应用列表加载）
 */
@HiltViewModel
class AppDataViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    // 分页相关
    companion object {
        /**
         * Slice length used for paging: page 0 covers indices 0–19, page 1 covers 20–39, and so
         * on.
         */
        private const val PAGE_SIZE = 20
    }
    /**
     * Index of the last page appended to _apps. loadApps resets it to 0, and loadMoreApps
     * increments it before computing the next slice.
     */
    private var currentPage = 0
    /**
     * Incremented by every loadApps call. Each launched load keeps its own copy, so a slower,
     * older load cannot overwrite the results of a newer one or clear its loading flag.
     */
    private var loadGeneration = 0

    /**
     * Holds the prefix of allAppsData shown so far. It grows by one page on each successful
     * loadMoreApps call.
     */
    private val _apps = MutableStateFlow(emptyList<AppUsageData>())
    val apps: StateFlow<List<AppUsageData>> = _apps.asStateFlow()
    /**
     * Set together with the apps field of _selectableAppsState in loadSelectableApps, so both
     * always carry the same list.
     */
    private val _selectableApps = MutableStateFlow(emptyList<AppUsageData>())
    val selectableApps: StateFlow<List<AppUsageData>> = _selectableApps.asStateFlow()
    private val _selectableAppsState = MutableStateFlow(SelectableAppsUiState())
    val selectableAppsState: StateFlow<SelectableAppsUiState> = _selectableAppsState.asStateFlow()
    private val _currentTimeRange = MutableStateFlow(TimeRange.TODAY)
    val currentTimeRange: StateFlow<TimeRange> = _currentTimeRange.asStateFlow()
    /**
     * Shared by loadApps and loadMoreApps. loadMoreApps does nothing while it is true.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    /**
     * Starts true and is reset to true at the start of every loadApps call, before the real value
     * is known.
     */
    private val _hasMoreData = MutableStateFlow(true)
    val hasMoreData: StateFlow<Boolean> = _hasMoreData.asStateFlow()

    /**
     * usageTime is totalTimeInForeground in milliseconds, summed over the selected range.
     */
    data class AppUsageData(
        val packageName: String,
        val appName: String,
        val appIcon: Drawable,
        val usageTime: Long
    )

    // 存储全部应用数据
    private var allAppsData = listOf<AppUsageData>()

    /**
     * 使用 Android 原生 UsageStatsManager API 获取应用使用数据
     */
    private suspend fun getInstalledApps(
        context: Context,
        timeRange: TimeRange
    ): List<AppUsageData> = withContext(Dispatchers.IO) {
        // Any exception that is not caught by the inner handlers ends here and yields an empty
        // list.
        try {
            val packageManager = context.packageManager
            val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // From Android Q onward the unsafeCheckOpNoThrow variant is used, and older releases
            // use checkOpNoThrow. Both variants return a mode instead of throwing.
            val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOpsManager.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(),
                    context.packageName
                )
            } else {
                appOpsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(),
                    context.packageName
                )
            }

            // 如果没有权限，返回常用第三方应用列表
            if (mode != AppOpsManager.MODE_ALLOWED) {
                // Without MODE_ALLOWED, everything below is skipped and the result comes from
                // InstalledAppInventory instead of usage data.
                return@withContext InstalledAppInventory.commonThirdPartyApps(packageManager)
            }

            // 设置时间范围
            val endTime = Calendar.getInstance().timeInMillis
            // Start time is midnight today, or midnight 2 or 6 days earlier, so the range spans 3
            // or 7 calendar days including today. Only the TODAY query reads this value, because
            // the multi-day branch builds its own per-day bounds.
            val startTime = Calendar.getInstance().apply {
                when (timeRange) {
                    TimeRange.TODAY -> {
                        // 今日
                    }
                    TimeRange.LAST_3_DAYS -> {
                        add(Calendar.DAY_OF_MONTH, -2)
                    }
                    TimeRange.LAST_7_DAYS -> {
                        add(Calendar.DAY_OF_MONTH, -6)
                    }
                }
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis

            // 查询使用统计数据
            val usageStats = try {
                // TODAY makes a single query from midnight until now. The longer ranges query each
                // calendar day separately and sum the results per package.
                when (timeRange) {
                    TimeRange.TODAY -> {
                        // 今日使用简单方式查询
                        usageStatsManager.queryUsageStats(
                            UsageStatsManager.INTERVAL_DAILY,
                            startTime,
                            endTime
                        ) ?.filter {
                            // Zero-foreground entries are dropped, so every SimpleUsageStats entry
                            // carries a positive time.
                            it.totalTimeInForeground > 0
                        }?.map {
                            SimpleUsageStats(
                                packageName = it.packageName,
                                totalTimeInForeground = it.totalTimeInForeground
                            )
                        } ?: emptyList()
                    }
                    else -> {
                        // 多天使用逐日合并
                        val days = if (timeRange == TimeRange.LAST_3_DAYS) 3 else 7
                        // Running total of foreground time per package across all queried days.
                        val perDayStats = mutableMapOf<String, Long>()
                        
                        // The offset days-1-i makes i=0 the oldest day. For days=3 the offsets are
                        // -2, -1 and 0, ending with today.
                        for (i in 0 until days) {
                            val dayStart = Calendar.getInstance().apply {
                                add(Calendar.DAY_OF_MONTH, -(days - 1 - i))
                                set(Calendar.HOUR_OF_DAY, 0)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.SECOND, 0)
                                set(Calendar.MILLISECOND, 0)
                            }.timeInMillis
                            
                            // The bounds run from 00:00:00.000 to 23:59:59.999 of the same
                            // calendar day, covering that whole day.
                            val dayEnd = Calendar.getInstance().apply {
                                add(Calendar.DAY_OF_MONTH, -(days - 1 - i))
                                set(Calendar.HOUR_OF_DAY, 23)
                                set(Calendar.MINUTE, 59)
                                set(Calendar.SECOND, 59)
                                set(Calendar.MILLISECOND, 999)
                            }.timeInMillis
                            
                            val dayStats = usageStatsManager.queryUsageStats(
                                UsageStatsManager.INTERVAL_DAILY,
                                dayStart,
                                dayEnd
                            )
                            
                            // A null result for a day is skipped. Positive times are added to the
                            // package's total, for example 10 minutes on day one plus 5 minutes on
                            // day three gives 15 minutes.
                            dayStats?.forEach { stats ->
                                if (stats.totalTimeInForeground > 0) {
                                    perDayStats[stats.packageName] = 
                                        (perDayStats[stats.packageName] ?: 0L) + stats.totalTimeInForeground
                                }
                            }
                        }
                        
                        // 转换为UsageStats列表
                        perDayStats.map { (packageName, totalTime) ->
                            SimpleUsageStats(
                                packageName = packageName,
                                totalTimeInForeground = totalTime
                            )
                        }.filter { it.totalTimeInForeground > 0 }
                    }
                }
            } catch (e: Exception) {
                // A failed query continues with an empty list. Later no app gets a positive
                // usageTime, so the final result is empty.
                android.util.Log.e("AppDataViewModel", "Error querying usage stats", e)
                emptyList()
            }
            
            // 获取所有已安装应用（通过多种方式确保获取完整列表）
            // 方式1: getInstalledApplications(0) - 获取基本应用，包括新安装的
            val installedApps1 = try {
                // Flag 0 lists installed applications without extra data. Its result is unioned
                // with the next two sources below.
                packageManager.getInstalledApplications(0)
            } catch (e: Exception) {
                android.util.Log.e("AppDataViewModel", "Failed to get apps with flag 0", e)
                emptyList<ApplicationInfo>()
            }
            
            // 方式2: getInstalledApplications(GET_META_DATA) - 获取更多信息
            val installedApps2 = try {
                // A second listing with GET_META_DATA. A failure here only loses this source.
                packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            } catch (e: Exception) {
                android.util.Log.e("AppDataViewModel", "Failed to get apps with GET_META_DATA", e)
                emptyList<ApplicationInfo>()
            }
            
            // 方式3: 通过 UsageStats 获取使用过的应用
            val appsFromUsageStats = try {
                // Resolves each package seen in the usage stats. Packages that no longer resolve
                // throw, are logged and are dropped.
                usageStats.mapNotNull { stats ->
                    try {
                        packageManager.getApplicationInfo(stats.packageName, 0)
                    } catch (e: Exception) {
                        android.util.Log.w("AppDataViewModel", "App not found: ${stats.packageName}", e)
                        null
                    }
                }.distinctBy { it.packageName }
            } catch (e: Exception) {
                android.util.Log.e("AppDataViewModel", "Failed to get apps from usage stats", e)
                emptyList<ApplicationInfo>()
            }
            
            // 合并所有来源的应用列表（去重）
            val allApplicationsSet = mutableSetOf<ApplicationInfo>()
            
            installedApps1.forEach { app ->
                allApplicationsSet.add(app)
            }
            
            installedApps2.forEach { app ->
                allApplicationsSet.add(app)
            }
            
            appsFromUsageStats.forEach { app ->
                allApplicationsSet.add(app)
            }
            
            // 过滤出第三方应用（排除系统应用）
            val allApplications = allApplicationsSet.toList().filter { appInfo ->
                InstalledAppInventory.isThirdPartyApp(appInfo)
            }

            // 过滤应用：只保留第三方应用且有使用记录的应用
            allApplications
                .mapNotNull { appInfo ->
                    val usageStat = usageStats.find { it.packageName == appInfo.packageName }
                    val usageTime = usageStat?.totalTimeInForeground ?: 0L

                    // 只处理有使用记录的应用
                    if (usageTime > 0) {
                        appInfo to usageTime
                    } else {
                        null
                    }
                }
                .map { (appInfo, usageTime) ->
                    async {
                        try {
                            val appIcon = appInfo.loadIcon(packageManager)
                            val appName = appInfo.loadLabel(packageManager).toString()
                            AppUsageData(
                                packageName = appInfo.packageName,
                                appName = appName,
                                appIcon = appIcon,
                                usageTime = usageTime
                            )
                        } catch (c: CancellationException) {
                            // Cancellation is rethrown so the whole load can stop. Any other
                            // failure turns that one app into null, which filterNotNull removes.
                            throw c
                        } catch (e: Exception) {
                            BridavikHelpers.logErrorWithException(
                                "Error loading app: ",
                                appInfo.packageName,
                                "AppDataViewModel",
                                e
                            )
                            null
                        }
                    }
                }.awaitAll()
                .filterNotNull()
                .distinctBy { it.packageName } // 按包名去重
                .sortedByDescending { it.usageTime }
        } catch (e: Exception) {
            android.util.Log.e("AppDataViewModel", "Error getting installed apps", e)
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * 加载第一页数据
     */
    private fun loadFirstPage() {
        // Shows at most PAGE_SIZE items. hasMoreData is true only when more remain: 45 apps gives
        // 20 shown and true, while exactly 20 apps gives false.
        _apps.value = allAppsData.take(PAGE_SIZE)
        _hasMoreData.value = allAppsData.size > PAGE_SIZE
    }

    /**
     * 加载应用数据
     * 注意：需要先在系统设置中授予"使用情况访问权限"（USAGE_STATS）
     */
    fun loadApps(timeRange: TimeRange = TimeRange.TODAY) {
        // The generation is taken synchronously, before launch, so a later call bumps
        // loadGeneration before this coroutine can compare it.
        val generation = ++loadGeneration
        viewModelScope.launch {
            try {
                // Loading, range and page are reset before the slow query, so the UI shows the new
                // range and no page-index work uses stale values.
                _isLoading.value = true
                _currentTimeRange.value = timeRange
                currentPage = 0
                _hasMoreData.value = true

                // 检查权限，如果没有权限返回空列表
                if (PermissionUtils.hasUsageStatsPermission(context)) {
                    val result = getInstalledApps(context, timeRange)
                    // If another loadApps started meanwhile, this result is discarded and the
                    // newer call's data is left untouched.
                    if (generation != loadGeneration) return@launch
                    allAppsData = result
                    loadFirstPage()
                } else {
                    // 没有权限时返回空列表
                    _apps.value = emptyList()
                    allAppsData = emptyList()
                }
            } catch (c: CancellationException) {
                // Rethrowing keeps viewModelScope cancellation from being turned into the empty
                // error state.
                throw c
            } catch (e: Exception) {
                android.util.Log.e("AppDataViewModel", "Error loading apps", e)
                // 确保即使出错也返回空列表而不闪退
                try {
                    // Only the latest load may clear the lists, so a failing stale load cannot
                    // wipe newer results.
                    if (generation == loadGeneration) {
                        _apps.value = emptyList()
                        allAppsData = emptyList()
                    }
                } catch (ex: Exception) {
                    android.util.Log.e("AppDataViewModel", "Error setting empty state", ex)
                }
            } finally {
                try {
                    // Only the latest generation clears isLoading; a stale load leaves the flag to
                    // the newer one.
                    if (generation == loadGeneration) {
                        _isLoading.value = false
                    }
                } catch (e: Exception) {
                    android.util.Log.e("AppDataViewModel", "Error updating loading state", e)
                }
            }
        }
    }

    /**
     * 加载更多应用
     */
    fun loadMoreApps() {
        // Calls made while any load runs, or once every item is shown, are ignored. This keeps
        // currentPage from skipping or repeating a page.
        if (_isLoading.value || !_hasMoreData.value) {
            return
        }

        viewModelScope.launch {
            try {
                _isLoading.value = true
                // The page index advances before slicing. With 45 items, page 1 gives indices
                // 20–40 with hasMoreData true, and page 2 gives 40–45 with hasMoreData false.
                currentPage++

                val startIndex = currentPage * PAGE_SIZE
                val endIndex = minOf(startIndex + PAGE_SIZE, allAppsData.size)

                if (startIndex < allAppsData.size) {
                    // subList is a view of allAppsData. Its items are copied into a new list, and
                    // assigning a new list gives the StateFlow a value that differs from the old
                    // one.
                    val newApps = allAppsData.subList(startIndex, endIndex)
                    val currentList = _apps.value.toMutableList()
                    currentList.addAll(newApps)
                    _apps.value = currentList

                    _hasMoreData.value = endIndex < allAppsData.size
                } else {
                    // Reached when startIndex is already past the end, for example after
                    // allAppsData was replaced by a shorter list.
                    _hasMoreData.value = false
                }
            } catch (c: CancellationException) {
                throw c
            } catch (e: Exception) {
                android.util.Log.e("AppDataViewModel", "Error loading more apps", e)
                e.printStackTrace()
            } finally {
                try {
                    _isLoading.value = false
                } catch (e: Exception) {
                    android.util.Log.e("AppDataViewModel", "Error updating loading state", e)
                }
            }
        }
    }

    /**
     * 加载可选择应用列表
     */
    fun loadSelectableApps() {
        viewModelScope.launch {
            // copy keeps any previously loaded apps while setting the loading flag, marking the
            // attempt and clearing an earlier error.
            _selectableAppsState.value = _selectableAppsState.value.copy(isLoading = true, loadAttempted = true, errorMessage = null)
            try {
                val apps = InstalledAppInventory.selectableApps(context)
                _selectableApps.value = apps
                // On success the whole state is replaced, so isLoading is false and errorMessage
                // is null.
                _selectableAppsState.value = SelectableAppsUiState(
                    apps = apps,
                    isLoading = false,
                    loadAttempted = true
                )
            } catch (throwable: CancellationException) {
                // Cancellation propagates without touching the state, so isLoading can remain true
                // if the scope is cancelled.
                throw throwable
            } catch (throwable: Exception) {
                Log.e("AppDataViewModel", "Error loading selectable apps", throwable)
                // On failure both the list and the state are emptied, and the state gets a fixed
                // user-facing error message.
                _selectableApps.value = emptyList()
                _selectableAppsState.value = SelectableAppsUiState(
                    isLoading = false,
                    loadAttempted = true,
                    errorMessage = "可选应用加载失败，请稍后重试。"
                )
            }
        }
    }
}
