/*
 * Wraps AppInfoDao so callers get app rows as observable Flow lists and change them through
 * suspend calls. Each write method stamps the row's lastUpdated, or the DAO's timestamp argument,
 * with System.currentTimeMillis(). Package and app names are trimmed before they are stored or
 * looked up, except on the update branch of addApp. addApp reads before it writes: it inserts when
 * the package is new and updates the existing row otherwise. The bulk paths addApps and
 * syncInstalledApps build new unblocked entities without any lookup.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.database.dao.AppInfoDao
import com.tortelix.bridavik.database.entities.AppInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 应用信息仓库
 */
class AppInfoRepository @Inject constructor(
    private val appInfoDao: AppInfoDao
) {
    
    // ==================== 基础查询操作 ====================
    
    /**
     * 获取所有应用信息
     */
    fun getAllApps(): Flow<List<AppInfo>> = appInfoDao.getAllApps()
    
    /**
     * 获取已屏蔽的应用列表
     */
    fun getBlockedApps(): Flow<List<AppInfo>> = appInfoDao.getBlockedApps()
    
    /**
     * 获取未屏蔽的应用列表
     */
    fun getUnblockedApps(): Flow<List<AppInfo>> = appInfoDao.getUnblockedApps()
    
    /**
     * 按包名查询应用信息
     */
    suspend fun getAppByPackageName(packageName: String): AppInfo? {
        return appInfoDao.getAppByPackageName(packageName)
    }
    
    /**
     * 按ID查询应用信息
     */
    suspend fun getAppById(appId: Long): AppInfo? {
        return appInfoDao.getAppById(appId)
    }
    
    /**
     * 搜索应用
     */
    fun searchApps(searchQuery: String): Flow<List<AppInfo>> {
        // Surrounding whitespace is removed, so "  chrome " and "chrome" give the same search.
        return appInfoDao.searchApps(searchQuery.trim())
    }
    
    // ==================== 应用管理操作 ====================
    
    /**
     * 添加应用
     */
    suspend fun addApp(
        packageName: String,
        appName: String,
        blockStatus: Boolean = false
    ): Long {
        // The lookup uses the trimmed name, matching rows that were stored trimmed, so " com.a "
        // finds "com.a".
        val existingApp = appInfoDao.getAppByPackageName(packageName.trim())
        return if (existingApp == null) {
            // createdTime and lastUpdated come from two separate clock reads, so they can differ
            // by a millisecond.
            val newApp = AppInfo(
                packageName = packageName.trim(),
                appName = appName.trim(),
                blockStatus = blockStatus,
                createdTime = System.currentTimeMillis(),
                lastUpdated = System.currentTimeMillis()
            )
            // Gives back whatever id insertApp returns for the new row.
            appInfoDao.insertApp(newApp)
        } else {
            // 如果应用已存在，更新信息
            val updatedApp = existingApp.copy(
                appName = appName,
                blockStatus = blockStatus,
                lastUpdated = System.currentTimeMillis()
            )
            appInfoDao.updateApp(updatedApp)
            // Returns the existing id, so callers get a row id from both branches.
            existingApp.appId
        }
    }
    
    /**
     * 批量添加应用
     */
    suspend fun addApps(apps: List<Pair<String, String>>) {
        // Every entry starts unblocked and nothing is looked up first, so what happens to package
        // names already stored is left to insertApps.
        val appEntities = apps.map { (packageName, appName) ->
            AppInfo(
                packageName = packageName.trim(),
                appName = appName.trim(),
                blockStatus = false,
                createdTime = System.currentTimeMillis(),
                lastUpdated = System.currentTimeMillis()
            )
        }
        appInfoDao.insertApps(appEntities)
    }
    
    /**
     * 更新应用信息
     */
    suspend fun updateApp(app: AppInfo) {
        // The timestamp is refreshed here, so callers do not need to set lastUpdated themselves.
        val updatedApp = app.copy(lastUpdated = System.currentTimeMillis())
        appInfoDao.updateApp(updatedApp)
    }
    
    /**
     * 删除应用
     */
    suspend fun deleteApp(app: AppInfo) {
        appInfoDao.deleteApp(app)
    }
    
    /**
     * 按ID删除应用
     */
    suspend fun deleteAppById(appId: Long) {
        appInfoDao.deleteAppById(appId)
    }
    
    /**
     * 删除所有应用
     */
    suspend fun deleteAllApps() {
        appInfoDao.deleteAllApps()
    }
    
    // ==================== 屏蔽状态操作 ====================
    
    /**
     * 更新应用屏蔽状态
     */
    suspend fun updateBlockStatus(appId: Long, blockStatus: Boolean) {
        appInfoDao.updateBlockStatus(appId, blockStatus, System.currentTimeMillis())
    }
    
    /**
     * 按包名更新屏蔽状态
     */
    suspend fun updateBlockStatusByPackageName(packageName: String, blockStatus: Boolean) {
        appInfoDao.updateBlockStatusByPackageName(packageName, blockStatus, System.currentTimeMillis())
    }
    
    /**
     * 批量更新屏蔽状态
     */
    suspend fun updateBlockStatusBatch(appIds: List<Long>, blockStatus: Boolean) {
        appInfoDao.updateBlockStatusBatch(appIds, blockStatus, System.currentTimeMillis())
    }
    
    /**
     * 切换应用屏蔽状态
     */
    suspend fun toggleBlockStatus(appId: Long) {
        // Reads the current state first: a stored true is written as false. An unknown id returns
        // null, and nothing is written.
        val app = appInfoDao.getAppById(appId)
        app?.let {
            appInfoDao.updateBlockStatus(appId, !it.blockStatus, System.currentTimeMillis())
        }
    }
    
    // ==================== 查询和统计操作 ====================
    
    /**
     * 获取所有已屏蔽应用的包名
     */
    suspend fun getBlockedPackageNames(): List<String> {
        // Gives back a plain list read once, unlike the Flow queries above, which keep emitting.
        return appInfoDao.getBlockedPackageNames()
    }
    
    /**
     * 检查应用是否已屏蔽
     */
    suspend fun isAppBlocked(packageName: String): Boolean {
        return appInfoDao.isAppBlocked(packageName)
    }
    
    /**
     * 检查应用是否存在
     */
    suspend fun isAppExists(packageName: String): Boolean {
        return appInfoDao.isAppExists(packageName)
    }
    
    /**
     * 获取已屏蔽应用数量
     */
    suspend fun getBlockedAppCount(): Int {
        return appInfoDao.getBlockedAppCount()
    }
    
    // ==================== 批量操作 ====================
    
    /**
     * 同步安装的应用列表
     */
    suspend fun syncInstalledApps(installedApps: List<Pair<String, String>>) {
        // 将所有应用设置为未屏蔽状态
        val appEntities = installedApps.map { (packageName, appName) ->
            AppInfo(
                packageName = packageName.trim(),
                appName = appName.trim(),
                blockStatus = false,
                createdTime = System.currentTimeMillis(),
                lastUpdated = System.currentTimeMillis()
            )
        }
        
        // Every entity built above has blockStatus false and a fresh createdTime. Whether an
        // already stored package keeps its block status depends on how insertApps handles it.
        appInfoDao.insertApps(appEntities)
    }
    
    /**
     * 屏蔽所有应用
     */
    suspend fun blockAllApps() {
        // One DAO call sets all rows to blocked, with a single shared timestamp.
        appInfoDao.updateAllBlockStatus(true, System.currentTimeMillis())
    }
    
    /**
     * 解除屏蔽所有应用
     */
    suspend fun unblockAllApps() {
        appInfoDao.updateAllBlockStatus(false, System.currentTimeMillis())
    }
}
