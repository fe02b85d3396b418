/*
 * Hilt module that binds AuthorityProjectionStore to the Room-backed store. The binding is
 * singleton-scoped, so every injection point in the component shares one store.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public abstract class AuthorityProjectionStoreModule {
    public static final int $stable = 0;

    @Singleton
    @Binds
    public abstract AuthorityProjectionStore bindAuthorityProjectionStore(RoomAuthorityProjectionStore roomAuthorityProjectionStore);
}
