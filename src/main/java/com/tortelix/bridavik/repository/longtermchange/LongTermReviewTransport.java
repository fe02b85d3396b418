/*
 * Suspending calls for review data: one reads the previous review for an account and timezone, the
 * other sends a review command tied to an expected account id.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface LongTermReviewTransport {

    Object readPrevious(@NotNull String accountUserId, @NotNull String timezone,
            @NotNull Continuation<? super ReviewReadResult> $completion);

    /**
     * As with the other suspend method, the Object returned is either the result or the suspension
     * marker, with the result delivered later through $completion.
     */
    Object command(@NotNull String expectedAccountUserId,
            @NotNull ReviewCommand review,
            @NotNull Continuation<? super ReviewCommandResult> $completion);
}
