/*
 * Declares suspending calls to insert a device sync state and read it back; the read takes no user
 * id.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.SyncDeviceState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SyncDeviceStateDao {

    Object insert(SyncDeviceState state, Continuation<? super Unit> continuation);

    Object getDeviceState(Continuation<? super SyncDeviceState> continuation);
}
