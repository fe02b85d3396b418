/*
 * A single stateless INSTANCE compares the local ID with the cloud IDs using plain string
 * equality. Blank values count as absent. The checks run in priority order, so a stale-old-device
 * match wins over a same-device match.
 */
package com.tortelix.bridavik.sync;

import kotlin.text.StringsKt;

/**
 * 根据本机设备标识与云端记录的首个、最近设备标识推断云端数据的设备状态。
 */
public final class CloudDeviceStateResolver {

    public static final int $stable = 0;

    public static final CloudDeviceStateResolver INSTANCE = new CloudDeviceStateResolver();

    private CloudDeviceStateResolver() {}

    public final CloudDeviceState resolve(String localDeviceId,
            String firstDeviceId,
            String lastDeviceId) {
        if (localDeviceId == null || StringsKt.isBlank(localDeviceId)) {
            return CloudDeviceState.Unknown;
        }

        // Blank cloud IDs become null, so they never match the local ID and do not count as a
        // cloud record.
        String first = firstDeviceId != null && !StringsKt.isBlank(firstDeviceId) ? firstDeviceId : null;
        String last = lastDeviceId != null && !StringsKt.isBlank(lastDeviceId) ? lastDeviceId : null;

        boolean hasCloudRecord = first != null || last != null;
        boolean deviceMismatch = first != null && last != null && !first.equals(last);
        boolean isSameDevice = localDeviceId.equals(first) || localDeviceId.equals(last);

        // Example: with first A and last B, local A gives LikelyStaleOldDevice, local B gives
        // SameDevice and local C gives LikelyNewDevice.
        if (deviceMismatch && isSameDevice && localDeviceId.equals(first)) {
            return CloudDeviceState.LikelyStaleOldDevice;
        }

        if (isSameDevice) {
            return CloudDeviceState.SameDevice;
        }

        if (hasCloudRecord) {
            return CloudDeviceState.LikelyNewDevice;
        }

        // Reached only when both cloud IDs are null or blank.
        return CloudDeviceState.Unknown;
    }
}
