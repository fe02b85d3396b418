/*
 * Drives a check-in editor screen. It loads the signed-in user's activity items and one day's
 * saved check-in from a local repository, lets the user pick activities and an urge level, and
 * saves them for today or for a past calendar date. Each entry point reads the current user from
 * UserManager, and async work captures editorGeneration so that a later reload or date switch
 * drops stale results. reload runs the local snapshot, workflow reconciliation, server refresh and
 * pending sync in that order. A selection with artificial items first goes through a resumable
 * questionnaire draft; other selections are saved directly, and each successful save starts a
 * background sync.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.streak.CalendarCheckinPolicy
import com.tortelix.bridavik.repository.behavior.QuestionnaireLoadResult
import com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository
import com.tortelix.bridavik.repository.dopamine.CustomCheckinPersistenceException
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.repository.dopamine.CustomCheckinSnapshot
import com.tortelix.bridavik.repository.dopamine.CustomCheckinWorkflow
import com.tortelix.bridavik.repository.dopamine.DailyCheckinState
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.perf.CheckinPerf
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * All editor state lives in _state and the private fields below. loadedUserId, dailyStateDate and
 * dailyStateZone record what the last successful local load used, and later actions check against
 * them before writing.
 */
@HiltViewModel
class CustomCheckinViewModel @Inject constructor(
    private val repository: CustomCheckinRepository,
    internal val questionnaireRepository: RelapseQuestionnaireRepository,
    private val userManager: UserManager,
    private val workflow: CustomCheckinWorkflow
) : ViewModel() {
    private val _state = MutableStateFlow(CustomCheckinUiState())
    val state: StateFlow<CustomCheckinUiState> = _state.asStateFlow()
    /**
     * Stays null until a local snapshot loads. Actions that find a different current user call
     * reload instead of writing under the wrong account.
     */
    private var loadedUserId: String? = null
    /**
     * Null means the editor shows today. A non-null date means a past day opened through
     * openCalendar, which switches saves and deletes to the calendar workflow calls.
     */
    private var calendarDate: LocalDate? = null
    /**
     * Passed to draft lookup, questionnaire start and reload. Daily urge-state editing is only
     * enabled when this is "normal" and calendarDate is null.
     */
    private var editorMode = "normal"
    // Bumped on every reload; async results from an older generation are dropped.
    private var editorGeneration = 0L
    /**
     * Kept so that a new reload can cancel the previous load pipeline before starting its own.
     */
    private var reloadJob: Job? = null
    /**
     * Together with dailyStateZone, this is the date and zone of the last local load. selectUrge
     * and save compare them with the current clock, so that a daily state loaded before midnight
     * or before a zone change is not saved under a new day.
     */
    private var dailyStateDate: LocalDate = LocalDate.now()
    private var dailyStateZone: ZoneId = ZoneId.systemDefault()

    /**
     * The first load starts at construction with mode "normal" and no calendar date. It is the
     * same path the UI uses to refresh.
     */
    init {
        reload()
    }

    /**
     * Defaults reuse the current mode and date, so a bare reload() refreshes the same view.
     * Passing another date clears the state first.
     */
    fun reload(mode: String = editorMode, calendarDate: LocalDate? = this.calendarDate) {
        reloadJob?.cancel()
        // Switching to a different date wipes the old day's items and selection, so they never
        // appear under the new date while it loads.
        if (this.calendarDate != calendarDate) _state.value = CustomCheckinUiState()
        this.calendarDate = calendarDate
        editorMode = mode
        // Every coroutine launched below compares against this value. Any later reload,
        // openCalendar or save-triggered reload makes them stop writing.
        val generation = ++editorGeneration
        // A calendar date the policy marks as not editable gets a message and no coroutine. The
        // cancelled previous job and the bumped generation keep any old results out.
        if (calendarDate != null && !CalendarCheckinPolicy.isEditable(calendarDate)) {
            _state.value = CustomCheckinUiState(isLoading = false, message = "只能修改此前最近 30 天的记录")
            return
        }
        reloadJob = viewModelScope.launch {
            // Suspends until the first user id arrives. The generation check right after it
            // catches a newer reload that started while waiting.
            val userId = userManager.userIdFlow.first()
            if (generation != editorGeneration) return@launch
            // A blank id is treated as signed out: the state is emptied and no repository call is
            // made.
            if (userId.isBlank()) {
                _state.value = CustomCheckinUiState(isLoading = false)
                return@launch
            }
            loadLocalSnapshot(userId, mode, calendarDate, generation)
            // A reconciliation failure only sets a message. The pipeline still refreshes from the
            // server and syncs, so editing stays available. Cancellation is rethrown so that
            // reloadJob.cancel() actually stops the coroutine.
            val reconciliation = runCatching { workflow.reconcile(userId) }
            reconciliation.exceptionOrNull()?.let { error ->
                if (error is CancellationException) throw error
                if (generation == editorGeneration) {
                    _state.value = _state.value.copy(message = "持戒与回顾更新待修复，请稍后重试")
                }
            }
            if (generation != editorGeneration) return@launch
            refreshFromServer(userId)
            if (generation != editorGeneration) return@launch
            sync(userId)
        }
    }

    /**
     * Fills the whole UI state from local storage: item list, day, questionnaire draft for the
     * mode, pending count and attention fields. Any failure other than cancellation leaves the
     * previous content and shows an unavailable message.
     */
    private suspend fun loadLocalSnapshot(
        userId: String,
        mode: String,
        calendarDate: LocalDate?,
        generation: Long
    ) {
        try {
            val zone = ZoneId.systemDefault()
            val date = calendarDate ?: LocalDate.now(zone)
            // The third argument tells the repository whether a past calendar date was requested
            // rather than today.
            val snapshot = repository.snapshot(userId, date, calendarDate != null)
            val draft = repository.questionnaireDraft(userId, mode)
            // Both repository reads finish before the generation check, so a stale load never
            // applies half of its data.
            if (generation != editorGeneration) return
            val sameUser = loadedUserId == userId
            val dateChanged = dailyStateDate != date || dailyStateZone != zone
            // A new user, a new date or a new zone starts from an empty state, so no selection or
            // edit carries across accounts or days.
            if (!sameUser || dateChanged) _state.value = CustomCheckinUiState()
            loadedUserId = userId
            dailyStateDate = date
            dailyStateZone = zone
            _state.value = _state.value.copy(
                items = snapshot.items,
                day = snapshot.day,
                selectedIds = if (sameUser && !_state.value.isLoading) {
                    _state.value.selectedIds
                } else {
                    draft?.selectedIds ?: snapshot.day.savedCounts.keys
                },
                questionnaire = draft,
                answers = draft?.answers ?: emptyMap(),
                questionIndex = draft?.questionIndex ?: 0,
                pendingCount = snapshot.pendingCount,
                attention = snapshot.attention,
                attentionDate = snapshot.attentionDate,
                isLoading = false,
                isSaving = false,
                message = null,
                dailyStateEdit = draft?.dailyState ?: _state.value.dailyStateEdit,
                savedDailyState = savedDailyState(snapshot)
            )
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            if (generation == editorGeneration) {
                _state.value = _state.value.copy(
                    isLoading = false,
                    isSaving = false,
                    message = "本机打卡数据暂不可用"
                )
            }
        }
    }

    /**
     * Pulls server days into the local store, then re-reads the snapshot. Refresh errors go
     * through reportSyncPersistenceFailure, so only persistence failures show a message.
     */
    private suspend fun refreshFromServer(userId: String) {
        val generation = editorGeneration
        val outcome = runCatching { repository.refreshServerDays(userId) }
        outcome.exceptionOrNull()?.let { reportSyncPersistenceFailure(it, userId) }
        // Both the generation and the user must be unchanged after the network call. A sign-out or
        // switch during it drops the result.
        if (generation != editorGeneration || loadedUserId != userId) return
        if (userManager.userIdFlow.first() != userId) return
        val snapshot = runCatching {
            val date = calendarDate ?: LocalDate.now()
            repository.snapshot(userId, date, calendarDate != null)
        }.getOrElse { error ->
            if (error is CancellationException) throw error
            if (generation == editorGeneration && loadedUserId == userId &&
                userManager.userIdFlow.first() == userId
            ) {
                _state.value = _state.value.copy(message = "本机打卡数据暂不可用")
            }
            return
        }
        if (generation != editorGeneration) return
        // The snapshot is re-read even after a failed refresh, but it is only applied on success.
        // Items, selection and drafts are never touched here.
        if (outcome.isSuccess) {
            _state.value = _state.value.copy(
                day = snapshot.day,
                attention = snapshot.attention,
                attentionDate = snapshot.attentionDate,
                savedDailyState = savedDailyState(snapshot)
            )
        }
    }

    /**
     * Records an urge level as an unsaved daily-state edit. Only works on today's normal editor,
     * and only while nothing is loading, saving or in a questionnaire.
     */
    fun selectUrge(urgeLevel: String?) {
        val current = _state.value
        if (current.isLoading || current.isSaving || current.questionnaire != null ||
            calendarDate != null || editorMode != "normal"
        ) return
        // A non-null level outside DailyCheckinState.LEVELS throws IllegalArgumentException. Null
        // is allowed and records no level.
        require(urgeLevel == null || urgeLevel in DailyCheckinState.LEVELS)
        val base = current.dailyStateEdit ?: current.savedDailyState
        // If the load happened on another date or zone, the edit is refused and the user is asked
        // to reload.
        if (!isCurrentDailyStateDate()) {
            _state.value = current.copy(message = "日期或时区已变化，请重新载入今日打卡")
            return
        }
        // Picking the level that is already in effect changes nothing. For example, with a saved
        // level and no edit, choosing that same level leaves dailyStateEdit null, so
        // dailyStateForSave will not write it again.
        if (base != null && urgeLevel == base.urgeLevel) return
        // The new edit is stamped with the current time. The leading 1 is passed as it stands.
        _state.value = current.copy(
            message = null,
            dailyStateEdit = DailyCheckinState(1, urgeLevel, System.currentTimeMillis())
        )
    }

    /**
     * Adds the id if absent and removes it if present. Unlike selectUrge, this works while loading
     * and for calendar dates, and does not check that the id is a known item.
     */
    fun toggle(id: String) {
        if (_state.value.isSaving || _state.value.questionnaire != null) return
        val selected = _state.value.selectedIds
        _state.value = _state.value.copy(
            selectedIds = if (id in selected) selected - id else selected + id,
            message = null
        )
    }

    /**
     * Creates an item when id is null, or else updates it, then re-reads the snapshot to refresh
     * only the item list. The current selection is kept.
     */
    fun upsertItem(id: String?, name: String, kind: String, icon: String) {
        viewModelScope.launch {
            val userId = userManager.userIdFlow.first()
            // If the account changed since the last load, nothing is written and the editor
            // reloads for the new user.
            if (userId != loadedUserId) {
                reload()
                return@launch
            }
            val outcome = runCatching { repository.upsertItem(userId, id, name, kind, false, icon) }
            if (outcome.isSuccess) {
                val date = calendarDate ?: LocalDate.now()
                val snapshot = runCatching {
                    repository.snapshot(userId, date, calendarDate != null)
                }.getOrElse { error ->
                    if (error is CancellationException) throw error
                    _state.value = _state.value.copy(message = "本机打卡数据暂不可用")
                    return@launch
                }
                val current = _state.value
                _state.value = current.copy(
                    items = snapshot.items,
                    message = "项目已保存到本机"
                )
            }
            // An upsert failure shows the exception's message, or the fallback text when it has
            // none.
            outcome.exceptionOrNull()?.let { error ->
                _state.value = _state.value.copy(message = error.message ?: "项目保存失败")
            }
        }
    }

    /**
     * Deletes an item and then refreshes the list. The deleted id is also removed from the
     * selection so that a later save cannot submit it.
     */
    fun deleteItem(id: String) {
        viewModelScope.launch {
            val userId = userManager.userIdFlow.first()
            if (userId != loadedUserId) {
                reload()
                return@launch
            }
            val outcome = runCatching { repository.deleteItem(userId, id) }
            if (outcome.isSuccess) {
                val date = calendarDate ?: LocalDate.now()
                val snapshot = runCatching {
                    repository.snapshot(userId, date, calendarDate != null)
                }.getOrElse { error ->
                    if (error is CancellationException) throw error
                    _state.value = _state.value.copy(message = "本机打卡数据暂不可用")
                    return@launch
                }
                _state.value = _state.value.copy(
                    items = snapshot.items,
                    selectedIds = _state.value.selectedIds - id,
                    message = "项目已删除"
                )
            }
            outcome.exceptionOrNull()?.let { error ->
                _state.value = _state.value.copy(message = error.message ?: "删除失败")
            }
        }
    }

    /**
     * Deletes the saved record for the displayed day: today when calendarDate is null, otherwise
     * that calendar date. onSuccess runs only after the local state shows the deletion.
     */
    fun deleteDisplayedDay(onSuccess: () -> Unit) {
        val generation = editorGeneration
        val date = calendarDate
        // isSaving is set synchronously before launching, so a second tap is ignored while a
        // delete is in flight.
        if (_state.value.isSaving) return
        _state.value = _state.value.copy(isSaving = true)
        viewModelScope.launch {
            val userId = userManager.userIdFlow.first()
            if (generation != editorGeneration) return@launch
            if (userId != loadedUserId) {
                reload()
                return@launch
            }
            // runCatching is inline, so each return@launch inside it ends the whole coroutine. In
            // those stale or switched-user cases deletion.isSuccess is never reached and onSuccess
            // is not called.
            val deletion = runCatching {
                val result = if (date == null) {
                    workflow.deleteToday(userId)
                } else {
                    workflow.deleteCalendarDay(userId, date)
                }
                if (generation != editorGeneration) return@launch
                val pendingCount = repository.pendingCount(userId)
                val latestUserId = userManager.userIdFlow.first()
                if (generation != editorGeneration) return@launch
                // The user is read again after the workflow call. If it no longer matches the
                // loaded or the starting user, the result is not shown and the editor reloads
                // instead.
                if (userId != loadedUserId || latestUserId != userId) {
                    reload()
                    return@launch
                }
                _state.value = _state.value.copy(
                    day = result.day,
                    selectedIds = emptySet(),
                    pendingCount = pendingCount,
                    isSaving = false,
                    message = if (result.projectionWarning) {
                        "已删除本机记录；持戒与回顾更新待修复"
                    } else {
                        "已删除"
                    },
                    dailyStateEdit = null,
                    savedDailyState = null
                )
            }
            if (deletion.isSuccess) {
                onSuccess()
                // Sync runs in its own coroutine, so onSuccess and the UI update do not wait on
                // the network.
                viewModelScope.launch { sync(userId) }
            }
            deletion.exceptionOrNull()?.let { reportEditorFailure(it, generation, "删除失败") }
        }
    }

    /**
     * Validates the selection and chooses a path: warn about legacy counts, start a questionnaire,
     * or save directly. Each guard that returns sets a message or flag instead of saving.
     * confirmFullAttention lets the UI repeat the call after the user accepts the legacy warning.
     */
    fun save(mode: String, onSuccess: (Boolean) -> Unit, confirmFullAttention: Boolean = false) {
        val current = _state.value
        if (dailyStateDateChanged(current, mode)) {
            _state.value = current.copy(
                message = "日期或时区已变化，请重新载入今日打卡"
            )
            return
        }
        val dailyStateUpdate = dailyStateForSave(current, mode)
        // The policy's date for this mode must equal the open calendar date. Otherwise the date
        // has moved since the editor opened, and the user is asked to reload.
        if (CalendarCheckinPolicy.questionnaireDate(mode) != calendarDate) {
            _state.value = current.copy(message = "日期已变化，请重新载入")
            return
        }
        // Artificial ids are worked out from the current item list for the selection, and from the
        // day's saved item copies for what was saved before. Both keep the order they are met in.
        val selectedArtificial = current.selectedIds.filterTo(linkedSetOf()) { id ->
            current.items.any { it.id == id && it.kind == "artificial" }
        }
        val previousArtificial = current.day.savedCounts.keys.filterTo(linkedSetOf()) {
            current.day.savedItems[it]?.kind == "artificial"
        }
        if (current.isSaving || current.questionnaire != null) return
        if (current.selectedIds.isEmpty()) {
            _state.value = current.copy(message = "请先选择至少一项活动")
            return
        }
        // A day not marked as a final selection whose saved counts include a value above 1 raises
        // legacyWarning once and does not save. The UI has to call again with confirmFullAttention
        // set to true.
        if (!confirmFullAttention && !current.day.isFinalSelection &&
            current.day.savedCounts.values.any { it > 1 }
        ) {
            _state.value = current.copy(legacyWarning = true)
            return
        }
        // A questionnaire is needed when artificial items are selected and either they differ from
        // those already saved or the day has no answers. Example: saved {a} with answers;
        // selecting {a, b} with b artificial asks again. Selecting {a, c} with c not artificial
        // saves directly.
        if (selectedArtificial.isNotEmpty() &&
            (selectedArtificial != previousArtificial || current.day.questionnaireAnswers == null)
        ) {
            prepareQuestionnaire(mode, current.selectedIds, dailyStateUpdate)
            return
        }
        saveCurrentSelection(mode, current.selectedIds, onSuccess, dailyStateUpdate)
    }

    /**
     * Loads a questionnaire definition and starts a persisted draft for the selection. The editor
     * then switches to question mode at the draft's stored index.
     */
    private fun prepareQuestionnaire(
        mode: String,
        selectedIds: Set<String>,
        dailyState: com.tortelix.bridavik.repository.dopamine.DailyCheckinState?
    ) {
        val generation = editorGeneration
        _state.value = _state.value.copy(isSaving = true, legacyWarning = false)
        viewModelScope.launch {
            val userId = userManager.userIdFlow.first()
            if (generation != editorGeneration) return@launch
            if (userId != loadedUserId) {
                reload(mode)
                return@launch
            }
            val cached = questionnaireRepository.loadCachedCurrent()
            // A cached questionnaire is used right away. Only without one does this wait for
            // loadCurrent, where Unavailable becomes null and triggers the retry message.
            val questionnaire = cached ?: when (val load = questionnaireRepository.loadCurrent()) {
                is QuestionnaireLoadResult.Ready -> load.questionnaire
                is QuestionnaireLoadResult.Unavailable -> null
            }
            if (generation != editorGeneration) return@launch
            if (questionnaire == null) {
                _state.value = _state.value.copy(
                    isSaving = false,
                    message = "问卷暂不可用，请联网后重试"
                )
                return@launch
            }
            if (generation != editorGeneration) return@launch
            // The draft records the start time, the system zone and any pending daily state, so
            // finishing it later can be checked against the same day.
            val started = runCatching {
                repository.beginQuestionnaire(
                    userId,
                    mode,
                    selectedIds,
                    questionnaire,
                    System.currentTimeMillis(),
                    ZoneId.systemDefault(),
                    dailyState
                )
            }
            started.getOrNull()?.let {
                if (generation != editorGeneration) return@launch
                _state.value = _state.value.copy(
                    isSaving = false,
                    questionnaire = it,
                    answers = it.answers,
                    questionIndex = it.questionIndex,
                    dailyStateEdit = it.dailyState
                )
            }
            started.exceptionOrNull()?.let { error ->
                reportEditorFailure(error, generation, "无法开始问卷")
            }
            // A cached questionnaire was used; refresh it in the background.
            if (cached != null) {
                viewModelScope.launch { questionnaireRepository.loadCurrent() }
            }
        }
    }

    /**
     * Records an answer for the question at the current index. A question id that is not the
     * current one, or an unknown option, is ignored.
     */
    fun answer(questionId: String, optionId: String) {
        val current = _state.value
        val draft = current.questionnaire ?: return
        val question = draft.questionnaire.questions.getOrNull(current.questionIndex)
            ?.takeIf { it.id == questionId } ?: return
        if (current.isSaving || question.options.none { it.id == optionId }) return
        val selected = current.answers[questionId].orEmpty()
        // Single-select replaces the answer and moves on one question. Multi-select toggles the
        // option and stays. Example: answers [o1]; tapping o1 gives [], then tapping o2 gives
        // [o2]. After the last single-select question the index equals the question count.
        val nextSelected = if (question.answerType == "single_select") {
            listOf(optionId)
        } else {
            selected.takeIf { optionId in it }?.minus(optionId) ?: (selected + optionId)
        }
        val nextAnswers = current.answers + (questionId to nextSelected)
        val nextIndex = if (question.answerType == "single_select") {
            current.questionIndex + 1
        } else {
            current.questionIndex
        }
        _state.value = current.copy(answers = nextAnswers, questionIndex = nextIndex, message = null)
        // Saving the draft runs in the background and its errors are swallowed. The in-memory
        // answers stay as shown either way.
        viewModelScope.launch {
            runCatching { repository.updateQuestionnaire(draft, nextAnswers, nextIndex) }
        }
    }

    /**
     * Advances one question, keeping the current answers. An empty answer is let through as a
     * skip. A non-empty one must be within the question's minimum and maximum. Example: with min 1
     * and max 2, three choices block with a message and one or two advance.
     */
    fun nextQuestion() {
        if (_state.value.isSaving) return
        val draft = _state.value.questionnaire ?: return
        val question = draft.questionnaire.questions.getOrNull(_state.value.questionIndex) ?: return
        val selectedCount = _state.value.answers[question.id].orEmpty().size
        if (selectedCount != 0 &&
            (selectedCount > question.maxSelections || selectedCount < question.minSelections)
        ) {
            _state.value = _state.value.copy(message = "请选择此问题的答案")
            return
        }
        val nextIndex = _state.value.questionIndex + 1
        _state.value = _state.value.copy(questionIndex = nextIndex, message = null)
        val currentAnswers = _state.value.answers
        viewModelScope.launch {
            runCatching { repository.updateQuestionnaire(draft, currentAnswers, nextIndex) }
        }
    }

    /**
     * Going back from the first question leaves question mode through dismissQuestionnaire. The
     * draft itself is not discarded.
     */
    fun previousQuestion() {
        if (_state.value.isSaving) return
        if (_state.value.questionIndex == 0) dismissQuestionnaire()
        else reviewQuestion(_state.value.questionIndex - 1)
    }

    /**
     * Jumps to any valid question index and saves that position with the current answers. Indices
     * outside the question list are ignored.
     */
    fun reviewQuestion(index: Int) {
        val draft = _state.value.questionnaire ?: return
        if (_state.value.isSaving || index !in draft.questionnaire.questions.indices) return
        _state.value = _state.value.copy(questionIndex = index, message = null)
        val currentAnswers = _state.value.answers
        viewModelScope.launch {
            runCatching { repository.updateQuestionnaire(draft, currentAnswers, index) }
        }
    }

    /**
     * Checks that the day has not changed since the draft began, then completes the questionnaire
     * through the workflow. onSuccess always gets true, because this path always involves
     * artificial items.
     */
    fun finishQuestionnaire(onSuccess: (Boolean) -> Unit) {
        val generation = editorGeneration
        val current = _state.value
        val draft = current.questionnaire ?: return
        if (current.isSaving) return
        _state.value = current.copy(isSaving = true)
        // Timing is only measured for today's check-in. The perf element becomes the coroutine
        // context so that the work is timed along with it.
        val perf = if (calendarDate == null) CheckinPerf.start() else null
        viewModelScope.launch(perf ?: EmptyCoroutineContext) {
            val userId = userManager.userIdFlow.first()
            if (generation != editorGeneration) return@launch
            if (userId != loadedUserId) {
                reload(draft.mode)
                return@launch
            }
            val completed = runCatching {
                // The draft's ISO localDate, not calendarDate or today, picks the day, so a draft
                // started before midnight is checked against its own day.
                val date = LocalDate.parse(draft.localDate)
                val snapshot = repository.snapshot(userId, date, calendarDate != null)
                val day = snapshot.day
                if (generation != editorGeneration) return@launch
                // The day changed since the draft was started; ask the user to confirm.
                if (day.revision != draft.baseRevision) {
                    _state.value = _state.value.copy(
                        isSaving = false,
                        questionnaireCollision = day
                    )
                    return@launch
                }
                // Uses the answers captured when finish was called, not any later state.
                val result = workflow.completeQuestionnaire(userId, draft, current.answers)
                if (generation != editorGeneration) return@launch
                val pendingCount = repository.pendingCount(userId)
                val latestUserId = userManager.userIdFlow.first()
                if (generation != editorGeneration) return@launch
                if (userId != loadedUserId || latestUserId != userId) {
                    reload()
                    return@launch
                }
                _state.value = _state.value.copy(
                    day = result.day,
                    questionnaire = null,
                    pendingCount = pendingCount,
                    isSaving = false,
                    message = if (result.projectionWarning) {
                        "已保存本机；持戒与回顾更新待修复"
                    } else {
                        "已保存"
                    },
                    dailyStateEdit = null,
                    savedDailyState = result.day.dailyState
                )
                result.day
            }
            if (completed.isSuccess) {
                CheckinPerf.navigatingToConfirmation(perf)
                onSuccess(true)
                viewModelScope.launch { sync(userId) }
            }
            completed.exceptionOrNull()?.let { error ->
                reportEditorFailure(error, generation, "问卷保存失败")
            }
        }
    }

    /**
     * Saves a selection without a questionnaire. It follows the same user, generation and reload
     * checks as deleteDisplayedDay, and onSuccess is told whether the saved day has any artificial
     * items.
     */
    private fun saveCurrentSelection(
        mode: String,
        selectedIds: Set<String>,
        onSuccess: (Boolean) -> Unit,
        dailyState: com.tortelix.bridavik.repository.dopamine.DailyCheckinState?
    ) {
        val generation = editorGeneration
        val date = calendarDate
        _state.value = _state.value.copy(isSaving = true, legacyWarning = false)
        val perf = if (calendarDate == null) CheckinPerf.start() else null
        viewModelScope.launch(perf ?: EmptyCoroutineContext) {
            val userId = userManager.userIdFlow.first()
            if (generation != editorGeneration) return@launch
            if (userId != loadedUserId) {
                reload(mode)
                return@launch
            }
            val saved = runCatching {
                // Only today's save carries the daily state. The calendar save takes just the date
                // and the selection.
                val result = if (date == null) {
                    workflow.saveSelection(userId, selectedIds, dailyState)
                } else {
                    workflow.saveCalendarSelection(userId, date, selectedIds)
                }
                if (generation != editorGeneration) return@launch
                val pendingCount = repository.pendingCount(userId)
                val latestUserId = userManager.userIdFlow.first()
                if (generation != editorGeneration) return@launch
                if (userId != loadedUserId || latestUserId != userId) {
                    reload()
                    return@launch
                }
                _state.value = _state.value.copy(
                    day = result.day,
                    pendingCount = pendingCount,
                    isSaving = false,
                    message = if (result.projectionWarning) {
                        "已保存本机；持戒与回顾更新待修复"
                    } else {
                        "已保存"
                    },
                    dailyStateEdit = null,
                    savedDailyState = result.day.dailyState
                )
                result.day
            }
            if (saved.isSuccess) {
                CheckinPerf.navigatingToConfirmation(perf)
                onSuccess(saved.getOrThrow().artificialCount > 0)
                viewModelScope.launch { sync(userId) }
            }
            saved.exceptionOrNull()?.let { error ->
                reportEditorFailure(error, generation, "保存失败")
            }
        }
    }

    /**
     * True only while the clock's date and the system zone still match those recorded by the last
     * local load.
     */
    private fun isCurrentDailyStateDate(): Boolean {
        return dailyStateDate == LocalDate.now() &&
            dailyStateZone == ZoneId.systemDefault()
    }

    /**
     * The date check applies only to today's normal editor at rest. With a save in flight or a
     * questionnaire open it is skipped, because those paths carry their own dates.
     */
    private fun dailyStateDateChanged(
        current: CustomCheckinUiState,
        mode: String
    ): Boolean {
        val isNormalToday = mode == "normal" && calendarDate == null
        return isNormalToday &&
            !current.isSaving &&
            current.questionnaire == null &&
            !isCurrentDailyStateDate()
    }

    /**
     * Returns the daily state to write with a save. Any unsaved edit wins. With no edit but a
     * saved state, it returns null so the saved one is kept. With neither, it writes a fresh state
     * with no urge level, so today's check-in always ends up with one.
     */
    private fun dailyStateForSave(
        current: CustomCheckinUiState,
        mode: String
    ): com.tortelix.bridavik.repository.dopamine.DailyCheckinState? {
        if (mode != "normal" || calendarDate != null) return null
        return current.dailyStateEdit ?: if (current.savedDailyState != null) {
            null
        } else {
            DailyCheckinState(1, null, System.currentTimeMillis())
        }
    }

    // Prefers the server's daily state when there are no local changes and it is not older.
    private fun savedDailyState(
        snapshot: CustomCheckinSnapshot
    ): DailyCheckinState? {
        // With no server copy, the local day's state is used. Example: no pending changes, server
        // revision 5 and local 4 give the server state. Any pending change, or a server revision
        // of 3, keeps the local one.
        val serverDay = snapshot.serverDay ?: return snapshot.day.dailyState
        return if (!snapshot.hasPendingChanges && serverDay.revision >= snapshot.day.revision) {
            serverDay.dailyState
        } else {
            snapshot.day.dailyState
        }
    }

    /**
     * A draft result may be shown only if the generation, the loaded user, the current user and
     * the open questionnaire id all still match what the action started with.
     */
    private suspend fun isCurrentDraft(
        generation: Long,
        userId: String,
        questionnaireId: String
    ): Boolean {
        if (generation != editorGeneration || loadedUserId != userId) return false
        if (userManager.userIdFlow.first() != userId) return false
        val current = _state.value.questionnaire ?: return false
        return current.id == questionnaireId
    }

    /**
     * Cancellation is rethrown. Only CustomCheckinPersistenceException for the loaded and
     * still-current user is shown, and other sync or refresh errors stay silent.
     */
    private suspend fun reportSyncPersistenceFailure(error: Throwable, userId: String) {
        if (error is CancellationException) throw error
        if (error !is CustomCheckinPersistenceException ||
            loadedUserId != userId
        ) return
        if (userManager.userIdFlow.first() == userId) {
            _state.value = _state.value.copy(message = error.message)
        }
    }

    /**
     * Clears isSaving and shows the error for the current generation only. A stale failure leaves
     * state alone because a newer reload owns it.
     */
    private fun reportEditorFailure(
        error: Throwable,
        generation: Long,
        fallbackMessage: String
    ) {
        if (error is CancellationException) throw error
        if (generation == editorGeneration) {
            _state.value = _state.value.copy(
                isSaving = false,
                message = error.message ?: fallbackMessage
            )
        }
    }

    /**
     * Called after the user accepts that the saved day changed under the draft. The repository
     * rebases the draft, and the new draft replaces the open one and clears the collision.
     */
    fun confirmQuestionnaireCollision() {
        val generation = editorGeneration
        val draft = _state.value.questionnaire ?: return
        viewModelScope.launch {
            val userId = userManager.userIdFlow.first()
            if (generation != editorGeneration) return@launch
            if (userId != loadedUserId) {
                reload(draft.mode)
                return@launch
            }
            runCatching {
                repository.rebaseQuestionnaireAfterConfirmation(
                    userId,
                    draft.mode,
                    draft.id
                )
            }.fold(
                onSuccess = { confirmed ->
                    if (isCurrentDraft(generation, userId, draft.id)) {
                        _state.value = _state.value.copy(
                            questionnaire = confirmed,
                            questionnaireCollision = null,
                            message = "请确认这份完整选择"
                        )
                    }
                },
                onFailure = { error ->
                    if (error is CancellationException) throw error
                    if (isCurrentDraft(generation, userId, draft.id)) {
                        _state.value = _state.value.copy(
                            questionnaireCollision = null,
                            message = error.message ?: "请重新载入该日期记录"
                        )
                    }
                }
            )
        }
    }

    /**
     * Only hides the collision prompt. The draft stays open, and finishing again repeats the
     * revision check.
     */
    fun dismissQuestionnaireCollision() {
        _state.value = _state.value.copy(questionnaireCollision = null)
    }

    /**
     * Deletes the mode's draft from storage, then leaves question mode and drops any daily-state
     * edit tied to it.
     */
    fun discardQuestionnaire() {
        val generation = editorGeneration
        val draft = _state.value.questionnaire ?: return
        viewModelScope.launch {
            val userId = userManager.userIdFlow.first()
            if (generation != editorGeneration) return@launch
            if (userId != loadedUserId) {
                reload(draft.mode)
                return@launch
            }
            runCatching { repository.discardQuestionnaire(userId, draft.mode) }.fold(
                onSuccess = {
                    if (isCurrentDraft(generation, userId, draft.id)) {
                        _state.value = _state.value.copy(
                            questionnaire = null,
                            answers = emptyMap(),
                            questionIndex = 0,
                            questionnaireCollision = null,
                            message = "问卷草稿已放弃",
                            dailyStateEdit = null
                        )
                    }
                },
                onFailure = { error ->
                    if (error is CancellationException) throw error
                    if (isCurrentDraft(generation, userId, draft.id)) {
                        _state.value = _state.value.copy(message = "无法放弃草稿，请稍后重试")
                    }
                }
            )
        }
    }

    /**
     * Only leaves question mode in memory. The draft stays stored and loadLocalSnapshot restores
     * it on the next load.
     */
    fun dismissQuestionnaire() {
        _state.value = _state.value.copy(
            questionnaire = null,
            message = "问卷草稿已保存在本机"
        )
    }

    /**
     * Clears the state first, then reloads with the policy's questionnaire mode for that date. The
     * reload's own date check may still lock the day.
     */
    fun openCalendar(date: LocalDate) {
        _state.value = CustomCheckinUiState()
        reload(CalendarCheckinPolicy.questionnaireMode(date), date)
    }

    /**
     * Pushes pending local changes and then re-reads the snapshot. It uses the same generation and
     * user checks as refreshFromServer.
     */
    internal suspend fun sync(userId: String) {
        val generation = editorGeneration
        val synced = runCatching { repository.syncPending(userId) }
        synced.exceptionOrNull()?.let { reportSyncPersistenceFailure(it, userId) }
        val pendingRemaining = synced.getOrNull()
        if (generation != editorGeneration || loadedUserId != userId) return
        if (userManager.userIdFlow.first() != userId) return
        val snapshot = runCatching {
            val date = calendarDate ?: LocalDate.now()
            repository.snapshot(userId, date, calendarDate != null)
        }.getOrElse { error ->
            if (error is CancellationException) throw error
            if (generation == editorGeneration && loadedUserId == userId &&
                userManager.userIdFlow.first() == userId
            ) {
                _state.value = _state.value.copy(message = "本机打卡数据暂不可用")
            }
            return
        }
        if (generation != editorGeneration) return
        // A non-null pendingRemaining means syncPending succeeded. Only then are the day, the
        // remaining count and the attention fields replaced, so a failed sync keeps the earlier
        // pendingCount.
        if (pendingRemaining != null) {
            _state.value = _state.value.copy(
                day = snapshot.day,
                pendingCount = pendingRemaining,
                attention = snapshot.attention,
                attentionDate = snapshot.attentionDate,
                savedDailyState = savedDailyState(snapshot)
            )
        }
    }
}
