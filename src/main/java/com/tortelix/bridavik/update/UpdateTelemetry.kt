package com.tortelix.bridavik.update

interface UpdateTelemetry {
    /**
     * value defaults to 0, so events without a numeric measure can omit it.
     */
    fun record(event: String, release: UpdateRelease, detail: String, value: Long = 0)
}
