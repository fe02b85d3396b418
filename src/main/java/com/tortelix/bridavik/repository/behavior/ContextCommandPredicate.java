/*
 * Adapts one stored filter object to java.util.function.Predicate. When test runs, the mode fixed
 * at construction chooses which BehaviorEpisodeContextCommandsKt check receives the filter and the
 * tested value.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.dao.StringDaoDispatchCallable;

import java.util.function.Predicate;

public final class ContextCommandPredicate implements Predicate {
    // Selects which wrapped filter check this instance runs.
    public final int mode;
    /**
     * Held only through its shared interface type. test casts it to EpisodeContextEntryFilter for
     * mode 0 and for any unlisted mode, and to StringDaoDispatchCallable for modes 1 to 3, so
     * pairing a mode with the wrong filter type throws ClassCastException.
     */
    public final fe.c_2 filter;
    
    public ContextCommandPredicate(fe.c_2 filter, int mode) {
        this.mode = mode;
        this.filter = filter;
    }
    
    @Override
    public final boolean test(Object o) {
        switch (mode) {
            case 0:
                return BehaviorEpisodeContextCommandsKt.testEntryFilter((EpisodeContextEntryFilter) filter, o);
            case 1:
                return BehaviorEpisodeContextCommandsKt.testDaoEntryFilter((StringDaoDispatchCallable) filter, o);
            case 2:
                return BehaviorEpisodeContextCommandsKt.testDaoExclusionFilter((StringDaoDispatchCallable) filter, o);
            case 3:
                return BehaviorEpisodeContextCommandsKt.testDaoRetentionFilter((StringDaoDispatchCallable) filter, o);
            default:
                return BehaviorEpisodeContextCommandsKt.testEntryExclusionFilter((EpisodeContextEntryFilter) filter, o);
        }
    }
}
