/*
 * Defines the string routes that identify the app's screens, grouped into nested objects by area,
 * with builder functions that turn typed arguments into concrete route strings. A route with
 * arguments appears twice: once as a pattern constant holding `{name}` placeholders, and once as a
 * builder that writes the same base path and query keys with real values. Builders encode values
 * before splicing them in, but they use two encoders. `Uri.encode` percent-encodes a space as
 * `%20`, while `java.net.URLEncoder` form-encodes it as `+`. The private `expectedDecisionQuery`
 * helper at the end is shared by the emergency-help builder and the relapse-recovery builder.
 */
package com.tortelix.bridavik.ui.navigation

import android.net.Uri
import java.time.LocalDate

/**
 * Routes are compared as plain strings, so two constants with equal values name the same
 * destination. Several constants here repeat values found elsewhere: `Home.LEADERBOARD` equals
 * `Leaderboard.HOME`, and `Calendar` and `Leaderboard` hold matching leaderboard strings.
 */
object NavigationRoutes {
    // 主页面路由
    const val HOME = "home"
    const val DIARY = "diary"
    const val COURSE = "course"
    const val ECHARTS = "echarts"
    const val EMERGENCY_HELP = "emergency_help"
    /**
     * The pattern's query keys must stay spelled the same as `SOS_EVENT_ID`, `CHOOSE_ACTION` and
     * `EXPECTED_DECISION_ID`, because `emergencyHelpRoute` writes the concrete query with those
     * constants.
     */
    const val EMERGENCY_HELP_ROUTE_PATTERN = "$EMERGENCY_HELP?sosEventId={sosEventId}&chooseAction={chooseAction}&expectedDecisionId={expectedDecisionId}"
    const val CHOOSE_ACTION = "chooseAction"
    const val EXPECTED_DECISION_ID = "expectedDecisionId"
    const val SOS_EVENT_ID = "sosEventId"
    const val EMERGENCY_HELP_NEXT = "emergency_help_next"
    /**
     * The route always carries `sosEventId`, encoded with URLEncoder. It adds `chooseAction=true`
     * only when the flag is set and never writes `false`. It adds `expectedDecisionId` only when
     * that argument is non-null. Example: `emergencyHelpRoute("e1", true, "d 2")` gives
     * `emergency_help?sosEventId=e1&chooseAction=true&expectedDecisionId=d+2`.
     */
    fun emergencyHelpRoute(sosEventId: String, chooseAction: Boolean = false, expectedDecisionId: String? = null): String =
        "$EMERGENCY_HELP?$SOS_EVENT_ID=${java.net.URLEncoder.encode(sosEventId, java.nio.charset.StandardCharsets.UTF_8.toString())}${if (chooseAction) "&$CHOOSE_ACTION=true" else ""}${expectedDecisionQuery(expectedDecisionId)}"
    const val AI_COACH = "ai_coach"
    const val ACTIVITY = "activity"
    const val APP_DATA = "app_data"

    // Profile 设置相关子页面路由
    const val PROFILE = "profile"
    const val MEMBER_CENTER = "member_center"
    const val REFUND_CENTER = "refund_center"
    const val PAYMENT = "payment"
    /**
     * Holds the payment screen's pattern, the allowed `entry` values and a builder that leaves out
     * absent arguments.
     */
    object Payment {
        const val ARG_ENTRY = "entry"
        const val ARG_PAYWALL_REASON = "paywallReason"
        const val ROUTE = "payment?$ARG_ENTRY={entry}&$ARG_PAYWALL_REASON={paywallReason}"

        object Entry {
            const val SETTINGS = "settings"
            const val HOME = "home"
            const val SIGNUP_ACCOUNT = "signup_account"
            const val SIGNUP_THIRD_PARTY = "signup_third_party"
        }

        /**
         * A null or blank `entry` always returns the bare `payment`, and any `paywallReason` is
         * then dropped. A reason is only kept behind an entry. Example: `route("home", "trial
         * ended")` gives `payment?entry=home&paywallReason=trial%20ended`, and `route(null, "x")`
         * gives `payment`.
         */
        fun route(entry: String? = null, paywallReason: String? = null): String {
            if (entry.isNullOrBlank().not()) {
                val base = "payment?$ARG_ENTRY=${Uri.encode(entry)}"
                return if (paywallReason.isNullOrBlank()) {
                    base
                } else {
                    "$base&$ARG_PAYWALL_REASON=${Uri.encode(paywallReason)}"
                }
            }
            return "payment"
        }
    }
    const val FEEDBACK = "feedback"
    const val ABOUT_APP = "about_app"
    const val PROFILE_EDIT = "profile_edit"
    const val AI_BLOCKER = "ai_blocker"
    const val PERMISSION_MANAGEMENT = "permission_management"

    // 应急互助页面路由
    const val MUTUAL_AID = "mutual_aid"

    // 日历多视图页面路由
    const val SELF_DISCIPLINE_CALENDAR = "self_discipline_calendar"

    // 应急页面路由
    const val EMERGENCY_TOP_ACTIVITIES = "emergency_top_activities"
    const val EMERGENCY_ACTIVITIES = "emergency_activities"
    const val EMERGENCY_COOLDOWN = "emergency_cooldown"

    // 登出路由
    const val LOGOUT = "logout"

    // 底部Tab路由集合
    val BOTTOM_TAB_ROUTES = setOf(
        HOME,
        MUTUAL_AID,
        COURSE,
        SELF_DISCIPLINE_CALENDAR,
        ACTIVITY,
        AI_COACH,
        ECHARTS,
        LOGOUT,
        "im2_conversation_list",
        "im2_conversation_list_emergency",
        "forum_home"
    )

