/*
 * Pairs a TokenRefreshService with a case id, so one Function0 type can resolve either of two API
 * objects for that service.
 */
package com.tortelix.bridavik.network.services;

import kotlin.jvm.functions.Function0;

// Shared lazy initializer for TokenRefreshService; the case id selects which API is resolved.
public final class TokenRefreshDelegate implements Function0 {
    public final int $caseId;
    public final TokenRefreshService $tokenRefreshService;

    public TokenRefreshDelegate(TokenRefreshService tokenRefreshService, int i) {
        this.$caseId = i;
        this.$tokenRefreshService = tokenRefreshService;
    }

    @Override
    public final Object invoke() {
        // Id 0 selects resolveAuthApi. Every other id, such as 1 or -1, selects
        // resolveQuickAuthApi.
        switch (this.$caseId) {
            case 0:
                return TokenRefreshService.resolveAuthApi(this.$tokenRefreshService);
            default:
                return TokenRefreshService.resolveQuickAuthApi(this.$tokenRefreshService);
        }
    }
}
