/*
 * Lets a Kotlin one-argument function be used where a java.util.function.Function is expected.
 * apply never calls the delegate itself; it passes the delegate and the key to a static helper
 * chosen by tag, and that helper decides what to do with them. Tags 0 and 1 expect a
 * TaggedRepositoryFunction delegate, while every other tag expects a TaggedStringFunction. Pairing
 * a tag with the wrong delegate class therefore fails with ClassCastException on the first apply,
 * not at construction.
 */
package com.tortelix.bridavik.repository.dopamine;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

// Adapts a tagged one-argument callable to java.util.function.Function.
public final class TaggedJavaFunction implements Function {
    /**
     * Declared as Function1, so the concrete delegate type is checked only by the casts in
     * apply.
     */
    private final Function1 delegate;
    /**
     * Fixed at construction. Values 0 to 7 select the explicit cases, and any other value, such as
     * 8 or -1, falls to applyFlagEntryFactory.
     */
    private final int tag;

    public TaggedJavaFunction(Function1 delegate, int tag) {
        this.tag = tag;
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object key) {
        switch (this.tag) {
            case 0: {
                return CustomCheckinRepository$observeLatestArtificialSaveAt$1$state$1.invokeFunction((TaggedRepositoryFunction)this.delegate, key);
            }
            case 1: {
                return CustomCheckinRepository$observePendingCount$1$state$1.invokeFunction((TaggedRepositoryFunction)this.delegate, key);
            }
            case 2: {
                return DopamineStatsRepository$scheduleRebuild$job$1.applyMutexFactory((TaggedStringFunction)this.delegate, key);
            }
            case 3: {
                return DopamineStatsRepository$scheduleRebuild$job$1.applyFlagFactory((TaggedStringFunction)this.delegate, key);
            }
            case 4: {
                return CustomCheckinRepository.applyDayFlowMapper((TaggedStringFunction)this.delegate, key);
            }
            case 5: {
                return DopamineStatsRepository.applyStatsEntryFactory((TaggedStringFunction)this.delegate, key);
            }
            case 6: {
                return DopamineStatsRepository.applyStateEntryFactory((TaggedStringFunction)this.delegate, key);
            }
            case 7: {
                return DopamineStatsRepository.applyLockEntryFactory((TaggedStringFunction)this.delegate, key);
            }
            default: {
                return DopamineStatsRepository.applyFlagEntryFactory((TaggedStringFunction)this.delegate, key);
            }
        }
    }
}
