/*
 * Supplies a session id string through its only method, get().
 */
package com.tortelix.bridavik.repository.streak;

public interface AppSessionIdProvider {
    String get();
}
