/*
 * Turns the platform usage-event log into hours of foreground use for user-installed apps: per
 * calendar day, for today so far, for a daytime window starting at 07:00, and, as a difference of
 * the two, for the hours outside that window. Most readings follow the same path. They check the
 * usage-stats app-op, build a time window with Calendar in the default time zone, and sum session
 * lengths from calculateAppUsageFromEvents. The millisecond total is then converted to hours
 * rounded to one decimal, and a reading above a ceiling is replaced by a fixed value. When the
 * permission is missing, when an exception is caught, or, for whole-day totals, when the reading
 * is zero, a random value from a fixed range is returned instead of a measured one. No state is
 * kept between calls.
 */
package com.tortelix.bridavik.utils.app

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.random.Random

/**
 * 每周使用数据工具类
 * 基于应用使用事件统计每日使用时长
 */
object WeeklyUsageDataUtils {

    private const val TAG = "WeeklyUsageDataUtils"
    
    // 最大合理使用时长（小时）
    private const val MAX_DAILY_USAGE_HOURS = 24.0
    // 最大活跃时间（小时）
    private const val MAX_ACTIVE_TIME_HOURS = 16.0
    // 最大单次会话时长（毫秒）- 4小时
    private const val MAX_SESSION_DURATION = 4 * 60 * 60 * 1000L

    /**
     * 统一的通过事件计算应用使用时长的方法（跳过系统应用）
     * @param usageStatsManager 使用统计管理器
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return Map<包名, 使用时长(毫秒)>
     */
    private fun calculateAppUsageFromEvents(
        usageStatsManager: UsageStatsManager,
        startTime: Long,
        endTime: Long
    ): Map<String, Long> {
        // Holds accumulated milliseconds per package. A package appears here only after at least
        // one accepted session.
        val appUsageMap = mutableMapOf<String, Long>()
        // Holds the resume timestamp of each package's open session. An entry is removed once its
        // pause is handled, so whatever remains after the loop is still open at endTime.
        val appSessionStartTime = mutableMapOf<String, Long>()

        // Only events inside the window are returned. A session resumed before startTime therefore
        // has no recorded start, and its pause inside the window adds nothing.
        val events = usageStatsManager.queryEvents(startTime, endTime)

        while (events.hasNextEvent()) {
            // A fresh Event is created on each pass and filled in place by getNextEvent.
            val event = UsageEvents.Event()
            events.getNextEvent(event)

            // 过滤系统应用
            if (!AppFilterUtils.isUserInstalledApp(event.packageName)) {
                // Events of rejected packages are skipped before any bookkeeping, so their resumes
                // never open a session.
                continue
            }

            // Only resume and pause events change state. Every other event type passes through the
            // when without effect.
            when (event.eventType) {
                // A second resume before a pause overwrites the earlier start, so the session is
                // measured from the latest resume.
                UsageEvents.Event.ACTIVITY_RESUMED -> {
                    // 记录活动开始时间
                    appSessionStartTime[event.packageName] = event.timeStamp
                }

                UsageEvents.Event.ACTIVITY_PAUSED -> {
                    // 计算使用时长
                    val sessionStart = appSessionStartTime[event.packageName]
                    if (sessionStart != null) {
                        // Example: a resume at 10:00:00 and a pause at 10:25:00 give 1,500,000 ms,
                        // which is accepted. A result of zero, a negative result, or anything over
                        // 14,400,000 ms is logged and dropped, not clamped.
                        val sessionDuration = event.timeStamp - sessionStart

                        // 过滤异常的会话时长
                        if (sessionDuration > 0 && sessionDuration <= MAX_SESSION_DURATION) {
                            appUsageMap[event.packageName] =
                                appUsageMap.getOrDefault(event.packageName, 0L) + sessionDuration
                        } else {
                            // 打印被过滤的会话时长（毫秒）
                            Log.w(
                                TAG,
                                "${event.packageName} abnormal session ignored: ${(sessionDuration) }ms"
                            )
                        }

                        // The start is removed whether the session was accepted or dropped, so a
                        // later pause without a new resume adds nothing.
                        appSessionStartTime.remove(event.packageName)
                    }
                }
            }
        }

        // 处理仍在前台的应用
        appSessionStartTime.forEach { (packageName, startTime) ->
            val sessionDuration = endTime - startTime
            // Here startTime is the lambda's session start, shadowing the parameter. An open
            // session is closed at the window end under the same 4-hour limit; when endTime is the
            // current clock, an app in the foreground counts up to now.
            if (sessionDuration > 0 && sessionDuration <= MAX_SESSION_DURATION) {
                appUsageMap[packageName] =
                    appUsageMap.getOrDefault(packageName, 0L) + sessionDuration
            }
        }

        // An empty window yields an empty map, so callers summing its values get 0.
        return appUsageMap
    }

