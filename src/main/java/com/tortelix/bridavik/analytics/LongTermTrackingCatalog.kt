/*
 * Holds the fixed string keys and spec objects that analytics code uses to name flows, analysis
 * systems, entries, origins, paywall reasons, screens, buttons and stages. Most nested objects
 * contain only string constants. Screens, Buttons and Stages build spec instances instead. Each
 * button takes its pageName from the id of a Screens entry, so Buttons reads Screens when it
 * initializes. Entries.thirdParty is the only member that computes a key at run time, from a
 * caller-supplied provider name.
 */
package com.tortelix.bridavik.analytics

/**
 * A singleton with no state beyond its constants and specs. Nothing here checks that keys or ids
 * are unique, so a new entry's value must be compared against the existing ones by hand.
 */
object LongTermTrackingCatalog {
    /**
     * These are const vals, so the compiler inlines their string values at each use site rather
     * than reading them from this object at run time.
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

    /**
     * Kept separate from FlowKeys, and no mapping between analysis systems and flows is declared
     * in this object.
     */
    object AnalysisSystems {
        const val SYSTEM_LOSS = "system_loss"
        const val REFUND = "refund"
        const val CONVERSION = "conversion"
        const val RETENTION = "retention"
        const val USAGE = "usage"
    }

    /**
     * Has a single variant, so only that one value can be chosen from here.
     */
    object FlowVariants {
        const val ANDROID_REGISTER_FIRST = "android_register_first"
    }

    /**
     * Both roles are bare strings, and this object does not say which stages or events take which
     * role.
     */
    object EventRoles {
        const val STAGE = "stage"
        const val DIAGNOSTIC = "diagnostic"
    }

    /**
     * The const keys are fixed, and thirdParty produces further keys of the form
     * "third_party_<provider>". None of the const keys starts with that prefix, so a generated key
     * cannot equal one of them.
     */
    object Entries {
        const val WELCOME = "welcome"
        const val HOME_CHECKUP_SECTION = "home_checkup_section"
        const val GROWTH_RECOVERY = "growth_recovery"
        const val LOGIN = "login"
        const val SIGNUP_ACCOUNT = "signup_account"
        const val SIGNUP_THIRD_PARTY = "signup_third_party"
        const val ACCOUNT = "account"
        const val SETTINGS = "settings"
        const val NORMAL = "normal"

        // Entry key for a third-party sign-in; a blank provider becomes "unknown".
        fun thirdParty(thirdPartyProvider: String): String {
            // Trimming comes first so that a string of only whitespace reaches ifEmpty as empty.
            // Kotlin's lowercase() is locale-independent, so the same input always yields the same
            // key. Spaces inside the name are kept, so "Some Provider" becomes "third_party_some
            // provider".
            val normalizedProvider = thirdPartyProvider.trim().lowercase()
            // ifEmpty substitutes only when the normalized string has length zero. For example, "
            // XYZ " becomes "third_party_xyz", and "   " becomes "third_party_unknown".
            return "third_party_${normalizedProvider.ifEmpty { "unknown" }}"
        }
    }

    /**
     * PROACTIVE_PROTECTION and RECOVERY_RECOMMENDATION hold the same text as the same-named
     * FlowKeys constants, but they are separate declarations. Changing one does not change the
     * other.
     */
    object Origins {
        const val AUTH = "auth"
        const val HOME = "home"
        const val BILLING = "billing"
        const val PROACTIVE_PROTECTION = "proactive_protection"
        const val RECOVERY_RECOMMENDATION = "recovery_recommendation"
    }

    /**
     * Only one provider value is declared here.
     */
    object PaymentProviders {
        const val ALIPAY = "alipay"
    }

    /**
     * These are the reasons that can be attached to a paywall showing. One is tied to sign-up, one
     * to an expired subscription, one to manual entry from the member center and one to a gated
     * premium feature.
     */
    object PaywallReasons {
        const val SIGNUP_FIRST_PAY = "signup_first_pay"
        const val SUBSCRIPTION_EXPIRED_GATE = "subscription_expired_gate"
        const val MANUAL_MEMBER_CENTER = "manual_member_center"
        const val PREMIUM_FEATURE_GATE = "premium_feature_gate"
    }

