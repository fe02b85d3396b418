/*
 * Stores paid-activation commands as JSON rows through the DAO and hands them back one at a time.
 * Enqueue serializes and inserts, next decodes a stored row with its id, and complete deletes that
 * row, so complete belongs after a command from next is handled.
 */
package com.tortelix.bridavik.analytics.activation

import com.tortelix.bridavik.analytics.queue.AnalyticsUploadGate
import com.google.gson.Gson

internal class RoomPaidActivationCommandInbox(
    private val dao: PaidActivationDao,
    private val gson: Gson,
    private val uploadGate: AnalyticsUploadGate? = null
) : PaidActivationCommandInbox {

    override suspend fun enqueue(command: PaidActivationCommand): Boolean {
        val write = suspend {
            val payloadJson = gson.toJson(command.toPayload())
            // An insert result of -1L counts as failure.
            dao.insertCommand(PaidActivationCommandEntity(payloadJson = payloadJson)) != -1L
        }
        // Without a gate the write runs directly; otherwise it is serialized through the gate.
        val gate = uploadGate ?: return write()
        // Any gate result other than true, including null, reports failure.
        return gate.withStorageWrite(write) == true
    }

    override suspend fun next(): StoredPaidActivationCommand? {
        val row = dao.nextCommand() ?: return null
        val command = try {
            gson.fromJson(row.payloadJson, PaidActivationCommandPayload::class.java).toCommand()
        } catch (e: Exception) {
            PaidActivationCommand.InvalidPayload
        }
        return StoredPaidActivationCommand(
            id = row.id,
            command = command
        )
    }

    override suspend fun complete(command: StoredPaidActivationCommand) {
        dao.deleteCommand(command.id)
    }
}
