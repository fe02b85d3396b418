package com.tortelix.bridavik.analytics

import android.os.Build
import java.time.Instant
import java.util.UUID

/**
 * Where the recorder takes ids, time, the signed-in user and device details from. Each value is
 * read when an event is built, not when this is created.
 */
class AnalyticsRecorderIdentity(
    private val anonymousIdSource: () -> String,
    val release: AnalyticsRelease,
    private val userIdSource: () -> Long? = { null },
    private val idSource: () -> String = { UUID.randomUUID().toString() },
    private val clock: () -> Instant = Instant::now,
    private val deviceModelSource: () -> String = { Build.MODEL.orEmpty() },
    private val osVersionSource: () -> String = { Build.VERSION.RELEASE.orEmpty() },
) {
    fun anonymousId(): String = anonymousIdSource()

    fun authenticatedUserId(): Long? = userIdSource()

    fun newId(): String = idSource()

    fun now(): Instant = clock()

    fun deviceModel(): String = deviceModelSource()

    fun osVersion(): String = osVersionSource()
}
