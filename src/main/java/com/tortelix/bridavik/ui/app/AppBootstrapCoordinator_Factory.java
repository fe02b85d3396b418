/*
 * Builds an AppBootstrapCoordinator from seven dependencies held as providers. create stores the
 * providers, and get resolves each one when it is called and passes the results to newInstance,
 * which calls the coordinator constructor directly. Two of the inputs, the startup version
 * announcement repository and the operational notification manager, come from factories in this
 * same package.
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.network.api.AppBootstrapApiService;
import com.tortelix.bridavik.repository.UserProfileRepository;
import com.tortelix.bridavik.repository.forum.ForumNotificationRepository;
import com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository;
import com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls;

import dagger.internal.Provider;

public final class AppBootstrapCoordinator_Factory implements dagger.internal.Factory {
    /**
     * The providers are raw, so only the casts in get check their element types, and a provider
     * that supplies the wrong type fails there with ClassCastException rather than at wiring time.
     */
    private final Provider appBootstrapApiServiceProvider;

    private final Provider userProfileRepositoryProvider;

    private final Provider forumNotificationRepositoryProvider;

    private final Provider mediaRemoteConfigRepositoryProvider;

    private final Provider startupVersionAnnouncementRepositoryProvider;

    private final Provider operationalNotificationManagerProvider;

    private final Provider abstinenceRolloutControlsProvider;

    /**
     * Private, so instances come only through create; the seven parameters are matched by position
     * and must stay in the same order as create and the coordinator constructor.
     */
    private AppBootstrapCoordinator_Factory(Provider appBootstrapApiServiceProvider, Provider userProfileRepositoryProvider, Provider forumNotificationRepositoryProvider, Provider mediaRemoteConfigRepositoryProvider, Provider startupVersionAnnouncementRepositoryProvider, Provider operationalNotificationManagerProvider, Provider abstinenceRolloutControlsProvider) {
        this.appBootstrapApiServiceProvider = appBootstrapApiServiceProvider;
        this.userProfileRepositoryProvider = userProfileRepositoryProvider;
        this.forumNotificationRepositoryProvider = forumNotificationRepositoryProvider;
        this.mediaRemoteConfigRepositoryProvider = mediaRemoteConfigRepositoryProvider;
        this.startupVersionAnnouncementRepositoryProvider = startupVersionAnnouncementRepositoryProvider;
        this.operationalNotificationManagerProvider = operationalNotificationManagerProvider;
        this.abstinenceRolloutControlsProvider = abstinenceRolloutControlsProvider;
    }

    public static AppBootstrapCoordinator_Factory create(Provider appBootstrapApiServiceProvider, Provider userProfileRepositoryProvider, Provider forumNotificationRepositoryProvider, Provider mediaRemoteConfigRepositoryProvider, Provider startupVersionAnnouncementRepositoryProvider, Provider operationalNotificationManagerProvider, Provider abstinenceRolloutControlsProvider) {
        return new AppBootstrapCoordinator_Factory(appBootstrapApiServiceProvider, userProfileRepositoryProvider, forumNotificationRepositoryProvider, mediaRemoteConfigRepositoryProvider, startupVersionAnnouncementRepositoryProvider, operationalNotificationManagerProvider, abstinenceRolloutControlsProvider);
    }

    /**
     * Bypasses the providers entirely, so callers that already hold the dependencies can build a
     * coordinator without a graph; each call constructs a new instance.
     */
    public static AppBootstrapCoordinator newInstance(AppBootstrapApiService appBootstrapApiService, UserProfileRepository userProfileRepository, ForumNotificationRepository forumNotificationRepository, MediaRemoteConfigRepository mediaRemoteConfigRepository, StartupVersionAnnouncementRepository startupVersionAnnouncementRepository, OperationalNotificationManager operationalNotificationManager, AbstinenceRolloutControls abstinenceRolloutControls) {
        return new AppBootstrapCoordinator(appBootstrapApiService, userProfileRepository, forumNotificationRepository, mediaRemoteConfigRepository, startupVersionAnnouncementRepository, operationalNotificationManager, abstinenceRolloutControls);
    }

    @Override
    public AppBootstrapCoordinator get() {
        // Arguments are evaluated left to right, so the providers are queried in declaration
        // order, from the API service down to the rollout controls; nothing is cached, so every
        // get yields a fresh coordinator.
        return newInstance((AppBootstrapApiService)this.appBootstrapApiServiceProvider.get(), (UserProfileRepository)this.userProfileRepositoryProvider.get(), (ForumNotificationRepository)this.forumNotificationRepositoryProvider.get(), (MediaRemoteConfigRepository)this.mediaRemoteConfigRepositoryProvider.get(), (StartupVersionAnnouncementRepository)this.startupVersionAnnouncementRepositoryProvider.get(), (OperationalNotificationManager)this.operationalNotificationManagerProvider.get(), (AbstinenceRolloutControls)this.abstinenceRolloutControlsProvider.get());
    }
}
