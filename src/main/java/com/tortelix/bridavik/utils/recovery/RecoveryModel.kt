/*
 * Turns a user's abstinence, relapse and habit counters into a recovery overview for display.
 * `compute` is the only entry point. It derives a base recovery from the current streak and from
 * journey days reduced by decaying relapse penalties. It then blends that base with saturating
 * progress curves for check-ins, activities, diaries and early rises into four system percentages,
 * and averages those percentages into an overall figure. It also produces a daily score, a
 * comparison percentage, a fixed-order suggestion and key-fact cards, and holds no mutable state,
 * so every result depends only on the `Inputs` passed in.
 */
package com.tortelix.bridavik.utils.recovery

import kotlin.math.exp
import kotlin.math.roundToInt

object RecoveryModel {

    data class Inputs(
        val quitDays: Int,
        val journeyDays: Int,
        val currentStreak: Int,
        val relapseDaysAllTime: Int,
        val relapseCountLast7: Int,
        val totalCheckins: Int,
        val totalNaturalDays: Int,
        val totalDiaries: Int,
        val totalEarlyRise: Int,
        val relapseNightShare: Double,
        val relapsedToday: Boolean,
        val checkedInToday: Boolean,
        val didActivityToday: Boolean,
        val wroteDiaryToday: Boolean,
        val currentHour: Int,
        val userSeed: Long,
        val bestStreakDays: Int = 0,
        /** 近 7 天有真实活动的天数。 */
        val naturalDaysLast7: Int = 0,
        /** 近 7 天写过复盘日记的天数。 */
        val diaryDaysLast7: Int = 0,
        /** 近 7 天早起的天数。 */
        val earlyRiseDaysLast7: Int = 0,
        /** 成瘾模式画像，为空表示无数据。 */
        val addictionProfile: List<AddictionPatternItem> = emptyList(),
        /** 复发风险模型的原始输入。 */
        val relapseRiskInputs: RelapseRiskModel.Inputs = RelapseRiskModel.Inputs(hasEverCheckedIn = true),
        /** 复发风险分趋势。 */
        val relapseRiskTrend: List<RelapseRiskModel.TrendPoint> = emptyList()
    ) {
        companion object {
            /**
             * Builds an all-zero `Inputs` with only the hour settable. It passes
             * `RelapseRiskModel.Inputs.empty()` instead of the constructor default with
             * `hasEverCheckedIn = true`, so `isRiskInsufficientData` follows whatever that value
             * reports. Fed to `compute`, every system and sub-item sits at the floor of 12, the
             * overall is 12, the daily score is 52 and the comparison is 49.
             */
            fun empty(currentHour: Int = 12) = Inputs(
                quitDays = 0,
                journeyDays = 0,
                currentStreak = 0,
                relapseDaysAllTime = 0,
                relapseCountLast7 = 0,
                totalCheckins = 0,
                totalNaturalDays = 0,
                totalDiaries = 0,
                totalEarlyRise = 0,
                relapseNightShare = 0.0,
                relapsedToday = false,
                checkedInToday = false,
                didActivityToday = false,
                wroteDiaryToday = false,
                currentHour = currentHour,
                userSeed = 0L,
                relapseRiskInputs = RelapseRiskModel.Inputs.empty()
            )
        }
    }

    /**
     * `compute` leaves the trigger-risk score, level, risk items, risk factors and trigger label
     * at 0, LOW, empty, empty and null, and passes the trend and profile through from `Inputs`.
     */
    data class Result(
        val overallPercent: Int,
        val quitDays: Int,
        val todayScore: Int,
        val betterThanPercent: Int,
        val systems: List<System>,
        val triggerRiskScore: Int,
        val triggerRiskLevel: RiskLevel,
        val riskItems: List<RiskItem>,
        /** 复发风险因子。 */
        val relapseRiskFactors: List<RelapseRiskModel.Factor> = emptyList(),
        /** 复发风险分趋势。 */
        val relapseRiskTrend: List<RelapseRiskModel.TrendPoint> = emptyList(),
        /** 复发风险触发因子名，可为 null。 */
        val relapseRiskTriggerLabel: String? = null,
        val todaySuggestion: String,
        /** 数据不足提示：用户从未打过卡。 */
        val isRiskInsufficientData: Boolean = false,
        /** 关键事实卡：累计戒色天数/最长持戒/累计破戒/近7天复发/深夜复发占比。 */
        val keyFacts: List<KeyFact> = emptyList(),
        /** 成瘾模式画像条目（来自输入）。 */
        val addictionProfile: List<AddictionPatternItem> = emptyList()
    )

    data class KeyFact(
        val label: String,
        val value: String
    )

    data class System(
        val key: String,
        val title: String,
        val subtitle: String,
        val percent: Int,
        val items: List<SubItem>
    )

    data class SubItem(
        val name: String,
        val percent: Int
    )

    /**
     * 成瘾模式画像条目：label + value 两列。
     */
    data class AddictionPatternItem(
        val label: String,
        val value: String
    )

