/*
 * Drives the sheet that edits or fills in one day's dopamine check-in through one
 * MakeupCheckinUiState flow, which each action replaces by copy. prepare loads that day's editable
 * reflections, its check-in record and this month's used quota dates; the user then toggles
 * activities and calls attemptSubmit. With no newly added artificial activity it writes at once.
 * Otherwise it offers active relapse events on that date to reuse, or opens a questionnaire whose
 * result waits in pendingCompletion through a preview and an optional confirmStreakReset. doSubmit
 * then picks one of three writer calls, by whether an event was chosen and whether a completion is
 * pending.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.activity.DopamineActivityConfigProvider
import com.tortelix.bridavik.domain.behavior.QuestionnaireAnswer
import com.tortelix.bridavik.domain.behavior.QuestionnaireCompletionResult
import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion
import com.tortelix.bridavik.repository.ChallengeRepository
import com.tortelix.bridavik.repository.behavior.ActivityCatalogLoadResult
import com.tortelix.bridavik.repository.behavior.ActivityCatalogRepository
import com.tortelix.bridavik.repository.behavior.CapturedActivity
import com.tortelix.bridavik.repository.behavior.QuestionnaireLoadResult
import com.tortelix.bridavik.repository.behavior.RelapseCaptureStartCommand
import com.tortelix.bridavik.repository.behavior.RelapseCorrectionCommand
import com.tortelix.bridavik.repository.behavior.RelapseEventReadRepository
import com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository
import com.tortelix.bridavik.repository.dopamine.DopamineCheckinDayRepository
import com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository
import com.tortelix.bridavik.repository.dopamine.MakeupCheckinCommand
import com.tortelix.bridavik.repository.dopamine.MakeupCheckinWriter
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.time.endOfDayEpochMs
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Converts epoch milliseconds to a calendar date in the device's default time zone, so challenge
 * bounds are compared with target dates by local day.
 */
private fun toLocalDate(epochMillis: Long): LocalDate =
    Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDate()

/**
 * ViewModel for the card-edit / make-up check-in sheet.
 */
