/*
 * Converts a date to epoch milliseconds at 23:59:59.000 local time in the given zone, so the day's
 * final 999 ms fall after the result.
 */
package com.tortelix.bridavik.utils.time

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/**
 * 当天结束时刻（23:59:59）的毫秒时间戳，默认使用系统时区
 */
fun LocalDate.endOfDayEpochMs(zone: ZoneId = ZoneId.systemDefault()): Long {
    val ld: LocalDate = this
    val endOfDay = ld.atTime(LocalTime.of(23, 59, 59))
    return endOfDay.atZone(zone).toInstant().toEpochMilli()
}