    data class RiskItem(
        val name: String,
        val level: RiskLevel
    )

    enum class RiskLevel(val label: String) {
        LOW("低风险"),
        MEDIUM("中风险"),
        HIGH("高风险")
    }

    /**
     * Pairs a sub-item label with a raw factor in 0..1 that `buildSystem` scales like the system
     * percent.
     */
    private data class SubSpec(val name: String, val factor: Double)

    private const val RELAPSE_SETBACK_DAYS = 7
    private const val SUB_SPAN = 85            // scaled 值域 12–97
    // 底线
    private const val SUB_FLOOR = 12
    private const val RECENCY_WINDOW_DAYS = 7
    /**
     * Time constant of `rewiringProgress`: 21 days give about 0.63 and 63 days about 0.95.
     */
    private const val RECOVERY_TAU = 21.0

    /** n/(n+τ)，负数按 0 计；结果 0..1。 */
    private fun hill(n: Double, tau: Double): Double {
        val v = if (n < 0.0) 0.0 else n
        // With τ = 14, a 14-day streak gives 0.5 and 42 days give 0.75; the value approaches 1 but
        // never reaches it.
        return (v / (v + tau)).coerceIn(0.0, 1.0)
    }

    /** 重塑进度：1-exp(−days/τ)，τ=21，结果 0..1。 */
    private fun rewiringProgress(days: Int): Double {
        val s = if (days < 0) 0.0 else days.toDouble()
        return (1.0 - exp(-s / RECOVERY_TAU)).coerceIn(0.0, 1.0)
    }

    /** 近 7 天天数占比：0..1。 */
    private fun recencyRatio(days: Int): Double {
        val windowDays = RECENCY_WINDOW_DAYS.toDouble()
        // Dividing an Int by a Double keeps the fraction, so 5 days give about 0.71; counts above
        // 7 or below 0 are clamped.
        return (days / windowDays).coerceIn(0.0, 1.0)
    }

    /**
     * 历史破戒惩罚的衰减时间常数：惩罚乘以 exp(-currentStreak/τ)。
     */
    private const val RELAPSE_FORGIVENESS_TAU = 30.0

    /**
     * 入口：计算恢复度总览。
     */
    fun compute(inputs: Inputs): Result {
        val trueStreak = inputs.currentStreak

        // 历史破戒惩罚随当前连胜衰减
        val decayFactor = exp(-trueStreak.toDouble() / RELAPSE_FORGIVENESS_TAU)

        // 每个破戒天扣 8 天等效
        val relapsePenalty = 8 * inputs.relapseDaysAllTime * decayFactor
        // Example: 60 journey days, 3 relapse days and a 30-day streak give a decay of about 0.37,
        // a penalty of about 8.8 and 51 effective days, which map to about 0.91. The zero floor
        // stops a heavy relapse history from producing negative days.
        val effectiveLegacy = (inputs.journeyDays - relapsePenalty).roundToInt().coerceAtLeast(0)
        val retroStab = rewiringProgress(effectiveLegacy)

        val deterStab = rewiringProgress(trueStreak)
        val streakStability = hill(trueStreak.toDouble(), 14.0)

        // 今日破戒时整体恢复打折
        val relapseDamping = if (inputs.relapsedToday) 0.82 else 1.0
        // Both stabilities lie in 0..1 and are weighted 35/65. A relapse today cuts the result by
        // 18%, so 0.8 becomes about 0.66.
        val baseRecovery = ((deterStab * 0.35 + retroStab * 0.65) * relapseDamping).coerceIn(0.0, 1.0)

        val checkinProgress = rewiringProgress(inputs.totalCheckins)
        val naturalProgress = rewiringProgress(inputs.totalNaturalDays)
        val diaryProgress = rewiringProgress(inputs.totalDiaries)
        val earlyRiseProgress = rewiringProgress(inputs.totalEarlyRise)
        // Each system's weights add up to 1 (0.3 + 0.7, 0.35 + 0.65, 0.45 + 0.55), which keeps
        // every computed value in 0..1 before scaling.
        val sharedRecovery = baseRecovery * 0.7

        val computedRecoveryReward = naturalProgress * 0.3 + sharedRecovery
        val computedSelfControl = checkinProgress * 0.3 + sharedRecovery
        val computedBehaviorChain = diaryProgress * 0.35 + 0.65 * baseRecovery
        val computedLifeState = earlyRiseProgress * 0.45 + baseRecovery * 0.55

        // The list order sets the display order. Each system gets one sub-item whose factor does
        // not depend on the system percent.
        val systems = listOf(
            buildSystem("reward", "奖励系统恢复", "大脑正在重新学会从真实生活中获得快乐", computedRecoveryReward, SubSpec("近 7 天真实活动", recencyRatio(inputs.naturalDaysLast7))),
            buildSystem("self_control", "自控系统恢复", "前额叶正在增强，掌控冲动与欲望", computedSelfControl, SubSpec("连胜稳定度", streakStability)),
            buildSystem("behavior_chain", "行为链恢复", "旧的自动化回路正在被新的习惯替代", computedBehaviorChain, SubSpec("近 7 天复盘", recencyRatio(inputs.diaryDaysLast7))),
            buildSystem("life_state", "生活状态恢复", "身心状态正在全面回到正轨", computedLifeState, SubSpec("近 7 天早起", recencyRatio(inputs.earlyRiseDaysLast7)))
        )

        // 整体：4 系统百分比的算术均值
        val overall = systems.map { it.percent }.average().roundToInt()

        // Shares `streakStability` with the self-control sub-item, so both rise with the streak.
        val todayScore = computeTodayScore(inputs, streakStability)
        val betterPercent = betterThanPercent(todayScore)

        return Result(
            overallPercent = overall,
            quitDays = inputs.quitDays,
            todayScore = todayScore,
            betterThanPercent = betterPercent,
            systems = systems,
            triggerRiskScore = 0,
            triggerRiskLevel = RiskLevel.LOW,
            riskItems = emptyList(),
            relapseRiskTrend = inputs.relapseRiskTrend,
            todaySuggestion = suggestion(inputs),
            isRiskInsufficientData = !inputs.relapseRiskInputs.hasEverCheckedIn,
            keyFacts = buildKeyFacts(inputs),
            addictionProfile = inputs.addictionProfile
        )
    }

