/*
 * Builds OperationalNotificationManager from an Android context, the operational notification API
 * service and encrypted user preferences, resolving each provider when get runs;
 * AppBootstrapCoordinator_Factory takes the manager as one of its inputs.
 */
package com.tortelix.bridavik.ui.app;

import android.content.Context;

import com.tortelix.bridavik.network.api.OperationalNotificationApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class OperationalNotificationManager_Factory implements dagger.internal.Factory {
    private final Provider contextProvider;

    private final Provider apiProvider;

    /**
     * Despite its name, this provider must supply EncryptedUserPreferences, the type get casts its
     * result to.
     */
    private final Provider sessionProvider;

    private OperationalNotificationManager_Factory(Provider contextProvider, Provider apiProvider, Provider sessionProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    public static OperationalNotificationManager_Factory create(Provider contextProvider, Provider apiProvider, Provider sessionProvider) {
        return new OperationalNotificationManager_Factory(contextProvider, apiProvider, sessionProvider);
    }

    public static OperationalNotificationManager newInstance(Context context, OperationalNotificationApiService operationalNotificationApiService, EncryptedUserPreferences encryptedUserPreferences) {
        return new OperationalNotificationManager(context, operationalNotificationApiService, encryptedUserPreferences);
    }

    @Override
    public OperationalNotificationManager get() {
        // Each call resolves the context first, then the API, then the preferences, and constructs
        // a new manager.
        return newInstance((Context)this.contextProvider.get(), (OperationalNotificationApiService)this.apiProvider.get(), (EncryptedUserPreferences)this.sessionProvider.get());
    }
}
