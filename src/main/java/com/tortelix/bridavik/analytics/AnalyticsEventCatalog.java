/*
 * Builds, once at class initialization, a fixed catalog of analytics event definitions. Each
 * definition holds an event name, a schema version, a priority tier and a list of field specs:
 * name, type, required flag, and allowed values or null for any value. Most allowed-value lists
 * come from the wire values of enum-like types, so adding an entry to one of those types widens
 * the catalog with no edit here. Static fields and static blocks run top to bottom, so each
 * initializer may only read fields declared above it. The public definitions list is assembled
 * last and, with the named events, is read through getters on INSTANCE.
 */
package com.tortelix.bridavik.analytics;

import com.tortelix.bridavik.analytics.activation.PaidActivationContractField;
import com.tortelix.bridavik.analytics.activation.PaidActivationContractSnapshot;
import com.tortelix.bridavik.analytics.activation.PaidActivationEventContract;
import com.tortelix.bridavik.analytics.activation.PromotionChannelAnalyticsContract;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import kotlin.text.StringsKt;


public final class AnalyticsEventCatalog {
    public static final int $stable = 0;
    /**
     * Declared before every other static field because the static blocks below call
     * experienceFields() and recommendationFields() through it. If it were moved lower it would
     * still be null when those blocks run, and class initialization would fail with a
     * NullPointerException.
     */
    public static final AnalyticsEventCatalog INSTANCE = new AnalyticsEventCatalog();
    /**
     * Fields are written already in name order, matching the name sort the builders below apply.
     * match_type accepts only the two listed values, while domain accepts any string.
     */
    public static final AnalyticsEventDefinition WEBSITE_BLOCK_RULE_ADDED = new AnalyticsEventDefinition("website_block_rule_added", 1, "standard", CollectionsKt.listOf(new AnalyticsEventField[]{new AnalyticsEventField("domain", "string", true, null), new AnalyticsEventField("match_type", "string", true, CollectionsKt.listOf(new String[]{"exact", "wildcard"})), new AnalyticsEventField("schema_version", "integer", true, null)}));
    public static final AnalyticsEventDefinition APP_ACTIVE = new AnalyticsEventDefinition("app_active", 1, "standard", CollectionsKt.listOf(new AnalyticsEventField("schema_version", "integer", true, null)));
    /**
     * Sorted once and shared by the paywall_reason fields of SCREEN_VIEWED and of the button
     * events. It must stay declared above both, or they would read null while the class
     * initializes.
     */
    private static final List<String> paywallReasons = CollectionsKt.sorted(CollectionsKt.listOf(new String[]{"manual_member_center", "premium_feature_gate", "signup_first_pay", "subscription_expired_gate"}));
    /**
     * Assigned in the static block that follows, which needs paywallReasons and INSTANCE to be set
     * already.
     */
    public static final AnalyticsEventDefinition SCREEN_VIEWED;

