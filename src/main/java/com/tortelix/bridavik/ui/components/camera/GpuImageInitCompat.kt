/*
 * Forces a GPUImage filter to initialize through reflection. It first tries an init method
 * declared on the filter's own class, then a method named a declared on GPUImageFilter, then the
 * public ifNeedInit. If anything throws, it logs a warning and tries ifNeedInit again.
 */
package com.tortelix.bridavik.ui.components.camera

import android.util.Log
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

object GpuImageInitCompat {
    fun ensureInitialized(filter: GPUImageFilter, location: String) {
        runCatching {
            // Look up the filter's init method by its source name first, then by its shrunk name
            val initMethod = runCatching { filter.javaClass.getDeclaredMethod("init") }.getOrNull()
                ?: runCatching { GPUImageFilter::class.java.getDeclaredMethod("a") }.getOrNull()
            if (initMethod != null) {
                // Needed because a declared method may not be public.
                initMethod.isAccessible = true
                initMethod.invoke(filter)
                // A non-local return out of ensureInitialized, so ifNeedInit is skipped after init
                // succeeds.
                return
            }
            // getDeclaredMethod searches only the exact runtime class, so a subclass without its
            // own init falls through to the second lookup, and this line runs only if both lookups
            // fail.
            runCatching { filter.javaClass.getMethod("ifNeedInit") }.getOrNull()?.invoke(filter)
        }.onFailure { error ->
            Log.w(
                "GpuImageInitCompat",
                "$location reflect init failed, trying ifNeedInit",
                error
            )
            // Any error from this retry is discarded without logging.
            runCatching {
                runCatching { filter.javaClass.getMethod("ifNeedInit") }.getOrNull()?.invoke(filter)
            }
        }
    }
}
