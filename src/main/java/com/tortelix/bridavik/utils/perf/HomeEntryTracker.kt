package com.tortelix.bridavik.utils.perf

/**
 * How the home screen was reached for one perf session.
 */
enum class HomeEntryType {
    COLD_START,
    RETURN,
}

/**
 * The first home entry of the process is the cold start; every later one is a return.
 */
object HomeEntryTracker {
    private var entered = false

    @Synchronized
    fun nextEntryType(route: String?): HomeEntryType {
        if (entered) return HomeEntryType.RETURN
        entered = true
        return HomeEntryType.COLD_START
    }
}
