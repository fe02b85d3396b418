/*
 * Domain blocking check fed with sets of exact and wildcard domains. isBlockedTarget tests a raw
 * target string, updatePolicy suspends while loading new sets, and clearPolicy resets the policy.
 */
package com.tortelix.bridavik.service.vpn;

import java.util.Set;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface FirestackTrafficClassifier {
    void clearPolicy();

    boolean isBlockedTarget(String raw);

    Object updatePolicy(Set<String> exactDomains, Set<String> wildcardDomains, Continuation<? super Unit> continuation);
}