    /**
     * Maps 0..1 onto the display range; for example, 0.632 gives 12 + 53.7, which rounds to 66.
     */
    private fun scaled(x: Double): Int = (SUB_FLOOR + SUB_SPAN * x).roundToInt().coerceIn(12, 97)

    private fun buildSystem(key: String, title: String, subtitle: String, computed: Double, spec: SubSpec): System {
        return System(
            key = key,
            title = title,
            subtitle = subtitle,
            percent = scaled(computed),
            items = listOf(
                SubItem(spec.name, scaled(spec.factor))
            )
        )
    }

    /**
     * 今日恢复分：今日破戒时 30–55，否则以连胜稳定度为基座，打卡/活动/日记加分，40–99。
     */
    private fun computeTodayScore(inputs: Inputs, streakStability: Double): Int {
        // A relapse day scores 36, plus 4 for a check-in and 6 for a diary, so it stays within
        // 36..46; activity earns nothing here.
        if (inputs.relapsedToday) {
            var score = 36.0
            if (inputs.checkedInToday) score += 4
            if (inputs.wroteDiaryToday) score += 6
            return score.coerceIn(30.0, 55.0).roundToInt()
        }
        // The base runs from 52 toward 70 as the streak grows, and the three actions add up to 30.
        // A 14-day streak with all actions done gives 61 + 30 = 91.
        var base = streakStability * 18.0 + 52.0
        if (inputs.checkedInToday) base += 12
        if (inputs.didActivityToday) base += 10
        if (inputs.wroteDiaryToday) base += 8
        return base.coerceIn(40.0, 99.0).roundToInt()
    }

    /**
     * 恢复分超越百分比：今日恢复分的 95%，限制在 1..99。
     */
    private fun betterThanPercent(todayScore: Int): Int {
        // A score of 91 gives 86.45, which rounds to 86.
        val raw = 0.95 * todayScore
        return raw.roundToInt().coerceIn(1, 99)
    }

    /** 关键事实卡：累计数据卡片。 */
    private fun buildKeyFacts(inputs: Inputs): List<KeyFact> {
        return buildList {
            add(KeyFact("累计戒色天数", "${inputs.quitDays} 天"))
            // The best-streak card appears only when that value is positive, so the list holds
            // four or five cards.
            if (inputs.bestStreakDays > 0) {
                add(KeyFact("历史最长持戒", "${inputs.bestStreakDays} 天"))
            }
            add(KeyFact("累计破戒天数", "${inputs.relapseDaysAllTime} 天"))
            add(KeyFact("近 7 天复发", "${inputs.relapseCountLast7} 次"))
            // The share is read as a fraction, so 0.42 shows as 42%.
            add(KeyFact("深夜复发占比", "${(inputs.relapseNightShare * 100).roundToInt()}%"))
        }
    }

    /**
     * 今日唯一动作建议：按破戒、未打卡、未活动、未写日记的顺序给出下一步。
     */
    private fun suggestion(inputs: Inputs): String {
        // Returns the first unmet step in order, so a relapse overrides every other state, and
        // only a day with all three actions done reaches the final message.
        if (inputs.relapsedToday) return "刚刚破戒了也没关系，去写一篇复盘日记，复发后恢复速度会更快"
        if (!inputs.checkedInToday) return "完成今日多巴胺打卡，自控系统恢复 +2%"
        if (!inputs.didActivityToday) return "完成一次运动或天然多巴胺活动，奖励系统恢复 +2%"
        if (!inputs.wroteDiaryToday) return "写一篇复盘日记，行为链恢复 +2%"
        return "今天该做的都完成了，继续保持，系统恢复度会稳步提升"
    }

}