    /**
     * A screen's id is the key buttons refer to through pageName. Its label is display text only
     * and can change without affecting ids.
     */
    object Screens {
        /**
         * Each spec is built once, on first access to Screens, and the same instance is shared by
         * every reader after that.
         */
        val welcomePage = LongTermScreenSpec(id = "welcome_page", name = "欢迎页")
        val accountRegisterPage = LongTermScreenSpec(id = "account_register_page", name = "账号注册页")
        val subscriptionPage = LongTermScreenSpec(id = "subscription_page", name = "订阅页")
        val dailyCheckupPage = LongTermScreenSpec(id = "daily_checkup_page", name = "每日打卡页")
        val memberCenterPage = LongTermScreenSpec(id = "member_center_page", name = "会员中心页")
        val homePage = LongTermScreenSpec(id = "home_page", name = "首页")
        val refundCenter = LongTermScreenSpec(id = "refund_center", name = "退款中心")
        val aiChat = LongTermScreenSpec(id = "ai_chat", name = "AI 对话")
        val emergencyHelp = LongTermScreenSpec(id = "emergency_help", name = "紧急救助")
        val checkinReminder = LongTermScreenSpec(id = "checkin_reminder", name = "打卡提醒")
        /**
         * This id has the same text as FlowKeys.RECOVERY_RECOMMENDATION and
         * Origins.RECOVERY_RECOMMENDATION. A consumer that mixes screen ids with flow or origin
         * keys cannot tell them apart by value alone.
         */
        val recoveryRecommendation = LongTermScreenSpec(id = "recovery_recommendation", name = "今日恢复建议")
        val longTermChange = LongTermScreenSpec(id = "long_term_change", name = "长期变化")
    }

