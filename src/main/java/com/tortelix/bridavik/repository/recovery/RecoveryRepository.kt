/*
 * Gathers a signed-in user's recovery data from the abstinence statistics repository and several
 * DAOs, and turns it into inputs for RecoveryModel and facts for recommendations. loadInputs takes
 * streaks and the addiction profile from the stats snapshot and derives day counts from
 * reflection, diary, early-rise and check-in rows. It then passes the lifetime counters through
 * RecoveryProgressReconciler against the stored snapshot and writes the new snapshot back before
 * building Inputs from the reconciled values. loadRecommendationFacts is a lighter path for a
 * caller-given day and zone that reads no snapshot. Both return an empty or unavailable result for
 * a blank user id.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.database.dao.DailyVictoryInput
import com.tortelix.bridavik.database.dao.DiaryDao
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao
import com.tortelix.bridavik.database.dao.DopamineReflectionDao
import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao
import com.tortelix.bridavik.database.dao.RecoveryProgressSnapshotDao
import com.tortelix.bridavik.database.entities.DiaryType
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.database.entities.RecoveryProgressSnapshot
import com.tortelix.bridavik.domain.activity.DopamineActivityConfigProvider
import com.tortelix.bridavik.repository.AbstinenceStatsRepository
import com.tortelix.bridavik.repository.dopamine.AbstinenceAddictionPatternSnapshot
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.recovery.RecoveryModel
import com.tortelix.bridavik.utils.recovery.RecoveryProgressReconciler
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * 复原模块仓库：聚合 DAO + 现有 [AbstinenceStatsRepository] 输出，组装 [RecoveryModel] 的输入。
 *
 * 职责：
 *  1. 复用戒断统计管线，拿到当前连胜 / 最佳连胜 / 性瘾画像 / 风险预估。
 *  2. 通过 [DopamineReflectionDao] 拿到复盘记录，按"今日 + 本周 + 累计"拆分统计，
 *     区分"自然（hasNatural）"vs"人工（containsPorn/containsMasturbation）"活动日。
 *  3. 通过 [DiaryDao] + [EarlyRiseCheckinDao] + [DopamineCheckinDayDao]
 *     分别提供"复盘日记 / 早起打卡 / 每日打卡"的统计。
 *  4. 计算人工刺激记录的夜间比例（23:00 - 次日 5:00）。
 *  5. 使用 [RecoveryProgressReconciler] 对计数器类字段做 high-water reconcile，
 *     与 [RecoveryProgressSnapshotDao] 里持久化的快照比较，并把新快照写回。
 */
