/*
 * Turns a receipt batch into a mutation plan and writes nothing itself. receiptMutationPlan first
 * re-checks that decisions pair one-to-one with currentRows and agree on payloadHash and status.
 * It then walks the rows in their own order, filling the delete list and the dead-letter copies.
 * Along the way, increment folds each outcome into immutable AnalyticsReceiptCounts, split by
 * status and by CRITICAL versus other priority.
 */
@file:JvmName("AnalyticsReceiptMutationPlanKt")

package com.tortelix.bridavik.analytics.delivery

/**
 * Returns a copy with one counter raised, and any status outside the four listed leaves counts
 * unchanged. Example: ("rejected", any priority other than "CRITICAL") raises rejectedStandard by
 * 1.
 */
private fun increment(counts: AnalyticsReceiptCounts, status: String, priority: String): AnalyticsReceiptCounts {
    val critical = priority == "CRITICAL"
    return when (status) {
        "accepted" -> if (critical) counts.copy(acceptedCritical = counts.acceptedCritical + 1)
        else counts.copy(acceptedStandard = counts.acceptedStandard + 1)
        "deduped" -> if (critical) counts.copy(dedupedCritical = counts.dedupedCritical + 1)
        else counts.copy(dedupedStandard = counts.dedupedStandard + 1)
        "rejected" -> if (critical) counts.copy(rejectedCritical = counts.rejectedCritical + 1)
        else counts.copy(rejectedStandard = counts.rejectedStandard + 1)
        "dropped" -> if (critical) counts.copy(droppedCritical = counts.droppedCritical + 1)
        else counts.copy(droppedStandard = counts.droppedStandard + 1)
        else -> counts
    }
}

/**
 * 把逐条 receipt 转成可提交的结果集合。
 *
 * 输入与当前 Outbox 行数或 `clientEventId` 集合不一致时返回空。
 * `accepted`、`deduped` 与 `dropped` 删除本地真相；
 * `rejected` 追加尝试次数并移入 `DEAD_LETTER`。
 *
 * @param currentRows 当前请求仍待确认的 Outbox 行。
 * @param decisions 后端逐条 receipt。
 * @param receiptAt 本端应用 receipt 的毫秒时间戳。
 * @return 可提交的计划；协议或身份不一致时为 `null`。
 */
fun receiptMutationPlan(
    currentRows: List<AnalyticsDeliveryOutboxEntity>,
    decisions: List<AnalyticsReceiptDecision>,
    receiptAt: Long,
    deadLetterRevision: String
): AnalyticsReceiptMutationPlan? {
    val byId = decisions.associateBy(AnalyticsReceiptDecision::clientEventId)
    // associateBy keeps the last decision per id, so duplicate ids shrink byId. Example: 3 rows
    // and 3 decisions with two sharing an id give byId size 2, and the method returns null.
    if (decisions.size != currentRows.size || byId.size != decisions.size) return null
    // With equal sizes and unique ids, every row finding a decision means the two id sets match
    // exactly.
    if (currentRows.any { row -> byId[row.clientEventId] == null }) return null
    // A hash differing from the row's stored payloadHash, an unknown status, or a rejected
    // decision without a reason voids the whole plan, so no partial plan is returned.
    if (currentRows.any { row ->
            byId.getValue(row.clientEventId).let { decision ->
                decision.payloadHash != row.payloadHash || decision.status !in AnalyticsDeliveryOutboxDao.RECEIPT_STATUSES ||
                    decision.status == "rejected" && decision.reason.isNullOrBlank()
            }
        }
    ) return null

    val deletions = mutableListOf<Long>()
    val updatedRows = mutableListOf<AnalyticsDeliveryOutboxEntity>()
    var counts = AnalyticsReceiptCounts()
    var dropped = 0

    currentRows.forEach { row ->
        val decision = checkNotNull(byId[row.clientEventId])
        // This when has no else branch; the status check above leaves only these four cases.
        when (decision.status) {
            "accepted" -> {
                deletions += row.localId
                counts = increment(counts, "accepted", row.priority)
            }
            "deduped" -> {
                deletions += row.localId
                counts = increment(counts, "deduped", row.priority)
            }
            "dropped" -> {
                deletions += row.localId
                // dropped always equals droppedCritical plus droppedStandard in counts.
                dropped += 1
                counts = increment(counts, "dropped", row.priority)
            }
            "rejected" -> {
                counts = increment(counts, "rejected", row.priority)
                // Rejected rows stay stored: attempts rises by one, an existing firstFailedAt is
                // kept, and every rejected row in the batch gets the same deadLetterRevision.
                updatedRows += row.copy(
                    state = "DEAD_LETTER",
                    attempts = row.attempts + 1,
                    lastErrorCode = decision.reason,
                    lastErrorAt = receiptAt,
                    firstFailedAt = row.firstFailedAt ?: receiptAt,
                    deadLetterRevision = deadLetterRevision
                )
            }
        }
    }
    return AnalyticsReceiptMutationPlan(updatedRows, deletions, dropped, counts, receiptAt)
}
