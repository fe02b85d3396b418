/*
 * Hilt module in the singleton component that maps three activity catalog interfaces to concrete
 * classes: a SharedPreferences-backed cache, a Retrofit-backed remote, and a local source of
 * legacy names. Each binding is singleton-scoped, so one instance serves each interface.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn({SingletonComponent.class})
public abstract class ActivityCatalogDataSourceModule {
    public static final int $stable = 0;

    @Singleton
    @Binds
    public abstract ActivityCatalogCache bindActivityCatalogCache(SharedPreferencesActivityCatalogCache activityCatalogCache);

    @Singleton
    @Binds
    public abstract ActivityCatalogRemote bindActivityCatalogRemote(RetrofitActivityCatalogRemote retrofitActivityCatalogRemote);

    @Singleton
    @Binds
    public abstract LegacyActivityNames bindLegacyActivityNames(LocalLegacyActivityNames legacyActivityNames);
}
