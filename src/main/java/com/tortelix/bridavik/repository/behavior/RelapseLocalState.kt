/*
 * Gives a submission's status a fixed display label and a questionnaire label. Details count as
 * available unless the flag is cleared. Without an else branch, any new status needs its own
 * branch here.
 */
package com.tortelix.bridavik.repository.behavior

data class RelapseLocalState(
    val submissionId: String,
    val status: RelapseFactStatus,
    val questionnaireDetailsAvailable: Boolean = true
) {
    val displayText: String
        get() = when (status) {
            RelapseFactStatus.ACTIVE -> "已记录"
            RelapseFactStatus.SUPERSEDED -> "已更正"
            RelapseFactStatus.PENDING_DELETE -> "等待同步删除"
            RelapseFactStatus.DELETED -> "已删除"
            RelapseFactStatus.NEEDS_ACTION -> "同步未完成，请处理"
        }

    val questionnaireDisplayText: String
        get() = if (questionnaireDetailsAvailable) "查看问卷详情" else "问卷详情不可用"
}
