package com.tortelix.bridavik.update

interface UpdateTelemetry {
    /**
     * durationMillis defaults to 0, so events without a duration can omit it.
     */
    fun record(stage: String, release: UpdateRelease?, result: String, durationMillis: Long = 0)
}
