package com.tortelix.bridavik.analytics

/**
 * String keys are grouped by kind. The same text can appear in more than one group:
 * "proactive_protection" is both a flow key and an origin, and "recovery_recommendation" is a flow
 * key, an origin and a screen id. Only compare a value against keys from one group.
 */
object LongTermTrackingCatalog {
    /**
     * These are const vals, so they can be used as compile-time constants, for example in when
     * branches and annotations. The spec objects under Screens, Buttons and Stages are ordinary
     * vals and cannot be.
     */
    object FlowKeys {
        const val APP_EXPERIENCE_LOSS = "app_experience_loss"
        const val REFUND_INTENT = "refund_intent"
        const val ACTIVATION_TO_PAID_ACCOUNT = "activation_to_paid_account"
        const val COMMUNITY_SUPPORT = "community_support"
        const val PROACTIVE_PROTECTION = "proactive_protection"
        const val RECOVERY_RECOMMENDATION = "recovery_recommendation"
        const val EMERGENCY_HELP = "emergency_help"
        const val DAILY_CORE_USAGE = "daily_core_usage"
    }

    object AnalysisSystems {
        const val SYSTEM_LOSS = "system_loss"
        const val REFUND = "refund"
        const val CONVERSION = "conversion"
        const val RETENTION = "retention"
        const val USAGE = "usage"
    }

    object FlowVariants {
        const val ANDROID_REGISTER_FIRST = "android_register_first"
    }

    /**
     * A stage role marks a step in a flow. A diagnostic role marks supporting detail.
     */
    object EventRoles {
        const val STAGE = "stage"
        const val DIAGNOSTIC = "diagnostic"
    }

    object Entries {
        const val WELCOME = "welcome"
        const val HOME_CHECKUP_SECTION = "home_checkup_section"
        const val GROWTH_RECOVERY = "growth_recovery"
        const val LOGIN = "login"
        const val SIGNUP_ACCOUNT = "signup_account"
        const val SIGNUP_THIRD_PARTY = "signup_third_party"
        const val ACCOUNT = "account"
        const val SETTINGS = "settings"
        /**
         * Fixed entry keys. Third-party sign-ins use thirdParty() instead, which builds keys with
         * the prefix "third_party_". That prefix cannot collide with SIGNUP_THIRD_PARTY, which
         * begins with "signup_".
         */
        const val NORMAL = "normal"

        // Entry key for a third-party sign-in; a blank provider becomes "unknown".
        fun thirdParty(thirdPartyProvider: String): String {
            // Trim comes before the lowercase and blank check, so whitespace-only input also falls
            // back to "unknown". Example: " WeChat " gives "third_party_wechat", and "   " gives
            // "third_party_unknown".
            val normalizedProvider = thirdPartyProvider.trim().lowercase()
            return "third_party_${normalizedProvider.ifEmpty { "unknown" }}"
        }
    }

    object Origins {
        const val AUTH = "auth"
        const val HOME = "home"
        const val BILLING = "billing"
        const val PROACTIVE_PROTECTION = "proactive_protection"
        const val RECOVERY_RECOMMENDATION = "recovery_recommendation"
    }

    object PaymentProviders {
        const val ALIPAY = "alipay"
    }

    object PaywallReasons {
        const val SIGNUP_FIRST_PAY = "signup_first_pay"
        const val SUBSCRIPTION_EXPIRED_GATE = "subscription_expired_gate"
        const val MANUAL_MEMBER_CENTER = "manual_member_center"
        const val PREMIUM_FEATURE_GATE = "premium_feature_gate"
    }

    /**
     * A screen's id is the key buttons refer to through screenId. Its label is display text only
     * and can change without affecting ids.
     */
    object Screens {
        val WelcomePage = LongTermScreenSpec(id = "welcome_page", label = "欢迎页")
        val AccountRegisterPage = LongTermScreenSpec(id = "account_register_page", label = "账号注册页")
        val SubscriptionPage = LongTermScreenSpec(id = "subscription_page", label = "订阅页")
        val DailyCheckupPage = LongTermScreenSpec(id = "daily_checkup_page", label = "每日打卡页")
        val MemberCenterPage = LongTermScreenSpec(id = "member_center_page", label = "会员中心页")
        val HomePage = LongTermScreenSpec(id = "home_page", label = "首页")
        val RefundCenter = LongTermScreenSpec(id = "refund_center", label = "退款中心")
        val AiChat = LongTermScreenSpec(id = "ai_chat", label = "AI 对话")
        val EmergencyHelp = LongTermScreenSpec(id = "emergency_help", label = "紧急救助")
        val CheckinReminder = LongTermScreenSpec(id = "checkin_reminder", label = "打卡提醒")
        val RecoveryRecommendation = LongTermScreenSpec(id = "recovery_recommendation", label = "今日恢复建议")
        val LongTermChange = LongTermScreenSpec(id = "long_term_change", label = "长期变化")
    }

