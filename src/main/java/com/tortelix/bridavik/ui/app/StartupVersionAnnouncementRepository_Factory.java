/*
 * Factory for StartupVersionAnnouncementRepository with no dependencies. create returns one shared
 * factory held by a nested class, while get and newInstance construct a new repository on every
 * call, so any sharing of the repository must come from whatever wraps this factory.
 */
package com.tortelix.bridavik.ui.app;

import dagger.internal.Provider;

public final class StartupVersionAnnouncementRepository_Factory implements dagger.internal.Factory {
    public static StartupVersionAnnouncementRepository_Factory create() {
        return StartupVersionAnnouncementRepository_Factory.InstanceHolder.INSTANCE;
    }

    public static StartupVersionAnnouncementRepository newInstance() {
        return new StartupVersionAnnouncementRepository();
    }

    @Override
    public StartupVersionAnnouncementRepository get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        static final StartupVersionAnnouncementRepository_Factory INSTANCE = new StartupVersionAnnouncementRepository_Factory();

        private InstanceHolder() {
        }
    }
}
