/*
 * Builds display labels for relapse questionnaire options. For the time-period question, it
 * appends a clock range derived from the option's start and end minutes. Whenever a minute value
 * is missing or falls outside a single day, the plain label is returned.
 */
package com.tortelix.bridavik.ui.components

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireOption
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireQuestion

/**
 * 问卷选项的可读说明文本。
 *
 * 对「复发时间段」的选项（分钟数以一天内的分钟表达，[RelapseQuestionnaireOption.startMinutes] 是
 * 闭开区间的起点、[RelapseQuestionnaireOption.endMinutes] 是终点），在原有名称后面补上实际时段，
 * 格式为「名称（HH:mm–HH:mm）」。非这类选项（没有有效分钟范围、问的也不是时段）按原名称返回，
 * 不额外加任何内容。
 */
private const val MINUTES_PER_DAY = 1440

/**
 * Example: 545 becomes "09:05". Values are expected to lie within 0 to 1439.
 */
private fun formatMinute(totalMinutes: Int): String {
    val hour = totalMinutes / 60
    val minute = totalMinutes % 60
    return hour.toString().padStart(2, '0') + ":" + minute.toString().padStart(2, '0')
}

/** 返回选项的展示文本；问题是「复发时间段」且选项给了有效的闭开分钟范围时，在名称后附上时段。 */
fun optionDisplayLabel(
    question: RelapseQuestionnaireQuestion,
    option: RelapseQuestionnaireOption,
): String {
    val start = option.startMinutes ?: return option.label
    val end = option.endMinutes ?: return option.label
    if (question.semanticKey != "relapse_time_period") return option.label
    // The start must fall within one day, 0 to 1439.
    if (start !in 0 until MINUTES_PER_DAY) return option.label
    // 终点按闭区间最后一分钟显示（闭开区间 [start, end)）。
    val lastMinute = end - 1
    // Example: start 1320 and end 1440 give a last minute of 1439 and the text "22:00–23:59". If
    // end ≤ start, the range is empty or wraps past midnight, and the plain label is returned.
    if (lastMinute !in start..(MINUTES_PER_DAY - 1)) return option.label
    return "${option.label}（${formatMinute(start)}–${formatMinute(lastMinute)}）"
}
