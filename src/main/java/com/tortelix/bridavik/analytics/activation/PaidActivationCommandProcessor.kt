/*
 * Takes paid-activation commands into a durable inbox and hands them one at a time to the paid
 * activation flow, using a background coroutine. The record, diagnose and reconcile calls wrap
 * facts in commands, enqueue them on the IO dispatcher and then signal a conflated wake-up
 * channel. The worker is launched at construction and waits for initialization. It then repeatedly
 * takes the next envelope, executes it and completes it unless storage was unavailable, and it
 * sleeps on the channel while the inbox is empty. Billing quote and offer calls skip the inbox and
 * go straight to an optional executor capability of the flow.
 */
package com.tortelix.bridavik.analytics.activation

import android.database.SQLException
import android.util.Log
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel

class PaidActivationCommandProcessor(
    private val paidActivationFlow: PaidActivationFlow,
    private val initialization: PaidActivationInitialization,
    private val commandInbox: PaidActivationCommandInbox,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    private val diagnosticPolicy: AnalyticsDiagnosticPolicy = EnabledAnalyticsDiagnosticPolicy
) {

    /**
     * Being conflated, any number of trySend calls collapse into one pending signal. A signal sent
     * while the worker is busy draining is kept, so the next receive returns at once instead of
     * missing a command enqueued mid-drain.
     */
    private val wakeUps = Channel<Unit>(Channel.CONFLATED)

    /**
     * The flow is checked once for these optional capabilities. A null here sends diagnostics to
     * the plain fallback and makes the billing calls return Unresolved or null.
     */
    private val diagnosticExecutor = paidActivationFlow as? PaidActivationDiagnosticCommandExecutor
    private val billingOfferExecutor = paidActivationFlow as? PaidActivationBillingOfferExecutor

    init {
        scope.launch {
            initialization.awaitReady()
            while (isActive) {
                consumeAvailableCommands()
            }
        }
    }

    /**
     * Each call handles one envelope, or blocks until a wake-up when the inbox is empty. Inbox
     * errors are logged and retried after a one-second pause, so only cancellation ends the loop.
     */
    private suspend fun consumeAvailableCommands() {
        try {
            if (!drainInbox()) {
                wakeUps.receive()
            }
        } catch (cancellation: CancellationException) {
            // Rethrown so that cancelling the scope stops the worker instead of being logged and
            // retried as an inbox failure.
            throw cancellation
        } catch (throwable: Exception) {
            logWarning("Paid Activation inbox failed: ${throwable.javaClass.simpleName}")
            delay(RETRY_DELAY_MILLIS)
        }
    }

    /**
     * Returns true whenever an envelope was taken, even if it was discarded or left uncompleted.
     * Returns false only when next() gave null, which tells the caller to wait for a wake-up.
     */
    private suspend fun drainInbox(): Boolean {
        val envelope = commandInbox.next() ?: return false
        if (envelope.command is PaidActivationCommand.InvalidPayload) {
            logWarning("Discarding invalid Paid Activation inbox payload")
            commandInbox.complete(envelope)
            return true
        }

        val result = execute(envelope.command)
        if (result == PaidActivationResult.StorageUnavailable) {
            // The one-second pause keeps a persistent storage failure from spinning the loop on
            // the same uncompleted envelope.
            delay(RETRY_DELAY_MILLIS)
        } else {
            commandInbox.complete(envelope)
        }
        return true
    }

    private suspend fun execute(command: PaidActivationCommand): PaidActivationResult {
        return try {
            when (command) {
                is PaidActivationCommand.Stage -> paidActivationFlow.record(command.fact)
                is PaidActivationCommand.Diagnostic -> {
                    // Falls back to the plain flow when no executor exists or it yields no result
                    diagnosticExecutor?.diagnoseCommand(command.fact, command.clientEventId)
                        ?: paidActivationFlow.diagnose(command.fact)
                }
                is PaidActivationCommand.Identity -> paidActivationFlow.reconcile(command.fact)
                // Unreachable from drainInbox, which completes InvalidPayload envelopes before
                // calling execute. The branch keeps the when exhaustive.
                PaidActivationCommand.InvalidPayload ->
                    PaidActivationResult.Rejected(PaidActivationRejectionReason.InvalidTransition)
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Exception) {
            logWarning("Paid Activation command failed: ${throwable.javaClass.simpleName}")
            // Storage failures map to StorageUnavailable, so the envelope is left uncompleted
            // instead of being dropped; any other failure is rejected so later commands proceed.
            if (throwable is SQLException || throwable is IOException) {
                PaidActivationResult.StorageUnavailable
            } else {
                PaidActivationResult.Rejected(PaidActivationRejectionReason.InvalidTransition)
            }
        }
    }

    /**
     * Failures to enqueue are only logged, so record, diagnose and reconcile never throw to the
     * caller except on cancellation.
     */
    private suspend fun submit(command: PaidActivationCommand) {
        withContext(Dispatchers.IO) {
            try {
                if (!commandInbox.enqueue(command)) {
                    logWarning("Paid Activation command was not durably accepted")
                }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Exception) {
                logWarning("Paid Activation command acceptance failed: ${throwable.javaClass.simpleName}")
            } finally {
                // Placed in finally so the worker is woken even when enqueue returned false or
                // threw.
                wakeUps.trySend(Unit)
            }
        }
    }

    suspend fun record(fact: PaidActivationStageFact) {
        submit(PaidActivationCommand.Stage(fact))
    }

    suspend fun diagnose(fact: PaidActivationDiagnosticFact) {
        if (diagnosticPolicy.shouldCapture(fact)) {
            submit(PaidActivationCommand.Diagnostic(fact))
        }
    }

    /**
     * A non-suspending variant that launches the submit on the processor's own scope, so the
     * caller does not wait for the IO write.
     */
    fun diagnoseDurably(fact: PaidActivationDiagnosticFact) {
        if (!diagnosticPolicy.shouldCapture(fact)) return
        scope.launch { submit(PaidActivationCommand.Diagnostic(fact)) }
    }

    suspend fun reconcile(fact: PaidActivationIdentityFact) {
        submit(PaidActivationCommand.Identity(fact))
    }

    /**
     * Waits for initialization, then validates the quote through the billing offer executor.
     * Returns Unresolved when no executor is available or it yields no result.
     */
    suspend fun validateBillingQuote(
        amountMicros: Long,
        feeMicros: Long,
        currencyCode: String
    ): BillingQuoteValidation {
        initialization.awaitReady()
        // Initialization is awaited before the executor check, so even the Unresolved answer comes
        // only after readiness.
        val executor = billingOfferExecutor ?: return BillingQuoteValidation.Unresolved
        return executor.validateBillingQuote(amountMicros, feeMicros, currencyCode)
            ?: BillingQuoteValidation.Unresolved
    }

    /**
     * Waits for initialization, then freezes the billing offer through the executor.
     * Returns null when no billing offer executor is available.
     */
    suspend fun freezeBillingOffer(
        tiers: List<BillingOfferTierSnapshot>,
        offerId: String,
        region: String,
        limit: Int = 100
    ): FrozenBillingOfferSnapshot? {
        initialization.awaitReady()
        val executor = billingOfferExecutor ?: return null
        return executor.freezeBillingOffer(tiers, offerId, region, limit)
    }

    /** Wakes the processor so commands already accepted into the inbox get delivered. */
    fun start() {
        // The worker already runs from init. This signal only makes a receive that is blocked on
        // an empty inbox return and poll again.
        wakeUps.trySend(Unit)
    }

    private fun logWarning(message: String) {
        // runCatching keeps a failing Log.w from throwing out of the worker or submit paths.
        runCatching { Log.w(TAG, message) }
    }

    private companion object {
        const val TAG = "PaidActivation"
        const val RETRY_DELAY_MILLIS = 1_000L
    }
}
