package com.tortelix.bridavik.sync.operation

import com.tortelix.bridavik.database.dao.SyncOperationStateDao

/** 基于 Room 的操作状态存储，按 owner 和操作类型读写。 */
class RoomSyncOperationStateStore(
    private val dao: SyncOperationStateDao
) : SyncOperationStateStore {
    override suspend fun get(
        ownerId: String,
        operation: SyncOperation
    ): SyncOperationState? = dao.get(ownerId, operation.name)?.let(RoomSyncOperationStateStoreKt::toDomain)

    override suspend fun save(state: SyncOperationState) {
        dao.upsert(RoomSyncOperationStateStoreKt.toEntity(state))
    }

    override suspend fun clear(
        ownerId: String,
        operation: SyncOperation
    ) {
        // Because rows are keyed by operation.name, renaming an operation changes the key, and
        // rows stored under the old name are no longer found.
        dao.clear(ownerId, operation.name)
    }
}
