/*
 * Holds four callbacks: onBackClick is required, and the other three are nullable and may be
 * absent.
 */
package com.tortelix.bridavik.ui.features.im2.screens

internal data class GroupInfoActions(
    val onBackClick: () -> Unit,
    val onLeaveSuccess: (() -> Unit)?,
    val onOpenGroupMembers: ((String) -> Unit)?,
    val onOpenAnnouncement: ((String) -> Unit)?,
)
