/*
 * Wraps a ProactivePlanManagementCoordinator and turns plan ids from the UI into plan objects
 * before forwarding command, renewal and revision requests to it. Each of those calls looks up the
 * plan in the given projection's snapshot and passes the revision through as the coordinator's
 * epoch, while reset needs no plan. The scope, manager and refresh callback go straight to the
 * coordinator at construction, and its state is exposed as is.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.proactive.ProactivePlanDraft
import com.tortelix.bridavik.repository.proactive.ProactivePlanManagementAction
import com.tortelix.bridavik.repository.proactive.ProactivePlanManager
import com.tortelix.bridavik.repository.proactive.ProactivePlanRevisionSelection
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjection
import com.tortelix.bridavik.repository.proactive.ProactiveReminderPlan

import kotlinx.coroutines.CoroutineScope

class ProactivePlanManagementController(
    scope: CoroutineScope,
    manager: ProactivePlanManager,
    onCanonicalRefresh: (String, Long) -> Unit,
) {
    private val coordinator = ProactivePlanManagementCoordinator(
        scope = scope,
        manager = manager,
        onCanonicalRefresh = onCanonicalRefresh,
    )

    /**
     * The same state object as the coordinator's; this class adds no state beyond holding the
     * coordinator.
     */
    val state = coordinator.state

    fun command(
        userId: String,
        revision: Long,
        planId: String,
        action: ProactivePlanManagementAction,
        projection: ProactiveProtectionProjection,
    ) {
        // The call is dropped without any error when the projection is not Trusted, when no plan
        // has this id, or when two or more do, since singleOrNull gives null for both zero and
        // duplicate matches.
        val plan = projection.trustedPlans().singleOrNull { it.planId == planId } ?: return
        coordinator.command(
            userId = userId,
            epoch = revision,
            plan = plan,
            action = action,
        )
    }

    fun renewKeep(
        userId: String,
        revision: Long,
        planId: String,
        projection: ProactiveProtectionProjection,
    ) {
        val plan = projection.trustedPlans().singleOrNull { it.planId == planId } ?: return
        coordinator.renewKeep(
            userId = userId,
            epoch = revision,
            plan = plan,
        )
    }

    fun revise(
        userId: String,
        revision: Long,
        planId: String,
        draft: ProactivePlanDraft,
        selection: ProactivePlanRevisionSelection,
        projection: ProactiveProtectionProjection,
    ) {
        val plan = projection.trustedPlans().singleOrNull { it.planId == planId } ?: return
        coordinator.revise(
            userId = userId,
            epoch = revision,
            plan = plan,
            draft = draft,
            selection = selection,
        )
    }

    fun reset(
        userId: String,
        revision: Long,
    ) {
        coordinator.reset(
            userId = userId,
            epoch = revision,
        )
    }
}

/**
 * Any projection other than the Trusted variant gives an empty list, so every plan lookup above
 * finds nothing and its call returns early.
 */
private fun ProactiveProtectionProjection.trustedPlans(): List<ProactiveReminderPlan> =
    (this as? ProactiveProtectionProjection.Trusted)?.snapshot?.plans.orEmpty()
