/*
 * Hands out String identifiers through a single no-argument create method.
 */
package com.tortelix.bridavik.repository.streak;

public interface ObservationRequestIdProvider {
    String create();
}
