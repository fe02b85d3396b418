/*
 * Turns the home screen's daily check-in UI state into the fixed texts and retry flag for the
 * check-in card. fromUiState first picks a base card from whether today is completed, then
 * overlays error texts when the local read failed.
 */
package com.tortelix.bridavik.ui.features.home.sections

import com.tortelix.bridavik.ui.viewmodels.home.HomeDailyCheckinUiState

data class HomeDailyCheckinCardState(
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val statusText: String,
    val canRetry: Boolean = false,
) {
    companion object {
        /**
         * Null is treated as not yet known and yields the loading card, so callers may pass an
         * unresolved completion fact.
         */
        fun fromCompletionFact(alreadyCheckedIn: Boolean?): HomeDailyCheckinCardState =
            when (alreadyCheckedIn) {
                true -> HomeDailyCheckinCardState(
                    title = "今日已打卡",
                    subtitle = "可以查看或修改今天的记录",
                    buttonText = "查看／修改今日记录",
                    statusText = "已记录",
                )

                false -> HomeDailyCheckinCardState(
                    title = "今日还未打卡",
                    subtitle = "选择今天的情况，点「保存今日打卡」即可完成",
                    buttonText = "记录今天",
                    statusText = "待记录",
                )

                null -> HomeDailyCheckinCardState(
                    title = "每日打卡",
                    subtitle = "正在读取今日记录",
                    buttonText = "记录今天",
                    statusText = "读取中",
                )
            }

        fun fromUiState(state: HomeDailyCheckinUiState): HomeDailyCheckinCardState {
            // The base card is built even on failure, so the title and button text still follow
            // hasCompletedToday.
            val base = fromCompletionFact(state.hasCompletedToday)
            // Only canRetry true marks the error card; every base card keeps the default false.
            if (!state.localReadFailed) return base
            return base.copy(
                subtitle = "暂时无法读取本机记录，请重试",
                statusText = "本机打卡数据暂不可用",
                canRetry = true,
            )
        }
    }
}
