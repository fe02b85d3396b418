/*
 * Builds the in-app update stack as application-wide singletons. A Retrofit API and an
 * installation id store feed an HTTP gateway. The controller combines the gateway with a check
 * cache, a dismissal store, telemetry and an Android platform that handles download, verification,
 * install and artifact retention. The installation id store backs both the gateway and telemetry
 * through method references, so both report the same hash. Telemetry is shared by the controller
 * and the platform's retention part, so Hilt must build it before either.
 */
package com.tortelix.bridavik.di

import android.app.DownloadManager
import android.content.Context

import com.tortelix.bridavik.analytics.AnalyticsRecorder
import com.tortelix.bridavik.update.AnalyticsUpdateTelemetry
import com.tortelix.bridavik.update.AndroidAPKIdentityReader
import com.tortelix.bridavik.update.AndroidDownloadManager
import com.tortelix.bridavik.update.AndroidInstallSource
import com.tortelix.bridavik.update.AndroidPackageInstaller
import com.tortelix.bridavik.update.AndroidUpdateArtifactRetention
import com.tortelix.bridavik.update.AndroidUpdatePlatform
import com.tortelix.bridavik.update.DefaultUpdateController
import com.tortelix.bridavik.update.HttpUpdateGateway
import com.tortelix.bridavik.update.OptionalUpdateDismissalStore
import com.tortelix.bridavik.update.SharedPreferencesOptionalUpdateDismissalStore
import com.tortelix.bridavik.update.SharedPreferencesUpdateCheckCache
import com.tortelix.bridavik.update.UpdateApi
import com.tortelix.bridavik.update.UpdateArtifactVerifier
import com.tortelix.bridavik.update.UpdateCheckCache
import com.tortelix.bridavik.update.UpdateController
import com.tortelix.bridavik.update.UpdateFeaturePolicy
import com.tortelix.bridavik.update.UpdateGateway
import com.tortelix.bridavik.update.UpdateInstallationIdStore
import com.tortelix.bridavik.update.UpdatePlatform
import com.tortelix.bridavik.update.UpdateTelemetry

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object UpdateModule {
    /**
     * One store per application graph; the gateway and telemetry read its normalizedHash on
     * demand.
     */
    @Provides
    @Singleton
    fun provideUpdateInstallationIdStore(
        @ApplicationContext context: Context
    ): UpdateInstallationIdStore =
        UpdateInstallationIdStore(context)

    /**
     * Retrofit generates the UpdateApi implementation from the interface, using the Retrofit
     * instance supplied elsewhere in the graph.
     */
    @Provides
    @Singleton
    fun provideUpdateApi(retrofit: Retrofit): UpdateApi =
        retrofit.create(UpdateApi::class.java)

    /**
     * Check results are kept in SharedPreferences through the application context, so they outlive
     * any single activity.
     */
    @Provides
    @Singleton
    fun provideUpdateCheckCache(
        @ApplicationContext context: Context
    ): UpdateCheckCache = SharedPreferencesUpdateCheckCache(context)

    /**
     * Optional-update dismissals are persisted in SharedPreferences, the same way as the check
     * cache.
     */
    @Provides
    @Singleton
    fun provideOptionalUpdateDismissalStore(
        @ApplicationContext context: Context
    ): OptionalUpdateDismissalStore =
        SharedPreferencesOptionalUpdateDismissalStore(context)

    /**
     * installationHash is passed as a function reference and installSource as a lambda, so the
     * gateway gets both values whenever it asks rather than once at construction. Each
     * installSource call creates a new AndroidInstallSource for the package name literal and
     * returns its value().
     */
    @Provides
    @Singleton
    fun provideUpdateGateway(
        api: UpdateApi,
        store: UpdateInstallationIdStore,
        @ApplicationContext context: Context
    ): UpdateGateway =
        HttpUpdateGateway(
            api = api,
            installationHash = store::normalizedHash,
            installSource = {
                AndroidInstallSource(context.packageManager, "com.tortelix.bridavik").value()
            }
        )

    /**
     * The feature policy is fixed to enabled here, so nothing in this module turns update checks
     * off at runtime.
     */
    @Provides
    @Singleton
    fun provideUpdateController(
        gateway: UpdateGateway,
        cache: UpdateCheckCache,
        dismissalStore: OptionalUpdateDismissalStore,
        platform: UpdatePlatform,
        telemetry: UpdateTelemetry
    ): UpdateController =
        DefaultUpdateController(
            gateway = gateway,
            featurePolicy = UpdateFeaturePolicy(enabled = true),
            cache = cache,
            dismissalStore = dismissalStore,
            platform = platform,
            telemetry = telemetry
        )

    /**
     * Telemetry takes the same normalizedHash reference as the gateway, so analytics and update
     * requests carry one installation hash.
     */
    @Provides
    @Singleton
    fun provideUpdateTelemetry(
        @ApplicationContext context: Context,
        recorder: AnalyticsRecorder,
        store: UpdateInstallationIdStore
    ): UpdateTelemetry =
        AnalyticsUpdateTelemetry(
            context = context,
            recorder = recorder,
            installationHash = store::normalizedHash
        )

    /**
     * Assembles the platform from a downloader, a verifier, an installer and retention.
     * getSystemService is forced non-null with !!, so construction throws NullPointerException if
     * DownloadManager is unavailable. The verifier gets the expected signer digest, the package
     * name and the current version code as literals. Retention receives the same version code
     * literal, so both must change together to stay consistent.
     */
    @Provides
    @Singleton
    fun provideUpdatePlatform(
        @ApplicationContext context: Context,
        telemetry: UpdateTelemetry
    ): UpdatePlatform =
        AndroidUpdatePlatform(
            context = context,
            downloader = AndroidDownloadManager(
                context,
                context.getSystemService(DownloadManager::class.java)!!
            ),
            verifier = UpdateArtifactVerifier(
                identityReader = AndroidAPKIdentityReader(context.packageManager),
                trustedSignerSha256 = "2b6b48eca506ea0b04979610dc43b5f351775bb7a76ffb66f1dafe5668c70065",
                expectedPackageName = "com.tortelix.bridavik",
                currentVersionCode = 174L
            ),
            installer = AndroidPackageInstaller(context),
            retention = AndroidUpdateArtifactRetention(
                context = context,
                currentVersionCode = 174L,
                telemetry = telemetry
            )
        )
}
