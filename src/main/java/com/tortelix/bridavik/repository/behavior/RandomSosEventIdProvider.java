/*
 * Supplies SOS event ids by passing each nextId call to RandomIds with a fixed argument, and keeps
 * no state of its own.
 */
package com.tortelix.bridavik.repository.behavior;

import app.dispatch.RandomIds;

import javax.inject.Inject;

public final class RandomSosEventIdProvider implements SosEventIdProvider {
  public static final int $stable = 0;

  @Inject
  public RandomSosEventIdProvider() {
  }

  @Override
  public String nextId() {
    return RandomIds.newIdString("toString(...)");
  }
}
