/*
 * Dagger factory that builds a DefaultIm2ConversationSessionFactory from an
 * Im2ConversationSessionGateway supplied by a provider. create wraps the provider. get pulls a
 * gateway from it on every call and hands it to newInstance, so each get returns a new instance.
 * newInstance can also be called directly with an existing gateway.
 */
package com.tortelix.bridavik.ui.features.im2.session;

import dagger.internal.Provider;

public final class DefaultIm2ConversationSessionFactory_Factory implements dagger.internal.Factory {
    private final Provider gatewayProvider;

    private DefaultIm2ConversationSessionFactory_Factory(Provider gatewayProvider) {
        this.gatewayProvider = gatewayProvider;
    }

    public static DefaultIm2ConversationSessionFactory_Factory create(Provider gatewayProvider) {
        return new DefaultIm2ConversationSessionFactory_Factory(gatewayProvider);
    }

    public static DefaultIm2ConversationSessionFactory newInstance(Im2ConversationSessionGateway im2ConversationSessionGateway) {
        return new DefaultIm2ConversationSessionFactory(im2ConversationSessionGateway);
    }

    @Override
    public DefaultIm2ConversationSessionFactory get() {
        return newInstance((Im2ConversationSessionGateway) gatewayProvider.get());
    }
}
