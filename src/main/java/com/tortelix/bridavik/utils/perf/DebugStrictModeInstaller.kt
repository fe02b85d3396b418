package com.tortelix.bridavik.utils.perf

import android.os.StrictMode
import com.tortelix.bridavik.BuildConfig

/** Turns on StrictMode, logging what it finds, in debug builds; a release build skips it. */
object DebugStrictModeInstaller {
    fun install() {
        if (!BuildConfig.DEBUG) return
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
    }
}
