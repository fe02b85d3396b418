/*
 * Supplies the legacy baseline device identifier by returning whatever device ID the sync
 * repository reports, adding no caching or checks.
 */
package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.sync.repository.SyncRepository

import javax.inject.Inject
import javax.inject.Singleton

/** 复用同步仓库提供的设备标识. */
@Singleton
class SyncLegacyBaselineDeviceIdSource @Inject constructor(
    private val syncRepository: SyncRepository,
) : LegacyBaselineDeviceIdSource {
    override suspend fun getOrCreate(): String = syncRepository.getDeviceId()
}
