package com.tortelix.bridavik.repository.behavior;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * Makes DefaultActivityCatalogRepository the single shared ActivityCatalogRepository for the
 * application-wide component.
 */
@InstallIn({SingletonComponent.class})
public abstract class ActivityCatalogRepositoryModule {
    public static final int $stable = 0;

    @Singleton
    public abstract ActivityCatalogRepository bindActivityCatalogRepository(DefaultActivityCatalogRepository defaultActivityCatalogRepository);
}
