/*
 * Carries no captured state, only a tag, so two instances built with the same tag behave
 * identically. invoke hands the argument to the static helper the tag selects.
 */
package com.tortelix.bridavik.repository.dopamine;

import com.tortelix.bridavik.utils.recovery.RelapseRiskModel;

import kotlin.jvm.functions.Function1;
import rd.DayQueryItem;

// Dispatches to one of several capture-free one-argument lambda bodies, selected by tag.
public final class TaggedStringFunction implements Function1 {
    private final int tag;

    public TaggedStringFunction(int i) {
        this.tag = i;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument is cast per tag. It must be a String for tags 0, 1 and 3, and for 5 or any
        // other value; a DayQueryItem for tag 2; and an ActivityRecord for tag 4.
        switch (this.tag) {
            case 0: return DopamineStatsRepository$scheduleRebuild$job$1.createRebuildMutex((String)p1);
            case 1: return DopamineStatsRepository$scheduleRebuild$job$1.createRebuildFlag((String)p1);
            case 2: return CustomCheckinDayQueries.hasRevision((DayQueryItem)p1);
            case 3: return CustomCheckinRepository.zeroDayFlow((String)p1);
            case 4: return DopamineStatsCalculationsKt.activityDateOf((RelapseRiskModel.ActivityRecord)p1);
            case 5: return DopamineStatsRepository.createStatsEntry((String)p1);
            case 6: return DopamineStatsRepository.createStateEntry((String)p1);
            case 7: return DopamineStatsRepository.createLockEntry((String)p1);
            default: return DopamineStatsRepository.createFlagEntry((String)p1);
        }
    }
}
