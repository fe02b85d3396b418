/*
 * Handles scheduled reminder broadcasts and system restore broadcasts, gets its dependencies
 * through a Hilt entry point, and hands the work to a ProactiveProtectionProjectionOwner off the
 * main thread. The fire, snooze and dismiss intents built by the companion helpers carry a user
 * id, a UUID instance id and an expected version. Restore broadcasts take the user from the stored
 * authenticated session instead. Any path returns early when the personalized experience flag is
 * off or an input is missing or malformed. Owner calls run on a shared IO scope under goAsync,
 * with a timeout.
 */
package com.tortelix.bridavik.repository.proactive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * 主动保护提醒接收器。
 */
class ProactiveProtectionReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored before the entry point is looked up.
        if (intent.action !in INSTANCE_ACTIONS && intent.action !in RESTORE_ACTIONS) return
        val appContext = context.applicationContext
        val entryPoint = EntryPointAccessors.fromApplication(
            appContext,
            ProactiveProtectionReceiverEntryPoint::class.java
        )
        // This is checked before the session or extras are read, so a disabled flag makes every
        // broadcast a no-op.
        if (!entryPoint.personalizedExperienceFlag().isEnabled()) return
        val isRestore = intent.action in RESTORE_ACTIONS
        // Restore broadcasts use the signed-in account; instance actions carry the user in their extras.
        val userId = if (isRestore) {
            // Only the first element of the session pair is used as the user id; a null session
            // drops the broadcast through the elvis return.
            entryPoint.preferences().authenticatedSession()?.first
        } else {
            // A blank user id counts as missing, so it returns just like an absent extra.
            intent.getStringExtra(EXTRA_USER_ID)?.takeIf(String::isNotBlank)
        } ?: return
        if (isRestore) {
            // A package replacement maps to maintenance_missed, a boot to device_shutdown_missed,
            // and time or time zone changes to window_elapsed.
            val reason = when (intent.action) {
                Intent.ACTION_MY_PACKAGE_REPLACED -> "maintenance_missed"
                Intent.ACTION_BOOT_COMPLETED -> "device_shutdown_missed"
                else -> "window_elapsed"
            }
            launchOwner(entryPoint.proactiveOwner()) { owner ->
                owner.recoverSystemState(userId, reason)
            }
            return
        }
        // Uppercase hex, or a UUID whose version digit is not 4, fails the pattern and drops the
        // broadcast.
        val instanceId = intent.getStringExtra(EXTRA_INSTANCE_ID)
            ?.takeIf(UUID_PATTERN::matches) ?: return
        // Instance actions require a positive expected version.
        val expectedVersion = intent.getLongExtra(EXTRA_EXPECTED_VERSION, 0L)
        // A missing extra reads as 0, so it is rejected along with negative values.
        if (expectedVersion <= 0L) return
        launchOwner(entryPoint.proactiveOwner()) { owner ->
            when (intent.action) {
                ACTION_FIRE -> owner.deliverScheduled(userId, instanceId, expectedVersion)
                ACTION_SNOOZE -> owner.snoozeScheduled(userId, instanceId, expectedVersion)
                ACTION_DISMISS -> owner.dismissScheduled(userId, instanceId, expectedVersion)
            }
        }
    }

    private fun launchOwner(
        owner: ProactiveProtectionProjectionOwner,
        operation: suspend (ProactiveProtectionProjectionOwner) -> Unit,
    ) {
        // goAsync keeps the broadcast alive after onReceive returns, and finish must be called
        // once the work ends, which is why it sits in the finally.
        val pendingResult = goAsync()
        scope.launch {
            try {
                // An owner call running past 8,000 ms is cancelled, and the timeout exception
                // leaves the try only after finish has run.
                withTimeout(RECEIVER_TIMEOUT_MS) {
                    operation(owner)
                }
            } finally {
                pendingResult.finish()
            }
        }
    }

    companion object {
        const val ACTION_FIRE = "com.tortelix.bridavik.action.FIRE_PROACTIVE_PROTECTION"
        const val ACTION_SNOOZE = "com.tortelix.bridavik.action.SNOOZE_PROACTIVE_PROTECTION"
        const val ACTION_DISMISS = "com.tortelix.bridavik.action.DISMISS_PROACTIVE_PROTECTION"
        const val EXTRA_USER_ID = "proactive_user_id"
        const val EXTRA_INSTANCE_ID = "proactive_instance_id"
        const val EXTRA_EXPECTED_VERSION = "proactive_expected_version"

        /**
         * One scope is shared by all receiver instances. SupervisorJob keeps one failed operation
         * from cancelling the others.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        private const val RECEIVER_TIMEOUT_MS = 8_000L

        private val INSTANCE_ACTIONS = setOf(
            ACTION_FIRE,
            ACTION_SNOOZE,
            ACTION_DISMISS,
        )
        private val RESTORE_ACTIONS = setOf(
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED,
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED,
        )
        /**
         * Matches only lowercase version-4 UUIDs whose variant digit is 8, 9, a or b.
         */
        private val UUID_PATTERN = Regex(
            pattern = "^[0-9a-f]{8}-[0-9a-f]{4}-4[0-9a-f]{3}-" +
                "[89ab][0-9a-f]{3}-[0-9a-f]{12}$",
        )

        fun fireIntent(
            context: Context,
            userId: String,
            instanceId: String,
            expectedVersion: Long,
        ): Intent = baseIntent(context, ACTION_FIRE, userId, instanceId, expectedVersion)

        fun snoozeIntent(
            context: Context,
            userId: String,
            instanceId: String,
            expectedVersion: Long,
        ): Intent = baseIntent(context, ACTION_SNOOZE, userId, instanceId, expectedVersion)

        fun dismissIntent(
            context: Context,
            userId: String,
            instanceId: String,
            expectedVersion: Long,
        ): Intent = baseIntent(context, ACTION_DISMISS, userId, instanceId, expectedVersion)

        private fun baseIntent(
            context: Context,
            action: String,
            userId: String,
            instanceId: String,
            expectedVersion: Long,
        ): Intent = Intent(context, ProactiveProtectionReminderReceiver::class.java).apply {
            this.action = action
            data = Uri.parse("quittr://proactive-protection/${action.substringAfterLast('.')}/$instanceId")
            putExtra(EXTRA_USER_ID, userId)
            putExtra(EXTRA_INSTANCE_ID, instanceId)
            putExtra(EXTRA_EXPECTED_VERSION, expectedVersion)
        }
    }
}
