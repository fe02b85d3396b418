/*
 * Dagger factory for RepositoryIm2ConversationSessionGateway, whose only dependency is an
 * Im2ConversationSessionRepository. create stores the provider. get asks that provider for a
 * repository each time, casts it and passes it to newInstance, so every get returns a new gateway.
 * Because the provider is untyped, the cast in get throws ClassCastException if the provider
 * yields another type.
 */
package com.tortelix.bridavik.ui.features.im2.session;

import com.tortelix.bridavik.domain.im2.repository.Im2ConversationSessionRepository;

import dagger.internal.Provider;

public final class RepositoryIm2ConversationSessionGateway_Factory implements dagger.internal.Factory {
    private final Provider sessionRepositoryProvider;

    private RepositoryIm2ConversationSessionGateway_Factory(Provider sessionRepositoryProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
    }

    public static RepositoryIm2ConversationSessionGateway_Factory create(Provider sessionRepositoryProvider) {
        return new RepositoryIm2ConversationSessionGateway_Factory(sessionRepositoryProvider);
    }

    public static RepositoryIm2ConversationSessionGateway newInstance(Im2ConversationSessionRepository im2ConversationSessionRepository) {
        return new RepositoryIm2ConversationSessionGateway(im2ConversationSessionRepository);
    }

    @Override
    public RepositoryIm2ConversationSessionGateway get() {
        return newInstance((Im2ConversationSessionRepository) sessionRepositoryProvider.get());
    }
}