    object Buttons {
        /**
         * screenId is read from the Screens entry, not written out. Renaming a screen id then
         * moves every button on that screen with it.
         */
        val WelcomeStartJourney = LongTermButtonSpec(
            id = "welcome_start_journey_cta",
            label = "开始我的旅程",
            screenId = Screens.WelcomePage.id,
        )
        val SignupSubmit = LongTermButtonSpec(
            id = "signup_submit_cta",
            label = "注册",
            screenId = Screens.AccountRegisterPage.id,
        )
        val PaywallStartJourney = LongTermButtonSpec(
            id = "paywall_start_journey_cta",
            label = "从今天开始我的重启之路",
            screenId = Screens.SubscriptionPage.id,
        )
        val PaywallConfirmTier = LongTermButtonSpec(
            id = "paywall_confirm_tier_cta",
            label = "立刻重启我的人生",
            screenId = Screens.SubscriptionPage.id,
        )
        val PaywallContactDeveloper = LongTermButtonSpec(
            id = "paywall_contact_developer_cta",
            label = "联系开发者",
            screenId = Screens.SubscriptionPage.id,
        )
        val MemberCenterSubscribe = LongTermButtonSpec(
            id = "member_center_subscribe_cta",
            label = "付费订阅",
            screenId = Screens.MemberCenterPage.id,
        )
        /**
         * This and CheckinSubmit share the same label but sit on different screens. Only the id
         * tells them apart, so never match buttons by label.
         */
        val HomeDailyCheckup = LongTermButtonSpec(
            id = "home_daily_checkup_cta",
            label = "每日打卡",
            screenId = Screens.HomePage.id,
        )
        val CheckinSubmit = LongTermButtonSpec(
            id = "checkin_submit",
            label = "每日打卡",
            screenId = Screens.DailyCheckupPage.id,
        )
        val RelapseResetSubmit = LongTermButtonSpec(
            id = "relapse_reset_submit",
            label = "破戒重启提交",
            screenId = Screens.DailyCheckupPage.id,
        )
        val RefundUserIdCopy = LongTermButtonSpec(
            id = "refund_user_id_copy",
            label = "复制退款用户ID",
            screenId = Screens.RefundCenter.id,
        )
        val RefundGroupJoin = LongTermButtonSpec(
            id = "refund_group_join",
            label = "加入退款群",
            screenId = Screens.RefundCenter.id,
        )
        val AiChatSend = LongTermButtonSpec(
            id = "ai_chat_send",
            label = "发送 AI 消息",
            screenId = Screens.AiChat.id,
        )
        /**
         * This is the entry into emergency help, so it is placed on the home page. The buttons on
         * the emergency help screen itself use Screens.EmergencyHelp.
         */
        val EmergencyPanic = LongTermButtonSpec(
            id = "emergency_panic",
            label = "紧急救助入口",
            screenId = Screens.HomePage.id,
        )
        val EmergencyCommunityHelp = LongTermButtonSpec(
            id = "emergency_community_help",
            label = "紧急社区求助",
            screenId = Screens.EmergencyHelp.id,
        )
        val CheckinReminderToggle = LongTermButtonSpec(
            id = "checkin_reminder_toggle",
            label = "打卡提醒开关",
            screenId = Screens.CheckinReminder.id,
        )
        val CheckinReminderTimeChange = LongTermButtonSpec(
            id = "checkin_reminder_time_change",
            label = "打卡提醒时间变更",
            screenId = Screens.CheckinReminder.id,
        )
        val ActivityCardOpen = LongTermButtonSpec(
            id = "activity_card_open",
            label = "打开活动卡片",
            screenId = Screens.HomePage.id,
        )
        val RecoveryRecommendationAction = LongTermButtonSpec(
            id = "recovery_recommendation_action",
            label = "执行今日恢复建议",
            screenId = Screens.RecoveryRecommendation.id,
        )
        /**
         * These vals call the private helper declared below them. That works because it is a
         * function, not a property, so its place in the object doesn't matter.
         */
        val LongTermChangeRefresh = longTermChangeButton(
            id = "long_term_change_refresh",
            label = "重新同步",
        )
        /**
         * The 30 in the id matches the day count in the label. The 90-day button follows the same
         * pattern.
         */
        val LongTermChangeHorizon30 = longTermChangeButton(
            id = "long_term_change_horizon_30",
            label = "查看30天",
        )
        val LongTermChangeHorizon90 = longTermChangeButton(
            id = "long_term_change_horizon_90",
            label = "查看90天",
        )
        val LongTermChangeLoadMore = longTermChangeButton(
            id = "long_term_change_load_more",
            label = "加载更多检查点",
        )
        val LongTermChangeEvidenceOpen = longTermChangeButton(
            id = "long_term_change_evidence_open",
            label = "查看来源",
        )
        val LongTermChangeCorrectionOpen = longTermChangeButton(
            id = "long_term_change_correction_open",
            label = "纠正来源",
        )
        val LongTermChangeYearReasonOpen = longTermChangeButton(
            id = "long_term_change_year_reason_open",
            label = "查看年度原因",
        )

