/*
 * Builds the paid-activation graph as app-wide singletons that Hilt wires together. The auth,
 * billing and onboarding adapters each hand their facts to one shared command processor. The
 * processor feeds the persistent flow through a Room command inbox. The first-open adapter writes
 * to the same flow directly and runs the legacy migration. The flow hands each stage event to the
 * analytics outbox through a small adapter object built here. The queue database, Gson, anonymous
 * id provider and upload gate are reused across several providers, so every part reads and writes
 * the same storage.
 */
package com.tortelix.bridavik.di

import android.content.Context
import com.google.gson.Gson
import com.tortelix.bridavik.analytics.activation.AppFirstOpenPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.AuthPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.LegacyPaidActivationMigration
import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.PaidActivationCommandInbox
import com.tortelix.bridavik.analytics.activation.PaidActivationCommandProcessor
import com.tortelix.bridavik.analytics.activation.PaidActivationDao
import com.tortelix.bridavik.analytics.activation.PaidActivationFlow
import com.tortelix.bridavik.analytics.activation.PaidActivationInitialization
import com.tortelix.bridavik.analytics.activation.PaidActivationOutbox
import com.tortelix.bridavik.analytics.activation.PaidActivationOutboxSubmission
import com.tortelix.bridavik.analytics.activation.PersistentPaidActivationFlow
import com.tortelix.bridavik.analytics.activation.RoomPaidActivationCommandInbox
import com.tortelix.bridavik.analytics.activation.SharedPreferencesPaidActivationMigration
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState
import com.tortelix.bridavik.analytics.experience.ExperienceDependencyRevisionRegistry
import com.tortelix.bridavik.analytics.id.AnonymousIdProvider
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase
import com.tortelix.bridavik.analytics.queue.AnalyticsUploadGate
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.time.Instant
import java.util.UUID
import javax.inject.Singleton

/**
 * Paid activation: the stage and diagnostic facts of the signup-to-paid journey go through one
 * command processor into a Room-backed flow, whose events join the analytics outbox as critical,
 * ordered events. Initialization is shared, so the processor waits for the first-open adapter's
 * legacy migration.
 */
@Module
@InstallIn(SingletonComponent::class)
object PaidActivationBindingsModule {
    @Provides
    @Singleton
    fun providePaidActivationInitialization(): PaidActivationInitialization = PaidActivationInitialization()

    /**
     * Stage events carry their flow position and ask for CRITICAL priority (the delivery catalog
     * keeps it only for its critical events). While capture is off nothing is queued, and the
     * stage still counts as recorded.
     */
    @Provides
    @Singleton
    fun providePaidActivationFlow(
        database: AnalyticsQueueDatabase,
        gson: Gson,
        anonymousIdProvider: AnonymousIdProvider,
        outboxOwner: AnalyticsOutboxOwner,
        uploadPolicy: AnalyticsUploadPolicyState,
        uploadGate: AnalyticsUploadGate,
        dependencyRevisions: ExperienceDependencyRevisionRegistry,
    ): PaidActivationFlow = PersistentPaidActivationFlow(
        database = database,
        gson = gson,
        anonymousId = anonymousIdProvider::getOrCreate,
        now = { Instant.now() },
        newId = { UUID.randomUUID().toString() },
        outbox = object : PaidActivationOutbox {
            // The upload policy is read on every enqueue, not once at construction, so a change to
            // the capture setting applies from the next stage on. With capture off, the result is
            // true and the outbox is never called. With capture on, the result is whatever
            // enqueueInsideStorageWrite returns. The flow instance id and sequence are passed
            // along with the event so the outbox can keep the flow's events in order.
            override suspend fun enqueue(submission: PaidActivationOutboxSubmission): Boolean =
                !uploadPolicy.current().captureEnabled || outboxOwner.enqueueInsideStorageWrite(
                    submission.event,
                    priority = "CRITICAL",
                    flowInstanceId = submission.flowInstanceId,
                    flowSequence = submission.flowSequence,
                )
        },
        uploadGate = uploadGate,
        experienceDependencyRevisions = dependencyRevisions::snapshot,
    )

    /**
     * Reads the older SharedPreferences record through the application context and writes into the
     * same queue database the flow uses. Migrated data is stamped with the anonymous id and the
     * current time. The constructor's leading arguments are positional, so their order must match
     * its signature. In this module, only the first-open adapter receives this migration.
     */
    @Provides
    @Singleton
    fun provideLegacyPaidActivationMigration(
        @ApplicationContext context: Context,
        database: AnalyticsQueueDatabase,
        gson: Gson,
        anonymousIdProvider: AnonymousIdProvider,
        uploadGate: AnalyticsUploadGate,
    ): LegacyPaidActivationMigration = SharedPreferencesPaidActivationMigration(
        context,
        database,
        gson,
        anonymousIdProvider::getOrCreate,
        { Instant.now() },
        // No older record binds a signup flow to an account, so a registered legacy flow ends.
        bindingEvidence = { null },
        uploadGate = uploadGate,
    )

    /**
     * Gets the DAO, the shared Gson instance and the same upload gate as the flow. In this module,
     * only the command processor consumes this inbox.
     */
    @Provides
    @Singleton
    fun providePaidActivationCommandInbox(
        dao: PaidActivationDao,
        gson: Gson,
        uploadGate: AnalyticsUploadGate,
    ): PaidActivationCommandInbox = RoomPaidActivationCommandInbox(dao, gson, uploadGate)

    /**
     * The processor is the single path into the flow for auth, billing and onboarding facts. It
     * holds the flow singleton, the shared initialization and the inbox.
     */
    @Provides
    @Singleton
    fun providePaidActivationCommandProcessor(
        paidActivationFlow: PaidActivationFlow,
        initialization: PaidActivationInitialization,
        commandInbox: PaidActivationCommandInbox,
    ): PaidActivationCommandProcessor = PaidActivationCommandProcessor(paidActivationFlow, initialization, commandInbox)

    /**
     * Receives the same flow singleton as the processor, so first-open stages and processed
     * commands land in one flow.
     */
    @Provides
    @Singleton
    fun provideAppFirstOpenPaidActivationAdapter(
        paidActivationFlow: PaidActivationFlow,
        legacyMigration: LegacyPaidActivationMigration,
        initialization: PaidActivationInitialization,
    ): AppFirstOpenPaidActivationAdapter = AppFirstOpenPaidActivationAdapter(paidActivationFlow, legacyMigration, initialization)

    /**
     * Each of the three adapters below only wraps the one processor singleton, so all of their
     * commands meet in the same processor and inbox.
     */
    @Provides
    @Singleton
    fun provideAuthPaidActivationAdapter(processor: PaidActivationCommandProcessor): AuthPaidActivationAdapter =
        AuthPaidActivationAdapter(processor)

    /**
     * Billing facts take the same route as auth facts, through the shared processor.
     */
    @Provides
    @Singleton
    fun provideBillingPaidActivationAdapter(processor: PaidActivationCommandProcessor): BillingPaidActivationAdapter =
        BillingPaidActivationAdapter(processor)

    /**
     * Onboarding facts take the same route as auth and billing facts, through the shared
     * processor.
     */
    @Provides
    @Singleton
    fun provideOnboardingPaidActivationAdapter(processor: PaidActivationCommandProcessor): OnboardingPaidActivationAdapter =
        OnboardingPaidActivationAdapter(processor)
}
