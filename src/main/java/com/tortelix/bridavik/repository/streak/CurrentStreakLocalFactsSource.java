/*
 * Reads a user's locally held current abstinence facts as a list, delivered asynchronously through
 * a Kotlin coroutine continuation.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.domain.streak.CurrentAbstinenceFact;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CurrentStreakLocalFactsSource {
    Object getFacts(String userId, Continuation<? super List<CurrentAbstinenceFact>> continuation);
}
