// Stand-in for the Assists accessibility library (com.github.ven-coder.Assists:assists-base,
// served only by JitPack): the accessibility service, which hands its events to the listeners the
// app registers.
package com.ven.assists.service

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import java.util.concurrent.CopyOnWriteArrayList

open class AssistsService : AccessibilityService() {
    override fun onServiceConnected() {
        super.onServiceConnected()
        instance = this
        listeners.forEach { it.onServiceConnected(this) }
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        listeners.forEach { it.onAccessibilityEvent(event) }
    }

    override fun onInterrupt() {
        listeners.forEach { it.onInterrupt() }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        instance = null
        listeners.forEach { it.onUnbind() }
        return super.onUnbind(intent)
    }

    companion object {
        @JvmStatic
        @Volatile
        var instance: AssistsService? = null
            private set

        @JvmStatic
        val listeners: MutableList<AssistsServiceListener> = CopyOnWriteArrayList()
    }
}
