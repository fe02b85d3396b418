/*
 * Contract for producing a RuntimeSession; building may throw NameNotFoundException when a package
 * lookup fails.
 */
package com.tortelix.bridavik.service.vpn;

import android.content.pm.PackageManager;

public interface RuntimeSessionBuilder {
    RuntimeSession buildSession() throws PackageManager.NameNotFoundException;
}