    /**
     * Touching any button forces Screens to initialize first, because every pageName below
     * dereferences a Screens property.
     */
    object Buttons {
        /**
         * pageName is read from the Screens entry, not written out. Renaming a screen id then
         * moves every button on that screen with it.
         */
        val welcomeStartJourney = LongTermButtonSpec(
            id = "welcome_start_journey_cta",
            name = "开始我的旅程",
            pageName = Screens.welcomePage.id,
        )
        /**
         * Each button carries its own id, display name and the id of the screen it sits on.
         */
        val signupSubmit = LongTermButtonSpec(
            id = "signup_submit_cta",
            name = "注册",
            pageName = Screens.accountRegisterPage.id,
        )
        val paywallStartJourney = LongTermButtonSpec(
            id = "paywall_start_journey_cta",
            name = "从今天开始我的重启之路",
            pageName = Screens.subscriptionPage.id,
        )
        val paywallConfirmTier = LongTermButtonSpec(
            id = "paywall_confirm_tier_cta",
            name = "立刻重启我的人生",
            pageName = Screens.subscriptionPage.id,
        )
        val paywallContactDeveloper = LongTermButtonSpec(
            id = "paywall_contact_developer_cta",
            name = "联系开发者",
            pageName = Screens.subscriptionPage.id,
        )
        val memberCenterSubscribe = LongTermButtonSpec(
            id = "member_center_subscribe_cta",
            name = "付费订阅",
            pageName = Screens.memberCenterPage.id,
        )
        /**
         * This button has the same display name as checkinSubmit, but its id and page differ. The
         * id and pageName, not the label, separate the two.
         */
        val homeDailyCheckup = LongTermButtonSpec(
            id = "home_daily_checkup_cta",
            name = "每日打卡",
            pageName = Screens.homePage.id,
        )
        val checkinSubmit = LongTermButtonSpec(
            id = "checkin_submit",
            name = "每日打卡",
            pageName = Screens.dailyCheckupPage.id,
        )
        /**
         * This button shares dailyCheckupPage with checkinSubmit, so the two buttons are told
         * apart on that page by id only.
         */
        val relapseResetSubmit = LongTermButtonSpec(
            id = "relapse_reset_submit",
            name = "破戒重启提交",
            pageName = Screens.dailyCheckupPage.id,
        )
        /**
         * The copy button and the join button below are the only two buttons placed on
         * refundCenter.
         */
        val refundUserIdCopy = LongTermButtonSpec(
            id = "refund_user_id_copy",
            name = "复制退款用户ID",
            pageName = Screens.refundCenter.id,
        )
        val refundGroupJoin = LongTermButtonSpec(
            id = "refund_group_join",
            name = "加入退款群",
            pageName = Screens.refundCenter.id,
        )
        val aiChatSend = LongTermButtonSpec(
            id = "ai_chat_send",
            name = "发送 AI 消息",
            pageName = Screens.aiChat.id,
        )
        /**
         * This is the entry into emergency help, so it is placed on the home page. The buttons on
         * the emergency help screen itself use Screens.emergencyHelp.
         */
        val emergencyPanic = LongTermButtonSpec(
            id = "emergency_panic",
            name = "紧急救助入口",
            pageName = Screens.homePage.id,
        )
        /**
         * This is the one button built on Screens.emergencyHelp. The button that leads into
         * emergency help sits on the home page.
         */
        val emergencyCommunityHelp = LongTermButtonSpec(
            id = "emergency_community_help",
            name = "紧急社区求助",
            pageName = Screens.emergencyHelp.id,
        )
        /**
         * The toggle and the time change are tracked as two separate ids on the same reminder
         * screen, so switching the reminder on or off is counted apart from changing its time.
         */
        val checkinReminderToggle = LongTermButtonSpec(
            id = "checkin_reminder_toggle",
            name = "打卡提醒开关",
            pageName = Screens.checkinReminder.id,
        )
        val checkinReminderTimeChange = LongTermButtonSpec(
            id = "checkin_reminder_time_change",
            name = "打卡提醒时间变更",
            pageName = Screens.checkinReminder.id,
        )
        /**
         * The id and label name a card, but pageName places the click on the home page.
         */
        val activityCardOpen = LongTermButtonSpec(
            id = "activity_card_open",
            name = "打开活动卡片",
            pageName = Screens.homePage.id,
        )
        val recoveryRecommendationAction = LongTermButtonSpec(
            id = "recovery_recommendation_action",
            name = "执行今日恢复建议",
            pageName = Screens.recoveryRecommendation.id,
        )
        /**
         * Calling a private function declared further down is fine inside an object initializer,
         * because functions do not depend on the order in which properties are initialized.
         */
        val longTermChangeRefresh = longTermChangeButton(
            id = "long_term_change_refresh",
            label = "重新同步",
        )
        /**
         * The 30-day and 90-day horizons are two fixed ids, not one id with a parameter. A new
         * horizon therefore needs a new property.
         */
        val longTermChangeHorizon30 = longTermChangeButton(
            id = "long_term_change_horizon_30",
            label = "查看30天",
        )
        val longTermChangeHorizon90 = longTermChangeButton(
            id = "long_term_change_horizon_90",
            label = "查看90天",
        )
        val longTermChangeLoadMore = longTermChangeButton(
            id = "long_term_change_load_more",
            label = "加载更多检查点",
        )
        /**
         * The evidence, correction and year-reason buttons are recorded as opens only. The catalog
         * defines no matching close or submit ids for them.
         */
        val longTermChangeEvidenceOpen = longTermChangeButton(
            id = "long_term_change_evidence_open",
            label = "查看来源",
        )
        val longTermChangeCorrectionOpen = longTermChangeButton(
            id = "long_term_change_correction_open",
            label = "纠正来源",
        )
        val longTermChangeYearReasonOpen = longTermChangeButton(
            id = "long_term_change_year_reason_open",
            label = "查看年度原因",
        )

        /**
         * Every long-term-change button gets its screenId here, so all seven point at
         * Screens.longTermChange. A button for another screen must be built directly, not through
         * this helper.
         */
        private fun longTermChangeButton(
            id: String,
            label: String,
        ): LongTermButtonSpec = LongTermButtonSpec(
            id = id,
            name = label,
            pageName = Screens.longTermChange.id,
        )
    }

