/*
 * Returns the fixed records whose package name is among the requested ones, stamped with the
 * injected clock's time.
 */
package com.tortelix.bridavik.service.vpn

class FakeAppIdentityRegistry(
    private val records: List<AppIdentityRecord>,
    private val now: () -> Long = { System.currentTimeMillis() },
) : AppIdentityRegistry {
    override fun resolve(packageNames: List<String>): AppIdentitySnapshot =
        AppIdentitySnapshot(
            generatedAt = now(),
            records = records.filter { record -> record.packageName in packageNames },
        )
}