    object Auth {
        const val WELCOME = "welcome"
        const val LOGIN = "login"
        const val REGISTER = "register"
        // This value is also the base path of `RegisterWaiting.ROUTE`, which adds an `entry`
        // query.
        const val REGISTER_WAITING = "register_waiting"
        const val ACCOUNT_LOGIN = "account_login"
        const val ACCOUNT_REGISTER = "account_register"
        const val BIND_THIRD_PARTY = "bind_third_party"
        const val FORGOT_PASSWORD = "forgot_password"
        const val PHONE_VERIFICATION = "phone_verification"
    }

    /**
     * `route` always writes the `entry` key and encodes its value with `Uri.encode`, so an empty
     * entry gives `register_waiting?entry=`.
     */
    object RegisterWaiting {
        const val ARG_ENTRY = "entry"
        const val ROUTE = "register_waiting?$ARG_ENTRY={entry}"
        fun route(entry: String): String = "register_waiting?$ARG_ENTRY=${Uri.encode(entry)}"
    }

    object Onboarding {
        /**
         * The same base string appears in `AppIntro.ROUTE`, which appends an `entry` query
         * argument.
         */
        const val APP_INTRO = "app_intro"
        const val NOTIFICATION_PERMISSION = "notification_permission"
        const val QUIZ_INTRO = "quiz_intro"
        const val QUIZ_QUESTIONS = "quiz_questions"
        const val COMMITMENT = "commitment"
        const val PLAN_SUCCESS = "plan_success"
        const val ASSESSMENT_COMPLETE = "assessment_complete"
        const val ASSESSMENT_COMPLETE_RESULT = "assessment_complete_result"
        const val NAME_INPUT = "name_input"
        const val PERSONAL_STATS = "personal_stats"
        const val ADDICTION_STATS = "addiction_stats"
        const val DEPENDENCY_SCORE = "dependency_score"
        const val MOTIVATION_GOALS = "motivation_goals"
        const val SUPPORT_US = "support_us"
        const val YOU_ARE_NOT_ALONE = "you_are_not_alone"
        const val SYMPTOMS_SELECTION = "symptoms_selection"
        const val SYMPTOMS_RECOVERY = "symptoms_recovery"
    }

/**
 * `ACHIEVEMENTS` carries the health value as a path segment, not a query argument. Because of
 * that, a concrete achievements route always needs a number in that segment.
 */
object Home {
        const val DOPAMINE_CHECKIN = "home_dopamine_checkin"  // 多巴胺健康签到
        const val LEADERBOARD = "home_leaderboard"  // 首页排行榜
        const val SHARE_POSTER = "home_share_poster"
        const val RELAPSE_PROBABILITY_PREDICTION = "home_relapse_probability_prediction"
        const val REASONS = "home_reasons"
        /**
         * `getAchievementsRoute` fills this placeholder with the plain `Int` text. For example, 72
         * gives `home_achievements/72`, and a negative value keeps its minus sign.
         */
        const val ACHIEVEMENTS = "home_achievements/{currentHealthValue}"
        /**
         * This equals the pattern filled with 0, the same string that `getAchievementsRoute(0)`
         * returns.
         */
        const val ACHIEVEMENTS_DEFAULT = "home_achievements/0"
        const val BLOCKER_GUIDE = "home_blocker_guide"
        const val COMMUNITY_HELP = "home_community_help"
        /**
         * 返回带有当前健康分参数的成就页路径。
         * @param currentHealthValue 当前健康分。
         */
        fun getAchievementsRoute(currentHealthValue: Int): String = "home_achievements/$currentHealthValue"
    }

    object Profile {
        const val PERSONALIZATION = "profile_personalization"
        /**
         * `LONG_TERM_CHANGE` extends this path with one more segment, so the two are separate
         * destinations that share a prefix.
         */
        const val RECOVERY_PROGRESS = "profile_recovery_progress"
        /** 长期变化页子路由 */
        const val LONG_TERM_CHANGE = "profile_recovery_progress/long_term_change"
        const val CLOUD_SYNC = "profile_cloud_sync"
        const val ALL_ACTIVITIES = "profile_all_activities"  // 所有活动页面
        const val ACHIEVEMENT_SHARE = "profile_achievement_share"  // 成就分享
        const val HOME_CONTENT_MANAGEMENT = "profile_home_content_management"  // 首页内容管理
        const val HOME_BUTTON_MANAGEMENT = "profile_home_button_management"  // 首页按钮管理
        const val APPEARANCE = "profile_appearance"
        const val LOGIN_METHODS = "profile_login_methods"  // 登录方式管理
        const val REMINDERS_AND_PROTECTION = "profile_reminders_and_protection"  // 提醒与防护工具
        const val CHECKIN_REMINDER = "profile_checkin_reminder"  // 多巴胺重置健康签到提醒
        const val WIDGET_MANAGEMENT = "profile_widget_management"  // 桌面小组件管理
        /**
         * In this pattern, `itemId` is a query argument. `widgetCustomEditRoute` builds the
         * concrete form from `WIDGET_CUSTOM_EDIT_BASE`, so the two strings must share the same
         * prefix.
         */
        const val WIDGET_CUSTOM_EDIT = "profile_widget_custom_edit?itemId={itemId}"  // 自定义卡片编辑页
        const val WIDGET_CUSTOM_EDIT_BASE = "profile_widget_custom_edit"
        /**
         * `instanceId` is a path segment and `openSource` is a query argument.
         * `proactiveProtectionMoment` fills both using `Uri.encode`.
         */
        const val PROACTIVE_PROTECTION_MOMENT = "proactive_protection_moment/{instanceId}?openSource={openSource}"
        /**
         * `openSource` defaults to `app_card`. Example: `proactiveProtectionMoment("i 1")` gives
         * `proactive_protection_moment/i%201?openSource=app_card`.
         */
        fun proactiveProtectionMoment(instanceId: String, openSource: String = "app_card"): String =
            "proactive_protection_moment/${Uri.encode(instanceId)}?openSource=${Uri.encode(openSource)}"
        const val ANNUAL_SURVEY = "profile_annual_survey"  // 年度调查

