/*
 * Builds an AnalyticsEvent from a name, identity and optional properties, filling in defaults for
 * time, id, app and device values. The properties map always holds schema_version and drops null
 * values. The context map always holds platform, app version and build, adds experience context
 * when one is given, and adds device model and OS version only under the default policy.
 */
package com.tortelix.bridavik.analytics

import android.os.Build

import com.tortelix.bridavik.analytics.model.AnalyticsEvent

import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID

fun createAnalyticsEvent(
    anonymousId: String,
    eventName: String,
    actorUserId: Long? = null,
    eventProperties: Map<String, Any?>? = null,
    occurredAt: String = Instant.now().atOffset(ZoneOffset.UTC).toString(),
    clientEventId: String = UUID.randomUUID().toString(),
    appVersion: String = "1.2.174",
    appBuild: String = "174",
    deviceModel: String = Build.MODEL,
    osVersion: String = Build.VERSION.RELEASE,
    contextPolicy: AnalyticsContextPolicy = AnalyticsContextPolicy.DEFAULT,
    experienceContext: Map<String, Any?>? = null,
): AnalyticsEvent {
    val properties = buildMap<String, Any> {
        // This is put first, so an eventProperties entry named schema_version replaces the value.
        put("schema_version", 1)
        eventProperties?.forEach { (key, value) ->
            if (value != null) {
                put(key, value)
            }
        }
    }

    val context = buildMap<String, Any> {
        put("platform", "android")
        put("app_version", appVersion)
        put("app_build", appBuild)
        experienceContext?.let {
            put("experience_context", it)
        }
        // Device details are only attached under the default policy.
        if (contextPolicy == AnalyticsContextPolicy.DEFAULT) {
            put("device_model", deviceModel)
            put("os_version", osVersion)
        }
    }

    return AnalyticsEvent(
        clientEventId = clientEventId,
        eventName = eventName,
        occurredAt = occurredAt,
        anonymousId = anonymousId,
        userId = actorUserId,
        properties = properties,
        context = context,
    )
}
