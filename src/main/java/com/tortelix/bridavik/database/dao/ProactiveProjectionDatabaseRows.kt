/*
 * Holds one user's proactive projection as ProactiveProtectionDao reads and writes it: a single
 * state row together with its lists of risk-window, plan, instance and decision rows.
 */
package com.tortelix.bridavik.database.dao

import com.tortelix.bridavik.database.entities.ProactiveDecisionProjectionEntity
import com.tortelix.bridavik.database.entities.ProactiveInstanceProjectionEntity
import com.tortelix.bridavik.database.entities.ProactivePlanProjectionEntity
import com.tortelix.bridavik.database.entities.ProactiveProjectionStateEntity
import com.tortelix.bridavik.database.entities.ProactiveRiskWindowProjectionEntity

/**
 * projection only builds this when a state row exists, and the lists keep that DAO's query order.
 */
data class ProactiveProjectionDatabaseRows(
    val state: ProactiveProjectionStateEntity,
    val riskWindows: List<ProactiveRiskWindowProjectionEntity>,
    val plans: List<ProactivePlanProjectionEntity>,
    val instances: List<ProactiveInstanceProjectionEntity>,
    val decisions: List<ProactiveDecisionProjectionEntity>,
)
