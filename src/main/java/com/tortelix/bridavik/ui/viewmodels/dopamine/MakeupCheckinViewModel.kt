package com.tortelix.bridavik.ui.viewmodels.dopamine

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Uses the device's current zone, so one timestamp can map to a different day after a zone change.
 */
private fun Long.toLocalDate(): LocalDate =
    Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()
