/*
 * Singleton AppRuleSource that always yields an empty rule list, whatever user ID is passed.
 */
package com.tortelix.bridavik.service.vpn;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.coroutines.Continuation;

public final class EmptyAppRuleSource implements AppRuleSource {
    public static final int $stable = 0;
    public static final EmptyAppRuleSource INSTANCE = new EmptyAppRuleSource();

    private EmptyAppRuleSource() {
    }

    @Override // com.tortelix.bridavik.service.vpn.AppRuleSource
    public Object getAppRules(String userId, Continuation<? super List<AppBlockRule>> continuation) {
        // Returns the list directly without suspending, so the continuation is never used and
        // every caller gets the same shared empty list.
        return EmptyList.INSTANCE;
    }
}
