/*
 * Builds a FirestackBackend for one RuntimeSession and FirestackBridge.
 */
package com.tortelix.bridavik.service.vpn;

public interface FirestackBackendFactory {
    FirestackBackend create(RuntimeSession runtimeSession, FirestackBridge firestackBridge);
}
