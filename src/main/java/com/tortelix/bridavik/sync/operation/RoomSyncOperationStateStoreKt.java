/*
 * Maps a sync operation state between its database row and domain object, flattening the failure's
 * fields into row columns and rebuilding them on read.
 */
package com.tortelix.bridavik.sync.operation;

import com.tortelix.bridavik.database.entities.SyncOperationStateEntity;

public final class RoomSyncOperationStateStoreKt {
    /**
     * valueOf throws IllegalArgumentException for a stored name that is no longer a constant; for
     * example "PUSH" parses, but a renamed value does not.
     */
    static final SyncOperationState toDomain(SyncOperationStateEntity syncOperationStateEntity) {
        return new SyncOperationState(syncOperationStateEntity.getUserId(), SyncOperation.valueOf(syncOperationStateEntity.getOperation()), syncOperationStateEntity.getInputFingerprint(), new SyncOperationFailure(SyncOperation.valueOf(syncOperationStateEntity.getOperation()), syncOperationStateEntity.getErrorCode(), SyncFailureDisposition.valueOf(syncOperationStateEntity.getDisposition()), syncOperationStateEntity.getMessage(), syncOperationStateEntity.getHttpStatus()), syncOperationStateEntity.getUpdatedAt());
    }

    /**
     * Enums are written with name(), which is the exact text that valueOf expects back.
     */
    static final SyncOperationStateEntity toEntity(SyncOperationState syncOperationState) {
        return new SyncOperationStateEntity(syncOperationState.getUserId(), syncOperationState.getOperation().name(), syncOperationState.getInputFingerprint(), syncOperationState.getFailure().getCode(), syncOperationState.getFailure().getDisposition().name(), syncOperationState.getFailure().getMessage(), syncOperationState.getFailure().getHttpStatus(), syncOperationState.getUpdatedAt());
    }
}
