package com.tortelix.bridavik.di

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.tortelix.bridavik.analytics.id.AnonymousIdProvider
import com.tortelix.bridavik.incident.IncidentBatchTransport
import com.tortelix.bridavik.incident.IncidentCredentials
import com.tortelix.bridavik.incident.IncidentEvidenceApi
import com.tortelix.bridavik.incident.IncidentEvidenceDatabase
import com.tortelix.bridavik.incident.IncidentEvidenceOutbox
import com.tortelix.bridavik.incident.IncidentEvidenceReporter
import com.tortelix.bridavik.incident.IncidentEvidenceUploader
import com.tortelix.bridavik.incident.IncidentSignatureInterceptor
import com.tortelix.bridavik.incident.IncidentWorkScheduler
import com.tortelix.bridavik.incident.PersistingIncidentEvidenceSink
import com.tortelix.bridavik.incident.RetrofitIncidentBatchTransport
import com.tortelix.bridavik.incident.RoomIncidentEvidenceOutbox
import com.tortelix.bridavik.incident.SinkIncidentEvidenceReporter
import com.tortelix.bridavik.network.ApiBaseUrl
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Incident evidence: events persisted in their own Room outbox, uploaded in signed batches to
 * the app's server (api/v1/app-incidents/evidence-events/batch) by the work scheduler's loop.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object IncidentEvidenceModule {

    /**
     * The build carries no incident key, so the credentials are unset and uploads stay disabled
     * (IncidentCredentials.isConfigured); events are still kept in the outbox.
     */
    @Provides
    @Singleton
    fun provideIncidentCredentials(): IncidentCredentials = IncidentCredentials(appKey = "", secret = "")

    @Provides
    @Singleton
    fun provideIncidentDatabase(@ApplicationContext context: Context): IncidentEvidenceDatabase =
        Room.databaseBuilder(context.applicationContext, IncidentEvidenceDatabase::class.java, "incident_evidence.db").build()

    @Provides
    @Singleton
    fun provideIncidentOutbox(database: IncidentEvidenceDatabase, gson: Gson): IncidentEvidenceOutbox =
        RoomIncidentEvidenceOutbox(database, gson)

    @Provides
    @Singleton
    fun provideIncidentSignatureInterceptor(
        credentials: IncidentCredentials,
        anonymousIdProvider: AnonymousIdProvider,
    ): IncidentSignatureInterceptor = IncidentSignatureInterceptor(credentials, anonymousIdProvider)

    @Provides
    @Singleton
    @Named("incidentOkHttpClient")
    fun provideIncidentOkHttpClient(
        userAgentInterceptor: UserAgentInterceptor,
        signatureInterceptor: IncidentSignatureInterceptor,
    ): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(signatureInterceptor)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)
            .build()

    @Provides
    @Singleton
    fun provideIncidentEvidenceApi(@Named("incidentOkHttpClient") client: OkHttpClient, gson: Gson): IncidentEvidenceApi =
        Retrofit.Builder()
            .baseUrl(ApiBaseUrl.current())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(IncidentEvidenceApi::class.java)

    @Provides
    @Singleton
    fun provideIncidentTransport(api: IncidentEvidenceApi): IncidentBatchTransport = RetrofitIncidentBatchTransport(api)

    @Provides
    @Singleton
    fun provideIncidentUploader(
        credentials: IncidentCredentials,
        outbox: IncidentEvidenceOutbox,
        transport: IncidentBatchTransport,
    ): IncidentEvidenceUploader = IncidentEvidenceUploader(credentials, outbox, transport)

    @Provides
    @Singleton
    fun provideIncidentWorkScheduler(
        @ApplicationContext context: Context,
        credentials: IncidentCredentials,
        outbox: IncidentEvidenceOutbox,
        uploader: IncidentEvidenceUploader,
    ): IncidentWorkScheduler = IncidentWorkScheduler(context, credentials, outbox, uploader)

    @Provides
    @Singleton
    fun provideIncidentReporter(
        credentials: IncidentCredentials,
        outbox: IncidentEvidenceOutbox,
        scheduler: IncidentWorkScheduler,
    ): IncidentEvidenceReporter = SinkIncidentEvidenceReporter(PersistingIncidentEvidenceSink(credentials, outbox, scheduler))
}
