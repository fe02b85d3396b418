/*
 * Holds a single AnalyticsEventDefinition, built at class load, for the promotion_channel_observed
 * event at version 1. The static block turns every PromotionChannelObservation wire value into the
 * allowed list for the observation field, so new observation constants are accepted without edits
 * here. The origin and pilot_key fields are pinned to one value each. Callers reach the definition
 * through INSTANCE.getDefinition().
 */
package com.tortelix.bridavik.analytics.activation;

import com.tortelix.bridavik.analytics.AnalyticsEventDefinition;
import com.tortelix.bridavik.analytics.AnalyticsEventField;
import com.tortelix.bridavik.domain.auth.PromotionChannelObservation;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;


/**
 * Definition of the promotion channel observation event recorded from onboarding.
 */
public final class PromotionChannelAnalyticsContract {

    /**
     * Created before the static block runs, because static initialisers execute in textual order.
     * The constructor must therefore not read definition, which is still null at that point.
     */
    public static final PromotionChannelAnalyticsContract INSTANCE =
            new PromotionChannelAnalyticsContract();

    public static final String EVENT_NAME = "promotion_channel_observed";
    public static final String PILOT_KEY = "ulink_channel_code_v1";

    private static final AnalyticsEventDefinition definition;

    static {
        // The allowed "observation" values are the wire values of every PromotionChannelObservation.
        Iterable entries = PromotionChannelObservation.getEntries();
        // collectionSizeOrDefault uses the real size when entries is a Collection and 10
        // otherwise; the value only presizes the list.
        ArrayList<String> observations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (PromotionChannelObservation observation : (Iterable<PromotionChannelObservation>) entries) {
            observations.add(observation.getWireValue());
        }
        // The arguments are the event name, version 1, the string standard and six fields. Each
        // field is given as name, type, true, and either a value list or null; observation, origin
        // and pilot_key are the three with lists.
        definition = new AnalyticsEventDefinition(
                EVENT_NAME,
                1,
                "standard",
                CollectionsKt.listOf(new AnalyticsEventField[]{
                        new AnalyticsEventField(
                                "flow_instance_id",
                                "string",
                                true,
                                null),
                        new AnalyticsEventField(
                                "flow_sequence",
                                "integer",
                                true,
                                null),
                        new AnalyticsEventField(
                                "observation",
                                "string",
                                true,
                                observations),
                        new AnalyticsEventField(
                                "origin",
                                "string",
                                true,
                                CollectionsKt.listOf("onboarding")),
                        new AnalyticsEventField(
                                "pilot_key",
                                "string",
                                true,
                                CollectionsKt.listOf(
                                        PILOT_KEY)),
                        new AnalyticsEventField(
                                "schema_version",
                                "integer",
                                true,
                                null)
                })
        );
    }

    private PromotionChannelAnalyticsContract() {
    }

    public AnalyticsEventDefinition getDefinition() {
        return definition;
    }
}
