/*
 * Bundles into one immutable value the reflection rows, two date-keyed maps of check-in days, the
 * completed dates, relapse states, questionnaire completions, outbox rows, action facts,
 * corrections and questionnaire definitions.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionFactEntity
import com.tortelix.bridavik.database.entities.BehaviorEpisodeOutcomeCorrection
import com.tortelix.bridavik.database.entities.BehaviorOutbox
import com.tortelix.bridavik.database.entities.BehaviorRelapseState
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire
import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion
import java.time.LocalDate

/**
 * Equality and copy work field by field. Callers may omit definitions, which then defaults to an
 * empty map, and checkinUpdatedAt may be null.
 */
data class CheckinReportSources(
    val rows: List<DopamineReflection>,
    val customDays: Map<LocalDate, CustomCheckinDay>,
    val finalDays: Map<LocalDate, CustomCheckinDay>,
    val completedDays: Set<LocalDate>,
    val states: List<BehaviorRelapseState>,
    val completions: Map<String, StoredQuestionnaireCompletion>,
    val outboxRows: List<BehaviorOutbox>,
    val actionFacts: List<BehaviorEpisodeActionFactEntity>,
    val corrections: List<BehaviorEpisodeOutcomeCorrection>,
    val checkinUpdatedAt: Long?,
    val definitions: Map<Pair<String, Int>, RelapseQuestionnaire> = emptyMap()
)
