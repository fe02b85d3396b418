package com.tortelix.bridavik.service.vpn;

/**
 * Each method returns only a boolean, so no further detail comes back to the caller.
 */
public interface FirestackBridgeDelegate {
    boolean bind4(int i, String str, int i2);

    boolean bind6(int i, String str, int i2);

    boolean protect(int i);
}
