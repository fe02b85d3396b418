/*
 * Collects the fully qualified names of six Firestack library classes as string constants:
 * Backend, Bridge, DefaultDNS, Gostr, Intra and Tunnel. Code that refers to these classes by name
 * then shares one spelling. The private constructor leaves INSTANCE as the only object.
 */
package com.tortelix.bridavik.service.vpn;

final class FirestackNativeClasses {
    public static final String BACKEND = "com.celzero.firestack.backend.Backend";
    public static final String BRIDGE = "com.celzero.firestack.intra.Bridge";
    public static final String DEFAULT_DNS = "com.celzero.firestack.intra.DefaultDNS";
    public static final String GOSTR = "com.celzero.firestack.backend.Gostr";
    public static final FirestackNativeClasses INSTANCE = new FirestackNativeClasses();
    public static final String INTRA = "com.celzero.firestack.intra.Intra";
    public static final String TUNNEL = "com.celzero.firestack.intra.Tunnel";

    private FirestackNativeClasses() {
    }
}
