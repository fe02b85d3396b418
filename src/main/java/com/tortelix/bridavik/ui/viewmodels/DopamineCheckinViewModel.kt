/*
 * Drives a daily activity check-in screen: it loads an activity catalog for the user's simple or
 * detailed mode, tracks which activities are selected, and submits them through BehaviorCapture.
 * All screen state lives in one MutableStateFlow of DopamineCheckinUiState, and each method
 * replaces it with a copy. Loading starts in init, and its Job is kept so submitCheckin can wait
 * for it before confirming that a catalog version and mode id are present. A submit with no
 * relapse activity is captured directly as a daily check-in, while any relapse selection starts a
 * relapse capture and passes its submission id to a questionnaire callback. Sync progress comes
 * from one collected sync-state flow at a time.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.analytics.CheckinAnalyticsRequest
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.analytics.normalizeDailyCheckupErrorCode
import com.tortelix.bridavik.repository.ChallengeRepository
import com.tortelix.bridavik.repository.behavior.ActivityCatalogLoadResult
import com.tortelix.bridavik.repository.behavior.ActivityCatalogRepository
import com.tortelix.bridavik.repository.behavior.ActivityCatalogSource
import com.tortelix.bridavik.repository.behavior.BehaviorCapture
import com.tortelix.bridavik.repository.behavior.BehaviorSyncDisplayState
import com.tortelix.bridavik.repository.behavior.CapturedActivity
import com.tortelix.bridavik.repository.behavior.DailyCheckinCaptureCommand
import com.tortelix.bridavik.repository.behavior.RelapseCaptureStartCommand
import com.tortelix.bridavik.repository.dopamine.DopamineCheckinDayRepository
import com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityCatalogUiMapper
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.preferences.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class DopamineCheckinViewModel @Inject constructor(
    private val dopamineReflectionRepository: DopamineReflectionRepository,
    private val dopamineCheckinDayRepository: DopamineCheckinDayRepository,
    private val userManager: UserManager,
    private val challengeRepository: ChallengeRepository,
    private val appPreferences: AppPreferences,
    private val analyticsRecorder: TypedAnalyticsRecorder,
    private val activityCatalogRepository: ActivityCatalogRepository,
    private val behaviorCapture: BehaviorCapture,
) : ViewModel() {

    /**
     * Single source of screen state; every update is a read-then-copy of the current value, so
     * fields not named in a copy keep their previous values.
     */
    private val _uiState = MutableStateFlow(DopamineCheckinUiState())
    val uiState: StateFlow<DopamineCheckinUiState> = _uiState.asStateFlow()
    /**
     * Holds at most one sync collector; both observe methods cancel it before launching a new one,
     * so only the latest source writes statusMessage.
     */
    private var syncStatusJob: Job? = null

    /**
     * Returns true at once when both catalog version and mode id are already set. Otherwise it
     * loads the current catalog, selects the mode matching isDetailedMode and fills the lists. It
     * returns false, leaving state untouched, when the load is not Ready or selectMode returns
     * null.
     */
    private suspend fun ensureCatalogForSubmit(): Boolean {
        if (_uiState.value.catalogVersion != null && _uiState.value.catalogModeId != null) return true
        val result = activityCatalogRepository.loadCurrent()
        val catalog = result as? ActivityCatalogLoadResult.Ready
        // The mode ids "detailed" and "simple" are the same strings used by loadData,
        // refreshCatalogInBackground and toggleCheckinMode.
        val modeId = if (_uiState.value.isDetailedMode) "detailed" else "simple"
        val selection = catalog?.let { activityCatalogRepository.selectMode(it.catalog.version, modeId) }
        selection?.let {
            val lists = ActivityCatalogUiMapper.map(it)
            _uiState.value = _uiState.value.copy(
                naturalActivities = lists.natural,
                artificialActivities = lists.relapse,
                catalogVersion = it.catalogVersion,
                catalogModeId = it.modeId,
                catalogUnavailable = false,
            )
        }
        return selection != null
    }

    /**
     * Most recent load; retryCatalog replaces it and submitCheckin joins it before checking the
     * catalog.
     */
    private var loadJob: Job? = null

    init {
        // Loading begins as soon as the ViewModel is created, before any UI call.
        loadJob = loadData()
    }

    private fun loadData() = viewModelScope.launch {
        _uiState.value = _uiState.value.copy(isLoading = true)
        try {
            val userId = userManager.getUserIdFlow().first()
            // With no user id, loading just stops: lists stay empty and catalogUnavailable stays
            // false.
            if (userId.isEmpty()) {
                _uiState.value = _uiState.value.copy(isLoading = false)
                return@launch
            }

            val isDetailedMode = appPreferences.getDopamineCheckinIsDetailed(userId)
            val cachedResult = activityCatalogRepository.loadCachedCurrent()
            // A cached catalog is wrapped as Ready with source CACHE and preferred; loadCurrent is
            // called only when there is no cache.
            val catalogResult = cachedResult?.let { ActivityCatalogLoadResult.Ready(it, ActivityCatalogSource.CACHE) }
                ?: activityCatalogRepository.loadCurrent()
            if (catalogResult is ActivityCatalogLoadResult.Unavailable) {
                showCatalogUnavailable()
                return@launch
            }
            // Any result that is not Unavailable is cast to Ready; a failed cast throws and is
            // handled by the catch below as an unavailable catalog.
            val catalog = (catalogResult as ActivityCatalogLoadResult.Ready).catalog
            val modeId = if (isDetailedMode) "detailed" else "simple"
            val selection = activityCatalogRepository.selectMode(catalog.version, modeId)
                ?: run {
                    showCatalogUnavailable()
                    return@launch
                }
            val activityLists = ActivityCatalogUiMapper.map(selection)
            val naturalActivities = activityLists.natural
            val artificialActivities = activityLists.relapse

            val todayRecords = dopamineReflectionRepository.getTodayReflections(userId)

            // Preselects only today's recorded ids that exist in the current mode, e.g. records
            // {a, b, x} against catalog ids {a, b, c} give {a, b}.
            val allActivityIds = (artificialActivities + naturalActivities).map { it.stableId }.toSet()
            val recordedIds = todayRecords.map { it.activityId }.toSet()
            val selectedIds = recordedIds.intersect(allActivityIds)
            val hasCompletedDay = dopamineCheckinDayRepository.hasCompletedDay(userId, LocalDate.now())
            val hasTodayEntries = todayRecords.isNotEmpty()

            // The goal lookup takes the user id parsed as a Long; a non-numeric id gives false
            // without calling the repository.
            val hasActiveGoal = userId.toLongOrNull()?.let { goalId ->
                challengeRepository.hasActiveGoal(goalId)
            } ?: false

            _uiState.value = _uiState.value.copy(
                selectedActivities = selectedIds,
                naturalActivities = naturalActivities,
                artificialActivities = artificialActivities,
                isDetailedMode = isDetailedMode,
                catalogVersion = selection.catalogVersion,
                catalogModeId = selection.modeId,
                catalogUnavailable = false,
                hasActiveChallenge = hasActiveGoal,
                hasAnyTodayFacts = hasTodayEntries,
                hasCompletedCheckinToday = hasCompletedDay,
                statusMessage = null,
                isLoading = false
            )
            // The latest stored sync state, if there is one, is shown immediately; the observer
            // started next keeps it current.
            behaviorCapture.getLatestSyncState(userId, LocalDate.now())?.let(::showSyncState)
            observeLatestSyncState(userId)
            // A cached catalog was shown; look for a newer one.
            if (cachedResult != null) {
                // Only runs after a cache hit, since a fresh loadCurrent result is already the
                // newest available here.
                refreshCatalogInBackground(modeId)
            }
        } catch (e: Exception) {
            Log.w("DopamineCheckinVM", "Failed to load checkin data", e)
            showCatalogUnavailable()
        }
    }

    /**
     * Follows the latest capture for this user on today's date; the date is fixed when the
     * collector starts.
     */
    private fun observeLatestSyncState(userId: String) {
        syncStatusJob?.cancel()
        syncStatusJob = viewModelScope.launch {
            behaviorCapture.observeLatestSyncState(userId, LocalDate.now()).collect(::showSyncState)
        }
    }

    /**
     * Follows one capture request; null emissions are skipped, so the previous message stays until
     * a real state arrives.
     */
    private fun observeSyncState(requestId: String) {
        syncStatusJob?.cancel()
        syncStatusJob = viewModelScope.launch {
            behaviorCapture.observeSyncState(requestId).filterNotNull().collect(::showSyncState)
        }
    }

    private fun refreshCatalogInBackground(modeId: String) = viewModelScope.launch {
        // Any non-Ready result leaves the cached catalog on screen without a message.
        val catalogResult = activityCatalogRepository.loadCurrent() as? ActivityCatalogLoadResult.Ready ?: return@launch
        val catalog = catalogResult.catalog
        // Same version as shown means nothing changed, so the lists and selection are kept.
        if (_uiState.value.catalogVersion == catalog.version) return@launch
        val isDetailed = _uiState.value.isDetailedMode
        val currentModeId = if (isDetailed) "detailed" else "simple"
        val selection = activityCatalogRepository.selectMode(catalog.version, currentModeId) ?: return@launch
        // If the mode was toggled while selectMode was suspended, this result belongs to the old
        // mode and is dropped.
        if (_uiState.value.isDetailedMode != isDetailed) return@launch
        val lists = ActivityCatalogUiMapper.map(selection)
        // Keeps only selected ids still present in the new lists, e.g. selected {a, d} with new
        // ids {a, b} leaves {a}.
        val retainedSelection = _uiState.value.selectedActivities.intersect(
            (lists.relapse + lists.natural).map { it.stableId }.toSet()
        )
        _uiState.value = _uiState.value.copy(
            selectedActivities = retainedSelection,
            naturalActivities = lists.natural,
            artificialActivities = lists.relapse,
            catalogVersion = selection.catalogVersion,
            catalogModeId = selection.modeId
        )
    }

    /**
     * Clears catalog version and mode id too, so the next submit goes through
     * ensureCatalogForSubmit's reload path.
     */
    private fun showCatalogUnavailable() {
        _uiState.value = _uiState.value.copy(
            selectedActivities = emptySet(),
            naturalActivities = emptyList(),
            artificialActivities = emptyList(),
            catalogVersion = null,
            catalogModeId = null,
            catalogUnavailable = true,
            isLoading = false,
            statusMessage = "无法加载打卡选项，请检查网络后重试"
        )
    }

    /**
     * The when is exhaustive with no else, so a new BehaviorSyncDisplayState value needs its own
     * message here.
     */
    internal fun showSyncState(state: BehaviorSyncDisplayState) {
        _uiState.value = _uiState.value.copy(
            statusMessage = when (state) {
                BehaviorSyncDisplayState.SAVED_LOCALLY -> "已保存到本机，等待同步"
                BehaviorSyncDisplayState.SYNCING -> "正在同步"
                BehaviorSyncDisplayState.SYNCED -> "已同步"
                BehaviorSyncDisplayState.NEEDS_ACTION -> "已保存到本机，同步需要处理"
            }
        )
    }

    fun resetSelection() {
        // Only the selection is cleared; catalog, mode and flags stay.
        _uiState.value = _uiState.value.copy(selectedActivities = emptySet())
    }

    fun retryCatalog() {
        // Starts a fresh load and stores its Job so a later submit waits on this one.
        loadJob = loadData()
    }

    /**
     * selectedIdsOverride replaces the on-screen selection; markCompletedDay false marks a relapse
     * reset, which needs at least one relapse activity. onSuccess fires only for a direct
     * check-in, onQuestionnaireRequired only for a relapse capture.
     */
    fun submitCheckin(
        selectedIdsOverride: Set<String>? = null,
        markCompletedDay: Boolean = true,
        analyticsRequest: CheckinAnalyticsRequest? = null,
        onQuestionnaireRequired: (String) -> Unit = {},
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isSubmitting = true)
            // Declared outside the try so the catch can still attribute a failure to the user.
            var analyticsUserId: String? = null
            try {
                val userId = userManager.getUserIdFlow().first()
                analyticsUserId = userId
                if (userId.isBlank()) {
                    _uiState.value = _uiState.value.copy(isSubmitting = false)
                    return@launch
                }
                analyticsRequest?.let { analyticsRecorder.requestStarted(it, userId.toLongOrNull()) }

                val selectedIds = (selectedIdsOverride ?: _uiState.value.selectedActivities).toList()
                if (selectedIds.isEmpty()) {
                    analyticsRequest?.let { analyticsRecorder.requestFailed(it, "empty_selection", userId.toLongOrNull()) }
                    _uiState.value = _uiState.value.copy(isSubmitting = false, statusMessage = "请至少选择一项")
                    return@launch
                }

                // Waits for any in-flight load so the catalog check below sees its result instead
                // of racing it.
                loadJob?.join()
                if (!ensureCatalogForSubmit()) {
                    analyticsRequest?.let { analyticsRecorder.requestFailed(it, "catalog_unavailable", userId.toLongOrNull()) }
                    _uiState.value = _uiState.value.copy(isSubmitting = false, statusMessage = "打卡选项尚未就绪，请重试")
                    return@launch
                }
                val artificialActivities = _uiState.value.artificialActivities
                val naturalActivities = _uiState.value.naturalActivities
                val availableIds = (artificialActivities + naturalActivities).map { it.stableId }.toSet()
                if (userId.isEmpty()) return@launch
                // Rejects the whole submit if any chosen id is missing from the current lists,
                // e.g. after a background refresh or mode switch replaced them.
                if (selectedIds.any { it !in availableIds }) {
                    analyticsRequest?.let { analyticsRecorder.requestFailed(it, "selection_outdated", userId.toLongOrNull()) }
                    _uiState.value = _uiState.value.copy(isSubmitting = false, statusMessage = "打卡选项已更新，请重新选择")
                    return@launch
                }
                // Ids in the relapse list count as relapse; every other selected id counts as
                // natural.
                val artificialIds = artificialActivities.map { it.stableId }.toSet()
                val relapseIds = selectedIds.filter { it in artificialIds }
                val naturalIds = selectedIds.filter { it !in artificialIds }
                val capturedAtMillis = System.currentTimeMillis()
                if (relapseIds.isEmpty()) {
                    // A reset without relapse activities throws IllegalStateException here; the
                    // catch records it through normalizeDailyCheckupErrorCode and clears
                    // isSubmitting.
                    check(markCompletedDay) { "重置时长必须至少选择一个破戒活动" }
                }
                // Both values are set once ensureCatalogForSubmit has returned true above.
                val catalogVersion = requireNotNull(_uiState.value.catalogVersion)
                val catalogModeId = requireNotNull(_uiState.value.catalogModeId)
                val localDate = LocalDate.now()
                // Stored as the zone id string such as "Europe/Berlin", alongside the local date
                // of capture.
                val zoneId = ZoneId.systemDefault().id
                if (relapseIds.isEmpty()) {
                    // The name map covers every natural activity in the mode, not only the
                    // selected ones.
                    val naturalActivityNames = naturalActivities.associate { it.stableId to it.activityName }
                    val receipt = behaviorCapture.captureDailyCheckin(
                        DailyCheckinCaptureCommand(
                            userId = userId,
                            localDate = localDate,
                            timezone = zoneId,
                            clientCompletedAt = capturedAtMillis,
                            activityCatalogVersion = catalogVersion,
                            activityMode = catalogModeId,
                            selectedActivityIds = naturalIds.toSet(),
                            activityNamesById = naturalActivityNames
                        )
                    )
                    // Switches the sync observer from the user's latest capture to this request.
                    observeSyncState(receipt.requestId)
                    // Goal, completed-day flag and today's records are re-read after the capture
                    // so the screen reflects what was stored.
                    val hasActiveGoal = userId.toLongOrNull()?.let { challengeRepository.hasActiveGoal(it) } ?: false
                    val hasCompletedDay = dopamineCheckinDayRepository.hasCompletedDay(userId, LocalDate.now())
                    val recordedIds = dopamineReflectionRepository.getTodayReflections(userId).map { it.activityId }.toSet()
                    // The selection becomes today's recorded ids that exist in the current lists,
                    // so saved items stay ticked.
                    val remaining = recordedIds.intersect(availableIds)
                    val statusText = when {
                        !markCompletedDay -> "今日记录已保存"
                        relapseIds.isEmpty() -> "已保存到本机，等待同步"
                        !hasActiveGoal -> "今日记录已保存，当前未开启挑战"
                        relapseIds.isNotEmpty() -> "今日记录已保存，挑战状态已按事实更新"
                        naturalIds.isNotEmpty() -> "今日记录已保存，挑战进度已按事实更新"
                        else -> "今日记录已保存"
                    }
                    _uiState.value = _uiState.value.copy(
                        selectedActivities = remaining,
                        hasActiveChallenge = hasActiveGoal,
                        hasAnyTodayFacts = remaining.isNotEmpty(),
                        hasCompletedCheckinToday = hasCompletedDay,
                        statusMessage = statusText,
                        isSubmitting = false
                    )
                    // Success and completion events are only sent on this direct path; the relapse
                    // path sends neither.
                    analyticsRequest?.let {
                        analyticsRecorder.requestSucceeded(it, userId.toLongOrNull())
                        analyticsRecorder.checkinCompleted(it, userId.toLongOrNull())
                    }
                    onSuccess()
                } else {
                    val activitiesById = (artificialActivities + naturalActivities).associateBy { it.stableId }
                    val selectedActivities = selectedIds.map { activityId ->
                        val activity = requireNotNull(activitiesById[activityId])
                        CapturedActivity(
                            id = activityId,
                            name = activity.activityName,
                            type = if (activityId in artificialIds) "relapse" else "natural"
                        )
                    }
                    // markCompletedDay chooses whether the relapse capture is a daily check-in or
                    // a reset.
                    val workflowType = if (markCompletedDay) "daily_checkin" else "relapse_reset"
                    val receipt = behaviorCapture.beginRelapseCapture(
                        RelapseCaptureStartCommand(
                            userId = userId,
                            submissionKind = workflowType,
                            localDate = localDate,
                            timezone = zoneId,
                            clientCompletedAt = capturedAtMillis,
                            activityCatalogVersion = catalogVersion,
                            activityMode = catalogModeId,
                            selectedActivities = selectedActivities
                        )
                    )
                    // The sync observer is not switched here; the capture is finished through the
                    // questionnaire identified by submissionId.
                    _uiState.value = _uiState.value.copy(isSubmitting = false, statusMessage = "请完成破戒问卷后保存")
                    onQuestionnaireRequired(receipt.submissionId)
                }
            } catch (e: Exception) {
                Log.w("DopamineCheckinVM", "Failed to submit checkin", e)
                analyticsRequest?.let { analyticsRecorder.requestFailed(it, normalizeDailyCheckupErrorCode(e.message), analyticsUserId?.toLongOrNull()) }
                _uiState.value = _uiState.value.copy(isSubmitting = false)
            }
        }
    }

    /**
     * Adds the id if absent, removes it if present; ids are not checked against the catalog until
     * submit.
     */
    fun toggleActivity(activityId: String) {
        val selected = _uiState.value.selectedActivities
        val newSelected = if (activityId in selected) {
            selected - activityId
        } else {
            selected + activityId
        }
        _uiState.value = _uiState.value.copy(selectedActivities = newSelected)
    }

    fun toggleCheckinMode() {
        viewModelScope.launch {
            val userId = userManager.getUserIdFlow().first()
            if (userId.isBlank()) return@launch
            val newValue = !_uiState.value.isDetailedMode
            // Without a loaded catalog version there is nothing to switch, so the tap is ignored.
            val catalogVersion = _uiState.value.catalogVersion ?: return@launch
            val newModeId = if (_uiState.value.isDetailedMode) {
                "simple"
            } else {
                "detailed"
            }
            val selection = activityCatalogRepository.selectMode(catalogVersion, newModeId) ?: return@launch
            val lists = ActivityCatalogUiMapper.map(selection)
            // The preference is saved only after selectMode succeeded, so a failed switch leaves
            // the stored mode unchanged.
            appPreferences.setDopamineCheckinIsDetailed(userId, newValue)
            val retainedSelection = _uiState.value.selectedActivities.intersect(
                (lists.relapse + lists.natural).map { it.stableId }.toSet()
            )
            // catalogVersion stays the same; only the mode id and lists change, with the selection
            // trimmed to ids the new mode still lists.
            _uiState.value = _uiState.value.copy(
                selectedActivities = retainedSelection,
                naturalActivities = lists.natural,
                artificialActivities = lists.relapse,
                isDetailedMode = newValue,
                catalogModeId = selection.modeId
            )
        }
    }

}
