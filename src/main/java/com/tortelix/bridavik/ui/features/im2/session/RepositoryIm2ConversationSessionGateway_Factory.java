package com.tortelix.bridavik.ui.features.im2.session;

import com.tortelix.bridavik.domain.im2.repository.Im2ConversationSessionRepository;

import md.d_2;

/**
 * get reads the repository provider on every call and wraps the result in a new gateway, so
 * instances are never shared.
 */
public final class RepositoryIm2ConversationSessionGateway_Factory implements d_2 {
    private final d_2 sessionRepositoryProvider;

    private RepositoryIm2ConversationSessionGateway_Factory(d_2 sessionRepositoryProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
    }

    public static RepositoryIm2ConversationSessionGateway_Factory create(d_2 sessionRepositoryProvider) {
        return new RepositoryIm2ConversationSessionGateway_Factory(sessionRepositoryProvider);
    }

    public static RepositoryIm2ConversationSessionGateway newInstance(Im2ConversationSessionRepository im2ConversationSessionRepository) {
        return new RepositoryIm2ConversationSessionGateway(im2ConversationSessionRepository);
    }

    @Override
    public RepositoryIm2ConversationSessionGateway get() {
        // The cast is unchecked. A provider that yields another type throws ClassCastException
        // here.
        return newInstance((Im2ConversationSessionRepository) sessionRepositoryProvider.get());
    }
}
