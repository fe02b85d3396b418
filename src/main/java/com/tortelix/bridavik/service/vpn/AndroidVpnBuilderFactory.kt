/*
 * Builds the VpnEstablisher that configures and opens the tunnel interface for a VpnService.
 * establish rejects an empty browser set, then sets fixed addresses, DNS servers and a single host
 * route. It then picks the app scope: a null set means every app except this one, otherwise only
 * the listed packages.
 */
package com.tortelix.bridavik.service.vpn

import android.net.Network
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor

class AndroidVpnBuilderFactory : VpnBuilderFactory {
    override fun create(
        service: VpnService,
        underlyingNetwork: Network?,
        browserPackages: Set<String>?,
    ): VpnEstablisher {
        return object : VpnEstablisher {
            override fun establish(): ParcelFileDescriptor? {
                // Null and empty differ here: null means no allow-list, while empty means no app
                // could be filtered, so it throws instead of opening a tunnel.
                if (browserPackages?.isEmpty() == true) {
                    throw IllegalStateException("No browser available for website filtering")
                }

                val builder =
                    service
                        .Builder()
                        .setSession("Quittr DNS Filter")
                        .addAddress("10.111.222.1", 24)
                        .addAddress("fd66:f83a:c650::1", 120)
                        .setBlocking(false)
                        .setMtu(1500)

                FirestackVirtualAddressing.vpnPublishedDnsAddresses.forEach(builder::addDnsServer)

                if (browserPackages == null) {
                    builder.addDisallowedApplication(service.packageName)
                } else {
                    browserPackages.forEach(builder::addAllowedApplication)
                }
                builder.addRoute("10.111.222.3", 32)

                // setMetered exists only from API 29 (Android Q).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    builder.setMetered(false)
                }
                if (underlyingNetwork != null) {
                    builder.setUnderlyingNetworks(arrayOf(underlyingNetwork))
                }

                return builder.establish()
            }
        }
    }
}