        /**
         * A null `itemId` still writes the key with an empty value, giving
         * `profile_widget_custom_edit?itemId=`. A non-null id is passed through `Uri.encode`.
         */
        fun widgetCustomEditRoute(itemId: String?): String {
            val encodedId = itemId?.let { Uri.encode(it) } ?: ""
            return "$WIDGET_CUSTOM_EDIT_BASE?itemId=$encodedId"
        }
    }
    
    object Calendar {
        /**
         * These two argument names are shared by the records pattern and the record-detail
         * pattern. `ARG_LEADERBOARD_SOURCE` further down has the same `source` spelling.
         */
        const val ARG_CHECKIN_DETAIL_DATE = "date"
        const val ARG_CHECKIN_DETAIL_SOURCE = "source"
        // 日历打卡详情页面路由
        const val CHECKIN_RECORDS = "checkin_records"  // 记录页路由
        /**
         * ARG_CHECKIN_DETAIL_DATE is declared above, since a const val must be initialized before
         * a route reads it.
         */
        const val CHECKIN_RECORDS_ROUTE = "$CHECKIN_RECORDS?$ARG_CHECKIN_DETAIL_DATE={$ARG_CHECKIN_DETAIL_DATE}"
        const val CHECKIN_REVIEW = "calendar_checkin_review"  // 待补录审查页路由
        const val CHECKIN_RECORD_DETAIL = "calendar_checkin_record"
        /**
         * `checkinRecordDetailRoute` fills this pattern. It writes the date unencoded as
         * `LocalDate`'s ISO year-month-day text, and it encodes `source` with URLEncoder.
         */
        const val CHECKIN_RECORD_DETAIL_ROUTE = "$CHECKIN_RECORD_DETAIL?$ARG_CHECKIN_DETAIL_DATE={$ARG_CHECKIN_DETAIL_DATE}&$ARG_CHECKIN_DETAIL_SOURCE={$ARG_CHECKIN_DETAIL_SOURCE}"
        const val CHECKIN_DETAIL_SOURCE_RESET_COMPLETE = "dopamine_reset_complete"
        const val CHECKIN_DETAIL_SOURCE_BROWSE = "browse"
        // 签到排行榜子页
        const val MASTURBATION_FREE_UNINTERRUPTED_LEADERBOARD = "calendar_masturbation_free_uninterrupted_leaderboard"
        const val PORN_FREE_TOTAL_LEADERBOARD = "calendar_porn_free_total_leaderboard"
        const val PORN_FREE_UNINTERRUPTED_LEADERBOARD = "calendar_porn_free_uninterrupted_leaderboard"
        const val CURRENT_ABSTINENCE_LEADERBOARD = MASTURBATION_FREE_UNINTERRUPTED_LEADERBOARD // 与 MASTURBATION_FREE_UNINTERRUPTED_LEADERBOARD 同值的别名
        const val MASTURBATION_FREE_TOTAL_LEADERBOARD = "calendar_masturbation_free_total_leaderboard"
        const val EARLY_RISE_MONTH_DAYS_LEADERBOARD = "calendar_early_rise_month_days_leaderboard" // 早起月打卡天数排行榜
        /**
         * Both `LEADERBOARD_SOURCE_DOPAMINE_CHECKIN_COMPLETE` and
         * `CHECKIN_DETAIL_SOURCE_RESET_COMPLETE` are accepted as "continue" sources by the two
         * checks below.
         */
        const val ARG_LEADERBOARD_SOURCE = "source"
        const val LEADERBOARD_SOURCE_DOPAMINE_CHECKIN_COMPLETE = "dopamine_checkin_complete"
        /**
         * This pattern applies only to the masturbation-free uninterrupted leaderboard. The other
         * leaderboard constants have no source query.
         */
        const val MASTURBATION_FREE_UNINTERRUPTED_LEADERBOARD_ROUTE =
            "$MASTURBATION_FREE_UNINTERRUPTED_LEADERBOARD?$ARG_LEADERBOARD_SOURCE={$ARG_LEADERBOARD_SOURCE}"
        /**
         * A null or blank source returns the bare leaderboard route. Otherwise the source is
         * URLEncoder-encoded, so `dopamine_checkin_complete` passes through unchanged because it
         * holds only letters and underscores.
         */
        fun masturbationFreeUninterruptedLeaderboardRoute(source: String? = null): String =
            if (source.isNullOrBlank()) MASTURBATION_FREE_UNINTERRUPTED_LEADERBOARD
            else "$MASTURBATION_FREE_UNINTERRUPTED_LEADERBOARD?$ARG_LEADERBOARD_SOURCE=${java.net.URLEncoder.encode(source, java.nio.charset.StandardCharsets.UTF_8.toString())}"
        /**
         * With no date, this returns `checkin_records` without a query. With a date, it appends
         * the date's ISO year-month-day text without encoding, since that text holds only digits
         * and hyphens.
         */
        fun checkinRecordsRoute(date: LocalDate? = null): String =
            date?.let { "$CHECKIN_RECORDS?$ARG_CHECKIN_DETAIL_DATE=$it" } ?: CHECKIN_RECORDS
        // 支持日期参数的路由构建：source 指示来源页，取值如 browse / dopamine_reset_complete
        fun checkinRecordDetailRoute(date: LocalDate, source: String): String =
            "$CHECKIN_RECORD_DETAIL?$ARG_CHECKIN_DETAIL_DATE=$date&$ARG_CHECKIN_DETAIL_SOURCE=${java.net.URLEncoder.encode(source, java.nio.charset.StandardCharsets.UTF_8.toString())}"
        /**
         * Returns true for exactly two source values, the check-in-complete and reset-complete
         * markers. Every other string, including `browse`, gives false.
         */
        fun shouldContinueToCheckinLeaderboard(source: String): Boolean =
            source == LEADERBOARD_SOURCE_DOPAMINE_CHECKIN_COMPLETE || source == CHECKIN_DETAIL_SOURCE_RESET_COMPLETE
        /**
         * Uses the same two-value test as `shouldContinueToCheckinLeaderboard` but accepts null. A
         * match returns the achievement-share route, and null or any other source returns null,
         * meaning no follow-up route.
         */
        fun nextRouteAfterCheckinLeaderboard(source: String?): String? =
            if (source == LEADERBOARD_SOURCE_DOPAMINE_CHECKIN_COMPLETE || source == CHECKIN_DETAIL_SOURCE_RESET_COMPLETE) Profile.ACHIEVEMENT_SHARE else null
        /**
         * Only the exact `browse` source enables the edit action, so the two "complete" sources
         * and any unknown value disable it.
         */
        fun shouldShowCheckinRecordEditAction(source: String): Boolean =
            source == CHECKIN_DETAIL_SOURCE_BROWSE
        // 统计页路由
        const val STATS = "calendar_stats"
    }
    