        /**
         * Every long-term-change button gets its screenId here, so all seven point at
         * Screens.LongTermChange. A button for another screen must be built directly, not through
         * this helper.
         */
        private fun longTermChangeButton(
            id: String,
            label: String,
        ): LongTermButtonSpec = LongTermButtonSpec(
            id = id,
            label = label,
            screenId = Screens.LongTermChange.id,
        )
    }

    /**
     * Stage ids are separate from screen and button ids. Keep each id unique within Stages,
     * because two stages with the same id could not be told apart.
     */
    object Stages {
        val AppFirstOpen = LongTermStageSpec(
            id = "app_first_open",
            label = "首次打开应用",
        )
        val OnboardingEntered = LongTermStageSpec(
            id = "onboarding_entered",
            label = "进入引导",
        )
        val OnboardingCompleted = LongTermStageSpec(
            id = "onboarding_completed",
            label = "引导完成",
        )
        val RegisterCompleted = LongTermStageSpec(
            id = "register_completed",
            label = "账户注册完成",
        )
        val PaywallViewed = LongTermStageSpec(
            id = "paywall_viewed",
            label = "付费墙曝光",
        )
        val CheckoutStarted = LongTermStageSpec(
            id = "checkout_started",
            label = "支付流程已启动",
        )
        val PurchaseCompletedClient = LongTermStageSpec(
            id = "purchase_completed_client",
            label = "客户端支付完成",
        )
        val PaidAccountActivated = LongTermStageSpec(
            id = "paid_account_activated",
            label = "付费账号激活",
        )
        val DailyCheckinCompleted = LongTermStageSpec(
            id = "daily_checkin_completed",
            label = "每日打卡完成",
        )
        val RelapseResetConfirmed = LongTermStageSpec(
            id = "relapse_reset_confirmed",
            label = "破戒重启确认",
        )
        val RefundIntentStarted = LongTermStageSpec(
            id = "refund_intent_started",
            label = "退款意图开始",
        )
        val AiChatMessageSent = LongTermStageSpec(
            id = "ai_chat_message_sent",
            label = "AI 消息已发送",
        )
        val AiChatReplyCompleted = LongTermStageSpec(
            id = "ai_chat_reply_completed",
            label = "AI 回复完成",
        )
        val EmergencyHelpStarted = LongTermStageSpec(
            id = "emergency_help_started",
            label = "紧急救助已开始",
        )
        val EmergencyHelpResolved = LongTermStageSpec(
            id = "emergency_help_resolved",
            label = "紧急救助已解决",
        )
        val CommunityHelpRequested = LongTermStageSpec(
            id = "community_help_requested",
            label = "社区求助已发起",
        )
        val CheckinReminderEnabled = LongTermStageSpec(
            id = "checkin_reminder_enabled",
            label = "打卡提醒已启用",
        )
        val RecoveryRecommendationCompleted = LongTermStageSpec(
            id = "recovery_recommendation_completed",
            label = "今日恢复建议完成",
        )
        val ProactiveEligible = LongTermStageSpec(
            id = "proactive_eligible",
            label = "提前保护资格可用",
        )
        val ProactiveInvitationAvailable = LongTermStageSpec(
            id = "proactive_invitation_available",
            label = "提前保护邀请可用",
        )
        val ProactivePlanActivated = LongTermStageSpec(
            id = "proactive_plan_activated",
            label = "保护计划已激活",
        )
        val ProactivePlanState = LongTermStageSpec(
            id = "proactive_plan_state",
            label = "保护计划状态更新",
        )
        val ProactivePlanControl = LongTermStageSpec(
            id = "proactive_plan_control",
            label = "保护计划控制已确认",
        )
        val ProactiveInstanceState = LongTermStageSpec(
            id = "proactive_instance_state",
            label = "保护时刻状态更新",
        )
        val ProactiveInstanceOpened = LongTermStageSpec(
            id = "proactive_instance_opened",
            label = "保护时刻已打开",
        )
        val ProactiveActionStarted = LongTermStageSpec(
            id = "proactive_action_started",
            label = "保护行动已开始",
        )
        val ProactiveActionCompleted = LongTermStageSpec(
            id = "proactive_action_completed",
            label = "保护行动已完成",
        )
        val ProactiveOutcomeRecorded = LongTermStageSpec(
            id = "proactive_outcome_recorded",
            label = "保护行动结果已记录",
        )
    }
}
