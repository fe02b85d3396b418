/*
 * Runs one ReflectionFirestackNativeApi lookup each time invoke is called. Indices 0 and 2 resolve
 * the API and DNS classes, and indices 1 and 3 resolve the matching entries. This class stores no
 * result, so every call runs the resolve method again.
 */
package com.tortelix.bridavik.service.vpn;

// Shared no-argument function: the index selects which lazily resolved value of the API is produced.
public final class FirestackNativeApiCallSupplier implements kotlin.jvm.functions.Function0 {
    public final ReflectionFirestackNativeApi api;
    public final int index;

    public FirestackNativeApiCallSupplier(ReflectionFirestackNativeApi api, int i) {
        this.index = i;
        this.api = api;
    }

    @Override
    public final Object invoke() {
        // Any index other than 0, 1 or 2, negative values included, falls through to the DNS entry
        // lookup.
        switch (this.index) {
            case 0:
                return ReflectionFirestackNativeApi.resolveApiClass(this.api);
            case 1:
                return ReflectionFirestackNativeApi.resolveApiEntry(this.api);
            case 2:
                return ReflectionFirestackNativeApi.resolveDnsClass(this.api);
            default:
                return ReflectionFirestackNativeApi.resolveDnsEntry(this.api);
        }
    }
}
