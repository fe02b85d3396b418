/*
 * Classifies each package name through PackageLookup into one AppIdentityRecord and wraps them in
 * an AppIdentitySnapshot stamped with the injected clock, which defaults to
 * System.currentTimeMillis. Checks run in a fixed order: missing uid, system app, shared uid, then
 * non-zero user handle. Only a package that passes all four checks is RESOLVED.
 */
package com.tortelix.bridavik.service.vpn

class DefaultAppIdentityRegistry(
    private val packageLookup: PackageLookup,
    private val now: () -> Long = System::currentTimeMillis
) : AppIdentityRegistry {
    /**
     * The output keeps the input order and length, with one record per name and duplicates
     * included. An empty list gives an empty record list.
     */
    override fun resolve(packageNames: List<String>): AppIdentitySnapshot {
        return AppIdentitySnapshot(
            generatedAt = now(),
            records = packageNames.map { packageName ->
                val uid = packageLookup.lookupUid(packageName)
                when {
                    // Unknown packages get uid -1 and user handle 0 as placeholders, and
                    // getUserHandle is never called for them.
                    uid == null -> AppIdentityRecord(
                        packageName = packageName,
                        uid = -1,
                        userHandle = 0,
                        isSystemApp = false,
                        isSharedUid = false,
                        status = AppIdentityResolutionStatus.NOT_FOUND
                    )

                    // The system check runs before the shared-uid check, so a system app that also
                    // shares a uid is reported as UNSUPPORTED_SYSTEM_APP with isSharedUid false.
                    packageLookup.isSystemApp(packageName) -> AppIdentityRecord(
                        packageName = packageName,
                        uid = uid,
                        userHandle = packageLookup.getUserHandle(packageName),
                        isSystemApp = true,
                        isSharedUid = false,
                        status = AppIdentityResolutionStatus.UNSUPPORTED_SYSTEM_APP
                    )

                    packageLookup.isSharedUid(packageName) -> AppIdentityRecord(
                        packageName = packageName,
                        uid = uid,
                        userHandle = packageLookup.getUserHandle(packageName),
                        isSystemApp = false,
                        isSharedUid = true,
                        status = AppIdentityResolutionStatus.UNSUPPORTED_SHARED_UID
                    )

                    else -> {
                        val userHandle = packageLookup.getUserHandle(packageName)
                        // For example, a handle of 10 yields UNSUPPORTED_NON_OWNER_PROFILE, so
                        // only handle 0 reaches RESOLVED.
                        if (userHandle != 0) {
                            AppIdentityRecord(
                                packageName = packageName,
                                uid = uid,
                                userHandle = userHandle,
                                isSystemApp = false,
                                isSharedUid = false,
                                status = AppIdentityResolutionStatus.UNSUPPORTED_NON_OWNER_PROFILE
                            )
                        } else {
                            AppIdentityRecord(
                                packageName = packageName,
                                uid = uid,
                                userHandle = userHandle,
                                isSystemApp = false,
                                isSharedUid = false,
                                status = AppIdentityResolutionStatus.RESOLVED
                            )
                        }
                    }
                }
            }
        )
    }
}