    /**
     * Builders in this object encode string values through `encodeRouteValue`, which uses
     * URLEncoder. Numeric arguments are written as plain text.
     */
    object Activity {
        // 路由实际使用方式：用 getSessionListRoute(COLLECTION, index) 拼出例如
        // activity_session_list/guided_meditation_basic?selectedIndex=2；`{collectionName}` / `{selectedIndex}` 仅是占位。
        const val SESSION_LIST = "activity_session_list/{collectionName}?selectedIndex={selectedIndex}"

        // 独立活动路由
        const val DEEP_BREATHING = "activity_deep_breathing"
        const val DEEP_REFLECTION = "activity_deep_reflection"
        const val DEEP_REFLECTION_BACKFILL = "activity_deep_reflection_backfill"
        const val DEEP_REFLECTION_AI_SURVEY = "activity_deep_reflection_ai_survey"
        const val DEEP_REFLECTION_ANALYSIS_CHOICE = "activity_deep_reflection_analysis_choice"
        const val DEEP_REFLECTION_COMPLETE = "activity_deep_reflection_complete"
        /**
         * `deepReflectionRoute` fills this placeholder. The backfill, AI-survey and
         * analysis-choice patterns further down follow the same single-`submissionId` shape.
         */
        const val DEEP_REFLECTION_ROUTE_PATTERN = "$DEEP_REFLECTION?submissionId={submissionId}"
        /**
         * URL form encoding with UTF-8. For example, `a b/c` becomes `a+b%2Fc`, so a value cannot
         * add path segments or query separators.
         */
        private fun encodeRouteValue(value: String): String =
            java.net.URLEncoder.encode(value, java.nio.charset.StandardCharsets.UTF_8.toString())

        const val PERIOD_ACTION = "activity_period_action"
        const val SCIENTIFIC_SELF_DISCIPLINE_VIDEO = "activity_scientific_self_discipline_video"
        const val WHITE_BONE_CONTEMPLATION_VIDEO = "activity_white_bone_contemplation_video"
        const val SCIENTIFIC_SELF_DISCIPLINE_VIDEO_PLAYER = "activity_scientific_self_discipline_video_player"
        const val WHITE_BONE_CONTEMPLATION_VIDEO_PLAYER = "activity_white_bone_contemplation_video_player"
        const val SCIENTIFIC_SELF_DISCIPLINE_VIDEO_COMPLETE = "activity_scientific_self_discipline_video_complete"
        const val WHITE_BONE_CONTEMPLATION_VIDEO_COMPLETE = "activity_white_bone_contemplation_video_complete"
        const val DEEP_BREATHING_EXERCISE = "activity_deep_breathing_exercise"
        const val HYPNOSIS = "activity_hypnosis"
        const val HARMFUL_VIDEO = "activity_harmful_video"
        const val CHOOSE_YOUR_PATH = "activity_choose_your_path"
        const val THOUGHT_CONTROL = "activity_thought_control"
        const val POSITIVE_AUDIO = "activity_positive_audio"
        const val WRITE_ABOUT_YOUR_DAY = "activity_write_about_your_day"
        /**
         * This value differs from `WRITE_ABOUT_YOUR_DAY`, so the two constants are separate
         * destinations despite their similar names.
         */
        const val WRITE_ABOUT_DAY = "activity_write_about_day"
        const val READ_VICTORY_LETTER = "activity_read_victory_letter"

