/*
 * The tag chosen at construction fixes which static helper invoke calls. The target is always
 * passed first and the call argument second, and both are cast only inside invoke.
 */
package com.tortelix.bridavik.repository.dopamine;

import com.tortelix.bridavik.utils.recovery.RelapseRiskModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Dispatches to one of several one-argument lambda bodies, selected by tag.
public final class TaggedFunction implements Function1 {
    private final int tag;
    private final Object target;

    public TaggedFunction(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        // Tags 0 to 2 need a String target. Every other tag value, negative ones included, reaches
        // scheduleSync and needs a CustomCheckinRepository target.
        switch (this.tag) {
            case 0:
                return CustomCheckinDayQueries.matchesPrefix((String)this.target, (Map.Entry)p1);
            case 1:
                return CustomCheckinDayQueries.hasDayKeyFor((String)this.target, (String)p1);
            case 2:
                return DopamineStatsCalculationsKt.matchesActivityId((String)this.target, (RelapseRiskModel.ActivityRecord)p1);
            default:
                return CustomCheckinRepository.scheduleSync((CustomCheckinRepository)this.target, (String)p1);
        }
    }
}
