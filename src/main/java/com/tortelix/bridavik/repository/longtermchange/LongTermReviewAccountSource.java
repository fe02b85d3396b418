/*
 * Supplies the current user's id in two ways: as a flow that emits ids, and as a one-off read that
 * may return null.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/** 提供当前用户标识。 */
public interface LongTermReviewAccountSource {

    @NotNull
    Flow<String> getUserIdFlow();

    @org.jetbrains.annotations.Nullable
    String currentUserId();
}
