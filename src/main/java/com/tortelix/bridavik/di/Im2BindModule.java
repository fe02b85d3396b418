/*
 * Tells the app-wide dependency graph which concrete class to hand out for each listed interface,
 * so callers inject the interface and never name the implementation. Im2RepositoryImpl stands
 * behind three of the interfaces, and the last two bindings carry no scope, unlike the rest.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator;
import com.tortelix.bridavik.data.im2.repository.Im2RepositoryImpl;
import com.tortelix.bridavik.data.im2.store.Im2CursorStore;
import com.tortelix.bridavik.data.im2.store.Im2SyncCursorStore;
import com.tortelix.bridavik.data.im2.store.InMemoryIm2AnnouncementInvalidationStore;
import com.tortelix.bridavik.domain.im2.repository.Im2ActiveConversationTracker;
import com.tortelix.bridavik.domain.im2.repository.Im2AnnouncementInvalidationStore;
import com.tortelix.bridavik.domain.im2.repository.Im2ConversationMessageRepository;
import com.tortelix.bridavik.domain.im2.repository.Im2ConversationSessionRepository;
import com.tortelix.bridavik.domain.im2.repository.Im2Repository;
import com.tortelix.bridavik.ui.features.im2.session.DefaultIm2ConversationSessionFactory;
import com.tortelix.bridavik.ui.features.im2.session.Im2ConversationSessionFactory;
import com.tortelix.bridavik.ui.features.im2.session.Im2ConversationSessionGateway;
import com.tortelix.bridavik.ui.features.im2.session.RepositoryIm2ConversationSessionGateway;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;
import com.tortelix.bridavik.utils.security.UserNicknameProvider;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public abstract class Im2BindModule {

    /**
     * A scoped binding is cached for the life of the singleton component, so repeated injections
     * of this interface get the same object.
     */
    @Singleton
    @Binds
    public abstract Im2Repository bindIm2Repository(Im2RepositoryImpl impl);

    @Singleton
    @Binds
    public abstract Im2AnnouncementInvalidationStore bindIm2AnnouncementInvalidationStore(
            InMemoryIm2AnnouncementInvalidationStore store);

    @Singleton
    @Binds
    public abstract UserNicknameProvider bindUserNicknameProvider(EncryptedUserPreferences preferences);

    /**
     * Exposes the realtime coordinator only through its active-conversation tracking role.
     */
    @Singleton
    @Binds
    public abstract Im2ActiveConversationTracker bindIm2ActiveConversationTracker(
            Im2RealtimeCoordinator coordinator);

    /**
     * Uses the same implementation as the Im2Repository binding. Each scoped binding caches its
     * own result, so whether all three repository interfaces share one object depends on how
     * Im2RepositoryImpl itself is scoped.
     */
    @Singleton
    @Binds
    public abstract Im2ConversationSessionRepository bindIm2ConversationSessionRepository(Im2RepositoryImpl impl);

    @Singleton
    @Binds
    public abstract Im2ConversationMessageRepository bindIm2ConversationMessageRepository(Im2RepositoryImpl impl);

    @Singleton
    @Binds
    public abstract Im2CursorStore bindIm2CursorStore(Im2SyncCursorStore impl);

    /**
     * Unscoped, so each injection gets a fresh gateway unless
     * RepositoryIm2ConversationSessionGateway carries its own scope.
     */
    @Binds
    public abstract Im2ConversationSessionGateway bindIm2ConversationSessionGateway(
            RepositoryIm2ConversationSessionGateway gateway);

    @Binds
    public abstract Im2ConversationSessionFactory bindIm2ConversationSessionFactory(
            DefaultIm2ConversationSessionFactory factory);
}
