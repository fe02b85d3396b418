/*
 * Forwards a single invocation value to one of nineteen functions (DAO queries, screen builders,
 * input handlers, navigation) together with four values stored when the object was built. The
 * integer kind picks the target at call time, and each branch casts the stored slots and the value
 * to that target's parameter types. A kind paired with the wrong slot contents is therefore not
 * rejected at construction; the mismatch surfaces as a ClassCastException when invoke runs. The
 * secondary constructors fix the kind and place their parameters into slots, so some branches read
 * the slots out of order to restore the target's argument order.
 */
package com.tortelix.bridavik.database.dao

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.tortelix.bridavik.data.forum.model.ForumMyContentItem
import com.tortelix.bridavik.repository.FeedbackRepository
import com.tortelix.bridavik.repository.dopamine.CustomCheckinDayQueries
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.repository.media.HomeAchievementImageSaver
import com.tortelix.bridavik.ui.components.camera.PredictiveUglyCameraPreviewKt
import com.bridavik.ui.features.activity.components.AudioSessionListScreenKt
import com.bridavik.ui.features.activity.components.StorySessionListScreenKt
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.VideoSessionListScreenKt
import com.tortelix.bridavik.ui.features.auth.screens.AccountLoginScreenKt
import com.tortelix.bridavik.ui.features.auth.screens.AppIntroScreenKt
import com.tortelix.bridavik.ui.features.auth.screens.IntroPage
import com.tortelix.bridavik.ui.features.forum.screens.ForumMyContentScreenKt
import com.tortelix.bridavik.ui.features.forum.screens.ForumMyFavoritesScreenKt
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel
import com.tortelix.bridavik.ui.features.home.screens.HomeScreenKt
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementScreenKt
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel
import com.tortelix.bridavik.ui.viewmodels.StoryViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinUiState
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryIntent
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel
import com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnViewModel
import com.google.gson.Gson
import java.time.LocalDate
import kotlin.jvm.internal.Ref