@Singleton
class RecoveryRepository @Inject constructor(
    private val userManager: UserManager,
    private val abstinenceStatsRepository: AbstinenceStatsRepository,
    private val checkinDayDao: DopamineCheckinDayDao,
    private val reflectionDao: DopamineReflectionDao,
    private val diaryDao: DiaryDao,
    private val earlyRiseDao: EarlyRiseCheckinDao,
    private val snapshotDao: RecoveryProgressSnapshotDao
) : RecoveryRecommendationFactsSource {

    /** 一次性拉取所有输入。 */
    suspend fun loadInputs(): RecoveryModel.Inputs {
        // Suspends until userIdFlow emits, then uses only that first value.
        val userId = userManager.userIdFlow.first()
        if (userId.isBlank()) {
            // 未登录：返回空 Inputs，保证纯函数仍能给出保底建议。
            return RecoveryModel.Inputs.empty(currentHour = LocalTime.now().hour)
        }

        // Here the day and zone come from the system clock and default zone, while
        // loadRecommendationFacts takes them as parameters. Every "today" and week comparison
        // below uses these two values.
        val today = LocalDate.now()
        val zone = ZoneId.systemDefault()

        // 1) 戒断统计：当前连胜 / 最佳连胜 / 画像 / 风险预估（复用现有仓库）。
        val nowMillis = System.currentTimeMillis()
        // The same nowMillis is later handed to the reconciler, so both see one instant.
        val statsSnapshot = abstinenceStatsRepository.loadSnapshot(
            userId = userId,
            nowMs = nowMillis
        )
        // A null current streak duration counts as 0 days.
        val currentStreakDays = statsSnapshot.currentStreakDuration?.days ?: 0
        // Porn / Masturbation 最佳连胜的较大者。
        val longestStreakDays = maxOf(
            statsSnapshot.porn.bestStreakDays,
            statsSnapshot.masturbation.bestStreakDays
        )

        // 2) 多巴胺复盘：今日 / 本周 / 累计
        val artificialDailyDates: List<DailyVictoryInput> =
            reflectionDao.listDailyVictoryInputs(userId)
        // Counts distinct dates with porn or masturbation, so two such rows on one date count
        // once.
        val daysWithArtificial = artificialDailyDates
            .filter { it.containsPorn || it.containsMasturbation }
            .map { it.activityDate }
            .toSet()
            .size
        // Counts every row flagged hasNatural. Unlike the line above, dates are not deduplicated
        // here.
        val daysWithNatural = artificialDailyDates.count { it.hasNatural }
        val naturalToday = artificialDailyDates.any { it.hasNatural && it.activityDate == today }

        // Week window is inclusive and seven days long. For example, if today is the 10th, it
        // starts on the 4th. Only the lower bound is checked below.
        val currentWeekStart = today.minusDays(6)
        val naturalInWeek = artificialDailyDates
            .filter { it.hasNatural && !it.activityDate.isBefore(currentWeekStart) }
            .map { it.activityDate }
            .toSet()
            .size

        // 3) 夜间比例：仅采样人工刺激记录。
        val allReflections = reflectionDao.getAllOnce(userId)
        // Here a record is artificial when its activityId is in ARTIFICIAL_STABLE_IDS, not by the
        // containsPorn or containsMasturbation flags used above.
        val artificialReflections = allReflections.filter { it.activityId in DopamineActivityConfigProvider.ARTIFICIAL_STABLE_IDS }
        // The share is taken over all artificial records ever stored, not just this week's.
        val nightArtificialShare = computeNightShare(artificialReflections, zone)

        // 4) 最近 7 天内的人工刺激记录条数。
        val nightArtificialInWeek = artificialReflections
            .count { r -> !r.activityDate.isBefore(today.minusDays(6)) }

        // 5) 今日是否已写过人工条目。
        val artificialToday = artificialReflections.any { it.activityDate == today }

        // 6) 复盘日记：今日 / 本周 / 累计
        val allDiaries = diaryDao.getAllDiariesOnce(userId)
            .filter { it.type == DiaryType.REFLECTION }
        // Each diary maps to its creation date in the zone. The set makes several diaries on one
        // day count once for hasDiaryToday and diaryInWeek, while diaryTotal counts entries.
        val reflectionDiaryDays = allDiaries.map { epochToDate(it.createdAt, zone) }.toSet()
        val hasDiaryToday = reflectionDiaryDays.any { it == today }
        val diaryInWeek = reflectionDiaryDays.count { !it.isBefore(currentWeekStart) }

        // 7) 早起打卡：本周
        val earlyInWeek = earlyRiseDao.countInRange(userId, currentWeekStart, today)

        // 7.5) 累计打卡 / 自然活动日 / 复盘日记条数 / 早起打卡。
        val checkinTotal = checkinDayDao.countByUser(userId)
        // The natural total reuses the row count from daysWithNatural. earlyTotalConfirmed below
        // is the same value as earlyTotal.
        val naturalTotal = daysWithNatural
        val diaryTotal = allDiaries.size
        val earlyTotal = earlyRiseDao.countByUser(userId)
        val earlyTotalConfirmed = earlyTotal

        // 8) 计数器 reconcile：与上一轮持久化的 high-water 快照比较。
        val counters = RecoveryProgressReconciler.Counters(
            journeyDays = currentStreakDays,
            relapseDays = daysWithArtificial,
            totalCheckins = checkinTotal,
            totalNaturalDays = naturalTotal,
            totalDiaries = diaryTotal,
            totalEarlyRise = earlyTotalConfirmed
        )
        // Null when this user has no stored snapshot yet, and the reconciler then gets null.
        val previousSnapshot = snapshotDao.getByUser(userId)?.toReconcilerSnapshot()
        // Fresh counters are compared with the stored high-water marks. The result carries both
        // the effective values used below and the snapshot to store for the next call.
        val reconcileResult = RecoveryProgressReconciler.reconcile(
            fresh = counters,
            snapshot = previousSnapshot,
            nowMillis = nowMillis
        )
        // 持久化下一轮基线（写失败时被吞掉）。
        persistSnapshot(userId, reconcileResult.snapshotToPersist)
        // The six counter fields in Inputs use these reconciled values, not the fresh counts.
        val effectivePoints = reconcileResult.effective

        // Any check-in row for today means today's check-in is done.
        val checkinToday = checkinDayDao.getByDate(userId, today)

        // Arguments are positional, so their order must match the Inputs constructor.
        // currentStreakDays is passed raw twice, around the reconciled journeyDays.
        // userId.hashCode() is widened to Long.
        return RecoveryModel.Inputs(
            currentStreakDays,
            effectivePoints.journeyDays,
            currentStreakDays,
            effectivePoints.relapseDays,
            nightArtificialInWeek,
            effectivePoints.totalCheckins,
            effectivePoints.totalNaturalDays,
            effectivePoints.totalDiaries,
            effectivePoints.totalEarlyRise,
            nightArtificialShare,
            artificialToday,
            checkinToday != null,
            naturalToday,
            hasDiaryToday,
            LocalTime.now().hour,
            userId.hashCode().toLong(),
            longestStreakDays,
            naturalInWeek,
            diaryInWeek,
            earlyInWeek,
            toRecoveryAddictionProfile(statsSnapshot.addictionPattern),
            statsSnapshot.relapseRiskInputs,
            statsSnapshot.relapseRiskTrend
        )
    }

    /** 去除首尾空白后非空时，才把该画像条目加入列表。 */
    private fun appendIfPresent(
        items: MutableList<RecoveryModel.AddictionPatternItem>,
        label: String,
        rawValue: String?
    ) {
        // A null value becomes empty and whitespace-only values are skipped. The stored value is
        // the trimmed one.
        val value = rawValue?.trim() ?: ""
        if (value.isNotBlank()) {
            items.add(RecoveryModel.AddictionPatternItem(label, value))
        }
    }

    /** 把戒断统计里的性瘾画像原始值转成复原页展示用的条目列表。 */
    private fun toRecoveryAddictionProfile(
        pattern: AbstinenceAddictionPatternSnapshot
    ): List<RecoveryModel.AddictionPatternItem> = buildList {
        // The order of these calls sets the display order. Each label is a fixed string paired
        // with the matching raw value.
        appendIfPresent(this, "观看频率", pattern.pornFrequencyRawValue)
        appendIfPresent(this, "单次时长", pattern.pornSessionDurationRawValue)
        appendIfPresent(this, "开始年龄", pattern.pornStartAgeRawValue)
        appendIfPresent(this, "首次性经历", pattern.firstSexualExperienceAgeRawValue)
        appendIfPresent(this, "内容升级趋势", pattern.escalationRawValue)
        appendIfPresent(this, "极端内容", pattern.extremeContentRawValue)
        appendIfPresent(this, "戒除尝试", pattern.quitAttemptsRawValue)
        appendIfPresent(this, "负罪感", pattern.guiltFeelingRawValue)
        appendIfPresent(this, "隐藏习惯", pattern.habitHidingRawValue)
        appendIfPresent(this, "性欲控制", pattern.desireControlRawValue)
        appendIfPresent(this, "逃避现实", pattern.escapismRawValue)
        // All symptom selections are joined with "、" into one item. An empty list adds no item.
        if (pattern.symptomSelections.isNotEmpty()) {
            add(
                RecoveryModel.AddictionPatternItem(
                    "常见症状",
                    pattern.symptomSelections.joinToString("、")
                )
            )
        }
    }

    /**
     * 统计人工刺激记录中落在"夜间时段"（23:00 - 次日 5:00）的占比。
     *
     * 记录为空时直接返回 0。
     */
    private fun computeNightShare(
        records: List<DopamineReflection>,
        zone: ZoneId
    ): Double {
        if (records.isEmpty()) return 0.0
        var night = 0
        for (r in records) {
            // The hour is read in the given zone, so the same record can fall in or out of the
            // window for a different zone.
            val hour = Instant.ofEpochMilli(r.occurredAt).atZone(zone).hour
            // Night covers 23:00 through 04:59. For example, records at 23:30, 02:10 and 14:00
            // give 2 night records.
            if (hour >= 23 || hour < 5) night++
        }
        // The result lies between 0 and 1. The example above gives 2/3, about 0.667.
        return night.toDouble() / records.size
    }

    /**
     * Converts a millisecond timestamp to the calendar date in the zone, for comparison with
     * LocalDate values.
     */
    private fun epochToDate(epochMillis: Long, zone: ZoneId): LocalDate =
        Instant.ofEpochMilli(epochMillis).atZone(zone).toLocalDate()

    /**
     * 把 reconcile 结果的内部快照转成 Room 实体并落库。
     *
     * 落库失败时本方法吞异常。
     */
    private suspend fun persistSnapshot(
        userId: String,
        snapshot: RecoveryProgressReconciler.Snapshot
    ) {
        // runCatching catches every Throwable, including coroutine cancellation, and its result is
        // discarded. A failed write leaves the earlier stored snapshot, and loadInputs still
        // returns.
        runCatching {
            snapshotDao.upsert(
                RecoveryProgressSnapshot(
                    userId = userId,
                    journeyDaysHighWater = snapshot.journeyDaysHighWater,
                    relapseDaysHighWater = snapshot.relapseDaysHighWater,
                    totalCheckinsHighWater = snapshot.totalCheckinsHighWater,
                    totalNaturalDaysHighWater = snapshot.totalNaturalDaysHighWater,
                    totalDiariesHighWater = snapshot.totalDiariesHighWater,
                    totalEarlyRiseHighWater = snapshot.totalEarlyRiseHighWater,
                    lastReconciledAt = snapshot.lastReconciledAt
                )
            )
        }
    }

    /** 把 Room 实体里的持久化快照转为 reconciler 入参用的快照，字段一一对应。 */
    private fun RecoveryProgressSnapshot.toReconcilerSnapshot():
        RecoveryProgressReconciler.Snapshot {
        return RecoveryProgressReconciler.Snapshot(
            journeyDaysHighWater = journeyDaysHighWater,
            relapseDaysHighWater = relapseDaysHighWater,
            totalCheckinsHighWater = totalCheckinsHighWater,
            totalNaturalDaysHighWater = totalNaturalDaysHighWater,
            totalDiariesHighWater = totalDiariesHighWater,
            totalEarlyRiseHighWater = totalEarlyRiseHighWater,
            lastReconciledAt = lastReconciledAt
        )
    }

    /**
     * Uses the caller's today and zone and raw DAO counts, with no high-water reconcile and no
     * snapshot write.
     */
    override suspend fun loadRecommendationFacts(
        userId: String,
        today: LocalDate,
        zone: ZoneId
    ): RecoveryRecommendationFacts {
        if (userId.isBlank()) return RecoveryRecommendationFacts.unavailable()

        // Same inclusive seven-day window as in loadInputs, today minus 6 through today.
        val weekStart = today.minusDays(6)
        val recentDailyCheckins = checkinDayDao.getByDateRange(
            userId,
            weekStart,
            today
        )
        // Unlike loadInputs, this filter bounds both ends, so rows dated after today are dropped.
        val recentVictoryDays = reflectionDao.listDailyVictoryInputs(userId)
            .asSequence()
            .filter { !it.activityDate.isBefore(weekStart) && !it.activityDate.isAfter(today) }
            .toList()
        // Holds every reflection for the user. The artificial filter is applied only at
        // todayArtificialReflections.
        val allArtificialReflections = reflectionDao.getAllOnce(userId)
        val reflectionDiaries = diaryDao.getAllDiariesOnce(userId)
            .filter { it.type == DiaryType.REFLECTION }
        val anyReflectionDiaries = reflectionDiaries
            .map { epochToDate(it.createdAt, zone) }
        // Today's natural reflections come straight from the DAO by date.
        val naturalReflections = reflectionDao.getNaturalByDate(userId, today)
        val todayArtificialReflections = allArtificialReflections
            .filter { it.activityDate == today && it.activityId in DopamineActivityConfigProvider.ARTIFICIAL_STABLE_IDS }
        // Earliest artificial record today, or null when there is none. It becomes
        // relapsedTodayAt.
        val earliestArtificialToday = todayArtificialReflections.minByOrNull { it.occurredAt }

        // Only actions completed today get a key here, so an absent key means not done today.
        val completedAt = mutableMapOf<RecoveryRecommendationAction, Instant>()
        // Uses the check-in row's own completedAt time, not when it was read.
        recentDailyCheckins.firstOrNull { it.checkinDate == today }?.let {
            completedAt[RecoveryRecommendationAction.DAILY_CHECKIN] = Instant.ofEpochMilli(it.completedAt)
        }
        // Earliest natural reflection today, by occurredAt.
        naturalReflections.minByOrNull { it.occurredAt }?.let {
            completedAt[RecoveryRecommendationAction.NATURAL_ACTIVITY] = Instant.ofEpochMilli(it.occurredAt)
        }
        // Earliest reflection diary whose creation date in the zone is today.
        reflectionDiaries
            .filter { epochToDate(it.createdAt, zone) == today }
            .minByOrNull { it.createdAt }
            ?.let {
                completedAt[RecoveryRecommendationAction.REFLECTION_DIARY] = Instant.ofEpochMilli(it.createdAt)
            }

        // Readiness is READY whenever the user id is non-blank. Each seven-day count is a number
        // of distinct dates. For example, two diaries on Monday and one on Wednesday give 2.
        return RecoveryRecommendationFacts(
            readiness = RecoveryRecommendationFactReadiness.READY,
            completedToday = completedAt,
            completedDaysLast7 = mapOf(
                RecoveryRecommendationAction.DAILY_CHECKIN to
                    recentDailyCheckins.map { it.checkinDate }.toSet().size,
                RecoveryRecommendationAction.NATURAL_ACTIVITY to
                    recentVictoryDays.filter { it.hasNatural }.map { it.activityDate }.toSet().size,
                RecoveryRecommendationAction.REFLECTION_DIARY to
                    anyReflectionDiaries
                        .filter { !it.isBefore(weekStart) && !it.isAfter(today) }
                        .toSet()
                        .size
            ),
            relapsedTodayAt = earliestArtificialToday
                ?.let { Instant.ofEpochMilli(it.occurredAt) }
        )
    }
}