        // 播放器路由
        const val HYPNOSIS_PLAYER = "activity_hypnosis_player"
        const val BRAIN_TRAINING_PLAYER = "activity_brain_training_player"
        const val HARMFUL_VIDEO_PLAYER = "activity_harmful_video_player"
        const val CHOOSE_YOUR_PATH_PLAYER = "activity_choose_your_path_player"
        const val THOUGHT_CONTROL_PLAYER = "activity_thought_control_player"
        const val POSITIVE_AUDIO_PLAYER = "activity_positive_audio_player"
        const val EMOTIONAL_TRAINNING = "activity_emotional_trainning"
        const val EMOTIONAL_TRAINNING_PLAYER = "activity_emotional_trainning_player"
        const val BIOGRAPHY = "activity_biography"
        const val BIOGRAPHY_PLAYER = "activity_biography_player"
        const val GAIN_WISDOM = "activity_gain_wisdom"
        const val GAIN_WISDOM_PLAYER = "activity_gain_wisdom_player"
        const val SPEAKER_VIDEO = "activity_speaker_video"
        const val SPEAKER_VIDEO_PLAYER = "activity_speaker_video_player"
        const val FIGHTFUL_VIDEO = "activity_fightful_video"
        const val SOLO_MEDITATION = "activity_solo_meditation"
        const val FIGHTFUL_VIDEO_PLAYER = "activity_fightful_video_player"
        const val SCAREFUL_VIDEO = "activity_scareful_video"
        const val SCAREFUL_VIDEO_PLAYER = "activity_scareful_video_player"
        const val SLEEP_SOUNDS = "activity_sleep_sounds"
        const val SLEEP_SOUNDS_PLAYER = "activity_sleep_sounds_player"
        const val SLEEP_STORIES = "activity_sleep_stories"
        const val BRAIN_TRAINING = "activity_brain_training"
        const val BRAIN_TRAINING_INTRO = "activity_brain_training_intro"
        const val MINDFUL_REWIRING = "activity_mindful_rewiring"
        const val VISUALIZE = "activity_visualize"
        const val SUCCESS_STORY = "activity_success_story"
        const val SUCCESS_STORY_PLAYER = "activity_success_story_player"
        const val ABOUT_YOU = "activity_about_you"
        const val GOAL_SUCCESS = "activity_goal_success"
        const val SOLO_MEDITATION_PLAYER = "activity_solo_meditation_player"
        const val HARMFUL_VIDEO_COMPLETE = "activity_harmful_video_complete"

        // 活动完成页路由
        const val HYPNOSIS_COMPLETE = "activity_hypnosis_complete"
        const val BRAIN_TRAINING_COMPLETE = "activity_brain_training_complete"
        const val THOUGHT_CONTROL_COMPLETE = "activity_thought_control_complete"
        const val POSITIVE_AUDIO_COMPLETE = "activity_positive_audio_complete"
        const val EMOTIONAL_TRAINNING_COMPLETE = "activity_emotional_trainning_complete"
        const val BIOGRAPHY_COMPLETE = "activity_biography_complete"
        const val GAIN_WISDOM_COMPLETE = "activity_gain_wisdom_complete"
        const val SPEAKER_VIDEO_COMPLETE = "activity_speaker_video_complete"
        const val FIGHTFUL_VIDEO_COMPLETE = "activity_fightful_video_complete"
        const val SCAREFUL_VIDEO_COMPLETE = "activity_scareful_video_complete"
        const val SLEEP_SOUNDS_COMPLETE = "activity_sleep_sounds_complete"
        const val SOLO_MEDITATION_COMPLETE = "activity_solo_meditation_complete"
        const val SUCCESS_STORY_COMPLETE = "activity_success_story_complete"
        const val READ_VICTORY_LETTER_COMPLETE = "activity_read_victory_letter_complete"

        // 成功的故事详情页路由
        const val SUCCESS_STORY_DETAIL = "activity_success_story_detail"
        const val RELAPSE_RECOVERY_ACTION = "activity_relapse_recovery_action"
        const val RELAPSE_RECOVERY_NEXT = "activity_relapse_recovery_next"
        /**
         * These four placeholder names must match `ACTION_KEY`, `RELAPSE_SUBMISSION_ID`,
         * `RECOMMENDATION_INSTANCE_ID` and `ACTION_ATTEMPT_ID`, which `relapseRecoveryActionRoute`
         * uses to write the concrete query.
         */
        const val RELAPSE_RECOVERY_ACTION_ROUTE_PATTERN =
            "$RELAPSE_RECOVERY_ACTION?actionKey={actionKey}&submissionId={submissionId}&recommendationInstanceId={recommendationInstanceId}&actionAttemptId={actionAttemptId}"
        /**
         * This has the same query shape as the emergency-help pattern. `chooseAction` and
         * `expectedDecisionId` are optional in the concrete route built by
         * `relapseRecoveryNextRoute`.
         */
        const val RELAPSE_RECOVERY_NEXT_ROUTE_PATTERN =
            "$RELAPSE_RECOVERY_NEXT?submissionId={submissionId}&chooseAction={chooseAction}&expectedDecisionId={expectedDecisionId}"
        const val ACTIVATE_GOAL = "activity_activate_goal"
        const val WRITE_ABOUT_YOUR_DAY_COMPLETE = "activity_write_about_your_day_complete"

        // 期次动作执行页
        const val PERIOD_ACTION_ROUTE_PATTERN = "$PERIOD_ACTION?periodScope={periodScope}&periodId={periodId}&periodTimezone={periodTimezone}&recommendationInstanceId={recommendationInstanceId}&periodWindowStartedAt={periodWindowStartedAt}&periodWindowExpiresAt={periodWindowExpiresAt}&periodDeliveryInstallationId={periodDeliveryInstallationId}"
        /**
         * These key names repeat the placeholders of `PERIOD_ACTION_ROUTE_PATTERN`.
         * `periodActionRoute` writes the same keys as string literals, so a rename must change all
         * three places.
         */
        const val PERIOD_SCOPE = "periodScope"
        const val PERIOD_ID = "periodId"
        const val PERIOD_TIMEZONE = "periodTimezone"
        const val PERIOD_WINDOW_STARTED_AT = "periodWindowStartedAt"
        const val PERIOD_WINDOW_EXPIRES_AT = "periodWindowExpiresAt"
        const val PERIOD_DELIVERY_INSTALLATION_ID = "periodDeliveryInstallationId"

