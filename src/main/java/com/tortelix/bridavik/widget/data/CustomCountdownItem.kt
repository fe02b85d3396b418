package com.tortelix.bridavik.widget.data

/**
 * 用户自定义倒数日条目。
 *
 * 一个条目表示 "从起始日开始，一共 [targetDays] 天" 的周期；
 * targetDays 的取值范围为 [MIN_TARGET_DAYS, MAX_TARGET_DAYS]，标签最大长度 [MAX_LABEL_LEN]。
 */
data class CustomCountdownItem(
    /** UUID 字符串，删除/更新按此匹配。 */
    val id: String,
    /** 显示名（addItem 时去除首尾空白）。 */
    val label: String,
    /** 目标总天数 N。 */
    val targetDays: Int,
    /** 起始日期的 epoch day（从 1970-01-01 起的天数）。 */
    val startDateEpochDay: Long,
    /** 录入时间戳（ms）。 */
    val createdAt: Long
) {
    /**
     * Both day bounds are inclusive, so targetDays of 1 and of 100000 are both allowed.
     */
    companion object {
        /** 允许的最小目标天数。 */
        const val MIN_TARGET_DAYS: Int = 1
        /** 允许的最大目标天数。 */
        const val MAX_TARGET_DAYS: Int = 100_000
        /** label 最大字符数。 */
        const val MAX_LABEL_LEN: Int = 12
    }
}