    static {
        // The entry and screen_id fields of SCREEN_VIEWED accept only the wire values of
        // AnalyticsEntry and AnalyticsScreen, and both lists are sorted before use.
        Iterable<AnalyticsEntry> entries = AnalyticsEntry.getEntries();
        // The list is presized to the collection's size, or to 10 when the iterable does not
        // report a size. The same pattern repeats for every enum-derived list in this class.
        ArrayList<String> entryValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (AnalyticsEntry entry : entries) {
            entryValues.add(entry.getWireValue());
        }
        List<String> sortedEntryValues = CollectionsKt.sorted(entryValues);
        Iterable<AnalyticsScreen> screens = AnalyticsScreen.getEntries();
        ArrayList<String> screenValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(screens, 10));
        for (AnalyticsScreen screen : screens) {
            screenValues.add(screen.getWireValue());
        }
        List<AnalyticsEventField> screenFields = CollectionsKt.listOf(new AnalyticsEventField[]{new AnalyticsEventField("entry", "string", true, sortedEntryValues), new AnalyticsEventField("paywall_reason", "string", false, paywallReasons), new AnalyticsEventField("schema_version", "integer", true, null), new AnalyticsEventField("screen_id", "string", true, CollectionsKt.sorted(screenValues)), new AnalyticsEventField("screen_name", "string", true, null)});
        // Concatenated as recommendation, then experience, then screen fields. None of these names
        // overlap, so no deduplication is needed, and the sort that follows sets the final order.
        List<AnalyticsEventField> withExperience = CollectionsKt.plus(INSTANCE.experienceFields(), screenFields);
        SCREEN_VIEWED = new AnalyticsEventDefinition("screen_viewed", 1, "standard", CollectionsKt.sortedWith(CollectionsKt.plus(INSTANCE.recommendationFields(), withExperience), new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                // Compares field names in natural String order. All names in this class are
                // lowercase with underscores, so the result is plain alphabetical order.
                return ComparisonsKt.compareValues(((AnalyticsEventField) obj).getName(), ((AnalyticsEventField) obj2).getName());
            }
        }));
    }

    private static final List<AnalyticsEventField> buttonFields;

    static {
        // completion_source, mode, paywall_type and signup_method take enum wire values in
        // declaration order without sorting, unlike the sorted lists used for SCREEN_VIEWED.
        Iterable<CheckinCompletionSource> completionSources = CheckinCompletionSource.getEntries();
        ArrayList<String> completionSourceValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(completionSources, 10));
        for (CheckinCompletionSource source : completionSources) {
            completionSourceValues.add(source.getWireValue());
        }
        Iterable<CheckinMode> modes = CheckinMode.getEntries();
        ArrayList<String> modeValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(modes, 10));
        for (CheckinMode mode : modes) {
            modeValues.add(mode.getWireValue());
        }
        Iterable<PaywallType> paywallTypes = PaywallType.getEntries();
        ArrayList<String> paywallTypeValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paywallTypes, 10));
        for (PaywallType type : paywallTypes) {
            paywallTypeValues.add(type.getWireValue());
        }
        Iterable<SignupMethod> signupMethods = SignupMethod.getEntries();
        ArrayList<String> signupMethodValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(signupMethods, 10));
        for (SignupMethod method : signupMethods) {
            signupMethodValues.add(method.getWireValue());
        }
        // Only button_id, button_name, entry, page_name and schema_version are required. Here
        // entry accepts any string, unlike the restricted entry field of SCREEN_VIEWED, and
        // target_page accepts only the subscription screen's wire value.
        List<AnalyticsEventField> clickFields = CollectionsKt.listOf(new AnalyticsEventField[]{new AnalyticsEventField("activity_id", "string", false, null), new AnalyticsEventField("activity_title", "string", false, null), new AnalyticsEventField("billing_period", "string", false, null), new AnalyticsEventField("button_area", "string", false, null), new AnalyticsEventField("button_id", "string", true, null), new AnalyticsEventField("button_name", "string", true, null), new AnalyticsEventField("category_id", "string", false, null), new AnalyticsEventField("completion_source", "string", false, completionSourceValues), new AnalyticsEventField("contains_masturbation", "boolean", false, null), new AnalyticsEventField("contains_porn", "boolean", false, null), new AnalyticsEventField("enabled", "boolean", false, null), new AnalyticsEventField("entry", "string", true, null), new AnalyticsEventField("has_verification_code", "boolean", false, null), new AnalyticsEventField("has_user_id", "boolean", false, null), new AnalyticsEventField("had_completed_checkin_today", "boolean", false, null), new AnalyticsEventField("hour", "integer", false, null), new AnalyticsEventField("is_emergency", "boolean", false, null), new AnalyticsEventField("is_emergency_top", "boolean", false, null), new AnalyticsEventField("launched", "boolean", false, null), new AnalyticsEventField("minute", "integer", false, null), new AnalyticsEventField("message_length", "integer", false, null), new AnalyticsEventField("history_message_count", "integer", false, null), new AnalyticsEventField("mode", "string", false, modeValues), new AnalyticsEventField("page_name", "string", true, null), new AnalyticsEventField("paywall_reason", "string", false, paywallReasons), new AnalyticsEventField("paywall_type", "string", false, paywallTypeValues), new AnalyticsEventField("schema_version", "integer", true, null), new AnalyticsEventField("section_id", "string", false, null), new AnalyticsEventField("selected_count", "integer", false, null), new AnalyticsEventField("source_screen", "string", false, null), new AnalyticsEventField("signup_method", "string", false, signupMethodValues), new AnalyticsEventField("target_page", "string", false, CollectionsKt.listOf(AnalyticsScreen.SUBSCRIPTION.getWireValue())), new AnalyticsEventField("tier_id", "integer", false, null)});
        List<AnalyticsEventField> withExperience = CollectionsKt.plus(INSTANCE.experienceFields(), clickFields);
        // Left unsorted on purpose: each button event sorts its own copy when it is built through
        // standardButtonEvent.
        buttonFields = CollectionsKt.plus(INSTANCE.recommendationFields(), withExperience);
    }

    /**
     * Adds a required request_id to the shared button fields. It must be declared after
     * buttonFields, which it reads while initializing.
     */
    private static final List<AnalyticsEventField> requestFields = CollectionsKt.plus(buttonFields, new AnalyticsEventField("request_id", "string", true, null));
    public static final AnalyticsEventDefinition BUTTON_CLICKED = INSTANCE.standardButtonEvent("button_clicked", buttonFields);
    public static final AnalyticsEventDefinition BUTTON_REQUEST_STARTED = INSTANCE.standardButtonEvent("button_request_started", requestFields);
    /**
     * Here result is pinned to the single allowed value success.
     */
    public static final AnalyticsEventDefinition BUTTON_REQUEST_SUCCEEDED = INSTANCE.standardButtonEvent("button_request_succeeded", CollectionsKt.plus(requestFields, new AnalyticsEventField("result", "string", true, CollectionsKt.listOf("success"))));
    /**
     * error_code is required and result is pinned to failed. Putting these two fields in front of
     * requestFields has no effect on the final order, because standardButtonEvent sorts the whole
     * list by name.
     */
    public static final AnalyticsEventDefinition BUTTON_REQUEST_FAILED = INSTANCE.standardButtonEvent("button_request_failed", CollectionsKt.plus(CollectionsKt.listOf(new AnalyticsEventField[]{new AnalyticsEventField("error_code", "string", true, null), new AnalyticsEventField("result", "string", true, CollectionsKt.listOf("failed"))}), requestFields));
    public static final AnalyticsEventDefinition BUSINESS_STAGE_REACHED;

    static {
        // stage_key for BUSINESS_STAGE_REACHED accepts three groups of keys: the completed-stage
        // key of each CheckinMode, eight keys from LongTermTrackingCatalog.Stages, and the stage
        // key of each ProactiveAnalyticsStage. No step removes repeated keys.
        Iterable<RefundAssistanceAction> assistanceActions = RefundAssistanceAction.getEntries();
        ArrayList<String> assistanceActionValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assistanceActions, 10));
        for (RefundAssistanceAction action : assistanceActions) {
            assistanceActionValues.add(action.getWireValue());
        }
        List<String> sortedAssistanceActionValues = CollectionsKt.sorted(assistanceActionValues);
        Iterable<CheckinMode> checkinModes = CheckinMode.getEntries();
        ArrayList<String> checkinStageKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(checkinModes, 10));
        for (CheckinMode mode : checkinModes) {
            checkinStageKeys.add(mode.getCompletedStage().getKey());
        }
        LongTermTrackingCatalog.Stages stages = LongTermTrackingCatalog.Stages.INSTANCE;
        // Each plus call appends one key, so the eight tracked stages follow the check-in keys in
        // this written order until the sort below.
        List<String> trackedStageKeys = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(checkinStageKeys, stages.getCheckinReminderEnabled().getKey()), stages.getRefundIntentStarted().getKey()), stages.getEmergencyHelpStarted().getKey()), stages.getEmergencyHelpResolved().getKey()), stages.getCommunityHelpRequested().getKey()), stages.getAiChatMessageSent().getKey()), stages.getAiChatReplyCompleted().getKey()), stages.getRecoveryRecommendationCompleted().getKey());
        Iterable<ProactiveAnalyticsStage> proactiveStages = ProactiveAnalyticsStage.getEntries();
        ArrayList<String> proactiveStageKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(proactiveStages, 10));
        for (ProactiveAnalyticsStage stage : proactiveStages) {
            proactiveStageKeys.add(stage.getStage().getKey());
        }
        // Proactive keys are placed first, but the sort discards that order.
        List<String> stageKeys = CollectionsKt.sorted(CollectionsKt.plus(proactiveStageKeys, trackedStageKeys));
        Iterable<ProactiveControlAction> controlActions = ProactiveControlAction.getEntries();
        ArrayList<String> controlActionValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(controlActions, 10));
        for (ProactiveControlAction action : controlActions) {
            controlActionValues.add(action.getWireValue());
        }
        Iterable<ProactiveAnalyticsScope> scopes = ProactiveAnalyticsScope.getEntries();
        ArrayList<String> scopeValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scopes, 10));
        for (ProactiveAnalyticsScope scope : scopes) {
            scopeValues.add(scope.getWireValue());
        }
        Iterable<EmergencyResolutionSource> resolutionSources = EmergencyResolutionSource.getEntries();
        ArrayList<String> resolutionSourceValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resolutionSources, 10));
        for (EmergencyResolutionSource source : resolutionSources) {
            resolutionSourceValues.add(source.getWireValue());
        }
        Iterable<ProactiveSyncState> syncStates = ProactiveSyncState.getEntries();
        ArrayList<String> syncStateValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(syncStates, 10));
        for (ProactiveSyncState state : syncStates) {
            syncStateValues.add(state.getWireValue());
        }
        // analysis_system and event_role are declared here as required, with stage-specific
        // values. experienceFields also declares both names, as optional and with different
        // values, so the order of the lists below decides which versions survive.
        List<AnalyticsEventField> stageFields = CollectionsKt.listOf(new AnalyticsEventField[]{new AnalyticsEventField("analysis_system", "string", true, CollectionsKt.sorted(CollectionsKt.listOf(new String[]{"refund", "retention", "usage"}))), new AnalyticsEventField("assistance_action", "string", false, sortedAssistanceActionValues), new AnalyticsEventField("event_role", "string", true, CollectionsKt.listOf("stage")), new AnalyticsEventField("flow_key", "string", true, CollectionsKt.sorted(CollectionsKt.listOf(new String[]{"community_support", "daily_core_usage", "emergency_help", "proactive_protection", "recovery_recommendation", "refund_intent"}))), new AnalyticsEventField("flow_instance_id", "string", true, null), new AnalyticsEventField("origin", "string", true, CollectionsKt.sorted(CollectionsKt.listOf(new String[]{"billing", "home", "proactive_protection", "recovery_recommendation"}))), new AnalyticsEventField("origin_button_id", "string", false, null), new AnalyticsEventField("related_request_id", "string", false, null), new AnalyticsEventField("schema_version", "integer", true, null), new AnalyticsEventField("stage_key", "string", true, stageKeys), new AnalyticsEventField("stage_name", "string", true, null), new AnalyticsEventField("action_attempt_id", "string", false, null), new AnalyticsEventField("action_key", "string", false, null), new AnalyticsEventField("attempt_status", "string", false, null), new AnalyticsEventField("control_action", "string", false, controlActionValues), new AnalyticsEventField("episode_id", "string", false, null), new AnalyticsEventField("episode_status", "string", false, null), new AnalyticsEventField("identity_version", "integer", false, null), new AnalyticsEventField("immediate_result", "string", false, null), new AnalyticsEventField("instance_id", "string", false, null), new AnalyticsEventField("decision_instance_id", "string", false, null), new AnalyticsEventField("open_source", "string", false, CollectionsKt.listOf(new String[]{"app_card", "notification"})), new AnalyticsEventField("outcome", "string", false, CollectionsKt.listOf(new String[]{"felt_worse", "helped", "no_change", "unknown"})), new AnalyticsEventField("plan_id", "string", false, null), new AnalyticsEventField("proactive_scope", "string", false, scopeValues), new AnalyticsEventField("proactive_stage", "string", false, null), new AnalyticsEventField("resolution_source", "string", false, resolutionSourceValues), new AnalyticsEventField("risk_window_id", "string", false, null), new AnalyticsEventField("selection_result", "string", false, null), new AnalyticsEventField("sos_event_id", "string", false, null), new AnalyticsEventField("suppress_reason", "string", false, null), new AnalyticsEventField("sync_state", "string", false, syncStateValues)});
        // stageFields must precede experienceFields so that deduplication keeps the stage
        // versions. As a result, analysis_system is required and allows refund, retention or
        // usage, and event_role is required and fixed to stage. The optional long_term_change and
        // diagnostic versions are dropped, and swapping the two operands would reverse both
        // outcomes.
        List<AnalyticsEventField> withExperience = CollectionsKt.plus(stageFields, INSTANCE.experienceFields());
        List<AnalyticsEventField> allStageFields = CollectionsKt.plus(INSTANCE.recommendationFields(), withExperience);
        // Keep only the first field declared under each name
        HashSet<String> seenNames = new HashSet<>();
        ArrayList<AnalyticsEventField> distinctFields = new ArrayList<>();
        int size = allStageFields.size();
        for (int i = 0; i < size; i++) {
            AnalyticsEventField field = allStageFields.get(i);
            // HashSet.add returns false for a name already seen, so a later duplicate is skipped
            // and the first occurrence keeps its place.
            if (seenNames.add(field.getName())) {
                distinctFields.add(field);
            }
        }
        // Names are unique after deduplication, so sorting by name fully fixes the field order.
        BUSINESS_STAGE_REACHED = new AnalyticsEventDefinition("business_stage_reached", 1, "standard", CollectionsKt.sortedWith(distinctFields, new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                return ComparisonsKt.compareValues(((AnalyticsEventField) obj).getName(), ((AnalyticsEventField) obj2).getName());
            }
        }));
    }

    /**
     * Built through standardCustomEvent, which fixes the tier to standard and sorts the fields by
     * name; the second argument is the schema version.
     */
    public static final AnalyticsEventDefinition PERSONAL_INSIGHT_CARD_VIEWED = INSTANCE.standardCustomEvent("personal_insight_card_viewed", 1, CollectionsKt.listOf(new AnalyticsEventField[]{new AnalyticsEventField("feedback_status", "string", true, null), new AnalyticsEventField("has_qualifying_action", "boolean", true, null), new AnalyticsEventField("level", "string", true, null), new AnalyticsEventField("schema_version", "integer", true, null)}));
    public static final AnalyticsEventDefinition PERSONAL_INSIGHT_FEEDBACK_SUBMITTED;

    static {
        // Each feedback event builds its own list of PersonalInsightFeedbackOutcome wire values,
        // kept in declaration order.
        Iterable<PersonalInsightFeedbackOutcome> outcomes = PersonalInsightFeedbackOutcome.getEntries();
        ArrayList<String> outcomeValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(outcomes, 10));
        for (PersonalInsightFeedbackOutcome outcome : outcomes) {
            outcomeValues.add(outcome.getWireValue());
        }
        PERSONAL_INSIGHT_FEEDBACK_SUBMITTED = INSTANCE.standardCustomEvent("personal_insight_feedback_submitted", 1, CollectionsKt.listOf(new AnalyticsEventField[]{new AnalyticsEventField("confirmation", "string", true, null), new AnalyticsEventField("outcome", "string", true, outcomeValues)}));
    }

    /**
     * Uses schema version 2. Both map events carry category_type, which the insight events do not.
     */
    public static final AnalyticsEventDefinition PERSONAL_MAP_CARD_VIEWED = INSTANCE.standardCustomEvent("personal_map_card_viewed", 2, CollectionsKt.listOf(new AnalyticsEventField[]{new AnalyticsEventField("category_type", "string", true, null), new AnalyticsEventField("has_evidence", "boolean", true, null), new AnalyticsEventField("level", "string", true, null), new AnalyticsEventField("schema_version", "integer", true, null), new AnalyticsEventField("status", "string", true, null)}));
    public static final AnalyticsEventDefinition PERSONAL_MAP_FEEDBACK_SUBMITTED;

    static {
        Iterable<PersonalInsightFeedbackOutcome> outcomes = PersonalInsightFeedbackOutcome.getEntries();
        ArrayList<String> outcomeValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(outcomes, 10));
        for (PersonalInsightFeedbackOutcome outcome : outcomes) {
            outcomeValues.add(outcome.getWireValue());
        }
        PERSONAL_MAP_FEEDBACK_SUBMITTED = INSTANCE.standardCustomEvent("personal_map_feedback_submitted", 2, CollectionsKt.listOf(new AnalyticsEventField[]{new AnalyticsEventField("category_type", "string", true, null), new AnalyticsEventField("confirmation", "string", true, null), new AnalyticsEventField("outcome", "string", true, outcomeValues), new AnalyticsEventField("schema_version", "integer", true, null)}));
    }

    /**
     * Only operation and result are required; every other diagnostic field is optional.
     */
    public static final AnalyticsEventDefinition BEHAVIOR_MIGRATION_DIAGNOSTIC = INSTANCE.standardCustomEvent("behavior_migration_diagnostic", 1, CollectionsKt.listOf(new AnalyticsEventField[]{new AnalyticsEventField("change_count", "integer", false, null), new AnalyticsEventField("checkpoint_resumed", "boolean", false, null), new AnalyticsEventField("correlation_digest", "string", false, null), new AnalyticsEventField("cursor_lag_ms", "integer", false, null), new AnalyticsEventField("duration_ms", "integer", false, null), new AnalyticsEventField("fact_type", "string", false, null), new AnalyticsEventField("oldest_pending_age_ms", "integer", false, null), new AnalyticsEventField("operation", "string", true, null), new AnalyticsEventField("page_count", "integer", false, null), new AnalyticsEventField("pending_count", "integer", false, null), new AnalyticsEventField("result", "string", true, null)}));
    /**
     * The event name on the wire differs from the constant name. release_id and version_code are
     * the only optional fields.
     */
    public static final AnalyticsEventDefinition UPDATE_LIFECYCLE = INSTANCE.standardCustomEvent("android_update_lifecycle", 1, CollectionsKt.listOf(new AnalyticsEventField[]{new AnalyticsEventField("duration_ms", "integer", true, null), new AnalyticsEventField("installation_hash", "string", true, null), new AnalyticsEventField("network_type", "string", true, null), new AnalyticsEventField("release_id", "string", false, null), new AnalyticsEventField("result_code", "string", true, null), new AnalyticsEventField("schema_version", "integer", true, null), new AnalyticsEventField("stage", "string", true, null), new AnalyticsEventField("version_code", "integer", false, null)}));
    /**
     * Built once and read in the block below, both for its events and for its common properties,
     * so it must be declared before that block.
     */
    private static final PaidActivationContractSnapshot paidActivationContract = PaidActivationContractSnapshot.Companion.build();
    private static final List<AnalyticsEventDefinition> paidActivationEvents;

    static {
        // Turns each paid-activation event contract into a definition with schema version 1,
        // keeping the contract's event order.
        Iterable<PaidActivationEventContract> events = paidActivationContract.getEvents();
        ArrayList<AnalyticsEventDefinition> eventDefinitions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events, 10));
        for (PaidActivationEventContract event : events) {
            String eventName = event.getEventName();
            // An event gets the "critical" tier only when StringsKt.startsWith holds for its fact type and
            // "PaidActivationStageFact.". Every other paid-activation event is "standard", and so
            // is every other definition built in this class.
            String priority = StringsKt.startsWith(event.getFactType(), "PaidActivationStageFact.", false) ? "critical" : "standard";
            List schemaVersionFields = CollectionsKt.listOf(new AnalyticsEventField("schema_version", "integer", true, null));
            // Common properties are converted again for each event, so every definition gets its
            // own field objects, each with the same name, type, required flag and allowed values.
            Iterable<PaidActivationContractField> commonProperties = paidActivationContract.getCommonProperties();
            ArrayList<AnalyticsEventField> commonFields = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(commonProperties, 10));
            for (PaidActivationContractField paidActivationContractField : commonProperties) {
                commonFields.add(new AnalyticsEventField(paidActivationContractField.getName(), paidActivationContractField.getType(), paidActivationContractField.getRequired(), paidActivationContractField.getEnumValues()));
            }
            List baseFields = CollectionsKt.plus(commonFields, schemaVersionFields);
            Iterable<PaidActivationContractField> properties = event.getProperties();
            ArrayList<AnalyticsEventField> propertyFields = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(properties, 10));
            for (PaidActivationContractField paidActivationContractField2 : properties) {
                propertyFields.add(new AnalyticsEventField(paidActivationContractField2.getName(), paidActivationContractField2.getType(), paidActivationContractField2.getRequired(), paidActivationContractField2.getEnumValues()));
            }
            // The order is event properties, then common properties, then the added
            // schema_version. After deduplication, an event's own property wins over a common
            // property with the same name, and either one wins over the default schema_version.
            // For example, a contract property named schema_version with a string type would
            // replace the required integer version.
            List<AnalyticsEventField> allFields = CollectionsKt.plus(propertyFields, baseFields);
            // Keep only the first field declared under each name
            HashSet<String> seenNames = new HashSet<>();
            ArrayList<AnalyticsEventField> distinctFields = new ArrayList<>();
            int size = allFields.size();
            for (int i = 0; i < size; i++) {
                AnalyticsEventField field = allFields.get(i);
                if (seenNames.add(field.getName())) {
                    distinctFields.add(field);
                }
            }
            eventDefinitions.add(new AnalyticsEventDefinition(eventName, 1, priority, CollectionsKt.sortedWith(distinctFields, new Comparator() {
                @Override
                public final int compare(Object obj, Object obj2) {
                    return ComparisonsKt.compareValues(((AnalyticsEventField) obj).getName(), ((AnalyticsEventField) obj2).getName());
                }
            })));
        }
        // Holds one definition per contract event.
        paidActivationEvents = eventDefinitions;
    }

    /**
     * Must be declared after every definition it reads. Paid-activation events come first,
     * followed by the promotion-channel definition and then the named events in the listed order.
     */
    public static final List<AnalyticsEventDefinition> definitions = CollectionsKt.plus(paidActivationEvents, CollectionsKt.listOf(new AnalyticsEventDefinition[]{PromotionChannelAnalyticsContract.INSTANCE.getDefinition(), APP_ACTIVE, WEBSITE_BLOCK_RULE_ADDED, SCREEN_VIEWED, BUTTON_CLICKED, BUTTON_REQUEST_STARTED, BUTTON_REQUEST_SUCCEEDED, BUTTON_REQUEST_FAILED, BUSINESS_STAGE_REACHED, PERSONAL_INSIGHT_CARD_VIEWED, PERSONAL_INSIGHT_FEEDBACK_SUBMITTED, PERSONAL_MAP_CARD_VIEWED, PERSONAL_MAP_FEEDBACK_SUBMITTED, BEHAVIOR_MIGRATION_DIAGNOSTIC, UPDATE_LIFECYCLE}));

    /**
     * Private, so INSTANCE is the only instance.
     */
    private AnalyticsEventCatalog() {
    }

    /**
     * Builds a new list on each call, and every field in it is optional. analysis_system and
     * event_role are each pinned to one value here, and data_quality_state accepts
     * LongTermChangeDataQuality wire values in declaration order.
     */
    private final List<AnalyticsEventField> experienceFields() {
        Iterable<LongTermChangeDataQuality> qualities = LongTermChangeDataQuality.getEntries();
        ArrayList<String> qualityValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(qualities, 10));
        for (LongTermChangeDataQuality quality : qualities) {
            qualityValues.add(quality.getWireValue());
        }
        return CollectionsKt.listOf(new AnalyticsEventField[]{new AnalyticsEventField("analysis_system", "string", false, CollectionsKt.listOf("long_term_change")), new AnalyticsEventField("contract_version", "integer", false, null), new AnalyticsEventField("data_quality_state", "string", false, qualityValues), new AnalyticsEventField("display_version", "string", false, null), new AnalyticsEventField("event_role", "string", false, CollectionsKt.listOf("diagnostic")), new AnalyticsEventField("model_version", "string", false, null)});
    }

    /**
     * All five fields are optional. recommendation_model_version uses type string_or_integer, the
     * only field declared in this class with that type.
     */
    private final List<AnalyticsEventField> recommendationFields() {
        return CollectionsKt.listOf(new AnalyticsEventField[]{new AnalyticsEventField("recommendation_action_key", "string", false, null), new AnalyticsEventField("recommendation_date", "string", false, null), new AnalyticsEventField("recommendation_instance_id", "string", false, null), new AnalyticsEventField("recommendation_model_version", "string_or_integer", false, null), new AnalyticsEventField("recommendation_reason_code", "string", false, null)});
    }

    /**
     * Always uses schema version 1 and tier standard. It sorts a new list by name with a stable
     * sort, so fields that share a name keep their input order, and the caller's list is left as
     * it was.
     */
    private final AnalyticsEventDefinition standardButtonEvent(String eventName, List<AnalyticsEventField> fields) {
        return new AnalyticsEventDefinition(eventName, 1, "standard", CollectionsKt.sortedWith(fields, new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                return ComparisonsKt.compareValues(((AnalyticsEventField) obj).getName(), ((AnalyticsEventField) obj2).getName());
            }
        }));
    }

    /**
     * Works like standardButtonEvent, except that the caller chooses the schema version.
     */
    private final AnalyticsEventDefinition standardCustomEvent(String eventName, int schemaVersion, List<AnalyticsEventField> fields) {
        return new AnalyticsEventDefinition(eventName, schemaVersion, "standard", CollectionsKt.sortedWith(fields, new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                return ComparisonsKt.compareValues(((AnalyticsEventField) obj).getName(), ((AnalyticsEventField) obj2).getName());
            }
        }));
    }

    /**
     * Each getter returns the shared static definition, so repeated calls return the same object.
     */
    public final AnalyticsEventDefinition getAPP_ACTIVE() {
        return APP_ACTIVE;
    }

    public final AnalyticsEventDefinition getBEHAVIOR_MIGRATION_DIAGNOSTIC() {
        return BEHAVIOR_MIGRATION_DIAGNOSTIC;
    }

    public final AnalyticsEventDefinition getBUSINESS_STAGE_REACHED() {
        return BUSINESS_STAGE_REACHED;
    }

    public final AnalyticsEventDefinition getBUTTON_CLICKED() {
        return BUTTON_CLICKED;
    }

    public final AnalyticsEventDefinition getBUTTON_REQUEST_FAILED() {
        return BUTTON_REQUEST_FAILED;
    }

    public final AnalyticsEventDefinition getBUTTON_REQUEST_STARTED() {
        return BUTTON_REQUEST_STARTED;
    }

    public final AnalyticsEventDefinition getBUTTON_REQUEST_SUCCEEDED() {
        return BUTTON_REQUEST_SUCCEEDED;
    }

    /**
     * Returns the list assembled during initialization itself, not a new copy.
     */
    public final List<AnalyticsEventDefinition> getDefinitions() {
        return definitions;
    }

    public final AnalyticsEventDefinition getPERSONAL_INSIGHT_CARD_VIEWED() {
        return PERSONAL_INSIGHT_CARD_VIEWED;
    }

    public final AnalyticsEventDefinition getPERSONAL_INSIGHT_FEEDBACK_SUBMITTED() {
        return PERSONAL_INSIGHT_FEEDBACK_SUBMITTED;
    }

    public final AnalyticsEventDefinition getPERSONAL_MAP_CARD_VIEWED() {
        return PERSONAL_MAP_CARD_VIEWED;
    }

    public final AnalyticsEventDefinition getPERSONAL_MAP_FEEDBACK_SUBMITTED() {
        return PERSONAL_MAP_FEEDBACK_SUBMITTED;
    }

    public final AnalyticsEventDefinition getSCREEN_VIEWED() {
        return SCREEN_VIEWED;
    }

    public final AnalyticsEventDefinition getUPDATE_LIFECYCLE() {
        return UPDATE_LIFECYCLE;
    }

    public final AnalyticsEventDefinition getWEBSITE_BLOCK_RULE_ADDED() {
        return WEBSITE_BLOCK_RULE_ADDED;
    }
}
