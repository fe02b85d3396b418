/*
 * Discards every telemetry record, ignoring stage, release, result code and duration.
 */
package com.tortelix.bridavik.update

object NoUpdateTelemetry : UpdateTelemetry {
    override fun record(stage: String, release: UpdateRelease?, result: String, durationMillis: Long) = Unit
}
