/*
 * Fixed virtual addressing for the VPN interface: an IPv4 /24 and IPv6 /120 interface pair, a DNS
 * address inside each range, and two comma-joined strings in the format handed to the native
 * layer. Every value is static and set at class load, and the getters on INSTANCE just return
 * them.
 */
package com.tortelix.bridavik.service.vpn;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.collections.SetsKt;

public final class FirestackVirtualAddressing {
    public static final int $stable = 0;
    public static final FirestackVirtualAddressing INSTANCE = new FirestackVirtualAddressing();
    /**
     * Built in the static block from literals rather than from the constants below, so changing an
     * address means editing it in both places.
     */
    public static final String nativeFakeDnsCsv;
    public static final String nativeInterfaceAddressesCsv;
    public static final String VPN_IPV4_ADDRESS = "10.111.222.1";
    public static final String VPN_IPV4_DNS_ADDRESS = "10.111.222.3";
    public static final String VPN_IPV6_ADDRESS = "fd66:f83a:c650::1";
    public static final String VPN_IPV6_DNS_ADDRESS = "fd66:f83a:c650::3";
    public static final Set<String> vpnDnsAddresses = ArraysKt.toSet(new String[]{VPN_IPV4_DNS_ADDRESS, VPN_IPV6_DNS_ADDRESS});
    public static final Set<String> vpnInterfaceAddresses = ArraysKt.toSet(new String[]{VPN_IPV4_ADDRESS, VPN_IPV6_ADDRESS});
    /**
     * Holds only the IPv4 DNS address, unlike vpnDnsAddresses, which holds both families.
     */
    public static final Set<String> vpnPublishedDnsAddresses = SetsKt.setOf(VPN_IPV4_DNS_ADDRESS);
    public static final int VPN_IPV4_PREFIX_LENGTH = 24;
    /**
     * Host routes: /32 here and /128 below each match exactly one address, the DNS address of that
     * family.
     */
    public static final int VPN_IPV4_DNS_ROUTE_PREFIX = 32;
    /**
     * /120 leaves 8 host bits, which is 256 addresses, the same size as the IPv4 /24.
     */
    public static final int VPN_IPV6_PREFIX_LENGTH = 120;
    public static final int VPN_IPV6_DNS_ROUTE_PREFIX = 128;

    static {
        nativeInterfaceAddressesCsv = String.join(",", java.util.Arrays.asList(new String[]{"10.111.222.1/24", "fd66:f83a:c650::1/120"}));
        // The IPv6 host is bracketed so that its colons are not read as the port separator.
        nativeFakeDnsCsv = String.join(",", java.util.Arrays.asList(new String[]{"10.111.222.3:53", "[fd66:f83a:c650::3]:53"}));
    }

    private FirestackVirtualAddressing() {
    }

    public final String getNativeFakeDnsCsv() {
        return nativeFakeDnsCsv;
    }

    public final String getNativeInterfaceAddressesCsv() {
        return nativeInterfaceAddressesCsv;
    }

    public final Set<String> getVpnDnsAddresses() {
        return vpnDnsAddresses;
    }

    public final Set<String> getVpnInterfaceAddresses() {
        return vpnInterfaceAddresses;
    }

    public final Set<String> getVpnPublishedDnsAddresses() {
        return vpnPublishedDnsAddresses;
    }
}
