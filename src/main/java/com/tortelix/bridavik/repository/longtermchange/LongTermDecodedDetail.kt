/*
 * Groups decoded horizons, weekly trajectory entries and checkpoints, with a flag telling whether
 * more checkpoints exist.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermDecodedDetail(
    val horizons: List<LongTermDecodedHorizon>,
    val trajectory: List<LongTermDecodedTrajectoryWeek>,
    val checkpoints: List<LongTermDecodedCheckpoint>,
    val hasMoreCheckpoints: Boolean,
)
