/*
 * Checks a v2 batch response against the pending Outbox rows and turns it into per-event
 * decisions. validate runs its checks in a fixed order, and the first failure decides the reported
 * code. Each check throws AnalyticsReceiptProtocolViolation through requireProtocol or
 * failProtocol, and validate's catch converts it into an Error.
 */
package com.tortelix.bridavik.analytics.delivery

import com.tortelix.bridavik.analytics.model.AnalyticsBatchResponse

object AnalyticsReceiptProtocolV2 {

    /**
     * Carries the violation code from failProtocol to validate's catch.
     */
    class AnalyticsReceiptProtocolViolation(val code: String) : IllegalArgumentException(code)

    /**
     * 校验当前严格 receipt，不兼容 v1，也不把 transport 结果代替业务结果。
     *
     * 成功要求业务码 200、协议版本为 2、
     * received 等于本批数量、逐条 receipt 覆盖且只覆盖本批 clientEventId。
     */
    fun validate(
        pending: List<AnalyticsDeliveryOutboxEntity>,
        response: AnalyticsBatchResponse?
    ): AnalyticsReceiptValidation = try {
        /**
         * A null response fails the code check first, so it reports
         * protocol_business_code_mismatch, not protocol_data_missing.
         */
        val data = requireProtocol(response?.code == 200, "protocol_business_code_mismatch").let {
            requireProtocol(response?.data != null, "protocol_data_missing")
            requireNotNull(response?.data)
        }

        requireProtocol(data.protocolVersion == 2, "protocol_version_mismatch")
        requireProtocol(data.received == pending.size, "protocol_received_count_mismatch")
        val receipts = data.receipts ?: failProtocol("protocol_receipts_missing")
        requireProtocol(receipts.size == pending.size, "protocol_receipt_count_mismatch")

        val requestById = pending.associateBy { it.clientEventId }
        val requestIds = requestById.keys
        /**
         * Two pending rows with one clientEventId collapse in requestById, and the size drop is
         * reported before any receipt is read.
         */
        requireProtocol(
            pending.size == requestIds.size,
            "protocol_request_id_duplicate"
        )
        /**
         * add returns false on a repeated id, so duplicates are caught in receipt order.
         */
        val receiptIds = linkedSetOf<String>()
        val decisions = receipts.map { receipt ->
            requireProtocol(
                receiptIds.add(receipt.clientEventId),
                "protocol_receipt_id_duplicate"
            )
            val request = requestById[receipt.clientEventId] ?: failProtocol("protocol_receipt_id_unknown")
            requireProtocol(
                receipt.status in AnalyticsDeliveryOutboxDao.RECEIPT_STATUSES,
                "protocol_receipt_status_unknown"
            )
            requireProtocol(
                receipt.status != "rejected" || !receipt.reason.isNullOrBlank(),
                "protocol_rejected_reason_missing"
            )
            // The id and payloadHash come from the matching pending row, not from the receipt.
            AnalyticsReceiptDecision(request.clientEventId, request.payloadHash, receipt.status, receipt.reason)
        }
        requireProtocol(receiptIds == requestIds, "protocol_receipt_coverage_mismatch")

        // Statuses without any receipt count as 0.
        val statusCounts = decisions.groupingBy(AnalyticsReceiptDecision::status).eachCount().withDefault { 0 }
        val declaredCounts = mapOf(
            "accepted" to data.accepted,
            "deduped" to data.deduped,
            "rejected" to data.rejected,
            "dropped" to data.dropped
        )
        /**
         * Each declared total must be present, non-negative and equal to the tally. Example:
         * receipts accepted, accepted, rejected need accepted=2, rejected=1, deduped=0 and
         * dropped=0.
         */
        requireProtocol(
            declaredCounts.all { (status, count) -> count != null && count >= 0 && count == statusCounts.getValue(status) },
            "protocol_receipt_counts_mismatch"
        )
        AnalyticsReceiptValidation.Valid(decisions)
    } catch (violation: AnalyticsReceiptProtocolViolation) {
        AnalyticsReceiptValidation.Error(violation.code)
    }

    /**
     * Returning Nothing lets this end an elvis expression, as on receipts and the request lookup.
     */
    private fun failProtocol(code: String): Nothing {
        throw AnalyticsReceiptProtocolViolation(code)
    }

    private fun requireProtocol(condition: Boolean, code: String) {
        if (!condition) failProtocol(code)
    }
}
