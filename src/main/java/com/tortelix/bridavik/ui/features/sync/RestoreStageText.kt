/*
 * Maps each cloud restore stage to the Chinese progress line shown to the user while a restore
 * runs.
 */
package com.tortelix.bridavik.ui.features.sync

import com.tortelix.bridavik.sync.restore.RestoreStage

/**
 * 将云端恢复阶段转换为用户友好的文本。
 * @param stage 恢复阶段
 * @return 对应的中文描述
 */
fun restoreStageToText(stage: RestoreStage): String {
    // The when has no else branch, so a new RestoreStage will not compile until it is given a text
    // here.
    return when (stage) {
        RestoreStage.CheckingBackup -> "正在检查云端备份..."
        RestoreStage.DownloadingSnapshot -> "正在下载备份快照..."
        RestoreStage.DownloadingIncremental -> "正在下载增量数据..."
        RestoreStage.RestoringActivityConfigs -> "正在恢复活动配置..."
        RestoreStage.RestoringChallengesAndCheckins -> "正在恢复挑战与打卡..."
        RestoreStage.RestoringDiaryAndCommitment -> "正在恢复日记与承诺..."
        RestoreStage.ReconcilingBehavior -> "正在整理行为记录..."
        RestoreStage.RebuildingStatistics -> "正在重建统计数据..."
        RestoreStage.Completing -> "正在完成恢复..."
    }
}
