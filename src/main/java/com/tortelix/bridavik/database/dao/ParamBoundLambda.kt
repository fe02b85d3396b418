/*
 * Does the same kind-based dispatch as BoundCallbackLambda, with five stored slots instead of
 * four. Each branch casts the slots and the invocation value to the chosen target's parameter
 * types, so a wrong pairing fails only when invoke runs. The final branch keeps state across
 * calls: a shared back-queue list and an IntRef index decide which entries accompany each
 * forwarded entry.
 */
package com.tortelix.bridavik.database.dao

import android.content.Context
import android.os.Bundle
import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter
import com.tortelix.bridavik.data.models.PictureFile
import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection
import com.tortelix.bridavik.ui.components.camera.PredictiveUglyCameraPreviewWithFallbackKt
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ChooseYourPathPlayerScreenKt
import com.tortelix.bridavik.ui.features.auth.screens.WelcomeScreenKt
import com.tortelix.bridavik.ui.features.forum.screens.ForumMyContentScreenKt
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardContentActions
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardContentDisplay
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardContentState
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardSectionsKt
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeEvidenceCallbacks
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt
import com.tortelix.bridavik.ui.features.profile.screens.reminder.CheckinReminderScreenKt
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerScreenKt
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeDetailUiState
import com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Ref

/** Calls one of several callbacks, chosen by [kind], with the bound arguments and the given value. */
class ParamBoundLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val fifthArg: Any?,
    val kind: Int,
) : fe.c_2 {
    /**
     * Kinds 0 to 8 return their target's result; every other kind takes the navigation branch and
     * returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
        // The Long in slot five is passed second; the constructor below keeps its parameters in
        // slot order, so runPeriodStatement receives (value, value5, value2, value3, value4).
        0 -> NextDecisionPeriodDao_Impl.runPeriodStatement(firstArg as String, fifthArg as Long, secondArg as String, thirdArg as String, fourthArg as String, value as a9.a_2)
        1 -> PredictiveUglyCameraPreviewWithFallbackKt.bindCamera(firstArg as ExecutorService, secondArg as androidx.lifecycle.w_2, thirdArg as x1.x0_2, fourthArg as x1.x0_2, fifthArg as x1.x0_2, value as x1.e0_2)
        2 -> ChooseYourPathPlayerScreenKt.handlePictureResult(firstArg as qe.c0_2, secondArg as x1.x0_2, thirdArg as fe.f_2, fourthArg as PictureFile, fifthArg as x1.x0_2, value as x9.f_2)
        3 -> WelcomeScreenKt.onOnboardingResult(firstArg as qe.c0_2, secondArg as OnboardingChannelSelection, thirdArg as OnboardingPaidActivationAdapter, fourthArg as Context, fifthArg as x1.x0_2, value as Boolean)
        4 -> ForumMyContentScreenKt.buildMyContentItems(firstArg as x1.g2_2, secondArg as fe.c_2, thirdArg as fe.c_2, fourthArg as fe.e_2, fifthArg as x1.x0_2, value as b1.x_2)
        5 -> LeaderboardSectionsKt.buildLeaderboardSections(firstArg as List<*>, secondArg as LeaderboardContentState, thirdArg as LeaderboardContentDisplay, fourthArg as List<*>, fifthArg as LeaderboardContentActions, value as b1.x_2)
        // Slot five is cast as nullable, so a null evidence-callbacks value is forwarded as is,
        // while null in any other slot fails its cast.
        6 -> LongTermChangeScreenKt.buildDetailContent(firstArg as LongTermChangeDetailUiState.Content, secondArg as fe.a_2, thirdArg as fe.c_2, fourthArg as fe.a_2, fifthArg as LongTermChangeEvidenceCallbacks?, value as b1.x_2)
        7 -> CheckinReminderScreenKt.onReminderToggled(firstArg as Context, secondArg as fe.a_2, thirdArg as fe.a_2, fourthArg as x1.x0_2, fifthArg as x1.x0_2, value as Boolean)
        8 -> WebsiteBlockerScreenKt.buildBlockerList(firstArg as WebsiteBlockerViewModel, secondArg as Context, thirdArg as e.j, fourthArg as x1.g2_2, fifthArg as x1.x0_2, value as b1.x_2)
        else -> {
            val navigator = firstArg as Ref.BooleanRef
            val backQueue = secondArg as ArrayList<*>
            val replayStart = thirdArg as Ref.IntRef
            val fragmentNavigator = fourthArg as o8.g_2
            val savedState = fifthArg as Bundle
            val effectiveEntry = value as l8.j
            // Set before the list lookup, so the flag is true even when the entry is absent from
            // the back queue.
            navigator.element = true
            // Entries between the last handled index and this entry are passed along with it
            val popIndex = backQueue.indexOf(effectiveEntry)
            // Example: back queue [A, B, C, D], replayStart 1, entry C at index 2 gives subList(1,
            // 3) = [B, C] and moves replayStart to 3; a later call with D yields [D].
            val entriesToPop = if (popIndex != -1) {
                val fromIndex = replayStart.element
                val toIndex = popIndex + 1
                // The index advances only after subList succeeds; if replayStart already exceeds
                // popIndex + 1, subList throws and the index is left unchanged.
                backQueue.subList(fromIndex, toIndex).also { replayStart.element = toIndex }
            } else {
                // An entry not in the back queue yields an empty list and leaves replayStart
                // unchanged.
                emptyList<Any>()
            }
            // The destination comes from the entry's own field b, not from a stored slot as in
            // BoundCallbackLambda.
            fragmentNavigator.a(effectiveEntry.b, savedState, effectiveEntry, entriesToPop)
            Unit
        }
    }
    }

    /**
     * Builds a kind 0 instance; slots follow the parameter order exactly.
     */
    constructor(value: String, value2: String, value3: String, value4: String, value5: Long) : this(value, value2, value3, value4, value5, 0)
}
