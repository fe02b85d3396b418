/*
 * Describes one evidence item: its episode type, millisecond timestamp and label keys.
 */
package com.tortelix.bridavik.repository.recovery

data class PersonalMapEvidencePreview(
    val episodeType: String,
    val occurredAtMs: Long,
    val labelKeys: List<String>,
)
