package com.tortelix.bridavik.utils

import android.app.ActivityManager
import android.content.Context
import android.os.PowerManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Performance Optimizer
 * Implements memory management, cache cleanup, and performance monitoring
 */
class PerformanceOptimizer private constructor(private val context: Context) : LifecycleObserver {
    
    companion object {
        private const val TAG = "PerformanceOptimizer"
        private const val CACHE_CLEANUP_INTERVAL_MS = 300000L // 5分以上アクセスのないキャッシュを削除
        private const val CRITICAL_MEMORY_THRESHOLD_MB = 20L // 20MB以下で緊急メモリクリーンアップ
        private const val LOW_MEMORY_THRESHOLD_MB = 50L // 50MB以下で低メモリモード
        private const val PERFORMANCE_CHECK_INTERVAL_MS = 60000L // 1分ごとにパフォーマンスをチェック
        private const val GC_TRIGGER_INTERVAL_MS = 30000L // 30秒ごとにGC促進
        
        @Volatile
        private var INSTANCE: PerformanceOptimizer? = null
        
        fun getInstance(context: Context): PerformanceOptimizer {
            // Holding only the application context keeps this process-wide singleton from
            // retaining an Activity that was passed in.
            return INSTANCE ?: synchronized(this) {
                // The second null check inside the lock means two threads that both passed the
                // first check still build only one instance.
                INSTANCE ?: PerformanceOptimizer(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }
    
    private val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private var performanceScope: CoroutineScope? = null
    private var performanceJob: Job? = null
    
    // Performance tracking
    var memoryPressureLevel: MemoryPressureLevel = MemoryPressureLevel.NORMAL
        private set
    private val weakReferenceMap = ConcurrentHashMap<String, WeakReference<Any>>()
    
    // Metrics collection
    private val metrics = PerformanceMetrics()
    private var lastGcTime = 0L
    
    // Cache management
    private val cacheReferences = ConcurrentHashMap<String, CacheItem>()
    
    enum class MemoryPressureLevel {
        NORMAL,
        LOW,
        CRITICAL
    }
    
    data class PerformanceMetrics(
        var totalMemoryMB: Long = 0L,
        var usedMemoryMB: Long = 0L,
        var availableMemoryMB: Long = 0L,
        var heapSizeMB: Long = 0L,
        var heapUsedMB: Long = 0L,
        var gcCount: Int = 0,
        var averageGcTime: Long = 0L,
        var batteryLevel: Int = 0,
        var cpuUsage: Float = 0f,
        var isLowPowerMode: Boolean = false
    )
    
    data class CacheItem(
        val data: WeakReference<Any>,
        val timestamp: Long,
        val accessCount: Int = 0,
        val lastAccess: Long = System.currentTimeMillis()
    )
    
    init {
        startPerformanceMonitoring()
    }
    
    /**
     * Start comprehensive performance monitoring
     */
    private fun startPerformanceMonitoring() {
        performanceScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        performanceJob = performanceScope?.launch {
            // When cancelled during the first delay, the CancellationException is caught below and
            // the second delay throws again, which ends the loop.
            while (isActive) {
                try {
                    checkPerformanceMetrics()
                    optimizeMemoryUsage()
                    cleanupCaches()
                    
                    delay(PERFORMANCE_CHECK_INTERVAL_MS) // Check every minute
                } catch (e: Exception) {
                    Log.e(TAG, "Error during performance monitoring", e)
                    // After a failure the loop waits two minutes, then returns to the one-minute
                    // cadence.
                    delay(PERFORMANCE_CHECK_INTERVAL_MS * 2) // Wait longer on error
                }
            }
        }
    }
    
    /**
     * Check and update performance metrics
     */
    private suspend fun checkPerformanceMetrics() = withContext(Dispatchers.Main) {
        try {
            // Memory metrics
            val memInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memInfo)
            // Integer division drops the remainder, e.g. 3,221,225,472 bytes gives 3072 MB.
            val megaBytes = 1024L * 1024L
            
            metrics.totalMemoryMB = memInfo.totalMem / megaBytes
            metrics.availableMemoryMB = memInfo.availMem / megaBytes
            metrics.usedMemoryMB = metrics.totalMemoryMB - metrics.availableMemoryMB
            
            // Heap metrics
            val runtime = Runtime.getRuntime()
            metrics.heapSizeMB = runtime.totalMemory() / megaBytes
            // Heap in use is the allocated heap minus its free part, e.g. 64 MB allocated with 16
            // MB free gives 48.
            metrics.heapUsedMB = (runtime.totalMemory() - runtime.freeMemory()) / megaBytes
            
            // Power mode
            metrics.isLowPowerMode = powerManager.isPowerSaveMode
            
            // Update memory pressure level
            updateMemoryPressureLevel()
            
            // Trigger optimizations based on metrics
            if (memoryPressureLevel != MemoryPressureLevel.NORMAL) {
                // Only LOW and CRITICAL react here, so the NORMAL branch is not reached from this
                // call.
                triggerMemoryOptimization()
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "Error checking performance metrics", e)
        }
    }
    
    /**
     * Update memory pressure level based on available memory
     */
    private fun updateMemoryPressureLevel() {
        val availableMB = metrics.availableMemoryMB
        
        // Thresholds are inclusive and checked from most severe: 20 MB gives CRITICAL, 21 to 50 MB
        // gives LOW, and 51 MB gives NORMAL.
        memoryPressureLevel = when {
            availableMB <= CRITICAL_MEMORY_THRESHOLD_MB -> MemoryPressureLevel.CRITICAL
            availableMB <= LOW_MEMORY_THRESHOLD_MB -> MemoryPressureLevel.LOW
            else -> MemoryPressureLevel.NORMAL
        }
    }
    
    /**
     * Trigger memory optimization based on pressure level
     */
    private suspend fun triggerMemoryOptimization() {
        // CRITICAL empties the cache, LOW drops dead or 5-minute-idle entries, and NORMAL uses a
        // 10-minute idle limit.
        when (memoryPressureLevel) {
            MemoryPressureLevel.CRITICAL -> {
                performCriticalMemoryCleanup()
            }
            MemoryPressureLevel.LOW -> {
                performRegularMemoryCleanup()
            }
            MemoryPressureLevel.NORMAL -> {
                performMaintenanceCleanup()
            }
        }
    }
    
    /**
     * Optimize memory usage based on current metrics
     */
    private suspend fun optimizeMemoryUsage() {
        // Check if we need to trigger memory optimization
        if (memoryPressureLevel != MemoryPressureLevel.NORMAL) {
            // The pressure level was already set, and acted on, by checkPerformanceMetrics in the
            // same pass, so under LOW or CRITICAL the cleanup runs twice per pass.
            triggerMemoryOptimization()
        }
        
        // Trigger GC suggestion if needed
        if (shouldSuggestGc()) {
            suggestGarbageCollection()
        }
    }
    
    /**
     * Clean up caches periodically
     */
    private fun cleanupCaches() {
        val currentTime = System.currentTimeMillis()
        // ConcurrentHashMap iterators are weakly consistent, so removing through them while other
        // threads add entries does not throw ConcurrentModificationException.
        val cacheIterator = cacheReferences.entries.iterator()
        
        while (cacheIterator.hasNext()) {
            val entry = cacheIterator.next()
            val item = entry.value
            
            // Remove dead references
            if (item.data.get() == null) {
                cacheIterator.remove()
                continue
            }
            
            // Remove old entries
            if (currentTime - item.lastAccess > CACHE_CLEANUP_INTERVAL_MS) {
                cacheIterator.remove()
                continue
            }
        }
    }
    
    /**
     * Perform critical memory cleanup
     */
    private suspend fun performCriticalMemoryCleanup() {
        Log.w(TAG, "Performing critical memory cleanup")
        
        // Clear all caches
        clearAllCaches()
        
        // Clean up weak references
        cleanupWeakReferences()
        
        // Force garbage collection
        forceGarbageCollection()
        
        // Reduce background tasks
        reduceBackgroundTaskFrequency()
    }
    
    /**
     * Perform regular memory cleanup
     */
    private suspend fun performRegularMemoryCleanup() {
        // Clean up expired caches
        cleanupExpiredCaches()
        
        // Clean up weak references
        cleanupWeakReferences()
        
        // Suggest garbage collection
        suggestGarbageCollection()
    }
    
    /**
     * Perform maintenance cleanup
     */
    private suspend fun performMaintenanceCleanup() {
        // Clean up old cache entries
        cleanupOldCaches()
        
        // Clean up weak references
        cleanupWeakReferences()
    }
    
    /**
     * Check if garbage collection should be suggested
     */
    private fun shouldSuggestGc(): Boolean {
        val timeSinceLastGc = System.currentTimeMillis() - lastGcTime
        return timeSinceLastGc > GC_TRIGGER_INTERVAL_MS
    }
    
    /**
     * Record a garbage collection suggestion
     */
    private fun suggestGarbageCollection() {
        lastGcTime = System.currentTimeMillis()
        // gcCount counts these recorded suggestions, not collections performed by the runtime.
        metrics.gcCount++
    }
    
    /**
     * Record a forced garbage collection
     */
    private fun forceGarbageCollection() {
        lastGcTime = System.currentTimeMillis()
        metrics.gcCount++
    }
    
    /**
     * Clean up expired cache entries
     */
    private fun cleanupExpiredCaches() {
        val currentTime = System.currentTimeMillis()
        val iterator = cacheReferences.entries.iterator()
        
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val item = entry.value
            
            // Remove if dead reference or expired
            if (item.data.get() == null || currentTime - item.lastAccess > CACHE_CLEANUP_INTERVAL_MS) {
                iterator.remove()
            }
        }
    }
    
    /**
     * Clean up old cache entries
     */
    private fun cleanupOldCaches() {
        val currentTime = System.currentTimeMillis()
        // At 600000 ms this is looser than the 5-minute limit used under LOW pressure.
        val maxAge = 10 * 60 * 1000L // 10 minutes
        val iterator = cacheReferences.entries.iterator()
        
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val item = entry.value
            
            if (item.data.get() == null || currentTime - item.lastAccess > maxAge) {
                iterator.remove()
            }
        }
    }
    
