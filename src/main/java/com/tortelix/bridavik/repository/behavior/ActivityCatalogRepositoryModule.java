/*
 * Hilt module in the singleton component that supplies DefaultActivityCatalogRepository wherever
 * ActivityCatalogRepository is injected, scoped so one instance serves the application.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn({SingletonComponent.class})
public abstract class ActivityCatalogRepositoryModule {
    public static final int $stable = 0;

    @Singleton
    @Binds
    public abstract ActivityCatalogRepository bindActivityCatalogRepository(DefaultActivityCatalogRepository defaultActivityCatalogRepository);
}
