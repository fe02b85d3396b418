/*
 * Empty marker interface that groups the types implementing it as checkpoint mutations.
 */
package com.tortelix.bridavik.repository.longtermchange;

public interface LongTermCheckpointMutation {
}
