/*
 * Collects a user's deep-reflection answers, wraps them in a prompt with a profile summary, and
 * streams an LLM analysis into a StateFlow that the UI observes. Answers are looked up in order: a
 * stored questionnaire completion, then persisted preference answers, then in-memory lines.
 * requestAiAnalysis runs at most one stream job at a time and appends chunks to aiReport. An End
 * or Error event sets isLoading and canContinue, and a timeout caps how long the stream can run.
 * resetState cancels any running job and clears both the answers and the state.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.domain.activity.DopamineActivityConfigProvider
import com.tortelix.bridavik.network.llm.LlmChatSessionConfig
import com.tortelix.bridavik.network.llm.LlmStreamEvent
import com.tortelix.bridavik.repository.LlmChatRepository
import com.tortelix.bridavik.repository.UserDataRepository
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.repository.behavior.QuestionnaireCompletionStore
import com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

@HiltViewModel
class DeepReflectionViewModel @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val llmChatRepository: LlmChatRepository,
    private val userManager: UserManager,
    private val userDataRepository: UserDataRepository,
    private val dopamineReflectionRepository: DopamineReflectionRepository,
    private val questionnaireCompletionStore: QuestionnaireCompletionStore,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _uiState = MutableStateFlow(DeepReflectionAiState())
    val uiState: StateFlow<DeepReflectionAiState> = _uiState.asStateFlow()
    /**
     * A blank id counts as absent, so "" becomes null. That path uses the latest completion and
     * allows the preference-answer fallback.
     */
    private val relapseSubmissionId: String? = savedStateHandle
        .get<String>(RELAPSE_SUBMISSION_ID)
        ?.takeUnless(String::isBlank)

    /**
     * History is capped at zero turns, and requestAiAnalysis also passes an empty history, so each
     * analysis is a single-turn request.
     */
    private val deepReflectionConfig = LlmChatSessionConfig(
        maxTokens = 2000,
        temperature = 0.7f,
        maxHistoryTurns = 0,
        metadata = mapOf("feature" to "deep_reflection_ai")
    )

    /**
     * A non-null value means an analysis job is running. Only that job's own finally block, or
     * resetState, sets it back to null.
     */
    private var currentStreamJob: Job? = null

    companion object {
        private const val TAG = "DeepReflectionViewModel"
        const val AI_ANALYSIS_TIMEOUT_MILLIS = 60_000L
        /**
         * weekStart is today minus (7 - 1) days, so the inclusive date range covers seven calendar
         * days including today.
         */
        private const val RECENT_DAYS_WINDOW = 7
        /**
         * resolveMotivationLine treats a stored quit reason equal to this text as if no reason had
         * been given.
         */
        private const val DEFAULT_QUIT_REASON = "I want to be a better person and live a better life."
        private const val RELAPSE_SUBMISSION_ID = "submissionId"
    }

    /**
     * Stores the answer in memory only; blank lines are dropped.
     */
    fun saveAnswer(answerLine: String) {
        if (answerLine.isBlank()) return
        userAnswerLines += answerLine
    }

    /**
     * The in-memory list is replaced before the IO write, so it stays updated even when persisting
     * fails and false is returned. Cancellation is rethrown so the caller's scope still cancels.
     */
    suspend fun saveAllAnswers(answers: List<String>): Boolean {
        userAnswerLines.clear()
        userAnswerLines += answers.filter { it.isNotBlank() }
        return try {
            withContext(Dispatchers.IO) {
                // Clearing first makes the persisted answers mirror the list instead of adding to
                // earlier saves.
                userPreferencesRepository.clearDeepReflectionAnswers()
                userAnswerLines.forEach { line ->
                    userPreferencesRepository.appendDeepReflectionAnswer(line)
                }
            }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "保存深度反思答案失败", e)
            false
        }
    }

    fun requestAiAnalysis() {
        if (_uiState.value.isLoading) {
            Log.w(TAG, "已有AI分析请求在进行中，忽略重复调用")
            return
        }
        // This guard covers the gap after launch but before isLoading becomes true, while
        // prepareAnswersForAnalysis is still suspended.
        if (currentStreamJob != null) {
            Log.w(TAG, "已有流式任务在执行，忽略重复调用")
            return
        }

        currentStreamJob = viewModelScope.launch {
            try {
                val answers = prepareAnswersForAnalysis()
                // With no answers, only an error is shown; no stream starts and isLoading stays
                // false.
                if (answers.isEmpty()) {
                    Log.w(TAG, "无法找到用户答案，无法请求AI分析")
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = "请先完成深度反思问题"
                    )
                    return@launch
                }

                val fullPrompt = buildFullPrompt(answers)
                // Clearing aiReport here keeps text from an earlier analysis from mixing with the
                // new chunks.
                _uiState.value = _uiState.value.copy(
                    isLoading = true,
                    aiReport = "",
                    errorMessage = null,
                    canContinue = false
                )
                var terminalEventReceived = false
                // withTimeout throws TimeoutCancellationException, which is a subclass of
                // CancellationException. Its catch must therefore come before the general
                // cancellation catch, or a timeout would be rethrown instead of shown as an error.
                withTimeout(AI_ANALYSIS_TIMEOUT_MILLIS) {
                    llmChatRepository.streamChat(
                        fullPrompt,
                        emptyList(),
                        deepReflectionConfig
                    ).collect { event ->
                        when (event) {
                            is LlmStreamEvent.Conversation -> Unit
                            is LlmStreamEvent.MessageChunk -> appendAssistantContent(event.content)
                            is LlmStreamEvent.Error -> {
                                terminalEventReceived = true
                                handleStreamFailure(event.message)
                                // Cancelling the job's own coroutine ends collect with a
                                // CancellationException, which is rethrown below. The error state
                                // has already been set just above.
                                cancelStreaming("LLM流错误: ${event.message}")
                            }
                            is LlmStreamEvent.End -> {
                                terminalEventReceived = true
                                markStreamComplete()
                            }
                        }
                    }
                }
                // Covers a flow that completes without an End or Error event, such as a dropped
                // connection, so the UI does not stay in loading.
                if (!terminalEventReceived && _uiState.value.isLoading) {
                    handleStreamFailure("分析连接已中断，请重试")
                }
            } catch (e: TimeoutCancellationException) {
                handleStreamFailure("分析等待超时，请检查网络后重试")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "=== 流式AI分析异常 ===", e)
                handleStreamFailure(e.message ?: "发生未知错误")
            } finally {
                // Clears the reference only if it still points to this job. After resetState and a
                // new request, an old job's finally must not null out the new job.
                if (currentStreamJob === coroutineContext[Job]) {
                    currentStreamJob = null
                }
            }
        }
    }

    /**
     * Cancels the stream before clearing state, so late chunks cannot refill the fresh state.
     */
    fun resetState() {
        currentStreamJob?.cancel()
        currentStreamJob = null
        userAnswerLines.clear()
        _uiState.value = DeepReflectionAiState()
    }

    private fun appendAssistantContent(content: String) {
        if (content.isEmpty()) return

        val current = _uiState.value
        _uiState.value = current.copy(
            aiReport = current.aiReport + content
        )
    }

    /**
     * canContinue is set only when the report has visible text. An End after only whitespace
     * chunks stops loading but keeps canContinue false. The guard turns a repeated End into a
     * no-op.
     */
    private fun markStreamComplete() {
        val current = _uiState.value
        if (!current.canContinue) {
            _uiState.value = current.copy(isLoading = false, errorMessage = null, canContinue = current.aiReport.isNotBlank())
        }
    }

    private fun cancelStreaming(message: String) {
        Log.w(TAG, message)
        currentStreamJob?.cancel()
    }

    private fun handleStreamFailure(message: String) {
        Log.e(TAG, "AI流失败: $message")
        _uiState.value = _uiState.value.copy(
            isLoading = false,
            errorMessage = message,
            canContinue = false
        )
    }

    /**
     * If the profile cannot be built, the prompt falls back to answers only. Cancellation is still
     * rethrown so the job stops.
     */
    private suspend fun buildFullPrompt(userAnswers: List<String>): String {
        val context = try {
            buildContextBlock()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Log.w(TAG, "构建用户档案失败，使用纯答案 prompt", error)
            ""
        }
        return buildString {
            if (context.isNotBlank()) {
                append(context)
                append("\n\n")
            }
            append("【用户反思答案】\n")
            append(userAnswers.joinToString("\n\n"))
        }
    }

    /**
     * A blank user id gives an empty block, and buildFullPrompt then omits the profile section.
     */
    private suspend fun buildContextBlock(): String {
        val userId = userManager.getUserIdFlow().first()
        if (userId.isBlank()) return ""

        val currentDays = userDataRepository.getCurrentQuittrDays(userId)
        val maxDays = userDataRepository.getMaxQuittrDays(userId)
        val motivation = resolveMotivationLine(userId)

        // Activities in the artificial set are reported as today's relapse events; all other
        // activities count as good-habit check-ins for the recent window.
        val artificialIds = DopamineActivityConfigProvider.ARTIFICIAL_STABLE_IDS
        val activityNames = DopamineActivityConfigProvider.getAllDopamineActivities()
            .associate { it.stableId to it.activityName }

        val today = LocalDate.now()
        val todayReflections = dopamineReflectionRepository.getTodayReflections(userId)
        val relapseSummary = formatTodayRelapseEvents(todayReflections, artificialIds, activityNames)

        val weekStart = today.minusDays((RECENT_DAYS_WINDOW - 1).toLong())
        val recentReflections = dopamineReflectionRepository.getReflectionsByDateRange(userId, weekStart, today)
        val recentSummary = formatRecentNaturalSummary(recentReflections, artificialIds, activityNames)

        return buildString {
            append("【用户档案】\n")
            append("- 当前戒断天数：").append(currentDays).append(" 天（历史最高 ").append(maxDays).append(" 天）\n")
            if (motivation.isNotEmpty()) {
                append("- 戒色动机：").append(motivation).append("\n")
            }
            append("- 近 ").append(RECENT_DAYS_WINDOW).append(" 天好习惯打卡：").append(recentSummary).append("\n")
            if (relapseSummary.isNotEmpty()) {
                append("- 今日破戒事件：").append(relapseSummary).append("\n")
            }
        }
    }

    /**
     * Events are sorted by occurredAt and shown as HH:mm in the device time zone. An id with no
     * known name shows the raw id. An empty result makes buildContextBlock skip the relapse line.
     */
    private fun formatTodayRelapseEvents(
        reflections: List<DopamineReflection>,
        artificialIds: Set<String>,
        activityNames: Map<String, String>
    ): String {
        val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val zoneId = ZoneId.systemDefault()
        return reflections
            .filter { it.activityId in artificialIds }
            .sortedBy { it.occurredAt }
            .joinToString(separator = "；") { entity ->
                val time = Instant.ofEpochMilli(entity.occurredAt)
                    .atZone(zoneId)
                    .toLocalTime()
                    .format(timeFormatter)
                val name = activityNames[entity.activityId] ?: entity.activityId
                "$time $name"
            }
    }

    /**
     * Counts check-ins per activity, most frequent first. For example, reflections A, A, B give
     * "A-name 2次、B-name 1次". With no natural check-ins, a placeholder keeps the line present.
     */
    private fun formatRecentNaturalSummary(
        reflections: List<DopamineReflection>,
        artificialIds: Set<String>,
        activityNames: Map<String, String>
    ): String {
        val naturalOnly = reflections.filter { it.activityId !in artificialIds }
        if (naturalOnly.isEmpty()) return "无打卡记录"
        val grouped = naturalOnly.groupingBy { it.activityId }.eachCount()
        return grouped.entries
            .sortedByDescending { it.value }
            .joinToString(separator = "、") { entry ->
                val name = activityNames[entry.key] ?: entry.key
                "$name ${entry.value}次"
            }
    }

    /**
     * Motivation goals from preferences take priority. For example, "label：a,b" becomes "a、b", and
     * text with no full-width colon is kept whole. If no goals are set, a non-default quit reason
     * is used instead.
     */
    private suspend fun resolveMotivationLine(userId: String): String {
        val preferenceGoals = userPreferencesRepository.getMotivationGoals().trim()
        // Keep only the text after the label (if present) and list goals with the enumeration comma
        val goalsValue = if (preferenceGoals.isEmpty()) {
            ""
        } else {
            preferenceGoals.substringAfter("：", preferenceGoals).trim().replace(",", "、")
        }
        if (goalsValue.isNotEmpty()) return goalsValue

        val quitReason = userDataRepository.getQuitReason(userId).trim()
        if (quitReason.isNotEmpty() && quitReason != DEFAULT_QUIT_REASON) {
            return quitReason
        }
        return ""
    }

    /**
     * This is the last-resort answer source. saveAnswer and saveAllAnswers fill it, and resetState
     * clears it.
     */
    private val userAnswerLines = mutableListOf<String>()

    /**
     * A relapse submission id selects that exact completion for the current user; otherwise the
     * latest completion is used. Each answer becomes a "问题 … 勾选项 …" block.
     */
    private suspend fun prepareAnswersForAnalysis(): List<String> {
        val storedCompletion = if (relapseSubmissionId == null) {
            questionnaireCompletionStore.loadLatest()
        } else {
            // A blank user id skips the lookup, leaving storedCompletion null.
            val userId = userManager.getUserIdFlow().first().ifBlank { null }
            userId?.let { questionnaireCompletionStore.load(it, relapseSubmissionId) }
        }
        val formattedAnswers = storedCompletion?.let { completion ->
            val questionMap = completion.questionnaire.questions.associateBy { it.id }
            buildList {
                completion.completion.answers.forEach { answer ->
                    val question = questionMap[answer.questionId] ?: return@forEach
                    val selected = question.options
                        .filter { answer.selectedOptionIds.contains(it.id) }
                        .joinToString("；") { it.label }
                    add("问题：${question.prompt}\n勾选项：$selected")
                }
            }
        }.orEmpty()
        if (formattedAnswers.isNotEmpty()) {
            return formattedAnswers
        }

        // For a relapse submission there is no fallback to general answers, so a missing
        // completion leads to the "finish the questions first" error.
        val sourceLines = if (relapseSubmissionId != null) {
            emptyList()
        } else {
            val storedAnswers = userPreferencesRepository.getDeepReflectionAnswers()
            // Persisted answers take precedence over the in-memory lines.
            if (storedAnswers.isEmpty()) userAnswerLines.toList() else storedAnswers
        }
        return sourceLines
    }
}
