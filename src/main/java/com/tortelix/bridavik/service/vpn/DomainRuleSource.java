/*
 * Suspending source of the DomainBlockRule list for a given user ID.
 */
package com.tortelix.bridavik.service.vpn;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface DomainRuleSource {
    Object getDomainRules(String userId, Continuation<? super List<DomainBlockRule>> continuation);
}