        const val ACTION_KEY = "actionKey"
        const val RELAPSE_SUBMISSION_ID = "submissionId"
        const val RECOMMENDATION_INSTANCE_ID = "recommendationInstanceId"
        const val ACTION_ATTEMPT_ID = "actionAttemptId"

        const val CHOOSE_YOUR_PATH_COMPLETE = "activity_choose_your_path_complete"

        const val DOPAMINE_CHECKIN = "activity_dopamine_checkin"  // 多巴胺重置健康签到
        /**
         * The `mode` argument is only declared here. No builder in this object fills it.
         */
        const val DOPAMINE_CHECKIN_ROUTE_PATTERN = "$DOPAMINE_CHECKIN?mode={mode}"  // 签到页路由（带模式参数）
        const val DOPAMINE_CHECK_COMPLETE = "activity_dopamine_check_complete"  // 签到结果页
        const val HEALTHY_ACTIVITY = "activity_healthy_activity"
        const val DETOX = "activity_detox"
        const val EARLY_RISE_CHECKIN = "activity_early_rise_checkin"
        const val EARLY_RISE_COMPLETE = "activity_early_rise_complete"
        const val DEEP_REFLECTION_BACKFILL_ROUTE_PATTERN = "$DEEP_REFLECTION_BACKFILL?submissionId={submissionId}"
        const val DEEP_REFLECTION_AI_SURVEY_ROUTE_PATTERN = "$DEEP_REFLECTION_AI_SURVEY?submissionId={submissionId}"
        const val DEEP_REFLECTION_ANALYSIS_CHOICE_ROUTE_PATTERN = "$DEEP_REFLECTION_ANALYSIS_CHOICE?submissionId={submissionId}"
        fun deepReflectionRoute(submissionId: String): String =
            "$DEEP_REFLECTION?submissionId=${encodeRouteValue(submissionId)}"
        fun historicalRelapseQuestionnaireRoute(submissionId: String): String =
            "$DEEP_REFLECTION_BACKFILL?submissionId=${encodeRouteValue(submissionId)}"
        /**
         * All four arguments are required and each is URLEncoder-encoded. Example:
         * `relapseRecoveryActionRoute("k", "s 1", "r", "a")` gives
         * `activity_relapse_recovery_action?actionKey=k&submissionId=s+1&recommendationInstanceId=r&actionAttemptId=a`.
         */
        fun relapseRecoveryActionRoute(
            actionKey: String,
            submissionId: String,
            recommendationInstanceId: String,
            actionAttemptId: String,
        ): String =
            "$RELAPSE_RECOVERY_ACTION?$ACTION_KEY=${encodeRouteValue(actionKey)}&$RELAPSE_SUBMISSION_ID=${encodeRouteValue(submissionId)}&$RECOMMENDATION_INSTANCE_ID=${encodeRouteValue(recommendationInstanceId)}&$ACTION_ATTEMPT_ID=${encodeRouteValue(actionAttemptId)}"
        /**
         * This mirrors `emergencyHelpRoute`. It uses the outer `CHOOSE_ACTION` key, writes it only
         * when true, and calls the outer `expectedDecisionQuery`, which adds the decision id only
         * when it is non-null.
         */
        fun relapseRecoveryNextRoute(
            submissionId: String,
            chooseAction: Boolean = false,
            expectedDecisionId: String? = null,
        ): String =
            "$RELAPSE_RECOVERY_NEXT?$RELAPSE_SUBMISSION_ID=${encodeRouteValue(submissionId)}${if (chooseAction) "&$CHOOSE_ACTION=true" else ""}${expectedDecisionQuery(expectedDecisionId)}"
        fun deepReflectionAiSurveyRoute(submissionId: String): String =
            "$DEEP_REFLECTION_AI_SURVEY?submissionId=${encodeRouteValue(submissionId)}"
        fun deepReflectionAnalysisChoiceRoute(submissionId: String): String =
            "$DEEP_REFLECTION_ANALYSIS_CHOICE?submissionId=${encodeRouteValue(submissionId)}"
        /**
         * `collectionName` is inserted without encoding, so it must be a single path segment with
         * no `/`, `?` or `&`. `selectedIndex` defaults to 1 when left out.
         */
        fun getSessionListRoute(collectionName: String, selectedIndex: Int = 1): String {
            return "activity_session_list/$collectionName?selectedIndex=$selectedIndex"
        }
        /**
         * Both window times default to 0 and are written as plain numbers, and
         * `deliveryInstallationId` defaults to `none`. Example: `periodActionRoute("day", "p1",
         * "Asia/Tokyo", "r1")` gives
         * `activity_period_action?periodScope=day&periodId=p1&periodTimezone=Asia%2FTokyo&recommendationInstanceId=r1&periodWindowStartedAt=0&periodWindowExpiresAt=0&periodDeliveryInstallationId=none`.
         */
        fun periodActionRoute(
            scope: String,
            periodId: String,
            timezone: String,
            recommendationInstanceId: String,
            windowStartedAt: Long = 0L,
            windowExpiresAt: Long = 0L,
            deliveryInstallationId: String = "none",
        ): String =
            "$PERIOD_ACTION?periodScope=${encodeRouteValue(scope)}&periodId=${encodeRouteValue(periodId)}&periodTimezone=${encodeRouteValue(timezone)}&recommendationInstanceId=${encodeRouteValue(recommendationInstanceId)}&periodWindowStartedAt=$windowStartedAt&periodWindowExpiresAt=$windowExpiresAt&periodDeliveryInstallationId=${encodeRouteValue(deliveryInstallationId)}"
    }