/** Calls one of several callbacks, chosen by [kind], with the bound arguments and the given value. */
class BoundCallbackLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val kind: Int,
) : fe.c_2 {
    /**
     * Kinds 0 to 18 each return whatever their target returns; every other kind, including
     * negative ones, falls to the final branch, which returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
        // With the constructor below, new BoundCallbackLambda(a, dao, date, b) stores a, b, dao,
        // date in slots one to four, so countClicks receives (a, b, dao, date): the last String
        // argument becomes the second.
        0 -> ActivityDailyClickDao_Impl.countClicks(firstArg as String, secondArg as String, thirdArg as ActivityDailyClickDao_Impl, fourthArg as LocalDate, value as a9.a_2)
        // Kinds 1 to 4 share one argument layout of two Strings, a List, the DAO instance and the
        // value; only the receiving DAO function differs.
        1 -> DiaryDao_Impl.queryByServerIds(firstArg as String, secondArg as String, thirdArg as List<*>, fourthArg as DiaryDao_Impl, value as a9.a_2)
        2 -> DopamineCheckinDayDao_Impl.queryByServerIds(firstArg as String, secondArg as String, thirdArg as List<*>, fourthArg as DopamineCheckinDayDao_Impl, value as a9.a_2)
        3 -> DopamineReflectionDao_Impl.queryByServerIds(firstArg as String, secondArg as String, thirdArg as List<*>, fourthArg as DopamineReflectionDao_Impl, value as a9.a_2)
        4 -> EarlyRiseCheckinDao_Impl.runGetByServerIds(firstArg as String, secondArg as String, thirdArg as List<*>, fourthArg as EarlyRiseCheckinDao_Impl, value as a9.a_2)
        // Slots are read as first, fourth, second, third, which undoes the constructor's shuffle,
        // so toDayEntry gets its String, LocalDate, LocalDate and Gson in the constructor's
        // parameter order.
        5 -> CustomCheckinDayQueries.toDayEntry(firstArg as String, fourthArg as LocalDate, secondArg as LocalDate, thirdArg as Gson, value as Map.Entry<*, *>)
        6 -> PredictiveUglyCameraPreviewKt.bindCamera(firstArg as androidx.lifecycle.w_2, secondArg as x1.x0_2, thirdArg as x1.x0_2, fourthArg as x1.x0_2, value as x1.e0_2)
        7 -> AudioSessionListScreenKt.buildSessionList(firstArg as x1.g2_2, secondArg as ActivityNavigationManager, thirdArg as AudioViewModel, fourthArg as x1.v0_2, value as b1.x_2)
        8 -> StorySessionListScreenKt.addStoryItems(firstArg as x1.g2_2, secondArg as StoryViewModel, thirdArg as ActivityNavigationManager, fourthArg as x1.v0_2, value as b1.x_2)
        9 -> DopamineCheckinScreenKt.checkinLazyList(firstArg as CustomCheckinUiState, secondArg as x1.x0_2, thirdArg as x1.x0_2, fourthArg as x1.x0_2, value as b1.x_2)
        10 -> VideoSessionListScreenKt.populateVideoList(firstArg as x1.g2_2, secondArg as ActivityNavigationManager, thirdArg as VideoViewModel, fourthArg as x1.v0_2, value as b1.x_2)
        // The value is cast to a non-null String, so a null value fails here for kinds 11 and 13.
        11 -> AccountLoginScreenKt.onCredentialInput(firstArg as x1.x0_2, secondArg as x1.x0_2, thirdArg as x1.x0_2, fourthArg as x1.x0_2, value as String)
        12 -> AppIntroScreenKt.buildPageItems(firstArg as IntroPage, secondArg as Context, thirdArg as x1.u0_2, fourthArg as a1.w_2, value as b1.x_2)
        13 -> ForumMyContentScreenKt.submitAppeal(firstArg as ForumMyContentViewModel, secondArg as ForumMyContentItem, thirdArg as x1.x0_2, fourthArg as x1.x0_2, value as String)
        14 -> ForumMyFavoritesScreenKt.populateLazyList(firstArg as x1.g2_2, secondArg as fe.c_2, thirdArg as x1.g2_2, fourthArg as x1.g2_2, value as b1.x_2)
        15 -> HomeScreenKt.onPrimaryIntentClick(firstArg as HomeRecommendationViewModel, secondArg as l8.z_2, thirdArg as ActivityNavigationManager, fourthArg as fe.c_2, value as HomePrimaryIntent)
        16 -> HomeScreenKt.onEpisodeSelected(firstArg as fe.c_2, secondArg as EpisodeReturnViewModel, thirdArg as x1.x0_2, fourthArg as x1.x0_2, value as HomeRecommendationEpisode)
        17 -> FeedbackConversationScreenKt.renderTimelineContent(thirdArg as FeedbackRepository.FeedbackConversation, firstArg as String, secondArg as String, fourthArg as fe.e_2, value as b1.x_2)
        // The only branch whose value cast admits null; a null Uri reaches
        // saveCachedPosterFromPicker unchanged.
        18 -> ShareAchievementScreenKt.saveCachedPosterFromPicker(firstArg as qe.c0_2, secondArg as x1.x0_2, thirdArg as Context, fourthArg as HomeAchievementImageSaver, value as Uri?)
        else -> {
            val navigator = firstArg as Ref.BooleanRef
            val fragmentNavigator = secondArg as o8.g_2
            val destination = thirdArg as l8.v_2
            val savedState = fourthArg as Bundle
            val effectiveEntry = value as l8.j
            // The flag is raised before the navigator call, so it stays true even if that call
            // throws.
            navigator.element = true
            // The final argument is always an empty list here, unlike ParamBoundLambda, which
            // passes a range of back-queue entries.
            fragmentNavigator.a(destination, savedState, effectiveEntry, emptyList<Any>())
            Unit
        }
    }
    }

    /**
     * Stores the second String in slot two and moves the DAO and date to slots three and four to
     * match the kind 0 branch.
     */
    constructor(value: String, value2: ActivityDailyClickDao_Impl, value3: LocalDate, value4: String) : this(value, value4, value2, value3, 0)

    /**
     * Puts the conversation in slot three; the kind 17 branch reads it first, so
     * renderTimelineContent sees the constructor's order.
     */
    constructor(value: FeedbackRepository.FeedbackConversation, value2: String, value3: String, value4: fe.e_2) : this(value2, value3, value, value4, 17)

    /**
     * Stores value2 in slot four and value3 in slot two; with the branch's read order the two
     * dates still reach toDayEntry in this order.
     */
    constructor(value: String, value2: LocalDate, value3: LocalDate, value4: Gson) : this(value, value3, value4, value2, 5)
}
