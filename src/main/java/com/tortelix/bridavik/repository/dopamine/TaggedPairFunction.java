/*
 * Holds two captured values and a tag. invoke passes both values, plus the call argument, to the
 * static helper that the tag selects.
 */
package com.tortelix.bridavik.repository.dopamine;

import com.tortelix.bridavik.utils.recovery.RelapseRiskModel;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;
import qe.CoroutineHandle;

// Dispatches to one of several one-argument lambda bodies with two captured values, selected by tag.
public final class TaggedPairFunction implements Function1 {
    private final Object first;
    private final Object second;
    private final int tag;

    /**
     * Unlike the other tagged classes, the tag is the first parameter here.
     */
    public TaggedPairFunction(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1) {
        // Tag 0 needs a String and a Function1, and tag 1 needs two LocalDate values. Every other
        // tag needs a DopamineStatsRepository and a CoroutineHandle, with p1 cast to Throwable.
        switch (this.tag) {
            case 0:
                return CustomCheckinDayQueries.latestResetAt((String)this.first, (Function1)this.second, (String)p1);
            case 1:
                return DopamineStatsCalculationsKt.isActivityDateInRange((LocalDate)this.first, (LocalDate)this.second, (RelapseRiskModel.ActivityRecord)p1);
            default:
                return DopamineStatsRepository.handleCompletion((DopamineStatsRepository)this.first, (CoroutineHandle)this.second, (Throwable)p1);
        }
    }
}
