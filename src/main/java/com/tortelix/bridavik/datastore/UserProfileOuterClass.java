/*
 * Offers a static hook for protobuf extension registration that adds nothing to the given
 * registry.
 */
package com.tortelix.bridavik.datastore;

import com.google.protobuf.ExtensionRegistryLite;

public final class UserProfileOuterClass {
    private UserProfileOuterClass() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
