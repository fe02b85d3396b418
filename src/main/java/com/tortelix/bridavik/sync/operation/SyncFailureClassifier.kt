/*
 * Turns HTTP errors, thrown exceptions and locally detected problems into SyncOperationFailure
 * values, each with a disposition and a user-facing message. fromHttp takes the server's error
 * code from the JSON body, falling back to "http_<status>". It then picks a disposition from the
 * status and the code, and builds the message from that code. fromThrowable, emptySuccess and
 * localFailure build failures that carry no HTTP status. The chosen disposition decides
 * blocksUnchangedAutomaticInput, which is true for conflict, user-action and protocol failures.
 */
package com.tortelix.bridavik.sync.operation

import com.google.gson.JsonParser
import java.io.IOException

/**
 * 将 HTTP、网络或本地处理异常映射为本地用户状态和自动重试边界。
 */
object SyncFailureClassifier {
    /**
     * A code found here takes priority over any status-based text in message.
     */
    private val CODE_MESSAGES = mapOf(
        "sync_snapshot_empty_rejected" to "云端已有备份，空备份已被拒绝",
        "sync_snapshot_conflict" to "本次备份与云端已接收的同一 snapshot_id 内容冲突",
        "sync_replace_conflict" to "本次覆盖与云端已接收的同一 snapshot_id 内容冲突",
        "sync_invalid_entity_count" to "备份数据数量校验失败",
        "sync_malformed_json" to "备份请求格式错误",
        "sync_schema_version_unsupported" to "当前版本的备份格式已不受支持，请升级应用",
        "sync_device_id_invalid" to "设备标识无效，请重新登录后重试",
        "sync_snapshot_id_invalid" to "备份批次标识无效，请重新发起备份",
        "sync_payload_invalid" to "备份内容无法通过服务器校验",
        "sync_entity_identity_invalid" to "部分备份记录缺少有效标识",
        "sync_duplicate_entity" to "备份中包含重复记录",
        "sync_replace_not_confirmed" to "备份覆盖云端未确认",
        "sync_snapshot_not_found" to "云端快照不存在或已失效",
        "sync_cursor_invalid" to "云端增量游标已失效，请重新开始恢复",
        "sync_invalid_entity_type" to "同步数据包含未支持的数据类型",
        "sync_payload_too_large" to "同步数据过大"
    )

    private val CONFLICT_CODES = setOf("sync_snapshot_conflict", "sync_replace_conflict")

    fun emptySuccess(operation: SyncOperation): SyncOperationFailure =
        localFailure(
            operation = operation,
            code = "sync_empty_success_response",
            disposition = SyncFailureDisposition.PROTOCOL_ERROR,
            message = "服务器返回了无法识别的同步结果"
        )

    fun fromHttp(
        operation: SyncOperation,
        httpStatus: Int,
        errorBody: String?
    ): SyncOperationFailure {
        // A missing, non-JSON or code-less body falls back to the status, so a bare 503 gets the
        // code "http_503".
        val code = parseErrorCode(errorBody) ?: "http_$httpStatus"
        // Branch order matters. 401 and retryable statuses win first, so a conflict code sent with
        // a 503 still gets RETRY_LATER. A 409 without a conflict code still counts as CONFLICT.
        // For example, 422 with code "sync_duplicate_entity" becomes NEEDS_USER_ACTION.
        val disposition = when {
            httpStatus == 401 -> SyncFailureDisposition.REAUTHENTICATION_REQUIRED
            httpStatus == 408 || httpStatus == 429 || httpStatus in 500..599 ->
                SyncFailureDisposition.RETRY_LATER
            code in CONFLICT_CODES || httpStatus == 409 -> SyncFailureDisposition.CONFLICT
            httpStatus in 400..499 -> SyncFailureDisposition.NEEDS_USER_ACTION
            else -> SyncFailureDisposition.PROTOCOL_ERROR
        }
        return SyncOperationFailure(
            operation = operation,
            code = code,
            disposition = disposition,
            message = message(operation, code, httpStatus),
            httpStatus = httpStatus
        )
    }

    fun fromThrowable(
        operation: SyncOperation,
        error: Throwable
    ): SyncOperationFailure {
        // The exception's own message is shown when present; the fixed text is used only when it
        // is null.
        return if (error is IOException) {
            SyncOperationFailure(
                operation = operation,
                code = "network_unavailable",
                disposition = SyncFailureDisposition.RETRY_LATER,
                message = error.message ?: "网络连接失败，请稍后重试"
            )
        } else {
            localFailure(
                operation = operation,
                code = "sync_unexpected_failure",
                disposition = SyncFailureDisposition.PROTOCOL_ERROR,
                message = error.message ?: "同步处理失败"
            )
        }
    }

    fun localFailure(
        operation: SyncOperation,
        code: String,
        disposition: SyncFailureDisposition,
        message: String
    ): SyncOperationFailure = SyncOperationFailure(operation, code, disposition, message)

    private fun parseErrorCode(errorBody: String?): String? = try {
        // A non-object body or a non-string "code" makes the accessors throw. The catch turns that
        // into null, and the caller then uses the status fallback.
        JsonParser.parseString(errorBody.orEmpty()).asJsonObject.get("code")?.asString
    } catch (_: RuntimeException) {
        null
    }

    /**
     * The message is resolved in order: the table, then the request-invalid text that depends on
     * the operation, then status text. For example, code "http_500" resolves to "HTTP 500".
     */
    private fun message(
        operation: SyncOperation,
        code: String,
        httpStatus: Int
    ): String = CODE_MESSAGES[code] ?: when (code) {
        "sync_invalid_request" -> if (operation == SyncOperation.REPLACE) {
            "备份请求无效"
        } else {
            "同步请求无效"
        }
        else -> when (httpStatus) {
            401 -> "登录状态已失效，请重新登录"
            408 -> "同步请求超时，请稍后重试"
            429 -> "同步请求过于频繁，请稍后重试"
            else -> "HTTP $httpStatus"
        }
    }
}
