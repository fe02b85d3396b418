/*
 * Produces the tunnel's ParcelFileDescriptor; it may throw NameNotFoundException when a package
 * lookup fails.
 */
package com.tortelix.bridavik.service.vpn;

import android.content.pm.PackageManager;
import android.os.ParcelFileDescriptor;

public interface VpnEstablisher {
    ParcelFileDescriptor establish() throws PackageManager.NameNotFoundException;
}
