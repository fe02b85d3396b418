/*
 * Wraps android.os.Trace so each section name is open at most once. A repeated start, or an end
 * with no open section of that name, is ignored.
 */
package com.tortelix.bridavik.utils.perf

import android.annotation.SuppressLint
import android.os.Build
import android.os.Trace
import java.util.concurrent.ConcurrentHashMap

object PerfTrace {
    /**
     * A concurrent key set lets several threads add and remove names without locking.
     */
    private val active = ConcurrentHashMap.newKeySet<String>()

    @SuppressLint("ObsoleteSdkInt")
    private val isTracingSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2

    fun startSection(name: String) {
        if (!isTracingSupported) return
        if (!active.add(name)) {
            return
        }
        Trace.beginSection(name)
    }

    fun endSection(name: String) {
        if (!isTracingSupported) return
        if (!active.remove(name)) {
            return
        }
        // Trace.endSection closes the innermost section open on the calling thread, whatever its
        // name. Sections therefore have to end in reverse order of start on the same thread.
        Trace.endSection()
    }
}
