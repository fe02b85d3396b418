/*
 * Starts a tunnel from a native config and a bridge, returning a handle that stops it.
 */
package com.tortelix.bridavik.service.vpn;

public interface FirestackTunnelStarter {
    FirestackTunnelHandle start(NativeFirestackConfig nativeFirestackConfig, FirestackBridge firestackBridge) throws NoSuchMethodException;
}
