// Stand-in for the QQ Open SDK (com.tencent.tauth), which no registry serves: the privacy
// consent flag the app sets before QQ sign-in.
package com.tencent.tauth;

public class Tencent {
    private static volatile boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }
}
