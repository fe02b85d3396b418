/*
 * Drives an editor for one stored relapse record. open loads the current user's active event and
 * fills a single immutable state object with its questionnaire and earlier answers. toggle edits
 * those answers in memory, and correct or delete write the result through the capture repository.
 * Every method reads and replaces that one state value. The activity list loaded by open is held
 * outside the state and sent back unchanged by correct.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.behavior.QuestionnaireAnswer
import com.tortelix.bridavik.domain.behavior.QuestionnaireCompletionResult
import com.tortelix.bridavik.domain.behavior.QuestionnaireSession
import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion
import com.tortelix.bridavik.repository.behavior.BehaviorCapture
import com.tortelix.bridavik.repository.behavior.CapturedActivity
import com.tortelix.bridavik.repository.behavior.RelapseCorrectionCommand
import com.tortelix.bridavik.repository.behavior.RelapseEventReadRepository
import com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class RelapseEventEditorViewModel @Inject constructor(
    private val relapseEvents: RelapseEventReadRepository,
    private val capture: BehaviorCapture,
    private val questionnaireRepository: RelapseQuestionnaireRepository,
    private val userManager: UserManager,
) : ViewModel() {
    private val mutableState = MutableStateFlow(RelapseEventEditorState())
    val state: StateFlow<RelapseEventEditorState> = mutableState.asStateFlow()
    /**
     * Filled only by open. Left empty when no event is found, which makes correct return early.
     */
    private var activities: List<CapturedActivity> = emptyList()

    /**
     * Resetting to defaults clears submissionId, so correct and delete do nothing until open runs
     * again.
     */
    fun close() { mutableState.value = RelapseEventEditorState() }

    fun open(submissionId: String) {
        viewModelScope.launch {
            // Replaces the whole state, dropping earlier answers and errors. Setting busy here
            // makes correct and delete ignore calls while loading.
            mutableState.value = RelapseEventEditorState(submissionId, busy = true)
            val userId = userManager.getUserIdFlow().first()
            val event = relapseEvents.active(userId, submissionId)
            // Keeps submissionId but sets no questionnaire, so delete can still run while toggle
            // and correct return early.
            if (event == null) {
                mutableState.value = mutableState.value.copy(
                    busy = false,
                    error = "这次记录已更正或删除",
                )
                return@launch
            }
            // orEmpty turns a missing activity list into an empty one, which also blocks correct.
            activities = event.activities.orEmpty()
            val completion = event.completion
            // busy is not passed here, so it takes its default. With no completion, the
            // questionnaire is null and only delete stays usable.
            mutableState.value = RelapseEventEditorState(
                submissionId = submissionId,
                questionnaire = completion?.questionnaire,
                answers = completion?.completion?.answers
                    ?.associate { it.questionId to it.selectedOptionIds }
                    .orEmpty(),
                error = if (completion == null) "这次问卷详情不可用，可删除后重新登记" else null,
            )
        }
    }

    /**
     * Unknown question or option ids are ignored, so only options that belong to the question
     * enter the answers.
     */
    fun toggle(questionId: String, optionId: String) {
        val current = mutableState.value
        val questionnaire = current.questionnaire ?: return
        val question = questionnaire.questions.firstOrNull { it.id == questionId } ?: return
        if (question.options.none { it.id == optionId }) return
        val selected = current.answers[questionId].orEmpty()
        // A single-select question always ends with just the tapped option, so tapping the chosen
        // option again keeps it selected.
        val next = if (question.answerType == "single_select") {
            setOf(optionId)
        } else if (optionId in selected) {
            selected - optionId
        } else {
            (selected + optionId).take(question.maxSelections).toSet()
        }
        mutableState.value = current.copy(answers = current.answers + (questionId to next))
    }

    fun correct() {
        val current = mutableState.value
        val submissionId = current.submissionId ?: return
        val questionnaire = current.questionnaire ?: return
        if (current.busy || activities.isEmpty()) return
        // Validation runs synchronously before any launch. An invalid result only sets the error
        // and never sets busy.
        val completion = questionnaireRepository.completeSession(
            QuestionnaireSession(questionnaire),
            current.answers.map { (questionId, selectedOptionIds) ->
                QuestionnaireAnswer(questionId, selectedOptionIds)
            },
        )
        if (completion !is QuestionnaireCompletionResult.Valid) {
            mutableState.value = current.copy(
                error = (completion as QuestionnaireCompletionResult.Invalid).reason
            )
            return
        }
        viewModelScope.launch {
            // Builds on the state captured before validation, clearing any earlier error.
            mutableState.value = current.copy(busy = true, error = null)
            // A failure in the user id lookup is caught here too and reported as an unsaved
            // correction.
            runCatching {
                val userId = userManager.getUserIdFlow().first()
                capture.correctRelapse(
                    RelapseCorrectionCommand(
                        userId,
                        submissionId,
                        activities,
                        StoredQuestionnaireCompletion(questionnaire, completion.completion),
                    )
                )
            }.onSuccess {
                // Builds on the latest state. Setting saved signals that the write finished.
                mutableState.value = mutableState.value.copy(busy = false, saved = true)
            }.onFailure {
                mutableState.value = mutableState.value.copy(
                    busy = false,
                    error = "更正未保存，请重试",
                )
            }
        }
    }

    fun delete() {
        val current = mutableState.value
        // Unlike correct, this needs no questionnaire or activities, so a record whose details
        // failed to load can still be deleted.
        val submissionId = current.submissionId ?: return
        if (current.busy) return
        viewModelScope.launch {
            mutableState.value = current.copy(busy = true, error = null)
            runCatching {
                val userId = userManager.getUserIdFlow().first()
                capture.deleteRelapse(userId, submissionId)
            }.onSuccess {
                mutableState.value = mutableState.value.copy(busy = false, saved = true)
            }.onFailure {
                mutableState.value = mutableState.value.copy(
                    busy = false,
                    error = "删除未保存，请重试",
                )
            }
        }
    }
}
