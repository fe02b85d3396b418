/*
 * Captures one CustomCheckinRepository and one user id. invoke forwards both, together with the
 * call argument, to the repository helper picked by tag.
 */
package com.tortelix.bridavik.repository.dopamine;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;

// Dispatches to one of several one-argument lambda bodies on a repository and user id, selected by tag.
public final class TaggedRepositoryFunction implements Function1 {
    private final CustomCheckinRepository repository;
    private final String userId;
    private final int tag;

    public TaggedRepositoryFunction(CustomCheckinRepository repository, String userId, int tag) {
        this.tag = tag;
        this.repository = repository;
        this.userId = userId;
    }

    /**
     * The argument type depends on the tag. Tags 0 and 1 cast p1 to a String day, and any other
     * tag casts it to LocalDate, so a caller must pass the type that matches the tag the instance
     * was built with.
     */
    @Override
    public final Object invoke(Object p1) {
        switch (this.tag) {
            case 0: {
                String userId = this.userId;
                String day = (String)p1;
                return CustomCheckinRepository$observeLatestArtificialSaveAt$1$state$1.createLatestSaveAtState(this.repository, userId, day);
            }
            case 1: {
                String userId = this.userId;
                String day = (String)p1;
                return CustomCheckinRepository$observePendingCount$1$state$1.createPendingCountState(this.repository, userId, day);
            }
            default: {
                String userId = this.userId;
                LocalDate date = (LocalDate)p1;
                return CustomCheckinRepository.dayOf(this.repository, userId, date);
            }
        }
    }
}
