package com.tortelix.bridavik.ui.viewmodels.dopamine

import java.time.LocalDate

/**
 * 一次复发记录。
 *
 * @property submissionId 提交记录 ID / submission id
 * @property rootSubmissionId 根提交 ID / root submission id
 * @property date 事件日期
 * @property activityNames 活动名称集合 / activity names
 * @property answers 问题 key -> 答案列表 / answers per question key
 * @property questionKeys 所有问题 key 集合 / all question keys
 * @property uncertainQuestions 不确定的问题 key 集合 / uncertain question keys
 * @property pendingSync 是否仍为待同步 / whether still pending sync
 * @property needsSyncAction 是否需要同步处理 / whether a sync action is needed
 * @property isDailyRecord 是否为每日记录 / whether this is a daily record
 */
data class ReportRelapseEvent(
    val submissionId: String,
    val rootSubmissionId: String,
    val date: LocalDate,
    val activityNames: List<String>,
    val answers: Map<String, List<String>>,
    val questionKeys: Set<String>,
    val uncertainQuestions: Set<String>,
    val pendingSync: Boolean,
    val needsSyncAction: Boolean = false,
    val isDailyRecord: Boolean = false
)
