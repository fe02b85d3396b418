/*
 * Captures a plan id, a start and end time, a kind and a channel. It applies them to a
 * ProactiveScheduleIntentEntity by handing the entity to
 * InMemoryProactiveProtectionProjectionStore.updatePendingScheduleIntent, so the update can be
 * passed wherever a UnaryOperator is expected.
 */
package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.database.entities.ProactiveScheduleIntentEntity;

import java.util.function.UnaryOperator;

public final class ScheduleIntentMapper implements UnaryOperator {
    public final String planId;
    public final String kind;
    public final long startMillis;
    public final String channel;
    public final long endMillis;

    /**
     * The parameter order is planId, start, end, kind, channel, which differs from both the field
     * order and the call order. Swapping kind and channel still compiles because both are String.
     */
    public ScheduleIntentMapper(String planId, long startMillis, long endMillis, String kind, String channel) {
        this.planId = planId;
        this.kind = kind;
        this.startMillis = startMillis;
        this.channel = channel;
        this.endMillis = endMillis;
    }

    @Override
    public final Object apply(Object value) {
        // The raw UnaryOperator accepts any Object, so a value that is not a
        // ProactiveScheduleIntentEntity throws ClassCastException before the store is reached.
        return InMemoryProactiveProtectionProjectionStore.updatePendingScheduleIntent(this.planId, this.kind, this.startMillis, this.channel, this.endMillis, (ProactiveScheduleIntentEntity) value);
    }
}
