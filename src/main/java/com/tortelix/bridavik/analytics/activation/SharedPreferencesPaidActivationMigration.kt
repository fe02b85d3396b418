/*
 * Moves a paid-activation flow kept in legacy SharedPreferences into the Room queue database once,
 * then clears the old keys and sets a completion flag. migrate() runs a transaction that inserts a
 * row only when the table holds no flow. When an upload gate is supplied, that operation runs
 * through the gate's withStorageWrite. The row comes from legacyFlowOrTombstone, which rebuilds
 * the stage history, checks it for consistency and picks a status. For installs with no stored
 * flow that already sent first open, it builds a closed tombstone instead.
 */
package com.tortelix.bridavik.analytics.activation

import android.content.Context
import androidx.room.withTransaction
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase
import com.tortelix.bridavik.analytics.queue.AnalyticsUploadGate
import com.google.gson.Gson
import java.time.Instant

class SharedPreferencesPaidActivationMigration(
    context: Context,
    private val database: AnalyticsQueueDatabase,
    private val gson: Gson,
    private val anonymousId: () -> String,
    private val now: () -> Instant,
    private val bindingEvidence: () -> LegacyPaidActivationBindingEvidence?,
    private val uploadGate: AnalyticsUploadGate? = null,
) : LegacyPaidActivationMigration {
    private val legacyPrefs = context.applicationContext
        .getSharedPreferences(LEGACY_PREFS_NAME, Context.MODE_PRIVATE)

    private val appPrefs = context.applicationContext
        .getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE)

    override suspend fun migrate(): Boolean {
        // Once the flag is set, later calls return true without touching the database or the
        // prefs.
        if (legacyPrefs.getBoolean(KEY_MIGRATION_COMPLETED, false)) return true

        val operation: suspend () -> Boolean = {
            try {
                // An existing Room flow is never overwritten. A -1 insert result fails the check
                // and throws inside the transaction, so it rolls back and the catch returns false.
                database.withTransaction {
                    val dao = database.paidActivationDao()
                    if (dao.flow() == null) {
                        val legacy = legacyFlowOrTombstone()
                        if (legacy != null) check(dao.insertFlow(legacy) != -1L)
                    }
                }
                // Prefs are cleared only after the transaction commits. If this commit fails,
                // false is returned, and the next call finds the flow row and skips the insert.
                clearSourceAndMarkCompleted()
            } catch (e: Exception) {
                false
            }
        }

        val gate = uploadGate ?: return operation()
        // A null or false result from the gate counts as failure.
        return gate.withStorageWrite(operation) == true
    }

    internal fun legacyFlowOrTombstone(): PaidActivationFlowEntity? {
        val id = legacyPrefs.getString(KEY_FLOW_INSTANCE_ID, null)
        // With no stored id, either a tombstone is built or nothing is inserted at all.
        if (id.isNullOrBlank()) {
            return if (legacyInstallWasAlreadyHandled()) closedLegacyInstall() else null
        }
        val lastKey = legacyPrefs.getString(KEY_LAST_STAGE_KEY, null)
        val lastEventId = legacyPrefs.getString(KEY_LAST_STAGE_CLIENT_EVENT_ID, null)
        // The last stage is added so that it counts as reported even when it is absent from the
        // stored set.
        val reported = (
            legacyPrefs.getStringSet(KEY_REPORTED_STAGE_KEYS, emptySet()) ?: emptySet()
        ) + listOfNotNull(lastKey)
        // Unknown keys are dropped, and the linked set keeps stored order for the JSON.
        val validReported = reported.filterTo(linkedSetOf()) { it in STAGE_ORDER }
        // Example: a last stage of paywall_viewed (4) with register_completed (3) reported is
        // consistent, but checkout_started (5) reported makes it inconsistent.
        val evidenceConsistent = isConsistentLegacyEvidence(
            lastKey,
            lastEventId,
            reported,
            validReported,
        )
        val completed = PAID_ACCOUNT_ACTIVATED in validReported
        val registerCompleted = REGISTER_COMPLETED in validReported
        val binding = bindingEvidence()
            ?.takeIf { it.userId > 0L && it.signupFlowId == id }
        val status = migratedStatus(completed, evidenceConsistent, registerCompleted, binding)
        val timestamp = now().toEpochMilli()
        // boundUserId is kept only for active flows that reached register_completed.
        return PaidActivationFlowEntity(
            flowInstanceId = id,
            anonymousId = anonymousId(),
            lastStageKey = lastKey ?: LEGACY_AMBIGUOUS_STAGE,
            lastStageClientEventId = lastEventId ?: LEGACY_MISSING_EVENT,
            recordedStageKeysJson = gson.toJson(validReported),
            nextSequence = 0L,
            recovered = true,
            boundUserId = binding?.userId.takeIf { status == "active" && registerCompleted },
            status = status,
            createdAtMillis = timestamp,
            updatedAtMillis = timestamp,
        )
    }

    private fun isConsistentLegacyEvidence(
        lastKey: String?,
        lastEventId: String?,
        reported: Set<String>,
        validReported: Set<String>,
    ): Boolean {
        val last = lastKey ?: return false
        if (lastEventId == null || last !in STAGE_ORDER) return false
        return reported.all { it in STAGE_ORDER } &&
            validReported.all { STAGE_ORDER.getValue(it) <= STAGE_ORDER.getValue(last) }
    }

    /**
     * Order matters here: a completed flow stays completed even when its evidence is inconsistent.
     * A registered flow without matching binding is terminated.
     */
    private fun migratedStatus(
        completed: Boolean,
        evidenceConsistent: Boolean,
        registerCompleted: Boolean,
        binding: LegacyPaidActivationBindingEvidence?,
    ) = when {
        completed -> "completed"
        !evidenceConsistent -> "terminated"
        registerCompleted && binding == null -> "terminated"
        else -> "active"
    }

    /**
     * A first-open flag in either prefs file marks the install as already handled.
     */
    private fun legacyInstallWasAlreadyHandled(): Boolean =
        legacyPrefs.getBoolean(KEY_APP_FIRST_OPEN_SENT, false) ||
            appPrefs.getBoolean(KEY_APP_FIRST_OPEN_SENT, false)

    /**
     * The tombstone is terminated with an empty stage list and a fixed flow id, so a row still
     * exists.
     */
    private fun closedLegacyInstall(): PaidActivationFlowEntity {
        val timestamp = now().toEpochMilli()
        return PaidActivationFlowEntity(
            flowInstanceId = LEGACY_CLOSED_FLOW_ID,
            anonymousId = anonymousId(),
            lastStageKey = LEGACY_CLOSED_STAGE,
            lastStageClientEventId = LEGACY_MISSING_EVENT,
            recordedStageKeysJson = "[]",
            nextSequence = 0L,
            recovered = true,
            status = "terminated",
            createdAtMillis = timestamp,
            updatedAtMillis = timestamp,
        )
    }

    /**
     * commit() writes synchronously and returns whether the edit was persisted, which becomes
     * migrate's result.
     */
    private fun clearSourceAndMarkCompleted(): Boolean =
        legacyPrefs.edit()
            .remove(KEY_FLOW_INSTANCE_ID)
            .remove(KEY_LAST_STAGE_KEY)
            .remove(KEY_LAST_STAGE_CLIENT_EVENT_ID)
            .remove(KEY_REPORTED_STAGE_KEYS)
            .putBoolean(KEY_MIGRATION_COMPLETED, true)
            .commit()

    private companion object {
        const val LEGACY_PREFS_NAME = "paid_activation_analytics_flow"
        const val APP_PREFS_NAME = "app_prefs"
        const val KEY_FLOW_INSTANCE_ID = "flow_instance_id"
        const val KEY_LAST_STAGE_KEY = "last_stage_key"
        const val KEY_LAST_STAGE_CLIENT_EVENT_ID = "last_stage_client_event_id"
        const val KEY_REPORTED_STAGE_KEYS = "reported_stage_keys"
        const val KEY_MIGRATION_COMPLETED = "room_migration_completed"
        const val KEY_APP_FIRST_OPEN_SENT = "app_first_open_sent"
        const val PAID_ACCOUNT_ACTIVATED = "paid_account_activated"
        const val REGISTER_COMPLETED = "register_completed"
        const val LEGACY_AMBIGUOUS_STAGE = "legacy_flow_ambiguous"
        const val LEGACY_MISSING_EVENT = "legacy-migration-no-event"
        const val LEGACY_CLOSED_FLOW_ID = "legacy-install-closed"
        const val LEGACY_CLOSED_STAGE = "legacy_flow_closed"
        // Stage ranks are used to check that no reported stage comes after the last recorded one.
        val STAGE_ORDER = mapOf(
            "app_first_open" to 0,
            "onboarding_entered" to 1,
            "onboarding_completed" to 2,
            REGISTER_COMPLETED to 3,
            "paywall_viewed" to 4,
            "checkout_started" to 5,
            "purchase_completed_client" to 6,
            PAID_ACCOUNT_ACTIVATED to 7,
        )
    }
}
