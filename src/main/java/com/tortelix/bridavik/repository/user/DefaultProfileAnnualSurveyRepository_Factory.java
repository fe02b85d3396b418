package com.tortelix.bridavik.repository.user;

import com.tortelix.bridavik.network.api.UserApiService;
import com.tortelix.bridavik.network.error.NetworkErrorHandler;

import inject.Provider2;

public final class DefaultProfileAnnualSurveyRepository_Factory implements Provider2<DefaultProfileAnnualSurveyRepository> {
    private final Provider2<ProfileAnnualSurveyCacheStore> cacheStoreProvider;
    private final Provider2<NetworkErrorHandler> networkErrorHandlerProvider;
    private final Provider2<UserApiService> userApiServiceProvider;

    /**
     * Fields are declared in a different order from these parameters. This mapping (API service,
     * cache store, error handler) is what keeps each provider on the right field.
     */
    private DefaultProfileAnnualSurveyRepository_Factory(Provider2<UserApiService> provider2, Provider2<ProfileAnnualSurveyCacheStore> provider22, Provider2<NetworkErrorHandler> provider23) {
        this.userApiServiceProvider = provider2;
        this.cacheStoreProvider = provider22;
        this.networkErrorHandlerProvider = provider23;
    }

    public static DefaultProfileAnnualSurveyRepository_Factory create(Provider2<UserApiService> provider2, Provider2<ProfileAnnualSurveyCacheStore> provider22, Provider2<NetworkErrorHandler> provider23) {
        return new DefaultProfileAnnualSurveyRepository_Factory(provider2, provider22, provider23);
    }

    public static DefaultProfileAnnualSurveyRepository newInstance(UserApiService userApiService, ProfileAnnualSurveyCacheStore profileAnnualSurveyCacheStore, NetworkErrorHandler networkErrorHandler) {
        return new DefaultProfileAnnualSurveyRepository(userApiService, profileAnnualSurveyCacheStore, networkErrorHandler);
    }

    @Override // inject.Provider2
    public DefaultProfileAnnualSurveyRepository get() {
        // Each call resolves all three providers and builds a new repository. A single shared
        // instance comes from the @Singleton binding, not from here.
        return newInstance(this.userApiServiceProvider.get(), this.cacheStoreProvider.get(), this.networkErrorHandlerProvider.get());
    }
}