    /**
     * This object has no members.
     */
    object Course

    /**
     * Each value here equals the matching constant in `Calendar`, and `CURRENT_ABSTINENCE` aliases
     * the uninterrupted route. Changing one copy without the other makes the two stop naming the
     * same route.
     */
    object Leaderboard {
        // 排行榜页面路由
        const val HOME = "home_leaderboard"  // 首页排行榜
        const val MASTURBATION_FREE_UNINTERRUPTED = "calendar_masturbation_free_uninterrupted_leaderboard"
        const val PORN_FREE_TOTAL = "calendar_porn_free_total_leaderboard"
        const val PORN_FREE_UNINTERRUPTED = "calendar_porn_free_uninterrupted_leaderboard"
        const val CURRENT_ABSTINENCE = MASTURBATION_FREE_UNINTERRUPTED // 与 MASTURBATION_FREE_UNINTERRUPTED 同值的别名
        const val MASTURBATION_FREE_TOTAL = "calendar_masturbation_free_total_leaderboard"
        const val EARLY_RISE_MONTH_DAYS = "calendar_early_rise_month_days_leaderboard" // 早起月打卡天数排行榜
    }
    
    object WebView {
        const val BASE = "webview"
        const val ROUTE = "$BASE?title={title}&url={url}"
        /**
         * Both values go through `Uri.encode`, so the `?`, `&` and `/` inside a URL cannot split
         * this route's own query. For example, `a?b=1` becomes `a%3Fb%3D1`.
         */
        fun getRoute(title: String, url: String): String =
            "$BASE?title=${Uri.encode(title)}&url=${Uri.encode(url)}"
    }

    object AppIntro {
        const val ARG_ENTRY = "entry"
        const val ROUTE = "app_intro?$ARG_ENTRY={entry}"

        /**
         * `entry` is always written, even when empty, and is encoded with `Uri.encode`. The base
         * matches `Onboarding.APP_INTRO`.
         */
        fun route(entry: String): String = "app_intro?$ARG_ENTRY=${Uri.encode(entry)}"
    }

    object Forum {
        /**
         * `HOME` is also listed as a literal in `BOTTOM_TAB_ROUTES`.
         */
        const val HOME = "forum_home"
        const val CREATE_POST = "forum_create_post"
        const val ARG_CREATE_SECTION_ID = "sectionId"
        const val ARG_CREATE_TITLE = "prefillTitle"
        const val ARG_CREATE_CONTENT = "prefillContent"
        const val ARG_CREATE_IMAGE_URIS = "prefillImageUris"
        const val CREATE_POST_ROUTE = "$CREATE_POST?sectionId={sectionId}&prefillTitle={prefillTitle}&prefillContent={prefillContent}&prefillImageUris={prefillImageUris}"
        const val POST_DETAIL = "forum_post_detail/{postId}?scrollToReplyId={scrollToReplyId}"
        const val USER_PROFILE = "forum_user_profile/{userId}"
        const val EDIT_POST = "forum_edit_post/{postId}"
        const val EDIT_REPLY = "forum_edit_reply/{replyId}?postId={postId}"
        const val SEARCH = "forum_search"
        const val MY_CONTENT = "forum_my_content"
        const val MY_FAVORITES = "forum_my_favorites"

        /**
         * Every argument is optional, and a route lists only the arguments that carry content.
         * That keeps the concrete route shorter than `CREATE_POST_ROUTE`, which names all four
         * keys.
         */
        fun getCreatePostRoute(
            sectionId: Long? = null,
            prefillTitle: String? = null,
            prefillContent: String? = null,
            prefillImageUris: List<String> = emptyList()
        ): String {
            // Parameters are collected in a fixed order: section, title, content, images.
            // `sectionId` is written as a plain number, while blank title or content strings are
            // skipped.
            val params = buildList {
                sectionId?.let { add("$ARG_CREATE_SECTION_ID=$it") }
                prefillTitle
                    ?.takeIf { it.isNotBlank() }
                    ?.let { add("$ARG_CREATE_TITLE=${Uri.encode(it)}") }
                prefillContent
                    ?.takeIf { it.isNotBlank() }
                    ?.let { add("$ARG_CREATE_CONTENT=${Uri.encode(it)}") }
                // Blank URIs are dropped. Each remaining URI is percent-encoded on its own, which
                // turns any comma inside it into `%2C`, and the results are then joined with a
                // literal comma so the separator stays unambiguous. An all-blank list adds no key.
                prefillImageUris
                    .filter { it.isNotBlank() }
                    .joinToString(",") { uri ->
                        Uri.encode(uri)
                    }
                    .takeIf { it.isNotBlank() }
                    ?.let { add("$ARG_CREATE_IMAGE_URIS=$it") }
            }

            // With no parameters, this returns the bare `forum_create_post`. Example:
            // `getCreatePostRoute(3, " ", null, listOf("a b", ""))` gives
            // `forum_create_post?sectionId=3&prefillImageUris=a%20b`.
            return if (params.isEmpty()) CREATE_POST else "$CREATE_POST?${params.joinToString("&")}"
        }

        fun getEditPostRoute(postId: Long): String = "forum_edit_post/$postId"
        fun getEditReplyRoute(replyId: Long, postId: Long): String = "forum_edit_reply/$replyId?postId=$postId"
        /**
         * A null `scrollToReplyId` leaves out the query entirely instead of writing an empty
         * value.
         */
        fun getPostDetailRoute(postId: Long, scrollToReplyId: Long? = null): String =
            scrollToReplyId?.let { "forum_post_detail/$postId?scrollToReplyId=$it" }
                ?: "forum_post_detail/$postId"
        fun getUserProfileRoute(userId: Long): String = "forum_user_profile/$userId"
        /**
         * Returns the same string as `SEARCH`.
         */
        fun getSearchRoute(): String = "forum_search"
    }

