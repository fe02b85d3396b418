package com.tortelix.bridavik.ui.app;

import android.content.Context;

import com.tortelix.bridavik.network.api.OperationalNotificationApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import provider.Provider2;

/**
 * Creates a new OperationalNotificationManager on every get(), resolving context, API service and
 * preferences each time.
 */
public final class OperationalNotificationManager_Factory implements Provider2 {
    private final Provider2 contextProvider;

    private final Provider2 apiProvider;

    /**
     * Named sessionProvider, but it supplies the EncryptedUserPreferences argument.
     */
    private final Provider2 sessionProvider;

    private OperationalNotificationManager_Factory(Provider2 contextProvider, Provider2 apiProvider, Provider2 sessionProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    public static OperationalNotificationManager_Factory create(Provider2 contextProvider, Provider2 apiProvider, Provider2 sessionProvider) {
        return new OperationalNotificationManager_Factory(contextProvider, apiProvider, sessionProvider);
    }

    public static OperationalNotificationManager newInstance(Context context, OperationalNotificationApiService operationalNotificationApiService, EncryptedUserPreferences encryptedUserPreferences) {
        return new OperationalNotificationManager(context, operationalNotificationApiService, encryptedUserPreferences);
    }

    @Override
    public OperationalNotificationManager get() {
        // The third provider must yield EncryptedUserPreferences, or this cast throws when the
        // manager is first requested.
        return newInstance((Context)this.contextProvider.get(), (OperationalNotificationApiService)this.apiProvider.get(), (EncryptedUserPreferences)this.sessionProvider.get());
    }
}
