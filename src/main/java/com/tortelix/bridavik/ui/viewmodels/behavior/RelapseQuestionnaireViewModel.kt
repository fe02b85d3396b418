/*
 * Runs a relapse questionnaire screen: it starts a session from a cached or freshly loaded
 * questionnaire, tracks the current question index and each question's selected option ids in a
 * single StateFlow, and on submit validates the answers through the repository before persisting
 * them. A valid completion is saved either on its own or against a pending relapse submission,
 * whose id comes from the SavedStateHandle or, failing that, from the legacy capture flow. The
 * session and the submission id are shared between the loading, answering and submitting paths,
 * and the first session that starts is kept until retry clears it.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.behavior.QuestionnaireAnswer
import com.tortelix.bridavik.domain.behavior.QuestionnaireCompletion
import com.tortelix.bridavik.domain.behavior.QuestionnaireCompletionResult
import com.tortelix.bridavik.domain.behavior.QuestionnaireSession
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire
import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion
import com.tortelix.bridavik.repository.behavior.BehaviorCapture
import com.tortelix.bridavik.repository.behavior.QuestionnaireCompletionStore
import com.tortelix.bridavik.repository.behavior.QuestionnaireLoadResult
import com.tortelix.bridavik.repository.behavior.RelapseCompletionResult
import com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryFeatureFlag
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class RelapseQuestionnaireViewModel @Inject constructor(
    private val repository: RelapseQuestionnaireRepository,
    private val completionStore: QuestionnaireCompletionStore,
    private val behaviorCapture: BehaviorCapture,
    private val userManager: UserManager,
    private val relapseRecoveryFeatureFlag: RelapseRecoveryFeatureFlag,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Null until start succeeds; every answer, navigation and submit call returns early while it
     * is null.
     */
    private var session: QuestionnaireSession? = null
    /**
     * Blank ids count as absent, so the legacy lookup can still fill this in.
     */
    private var relapseSubmissionId: String? = savedStateHandle
        .get<String>(RELAPSE_SUBMISSION_ID)
        ?.takeIf { it.isNotBlank() }
    private val _uiState = MutableStateFlow(
        RelapseQuestionnaireUiState(relapseSubmissionId = relapseSubmissionId)
    )
    val uiState: StateFlow<RelapseQuestionnaireUiState> =
        _uiState.asStateFlow()

    init {
        open()
    }

    private fun open() {
        viewModelScope.launch {
            // The user id is read once per open, because the legacy identity lookup needs it.
            val userId = userManager.userIdFlow.first()
            resolveLegacySubmissionIdentity(userId)

            // A cached questionnaire is shown right away; the current one is still refreshed.
            repository.loadCachedCurrent()?.let { cached ->
                if (start(cached)) {
                    // Its result is not used here, so the screen keeps the cached session; start
                    // would not replace an existing session anyway.
                    repository.loadCurrent()
                    return@launch
                }
            }

            // Reached when nothing is cached or the cached questionnaire could not start a
            // session.
            when (val result = repository.loadCurrent()) {
                is QuestionnaireLoadResult.Ready -> {
                    if (!start(result.questionnaire)) showUnavailable()
                }

                is QuestionnaireLoadResult.Unavailable -> {
                    showUnavailable()
                }
            }
        }
    }

    /**
     * Selects or toggles an option on the current question, ignoring ids that the question does
     * not offer.
     */
    fun selectOption(optionId: String) {
        val current = _uiState.value
        val currentSession = session ?: return
        val question = currentSession.questionnaire
            ?.questions
            ?.getOrNull(current.currentQuestionIndex)
            ?: return
        val options = question.options ?: return
        if (options.none { it.id == optionId }) return

        val currentSelections = current.answers[question.id].orEmpty()
        // Single-select replaces any earlier choice. Multi-select toggles the id and then keeps
        // only the first maxSelections ids in insertion order: with a maximum of 2 and {a, b}
        // chosen, picking c gives {a, b, c} and then {a, b}, so c is dropped, while picking a
        // again gives {b}.
        val nextSelections = if (question.answerType == SINGLE_SELECT) {
            setOf(optionId)
        } else {
            currentSelections
                .toMutableSet()
                .apply {
                    if (!add(optionId)) remove(optionId)
                }
                .take(question.maxSelections)
                .toSet()
        }

        _uiState.value = current.copy(
            answers = current.answers + (question.id to nextSelections),
            errorMessage = null,
        )
    }

    /**
     * Validation runs synchronously, and only the storage step runs in a coroutine.
     */
    fun submit() {
        val currentSession = session ?: return
        val state = _uiState.value
        // Blocks a second submit while one is in flight or after success.
        if (state.isSubmitting || state.isCompleted) return

        val answers = state.answers.map { (questionId, optionIds) ->
            QuestionnaireAnswer(questionId, optionIds)
        }
        when (val result = repository.completeSession(currentSession, answers)) {
            is QuestionnaireCompletionResult.Invalid -> {
                // The error is written onto the snapshot taken before validation, so the answers
                // are kept.
                _uiState.value = state.copy(errorMessage = result.reason)
            }

            is QuestionnaireCompletionResult.Valid -> {
                // Submitting is set before the coroutine starts, so the guard above rejects
                // repeated taps at once.
                _uiState.value = state.copy(isSubmitting = true, errorMessage = null)
                viewModelScope.launch {
                    runCatching {
                        storeCompletion(currentSession, result.completion)
                    }.onSuccess {
                        // Success copies the latest state rather than the snapshot. Recovery is
                        // offered only when a submission id exists and the feature flag is on.
                        _uiState.value = _uiState.value.copy(
                            isCompleted = true,
                            isSubmitting = false,
                            relapseSubmissionId = relapseSubmissionId,
                            relapseRecoveryEnabled = relapseSubmissionId != null &&
                                relapseRecoveryFeatureFlag.isEnabled(),
                        )
                    }.onFailure { error ->
                        val currentErrorMessage = when (error) {
                            is RelapseDraftMissingException -> "这次破戒记录已失效，请返回后重新开始"
                            is RelapseCompletionConflictException -> "这次问卷已经提交，不能用不同答案覆盖"
                            else -> "答案保存失败，请重试"
                        }
                        _uiState.value = _uiState.value.copy(
                            isSubmitting = false,
                            errorMessage = currentErrorMessage,
                        )
                    }
                }
            }
        }
    }

    /**
     * Stays on the last question rather than moving past it.
     */
    fun nextQuestion() {
        val current = _uiState.value
        val currentQuestionnaire = session?.questionnaire ?: return
        if (current.currentQuestionIndex < currentQuestionnaire.questions.lastIndex) {
            _uiState.value = current.copy(
                currentQuestionIndex = current.currentQuestionIndex + 1,
                errorMessage = null,
            )
        }
    }

    /**
     * Returns false and leaves the state untouched when already on the first question.
     */
    fun previousQuestion(): Boolean {
        val current = _uiState.value
        if (current.currentQuestionIndex == 0) return false
        _uiState.value = current.copy(
            currentQuestionIndex = current.currentQuestionIndex - 1,
            errorMessage = null,
        )
        return true
    }

    /**
     * Ignored while loading, so two opens never run at once from here.
     */
    fun retry() {
        if (_uiState.value.isLoading) return
        // Clearing the session lets start install a new one, since start only sets the session
        // when it is null.
        session = null
        _uiState.value = RelapseQuestionnaireUiState(relapseSubmissionId = relapseSubmissionId)
        open()
    }

    // Falls back to a pending submission id kept by the legacy capture flow.
    private suspend fun resolveLegacySubmissionIdentity(userId: String): String? {
        // An id that is already known always wins over the legacy lookup.
        relapseSubmissionId?.let { return it }
        val restoredSubmissionId =
            behaviorCapture.getLegacyPendingRelapseSubmissionId(userId) ?: return null
        relapseSubmissionId = restoredSubmissionId
        // Written back so the restored id is read from the SavedStateHandle when the ViewModel is
        // created again.
        savedStateHandle[RELAPSE_SUBMISSION_ID] = restoredSubmissionId
        _uiState.value = _uiState.value.copy(relapseSubmissionId = restoredSubmissionId)
        return restoredSubmissionId
    }

    /**
     * Replaces the whole state, so any questionnaire and answers on screen are dropped.
     */
    private fun showUnavailable() {
        _uiState.value = RelapseQuestionnaireUiState(
            isLoading = false,
            errorMessage = "暂时无法加载问卷，请检查网络后重试",
            relapseSubmissionId = relapseSubmissionId,
        )
    }

    /**
     * Returns false only when the repository cannot start a session. Once a session exists, later
     * calls still return true but leave the state alone.
     */
    private suspend fun start(questionnaire: RelapseQuestionnaire): Boolean {
        val started = repository.startSession(questionnaire.id, questionnaire.version)
            ?: return false
        if (session == null) {
            session = started
            _uiState.value = RelapseQuestionnaireUiState(
                isLoading = false,
                questionnaire = started.questionnaire,
                relapseSubmissionId = relapseSubmissionId,
            )
        }
        return true
    }

    private suspend fun storeCompletion(
        currentSession: QuestionnaireSession,
        completion: QuestionnaireCompletion,
    ) {
        val storedCompletion =
            StoredQuestionnaireCompletion(currentSession.questionnaire, completion)
        val userId = userManager.userIdFlow.first()
        val submissionId = relapseSubmissionId
            ?: resolveLegacySubmissionIdentity(userId)
        // Without a submission id, the completion is saved on its own.
        if (submissionId == null) {
            completionStore.save(storedCompletion)
            return
        }

        // DraftMissing and CompletionConflict become exceptions that submit turns into specific
        // messages. Completed and AlreadyCompleted both count as success.
        when (behaviorCapture.completePendingRelapse(userId, submissionId, storedCompletion)) {
            RelapseCompletionResult.DraftMissing -> throw RelapseDraftMissingException()
            RelapseCompletionResult.CompletionConflict -> throw RelapseCompletionConflictException()
            is RelapseCompletionResult.Completed,
            RelapseCompletionResult.AlreadyCompleted,
            -> Unit
        }
    }

    /**
     * Marker exceptions thrown by storeCompletion and matched by type in submit.
     */
    class RelapseDraftMissingException : IllegalStateException()
    class RelapseCompletionConflictException : IllegalStateException()

    private companion object {
        /**
         * Key for the submission id in the SavedStateHandle, read at construction and written by
         * the legacy lookup.
         */
        const val RELAPSE_SUBMISSION_ID = "submissionId"
        /**
         * Compared with a question's answerType to choose between replace and toggle selection.
         */
        const val SINGLE_SELECT = "single_select"
    }
}
