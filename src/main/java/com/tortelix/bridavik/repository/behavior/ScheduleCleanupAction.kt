/*
 * Builds a suspend cleanup action; when currentContexts is null, calls do nothing.
 */
package com.tortelix.bridavik.repository.behavior

internal fun scheduleCleanupAction(currentContexts: CurrentContextPersistence?): suspend (Long) -> Unit = { timestamp ->
    currentContexts?.scheduleCleanup(timestamp)
}
