/*
 * Registers every activity destination in one navigation graph: the "activity" overview screen,
 * plus routes added by grouped navigation objects. Each group is entered with run, so its
 * NavGraphBuilder extension functions can be called on the outer builder. The same
 * NavHostController is passed to every group.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.tortelix.bridavik.ui.features.activity.navigation.asActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityScreen

/**
 * 活动相关路由导航模块
 */
object ActivityNavigationModule {

    /**
     * 添加活动模块的所有路由
     */
    fun NavGraphBuilder.addActivityNavigation(navController: NavHostController) {
        // The overview screen is registered before the grouped activity routes.
        addActivityMainScreen(navController)
        // 音频类活动
        AudioActivityNavigation.run {
            addGainWisdomNavigation(navController)
            addPositiveAudioNavigation(navController)
            addSoloMeditationNavigation(navController)
            addSleepSoundsNavigation(navController)
            addThoughtControlNavigation(navController)
            addHypnosisNavigation(navController)
        }

        // 视频类活动
        VideoActivityNavigation.run {
            addEmotionalTrainningNavigation(navController)
            addHarmfulVideoNavigation(navController)
            addSpeakerVideoNavigation(navController)
            addScarefulVideoNavigation(navController)
            addFightfulVideoNavigation(navController)
            addScientificSelfDisciplineVideoNavigation(navController)
            addWhiteBoneContemplationVideoNavigation(navController)
        }

        // 基础活动
        BasicActivityNavigation.run {
            addActivateGoalNavigation(navController)
            addReadVictoryLetterNavigation(navController)
            addWriteAboutYourDayNavigation(navController)
            addDopamineCheckNavigation(navController)
        }

        // 脑训练类活动
        BrainTrainingNavigation.run {
            addBrainTrainingNavigation(navController)
        }

        // 深呼吸活动
        DeepBreathingNavigation.run {
            addDeepBreathingNavigation(navController)
        }

        // 复发恢复动作
        RelapseRecoveryActionNavigation.run {
            // Relapse recovery actions are registered here alongside the other activity groups.
            addRelapseRecoveryActionNavigation(navController)
        }

        // 其他活动
        OtherActivityNavigation.run {
            addSuccessStoryNavigation(navController)
            addBiographyNavigation(navController)
            addSimpleActivitiesNavigation(navController)
        }

        // 共享组件
        SharedComponentNavigation.run {
            addSessionListNavigation(navController)
        }
    }

    /**
     * 添加活动主界面
     */
    private fun NavGraphBuilder.addActivityMainScreen(navController: NavHostController) {
        // The "activity" route takes no arguments; the screen receives the controller wrapped as
        // an activity navigation manager, not the raw controller.
        composable("activity") {
            ActivityScreen(
                navigationManager = navController.asActivityNavigationManager(),
            )
        }
    }
}