    /**
     * Stages use key instead of id and carry no page, so a stage is not tied to any screen in this
     * catalog. The order in which the properties are declared sets no order of events.
     */
    object Stages {
        val appFirstOpen = LongTermStageSpec(
            key = "app_first_open",
            name = "首次打开应用",
        )
        val onboardingEntered = LongTermStageSpec(
            key = "onboarding_entered",
            name = "进入引导",
        )
        val onboardingCompleted = LongTermStageSpec(
            key = "onboarding_completed",
            name = "引导完成",
        )
        val registerCompleted = LongTermStageSpec(
            key = "register_completed",
            name = "账户注册完成",
        )
        /**
         * The paywall stage has no paywall reason field of its own. PaywallReasons values are
         * separate strings.
         */
        val paywallViewed = LongTermStageSpec(
            key = "paywall_viewed",
            name = "付费墙曝光",
        )
        val checkoutStarted = LongTermStageSpec(
            key = "checkout_started",
            name = "支付流程已启动",
        )
        /**
         * The client-side purchase stage and the paid-account activation below are two distinct
         * keys, so a completed client payment and an activated account can be recorded apart.
         */
        val purchaseCompletedClient = LongTermStageSpec(
            key = "purchase_completed_client",
            name = "客户端支付完成",
        )
        val paidAccountActivated = LongTermStageSpec(
            key = "paid_account_activated",
            name = "付费账号激活",
        )
        val dailyCheckinCompleted = LongTermStageSpec(
            key = "daily_checkin_completed",
            name = "每日打卡完成",
        )
        val relapseResetConfirmed = LongTermStageSpec(
            key = "relapse_reset_confirmed",
            name = "破戒重启确认",
        )
        val refundIntentStarted = LongTermStageSpec(
            key = "refund_intent_started",
            name = "退款意图开始",
        )
        /**
         * Sending and reply completion are separate stages, so a message sent with no completed
         * reply leaves only the first key recorded.
         */
        val aiChatMessageSent = LongTermStageSpec(
            key = "ai_chat_message_sent",
            name = "AI 消息已发送",
        )
        val aiChatReplyCompleted = LongTermStageSpec(
            key = "ai_chat_reply_completed",
            name = "AI 回复完成",
        )
        /**
         * The emergency help flow declares a start stage, a resolved stage and, separately, a
         * community request stage.
         */
        val emergencyHelpStarted = LongTermStageSpec(
            key = "emergency_help_started",
            name = "紧急救助已开始",
        )
        val emergencyHelpResolved = LongTermStageSpec(
            key = "emergency_help_resolved",
            name = "紧急救助已解决",
        )
        val communityHelpRequested = LongTermStageSpec(
            key = "community_help_requested",
            name = "社区求助已发起",
        )
        val checkinReminderEnabled = LongTermStageSpec(
            key = "checkin_reminder_enabled",
            name = "打卡提醒已启用",
        )
        val recoveryRecommendationCompleted = LongTermStageSpec(
            key = "recovery_recommendation_completed",
            name = "今日恢复建议完成",
        )
        /**
         * The proactive_ stages run from eligibility through the outcome. The two "_state" stages
         * are state updates, not one-time milestones.
         */
        val proactiveEligible = LongTermStageSpec(
            key = "proactive_eligible",
            name = "提前保护资格可用",
        )
        val proactiveInvitationAvailable = LongTermStageSpec(
            key = "proactive_invitation_available",
            name = "提前保护邀请可用",
        )
        val proactivePlanActivated = LongTermStageSpec(
            key = "proactive_plan_activated",
            name = "保护计划已激活",
        )
        val proactivePlanState = LongTermStageSpec(
            key = "proactive_plan_state",
            name = "保护计划状态更新",
        )
        val proactivePlanControl = LongTermStageSpec(
            key = "proactive_plan_control",
            name = "保护计划控制已确认",
        )
        val proactiveInstanceState = LongTermStageSpec(
            key = "proactive_instance_state",
            name = "保护时刻状态更新",
        )
        val proactiveInstanceOpened = LongTermStageSpec(
            key = "proactive_instance_opened",
            name = "保护时刻已打开",
        )
        val proactiveActionStarted = LongTermStageSpec(
            key = "proactive_action_started",
            name = "保护行动已开始",
        )
        val proactiveActionCompleted = LongTermStageSpec(
            key = "proactive_action_completed",
            name = "保护行动已完成",
        )
        /**
         * This is the last stage declared. A new stage can be added anywhere in Stages without
         * changing any existing key.
         */
        val proactiveOutcomeRecorded = LongTermStageSpec(
            key = "proactive_outcome_recorded",
            name = "保护行动结果已记录",
        )
    }
}
