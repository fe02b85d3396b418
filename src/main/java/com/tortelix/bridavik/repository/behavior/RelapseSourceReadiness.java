/*
 * Four readiness states a relapse source can be in, in declaration order.
 */
package com.tortelix.bridavik.repository.behavior;

public enum RelapseSourceReadiness {
    LOCAL_ONLY,
    PENDING,
    ACCEPTED,
    NEEDS_ATTENTION
}
