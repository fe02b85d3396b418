/*
 * Supplies the challenge's unit mode and turns day or minute counts and millisecond durations into
 * targets and display text. Every formatter and converter that depends on the unit branches on
 * getCurrentMode(), so they follow one mode together. The milestone list feeds computeNextTarget,
 * whose result is the target the countdown and label functions display.
 */
package com.tortelix.bridavik.utils

object ChallengeConfig {

    const val CHALLENGE_PROMISE = "不看色情影片，不破戒"

    enum class Mode {
        MINUTES,
        DAYS
    }

    fun getCurrentMode(): Mode {
        // The mode string is a fixed literal, so DAYS is returned; the else branch also maps any
        // other text to DAYS.
        val configMode = "days".lowercase()
        return when (configMode) {
            "min" -> Mode.MINUTES
            "days" -> Mode.DAYS
            else -> Mode.DAYS
        }
    }

    fun getUnitText(): String {
        return when (getCurrentMode()) {
            Mode.MINUTES -> "分钟"
            Mode.DAYS -> "天"
        }
    }

    fun getUnitTextSingular(): String {
        return when (getCurrentMode()) {
            Mode.MINUTES -> "分钟"
            Mode.DAYS -> "天"
        }
    }

    fun getMilestones(): List<Int> {
        return when (getCurrentMode()) {
            Mode.MINUTES -> listOf(1, 2, 3)
            Mode.DAYS -> listOf(1, 3, 5, 7, 9, 12, 15, 18, 21, 24, 28, 32, 36, 40, 45, 50, 65, 70, 80, 95, 120, 150, 180, 240, 365, 500, 730, 1000)
        }
    }

    fun computeNextTarget(completedDays: Int): Int {
        val milestones = getMilestones()
        // Returns the first milestone strictly above the count: 7 completed gives 9, 9 gives 12,
        // and 1000 or more stays at the last milestone, 1000.
        return milestones.firstOrNull { completedDays < it } ?: milestones.last()
    }

    fun formatButtonLabel(target: Int): String {
        return "开启 ${target} 天挑战"
    }

    fun formatCountdownText(millisRemaining: Long, nextTarget: Int): String {
        return when (getCurrentMode()) {
            Mode.MINUTES -> {
                // Minutes are not wrapped into hours, so 90 minutes shows as 90 with the leftover
                // seconds.
                val totalMinutes = millisRemaining / 60000
                val remainingSeconds = (millisRemaining / 1000) % 60
                "距离${nextTarget}分钟目标达成还剩下${totalMinutes}分${remainingSeconds}秒"
            }
            Mode.DAYS -> {
                // Seconds are dropped here: 90,061,000 ms gives 1 day, 1 hour and 1 minute. The
                // product 86,400,000 fits in Int and is widened to Long in the division.
                val totalDays = millisRemaining / (24 * 60 * 60 * 1000)
                val remainingHours = (millisRemaining % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)
                val remainingMinutes = (millisRemaining % (60 * 60 * 1000)) / (60 * 1000)

                buildString {
                    append("距离${nextTarget}天目标达成还剩下${totalDays}天")
                    append("${remainingHours}小时")
                    append("${remainingMinutes}分钟")
                }
            }
        }
    }

    fun formatElapsedTimeText(millis: Long): String {
        return when (getCurrentMode()) {
            Mode.MINUTES -> {
                val minutes = millis / 60000
                val seconds = (millis / 1000) % 60
                "${minutes}分${seconds}秒"
            }
            Mode.DAYS -> {
                val days = millis / (24L * 60 * 60 * 1000)
                val hours = (millis % (24L * 60 * 60 * 1000)) / (60 * 60 * 1000)
                val minutes = (millis % (60 * 60 * 1000)) / (60 * 1000)
                val seconds = (millis / 1000) % 60

                buildString {
                    append("${days}天${hours}小时${minutes}分${seconds}秒")
                }
            }
        }
    }

    fun formatSetGoalText(targetValue: Int): String {
        return "开启 ${targetValue} 天挑战"
    }

    fun formatTargetValueText(targetValue: Int): String {
        return when (getCurrentMode()) {
            Mode.MINUTES -> "${targetValue}分钟"
            Mode.DAYS -> "${targetValue}天"
        }
    }

    fun fromMilliseconds(millis: Long): Int {
        return when (getCurrentMode()) {
            Mode.MINUTES -> (millis / (60 * 1000)).toInt()
            // Integer division truncates partial units, so 47 hours gives 1 day.
            Mode.DAYS -> (millis / (24 * 60 * 60 * 1000)).toInt()
        }
    }

    fun toMilliseconds(targetValue: Int): Long {
        return when (getCurrentMode()) {
            // For example, 7 days gives 604,800,000 ms, which fromMilliseconds maps back to 7.
            Mode.MINUTES -> targetValue * 60 * 1000L
            Mode.DAYS -> targetValue * 24 * 60 * 60 * 1000L
        }
    }
}
