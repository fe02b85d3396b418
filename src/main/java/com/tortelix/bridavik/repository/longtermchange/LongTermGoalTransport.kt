/*
 * Turns create and lifecycle commands into UTF-8 JSON request bodies built with Gson and OkHttp.
 * Private overloads build the JSON, and internal extensions expose them as requestBody() on each
 * command type. Both bodies carry the contract version and the client request id.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.google.gson.JsonNull
import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@JvmName("createRequestBody")
private fun requestBody(command: LongTermGoalCreateCommand): RequestBody {
    return JsonObject().apply {
        addProperty("contract_version", LONG_TERM_GOAL_CONTRACT_VERSION)
        addProperty("client_request_id", command.clientRequestId)
        // A create always sends expected_revision 0 and privacy_confirmed true, whatever the
        // command holds.
        addProperty("expected_revision", 0)
        addProperty("category", command.category.wireValue)
        addProperty("period_days", command.period.days)
        addProperty("timezone", command.timezone)
        // An absent year reason is sent as an explicit JSON null, not left out.
        if (command.yearReasonId == null) {
            add("year_reason_id", JsonNull.INSTANCE)
        } else {
            addProperty("year_reason_id", command.yearReasonId)
        }
        addProperty("privacy_confirmed", true)
    }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
}

@JvmName("lifecycleRequestBody")
private fun requestBody(command: LongTermGoalLifecycleCommand): RequestBody {
    return JsonObject().apply {
        addProperty("contract_version", LONG_TERM_GOAL_CONTRACT_VERSION)
        addProperty("client_request_id", command.clientRequestId)
        addProperty("expected_revision", command.expectedRevision)
        addProperty("action", command.action.wireValue)
        // Unlike create, the timezone and the whole draft block are left out when null.
        command.timezone?.let { addProperty("timezone", it) }
        command.draft?.let { draft ->
            addProperty("category", draft.category.wireValue)
            addProperty("period_days", draft.period.days)
            if (draft.yearReasonId == null) {
                add("year_reason_id", JsonNull.INSTANCE)
            } else {
                addProperty("year_reason_id", draft.yearReasonId)
            }
        }
    }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
}

/**
 * Each extension picks the private overload by its receiver type.
 */
internal fun LongTermGoalCreateCommand.requestBody(): RequestBody = requestBody(this)

internal fun LongTermGoalLifecycleCommand.requestBody(): RequestBody = requestBody(this)
