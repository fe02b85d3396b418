package com.tortelix.bridavik.incident

import android.content.Context

import dagger.hilt.android.EntryPointAccessors

object IncidentEvidenceEntryPoints {
    // Falls back to a no-op reporter when the Hilt entry point cannot be resolved.
    fun fromApplication(context: Context): IncidentEvidenceReporter =
        runCatching {
            // applicationContext lets any Context be passed. runCatching also absorbs exceptions
            // thrown by reporter() itself.
            EntryPointAccessors.fromApplication(
                context.applicationContext,
                IncidentEvidenceEntryPoint::class.java
            ).reporter()
        }.getOrDefault(NoOpIncidentEvidenceReporter)
}
