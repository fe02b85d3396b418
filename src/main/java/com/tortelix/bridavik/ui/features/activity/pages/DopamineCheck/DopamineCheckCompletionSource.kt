/*
 * Maps how a dopamine check finished to a source string. The caller runs resolve first, then
 * passes its result to the other three functions to decide the reward, the clicked flag and the
 * detail source.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

object DopamineCheckCompletionSource {

    const val FULL_CHECKIN = "full_checkin"

    const val FULL_CHECKIN_RESUBMIT = "full_checkin_resubmit"

    const val RESET_DURATION = "reset_duration"

    fun resolve(
        checkinCompleted: Boolean,
        isResubmit: Boolean,
    ): String {
        return when {
            // An unfinished check-in takes priority over the resubmit flag: resolve(false, true)
            // returns RESET_DURATION.
            !checkinCompleted -> RESET_DURATION
            isResubmit -> FULL_CHECKIN_RESUBMIT
            else -> FULL_CHECKIN
        }
    }

    fun shouldGrantHealthReward(completionSource: String): Boolean {
        // RESET_DURATION and FULL_CHECKIN both grant the reward, and only a resubmit does not.
        return completionSource != FULL_CHECKIN_RESUBMIT
    }

    fun shouldMarkActivityAsClicked(completionSource: String): Boolean {
        return completionSource == FULL_CHECKIN
    }

    fun checkinDetailSource(completionSource: String): String {
        // Both check-in sources, first submit and resubmit, map to the same detail string.
        return if (completionSource == RESET_DURATION) {
            "dopamine_reset_complete"
        } else {
            "dopamine_checkin_complete"
        }
    }
}
