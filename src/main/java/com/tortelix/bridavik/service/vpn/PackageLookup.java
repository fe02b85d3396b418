package com.tortelix.bridavik.service.vpn;

public interface PackageLookup {
    int getUserHandle(String str);

    boolean isSharedUid(String str);

    boolean isSystemApp(String str);

    /**
     * Boxed Integer, unlike the int from getUserHandle, so it may return null.
     */
    Integer lookupUid(String str);
}
