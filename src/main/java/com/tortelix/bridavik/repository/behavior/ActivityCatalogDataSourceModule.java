package com.tortelix.bridavik.repository.behavior;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@InstallIn({SingletonComponent.class})
public abstract class ActivityCatalogDataSourceModule {
    public static final int $stable = 0;

    @Singleton
    public abstract ActivityCatalogCache bindActivityCatalogCache(SharedPreferencesActivityCatalogCache activityCatalogCache);

    @Singleton
    public abstract ActivityCatalogRemote bindActivityCatalogRemote(RetrofitActivityCatalogRemote retrofitActivityCatalogRemote);

    @Singleton
    public abstract LegacyActivityNames bindLegacyActivityNames(LocalLegacyActivityNames legacyActivityNames);
}
