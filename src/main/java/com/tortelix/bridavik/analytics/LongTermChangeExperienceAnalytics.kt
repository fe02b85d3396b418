/*
 * Stateless helpers that forward long-term change events to a recorder supplied by the caller.
 * interaction wraps the interaction and quality in a new request and sends it as a click.
 * screenViewed passes the quality straight to the recorder's screen-view call.
 */
package com.tortelix.bridavik.analytics

object LongTermChangeExperienceAnalytics {
    fun interaction(
        recorder: TypedAnalyticsRecorder,
        interaction: LongTermChangeInteraction,
        quality: LongTermChangeDataQuality,
    ) {
        recorder.clicked(
            LongTermChangeAnalyticsRequest(
                interaction = interaction,
                quality = quality,
            ),
        )
    }

    fun screenViewed(
        recorder: TypedAnalyticsRecorder,
        quality: LongTermChangeDataQuality,
    ) {
        recorder.longTermChangeScreenViewed(quality)
    }
}
