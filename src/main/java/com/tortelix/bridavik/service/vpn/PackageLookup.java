/*
 * Package queries by name: owning UID as a boxed Integer, user handle, and flags for system app
 * and shared UID.
 */
package com.tortelix.bridavik.service.vpn;

public interface PackageLookup {
    int getUserHandle(String packageName);

    boolean isSharedUid(String packageName);

    boolean isSystemApp(String packageName);

    Integer lookupUid(String packageName);
}
