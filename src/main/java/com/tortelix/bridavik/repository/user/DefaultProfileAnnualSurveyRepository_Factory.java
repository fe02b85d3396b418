/*
 * Dagger factory for DefaultProfileAnnualSurveyRepository, which needs the user API service, the
 * annual survey cache store and the network error handler. create() stores the three providers,
 * get() resolves them, and newInstance() calls the constructor. The single shared repository comes
 * from the @Singleton binding in ProfileAnnualSurveyRepositoryModule, not from this factory.
 */
package com.tortelix.bridavik.repository.user;

import com.tortelix.bridavik.network.api.UserApiService;
import com.tortelix.bridavik.network.error.NetworkErrorHandler;

import dagger.internal.Provider;

public final class DefaultProfileAnnualSurveyRepository_Factory implements dagger.internal.Factory<DefaultProfileAnnualSurveyRepository> {
    private final Provider<ProfileAnnualSurveyCacheStore> cacheStoreProvider;
    private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
    private final Provider<UserApiService> userApiServiceProvider;

    /**
     * The fields are assigned in parameter order (API service, cache store, error handler), which
     * differs from their declaration order. The position of each parameter is what matters.
     */
    private DefaultProfileAnnualSurveyRepository_Factory(Provider<UserApiService> provider2, Provider<ProfileAnnualSurveyCacheStore> provider22, Provider<NetworkErrorHandler> provider23) {
        this.userApiServiceProvider = provider2;
        this.cacheStoreProvider = provider22;
        this.networkErrorHandlerProvider = provider23;
    }

    public static DefaultProfileAnnualSurveyRepository_Factory create(Provider<UserApiService> provider2, Provider<ProfileAnnualSurveyCacheStore> provider22, Provider<NetworkErrorHandler> provider23) {
        return new DefaultProfileAnnualSurveyRepository_Factory(provider2, provider22, provider23);
    }

    public static DefaultProfileAnnualSurveyRepository newInstance(UserApiService userApiService, ProfileAnnualSurveyCacheStore profileAnnualSurveyCacheStore, NetworkErrorHandler networkErrorHandler) {
        return new DefaultProfileAnnualSurveyRepository(userApiService, profileAnnualSurveyCacheStore, networkErrorHandler);
    }

    @Override // javax.inject.Provider
    public DefaultProfileAnnualSurveyRepository get() {
        // Resolves all three providers on every call, in the constructor's argument order, and
        // never caches the result.
        return newInstance(this.userApiServiceProvider.get(), this.cacheStoreProvider.get(), this.networkErrorHandlerProvider.get());
    }
}