    object Games {
        const val HUB = "games_hub"
        const val PLAYER_BASE = "games_player"
        /**
         * `ARG_GAME_ID` names this placeholder. `playerRoute` fills it using `Uri.encode`, so a
         * `/` in the id becomes `%2F` and the id stays one path segment.
         */
        const val PLAYER = "$PLAYER_BASE/{gameId}"
        const val ARG_GAME_ID = "gameId"

        fun playerRoute(gameId: String): String = "$PLAYER_BASE/${Uri.encode(gameId)}"
    }

    object Im2 {
        /**
         * `CONVERSATION_LIST` and `CONVERSATION_LIST_EMERGENCY` are also written as literals in
         * `BOTTOM_TAB_ROUTES`.
         */
        const val CONVERSATION_LIST = "im2_conversation_list"
        const val CONVERSATION_LIST_EMERGENCY = "im2_conversation_list_emergency"
        const val CONVERSATION = "im2_conversation/{conversationId}?conversationName={conversationName}&autoSendMessage={autoSendMessage}"
        const val ANNOUNCEMENT = "im2_announcement/{conversationId}?conversationName={conversationName}"
        const val GROUP_MEMBERS = "im2_group_members/{conversationId}?conversationName={conversationName}"
        const val GROUP_INFO = "im2_group_info/{conversationId}?conversationName={conversationName}"
        const val RELAY_DETAIL = "im2_relay_detail/{conversationId}/{relayId}?relayTitle={relayTitle}"
        
        /**
         * Each builder in this object uses `Uri.encode` and always writes every query key, leaving
         * a key's value empty when its argument is null. Example: `getConversationRoute("a/b")`
         * gives `im2_conversation/a%2Fb?conversationName=&autoSendMessage=`.
         */
        fun getConversationRoute(conversationId: String, conversationName: String? = null, autoSendMessage: String? = null): String {
            val encodedId = Uri.encode(conversationId)
            val encodedName = conversationName?.let { Uri.encode(it) } ?: ""
            val encodedMessage = autoSendMessage?.let { Uri.encode(it) } ?: ""
            return "im2_conversation/$encodedId?conversationName=$encodedName&autoSendMessage=$encodedMessage"
        }
        
        fun getAnnouncementRoute(conversationId: String, conversationName: String? = null): String {
            val encodedId = Uri.encode(conversationId)
            val encodedName = conversationName?.let { Uri.encode(it) } ?: ""
            return "im2_announcement/$encodedId?conversationName=$encodedName"
        }

        fun getGroupMembersRoute(conversationId: String, conversationName: String? = null): String {
            val encodedId = Uri.encode(conversationId)
            val encodedName = conversationName?.let { Uri.encode(it) } ?: ""
            return "im2_group_members/$encodedId?conversationName=$encodedName"
        }

        fun getGroupInfoRoute(conversationId: String, conversationName: String? = null): String {
            val encodedId = Uri.encode(conversationId)
            val encodedName = conversationName?.let { Uri.encode(it) } ?: ""
            return "im2_group_info/$encodedId?conversationName=$encodedName"
        }

        /**
         * Both ids are encoded, so each stays one path segment, and a null title becomes
         * `relayTitle=`.
         */
        fun getRelayDetailRoute(conversationId: String, relayId: String, relayTitle: String? = null): String {
            val encodedId = Uri.encode(conversationId)
            val encodedRelayId = Uri.encode(relayId)
            val encodedTitle = relayTitle?.let { Uri.encode(it) } ?: ""
            return "im2_relay_detail/$encodedId/$encodedRelayId?relayTitle=$encodedTitle"
        }
    }

    object Diary {
        const val DIARY_EDIT = "diary_edit?diaryId={diaryId}&fromConfession={fromConfession}"
        /**
         * Both keys are always present, and a null `diaryId` is written as an empty value.
         * Examples: `getDiaryEditRoute()` gives `diary_edit?diaryId=&fromConfession=false`, and
         * `getDiaryEditRoute(5, true)` gives `diary_edit?diaryId=5&fromConfession=true`.
         */
        fun getDiaryEditRoute(diaryId: Long? = null, fromConfession: Boolean = false): String = "diary_edit?" +
                "${if (diaryId != null) "diaryId=$diaryId" else "diaryId="}&" +
                "fromConfession=$fromConfession"
    }

    object Feedback {
        const val NEW = "feedback/new"
        const val CONVERSATION = "feedback/{feedbackId}"

        /**
         * The id is encoded with `Uri.encode`. An id of exactly `new` produces the same string as
         * `NEW`.
         */
        fun conversation(feedbackId: String): String = "feedback/${Uri.encode(feedbackId)}"
    }

    object AppData {
        const val WEEKLY_REPORT = "app_data_weekly_report"
        const val APP_DETAIL = "app_data_app_detail/{packageName}"
        /**
         * `packageName` is inserted into the path without encoding.
         */
        fun getAppDetailRoute(packageName: String): String = "app_data_app_detail/$packageName"
    }

    /**
     * A null id returns an empty string through `orEmpty`. A non-null id, even an empty one,
     * returns `&expectedDecisionId=` plus its URLEncoder form. The leading `&` assumes the caller
     * has already opened the query with another key.
     */
    private fun expectedDecisionQuery(expectedDecisionId: String?): String =
        expectedDecisionId?.let {
            "&$EXPECTED_DECISION_ID=${java.net.URLEncoder.encode(it, java.nio.charset.StandardCharsets.UTF_8.toString())}"
        }.orEmpty()
}
