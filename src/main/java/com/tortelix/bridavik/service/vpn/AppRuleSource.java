/*
 * Suspending source of the AppBlockRule list for a given user ID.
 */
package com.tortelix.bridavik.service.vpn;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AppRuleSource {
    Object getAppRules(String userId, Continuation<? super List<AppBlockRule>> continuation);
}
