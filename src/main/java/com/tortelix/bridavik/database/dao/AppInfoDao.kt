/*
 * Declares the queries on installed apps and their block flags in app_info, with insert, delete,
 * block-status and lookup calls. Suspend members return once. getAllApps, getBlockedApps,
 * getUnblockedApps and searchApps return Flows instead.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import com.tortelix.bridavik.database.entities.AppInfo
import kotlinx.coroutines.flow.Flow

/**
 * The installed apps and their block flags, table app_info; AppInfoDao_Impl holds the SQL.
 */
@Dao
interface AppInfoDao {
    suspend fun insertApp(app: AppInfo): Long
    suspend fun insertApps(apps: List<AppInfo>)
    suspend fun updateApp(app: AppInfo)
    suspend fun deleteApp(app: AppInfo)
    suspend fun deleteAppById(appId: Long)
    /**
     * Each block-status update takes lastUpdated from the caller, so the caller's clock sets the
     * timestamp.
     */
    suspend fun updateBlockStatus(appId: Long, blockStatus: Boolean, lastUpdated: Long)
    suspend fun updateBlockStatusByPackageName(packageName: String, blockStatus: Boolean, lastUpdated: Long)
    /**
     * appIds chooses which rows change; the same blockStatus and lastUpdated go to every one of
     * them.
     */
    suspend fun updateBlockStatusBatch(appIds: List<Long>, blockStatus: Boolean, lastUpdated: Long)
    suspend fun updateAllBlockStatus(blockStatus: Boolean, lastUpdated: Long)
    suspend fun deleteAllApps()
    suspend fun isAppExists(packageName: String): Boolean
    suspend fun isAppBlocked(packageName: String): Boolean
    suspend fun getAppByPackageName(packageName: String): AppInfo?
    suspend fun getAppById(appId: Long): AppInfo?
    fun getAllApps(): Flow<List<AppInfo>>
    fun getBlockedApps(): Flow<List<AppInfo>>
    fun getUnblockedApps(): Flow<List<AppInfo>>
    suspend fun getBlockedAppCount(): Int
    suspend fun getBlockedPackageNames(): List<String>
    /**
     * Returns a Flow of apps matching searchQuery.
     */
    fun searchApps(searchQuery: String): Flow<List<AppInfo>>
}
