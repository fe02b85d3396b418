/*
 * Loads the current activity catalog and keeps only the relapse activities for the user's check-in
 * mode. It then lets the user pick some of them and start a relapse capture for a past or current
 * day. load runs at construction and records the catalog version and mode id that begin later
 * passes on. begin needs both values, so it can only start a capture after a successful load. The
 * screen reads one StateFlow, and each capture that starts emits its submission id on
 * questionnaireReady.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.behavior.ActivityCatalogLoadResult
import com.tortelix.bridavik.repository.behavior.ActivityCatalogRepository
import com.tortelix.bridavik.repository.behavior.BehaviorCapture
import com.tortelix.bridavik.repository.behavior.CapturedActivity
import com.tortelix.bridavik.repository.behavior.RelapseCaptureStartCommand
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.preferences.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class HistoricalRelapseBackfillViewModel @Inject constructor(
    private val catalogRepository: ActivityCatalogRepository,
    private val capture: BehaviorCapture,
    private val userManager: UserManager,
    private val preferences: AppPreferences
) : ViewModel() {
    private val mutableState = MutableStateFlow(HistoricalRelapseBackfillState())
    /**
     * Set only by a successful load. begin calls requireNotNull on this and modeId, so calling
     * begin earlier throws and ends in its error path.
     */
    private var catalogVersion: Int? = null
    private var modeId: String? = null
    val state: StateFlow<HistoricalRelapseBackfillState> = mutableState.asStateFlow()
    /**
     * Has no replay, so an id emitted while nothing collects is not seen by a later collector.
     */
    val questionnaireReady = MutableSharedFlow<String>()

    init { load() }

    fun load() {
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(loading = true, error = null)
            val userId = userManager.getUserIdFlow().first()
            // Prefers the cached catalog and fetches only when none is cached. Any fetch result
            // other than Ready counts as no catalog.
            val catalog = catalogRepository.loadCachedCurrent()
                ?: (catalogRepository.loadCurrent() as? ActivityCatalogLoadResult.Ready)?.catalog
            // A blank user id is handled the same way as a missing catalog.
            if (userId.isBlank() || catalog == null) {
                mutableState.value = mutableState.value.copy(loading = false, error = "暂时无法加载活动清单，请重试"); return@launch
            }
            val mode = if (preferences.getDopamineCheckinIsDetailed(userId)) "detailed" else "simple"
            val selection = catalogRepository.selectMode(catalog.version, mode)
            // A null selection means this mode cannot be selected for the catalog version. The
            // earlier catalogVersion and modeId are left unchanged.
            if (selection == null) {
                mutableState.value = mutableState.value.copy(loading = false, error = "活动清单已更新，请重试"); return@launch
            }
            catalogVersion = catalog.version
            modeId = mode
            // Only sections of type relapse contribute, and their activities are joined in section
            // order. selectedIds is not reset.
            mutableState.value = mutableState.value.copy(
                loading = false,
                activities = selection.sections
                    .filter { it.type == "relapse" }
                    .flatMap { it.activities }
            )
        }
    }

    /**
     * Adds the id if absent and removes it if present, ignoring ids that are not among the loaded
     * activities. With {a} selected, toggling a gives {} and toggling a listed b gives {a, b}.
     */
    fun toggle(id: String) {
        val current = mutableState.value
        if (current.activities.none { it.id == id }) return
        mutableState.value = current.copy(
            selectedIds = if (id in current.selectedIds) current.selectedIds - id else current.selectedIds + id
        )
    }

    fun begin(date: LocalDate) {
        val current = mutableState.value
        // Ignores calls made while a save runs and calls with nothing selected.
        if (current.saving || current.selectedIds.isEmpty()) return
        // Today is accepted; only days after the device's current date set an error, and no save
        // starts.
        if (date.isAfter(LocalDate.now())) {
            mutableState.value = current.copy(error = "不能补录未来日期")
            return
        }
        viewModelScope.launch {
            mutableState.value = current.copy(saving = true, error = null)
            try {
                val userId = userManager.getUserIdFlow().first()
                val zone = ZoneId.systemDefault()
                // Uses the snapshot read on entry, so the activities keep catalog order.
                val selected = current.activities.filter { it.id in current.selectedIds }
                // The anchor is the last instant of the chosen day in the device's time zone.
                val receipt = capture.beginRelapseCapture(RelapseCaptureStartCommand(
                    userId, "relapse_reset", date,
                    zone.id, System.currentTimeMillis(),
                    requireNotNull(catalogVersion), requireNotNull(modeId),
                    selected.map { CapturedActivity(it.id, it.name, "relapse") },
                    date.atTime(LocalTime.MAX).atZone(zone).toInstant().toEpochMilli(),
                    "date_only"
                ))
                // The selection is cleared only on success. The id is emitted after the flags are
                // reset.
                mutableState.value = mutableState.value.copy(selectedIds = emptySet(), saving = false)
                questionnaireReady.emit(receipt.submissionId)
            } catch (_: Exception) {
                mutableState.value = mutableState.value.copy(saving = false, error = "暂时无法开始补录，请重试")
            }
        }
    }
}
