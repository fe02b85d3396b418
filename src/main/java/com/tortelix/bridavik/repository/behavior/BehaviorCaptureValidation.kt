/*
 * Checks capture input with require calls, so any broken rule throws IllegalArgumentException, and
 * maps outbox statuses to sync display states. Each command type and stored questionnaire
 * completions get their own validateBehaviorCapture overload. toDisplayState maps one outbox
 * record, while toAggregateDisplayState folds a list into a single state.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.entities.BehaviorOutbox
import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion

const val NATURAL_ACTIVITY = "natural"
const val RELAPSE_ACTIVITY = "relapse"
const val LEGACY_RELAPSE_ACTIVITY = "artificial"
const val DAILY_CHECKIN = "daily_checkin"
const val RELAPSE_RESET = "relapse_reset"
const val SCHEMA_VERSION = 2
private val supportedModes = setOf("simple", "detailed")
private val supportedRelapseKinds = setOf(DAILY_CHECKIN, RELAPSE_RESET)
private val supportedActivityTypes = setOf(NATURAL_ACTIVITY, RELAPSE_ACTIVITY)

/**
 * A missing or blank name for any selected id fails, e.g. selected {a} with names {a to " "}; an
 * empty selection also fails.
 */
fun validateBehaviorCapture(command: DailyCheckinCaptureCommand) {
    require(command.userId.isNotBlank())
    require(command.activityCatalogVersion > 0)
    require(command.activityMode in supportedModes)
    require(command.selectedActivityIds.isNotEmpty())
    require(command.activityNamesById.keys.containsAll(command.selectedActivityIds))
    command.selectedActivityIds.forEach { id ->
        require(!command.activityNamesById[id].isNullOrBlank())
    }
}

fun validateBehaviorCapture(command: RelapseCaptureStartCommand) {
    require(command.userId.isNotBlank())
    require(command.submissionKind in supportedRelapseKinds)
    require(command.activityCatalogVersion > 0)
    require(command.activityMode in supportedModes)
    require(command.selectedActivities.isNotEmpty())
    // Duplicate ids shrink the distinct list: ids [a, a] give 1 against 2 and fail.
    require(command.selectedActivities.distinctBy { it.id }.size == command.selectedActivities.size)
    require(command.selectedActivities.all { it.id.isNotBlank() && it.name.isNotBlank() })
    require(command.selectedActivities.any { it.type == RELAPSE_ACTIVITY })
    require(command.selectedActivities.all { it.type in supportedActivityTypes })
    // A relapse reset allows no natural activities, while a daily check-in may mix both types if
    // at least one is a relapse activity.
    if (command.submissionKind == RELAPSE_RESET) {
        require(command.selectedActivities.all { it.type == RELAPSE_ACTIVITY })
    }
}

fun validateBehaviorCapture(value: StoredQuestionnaireCompletion) {
    require(value.questionnaire.id == value.completion.questionnaireId)
    require(value.questionnaire.version == value.completion.version)
    val questionsById = value.questionnaire.questions.associateBy { it.id }
    // The answer count must equal the count of distinct question ids, so a question answered twice
    // fails.
    require(
        value.completion.answers.map { it.questionId }.toSet().size ==
            value.completion.answers.size,
    )
    value.completion.answers.forEach { answer ->
        val question = requireNotNull(questionsById[answer.questionId])
        val optionIds = question.options.map { it.id }.toSet()
        require(answer.selectedOptionIds.all { it in optionIds })
        // With minSelections 1 and maxSelections 2, one or two option ids pass; zero or three
        // fail.
        require(question.minSelections <= answer.selectedOptionIds.size)
        require(answer.selectedOptionIds.size <= question.maxSelections)
    }
}

/**
 * Any other status, including unknown values, shows as saved locally.
 */
fun BehaviorOutbox.toDisplayState(): BehaviorSyncDisplayState = when (status) {
    "uploading" -> BehaviorSyncDisplayState.SYNCING
    "accepted" -> BehaviorSyncDisplayState.SYNCED
    "conflict", "rejected_terminal" -> BehaviorSyncDisplayState.NEEDS_ACTION
    else -> BehaviorSyncDisplayState.SAVED_LOCALLY
}

// Needs-action outranks syncing, which outranks saved-locally; synced only when all are accepted.
fun List<BehaviorOutbox>.toAggregateDisplayState(): BehaviorSyncDisplayState? {
    // An empty list yields null rather than SYNCED.
    if (isEmpty()) return null
    if (any { it.status == "conflict" || it.status == "rejected_terminal" }) {
        return BehaviorSyncDisplayState.NEEDS_ACTION
    }
    if (any { it.status == "uploading" }) return BehaviorSyncDisplayState.SYNCING
    // E.g. [accepted, uploading] gives SYNCING, and [accepted, conflict, uploading] gives
    // NEEDS_ACTION.
    if (any { it.status != "accepted" }) return BehaviorSyncDisplayState.SAVED_LOCALLY
    return BehaviorSyncDisplayState.SYNCED
}
