/*
 * Suspending loader of a user's recommendation facts, taking the caller's LocalDate for today and
 * a ZoneId.
 */
package com.tortelix.bridavik.repository.recovery;

import java.time.LocalDate;
import java.time.ZoneId;

import kotlin.coroutines.Continuation;

public interface RecoveryRecommendationFactsSource {
    Object loadRecommendationFacts(String userId, LocalDate today, ZoneId zone, Continuation<? super RecoveryRecommendationFacts> continuation);
}
