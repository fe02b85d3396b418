/*
 * Produces Im2SyncApplier instances for dependency injection from five providers: the remote API,
 * the database, the conversation DAO, a cursor store and an announcement invalidation store.
 * create keeps the providers. get() resolves each of them on every call and hands the cast values
 * to newInstance, which calls the constructor in the same order.
 */
package com.tortelix.bridavik.data.im2.repository;

import com.tortelix.bridavik.data.im2.local.Im2Database;
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao;
import com.tortelix.bridavik.data.im2.remote.Im2Api;
import com.tortelix.bridavik.data.im2.store.Im2CursorStore;
import com.tortelix.bridavik.domain.im2.repository.Im2AnnouncementInvalidationStore;

import dagger.internal.Provider;

public final class Im2SyncApplier_Factory implements dagger.internal.Factory {
  private final Provider im2ApiProvider;

  private final Provider im2DatabaseProvider;

  private final Provider conversationDaoProvider;

  private final Provider cursorStoreProvider;

  /**
   * The cursor and announcement invalidation stores are cast to Im2CursorStore and
   * Im2AnnouncementInvalidationStore, which come from other packages. The provider bound to each
   * must therefore return an object of that type or a subtype.
   */
  private final Provider announcementInvalidationStoreProvider;

  private Im2SyncApplier_Factory(Provider im2ApiProvider,
      Provider im2DatabaseProvider,
      Provider conversationDaoProvider,
      Provider cursorStoreProvider,
      Provider announcementInvalidationStoreProvider) {
    this.im2ApiProvider = im2ApiProvider;
    this.im2DatabaseProvider = im2DatabaseProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.cursorStoreProvider = cursorStoreProvider;
    this.announcementInvalidationStoreProvider = announcementInvalidationStoreProvider;
  }

  @Override
  public Im2SyncApplier get() {
    // This factory caches nothing: repeated get() calls return a new Im2SyncApplier each time,
    // built from whatever the providers return at that moment.
    return newInstance((Im2Api) im2ApiProvider.get(), (Im2Database) im2DatabaseProvider.get(),
        (Im2ConversationDao) conversationDaoProvider.get(), (Im2CursorStore) cursorStoreProvider.get(),
        (Im2AnnouncementInvalidationStore) announcementInvalidationStoreProvider.get());
  }

  public static Im2SyncApplier_Factory create(Provider im2ApiProvider,
      Provider im2DatabaseProvider,
      Provider conversationDaoProvider,
      Provider cursorStoreProvider,
      Provider announcementInvalidationStoreProvider) {
    return new Im2SyncApplier_Factory(im2ApiProvider, im2DatabaseProvider, conversationDaoProvider, cursorStoreProvider, announcementInvalidationStoreProvider);
  }

  public static Im2SyncApplier newInstance(Im2Api im2Api, Im2Database im2Database,
      Im2ConversationDao conversationDao, Im2CursorStore cursorStore,
      Im2AnnouncementInvalidationStore announcementInvalidationStore) {
    return new Im2SyncApplier(im2Api, im2Database, conversationDao, cursorStore, announcementInvalidationStore);
  }
}