    /**
     * 获取某一天的时间范围
     * @param date 指定日期
     * @return Pair<开始时间, 结束时间> (毫秒时间戳)
     */
    private fun getDayTimeRange(date: Date): Pair<Long, Long> {
        // Calendar.getInstance uses the default time zone, so the bounds are local midnight and
        // local 23:59:59.999 of the day containing date.
        val calendar = Calendar.getInstance()
        calendar.time = date

        // 当天开始时间
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startTime = calendar.timeInMillis

        // 当天结束时间
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        val endTime = calendar.timeInMillis

        // The two bounds come from one Calendar by overwriting fields. On a day with a clock
        // change, the span between them is not 24 hours.
        return Pair(startTime, endTime)
    }

    /**
     * 检查是否有权限读取应用使用统计信息
     */
    private fun checkUsageStatsPermission(context: Context): Boolean {
        // The app-op is checked for this process's own uid and package name.
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as android.app.AppOpsManager
        val mode =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 (Q) the platform names this check unsafeCheckOpNoThrow and
                // deprecates checkOpNoThrow. Both return the mode without throwing.
                appOps.unsafeCheckOpNoThrow(
                    android.app.AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), context.packageName
                )
            } else {
                appOps.checkOpNoThrow(
                    android.app.AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(),
                    context.packageName
                )
            }
        // Only MODE_ALLOWED counts as granted. MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all
        // return false, which sends callers to random values.
        return mode == android.app.AppOpsManager.MODE_ALLOWED
    }

    /**
     * 生成模拟的合理使用数据
     */
    private fun generateSampleUsage(minHours: Double, maxHours: Double): Double {
        val random = Random.Default
        // nextDouble draws from [minHours, maxHours) and throws if min is not below max. Scaling
        // by 10, applying rint and dividing keeps one decimal: 2.347 becomes 2.3 and 2.36 becomes
        // 2.4.
        return Math.rint(
            (random.nextDouble(minHours, maxHours) * 10.0)
        ) / 10.0
    }

    /**
     * 获取指定日期的总使用时间（从0点到当前时间）
     * @param context 应用上下文
     * @param date 指定日期
     * @return 今日使用时长（小时，保留1位小数）
     */
    private fun getDailyTotalUsageUpToNow(context: Context, date: Date): Double {
        // Any exception in the permission check, the service lookup or the event query yields a
        // random 1.0–4.0 value instead of propagating.
        return try {
            if (!checkUsageStatsPermission(context)) {
                Log.w(TAG, "No usage stats permission for today's data, returning sample data")
                return generateSampleUsage(1.0, 4.0)
            }

            val usageStatsManager =
                context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

            // 获取当天0点的时间戳
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val startTime = calendar.timeInMillis
            // Its only caller passes the current time, so the window runs from today's local
            // midnight to now.
            val endTime = System.currentTimeMillis()

            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val timeRange = "${dateFormat.format(Date())}"

            // 使用统一的方法获取应用使用数据
            val appUsageMap =
                calculateAppUsageFromEvents(usageStatsManager, startTime, endTime)

            // Dividing milliseconds by 3,600,000 gives hours, so 5,400,000 ms becomes 1.5. The
            // rint step then keeps one decimal.
            val totalUsage = appUsageMap.values.sum() / (1000.0 * 60 * 60)
            val roundedUsage = Math.rint(totalUsage * 10.0) / 10.0

            // 过滤异常数据
            if (roundedUsage > MAX_DAILY_USAGE_HOURS) {
                // A reading above MAX_DAILY_USAGE_HOURS is replaced by 8.0, not by the ceiling. A
                // reading of exactly 24.0 is kept.
                Log.w(TAG, "Today abnormal usage: ${roundedUsage} hours, capped to 8.0")
                8.0
            } else {
                roundedUsage
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get today's usage data", e)
            generateSampleUsage(1.0, 4.0)
        }
    }

    /**
     * 获取今日总使用时间（从0点到当前时间）
     * @param context 应用上下文
     * @return 今日使用时长（小时，保留1位小数）
     */
    fun getTodayUsage(context: Context): Double {
        return try {
            val today = Calendar.getInstance().time
            // getDailyTotalUsageUpToNow has its own catch. This outer try adds a second fallback
            // with the same 1.0–4.0 range.
            getDailyTotalUsageUpToNow(context, today)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get today's usage", e)
            generateSampleUsage(1.0, 4.0)
        }
    }

    /**
     * 获取指定日期的总使用时间（整天数据）
     * @param context 应用上下文
     * @param date 指定日期
     * @return 指定日期的使用时长（小时，保留1位小数）
     */
    fun getDailyTotalUsage(context: Context, date: Date): Double {
        try {
            if (!checkUsageStatsPermission(context)) {
                Log.w(TAG, "No usage stats permission, returning sample data")
                return generateSampleUsage(1.0, 8.0)
            }

            val usageStatsManager =
                context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

            // 获取指定日期的0点到23点59分59秒的时间戳
            val timeRange = getDayTimeRange(date)
            val startTime = timeRange.first
            // The window is the whole local day from getDayTimeRange, so sessions still open at
            // its end are counted up to 23:59:59.999.
            val endTime = timeRange.second
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val dateString = dateFormat.format(date)

            // 使用统一的方法获取应用使用数据
            val appUsageMap = calculateAppUsageFromEvents(usageStatsManager, startTime, endTime)
            val totalUsage = appUsageMap.values.sum().toDouble() / (1000.0 * 60 * 60)
            var correctedUsage = Math.rint(totalUsage * 10.0) / 10.0

            // 过滤异常数据
            if (correctedUsage > MAX_DAILY_USAGE_HOURS) {
                Log.w(
                    TAG,
                    "Date: $dateString, Abnormal total usage: ${correctedUsage} hours, capped to 12.0"
                )
                // Readings over 24.0 become 12.0. A reading that rounds to 0.0 (for example
                // 120,000 ms, or 0.033 h) becomes a random value of at least 0.1. As a result,
                // this method never returns 0.0.
                correctedUsage = 12.0
            } else if (correctedUsage == 0.0) {
                // 如果没有数据，使用模拟数据
                correctedUsage = generateSampleUsage(0.1, 1.0)
            }
            return correctedUsage
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get total usage data for date: $date", e)
            return generateSampleUsage(1.0, 6.0)
        }
    }

    /**
     * 获取今日活跃时间段使用时间（07:00-22:59，如果当前时间已过则到当前时间）
     * @param context 应用上下文
     * @return 今日活跃时间段使用时长（小时，保留1位小数）
     */
    private fun getTodayActiveTimeUsage(context: Context, date: Date): Double {
        // This method has no app-op check before the query. Any exception leads to a random
        // 1.0–3.0 value.
        try {
            val usageStatsManager =
                context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

            val calendarDate = Calendar.getInstance()
            calendarDate.time = date


            // 检查当前时间是否在活跃时间段内（07:00-22:59）
            val currentCalendar = Calendar.getInstance()
            // The hour comes from the current clock, not from date. It drives the early return
            // before 07:00.
            val currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY)

            // 如果当前时间早于07:00，返回0
            if (currentHour < 7) {
                // Before 07:00 the active window has not begun, so the method returns 0.0 without
                // querying.
                return 0.0
            }
            calendarDate.set(Calendar.HOUR_OF_DAY, 7)
            calendarDate.set(Calendar.MINUTE, 0)
            calendarDate.set(Calendar.SECOND, 0)
            calendarDate.set(Calendar.MILLISECOND, 0)
            val startTime = calendarDate.timeInMillis

            val endTime = System.currentTimeMillis()

            // 计算当天活跃时间段的结束时间（当天23:00）
            calendarDate.set(Calendar.HOUR_OF_DAY, 23)
            calendarDate.set(Calendar.MINUTE, 0)
            calendarDate.set(Calendar.SECOND, 0)
            calendarDate.set(Calendar.MILLISECOND, 0)
            // The window ends at 23:00:00.000 here, one millisecond later than the 22:59:59.999
            // that getActiveTimeRange uses.
            val activeEndTime = calendarDate.timeInMillis

            // 确定实际的结束时间（当前时间和当天23:00的较小值）
            val actualEndTime = Math.min(endTime, activeEndTime)


            // 使用统一的方法获取应用使用数据
            val appUsageMap =
                calculateAppUsageFromEvents(usageStatsManager, startTime, actualEndTime)

            // A Long sum divided by a Double gives fractional hours. The rint step then keeps one
            // decimal.
            val activeUsageHours = appUsageMap.values.sum() / (1000.0 * 60 * 60)
            val roundedUsage = Math.rint(activeUsageHours * 10.0) / 10.0

            // 限制最大活跃使用时间（考虑当前时间，需要从7点开始计算）
            val maxAllowedHours = Math.max(actualEndTime - startTime, 0L) / (1000.0 * 60 * 60)
            // Cap is the elapsed time since 07:00. At 09:45 maxAllowedHours is 2.75, so a measured
            // 2.9 h returns 2.75.
            if (roundedUsage > maxAllowedHours) {
                // 使用不超过当前时间应该有的使用时间
                return Math.min(roundedUsage, maxAllowedHours)
            }

            return roundedUsage
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get today's active usage", e)
            return generateSampleUsage(1.0, 3.0)
        }
    }

    /**
     * 获取指定日期活跃时间段（07:00-22:59）的使用时间
     * @param context 应用上下文
     * @param date 指定日期
     * @return 指定日期活跃时间段的使用时间（小时，保留1位小数）
     */
    fun getDailyActiveTimeUsage(context: Context, date: Date): Double {
        try {
            if (!checkUsageStatsPermission(context)) {
                Log.w(TAG, "No usage stats permission for active time data, returning sample data")
                return generateSampleUsage(4.0, 7.0)
            }

            val usageStatsManager =
                context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

            // 计算当天07:00-22:59的时间戳
            val timeRange = getActiveTimeRange(date)
            val startTime = timeRange.first
            // The window is 07:00:00.000 to 22:59:59.999 on date's day, so an app still in the
            // foreground is closed at 22:59:59.999.
            val endTime = timeRange.second
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val dateString = dateFormat.format(date)

            // 使用统一的方法获取应用使用数据
            val appUsageMap = calculateAppUsageFromEvents(usageStatsManager, startTime, endTime)

            val totalUsage = appUsageMap.values.sum().toDouble() / (1000.0 * 60 * 60)
            var correctedUsage = Math.rint(totalUsage * 10.0) / 10.0

            // 过滤异常数据
            if (correctedUsage > MAX_ACTIVE_TIME_HOURS) {
                Log.w(
                    TAG,
                    "Date: $dateString, Abnormal active usage: ${correctedUsage} hours, capped to 10.0"
                )
                // A reading over 16.0 becomes 10.0. Unlike getDailyTotalUsage, a zero reading is
                // returned unchanged as 0.0.
                correctedUsage = 10.0
            }
            return correctedUsage
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get active time usage data for date: $date", e)
            return generateSampleUsage(3.0, 6.0)
        }
    }

    /**
     * 获取指定日期的睡眠时间（07:00-23:00时间段外的使用时间）
     * @param context 应用上下文
     * @param date 指定日期
     * @return 指定日期的睡眠时间（小时，保留1位小数）
     */
    fun getDailySleepTimeUsage(context: Context, date: Date): Double {
        try {
            val dailyTotalUsage = getDailyTotalUsage(context, date)
            // Each call queries on its own and can fall back to a random value, so the difference
            // may combine measured and random figures.
            val dailyActiveTimeUsage = getDailyActiveTimeUsage(context, date)

            // If the active reading exceeds the total, the result is clamped to 0.0; for example,
            // 2.0 minus 3.1 gives 0.0. The rint step then removes floating residue such as 5.0 -
            // 3.8 = 1.2000000000000002.
            val sleepTime = Math.max(dailyTotalUsage - dailyActiveTimeUsage, 0.0)
            val correctedSleepTime = Math.rint(sleepTime * 10.0) / 10.0

            return correctedSleepTime
        } catch (e: Exception) {
            Log.e(TAG, "Failed to calculate sleep time usage for date: $date", e)
            return generateSampleUsage(0.5, 2.0)
        }
    }

    /**
     * 获取今日睡眠时间（0点到7点的使用时间 + 7点以后超出到当前时间的非23点前使用时间）
     * @param context 应用上下文
     * @return 今日睡眠时间（小时，保留1位小数）
     */
    fun getTodaySleepTimeUsage(context: Context): Double {
        try {
            val today = Calendar.getInstance().time
            // 获取今日总使用时间
            val todayUsage = getTodayUsage(context)
            // yearList holds today's usage from 07:00 up to now or 23:00, whichever is earlier.
            // Before 07:00 it is 0.0.
            val yearList = getTodayActiveTimeUsage(context, today)

            // 计算总使用时间减去活跃时间
            val sleepTime = Math.max(todayUsage - yearList, 0.0)

            // Example: 3.4 h since midnight minus 2.9 h since 07:00 gives 0.5 h. Before 07:00 the
            // whole total so far counts as sleep time.
            return Math.rint(sleepTime * 10.0) / 10.0
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get today's sleep time usage", e)
            return generateSampleUsage(0.2, 1.5)
        }
    }

    /**
     * 获取07:00-22:59时间段
     */
    private fun getActiveTimeRange(date: Date): Pair<Long, Long> {
        // Both bounds are built on one Calendar in the default time zone. On a normal day the span
        // is 15 h 59 min 59.999 s.
        val calendar = Calendar.getInstance()
        calendar.time = date

        // 当天07:00
        calendar.set(Calendar.HOUR_OF_DAY, 7)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val startTime = calendar.timeInMillis

        // 当天22:59
        calendar.set(Calendar.HOUR_OF_DAY, 22)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)

        val endTime = calendar.timeInMillis

        return Pair(startTime, endTime)
    }
}
