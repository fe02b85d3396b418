/*
 * Returns an existing device id string or creates one, asynchronously.
 */
package com.tortelix.bridavik.repository.streak;

import kotlin.coroutines.Continuation;

public interface LegacyBaselineDeviceIdSource {
    Object getOrCreate(Continuation<? super String> continuation);
}
