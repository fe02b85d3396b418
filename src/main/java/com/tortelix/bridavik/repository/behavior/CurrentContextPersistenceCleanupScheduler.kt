package com.tortelix.bridavik.repository.behavior

import android.content.Context

// Cleanup hook that schedules the current-context cleanup for the given retention time.
internal fun currentContextCleanupScheduler(context: Context): suspend (Long?) -> Unit =
    { expiresAt -> scheduleCurrentContextCleanup(context, expiresAt) }
