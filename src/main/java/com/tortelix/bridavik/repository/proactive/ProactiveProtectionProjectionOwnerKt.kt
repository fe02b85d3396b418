/*
 * Maps a projection onto the coarse entry state, and fixes the JVM class name that Java callers
 * use for this top-level function.
 */
@file:JvmName("ProactiveProtectionProjectionOwnerKt")

package com.tortelix.bridavik.repository.proactive

/**
 * Trusted and LastTrusted both map from their snapshot state. Disabled and Unsupported both become
 * UNSUPPORTED, and only Failure gives ERROR. The when has no else, so a new projection or snapshot
 * state stops compilation here.
 */
internal fun ProactiveProtectionProjection.toEntryState(): ProactiveProtectionEntryState =
    when (this) {
        is ProactiveProtectionProjection.Trusted -> when (snapshot.state) {
            ProactiveProtectionSnapshotState.LEARNING -> ProactiveProtectionEntryState.LEARNING
            ProactiveProtectionSnapshotState.READY -> ProactiveProtectionEntryState.READY
        }

        is ProactiveProtectionProjection.LastTrusted -> when (snapshot.state) {
            ProactiveProtectionSnapshotState.LEARNING -> ProactiveProtectionEntryState.LEARNING
            ProactiveProtectionSnapshotState.READY -> ProactiveProtectionEntryState.READY
        }

        ProactiveProtectionProjection.Disabled -> ProactiveProtectionEntryState.UNSUPPORTED
        ProactiveProtectionProjection.Unsupported -> ProactiveProtectionEntryState.UNSUPPORTED
        ProactiveProtectionProjection.Failure -> ProactiveProtectionEntryState.ERROR
    }
