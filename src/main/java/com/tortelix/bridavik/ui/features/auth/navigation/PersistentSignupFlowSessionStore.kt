/*
 * Keeps the signup flow session in a StateFlow that mirrors a private SharedPreferences file.
 * Construction starts a background read of the file. Save and clear write the file and publish at
 * once. A write counter plus a compare-and-set make a slower read give way to them.
 */
package com.tortelix.bridavik.ui.features.auth.navigation

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * [SignupFlowSessionStore] backed by a private SharedPreferences file.
 */
class PersistentSignupFlowSessionStore(
    context: Context,
) : SignupFlowSessionStore {
    /**
     * Holds only the application context, not the one passed in.
     */
    private val appContext = context.applicationContext

    private val prefs: SharedPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    private val backingState = MutableStateFlow<SignupFlowSession?>(null)

    /** Counts saves and clears, so a disk read that one overtook does not publish its older result. */
    private val writes = AtomicInteger()

    init {
        // Runs on Dispatchers.Default, so construction does not wait for disk and the lazy prefs
        // open off the caller's thread.
        preloadScope.launch {
            loadSessionFromDisk()
        }
    }

    override val session: StateFlow<SignupFlowSession?> = backingState.asStateFlow()

    override suspend fun save(session: SignupFlowSession) {
        // Counted first, so a load whose snapshot came earlier sees a changed count and drops its
        // result.
        writes.incrementAndGet()
        prefs
            .edit()
            .putString(KEY_FLOW_ID, session.flowId)
            .putString(KEY_STAGE, session.stage.name)
            .putString(KEY_PAYWALL_ENTRY, session.paywallEntry)
            .apply()

        backingState.value = session
    }

    override suspend fun clear() {
        writes.incrementAndGet()
        prefs.edit().clear().apply()
        backingState.value = null
    }

    internal fun loadSessionFromDisk() {
        // Example: the snapshot is 0 and a save bumps the count to 1 during the read, so 1 differs
        // from 0 and the disk result is discarded.
        val writesBefore = writes.get()
        val current = backingState.value
        val fromDisk = readFromPrefs()
        // A save or clear during the read has published newer state (the compare-and-set also
        // loses to one that publishes between this check and the write).
        if (writes.get() == writesBefore) backingState.compareAndSet(current, fromDisk)
    }

    /**
     * Returns null when no flow id is stored, or when the stage is missing or is no SignupStage
     * name, since runCatching turns the exception from valueOf into null.
     */
    private fun readFromPrefs(): SignupFlowSession? {
        val flowId = prefs.getString(KEY_FLOW_ID, null) ?: return null
        val stage =
            prefs.getString(KEY_STAGE, null)
                ?.let { runCatching { SignupStage.valueOf(it) }.getOrNull() }
                ?: return null
        val paywallEntry = prefs.getString(KEY_PAYWALL_ENTRY, "").orEmpty()
        return SignupFlowSession(
            flowId = flowId,
            stage = stage,
            paywallEntry = paywallEntry,
        )
    }

    companion object {
        private const val PREFS_NAME = "signup_flow_session"
        private const val KEY_FLOW_ID = "flow_id"
        private const val KEY_STAGE = "stage"
        private const val KEY_PAYWALL_ENTRY = "paywall_entry"

        /**
         * SupervisorJob keeps one failed preload from cancelling others launched on this scope,
         * which every store instance shares.
         */
        private val preloadScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}
