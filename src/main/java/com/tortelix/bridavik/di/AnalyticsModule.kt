/*
 * Assembles the analytics stack for the app-wide Hilt component: three OkHttp/Retrofit pairs, kept
 * apart by @Named qualifiers, serve upload policy, event upload and client-quality reporting. The
 * Room queue database feeds the outbox, health-stats and activation DAOs.
 * AnalyticsUploadPolicyState is the shared source that the delivery policy, outbox runtime, health
 * reporter, recorder and lifecycle observer read through lambdas on each use, so policy changes
 * take effect without rebuilding them. Events go from the recorder through AnalyticsRecorderOutbox
 * into AnalyticsOutboxOwner, whose upload results feed the health stats and reporter.
 */
package com.tortelix.bridavik.di

import androidx.room.Room
import android.content.Context
import android.os.Build
import com.tortelix.bridavik.network.ApiBaseUrl
import com.tortelix.bridavik.analytics.AnalyticsActivityLifecycleObserver
import com.tortelix.bridavik.analytics.AnalyticsEventCatalogSnapshot
import com.tortelix.bridavik.analytics.AnalyticsRecorder
import com.tortelix.bridavik.analytics.AnalyticsRecorderIdentity
import com.tortelix.bridavik.analytics.AnalyticsRecorderOutbox
import com.tortelix.bridavik.analytics.AnalyticsRelease
import com.tortelix.bridavik.analytics.DefaultAnalyticsRecorder
import com.tortelix.bridavik.analytics.activation.PaidActivationDao
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryConfigurationRevision
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryLifecycleSignals
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryOutboxDao
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryPolicy
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryWorkScheduler
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxRuntime
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyRefresher
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState
import com.tortelix.bridavik.analytics.experience.ExperienceDependencyRevisionRegistry
import com.tortelix.bridavik.analytics.id.AnonymousIdProvider
import com.tortelix.bridavik.analytics.network.AnalyticsProtocolV2ApiService
import com.tortelix.bridavik.analytics.network.AnalyticsSignatureInterceptor
import com.tortelix.bridavik.analytics.network.AnalyticsUploadPolicyApiService
import com.tortelix.bridavik.analytics.network.ClientQualityApiService
import com.tortelix.bridavik.analytics.network.QueueHealthSignatureInterceptor
import com.tortelix.bridavik.analytics.network.RetryInterceptor
import com.tortelix.bridavik.analytics.network.ServerClockObserverInterceptor
import com.tortelix.bridavik.analytics.network.ServerClockOffset
import com.tortelix.bridavik.analytics.queue.AnalyticsAccountDeletionCleanup
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealth
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthReportContext
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthReporter
import com.tortelix.bridavik.analytics.queue.anonymousInstallationFingerprint
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStats
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStatsDao
import com.tortelix.bridavik.analytics.queue.AnalyticsRolloutContext
import com.tortelix.bridavik.analytics.queue.AnalyticsUploadGate
import com.tortelix.bridavik.analytics.queue.DatabaseAnalyticsAccountDeletionCleanup
import com.tortelix.bridavik.analytics.queue.PersistentAnalyticsUploadGate
import com.tortelix.bridavik.analytics.queue.QueueHealthReportGate
import com.tortelix.bridavik.analytics.queue.ReleaseContext
import com.tortelix.bridavik.analytics.queue.SharedPreferencesQueueHealthReportGate
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {
    /**
     * Retrofit rejects a base URL whose path does not end in "/", so "base/api" becomes
     * "base/api/" while "base/api/" is returned unchanged.
     */
    private fun ensureEndsWithSlash(url: String): String {
        if (url.endsWith("/")) {
            return url
        }
        return "$url/"
    }

    /**
     * Application interceptors run in the order added: the user agent is set first, then the
     * server clock observer sees the response, then the retry interceptor wraps the actual call.
     * The client has no signing interceptor, unlike the upload client.
     */
    @Singleton
    @Provides
    @Named("analyticsPolicyOkHttpClient")
    fun provideAnalyticsPolicyOkHttpClient(
        userAgentInterceptor: UserAgentInterceptor,
        serverClockObserver: ServerClockObserverInterceptor,
    ): OkHttpClient {
        val retryInterceptor = RetryInterceptor()
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(userAgentInterceptor)
        builder.addInterceptor(serverClockObserver)
        builder.addInterceptor(retryInterceptor)
        builder.pingInterval(15L, TimeUnit.SECONDS)
        builder.connectTimeout(10L, TimeUnit.SECONDS)
        builder.readTimeout(10L, TimeUnit.SECONDS)
        builder.writeTimeout(10L, TimeUnit.SECONDS)
        return builder.build()
    }

    /**
     * The base URL is read once, when this singleton is built, so later values from
     * ApiBaseUrl.current() do not reach this Retrofit instance.
     */
    @Singleton
    @Provides
    @Named("analyticsPolicyRetrofit")
    fun provideAnalyticsPolicyRetrofit(
        @Named("analyticsPolicyOkHttpClient") client: OkHttpClient,
    ): Retrofit {
        val builder = Retrofit.Builder()
        builder.baseUrl(ensureEndsWithSlash(ApiBaseUrl.current()))
        builder.client(client)
        builder.addConverterFactory(GsonConverterFactory.create())
        return builder.build()
    }

    @Singleton
    @Provides
    fun provideAnalyticsUploadPolicyApiService(
        @Named("analyticsPolicyRetrofit") retrofit: Retrofit,
    ): AnalyticsUploadPolicyApiService = retrofit.create(AnalyticsUploadPolicyApiService::class.java)

    /**
     * Report throttling state is kept in SharedPreferences, so it outlives process restarts.
     */
    @Singleton
    @Provides
    fun provideQueueHealthReportGate(
        @ApplicationContext context: Context,
    ): QueueHealthReportGate = SharedPreferencesQueueHealthReportGate(context)

    /**
     * This client has no retry interceptor, so a failed client-quality request is tried only once
     * at the HTTP layer. Its signature interceptor is an application interceptor and signs the
     * request once per call.
     */
    @Singleton
    @Provides
    @Named("clientQualityOkHttpClient")
    fun provideClientQualityOkHttpClient(
        userAgentInterceptor: UserAgentInterceptor,
        signatureInterceptor: QueueHealthSignatureInterceptor,
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(userAgentInterceptor)
        builder.addInterceptor(signatureInterceptor)
        builder.pingInterval(15L, TimeUnit.SECONDS)
        builder.connectTimeout(10L, TimeUnit.SECONDS)
        builder.readTimeout(10L, TimeUnit.SECONDS)
        builder.writeTimeout(10L, TimeUnit.SECONDS)
        return builder.build()
    }

    @Singleton
    @Provides
    @Named("clientQualityRetrofit")
    fun provideClientQualityRetrofit(
        @Named("clientQualityOkHttpClient") client: OkHttpClient,
    ): Retrofit {
        val builder = Retrofit.Builder()
        builder.baseUrl(ensureEndsWithSlash(ApiBaseUrl.current()))
        builder.client(client)
        builder.addConverterFactory(GsonConverterFactory.create())
        return builder.build()
    }

    @Singleton
    @Provides
    fun provideClientQualityApiService(
        @Named("clientQualityRetrofit") retrofit: Retrofit,
    ): ClientQualityApiService = retrofit.create(ClientQualityApiService::class.java)

    /**
     * The anonymous id is passed as a function reference and the server time as a lambda, so both
     * are evaluated when the state needs them, not at injection. The lambda converts the current
     * device time through ServerClockOffset on every call.
     */
    @Singleton
    @Provides
    fun provideAnalyticsUploadPolicyState(
        @ApplicationContext context: Context,
        anonymousIdProvider: AnonymousIdProvider,
        serverClock: ServerClockOffset,
    ): AnalyticsUploadPolicyState =
        AnalyticsUploadPolicyState(
            context,
            anonymousIdProvider::getOrCreate,
            "1.2.174",
            "174",
            { serverClock.serverEpochMillis(System.currentTimeMillis()) },
        )

    /**
     * One shared Gson instance, used by the outbox owner to serialise queued events.
     */
    @Singleton
    @Provides
    fun provideAnalyticsGson(): Gson = Gson()

    /**
     * The signature interceptor is added as a network interceptor, so it runs on every network
     * attempt, including each repeat made by the retry interceptor and any redirect, and it sees
     * the final request with headers the application interceptors added.
     */
    @Singleton
    @Provides
    @Named("analyticsOkHttpClient")
    fun provideAnalyticsOkHttpClient(
        userAgentInterceptor: UserAgentInterceptor,
        signatureInterceptor: AnalyticsSignatureInterceptor,
    ): OkHttpClient {
        val retryInterceptor = RetryInterceptor()
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(userAgentInterceptor)
        builder.addNetworkInterceptor(signatureInterceptor)
        builder.addInterceptor(retryInterceptor)
        builder.pingInterval(15L, TimeUnit.SECONDS)
        builder.connectTimeout(10L, TimeUnit.SECONDS)
        builder.readTimeout(10L, TimeUnit.SECONDS)
        builder.writeTimeout(10L, TimeUnit.SECONDS)
        return builder.build()
    }

    @Singleton
    @Provides
    @Named("analyticsRetrofit")
    fun provideAnalyticsRetrofit(
        @Named("analyticsOkHttpClient") client: OkHttpClient,
    ): Retrofit {
        val builder = Retrofit.Builder()
        builder.baseUrl(ensureEndsWithSlash(ApiBaseUrl.current()))
        builder.client(client)
        builder.addConverterFactory(GsonConverterFactory.create())
        return builder.build()
    }

    @Singleton
    @Provides
    fun provideAnalyticsProtocolV2ApiService(
        @Named("analyticsRetrofit") retrofit: Retrofit,
    ): AnalyticsProtocolV2ApiService = retrofit.create(AnalyticsProtocolV2ApiService::class.java)

    /**
     * The refresher gets the outbox owner so a refresh can act on the outbox, and it gets the same
     * release strings that the policy state and recorder use.
     */
    @Singleton
    @Provides
    fun provideAnalyticsUploadPolicyRefresher(
        api: AnalyticsUploadPolicyApiService,
        state: AnalyticsUploadPolicyState,
        owner: AnalyticsOutboxOwner,
    ): AnalyticsUploadPolicyRefresher =
        AnalyticsUploadPolicyRefresher(
            api,
            state,
            owner,
            "1.2.174",
            "174",
        )

    @Singleton
    @Provides
    fun provideAnalyticsDeliveryWorkScheduler(
        @ApplicationContext context: Context,
    ): AnalyticsDeliveryWorkScheduler = AnalyticsDeliveryWorkScheduler(context)

    /**
     * Both answers come from uploadPolicy.current() at call time, so a refreshed policy switches
     * uploads or protocol v2 on and off without a new binding.
     */
    @Singleton
    @Provides
    fun provideAnalyticsDeliveryPolicy(
        uploadPolicy: AnalyticsUploadPolicyState,
    ): AnalyticsDeliveryPolicy =
        object : AnalyticsDeliveryPolicy {
            override fun canUpload(): Boolean = uploadPolicy.current().foregroundUploadEnabled

            override fun protocolV2Enabled(): Boolean = uploadPolicy.current().protocolV2Enabled
        }

    /**
     * The lambda is invoked each time the stats need a new identifier and yields a fresh random
     * UUID string on each call.
     */
    @Singleton
    @Provides
    fun provideAnalyticsQueueHealthStats(
        dao: AnalyticsQueueHealthStatsDao,
    ): AnalyticsQueueHealthStats =
        AnalyticsQueueHealthStats(dao) { java.util.UUID.randomUUID().toString() }

    @Singleton
    @Provides
    fun provideAnalyticsQueueHealth(
        database: AnalyticsQueueDatabase,
        stats: AnalyticsQueueHealthStats,
    ): AnalyticsQueueHealth = AnalyticsQueueHealth(database, stats)

    /**
     * The revision string is stored through the context, and consumeChange in the lifecycle
     * signals reports whether it differs from what was stored before.
     */
    @Singleton
    @Provides
    fun provideAnalyticsDeliveryConfigurationRevision(
        @ApplicationContext context: Context,
    ): AnalyticsDeliveryConfigurationRevision =
        AnalyticsDeliveryConfigurationRevision(context, "174:android-20260908-v1")

    @Singleton
    @Provides
    fun provideExperienceDependencyRevisionRegistry(): ExperienceDependencyRevisionRegistry =
        ExperienceDependencyRevisionRegistry(
            "legal-document-v1-sha256:7595669a4374e2647814ff996672529709a8816c4f83b651c039c28d163d798f",
        )

    /**
     * The runtime callbacks route each upload result to the health stats and let the outbox
     * trigger a health report. The catalog tag joins the prefix with the event catalog schema
     * version, computed once when this singleton is built, so a schema change shows up as a
     * different tag.
     */
    @Singleton
    @Provides
    fun provideAnalyticsOutboxOwner(
        dao: AnalyticsDeliveryOutboxDao,
        gson: Gson,
        api: AnalyticsProtocolV2ApiService,
        policy: AnalyticsDeliveryPolicy,
        healthStats: AnalyticsQueueHealthStats,
        healthReporter: AnalyticsQueueHealthReporter,
        uploadPolicy: AnalyticsUploadPolicyState,
        uploadGate: AnalyticsUploadGate,
    ): AnalyticsOutboxOwner =
        AnalyticsOutboxOwner(
            dao,
            gson,
            api,
            policy,
            AnalyticsOutboxRuntime(
                catalogTag = "174:" + AnalyticsEventCatalogSnapshot.build().schemaVersion,
                onUploadSuccess = healthStats::recordUploadSuccess,
                onUploadFailure = healthStats::recordUploadFailure,
                uploadPolicyProbe = { uploadPolicy.current().foregroundUploadEnabled },
                onReport = healthReporter::signalReport,
            ),
            uploadGate,
        )

    /**
     * The context lambda is evaluated at report time, so each report carries the current policy
     * version and rollout percentage and the anonymous id as it is then. The install fingerprint
     * is derived from the package name and that id, not from the raw id alone.
     */
    @Singleton
    @Provides
    fun provideAnalyticsQueueHealthReporter(
        queueHealth: AnalyticsQueueHealth,
        api: ClientQualityApiService,
        gate: QueueHealthReportGate,
        anonymousIdProvider: AnonymousIdProvider,
        uploadPolicy: AnalyticsUploadPolicyState,
    ): AnalyticsQueueHealthReporter =
        AnalyticsQueueHealthReporter(
            { queueHealth.snapshot() },
            api,
            gate,
            {
                val policy = uploadPolicy.current()
                val release = ReleaseContext(
                    "android",
                    "1.2.174",
                    "174",
                    Build.MANUFACTURER,
                    "com.tortelix.bridavik".endsWith(".releaseqa"),
                )
                // Combining the package name with the anonymous id scopes the fingerprint to this
                // app, so the same id under another package yields a different value.
                val fingerprint = anonymousInstallationFingerprint(
                    "com.tortelix.bridavik",
                    anonymousIdProvider.getOrCreate(),
                )
                AnalyticsQueueHealthReportContext(
                    release,
                    fingerprint,
                    AnalyticsRolloutContext(policy.policyVersion, policy.foregroundRolloutPercentage),
                )
            },
        )

    /**
     * Not scoped, so each injection builds a new signals object. The callbacks all point at
     * singletons, so every copy drains and reports through the same outbox and reporter.
     */
    @Provides
    fun provideAnalyticsDeliveryLifecycleSignals(
        owner: AnalyticsOutboxOwner,
        policyRefresher: AnalyticsUploadPolicyRefresher,
        healthReporter: AnalyticsQueueHealthReporter,
        configurationRevision: AnalyticsDeliveryConfigurationRevision,
        scheduler: AnalyticsDeliveryWorkScheduler,
    ): AnalyticsDeliveryLifecycleSignals =
        AnalyticsDeliveryLifecycleSignals(
            owner::signalDrain,
            {
                // Only notify the outbox when the stored configuration revision actually changed.
                val changed = configurationRevision.consumeChange()
                if (changed) {
                    owner.signalDeliveryConfigurationChanged()
                }
                // Returning the flag lets the caller tell whether this signal found a new
                // configuration revision.
                changed
            },
            policyRefresher::refreshIfNeeded,
            healthReporter::signalReport,
            retireLegacyUploads = scheduler::cancelLegacyUploads,
        )

    /**
     * Room needs an unbroken chain of migrations from any installed schema version to the current
     * one. No destructive fallback is set, so opening a database whose version has no path through
     * these steps fails instead of wiping queued events. A new schema version needs its step
     * appended here.
     */
    @Singleton
    @Provides
    fun provideAnalyticsDatabase(
        @ApplicationContext context: Context,
    ): AnalyticsQueueDatabase =
        Room.databaseBuilder(
            context,
            AnalyticsQueueDatabase::class.java,
            "analytics_queue.db",
        )
            .addMigrations(
                AnalyticsQueueDatabase.MIGRATION_1_2,
                AnalyticsQueueDatabase.MIGRATION_2_3,
                AnalyticsQueueDatabase.MIGRATION_3_4,
                AnalyticsQueueDatabase.MIGRATION_4_5,
                AnalyticsQueueDatabase.MIGRATION_5_6,
                AnalyticsQueueDatabase.MIGRATION_6_7,
                AnalyticsQueueDatabase.MIGRATION_7_8,
                AnalyticsQueueDatabase.MIGRATION_8_9,
                AnalyticsQueueDatabase.MIGRATION_9_10,
                AnalyticsQueueDatabase.MIGRATION_10_11,
                AnalyticsQueueDatabase.MIGRATION_11_12,
                AnalyticsQueueDatabase.MIGRATION_12_13,
                AnalyticsQueueDatabase.MIGRATION_13_14,
                AnalyticsQueueDatabase.MIGRATION_14_15,
                AnalyticsQueueDatabase.MIGRATION_15_16,
                AnalyticsQueueDatabase.MIGRATION_16_17,
            )
            .build()

    /**
     * Each DAO provider is unscoped and asks the singleton database for its DAO on every
     * injection.
     */
    @Provides
    fun provideAnalyticsDeliveryOutboxDao(
        db: AnalyticsQueueDatabase,
    ): AnalyticsDeliveryOutboxDao = db.analyticsDeliveryOutboxDao()

    @Provides
    fun provideAnalyticsQueueHealthStatsDao(
        db: AnalyticsQueueDatabase,
    ): AnalyticsQueueHealthStatsDao = db.analyticsQueueHealthStatsDao()

    @Provides
    fun providePaidActivationDao(
        db: AnalyticsQueueDatabase,
    ): PaidActivationDao = db.paidActivationDao()

    /**
     * Binds the interface to the database-backed implementation; whatever scope that class
     * declares for itself still applies.
     */
    @Provides
    fun provideAnalyticsAccountDeletionCleanup(
        cleanup: DatabaseAnalyticsAccountDeletionCleanup,
    ): AnalyticsAccountDeletionCleanup = cleanup

    /**
     * The recorder only sees this enqueue function, not the outbox owner itself.
     */
    @Singleton
    @Provides
    fun provideAnalyticsRecorderOutbox(
        owner: AnalyticsOutboxOwner,
    ): AnalyticsRecorderOutbox = AnalyticsRecorderOutbox(owner::enqueue)

    /**
     * Binds the gate interface to the persistent implementation that the outbox owner receives.
     */
    @Provides
    fun provideAnalyticsUploadGate(
        gate: PersistentAnalyticsUploadGate,
    ): AnalyticsUploadGate = gate

    /**
     * The user id is the first part of the authenticated session parsed as a Long. It is null when
     * there is no session or the value is not numeric, so events are then recorded without a user
     * id. Capture is checked against the current policy on each record.
     */
    @Singleton
    @Provides
    fun provideAnalyticsRecorder(
        anonymousIdProvider: AnonymousIdProvider,
        outbox: AnalyticsRecorderOutbox,
        uploadPolicy: AnalyticsUploadPolicyState,
        userPreferences: EncryptedUserPreferences,
    ): AnalyticsRecorder =
        DefaultAnalyticsRecorder(
            AnalyticsRecorderIdentity(
                anonymousIdProvider::getOrCreate,
                AnalyticsRelease("1.2.174", "174"),
                userIdSource = { userPreferences.authenticatedSession()?.first?.toLongOrNull() },
            ),
            outbox,
            captureEnabled = { uploadPolicy.current().captureEnabled },
        )

    /**
     * Not scoped, so each injection creates a new observer. It uses the same user-id parsing as
     * the recorder, the session-id flow to follow sign-in changes, and a capture check read from
     * the policy on each call.
     */
    @Provides
    fun provideAnalyticsActivityLifecycleObserver(
        recorder: AnalyticsRecorder,
        userPreferences: EncryptedUserPreferences,
        uploadPolicy: AnalyticsUploadPolicyState,
    ): AnalyticsActivityLifecycleObserver =
        AnalyticsActivityLifecycleObserver(
            recorder,
            { userPreferences.authenticatedSession()?.first?.toLongOrNull() },
            userPreferences.authSessionIdFlow,
            { uploadPolicy.current().captureEnabled },
        )
}