@HiltViewModel
class MakeupCheckinViewModel
@Inject
constructor(
    private val reflectionRepository: DopamineReflectionRepository,
    private val checkinDayRepository: DopamineCheckinDayRepository,
    private val challengeRepository: ChallengeRepository,
    private val makeupCheckinWriter: MakeupCheckinWriter,
    private val userManager: UserManager,
    private val appPreferences: AppPreferences,
    private val relapseEvents: RelapseEventReadRepository,
    private val questionnaireRepository: RelapseQuestionnaireRepository,
    private val catalogRepository: ActivityCatalogRepository
) : ViewModel() {

    companion object {
        /**
         * Sent to the writer as quotaLimit. The UI state's quotaLimit is never set here, so
         * isOverQuota compares against its default of 2.
         */
        const val MONTHLY_QUOTA = 2
    }

    private val _uiState = MutableStateFlow(MakeupCheckinUiState())
    val uiState: StateFlow<MakeupCheckinUiState> = _uiState.asStateFlow()

    // Questionnaire result waiting to be written. Only submitQuestionnaire sets it; prepare,
    // dismissStreakResetConfirm, a failed preview and a successful doSubmit clear it. While it is
    // present, doSubmit takes the submitWithRelapse path.
    private var pendingCompletion: StoredQuestionnaireCompletion? = null

    // Cancelled at the start of each prepare, so a slower load for an earlier date cannot
    // overwrite the state for the newer one.
    private var prepareJob: Job? = null

    /**
     * Prepare the UI state for the given [targetDate].
     */
    fun prepare(targetDate: LocalDate) {
        pendingCompletion = null
        prepareJob?.cancel()
        prepareJob = viewModelScope.launch {
            // Flags from a previous attempt are reset at once, while the old lists and selection
            // stay until loading finishes.
            _uiState.value = _uiState.value.copy(
                targetDate = targetDate,
                isLoading = true,
                hasSubmittedSuccessfully = false,
                pendingRelapseAdjustment = null,
                errorMessage = null)

            val userId = userManager.userIdFlow.first()
            // A blank user id ends loading and leaves the previous lists and selection as they
            // were.
            if (userId.isBlank()) {
                _uiState.value = _uiState.value.copy(isLoading = false)
                return@launch
            }

            val isDetailed = appPreferences.getDopamineCheckinIsDetailed(userId)
            val allNatural = if (isDetailed) {
                DopamineActivityConfigProvider.getNaturalDetailedActivities()
            } else {
                DopamineActivityConfigProvider.getNaturalSimpleActivities()
            }
            val allArtificial = DopamineActivityConfigProvider.getArtificialDopamineActivities()

            // Quota is counted for the current month, not the target date's month. Used dates are
            // the union of the dates stored in preferences and the writer's own, so a date found
            // in both counts once.
            val currentMonth = YearMonth.now()
            val usedBackfillDates = appPreferences.getBackfillUsedDates(userId, currentMonth)
            val localUsedDates = makeupCheckinWriter.usedDates(userId, currentMonth)
            val allUsedDates = usedBackfillDates + localUsedDates

            val existingReflections = reflectionRepository
                .getReflectionsByDateRange(userId, targetDate, targetDate)
                // Only reflections not tied to a behavior submission are editable here.
                .filter { it.behaviorSubmissionId == null }
            val existingCheckinDay = checkinDayRepository.getByDate(userId, targetDate)

            val preselectedFromReflections = existingReflections
                .map { it.activityId }
                .toSet()

            // The same set seeds both the selection and originalActivityIds, so later "selected
            // minus original" is exactly what the user added in this session.
            val selectedIds = preselectedFromReflections

            val hasExistingRecord =
                existingReflections.isNotEmpty() || existingCheckinDay != null

            // The day counts as backfilled if its check-in record is, or if any editable
            // reflection is; doSubmit uses this to decide writeAsBackfilled.
            val existingDayIsBackfilled =
                existingCheckinDay?.isBackfilled == true ||
                existingReflections.any { it.isBackfilled }

            // Collision and questionnaire fields are cleared, so nothing from an earlier date's
            // submit flow carries into this one.
            _uiState.value = _uiState.value.copy(
                naturalActivities = allNatural,
                artificialActivities = allArtificial,
                selectedActivityIds = selectedIds,
                quotaUsedDateKeys = allUsedDates,
                hasExistingRecord = hasExistingRecord,
                existingCheckinDay = existingCheckinDay,
                existingDayIsBackfilled = existingDayIsBackfilled,
                isLoading = false,
                originalActivityIds = selectedIds,
                collisionEvents = emptyList(),
                collisionSummaries = emptyMap(),
                questionnaire = null,
                questionnaireAnswers = emptyMap())
        }
    }

    // Adds the id if absent and removes it if present; ids are not checked against the loaded
    // activity lists.
    fun toggleActivity(activityId: String) {
        val current = _uiState.value.selectedActivityIds
        val updated = if (current.contains(activityId)) {
            current - activityId
        } else {
            current + activityId
        }
        _uiState.value = _uiState.value.copy(selectedActivityIds = updated)
    }

    fun toggleQuestionnaireOption(questionId: String, optionId: String) {
        val state = _uiState.value
        val questionnaire = state.questionnaire ?: return
        val question = questionnaire.questions
            ?.firstOrNull { it.id == questionId }
            ?: return
        // With no open questionnaire, an unknown question or an unknown option, the state is left
        // unchanged.
        if (question.options.none { it.id == optionId }) return

        val currentSelections = state.questionnaireAnswers[questionId].orEmpty()
        // single_select replaces the answer, so picking the current option again keeps it. Other
        // types toggle; an added option goes last in the set and take keeps the first
        // maxSelections, so with maxSelections 2, {a, b} plus c stays {a, b}.
        val nextSelections = when (question.answerType) {
            "single_select" -> setOf(optionId)
            else -> {
                if (currentSelections.contains(optionId)) {
                    currentSelections - optionId
                } else {
                    (currentSelections + optionId)
                        .take(question.maxSelections)
                        .toSet()
                }
            }
        }
        _uiState.value = state.copy(
            questionnaireAnswers = state.questionnaireAnswers +
                (questionId to nextSelections)
        )
    }

    /**
     * Opens the current questionnaire, from the cache or else from the repository.
     * Shows a retryable error when none is available.
     */
    private suspend fun openQuestionnaire() {
        // The cache is tried first. loadCurrent counts only when it returns Ready; any other
        // result is treated as no questionnaire.
        val questionnaire = questionnaireRepository.loadCachedCurrent()
            ?: (questionnaireRepository.loadCurrent()
                    as? QuestionnaireLoadResult.Ready)?.questionnaire
        if (questionnaire == null) {
            _uiState.value = _uiState.value.copy(
                errorMessage = "问卷暂时不可用，请重试"
            )
        } else {
            // Opening resets the answers, so reopening after a collision choice starts empty.
            _uiState.value = _uiState.value.copy(
                questionnaire = questionnaire,
                questionnaireAnswers = emptyMap(),
                errorMessage = null
            )
        }
    }

    fun submitQuestionnaire() {
        val state = _uiState.value
        // Guards against double taps, because isSubmitting is set before the coroutine starts.
        if (state.isSubmitting) return
        val questionnaire = state.questionnaire ?: return
        _uiState.value = state.copy(
            isSubmitting = true
        )
        viewModelScope.launch {
            val session = questionnaireRepository.startSession(
                questionnaire.id,
                questionnaire.version
            )
            if (session == null) {
                _uiState.value = _uiState.value.copy(
                    isSubmitting = false,
                    errorMessage = "问卷暂时不可用，请重试"
                )
                return@launch
            }
            // Answers come from the snapshot taken at the call, so toggles made while submitting
            // are not sent.
            val answers = state.questionnaireAnswers.map { (questionId, optionIds) ->
                QuestionnaireAnswer(questionId, optionIds)
            }
            val result = questionnaireRepository.completeSession(session, answers)
            if (result !is QuestionnaireCompletionResult.Valid) {
                _uiState.value = state.copy(
                    isSubmitting = false,
                    errorMessage = (result as QuestionnaireCompletionResult.Invalid).reason
                )
                return@launch
            }
            // Kept before the preview is built so that confirmStreakReset can submit it later; the
            // next step closes the questionnaire itself.
            pendingCompletion = StoredQuestionnaireCompletion(
                questionnaire,
                result.completion
            )
            _uiState.value = state.copy(
                isSubmitting = true,
                questionnaire = null
            )
            val userId = userManager.userIdFlow.first()
            val targetDate = state.targetDate ?: return@launch
            // Cancellation is rethrown so the coroutine stops normally. Any other failure drops
            // the completion, so the user has to answer the questionnaire again.
            val preview = try {
                buildRelapsePreview(
                    userId,
                    targetDate,
                    state.selectedActivityIds
                )
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                pendingCompletion = null
                _uiState.value = state.copy(
                    isSubmitting = false,
                    errorMessage = "暂时无法确认挑战变化，请重试"
                )
                return@launch
            }
            // When the preview reports either adjustment, the sheet shows it and waits.
            // confirmStreakReset continues the submit; dismissStreakResetConfirm discards the
            // completion.
            if (preview != null &&
                (preview.hasPornAdjustment || preview.hasMasturbationAdjustment)
            ) {
                _uiState.value = _uiState.value.copy(
                    pendingRelapseAdjustment = preview,
                    isSubmitting = false
                )
                return@launch
            }
            // isSubmitting must be cleared first, because performSubmit returns without doing
            // anything while it is true.
            _uiState.value = _uiState.value.copy(
                isSubmitting = false
            )
            performSubmit(userId, targetDate)
        }
    }

    /** Previews how an artificial activity on a date inside the latest committed challenge affects it. */
    private suspend fun buildRelapsePreview(
        userId: String,
        targetDate: LocalDate,
        selectedActivityIds: Set<String>
    ): RelapseAdjustmentPreview? {
        // Returns no preview when the user id is not numeric or there is no committed goal;
        // submitQuestionnaire then submits directly.
        val challengeId = userId.toLongOrNull() ?: return null
        val commit = challengeRepository.getLatestCommitGoal(challengeId)
            ?: return null
        // Any selected artificial id counts here, including ones already recorded for the day.
        val affectsHistory = selectedActivityIds.any {
            it in DopamineActivityConfigProvider.ARTIFICIAL_STABLE_IDS
        }
        val challengeStart = toLocalDate(commit.startTime)
        // An open challenge ends today. Both bounds are inclusive: with a start on day 3 and an
        // end on day 10, target days 3 through 10 are inside.
        val challengeEnd = (commit.failedAt ?: commit.completedAt)
            ?.let(::toLocalDate)
            ?: LocalDate.now()
        val dateIsInsideChallenge = !targetDate.isBefore(challengeStart) &&
            !targetDate.isAfter(challengeEnd)
        val truncatesFutureChallenge = affectsHistory && dateIsInsideChallenge
        val completedCheckinCount = commit.completedCheckinCount
        // The third argument is 0 when the date truncates, else the unchanged count. With 12
        // completed check-ins, a truncating date yields (true, 12, 0); any other date yields
        // (false, 12, 12).
        return RelapseAdjustmentPreview(
            truncatesFutureChallenge,
            completedCheckinCount,
            if (truncatesFutureChallenge) 0 else completedCheckinCount
        )
    }

    fun attemptSubmit() {
        if (_uiState.value.isSubmitting) return
        viewModelScope.launch {
            val state = _uiState.value
            val targetDate = state.targetDate ?: return@launch
            // Quota is checked before anything else, including the path that writes no relapse
            // data.
            if (state.isOverQuota) {
                _uiState.value = state.copy(
                    errorMessage = "本月改卡次数已用完"
                )
                return@launch
            }
            val userId = userManager.userIdFlow.first()
            if (userId.isBlank()) return@launch
            // Only artificial ids added in this session matter. If the original set is {n1, a1}
            // and the selection is {n1, a1, a2} with a2 artificial, the result is {a2}. Keeping or
            // removing artificial ids alone submits directly.
            val hasNewArtificialActivity = (state.selectedActivityIds - state.originalActivityIds)
                .intersect(DopamineActivityConfigProvider.ARTIFICIAL_STABLE_IDS)
                .isNotEmpty()
            if (!hasNewArtificialActivity) {
                performSubmit(userId, targetDate)
                return@launch
            }
            // Active relapse events already on this date are offered first, so the user can attach
            // to one instead of creating another. The map pairs each submission id with its
            // summary for display.
            val collisions = relapseEvents.activeOnDate(userId, targetDate)
            if (collisions.isNotEmpty()) {
                val collisionNames = collisions.associate {
                    it.submissionId to it.summary
                }
                _uiState.value = state.copy(
                    collisionEvents = collisions,
                    collisionSummaries = collisionNames
                )
                return@launch
            }
            openQuestionnaire()
        }
    }

    fun confirmStreakReset() {
        val state = _uiState.value
        val targetDate = state.targetDate ?: return
        // Runs after the preview asked for confirmation; performSubmit then picks up the
        // pendingCompletion kept by submitQuestionnaire.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                pendingRelapseAdjustment = null
            )
            val userId = userManager.userIdFlow.first()
            if (userId.isBlank()) return@launch
            performSubmit(userId, targetDate)
        }
    }

    fun dismissStreakResetConfirm() {
        _uiState.value = _uiState.value.copy(
            pendingRelapseAdjustment = null
        )
        pendingCompletion = null
    }

    // Clears the collision choice and goes on as if there had been no collision, through the
    // questionnaire.
    fun createAnotherEvent() {
        _uiState.value = _uiState.value.copy(
            collisionEvents = emptyList(),
            collisionSummaries = emptyMap()
        )
        viewModelScope.launch {
            openQuestionnaire()
        }
    }

    fun useExistingEvent(submissionId: String) {
        val state = _uiState.value
        // An id that is not in the offered list is ignored, and the collisions stay shown.
        val target = state.collisionEvents.firstOrNull {
            it.submissionId == submissionId
        } ?: return
        _uiState.value = state.copy(
            collisionEvents = emptyList(),
            collisionSummaries = emptyMap()
        )
        viewModelScope.launch {
            val userId = userManager.userIdFlow.first()
            // The date is read again from the state when the coroutine runs, not captured when the
            // call is made.
            val targetDate = _uiState.value.targetDate ?: return@launch
            performSubmit(userId, targetDate, target.submissionId)
        }
    }

    fun dismissCollision() {
        _uiState.value = _uiState.value.copy(
            collisionEvents = emptyList(),
            collisionSummaries = emptyMap()
        )
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }

    private suspend fun performSubmit(
        userId: String,
        targetDate: LocalDate,
        selectedEventId: String? = null
    ) {
        // Second guard against overlapping writes. Callers that set isSubmitting themselves must
        // clear it before calling.
        if (_uiState.value.isSubmitting) return
        _uiState.value = _uiState.value.copy(isSubmitting = true, errorMessage = null)
        // Failures from require, from requireNotNull and from the IllegalStateException thrown in
        // doSubmit are RuntimeExceptions. They end here with a generic retry message and
        // isSubmitting cleared.
        try {
            doSubmit(userId, targetDate, selectedEventId)
        } catch (e: RuntimeException) {
            Log.w("MakeupCheckinVM", "card edit submit failed", e)
            _uiState.value = _uiState.value.copy(
                isSubmitting = false,
                errorMessage = "改卡提交失败，请稍后重试"
            )
        }
    }

    private suspend fun doSubmit(
        userId: String,
        targetDate: LocalDate,
        selectedEventId: String?
    ) {
        val state = _uiState.value
        val selectedIds = state.selectedActivityIds
        val artificialIds = DopamineActivityConfigProvider.ARTIFICIAL_STABLE_IDS
        // All selected artificial ids, old and new, go to the command as relapse ids; every other
        // selected id is sent as natural.
        val realArtificialIds = selectedIds.filter { it in artificialIds }
        val naturalIds = selectedIds.filter { it !in artificialIds }

        // The quota month is the current month, and the legacy used dates are read again from
        // preferences here rather than taken from the state. ensureCompletedDay is true only when
        // the day has no check-in record.
        val currentMonth = YearMonth.now()
        // writeAsBackfilled is false only when the day already has a record that was not
        // backfilled. An empty day or an already backfilled day counts as a hold day.
        val command = MakeupCheckinCommand(
            userId = userId,
            targetDate = targetDate,
            naturalActivityIds = naturalIds,
            relapseActivityIds = realArtificialIds,
            writeAsBackfilled = !(state.hasExistingRecord && !state.existingDayIsBackfilled),
            ensureCompletedDay = state.existingCheckinDay == null,
            quotaMonth = currentMonth,
            legacyUsedDates = appPreferences.getBackfillUsedDates(
                userId,
                currentMonth
            ),
            quotaLimit = MONTHLY_QUOTA)
        // Branch order matters: a chosen existing event wins even when a completion is pending.
        // With neither, the plain submit writes no relapse data.
        val completion = pendingCompletion
        if (selectedEventId != null) {
            submitAgainstExistingEvent(
                userId,
                targetDate,
                command,
                state,
                selectedEventId
            )
        } else if (completion == null) {
            makeupCheckinWriter.submit(command)
        } else {
            // The catalog must be available, there must be at least one newly added artificial id,
            // and each must be typed relapse in the catalog. Otherwise require throws and
            // performSubmit shows the error.
            val catalog = catalogRepository.loadCachedCurrent()
                ?: (catalogRepository.loadCurrent()
                        as? ActivityCatalogLoadResult.Ready)?.catalog
                ?: throw IllegalStateException("活动清单不可用")
            val selectedNewArtificial = selectedIds - state.originalActivityIds
            val requestedRelapseActivities = selectedNewArtificial
                .intersect(artificialIds)
            val catalogActivities = catalog.activities.associateBy { it.id }
            require(
                requestedRelapseActivities.isNotEmpty() &&
                    requestedRelapseActivities.all {
                        catalogActivities[it]?.type == "relapse"
                    }
            )
            val mode = if (appPreferences.getDopamineCheckinIsDetailed(userId)) {
                "detailed"
            } else {
                "simple"
            }
            // Arguments in order: the user, a literal kind, the target date, the device zone id
            // and the current time. Then the catalog version, the detailed or simple mode read
            // from preferences at submit time, and one captured activity per requested id carrying
            // its catalog name. Last come the target date's end-of-day epoch value and a second
            // literal.
            val started = RelapseCaptureStartCommand(
                userId,
                "relapse_reset",
                targetDate,
                ZoneId.systemDefault().id,
                System.currentTimeMillis(),
                catalog.version,
                mode,
                requestedRelapseActivities.map { activityId ->
                    val activity = requireNotNull(catalogActivities[activityId])
                    CapturedActivity(
                        activity.id,
                        activity.name,
                        "relapse"
                    )
                },
                targetDate.endOfDayEpochMs(),
                "date_only"
            )
            makeupCheckinWriter.submitWithRelapse(
                command,
                started,
                completion
            )
        }
        // Success bookkeeping: the date joins the used-quota keys so isOverQuota reflects it at
        // once. Adding a key that is already present changes nothing.
        val targetKey = targetDate.toString()
        pendingCompletion = null
        _uiState.value = _uiState.value.copy(
            isSubmitting = false,
            hasSubmittedSuccessfully = true,
            pendingRelapseAdjustment = null,
            quotaUsedDateKeys = _uiState.value.quotaUsedDateKeys + targetKey
        )
    }

    private suspend fun submitAgainstExistingEvent(
        userId: String,
        targetDate: LocalDate,
        command: MakeupCheckinCommand,
        state: MakeupCheckinUiState,
        selectedEventId: String
    ) {
        // Each check throws IllegalArgumentException with a message. The event must still be
        // active, its date must match the target date's ISO text, and it must carry both its
        // completion and its activities.
        val active = requireNotNull(relapseEvents.active(userId, selectedEventId))
        require(active.state.localDate == targetDate.toString()) {
            "所选事件已发生变化，请重新选择"
        }
        val completion = requireNotNull(active.completion) {
            "所选事件的问卷详情不可用"
        }
        val existingActivities = requireNotNull(active.activities) {
            "所选事件的活动详情不可用"
        }
        // Same rule as in attemptSubmit: only artificial ids newly added in this session count,
        // and an empty set leaves nothing to attach.
        val requestedRelapseActivities = (state.selectedActivityIds -
                state.originalActivityIds)
            .intersect(DopamineActivityConfigProvider.ARTIFICIAL_STABLE_IDS)
        require(requestedRelapseActivities.isNotEmpty()) {
            "没有新增的破戒活动"
        }
        val catalog = catalogRepository.loadCachedCurrent()
            ?: (catalogRepository.loadCurrent()
                    as? ActivityCatalogLoadResult.Ready)?.catalog
            ?: throw IllegalStateException("活动清单不可用")
        val catalogById = catalog.activities.associateBy { it.id }
        require(requestedRelapseActivities.all {
            catalogById[it]?.type == "relapse"
        }) {
            "活动清单已变化，请重试"
        }
        val added = requestedRelapseActivities.map { id ->
            val activity = requireNotNull(catalogById[id])
            CapturedActivity(
                activity.id,
                activity.name,
                "relapse"
            )
        }
        val correction = RelapseCorrectionCommand(
            userId,
            selectedEventId,
            (added + existingActivities).distinctBy { it.id },
            completion
        )
        // The existing event's completion is reused, so no questionnaire is answered on this path.
        makeupCheckinWriter.submitWithExistingRelapse(command, correction)
    }
}
