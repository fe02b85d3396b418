/*
 * Turns named calls from activity screens into route strings and hands them to an
 * ActivityNavigator, so callers never build routes themselves. Most methods pass either a fixed
 * route or one built by ActivityRouteBuilder to navigate. The relapse-recovery and deep-reflection
 * steps use navigateReplacing instead, which also names the page being left by its route template
 * for removal. Completion calls and session selection go unchanged to ActivityCompletionHandler
 * and SessionSelectionHandler. The three collaborators are fixed at construction, either given
 * directly or built together from one NavController, and the class keeps no other state.
 */
package com.tortelix.bridavik.ui.features.activity.navigation

import androidx.navigation.NavController
import com.tortelix.bridavik.data.models.AudioFile
import com.tortelix.bridavik.data.models.VideoFile
import com.tortelix.bridavik.ui.navigation.EpisodeActionDestination
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionLaunch

/**
 * 活动导航管理器
 *
 * 这个类集中管理活动相关的导航逻辑，包括：
 * - 活动会话选择处理
 * - 活动完成处理
 * - 返回上一页面
 * - 各个活动页面的导航
 *
 * 简单来说，这个类就是帮助你在不同的活动页面之间跳转的"导航工具"
 */
class ActivityNavigationManager(
    private val navigator: ActivityNavigator,
    private val completionHandler: ActivityCompletionHandler,
    private val sessionSelectionHandler: SessionSelectionHandler
) {
    /**
     * Takes the bundle returned by createActivityNavigationDependencies and splits it into the
     * three collaborators. This lets the NavController constructor build them all in one call
     * while the primary constructor still accepts parts made by hand.
     */
    private constructor(dependencies: ActivityNavigationDependencies) : this(
        navigator = dependencies.navigator,
        completionHandler = dependencies.completionHandler,
        sessionSelectionHandler = dependencies.sessionSelectionHandler
    )

    /**
     * Usual entry point: the navigator, the completion handler and the session selection handler
     * are all derived from this one NavController.
     */
    constructor(navController: NavController) : this(
        createActivityNavigationDependencies(navController)
    )
    
    /**
     * 处理活动完成
     */
    fun handleActivityCompletion() {
        // Every handle…Completion, handle…Complete and finish… method in this class ends in this
        // same call. What happens after an activity finishes is therefore decided in
        // ActivityCompletionHandler, not in these wrappers.
        completionHandler.handleActivityCompletion()
    }
    
    /**
     * 处理脱瘾情况综合画像问卷完成
     */
    fun handleDopamineCheckCompletion() {
        // The questionnaire gets no step of its own at this level; it finishes through the same
        // generic completion call as every other activity.
        completionHandler.handleActivityCompletion()
    }

    /**
     * 处理深度反思情境核验完成
     */
    fun finishDeepReflectionWithoutAi() {
        // Ends deep reflection through the generic completion path without opening the AI survey
        // route that navigateToDeepReflectionAISurvey or navigateToRelapseRecoveryAi would open.
        completionHandler.handleActivityCompletion()
    }

    fun navigateToRelapseRecoveryAi(submissionId: String) {
        // Goes through navigate rather than navigateReplacing, so unlike
        // navigateToDeepReflectionAISurvey no earlier page is named for removal.
        navigator.navigate(NavigationRoutes.Activity.deepReflectionAiSurveyRoute(submissionId))
    }

    fun navigateToRelapseRecovery(submissionId: String) {
        // Opens the relapse recovery next page for this submission and names the deep reflection
        // page for removal. The removal template is the placeholder form, not a route with the id
        // filled in.
        navigator.navigateReplacing(
            targetRoute = NavigationRoutes.Activity.relapseRecoveryNextRoute(submissionId),
            removeRouteTemplate = "activity_deep_reflection?submissionId={submissionId}"
        )
    }

    fun returnToRelapseRecovery(submissionId: String) {
        // The same route pattern is both the page removed and, filled with the submission id, the
        // page opened, so the page left and the page shown share one pattern. The template lists
        // chooseAction and expectedDecisionId placeholders even though the target route is built
        // from submissionId alone.
        navigator.navigateReplacing(
            targetRoute = NavigationRoutes.Activity.relapseRecoveryNextRoute(submissionId),
            removeRouteTemplate = "activity_relapse_recovery_next?submissionId={submissionId}&chooseAction={chooseAction}&expectedDecisionId={expectedDecisionId}"
        )
    }

    /**
     * Picks one of three outcomes. A non-null launch wins and destination is not consulted. With
     * no launch, a null destination makes the call do nothing. Otherwise the destination is mapped
     * to a route.
     */
    fun navigateToEpisodeAction(
        actionKey: String,
        destination: EpisodeActionDestination?,
        launch: RelapseRecoveryActionLaunch? = null
    ) {
        if (launch != null) {
            // The action route combines actionKey with the launch's submission, recommendation
            // instance and attempt ids.
            navigator.navigate(
                NavigationRoutes.Activity.relapseRecoveryActionRoute(
                    actionKey = actionKey,
                    submissionId = launch.submissionId,
                    recommendationInstanceId = launch.recommendationInstanceId,
                    actionAttemptId = launch.actionAttemptId
                )
            )
            // Returning here keeps a non-null destination from causing a second navigate call
            // after the action route.
            return
        }
        if (destination == null) return
        // This when is used as an expression with no else branch, so Kotlin requires these two
        // cases to cover every EpisodeActionDestination subtype. A new subtype will not compile
        // until it is mapped here.
        val route = when (destination) {
            is EpisodeActionDestination.Route -> destination.route
            is EpisodeActionDestination.Game ->
                NavigationRoutes.Games.playerRoute(destination.gameId)
        }
        // Here route is either the caller's own string or the games player route for the given
        // gameId.
        navigator.navigate(route)
    }

    fun navigateToDeepReflectionAnalysisChoice(submissionId: String?) {
        // With an id, the route carries it: for example, "s1" gives
        // deepReflectionAnalysisChoiceRoute("s1"). With null, the bare route with no query part is
        // used instead.
        val targetRoute = submissionId
            ?.let { NavigationRoutes.Activity.deepReflectionAnalysisChoiceRoute(it) }
            ?: "activity_deep_reflection_analysis_choice"
        // These removal templates are plain string literals, not taken from NavigationRoutes.
        // Renaming a route or one of its query parameters there leaves these strings as they are.
        navigator.navigateReplacing(
            targetRoute = targetRoute,
            removeRouteTemplate = "activity_deep_reflection?submissionId={submissionId}"
        )
    }

    fun navigateToDeepReflectionAfterCheckin(submissionId: String) {
        // After the check-in, opens deep reflection for the new submission and names the check-in
        // page for removal. The template uses the same mode placeholder that
        // navigateToDopamineCheckin fills.
        navigator.navigateReplacing(
            targetRoute = NavigationRoutes.Activity.deepReflectionRoute(submissionId),
            removeRouteTemplate = "activity_dopamine_checkin?mode={mode}"
        )
    }

    fun navigateToDeepReflectionAISurvey(submissionId: String?) {
        // Same null handling as the analysis choice: a missing id falls back to the bare AI survey
        // route.
        val targetRoute = submissionId
            ?.let { NavigationRoutes.Activity.deepReflectionAiSurveyRoute(it) }
            ?: "activity_deep_reflection_ai_survey"
        // Each step of the chain check-in, reflection, analysis choice, AI survey names the page
        // before it for removal; this step names the analysis choice page.
        navigator.navigateReplacing(
            targetRoute = targetRoute,
            removeRouteTemplate = "activity_deep_reflection_analysis_choice?submissionId={submissionId}"
        )
    }

    fun navigateToDeepReflection() {
        // Opens deep reflection by the bare route, with no submission id, rather than through
        // deepReflectionRoute.
        navigator.navigate("activity_deep_reflection")
    }

    fun navigateToDeepReflectionComplete(activityId: String = "deep_reflection") {
        // As in the other …Complete methods, the default activityId goes into the route unchanged,
        // so its exact spelling and case are what the completion page receives.
        navigator.navigate(ActivityRouteBuilder.complete("activity_deep_reflection_complete", activityId))
    }
    
    /**
     * 处理会话选择
     * 
     * 参数：
     * - audioFile: 用户选择的音频文件
     * - audioViewModel: 音频播放控制器
     */
    fun handleSessionSelection(
        audioFile: AudioFile,
        playNumber: Int,
        audioViewModel: AudioViewModel
    ) {
        // Passes the chosen file, its play number and the caller's view model straight through;
        // the manager itself does nothing with playback.
        sessionSelectionHandler.handleSessionSelection(audioFile, playNumber, audioViewModel)
    }
    
    /**
     * 处理视频会话选择
     * 
     * 参数：
     * - videoFile: 用户选择的视频文件
     * - videoViewModel: 视频播放控制器
     */
    fun handleVideoSessionSelection(
        videoFile: VideoFile,
        playNumber: Int,
        videoViewModel: VideoViewModel
    ) {
        // Video counterpart of handleSessionSelection, delegated the same way to
        // SessionSelectionHandler.
        sessionSelectionHandler.handleVideoSessionSelection(videoFile, playNumber, videoViewModel)
    }
    
    /**
     * 导航到全身心脉动减压呼吸
     */
    fun navigateToDeepBreathingExercise() {
        // This route, "activity_deep_breathing_exercise", is a different page from the
        // "activity_deep_breathing" route used by navigateToDeepBreathing.
        navigator.navigate("activity_deep_breathing_exercise")
    }
    
    /**
     * 处理全身心脉动减压呼吸完成
     */
    fun handleDeepBreathingComplete() {
        completionHandler.handleActivityCompletion()
    }

    // ==================== 晨起复苏 ====================

    /**
     * 导航到全身心脉动减压呼吸
     */
    fun navigateToDeepBreathing() {
        navigator.navigate("activity_deep_breathing")
    }

    // ==================== 目标激活 ====================

    /**
     * 导航到激活目标页面
     * @param targetValue 目标值
     */
    fun navigateToActivateGoal(targetValue: Int = 1) {
        // targetValue defaults to 1 and is attached to the activate goal route by
        // ActivityRouteBuilder.targetValue.
        navigator.navigate(ActivityRouteBuilder.targetValue("activity_activate_goal", targetValue))
    }

    /**
     * 导航到目标激活成功页面
     */
    fun navigateToActivateGoalSuccess(targetValue: Int = 1, activityId: String = "Activate_goal") {
        // withParams takes name-to-value pairs. With the defaults, the success page receives
        // targetValue 1 and activityId "Activate_goal".
        navigator.navigate(
            ActivityRouteBuilder.withParams(
                "activity_goal_success",
                "targetValue" to targetValue,
                "activityId" to activityId
            )
        )
    }

    // ==================== 积极语音 ====================

    /**
     * 导航到积极语音页面
     */
    fun navigateToPositiveAudio() {
        navigator.navigate("activity_positive_audio")
    }

    /**
     * 导航到积极语音播放页面
     */
    fun navigateToPositiveAudioPlayer(playNumber: Int) {
        // Player routes carry only the play number; the base route passed with it decides which
        // player screen opens.
        navigator.navigate(ActivityRouteBuilder.player("activity_positive_audio_player", playNumber))
    }

    /**
     * 导航到积极语音会话列表页面
     */
    fun navigateToPositiveAudioSessionList(collectionName: String, playNumber: Int = 1) {
        // ActivityRouteBuilder.sessionList gets no page-specific base route, only collectionName
        // and playNumber. Every …SessionList method in this class therefore yields the same route
        // for the same arguments, and only collectionName tells the lists apart.
        navigator.navigate(ActivityRouteBuilder.sessionList(collectionName, playNumber))
    }

    /**
     * 导航到积极语音完成页面
     */
    fun navigateToPositiveAudioComplete(activityId: String = "positive_audio") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_positive_audio_complete", activityId))
    }

    // ==================== 活动过渡检测（intro 页面） ====================

    /**
     * 导航到脱瘾情况综合画像问卷完成页面
     */
    fun navigateToDopamineCheckComplete(activityId: String = "check_up", completionSource: String = "full_checkin") {
        // Both values go into the route by name. Callers that finish by another path should pass
        // their own completionSource; otherwise the page receives "full_checkin".
        navigator.navigate(
            ActivityRouteBuilder.withParams(
                "activity_dopamine_check_complete",
                "activityId" to activityId,
                "completionSource" to completionSource
            )
        )
    }

    /**
     * 导航到未活动场景完整版
     */
    fun navigateToDopamineCheckin(mode: String = "normal") {
        // mode defaults to "normal"; its placeholder is what navigateToDeepReflectionAfterCheckin
        // names in the check-in template it removes.
        navigator.navigate(ActivityRouteBuilder.withParams("activity_dopamine_checkin", "mode" to mode))
    }

    /**
     * 导航到悦动之晨完成页面
     */
    fun navigateToEarlyRiseCheckin() {
        // Although named for a check-in, this goes straight to the early rise completion route
        // with activity id "early_rise".
        navigator.navigate(ActivityRouteBuilder.complete("activity_early_rise_complete", "early_rise"))
    }

    /**
     * 导航到智慧进化之旅
     */
    fun navigateToVisualize() {
        navigator.navigate("activity_visualize")
    }

    /**
     * 导航到冥想放松页面
     */
    fun navigateToSoloMeditation() {
        navigator.navigate("activity_solo_meditation")
    }

    /**
     * 导航到写给未来的自己 intro 页面
     */
    fun navigateToWriteAboutYourDay() {
        // Opens the intro page but builds its route with ActivityRouteBuilder.complete to attach
        // the activity id "write_About_your_day".
        navigator.navigate(ActivityRouteBuilder.complete("activity_write_about_your_day", "write_About_your_day"))
    }

    /**
     * 导航到动态冥想 intro 页面
     */
    fun navigateToBrainTraining() {
        // Produces the same route as navigateToBrainTrainingIntro called with its default id.
        navigator.navigate(ActivityRouteBuilder.complete("activity_brain_training_intro", "brain_trainning"))
    }

    fun navigateToBrainTrainingIntro(activityId: String = "brain_trainning") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_brain_training_intro", activityId))
    }

    fun navigateToBrainTrainingPlayer(activityId: String = "brain_trainning") {
        // The brain training player route carries an activity id through complete, not a play
        // number through player like the other player methods.
        navigator.navigate(ActivityRouteBuilder.complete("activity_brain_training", activityId))
    }

    /**
     * 导航到选择道路 intro 页面
     */
    fun navigateToChooseYourPath() {
        navigator.navigate("activity_choose_your_path")
    }

    fun navigateToChooseYourPathComplete(activityId: String = "choose_your_path") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_choose_your_path_complete", activityId))
    }

    fun navigateToChooseYourPathPlayer(playNumber: Int) {
        navigator.navigate(ActivityRouteBuilder.player("activity_choose_your_path_player", playNumber))
    }

    fun navigateToChooseYourPathSessionList(collectionName: String, playNumber: Int = 1) {
        navigator.navigate(ActivityRouteBuilder.sessionList(collectionName, playNumber))
    }

    /**
     * 导航到回看成长历程 intro 页面
     */
    fun navigateToReadVictoryLetter() {
        // Like the write-about-your-day intro, this intro page gets its activity id through
        // ActivityRouteBuilder.complete.
        navigator.navigate(ActivityRouteBuilder.complete("activity_read_victory_letter", "Read_my_victory_letter"))
    }

    fun navigateToReadVictoryLetterComplete(activityId: String = "Read_my_victory_letter") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_read_victory_letter_complete", activityId))
    }

    // ==================== 静心冥想 ====================

    /**
     * 导航到静心冥想完成页面
     */
    fun navigateToSoloMeditationComplete(activityId: String = "Solo_meditation") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_solo_meditation_complete", activityId))
    }

    /**
     * 导航到静心冥想播放页面
     */
    fun navigateToSoloMeditationPlayer(playNumber: Int) {
        navigator.navigate(ActivityRouteBuilder.player("activity_solo_meditation_player", playNumber))
    }

    /**
     * 导航到静心冥想会话列表页面
     */
    fun navigateToSoloMeditationSessionList(collectionName: String, playNumber: Int = 1) {
        navigator.navigate(ActivityRouteBuilder.sessionList(collectionName, playNumber))
    }

    // ==================== 写给未来的自己 ====================

    /**
     * 导航到写给未来的自己完成页面
     */
    fun navigateToWriteAboutYourDayComplete(activityId: String = "write_About_your_day") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_write_about_your_day_complete", activityId))
    }

    fun navigateToWriteAboutDay() {
        // "activity_write_about_day" is a separate route from the "activity_write_about_your_day"
        // intro opened by navigateToWriteAboutYourDay.
        navigator.navigate("activity_write_about_day")
    }

    // ==================== 低腎分散 ====================

    fun navigateToThoughtControl() {
        navigator.navigate("activity_thought_control")
    }

    /**
     * 导航到觉察心影完成页面
     */
    fun navigateToThoughtControlComplete(activityId: String = "thought_control") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_thought_control_complete", activityId))
    }

    /**
     * 导航到觉察心影播放页面
     */
    fun navigateToThoughtControlPlayer(playNumber: Int) {
        navigator.navigate(ActivityRouteBuilder.player("activity_thought_control_player", playNumber))
    }

    /**
     * 导航到觉察心影会话列表页面
     */
    fun navigateToThoughtControlSessionList(collectionName: String, playNumber: Int = 1) {
        navigator.navigate(ActivityRouteBuilder.sessionList(collectionName, playNumber))
    }

    // ==================== 情绪训练 ====================

    fun navigateToEmotionalTrainning() {
        navigator.navigate("activity_emotional_trainning")
    }

    /**
     * 导航到情绪训练完成页面
     */
    fun navigateToEmotionalTrainningComplete(activityId: String = "Emotional_trainning") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_emotional_trainning_complete", activityId))
    }

    /**
     * 导航到碎片化AI回应训练播放页面
     */
    fun navigateToEmotionalTrainningPlayer(playNumber: Int) {
        navigator.navigate(ActivityRouteBuilder.player("activity_emotional_trainning_player", playNumber))
    }

    /**
     * 导航到碎片化AI回应训练会话列表页面
     */
    fun navigateToEmotionalTrainningSessionList(collectionName: String, playNumber: Int = 1) {
        navigator.navigate(ActivityRouteBuilder.sessionList(collectionName, playNumber))
    }

    // ==================== 真香警告 ====================

    fun navigateToHarmfulVideo() {
        navigator.navigate("activity_harmful_video")
    }

    /**
     * 导航到真香警告完成页面
     */
    fun navigateToHarmfulVideoComplete(activityId: String = "Harmful_video") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_harmful_video_complete", activityId))
    }

    /**
     * 导航到真香警告播放页面
     */
    fun navigateToHarmfulVideoPlayer(playNumber: Int) {
        navigator.navigate(ActivityRouteBuilder.player("activity_harmful_video_player", playNumber))
    }

    /**
     * 导航到真香警告会话列表页面
     */
    fun navigateToHarmfulVideoSessionList(collectionName: String, playNumber: Int = 1) {
        navigator.navigate(ActivityRouteBuilder.sessionList(collectionName, playNumber))
    }

    // ==================== 害怕视频 ====================

    /**
     * 导航到害怕视频完成页面
     */
    fun navigateToScarefulVideoComplete(activityId: String = "Scareful_video") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_scareful_video_complete", activityId))
    }

    /**
     * 导航到害怕视频播放页面
     */
    fun navigateToScarefulVideoPlayer(playNumber: Int) {
        navigator.navigate(ActivityRouteBuilder.player("activity_scareful_video_player", playNumber))
    }

    /**
     * 导航到害怕视频会话列表页面
     */
    fun navigateToScarefulVideoSessionList(collectionName: String, playNumber: Int = 1) {
        navigator.navigate(ActivityRouteBuilder.sessionList(collectionName, playNumber))
    }

    // ==================== 科学自律 ====================

    /**
     * 导航到科学自律完成页面
     */
    fun navigateToScientificSelfDisciplineVideoComplete(activityId: String = "scientific_self_discipline") {
        navigator.navigate(
            ActivityRouteBuilder.complete("activity_scientific_self_discipline_video_complete", activityId)
        )
    }

    /**
     * 导航到科学自律播放页面
     */
    fun navigateToScientificSelfDisciplineVideoPlayer(playNumber: Int) {
        navigator.navigate(ActivityRouteBuilder.player("activity_scientific_self_discipline_video_player", playNumber))
    }

    /**
     * 导航到科学自律会话列表页面
     */
    fun navigateToScientificSelfDisciplineVideoSessionList(collectionName: String, playNumber: Int = 1) {
        navigator.navigate(ActivityRouteBuilder.sessionList(collectionName, playNumber))
    }

    fun navigateToScientificSelfDisciplineVideo() {
        navigator.navigate("activity_scientific_self_discipline_video")
    }

    fun navigateToScarefulVideo() {
        navigator.navigate("activity_scareful_video")
    }

    fun navigateToWhiteBoneContemplationVideo() {
        navigator.navigate("activity_white_bone_contemplation_video")
    }

    fun navigateToWhiteBoneContemplationVideoPlayer(playNumber: Int) {
        navigator.navigate(ActivityRouteBuilder.player("activity_white_bone_contemplation_video_player", playNumber))
    }

    fun navigateToWhiteBoneContemplationVideoSessionList(collectionName: String, playNumber: Int = 1) {
        navigator.navigate(ActivityRouteBuilder.sessionList(collectionName, playNumber))
    }

    fun navigateToWhiteBoneContemplationVideoComplete(activityId: String = "white_bone_contemplation") {
        navigator.navigate(
            ActivityRouteBuilder.complete("activity_white_bone_contemplation_video_complete", activityId)
        )
    }

    fun navigateToBrainTrainingComplete(activityId: String = "brain_trainning") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_brain_training_complete", activityId))
    }

    fun navigateToBiography() {
        navigator.navigate("activity_biography")
    }

    fun navigateToBiographySessionList(collectionName: String, playNumber: Int = 1) {
        navigator.navigate(ActivityRouteBuilder.sessionList(collectionName, playNumber))
    }

    fun navigateToBiographyComplete(activityId: String = "biography") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_biography_complete", activityId))
    }

    fun navigateToBiographyPlayer(playNumber: Int) {
        navigator.navigate(ActivityRouteBuilder.player("activity_biography_player", playNumber))
    }

    fun navigateToHealthyActivity() {
        navigator.navigate("activity_healthy_activity")
    }

    fun navigateToDetox() {
        navigator.navigate("activity_detox")
    }

    fun navigateToMindfulRewiring() {
        navigator.navigate("activity_mindful_rewiring")
    }

    fun navigateToAboutYou() {
        navigator.navigate("activity_about_you")
    }

    fun navigateToSosHelp() {
        // Unlike the other literal routes in this class, this one has no activity_ prefix.
        navigator.navigate("emergency_help")
    }

    fun navigateToHypnosis() {
        navigator.navigate("activity_hypnosis")
    }

    fun navigateToHypnosisPlayer(playNumber: Int = 1) {
        // playNumber defaults to 1 here; every other player method in this class requires it.
        navigator.navigate(ActivityRouteBuilder.player("activity_hypnosis_player", playNumber))
    }

    fun navigateToHypnosisComplete(activityId: String = "hypnosis") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_hypnosis_complete", activityId))
    }

    fun navigateToGainWisdom() {
        navigator.navigate("activity_gain_wisdom")
    }

    fun navigateToGainWisdomPlayer(playNumber: Int) {
        navigator.navigate(ActivityRouteBuilder.player("activity_gain_wisdom_player", playNumber))
    }

    fun navigateToGainWisdomSessionList(collectionName: String, playNumber: Int = 1) {
        navigator.navigate(ActivityRouteBuilder.sessionList(collectionName, playNumber))
    }

    fun navigateToGainWisdomComplete(activityId: String = "Gain_wisdom") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_gain_wisdom_complete", activityId))
    }

    fun navigateToSpeakerVideo() {
        navigator.navigate("activity_speaker_video")
    }

    fun navigateToSpeakerVideoComplete(activityId: String = "Speaker_video") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_speaker_video_complete", activityId))
    }

    fun navigateToSpeakerVideoPlayer(playNumber: Int) {
        navigator.navigate(ActivityRouteBuilder.player("activity_speaker_video_player", playNumber))
    }

    fun navigateToSpeakerVideoSessionList(collectionName: String, playNumber: Int = 1) {
        navigator.navigate(ActivityRouteBuilder.sessionList(collectionName, playNumber))
    }

    fun navigateToFightfulVideo() {
        navigator.navigate("activity_fightful_video")
    }

    fun navigateToFightfulVideoPlayer(playNumber: Int) {
        navigator.navigate(ActivityRouteBuilder.player("activity_fightful_video_player", playNumber))
    }

    fun navigateToFightfulVideoSessionList(collectionName: String, playNumber: Int = 1) {
        navigator.navigate(ActivityRouteBuilder.sessionList(collectionName, playNumber))
    }

    fun navigateToFightfulVideoComplete(activityId: String = "Fightful_video") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_fightful_video_complete", activityId))
    }

    fun navigateToSleepStories() {
        navigator.navigate("activity_sleep_stories")
    }

    fun navigateToSleepSounds() {
        navigator.navigate("activity_sleep_sounds")
    }

    fun navigateToSleepSoundSessionList(collectionName: String, playNumber: Int = 1) {
        navigator.navigate(ActivityRouteBuilder.sessionList(collectionName, playNumber))
    }

    fun navigateToSleepSoundPlayer(playNumber: Int) {
        navigator.navigate(ActivityRouteBuilder.player("activity_sleep_sounds_player", playNumber))
    }

    fun navigateToSleepSoundComplete(activityId: String = "sleep_sounds") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_sleep_sounds_complete", activityId))
    }

    fun navigateToSuccessStory() {
        navigator.navigate("activity_success_story")
    }

    fun navigateToSuccessStorySessionList(collectionName: String, playNumber: Int = 1) {
        navigator.navigate(ActivityRouteBuilder.sessionList(collectionName, playNumber))
    }

    fun navigateToSuccessStoryDetail(activityId: String = "Success_story", playNumber: Int = 1) {
        // The success story detail page receives both an activity id and a play number through
        // withParams; the defaults give "Success_story" and 1.
        navigator.navigate(
            ActivityRouteBuilder.withParams(
                "activity_success_story_detail",
                "activityId" to activityId,
                "playNumber" to playNumber
            )
        )
    }

    fun navigateToSuccessStoryPlayer(playNumber: Int) {
        navigator.navigate(ActivityRouteBuilder.player("activity_success_story_player", playNumber))
    }

    fun navigateToSuccessStoryComplete(activityId: String = "Success_story") {
        navigator.navigate(ActivityRouteBuilder.complete("activity_success_story_complete", activityId))
    }

    fun navigateBack(): Boolean {
        // Passes on the navigator's Boolean result unchanged, so callers can react when no back
        // step was taken.
        return navigator.navigateBack()
    }

    // ==================== BackHandler 回调方法 ====================

    /**
     * 传记完成
     */
    fun handleBiographyCompletion() {
        // These BackHandler callbacks use the same generic completion call as the rest, so
        // biography, choose your path and success story all finish the same way.
        completionHandler.handleActivityCompletion()
    }

    /**
     * 选择道路完成
     */
    fun handleChooseYourPathCompletion() {
        completionHandler.handleActivityCompletion()
    }

    /**
     * 成功故事完成
     */
    fun handleSuccessStoryCompletion() {
        completionHandler.handleActivityCompletion()
    }

    companion object {
        /**
         * 便捷的工厂方法
         */
        fun create(navController: NavController): ActivityNavigationManager {
            // Same as calling the NavController constructor directly, so both paths build the same
            // three collaborators.
            return ActivityNavigationManager(navController)
        }
    }
}
