/*
 * Member-less interface that snapshot mutations such as LongTermSnapshotInvalidate implement.
 */
package com.tortelix.bridavik.repository.longtermchange;

public interface LongTermSnapshotMutation {
}