    /**
     * Clean up weak references
     */
    private fun cleanupWeakReferences() {
        val iterator = weakReferenceMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value.get() == null) {
                iterator.remove()
            }
        }
    }
    
    /**
     * Reduce background task frequency (currently does nothing)
     */
    private fun reduceBackgroundTaskFrequency() {
    }
    
    /**
     * Clear all caches
     */
    private fun clearAllCaches() {
        cacheReferences.clear()
    }
    
    /**
     * Add item to managed cache
     */
    fun addToCache(key: String, data: Any) {
        // Only a weak reference is stored, so the cache never keeps data alive. Re-adding a key
        // resets accessCount to 0 and lastAccess to now.
        val cacheItem = CacheItem(WeakReference(data), System.currentTimeMillis())
        cacheReferences[key] = cacheItem
    }
    
    /**
     * Get item from managed cache
     */
    fun getFromCache(key: String): Any? {
        // A hit refreshes lastAccess, which keeps the entry past the idle sweeps. A collected
        // referent removes the key and returns null, the same as a miss.
        val item = cacheReferences[key] ?: return null
        val data = item.data.get()
        return if (data != null) {
            // Update access count and timestamp
            cacheReferences.replace(key, item, item.copy(
                accessCount = item.accessCount + 1,
                lastAccess = System.currentTimeMillis()
            ))
            data
        } else {
            cacheReferences.remove(key, item)
            null
        }
    }
    
    /**
     * Add weak reference
     */
    fun addWeakReference(key: String, obj: Any) {
        weakReferenceMap[key] = WeakReference(obj)
    }
    
    /**
     * Get weak reference
     */
    fun getWeakReference(key: String): Any? {
        return weakReferenceMap[key]?.get()
    }
    
    /**
     * Get current performance metrics
     */
    fun getPerformanceMetrics(): PerformanceMetrics {
        // The copy keeps callers from changing the internal metrics. A shallow copy is enough
        // because every field is a primitive.
        return metrics.copy()
    }
    
    /**
     * Get available memory in MB
     */
    fun getAvailableMemoryMB(): Long {
        return metrics.availableMemoryMB
    }
    
    /**
     * Check if device is in power save mode
     */
    fun isInPowerSaveMode(): Boolean {
        return metrics.isLowPowerMode
    }
    
    /**
     * Check if we should reduce resource usage
     */
    fun shouldReduceFeatures(): Boolean {
        // LOW pressure alone does not trigger this. Only CRITICAL pressure or power save mode
        // does.
        return memoryPressureLevel == MemoryPressureLevel.CRITICAL || metrics.isLowPowerMode
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppPaused() {
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStopped() {
    }
    
    /**
     * Cleanup resources
     */
    fun cleanup() {
        // After the monitoring job and scope are cancelled and both maps are cleared, INSTANCE is
        // reset. The next getInstance then builds a new optimizer and starts a new monitoring
        // loop.
        performanceJob?.cancel()
        performanceScope?.cancel()
        
        // Clear all managed references
        clearAllCaches()
        weakReferenceMap.clear()
        
        // Reset singleton instance
        INSTANCE = null
    }
}
