/*
 * Turns startup facts, confirmed subscriptions and home verification requests into navigation
 * decisions that carry ordered side effects. Public entry points only enqueue commands, and one
 * coroutine started in init applies them to the session one at a time, so command handlers never
 * interleave. Each decision is published into state, and when it has effects a wake-up is sent on
 * a second channel. A host running runPendingEffects waits for that wake-up, delivers effects one
 * by one and acknowledges each through the command loop before moving on. Home verification
 * fetches a result, persists it through the subscription source and only then lets the session
 * apply it.
 */
package com.tortelix.bridavik.ui.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The internal constructor takes any subscription source; the injected constructor passes the
 * default source, and the no-argument constructor uses the unavailable source.
 */
@HiltViewModel
class AppStartupViewModel internal constructor(
    private val subscriptionSource: AppStartupSubscriptionSource
) : ViewModel() {

    private val session = AppStartupSession()
    /**
     * Unlimited capacity means the non-suspending trySend calls in the public entry points never
     * fail for lack of room.
     */
    private val commands = Channel<AppStartupCommand>(Int.MAX_VALUE)
    /**
     * Each element is one wake-up for runPendingEffects; a wake-up that arrives when the current
     * decision has no effects ends that pass at once.
     */
    private val effectDeliveryRequests = Channel<Unit>(Int.MAX_VALUE)
    private val _state = MutableStateFlow(INITIAL_DECISION)
    val state = _state.asStateFlow()
    /**
     * Holds the last submitted facts so that an equal resubmission is dropped without
     * re-evaluating.
     */
    private var latestSubmittedFacts: AppStartupFacts? = null
    /**
     * Sticky flag: once any submitted facts report the initial check as done, later facts
     * reporting false cannot clear it.
     */
    private var initialCheckDone = false
    private var latestFacts: AppStartupSessionSnapshot? = null
    /**
     * Set after a delivery failure; while set, requestEffectDelivery sends nothing until a
     * decision with a new epoch is published, a foreground session begins or retryPendingEffects
     * is called.
     */
    private var effectDeliveryPaused = false
    private var nextEffectOrder = 0L
    /**
     * Gives each effect key a sequence number the first time it is delivered, and a redelivered
     * key keeps its number. For example, keys A and B get 0 and 1, a retried B still gets 1, and a
     * new key C gets 2.
     */
    private val effectOrders = mutableMapOf<AppStartupEffectKey, Long>()

    @Inject
    constructor(subscriptionSource: DefaultAppStartupSubscriptionSource) :
        this(subscriptionSource as AppStartupSubscriptionSource)

    constructor() : this(UnavailableAppStartupSubscriptionSource)

    internal val foregroundSession = session.foregroundSession

    init {
        viewModelScope.launch {
            for (command in commands) {
                when (command) {
                    is AppStartupCommand.SubmitFacts -> acceptFacts(command.facts)
                    AppStartupCommand.BeginForegroundSession -> {
                        session.beginForegroundSession()
                        resumePendingEffectDelivery()
                    }
                    is AppStartupCommand.AcceptConfirmedSubscription -> {
                        session.acceptConfirmedSubscription(command.userId, command.isActive)
                        // Before any facts have arrived, the confirmed subscription is only
                        // recorded in the session and no decision is published.
                        latestFacts?.let { publishDecision(session.evaluate(it)) }
                    }
                    is AppStartupCommand.VerifySubscriptionFromHome -> startHomeVerification(command)
                    is AppStartupCommand.HomeVerificationFetched -> persistHomeVerification(command)
                    is AppStartupCommand.HomeVerificationPersisted -> acceptPersistedHomeVerification(command)
                    is AppStartupCommand.HomeVerificationPersistenceFailed -> command.completion.complete(Unit)
                    is AppStartupCommand.AcknowledgeEffect -> {
                        val acknowledged = session.acknowledgeEffect(
                            command.decision,
                            command.effect
                        )
                        // Replies to the waiting acknowledgeEffect caller; false stops the rest of
                        // that batch.
                        command.completion.complete(acknowledged)
                    }
                    is AppStartupCommand.RefreshAfterEffectDelivery -> refreshAfterEffectDelivery(command)
                }
            }
        }
        viewModelScope.launch {
            // Each confirmed subscription is cached through the source before being forwarded. A
            // cancellation is rethrown so the collector stops with the scope, while any other
            // failure is swallowed.
            subscriptionSource.confirmedSubscriptions.collect {
                try {
                    subscriptionSource.accept(
                        it.userId,
                        when {
                            it.isActive -> AppStartupSession.SubscriptionVerificationResult.Active
                            else -> AppStartupSession.SubscriptionVerificationResult.Inactive
                        }
                    )
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    // The confirmed subscription is still forwarded when caching it fails.
                }
                commands.send(AppStartupCommand.AcceptConfirmedSubscription(it.userId, it.isActive))
            }
        }
    }

    fun acceptConfirmedSubscription(userId: String, isActive: Boolean) {
        commands.trySend(AppStartupCommand.AcceptConfirmedSubscription(userId, isActive))
    }

    fun beginForegroundSession() {
        commands.trySend(AppStartupCommand.BeginForegroundSession)
    }

    internal fun submitFacts(nextFacts: AppStartupFacts) {
        commands.trySend(AppStartupCommand.SubmitFacts(nextFacts))
    }

    /**
     * Suspends until the request ends one of four ways: there is no snapshot or request, the
     * result is applied, it is dropped as stale, or persisting it fails. Each of these paths
     * completes the deferred.
     */
    suspend fun verifySubscriptionFromHome() {
        val completion = CompletableDeferred<Unit>()
        commands.send(AppStartupCommand.VerifySubscriptionFromHome(completion))
        completion.await()
    }

    private fun acceptFacts(nextFacts: AppStartupFacts) {
        // Equality on the facts makes a duplicate submission a no-op.
        if (nextFacts == latestSubmittedFacts) return
        latestSubmittedFacts = nextFacts
        initialCheckDone = initialCheckDone || nextFacts.initialCheckDone
        val nextSnapshot = AppStartupSessionSnapshot(
            initialCheckDone = initialCheckDone,
            authState = nextFacts.authState,
            currentUserId = nextFacts.currentUserId,
            hasLocalSession = nextFacts.hasLocalSession,
            signupSession = nextFacts.signupSession,
            subscriptionGateDecision = subscriptionSource.cachedDecision(nextFacts.currentUserId)
        )
        latestFacts = nextSnapshot
        publishDecision(session.evaluate(nextSnapshot))
    }

    private fun startHomeVerification(command: AppStartupCommand.VerifySubscriptionFromHome) {
        val snapshot = latestFacts
        if (snapshot == null) {
            command.completion.complete(Unit)
            return
        }
        val plan = session.prepareHomeVerification(snapshot)
        // The plan's decision is published even when there is no request to run.
        publishDecision(plan.decision)
        val request = plan.request
        if (request == null) {
            command.completion.complete(Unit)
            return
        }
        // Capturing the source keeps the fetch and the later persistence on the same source
        // instance.
        val source = subscriptionSource
        viewModelScope.launch {
            // The fetch runs outside the loop, and a failure becomes Unavailable. The result goes
            // back through the channel, so the session is only touched by the loop.
            val result = try {
                source.verify(request.userId)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                AppStartupSession.SubscriptionVerificationResult.Unavailable
            }
            commands.send(AppStartupCommand.HomeVerificationFetched(request, result, source, command.completion))
        }
    }

    /** Persist a fetched result before the reducer can expose it to the next startup decision. */
    private fun persistHomeVerification(command: AppStartupCommand.HomeVerificationFetched) {
        val snapshot = latestFacts
        // A request that no longer matches the latest snapshot is not persisted, and its caller is
        // released.
        if (snapshot == null || !session.isHomeVerificationRequestCurrent(command.request, snapshot)) {
            command.completion.complete(Unit)
            return
        }
        // Persistence also runs outside the loop. Success and failure each return as a command, so
        // the completion is finished on the loop.
        viewModelScope.launch {
            try {
                command.source.accept(command.request.userId, command.result)
                commands.send(
                    AppStartupCommand.HomeVerificationPersisted(
                        command.request,
                        command.result,
                        command.completion
                    )
                )
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                commands.send(AppStartupCommand.HomeVerificationPersistenceFailed(command.completion))
            }
        }
    }

    private fun acceptPersistedHomeVerification(
        command: AppStartupCommand.HomeVerificationPersisted
    ) {
        val snapshot = latestFacts
        if (snapshot != null) {
            val decision = session.acceptHomeVerificationResult(
                request = command.request,
                result = command.result,
                latestSnapshot = snapshot
            )
            // The session may return null, and then nothing is published, but the caller is still
            // released below.
            if (decision != null) publishDecision(decision)
        }
        command.completion.complete(Unit)
    }

    private fun publishDecision(decision: AppStartupSessionDecision, requestDelivery: Boolean = true) {
        // A decision with a new epoch clears the pause, so a failure on an earlier decision does
        // not block the effects of a later one.
        if (decision.epoch != _state.value.epoch) effectDeliveryPaused = false
        session.publishDecision(decision)
        _state.value = decision
        if (requestDelivery) requestEffectDelivery(decision)
    }

    private fun refreshAfterEffectDelivery(command: AppStartupCommand.RefreshAfterEffectDelivery) {
        // With no facts yet nothing is published, but the completion is still finished so the
        // waiting delivery pass resumes.
        latestFacts?.let {
            publishDecision(session.evaluate(it), requestDelivery = command.requestDelivery)
        }
        command.completion?.complete(Unit)
    }

    /**
     * Reserve and deliver the current decision's effects strictly in order.
     *
     * On failure, effect delivery is paused, [onFailure] is called and the decision
     * is refreshed without requesting a new delivery.
     */
    private suspend fun deliverCurrentDecision(
        deliver: suspend (AppStartupEffectEnvelope) -> Unit,
        onFailure: suspend (Throwable) -> Unit
    ) {
        // The decision is captured once; deliverEffectBatch compares against its epoch to notice a
        // newer decision.
        val decision = state.value
        if (decision.effects.isEmpty()) return
        try {
            deliverEffectBatch(decision, deliver)
            // The refresh does not request delivery, so this pass does not wake the host loop
            // again for effects it has just handled.
            refreshDecisionAfterDelivery(requestDelivery = false)
        } catch (exception: CancellationException) {
            // trySend is used because the coroutine is being cancelled. It asks for delivery so
            // unfinished effects get another pass.
            commands.trySend(
                AppStartupCommand.RefreshAfterEffectDelivery(
                    requestDelivery = true,
                    completion = null
                )
            )
            throw exception
        } catch (exception: Exception) {
            // The pause is set and queued wake-ups are drained before onFailure runs, so the host
            // loop does not retry straight away.
            pauseEffectDelivery()
            try {
                onFailure(exception)
            } finally {
                // The refresh runs even if onFailure throws.
                refreshDecisionAfterDelivery(requestDelivery = false)
            }
        }
    }

    private suspend fun deliverEffectBatch(
        decision: AppStartupSessionDecision,
        deliver: suspend (AppStartupEffectEnvelope) -> Unit
    ) {
        decision.effects.forEach { effect ->
            if (state.value.epoch != decision.epoch) return
            val key = with(AppStartupReducer) { effect.key(decision.epoch) }
            val order = effectOrders.getOrPut(key) { nextEffectOrder++ }
            deliver(AppStartupEffectEnvelope(key, decision.epoch, order, effect))
            // Acknowledgement runs on the command loop, so the session sees deliveries strictly in
            // order.
            if (!acknowledgeEffect(decision, effect)) return
        }
    }

    private suspend fun acknowledgeEffect(
        decision: AppStartupSessionDecision,
        effect: AppStartupEffect
    ): Boolean {
        val completion = CompletableDeferred<Boolean>()
        commands.send(AppStartupCommand.AcknowledgeEffect(decision, effect, completion))
        return completion.await()
    }

    private fun pauseEffectDelivery() {
        effectDeliveryPaused = true
        // Drops every queued wake-up without blocking.
        while (effectDeliveryRequests.tryReceive().isSuccess) Unit
    }

    private suspend fun refreshDecisionAfterDelivery(requestDelivery: Boolean) {
        val completion = CompletableDeferred<Unit>()
        commands.send(
            AppStartupCommand.RefreshAfterEffectDelivery(
                requestDelivery = requestDelivery,
                completion = completion
            )
        )
        completion.await()
    }

    internal sealed interface AppStartupCommand {
        data class SubmitFacts(val facts: AppStartupFacts) : AppStartupCommand
        data object BeginForegroundSession : AppStartupCommand
        data class AcceptConfirmedSubscription(val userId: String, val isActive: Boolean) :
            AppStartupCommand

        data class VerifySubscriptionFromHome(val completion: CompletableDeferred<Unit>) :
            AppStartupCommand

        data class HomeVerificationFetched(
            val request: AppStartupSession.HomeVerificationRequest,
            val result: AppStartupSession.SubscriptionVerificationResult,
            val source: AppStartupSubscriptionSource,
            val completion: CompletableDeferred<Unit>
        ) : AppStartupCommand

        data class HomeVerificationPersisted(
            val request: AppStartupSession.HomeVerificationRequest,
            val result: AppStartupSession.SubscriptionVerificationResult,
            val completion: CompletableDeferred<Unit>
        ) : AppStartupCommand

        data class HomeVerificationPersistenceFailed(
            val completion: CompletableDeferred<Unit>
        ) : AppStartupCommand

        data class AcknowledgeEffect(
            val decision: AppStartupSessionDecision,
            val effect: AppStartupEffect,
            val completion: CompletableDeferred<Boolean>
        ) : AppStartupCommand

        data class RefreshAfterEffectDelivery(
            val requestDelivery: Boolean,
            val completion: CompletableDeferred<Unit>?
        ) : AppStartupCommand
    }

    private fun requestEffectDelivery(decision: AppStartupSessionDecision) {
        // Nothing is sent while paused or when there are no effects.
        if (effectDeliveryPaused || decision.effects.isEmpty()) return
        effectDeliveryRequests.trySend(Unit)
    }

    private fun resumePendingEffectDelivery() {
        // Runs on the command loop when a foreground session begins.
        effectDeliveryPaused = false
        requestEffectDelivery(_state.value)
    }

    /**
     * Unlike resumePendingEffectDelivery, this runs on the caller's thread, not through the
     * command loop.
     */
    internal fun retryPendingEffects() {
        effectDeliveryPaused = false
        requestEffectDelivery(_state.value)
    }

    private companion object {
        /**
         * Loading with no effects at epoch 0; the first published decision with another epoch
         * clears any pause.
         */
        val INITIAL_DECISION = AppStartupSessionDecision(
            destination = AppNavigationState.Loading,
            effects = emptyList(),
            epoch = 0
        )
    }

    /**
     * Host-level delivery loop. Waits for each delivery request and then delivers
     * the current decision's effects in order.
     */
    internal suspend fun runPendingEffects(
        deliver: suspend (AppStartupEffectEnvelope) -> Unit,
        onFailure: suspend (Throwable) -> Unit = {}
    ) {
        // Loops until its coroutine is cancelled. Each wake-up triggers exactly one delivery pass
        // over the decision current at that moment.
        while (true) {
            effectDeliveryRequests.receive()
            deliverCurrentDecision(deliver, onFailure)
        }
    }
}
