/*
 * Puts a plan-creation coordinator and a plan-management controller behind one object that holds
 * the current user id and epoch, so callers pass only plan or window arguments. Call reset first:
 * until then userId is empty and epoch is 0, and every creation and management call forwards those
 * values. Management calls also pass a fresh projection taken from currentProjection. revise
 * reuses the draft that creation prepared.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.proactive.ProactivePlanManagementAction
import com.tortelix.bridavik.repository.proactive.ProactivePlanRevisionSelection
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjection
import kotlinx.coroutines.CoroutineScope

class ProactiveProtectionRecoveryCoordinator(
    scope: CoroutineScope,
    features: RecoveryProgressLearningFeatures,
    onCanonicalRefresh: (String, Long) -> Unit,
    private val currentProjection: () -> ProactiveProtectionProjection
) {
    private val creation = ProactivePlanCreationCoordinator(scope, features.proactivePlanCreator, onCanonicalRefresh)
    private val management = ProactivePlanManagementController(scope, features.proactivePlanManager, onCanonicalRefresh)
    private var userId: String = ""
    private var epoch: Long = 0L
    val creationState = creation.state
    val managementState = management.state

    /**
     * Gives both children the same user and epoch, so their state matches the values this object
     * forwards later.
     */
    fun reset(userId: String, epoch: Long) {
        this.userId = userId
        this.epoch = epoch
        creation.reset(userId, epoch)
        management.reset(userId, epoch)
    }

    fun prepare(riskWindowId: String, revision: Long, projection: ProactiveProtectionProjection) {
        creation.prepare(userId, epoch, riskWindowId, revision, projection)
    }

    fun createAppOnly(
        actionKey: String,
        selectedWeekdays: List<Int>,
        appFullBackupAuthorized: Boolean
    ) {
        creation.createAppOnly(userId, epoch, actionKey, selectedWeekdays, appFullBackupAuthorized)
    }

    fun command(planId: String, action: ProactivePlanManagementAction) {
        management.command(userId, epoch, planId, action, currentProjection())
    }

    fun renewKeep(planId: String) {
        management.renewKeep(userId, epoch, planId, currentProjection())
    }

    fun revise(planId: String, selection: ProactivePlanRevisionSelection) {
        // When creation has no prepared draft, the revision is dropped without calling management
        // at all.
        val ready = creation.preparedDraft() ?: return
        management.revise(userId, epoch, planId, ready.draft, selection, currentProjection())
    }
}
