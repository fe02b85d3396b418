/*
 * Classifies how this device relates to the latest cloud backup source and maps each class to an
 * optional user hint.
 */
package com.tortelix.bridavik.sync

enum class CloudDeviceState {
    Unknown,
    SameDevice,
    LikelyNewDevice,
    LikelyStaleOldDevice
}

fun CloudDeviceState.toUserHint(): String? = when (this) {
    CloudDeviceState.SameDevice -> "当前设备与最近一次云端备份来源一致。"
    CloudDeviceState.LikelyNewDevice -> "当前设备与最近一次云端备份来源不同，可能是换机恢复。"
    CloudDeviceState.LikelyStaleOldDevice -> "当前设备像是恢复后的旧设备，自动备份将更保守。"
    CloudDeviceState.Unknown -> null
}
